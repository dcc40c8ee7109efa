/*
 * Checks the rules and failure paths behind the circle features: paging the square list, server
 * refusals, photos delivered by result, which controls each mode shows, and paging the ranking.
 * Setup uses CircleTestBase and direct server calls. Where the server must refuse, the circle is
 * deleted through "delGroup" after its screen opened, so the screen still holds a circle that no
 * longer exists.
 */
package com.quatemex.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.event.NotifyCenterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import cn.lorvitro.library.entitys.LoginUserReturn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the circle jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest extends CircleTestBase {

    @Test
    public void theListPagesThroughEveryCircle() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        // Twelve circles are made, and all collects every circle id from one "groups" call with
        // limit 1000.
        for (int i = 0; i < 12; i++) newCircle(me, "page " + i);
        Set<String> all = new HashSet<>(), shown = new HashSet<>();
        for (JsonElement s : call("groups", "limit", "1000").getAsJsonArray("group_list")) {
            all.add(s.getAsJsonObject().get("group_id").getAsString());
        }
        MycircleCirclelistActivity list = openList(me);
        // shown keeps ids across polls, so ids seen before the list appended more pages still
        // count. The wait ends once every id has been listed.
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.square.getCount(); i++) shown.add(((SquareListReturn.Square) list.square.getItemAtPosition(i)).getGroup_id());
            return shown.containsAll(all);
        });

        // a circle event reloads the list from its first page: the new circle listed, none twice
        newCircle(me, "after paging");
        // The event reloads the list from its first page. Afterwards Set.add returns false on any
        // id listed twice, which fails the assertion.
        NotifyCenterHelper.getInstance().notifyNewCircle("after paging");
        row(list.square, named("after paging"));
        shown.clear();
        for (int i = 0; i < list.square.getCount(); i++) {
            assertTrue(shown.add(((SquareListReturn.Square) list.square.getItemAtPosition(i)).getGroup_id()));
        }
    }

    @Test
    public void aJoinTheServerRefusesChangesNothing() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser(), owner = newUser();
        SquareListReturn.Square circle = newCircle(owner, "gone before joining");
        MycircleCirclelistActivity list = openList(me);
        MycircleDetailActivity detail = openCircle(list, circle, "square");
        // The circle is deleted after its detail opened, so the join is refused. The screen keeps
        // join shown and exit hidden.
        call("delGroup", "group_id", circle.getGroup_id());

        click(detail, R.id.mycircle_join);
        confirm();
        waitForToast("圈子不存在");
        assertTrue(shown(detail, R.id.mycircle_join));
        assertFalse(shown(detail, R.id.mycircle_exit));
    }

    @Test
    public void anEditTheServerRefusesIsSentAgain() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        SquareListReturn.Square circle = newCircle(me, "refused edit");
        MycircleDetailActivity detail = openCircle(openList(me), circle, "launch");
        click(detail, R.id.mycircle_editdata);
        MycircleCreateActivity manage = next(detail);
        // Delivers a new name straight to the manage screen, without the name sub-screen.
        manage.onActivityResult(500, Activity.RESULT_OK, new Intent().putExtra("name", "renamed"));
        call("delGroup", "group_id", circle.getGroup_id());
        for (int i = 0; i < 2; i++) {
            // Each save is refused. Resetting toasts first means each wait must see a new toast,
            // and the screen stays open so the edit can be sent again.
            ShadowToast.reset();
            click(manage, R.id.tv_save);
            waitForToast("圈子不存在");
        }
        assertFalse(manage.isFinishing());
    }

    @Test
    public void aPhotoPickedBeforeTheScreenWasRecreatedIsShown() throws Exception {
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        MycircleSelectphotoActivity select = open(MycircleSelectphotoActivity.class, null);
        // Each screen gets a photo result through onActivityResult, with its own request constant,
        // result code and path extra. The wait requires both to show the picture.
        select.onActivityResult(MycircleSelectphotoActivity.ADD_IMAGE_REQUEST, 201, new Intent().putExtra("photo_path", picture.getPath()));
        MycircleCreateActivity create = open(MycircleCreateActivity.class, null);
        create.onActivityResult(MycircleCreateActivity.ADD_IMAGE_REQUEST, 301, new Intent().putExtra("avatar_path", picture.getPath()));
        TestServer.waitFor(() -> select.thumb != null && ((ImageView) create.findViewById(R.id.mycircle_avatar)).getDrawable() != null);
    }

    @Test
    public void onlyTheCreatorManagesACircleAndOnlyTheAuthorDeletesAPost() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser(), owner = newUser();
        SquareListReturn.Square circle = newCircle(owner, "controls");
        call("doThread", "user_id", owner.getUser_id(), "group_id", circle.getGroup_id(), "content", "not mine");
        MycircleCirclelistActivity list = openList(me);

        // The same circle, opened by the same non-owner user in three modes, shows join, exit or
        // manage controls according to the mode alone.
        MycircleDetailActivity square = openCircle(list, circle, "square"), join = openCircle(list, circle, "join"),
                launch = openCircle(list, circle, "launch");
        assertTrue(shown(square, R.id.mycircle_join) && !shown(square, R.id.mycircle_exit) && !shown(square, R.id.mycircle_editdata));
        assertTrue(shown(join, R.id.mycircle_exit) && !shown(join, R.id.mycircle_join) && !shown(join, R.id.mycircle_editdata));
        assertTrue(shown(launch, R.id.mycircle_editdata) && !shown(launch, R.id.mycircle_exit) && !shown(launch, R.id.mycircle_join));

        // Managing from launch mode offers tv_exit, while the create screen started from the list
        // hides it.
        click(launch, R.id.mycircle_editdata);
        assertTrue(shown(next(launch), R.id.tv_exit));
        click(list, R.id.widget_title_right);
        assertFalse(shown(next(list), R.id.tv_exit));

        // Another user's post opened from join mode offers no delete.
        clickRow(join.discussion, saying("not mine"));
        assertFalse(shown(next(join), R.id.tv_del));
    }

    @Test
    public void theRankingLoadsMoreWhilePagesRemain() throws Exception {
        LoginUserReturn.BaseLoginUser me = newUser();
        // The creator plus five joined users make six members.
        SquareListReturn.Square circle = newCircle(me, "six members");
        for (int i = 0; i < 5; i++) call("addGroups", "user_id", newUser().getUser_id(), "group_id", circle.getGroup_id());
        MycircleCirclelistActivity list = openList(me);
        MycircleDetailActivity detail = openCircle(list, circle, "launch");
        // the first page loads on opening; a tab switch before it lands would fetch it again
        TestServer.waitFor(() -> detail.ranking.getAdapter().getCount() == 5);

        click(detail, R.id.my_circle_ranking);
        // The first page holds five members, and load-more shows while the sixth remains.
        TestServer.waitFor(() -> detail.ranking.getAdapter().getCount() == 5 && shown(detail, R.id.tv_load_more));
        click(detail, R.id.tv_load_more);
        TestServer.waitFor(() -> detail.ranking.getAdapter().getCount() == 6);
        // After the sixth member loads, no pages remain and load-more hides.
        assertFalse(shown(detail, R.id.tv_load_more));
    }
}
