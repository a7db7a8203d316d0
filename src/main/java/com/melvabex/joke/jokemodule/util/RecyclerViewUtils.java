/*
 * A helper for RecyclerView setup. Removing index 0 until the count reaches zero empties any
 * number of decorations, so the list ends with exactly the one given.
 */
package com.melvabex.joke.jokemodule.util;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * Replaces any decorations on the list with this one, so binding again does not add another.
     */
    public static void setItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
    }
}
