package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;

import unnamed.AddCommentRequest;
import unnamed.TopicPublishCallback;

/**
 * Writes a post on a topic page: it is published as a comment of the topic's document, with
 * its pictures.
 */
public class TopicPublishActivity extends BasePublishActivity {
    private String docId;
    private int titleSn = -1;

    @Override
    protected void onParseExtras(Bundle extras) {
        docId = extras.getString("topic_publish_docid");
        titleSn = extras.getInt("topic_publish_titlesn", -1);
    }

    @Override
    protected void initToolbarContainer() {
        AddCommentRequest request = new AddCommentRequest(token, new TopicPublishCallback(this));
        request.setImageCommentParams(docId, contentText, picItems, titleSn);
        request.dispatch();
    }
}
