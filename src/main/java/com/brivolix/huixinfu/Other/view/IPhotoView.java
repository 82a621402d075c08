package com.brivolix.huixinfu.Other.view;

/**
 * Replies of the certification photo uploads: one image (1009) and the list of paths (1047).
 */
public interface IPhotoView {
    void UpPhotoHead(String result);

    void UpPhoto(String result, int type);

    void UpPhotoPath(String result);
}
