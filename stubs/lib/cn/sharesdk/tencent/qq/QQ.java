/*
 * Stand-in for MobTech's ShareSDK platform name (vendor SDK, not served).
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
