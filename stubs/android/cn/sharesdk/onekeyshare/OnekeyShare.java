// Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare.OnekeyShare), which no
// registry serves: no sharing platform is installed here, so show() tells the user that nothing
// was shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void show(Context context) {
        Toast.makeText(context, "分享失败：未安装" + (platform == null ? "可分享的平台" : platform),
                Toast.LENGTH_SHORT).show();
    }
}
