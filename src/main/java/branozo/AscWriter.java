package branozo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * AscWriter writes an array of EZCharacters to data directly.
 */
public class AscWriter {
	/**
	 * Returns 2^num.
	 */
	private static int bit(int num) {
		return 1 << num;
	}
	
	/**
	 * Usage: write(file, chars).
	 * Converts an array of 128 EZCharacters to ASC format.
	 * @param output The file you want to write to. If it doesn't exist, it will be created for you.
	 * @param chars The array of characters to write. This array MUST be exactly 128 elements long or you will receive an error.
	 * @throws IOException
	 */
	public static void write(File output, EZCharacter[] chars) throws IOException {
		if(chars == null) {
			return;
		} else if(chars.length != 128) {
			System.out.println("Error: Array of characters is not equal to 128. This is due to bad programming.");
			System.exit(1);
		}
		// The old file is deleted before writing, so a later failure leaves no previous copy.
		if(output.exists()) {
			output.delete();
		}
		try {
			output.createNewFile();
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(null, "Could not create " + output.getName() + ".", "BranoZo - Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		try {
			FileOutputStream fos = new FileOutputStream(output);
			char rowByte = 0;
			int row = 0; int bitsLeft = EZCharacter.WIDTH;
			
			for(int character = 0; character < chars.length; character++) {
				while(row < EZCharacter.HEIGHT) {
					while(bitsLeft > 0) {
						if(chars[character].getPixel(EZCharacter.WIDTH - bitsLeft, row)) {
							// Example: only x = 0 and x = 7 set gives 0x81.
							rowByte |= bit(bitsLeft - 1);
						}
						bitsLeft--;
					}
					// Only the low 8 bits of rowByte are written.
					fos.write(rowByte);
					rowByte = 0; bitsLeft = EZCharacter.WIDTH;
					row++;
				}
				row = 0;
			}
			fos.close();
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(null, "Could not write " + output.getName() + ".", "BranoZo - Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
