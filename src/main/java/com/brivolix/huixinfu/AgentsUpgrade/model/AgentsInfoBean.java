package com.brivolix.huixinfu.AgentsUpgrade.model;

import java.util.ArrayList;

/**
 * The agent levels of a 1061 reply: nResul and the level list read from its Data text.
 */
public class AgentsInfoBean {
    private int nResul;
    private DataBean dataBean;

    public AgentsInfoBean(int nResul, DataBean dataBean) {
        this.nResul = nResul;
        this.dataBean = dataBean;
    }

    public int getnResul() {
        return nResul;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public static class DataBean {
        private ArrayList<RecomMemberLevelBean> list;

        public DataBean(ArrayList<RecomMemberLevelBean> list) {
            this.list = list;
        }

        public ArrayList<RecomMemberLevelBean> getList() {
            return list;
        }

        /** One level, as Gson reads it from the server's keys. */
        public static class RecomMemberLevelBean {
            private int LevelValue;
            private int LevelStandardMoney;
            private String LevelType;

            public int getLevelValue() {
                return LevelValue;
            }

            public int getLevelStandardMoney() {
                return LevelStandardMoney;
            }

            public String getLevelType() {
                return LevelType;
            }
        }
    }
}
