// Stands in for the app's backend, which can't be had: accounts, verification codes, profile,
// certification, feedback, regions, about text and version.
package backend;

import backend.Backend.Action;
import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Region;
import backend.Store.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.o;
import static backend.Store.byMobile;
import static backend.Store.codes;
import static backend.Store.data;
import static backend.Store.me;
import static backend.Store.users;

final class Accounts {
    private Accounts() {}

    static void register(Map<String, Action> m) {
        m.put("sendCode", Accounts::sendCode);
        m.put("registerRest", Accounts::registerRest);
        m.put("login", Accounts::login);
        m.put("forgetPasswordRest", Accounts::forgetPassword);
        m.put("modifyPasswordRest", Accounts::modifyPassword);
        m.put("setNewMobile", Accounts::setNewMobile);
        m.put("baseGetUserInfo", r -> userInfo(me(r), r));
        m.put("basemodify", Accounts::modify);
        m.put("baseUploadAvatar", Accounts::uploadAvatar);
        m.put("baseIdentifiy", Accounts::identify);
        m.put("baseIdentifiyInfo", Accounts::identifyInfo);
        m.put("baseSuggestion", Accounts::suggestion);
        m.put("baseAboutUs", r -> o("about", data.about));
        m.put("getVersion", r -> data.version);
        m.put("baseGetArea", Accounts::regions);
    }

    static Object ok() { return o("result", "1"); }

    /** Issues a 6-digit code for (mobile, type); nothing is sent by SMS, the code is in data.code. */
    private static Object sendCode(Req r) {
        String mobile = r.need("mobile"), type = r.str("type");
        if (type.equals("register") && byMobile(mobile) != null) throw new Fail("20001", "该手机号已注册");
        if (type.equals("reset") && byMobile(mobile) == null) throw new Fail("该手机号尚未注册");
        String code = Store.digits(6);
        codes.put(mobile + "|" + type, code);
        return o("code", code);
    }

    /** Checks and uses up the code last issued for (mobile, type), or for mobile with no type. */
    private static void useCode(Req r, String mobile, String type) {
        String code = r.need("code");
        String key = codes.containsKey(mobile + "|" + type) ? mobile + "|" + type : mobile + "|";
        if (!code.equals(codes.get(key))) throw new Fail("验证码错误");
        codes.remove(key);
    }

    private static Object registerRest(Req r) {
        String mobile = r.need("mobile"), password = r.need("password");
        if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
        useCode(r, mobile, "register");
        User u = new User();
        u.id = Store.nextId("user");
        u.mobile = mobile;
        u.password = password;
        u.chatPwd = Store.hex(8);
        u.token = Store.hex(16);
        u.name = mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
        u.avatar = data.default_avatar;
        users.put(u.id, u);
        return o("id", u.id, "huanxin_password", u.chatPwd);
    }

    private static Object login(Req r) {
        User u = byMobile(r.need("mobile"));
        if (u == null || !u.password.equals(r.need("password"))) throw new Fail("手机号或密码错误");
        return o("user_id", u.id, "username", u.name, "user_name", u.name, "avatar", r.url(u.avatar), "mobile", u.mobile,
                "pwd", u.chatPwd, "password", u.chatPwd, "private_code", u.token);
    }

    private static void newPassword(Req r, User u, String password) {
        if (!r.str("repassword").isEmpty() && !r.str("repassword").equals(password)) throw new Fail("两次输入的密码不一致");
        u.password = password;
    }

    private static Object forgetPassword(Req r) {
        String mobile = r.need("mobile"), password = r.need("password");
        User u = byMobile(mobile);
        if (u == null) throw new Fail("该手机号尚未注册");
        useCode(r, mobile, "reset");
        newPassword(r, u, password);
        return ok();
    }

    /** user_id (or id), old password as oldpassword/old_password/oldpwd, new as newpassword/new_password/password, optional repassword. */
    private static Object modifyPassword(Req r) {
        User u = me(r);
        String old = r.first("oldpassword", "old_password", "oldpwd"), password = r.first("newpassword", "new_password", "password");
        if (old.isEmpty() || password.isEmpty()) throw new Fail("请输入原密码和新密码");
        if (!u.password.equals(old)) throw new Fail("原密码错误");
        newPassword(r, u, password);
        return ok();
    }

    private static Object setNewMobile(Req r) {
        User u = me(r);
        String mobile = r.need("mobile");
        User other = byMobile(mobile);
        if (other != null && other != u) throw new Fail("该手机号已被其他账号使用");
        String code = r.need("code");
        useCode(r, mobile, "resetMobile");
        u.mobile = mobile;
        return o("code", code, "result", "1");
    }

    private static Object userInfo(User u, Req r) {
        return o("user_id", u.id, "user_name", u.name, "username", u.name, "avatar", r.url(u.avatar), "mobile", u.mobile,
                "password", u.chatPwd, "private_code", u.token, "province", u.province, "city", u.city,
                "address", u.address, "gender", u.gender, "birthday", u.birthday);
    }

    /** Profile fields sent are changed: name, gender (2 = 女, else 男), birthday (epoch ms or yyyy-MM-dd), province/city/area (region ids), address. */
    private static Object modify(Req r) {
        User u = me(r);
        if (!r.str("name").isEmpty()) u.name = r.str("name");
        if (!r.str("gender").isEmpty()) u.gender = r.str("gender").equals("2") || r.str("gender").equals("女") ? "女" : "男";
        if (!r.str("birthday").isEmpty()) u.birthday = birthday(r.str("birthday"));
        if (!r.str("province").isEmpty() || !r.str("city").isEmpty()) {
            Region province = Store.region(r.str("province")), city = Store.region(r.str("city"));
            if (city.parent_id != province.id) throw new Fail("城市不属于该省份");
            if (!r.str("area").isEmpty() && Store.region(r.str("area")).parent_id != city.id) throw new Fail("区县不属于该城市");
            u.province = province.name;
            u.city = city.name;
        }
        if (!r.str("address").isEmpty()) u.address = r.str("address");
        for (String k : new String[] {"ID_number", "place_origin"}) if (!r.str(k).isEmpty()) u.cert.put(k, r.str(k));
        return ok();
    }

    private static String birthday(String s) {
        try {
            return s.matches("-?\\d{6,}") ? Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneId.systemDefault()).toLocalDate().toString()
                    : LocalDate.parse(s).toString();
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new Fail("生日格式错误");
        }
    }

    private static Object uploadAvatar(Req r) {
        User u = me(r);
        u.avatar = Backend.saveImage(r.need("avatar"));
        return ok();
    }

    /** Certification: any of name, ID_number, place_origin, education and a card picture (idcard_img, thumb or img, base64). */
    private static Object identify(Req r) {
        User u = me(r);
        String card = r.first("idcard_img", "thumb", "img");
        if (card.isEmpty() && r.first("name", "ID_number", "place_origin", "education").isEmpty()) throw new Fail("请填写认证资料");
        for (String k : new String[] {"name", "ID_number", "place_origin", "education"}) if (!r.str(k).isEmpty()) u.cert.put(k, r.str(k));
        if (!card.isEmpty()) u.cert.put("idcard_img", Backend.saveImage(card));
        u.cert.put("status", "1");
        return ok();
    }

    private static Object identifyInfo(Req r) {
        Map<String, String> c = me(r).cert;
        return o("name", c.getOrDefault("name", ""), "ID_number", c.getOrDefault("ID_number", ""),
                "place_origin", c.getOrDefault("place_origin", ""), "education", c.getOrDefault("education", ""),
                "idcard_img", r.url(c.get("idcard_img")), "status", c.getOrDefault("status", "0"));
    }

    private static Object suggestion(Req r) {
        String content = r.first("content", "suggestion");
        if (content.isEmpty()) throw new Fail("请输入反馈内容");
        Store.feedback.add(o("user_id", r.str("user_id"), "content", content, "contact", r.str("contact"), "created", Store.now()));
        return ok();
    }

    /** The regions whose parent is area_id (0 = provinces); [] below the last level. */
    private static Object regions(Req r) {
        long parent = r.num("area_id", 0);
        List<Region> out = new ArrayList<>();
        for (Region g : data.regions) if (g.parent_id == parent) out.add(g);
        return out;
    }
}
