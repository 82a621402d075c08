/*
 * Lists four tutorial titles and plays the matching video in the on-screen player when one is
 * tapped, pausing it when the screen goes to the background.
 */
package com.brivolix.huixinfu.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.MResource;

/**
 * Video tutorials (视频教学): the four guide videos; tapping one plays it at the top of the screen.
 */
public class VideoListActivity extends BaseActivity {
    /**
     * NAMES and URLS are matched by index: the tapped row's position picks the URL, so both arrays
     * need the same length and order.
     */
    private static final String[] NAMES = {"扫码支付", "快捷支付", "信用卡还款", "实名认证"};
    private static final String[] URLS = {UrlConfig.Scavenging_pay, UrlConfig.Quick_pay,
            UrlConfig.Credit_card, UrlConfig.Realname_registration};

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_video_list"));
        setTitle("视频教学", "", true);
        mVideoView = findView(MResource.getIdByName(this, "id", "video"));
        ListView listView = findView(MResource.getIdByName(this, "id", "video_list"));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping another row replaces the video source and starts the new one from its
                // beginning.
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setVideoURI(Uri.parse(URLS[position]));
                mVideoView.start();
            }
        });
    }

    /**
     * No presenter is used; the list and player are handled here directly.
     */
    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and not restarted when the screen returns.
        mVideoView.pause();
    }
}
