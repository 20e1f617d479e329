package com.elvomex.baipuwang.httpUtils;

public interface ServerConfig {

    /**
     * Must end in "/" or Retrofit rejects it, and Api paths resolve under "prod-api/".
     */
    String BASE_URL = "https://room.example/prod-api/";
}
