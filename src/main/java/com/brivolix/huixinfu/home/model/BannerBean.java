package com.brivolix.huixinfu.home.model;

import java.util.ArrayList;

/**
 * Reply of 1057, the banners. Data arrives as the JSON text of an array and is parsed into
 * beanArrayList.
 */
public class BannerBean {
    private int nResul;
    private String sMessage;
    private String Data;
    private ArrayList<DataBean> beanArrayList;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getSMessage() {
        return sMessage;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public ArrayList<DataBean> getBeanArrayList() {
        return beanArrayList;
    }

    public void setBeanArrayList(ArrayList<DataBean> beanArrayList) {
        this.beanArrayList = beanArrayList;
    }

    /** One banner: its image and the address a tap opens. */
    public static class DataBean {
        private String BannerUrl;
        private String PonitUrl;

        public String getBannerUrl() {
            return BannerUrl;
        }

        public String getPonitUrl() {
            return PonitUrl;
        }
    }
}
