package branozo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * PreviewPanel is a tool that allows you to preview what a string of text would look like in the character array, and even change it.
 */

public class PreviewPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private String[] display; //The text to display.
	private EZCharacter[] chars; //The characters used to draw the text

	/**
	 * testString is split on "\n". An empty string still gives one empty line, so display[0]
	 * always exists.
	 */
	public PreviewPanel(String testString, final EZCharacter[] chars) {
		display = testString.split("\n");
		this.chars = chars;
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		final JTextArea textEntry = new JTextArea(3, 32);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(textEntry);
		bottomPanel.add(scrollPane, BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		// InteriorPanel reads display in its constructor, so display must be set first.
		add(new InteriorPanel(), BorderLayout.CENTER);
		
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				setText(textEntry.getText());
			}
		});
		bottomPanel.add(refresh, BorderLayout.EAST);
		
		add(bottomPanel, BorderLayout.SOUTH);
	}
	
	private void setText(String text)
	{
		display = text.split("\n");
		repaint();
	}
	
	private class InteriorPanel extends JPanel
	{
		private static final long serialVersionUID = 1L;

		public InteriorPanel() {
			int longestLine = display[0].length(); //longest line is used to calculate the width
			for(int i = 1; i < display.length; i++) {
				if(longestLine < display[i].length()) {
					longestLine = display[i].length();
				}
			}
			// Six pixels per character, and at least three lines of 13. The default sentence of 43
			// characters is 258 pixels wide. The size is set once, and Refresh does not change it.
			this.setPreferredSize(new Dimension(longestLine * 6, Math.max(display.length * 13, 39)));
		}

		public void paintComponent(Graphics g) {
			if(chars != null)
			{
				for(int i = 0; i < display.length; i++) {
					for(int j = 0; j < display[i].length(); j++) {
						// Character codes index the array directly; a code with no character in it
						// is left blank.
						char code = display[i].charAt(j);
						if(code >= chars.length || chars[code] == null) {
							continue;
						}
						EZCharacter ezc = chars[code];
						for(int y = 0; y < EZCharacter.HEIGHT; y++) {
							for(int x = 0; x < EZCharacter.WIDTH; x++) {
								if(ezc.getPixel(x, y)) {
									// Glyphs step 6 pixels across, so columns 6 and 7 overlap the
									// next glyph. Lines step 13: 12 rows plus a gap.
									g.fillRect(x + (6 * j), (13 * i) + y, 1, 1);
								}
							}
						}
					}
				}
			}
		}
	}
}
