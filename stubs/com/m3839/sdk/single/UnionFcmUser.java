// Stand-in for the 4399 (HYKB) anti-addiction SDK's user.
package com.m3839.sdk.single;

public class UnionFcmUser {
    private final String userId;
    private final String accessToken;

    public UnionFcmUser(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
