/*
 * Presenter lifecycle: BaseActivity and BaseFragment call destroy from onDestroy.
 */
package app.base.ui;

public interface Presenter {
    void destroy();

    public interface Callback {
        void execute3();
    }
}
