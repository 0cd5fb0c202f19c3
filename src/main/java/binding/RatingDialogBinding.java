/*
 * Inflates the rating dialog layout and keeps its root and its rating bar, which RbxPostFragment
 * places in an AlertDialog.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import po.abia.libs.grandpa.house.R;

/**
 * The views of layout rating_dialog.
 */
public final class RatingDialogBinding {
    public final View rootView;
    public final RatingBar ratingBar;

    public RatingDialogBinding(View rootView, RatingBar ratingBar) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, since the dialog takes the root as its content view.
        View root = inflater.inflate(R.layout.rating_dialog, null, false);
        return new RatingDialogBinding(root, root.findViewById(R.id.ratingBar));
    }
}
