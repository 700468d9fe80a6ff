/*
 * Turns a phone-number string into a digits-only form that starts with 855, or returns an empty
 * string for null or any length and prefix it does not recognise.
 */
package com.zallalor.timber.utils;

public class Helpers {

    public static String standardizeMsisdn(String msisdn) {
        if (msisdn == null) {
            return "";
        }

        // Only the first of several comma-separated numbers is checked.
        if (msisdn.contains(",")) {
            msisdn = msisdn.split(",")[0];
        }

        if (msisdn.startsWith("855") && msisdn.length() == 11) {
            return msisdn;
        } else if (msisdn.startsWith("+855") && msisdn.length() == 12) {
            return msisdn.replace("+", "");
        } else if (msisdn.startsWith("0") && msisdn.length() == 9) {
            // For example, "012345678" (9 chars) drops its 0 and becomes "85512345678".
            return "855" + msisdn.substring(1, msisdn.length());
        } else {
            return "";
        }
    }


}
