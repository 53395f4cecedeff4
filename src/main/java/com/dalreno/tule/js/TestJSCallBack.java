/*
 * Host hooks for TestJsBridge, which forwards its telephone calls here.
 */
package com.dalreno.tule.js;

public interface TestJSCallBack {
    String getToken();

    void telephone(String num);

}
