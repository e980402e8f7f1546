package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The statistics files in the log folder: saved logs (.log) and left-over data files (.dat).
 */
final class LogFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && (name.endsWith(".log") || name.endsWith(".dat"));
    }
}
