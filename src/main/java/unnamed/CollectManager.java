package unnamed;

import java.util.List;

/**
 * Favourite albums; setCollected and isCollected return false for a null album.
 */
public interface CollectManager extends Resettable {

    /**
     * 获得所有收藏的影视
     */
    List getCollected();


    /**
     * 收藏或者取消收藏某影视
     *
     * @param isCollected true表示收藏影视, false表示取消收藏
     * @return album为null时返回false, 否则返回true
     */
    boolean setCollected(Album album, boolean isCollected);


    /**
     * 是否已收藏该影视
     */
    boolean isCollected(Album album);
}
