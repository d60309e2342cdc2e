package branozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the editor's jobs on a font file that the test writes. The windows need a display (xvfb-run).
 */
public class EditorTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	
	private File font;
	private byte[] bytes = new byte[128 * 12];
	
	@Before
	public void writeFont() throws Exception {
		// Every character and row gets its own pattern.
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (i * 37 + i / 12);
		}
		font = dir.newFile("font.dat");
		Files.write(font.toPath(), bytes);
	}
	
	@After
	public void closeWindows() {
		for(Window w : Window.getWindows()) {
			w.dispose();
		}
	}
	
	@Test
	public void startWithFileThenClickAndSave() throws Exception {
		new Main(font);
		JFrame frame = frame("BranoZo");
		EditorPanel panel = (EditorPanel) frame.getContentPane();
		assertShows(panel, 65);
		
		click(pixel(panel, 0, 0));
		frame.getJMenuBar().getMenu(0).getItem(1).doClick(); // File > Save
		bytes[65 * 12] ^= (byte) 0x80;
		assertArrayEquals(bytes, Files.readAllBytes(font.toPath()));
	}
	
	@Test
	public void arrowsAndGotoMove() {
		EditorPanel panel = opened();
		find(panel, JButton.class, ">>").doClick();
		assertShows(panel, 66);
		find(panel, JButton.class, "<<").doClick();
		find(panel, JButton.class, "<<").doClick();
		assertShows(panel, 64);
		
		goTo(panel, "Cat");
		assertShows(panel, 67);
		goTo(panel, "");
		goTo(panel, "\u00e9"); // code 233: no such character
		assertShows(panel, 67);
		
		goTo(panel, "\u007f");
		find(panel, JButton.class, ">>").doClick();
		assertShows(panel, 127);
		goTo(panel, "\u0000");
		find(panel, JButton.class, "<<").doClick();
		assertShows(panel, 0);
	}
	
	@Test(timeout = 20000)
	public void openAndCloseSetTheUpperLabel() throws Exception {
		final EditorPanel panel = new EditorPanel(EZCharacter.WIDTH, EZCharacter.HEIGHT, null, 65);
		assertEquals("No file open.", label(panel));
		
		choose(() -> panel.open(), font); // File > Open
		assertShows(panel, 65);
		
		find(panel, JButton.class, ">>").doClick();
		panel.close();
		assertEquals("No file open.", label(panel));
		for(Component pixel : find(panel, PixelEditor.class, null).getComponents()) {
			assertFalse(((Pixel) pixel).isOn());
		}
		
		panel.open(font);
		Thread missing = new Thread(() -> panel.open(new File(dir.getRoot(), "missing.dat")));
		missing.start();
		SwingUtilities.getWindowAncestor(showing(JOptionPane.class)).dispose();
		missing.join();
		assertEquals("No file open.", label(panel));
	}
	
	@Test(timeout = 20000)
	public void saveAsAddsDatOnlyToANameWithoutADot() throws Exception {
		final EditorPanel panel = opened();
		choose(() -> panel.saveAs(), new File(dir.getRoot(), "copy"));
		choose(() -> panel.saveAs(), new File(dir.getRoot(), "copy.v2"));
		assertArrayEquals(bytes, Files.readAllBytes(new File(dir.getRoot(), "copy.dat").toPath()));
		
		// Save now writes to the last name chosen.
		click(pixel(panel, 7, 11));
		panel.save();
		bytes[65 * 12 + 11] ^= 1;
		assertArrayEquals(bytes, Files.readAllBytes(new File(dir.getRoot(), "copy.v2").toPath()));
	}
	
	@Test
	public void previewDrawsTheFontWithItsEdits() throws Exception {
		EditorPanel panel = opened();
		click(pixel(panel, 0, 0));
		panel.openPreviewFrame();
		PreviewPanel preview = (PreviewPanel) frame("Test").getContentPane();
		// The sentence begins with 'T'.
		assertDraws(preview, 'T');
		
		// Code 233 has no character in the font and is left blank.
		find(preview, JTextArea.class, null).setText("A\u00e9");
		find(preview, JButton.class, "Refresh").doClick();
		bytes[65 * 12] ^= (byte) 0x80;
		assertDraws(preview, 'A');
	}
	
	@Test
	public void readWriteAndTextFormKeepTheFont() throws Exception {
		EZCharacter[] chars = AscReader.readFile(font);
		File copy = dir.newFile("copy.dat");
		AscWriter.write(copy, chars);
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		
		String txt = new File(dir.getRoot(), "font.txt").getPath();
		UnusedMethods.writeTxt(chars, txt);
		EZCharacter[] back = UnusedMethods.readTxt(txt);
		for(int i = 0; i < 128; i++) {
			assertEquals(chars[i].toString(), back[i].toString());
		}
	}
	
	@Test(timeout = 20000)
	public void aboutNamesTheProgram() throws Exception {
		Thread about = new Thread(About::display); // Help > About
		about.start();
		JOptionPane pane = showing(JOptionPane.class);
		assertTrue(pane.getMessage().toString().startsWith("BranoZo"));
		SwingUtilities.getWindowAncestor(pane).dispose();
		about.join();
	}
	
	/**
	 * An EditorPanel opened on the font, as Main starts it.
	 */
	private EditorPanel opened() {
		EditorPanel panel = new EditorPanel(EZCharacter.WIDTH, EZCharacter.HEIGHT, null, 65);
		panel.open(font);
		return panel;
	}
	
	private void assertShows(EditorPanel panel, int code) {
		assertEquals("Currently viewing: " + (char) code + " (" + code + ")", label(panel));
		for(int y = 0; y < 12; y++) {
			for(int x = 0; x < 8; x++) {
				assertEquals("pixel " + x + "," + y, set(code, x, y), pixel(panel, x, y).isOn());
			}
		}
	}
	
	/**
	 * Checks the first glyph of the preview: columns 6 and 7 are shared with the next glyph.
	 */
	private void assertDraws(PreviewPanel preview, char c) {
		Component interior = ((BorderLayout) preview.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		BufferedImage image = new BufferedImage(interior.getWidth(), interior.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		interior.print(g);
		for(int y = 0; y < 12; y++) {
			for(int x = 0; x < 6; x++) {
				assertEquals("pixel " + x + "," + y, set(c, x, y), image.getRGB(x, y) != Color.white.getRGB());
			}
		}
	}
	
	private boolean set(int code, int x, int y) {
		return (bytes[code * 12 + y] & (0x80 >> x)) != 0;
	}
	
	private static String label(EditorPanel panel) {
		return ((JLabel) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.NORTH)).getText();
	}
	
	private static Pixel pixel(EditorPanel panel, int x, int y) {
		return (Pixel) find(panel, PixelEditor.class, null).getComponent(y * EZCharacter.WIDTH + x);
	}
	
	private static void click(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
	}
	
	private static void goTo(EditorPanel panel, String text) {
		JTextField field = find(panel, JTextField.class, null);
		field.setText(text);
		// Enter, handed to the field's listeners as the focus manager would.
		for(KeyListener l : field.getKeyListeners()) {
			l.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
		}
	}
	
	/**
	 * The first component of the type within c, and with the text where one is given.
	 */
	private static <T> T find(Container c, Class<T> type, String text) {
		for(Component child : c.getComponents()) {
			if(type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if(found != null) {
				return found;
			}
		}
		return null;
	}
	
	private static JFrame frame(String title) {
		for(Frame f : Frame.getFrames()) {
			if(f.isShowing() && f.getTitle().equals(title)) {
				return (JFrame) f;
			}
		}
		return null;
	}
	
	/**
	 * Runs what shows a file chooser, and picks the file in it.
	 */
	private static void choose(Runnable action, File file) throws Exception {
		Thread t = new Thread(action);
		t.start();
		final JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		t.join();
	}
	
	/**
	 * Waits for a dialog holding a component of the type, such as the one a menu item opens.
	 */
	private static <T> T showing(Class<T> type) throws InterruptedException {
		while(true) {
			for(Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type, null) : null;
				if(found != null) {
					return found;
				}
			}
			Thread.sleep(50);
		}
	}
}
