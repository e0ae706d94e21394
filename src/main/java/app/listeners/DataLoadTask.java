/*
 * Runs one of five background loads and reports the outcome to a screen or listener. onPreExecute
 * shows a loading state, doInBackground fetches and parses data into the data field or a storage
 * helper and returns a status string, and onPostExecute receives that string. The kind set by the
 * chosen constructor picks the branch in all three methods, so the casts of host3, input and data
 * in each branch must match what that constructor stored. Status "1" means success and "0"
 * failure; the launch refresh can also return "2" when no refresh was due, and the section load
 * "3" when the server refused the account.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.LauncherActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.player2.BaseTask;
import app.player2.AppUtils;
import app.database.StorageHelper;
import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;
import adapters.SelectorAdapter;
import app.actions.ActivityLaunchTask;
import app.state.AppState;
import app.api.ApiCredentials;
import app.callbacks.LoadStartListener;
import app.network.RequestParams;
import app.item.CastItem;
import app.item.CategoryEntry;
import app.item.PosterItem;

/**
 * Background loader with five behaviours chosen by the constructor: 0 loads movie cast, 1
 * refreshes the stored stream lists at launch, 2 loads posters, 3 loads user entries, 4 loads one
 * catalog section for a home screen. What host3, input and data hold depends on that kind, and
 * every method casts them to match.
 */
public class DataLoadTask
        extends BaseTask
{
	public final int kind;
	public final Object host3;

	/**
	 * Set once in the constructor. The lists held in data are filled during doInBackground and
	 * read in onPostExecute.
	 */
	public final Object input;
	public final Object data;
	/** Kind 4: the catalog section, and the server's message when it refused the account. */
	public int section;
	public String message = "";

	/**
	 * Kind 0: host3 is the details screen whose views are toggled, input is the movie id, and data
	 * is the cast list.
	 */
	public DataLoadTask(DetailsMovieActivity activity, String movieId)
	{
		this.kind = 0;
		this.host3 = activity;
		this.input = movieId;
		this.data = new ArrayList<>();
	}

	/**
	 * Kind 1: host3 is the launcher callback whose activity owns the progress bar. The two helpers
	 * are the same settings and content pair that kind 4 uses.
	 */
	public DataLoadTask(Context context, LauncherCheckCallback workUpdate)
	{
		this.kind = 1;
		this.host3 = workUpdate;
		this.input = new StorageHelper(context, 1);
		this.data = new StorageHelper(context, 0);
	}

	/**
	 * Kind 4: section 0 live TV, 1 films, 2 series; input holds the settings (mode 1), data the
	 * content store (mode 0), host3 the listener.
	 */
	public DataLoadTask(Context context, LoadStartListener listener, int section)
	{
		this.kind = 4;
		this.host3 = listener;
		this.input = new StorageHelper(context, 1);
		this.data = new StorageHelper(context, 0);
		this.section = section;
	}

	/**
	 * Kind 2: host3 wraps the screen that owns the poster grid spinner, the slideshow handler and
	 * showPosters; input is posted to the server and data collects the posters.
	 */
	public DataLoadTask(MovieActionHandler callbackEvent, RequestParams requestParams)
	{
		this.kind = 2;
		this.host3 = callbackEvent;
		this.input = requestParams;
		this.data = new ArrayList<>();
	}

	/**
	 * Kind 3: host3 receives onStart and onCodeResult; input is posted to the server and data
	 * collects the parsed user entries.
	 */
	public DataLoadTask(CallbackDispatcher onCallbackEvent, RequestParams requestParams)
	{
		this.kind = 3;
		this.host3 = onCallbackEvent;
		this.input = requestParams;
		this.data = new ArrayList<>();
	}

	/**
	 * Shows each kind's loading state before the work starts. Kinds 3 and 4 leave this to their
	 * listener's onStart, and kind 3 is handled by the default branch.
	 */
	@Override
	public final void onPreExecute()
	{
		switch (this.kind)
		{
			case 0:
			{
				DetailsMovieActivity activity = (DetailsMovieActivity) this.host3;
				activity.findViewById(R.id.tv_cast).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
				// The cast row stays hidden while loading; onPostExecute shows it only when cast
				// members arrived.
				activity.findViewById(R.id.relatedMovies).setVisibility(View.GONE);
				return;
			}
			case 1:
			{
				LauncherActivity activity = ((LauncherCheckCallback) this.host3).activity;
				activity.progressBar.setVisibility(View.VISIBLE);
				return;
			}
			case 2:
			{
				MovieActionHandler activity = (MovieActionHandler) this.host3;
				activity.activity.findViewById(R.id.grid_spinner).setVisibility(View.VISIBLE);
				return;
			}
			case 4:
			{
				((LoadStartListener) this.host3).onStart();
				return;
			}
			default:
			{
				CallbackDispatcher activity = (CallbackDispatcher) this.host3;
				activity.onStart();
			}
		}
	}

	/**
	 * Returns a status string that onPostExecute compares with "1". Network and parse errors
	 * inside each branch's try are turned into "0" instead of escaping.
	 */
	@Override
	public final String doInBackground()
	{
		switch (this.kind)
		{
			case 4:
			{
				return loadSection();
			}
			case 0:
			{
				String id = (String) this.input;
				try
				{
					DetailsMovieActivity activity = (DetailsMovieActivity) this.host3;
					ArrayList<CastItem> itemsCast = (ArrayList<CastItem>) this.data;

					String tmdbKey = activity.itemListener.prefs.getString("tmdb_key", "");
					String url = AppUtils.serverUrl("https://api.themoviedb.org/3/movie/"+id+"/credits?language=en-US");
					String responseMovieDetails = AppUtils.getWithApiKey(url, tmdbKey);
					JSONObject serverResponse = new JSONObject(responseMovieDetails);

					String ROOT_CAST = "cast";

					JSONArray jsonArray = serverResponse.getJSONArray(ROOT_CAST);
					// Each cast entry needs id, name and profile_path. getString throws on a
					// missing key, which ends the loop and returns "0" even though earlier members
					// were already added.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String castId = object.getString("id");
						String castName = object.getString("name");
						String castImage;
						// An empty profile path is stored as the text "null". Other paths have
						// their spaces escaped, so "/a b.jpg" becomes "/a%20b.jpg".
						if (object.getString("profile_path").isEmpty()) {
							castImage = "null";
						} else {
							castImage = object.getString("profile_path").replace(" ", "%20");
						}
						CastItem item = new CastItem(castName, castImage);
						itemsCast.add(item);
					}
					return "1";
				}
				catch (Exception jsonException)
				{
					return "0";
				}
			}
			case 1:
			{
				try
				{
					// The three loads run only when isUpdateDue returns true. A false result skips
					// them and yields "2".
					if (isUpdateDue())
					{
						// The order is series, movies, live. Each loader catches and logs its own
						// errors, so one failure does not stop the next and the result is still
						// "1".
						loadSeriesStreams();
						loadMovieStreams();
						loadLiveStreams();
						return "1";
					}
					else
					{
						return "2";
					}
				}
				catch (Exception e)
				{
					return "0";
				}
			}
			case 2:
			{
				ApiCredentials credentials = (ApiCredentials) this.input;
				try
				{
					String json = AppUtils.postRequest(AppUtils.serverUrl("https://panel.iptv.example/api.php"), credentials);

					JSONObject mainJson = new JSONObject(json);
					JSONArray jsonArray = mainJson.getJSONArray("NEMOSOFTS_APP");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// Objects that carry a success key add no poster. Every other object must
						// have poster_image, or the load returns "0".
						if (jsonObject.has("success")) {
							String success = jsonObject.getString("success");
							String message = jsonObject.getString("MSG");
						} else {
							String posterImage = jsonObject.getString("poster_image");
							PosterItem itemPoster = new PosterItem(posterImage);
							ArrayList<PosterItem> itemListPoster = (ArrayList<PosterItem>) this.data;
							itemListPoster.add(itemPoster);
						}
					}
					return "1";
				}
				catch (Exception e)
				{
					Log.e("LoadPoster", "Error loading poster", e);
					return "0";
				}
			}
			default:
			{
				ApiCredentials credentials = (ApiCredentials) this.input;
				try
				{
					String json = AppUtils.postRequest(AppUtils.serverUrl("https://panel.iptv.example/api.php"), credentials);

					JSONObject mainJson = new JSONObject(json);
					JSONArray jsonArray = mainJson.getJSONArray("NEMOSOFTS_APP");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// Objects with a success key are skipped. Any other object missing id,
						// user_type, user_name, user_password or dns_base makes getString throw,
						// and the whole load returns "0".
						if (jsonObject.has("success")) {
							String success = jsonObject.getString("success");
							String message = jsonObject.getString("MSG");
						} else {
							String id = jsonObject.getString("id");
							String user_type = jsonObject.getString("user_type");
							String user_name = jsonObject.getString("user_name");
							String user_password = jsonObject.getString("user_password");
							String dns_base = jsonObject.getString("dns_base");
							String device_id = "";
							String activation_code = "";
							// Only one of device_id and activation_code is read; device_id wins
							// when both are present.
							if (jsonObject.has("device_id")) {
								device_id = jsonObject.getString("device_id");
							} else if (jsonObject.has("activation_code")) {
								activation_code = jsonObject.getString("activation_code");
							}
							CategoryEntry item = new CategoryEntry(user_type, user_name, user_password, dns_base);
							ArrayList<CategoryEntry> itemList = (ArrayList<CategoryEntry>) this.data;
							itemList.add(item);
						}
					}
					return "1";
				}
				catch (Exception e)
				{
					Log.e("LoadUsers", "Error loading user data", e);
					return "0";
				}
			}
		}
	}

	/**
	 * Kinds 0, 1 and 2 check whether their activity is finishing before touching views. Kind 1
	 * still calls shutdownExecutor in that case.
	 */
	@Override
	public final void onPostExecute(Object result)
	{
		String strData = (String) result;
		switch (this.kind)
		{
			case 4:
			{
				((LoadStartListener) this.host3).onResult(strData, message);
				return;
			}
			case 0:
			{
				DetailsMovieActivity activity = (DetailsMovieActivity) this.host3;

				if (activity.isFinishing())
					return;

				activity.findViewById(R.id.progress).setVisibility(View.GONE);

				// On "0" only the spinner is hidden and no list is built.
				if (strData.equals("1"))
				{
					ArrayList<CastItem> itemListCast = (ArrayList<CastItem>) this.data;
					if (itemListCast == null || itemListCast.isEmpty())
					{
						activity.findViewById(R.id.tv_cast).setVisibility(View.GONE);
					}
					else
					{
						RecyclerView recyclerView = activity.findViewById(R.id.relatedMovies);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new FadeItemAnimator());
                        SelectorAdapter adapter = new SelectorAdapter(itemListCast, new ActivityLaunchTask(activity, 5, itemListCast), 1);
						recyclerView.setAdapter(adapter);

						activity.findViewById(R.id.tv_cast).setVisibility(View.VISIBLE);
						activity.findViewById(R.id.relatedMovies).setVisibility(View.VISIBLE);
					}
				}
				return;
			}
			case 1:
			{
				LauncherActivity activity = ((LauncherCheckCallback)this.host3).activity;

				// The main screen opens whatever the result was, including "0" and "2".
				if (!activity.isFinishing()) {
					activity.progressBar.setVisibility(View.GONE);

					AppUtils.openMainScreen(activity);
				}

				shutdownExecutor();
				return;
			}
			case 2:
			{
				ArrayList<PosterItem> itemPosterList = (ArrayList<PosterItem>) this.data;
				MovieActionHandler activity = (MovieActionHandler) this.host3;

				if (activity.activity.isFinishing()) {
					return;
				}

				activity.activity.findViewById(R.id.grid_spinner).setVisibility(View.GONE);

				// Posters replace the shared AppState list only when the load succeeded and
				// returned at least one poster. Otherwise the previous list is kept and no
				// slideshow is scheduled.
				if (strData.equals("1") && !itemPosterList.isEmpty())
				{
					ArrayList<PosterItem> posterList = AppState.posterList;
					if (!posterList.isEmpty()) {
						// Clearing before addAll makes the list hold exactly this load's posters
						// instead of appending to them.
						posterList.clear();
					}
					posterList.addAll(itemPosterList);
                    // 20 * 1000 ms, so slideshowRunnable runs 20 seconds later.
                    activity.activity.handler.postDelayed(activity.activity.slideshowRunnable, (long)20 * 1000);
					activity.activity.showPosters();
				}
				return;
			}
			default:
			{
				ArrayList<CategoryEntry> itemListCategory = (ArrayList<CategoryEntry>) this.data;

				CallbackDispatcher activity = (CallbackDispatcher)this.host3;
				// The dispatcher gets the status and the list even on "0". In that case the list
				// may hold entries parsed before the error.
				activity.onCodeResult(strData, itemListCategory);
			}
		}
	}

	/**
	 * Kind 4: the section's categories and streams from player_api.php go into the content store.
	 * "1" when streams were stored, "3" with the server's message when it refused the account (an
	 * object instead of a list) and said why, "0" otherwise.
	 */
	public String loadSection() {
		// section must be 0, 1 or 2. The lookup is outside the try, so any other value throws out
		// of the method instead of returning "0".
		String[] action = SECTION_ACTIONS[section];
		try {
			StorageHelper settings = (StorageHelper) this.input;
			StorageHelper content = (StorageHelper) this.data;
			String url = settings.buildUrl("player_api.php");
			// Categories and streams are two separate POSTs to the same URL with the same
			// credentials. The categories reply is only checked after the streams reply.
			String categories = AppUtils.postRequest(url, AppUtils.buildPlayerRequest(action[0], settings.getUsername(), settings.getPassword()));
			String streams = AppUtils.postRequest(url, AppUtils.buildPlayerRequest(action[2], settings.getUsername(), settings.getPassword()));
			// A streams reply that starts with "{" is an error object, not a list. For example
			// {"user_info":{"message":"X"}} returns "3" with message X. When user_info exists,
			// only its message is read, and no message at all returns "0".
			if (streams.trim().startsWith("{")) {
				JSONObject answer = new JSONObject(streams);
				JSONObject user = answer.optJSONObject("user_info");
				message = (user != null ? user : answer).optString("message", "");
				return message.isEmpty() ? "0" : "3";
			}
			// Both replies must be JSON arrays before anything is written, so a bad categories
			// reply leaves the stored streams untouched.
			if (!categories.trim().startsWith("[") || !streams.trim().startsWith("[")) {
				return "0";
			}
			content.storeValue(action[1], categories);
			// The int that storeValue returns for the streams is saved under the section's count
			// key and decides the status. Zero gives "0" even though both replies were stored.
			int count = content.storeValue(action[3], streams);
			content.editor.putInt(action[4], count).apply();
			return count > 0 ? "1" : "0";
		} catch (Exception e) {
			// The log message is the streams action, for example get_vod_streams for section 1.
			Log.e("LoadData", action[2], e);
			return "0";
		}
	}

	/** Per section: categories action and table, streams action and table, stored count key. */
	private static final String[][] SECTION_ACTIONS = {
			{"get_live_categories", "live_cat", "get_live_streams", "live", "live_size_all"},
			{"get_vod_categories", "movie_cat", "get_vod_streams", "movie", "movie_size_all"},
			{"get_series_categories", "series_cat", "get_series", "series", "series_size_all"},
	};

	/**
	 * Returns true on the first run, or when more whole hours than add_data (default 5) have
	 * passed since update_date. This method writes update_date only when none is stored, so later
	 * checks count from that stored time.
	 */
	public boolean isUpdateDue() {
		String expire = "";
		String CURRENT_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(CURRENT_DATE_FORMAT, Locale.US);
		final StorageHelper playerHelper = (StorageHelper)this.data;
		String savedDate = "";
		try {
			// A failed read is treated like having no saved date.
			savedDate = playerHelper.prefs.getString("update_date", "");
		} catch (Exception ignored) {
		}
		// first run: remember the current time and report an update as due
		if (savedDate.isEmpty()) {
			Calendar date = Calendar.getInstance();
			expire = sdf.format(date.getTime());
			playerHelper.editor.putString("update_date", expire).apply();
			return true;
		}
		Boolean isExpire = Boolean.TRUE;
		int addData;
		try {
			expire = playerHelper.prefs.getString("update_date", "");

		} catch (Exception ignored) {
		}
		// add_data comes from the settings helper, while update_date lives in the content helper.
		addData = ((StorageHelper)this.input).prefs.getInt("add_data", 5);
		try {
			if (expire.isEmpty()) {
				isExpire = Boolean.FALSE;
			} else {
				Date tempDate = sdf.parse(expire);
				Date current_date = (Date) new Date();
				Long diff = current_date.getTime() - tempDate.getTime();
				// Integer division truncates to whole hours. With a stored time of 10:00 and now
				// 16:30 this gives 6, and 6 > 5 is due; at 15:59 it gives 5, which is not due with
				// the default of 5.
				int hs = (int) (diff / (1000 * 60 * 60));
				isExpire = hs > addData;
			}
		} catch (Exception ignored) {
			// An unparsable stored date reports not due instead of failing the launch.
			isExpire = Boolean.FALSE;
		}
		return isExpire.equals(Boolean.TRUE);
	}

	/**
	 * Refreshes stored live streams only when auto_update_live is on (default true) and date_tv is
	 * non-empty. A fetched list is stored only if its element count is nonzero and differs from
	 * live_size_all. For example, stored 1200 and fetched 1200 writes nothing, while fetched 1210
	 * writes the count and the list and sets AppState.liveUpdated to "1". A changed list with an
	 * unchanged count is not stored. Errors are logged, not rethrown.
	 */
	public void loadLiveStreams() {
		try {
			StorageHelper dot = (StorageHelper)this.data;
			StorageHelper playerHelper = (StorageHelper)this.input;
			String dateLive = playerHelper.getSetting("date_tv");
			if ((playerHelper.prefs.getBoolean("auto_update_live", true))) {
				if (!dateLive.isEmpty()) {
					String url = playerHelper.buildUrl("player_api.php");
					String content = AppUtils.postRequest(url, AppUtils.buildPlayerRequest("get_live_streams", playerHelper.getUsername(), playerHelper.getPassword()));
					if (!content.isEmpty()) {
						int count = StorageHelper.countJsonElements(content);
						if (count != 0 && count != dot.getLiveSizeAll()) {
							dot.editor.putInt("live_size_all", count).apply();
							dot.storeValue("live", content);
							AppState.liveUpdated = "1";
						}

					}
				}
			}
		} catch (Exception e) {
			Log.e("LoadData", "get_live_streams", e);
		}
	}

	/**
	 * Same rules as loadLiveStreams, using auto_update_movies, date_movies, movie_size_all and
	 * AppState.movieUpdated.
	 */
	public void loadMovieStreams() {
		try {
			StorageHelper dot = (StorageHelper)this.data;
			StorageHelper playerHelper = (StorageHelper)this.input;
			String dateMovies = playerHelper.getSetting("date_movies");
			if ((playerHelper.prefs.getBoolean("auto_update_movies", true))) {
				if (!dateMovies.isEmpty()) {
					String url = playerHelper.buildUrl("player_api.php");
					String content = AppUtils.postRequest(url, AppUtils.buildPlayerRequest("get_vod_streams", playerHelper.getUsername(), playerHelper.getPassword()));
					if (!content.isEmpty()) {
						int count = StorageHelper.countJsonElements(content);
						if (count != 0 && count != dot.getMovieSizeAll()) {
							dot.editor.putInt("movie_size_all", count).apply();
							dot.storeValue("movie", content);
							AppState.movieUpdated = "1";
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("LoadData", "get_vod_streams", e);
		}
	}

	/**
	 * Same rules as loadLiveStreams, using auto_update_series, date_series, series_size_all and
	 * AppState.seriesUpdated.
	 */
	public void loadSeriesStreams() {
		try {
			StorageHelper dot = (StorageHelper)this.data;
			StorageHelper playerHelper = (StorageHelper)this.input;
			String dateSeries = playerHelper.getSetting("date_series");
			if ((playerHelper.prefs.getBoolean("auto_update_series", true))) {
				if (!dateSeries.isEmpty()) {
					String url = playerHelper.buildUrl("player_api.php");
					String content = AppUtils.postRequest(url, AppUtils.buildPlayerRequest("get_series", playerHelper.getUsername(), playerHelper.getPassword()));
					if (!content.isEmpty()) {
						int count = StorageHelper.countJsonElements(content);
						if (count != 0 && count != dot.getSeriesSizeAll()) {
							dot.editor.putInt("series_size_all", count).apply();
							dot.storeValue("series", content);
							AppState.seriesUpdated = "1";
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("LoadData", "get_series", e);
		}
	}
}
