/*
 * Serializable holder of the signed-in user's userId, nickName, headPic and token. DatabaseManager
 * reads and writes the public fields directly, matching its column names, and ApiService.login
 * returns this type parsed by Gson.
 */
package com.melvabex.joke.componentservice.db.table;

import java.io.Serializable;

/**
 * 用户信息，登录成功后保存在数据库表 UserEntity 中
 */
public class UserEntity implements Serializable {

    public String userId;
    public String nickName;
    public String headPic;
    public String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
