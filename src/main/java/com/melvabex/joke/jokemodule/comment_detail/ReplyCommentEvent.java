/*
 * Carries a reply count posted over EventBus after a reply is published or on close.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import java.io.Serializable;

public class ReplyCommentEvent implements Serializable {

    private int replyCount;

    public ReplyCommentEvent(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
