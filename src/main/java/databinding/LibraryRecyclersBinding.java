/*
 * Holds the views of one library row: title, creator, image, favourite indicator, rating bar and
 * open button. They are stored once, so binding a row needs no lookups.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of layout library_recyclers.
 */
public final class LibraryRecyclersBinding {
    public final ConstraintLayout rootView;
    public final TextView creator;
    /**
     * AppTest expects it visible for a favourite post and invisible otherwise, so the row keeps
     * its layout either way.
     */
    public final ImageView favoriteIndicator;
    public final ShapeableImageView image;
    public final AppCompatButton openBtn;
    /**
     * Shows the post's rating, for example 4.5 for the first post in AppTest.
     */
    public final RatingBar rating;
    public final TextView title;

    public LibraryRecyclersBinding(ConstraintLayout rootView, TextView creator, ImageView favoriteIndicator,
            ShapeableImageView image, AppCompatButton openBtn, RatingBar rating, TextView title) {
        this.rootView = rootView;
        this.creator = creator;
        this.favoriteIndicator = favoriteIndicator;
        this.image = image;
        this.openBtn = openBtn;
        this.rating = rating;
        this.title = title;
    }
}
