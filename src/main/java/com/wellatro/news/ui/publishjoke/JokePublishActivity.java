package com.wellatro.news.ui.publishjoke;

import com.wellatro.news.R;

import unnamed.JokePublishCallback;
import unnamed.PublishJokeTask;

/**
 * Writes a joke, with pictures if the user adds them, and publishes it.
 */
public class JokePublishActivity extends BasePublishActivity {
    @Override
    protected void initToolbarContainer() {
        new PublishJokeTask(contentText, picItems, token, new JokePublishCallback(this)).dispatch();
    }
}
