/*
 * Shows a modal information dialog that names the program and describes the font file it edits:
 * 128 characters of 8 x 12 pixels.
 */
package branozo;

import javax.swing.JOptionPane;

/**
 * About shows what the program is, from Help > About.
 */
public class About {
	
	public static void display() {
		JOptionPane.showMessageDialog(null,
				"BranoZo Java\nA pixel editor for the ASCII font file (.dat) of the EZ-Flash IV:\n128 characters of 8 x 12 pixels.",
				"About BranoZo",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
