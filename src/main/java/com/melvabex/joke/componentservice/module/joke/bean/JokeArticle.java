/*
 * One joke article as the app holds it: the server's content and counts plus the current user's
 * own like, dislike and collect flags, with the author as a UserEntity and the media and top
 * comments as nested lists. It is Serializable so a whole article, with its comments and media,
 * can be passed between screens in a Bundle or Intent.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.db.table.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 段子；liked、disliked、collected 是当前用户的状态
 */
public class JokeArticle implements Serializable {

    /**
     * A numeric id kept next to the string articleId; getId boxes it into a Long.
     */
    public long id;
    public String articleId;
    public String channel;
    public String textContent;
    public UserEntity author;
    public List<JokeMedia> jokeMediaList;
    /**
     * liked and disliked are two separate flags, each changed by its own setter; neither setter
     * touches the other flag or likeCount.
     */
    public boolean liked;
    public boolean disliked;
    public boolean collected;
    /**
     * Plain counters; setters store any value, including negatives, without clamping.
     */
    public int likeCount;
    public int commentCount;
    public int shareCount;
    /**
     * 神评
     */
    public List<JokeComment> godComments;

    /**
     * Autoboxes the primitive id, so the result is never null and an unset id reads as 0.
     */
    public Long getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTextContent() {
        return textContent;
    }

    public UserEntity getAuthor() {
        return author;
    }

    public List<JokeComment> getGodComments() {
        return godComments;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
