// Stand-in for the Payeco payment plugin's callback (com.payeco.android.plugin.PayecoPluginPayCallBack),
// which no registry serves.
package com.payeco.android.plugin;

public interface PayecoPluginPayCallBack {
    void callBack(String payResp, String errCode, String errDesc);
}
