/*
 * Adds no members, so every behavior comes from HbRecordContract.Presenter.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.HbRecordContract;

public class HbRecordPresenter extends HbRecordContract.Presenter {
}
