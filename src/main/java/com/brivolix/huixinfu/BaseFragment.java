package com.brivolix.huixinfu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.utils.CommonUtils;

/**
 * Base of the earlier home pages. bean is the shared login record that the home views refresh.
 */
public class BaseFragment extends Fragment {
    public static LoginInfoBean bean;

    /** "Not logged in" prompt; 登录 opens the login screen. */
    public void checkBean() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);
        builder.setTitle("提示");
        builder.setMessage("\t\t你还未登录，请登录...");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), NewLoginActivity.class));
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /** "Real-name verification missing" prompt, the one every gated screen shows. */
    public void checkSMRZBean() {
        CommonUtils.checkRealNanmeState(getActivity());
    }
}
