/*
 * Returns a base URL for env: exactly "api2" selects the first host, any other string the second,
 * and a null env throws NullPointerException from equals.
 */
package com.brarolia.library.api.env;

public class ServerUrls {

  public static String getBaseUrl(final String env) {
    if (env.equals("api2")) {
      return "https://api2.smartlock.example:8845/VS2/";
    } else {
      return "https://test123.smartlock.example:8819/VS2/";
    }
  }
}
