/*
 * Builds a promotion screen with a large poster image, a horizontal strip of thumbnails that swap
 * the poster, a QR code of a share link carrying the user's merchant number, and the user's phone
 * number. The layout rl holding all of these is rendered to a bitmap for both actions. left_title
 * saves it through CommonUtils and sends it to one messaging app's share target. left_save writes
 * it to external storage and has the media scanner index it. Storage write permission is requested
 * at startup, and user data is read from the static BaseFragment.bean.
 */
package com.brivolix.huixinfu.New;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.New.adapter.BaseRecyclerViewAdapter;
import com.brivolix.huixinfu.New.adapter.BaseViewHolder;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PromotionActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rl;
    private TextView left_title,left_save;
    RecyclerView rv_viewlist;
    BaseRecyclerViewAdapter baseRecyclerViewAdapter;
    /**
     * Drawable resource ids from the promotion_img array; iconArray holds the same ids boxed for
     * the adapter.
     */
    int[] iconList;
    ArrayList<Integer> iconArray = new ArrayList<>();
    ImageView imageView;
    MediaScannerConnection connection;
    MediaScannerConnection.MediaScannerConnectionClient connectionClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","activity_promotion"));
        // initView reads BaseFragment.bean, so that user data must already be loaded when this
        // activity starts.
        initView();
        initData();

        //权限检查
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1; the callback below only forwards to super, so nothing in this
            // class reacts to the user's answer.
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void initView() {
        // The share link carries the agent id, the logged-in merchant's number as RecommendNo, and
        // Type=1; it becomes the QR code content.
        String msg=UrlConfig.SHARE_URL+"?AgentID="+ APPConfig.AgentID+"&RecommendNo="+ BaseFragment.bean.getUserData().getMerchant().getMerchantNo()+"&Type=1";

        rl = (RelativeLayout) findViewById(MResource.getIdByName(this,"rl"));
        left_title = (TextView) findViewById(MResource.getIdByName(this,"id","left_title"));
        left_save= (TextView) findViewById(MResource.getIdByName(this,"id","left_save"));
        left_save.setOnClickListener(this);
        left_title.setOnClickListener(this);
        // imageView is the large poster view that initData and thumbnail clicks load into.
        imageView = (ImageView) findViewById(MResource.getIdByName(this,"id","viewpager"));
        rv_viewlist = (RecyclerView) findViewById(MResource.getIdByName(this,"rv_viewlist"));
        // The QR code is 250dp square converted to pixels, for example 750x750 px at density 3.0;
        // an empty string is encoded if msg fails Is.isNoEmptyAll.
        ImageView iv_share=(ImageView) findViewById(MResource.getIdByName(this,"iv_share"));
        //生成二维码
        Bitmap qrimage=new ZXingUtils().createQRImage(Is.isNoEmptyAll(msg)?msg:"",(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                getResources().getDisplayMetrics()),null);
        iv_share.setImageBitmap(qrimage);

        TextView phonenum=(TextView) findViewById(MResource.getIdByName(this,"phonenum"));
        phonenum.setText(BaseFragment.bean.getUserData().getMerchant().getPhoneNumber());
    }

    void initData(){
         iconList = MResource.getDrawableArrayByName(this,"promotion_img");
        for (int i:iconList
                ) {
            iconArray.add(i);
        }
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_viewlist.setLayoutManager(linearLayoutManager);
        // A thumbnail and its click handler load the same drawable id, so tapping a thumbnail
        // shows that image in the poster view.
        baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<Integer>(MResource.getLayoutByName(this,"item_viewlist_promotion"),iconArray) {
            @Override
            protected void convert(BaseViewHolder helper, final Integer item, int position) {
                Glide.with(mContext).load(item).fitCenter().into((ImageView)helper.getView(MResource.getIdByName(mContext,"imageView")));
                helper.getView(MResource.getIdByName(mContext,"imageView")).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Glide.with(mContext).load(item).fitCenter().into(PromotionActivity.this.imageView);
                    }
                });
            }
        };
        rv_viewlist.setAdapter(baseRecyclerViewAdapter);
        // Sets the poster shown before any thumbnail is tapped.
        Glide.with(mContext).load(MResource.getDrawableByName(this,"icon_new_share1")).fitCenter().into(imageView);
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==MResource.getIdByName(this,"id","left_title")){
            // The drawing cache is enabled only long enough to capture rl, then disabled again.
            rl.setDrawingCacheEnabled(true);
            //保存为bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.setDrawingCacheEnabled(false);
            // The numeric resource id, as a string, becomes the file name passed to
            // CommonUtils.saveBitmap.
            File img_file = CommonUtils.saveBitmap(this,bitmap,MResource.getIdByName(mContext,"id","img_chack")+"");
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= 24) {//android 7.0 以上
                imageUri = FileProvider.getUriForFile(this, mContext.getResources().getString(R.string.packagename) + ".fileprovider", img_file);
            } else {
                imageUri = Uri.fromFile(img_file); //android 7.0以下
            }

            // setPackage limits the send intent to that one package. If it is not installed, only
            // a toast is shown and the saved file stays where CommonUtils put it.
            if (checkInstall(this, "com.tencent.mm")) {
                // 微信分享
                Intent share_intent = new Intent();
                share_intent.setPackage("com.tencent.mm");
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                share_intent.setType("image/*");//设置分享内容的类型
                startActivity(Intent.createChooser(share_intent, "分享图片"));
            } else {
                Toast.makeText(this, "请先安装微信才能分享", Toast.LENGTH_SHORT).show();
            }

        }else if (id==MResource.getIdByName(this,"id","left_save")){
         saveViewToPic(rl);
        }
    }
    /**
     * Writes huixinfushare.png at the external storage root, overwriting any earlier save, then
     * has the media scanner index it.
     */
    private void saveViewToPic(View view) {

        //获取首部目录
        String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        final File file = new File(dirpath, "huixinfushare.png");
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
                // Runs only once the scanner service is connected, since a scan request cannot be
                // made before that.
                @Override
                public void onMediaScannerConnected() {
                    // The scan goes through this connection, so onScanCompleted disconnects it.
                    connection.scanFile(file.getAbsolutePath().toString(), null);

                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    connection.disconnect();
                }
            };
            connection = new MediaScannerConnection(this, connectionClient);
            connection.connect();
            // Shown as soon as connect returns, so it can appear before the scan has finished.
            Toast.makeText(this, "图片保存在" + file.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the share path, the cache is left enabled and its bitmap is returned without copying.
     */
    private Bitmap createViewBitmap(View v) {

        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }
    /**
     * Public with a single View parameter, the shape a layout's android:onClick attribute
     * requires.
     */
    public void goback(View view) {
        finish();
    }
    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException. The signature flag only changes what information is fetched, and the
     * returned info is discarded.
     */
    public static boolean checkInstall(Context context, String packageName) {
        boolean result;
        try {
            synchronized (context) {
                PackageManager packageManager = context.getPackageManager();
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                result = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
