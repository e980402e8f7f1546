/*
 * Mutable holder for one play report's fields. All fields are blank or zero when built, and
 * PlayStatListener fills them before each upload.
 */
package unnamed;

public final class PlayStatRecord {

    final PlayStatListener owner;


    /* 视频播放并返回的id */
    String id;


    /* 播放页面路径 */
    String path;


    /* 播放页面后缀 */
    String extension;


    /* 视频播放并返回的名称 */
    String name;


    /* 视频来源 */
    String source;


    /* 开始时间 */
    long startTime;


    /* 播放时长 */
    long duration;


    private PlayStatRecord(PlayStatListener owner) {
        this.owner = owner;
        id = "";
        path = "";
        extension = "";
        name = "";
        source = "";
        startTime = 0;
        duration = 0;
    }

    /**
     * Public entry point that ignores the byte argument and only forwards to the private
     * constructor.
     */
    public PlayStatRecord(PlayStatListener owner, byte unused) {
        this(owner);
    }
}
