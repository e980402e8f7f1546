package unnamed;

/**
 * Turns a works_type from the server into the category id the lists and the detail page use:
 * movie 1, tvplay 2, tvshow 3, comic 4, anything else -1.
 */
public final class SourceIdResolver {
    private static final String[] TYPES = {"movie", "tvplay", "tvshow", "comic"};

    private SourceIdResolver() {
    }

    public static int parseId(String worksType, boolean ignoreCase) {
        if (worksType == null) {
            return -1;
        }
        for (int i = 0; i < TYPES.length; i++) {
            if (ignoreCase ? TYPES[i].equalsIgnoreCase(worksType.trim()) : TYPES[i].equals(worksType)) {
                return i + 1;
            }
        }
        return -1;
    }
}
