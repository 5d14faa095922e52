/*
 * Stand-in for MobTech's ShareSDK platform name (vendor SDK, not served).
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
