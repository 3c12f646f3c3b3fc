/*
 * Holds the result of an update check as six independent text fields, each read and written
 * through its own accessor pair with no checks or conversion. Even hasNewVersion and forceUpdate
 * are Strings, so callers compare text rather than booleans. Any field left unset reads back as
 * null.
 */
package com.telriro.luoxima.model.response.setting;

public class RsCheckUpdateModel {

    private String hasNewVersion;
    private String version;
    /**
     * Plain text; no URL format is checked before it is stored or returned.
     */
    private String downloadUrl;
    private String updateInfo;
    private String forceUpdate;
    /**
     * Also text, so no unit or numeric range is enforced here.
     */
    private String fileSize;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getHasNewVersion() {
        return hasNewVersion;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHasNewVersion(String hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
