/*
 * Screen showing one notice, whose title and content are read from the serializable "infoBean"
 * extra into two text views.
 */
package com.brivolix.huixinfu.trans;

import android.os.Bundle;
import android.widget.TextView;

import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.MResource;

/**
 * One notice: the "infoBean" extra's title and text.
 */
public class InfoDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_info_details"));
        setTitle("消息详情", "", true);
        // The extra must be a SmsPushDetailBean or the cast fails. When the extra is missing, the
        // two text views keep their layout text.
        InfoBean.DataBean.SmsPushDetailBean bean =
                (InfoBean.DataBean.SmsPushDetailBean) getIntent().getSerializableExtra("infoBean");
        if (bean != null) {
            ((TextView) findView(MResource.getIdByName(this, "id", "info_title"))).setText(bean.getMessTitle());
            ((TextView) findView(MResource.getIdByName(this, "id", "info_content"))).setText(bean.getMessContent());
        }
    }

    /**
     * The screen loads nothing from the network, so no presenters are created.
     */
    @Override
    protected void initPresenters() {
    }
}
