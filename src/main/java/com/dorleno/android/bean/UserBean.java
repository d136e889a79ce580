package com.dorleno.android.bean;

/**
 * Reply of registration and password reset: the account, as login replies it.
 */
public class UserBean extends LoingUserBean {
}
