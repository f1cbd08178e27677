/*
 * Copies a jar entry by entry into a new jar, passing each .class entry through ASM's
 * ClassRemapper and every other entry through unchanged. The remapper rewrites every type name
 * that starts with a key of PREFIXES so that it starts with that key's value instead. It is asked
 * about each type a class mentions: supertypes, descriptors, signatures and class constants. Entry
 * names are kept, so only references inside the classes change.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Moves an AAR's classes from the old support library's names to AndroidX's, as Android's build
 * does for libraries that were published before AndroidX (here SmartRefreshLayout and ARouter).
 * Usage: java -cp asm.jar:asm-commons.jar scripts/Jetify.java IN.jar OUT.jar
 */
public class Jetify {
    /**
     * map() takes the first key the name starts with, in insertion order, so a single class listed
     * here must come before any broader package key that also covers it.
     */
    static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        // This comes after ViewPager, so android/support/v4/view/ViewPager$OnPageChangeListener
        // becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener, while
        // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat.
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        PREFIXES.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        PREFIXES.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        // This is matched as a prefix, so android/support/v4/app/FragmentActivity also becomes
        // androidx/fragment/app/FragmentActivity.
        PREFIXES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> prefix : PREFIXES.entrySet()) {
                    if (name.startsWith(prefix.getKey())) {
                        return prefix.getValue() + name.substring(prefix.getKey().length());
                    }
                }
                return name;
            }
        };
        Path in = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                // ZipInputStream signals end of data at the end of the current entry, so this
                // reads just that entry's bytes.
                byte[] data = read(zin);
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // No flags are needed: renaming changes no stack sizes, and ClassRemapper
                    // renames the types inside frames, so nothing is recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh entry carries only the name; the output stream sets the compression and
                // sizes itself.
                zout.putNextEntry(new ZipEntry(entry.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
