/*
 * Settings screen that wires the back, change-password, check-update and about rows to one click
 * handler, shows the app version, and stores a voice toggle in the "main" preferences. The login
 * bean taken from the launching intent decides whether the password row opens the change screen or
 * a login prompt. The update row builds a signed request for the presenter, and CheckUpdateBack
 * turns a reply string into either an update dialog or a toast.
 */
package com.brivolix.huixinfu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.view.ModifyPwdActivity;
import com.brivolix.huixinfu.aboutus.layout_aboutus_Activity;
import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mine.presenter.CheckPresenter;
import com.brivolix.huixinfu.mine.view.ICheckUpdateView;
import com.brivolix.huixinfu.utils.AppUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.IntentUtils;
import com.brivolix.huixinfu.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public class UsActivity extends Activity implements View.OnClickListener, ICheckUpdateView {

    /**
     * Static, so it is shared by every instance and replaced by each onCreate; it is null when the
     * intent has no "loginInfo" extra, which onClick treats as not logged in.
     */
    public static LoginInfoBean bean;
    private RelativeLayout layout_main_pwd;
    private RelativeLayout layout_main_chack;
    private RelativeLayout layout_setting;
    private TextView app_version;
    private PercentRelativeLayout left_return;
    private Context mContext;

    /**
     * Constructed with this activity as its ICheckUpdateView.
     */
    private CheckPresenter presenter = new CheckPresenter(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "setting_layout"));
        mContext = this;

        bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");//获取bean

        // Must run after setContentView, since every findViewById in it depends on that layout.
        initView();
    }

    private void initView() {
        //返回
        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
        left_return.setOnClickListener(this);

        //修改登录密码
        layout_main_pwd = (RelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_main_pwd"));
        layout_main_pwd.setOnClickListener(this);

        //检查更新
        layout_main_chack = (RelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_main_chack"));
        layout_main_chack.setOnClickListener(this);

        //关于我们
        layout_setting = (RelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_setting"));
        layout_setting.setOnClickListener(this);

        app_version = (TextView) findViewById(MResource.getIdByName(this, "id", "app_version"));
        String version = AppUtils.getVersionName(this);
        // When the version name is empty the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(version)) {
            app_version.setText("当前版本: " + version);
        }
        ToggleButton toggle = (ToggleButton) findViewById(MResource.getIdByName(this, "id", "mTogBtn"));// 语音播报
        SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
        // A missing "yuyin" key reads as true, so voice broadcast starts enabled on a fresh
        // install.
        if (sp.getBoolean("yuyin", true)) {
            toggle.setChecked(true);
        } else {
            toggle.setChecked(false);
        }
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sp =
                        getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                if (isChecked) {
                    editor.putBoolean("yuyin", true);
                } else {
                    editor.putBoolean("yuyin", false);
                }
                // commit writes synchronously, so the new flag is stored before any later read of
                // "main".
                editor.commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id is looked up by name again on every click and compared with the clicked view's
        // id; a view matching none of them is ignored.
        if (id == MResource.getIdByName(this, "id", "left_return")) {
            finish();
        } else if (id == MResource.getIdByName(this, "id", "layout_main_pwd")) {
            if (bean == null) {
                checkBean();
            } else {
                // Hands the merchant phone number from the login bean to the password screen.
                startActivity(new Intent(UsActivity.this, ModifyPwdActivity.class).putExtra("phone", bean.getUserData().getMerchant().getPhoneNumber()));
            }
        } else if (id == MResource.getIdByName(this, "id", "layout_main_chack")) {
            //检查更新
            long date = EncryptionHelper.getDate();
            // The signature hashes the same "1022" string and date that go into the request, so
            // the two must stay in step.
            String sign = EncryptionHelper.md5("1022" + date);
            PhotoBean photoBean = new PhotoBean("1022", sign, 2, AppUtils.getVersionName(UsActivity.this), date, APPConfig.AgentID);
            presenter.getCheckUpdate(photoBean);
        } else if (id == MResource.getIdByName(this, "id", "layout_setting")) {
            //关于我们

            startActivity(new Intent(UsActivity.this, layout_aboutus_Activity.class));

        }
    }

    /**
     * 判断bean是否存在
     */
    public void checkBean() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("\t\t你还未登录，请登录...");
        builder.setPositiveButton("登录",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so backing out of login does not land
                        // here again.
                        finish();
                    }
                });

        // A null listener only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Left empty; this screen does not use rate info.
     */
    @Override
    public void getRateInfo(RateBean bean) {

    }

    @Override
    public void CheckUpdateBack(String backString) {
        Log.d("zanZQ", "CheckUpdateBack: " + backString);
        // Null or empty replies are dropped without any message to the user.
        if (backString != null && !backString.equals("")) {
            try {
                JSONObject object = new JSONObject(backString);
                int nResul = object.getInt("nResul");
                // Example: nResul 2 shows the update prompt built from Data, which is itself a
                // JSON string and is parsed a second time; nResul 1 or 0 shows sMessage as a
                // toast.
                if (nResul > 1) {
                    //弹窗
                    IntentUtils.tipAppUpdate(this, new JSONObject(object.getString("Data")));
                } else {
                    Toast.makeText(UsActivity.this, object.getString("sMessage"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A missing key or malformed JSON is only printed, so the user sees nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkUpdateNewNotice(String msg) {

    }
}
