package com.brivolix.huixinfu.Other.view;

/**
 * Callbacks of RegisterPresenter: UpData the SMS-code result (a message to show, or null),
 * RegisterGoBackMsg the register reply, AlterPWD the reset/change-password reply (raw JSON, or null
 * on a network failure). bankCode and VerifyInfo are part of the merchant form's contract.
 */
public interface IRegisterAndForgetView {
    void bankCode(String code);

    void AlterPWD(String result);

    void UpData(String str);

    void VerifyInfo(String result);

    void RegisterGoBackMsg(String result);
}
