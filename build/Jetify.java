/*
 * Copies each file of the jar named by the first argument into the directory named by the second,
 * renaming support-library types to AndroidX inside .class files. A Remapper over the static table
 * picks each new internal name. ASM's ClassRemapper applies that name to every type reference as
 * ClassReader streams into ClassWriter. Other files are written unchanged.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a jar compiled against the old support library to AndroidX names, as Gradle's Jetifier would. */
public class Jetify {
    /**
     * Keys and values are slash-separated internal names and only outer classes are listed, since
     * map carries nested classes over by suffix. Map.ofEntries rejects a duplicate key when the
     * class loads.
     */
    static final Map<String, String> NAMES = Map.ofEntries(
        Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
        Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
        Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
        Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
        Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
        Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
        Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
        Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
        Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
        Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
        Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
        Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // The name splits at the first '$', so
                // android/support/v7/widget/RecyclerView$Adapter looks up its outer part and
                // becomes androidx/recyclerview/widget/RecyclerView$Adapter; unlisted names come
                // back unchanged.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                if (NAMES.containsKey(outer)) return NAMES.get(outer) + (inner < 0 ? "" : name.substring(inner));
                // 27 is the length of "android/support/annotation/", so
                // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and everything under META-INF/, manifest included, are left
                // out of the output; each file's parent directories are created when it is
                // written.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 keeps the original frames and stack sizes instead of recomputing
                    // them, which a pure rename leaves valid.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0);
                    bytes = w.toByteArray();
                }
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
