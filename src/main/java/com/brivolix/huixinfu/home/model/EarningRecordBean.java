package com.brivolix.huixinfu.home.model;

/**
 * Container of the withdrawal-record item type that bean.TiXinaRecordOutBean lists.
 */
public class EarningRecordBean {

    public static class DataBean {

        public static class RecommendPostCashBean {
        }
    }
}
