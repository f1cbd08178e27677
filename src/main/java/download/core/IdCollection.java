/*
 * Set-like contract over integer ids: size, clear, bulk add and membership.
 */
package download.core;

import java.util.List;

public interface IdCollection {
    int size();

    void clear();

    void addAll(List<Integer> ids);

    boolean contains(int id);
}
