/*
 * Holds a null check with a named message and a null-aware equality test for shared use.
 */
package checks;

/**
 * Null and equality checks used by the app's listeners and arguments.
 */
public final class Checks {
    private Checks() {
    }

    // Throws NullPointerException naming the value when it is null.
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and a null and a non-null are not; otherwise first.equals(second)
        // decides.
        return first == null ? second == null : first.equals(second);
    }
}
