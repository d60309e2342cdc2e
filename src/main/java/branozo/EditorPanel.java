/*
 * Builds the character editing screen: a PixelEditor in the centre, a label above it naming the
 * current character, and a row below with previous and next buttons and a Goto field. Opening a
 * file reads it with AscReader and swaps in a new PixelEditor; saving asks the PixelEditor to save
 * and writes its characters with AscWriter to currentFile. The fileOpen flag, which the inner
 * label reads, decides whether the label names a character or says no file is open, so it must be
 * set before updateText is called. Preview frames are tracked so that opening or closing a file
 * disposes of them.
 */
package branozo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * EditorPanel is a panel that includes a PixelEditor interface as well as an upper and lower panel.
 */
public class EditorPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by open, and the listeners below read this field each time rather than keeping
	 * their own reference, so they always act on the current editor.
	 */
	private PixelEditor editor;
	private boolean fileOpen;
	/**
	 * Target of save; set by open (null after close) and by the save dialog.
	 */
	private File currentFile;
	private UpperLabel upperLabel;
	/**
	 * Each frame from openPreviewFrame is pushed here, and open pops and disposes all of them.
	 */
	private Stack<JFrame> openPreviewFrames = new Stack<JFrame>(); //In the event multiple preview windows are opened for some reason
	
	/**
	 * Creates a new EditorPanel
	 * @param width Character width in pixels
	 * @param height Character height in pixels
	 * @param chars An array of EZCharacters, for properly editing existing characters.
	 * @param start The character to begin on
	 */
	public EditorPanel(int width, int height, EZCharacter[] chars, int start)
	{
		// Null chars, as Main passes at startup, means nothing is loaded.
		fileOpen = (chars != null);
		setLayout(new BorderLayout());
		
		editor = new PixelEditor(width, height, chars, start);
		setPreferredSize(new Dimension(176, 286));
		add(editor, BorderLayout.CENTER);
		
		// Created only after editor and fileOpen are set, since its constructor calls updateText,
		// which reads both.
		upperLabel = new UpperLabel();
		add(upperLabel, BorderLayout.NORTH);
		
		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new GridLayout(1,3));
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridLayout(1,2));
		centerPanel.add(new JLabel("Goto"));
		final JTextField centerField = new JTextField();
		centerField.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent arg0) {
				// Only Enter in a non-empty field acts, and only the first character is used, so
				// typing "Abc" goes to 'A'.
				if(arg0.getKeyChar() == '\n' && centerField.getText().length() > 0) {
					char first = centerField.getText().charAt(0);
					editor.setCharacter(first);
					upperLabel.updateText();
				}
			}

			@Override
			public void keyPressed(KeyEvent arg0) {}
			@Override
			public void keyReleased(KeyEvent arg0) {}
		});
		centerPanel.add(centerField);
		
		JButton left = new JButton("<<");
		left.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				editor.moveLeft();
				upperLabel.updateText();
			}
		});
		JButton right = new JButton(">>");
		right.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				editor.moveRight();
				upperLabel.updateText();
			}
		});
		
		lowerPanel.add(left);
		lowerPanel.add(centerPanel);
		lowerPanel.add(right);
		
		add(lowerPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Displays a file dialog and allows selection of a character file to edit
	 */
	public void open() {
		JFileChooser chooser = new JFileChooser(".");
		chooser.setFileFilter(new FileNameExtensionFilter("EZ-Flash IV ASCII data", "dat"));		
		if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			open(chooser.getSelectedFile());
		}
	}
	
	/**
	 * Opens the specified file as a character file to edit
	 * @param file
	 */
	public void open(File file)
	{
		currentFile = file;
		
		while(!openPreviewFrames.empty())
		{
			openPreviewFrames.pop().dispose();
		}
		
		EZCharacter[] chars = null;
		if(file != null) {
			chars = AscReader.readFile(file);
		}
		
		remove(editor);
		// The new editor starts at code 65; with null chars, from a close or a file AscReader
		// could not find, fileOpen turns false.
		editor = new PixelEditor(EZCharacter.WIDTH, EZCharacter.HEIGHT, chars, 65);
		add(editor, BorderLayout.CENTER);
		fileOpen = (chars != null);
		upperLabel.updateText();
	}
	
	public void save()
	{
		saveAs(currentFile);
	}
	
	public void saveAs()
	{
		JFileChooser chooser = new JFileChooser(currentFile == null ? null : currentFile.getParent());
		chooser.setFileFilter(new FileNameExtensionFilter("EZ-Flash IV ASCII data", "dat"));
		if(chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			String name = file.getName();
			// A name without a dot gets .dat, so "font" becomes "font.dat" while "font.bin" is
			// kept as it is.
			if(name.indexOf('.') == -1) {
				name += ".dat";
			}
			currentFile = new File(file.getParentFile(), name);
			saveAs(currentFile);
		}
	}
	
	private void saveAs(File file) {
		// The PixelEditor saves first, as Pixel does after each click, before its characters are
		// handed to AscWriter.
		editor.save();
		try
		{
			AscWriter.write(file, editor.getChars());
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, 
					"IO exception - could not write ascNEW.dat", 
					"Error", 
					JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}
	
	public void close() {
		open(null); //Open a blank character file
	}
	
	public void exit()
	{
		System.exit(0);
	}
	
	public void openPreviewFrame()
	{
		JFrame previewFrame = new JFrame("Test");
		
		openPreviewFrames.push(previewFrame);
		
		PreviewPanel previewPanel = new PreviewPanel("The quick brown fox jumps over the lazy dog", editor.getChars());
		previewFrame.setContentPane(previewPanel);
		previewFrame.pack();
		previewFrame.setVisible(true);
	}
	
	private class UpperLabel extends JLabel {
		private static final long serialVersionUID = 1L;
		public UpperLabel() {
			updateText();
		}
		
		public void updateText() {
			if(fileOpen)
			{
				int index = editor.getIndex();
				// With index 65 this reads "Currently viewing: A (65)".
				this.setText("Currently viewing: " + ((char)index) + " (" + index + ")");
			}
			else
			{
				this.setText("No file open.");
			}
		}
	}
}
