/*
 * Response model for matches on sale: a list of MatchListEntity, each describing one match with
 * its teams, gym, time and sale fields and a list of MatchPriceEntity price tiers. Both nested
 * types also carry an isSelected flag that is set only through setters, so a screen can mark a
 * chosen match and a chosen tier on the objects it shows. The getters return the stored list
 * references, so changes made through them change this model.
 */
package com.telriro.luoxima.model.response.buy;

import java.util.List;

public class RsBuyMatchModel {

    /**
     * matchList is null until setMatchList is called, so code that iterates it must handle null.
     */
    private List<MatchListEntity> matchList;

    public List<MatchListEntity> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchListEntity> matchList) {
        this.matchList = matchList;
    }

    /**
     * A static nested class, so instances need no enclosing RsBuyMatchModel; it is a different
     * type from RsMatchDateModel.MatchListEntity despite the same simple name.
     */
    public static class MatchListEntity {
        private String dayweek;
        private String guestName;
        private String gymAddress;
        private String gymName;
        private String masterName;
        private int matchId;
        private String matchLevel;

        /**
         * The price tiers for this match; like matchList it stays null until set.
         */
        private List<MatchPriceEntity> matchPrice;
        private String matchTime;
        private int needAuth;
        /**
         * saleStatus is a String here, while the date model stores its saleStatus as an int, so
         * the two can't be compared directly.
         */
        private String saleStatus;


        /**
         * Starts false; nothing in this class keeps only one match selected.
         */
        private boolean isSelected;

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

        public String getMasterName() {
            return masterName;
        }

        public int getMatchId() {
            return matchId;
        }

        public String getMatchLevel() {
            return matchLevel;
        }

        public List<MatchPriceEntity> getMatchPrice() {
            return matchPrice;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public int getNeedAuth() {
            return needAuth;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public boolean isSelected() {
            return isSelected;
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

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setMatchLevel(String matchLevel) {
            this.matchLevel = matchLevel;
        }

        public void setMatchPrice(List<MatchPriceEntity> matchPrice) {
            this.matchPrice = matchPrice;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public void setNeedAuth(int needAuth) {
            this.needAuth = needAuth;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * One price tier of a match: an id, a float price, a tier name and a ticket count, plus a
         * selected flag.
         */
        public static class MatchPriceEntity {
            private int mpId;
            /**
             * price is a float, so amounts such as 0.1 are stored inexactly and sums of several
             * prices can carry rounding error.
             */
            private float price;
            private String priceName;
            private int ticketNum;

            /**
             * Set per tier; nothing here limits selection to a single tier.
             */
            private boolean isSelected;

            public int getMpId() {
                return mpId;
            }

            public float getPrice() {
                return price;
            }

            public String getPriceName() {
                return priceName;
            }

            public int getTicketNum() {
                return ticketNum;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setMpId(int mpId) {
                this.mpId = mpId;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setPriceName(String priceName) {
                this.priceName = priceName;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public void setTicketNum(int ticketNum) {
                this.ticketNum = ticketNum;
            }
        }
    }
}
