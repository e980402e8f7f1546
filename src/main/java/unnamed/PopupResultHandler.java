/*
 * Handles a popup dialog's result: only an OK return posts a PopupConfirmRunnable to the
 * activity's UI thread, which downloads the episode at the stored position.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class PopupResultHandler
  implements PopupDialogResultListener
{
  final VideoDetailFragment owner;
  private final int position;

  PopupResultHandler(VideoDetailFragment fragment, int position)
  {
    this.owner = fragment;
    this.position = position;
  }

  @Override
  public final void onResult(PopupDialog.ReturnType returnType, boolean checked)
  {
    if (returnType == PopupDialog.ReturnType.OK)
      owner.getActivity().runOnUiThread(new PopupConfirmRunnable(this, position));
  }
}
