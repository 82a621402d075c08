/*
 * Runs the real-name verification screen and hands RealName2View every result it needs: activity
 * results, permission results and both ways of going back reach the view, so what leaving does is
 * left to sureReturn. The presenter and model are wired in initPresenters before onCreate shows
 * the view, and onDestroy frees the OCR camera helper.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.RealName2Model;
import com.brivolix.huixinfu.mvp.presenter.RealName2Presenter;
import com.brivolix.huixinfu.mvp.view.RealName2View;

/**
 *        实名认证
 */

public class RealName2Activity extends BaseActivity {

    private RealName2Presenter mPresenter;
    private RealName2View mView;



       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("实名认证","",true);
        // The title bar's return button goes through sureReturn instead of finishing directly,
        // matching the hardware back key below.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.sureReturn();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is routed here. A held key's repeats (count above 0) fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mView.sureReturn();
            // Returning true consumes the key, so the activity does not finish on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initPresenters() {
        mView = new RealName2View(this);
        mPresenter = new RealName2Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RealName2Model());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 为了释放相机，在使用OCR接口后需要调用该方法
    @Override
    protected void onDestroy() {
        CameraNativeHelper.release();
        super.onDestroy();
    }




}
