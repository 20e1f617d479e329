package com.elvomex.baipuwang.httpUtils;

public interface ServerConfig {

    /**
     * Must end in "/" or Retrofit rejects it, and Api paths resolve under "prod-api/". The system
     * property baipuwang.baseUrl, when set, points it at another server.
     */
    String BASE_URL = System.getProperty("baipuwang.baseUrl", "https://room.example/prod-api/");
}
