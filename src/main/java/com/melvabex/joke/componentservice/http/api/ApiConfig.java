package com.melvabex.joke.componentservice.http.api;

/**
 * 服务器地址配置
 */
public class ApiConfig {

    /**
     * Base URL of the API server, ending with "/". A setting: tests point it at the API server
     * stand-in before the application starts (ApiServiceManager.init reads it).
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";
}
