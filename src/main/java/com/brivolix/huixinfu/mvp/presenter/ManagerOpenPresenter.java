/*
 * Declares the presenter for ManagerOpenContract with no behaviour beyond its base class.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.ManagerOpenContract;

public class ManagerOpenPresenter extends ManagerOpenContract.Presenter
{
}
