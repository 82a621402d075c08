/*
 * Declares the presenter for MyBillContract with no behaviour beyond its base class.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.MyBillContract;

public class MyBillPresenter extends MyBillContract.Presenter
{

}
