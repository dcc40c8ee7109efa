/*
 * Drives the land screens under Robolectric against the backend that TestServer's call reaches,
 * and checks each job both on screen and in the plot data read back afterwards. LandSupport rents
 * plots at a chosen stage, opens a land through its row in the land list, finds the popup a grid
 * tap opens and plays the pay screen. setUp gives every test a new viewing user before any of this
 * runs.
 */
package com.quatemex.app.ui.growland;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.lorvitro.library.entitys.LoginUserReturn;

import static com.quatemex.app.ui.growland.LandSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The land jobs from their screens against the stubs/ backend, and the rules of the plot grid and the transfer price. */
@RunWith(RobolectricTestRunner.class)
public class LandTest extends TestServer {
    private LoginUserReturn.BaseLoginUser me;

    @Before
    public void setUp() {
        me = newUser();
    }

    /**
     * Reads which drawable resource the cell's avatar frame background was built from, so a plot's
     * state is checked by the mipmap id the grid adapter chose rather than by pixels.
     */
    private static int frame(View cell) {
        return shadowOf(cell.findViewById(R.id.fl_avatar).getBackground()).getCreatedFromResId();
    }

    @Test
    public void gridShowsEachPlotStateAndItsPopup() {
        LoginUserReturn.BaseLoginUser other = newUser();
        // Each rent call returns the slot it took on land 3, giving the viewer's unpaid plot and
        // two of the other user's. empty is the slot after a fourth, fresh user's rental: a fourth
        // rental at 7 makes empty 8, which the test expects no one to hold.
        int mine = rent(me, "3", 0), growing = rent(other, "3", 1), onSale = rent(other, "3", 2), empty = rent(newUser(), "3", 0) + 1;
        LandDetailActivity detail = openLand(me, "3");
        GridView grid = detail.findViewById(R.id.gridview);
        int[][] frames = {{mine, R.mipmap.red_}, {growing, R.mipmap.blue_}, {onSale, R.mipmap.yellow}, {empty, R.mipmap.gry}};
        // Slots count from 1 and adapter positions from 0, so slot 5 is read at position 4; a null
        // convertView makes the adapter build a fresh cell.
        for (int[] f : frames) assertEquals(f[1], frame(grid.getAdapter().getView(f[0] - 1, null, grid)));
        assertEquals("我要租地", text(tapPlot(detail, empty, R.id.area_rend)));
        assertEquals("继续支付", text(tapPlot(openLand(me, "3"), mine, R.id.area_rend)));
        // tapPlot returns only the view with the given id, so the popup's root is taken to reach
        // its other views; another user's growing plot shows that owner and hides ll_wantrend.
        View popup = tapPlot(openLand(me, "3"), growing, R.id.area_master).getRootView();
        assertEquals(other.getUsername(), text(popup.findViewById(R.id.area_master)));
        assertEquals(View.GONE, popup.findViewById(R.id.ll_wantrend).getVisibility());
    }

    @Test
    public void rentAnEmptyPlotAndPayAnswersUnpaid() {
        int slot = rent(newUser(), "2", 0) + 1;
        LandDetailActivity detail = openLand(me, "2");
        tap(tapPlot(detail, slot, R.id.ll_wantrend_null));
        LandPlantPlanActivity plan = next(detail, LandPlantPlanActivity.class);
        ListView plans = plan.findViewById(R.id.lv_plan);
        TestServer.waitFor(() -> plans.getAdapter().getCount() > 0);
        // Choosing to plant oneself opens a popup; popup waits for that new window, and its tv_yes
        // is tapped.
        tap(popup(() -> tap(plan.findViewById(R.id.rl_plant_self)), R.id.tv_yes));
        tap(plans.getAdapter().getView(0, null, plans).findViewById(R.id.iv_select_crops));
        assertTrue("the address editable again", plan.findViewById(R.id.tv_mode).isEnabled());
        tap(plan.findViewById(R.id.rl_field_picking));
        tap(plan.findViewById(R.id.iv_agree));
        // The plan's total is kept so the order screen can be checked to show the same amount once
        // it loads.
        String total = text(plan.findViewById(R.id.tv_total));
        tap(plan.findViewById(R.id.tv_ok));
        LandOrderActivity order = next(plan, LandOrderActivity.class);
        TestServer.waitFor(() -> text(order.findViewById(R.id.tv_total)).equals(total));
        // The pay screen answers fail, which the order reports in a dialog before closing; the
        // plot keeps the buying status that stage 0 of rent gave it.
        assertEquals("fail", pay(order));
        assertEquals("支付失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestServer.waitFor(order::isFinishing);
        assertEquals("购买中", status(me, "2", slot));
    }

    @Test
    public void transferMyGrowingPlotAtACheckedPrice() {
        int slot = rent(me, "1", 1);
        LandDetailActivity detail = openLand(me, "1");
        // Clicking ll_wantrend_null in the first popup opens a second window holding the price
        // field, and the outer popup waits for that second window.
        View popup = popup(() -> tapPlot(detail, slot, R.id.ll_wantrend_null).performClick(), R.id.et_cost).getRootView();
        EditText price = popup.findViewById(R.id.et_cost);
        tap(popup.findViewById(R.id.tv_submit));
        assertEquals("请输入您转让的价格", toast());
        price.setText("1a.5");
        tap(popup.findViewById(R.id.tv_submit));
        assertEquals("您输入的格式不正确，请重输", toast());
        // A malformed price is refused and cleared from the field, and the plot stays growing.
        assertEquals("", price.getText().toString());
        assertEquals("茁壮成长中", status(me, "1", slot));
        price.setText("12.5");
        tap(popup.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> status(me, "1", slot).equals("转让中"));
        // An accepted 12.5 moves the plot to the transfer status, and the backend stores the price
        // with two decimals as 12.50.
        assertEquals("12.50", area(me, "1", slot).get("transfer_amount").getAsString());
    }

    @Test
    public void buyANeighboursPlotOnSale() {
        int slot = rent(newUser(), "1", 2);
        LandDetailActivity detail = openLand(me, "1");
        tap(tapPlot(detail, slot, R.id.ll_wantrend));
        LandOrderActivity order = next(detail, LandOrderActivity.class);
        TestServer.waitFor(() -> text(order.findViewById(R.id.tv_total)).equals("88.00元"));
        assertEquals("fail", pay(order));

        // an order whose detail failed has nothing to pay
        LandOrderActivity none = open(LandOrderActivity.class, new Intent(detail, LandOrderActivity.class).putExtra("land_id", "1").putExtra("order_id", "0"));
        waitForToast("该地块还没有被租用");
        while (shadowOf(none).getNextStartedActivityForResult() != null) ; // the screens opened above
        tap(none.findViewById(R.id.tv_pay));
        assertNull(shadowOf(none).getNextStartedActivityForResult());
    }

    @Test
    public void neighbourPopupShowsTheOwnerAndAddsAFriend() {
        LoginUserReturn.BaseLoginUser other = newUser();
        // a 1x1 picture as the owner's avatar, unlike the 32x32 default that the viewer has
        call("baseUploadAvatar", "user_id", other.getUser_id(), "avatar", PNG);
        int slot = rent(other, "3", 1);
        View popup = tapPlot(openLand(me, "3"), slot, R.id.area_detail_avatar).getRootView();
        ImageView avatar = popup.findViewById(R.id.area_detail_avatar);
        TestServer.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 1);
        assertEquals("加TA好友", text(popup.findViewById(R.id.area_add_friend)));
        tap(popup.findViewById(R.id.area_add_friend));
        // Adding the owner turns the button to the friend label, and the viewer's plot data then
        // has iffriend 1.
        TestServer.waitFor(() -> text(popup.findViewById(R.id.area_add_friend)).equals("已是好友"));
        assertEquals(1, area(me, "3", slot).get("iffriend").getAsInt());
    }

    @Test
    public void aLandFromTheListWithItsPicturesAndNews() {
        LandDetailActivity detail = openLand(me, "1");
        assertEquals("阳光农场", text(detail.findViewById(R.id.tv_land)));
        assertEquals(12, ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
        tap(detail.findViewById(R.id.tv_real_view));
        ListView pictures = next(detail, LandRealviewActivity.class).findViewById(R.id.lv_real_view);
        TestServer.waitFor(() -> pictures.getAdapter().getCount() == 3);
        assertEquals("春季播种", text(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.tv_title)));
        tap(detail.findViewById(R.id.tv_broadcast));
        ListView news = next(detail, LandBroadcastActivity.class).findViewById(R.id.lv_real_view);
        TestServer.waitFor(() -> news.getAdapter().getCount() == 2);
        assertEquals("稻米长势良好", text(news.getAdapter().getView(1, null, news).findViewById(R.id.tv_title)));
    }
}
