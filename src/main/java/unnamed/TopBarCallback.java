/*
 * Actions the top bar hands to its owner: navigation, downloads, panels, favorites, item choice,
 * and progress, volume and brightness levels.
 */
package unnamed;

public interface TopBarCallback {

    void goBack();

    void setProgressLevel(int level);

    void setVolumeLevel(int level);

    void setBrightLevel(int level);

    void showEpisodes();

    void showControls();

    void hideControls();

    /**
     * True means a new download started; false leads the click handler to show the already-exists
     * toast.
     */
    boolean startDownload();

    void showBrightnessPanel();

    void showResolutions();

    boolean isFavorite();

    void selectItem(int position);
}
