package branozo;

/**
 * EZCharacter represents a character image of WIDTH x HEIGHT pixels.
 * In the bitmapped text format each row is a line of WIDTH characters;
 * a space is an empty pixel, anything else is a set pixel.
 */
public class EZCharacter {
	public final static int WIDTH = 8; //Width always 8
	public final static int HEIGHT = 12; //Height always 12
	
	private boolean[][] image = new boolean[HEIGHT][WIDTH]; //true = pixel, false = no pixel.
	
	/**
	 * Given a string, generates an EZCharacter. The string must be in the <i>bitmapped</i> format above.
	 * "bitmapped" meaning spaces are off, but considered to have a falsevalue.
	 */
	public EZCharacter(String s) {
		while(s.charAt(0) == '\n') {
			s = s.substring(1);
		}
		String[] split = s.split("\n");
		for(int y = 0; y < HEIGHT; y++) {
			for(int x = 0; x < WIDTH; x++) {
				if(split[y].charAt(x) == ' ') {
					image[y][x] = false;
				} else {
					image[y][x] = true;
				}
			}
		}
	}
	
	/**
	 * Generates an EZCharacter from a given array.
	 */
	public EZCharacter(boolean[][] pixels) {
		// clone() copies only the outer array, so the row arrays stay shared with the caller.
		image = pixels.clone();
	}
	
	/**
	 * Returns the value of the pixel (true if pixel, false if empty pixel). Usage: getPixel(x,y)
	 */
	public boolean getPixel(int x, int y) {
		// x is the column (0 to 7) and y the row (0 to 11).
		return image[y][x];
	}
	
	/**
	 * Turns on/off a pixel at (x,y), based on whether value is true.
	 */
	public void setPixel(int x, int y, boolean value) {
		image[y][x] = value;
	}
	
	/**
	 * Returns the character represented in bitmapped format as a string.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder(WIDTH*HEIGHT + 24); //Plus 24 because of each new line
		for(int y = 0; y < HEIGHT; y++)
		{
			for(int x = 0; x < WIDTH; x++)
			{
				if(getPixel(x,y))
				{
					sb.append('X');
				}
				else
				{
					sb.append(' ');
				}
			}
			sb.append("\r\n");
		}
		return sb.toString();
	}
}
