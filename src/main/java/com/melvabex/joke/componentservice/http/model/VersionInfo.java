/*
 * Carries a version-check answer: whether a newer version exists, its name, whether it must be
 * installed, and where to download it.
 */
package com.melvabex.joke.componentservice.http.model;

/**
 * 版本检查结果
 */
public class VersionInfo {

    /**
     * 是否有新版本
     */
    public boolean updated;
    public String versionName;
    /**
     * 是否强制更新：1 强制，0 不强制
     */
    public int forcedUpdate;
    /**
     * 安装包下载地址
     */
    public String downLoadUrl;

    public boolean isUpdated() {
        return updated;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Turns the int flag into a boolean: 1 gives true, while 0 and any other value, such as 2,
     * give false.
     */
    public boolean getForcedUpdate() {
        return forcedUpdate == 1;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }
}
