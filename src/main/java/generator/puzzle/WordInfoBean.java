package generator.puzzle;

import java.io.Serializable;

/**
 * Where one word of a daily pack lies in the pack's grid: the word, the row and column of its
 * first letter, and the direction it runs in, with GameScreen's direction codes (0 right, 1 down,
 * 2 left, 3 up, 4 up-right, 5 down-right, 6 down-left, 7 up-left). A pack keeps a list of these
 * and is stored as a whole, so the class is Serializable.
 */
public class WordInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String word;
	public final int row;
	public final int col;
	public final int direction;

	public WordInfoBean(String word, int row, int col, int direction) {
		this.word = word;
		this.row = row;
		this.col = col;
		this.direction = direction;
	}
}
