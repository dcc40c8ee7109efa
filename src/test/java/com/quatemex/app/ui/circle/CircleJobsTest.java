/*
 * Runs each circle feature end to end from its own screen against the stub backend, using
 * CircleTestBase helpers for users, circles, rows and clicks. Data is set up through direct server
 * calls such as newCircle and call, then read back through the UI. A screen that a click starts is
 * taken with next(). A result from a screen started for a result is handed back with answer(),
 * because under Robolectric activity results must be delivered by hand. A circle detail opens in
 * one of three modes, "square", "join" or "launch", which mode() reads from the started intent's
 * "type" extra.
 */
package com.quatemex.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.PostListReturn;
import com.quatemex.app.entity.RankingListReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.ui.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.UiTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each circle job, run from its own screen against the stubs/ backend. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends CircleTestBase {

    /** The mode of the circle that from opened. */
    private static String mode(Activity from) {
        // Pops the next started intent, so each call reads the circle opened by the click just
        // before it.
        return shadowOf(from).getNextStartedActivity().getStringExtra("type");
    }

    /** Hands the result that sub set when it finished back to the screen that started it. */
    private static void answer(Activity to, Activity sub) {
        // The sub-screen must already have finished, so its result code and intent are set.
        assertTrue(sub.isFinishing());
        // Pairs the result with the intent that was started for a result, so the caller gets its
        // own request code back; this also takes that entry off the queue.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(sub).getResultCode(),
                shadowOf(sub).getResultIntent());
    }

    @Test
    public void browseAllCirclesAndMine() throws Exception {
        // One circle is made by me, and another is made by other and joined by me through
        // addGroups.
        LoginUserReturn.BaseLoginUser me = newUser(), other = newUser();
        newCircle(me, "browse mine");
        call("addGroups", "user_id", me.getUser_id(), "group_id", newCircle(other, "browse joined").getGroup_id());
        MycircleCirclelistActivity list = openList(me);

        clickRow(list.square, named("browse mine").and(s -> ((SquareListReturn.Square) s).getMy_group() == 1));
        assertEquals("launch", mode(list));
        clickRow(list.square, named("browse joined"));
        assertEquals("join", mode(list));

        click(list, R.id.tv_my_circle);
        clickRow(list.launch, named("browse mine"));
        assertEquals("launch", mode(list));
        clickRow(list.join, named("browse joined"));
        assertEquals("join", mode(list));
    }

    @Test
    public void createCircleWithNameSynopsisPictureAndAgreement() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        MycircleCirclelistActivity list = openList(me);
        // A detail is left open during creation, so the end of the test can check that saving the
        // new circle does not finish it.
        MycircleDetailActivity open = openCircle(list, newCircle(newUser(), "open while creating"), "square");
        click(list, R.id.widget_title_right);
        MycircleCreateActivity create = next(list);

        click(create, R.id.rl_name);
        MycircleCreateNameActivity name = next(create);
        type(name, R.id.cet_name, "created here");
        click(name, R.id.tv_save);
        // The name screen returns the typed name as its result, and create shows it.
        answer(create, name);
        click(create, R.id.ll_synopsis);
        MycircleCreateSynopsisActivity synopsis = next(create);
        type(synopsis, R.id.editText, "a synopsis");
        click(synopsis, R.id.tv_save);
        answer(create, synopsis);

        click(create, R.id.tv_agreement);
        WebviewActivity agreement = next(create);
        assertEquals("协议内容", text(agreement, R.id.widget_title));
        // The agreement is loaded into the WebView as data that contains "圈子协议".
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("圈子协议"));

        click(create, R.id.rl_avatar);
        // The avatar row opens a popup, and its picture item starts a picker for a result. The
        // test answers it with result code 301 and an "avatar_path" extra pointing to a temp file
        // holding the test PNG.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_pic).performClick();
        File picture = File.createTempFile("circle", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 301,
                new Intent().putExtra("avatar_path", picture.getPath()));
        // The avatar is decoded later, so the test waits for the ImageView to get a drawable.
        TestServer.waitFor(() -> ((ImageView) create.findViewById(R.id.mycircle_avatar)).getDrawable() != null);

        click(create, R.id.tv_save);
        TestServer.waitFor(create::isFinishing);
        // row looks up the new circle in my launch list.
        row(list.launch, named("created here"));
        assertFalse(open.isFinishing());
    }

    @Test
    public void openCircleWithPostsAndRanking() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        // The post and 4321 steps are added directly, so the detail and its ranking have data to
        // show.
        String circle = newCircle(me, "open me").getGroup_id();
        call("doThread", "user_id", me.getUser_id(), "group_id", circle, "content", "first post");
        call("addSteps", "user_id", me.getUser_id(), "steps", "4321");
        MycircleCirclelistActivity list = openList(me);
        clickRow(list.square, named("open me"));
        MycircleDetailActivity detail = next(list);

        TestServer.waitFor(() -> text(detail, R.id.mycircle_name).equals("open me"));
        // The only member is the creator.
        assertEquals("1人", text(detail, R.id.mycircle_pernum));
        row(detail.discussion, saying("first post"));
        click(detail, R.id.my_circle_ranking);
        // The ranking tab replaces the discussion list.
        assertTrue(shown(detail, R.id.ll_ranking) && !shown(detail, R.id.lv_discussion));
        row(detail.ranking, r -> ((RankingListReturn.Rank) r).getSteps().equals("4321"));
    }

    @Test
    public void joinThenLeaveACircle() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        newCircle(newUser(), "join me");
        MycircleCirclelistActivity list = openList(me);
        clickRow(list.square, named("join me"));
        MycircleDetailActivity detail = next(list);

        click(detail, R.id.mycircle_join);
        // Joining asks for confirmation first. Afterwards the count reaches two, and exit replaces
        // join.
        confirm();
        TestServer.waitFor(() -> text(detail, R.id.mycircle_pernum).equals("2人"));
        assertTrue(shown(detail, R.id.mycircle_exit) && !shown(detail, R.id.mycircle_join));

        click(detail, R.id.mycircle_exit);
        confirm();
        // Leaving finishes the detail, and the square row then shows join_group 0.
        TestServer.waitFor(detail::isFinishing);
        row(list.square, named("join me").and(s -> ((SquareListReturn.Square) s).getJoin_group() == 0));
    }

    @Test
    public void editThenDissolveMyCircle() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        MycircleCirclelistActivity list = openList(me);
        MycircleDetailActivity detail = openCircle(list, newCircle(me, "edit me"), "launch");

        click(detail, R.id.mycircle_editdata);
        // In launch mode, edit opens the create screen as a manage screen filled with the circle's
        // data.
        MycircleCreateActivity manage = next(detail);
        assertEquals("edit me", text(manage, R.id.circle_name));
        click(manage, R.id.rl_name);
        MycircleCreateNameActivity name = next(manage);
        type(name, R.id.cet_name, "edited");
        click(name, R.id.tv_save);
        answer(manage, name);
        click(manage, R.id.tv_save);
        TestServer.waitFor(manage::isFinishing);
        // Handing the manage screen's result to the detail retitles it with the new name.
        answer(detail, manage);
        assertEquals("edited", text(detail, R.id.widget_title));

        click(detail, R.id.mycircle_editdata);
        MycircleCreateActivity dissolve = next(detail);
        // tv_exit on the manage screen dissolves the circle, which finishes both screens.
        click(dissolve, R.id.tv_exit);
        TestServer.waitFor(() -> dissolve.isFinishing() && detail.isFinishing());
    }

    @Test
    public void seeTheMembers() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser(), member = newUser();
        SquareListReturn.Square circle = newCircle(me, "members");
        call("addGroups", "user_id", member.getUser_id(), "group_id", circle.getGroup_id());
        MycircleCirclelistActivity list = openList(me);
        MycircleDetailActivity detail = openCircle(list, circle, "launch");
        // The count includes the creator and the one member.
        TestServer.waitFor(() -> text(detail, R.id.mycircle_pernum).equals("2人"));

        click(detail, R.id.mycircle_member);
        MycircleMemberActivity members = next(detail);
        row(members.lv_member, r -> ((RankingListReturn.Rank) r).getUsername().equals(member.getUsername()));
    }

    @Test
    public void postInACircle() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        MycircleCirclelistActivity list = openList(me);
        MycircleDetailActivity detail = openCircle(list, newCircle(me, "post here"), "launch");

        click(detail, R.id.widget_title_right);
        MycirclePostActivity post = next(detail);
        type(post, R.id.editText, "hello circle");
        click(post, R.id.tv_save);
        TestServer.waitFor(post::isFinishing);
        row(detail.discussion, saying("hello circle"));
    }

    /** A circle of mine with a post of mine and then others newer ones, opened at its detail. */
    private static MycircleDetailActivity myPost(String content, int others) throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        SquareListReturn.Square circle = newCircle(me, content);
        call("doThread", "user_id", me.getUser_id(), "group_id", circle.getGroup_id(), "content", content);
        for (int i = 0; i < others; i++) call("doThread", "user_id", me.getUser_id(), "group_id", circle.getGroup_id(), "content", "newer " + i);
        return openCircle(openList(me), circle, "launch");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readPraiseAndReplyToAPost() throws Exception {
        // Twelve newer posts come first, so my post sits at index 12; the assertion message puts
        // that on the second page.
        MycircleDetailActivity detail = myPost("read me", 12);
        ListView posts = detail.discussion;
        int at = row(posts, saying("read me"));
        assertEquals("on page 2", 12, at);
        // The like is clicked on a freshly built row view from the adapter rather than on a
        // laid-out child.
        posts.getAdapter().getView(at, null, posts).findViewById(R.id.post_like).performClick();
        TestServer.waitFor(() -> ((PostListReturn.Post) posts.getAdapter().getItem(at)).getHave_praised().equals("yes"));
        // 12 newer posts plus mine make 13; a praise does not change the count.
        assertEquals(13, posts.getAdapter().getCount());
        clickItem(posts, at);
        MycirclePostDetailActivity read = next(detail);
        assertEquals("read me", text(read, R.id.textView));
        assertEquals("1", text(read, R.id.tv_zan_blue));
        // The grid of praisers fills in later. The test then checks that the one avatar is 36dp
        // high and fits inside the grid.
        TestServer.waitFor(() -> shown(read, R.id.ll_zan) && read.gvZan.getChildCount() == 1);
        assertEquals("avatar at its size", UiTools.Dp2Px(read, 36), read.gvZan.getChildAt(0).getHeight());
        assertTrue("avatar whole in the grid", read.gvZan.getChildAt(0).getBottom() <= read.gvZan.getHeight());

        // Tapping the blue count takes the praise back, so the grey count shows 0 and the grid
        // hides.
        click(read, R.id.tv_zan_blue);
        TestServer.waitFor(() -> shown(read, R.id.tv_zan_grey) && !shown(read, R.id.ll_zan));
        assertEquals("0", text(read, R.id.tv_zan_grey));

        type(read, R.id.cet_comment, "a reply");
        click(read, R.id.tv_reply);
        // Each reply is added to the comment list after it is sent.
        TestServer.waitFor(() -> read.lvComment.getAdapter().getCount() == 1);
        assertTrue(saying("a reply").test(read.lvComment.getAdapter().getItem(0)));
        type(read, R.id.cet_comment, "another reply");
        click(read, R.id.tv_reply);
        TestServer.waitFor(() -> read.lvComment.getAdapter().getCount() == 2);
        // settle lets layout run, so both replies are drawn before the children are counted.
        TestServer.settle();
        assertEquals("both replies drawn", 2, read.lvComment.getChildCount());
    }

    @Test
    public void deleteMyPost() throws Exception {
        MycircleDetailActivity detail = myPost("delete me", 0);
        clickRow(detail.discussion, saying("delete me"));
        MycirclePostDetailActivity read = next(detail);

        // The author sees delete. Deleting finishes the post screen and empties the discussion.
        assertTrue(shown(read, R.id.tv_del));
        click(read, R.id.tv_del);
        TestServer.waitFor(() -> read.isFinishing() && detail.discussion.getAdapter().getCount() == 0);
    }
}
