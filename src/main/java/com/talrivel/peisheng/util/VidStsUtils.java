/*
 * Fetches temporary access credentials from the course backend and packages them, with a video id
 * and title, as an AliyunVidSts source for the player. The signature is computed from
 * ParameterUtils' shared parameter map, and only the sign and timestamp are posted. The JSON reply
 * is parsed with Gson, and its key id, key secret and security token are copied into the result.
 */
package com.talrivel.peisheng.util;

import android.text.TextUtils;
import android.util.Log;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.google.gson.Gson;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.PlayInfoEntity;

import java.util.TreeMap;

/**
 * 工具方法 ：构造STSMode信息
 *
 */
public class VidStsUtils {

    public static final String TAG = "myVidStsUtils";

    /**
     * Returns null when the reply is empty, when it does not report success, or when any step
     * throws, so callers must check the result before playing.
     */
    public static AliyunVidSts getVidSts(String vid, String title) {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        try {
            String sign = ParameterUtils.getSign(paramsMap);
            // The timestamp posted is the one stored in the same map that getSign just used, so it
            // matches the signature.
            String timestamps = paramsMap.get(Constant.TIME_STAMP);
            String param = "&sign=" + sign + "&timestamps=" + timestamps;
            String str = HttpClientUtil.doPost(Address.HOST + "courseApi/api/course/ajax/getAliSTS", param);
            Log.d(TAG, param);
            if (!TextUtils.isEmpty(str)) {
                PlayInfoEntity playInfoEntity = new Gson().fromJson(str, PlayInfoEntity.class);
                if (playInfoEntity.isSuccess()) {
                    PlayInfoEntity.EntityBean securityTokenInfo =
                            playInfoEntity.getEntity().getSecurityTokenInfo();
                    AliyunVidSts aliyunVidSts = new AliyunVidSts();
                    aliyunVidSts.setVid(vid);
                    aliyunVidSts.setAcId(securityTokenInfo.getAccessKeyId());
                    aliyunVidSts.setAkSceret(securityTokenInfo.getAccessKeySecret());
                    aliyunVidSts.setSecurityToken(securityTokenInfo.getSecurityToken());
                    aliyunVidSts.setTitle(title);
                    VcPlayerLog.e("lala2","accessKeyId = "+ securityTokenInfo.getAccessKeyId());
                    return aliyunVidSts;
                }
            }
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e = " + e.getMessage());
        }
        return null;
    }
}
