package com.telriro.luoxima.model.response;

/**
 * Reply to get_time: the server's time as yyyy-MM-dd HH:mm:ss.
 */
public class RsGetTimeModel {

    private String sysTime;

    public String getSysTime() {
        return sysTime;
    }
}
