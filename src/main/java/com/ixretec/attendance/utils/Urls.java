/*
 * Holds three response codes as strings, so they compare directly with text status fields.
 */
package com.ixretec.attendance.utils;

public class Urls {

    public static final String RESPONSE_CODE_200 = "200";
    public static final String RESPONSE_CODE_404 = "404";
    public static final String RESPONSE_CODE_402 = "402";
}
