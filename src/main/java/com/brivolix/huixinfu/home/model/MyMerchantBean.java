/*
 * Holds the merchant-list reply in layers: the reply's Data text parses into DataBean, and
 * DataBean's MerchantList text parses into a list of merchants. The parsed layers are transient
 * and set by the caller.
 */
package com.brivolix.huixinfu.home.model;

import java.util.List;

/**
 * Reply of the "my merchants" request: Data is JSON text of DataBean, whose MerchantList is
 * itself JSON text of an array of MerchantDetailBean.
 */
public class MyMerchantBean {
    private int nResul;
    /**
     * JSON text, not an object; it has to be parsed separately to fill dataBean.
     */
    private String Data;
    /**
     * transient, so Java serialization and Gson both skip it; it is null until setDataBean.
     */
    private transient DataBean dataBean;

    public int getnResul() {
        return nResul;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {
        /**
         * Also JSON text, parsed separately into list.
         */
        private String MerchantList;
        private int PageCount;
        /**
         * Kept as a String while PageCount is an int.
         */
        private String Count;
        /**
         * transient like dataBean; null until setList.
         */
        private transient List<MerchantDetailBean> list;

        public String getMerchantList() {
            return MerchantList;
        }

        public void setMerchantList(String merchantList) {
            MerchantList = merchantList;
        }

        public int getPageCount() {
            return PageCount;
        }

        public String getCount() {
            return Count;
        }

        public List<MerchantDetailBean> getList() {
            return list;
        }

        public void setList(List<MerchantDetailBean> list) {
            this.list = list;
        }

        /** One merchant: name, phone, level name and the day it joined. */
        public static class MerchantDetailBean {
            /**
             * Field names match the reply's keys exactly, capital letters included.
             */
            private String Name;
            private String PhoneNumber;
            private String LevelName;
            private String AddTime;

            public String getName() {
                return Name;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public String getLevelName() {
                return LevelName;
            }

            public String getAddTime() {
                return AddTime;
            }
        }
    }
}
