package com.brivolix.huixinfu.home.view;

/**
 * Each method gets the server's reply text, or null when the order could not be placed.
 */
public interface IMainFgView {

    void getWXInfo(String msg);

    void getZFBInfo(String msg);

    void getZFBInfo2(String msg);

    void getKJInfo(String msg);

    void getYuEinfo(String msg);
}
