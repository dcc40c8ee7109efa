/*
 * Exercises the address manager and address form: adding an address through the form's checks,
 * editing it from its row, choosing it, and leaving the list without a tap. setUp makes a user
 * with newUser() and registers an observer on the "app_profile_modify" event; the observer records
 * the address each event carries in handedOn. close() removes that observer after each test, since
 * EventSubject is a shared instance. The tests assert on handedOn to see which address the manager
 * passes on.
 */
package com.quatemex.app.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.person.SelectCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.event.imple.EventSubject;

import static com.quatemex.app.ui.growland.LandSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses: adding one (the form's checks), editing it and choosing it, and what the list hands back. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends TestServer {
    /**
     * A fresh user for each test; its id is used in direct server calls.
     */
    private LoginUserReturn.BaseLoginUser me;
    /** The address the last "app_profile_modify" event handed on, as the order screens read it. */
    private AddressReturn.Address handedOn;
    /**
     * An event without a bundle leaves handedOn as it was. A bundle with no "address" entry sets
     * handedOn to null, because getSerializable returns null then.
     */
    private final EventSubject.EventObserver observer = info -> {
        if (info.getBundle() != null) handedOn = (AddressReturn.Address) info.getBundle().getSerializable("address");
    };

    @Before
    public void setUp() {
        me = newUser();
        EventSubject.getInstance().registerObserver("app_profile_modify", observer);
    }

    @After
    public void close() {
        EventSubject.getInstance().removeObserver(observer);
    }

    /**
     * An explicit intent for the screen class, built on the application context.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void addAnAddressAndChooseIt() {
        openIndex(me);
        AddressManagerActivity manager = open(AddressManagerActivity.class, intent(AddressManagerActivity.class));
        // A new user has no addresses, so the empty label shows once the load finishes.
        TestServer.waitFor(() -> manager.findViewById(R.id.tv_no_address).getVisibility() == View.VISIBLE);
        tap(manager.findViewById(R.id.ll_add));
        AddressActivity form = next(manager, AddressActivity.class);
        type(form, R.id.et_name, "张三");
        // Ten digits is too short, so the first save fails on the phone check.
        type(form, R.id.et_mobile, "1381234567");
        tap(form.findViewById(R.id.tv_city));
        assertEquals(SelectCityActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Stands in for the city picker's result through notifyProfileChange. The value holds the
        // display text before the first ';' and three codes after it, and the form shows only the
        // text part.
        NotifyCenterHelper.getInstance().notifyProfileChange("城市", "广东省 深圳市 南山区;440000;440300;440305");
        TestServer.waitFor(() -> text(form, R.id.tv_city).equals("广东省 深圳市 南山区"));
        type(form, R.id.et_address, "科技路1号");
        // A five-digit zip code is kept so that the second save, after the phone is corrected,
        // fails on the zip check. The two toasts show that the phone is checked before the zip
        // code.
        type(form, R.id.et_zip_code, "51800");
        tap(form.findViewById(R.id.widget_title_right));
        assertEquals("电话号码格式不正确", toast());
        type(form, R.id.et_mobile, "13812345678");
        tap(form.findViewById(R.id.widget_title_right));
        assertEquals("邮编格式错误", toast());
        type(form, R.id.et_zip_code, "518000");
        tap(form.findViewById(R.id.widget_title_right));
        // A valid save finishes the form, and the manager's list then gains the new row.
        TestServer.waitFor(form::isFinishing);
        ListView list = manager.findViewById(R.id.lv_address);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);

        // edited through its row, the list shows the change
        TestServer.waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_edit));
        AddressActivity edit = next(manager, AddressActivity.class);
        assertEquals("修改收货地址", text(edit, R.id.widget_title));
        // The edit form applies the same phone check as the add form.
        type(edit, R.id.et_mobile, "139");
        tap(edit.findViewById(R.id.widget_title_right));
        assertEquals("电话号码格式不正确", toast());
        type(edit, R.id.et_mobile, "13900001111");
        type(edit, R.id.et_address, "科技路2号");
        // Cleared, so the next check sees only the event sent by this saved edit.
        handedOn = null;
        tap(edit.findViewById(R.id.widget_title_right));
        TestServer.waitFor(() -> edit.isFinishing() && list.getChildCount() == 1 && text(list.getChildAt(0).findViewById(R.id.tv_mobile)).equals("13900001111"));
        assertEquals("the saved edit handed on", "13900001111 科技路2号", handedOn.getMobile() + " " + handedOn.getAddress());
        // The row joins area and street with no space between them.
        assertEquals("广东省 深圳市 南山区科技路2号", text(list.getChildAt(0).findViewById(R.id.tv_address)));

        // Choosing row 0 and then leaving through the title button hands on the full address:
        // name, area and street, and zip code.
        clickItem(list, 0);
        handedOn = null;
        tap(manager.findViewById(R.id.widget_title_left));
        TestServer.waitFor(() -> handedOn != null);
        assertEquals("张三 广东省 深圳市 南山区科技路2号 518000", handedOn.getName() + " " + handedOn.getArea() + handedOn.getAddress() + " " + handedOn.getZip_code());
    }

    @Test
    public void leftWithoutATapHandsOnThePreselectedAddress() {
        openIndex(me);
        AddressManagerActivity none = open(AddressManagerActivity.class, intent(AddressManagerActivity.class));
        TestServer.waitFor(() -> none.findViewById(R.id.tv_no_address).getVisibility() == View.VISIBLE);
        // With no addresses, leaving hands nothing on, so handedOn stays null.
        none.onBackPressed();
        assertNull("no address to hand on", handedOn);
        String[] ids = new String[2];
        // Two addresses are made through the server directly, neither of them default, and the
        // returned ids are kept.
        for (int i = 0; i < 2; i++) {
            ids[i] = call("addAddress", "user_id", me.getUser_id(), "name", "收件人" + i, "mobile", "1380000000" + i, "area", "北京",
                    "address", "长安街" + i + "号", "zip_code", "100000", "default", "0").get("address_id").getAsString();
        }
        openIndex(me);
        // The "id" extra preselects the second address; going back without a tap hands that one
        // on.
        AddressManagerActivity manager = open(AddressManagerActivity.class, intent(AddressManagerActivity.class).putExtra("id", ids[1]));
        ListView list = manager.findViewById(R.id.lv_address);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        manager.onBackPressed();
        TestServer.waitFor(() -> handedOn != null);
        assertEquals(ids[1], handedOn.getAddress_id());
    }
}
