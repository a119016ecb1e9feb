package com.calrevo.gdgps.fun.home;

import static org.junit.Assert.assertEquals;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.utils.LoginUserUtil;

import org.junit.Test;

public class HomeLoginTest extends AppTestBase {

    @Test
    public void goodCredentialsOpenHome() {
        HomeActivity home = login("demo", "demo123");
        assertEquals("1001", LoginUserUtil.getLoginUser(home).getUserId());
    }
}
