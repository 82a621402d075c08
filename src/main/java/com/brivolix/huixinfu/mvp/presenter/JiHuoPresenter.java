/*
 * Adds no members, so every behavior comes from JiHuoContract.Presenter.
 */
package com.brivolix.huixinfu.mvp.presenter;

import com.brivolix.huixinfu.mvp.contract.JiHuoContract;

public class JiHuoPresenter extends JiHuoContract.Presenter {
}
