/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven
 * Central does not serve. It finds a layout's views for the generated binding classes and runs
 * their pending bindings after a rebind is requested.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    /**
     * bindingComponent and localFieldCount are ignored here. The real runtime keeps one
     * observable-field listener slot per local field, and this stub keeps none.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Included layouts; the generated classes pass none. */
    public static class IncludedLayouts {
    }

    static ViewDataBinding getBinding(View root) {
        return root == null ? null : BINDINGS.get(root);
    }

    /**
     * Walks the layout: the root is slot 0, a view whose id is in viewsWithIds takes that slot,
     * and a view tagged "binding_N" takes slot N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // A custom view's own bound layout (TitleBar, SearchBar) belongs to its binding, not this one.
        if (!isRoot && BINDINGS.containsKey(view)) {
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            try {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            } catch (NumberFormatException ignored) {
                index = -1;
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * This only stores the owner. The real runtime also observes the owner's lifecycle so that
     * LiveData-bound expressions refresh, which never happens with this stub.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    /** Runs the pending bindings once the root's thread is free, as the real runtime does on the next frame. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * This is empty here, and the defaults below do nothing or return false. In the real runtime
     * invalidateAll, executeBindings, hasPendingBindings, onFieldChange and setVariable are
     * abstract, so a subclass that leaves one out still compiles against this stub.
     */
    public void invalidateAll() {
    }

    public void executeBindings() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void unbind() {
        BINDINGS.remove(mRoot);
    }
}
