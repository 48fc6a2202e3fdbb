package unnamed;

/**
 * Posted by the channel manager after it stored fetched groups: writes the user data to disk off
 * the main thread.
 */
class UserDataSaveRunnable implements Runnable {
    final ChannelManager manager;

    UserDataSaveRunnable(ChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        GlobalDataCache.getInstance().forceSaveUserData();
    }
}
