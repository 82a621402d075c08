// Stand-in for the Baidu OCR UI's permission callback (com.baidu.ocr.ui.camera.PermissionCallback),
// which no registry serves.
package com.baidu.ocr.ui.camera;

public interface PermissionCallback {
    boolean onRequestPermission();
}
