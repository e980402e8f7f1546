package unnamed;

/**
 * One playable source of a video item (an entry of VideoItem2.subItems): type 96 is a cloud
 * transcoded url (in transcodedUrl), type 2 a sniffed one (in directUrl).
 */
public class VideoDefinition {
    public int type;
    public String directUrl;
    public String transcodedUrl;
    // The multi-definition answer's vid, plt and fle of this source (ResponseParser).
    public String vid;
    public int platform;
    public String fileName;
}
