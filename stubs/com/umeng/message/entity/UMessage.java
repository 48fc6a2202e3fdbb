/*
 * Stand-in for the Umeng push SDK, which no registry serves. There is no push server here:
 * registration, aliases and the on/off switch report failure to their callbacks, no message ever
 * arrives, and click and dismiss tracking report nothing.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String text;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;
}
