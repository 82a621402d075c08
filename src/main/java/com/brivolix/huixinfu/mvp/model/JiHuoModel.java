/*
 * Empty implementation of JiHuoContract.Model; it declares no fields or methods.
 */
package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.JiHuoContract;

public class JiHuoModel implements JiHuoContract.Model {


}
