/*
 * Holds the notice-list reply as received, with the page count and notice rows kept apart in
 * DataBean once the caller has parsed the Data text.
 */
package com.brivolix.huixinfu.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of 1028, the notice list. Data arrives as JSON text and is parsed into dataBean.
 */
public class InfoBean {
    private int nResul;
    private String sMessage;
    /**
     * Raw JSON text; dataBean stays null until a caller parses this and calls setDataBean.
     */
    private String Data;
    private DataBean dataBean;

    public int getNResul() {
        return nResul;
    }

    public String getData() {
        return Data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {
        /**
         * Total pages of notices, for paging requests.
         */
        private int nPageCount;
        private List<SmsPushDetailBean> smsPushDetail;

        public int getNPageCount() {
            return nPageCount;
        }

        public List<SmsPushDetailBean> getSmsPushDetail() {
            return smsPushDetail;
        }

        /** One notice; IsNotifyAll 1 = not read yet. */
        public static class SmsPushDetailBean implements Serializable {
            /**
             * Id of the notice as sent by the server.
             */
            private int SMSPushID;
            private String MessTitle;
            private String MessContent;
            private int IsNotifyAll;

            public int getSMSPushID() {
                return SMSPushID;
            }

            public String getMessTitle() {
                return MessTitle;
            }

            public String getMessContent() {
                return MessContent;
            }

            public int getIsNotifyAll() {
                return IsNotifyAll;
            }
        }
    }
}
