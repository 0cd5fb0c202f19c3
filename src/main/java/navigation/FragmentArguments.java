package navigation;

/**
 * Marks the arguments a fragment is opened with.
 */
public interface FragmentArguments {
}
