package unnamed;

/**
 * What the player's bars, popups and error view ask of the controller (PlayController): the top
 * bar's actions, the bottom bar's transport, the error view's buttons, the definition popup and
 * the episode list's pick (selectItem, declared in TopBarCallback).
 */
public interface OnControlOperateListener extends TopBarCallback, PlayerControl, PlaybackActions, SelectListener {
}
