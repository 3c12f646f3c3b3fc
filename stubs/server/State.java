/*
 * Stand-in for the app's API server (http://lottery.example:8080/LotteryServ/mapi/), which can't
 * be had: its memory. Loads seed.json (from the class path as /server/seed.json, or a file) and
 * keeps users, sessions, SMS codes, addresses and orders while the server runs.
 */
package server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class State {

    static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
        "星期六"};

    final Seed.Settings settings;
    final Seed.Version version;
    final Map<String, String> matchTypes = new HashMap<String, String>();
    final Map<Integer, Seed.Team> teams = new LinkedHashMap<Integer, Seed.Team>();
    final Map<Integer, Seed.Match> matches = new HashMap<Integer, Seed.Match>();
    /** The matches in the order they are played. */
    final Map<String, Seed.Match> byTime = new TreeMap<String, Seed.Match>();
    final List<Seed.Area> provinces;
    final Map<Integer, Seed.Area> areas = new HashMap<Integer, Seed.Area>();
    final Map<Integer, Seed.Area> parents = new HashMap<Integer, Seed.Area>();
    final Map<String, Seed.User> usersByMobile = new HashMap<String, Seed.User>();
    final Map<Integer, Seed.User> usersById = new HashMap<Integer, Seed.User>();
    final Map<String, Integer> sessions = new HashMap<String, Integer>();
    /** Codes waiting to be used, by purpose + ":" + mobile. */
    final Map<String, Sms> smsCodes = new HashMap<String, Sms>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    final List<Order> orders = new ArrayList<Order>();
    final SecureRandom random = new SecureRandom();
    int nextUserId;
    int nextAddressId;
    int orderSeq;

    static class Sms {
        String code;
        long expiresAt;
    }

    static class Order {
        String id;
        int userId;
        Seed.Match match;
        Seed.Price price;
        int count;
        double total;
        String status = "UNPAID";
        String payChannel;
        int payAttempts;
        String createTime;
        String consignee;
        String telephone;
        String address;
    }

    State(Seed seed) {
        settings = seed.settings;
        version = seed.version;
        for (Seed.MatchType type : seed.matchTypes) {
            matchTypes.put(type.code, type.name);
        }
        for (Seed.Team team : seed.teams) {
            teams.put(team.id, team);
        }
        for (Seed.Match match : seed.matches) {
            Calendar day = today();
            day.add(Calendar.DAY_OF_MONTH, match.dayOffset);
            match.day = day.getTime();
            matches.put(match.id, match);
            byTime.put(matchTime(match) + match.id, match);
        }
        provinces = seed.regions;
        indexAreas(null, provinces);
        for (Seed.User user : seed.users) {
            addUser(user);
            for (Seed.Address address : user.addresses) {
                nextAddressId = Math.max(nextAddressId, address.id);
            }
        }
    }

    static State load(String path) throws IOException {
        InputStream in = path != null ? new FileInputStream(path)
                : State.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path as /server/seed.json");
        }
        try {
            return new State(new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Seed.class));
        } finally {
            in.close();
        }
    }

    private void indexAreas(Seed.Area parent, List<Seed.Area> list) {
        for (Seed.Area area : list == null ? new ArrayList<Seed.Area>() : list) {
            areas.put(area.id, area);
            if (parent != null) {
                parents.put(area.id, parent);
            }
            indexAreas(area, area.children);
        }
    }

    /** 0 for a province, 1 for a city, 2 for a district. */
    int areaLevel(int id) {
        int level = 0;
        for (Seed.Area a = parents.get(id); a != null; a = parents.get(a.id)) {
            level++;
        }
        return level;
    }

    void addUser(Seed.User user) {
        usersByMobile.put(user.mobile, user);
        usersById.put(user.id, user);
        nextUserId = Math.max(nextUserId, user.id);
    }

    /** The delivery fee to a district: its city's fee, else its province's. */
    double deliveryFee(int districtId) {
        Seed.Area area = parents.get(districtId);
        while (area != null && area.fee == null) {
            area = parents.get(area.id);
        }
        return area == null ? 0 : area.fee;
    }

    String areaName(Seed.Address a) {
        return areas.get(a.provinceId).name + areas.get(a.cityId).name + areas.get(a.districtId).name;
    }

    /** The sale status now: END once the match day is past, SOLDOUT when on sale with no tickets. */
    String saleStatus(Seed.Match match) {
        if (match.day.before(today().getTime())) {
            return "END";
        }
        int left = 0;
        for (Seed.Price price : match.prices) {
            left += price.tickets;
        }
        boolean onSale = "BOOKING".equals(match.saleStatus) || "TICKET".equals(match.saleStatus);
        return onSale && left == 0 ? "SOLDOUT" : match.saleStatus;
    }

    String matchTime(Seed.Match match) {
        return format("yyyy-MM-dd", match.day) + " " + match.time + ":00";
    }

    String dayweek(Seed.Match match) {
        Calendar c = Calendar.getInstance();
        c.setTime(match.day);
        return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    String teamImage(int teamId, boolean high) {
        return settings.imageBase + teamId + (high ? "_hd.png" : ".png");
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
