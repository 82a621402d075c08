package com.brivolix.huixinfu.home.model;

/**
 * Container of the profit-share item type that bean.FenRunDeatilOutBean lists.
 */
public class ProfitBean {

    public static class DataBean {

        public static class RecommendProfitViewBean {
        }
    }
}
