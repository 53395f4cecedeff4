/*
 * Checks that imgPath adds an http scheme to a host-and-path string and leaves a full https URL as
 * it is, and that urlPath keeps an http URL unchanged.
 */
package com.prirara.lib_commom.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PathUtilTest {

    @Test
    public void barePathGetsHttpAndFullUrlsStay() {
        assertEquals("http://img.example/a.png", PathUtil.imgPath("img.example/a.png"));
        assertEquals("https://img.example/a.png", PathUtil.imgPath("https://img.example/a.png"));
        assertEquals("http://img.example/a.png", PathUtil.urlPath("http://img.example/a.png"));
    }
}
