/*
 * Mutable holder describing what to share: link, title, text, a logo icon, an int share type,
 * thumbnail and photo URLs, and an optional local photo file. The setters store values as given
 * with no validation, so every field can stay null or zero until set.
 */
package com.melvabex.joke.componentservice.module.test.bean;

import java.io.File;

/**
 * 分享内容；shareType 是 MediaUtils.SHARE_TYPE_* 之一
 */
public class ShareContent {

    private String linkUrl;
    private String title;
    private String content;
    private int logoIcon;
    private int shareType;
    /**
     * Two separate URLs, a thumbnail and a full photo; which one is used depends on the sharer and
     * shareType.
     */
    private String thumbUrl;
    private String photoUrl;
    /**
     * 图片的本地缓存文件，可能为 null
     */
    private File photoFile;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLogoIcon() {
        return logoIcon;
    }

    public void setLogoIcon(int logoIcon) {
        this.logoIcon = logoIcon;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * PhotoFileUtils.getPhotoFile returns null on failure, so a value taken from there may be null
     * here.
     */
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }
}
