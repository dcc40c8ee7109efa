/*
 * Robolectric tests for the profile and certification screens. Each test starts logged out, and
 * most log in a freshly registered user against the test backend. The tests drive screens through
 * the base helpers: row clicks a table row, next takes the activity it started, titleRight presses
 * the title bar's right button and sub reads a row's subtitle. Local refusals are read at once
 * with toast(). Results that need a server round trip are polled with TestServer.waitFor until
 * they show on screen or at the backend.
 */
package com.quatemex.app.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.view.custompopwin.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import cn.lorvitro.library.dao.CustomRegionDao;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks, region levels, date rules and refusals the person jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PersonRulesTest extends PersonTestBase {

    @Test
    public void idNumberEditRejectsEmptyMalformedAndUnchangedInput() throws Exception {
        // login registers a new backend user and stores its login, so the certification screen has
        // someone to save to.
        login();
        PersonCertificationActivity cert = open(PersonCertificationActivity.class, null);
        // Row 1 of mtv_certif_info holds the ID number, as the wait below shows.
        row(cert, R.id.mtv_certif_info, 1);
        Activity edit = next(cert);
        EditText input = (EditText) edit.findViewById(R.id.et_type);
        // Three refused inputs: empty text, five digits, and eighteen characters ending in Y. Each
        // must toast its message and leave the edit screen open.
        for (String[] c : new String[][]{{"", "请输入内容"}, {"12345", "请输入正确的身份证号"}, {"11010519491231002Y", "请输入正确的身份证号"}}) {
            input.setText(c[0]);
            titleRight(edit);
            assertEquals(c[1], toast());
            assertFalse(edit.isFinishing());
        }
        // A fifteen-digit number passes, and the edit screen closes itself.
        input.setText("110105491231002");
        titleRight(edit);
        assertTrue(edit.isFinishing());
        // The row shows the new value only after the save comes back, so it is polled rather than
        // read at once.
        TestServer.waitFor(() -> sub(cert, R.id.mtv_certif_info, 1).equals("110105491231002"));

        // Reopening the saved row and confirming without typing gives the unchanged-content toast
        // instead of a save.
        row(cert, R.id.mtv_certif_info, 1);
        edit = next(cert);
        titleRight(edit);
        assertEquals("内容没有修改", toast());
    }

    @Test
    public void certificationWantsEveryFieldAndACardPhoto() throws Exception {
        login();
        PersonCertificationActivity cert = open(PersonCertificationActivity.class, null);
        settle(); // the saved certification (none yet) loads, or it would overwrite the fields typed below
        // Submitting with every field blank gives the incomplete-data toast.
        cert.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写完整的认证资料", toast());

        // Each pair is a field name and its value, sent as a profile change. The region value
        // carries its display text plus two codes after semicolons, and only the text appears on
        // screen.
        String[][] fields = {{"真实姓名", "王小明"}, {"身份证号", "110105491231002"}, {"籍贯", "浙江省 杭州市;330000;330100"}, {"学历", "本科"}};
        for (String[] f : fields) {
            NotifyCenterHelper.getInstance().notifyProfileChange(f[0], f[1]);
        }
        // Education is the last field sent, so its arrival in row 1 of mtv_certif_other is taken
        // as the sign that the others are in.
        TestServer.waitFor(() -> sub(cert, R.id.mtv_certif_other, 1).equals("本科"));
        assertEquals("浙江省 杭州市", sub(cert, R.id.mtv_certif_other, 0));
        cert.findViewById(R.id.tv_submit).performClick();
        // With every field filled, the card photo is what is still refused, and the screen stays
        // open.
        assertEquals("请上传身份证照片", toast());
        assertFalse(cert.isFinishing());

        // a photo picked while its screen was recreated comes to a screen with no picker popup
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected, so reflection opens it. Any exception it throws reaches
        // the test wrapped in InvocationTargetException and fails it.
        result.setAccessible(true);
        // Result code 201 with photo_path goes to the certification screen, and 301 with
        // avatar_path goes to the profile. Each is a freshly opened screen that never showed its
        // picker.
        result.invoke(open(PersonCertificationActivity.class, null), 0, 201, new Intent().putExtra("photo_path", "/no/photo.png"));
        result.invoke(openProfile(), 0, 301, new Intent().putExtra("avatar_path", "/no/photo.png"));
    }

    @Test
    public void cityWithoutDistrictsIsSavedAtTheSecondLevel() throws Exception {
        LoginUserReturn.BaseLoginUser user = login();
        PersonProfileActivity profile = openProfile();
        // Row 0 of mtv_extra_profile opens the province list.
        row(profile, R.id.mtv_extra_profile, 0);
        Activity city = next(profile);
        pickRegion(city, "广东省");
        ((ListView) city.findViewById(R.id.lv_regions)).performItemClick(null, 0, 0); // the spacer header picks nothing
        Activity cities = next(city);
        // Picking this city starts a district screen. That screen must close on its own and leave
        // the two-level region saved.
        pickRegion(cities, "东莞市");
        Activity districts = next(cities);
        TestServer.waitFor(() -> sub(profile, R.id.mtv_extra_profile, 0).equals("广东省 东莞市"));
        assertTrue(districts.isFinishing());
        // The backend's copy of the user now carries the city name.
        assertTrue(call("baseGetUserInfo", "user_id", user.getUser_id()).toString().contains("\"city\":\"东莞市\""));
        assertEquals(3, CustomRegionDao.getInstance().getAllDataById(440000).size());
    }

    @Test
    public void regionRowOpensTheRegionsWhenTheProfileDidNotCome() throws Exception {
        // The backend does not know this user id, so the profile load fails with the
        // user-not-found toast. The region row must still open SelectCityActivity.
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).setPersonUserId("999999999");
        PersonProfileActivity profile = open(PersonProfileActivity.class, null);
        waitForToast("用户不存在");
        row(profile, R.id.mtv_extra_profile, 0);
        assertEquals("SelectCityActivity", nextName(profile));
    }

    @Test
    public void birthdayDialogKeepsTheDayWithinTheMonth() throws Exception {
        LoginUserReturn.BaseLoginUser user = login();
        // The birthday is set at the backend before the profile opens, so the date dialog starts
        // on the leap day.
        call("basemodify", "user_id", user.getUser_id(), "birthday", "2000-02-29");
        PersonProfileActivity profile = openProfile();
        TestServer.waitFor(() -> sub(profile, R.id.mtv_base_profile, 3).equals("2000-02-29"));
        row(profile, R.id.mtv_base_profile, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView day = (WheelView) dialog.findViewById(R.id.wv_day);
        // The day wheel counts from zero, so the 29th is item 28.
        assertEquals(28, day.getCurrentItem());
        ((WheelView) dialog.findViewById(R.id.wv_year)).setCurrentItem(101);
        assertEquals(27, day.getCurrentItem());
        dialog.findViewById(R.id.btn_date_sure).performClick();
        assertEquals("2001-02-28", sub(profile, R.id.mtv_base_profile, 3));
    }

    @Test
    public void refusedAvatarUploadLeavesTheStoredAvatar() throws Exception {
        login();
        PersonProfileActivity profile = openProfile();
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(profile);
        String avatar = sp.getPersonUserAvatar();
        // Switching to an unknown user id makes the backend refuse the upload.
        sp.setPersonUserId("999999999");
        row(profile, R.id.mtv_base_profile, 0);
        PersonJobsTest.choosePhoto(profile, "content://media/external/images/media/5");
        waitForToast("用户不存在");
        // After the refusal, the stored avatar is unchanged.
        assertEquals(avatar, sp.getPersonUserAvatar());
    }
}
