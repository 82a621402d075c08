package com.brivolix.huixinfu.mine.model;

/**
 * Bank-branch result handed to IBankInfoView; no screen reads its content.
 */
public class BranchBankBean {
}
