/*
 * Serializable bundle that BrowsePhotoLauncher hands to the photo browser: the media items to page
 * through, the index to open at, and the article id and text they belong to.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

import java.io.Serializable;
import java.util.List;

/**
 * 图片浏览器的数据：媒体列表和起始位置
 */
public class BrowsePhotoData implements Serializable {

    private String articleId;
    private String content;
    /**
     * Index into browseMediaList of the item shown first; nothing here checks it against the list
     * size or against null.
     */
    private int position;
    /**
     * The list travels inside a Bundle, so its implementation must be serializable too, as
     * ArrayList is; BrowseMedia already is.
     */
    private List<BrowseMedia> browseMediaList;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BrowseMedia> getBrowseMediaList() {
        return browseMediaList;
    }

    public void setBrowseMediaList(List<BrowseMedia> browseMediaList) {
        this.browseMediaList = browseMediaList;
    }
}
