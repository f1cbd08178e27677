package newer;

/**
 * Parent of the deprecated alias compat.legacy.LegacyAliasTwo. Nothing in the app calls a member
 * of either class, so the class declares none.
 */
public class NewerClass {
}
