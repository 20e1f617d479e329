/*
 * The Application Robolectric uses here. onCreate starts StubServer first and only then runs
 * MyApp.onCreate, and that order must be kept.
 */
package com.elvomex.baipuwang;

import com.elvomex.stubserver.StubServer;

/**
 * Robolectric uses this in place of MyApp in every test: the stub back end is started and
 * baipuwang.baseUrl points at it before any app code reads ServerConfig.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
