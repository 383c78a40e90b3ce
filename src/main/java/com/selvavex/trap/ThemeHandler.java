/*
 * Builds and saves the list of word-search themes. A fixed English category list is paired by
 * index with localized resource strings, descriptions come from hints in a UTF-8 asset, and access
 * and lock flags depend on position and store flags. getcurrentThemeVector reads the saved vectors
 * from refrenceWrapper.storage, or falls back to initTheme, which creates and saves them. The
 * constructor must run first, because it fills the localized names and the two-digit index map
 * that initTheme and getThemeIndex rely on.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageView;

import com.syvatec.wordsearch.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class ThemeHandler {
	public static int max_themes = 15;

	/**
	 * Holds every theme built or loaded; currentTrueThemeVector holds the subset whose added flag
	 * was true when that subset was built.
	 */
	public Vector<Theme> currentThemeVector;
	public Vector<Theme> currentTrueThemeVector;
	/**
	 * Filled by initTheme from the asset: the key is the text before the first "-" and the value
	 * is the text after it, used as a theme description.
	 */
	Hashtable<String, String> wordHash = new Hashtable<String,String>();
	/**
	 * Position is the key: entry i pairs with categoriesLocalized[i], with the code in index, and
	 * with the 15-free and 20-entry cutoffs in initTheme, so append new names at the end and add
	 * the matching localized assignment in the constructor.
	 */
	public String[] categories = { "Christmas","New Year", "Dictionary", "Kids", "Hollywood",
			"Actors", "Automobiles", "Movies", "Sports", "Girl Names",
			"Boy Names", "Body Parts", "Fruits", "Animals", "Actresses",
			"Music", "Business", "Tennis", "Basketball", "Olympics",
			"Valentine day", "Technology", "Science", "Places",
			"Cartoons", "Cars", "Famous Brands", "Birds", "Astronomy",
			"Space", "Gadgets", "Politicians", "Nature", "Flowers",
			"Colors", "Transportation", "Weapons", "World Countries",
			"Country Capitals", "Musical Instruments", "Religion",
			"Companies", "Geography", "Universities", "Beverages",
			"Landmarks", "Medicine", "Halloween", "Math", "Education",
			"Fashion", "Vegetables" };

	public String[] categoriesLocalized;
	public String currentThemeName = "Actors";

	RefrenceWrapper refrenceWrapper;
	Activity act;

	public ThemeHandler(RefrenceWrapper refrenceWrapper, Activity act) {
		this.refrenceWrapper = refrenceWrapper;
		this.act = act;
		Resources res = act.getResources();
		// Sized from categories so the two arrays stay parallel; a category added without a
		// matching assignment below leaves null at that index, and initTheme would pass that null
		// to Theme.
		categoriesLocalized = new String[categories.length];

		currentThemeName = "Actors";

		categoriesLocalized[0] = res.getString(R.string.christmas);
	    Log.e(".."+categoriesLocalized[0], "category");

		categoriesLocalized[1] = res.getString(R.string.newyear);
		categoriesLocalized[2] = res.getString(R.string.dict);
		categoriesLocalized[3] = res.getString(R.string.kids);
		categoriesLocalized[4] = res.getString(R.string.holly);
		categoriesLocalized[5] = res.getString(R.string.actors);
		categoriesLocalized[6] = res.getString(R.string.automobiles);
		categoriesLocalized[7] = res.getString(R.string.movies);
		categoriesLocalized[8] = res.getString(R.string.sports);
		categoriesLocalized[9] = res.getString(R.string.girlnames);
		categoriesLocalized[10] = res.getString(R.string.boynames);
		categoriesLocalized[11] = res.getString(R.string.bodyparts);
		categoriesLocalized[12] = res.getString(R.string.fruits);
		categoriesLocalized[13] = res.getString(R.string.animals);
		categoriesLocalized[14] = res.getString(R.string.actresses);
		categoriesLocalized[15] = res.getString(R.string.music);
		categoriesLocalized[16] = res.getString(R.string.business);
		categoriesLocalized[17] = res.getString(R.string.tennis);
		categoriesLocalized[18] = res.getString(R.string.basketball);
		categoriesLocalized[19] = res.getString(R.string.olympics);
		categoriesLocalized[20] = res.getString(R.string.valentine);
		categoriesLocalized[21] = res.getString(R.string.tech);
		categoriesLocalized[22] = res.getString(R.string.science);
		categoriesLocalized[23] = res.getString(R.string.places);
		categoriesLocalized[24] = res.getString(R.string.cartoons);
		categoriesLocalized[25] = res.getString(R.string.cars);
		categoriesLocalized[26] = res.getString(R.string.brands);
		categoriesLocalized[27] = res.getString(R.string.birds);
		categoriesLocalized[28] = res.getString(R.string.astronomy);
		categoriesLocalized[29] = res.getString(R.string.space);
		categoriesLocalized[30] = res.getString(R.string.gadgets);
		categoriesLocalized[31] = res.getString(R.string.politicians);
		categoriesLocalized[32] = res.getString(R.string.nature);
		categoriesLocalized[33] = res.getString(R.string.flowers);
		categoriesLocalized[34] = res.getString(R.string.colors);
		categoriesLocalized[35] = res.getString(R.string.transport);
		categoriesLocalized[36] = res.getString(R.string.weapons);
		categoriesLocalized[37] = res.getString(R.string.world);
		categoriesLocalized[38] = res.getString(R.string.country);
		categoriesLocalized[39] = res.getString(R.string.msicalinstruments);
		categoriesLocalized[40] = res.getString(R.string.religion);
		categoriesLocalized[41] = res.getString(R.string.companies);
		categoriesLocalized[42] = res.getString(R.string.geography);
		categoriesLocalized[43] = res.getString(R.string.uni);
		categoriesLocalized[44] = res.getString(R.string.beverages);
		categoriesLocalized[45] = res.getString(R.string.landmarks);
		categoriesLocalized[46] = res.getString(R.string.medicine);
		categoriesLocalized[47] = res.getString(R.string.halloween);
		categoriesLocalized[48] = res.getString(R.string.math);
		categoriesLocalized[49] = res.getString(R.string.education);
		categoriesLocalized[50] = res.getString(R.string.fashion);
		categoriesLocalized[51] = res.getString(R.string.vegetables);
		// Codes are zero-padded to two digits: Christmas at 0 maps to "00", Kids at 3 to "03" and
		// Actresses at 14 to "14".
		index = new HashMap<String, String>();
		for (int i = 0; i < categories.length; i++) {
			if (i < 10) {
				index.put(categories[i], "0" + i);
			} else {
				index.put(categories[i], "" + i);
			}
		}
	}

	HashMap<String, String> index;

	/**
	 * Loads both vectors lazily. A saved "THEMES" record is cast back; otherwise initTheme builds
	 * the vector. Because initTheme also creates currentTrueThemeVector, the second block is then
	 * skipped. Returns the full vector, raw-typed.
	 */
	public Vector getcurrentThemeVector() {

		if (currentThemeVector == null) {
			Object stored = refrenceWrapper.storage.getRecordObject("THEMES");
			Log.e("obj",""+stored);
			if (stored != null) {
				currentThemeVector = (Vector<Theme>) stored;
			} else {
				initTheme();
			}
		}

		if (currentTrueThemeVector == null) {
			Object stored = refrenceWrapper.storage.getRecordObject("TRUE_THEMES");
			// With no "TRUE_THEMES" record, the subset is rebuilt from the added flags and saved,
			// so later calls read it back instead.
			if (stored == null) {
				currentTrueThemeVector = new Vector<Theme>();

				for (int i = 0; i < currentThemeVector.size(); i++) {
					if (currentThemeVector.get(i).added) {
						currentTrueThemeVector
								.add(currentThemeVector.get(i));
					}
				}
				refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
						currentTrueThemeVector);
			} else {
				currentTrueThemeVector = (Vector) stored;
			}
		}

		return currentThemeVector;
	}

	/**
	 * Rebuilds currentThemeVector from scratch. It reads the hints, makes one Theme per distinct
	 * category, appends the added ones to currentTrueThemeVector and saves the full vector under
	 * "THEMES". Entries already in currentTrueThemeVector are kept, not cleared.
	 */
	public void initTheme() {
		Vector<String> unique = new Vector<String>();
		currentThemeVector = new Vector();
		try {
			 // Each line is expected as "Name - hint", with periods stripped first. A line without
			 // "-" makes split()[1] throw, and the IOException handler does not catch that; the
			 // reader is closed either way.
			 BufferedReader br = new BufferedReader(new InputStreamReader(act.getAssets().open("Wrd.txt"),"UTF-8"));
			 try {
			        String line;
			        while ((line = br.readLine()) != null) {
			           // Example: "Kids - Fun words." becomes "Kids - Fun words", giving name
			           // "Kids" and hint "Fun words". For "A - b - c" the hint is only "b". A
			           // later line with the same name overwrites the earlier hint.
			           String word = line.replace(".", "").trim();
			           String name=word.split("-")[0].trim();
			           String hint=word.split("-")[1].trim();
			           Log.e("word..."+name, "hint..."+hint);
			           wordHash.put(name, hint);
			           Log.e("get hint.", wordHash.get("Kids")+" ");
		        
			        }
			 } finally {
				 br.close();
			 }

		}
	      
	      catch (IOException e) {
		       // If the asset can't be opened or read, the trace is printed and themes are still
		       // built, with their English names as descriptions.
		       e.printStackTrace();
	     }
		for (int i = 0; i < categories.length; i++) {
			// unique keeps only the first occurrence of a name, so a repeated category yields a
			// single Theme.
			if (!unique.contains(categories[i])) {
				String description = categories[i];
				Log.e(categories[i]+"..", wordHash.get(categories[i])+"..");
				Log.e("word...len", categories[i].length()+" ");
				// Without a hint from the asset, the description stays the English category name.
				if(wordHash.get(categories[i])!=null)
				description=wordHash.get(categories[i]);
				boolean access = false;
				boolean lock = false;

				// the first 15 themes are free; amazon and samsung builds lock none
				if (!StoreType.AMAZON && !StoreType.SAMSUNG) {

					// Example: index 14 (Actresses) gets access, while index 15 (Music) is locked
					// in this branch.
					if (i < 15) {
						access = true;
					} else {
						lock = true;
					}
				} else {
					if (i < 15) {
						access = true;
					} else {
						lock = false;
					}
				}
				Log.e("cate..", categories[i]+"...desc.."+description);
				// When this store flag is set, only indices 0 to 19 (Christmas through Olympics)
				// become themes, giving 20 entries instead of 52.
				if (!StoreType.AMAZON || i < 20) {
					Theme theme = new Theme(categories[i], categoriesLocalized[i], description,
							0, access, lock);

					currentThemeVector.add(theme);
					unique.add(categories[i]);
				}
			}

		}

		Log.e("num of categories...", currentThemeVector.size() + " ");
		// A null check rather than a reset, so a vector already present keeps its entries and the
		// added themes are appended after them.
		if (currentTrueThemeVector == null) {
			currentTrueThemeVector = new Vector<Theme>();
		}
		for (int i = 0; i < currentThemeVector.size(); i++) {
			if (currentThemeVector.get(i).added) {
				currentTrueThemeVector.add(currentThemeVector.get(i));
			}
		}

		refrenceWrapper.storage.addRecordStore("THEMES", currentThemeVector);
	}

	public void setCheckBox(Theme theme, ImageView checkBox) {

		// Lock takes priority: a locked theme shows the lock image even when added is true.
		if (theme.isLocked()) {
			checkBox.setImageResource(R.drawable.lock);
		} else if (theme.added) {
			checkBox.setImageResource(R.drawable.checkboxactive_new);
		} else {

			checkBox.setImageResource(R.drawable.check_box_new);

		}

	}

	/**
	 * Returns the English name, not the localized one; an index outside 0..51 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getThemeName(int index) {
		return categories[index];
	}

	/**
	 * Returns null for any name not exactly in categories, such as a localized name that differs
	 * from its English key.
	 */
	public String getThemeIndex(String themeName) {
		return index.get(themeName);
	}

}
