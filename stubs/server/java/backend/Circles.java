// Stands in for the app's backend, which can't be had: circles with members, posts, replies and
// praises, friends, steps and rankings.
package backend;

import backend.Backend.Action;
import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Group;
import backend.Store.Post;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Accounts.ok;
import static backend.Backend.o;
import static backend.Store.group;
import static backend.Store.groups;
import static backend.Store.me;
import static backend.Store.post;
import static backend.Store.posts;
import static backend.Store.user;
import static backend.Store.users;

final class Circles {
    private Circles() {}

    static void register(Map<String, Action> m) {
        m.put("groups", Circles::groups);
        m.put("myGroups", Circles::myGroups);
        m.put("groupDetail", r -> o("group_detail", square(group(r.need("group_id")), r, viewer(r))));
        m.put("groupMembers", Circles::ranking);
        m.put("groupRank", Circles::ranking);
        m.put("addGroups", Circles::join);
        m.put("outGroup", Circles::leave);
        m.put("createGroup", Circles::create);
        m.put("modifyGroup", Circles::modify);
        m.put("delGroup", Circles::dissolve);
        m.put("delUser", Circles::removeMember);
        m.put("groupComment", Circles::postList);
        m.put("doThread", Circles::doThread);
        m.put("threadDetail", Circles::threadDetail);
        m.put("doPraise", Circles::praise);
        m.put("delThread", Circles::delThread);
        m.put("friend", Circles::friend);
        m.put("friendList", Circles::friendList);
        m.put("addSteps", Circles::addSteps);
        m.put("sportList", Circles::sport);
        m.put("mySports", Circles::sport);
    }

    /** user_id of a screen that also works logged out: "" or a known user. */
    static String viewer(Req r) {
        String id = r.str("user_id");
        return id.isEmpty() ? "" : user(id).id;
    }

    /** A circle as the app's Square, with my_group / join_group relative to the viewer. */
    static Map<String, Object> square(Group g, Req r, String viewer) {
        boolean mine = g.owner.equals(viewer);
        return o("group_id", g.id, "group_name", g.name, "intro", g.intro, "thumb", r.url(g.thumb), "group_img", r.url(g.thumb),
                "group_members", String.valueOf(g.members.size()), "username", users.get(g.owner).name, "created", g.created,
                "my_group", mine ? 1 : 0, "join_group", !mine && g.members.contains(viewer) ? 1 : 0);
    }

    /** Circles the user created (created = true) or joined without creating, newest first. */
    static List<Map<String, Object>> circlesOf(String user, boolean created, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (created ? g.owner.equals(user) : !g.owner.equals(user) && g.members.contains(user)) out.add(0, square(g, r, user));
        }
        return out;
    }

    /** All circles, newest first, a page at a time. */
    private static Object groups(Req r) {
        String viewer = viewer(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Group g : groups.values()) all.add(0, square(g, r, viewer));
        return o("total_pages", r.pages(all.size()), "group_list", r.page(all));
    }

    /** Both lists carry the user's rank by today's steps among the circle's members. */
    private static Object myGroups(Req r) {
        String viewer = viewer(r);
        List<Map<String, Object>> mine = circlesOf(viewer, true, r), joined = circlesOf(viewer, false, r);
        for (List<Map<String, Object>> list : List.of(mine, joined)) {
            for (Map<String, Object> s : list) {
                s.put("rank", String.valueOf(ranked(group((String) s.get("group_id"))).indexOf(users.get(viewer)) + 1));
            }
        }
        return o("my_group", mine, "join_group", joined);
    }

    /** Members by today's steps, most first; equal counts keep the order of joining. */
    private static List<User> ranked(Group g) {
        List<User> out = new ArrayList<>();
        for (String id : g.members) out.add(users.get(id));
        out.sort(Comparator.comparingInt(u -> -Store.stepsToday(u)));
        return out;
    }

    /** groupRank and groupMembers: the ranked members, page by page, in both rank_list and member_list. */
    private static Object ranking(Req r) {
        List<User> all = ranked(group(r.need("group_id")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            User u = all.get(i);
            rows.add(o("rank", String.valueOf(i + 1), "user_id", u.id, "username", u.name, "avatar", r.url(u.avatar),
                    "steps", String.valueOf(Store.stepsToday(u))));
        }
        List<Map<String, Object>> page = r.page(rows);
        return o("total_pages", r.pages(rows.size()), "rank_list", page, "member_list", page);
    }

    private static Object join(Req r) {
        group(r.need("group_id")).members.add(me(r).id);
        return ok();
    }

    private static Object leave(Req r) {
        User u = me(r);
        Group g = group(r.need("group_id"));
        if (g.owner.equals(u.id)) throw new Fail("圈主不能退出圈子，可以解散圈子");
        if (!g.members.remove(u.id)) throw new Fail("你还没有加入该圈子");
        return ok();
    }

    private static Object create(Req r) {
        User u = me(r);
        Group g = new Group();
        g.name = r.need("group_name");
        g.intro = r.str("intro");
        g.thumb = Backend.saveImage(r.need("thumb"));
        g.id = Store.nextId("group");
        g.owner = u.id;
        g.created = Store.today();
        g.members.add(u.id);
        groups.put(g.id, g);
        return ok();
    }

    private static Group owned(Req r) {
        Group g = group(r.need("group_id"));
        if (!g.owner.equals(me(r).id)) throw new Fail("只有圈主可以管理圈子");
        return g;
    }

    private static Object modify(Req r) {
        Group g = owned(r);
        if (!r.str("group_name").isEmpty()) g.name = r.str("group_name");
        if (r.has("intro")) g.intro = r.str("intro");
        if (!r.str("thumb").isEmpty()) g.thumb = Backend.saveImage(r.str("thumb"));
        return ok();
    }

    /** Only group_id is sent; a user_id, when present, must be the owner's. */
    private static Object dissolve(Req r) {
        Group g = r.str("user_id").isEmpty() ? group(r.need("group_id")) : owned(r);
        groups.remove(g.id);
        posts.values().removeIf(p -> p.group.equals(g.id));
        return ok();
    }

    /** The owner (user_id) removes a member (member_id or del_user_id). */
    private static Object removeMember(Req r) {
        Group g = owned(r);
        String member = r.first("member_id", "del_user_id");
        if (member.isEmpty()) throw new Fail("缺少参数: member_id");
        if (member.equals(g.owner) || !g.members.remove(member)) throw new Fail("该用户不是圈子成员");
        return ok();
    }

    private static Map<String, Object> postView(Post p, Req r, String viewer) {
        User u = users.get(p.user);
        int replies = 0;
        for (Post q : posts.values()) if (p.id.equals(q.parent)) replies++;
        return o("thread_id", p.id, "group_id", p.group, "user_id", u.id, "username", u.name, "avatar", r.url(u.avatar),
                "content", p.content, "created", p.created, "praise_num", String.valueOf(p.praisers.size()),
                "reply_num", String.valueOf(replies), "have_praised", p.praisers.contains(viewer) ? "yes" : "no");
    }

    /** groupComment: the circle's posts, newest first. */
    private static Object postList(Req r) {
        Group g = group(r.need("group_id"));
        String viewer = viewer(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Post p : posts.values()) if (p.parent == null && p.group.equals(g.id)) all.add(0, postView(p, r, viewer));
        return o("total_pages", r.pages(all.size()), "thread", r.page(all));
    }

    /** A new post in group_id, or with thread_id a reply to that post. */
    private static Object doThread(Req r) {
        User u = me(r);
        Post p = new Post();
        p.content = r.need("content");
        if (!r.str("thread_id").isEmpty()) {
            Post to = post(r.str("thread_id"));
            p.parent = to.parent != null ? to.parent : to.id;
            p.group = to.group;
        } else {
            p.group = group(r.need("group_id")).id;
        }
        p.id = Store.nextId("post");
        p.user = u.id;
        p.created = Store.now();
        posts.put(p.id, p);
        return ok();
    }

    /** The replies, oldest first, and who praised the post; the caller's user_id may be any id. */
    private static Object threadDetail(Req r) {
        Post p = post(r.need("thread_id"));
        String viewer = r.str("user_id");
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Post q : posts.values()) if (p.id.equals(q.parent)) replies.add(postView(q, r, viewer));
        List<Map<String, Object>> praisers = new ArrayList<>();
        for (String id : p.praisers) praisers.add(Store.brief(users.get(id), r));
        return o("total_pages", r.pages(replies.size()), "thread_data", r.page(replies),
                "have_praised", p.praisers.contains(viewer) ? "yes" : "no", "praise_user", praisers);
    }

    /** type 1 praises, -1 takes the praise back. */
    private static Object praise(Req r) {
        User u = me(r);
        Post p = post(r.need("thread_id"));
        if (r.str("type").equals("-1")) p.praisers.remove(u.id);
        else p.praisers.add(u.id);
        return ok();
    }

    /** The author or the circle's owner deletes a post (with its replies) or a reply. */
    private static Object delThread(Req r) {
        User u = me(r);
        Post p = post(r.need("thread_id"));
        Group g = groups.get(p.group);
        if (!p.user.equals(u.id) && (g == null || !g.owner.equals(u.id))) throw new Fail("只能删除自己的帖子");
        posts.values().removeIf(q -> q == p || p.id.equals(q.parent));
        return ok();
    }

    /** Toggles the friendship of user_id and friend_id, both ways. */
    private static Object friend(Req r) {
        User u = me(r), f = user(r.need("friend_id"));
        if (u == f) throw new Fail("不能添加自己为好友");
        if (u.friends.remove(f.id)) f.friends.remove(u.id);
        else {
            u.friends.add(f.id);
            f.friends.add(u.id);
        }
        return ok();
    }

    private static Object friendList(Req r) {
        User u = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : u.friends) {
            User f = users.get(id);
            list.add(o("user_id", f.id, "name", f.name, "avatar", r.url(f.avatar)));
        }
        return o("total_friend", String.valueOf(list.size()), "friend_list", list);
    }

    /** steps = today's running count; the highest of the day is kept. A logged-out caller ("") is ignored. */
    private static Object addSteps(Req r) {
        if (r.str("user_id").isEmpty()) return ok();
        User u = me(r);
        int steps = r.num("steps", -1);
        if (steps < 0) throw new Fail("步数无效");
        u.steps.merge(Store.today(), steps, Math::max);
        return ok();
    }

    /** Coins: steps/10 for each day of at least 1000 steps; rank by today's steps among the user and friends. */
    private static Object sport(Req r) {
        User u = me(r);
        int coins = 0;
        for (int s : u.steps.values()) coins += s >= 1000 ? s / 10 : 0;
        int rank = 1;
        for (String id : u.friends) if (Store.stepsToday(users.get(id)) > Store.stepsToday(u)) rank++;
        return o("total_coins", String.valueOf(coins),
                "friend_info", o("total_friends", String.valueOf(u.friends.size()), "my_rank", String.valueOf(rank)));
    }
}
