/*
 * Response model for the matches on a date: a list of MatchListEntity with teams, gym, level,
 * time, image and sale status, reached through plain getters and setters. Its entity differs from
 * the one in RsBuyMatchModel: it adds levelName and matchImg, lacks prices, needAuth and a
 * selection flag, and keeps saleStatus as an int. The two MatchListEntity classes share a simple
 * name but are separate types, so an import must name the right one.
 */
package com.telriro.luoxima.model.response.buy;

import java.util.List;

public class RsMatchDateModel {

    /**
     * Null until setMatchList is called; the getter returns the stored list itself.
     */
    private List<MatchListEntity> matchList;

    public List<MatchListEntity> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchListEntity> matchList) {
        this.matchList = matchList;
    }

    public static class MatchListEntity {
        private String dayweek;
        private String guestName;
        private String gymAddress;
        private String gymName;
        /**
         * levelName sits beside matchLevel; both are kept as given, and neither is derived from
         * the other here.
         */
        private String levelName;
        private String masterName;
        private int matchId;
        /**
         * matchImg is a plain string with no format check in this class.
         */
        private String matchImg;
        private String matchLevel;
        private String matchTime;
        /**
         * An int here, so an unset status reads 0 and can't be told apart from a status whose code
         * is 0.
         */
        private int saleStatus;

        public String getDayweek() {
            return dayweek;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getGymAddress() {
            return gymAddress;
        }

        public String getGymName() {
            return gymName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMasterName() {
            return masterName;
        }

        public int getMatchId() {
            return matchId;
        }

        public String getMatchImg() {
            return matchImg;
        }

        public String getMatchLevel() {
            return matchLevel;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setDayweek(String dayweek) {
            this.dayweek = dayweek;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public void setGymAddress(String gymAddress) {
            this.gymAddress = gymAddress;
        }

        public void setGymName(String gymName) {
            this.gymName = gymName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setMatchImg(String matchImg) {
            this.matchImg = matchImg;
        }

        public void setMatchLevel(String matchLevel) {
            this.matchLevel = matchLevel;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }
    }
}
