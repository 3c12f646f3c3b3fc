/*
 * Mutable bean for the user data in a login response. It holds identity, contact and profile
 * strings, a session id, and integer flags, scores, sex and type codes. All of them are reached
 * through plain getters and setters with no checks. Unset strings are null and unset ints are 0,
 * so a missing number can't be told apart from a real zero.
 */
package com.telriro.luoxima.model.response;

public class RsLoginModel {

    private String idcard;
    private int idcardFlag;
    /**
     * lastTime is kept as a plain String; no date parsing happens in this class.
     */
    private String lastTime;
    private String mobile;
    private String nickname;
    private String realname;
    /**
     * sessionId is stored as given, with no format or emptiness check.
     */
    private String sessionId;
    private String signature;
    /**
     * userFlag, idcardFlag, userSex and userType are raw int codes; this class gives them no
     * meaning or range.
     */
    private int userFlag;
    private int userId;
    private String userPhoto;
    /**
     * userScore and userTotalScore are independent; nothing here keeps one no greater than the
     * other.
     */
    private int userScore;
    private int userSex;
    private int userTotalScore;
    private int userType;

    public String getIdcard() {
        return idcard;
    }

    public int getIdcardFlag() {
        return idcardFlag;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getUserScore() {
        return userScore;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getUserTotalScore() {
        return userTotalScore;
    }

    public int getUserType() {
        return userType;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardFlag(int idcardFlag) {
        this.idcardFlag = idcardFlag;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserTotalScore(int userTotalScore) {
        this.userTotalScore = userTotalScore;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
