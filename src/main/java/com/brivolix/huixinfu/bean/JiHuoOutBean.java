/*
 * One activation record with name, phone number, time added and head image. It is Parcelable so it
 * can move between Android components. writeToParcel and CREATOR must stay in step: both handle
 * the same four strings in the same order, because a Parcel carries values by position, not by
 * name.
 */
package com.brivolix.huixinfu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JiHuoOutBean implements Parcelable {


    /**
     * Name :
     * PhoneNumber :
     * AddTime : 2016-12-01 15:35:44
     * HeadImage :
     */

    private String Name;
    private String PhoneNumber;
    private String AddTime;
    private String HeadImage;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(PhoneNumber);
        dest.writeString(AddTime);
        dest.writeString(HeadImage);
    }
    public static final Parcelable.Creator<JiHuoOutBean> CREATOR = new Creator<JiHuoOutBean>() {
        @Override
        public JiHuoOutBean createFromParcel(Parcel source) {
            // Relies on the implicit no-argument constructor, which exists only while the class
            // declares no other constructor. Adding one would mean declaring a no-argument
            // constructor explicitly.
            JiHuoOutBean bean = new JiHuoOutBean();
            bean.Name =source.readString();
            bean.PhoneNumber = source.readString();
            bean.AddTime = source.readString();
            bean.HeadImage = source.readString();
            return bean;
        }

        @Override
        public JiHuoOutBean[] newArray(int size) {
            return new JiHuoOutBean[size];
        }

    };
}
