package com.melvabex.joke.componentservice.event;

/**
 * 再次点击首页 tab：当前列表回到顶部并刷新
 */
public class EmptyEvent {
}
