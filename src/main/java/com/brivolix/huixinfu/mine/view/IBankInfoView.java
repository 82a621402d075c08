/*
 * Callbacks a screen implements to receive a submit message, a BlankBean, a BranchBankBean or the
 * current LoginInfoBean.
 */
package com.brivolix.huixinfu.mine.view;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;

public interface IBankInfoView {
    void ISubmitInfoBack(String message);
    void ISumBankInfoView(BlankBean blankBean);
    void IBranchBankInfoView(BranchBankBean branchBankBean);
    void IUserInfoView(LoginInfoBean loginInfoBean);
}
