package com.brivolix.huixinfu.New;

/**
 * One promo text: its words (desc) and the address of its picture (content).
 */
public class _Article {
    private String desc;
    private String content;

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }
}
