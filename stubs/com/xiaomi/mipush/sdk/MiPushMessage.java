/*
 * Stand-in for the Xiaomi MiPush SDK, which no registry serves. There is no push server here:
 * registration never completes, so no command result or message reaches the receiver; topic
 * subscriptions are only kept in this process.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
