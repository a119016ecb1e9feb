/*
 * Builds the API base URL by joining the server host, the project path and the versioned API path.
 * The host can be overridden through the gdgps.server.host system property.
 */
package com.calrevo.gdgps.api;

public class AppEnvironment {

    public static String getHTTP_BASE(){
        return getServerHost()+getProjectName()+getAPI();

    }

    public static String getAPI() {

        return "/mobileapp/v1/";
    }

    public static String getProjectName() {
        return "/gdGpsWeb";
    }

    public static String getServerHost() {
        return System.getProperty("gdgps.server.host", "http://api.example");
    }
}
