/*
 * Holds the rating flag in memory for the process; RbxPostFragment reads it.
 */
package settings

/** Whether the app still asks for a rating; MainActivity loads it from its preference "rbxrating". */
object RatingPrefs {
    @JvmField
    var rbxRating = true
}
