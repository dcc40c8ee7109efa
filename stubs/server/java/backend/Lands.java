// Stands in for the app's backend, which can't be had: lands with plots, plans, orders, payments'
// reported status, transfers, addresses with one default per user, and a user's page (myInfo).
package backend;

import backend.Backend.Action;
import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Address;
import backend.Store.Land;
import backend.Store.Pay;
import backend.Store.Plot;
import backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Accounts.ok;
import static backend.Backend.o;
import static backend.Store.addresses;
import static backend.Store.data;
import static backend.Store.land;
import static backend.Store.me;
import static backend.Store.plots;
import static backend.Store.users;

final class Lands {
    static final String BUYING = "购买中", GROWING = "茁壮成长中", FOR_SALE = "转让中";

    private Lands() {}

    static void register(Map<String, Action> m) {
        m.put("landList", Lands::landList);
        m.put("landDetail", Lands::landDetail);
        m.put("areaDetail", Lands::areaDetail);
        m.put("areaPlans", Lands::areaPlans);
        m.put("areaOrder", Lands::areaOrder);
        m.put("payArea", Lands::pay);
        m.put("rentArea", Lands::pay);
        m.put("payStatus", Lands::payStatus);
        m.put("rentStatus", Lands::payStatus);
        m.put("transfer", Lands::transfer);
        m.put("landImgs", r -> media(r, true));
        m.put("landNews", r -> media(r, false));
        m.put("myInfo", Lands::myInfo);
        m.put("addressList", Lands::addressList);
        m.put("addAddress", Lands::saveAddress);
        m.put("updateAddress", Lands::saveAddress);
        m.put("defaultAddress", Lands::defaultAddress);
    }

    private static Plot plotAt(Land l, String slot) {
        for (Plot p : plots.values()) if (p.land.equals(l.land_id) && p.slot.equals(slot)) return p;
        return null;
    }

    private static Plot plot(String areaId) {
        Plot p = plots.get(areaId);
        if (p == null) throw new Fail("地块不存在");
        return p;
    }

    private static Map<String, String> plan(Land l, String planId) {
        for (Map<String, String> p : l.plans) if (p.get("plan_id").equals(planId)) return p;
        throw new Fail("种植方案不存在");
    }

    /** A plan from data.json with its picture names turned into URLs. */
    private static Map<String, Object> planView(Map<String, String> plan, Req r) {
        Map<String, Object> out = new LinkedHashMap<>(plan);
        out.put("plan_avatar", r.url(plan.get("plan_avatar")));
        out.put("thumb", r.url(plan.get("thumb")));
        return out;
    }

    private static String areaThumb(Plot p, Land l, Req r) {
        return r.url(p.plan.isEmpty() ? l.picture : plan(l, p.plan).get("thumb"));
    }

    private static Object landList(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Land l : data.lands) {
            int taken = 0;
            Set<String> owners = new HashSet<>();
            for (Plot p : plots.values()) {
                if (p.land.equals(l.land_id)) {
                    taken++;
                    owners.add(p.owner);
                }
            }
            all.add(o("land_id", l.land_id, "name", l.name, "type", l.type, "area", l.area, "thumb", r.url(l.picture),
                    "remain", String.valueOf(l.plots - taken), "join_num", String.valueOf(owners.size())));
        }
        return o("land_list", r.page(all));
    }

    /** Every slot 1..plots: free ones as area "empty", taken ones with my_area relative to user_id (a public parameter). */
    private static Object landDetail(Req r) {
        Land l = land(r.need("land_id"));
        String viewer = r.str("user_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int slot = 1; slot <= l.plots; slot++) {
            Plot p = plotAt(l, String.valueOf(slot));
            if (p == null) {
                list.add(o("area", "empty", "land_id", l.land_id, "order_id", String.valueOf(slot)));
            } else {
                list.add(o("land_id", l.land_id, "order_id", p.slot, "area_id", p.id, "my_area", p.owner.equals(viewer) ? 1 : -1,
                        "status", p.status, "user_avatar", r.url(users.get(p.owner).avatar), "area_thumb", areaThumb(p, l, r)));
            }
        }
        return o("area_contain", String.valueOf(l.plots), "area_list", list);
    }

    /** A taken plot as land_id + order_id sees it; for another user's plot on sale, amount is the transfer price. */
    private static Object areaDetail(Req r) {
        User me = me(r);
        Land l = land(r.need("land_id"));
        Plot p = plotAt(l, r.need("order_id"));
        if (p == null) throw new Fail("该地块还没有被租用");
        User owner = users.get(p.owner);
        Map<String, String> plan = p.plan.isEmpty() ? null : plan(l, p.plan);
        Map<String, String> terms = plan != null ? plan : l.plans.get(0);
        boolean buying = !owner.equals(me) && p.status.equals(FOR_SALE);
        return o("land_address", o("address_detail", l.address), "area_data", o(
                "area_id", p.id, "user_id", owner.id, "area_user", owner.name, "user_avatar", r.url(owner.avatar),
                "status", p.status, "ifgrow", p.ifgrow, "ifpick", p.address.isEmpty() ? 1 : 0,
                "iffriend", owner.friends.contains(me.id) ? 1 : 0, "amount", buying ? p.transfer : p.amount,
                "transfer_amount", p.transfer, "production", plan != null ? plan.get("product") : "自主种植",
                "lease", terms.get("lease"), "principal", plan != null ? plan.get("principal") : "0.00",
                "plan_name", plan != null ? plan.get("plan_name") : "", "plan_avatar", plan != null ? r.url(plan.get("plan_avatar")) : ""));
    }

    private static Object areaPlans(Req r) {
        Land l = land(r.need("land_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> p : l.plans) list.add(planView(p, r));
        return o("land_address", l.address, "plan_list", list);
    }

    /**
     * Orders a free slot (or changes the caller's own unpaid order there): status 购买中 until paid.
     * amount is the client's total; when absent it is land price + planting cost + delivery.
     */
    private static Object areaOrder(Req r) {
        User me = me(r);
        Land l = land(r.need("land_id"));
        String slot = r.need("order_id");
        if (r.num("order_id", 0) < 1 || r.num("order_id", 0) > l.plots) throw new Fail("地块编号无效");
        Plot p = plotAt(l, slot);
        if (p != null && !(p.owner.equals(me.id) && p.status.equals(BUYING))) throw new Fail("该地块已被租用");
        boolean self = r.str("ifgrow").equals("1");
        Map<String, String> plan = self ? null : plan(l, r.need("plan_id"));
        String addressId = r.str("address_id");
        if (!addressId.isEmpty() && (addresses.get(addressId) == null || !addresses.get(addressId).user.equals(me.id))) {
            throw new Fail("收货地址不存在");
        }
        if (p == null) {
            p = new Plot();
            p.id = Store.nextId("plot");
            p.land = l.land_id;
            p.slot = slot;
            p.owner = me.id;
            p.status = BUYING;
            plots.put(p.id, p);
        }
        p.ifgrow = self ? "1" : "0";
        p.plan = self ? "" : plan.get("plan_id");
        p.address = addressId;
        if (!r.str("amount").isEmpty()) {
            p.amount = Store.money(r.str("amount"));
        } else {
            BigDecimal sum = new BigDecimal(l.plans.get(0).get("land_price")).setScale(0, RoundingMode.DOWN);
            if (plan != null) sum = sum.add(new BigDecimal(plan.get("principal")));
            if (plan != null && !addressId.isEmpty()) sum = sum.add(new BigDecimal(plan.get("distribution_price")));
            p.amount = Store.money(sum.toPlainString());
        }
        return o("area_id", p.id);
    }

    /** payArea (and rentArea): pays for the caller's unpaid order, or buys another user's plot on sale. */
    private static Object pay(Req r) {
        User me = me(r);
        Plot p = plot(r.need("area_id"));
        boolean own = p.owner.equals(me.id);
        if (!(own && p.status.equals(BUYING)) && !(!own && p.status.equals(FOR_SALE))) throw new Fail("该地块当前无需支付");
        Pay pay = new Pay();
        pay.id = Store.nextId("pay");
        pay.plot = p.id;
        pay.payer = me.id;
        pay.tn = Store.digits(21);
        Store.pays.put(pay.id, pay);
        return o("tn", pay.tn, "pay_id", pay.id);
    }

    /** status 1 = the payment went through: the order starts growing, or the plot on sale changes owner. -1 changes nothing. */
    private static Object payStatus(Req r) {
        Pay pay = Store.pays.get(r.need("pay_id"));
        if (pay == null) throw new Fail("支付记录不存在");
        String status = r.need("status");
        if (pay.status.equals("1") || !status.equals("1")) {
            if (!pay.status.equals("1")) pay.status = status;
            return ok();
        }
        Plot p = plots.get(pay.plot);
        if (p != null && p.owner.equals(pay.payer) && p.status.equals(BUYING)) {
            p.status = GROWING;
        } else if (p != null && !p.owner.equals(pay.payer) && p.status.equals(FOR_SALE)) {
            p.owner = pay.payer;
            p.status = GROWING;
            p.amount = p.transfer;
            p.transfer = "";
            p.address = "";
        } else {
            throw new Fail("该地块状态已变化，支付未生效");
        }
        pay.status = "1";
        return ok();
    }

    /** The owner puts a growing plot on sale at transfer_amount. */
    private static Object transfer(Req r) {
        User me = me(r);
        Plot p = plot(r.need("area_id"));
        if (!p.owner.equals(me.id)) throw new Fail("只能转让自己的地块");
        if (!p.status.equals(GROWING)) throw new Fail("只有成长中的地块可以转让");
        String price = Store.money(r.need("transfer_amount"));
        if (new BigDecimal(price).signum() == 0) throw new Fail("转让价格无效");
        p.transfer = price;
        p.status = FOR_SALE;
        return ok();
    }

    /** landImgs / landNews: the land's pictures or news from data.json, page by page. */
    private static Object media(Req r, boolean images) {
        Land l = land(r.need("land_id"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, String> item : images ? l.images : l.news) {
            Map<String, Object> m = new LinkedHashMap<>(item);
            m.put("img", r.url(item.get("img")));
            m.put("thumb", r.url(item.get("img")));
            all.add(m);
        }
        List<Map<String, Object>> page = r.page(all);
        return o("total_page", r.pages(all.size()), "img_list", images ? page : List.of(), "news_list", images ? List.of() : page);
    }

    /** A user's page: circles created and joined, and plots held. */
    private static Object myInfo(Req r) {
        User u = me(r);
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Plot p : plots.values()) {
            if (!p.owner.equals(u.id)) continue;
            Land l = land(p.land);
            areas.add(o("area_id", p.id, "land_id", l.land_id, "land_name", l.name, "order_id", p.slot, "status", p.status,
                    "area_thumb", areaThumb(p, l, r)));
        }
        return o("groups", Circles.circlesOf(u.id, true, r), "join_group", Circles.circlesOf(u.id, false, r), "area_list", areas);
    }

    private static Map<String, Object> addressView(Address a) {
        return o("address_id", a.id, "name", a.name, "mobile", a.mobile, "area", a.area, "address", a.address,
                "zip_code", a.zip, "default_address", a.def ? "1" : "0");
    }

    private static Object addressList(Req r) {
        User me = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : addresses.values()) if (a.user.equals(me.id)) list.add(addressView(a));
        return o("address_list", list);
    }

    /** addAddress / updateAddress (address_id): default=1 makes it the user's only default, default=0 clears its flag. */
    private static Object saveAddress(Req r) {
        User me = me(r);
        Address a;
        if (r.str("ac").equals("updateAddress")) {
            a = addresses.get(r.need("address_id"));
            if (a == null || !a.user.equals(me.id)) throw new Fail("收货地址不存在");
        } else {
            a = new Address();
            a.id = Store.nextId("address");
            a.user = me.id;
        }
        a.name = r.has("name") || a.name == null ? r.need("name") : a.name;
        a.mobile = r.has("mobile") || a.mobile == null ? r.need("mobile") : a.mobile;
        a.area = r.has("area") || a.area == null ? r.need("area") : a.area;
        a.address = r.has("address") || a.address == null ? r.need("address") : a.address;
        a.zip = r.has("zip_code") || a.zip == null ? r.str("zip_code") : a.zip;
        addresses.put(a.id, a);
        if (r.str("default").equals("1")) {
            for (Address x : addresses.values()) if (x.user.equals(me.id)) x.def = x == a;
        } else if (r.str("default").equals("0")) {
            a.def = false;
        }
        return o("address_id", a.id);
    }

    /** The default address, else the newest; an error when the user has none. */
    private static Object defaultAddress(Req r) {
        User me = me(r);
        Address found = null;
        for (Address a : addresses.values()) if (a.user.equals(me.id) && (found == null || !found.def)) found = a;
        if (found == null) throw new Fail("请添加收货地址");
        return o("default_address", addressView(found));
    }
}
