/*
 * Runs the merchant certification screen, where six photo slots are each filled with a camera
 * capture and then submitted for review. Tapping a slot opens a prompt popup, checks camera
 * permission, creates that slot's file in the app's external files directory and starts the
 * camera. onActivityResult shows the captured image and marks the slot's content description "is".
 * Submit uploads the slots that have a file one at a time, lowest first, through the presenter.
 * Each UpPhoto callback adds the returned reference to list and starts the next upload. Once six
 * references are collected, SubmitPhotoPath sends them with the merchant id, and UpPhotoPath
 * reports the result.
 */
package com.brivolix.huixinfu.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.presenter.PhotoPresenter;
import com.brivolix.huixinfu.Other.view.IPhotoView;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ReadImgToBinary2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPhotoView so the presenter can report results through UpPhotoHead, UpPhoto and
 * UpPhotoPath. Upload state lives in the fileN, bitmapN, list and requs fields, which the click
 * handlers and callbacks all read and change.
 */
public class BusinessCertificationActivity extends BaseActivity implements IPhotoView {
    /**
     * TYPE_1 to TYPE_6 tag each single-photo upload with its slot. UpPhoto's type argument is
     * matched against them to choose which higher slot to upload next.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private Context mContext;
    private PercentRelativeLayout image_return;
    private LoginInfoBean bean;
    /**
     * The six slot views, in upload order 1 to 6. Their content description tracks capture state:
     * a description still equal to the view's own name (for example "yyzz") counts as not
     * captured, and it becomes "is" after a capture is shown.
     */
    private ImageView yyzz,jycjz,sfzz,sfzf,scsfz,yhkz;
    /**
     * Holds the bitmaps decoded after capture. On submit they are read back from the views and
     * passed to imgToBase64 together with the file path.
     */
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4,bitmap5,bitmap6;
    /**
     * The presenter is built with this activity as its view, so its results come back through the
     * IPhotoView callbacks below.
     */
    private PhotoPresenter presenter = new PhotoPresenter(this);
    private PopupWindow pw;
    /**
     * This value is also slot 1's request code, so the first branch of onActivityResult, which
     * tests this constant, handles slot 1 captures. It also identifies the camera permission
     * request.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * A non-null fileN means slot N got a capture target in this instance. Submit and UpPhoto
     * upload exactly the non-null ones, and delete() uses them to decide which list entries to
     * drop.
     */
    private File file1,file2,file3,file4,file5,file6;
    /**
     * Holds image references: the entries from the intent plus the "Data" value of each successful
     * upload. SubmitPhotoPath is only called when this holds exactly six.
     */
    private ArrayList<String> list = new ArrayList<>();
    private static final int size = 400;//裁剪尺寸
    private PercentRelativeLayout tip_ddsq;
    private int id;
    /**
     * The slot picked in the most recent createPw call. onRequestPermissionsResult uses it to open
     * the camera for that slot after permission is granted.
     */
    private int requs = 0;
    /**
     * The placeholder phone value is overwritten from the merchant record in onCreate.
     */
    private String phone = "1111",merchantNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts, ids, strings and drawables are all resolved by name through MResource
        // throughout this activity.
        setContentView(MResource.getIdByName(this,"layout","activity_business_certification"));
        mContext = this;
        image_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this,"id","left_return"));
        image_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessCertificationActivity.this.finish();
            }
        });
        Button submit = (Button) findViewById(MResource.getIdByName(this,"id","submit"));
        tip_ddsq = (PercentRelativeLayout) findViewById(MResource.getIdByName(this,"id","tip_ddsq"));
        // The "loginInfo" extra must be present, because the next lines dereference its user data
        // and merchant without null checks.
        bean = (LoginInfoBean)getIntent().getSerializableExtra("loginInfo");
        // Replaces the initial empty list with the intent's "list" extra. The submit path calls
        // list.size() without a null check, so callers must supply this extra.
        list = getIntent().getStringArrayListExtra("list");
        phone = bean.getUserData().getMerchant().getPhoneNumber();
        id = bean.getUserData().getMerchant().getID();
        merchantNo = bean.getUserData().getMerchant().getMerchantNo();
        Log.d("zanZQ", "onCreate: "+id);
        yyzz = (ImageView) findViewById(MResource.getIdByName(this,"id","img_yyzz"));
        jycjz = (ImageView) findViewById(MResource.getIdByName(this,"id","img_jycjz"));
        sfzz = (ImageView) findViewById(MResource.getIdByName(this,"id","img_sfzz"));
        sfzf = (ImageView) findViewById(MResource.getIdByName(this,"id","img_sfzf"));
        scsfz = (ImageView) findViewById(MResource.getIdByName(this,"id","img_scsfz"));
        yhkz = (ImageView) findViewById(MResource.getIdByName(this,"id","img_yhkz"));
        //提交
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A check state of 1 or 2 closes the screen without uploading. UpPhotoPath sets
                // state 1 after a successful submit, so pressing submit again after that simply
                // exits.
                if (bean.getUserData().getMerchant().getCheckState()==2||bean.getUserData().getMerchant().getCheckState()==1){
                    finish();
                }else {
                    // Reads the current bitmaps back from the views. If a drawable is not a
                    // BitmapDrawable, the cast throws and the exception is printed. Any
                    // assignments after the failing one are skipped, so those fields keep their
                    // earlier values.
                    try {
                        bitmap1 = ((BitmapDrawable)yyzz.getDrawable()).getBitmap();
                        bitmap2 = ((BitmapDrawable)jycjz.getDrawable()).getBitmap();
                        bitmap3 = ((BitmapDrawable)sfzz.getDrawable()).getBitmap();
                        bitmap4 = ((BitmapDrawable)sfzf.getDrawable()).getBitmap();
                        bitmap5 = ((BitmapDrawable)scsfz.getDrawable()).getBitmap();
                        bitmap6 = ((BitmapDrawable)yhkz.getDrawable()).getBitmap();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // A slot counts as missing when its view holds a bitmap and its content
                    // description still equals its own name, meaning onActivityResult never marked
                    // it "is". The first missing slot, checked in order 1 to 6, gets a toast and
                    // submit stops.
                    if (bitmap1!=null&&yyzz.getContentDescription().equals("yyzz")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传营业执照照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap2!=null&&jycjz.getContentDescription().equals("jycjz")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传经营场景照照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap3!=null&&sfzz.getContentDescription().equals("sfzz")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传身份证人像面照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap4!=null&&sfzf.getContentDescription().equals("sfzf")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传身份证徽面照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap5!=null&&scsfz.getContentDescription().equals("scsfz")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传手持身份证照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap6!=null&&yhkz.getContentDescription().equals("yhkz")){
                        Toast.makeText(BusinessCertificationActivity.this,"请上传结算银行卡照片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shows the waiting overlay and dims the window. Every terminal path of the
                    // upload chain, in UpPhoto and UpPhotoPath, hides the overlay again and
                    // restores alpha 1.
                    tip_ddsq.setVisibility(View.VISIBLE);
                    backgroundAlpha(0.7f);
                    // The request signature is the md5 of action code "1009" followed by the
                    // timestamp from getDate. The same timestamp is also sent inside the bean.
                    long date = EncryptionHelper.getDate();
                    String sch = EncryptionHelper.md5("1009"+date);

                    // Only the first slot with a file is uploaded here, and the rest follow from
                    // UpPhoto, so one upload is in flight at a time. Example: if file2 and file5
                    // are set, slot 2 goes now with TYPE_2, and slot 5 goes from UpPhoto's TYPE_2
                    // case.
                    if (file1!=null){
                        // The photo is encoded to base64 from its file path at the 400 by 400 size
                        // and sent with the slot number as a string ("1") and merchantNo.
                        presenter.SubmitPhoto(new PhotoBean("1009",sch, ReadImgToBinary2.imgToBase64(file1.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap1,null),"1",date,merchantNo),TYPE_1);
                    }else if (file2!=null){
                        presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file2.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap2,null),"2",date,merchantNo),TYPE_2);
                    }else if (file3!=null){
                        presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file3.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap3,null),"3",date,merchantNo),TYPE_3);
                    }else if (file4!=null){
                        presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file4.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap4,null),"4",date,merchantNo),TYPE_4);
                    }else if (file5!=null){
                        presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file5.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap5,null),"5",date,merchantNo),TYPE_5);
                    }else if (file6!=null){
                        presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                    }else {
                        // With no new captures, the existing list is submitted only if it already
                        // holds six references. Otherwise the screen closes.
                        if (list.size()==6){
                            long date1 = EncryptionHelper.getDate();
                            // The path submission uses its own action code "1047", a fresh
                            // timestamp and the merchant id instead of merchantNo.
                            String sch1 = EncryptionHelper.md5("1047"+date1);
                            presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                        }else {
                            finish();
                        }
                    }
                }
            }
        });
        // Each slot opens the prompt popup with its own title string and sample drawable. The
        // third argument is the slot number 1 to 6, which later becomes the camera request code.
        // Slots 4, 5 and 6 pass the same title and drawable.
        yyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_id_z")),MResource.getIdByName(mContext,"drawable","tip_z"),1);
            }
        });
        jycjz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_id_f")),MResource.getIdByName(mContext,"drawable","tip_f"),2);
            }
        });
        sfzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_blank_z")),MResource.getIdByName(mContext,"drawable","tip_y"),3);
            }
        });
        sfzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_id_n")),MResource.getIdByName(mContext,"drawable","tip_n"),4);
            }
        });
        scsfz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_id_n")),MResource.getIdByName(mContext,"drawable","tip_n"),5);
            }
        });
        yhkz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPw(getString(MResource.getIdByName(mContext,"string","pw_id_n")),MResource.getIdByName(mContext,"drawable","tip_n"),6);
            }
        });
    }

    /**
     * This callback does nothing here; it exists only to satisfy IPhotoView.
     */
    @Override
    public void UpPhotoHead(String result) {

    }

    /**
     * Runs after each single-photo upload, with type naming the slot just sent. On success it
     * records the returned reference and uploads the next higher slot that has a file. When none
     * is left, it submits the list if it holds six entries; otherwise it cleans up.
     */
    @Override
    public void UpPhoto(String result,int type) {
        try {
            // A null or empty result counts as a failed upload. delete() removes the list entries
            // of every slot that has a file, so a retry starts from a list without partial
            // results.
            if (result==null||result.equals("")){
                Toast.makeText(this,"上传图片失败，请重新上传",Toast.LENGTH_SHORT).show();
                delete();
                tip_ddsq.setVisibility(View.GONE);
                backgroundAlpha(1f);
                return;
            }else {
                JSONObject jsonObject = new JSONObject(result);
                // Only nResul 1 appends the returned reference. Any other value falls through and
                // the chain continues without adding it, so the final count can come up short of
                // six and end in the "please complete" branch.
                if (jsonObject.getInt("nResul")==1){
                    list.add(jsonObject.getString("Data"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this,"上传图片失败，请重新上传",Toast.LENGTH_SHORT).show();
            delete();
            tip_ddsq.setVisibility(View.GONE);
            backgroundAlpha(1f);
            return;
        }
        // Both signatures are computed in advance with separate timestamps. Which one is used
        // depends on whether another photo or the final list is sent.
        long date = EncryptionHelper.getDate();
        String sch = EncryptionHelper.md5("1009"+date);
        long date1 = EncryptionHelper.getDate();
        String sch1 = EncryptionHelper.md5("1047"+date1);
        // Each case looks only at slots above the one just uploaded, which keeps the order 1 to 6
        // and sends each slot once. Example: for TYPE_3 with file4 null and file5 set, slot 5 is
        // uploaded next with TYPE_5.
        switch (type){
            case TYPE_1:
                Log.d("zanZQ", "UpPhoto:1 ");
                if (file2!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file2.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap2,null),"2",date,merchantNo),TYPE_2);
                }else if (file3!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file3.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap3,null),"3",date,merchantNo),TYPE_3);
                }else if (file4!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file4.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap4,null),"4",date,merchantNo),TYPE_4);
                }else if (file5!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file5.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap5,null),"5",date,merchantNo),TYPE_5);
                }else if (file6!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                }else {
                    // All pending uploads are done, so the list must now hold exactly six entries.
                    // For example, four from the intent plus two successful uploads make six, and
                    // the list is submitted.
                    if (list.size()==6){
                        presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                    }else {
                        // A short list undoes this session's references, hides the overlay and
                        // asks the user to complete the missing photos.
                        delete();
                        tip_ddsq.setVisibility(View.GONE);
                        backgroundAlpha(1f);
                        Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // After slot 2, the search continues from slot 3.
            case TYPE_2:
                Log.d("zanZQ", "UpPhoto: 2");
                if (file3!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file3.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap3,null),"3",date,merchantNo),TYPE_3);
                }else if (file4!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file4.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap4,null),"4",date,merchantNo),TYPE_4);
                }else if (file5!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file5.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap5,null),"5",date,merchantNo),TYPE_5);
                }else if (file6!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                }else {
                    if (list.size()==6){
                        presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                    }else {
                        delete();
                        tip_ddsq.setVisibility(View.GONE);
                        backgroundAlpha(1f);
                        Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // After slot 3, only slots 4 to 6 remain.
            case TYPE_3:
                Log.d("zanZQ", "UpPhoto:3 ");
                if (file4!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file4.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap4,null),"4",date,merchantNo),TYPE_4);
                }else if (file5!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file5.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap5,null),"5",date,merchantNo),TYPE_5);
                }else if (file6!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                }else {
                    if (list.size()==6){
                        presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                    }else {
                        delete();
                        tip_ddsq.setVisibility(View.GONE);
                        backgroundAlpha(1f);
                        Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // After slot 4, only slots 5 and 6 remain.
            case TYPE_4:
                Log.d("zanZQ", "UpPhoto:4 ");
                if (file5!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file5.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap5,null),"5",date,merchantNo),TYPE_5);
                }else if (file6!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                }else {
                    if (list.size()==6){
                        presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                    }else {
                        delete();
                        tip_ddsq.setVisibility(View.GONE);
                        backgroundAlpha(1f);
                        Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // After slot 5, only slot 6 can still be pending.
            case TYPE_5:
                Log.d("zanZQ", "UpPhoto:5 ");
                if (file6!=null){
                    presenter.SubmitPhoto(new PhotoBean("1009",sch,ReadImgToBinary2.imgToBase64(file6.getAbsolutePath(),size,size,BusinessCertificationActivity.this.bitmap6,null),"6",date,merchantNo),TYPE_6);
                }else {
                    if (list.size()==6){
                        presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                    }else {
                        delete();
                        tip_ddsq.setVisibility(View.GONE);
                        backgroundAlpha(1f);
                        Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Slot 6 is the last, so there is nothing further to upload. Only the six-entry check
            // decides between submitting the list and cleaning up.
            case TYPE_6:
                if (list.size()==6){
                    presenter.SubmitPhotoPath(new PhotoBean("1047",sch1,id,list,date1));
                }else {
                    delete();
                    tip_ddsq.setVisibility(View.GONE);
                    backgroundAlpha(1f);
                    Toast.makeText(this,"请补充完信息",Toast.LENGTH_SHORT).show();
                }
                Log.d("zanZQ", "UpPhoto: 4"+id);
                break;
        }
        Log.d("zanZQ", "UpPhoto: "+result);
    }



    /**
     * This is the final callback for the list submission. It hides the overlay and restores alpha
     * before inspecting the result, so every outcome, including failure, gives back a usable
     * screen.
     */
    @Override
    public void UpPhotoPath(String result) {
        Log.d("zanZQ", "UpPhotoPath: "+result);
        tip_ddsq.setVisibility(View.GONE);
        backgroundAlpha(1f);
        if (result==null||result.equals("")){
            Toast.makeText(this,"上传图片失败，请重新上传",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("nResul");
            // On success the merchant's check state becomes 1, the updated bean is shared through
            // the static BaseFragment.bean, and it is handed to MainActivity before this screen
            // finishes.
            if (code==1){
                Toast.makeText(this,"上传成功",Toast.LENGTH_SHORT).show();
                bean.getUserData().getMerchant().setCheckState(1);
                BaseFragment.bean = bean;
                startActivity(new Intent(this,MainActivity.class).putExtra("loginInfo",bean));
                finish();
            }else {
                Toast.makeText(this,"上传失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("zanZQ", "UpPhotoPath: 上传成功");
    }

    /**
     * Closes the screen, as the left_return click listener does.
     */
    public void image_return(View view) {
        finish();
    }

    //选择提示
    private void createPw(String number,int image,int requestCode) {
        // The slot is stored before anything else. If permission must be requested first, the
        // permission callback only has requs to tell which slot to capture.
        requs = requestCode;
        // The pw_tip layout supplies the title, sample image and confirm button for the prompt.
        View contentView = LayoutInflater.from(BusinessCertificationActivity.this).inflate(MResource.getIdByName(this,"layout","pw_tip"),null);
        TextView tip_title = (TextView) contentView.findViewById(MResource.getIdByName(this,"id","tip_title"));
        tip_title.setText(number);
        ImageView tip_photo = (ImageView) contentView.findViewById(MResource.getIdByName(this,"id","tip_photo"));
        tip_photo.setImageResource(image);
        Button submit = (Button) contentView.findViewById(MResource.getIdByName(this,"id","submit"));
        // The popup is 5/7 of the screen width and half its height, using integer division, and is
        // focusable. Example: 1080x1920 pixels gives 1080*5/7 = 771 wide and 960 high.
        pw = new PopupWindow(contentView,getResources().getDisplayMetrics().widthPixels * 5 / 7, getResources().getDisplayMetrics().heightPixels/2, true);
        pw.setOutsideTouchable(false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        //确定
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the request is made only on Android M and above, and
                // the capture is resumed in onRequestPermissionsResult. Below M nothing is
                // requested and no camera starts.
                if (ContextCompat.checkSelfPermission(BusinessCertificationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(BusinessCertificationActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                TAKE_PHOTO_REQUEST_CODE);
                    }
                }else {
                    // Each branch points fileN at a new path named from the drawable's resource
                    // id, then the slot digit and ".jpg", so the digit sits just before the
                    // extension. Assigning fileN here marks the slot for upload even if the
                    // capture is later cancelled.
                    if (requestCode == 1){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file1 = new File(getExternalFilesDir(null),MResource.getIdByName(mContext,"drawable","tip_yyzz") + "1.jpg");
                        Uri uri = null;
                        // Above SDK 19, the camera gets a content Uri from FileProvider, with the
                        // authority taken from the "ImageProvider" string and a read grant flag.
                        // Otherwise it gets a plain file Uri.
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file1);
                        }else{
                            uri = Uri.fromFile(file1);
                        }
                        // EXTRA_OUTPUT makes the camera app write the full image to the slot's
                        // file instead of returning a small thumbnail.
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The request code is the slot number, so onActivityResult knows which
                        // view and file to use.
                        startActivityForResult(intent_shop,requestCode);
                    }else if (requestCode == 2){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file2 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_jycjz") + "2.jpg");
                        Uri uri = null;
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this,getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file2);
                        }else{
                            uri = Uri.fromFile(file2);
                        }
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent_shop,requestCode);
                    }else if (requestCode == 3){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file3 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzz") + "3.jpg");
                        Uri uri = null;
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file3);
                        }else{
                            uri = Uri.fromFile(file3);
                        }
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent_shop,requestCode);
                    }else if (requestCode == 4){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file4 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzf") + "4.jpg");
                        Uri uri = null;
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file4);
                        }else{
                            uri = Uri.fromFile(file4);
                        }
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent_shop,requestCode);
                    }else if (requestCode == 5){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file5 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_scsfz") + "5.jpg");
                        Uri uri = null;
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file5);
                        }else{
                            uri = Uri.fromFile(file5);
                        }
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent_shop,requestCode);
                    }else if (requestCode == 6){
                        Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file6 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_yhkz") + "6.jpg");
                        Uri uri = null;
                        if(Build.VERSION.SDK_INT>19){
                            intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(BusinessCertificationActivity.this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file6);
                        }else{
                            uri = Uri.fromFile(file6);
                        }
                        intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent_shop,requestCode);
                    }
                }
                // The popup closes whether the camera started or permission was requested. The
                // dismiss listener then restores full window alpha.
                pw.dismiss();
            }
        });
        // Dims the activity behind the popup while it is shown.
        backgroundAlpha(0.7f);
        pw.showAtLocation(contentView, Gravity.CENTER,0,0);
        // Restores full alpha however the popup closes, whether by the confirm button or by other
        // dismissal.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 获取权限回调
     * @param requestCode   请求码
     * @param permissions   权限数组
     * @param grantResults  请求回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request, code 1, resumes a capture. requs selects the slot, and each
        // branch repeats the file and Uri setup that createPw uses for that slot.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // An empty grantResults array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requs==1){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file1 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_yyzz") + "1.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file1);
                    }else{
                        uri = Uri.fromFile(file1);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }else if (requs==2){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file2 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_jycjz") + "2.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file2);
                    }else{
                        uri = Uri.fromFile(file2);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }else if (requs==3){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file3 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzz") + "3.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file3);
                    }else{
                        uri = Uri.fromFile(file3);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }else if (requs==4){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file4 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzf") + "4.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file4);
                    }else{
                        uri = Uri.fromFile(file4);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }else if (requs==5){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file5 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_scsfz") + "5.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file5);
                    }else{
                        uri = Uri.fromFile(file5);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }else if (requs==6){
                    Intent intent_shop = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    file6 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_yhkz") + "6.jpg");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT>19){
                        intent_shop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(mContext,"string","ImageProvider")), file6);
                    }else{
                        uri = Uri.fromFile(file6);
                    }
                    intent_shop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_shop, requs);
                }
            }else {
                // On denial no file is assigned in this callback and no camera starts.
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==3){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 回调方法 申请权限成功时回调的方法
                Toast.makeText(this, "相机已获得授权！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "相机未获得授权！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Captures that do not return RESULT_OK fall through every branch and change nothing. A
        // fileN already set by createPw stays set, though.
        super.onActivityResult(requestCode, resultCode, data);
        // The constant equals slot 1's request code, so this branch serves slot 1.
        if (requestCode== TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // fileN is null only if this activity instance never assigned it, for example after
            // being recreated; the path is then rebuilt the same way as in createPw. createNewFile
            // returns false when the file already exists, and then the slot gets a description
            // other than "is" and a save-failure toast.
            if (file1 == null) {
                file1 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_yyzz") + "1.jpg");
                try {
                    if (file1.createNewFile()) {
                        String captureFile = file1.getAbsolutePath().toString();
                        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
                        // getBitmap decodes the file scaled to the view's current width and
                        // height, which are zero if the view has not been laid out.
                        bitmap1 = ReadImgToBinary2.getBitmap(captureFile,yyzz.getWidth(),yyzz.getHeight());
                        yyzz.setImageBitmap(bitmap1);
                        yyzz.setContentDescription("is");
                    } else {
                        yyzz.setContentDescription("z");
                        Toast.makeText(this,"保存失败！请重新拍照",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // This is the normal path: the camera has written the file assigned in createPw,
                // so it is decoded directly and the slot is marked captured.
                bitmap1 = ReadImgToBinary2.getBitmap(file1.getAbsolutePath().toString(),yyzz.getWidth(),yyzz.getHeight());
                yyzz.setImageBitmap(bitmap1);
                yyzz.setContentDescription("is");
            }
        }else if (requestCode==2&& resultCode == RESULT_OK) {
            // Slot 2 follows the same null-file handling as slot 1.
            if (file2 == null) {
                file2 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_jycjz") + "2.jpg");
                try {
                    if (file2.createNewFile()){
                        bitmap2 = ReadImgToBinary2.getBitmap(file2.getAbsolutePath().toString(),jycjz.getWidth(),jycjz.getHeight());
                        jycjz.setImageBitmap(bitmap2);
                        jycjz.setContentDescription("is");
                    }else{
                        jycjz.setContentDescription("f");
                        Toast.makeText(this,"保存失败！请重新拍照",Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                bitmap2 = ReadImgToBinary2.getBitmap(file2.getAbsolutePath().toString(),jycjz.getWidth(),jycjz.getHeight());
                jycjz.setImageBitmap(bitmap2);
                jycjz.setContentDescription("is");
            }
        }else if (requestCode==3&& resultCode == RESULT_OK) {
            // Slot 3 follows the same null-file handling as slot 1.
            if (file3 == null) {
                file3 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzz") + "3.jpg");
                try {
                    if (file3.createNewFile()) {
                        bitmap3 = ReadImgToBinary2.getBitmap(file3.getAbsolutePath().toString(), sfzz.getWidth(), sfzz.getHeight());
                        sfzz.setImageBitmap(bitmap3);
                        sfzz.setContentDescription("is");
                    } else {
                        sfzz.setContentDescription("n");
                        Toast.makeText(this, "保存失败！请重新拍照", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                bitmap3 = ReadImgToBinary2.getBitmap(file3.getAbsolutePath().toString(),sfzz.getWidth(),sfzz.getHeight());
                sfzz.setImageBitmap(bitmap3);
                sfzz.setContentDescription("is");
            }
        }else if (requestCode==4&& resultCode == RESULT_OK) {
            // Slot 4 follows the same steps; here the description is set before the bitmap.
            if (file4 == null) {
                file4 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_sfzf") + "4.jpg");
                try {
                    if (file4.createNewFile()){
                        bitmap4 = ReadImgToBinary2.getBitmap(file4.getAbsolutePath().toString(),sfzf.getWidth(),sfzf.getHeight());
                        sfzf.setImageBitmap(bitmap4);
                        sfzf.setContentDescription("is");
                    }else{
                        sfzf.setContentDescription("y");
                        Toast.makeText(this,"保存失败！请重新拍照",Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                bitmap4 = ReadImgToBinary2.getBitmap(file4.getAbsolutePath().toString(),sfzf.getWidth(),sfzf.getHeight());
                sfzf.setContentDescription("is");
                sfzf.setImageBitmap(bitmap4);
            }
        }else if (requestCode==5&& resultCode == RESULT_OK) {
            // Slot 5 follows the same steps as slot 4.
            if (file5 == null) {
                file5 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_scsfz") + "5.jpg");
                try {
                    if (file5.createNewFile()){
                        bitmap5 = ReadImgToBinary2.getBitmap(file5.getAbsolutePath().toString(),scsfz.getWidth(),scsfz.getHeight());
                        scsfz.setImageBitmap(bitmap5);
                        scsfz.setContentDescription("is");
                    }else{
                        scsfz.setContentDescription("y");
                        Toast.makeText(this,"保存失败！请重新拍照",Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                bitmap5 = ReadImgToBinary2.getBitmap(file5.getAbsolutePath().toString(),scsfz.getWidth(),scsfz.getHeight());
                scsfz.setContentDescription("is");
                scsfz.setImageBitmap(bitmap5);
            }
        }else if (requestCode==6&& resultCode == RESULT_OK) {
            // Slot 6 follows the same steps, and its normal path also prunes list.
            if (file6 == null) {
                file6 = new File(getExternalFilesDir(null), MResource.getIdByName(mContext,"drawable","tip_yhkz") + "6.jpg");
                try {
                    if (file6.createNewFile()){
                        bitmap6 = ReadImgToBinary2.getBitmap(file6.getAbsolutePath().toString(),yhkz.getWidth(),yhkz.getHeight());
                        yhkz.setImageBitmap(bitmap6);
                        yhkz.setContentDescription("is");
                    }else{
                        yhkz.setContentDescription("y");
                        Toast.makeText(this,"保存失败！请重新拍照",Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                bitmap6 = ReadImgToBinary2.getBitmap(file6.getAbsolutePath().toString(),yhkz.getWidth(),yhkz.getHeight());
                yhkz.setContentDescription("is");
                yhkz.setImageBitmap(bitmap6);
                // Only this slot prunes here. It removes list entries whose character before the
                // last four matches this request code, so an earlier reference for slot 6 drops
                // out before the new upload. Example: "x6.jpg" has length 6, so substring(1,2) is
                // "6". Entries shorter than five characters make substring throw.
                if (list!=null&&list.size()>0){
                    for (int i = 0;i < list.size(); i++){
                        String img = list.get(i);
                        if (img.substring(img.length()-5,img.length()-4).equals(requestCode+"")){
                            list.remove(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the whole window's alpha: 0.7 dims it under the popup or waiting overlay, and 1
     * restores it. It changes the live window attributes, so the latest call wins.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs after a failed upload chain. It strips every list entry whose slot digit belongs to a
     * slot that has a file in this instance, whether the entry came from the intent or from an
     * upload that succeeded. The next submit then re-uploads those slots without leaving
     * duplicates.
     */
    private void delete(){
        if (file6!=null){
            // The loop runs backwards so that remove(i) only shifts entries already checked, and
            // no entry is skipped.
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                // The slot digit is the character before the last four. Example: "abc3.jpg" has
                // length 8, so substring(3,4) is "3", and this pass leaves it alone because it
                // only matches "6".
                if (img.substring(img.length()-5,img.length()-4).equals(""+6)){
                    list.remove(i);
                }
            }
        }
        if (file5!=null){
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                if (img.substring(img.length()-5,img.length()-4).equals(""+5)){
                    list.remove(i);
                }
            }
        }
        if (file4!=null){
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                if (img.substring(img.length()-5,img.length()-4).equals(""+4)){
                    list.remove(i);
                }
            }
        }
        if (file3!=null){
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                if (img.substring(img.length()-5,img.length()-4).equals(""+3)){
                    list.remove(i);
                }
            }
        }
        if (file2!=null){
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                if (img.substring(img.length()-5,img.length()-4).equals(""+2)){
                    list.remove(i);
                }
            }
        }
        // Slot 1 is handled last. The order of these passes does not change the result, because
        // each pass matches a different digit.
        if (file1!=null){
            for (int i = list.size() - 1; i >= 0; i--){
                String img = list.get(i);
                if (img.substring(img.length()-5,img.length()-4).equals(""+1)){
                    list.remove(i);
                }
            }
        }
    }
}
