/*
 * Tracks which article sits on the list's middle line and records it in the user's history. For
 * each visible row, the fragment passes its screen rect to isCrossingMiddleLine and
 * isLeavingMiddleLine, then calls onEnterMiddleLine or onLeaveMiddleLine. Those set or clear
 * currentArticle. Entering sends a saveMyHistory request, and an article that is already current,
 * by id, is not entered again.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.content.Context;
import android.graphics.Rect;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

/**
 * Description: 有关中线的相关逻辑
 */

public class MiddleLineHelper {

    private static final String TAG = "ActionMiddleHelper";

    /**
     * Article last entered; null at first and after a leave.
     */
    private JokeArticle currentArticle;


    public boolean isCrossingMiddleLine(Rect globalRect , JokeArticle article , boolean isScrollingDown , int middleLineOffSet){
        if(isScrollingDown){
            //如果是上滑
            if(globalRect.top < middleLineOffSet && globalRect.bottom > middleLineOffSet){
                return !isCurrentArticle(article);
            }
        }else {
            if(globalRect.bottom > middleLineOffSet && globalRect.top < middleLineOffSet){
                return !isCurrentArticle(article);
            }
        }
        return false;
    }


    public boolean isLeavingMiddleLine(Rect globalRect , JokeArticle article , boolean isScrollingDown , int middleLineOffSet){
        // Compared by reference, unlike isCurrentArticle, which compares ids, so an equal-id
        // object from a reloaded list does not count as leaving.
        if(article == getCurrentArticle()){
            if(isScrollingDown){
                //如果是上滑
                return globalRect.bottom < middleLineOffSet;
            }else {
                // For the other direction, the current article has left once its top lies below
                // the line.
                return globalRect.top > middleLineOffSet;
            }
        }
        return false;
    }


    public void onEnterMiddleLine(JokeArticle article , Context context){
        LogUtils.d("进入中线了scrollEnterMiddleLine ， articleId:" + article.getArticleId() + "--title:" + article.getTextContent());
        // The history request goes out before the article becomes current, and no callback is
        // passed for its result.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().saveMyHistory(article.getArticleId()),null);
        setCurrentArticle(article);
    }


    public void onLeaveMiddleLine(JokeArticle article , Context context){
        setCurrentArticle(null);
    }


    boolean isCurrentArticle(JokeArticle article){
        // Matches by getId, so two different article objects with the same id count as the same
        // article.
        return currentArticle != null && article != null && currentArticle.getId().equals(article.getId());
    }


    public JokeArticle getCurrentArticle() {
        return currentArticle;
    }

    public void setCurrentArticle(JokeArticle currentArticle) {
        this.currentArticle = currentArticle;
    }
}
