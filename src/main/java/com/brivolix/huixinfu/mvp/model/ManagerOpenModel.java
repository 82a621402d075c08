package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.ManagerOpenContract;

/**
 * Empty implementation of ManagerOpenContract.Model; it declares no fields or methods.
 */
public class ManagerOpenModel implements ManagerOpenContract.Model {



}
