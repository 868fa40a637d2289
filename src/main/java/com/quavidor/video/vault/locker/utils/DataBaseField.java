package com.quavidor.video.vault.locker.utils;

/**
 * Column name strings. Changing a value changes which column the code addresses.
 */
public class DataBaseField {

    public static final String ID = "id";
    public static final String flag = "flag";
    public static final String packagename = "packagename";
    public static final String appname = "appname";
    public static final String packageid = "packageid";
    public static final String appicon = "appicon";
    public static final String icon = "icon";
    public static final String desc = "desc";

}
