/*
 * Checks card activation through CouponModel against the backend's seeded cards. The activate
 * helper rebuilds the signed parameter map for each call and passes it to activationCard, then
 * blocks until the asynchronous answer is set. The single test runs four activations in a fixed
 * order, so each call sees the card state left by the one before it.
 */
package com.talrivel.peisheng;

import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.CouponEntity;
import com.talrivel.peisheng.model.CouponModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponModelTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private CouponEntity activate(String card, String password) {
        // Parameters are reset and put again on every call, and the map read next also carries a
        // time stamp that is passed on separately from the signature computed over the whole map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("cardCode", card);
        ParameterUtils.putParams("cardPassword", password);
        ParameterUtils.putParams("userName", "newbie");
        ParameterUtils.putParams("userId", "2");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        AtomicReference<CouponEntity> answer = new AtomicReference<>();
        new CouponModel().activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                card, password, "newbie", "2").subscribe(answer::set);
        // subscribe only stores the answer, which arrives asynchronously, so the helper waits
        // until the reference is set before it returns.
        Backend.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void redeemsASeededCardOnceAndRefusesAWrongPassword() {
        CouponEntity wrong = activate("GC2002", "0000");
        assertFalse(wrong.isSuccess());
        assertEquals("卡号或密码错误", wrong.getMessage());
        // Order matters here: the right password succeeds once, and the identical call that
        // follows gets the already-activated message because the backend keeps the card's state
        // between calls; an unknown card number gets its own message.
        assertTrue(activate("GC2002", "6666").isSuccess());
        assertEquals("该卡已被激活", activate("GC2002", "6666").getMessage());
        assertEquals("卡号不存在", activate("NOPE", "6666").getMessage());
    }
}
