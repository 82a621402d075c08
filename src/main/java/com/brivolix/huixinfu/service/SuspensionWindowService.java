/*
 * Keeps a small draggable button floating over other apps through the WindowManager, and opens the
 * red-packet task screen when the button is tapped. Nothing is drawn until showSus runs: it
 * records the screen size, publishes the instance through the static field, builds the 66dp window
 * two thirds of the way down the screen and adds it. The touch listener moves the window with the
 * finger. On release it either treats the gesture as a tap or snaps the window to one side through
 * the handler, then restarts the countdown. That countdown ticks once a second on a Timer, hands
 * each tick to the main thread, and after about three seconds resizes the inner frame to 67dp.
 */
package com.brivolix.huixinfu.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.percent.PercentFrameLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SuspensionWindowService extends Service {
    private WindowManager wm;
    private WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams mFastInParams = new WindowManager.LayoutParams();
    private View rocket;
    private int width_phone;
    private int height_phone;
    /**
     * Message codes for the handler: WINDOWLEFT moves the window to x = width_phone and
     * WINDOWRIGHT moves it to x = 0.
     */
    private int WINDOWLEFT = 111;//左
    private int WINDOWRIGHT = 112;//右
    /**
     * Countdown in milliseconds. hidePart resets it to 3000 before every run, so this 5000 is
     * replaced before operateTime ever reads it.
     */
    private long mTime = 5000;
    private MyBinder myBinder = new MyBinder();
    private boolean mShowKj;
    private Timer mTimer;
    private ImageView mImg, mImg1, mImg2, mImg3;
    private PercentFrameLayout mFramLayout;
    private TextView mTxt, mTxt1, mTxt2, mTxt3;
    /**
     * Side the window rests on: 2 after showSus or after a release on the right half, 1 after a
     * release on the left half. operateTime acts only on these two values.
     */
    private int mPlace;
    /**
     * Raw screen point where the current press began. It is kept apart from the listener's
     * lastX/lastY so the release is compared with the start of the whole gesture, not with the
     * last move.
     */
    private int downX;
    private int downY;


    /**
     * Set only by showSus, so instance() returns null until the floating window has been built.
     */
    public static SuspensionWindowService service;

    public static SuspensionWindowService instance() {
        return service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding clients get MyBinder, whose getService hands them this service so they can call
        // showSus and the show/hide methods.
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Entry point that actually creates the overlay; creating or binding the service by itself
     * puts nothing on screen.
     */
    public void showSus() {
        service = this;
        wm = (WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Screen size in pixels, used for the starting position, the half-screen test on release
        // and the snap target.
        width_phone = display.getWidth();
        height_phone = display.getHeight();
        mPlace = 2;
        Sus2Clic();
    }

    private void Sus2Clic() {
        params.gravity = Gravity.TOP | Gravity.LEFT;
        if (mPlace == 2) {
            // Starts on the right at x = width_phone. For y the division happens first, e.g. a
            // height of 2000 gives 2000 / 3 = 666, times 2 = 1332.
            params.x = width_phone;
            params.y = height_phone / 3 * 2;
        } else if (mPlace == 1) {
            params.x = -width_phone;
            params.y = height_phone / 3 * 2;
        }
        params.height = CommonUtils.dip2px(getApplicationContext(), 66);
        params.width = CommonUtils.dip2px(getApplicationContext(), 66);
        // Not focusable, so key input keeps going to the app underneath the button.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // API level 26 and later accept only TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps; older levels use TYPE_PHONE.
        if (Build.VERSION.SDK_INT > 25) {// android 8.0+
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.setTitle("Itcast rocket");
        // Layout, view and drawable ids are looked up by name at run time through MResource.
        rocket = View.inflate(this, MResource.getIdByName(this, "layout", "service_layout"), null);
        mImg = (ImageView) ViewHelper.findView(rocket, MResource.getIdByName(this, "id", "img"));
        mTxt = (TextView) ViewHelper.findView(rocket, MResource.getIdByName(this, "id", "text"));
        mFramLayout = (PercentFrameLayout) ViewHelper.findView(rocket, MResource.getIdByName(this, "id", "fram_layout"));

        mImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_sus_service"));
        regTouch();
        wm.addView(rocket, params);
        rocket.setTag("1");
        // Starts the first countdown as soon as the window is on screen.
        hidePart();

    }

    private void regTouch() {
        rocket.setOnTouchListener(new View.OnTouchListener() {
            // 定义手指开始触摸的坐标
            private int lastX;
            private int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        // downX/downY fix the gesture's origin for the tap test on release, while
                        // lastX/lastY follow each step of the move.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any drag restores the 66dp frame with zero margins and full opacity
                        // (255), undoing the 67dp size set when the countdown ends.
                        int bottomDp = CommonUtils.dip2px(App.getInstance(), 66);
                        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(bottomDp, bottomDp);
                        imgParam.setMargins(0, 0, 0, 0);
                        mFramLayout.setLayoutParams(imgParam);
                        mImg.setAlpha(255);
                        // The window moves by the change since the previous event, and then the
                        // new point is stored. For example, a finger going from x 300 to 312 moves
                        // the window 12 px right.
                        int dx = (int) (event.getRawX() - lastX);
                        int dy = (int) (event.getRawY() - lastY);
                        params.x += dx;
                        params.y += dy;
                        wm.updateViewLayout(rocket, params);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int i = (int) event.getRawX();
                        int j = (int) event.getRawY();
                        int dx1 = i - downX;
                        int dy1 = j - downY;
                        // A press released where it started is a tap: it opens the red packets.
                        if (Math.abs(dx1) < 10 && Math.abs(dy1) < 10) {
                            pingAn();
                            break;
                        }
                        // A release past the middle snaps the window to x = width_phone and marks
                        // side 2; otherwise the window goes to x = 0 with side 1, and both paths
                        // restart the countdown. When mShowKj is true, the window stays where it
                        // was dropped.
                        if (i > width_phone / 2) {
                            if (!mShowKj) {
                                handler.sendEmptyMessage(WINDOWLEFT);
                                mPlace = 2;
                                hidePart();
                            }
                        } else {
                            if (!mShowKj) {
                                handler.sendEmptyMessage(WINDOWRIGHT);
                                mPlace = 1;
                                hidePart();
                            }
                        }
                        break;
                }
                // Every touch is consumed here; a tap is told apart on ACTION_UP.
                return true;
            }
        });
    }

    /**
     * handleMessage sets params.x from the message code, keeps y unchanged, and applies the result
     * with updateViewLayout.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == WINDOWLEFT) {
                params.x = width_phone;
            } else if (msg.what == WINDOWRIGHT) {
                params.x = 0;
            }
            wm.updateViewLayout(rocket, params);
        }
    };

    /**
     * Without login data this asks for a login and stops. The second test lets the flow continue
     * only when the merchant is missing or its check state is 2; any other merchant state goes to
     * the real-name check instead. When it passes, the button is hidden and the red-packet
     * activity opens.
     */
    public void pingAn() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            com.brivolix.huixinfu.utils.CommonUtils.checkLogin(this);
            return;
        }
        if (!(WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null
                || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2)) {
            com.brivolix.huixinfu.utils.CommonUtils.checkRealNanmeState(this);
            return;
        }
        hideSelfService();
        // The target package comes from the packagename string resource. NEW_TASK is required
        // because the activity is started from the application context rather than from an
        // activity.
        ComponentName componentName = new ComponentName(
                App.getInstance().getResources().getString(MResource.getIdByName(this, "string", "packagename"))
                , "com.brivolix.huixinfu.activity.TaskRedPacketActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the window that showSus added.
        wm.removeView(rocket);
    }

    public class MyBinder extends Binder {
        public SuspensionWindowService getService() {
            return SuspensionWindowService.this;
        }
    }

    /**
     * Also records the state in WholeConfig.IsServiceShow. Until showSus has run, rocket is null
     * and only the flag changes.
     */
    public void showSelfService() {
        WholeConfig.IsServiceShow = true;
        if (rocket != null) {
            rocket.setVisibility(View.VISIBLE);
        }
    }

    public void hideSelfService() {
        WholeConfig.IsServiceShow = false;
        if (rocket != null) {
            rocket.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels any running Timer so that one countdown runs at a time, then ticks every 1000 ms,
     * starting at once.
     */
    private void hidePart() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTime = 3000;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer threads must not touch views, so each tick is posted to the main thread.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        operateTime();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * With mTime at 3000 the ticks go from 3000 to 2000, 1000 and 0. The fourth tick, about three
     * seconds after the start, finds 0, stops and drops the Timer, and resizes the frame.
     */
    private void operateTime() {

        if (mTime > 0) {
            mTime -= 1000;
        } else if (mTime <= 0) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                // The resize is reached only when mTime is between -1000 and 0. For side 1 or 2
                // the frame becomes a 67dp square with zero margins; any other side leaves it as
                // it is.
                if (mTime >= -1000) {
                    if (mImg != null) {
                        if (mPlace == 1) {
                            int bottomDp = CommonUtils.dip2px(App.getInstance(), 67);
                            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(bottomDp, bottomDp);
                            int leftDp = CommonUtils.dip2px(App.getInstance(), 25);
                            imgParam.setMargins(0, 0, 0, 0);
                            mFramLayout.setLayoutParams(imgParam);
                        } else if (mPlace == 2) {
                            int bottomDp = CommonUtils.dip2px(App.getInstance(), 67);
                            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(bottomDp, bottomDp);
                            int rightDp = CommonUtils.dip2px(App.getInstance(), 25);
                            imgParam.setMargins(0, 0, 0, 0);
                            mFramLayout.setLayoutParams(imgParam);
                        }
                    }
                }
            }
        }
    }


}
