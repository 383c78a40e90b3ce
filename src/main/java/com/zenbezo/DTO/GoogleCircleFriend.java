/*
 * Immutable holder for one Google+ friend: the constructor sets the id, URL, name, location and
 * age once, and the getters only read them back, since the class has no setters.
 */
package com.zenbezo.DTO;

/**
 * A Google+ friend offered as an opponent. An age of 0 means unknown.
 */
public class GoogleCircleFriend {

	private String id;
	private String url;
	private String name;
	private String location;
	private int age;

	public GoogleCircleFriend(String id, String url, String name, String location, int age) {
		this.id = id;
		this.url = url;
		this.name = name;
		this.location = location;
		this.age = age;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getLocation() {
		return location;
	}

	public int getAge() {
		return age;
	}
}
