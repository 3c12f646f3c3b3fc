/*
 * Stand-in for the app's API server (http://lottery.example:8080/LotteryServ/mapi/), which can't
 * be had: the shape of its data file, seed.json (settings, latest version, teams, matches with
 * price tiers, regions, users). Gson fills these classes; State keeps them as its live records.
 */
package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Seed {

    Settings settings;
    Version version;
    List<MatchType> matchTypes;
    List<Team> teams;
    List<Match> matches;
    List<Area> regions;
    List<User> users;

    static class Settings {
        String appPid;
        String appKey;
        String merchantKey;
        String imageBase;
        String alipayPartner;
        String alipaySeller;
        String alipayNotifyUrl;
        String wxAppId;
        String wxPartnerId;
        int smsCodeMinutes;
        int maxAddresses;
    }

    static class Version {
        String version;
        String updateInfo;
        String downloadUrl;
        String fileSize;
        String forceUpdate;
    }

    static class MatchType {
        String code;
        String name;
    }

    static class Gym {
        int id;
        String name;
        String address;
        String city;
        String tel;
    }

    static class Team {
        int id;
        String name;
        String fullName;
        String level;
        String color;
        Gym gym;
    }

    static class Price {
        int id;
        String name;
        double price;
        int tickets;
    }

    static class Match {
        int id;
        int home;
        int guest;
        String type;
        String level;
        int dayOffset;
        String time;
        String saleStatus;
        int needId;
        List<Price> prices;
        /** Set at load: the day the match is played (midnight), from dayOffset. */
        transient Date day;
    }

    /** A province, city or district; fee (delivery fee) on a province or city, zip on a district. */
    static class Area {
        int id;
        String name;
        Double fee;
        String zip;
        List<Area> children;
    }

    static class Address {
        int id;
        String consignee;
        String telephone;
        String address;
        int provinceId;
        int cityId;
        int districtId;
        boolean isDefault;
    }

    static class User {
        int id;
        String mobile;
        String passwordMd5;
        String nickname;
        String signature;
        String realname;
        /** The ID number in plain text; the API carries it base64-encoded. */
        String idNumber;
        List<Address> addresses = new ArrayList<Address>();
        transient String lastTime;
    }
}
