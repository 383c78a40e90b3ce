/*
 * Acts as one shared holder for the game's helpers and settings, and getRefrenceWrapper creates it
 * on first use with the first Activity passed in. The constructor loads most stored settings into
 * the current* fields, then initGame builds Constants and the network handler. Settings and
 * per-theme counters are kept as strings in a private SharedPreferences file named after the
 * package, through getRecordStore and addRecordStore. Each getter overwrites its cached field only
 * when a record exists, and otherwise returns the default. Helpers such as ThemeHandler, the
 * typefaces and NetworkHandler are created on first request and reused from then on.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;

import com.adbridge.adsdk.AdStart;
import com.melvimex.handler.MelvimexHandler;
import com.data.structure.ResumeDataHandler;
import com.tree24.wordsearch_sam.AppsquadzStorage;
import com.selvavex.adhandler.GameEventClass;
import com.selvavex.trap.network.NetworkCallback;
import com.selvavex.trap.network.NetworkHandler;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class used for creating and Object of Frequently used classes
 * Like getting the reference of the ThemeHandler and such classes can be used to get the resources
 *
 */
public class RefrenceWrapper {
    /**
     * The single shared instance, set only in getRefrenceWrapper and never cleared here, so every
     * later caller gets the object built from the first Activity.
     */
    static RefrenceWrapper refrenceWrapper;
    public static boolean asyncInProgress;
    public static int timeLimitPerWord = 5;
    public AppsquadzStorage storage;
    ThemeHandler themeHandler;
    private Typeface typeface_game;
    private Typeface typeface;
    private Typeface typefaceB;
    private ImageDownloader imageDownloader;
    private GameScreenMultiPlayer gameMulti;
    private HomeScreen gameMultiActivity;
    private SelectPlayerScreen selectPlayerScreen;
    NetworkHandler networkHandler;
    NetworkCallback networkCallback;
    MelvimexHandler melvimexHandler;
    GameEventClass gameEventClassObject;
    /**
     * Holds the application context taken in the constructor rather than the Activity itself;
     * ServiceWork passes it to the network calls.
     */
    private Context context;
    public Parcelable state;

    /**
     * Defaults used until the matching getter finds a stored record; currentGridSize is a position
     * in Constants.GRID_SIZE, not a row or column count.
     */
    int currentGridSize = 4;
    int currentLanguage = 0;
    int currentTheme = 0;
    int currentGrayScale = 0;
    int currentReverseMatch = 0;
    int currentLetterSize = 0;
    int currentCase = 0;
    /**
     * Set to true by setGridSize and setCase; nothing in this class resets them.
     */
    boolean isGridSizeChanged = false;
    boolean isCaseChanged = false;

    /**
     * Builds the event helper and storage first, then calls the getters only to copy stored values
     * into the fields; getGridSize and getCase are not called here, so their fields keep the
     * defaults until those getters run.
     */
    public RefrenceWrapper(Activity act) {
        gameEventClassObject = new GameEventClass(act);
        context = act.getApplicationContext();
        storage = new AppsquadzStorage(act, "WordSearch", 1);

        // just calling them to load the default...
        getLanguage(act);
        getTheme(act);
        getGrayScale(act);
        getReverseMatch(act);
        getLetterSize(act);
    }

    /**
     * On the first call the constructor runs and then initGame, so initGame always sees the fields
     * the constructor set; later calls ignore act and return the existing instance.
     */
    public static RefrenceWrapper getRefrenceWrapper(Activity act) {
        if (refrenceWrapper == null) {
            refrenceWrapper = new RefrenceWrapper(act);
            refrenceWrapper.initGame(act);
        }
        return refrenceWrapper;
    }

    /**
     * The handler is built with the first Activity passed and then reused, so act is ignored on
     * later calls.
     */
    public ThemeHandler getThemeHandler(Activity act) {
        if (themeHandler == null) {
            themeHandler = new ThemeHandler(this, act);
        }
        return themeHandler;
    }

    /**
     * Each typeface is read from assets once and cached; ctx matters only on the first call.
     */
    public Typeface getTypeface_game(Context ctx) {
        if (typeface_game == null) {
            typeface_game = Typeface.createFromAsset(ctx.getAssets(),
                    "font/Roboto-Bold_0.TTF");
        }
        return typeface_game;
    }

    public Typeface getTypeface(Context ctx) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(ctx.getAssets(), "font/GOTHIC.TTF");
        }
        return typeface;
    }

    public Typeface getTypefaceBold(Context ctx) {
        if (typefaceB == null) {
            typefaceB = Typeface.createFromAsset(ctx.getAssets(), "font/GOTHICB.TTF");
        }
        return typefaceB;
    }

    private void initGame(Activity act) {
        // The Constants object is created with the Activity but not stored.
        new Constants(act);
        networkHandler = getNetworkHandler();
    }

    /**
     * Returns an empty string unless StoreType.GOOGLE is set.
     */
    public static String storeTypeString() {
        String appStore = "";
        if (StoreType.GOOGLE)
            appStore = AdStart.APP_STORE_GOOGLE;
        return appStore;
    }

    public int getGridSize(Activity act) {

        // The key must match the one setGridSize writes; a stored value that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        String record = getRecordStore(act, "GRID_SZIE");
        if (record != null) {
            currentGridSize = Integer.parseInt(record);
        }

        return currentGridSize;
    }

    /**
     * The saved game is deleted first, because it was laid out for the old grid dimensions. index
     * must be valid for both Constants.GRID_SIZE and Constants.FONT_SIZE.
     */
    public void setGridSize(Activity act, int index, String fileName) {
        // The old saved state is removed before the new index is stored, so no resume data for the
        // previous layout is left behind.
        ResumeDataHandler.deleteSavedState(act, fileName, GameScreen.GAME_TYPE);
        currentGridSize = index;
        isGridSizeChanged = true;
        addRecordStore(act, "GRID_SZIE", "" + index);
        // Each GRID_SIZE entry is read as "COLSxROWS": for example "8x10" splits into COLS 8 and
        // ROWS 10, and textSize comes from FONT_SIZE at the same index.
        String[] size = Constants.GRID_SIZE[index].split("x");
        GameScreen.textSize = Constants.FONT_SIZE[index];
        Constants.ROWS = Integer.parseInt(size[1]);
        Constants.COLS = Integer.parseInt(size[0]);
    }

    public int getLanguage(Activity act) {
        String record = getRecordStore(act, "LANGUAGE");
        if (record != null) {
            currentLanguage = Integer.parseInt(record);
        }
        return currentLanguage;
    }

    public void setLanguage(Activity act, int index) {
        // Setters store the value with no range check; the matching getter returns it as given.
        currentLanguage = index;
        addRecordStore(act, "LANGUAGE", "" + index);
    }

    public int getTheme(Activity act) {
        String record = getRecordStore(act, "THEME");
        if (record != null) {
            currentTheme = Integer.parseInt(record);
        }
        return currentTheme;
    }

    public void setTheme(Activity act, int index) {
        currentTheme = index;
        addRecordStore(act, "THEME", "" + index);
    }

    public int getGrayScale(Activity act) {
        String record = getRecordStore(act, "GRAYSCALE");
        if (record != null) {
            currentGrayScale = Integer.parseInt(record);
        }
        return currentGrayScale;
    }

    public void setGrayScale(Activity act, int status) {
        currentGrayScale = status;
        addRecordStore(act, "GRAYSCALE", "" + status);
    }

    public int getReverseMatch(Activity act) {

        String reversMatch = getRecordStore(act, "REVERSE_MATCH");
        if (reversMatch != null) {
            currentReverseMatch = Integer.parseInt(reversMatch);
        }
        return currentReverseMatch;
    }

    public void setReverseMatch(Activity act, int status) {
        currentReverseMatch = status;
        addRecordStore(act, "REVERSE_MATCH", "" + status);
        Log.e("REVERSE_MATCH", "" + status);
    }


    public int getLetterSize(Activity act) {
        String letterSize = getRecordStore(act, "LETTER_SIZE");
        if (letterSize != null) {
            currentLetterSize = Integer.parseInt(letterSize);
        }
        return currentLetterSize;
    }

    public void setLetterSize(Activity act, int status) {
        currentLetterSize = status;
        addRecordStore(act, "LETTER_SIZE", "" + status);
    }

    public int getCase(Activity act) {
        String record = getRecordStore(act, "CASE");
        if (record != null) {
            currentCase = Integer.parseInt(record);
        }
        return currentCase;
    }

    public void setCase(Activity act, int status) {
        isCaseChanged = true;
        currentCase = status;
        addRecordStore(act, "CASE", "" + status);
    }

    /**
     * Get the setting value of given key
     *
     * @param key
     * @return returns the stored values of given key
     */
    public String getRecordStore(Activity act, String key) {
        // A missing key returns null, which the getters take to mean "keep the default".
        return act.getSharedPreferences(act.getPackageName(), Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /**
     * Add the key values pair to the share preference.
     *
     * @param key
     * @param value
     */
    public void addRecordStore(Activity act, String key, String value) {
        SharedPreferences prefs = act.getSharedPreferences(act.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so a getter called right after sees
        // the new value; the returned success flag is ignored.
        editor.commit();
    }

    /**
     * Reads the comma-separated list for the current theme, which holds one entry per grid size,
     * and returns the entry for the current grid size. If no list exists yet, it stores an
     * all-zero list with one entry per Constants.GRID_SIZE entry (three sizes give "0,0,0") and
     * returns 0.
     */
    public int getGridCounterIndex(Activity act) {
        int counter_index = 0;
        String gridCounter = getRecordStore(act, "COUNTER_" + getThemeHandler(act).currentThemeName);
        Log.e("get grid counetr index..", gridCounter + " ");
        if (gridCounter == null) {
            gridCounter = "";
            for (int i = 0; i < Constants.GRID_SIZE.length; i++) {
                if (i == Constants.GRID_SIZE.length - 1)
                    gridCounter += "0";
                else
                    gridCounter += "0,";
            }
            addRecordStore(act, "COUNTER_" + getThemeHandler(act).currentThemeName,
                    gridCounter);
            Log.e("grid counter index", "***" + counter_index);
            return counter_index;
        }
        String[] counters = gridCounter.split(",");
        int gridSize = getGridSize(act);
        // The grid size index is used directly as the list position, so the stored list needs at
        // least index + 1 entries.
        counter_index = Integer.parseInt(counters[gridSize]);
        return counter_index;
    }

    /**
     * Multiplayer form: parses the stored list into bytes, casting each value to byte. When
     * nothing is stored it returns {-1, 0}, which has the same shape as a stored list, with the
     * next counter as the last entry.
     */
    public byte[] getGridCounterIndex(Activity act, String themeName) {
        byte[] counters = null;
        String gridCounter = getRecordStore(act, "COUNTER_MULTIPLAY_" + themeName);
        Log.e("get grid counetr index..", gridCounter + " ");
        if (gridCounter != null) {
            String[] split = gridCounter.split(",");
            counters = new byte[split.length];
            for (int i = 0; i < counters.length; i++) {
                counters[i] = (byte) Integer.parseInt(split[i]);
            }
        } else {
            counters = new byte[]{-1, 0};
        }
        Log.e("grid counter index", "***" + counters);
        return counters;
    }

    /**
     * Writes counter + 1 at the current grid size position of the theme's list. For example, list
     * "2,5,0", grid index 1 and counter 5 give "2,6,0". When no list is stored it writes nothing,
     * so getGridCounterIndex(act) must have created the list first.
     */
    public void setGridCounterIndex(Activity act, int counter, String themeName) {
        int counter_index = counter;
        counter_index++;
        String gridCounter = getRecordStore(act, "COUNTER_" + themeName);
        if (gridCounter != null) {
            String[] counters = gridCounter.split(",");
            int gridSize = getGridSize(act);
            counters[gridSize] = "" + counter_index;
            String newGridCounter = "";
            for (int i = 0; i < counters.length; i++) {
                if (i == counters.length - 1)
                    newGridCounter += counters[i];
                else
                    newGridCounter += counters[i] + ",";
            }
            addRecordStore(act, "COUNTER_" + themeName, newGridCounter);
            Log.e("set grid counetr index..", newGridCounter + " ");
        }

        Log.e("set grid counter index", "***" + counter_index);
    }

    /**
     * The stored string lists the counters already recorded, followed by one last entry for the
     * next counter. For example, stored "0,1" with counter 1 becomes "0,1,2" when Game.totalGame
     * is above 2. A counter already in the list returns without writing, and with nothing stored
     * it writes "counter,counter+1".
     */
    public void setGridCounterIndexMultiplay(Activity act, String themeName, int counter) {

        Log.e("set grid counetr index..", counter + " ");
        String gridCounter = getRecordStore(act, "COUNTER_MULTIPLAY_" + themeName);
        ArrayList<Byte> gridCounterAList = new ArrayList<Byte>();
        byte[] newCounters = null;
        if (gridCounter != null) {
            String[] split = gridCounter.split(",");

            // The final entry is left out of the list because it is the next-counter slot, which
            // is rebuilt below.
            for (int i = 0; i < split.length - 1; i++) {
                gridCounterAList.add(Byte.parseByte(split[i]));
            }

            if (!gridCounterAList.contains((byte) counter)) {

                newCounters = new byte[gridCounterAList.size() + 2];
                int i = 0;
                for (i = 0; i < gridCounterAList.size(); i++) {
                    newCounters[i] = gridCounterAList.get(i);
                }
                newCounters[i] = (byte) counter;

                // When the stored next value is not above counter, the next value becomes counter
                // + 1 and wraps to 0 once counter reaches the last game index (Game.totalGame -
                // 1). Otherwise it becomes counter itself.
                if (Byte.parseByte(split[split.length - 1]) < counter + 1) {
                    if (counter >= Game.totalGame - 1) {
                        newCounters[i + 1] = 0;
                    } else {
                        newCounters[i + 1] = (byte) (counter + 1);
                    }
                } else {
                    newCounters[i + 1] = (byte) counter;
                }
            } else {
                // A counter already in the list leaves the stored value as it is.
                return;
            }

            // Joins the bytes with commas and no trailing comma, the same format that split(",")
            // reads back.
            String gridCounterString = "";
            for (int i = 0; i < newCounters.length; i++) {
                if (i == newCounters.length - 1)
                    gridCounterString += newCounters[i];
                else
                    gridCounterString += newCounters[i] + ",";
            }

            addRecordStore(act, "COUNTER_MULTIPLAY_" + themeName, gridCounterString);
            Log.e("set grid counetr index..", gridCounterString + " ");
        } else {
            addRecordStore(act, "COUNTER_MULTIPLAY_" + themeName, counter + ","
                    + (counter + 1));
        }
    }

    public ImageDownloader getImageDownloader() {
        if (imageDownloader == null) {
            imageDownloader = new ImageDownloader();
        }
        return imageDownloader;
    }

    public GameScreenMultiPlayer getGameMulti(HomeScreen act) {
        // A new multiplayer screen is built whenever a different HomeScreen is passed, and its
        // onCreate receives that Activity, which is then recorded for the next comparison.
        if (gameMulti == null || gameMultiActivity != act) {
            gameMulti = new GameScreenMultiPlayer();
            gameMulti.onCreate(gameMultiActivity = act);
        }
        return gameMulti;
    }

    public SelectPlayerScreen getSelectPlayerScreen() {
        if (selectPlayerScreen == null) {
            selectPlayerScreen = new SelectPlayerScreen();
        }
        return selectPlayerScreen;
    }

    public MelvimexHandler getMelvimexHandler() {
        if (melvimexHandler == null) {
            melvimexHandler = new MelvimexHandler(this);
        }
        return melvimexHandler;
    }

    /**
     * Returns the handler initGame stored, or creates one if it is called earlier.
     */
    public NetworkHandler getNetworkHandler() {
        if (networkHandler == null) {
            networkHandler = new NetworkHandler(this);
        }
        return networkHandler;
    }

    /**
     * The three network calls run one after another off the UI thread, in this order. They use the
     * networkHandler that initGame set.
     */
    private class ServiceWork extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            // Each call receives the application context, not an Activity.
            networkHandler.melviMexCall(context);
            networkHandler.getWordCountForGameInterstitial(context);
            networkHandler.getPlayeroftheDay(context);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }

    public NetworkCallback getNetworkCallback() {
        if (networkCallback == null) {
            networkCallback = new NetworkCallback();
        }
        return networkCallback;
    }

    /**
     * Returns null for a null code. Otherwise it uses the table cached in storage under "COUNTRY",
     * or builds it from the countries.txt asset. Each line has its dots removed and is split at
     * "-", so "IN - India." maps "IN" to "India". Only the text between the first and second
     * hyphen becomes the name, and every line must contain a hyphen.
     */
    public String getCountryName(String strCountry, Context con) {
        if (strCountry == null)
            return null;
        Object stored = storage.getRecordObject("COUNTRY");
        Log.e("" + stored, "country");

        Hashtable<String, String> hashtable = null;
        if (stored != null) {
            // The stored object must be the Hashtable written under the same key below.
            hashtable = (Hashtable<String, String>) stored;
        } else {
            hashtable = new Hashtable<String, String>();
            String line = null;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getAssets().open("countries.txt"), "UTF-8"));
                try {
                    while ((line = br.readLine()) != null) {
                        line = line.replace(".", "");
                        line = line.trim();
                        String code = line.split("-")[0].trim();
                        String name = line.split("-")[1].trim();
                        Log.e("word..."+code,"hint..."+name);
                        hashtable.put(code, name);
                    }
                } finally {
                    br.close();
                }
            } catch (IOException e) {
            }
            // The table is cached even when reading stopped early on an IOException, so later
            // calls use the partial table and do not read the asset again.
            storage.addRecordStore("COUNTRY", hashtable);
        }
        return hashtable.get(strCountry);
    }

    public boolean internetConnected(Activity act) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                act.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void setGridViewState(Parcelable state) {
        // The shared instance keeps this state after the screen that saved it is gone, until it is
        // replaced.
        this.state = state;
    }

    public Parcelable getGridViewState() {
        return state;
    }

    /**
     * Formats the date as yyyy-MM-dd, then has POTDHandler rewrite it as day, full month name and
     * year separated by hyphens.
     */
    public String getDateWithFormatDDMMMYYYY(Date date) {
        SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd");
        String fDate = inputformat.format(date);
        return POTDHandler.formateDateFromstring("yyyy-MM-dd", "dd-MMMM-yyyy", fDate);
    }

    private Object returnVector(Player playerFromPref) {
        // Fields go in by position: 0 date, 1 device id, 2 name, 3 picture, 4 score, 5 game time,
        // 6 id.
        Vector<String> vector = new Vector<String>();
        vector.add(playerFromPref.getDate());
        vector.add(playerFromPref.getDeviceId());
        vector.add(playerFromPref.getPlayerName());
        vector.add(playerFromPref.getProfilePic());
        vector.add(playerFromPref.getScore());
        vector.add(playerFromPref.getGametime());
        vector.add(playerFromPref.getId());
        return vector;
    }
}
