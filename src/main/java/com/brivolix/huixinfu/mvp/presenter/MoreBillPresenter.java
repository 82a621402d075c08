/*
 * Declares the presenter for MoreBillContract with no behaviour beyond its base class.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.MoreBillContract;

public class MoreBillPresenter extends MoreBillContract.Presenter
{

}
