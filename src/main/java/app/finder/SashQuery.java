package app.finder;

import java.util.List;

import app.function.PartPredicate;

import ui.component.BaseTool;

import app.frame.BaseShape;

import app.stream.Stream;

public class SashQuery {

    /**
     * Keeps only tools of the given class, casts each shape to R unchecked, and counts those
     * matching dest.
     */
    public static <R extends BaseShape> long countMatching(List<BaseTool> tools, Class<? extends BaseTool> filter, PartPredicate<? super R> dest) {
        Stream<BaseTool> stream = Stream.from(tools).filter(filter::isInstance);
        return stream.map(e -> (R) e.getShape()).filter(dest).count().get();
    }

    public static <R extends BaseShape> R findFirstPart(List<BaseTool> tools, Class<? extends BaseTool> filter, PartPredicate<? super R> dest) {
        Stream<BaseTool> stream = Stream.from(tools).filter(filter::isInstance);
        List<R> arr = stream.map(e -> (R) e.getShape()).filter(dest).toList().get();
        // Filters the whole list before picking. Returns null when nothing matches.
        return arr.size() > 0 ? arr.get(0) : null;
    }

    public static <T> T findFirst(List<T> items, PartPredicate<? super T> dest) {
        List<T> arr = Stream.from(items).filter(dest).toList().get();
        return arr.size() > 0 ? arr.get(0) : null;
    }
}
