/*
 * Rewrites the compiled LogisticsCenter.class found under the classes directory given as the only
 * argument. The routes folder is listed first, and the table names are collected and sorted. The
 * class is then streamed through ASM; the visitor captures that list, replays it before each
 * return of loadRouterMap, and the result overwrites the file. Each run adds the calls again, so
 * it expects a class that has not been through it yet.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Registers the route tables with ARouter at build time, as ARouter's auto-register build plugin
 * does: every ARouter$$Root$$, ARouter$$Providers$$ and ARouter$$Interceptors$$ class in
 * com/alibaba/android/arouter/routes gets a register("...") call in
 * LogisticsCenter.loadRouterMap(), so the routes don't depend on scanning the APK's dex files.
 * Usage: java -cp asm.jar scripts/ARouterRegister.java CLASSES_DIR
 */
public class ARouterRegister {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        File routes = classes.resolve("com/alibaba/android/arouter/routes").toFile();
        List<String> tables = new ArrayList<>();
        // listFiles gives null if the routes folder is missing; the list then stays empty and the
        // class is still rewritten, with nothing added.
        File[] files = routes.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".class") && (name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Providers$$") || name.startsWith("ARouter$$Interceptors$$"))) {
                    // Strips the extension and adds the package: ARouter$$Root$$app.class becomes
                    // com.alibaba.android.arouter.routes.ARouter$$Root$$app, the dotted name
                    // register() is given.
                    tables.add("com.alibaba.android.arouter.routes." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        // Sorting makes the call order independent of the order in which the file system lists the
        // files.
        java.util.Collections.sort(tables);
        Path center = classes.resolve(CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor visitor = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return visitor;
                }
                return new MethodVisitor(Opcodes.ASM9, visitor) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Every RETURN gets the whole set, so each exit path registers the tables.
                        // The pushed string is taken by the static call, which leaves the stack as
                        // it was, and COMPUTE_MAXS accounts for the extra slot.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouter route tables registered: " + tables);
    }
}
