package com.melvabex.joke.jokemodule.comment_detail;

import java.io.Serializable;

/**
 * EventBus payload carrying a count of replies.
 */
public class ReplyCommentEvent implements Serializable {

    private int replyComment;

    public ReplyCommentEvent(int replyComment) {
        this.replyComment = replyComment;
    }

    public int getReplyComment() {
        return replyComment;
    }
}
