package com.brivolix.huixinfu.config;

/**
 * App-wide constants sent with requests.
 */
public class APPConfig {
    /** The app's agent (channel) id, sent with most requests and in the share links. */
    public static final int AgentID = 1;
}
