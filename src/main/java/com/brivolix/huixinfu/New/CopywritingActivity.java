/*
 * Loads a list of articles from the server and shows each one as a row with its text, a remote
 * image, a copy button and a save button. onCreate binds the RecyclerView, then queryData posts a
 * signed request while a loading dialog is up. On success the parsed articles are appended to
 * Articlelist, and UpdateAdapter either builds the adapter or refreshes it. The copy button puts
 * an article's text on the clipboard. The save button renders that row's image view to a PNG in
 * external storage and asks the media scanner to index it.
 */
package com.brivolix.huixinfu.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.New.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.brivolix.huixinfu.New.adapter.BaseRecyclerViewAdapter;
import com.brivolix.huixinfu.New.adapter.BaseViewHolder;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CopywritingActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter baseRecyclerViewAdapter;
    /**
     * Kept in a field so the scanner client's callbacks can reach it; a new connection replaces it
     * on every save.
     */
    MediaScannerConnection connection;
    MediaScannerConnection.MediaScannerConnectionClient connectionClient;
    /**
     * Backing list handed to the adapter; queryData appends to it, so repeated queries add rows
     * rather than replace them.
     */
    List<_Article> Articlelist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","activity_copywriting"));
        initView();
        initData();
    }
    /**
     * Must run before queryData, because UpdateAdapter attaches the adapter to this view.
     */
    void initView(){
        recyclerView = (RecyclerView) findViewById(MResource.getIdByName(this,"recyclerview"));
    }
    void initData(){
        queryData();
    }
    /**
     * Called after each successful load. The first call creates the adapter, layout manager and
     * divider; later calls only notify, because the new items were already appended to the list
     * the adapter was built with. Keeping the divider setup inside the null branch stops a second
     * decoration being stacked on every refresh.
     */
    void UpdateAdapter(){
        if(baseRecyclerViewAdapter==null){
            //设置适配器
            baseRecyclerViewAdapter =new BaseRecyclerViewAdapter<_Article>(MResource.getLayoutByName(this,"item_copywriting"),Articlelist) {
                @Override
                protected void convert(final BaseViewHolder helper, final _Article item, int position) {
                    helper.setText(MResource.getIdByName(mContext,"content"),item.getDesc());
                    Picasso.with(mContext).load(item.getContent()).into((ImageView) helper.getView(MResource.getIdByName(mContext,"image")));

                    //复制
                    helper.getView(MResource.getIdByName(mContext,"bt_copy")).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(item.getDesc());
                            ToastUtils.showToast(mContext,"复制成功，可以发给朋友们了。");
                        }
                    });
                    //保存
                    helper.getView(MResource.getIdByName(mContext,"bt_save")).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves what the row's image view currently draws, not a downloaded
                            // file, so an image that has not finished loading is saved as it is
                            // shown.
                            saveViewToPic(helper.getView(MResource.getIdByName(mContext,"image")));
                        }
                    });
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(CopywritingActivity.this));
            recyclerView.setAdapter(baseRecyclerViewAdapter);

            //项目之间的分割
            recyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(CopywritingActivity.this)
                            .color(getResources().getColor(
                                    MResource.getColorByName(this,"Divider_color"))).sizeResId(
                            MResource.getIdByName(this,"dimen", "little_divider")).build());

        }else {
            baseRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
    public void back(View v){
        finish();
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Request body is PlaceBean with the fixed code "1155", an MD5 of that code joined with the
     * current EncryptionHelper.getDate value, and that same value.
     */
    void queryData(){
        long date = EncryptionHelper.getDate();
        String json = new Gson().toJson(new PlaceBean("1155", EncryptionHelper.md5("1155" + date), date));
        // The dialog is shown before posting and is closed first in both callbacks below.
        MyLoadingDialog.showLoadingDialog(this);
        OkHttps.post(json, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(CopywritingActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String msg) {
                MyLoadingDialog.closeDialog();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // nResul equal to 1 marks success, and Data then holds a JSON array of
                    // articles. A TypeToken is needed because List<_Article>.class cannot carry
                    // the element type. Any other value shows sMessage. Parse errors such as a
                    // missing key are only printed, and the list is left unchanged.
                    if (jsonObject.getInt("nResul") == 1) {
                        List<_Article> list = new Gson().fromJson(jsonObject.getString("Data"), new TypeToken<List<_Article>>() {}.getType());
                        Articlelist.addAll(list);
                        UpdateAdapter();
                    } else {
                        ToastUtils.showToast(CopywritingActivity.this, jsonObject.getString("sMessage"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Writes the view's pixels to jifushare2.png at the root of external storage; every save uses
     * the same name, so each one overwrites the previous picture.
     */
    private void saveViewToPic(View view) {

        //获取首部目录
        String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        final File file = new File(dirpath, "jifushare2.png");
        try {
            file.createNewFile(); //创建文件

            //将要保存的view获得图片
            Bitmap bitmap = createViewBitmap(view);
            //保存图片
            OutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();

            //把照片添加到相册中
            connectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
                // Scanning can start only once the connection is up; onScanCompleted then closes
                // it, completing the connect, scan, disconnect sequence.
                @Override
                public void onMediaScannerConnected() {
                    connection.scanFile(file.getAbsolutePath(), null);
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    connection.disconnect();
                }
            };
            connection = new MediaScannerConnection(this, connectionClient);
            connection.connect();
            // Shown as soon as connect returns, so the message can appear before the scan has
            // finished.
            Toast.makeText(this, "图片保存在" + file.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the drawing cache bitmap held by the view itself, not a copy, and leaves caching
     * enabled.
     */
    private Bitmap createViewBitmap(View v) {

        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

}
