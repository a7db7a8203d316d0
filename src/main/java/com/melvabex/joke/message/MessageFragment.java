/*
 * Shows a fixed layout with no state, data or listeners; each onCreateView inflates it anew
 * against the container without attaching it, since the fragment manager attaches the view.
 */
package com.melvabex.joke.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The message tab. There is no message list yet, so it says there are no messages.
 */
public class MessageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_fragment_message, container, false);
    }
}
