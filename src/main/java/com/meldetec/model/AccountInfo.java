/*
 * Plain holder for an account's login name, password, phone and token, with every field starting
 * as an empty string rather than null.
 */
package com.meldetec.model;

/*
 * 帐号信息
 */

public class AccountInfo {

    public String userName = "";
    public String password = "";

    public String phone = "";
    public String token = "";
}
