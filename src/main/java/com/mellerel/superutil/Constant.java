/*
 * Holds the log tag that ManifestManage warns under.
 */
package com.mellerel.superutil;

public class Constant {

    public static final String tagWarn = "mellerel";
}
