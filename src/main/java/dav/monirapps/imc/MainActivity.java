/*
 * Hosts the app's single screen: a toolbar, a navigation drawer and a fragment container that
 * switches among the BMI, age/sex, login and chart screens. Profile values (age, sex, credentials,
 * height, weight, units and BMI) live in fields that saveState and loadPreferences mirror to
 * SharedPreferences, and public getters and setters expose them. Each weight the user logs goes
 * into a local WeightHistory and into an upload queue. submitPendingWeight sends the head of that
 * queue through WeightUploadTask, and each success removes the head and sends the next entry.
 * onStop stores the history and the queue as JSON strings, and onCreate rebuilds both from them.
 * An empty stored email marks the logged-out state: the save and chart actions then open the
 * drawer and flash the login entry instead.
 */
package dav.monirapps.imc;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rate.dialog.RateDialog;

public class MainActivity extends AppCompatActivity {
	public static final MeasurementTable defaultHelper = new MeasurementTable();

	private LinearLayout navigationDrawer, loginLayout;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private Toolbar toolbar;
	private Button saveWeightButton, chartButton;

	public static Typeface iconFont;
	private SharedPreferences preferences;
	private WeightHistory weightHistory;
	/**
	 * Pending (date, weight) uploads in the order they were saved; the date dialog converts
	 * weights to kilograms before adding them. The head stays in the list while it is being sent
	 * and is removed only after a 200 or 201 reply.
	 */
	private ArrayList<Pair<Calendar, Double>> uploadQueue = new ArrayList<Pair<Calendar, Double>>();
	/** True while the head of the queue is being sent. */
	private boolean uploading = false;

	private com.google.android.gms.ads.g interstitialAd;
	/**
	 * interstitialShown is static so it outlives this activity instance. The interstitial is
	 * therefore shown at most once per process, even across recreation. interstitialLoaded belongs
	 * to this instance's ad.
	 */
	private static boolean interstitialShown = false;
	private boolean interstitialLoaded = false;

	private int age;
	private boolean isBoy;
	private String email, password;
	private float weight, height, bmi;
	/**
	 * The height and weight fields hold values in the units these flags select; conversion to
	 * metric happens only in WeightUploadTask.onPreExecute and in the date dialog's callback.
	 */
	private boolean heightImperial, weightImperial;

	final Handler handler = new Handler();
	private boolean drawerHighlightOn = true;
	// Flashes the login entry a few times to draw attention to it
	final Runnable flashRunnable = new Runnable() {
		int ticks = 0;

		@Override
		public void run() {
			toggleDrawerHighlight(loginLayout);
			handler.postDelayed(this, 70);
			// The callback is reposted before the tick check. On the tenth run,
			// removeCallbacksAndMessages clears everything on this handler, which cancels that
			// just-posted callback, and the background is reset so the entry does not stay in the
			// pressed color. Ticks restart at 0, so the next drawer opening flashes ten times
			// again.
			if (++ticks > 9) {
				handler.removeCallbacksAndMessages(null);
				loginLayout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_drawer));
				ticks = 0;
			}

		}
	};

	/**
	 * Sends one queued weight: params[0] is the weight as a decimal string and params[1] is the
	 * date from WeightHistory.formatDate. Credentials, age and sex are read from the activity's
	 * fields at the moment doInBackground runs.
	 */
	private class WeightUploadTask extends
			AsyncTask<String, Void, Pair<Integer, String>> {
		private float heightValue;

		@Override
		protected Pair<Integer, String> doInBackground(String... params) {

			return ApiClient.saveWeight(email, password,
					Double.parseDouble(params[0]), params[1], age, heightValue,
					isBoy);

		}

		@Override
		protected void onPostExecute(Pair<Integer, String> result) {
			// The flag is cleared before advanceQueue so that the submitPendingWeight it calls is
			// not stopped by the in-flight guard. On any status other than 200 or 201, the entry
			// stays at the head and is sent again on the next submitPendingWeight, for example
			// from onResume.
			uploading = false;
			int status = result.first;
			switch (status) {
			case 200:
			case 201:
				advanceQueue();
				break;
			default:
			}

		}

		/**
		 * Runs on the UI thread before the upload, so it can read the current fragment. The BMI
		 * screen's live height is used in preference to the stored one. Imperial feet are divided
		 * by 0.03281 feet per centimetre, so 5.9 ft gives 179.8, which rounds to 180 cm.
		 */
		@Override
		protected void onPreExecute() {
			Fragment currentFragment = getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container);
			if (currentFragment instanceof BmiFragment) {
				heightValue = heightImperial ? ((int) (Math
						.round((((BmiFragment) currentFragment).getHeight() / 0.03281))))
						: (int) Math.round(((BmiFragment) currentFragment)
								.getHeight());
			} else {
				heightValue = heightImperial == false ? Math.round(height)
						: (int) Math.round(height / 0.03281);
			}
		}

		/**
		 * Drops the head that was just sent, then starts the next upload; when the queue is empty,
		 * submitPendingWeight does nothing.
		 */
		private void advanceQueue() {
			if (uploadQueue.size() != 0)
				uploadQueue.remove(0);
			submitPendingWeight();
		}

	}

	/**
	 * Alternates between the pressed and normal drawer colors; the first call after construction
	 * applies the pressed color.
	 */
	private void toggleDrawerHighlight(View view) {
		MainActivity.setDrawerHighlight(drawerHighlightOn, view);
		drawerHighlightOn = !drawerHighlightOn;
	}

	/**
	 * A new interstitial is set up each time the activity is created. The listener override only
	 * sets interstitialLoaded to true, and showInterstitialIfReady checks that flag before
	 * showing.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.c(getString(R.string.interstitiel_id));

		com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().d();
		interstitialAd.a(adRequest);

		interstitialAd.b(new com.google.android.gms.ads.a_2() {
			@Override
			public void j() {
				interstitialLoaded = true;

			}
		});

	}

	/**
	 * Called by openChart and showWeightEntryDialog when no email is stored. It runs the first
	 * flash tick directly, and that tick then reschedules itself.
	 */
	private void openNavigationDrawer() {
		drawerLayout.openDrawer(navigationDrawer);
		flashRunnable.run();
	}

	private static void setDrawerHighlight(boolean highlight, View view) {
		view.setBackgroundResource(highlight ? R.color.drawer_pressed
				: R.color.drawer);
	}

	private void showInterstitialIfReady() {
		if (!interstitialShown && interstitialLoaded) {
			interstitialAd.f();
			interstitialShown = true;
		}
	}

	/**
	 * Expects a JSON array of objects, each with a date string and a numeric poid. A malformed
	 * element stops the loop, but the entries parsed before it are still returned. A string that
	 * is not a JSON array, such as an empty one, yields an empty list.
	 */
	public ArrayList<Pair<Calendar, Double>> parseWeightHistory(String input) {
		ArrayList<Pair<Calendar, Double>> result = new ArrayList<Pair<Calendar, Double>>();
		try {
			JSONArray array = new JSONArray(input);
			for (int i = 0; i != array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				result.add(new Pair<Calendar, Double>(WeightHistory
						.parseDate(json.getString("date")), json
						.getDouble("poid")));
			}
		} catch (JSONException | ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Also reloads the stored credentials as a side effect. Returns the history's latest
	 * weight, or 0 when the reply cannot be parsed.
	 */
	public double loadWeightHistory(JSONArray reply) {
		try {
			email = preferences.getString(getString(R.string.saved_email), "");
			password = preferences.getString(
					getString(R.string.saved_password), "");
			weightHistory.setEntries(reply);
			return weightHistory.latestWeight();
		} catch (JSONException | ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Writes every profile field synchronously with commit, then reloads them, so the fields match
	 * what was stored.
	 */
	public void saveState() {
		preferences.edit().putInt(getString(R.string.saved_age), age)
				.putBoolean(getString(R.string.is_boy), isBoy)
				.putString(getString(R.string.saved_email), email)
				.putString(getString(R.string.saved_password), password)
				.putFloat(getString(R.string.saved_weight), weight)
				.putFloat(getString(R.string.saved_height), height)
				.putBoolean(getString(R.string.saved_height_imperial),
						heightImperial)
				.putBoolean(getString(R.string.saved_weight_imperial),
						weightImperial)
				.putFloat(getString(R.string.saved_bmi), bmi).commit();
		loadPreferences();
	}

	/**
	 * An empty email is the logged-out marker tested by openChart, showWeightEntryDialog and
	 * updateLoginView. Units default to metric.
	 */
	public void loadPreferences() {
		age = preferences.getInt(getString(R.string.saved_age), 229);
		isBoy = preferences.getBoolean(getString(R.string.is_boy), true);
		email = preferences.getString(getString(R.string.saved_email), "");
		password = preferences.getString(getString(R.string.saved_password), "");
		weight = preferences.getFloat(getString(R.string.saved_weight), 0);
		height = preferences.getFloat(getString(R.string.saved_height), 0);
		heightImperial = preferences.getBoolean(
				getString(R.string.saved_height_imperial), false);
		weightImperial = preferences.getBoolean(
				getString(R.string.saved_weight_imperial), false);
		bmi = preferences.getFloat(getString(R.string.saved_bmi), 0);
	}

	/**
	 * Inverse of parseWeightHistory. Calendar months are zero-based, so month index 2 is written
	 * as 3, and no part is zero-padded (day 5 stays 5). Returns an empty string if building the
	 * JSON fails, and parseWeightHistory later reads that string as an empty queue.
	 */
	public String serializeUploadQueue() {
		try {
			JSONArray result = new JSONArray();
			for (Pair<Calendar, Double> entry : uploadQueue) {
				JSONObject json = new JSONObject();
				json.put("date", entry.first.get(Calendar.YEAR) + "-"
						+ (entry.first.get(Calendar.MONTH) + 1) + "-"
						+ entry.first.get(Calendar.DAY_OF_MONTH));
				json.put("poid", entry.second);
				result.put(json);
			}
			return result.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Confirming sets the new-connection flag and restarts the activity. The new instance's
	 * onCreate sees the flag and clears every preference, so it starts logged out. commit writes
	 * the flag before finish and the restart.
	 */
	public void confirmDisconnect() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.disconnect) + " ?")
				.setCancelable(true)
				.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						})
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								preferences
										.edit()
										.putBoolean(
												getString(R.string.new_connection),
												true).commit();
								finish();
								startActivity(new Intent(
										getApplicationContext(),
										MainActivity.class));
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Returns the history's chart JSON in the current weight unit and locale, not a text message.
	 */
	public String getBmiMessage() {
		return weightHistory.toChartJson(weightImperial, getResources()
				.getConfiguration().locale);
	}

	public int getAge() {
		return age;
	}

	public float getHeight() {
		return height;
	}

	public float getWeight() {
		return weight;
	}

	/**
	 * Skips the transaction when the age/sex screen is already shown, so repeated taps do not
	 * reload it.
	 */
	public void openSexFragment() {

		if (!(getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container) instanceof SexFragment))
			showFragment(new SexFragment(), true);
		drawerLayout.closeDrawers();
	}

	/**
	 * When animate is true, the transaction is put on the back stack only if the stack is empty,
	 * so this method never leaves more than one entry there. The fade animations apply whether or
	 * not animate is set.
	 */
	public void showFragment(Fragment f, boolean animate) {
		// Runs on every fragment switch, but the static flag limits the interstitial to one
		// showing.
		showInterstitialIfReady();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(
				R.anim.animation_fade_in,
				R.anim.animation_fade_out);
		fragmentTransaction.replace(R.id.fragment_container, f);
		if (animate) {
			if (getSupportFragmentManager()
					.getBackStackEntryCount() == 0)
				fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	public void hideActionIcons() {
		saveWeightButton.setVisibility(View.GONE);
		chartButton.setVisibility(View.GONE);
	}

	/**
	 * Each of the two buttons launches an external view intent and then dismisses the dialog: the
	 * up icon opens the app's store listing, and the down icon opens a mail composer.
	 */
	public void showRateDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		TextView upButton = (TextView) dialog.findViewById(R.id.up);
		upButton.setTypeface(iconFont);
		upButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=dav.monirapps.imc"));
				startActivity(browserIntent);
				dialog.dismiss();
			}

		});
		TextView downButton = (TextView) dialog.findViewById(R.id.down);
		downButton.setTypeface(iconFont);
		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent emailIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("mailto:support@bmiapp.example?subject=I do not like your app&body="));
				startActivity(emailIntent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * When logged out (empty email), this opens the drawer instead of the chart. Otherwise the
	 * chart replaces the current screen unless it is already shown.
	 */
	public void openChart() {
		if (this.email.equals(""))
			openNavigationDrawer();
		else {
			if (!(getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container) instanceof ChartFragment))
				showFragment(new ChartFragment(), true);
			drawerLayout.closeDrawers();
		}
	}

	/**
	 * Unlike the drawer handlers, this always replaces the container, even when the BMI screen is
	 * already showing.
	 */
	public void openBmiFragment() {
		showFragment(new BmiFragment(), false);
	}

	public boolean isHistorySparse() {
		return weightHistory.isSparse();
	}

	public boolean isHeightImperial() {
		return heightImperial;
	}

	public boolean isWeightImperial() {
		return weightImperial;
	}

	public boolean isBoy() {
		return isBoy;
	}

	/**
	 * Set by confirmDisconnect and removed by clearPreferences, because clear wipes every key.
	 */
	public boolean isNewConnection() {
		return preferences.getBoolean(getString(R.string.new_connection), false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// The preferences must be obtained before the new-connection check and loadPreferences,
		// since both read from them.
		preferences = getSharedPreferences(getString(R.string.sharedPrefs),
				Context.MODE_PRIVATE);
		if (isNewConnection())
			clearPreferences();
		loadPreferences();
		// The icon font lives in a static field and must exist before any view below is given it.
		MainActivity.iconFont = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");
		try {
			// The history and the upload queue are rebuilt from the JSON strings that onStop
			// writes; both keys default to an empty array on first run.
			this.weightHistory = new WeightHistory(new JSONArray(
					preferences
							.getString(getString(R.string.saved_data), "[]")));

			uploadQueue = parseWeightHistory(preferences.getString(
					getString(R.string.cached_data), "[]"));
		} catch (JSONException | ParseException e) {
			e.printStackTrace();
		}

		RateDialog rateDialog = new RateDialog(
				this,
				MainActivity.iconFont,
				getString(R.string.sharedPrefs),
				"https://play.google.com/store/apps/details?id=dav.monirapps.imc");

		rateDialog.onAppLaunch(3);

		toolbar = (Toolbar) findViewById(R.id.actionBar);

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationDrawer = (LinearLayout) findViewById(R.id.navigation_drawer);
		updateLoginView();
		findViewById(R.id.sexes).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						openSexFragment();
					}
				});
		((TextView) findViewById(R.id.sexes_icon)).setTypeface(iconFont);
		((TextView) findViewById(R.id.sexes_text)).setText(getString(R.string.age)
				+ "/" + getString(R.string.sex));

		// The drawer's BMI entry and its header share the same logic: switch to the BMI screen
		// only if it is not already showing, without using the back stack.
		findViewById(R.id.bmiMain).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (!(getSupportFragmentManager()
								.findFragmentById(R.id.fragment_container) instanceof BmiFragment))
							showFragment(new BmiFragment(), false);
						drawerLayout.closeDrawers();
					}
				});
		findViewById(R.id.bmiHeader).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (!(getSupportFragmentManager()
								.findFragmentById(R.id.fragment_container) instanceof BmiFragment))
							showFragment(new BmiFragment(), false);
						drawerLayout.closeDrawers();
					}
				});
		((TextView) findViewById(R.id.bmiMain_icon)).setTypeface(iconFont);

		findViewById(R.id.save).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						showWeightEntryDialog();
					}
				});
		((TextView) findViewById(R.id.save_icon)).setTypeface(iconFont);

		findViewById(R.id.chart).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						openChart();
					}
				});
		((TextView) findViewById(R.id.chart_icon)).setTypeface(iconFont);

		findViewById(R.id.rateItem).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						showRateDialog();
					}
				});
		((TextView) findViewById(R.id.rate_icon)).setTypeface(iconFont);

		findViewById(R.id.shop).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=dav.monirapps.imcplus"));
						startActivity(browserIntent);
					}
				});
		((TextView) findViewById(R.id.shop_icon)).setTypeface(iconFont);
		((TextView) findViewById(R.id.shop_text)).setText(getString(R.string.app_name) + "+ ("
				+ getString(R.string.noAd) + ")");

		// Opening or closing the drawer invalidates the options menu, which in turn triggers
		// onPrepareOptionsMenu.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				toolbar, R.string.yes, R.string.no) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				invalidateOptionsMenu();
			}
		};

		drawerLayout.setDrawerListener(drawerToggle);

		loadInterstitialAd();

		AdView adView = (AdView) findViewById(R.id.adView);
		com.google.android.gms.ads.c_2.a_2 adRequestBuilder = new com.google.android.gms.ads.c_2.a_2();
		// 1 = male, 2 = female
		adRequestBuilder.f(isBoy ? 1 : 2);
		adView.b(adRequestBuilder.d());

		// On recreation, the fragment manager restores the existing fragment, so the initial BMI
		// screen is added only on a fresh start to avoid a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.fragment_container,
					new BmiFragment());
			fragmentTransaction.commit();
		}

		saveWeightButton = (Button) findViewById(R.id.saveWeight);
		saveWeightButton.setTypeface(MainActivity.iconFont);
		saveWeightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showWeightEntryDialog();
			}
		});

		chartButton = (Button) findViewById(R.id.chart_toolbar);
		chartButton.setTypeface(MainActivity.iconFont);
		chartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openChart();
			}
		});
	}

	/**
	 * Syncs the toggle's icon with the drawer state after any state restored in onCreate.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		drawerLayout.isDrawerOpen(navigationDrawer);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Retries queued uploads each time the activity returns to the foreground, including entries
	 * restored from storage.
	 */
	public void onResume() {
		super.onResume();
		submitPendingWeight();
	}

	/**
	 * Persists the history and the queue asynchronously with apply, and onCreate reads these two
	 * keys back. If building the JSON fails, both writes are skipped.
	 */
	public void onStop() {
		super.onStop();
		try {
			preferences
					.edit()
					.putString(getString(R.string.saved_data),
							weightHistory.toJson().toString())
					.putString(getString(R.string.cached_data),
							serializeUploadQueue()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These setters change only the fields; nothing is persisted until saveState runs.
	 */
	public void setBmi(float bmi) {
		this.bmi = bmi;
	}

	public void setHeightImperial(boolean heightImperial) {
		this.heightImperial = heightImperial;
	}

	public void setWeightImperial(boolean weightImperial) {
		this.weightImperial = weightImperial;
	}

	public void setBoy(boolean isBoy) {
		this.isBoy = isBoy;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	/**
	 * Reloads the stored values, then sets the toolbar buttons for each screen: the BMI screen
	 * shows save and chart, the age/sex screen shows only chart, and the login and chart screens
	 * hide both. Any other fragment, or none, returns early and leaves visibility unchanged.
	 */
	public void updateChartButtons() {
		loadPreferences();
		Fragment currentFragment = getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		if (currentFragment instanceof BmiFragment) {
			hideActionIcons();
			saveWeightButton.setVisibility(View.VISIBLE);
		} else if (currentFragment instanceof SexFragment) {
			hideActionIcons();
		}
		else {
			if (currentFragment instanceof LoginFragment || currentFragment instanceof ChartFragment)
				hideActionIcons();
			return;
		}
		chartButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebinds the drawer's login entry to the stored email. When the email is empty, the entry
	 * opens the login screen; otherwise it shows the email and asks to disconnect. The click
	 * listener is replaced on every call.
	 */
	public void updateLoginView() {
		loadPreferences();
		loginLayout = (LinearLayout) findViewById(R.id.login_layout);
		TextView loginIcon = (TextView) findViewById(R.id.login_icon);
		loginIcon.setTypeface(iconFont);
		TextView loginText = (TextView) findViewById(R.id.login_text);
		final TextView userNameText = (TextView) findViewById(R.id.username);
		int userNameViewVisibility;

		if (email.equals("")) {
			loginLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showFragment(new LoginFragment(), true);
					drawerLayout.closeDrawers();
				}
			});
			loginIcon.setText(getString(R.string.icon_lock));
			loginText.setText(getString(R.string.login));
			userNameText.setText("");
			userNameViewVisibility = View.GONE;
		} else {
			loginLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					confirmDisconnect();
				}
			});
			loginIcon.setText(getString(R.string.icon_unlock));
			loginText.setText(getString(R.string.disconnect));
			userNameText.setText(email);
			userNameViewVisibility = View.VISIBLE;
		}
		userNameText.setVisibility(userNameViewVisibility);
	}

	public void clearPreferences() {
		preferences.edit().clear().commit();
	}

	/**
	 * Saves the profile state, then starts an upload for the head of the queue unless one is
	 * running. Each successful upload triggers the next, so the queue drains one entry at a time.
	 */
	public void submitPendingWeight() {
		if (this.uploadQueue.size() != 0) {
			saveState();
			// The saveState above runs even when this call is stopped by an upload still in
			// flight.
			if (uploading)
				return;
			uploading = true;
			// The head is only read here; advanceQueue removes it after a successful reply.
			Pair<Calendar, Double> currentEntry = this.uploadQueue.get(0);
			new WeightUploadTask().execute(
					Double.toString(currentEntry.second),
					WeightHistory.formatDate(currentEntry.first));

		}
	}

	/**
	 * A logged-out user gets the flashing drawer instead of the date picker, which opens on
	 * today's date.
	 */
	public void showWeightEntryDialog() {
		if (email.equals("")) {
			openNavigationDrawer();
		} else {
			Calendar currentDate = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int month,
						int day) {
					if (view.isShown()) {
						// The BMI screen's weight is read, or, from the drawer on another screen,
						// the one it saved when it was paused.
						Fragment currentFragment = getSupportFragmentManager()
								.findFragmentById(R.id.fragment_container);
						double shownWeight = currentFragment instanceof BmiFragment ? ((BmiFragment) currentFragment)
								.getWeight() : getWeight();
						// Pounds are divided by 2.2046 per kilogram, so 150 lb is stored as about
						// 68.04 kg; both the history and the queue receive the kilogram value.
						double weight = weightImperial ? shownWeight / 2.2046
								: shownWeight;
						try {
							// The picker's month is zero-based, so adding 1 gives the calendar
							// month; the string is then parsed back into a Calendar for the queue.
							String stringDate = year + "-" + (month + 1) + "-"
									+ day;
							weightHistory.addEntry(stringDate, weight);
							uploadQueue
									.add(new Pair<Calendar, Double>(
											WeightHistory.parseDate(stringDate),
											weight));
							submitPendingWeight();
						} catch (ParseException e) {
							e.printStackTrace();
						}

						Toast.makeText(getApplicationContext(),
								R.string.weightSaved, Toast.LENGTH_SHORT).show();
					}

				}
			}, currentDate.get(Calendar.YEAR),
					currentDate.get(Calendar.MONTH),
					currentDate.get(Calendar.DAY_OF_MONTH)).show();

		}
	}

	/**
	 * Back from the BMI screen closes the activity; from the age/sex, login or chart screen it
	 * returns to the BMI screen. Any other case does nothing, because the default back handling is
	 * never called.
	 */
	public void onBackPressed() {
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_container);
		if (currentFragment instanceof BmiFragment)
			finish();
		else if (currentFragment instanceof SexFragment
				|| currentFragment instanceof LoginFragment
				|| currentFragment instanceof ChartFragment)
			showFragment(new BmiFragment(), false);
	}
}
