package unnamed;

/** An address typed or picked in the browser's address page (SuggestFragment). */
public interface UrlSubmitListener {
    void onUrlSubmitted(String url);
}
