/*
 * Event object that carries a JokeArticle whose data changed on the detail screen.
 */
package com.melvabex.joke.jokemodule.data.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

/**
 * 详情页中段子改变（如评论数）后发出
 */
public class ArticleChangedEvent {

    /**
     * Public and mutable, so it can be read directly or through getArticle.
     */
    public JokeArticle article;

    public ArticleChangedEvent(JokeArticle article) {
        this.article = article;
    }

    public JokeArticle getArticle() {
        return article;
    }
}
