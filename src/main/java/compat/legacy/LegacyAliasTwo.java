/*
 * Declares a deprecated subclass of newer.NewerClass that adds no members of its own.
 */
package compat.legacy;

@Deprecated
public class LegacyAliasTwo extends newer.NewerClass {
}
