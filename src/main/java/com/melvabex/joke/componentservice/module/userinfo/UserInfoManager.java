/*
 * Gives access to the signed-in user without keeping any copy in memory: every query goes through
 * DatabaseManager, so a save or clear takes effect at once for all callers. isLogin, getUserId and
 * getToken each read the stored user again and return null when there is none.
 */
package com.melvabex.joke.componentservice.module.userinfo;

import com.melvabex.joke.componentservice.db.DatabaseManager;
import com.melvabex.joke.componentservice.db.table.UserEntity;

/**
 * 当前登录用户，保存在数据库中（DatabaseManager），每次从数据库读取
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 已登录的用户，未登录时为 null
     */
    public UserEntity getUser() {
        return DatabaseManager.getInstance().queryUser();
    }

    public void saveUser(UserEntity user) {
        DatabaseManager.getInstance().saveUser(user);
    }

    /**
     * 退出登录
     */
    public void clear() {
        // Sign-out is only the deletion of the stored user; afterwards getUser, getUserId and
        // getToken return null and isLogin is false.
        DatabaseManager.getInstance().deleteUser();
    }

    /**
     * A user with a token is signed in.
     */
    public boolean isLogin() {
        // A stored user whose token is null counts as signed out.
        return getToken() != null;
    }

    public String getUserId() {
        // Each getter queries the database again, so calling getUserId then getToken can see
        // different users if clear or saveUser runs in between.
        UserEntity user = getUser();
        return user == null ? null : user.userId;
    }

    public String getToken() {
        UserEntity user = getUser();
        return user == null ? null : user.token;
    }
}
