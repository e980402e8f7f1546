/*
 * Stand-in for the player core's listener type (com.baidu.cyberplayer, the maker's native player,
 * which cannot be had): the callback the app's CyberPlayerController/PlayerListener2 implement.
 */
package com.baidu.cyberplayer.core.player;

public interface BufferingListener {
    void onBufferingUpdate(int percent);
}
