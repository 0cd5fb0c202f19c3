/*
 * Holds the views of one favourites row, so an adapter can fill its title, creator, image and open
 * button without looking them up again.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of layout favorites_recyclers.
 */
public final class FavoritesRecyclersBinding {
    public final ConstraintLayout rootView;
    public final TextView creator;
    public final ShapeableImageView image;
    public final ImageButton openBtn;
    public final TextView title;

    /**
     * Every view is passed in already found; the constructor only stores them.
     */
    public FavoritesRecyclersBinding(ConstraintLayout rootView, TextView creator, ShapeableImageView image,
            ImageButton openBtn, TextView title) {
        this.rootView = rootView;
        this.creator = creator;
        this.image = image;
        this.openBtn = openBtn;
        this.title = title;
    }
}
