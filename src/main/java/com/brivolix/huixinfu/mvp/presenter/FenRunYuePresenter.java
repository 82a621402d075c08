/*
 * Adds no members, so every behavior comes from FenRunYueContract.Presenter.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.FenRunYueContract;

public class FenRunYuePresenter extends FenRunYueContract.Presenter {
}
