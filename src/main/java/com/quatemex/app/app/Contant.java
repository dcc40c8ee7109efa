/*
 * Holds one app-wide name string, BaseDemo, as a public constant.
 */
package com.quatemex.app.app;

public class Contant {

    public static final String APPNAME = "BaseDemo";

}
