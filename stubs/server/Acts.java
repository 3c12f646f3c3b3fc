/*
 * Stand-in for the app's API server (http://lottery.example:8080/LotteryServ/mapi/), which can't
 * be had: one method per `_act`, computing `data` from the request and the State in the shape of
 * the app's models, or refusing with a message the app toasts. The log stands in for SMS.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import static server.Params.refuse;

class Acts {

    /** Sale statuses; the index is the int form RsMatchDateModel carries. */
    static final List<String> SALE_STATUSES = Arrays.asList("NOTSTART", "BOOKING", "TICKET", "SOLDOUT", "END");

    private final State s;

    Acts(State state) {
        this.s = state;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String now(String pattern) {
        return State.format(pattern, new Date());
    }

    Object getTime() {
        return obj("sysTime", now("yyyy-MM-dd HH:mm:ss"));
    }

    Object init() {
        List<Object> teams = new ArrayList<Object>();
        for (Seed.Team t : s.teams.values()) {
            teams.add(obj("teamId", t.id, "teamName", t.name, "fullName", t.fullName, "teamLevel", t.level,
                    "teamImg", s.teamImage(t.id, false), "teamHighImg", s.teamImage(t.id, true)));
        }
        return obj("sportsTeam", teams);
    }

    private Seed.Match match(Params p) {
        Seed.Match match = s.matches.get(p.integer("match_id", "赛事编号错误"));
        if (match == null) {
            throw refuse("赛事不存在");
        }
        return match;
    }

    private Map<String, Object> matchBase(Seed.Match m) {
        Seed.Team home = s.teams.get(m.home);
        return obj("matchId", m.id, "masterName", home.name, "guestName", s.teams.get(m.guest).name,
                "matchTime", s.matchTime(m), "dayweek", s.dayweek(m), "gymName", home.gym.name,
                "gymAddress", home.gym.address, "matchLevel", m.level);
    }

    /** One match (match_id), or the team's (team_id) coming matches; String saleStatus, prices. */
    Object getTeamMatchList(Params p) {
        List<Seed.Match> found = new ArrayList<Seed.Match>();
        if (p.given("match_id")) {
            found.add(match(p));
        } else {
            int team = p.integer("team_id", p.given("team_id") ? "球队编号错误" : "请选择球队或赛事");
            if (!s.teams.containsKey(team)) {
                throw refuse("球队不存在");
            }
            for (Seed.Match m : s.byTime.values()) {
                if ((m.home == team || m.guest == team) && !"END".equals(s.saleStatus(m))) {
                    found.add(m);
                }
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (Seed.Match m : found) {
            List<Object> prices = new ArrayList<Object>();
            for (Seed.Price price : m.prices) {
                prices.add(obj("mpId", price.id, "priceName", price.name, "price", price.price,
                        "ticketNum", price.tickets));
            }
            Map<String, Object> item = matchBase(m);
            item.putAll(obj("needAuth", m.needId, "saleStatus", s.saleStatus(m), "matchPrice", prices));
            list.add(item);
        }
        return obj("matchList", list);
    }

    private String matchType(Params p) {
        String type = p.required("match_type", "请选择赛事类型");
        if (!"ALL".equals(type) && !s.matchTypes.containsKey(type)) {
            throw refuse("赛事类型不存在");
        }
        return type;
    }

    /** The days (yyyy-MM-dd) that have matches of match_type. */
    Object getMatchDate(Params p) {
        String type = matchType(p);
        TreeSet<String> days = new TreeSet<String>();
        for (Seed.Match m : s.byTime.values()) {
            if ("ALL".equals(type) || type.equals(m.type)) {
                days.add(State.format("yyyy-MM-dd", m.day));
            }
        }
        return days;
    }

    /** The matches of match_type on match_date (year-month-day, unpadded); int saleStatus. */
    Object getMatchListWithDate(Params p) {
        String type = matchType(p);
        String date = p.required("match_date", "请选择日期");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        Date day;
        try {
            day = format.parse(date.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? date : "");
        } catch (ParseException e) {
            throw refuse("日期格式错误");
        }
        List<Object> list = new ArrayList<Object>();
        for (Seed.Match m : s.byTime.values()) {
            if (("ALL".equals(type) || type.equals(m.type)) && m.day.equals(day)) {
                Map<String, Object> item = matchBase(m);
                item.putAll(obj("levelName", s.matchTypes.get(m.type), "matchImg", s.teamImage(m.home, false),
                        "saleStatus", SALE_STATUSES.indexOf(s.saleStatus(m))));
                list.add(item);
            }
        }
        return obj("matchList", list);
    }

    private static String mobile(Params p) {
        String mobile = p.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        return mobile;
    }

    private Seed.User registered(String mobile) {
        Seed.User user = s.usersByMobile.get(mobile);
        if (user == null) {
            throw refuse("该手机号未注册");
        }
        return user;
    }

    /** Makes a code for register or find (password), and "sends" it: the log is the SMS gateway. */
    Object sendCode(Params p, String purpose) {
        String mobile = mobile(p);
        if ("register".equals(purpose) && s.usersByMobile.containsKey(mobile)) {
            throw refuse("该手机号已注册");
        }
        if ("find".equals(purpose)) {
            registered(mobile);
        }
        State.Sms sms = new State.Sms();
        sms.code = String.format("%06d", s.random.nextInt(1000000));
        sms.expiresAt = new Date().getTime() + s.settings.smsCodeMinutes * 60000L;
        s.smsCodes.put(purpose + ":" + mobile, sms);
        s.lastSms.put(mobile, sms.code);
        System.out.println("[sms] " + mobile + " code " + sms.code);
        return obj("mobile", mobile, "validMinutes", s.settings.smsCodeMinutes);
    }

    private void useCode(Params p, String purpose, String mobile) {
        String code = p.required("mobile_code", "请输入收到的验证码");
        State.Sms sms = s.smsCodes.get(purpose + ":" + mobile);
        if (sms == null || sms.expiresAt < new Date().getTime()) {
            throw refuse(sms == null ? "请先获取验证码" : "验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw refuse("验证码错误");
        }
        s.smsCodes.remove(purpose + ":" + mobile);
    }

    /** The password as the app sends it to register and login: md5 hex of what the user typed. */
    private static String md5Password(Params p) {
        String password = p.required("password", "请输入密码").toLowerCase();
        if (!password.matches("[0-9a-f]{32}")) {
            throw refuse("密码格式错误");
        }
        return password;
    }

    Object register(Params p) {
        String mobile = mobile(p);
        if (s.usersByMobile.containsKey(mobile)) {
            throw refuse("该手机号已注册");
        }
        String password = md5Password(p);
        useCode(p, "register", mobile);
        Seed.User user = new Seed.User();
        user.id = ++s.nextUserId;
        user.mobile = mobile;
        user.passwordMd5 = password;
        user.nickname = "球迷" + mobile.substring(7);
        user.signature = "";
        s.addUser(user);
        return loginModel(user);
    }

    Object login(Params p) {
        Seed.User user = registered(mobile(p));
        if (!user.passwordMd5.equals(md5Password(p))) {
            throw refuse("密码错误");
        }
        return loginModel(user);
    }

    /** Opens a session for the user and describes them as RsLoginModel. */
    private Object loginModel(Seed.User u) {
        String sessionId = s.newToken(16).toUpperCase();
        s.sessions.put(sessionId, u.id);
        String lastTime = u.lastTime;
        u.lastTime = now("yyyy-MM-dd HH:mm:ss");
        int tickets = 0;
        for (State.Order order : s.orders) {
            tickets += order.userId == u.id ? order.count : 0;
        }
        return obj("userId", u.id, "mobile", u.mobile, "nickname", u.nickname, "signature", u.signature,
                "realname", u.realname, "idcard", base64(u.idNumber), "idcardFlag", u.idNumber == null ? 0 : 1,
                "sessionId", sessionId, "lastTime", lastTime, "userFlag", 1, "userType", 0, "userSex", 0,
                "userScore", tickets, "userTotalScore", tickets);
    }

    private static String base64(String text) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets the password typed (sent form-encoded as user_pwd) and ends the user's sessions. */
    Object findPassword(Params p) {
        String mobile = mobile(p);
        Seed.User user = registered(mobile);
        p.required("user_pwd", "请输入新密码");
        String password = p.text("user_pwd");
        if (password.length() < 6 || password.length() > 12) {
            throw refuse("请输入6-12位密码");
        }
        useCode(p, "find", mobile);
        user.passwordMd5 = State.md5(password);
        s.sessions.values().removeAll(Collections.singleton(user.id));
        return obj("mobile", mobile);
    }

    Object checkUpdate(Params p) {
        if (!"android".equalsIgnoreCase(p.required("dev_type", "缺少设备类型"))) {
            throw refuse("不支持的设备类型");
        }
        Seed.Version v = s.version;
        boolean newer = compareVersions(v.version, p.required("version", "缺少版本号")) > 0;
        return obj("hasNewVersion", newer ? "1" : "0", "version", v.version, "downloadUrl", v.downloadUrl,
                "updateInfo", v.updateInfo, "fileSize", v.fileSize,
                "forceUpdate", newer && "1".equals(v.forceUpdate) ? "1" : "0");
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int u = i < x.length ? Integer.parseInt(x[i]) : 0;
                int v = i < y.length ? Integer.parseInt(y[i]) : 0;
                if (u != v) {
                    return u < v ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            throw refuse("版本号格式错误");
        }
    }

    /** area_type 0: the provinces; 1: the cities of province area_id; 2: the districts of city area_id. */
    Object getArea(Params p) {
        int type = p.integer("area_type", "地区类型错误");
        int id = p.integer("area_id", "地区编号错误");
        if (type < 0 || type > 2) {
            throw refuse("地区类型错误");
        }
        if (type > 0 && (!s.areas.containsKey(id) || s.areaLevel(id) != type - 1)) {
            throw refuse("地区不存在");
        }
        List<Object> list = new ArrayList<Object>();
        for (Seed.Area a : type == 0 ? s.provinces : s.areas.get(id).children) {
            list.add(obj("areaId", a.id, "areaName", a.name));
        }
        return obj("areaList", list);
    }

    private Map<String, Object> address(Seed.Address a) {
        return obj("addressId", a.id, "consignee", a.consignee, "telephone", a.telephone, "address", a.address,
                "provinceId", a.provinceId, "cityId", a.cityId, "districtId", a.districtId,
                "addressArea", s.areaName(a), "deliveryFee", s.deliveryFee(a.districtId),
                "isDefault", a.isDefault ? 1 : 0);
    }

    Object getUserInfo(Seed.User u) {
        Map<String, Object> info = obj("mobile", u.mobile, "nickname", u.nickname, "signature", u.signature,
                "realname", u.realname, "idcard", base64(u.idNumber), "idcardFlag", u.idNumber == null ? 0 : 1,
                "addressFlag", u.addresses.isEmpty() ? 0 : 1);
        for (Seed.Address a : u.addresses) {
            if (a.isDefault) {
                Map<String, Object> address = address(a);
                address.put("zipcode", s.areas.get(a.districtId).zip);
                info.put("defaultAddress", address);
            }
        }
        return info;
    }

    /** Text fields come URL-encoded, the ID number base64-encoded; realname and ID go together. */
    Object updateUserInfo(Params p, Seed.User u) {
        String nickname = p.text("nickname");
        String signature = p.text("signature");
        String realname = p.text("realname");
        String id;
        try {
            id = p.given("idcard") ? new String(Base64.getDecoder().decode(p.raw("idcard")),
                    StandardCharsets.UTF_8).trim().toUpperCase() : "";
        } catch (IllegalArgumentException e) {
            throw refuse("身份证号格式不正确");
        }
        if (nickname.length() < 4 || nickname.length() > 20 || signature.length() > 50) {
            throw refuse(signature.length() > 50 ? "签名不能超过50个字" : "昵称须为4-20个字");
        } else if (realname.isEmpty() != id.isEmpty()) {
            throw refuse(realname.isEmpty() ? "请输入姓名" : "请输入身份证号");
        } else if (realname.length() == 1 || realname.length() > 20) {
            throw refuse("姓名须为2-20个字");
        } else if (!id.matches("|\\d{15}|\\d{17}[0-9X]")) {
            throw refuse("身份证号格式不正确");
        }
        u.nickname = nickname;
        u.signature = signature;
        u.realname = realname.length() == 0 ? null : realname;
        u.idNumber = id.length() == 0 ? null : id;
        return getUserInfo(u);
    }

    Object getExpressInfo(Seed.User u) {
        List<Object> list = new ArrayList<Object>();
        for (Seed.Address a : u.addresses) {
            list.add(address(a));
        }
        return obj("addressList", list);
    }

    private static Seed.Address ownAddress(Seed.User u, Params p, String key) {
        int id = p.integer(key, "请选择收货地址");
        for (Seed.Address a : u.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        throw refuse("收货地址不存在");
    }

    /** Checks the address form; only when all of it is right is it written into the record. */
    private void fillAddress(Params p, Seed.Address a) {
        String consignee = p.text("consignee");
        String telephone = p.given("telephone") ? p.raw("telephone").trim() : "";
        String address = p.text("address");
        if (consignee.length() < 2 || consignee.length() > 20) {
            throw refuse("收货姓名须为2-20个字");
        } else if (!telephone.matches("[0-9+\\-]{7,20}")) {
            throw refuse("联系号码须为7-20位数字");
        } else if (address.length() < 2 || address.length() > 100) {
            throw refuse("收货地址须为2-100个字");
        }
        int province = p.integer("province_id", "请选择地区");
        int city = p.integer("city_id", "请选择地区");
        int district = p.integer("district_id", "请选择地区");
        Seed.Area provinceArea = s.areas.get(province);
        if (provinceArea == null || s.areaLevel(province) != 0 || s.parents.get(city) != provinceArea
                || s.parents.get(district) != s.areas.get(city)) {
            throw refuse(province == 0 || city == 0 || district == 0 ? "请选择地区" : "所选地区不存在");
        }
        a.consignee = consignee;
        a.telephone = telephone;
        a.address = address;
        a.provinceId = province;
        a.cityId = city;
        a.districtId = district;
    }

    /** A new address; the user's first one is the default. */
    Object addExpressInfo(Params p, Seed.User u) {
        if (u.addresses.size() >= s.settings.maxAddresses) {
            throw refuse("收货地址最多" + s.settings.maxAddresses + "个");
        }
        Seed.Address a = new Seed.Address();
        fillAddress(p, a);
        a.id = ++s.nextAddressId;
        a.isDefault = u.addresses.isEmpty();
        u.addresses.add(a);
        return obj("addressId", a.id, "deliveryFee", s.deliveryFee(a.districtId));
    }

    Object updateExpressInfo(Params p, Seed.User u) {
        Seed.Address a = ownAddress(u, p, "address_id");
        fillAddress(p, a);
        return obj("addressId", a.id, "deliveryFee", s.deliveryFee(a.districtId));
    }

    /** Deletes an address; when it was the default, the oldest one left becomes the default. */
    Object deleteExpressInfo(Params p, Seed.User u) {
        Seed.Address a = ownAddress(u, p, "address_id");
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) {
            u.addresses.get(0).isDefault = true;
        }
        return obj("addressId", a.id);
    }

    Object submitOrder(Params p, Seed.User u) {
        Seed.Match m = match(p);
        String status = s.saleStatus(m);
        if (!"BOOKING".equals(status) && !"TICKET".equals(status)) {
            throw refuse("NOTSTART".equals(status) ? "该场比赛尚未开售"
                    : "SOLDOUT".equals(status) ? "该场比赛球票已售罄" : "该场比赛已结束");
        }
        int mpId = p.integer("mp_id", "请选择票价");
        Seed.Price price = null;
        for (Seed.Price candidate : m.prices) {
            price = candidate.id == mpId ? candidate : price;
        }
        if (price == null) {
            throw refuse("该场比赛没有此票价");
        }
        try {
            double sent = p.given("ticket_price") ? Double.parseDouble(p.raw("ticket_price")) : price.price;
            if (Math.abs(sent - price.price) > 0.05) {
                throw refuse("票价已变更，请重新选择");
            }
        } catch (NumberFormatException e) {
            throw refuse("票价格式错误");
        }
        int count = p.integer("ticket_num", "购票数量须为1-4张");
        if (count < 1 || count > 4) {
            throw refuse("购票数量须为1-4张");
        } else if (price.tickets < count) {
            throw refuse(price.tickets == 0 ? "该票价已售罄" : "余票不足，仅剩" + price.tickets + "张");
        } else if (!p.given("express_id") || "-1".equals(p.raw("express_id"))) {
            throw refuse("请填写收货地址");
        }
        Seed.Address a = ownAddress(u, p, "express_id");
        if (m.needId == 1 && (u.realname == null || u.idNumber == null)) {
            throw refuse("此订单需要完善身份证信息");
        }
        String channel = p.required("pay_way", "请选择支付方式");
        if (!"ALIP".equals(channel) && !"WXP".equals(channel)) {
            throw refuse("不支持的支付方式");
        }
        price.tickets -= count;
        State.Order order = new State.Order();
        order.id = now("yyyyMMddHHmmss") + String.format("%04d", ++s.orderSeq);
        order.createTime = now("yyyy-MM-dd HH:mm:ss");
        order.userId = u.id;
        order.match = m;
        order.price = price;
        order.count = count;
        order.total = Math.round((price.price * count + s.deliveryFee(a.districtId)) * 100) / 100.0;
        order.payChannel = channel;
        order.consignee = a.consignee;
        order.telephone = a.telephone;
        order.address = s.areaName(a) + a.address;
        s.orders.add(order);
        return payData(order);
    }

    /**
     * What the app hands its pay helpers for this order (RsOrderSubmitModel). It only opens a
     * payment: the order stays UNPAID, as only the payment provider (not here) could report it paid.
     */
    private Object payData(State.Order order) {
        Seed.Settings set = s.settings;
        Map<String, Object> data = obj("orderId", order.id, "totalAmount", order.total, "payChannel",
                order.payChannel, "payId", order.id + String.format("%02d", ++order.payAttempts));
        if ("ALIP".equals(order.payChannel)) {
            data.put("alipayParam", obj("callback", set.alipayNotifyUrl, "partner", set.alipayPartner,
                    "seller", set.alipaySeller));
            return data;
        }
        String nonce = s.newToken(16);
        String prepayId = "wx" + now("yyyyMMddHHmmss") + s.newToken(10);
        String timeStamp = String.valueOf(new Date().getTime() / 1000);
        String sign = State.md5("appid=" + set.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay"
                + "&partnerid=" + set.wxPartnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp
                + "&key=" + set.merchantKey).toUpperCase();
        data.put("wxpayParam", obj("appId", set.wxAppId, "partnerId", set.wxPartnerId, "prepayId", prepayId,
                "nonceStr", nonce, "timeStamp", timeStamp, "packageValue", "Sign=WXPay", "sign", sign));
        return data;
    }

    private State.Order ownOrder(Params p, Seed.User u) {
        String id = p.required("order_id", "缺少订单号");
        for (State.Order order : s.orders) {
            if (order.id.equals(id) && order.userId == u.id) {
                return order;
            }
        }
        throw refuse("订单不存在");
    }

    Object payOrder(Params p, Seed.User u) {
        State.Order order = ownOrder(p, u);
        if (!"UNPAID".equals(order.status)) {
            throw refuse("该订单不是待付款订单");
        }
        return payData(order);
    }

    private Map<String, Object> orderBrief(State.Order o) {
        return obj("orderId", o.id, "orderStatus", o.status, "createTime", o.createTime,
                "masterName", s.teams.get(o.match.home).name, "guestName", s.teams.get(o.match.guest).name,
                "matchLevel", o.match.level, "matchTime", s.matchTime(o.match));
    }

    /** Page page_no (from 0) of page_size of the user's orders, newest first. */
    Object getOrderList(Params p, Seed.User u) {
        int pageNo = p.integer("page_no", "页码错误");
        int pageSize = p.integer("page_size", "每页条数错误");
        if (pageNo < 0 || pageSize < 1 || pageSize > 50) {
            throw refuse(pageNo < 0 ? "页码错误" : "每页条数须为1-50");
        }
        List<Object> page = new ArrayList<Object>();
        long skip = (long) pageNo * pageSize;
        for (int i = s.orders.size() - 1; i >= 0 && page.size() < pageSize; i--) {
            if (s.orders.get(i).userId == u.id && skip-- <= 0) {
                page.add(orderBrief(s.orders.get(i)));
            }
        }
        return obj("orderList", page);
    }

    Object getOrderDetail(Params p, Seed.User u) {
        State.Order o = ownOrder(p, u);
        Seed.Gym gym = s.teams.get(o.match.home).gym;
        Map<String, Object> order = orderBrief(o);
        order.putAll(obj("payChannel", o.payChannel, "ticketNum", o.count, "ticketPrice", o.price.price,
                "totalAmount", o.total, "consignee", o.consignee, "telephone", o.telephone, "address", o.address,
                "gymId", gym.id, "gymName", gym.name, "gymAddress", gym.address, "gymCity", gym.city,
                "gymTel", gym.tel, "matchImg", s.teamImage(o.match.home, false)));
        return obj("order", order);
    }
}
