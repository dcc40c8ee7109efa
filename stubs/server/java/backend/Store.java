// Stands in for the app's backend, which can't be had: the in-memory state of one run, the
// operator data read from data.json, and the views of a user that several actions share.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Backend.o;
import static java.nio.charset.StandardCharsets.UTF_8;

/** All fields are guarded by the lock on Store.class, which Backend holds while an action runs. */
final class Store {
    static final class User {
        String id, mobile, password, chatPwd, token, name, avatar, gender = "", birthday = "0000-00-00";
        String province = "", city = "", address = "";
        final Map<String, String> cert = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        /** Steps by day (yyyy-MM-dd), the highest count reported that day. */
        final Map<String, Integer> steps = new TreeMap<>();
    }

    static final class Group {
        String id, name, intro, thumb, owner, created;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** A post, or with parent set a reply to one. */
    static final class Post {
        String id, group, user, content, created, parent;
        final Set<String> praisers = new LinkedHashSet<>();
    }

    /** An occupied plot ("area") of a land: slot = order_id. plan is "" when self-grown, address "" for field pickup. */
    static final class Plot {
        String id, land, slot, owner, status, ifgrow, plan, address, amount, transfer = "";
    }

    static final class Pay { String id, plot, payer, tn, status = "0"; }

    static final class Address { String id, user, name, mobile, area, address, zip; boolean def; }

    // data.json, read as is
    static final class Region { long id, parent_id; String name; }

    static final class Land {
        String land_id, name, type, area, address, picture;
        int plots;
        List<Map<String, String>> plans = List.of(), images = List.of(), news = List.of();
    }

    static final class Data {
        String about, default_avatar;
        Map<String, String> version;
        List<Region> regions;
        List<Land> lands;
    }

    static Data data;
    static final Map<String, User> users = new LinkedHashMap<>();
    /** Verification codes by mobile + "|" + type. */
    static final Map<String, String> codes = new LinkedHashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, Post> posts = new LinkedHashMap<>();
    static final Map<String, Plot> plots = new LinkedHashMap<>();
    static final Map<String, Pay> pays = new LinkedHashMap<>();
    static final Map<String, Address> addresses = new LinkedHashMap<>();
    static final List<Map<String, Object>> feedback = new ArrayList<>();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Integer> seq = new HashMap<>();

    private Store() {}

    static void load(Path file) throws IOException {
        data = Backend.GSON.fromJson(Files.readString(file, UTF_8), Data.class);
    }

    /** A new id for a kind of record: 1001, 1002, ... */
    static synchronized String nextId(String kind) { return String.valueOf(seq.merge(kind, 1001, (a, b) -> a + 1)); }

    static String digits(int n) {
        StringBuilder s = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (s.length() < n) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    static String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", RANDOM.nextInt(256)));
        return s.toString();
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    static String today() { return LocalDate.now().toString(); }

    /** A money value as "123.45"; fails on anything that is not a non-negative number. */
    static String money(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() >= 0) return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new Fail("金额无效: " + s);
    }

    /** The user with this id: "" means logged out. */
    static User user(String id) {
        if (id.isEmpty()) throw new Fail("请先登录");
        User u = users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** The requesting user, sent as user_id (or id by some screens). */
    static User me(Req r) { return user(r.first("user_id", "id")); }

    static User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    static int stepsToday(User u) { return u.steps.getOrDefault(today(), 0); }

    /** A user as a list row (praise_user and the like): the BaseLoginUser names without secrets. */
    static Map<String, Object> brief(User u, Req r) {
        return o("user_id", u.id, "username", u.name, "user_name", u.name, "avatar", r.url(u.avatar));
    }

    static Region region(String id) {
        for (Region g : data.regions) if (String.valueOf(g.id).equals(id)) return g;
        throw new Fail("地区不存在: " + id);
    }

    static Land land(String id) {
        for (Land l : data.lands) if (l.land_id.equals(id)) return l;
        throw new Fail("土地不存在");
    }

    static Group group(String id) {
        Group g = groups.get(id);
        if (g == null) throw new Fail("圈子不存在");
        return g;
    }

    static Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail("帖子不存在");
        return p;
    }
}
