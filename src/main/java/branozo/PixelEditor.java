/*
 * Edits one character of a shared EZCharacter array at a time, through a grid of on/off Pixels.
 * The constructor builds height rows of width Pixels and loads the start character. moveLeft,
 * moveRight and setCharacter change the index and reload the grid from the array. Edits stay only
 * in the Pixels until save copies them back. Because load overwrites the grid, save must run
 * before moving away, or the current character's edits are lost.
 */
package branozo;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * PixelEditor is a grid of Pixels that shows one character of an array of EZCharacters and records the changes made to it.
 */
public class PixelEditor extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private Pixel[][] pixels;
	private EZCharacter[] chars; //null when no file is open
	private int index;
	
	/**
	 * Creates a new PixelEditor
	 * @param width Character width in pixels
	 * @param height Character height in pixels
	 * @param chars The characters to edit, or null for a blank grid that stores nothing.
	 * @param start The character to show first
	 */
	public PixelEditor(int width, int height, EZCharacter[] chars, int start) {
		this.chars = chars;
		this.index = start;
		// The gray background shows through the gaps between the pixels.
		setLayout(new GridLayout(height, width, 1, 1));
		setBackground(Color.gray);
		// Indexed [y][x], row first, which matches the order in which GridLayout fills rows left
		// to right.
		pixels = new Pixel[height][width];
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				pixels[y][x] = new Pixel(this, false);
				add(pixels[y][x]);
			}
		}
		load();
	}
	
	/**
	 * Shows the current character on the grid.
	 */
	private void load() {
		for(int y = 0; y < pixels.length; y++) {
			for(int x = 0; x < pixels[y].length; x++) {
				// With no array every pixel is shown off. The index is not checked, so it must lie
				// within the array.
				pixels[y][x].setOn(chars != null && chars[index].getPixel(x, y));
			}
		}
	}
	
	/**
	 * Records the grid into the current character.
	 */
	public void save() {
		if(chars != null) {
			for(int y = 0; y < pixels.length; y++) {
				for(int x = 0; x < pixels[y].length; x++) {
					chars[index].setPixel(x, y, pixels[y][x].isOn());
				}
			}
		}
	}
	
	/**
	 * Shows the previous character, stopping at 0.
	 */
	public void moveLeft() {
		if(index > 0) {
			index--;
			load();
		}
	}
	
	/**
	 * Shows the next character, stopping at 127.
	 */
	public void moveRight() {
		// The limit assumes an array of 128 characters.
		if(index < 127) {
			index++;
			load();
		}
	}
	
	/**
	 * Shows the given character. A code of 128 or more has no character and is ignored.
	 */
	public void setCharacter(char c) {
		if(c < 128) {
			// The char code is used directly as the index; for example, 'A' (65) shows chars[65].
			index = c;
			load();
		}
	}
	
	public int getIndex() {
		return index;
	}
	
	/**
	 * Returns the array being edited (not a copy), or null when no file is open.
	 */
	public EZCharacter[] getChars() {
		return chars;
	}
}
