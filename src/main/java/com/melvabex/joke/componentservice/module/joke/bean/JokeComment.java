/*
 * One comment or reply on an article, carrying its text, author, media, the viewer's like flag,
 * and counts of likes and replies. It is Serializable, so a comment and everything nested in it
 * can be carried in a Bundle.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.db.table.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论或回复；回复的 firstLevelCommentId 是它所属的一级评论
 */
public class JokeComment implements Serializable {

    public long id;
    public String commentId;
    /**
     * The articleId of the JokeArticle this comment belongs to.
     */
    public String belongArticleId;
    /**
     * For a reply, the commentId of the top-level comment it sits under.
     */
    public String firstLevelCommentId;
    public String content;
    public UserEntity author;
    public List<JokeMedia> mediaList;
    public boolean liked;
    public int likeCount;
    /**
     * Number of replies; setReplyCount stores whatever it is given, with no check against the
     * loaded replies.
     */
    public int replyCount;

    public String getCommentId() {
        return commentId;
    }

    public String getBelongArticleId() {
        return belongArticleId;
    }

    public String getContent() {
        return content;
    }

    public UserEntity getAuthor() {
        return author;
    }

    public List<JokeMedia> getMediaList() {
        return mediaList;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
