package com.wellatro.news.multidex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.multidex.MultiDex;

/**
 * Runs in its own process while the main process waits in MultidexErector.erectDex: installs the
 * secondary dex files off the main thread, then tells the waiting thread through the "MESSENGER"
 * extra and closes.
 */
public class DexLoadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Messenger messenger = getIntent().getParcelableExtra("MESSENGER");
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultiDex.install(getApplication());
                try {
                    if (messenger != null) {
                        messenger.send(Message.obtain());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The app can't go on before the dex files are in.
    }
}
