/*
 * Handles clicks on the local player screen, with the action picked by the kind given at
 * construction. Kind 0 cycles the video resize mode, kind 1 opens a media info dialog, and any
 * other value closes the activity.
 */
package app.listeners;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlayerLocalActivity;

import m0.A_2;
import app.ui.dialog.DialogHelper;

public final class PlayerClickListener
        implements View.OnClickListener
{
	public final int kind;
	public final PlayerLocalActivity activity;

	public PlayerClickListener(PlayerLocalActivity activity, int i)
	{
		kind = i;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		PlayerLocalActivity activity = this.activity;
		switch (kind)
		{
			case 0:
			{
				// Presses cycle fill, zoom and fit, then start again at fill. Any other state does
				// nothing.
				switch (activity.resizeState)
				{
					case 1:
						activity.playerView.setResizeMode(3); // fill
						break;
					case 2:
						activity.playerView.setResizeMode(4); // zoom
						activity.exoPlayer.u1();
						activity.playerView.showController();
						activity.resizeState = 3;
						return;
					case 3:
						activity.playerView.setResizeMode(0); // fit
						break;
					default:
						return;
				}
				activity.exoPlayer.u1();
				activity.playerView.showController();
				// State 1 becomes 2 and state 3 becomes 1; state 2 returned early after setting 3.
				// The cycle is therefore 1, 2, 3, 1.
				activity.resizeState = activity.resizeState == 1 ? 2 : 1;
				return;
			}
			case 1:
			{
				A_2 player = activity.exoPlayer;

				// If the player is null, O() returns false, or O is still null after B1(), a
				// not-supported toast is shown instead of the dialog.
				if (player == null || !player.O())
				{
					Toasty.makeText(activity, true, activity.getString(R.string.error_not_supported), 0);
					return;
				}
				player.B1();
				if (player.O == null)
				{
					Toasty.makeText(activity, true, activity.getString(R.string.error_not_supported), 0);
					return;
				}
				activity.playerView.hideController();
				DialogHelper.showMediaInfoDialog(activity, activity.exoPlayer, false);
				return;
			}
			default:
			{
				activity.finish();
			}
		}
	}
}
