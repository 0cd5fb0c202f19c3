package viewsupport;

/**
 * What ViewHelper keeps for a view.
 */
public final class ViewState {
}
