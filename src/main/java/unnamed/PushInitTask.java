package unnamed;

import com.umeng.message.PushAgent;

class PushInitTask implements Runnable {
    final UmengPushManager manager;

    PushInitTask(UmengPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // initialized is set first, on the daemon thread, before the agent is configured.
        manager.initialized = true;
        PushAgent agent = PushAgent.getInstance(manager.context);
        agent.onAppStart();
        agent.setDebugMode(false);
        agent.setMessageHandler(new PushMessageHandler(manager.context.getMainLooper()));
        agent.setNotificationClickHandler(new PushClickHandler());
        agent.setDisplayNotificationNumber(0);
        agent.setNotificationPlaySound(0);
        // The no-disturb window runs from 23:00 to 07:00, crossing midnight.
        int starth = 23;
        int startm = 0;
        int endh = 7;
        int endm = 0;
        agent.setNoDisturbMode(starth, startm, endh, endm);

        agent.setNotificaitonOnForeground(true);
        agent.register(new UmengRegisterHandler());
    }
}
