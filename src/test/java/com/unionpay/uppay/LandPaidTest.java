/*
 * Runs the land pay job with PayActivity.result set to success. A new user rents a plot, taps it
 * and pays from the order screen. The test then checks the paid message and the plot's new status
 * at the backend.
 */
package com.unionpay.uppay;

import android.view.View;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.ui.growland.LandDetailActivity;
import com.quatemex.app.ui.growland.LandOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.lorvitro.library.entitys.LoginUserReturn;

import static com.quatemex.app.ui.growland.LandSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pay job with the payment plug-in's stand-in set to paid, which only a test (in its package) can do. */
@RunWith(RobolectricTestRunner.class)
public class LandPaidTest extends TestServer {

    @Before
    public void paid() {
        PayActivity.result = "success";
    }

    @After
    public void unpaid() {
        // PayActivity.result is static, so it is set back to fail for the tests that follow.
        PayActivity.result = "fail";
    }

    @Test
    public void continuePayingForMyPlotMakesItGrow() {
        LoginUserReturn.BaseLoginUser me = newUser();
        // rent returns the slot of the plot rented in land "2".
        int slot = rent(me, "2", 0);
        LandDetailActivity detail = openLand(me, "2");
        tap(tapPlot(detail, slot, R.id.ll_wantrend_null));
        LandOrderActivity order = next(detail, LandOrderActivity.class);
        // tv_plant_self turns visible once the order screen has loaded, and only then is pay
        // pressed.
        TestServer.waitFor(() -> order.findViewById(R.id.tv_plant_self).getVisibility() == View.VISIBLE);
        assertEquals("success", pay(order));
        assertEquals("支付成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestServer.waitFor(order::isFinishing);
        // The backend status of the paid plot is now the growing state.
        assertEquals("茁壮成长中", status(me, "2", slot));
    }
}
