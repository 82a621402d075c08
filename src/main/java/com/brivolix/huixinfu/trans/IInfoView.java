package com.brivolix.huixinfu.trans;

import com.brivolix.huixinfu.home.model.InfoBean;

/**
 * Callbacks of the notice requests: the list (1028) and a notice's sign info (1069/1070).
 */
public interface IInfoView {
    void UpDataInfoView(InfoBean infoBean);

    void SignInfoView(String string);
}
