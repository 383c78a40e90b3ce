package com.selvavex.trap;

public class FindAngle {

	/**
	 * The angle in whole degrees, 0 to 180, at (x3, y3) between the rays to (x1, y1) and to (x2,
	 * y2). When a point lies on (x3, y3) the angle is 0.
	 */
	public static int findAngle(int x1, int y1, int x2, int y2, int x3, int y3) {
		int ax = x1 - x3, ay = y1 - y3;
		int bx = x2 - x3, by = y2 - y3;
		double cross = Math.abs((double) ax * by - (double) ay * bx);
		double dot = (double) ax * bx + (double) ay * by;
		return (int) Math.round(Math.toDegrees(Math.atan2(cross, dot)));
	}
}
