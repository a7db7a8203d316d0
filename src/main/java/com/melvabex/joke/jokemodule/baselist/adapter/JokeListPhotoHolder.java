/*
 * Photo-joke row holder that adds an image grid to the base row and gives it the photo grid layout
 * factory.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.view.View;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.grid.PhotoGridLayoutFactory;

public class JokeListPhotoHolder extends JokeListBaseHolder {
    @BindView(R2.id.photo_grid_view)
    public ImageGridView photoGridView;

    public JokeListPhotoHolder(View itemView) {
        super(itemView);
        // The super constructor's ButterKnife.bind has already filled photoGridView, so it is not
        // null here.
        photoGridView.setGridViewLayoutFactory(new PhotoGridLayoutFactory());
    }


}
