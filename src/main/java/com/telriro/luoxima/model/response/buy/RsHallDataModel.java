/*
 * Response model for the hall screen: a list of SportsTeamEntity, each a team with its id, full
 * and short names, level and two image strings. Everything is reached through plain getters and
 * setters. The list is null until set, and the getter returns the stored reference itself.
 */
package com.telriro.luoxima.model.response.buy;

import java.util.List;

public class RsHallDataModel {

    /**
     * Stays null until setSportsTeam is called; callers must handle that before iterating.
     */
    private List<SportsTeamEntity> sportsTeam;

    public List<SportsTeamEntity> getSportsTeam() {
        return sportsTeam;
    }

    public void setSportsTeam(List<SportsTeamEntity> sportsTeam) {
        this.sportsTeam = sportsTeam;
    }

    public static class SportsTeamEntity {
        private String fullName;
        private String teamHighImg;
        /**
         * teamId is the only numeric field and reads 0 when unset; every other field is a String.
         */
        private int teamId;
        /**
         * teamImg and teamHighImg are separate strings; nothing here picks between them.
         */
        private String teamImg;
        private String teamLevel;
        private String teamName;

        public String getFullName() {
            return fullName;
        }

        public String getTeamHighImg() {
            return teamHighImg;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTeamImg() {
            return teamImg;
        }

        public String getTeamLevel() {
            return teamLevel;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setTeamHighImg(String teamHighImg) {
            this.teamHighImg = teamHighImg;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setTeamImg(String teamImg) {
            this.teamImg = teamImg;
        }

        public void setTeamLevel(String teamLevel) {
            this.teamLevel = teamLevel;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
