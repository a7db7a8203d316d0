package com.melvabex.joke.componentservice.module.userinfo;

/**
 * 用户组件对外的服务（暂无方法）
 */
public interface UserService {
}
