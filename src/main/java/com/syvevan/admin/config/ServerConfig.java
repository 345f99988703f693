package com.syvevan.admin.config;

/**
 * Where the admin backend is. BASE_URL comes from the system property admin.backend.url and
 * defaults to the stand-in server on this machine (stubs/, AdminBackend's default port).
 */
public class ServerConfig {

    public static final String BASE_URL = System.getProperty("admin.backend.url", "http://127.0.0.1:8089/");
}
