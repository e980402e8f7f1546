/*
 * Background task whose work runs GameBoxDialog's static loadInBackground for the dialog it was
 * given.
 */
package unnamed;

import com.baidu.video.ui.dialog.GameBoxDialog;

public final class GameBoxTask extends AsyncWorkTask
{
  final GameBoxDialog dialog;

  public GameBoxTask(GameBoxDialog paramGameBoxDialog)
  {
    this.dialog = paramGameBoxDialog;
  }

  @Override
  public final void work()
  {
    GameBoxDialog.loadInBackground(this.dialog);
  }
}
