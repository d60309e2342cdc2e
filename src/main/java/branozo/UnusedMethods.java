package branozo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Not used by the rest of the program.
 */

public class UnusedMethods {

	/**
	 * Reads an BranoZo Java BITMAPPED text file. 
	 * Characters are separated by empty lines.
	 */
	public static EZCharacter[] readTxt(String txtname) throws FileNotFoundException
	{
		FileReader input = new FileReader(txtname);
		BufferedReader br = new BufferedReader(input);
		
		EZCharacter[] chars = new EZCharacter[128];
		
		try
		{
			String line = br.readLine();
			String character = "";
			// The end of the file ends the last character, as an empty line does.
			for(int i = 0;line != null || character.length()!=0;line=br.readLine())
			{
				if(line == null || line.length()==0)
				{
					if(character.length()!=0)
					{
						chars[i]=new EZCharacter(character);
						i++;
					}
					character = "";
				}
				else
				{
					// EZCharacter's constructor strips the leading "\n".
					character+="\n"+line;
				}
			}
			br.close();
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, 
					"IO exception - could not read " + txtname, 
					"Error",
					JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		return chars;
	}
	
	/**
	 * Writes an array of 128 ezcharacters to a text file.
	 */
	public static void writeTxt(EZCharacter[] chars, String filename) throws IOException
	{
		FileWriter output = new FileWriter(filename);
		BufferedWriter bw = new BufferedWriter(output);
		
		for(int i = 0; i < chars.length; i++)
		{
			// Empty slots, such as those readTxt leaves after the last character, are skipped.
			if(chars[i] == null) continue;
			bw.write(chars[i].toString());
			bw.write("\r\n");
		}
		bw.close();
	}
}
