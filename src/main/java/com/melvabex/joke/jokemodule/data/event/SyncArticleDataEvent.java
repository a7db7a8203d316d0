/*
 * Event object that carries a JokeArticle whose like, dislike or collect state changed, so that
 * other lists can update the same article.
 */
package com.melvabex.joke.jokemodule.data.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

/**
 * 列表中段子的状态（赞、踩、收藏）改变后发出，其他列表据此同步同一段子
 */
public class SyncArticleDataEvent {

    /**
     * Public and mutable, so it can be read directly or through getArticle.
     */
    public JokeArticle article;

    public SyncArticleDataEvent(JokeArticle article) {
        this.article = article;
    }

    public JokeArticle getArticle() {
        return article;
    }
}
