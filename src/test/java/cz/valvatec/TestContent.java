/*
 * Packs a directory tree into a zip file. add walks the tree recursively and writes one entry per
 * regular file, named by its path relative to the root with / separators; directories get no
 * entries of their own. ROOT is the content directory the local ContentServer is built on.
 */
package cz.valvatec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The sample content of the stand-in server (stubs/server/www), packed as the server packs it.
 */
public class TestContent {

    public static final File ROOT = new File("stubs/server/www");

    public static File zip(File dir, File zipFile) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            add(zos, dir, "");
        }
        return zipFile;
    }

    private static void add(ZipOutputStream zos, File dir, String prefix) throws IOException {
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                add(zos, child, prefix + child.getName() + "/");
            } else {
                zos.putNextEntry(new ZipEntry(prefix + child.getName()));
                zos.write(Files.readAllBytes(child.toPath()));
            }
        }
    }
}
