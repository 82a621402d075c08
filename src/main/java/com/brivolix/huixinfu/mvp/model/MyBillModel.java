package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.MyBillContract;

/**
 * Empty implementation of MyBillContract.Model; it declares no fields or methods.
 */
public class MyBillModel implements MyBillContract.Model {

}
