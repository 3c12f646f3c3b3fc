package com.telriro.luoxima.activity.login;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void logsInWithTheRegisteredUser() {
        login();
        assertEquals(USER, App.getInstance().getLoginModel().getMobile());
    }
}
