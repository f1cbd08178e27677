package current;

/**
 * Parent of the deprecated alias compat.legacy.LegacyAlias. Nothing in the app calls a member of
 * either class, so the class declares none.
 */
public class CurrentClass {
}
