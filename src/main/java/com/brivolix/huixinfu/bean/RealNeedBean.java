/*
 * Carries what the real-name screens collect: image names, their decoded bitmaps and files, plus
 * ID card and bank card text. It is a plain holder with getters and setters and no logic.
 */
package com.brivolix.huixinfu.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RealNeedBean implements Serializable {


    private static final long serialVersionUID = -7948209984459962698L;
    /**
     * mImagName, bitmaps and paths are three separate lists; nothing keeps their sizes or order in
     * step, so code reading them by a shared index must keep them aligned itself.
     */
    private ArrayList<String> mImagName;
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<File> paths;
    private String idName;//身份证姓名
    private String idAdress;//身份证地址
    private String idNo;//身份证号码
    /**
     * Free text; no date format is enforced.
     */
    private String idTime;//身份证日期
    private String idBanLiPlace;//身份证办证地址
    private String cardName;//银行卡姓名
    private String cardNo;//银行卡号

    /**
     * Leaves every field null, so each getter returns null until its setter or the full
     * constructor fills it.
     */
    public RealNeedBean() {
    }

    /**
     * Stores the three lists by reference rather than copying them, so the caller and this bean
     * share the same list objects.
     */
    public RealNeedBean(ArrayList<String> mImagName, ArrayList<Bitmap> bitmaps, ArrayList<File> paths, String idName, String idAdress, String idNo, String idTime, String idBanLiPlace, String cardName, String cardNo) {
        this.mImagName = mImagName;
        this.bitmaps = bitmaps;
        this.paths = paths;
        this.idName = idName;
        this.idAdress = idAdress;
        this.idNo = idNo;
        this.idTime = idTime;
        this.idBanLiPlace = idBanLiPlace;
        this.cardName = cardName;
        this.cardNo = cardNo;
    }

    /**
     * Returns the stored list itself; adding or removing through it changes this bean's contents.
     */
    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public ArrayList<File> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<File> paths) {
        this.paths = paths;
    }

    public ArrayList<String> getmImagName() {
        return mImagName;
    }

    public void setmImagName(ArrayList<String> mImagName) {
        this.mImagName = mImagName;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdAdress() {
        return idAdress;
    }

    public void setIdAdress(String idAdress) {
        this.idAdress = idAdress;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdTime() {
        return idTime;
    }

    public void setIdTime(String idTime) {
        this.idTime = idTime;
    }

    public String getIdBanLiPlace() {
        return idBanLiPlace;
    }

    public void setIdBanLiPlace(String idBanLiPlace) {
        this.idBanLiPlace = idBanLiPlace;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
