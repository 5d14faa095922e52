/*
 * Stand-in for MobTech's ShareSDK platform name (vendor SDK, not served).
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
