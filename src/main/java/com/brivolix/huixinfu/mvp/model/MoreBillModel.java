package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.MoreBillContract;

/**
 * Empty implementation of MoreBillContract.Model; it declares no fields or methods.
 */
public class MoreBillModel implements MoreBillContract.Model {

}
