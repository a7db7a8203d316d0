/*
 * One picture, gif, long picture or video inside an article or comment, with its URL, size, a
 * string type and an optional cover URL; the type is a string, unlike BrowseMedia's int codes.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;

/**
 * 段子或评论中的一个媒体（图片、gif、长图或视频）
 */
public class JokeMedia implements Serializable {

    public String mediaUrl;
    public int mediaWidth;
    public int mediaHeight;
    /**
     * "normal", "gif", "longPic" 或 "video"
     */
    public String mediaType;
    /**
     * 封面，视频和 gif 使用
     */
    public String coverUrl;

    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }
}
