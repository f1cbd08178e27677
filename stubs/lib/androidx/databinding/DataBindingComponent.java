/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven
 * Central does not serve. A real build generates this interface into the app; nothing here
 * supplies binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
