/*
 * Exercises each person job from its own screen under Robolectric, using PersonTestBase's steps
 * and the backend that call reaches. Tests log in, drive the screen, and then check both what the
 * screens show and what the backend returns. Pictures come in through choosePhoto, which plays the
 * gallery pick with the PNG bytes, so upload paths run without a camera. Sharing is checked
 * against the ShareSDK platform record once a package for the client is installed.
 */
package com.quatemex.app.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.MyInfoReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.MainActivity;
import com.quatemex.app.view.custompopwin.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.quatemex.app.ui.growland.LandSupport.rent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each person job from its own screen, against the stubs/ backend. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest extends PersonTestBase {

    @Test
    public void myPageAsksToLogInThenOpensItsScreens() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        assertEquals("点击登录", name.getText().toString());
        row(main, R.id.mtv_setting, 1);
        // Logged out, the page shows the login prompt and a settings row leads to LoginActivity.
        assertEquals("LoginActivity", nextName(main));

        LoginUserReturn.BaseLoginUser user = login();
        // The page updates its name only when the login event is raised, so the test raises it
        // after logging in.
        NotifyCenterHelper.getInstance().notifyLoginSuccess();
        TestServer.waitFor(() -> name.getText().toString().equals(user.getUsername()));
        // Each pair is a list id and a row index, and the screens they open must match the names
        // below in the same order: e.g. {mtv_setting, 1} opens PersonCertificationActivity.
        int[][] rows = {{R.id.mtv_business, 0}, {R.id.mtv_setting, 0}, {R.id.mtv_setting, 1}, {R.id.mtv_feedback, 0}, {R.id.mtv_feedback, 2}};
        // Names are joined with a trailing space, hence the space at the end of the expected
        // string.
        String opened = "";
        for (int[] r : rows) {
            row(main, r[0], r[1]);
            opened += nextName(main) + " ";
        }
        assertEquals("PersonProfileActivity SystemSettingActivity PersonCertificationActivity PersonAboutusActivity PersonFeedbackActivity ", opened);
    }

    @Test
    public void mySummaryListsMyCirclesAndPlotsAndOpensThem() throws Exception {
        LoginUserReturn.BaseLoginUser user = login();
        // One circle and two unpaid plots on lands 1 and 2 are made directly on the backend, so
        // the summary has something to list.
        call("createGroup", "user_id", user.getUser_id(), "group_name", "晨跑团", "thumb", PNG);
        rent(user, "1", 0);
        rent(user, "2", 0);
        UserDetailActivity detail = open(UserDetailActivity.class, null);

        detail.findViewById(R.id.user_circle_record).performClick();
        ListView circles = (ListView) detail.findViewById(R.id.lv_my_usercircle);
        TestServer.waitFor(() -> circles.getCount() == 1);
        circles.performItemClick(null, 0, 0);
        assertEquals("3", nextIntent(detail).getStringExtra("type"));

        detail.findViewById(R.id.grow_land_record).performClick();
        ListView lands = (ListView) detail.findViewById(R.id.lv_userland);
        // Waits on child views, not adapter count, so both rows are laid out before their
        // positions are read.
        TestServer.waitFor(() -> lands.getChildCount() == 2);
        // The bottom of the second row reaching the list's height shows the list is sized to hold
        // both plots without clipping.
        assertEquals("both plots shown whole", lands.getHeight(), lands.getChildAt(1).getBottom());
        lands.performItemClick(null, 0, 0);
        assertEquals("阳光农场", ((MyInfoReturn.Area) nextIntent(detail).getSerializableExtra("area")).getLand_name());

        detail.findViewById(R.id.avatar).performClick();
        assertEquals("MainActivity", nextName(detail));
    }

    @Test
    public void editMyProfileAndSave() throws Exception {
        LoginUserReturn.BaseLoginUser user = login();
        // Main and summary are opened before editing so the test can see both take the new name
        // after saving.
        MainActivity main = open(MainActivity.class, null);
        UserDetailActivity summary = open(UserDetailActivity.class, null);
        PersonProfileActivity profile = openProfile();
        edit(profile, R.id.mtv_base_profile, 1, "王小明");
        row(profile, R.id.mtv_base_profile, 2);
        row(next(profile), R.id.mtv_text_list, 1);
        edit(profile, R.id.mtv_extra_profile, 1, "科技园1号");

        row(profile, R.id.mtv_base_profile, 3);
        Dialog date = ShadowDialog.getLatestDialog();
        // Wheel indexes 90, 4 and 19 must give 1990-05-20 in the saved info, so the month and day
        // wheels count from 0 (4 is May, 19 is the 20th) and year index 90 is 1990.
        int[][] wheels = {{R.id.wv_year, 90}, {R.id.wv_month, 4}, {R.id.wv_day, 19}};
        for (int[] w : wheels) {
            ((WheelView) date.findViewById(w[0])).setCurrentItem(w[1]);
        }
        date.findViewById(R.id.btn_date_sure).performClick();

        row(profile, R.id.mtv_extra_profile, 0);
        Activity city = next(profile);
        // Each level of the region is picked on the next screen the previous one opens: province,
        // then city, then district.
        pickRegion(city, "广东省");
        pickRegion(city = next(city), "深圳市");
        pickRegion(next(city), "南山区");
        TestServer.waitFor(() -> sub(profile, R.id.mtv_extra_profile, 0).equals("广东省 深圳市 南山区"));
        // The row shows all three levels joined by spaces, while the preference keeps only the
        // district.
        assertEquals("南山区", new SharedPreferencePersonUtil(profile).getPersonArea());

        titleRight(profile);
        TestServer.waitFor(profile::isFinishing);
        assertEquals("王小明", text(main, R.id.tv_name));
        assertEquals("王小明", text(summary, R.id.tv_name));
        String info = call("baseGetUserInfo", "user_id", user.getUser_id()).toString();
        for (String s : new String[]{"王小明", "女", "1990-05-20", "广东省", "深圳市", "科技园1号"}) {
            assertTrue(s + " in " + info, info.contains(s));
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndShownFromItsUrl() throws Exception {
        login();
        PersonProfileActivity profile = openProfile();
        row(profile, R.id.mtv_base_profile, 0);
        choosePhoto(profile, "content://media/external/images/media/3");
        waitForToast("上传成功！");
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(profile);
        // The stored avatar becomes an http URL ending in .jpg once the upload answers, and the
        // profile row then shows that URL.
        TestServer.waitFor(() -> sp.getPersonUserAvatar().matches("http://.*\\.jpg"));
        TestServer.waitFor(() -> sub(profile, R.id.mtv_base_profile, 0).equals(sp.getPersonUserAvatar()));
    }

    @Test
    public void identityCertificationIsSubmittedWithTheCardPhoto() throws Exception {
        LoginUserReturn.BaseLoginUser user = login();
        PersonCertificationActivity cert = open(PersonCertificationActivity.class, null);
        edit(cert, R.id.mtv_certif_info, 0, "王小明");
        edit(cert, R.id.mtv_certif_info, 1, "11010519491231002X");
        row(cert, R.id.mtv_certif_other, 0);
        Activity city = next(cert);
        pickRegion(city, "浙江省");
        pickRegion(city = next(city), "杭州市");
        pickRegion(next(city), "西湖区");
        row(cert, R.id.mtv_certif_other, 1);
        // Row 5 of the text list is the pick expected to yield 本科 in the submitted info.
        row(next(cert), R.id.mtv_text_list, 5);
        cert.findViewById(R.id.iv_card).performClick();
        choosePhoto(cert, "content://media/external/images/media/7");
        // The card picture is only kept on choosing; the label says it goes up on submit.
        TestServer.waitFor(() -> text(cert, R.id.tv_auditing).equals("照片已选好，提交时上传"));

        cert.findViewById(R.id.tv_submit).performClick();
        TestServer.waitFor(cert::isFinishing);
        String info = call("baseIdentifiyInfo", "user_id", user.getUser_id()).toString();
        // After submitting, the backend holds the typed fields, the joined region, status 1 and a
        // .jpg picture.
        for (String s : new String[]{"王小明", "11010519491231002X", "浙江省 杭州市 西湖区", "本科", "\"status\":\"1\"", ".jpg"}) {
            assertTrue(s + " in " + info, info.contains(s));
        }
    }

    @Test
    public void aboutUsShowsTheServersTextAndTheVersionCheckAnswers() throws Exception {
        login();
        PersonAboutusActivity about = open(PersonAboutusActivity.class, null);
        TextView text = (TextView) about.findViewById(R.id.aboutus_htext);
        TestServer.waitFor(() -> text.getText().toString().contains("测试用服务器"));

        about.findViewById(R.id.btn_version_check).performClick();
        // The version check shows a progress dialog at once and hides it when the server has
        // answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestServer.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        login();
        PersonFeedbackActivity feedback = open(PersonFeedbackActivity.class, null);
        titleRight(feedback);
        // An empty feedback is refused with a toast and the screen stays open.
        assertEquals("请输入内容", toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_feedback, "希望增加更多农场");
        titleRight(feedback);
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareGoesToWechatOnceItIsInstalled() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        row(main, R.id.mtv_feedback, 1);
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        android.view.View cell = grid.getAdapter().getView(0, null, grid);
        // measure(0, 0) asks for the cell's natural size; the grid's set height must equal one
        // cell plus its list padding, so the share cells fit one row.
        cell.measure(0, 0);
        assertEquals("one row of three", cell.getMeasuredHeight() + grid.getListPaddingTop() + grid.getListPaddingBottom(), grid.getLayoutParams().height);
        // Position 1 is the cell the test expects to go to the chat client; with no such package
        // installed it only toasts.
        grid.performItemClick(null, 1, 1);
        assertEquals("未安装微信客户端", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under this name on the shadow package manager makes the client
        // check pass.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        grid.performItemClick(null, 1, 1);
        waitForToast("分享完成");
        // ShareSDK's platform keeps the parameters of the last share, so the title and web page
        // type can be read back.
        Platform.ShareParams shared = ShareSDK.getPlatform(main, Wechat.NAME).shared;
        assertEquals("Quatemex", shared.title);
        assertEquals(Platform.SHARE_WEBPAGE, shared.shareType);
    }

    /** Picks the picture at uri from the gallery through the open photo popup (the camera needs a media provider). */
    static void choosePhoto(Activity from, String uri) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_pic).performClick();
        Intent pick = nextIntent(from);
        // The activity the pick intent names is started in place of a real gallery.
        Activity add = open(pick);
        // Registers the decoded PNG under uri on that activity's content resolver, so reading the
        // picked uri returns the test picture.
        shadowOf(add.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(Base64.getDecoder().decode(PNG)));
        // Answers the intent this activity started with OK and the uri as data, which makes it
        // finish with its own result.
        shadowOf(add).receiveResult(nextIntent(add), Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        assertTrue(add.isFinishing());
        // Hands that result back to the calling screen as the answer to its pick intent,
        // completing the round trip.
        shadowOf(from).receiveResult(pick, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }
}
