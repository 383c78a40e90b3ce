package com.selvavex.trap;

import java.io.Serializable;

/**
 * One word category. Vectors of themes are kept in storage as "THEMES" and "TRUE_THEMES".
 */
public class Theme implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String displayName;
	private String description;
	private int level;
	private boolean lock;
	/**
	 * True when the theme is chosen for the home list.
	 */
	public boolean added;

	/**
	 * @param name the English key, e.g. "Actors"
	 * @param displayName the localized label
	 * @param access whether the theme starts on the home list
	 * @param lock whether the theme is locked
	 */
	public Theme(String name, String displayName, String description, int level, boolean access,
			boolean lock) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.level = level;
		this.added = access;
		this.lock = lock;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isLocked() {
		return lock;
	}

	public boolean getAddState() {
		return added;
	}

	/**
	 * Themes are equal by name, so a theme read back from storage still matches the same theme
	 * in another stored vector.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Theme && name.equals(((Theme) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
