/*
 * Pairs a banner title with the URL of its image.
 */
package unnamed;

public final class BannerModel {
    String title;
    String imageUrl;

    public BannerModel(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
