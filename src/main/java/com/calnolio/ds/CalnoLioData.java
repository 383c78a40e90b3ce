package com.calnolio.ds;

/**
 * One notification to post. The action is "usage" (open this app), "promotion" (open another
 * app's page) or "rating" (open the rating page); the last two open actionURL.
 * promotionPackage is the package the notification is about, and keys its view counts.
 */
public class CalnoLioData {

	private String action;
	private String title;
	private String message;
	private String actionURL;
	private String promotionPackage;

	public CalnoLioData(String action, String title, String message, String actionURL,
			String promotionPackage) {
		this.action = action;
		this.title = title;
		this.message = message;
		this.actionURL = actionURL;
		this.promotionPackage = promotionPackage;
	}

	public String getAction() {
		return action;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getActionURL() {
		return actionURL;
	}

	public String getPromotionPackage() {
		return promotionPackage;
	}
}
