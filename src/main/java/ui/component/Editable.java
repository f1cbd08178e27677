package ui.component;

/**
 * Marker of tools the user edits in a settings drawer (frames and mullions).
 */
public interface Editable {
}
