package com.syvevan.admin.config;

/**
 * Where the admin backend is. A setting: the system property "zk.server.url" when given, else the
 * server on this machine; a caller may also set BASE_URL before the network clients are built.
 */
public class ServerConfig {

    /** Base URL of ZkApi and LoginApi; ends with "/" as Retrofit requires. */
    public static String BASE_URL = System.getProperty("zk.server.url", "http://localhost:8089/");
}
