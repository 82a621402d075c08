/*
 * Receives MainFgAgentsPresenter results: a String on success, null on failure.
 */
package com.brivolix.huixinfu.AgentsUpgrade.view;

public interface IMainFgAgentsView {

    void getWXInfo(String msg);

    void getZFBInfo(String msg);

    void getKJInfo(String msg);

    void getYuEInfo(String msg);

}
