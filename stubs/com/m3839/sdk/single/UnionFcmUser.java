// Stand-in for the 4399 (HYKB) anti-addiction SDK's user: the signed-in account.
package com.m3839.sdk.single;

import com.m3839.sdk.login.bean.HykbUser;

public class UnionFcmUser extends HykbUser {
    public UnionFcmUser(String userId, String accessToken) {
        super(userId, accessToken);
    }
}
