// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone), which no registry serves:
// its name; the platform itself is not installed here.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
