package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in server (not the app's code): the data files the replacement server answers from, kept
 * under stubs/catalogue/ (or the directory named by the system property "video.catalogue").
 */
public final class Catalogue {

    public static File dir() {
        String dir = System.getProperty("video.catalogue");
        if (dir != null && dir.length() > 0) {
            return new File(dir);
        }
        File here = new File("stubs/catalogue");
        return here.isDirectory() ? here : new File(System.getProperty("user.dir"), "stubs/catalogue");
    }

    /** A file's text, e.g. read("config/config.json"). */
    public static String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(dir(), file).toPath()), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(String file) throws IOException {
        return Files.readAllBytes(new File(dir(), file).toPath());
    }
}
