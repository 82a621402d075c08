/*
 * Sends three signed JSON requests for inventory screens: a paged direct-agent list, a machine
 * pick action and a paged inventory list. Each method reads EncryptionHelper.getDate once and uses
 * that same value both in its bean and in the MD5 sign over its own fixed code, so the two always
 * match. No state is kept between calls beyond the shared Gson.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentInventoryOnBean;
import com.brivolix.huixinfu.bean.DirectAgentInfoOnBean;
import com.brivolix.huixinfu.bean.MachineDownPickOnBean;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class InventoryManagerModel implements InventoryManagerContract.Model {

    Gson mGson= new Gson();

    @Override
    public void directAgentInfo(String agentId, int page,HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1129" + mDate);
        DirectAgentInfoOnBean directAgentInfoOnBean=new DirectAgentInfoOnBean("1129",mSign,mDate,agentId,page);
        OkHttps.post(mGson.toJson(directAgentInfoOnBean),httpCallback);
    }

    @Override
    public void machineDownPick(String agentId, String machine, String[] machineNos,int status,HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        // machineNos goes into the bean as given and Gson writes it as a JSON array; a null array
        // is left out of the JSON, since a default Gson skips null fields.
        String mSign = EncryptionHelper.md5("1130" + mDate);
        MachineDownPickOnBean machineDownPickOnBean=new MachineDownPickOnBean("1130",mSign,mDate,agentId,machine,machineNos,status);
        OkHttps.post(mGson.toJson(machineDownPickOnBean),httpCallback);

    }

    @Override
    public void agentInventory(String agentId, int page, int pagesize, HttpCallback httpCallback) {
        // Builds the same request as InventoryManagerFragmentModel.agentInventory: code "1128"
        // with page and pagesize.
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1128" + mDate);
        AgentInventoryOnBean agentInventoryOnBean = new AgentInventoryOnBean("1128", mSign, mDate, agentId, page, pagesize);
        OkHttps.post(mGson.toJson(agentInventoryOnBean), httpCallback);
}


}
