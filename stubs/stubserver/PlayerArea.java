package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server (not the app's code): the player core's download. "/adapp_static/<version>/<cpu>.zip"
 * (PlayerCoreLoader's CoreLibDownloadRequest) answers a zip of the core's three library files. The
 * core itself is a stand-in (stubs/com/baidu/cyberplayer), so the files hold only a line naming what
 * they stand for; the loader only checks that they are there.
 */
final class PlayerArea {
    private static final String[] LIBRARIES = {"libcyberplayer-core.so", "libcyberplayer.so", "libffmpeg.so"};

    static void register(StubServer server) {
        server.on("/adapp_static/", call -> {
            String path = call.path();
            if (!path.endsWith(".zip")) {
                return Reply.status(404, "no such file");
            }
            String cpu = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            return Reply.bytes(zip(cpu), "application/zip");
        });
    }

    private static byte[] zip(String cpu) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : LIBRARIES) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("stand-in for the player core's " + name + " (" + cpu + ")\n").getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
