/*
 * Stand-in for MobTech's ShareSDK platform name (vendor SDK, not served).
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
