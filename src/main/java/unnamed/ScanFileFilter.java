package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Finds the ".nomedia" marker that keeps a folder out of the scans.
 */
final class ScanFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return ".nomedia".equals(file.getName());
    }
}
