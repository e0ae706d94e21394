/*
 * Handles clicks on the series details screen, with the action picked by the kind given at
 * construction. Kind 0 closes the screen, kind 1 toggles the series in fav_series, kind 2 opens
 * YouTubePlayerActivity with searchText, and any other value calls playEpisode with index 0.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.activity.YouTubePlayerActivity;

import models.SeriesItem2;
import app.player2.AppUtils2;

public final class SeriesClickListener2 implements View.OnClickListener{

	public final int kind;
	public final DetailsSeriesActivity activity;

	public SeriesClickListener2(DetailsSeriesActivity activity, int i)
	{
		kind = i;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		DetailsSeriesActivity activity = this.activity;
		switch (kind)
		{
			case 0:
			{
				activity.finish();
				return;
			}
			case 1:
			{
				Boolean trueBoolean = true;
				// Comparing through Boolean.equals means a null from isFavourite counts as not
				// favourite, so the series is added.
				if (trueBoolean.equals(activity.playerHelper.isFavourite("fav_series", activity.seriesId)))
				{
					activity.playerHelper.removeFavourite(activity.seriesId);

					activity.favoriteButton.setImageResource(AppUtils2.getBrandIconRes(activity,false));
					String string = activity.getResources().getString(R.string.remove_favorite);
					Toasty.makeText(activity, true, string, 1);
					return;
				}
				// The favourite entry records the name, id, cover and rating held by the screen.
				SeriesItem2 mutable = new SeriesItem2(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
				activity.playerHelper.addFavourite("fav_series", mutable, 0);

				activity.favoriteButton.setImageResource(AppUtils2.getBrandIconRes(activity,true));
				String string = activity.getResources().getString(R.string.add_favorite);
				Toasty.makeText(activity, true, string, 1);
				return;
			}
			case 2:
			{
				// The player opens only after pb_loading is gone and searchText is non-empty;
				// otherwise the click does nothing.
				if (activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE)
				{
					String searchText = activity.searchText;
					if (!(searchText == null || searchText.isEmpty()))
					{
						Intent intent = new Intent(activity, YouTubePlayerActivity.class);
						intent.putExtra("stream_id", activity.searchText);
						activity.startActivity(intent);
						return;
					}
				}
				return;
			}
			default:
			{
				activity.playEpisode(0);
			}
		}
	}
}
