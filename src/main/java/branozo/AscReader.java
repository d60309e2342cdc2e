package branozo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * The AscReader reads data directly from ascXX.dat and creates EZCharacters
 */
public class AscReader {
	
	/**
	 * Returns 2^num.
	 */
	private static int bit(int num) {
		return 1 << num;
	}
	
	/**
	 * Returns a length 8 boolean array representing the binary value of a leftmost byte
	 * @param width The width of the output.
	 * @param c The actual bits to read.
	 * @return An array of length 8 with values being the 8 relevant bits in the binary representation of that byte.
	 */
	private static boolean[] bin(int width, int c) {
		boolean[] ret = new boolean[8];
		boolean seenOne = false;
		int index = 0;
		for(int i = 7; i >= 0; i--) {
			if((c & bit(i)) != 0) {
				seenOne = true;
				ret[index] = true;
			} else if(seenOne == false || i == 0) {
				ret[index] = false;
			} else if(i < width) {
				ret[index] = false;
			}
			index++;
		}
		return ret;
	}
	
	/**
	 * Reads a binary file and converts it into an array of EZCharacters.
	 * @param input The ASC file to read.
	 * @return An array of EZCharacters
	 */
	public static EZCharacter[] readFile(File input) {
		EZCharacter[] ezCharArray = new EZCharacter[128];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(input);
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(null, "Cannot find file " + input.getName() + ".", "BranoZo - Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		int fileSize = (int) input.length();
		int bytesRead = 0;
		boolean[][] fullChar = new boolean[EZCharacter.HEIGHT][EZCharacter.WIDTH];
		try {
			int row = 0; int c;
			int character = 0;
			// The length is checked only between characters, so the last character always reads 12
			// rows. Bytes past the 128th character are not read.
			while(bytesRead < fileSize && character < ezCharArray.length) {
				while(row < EZCharacter.HEIGHT) {
					// At end of stream read() returns -1, whose low bits are all set, so rows past
					// the end come out fully set.
					c = fis.read(); //Gets the next line
					fullChar[row] = bin(EZCharacter.WIDTH, c); // Converts it to binary
					bytesRead++;
					row++;
				}
				ezCharArray[character] = new EZCharacter(fullChar); //Adds it to the array
				// A fresh array is needed because the EZCharacter keeps the row arrays it was
				// given.
				fullChar = new boolean[EZCharacter.HEIGHT][EZCharacter.WIDTH]; //Reset the fullchar
				character++;
				row = 0;
			}
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "BranoZo - IOException", JOptionPane.ERROR_MESSAGE);
		}
		return ezCharArray;
	}
}
