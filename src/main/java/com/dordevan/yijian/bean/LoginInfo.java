package com.dordevan.yijian.bean;

/**
 * Login answer of the backend: the token sent as Authorization and the user's id.
 */
public class LoginInfo {
    /**
     * There are no setters, so both values come only from how the object is built.
     */
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
