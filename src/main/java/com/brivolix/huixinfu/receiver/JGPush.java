package com.brivolix.huixinfu.receiver;

/**
 * Push (JPush) identity of the logged-in user: the home screens fill it before setting the push
 * alias.
 */
public class JGPush {
    public static String name;
    public static String phone;
}
