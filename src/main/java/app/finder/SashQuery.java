/*
 * Runs synchronous RxJava pipelines over a list to count the elements that pass a predicate, or to
 * fetch the first one. Tool queries keep only tools of the given class and test their shapes,
 * which are cast unchecked to R.
 */
package app.finder;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

import ui.component.BaseTool;

import app.frame.BaseShape;

import io.reactivex.rxjava3.core.Observable;

public class SashQuery {

    public static <R extends BaseShape> long countMatching(List<BaseTool> tools, Class<? extends BaseTool> filter, Predicate<? super R> dest) {
        Observable<BaseTool> stream = Observable.fromIterable(tools).filter(filter::isInstance);
        // blockingGet returns at once because fromIterable emits synchronously. An empty list
        // gives 0.
        return stream.map(e -> (R) e.getShape()).filter(dest).count().blockingGet();
    }

    public static <R extends BaseShape> R findFirstPart(List<BaseTool> tools, Class<? extends BaseTool> filter, Predicate<? super R> dest) {
        Observable<BaseTool> stream = Observable.fromIterable(tools).filter(filter::isInstance);
        List<R> arr = stream.map(e -> (R) e.getShape()).filter(dest).toList().blockingGet();
        // Collects every match before taking the first one. No match returns null.
        return arr.size() > 0 ? arr.get(0) : null;
    }

    public static <T> T findFirst(List<T> items, Predicate<? super T> dest) {
        List<T> arr = Observable.fromIterable(items).filter(dest).toList().blockingGet();
        return arr.size() > 0 ? arr.get(0) : null;
    }
}
