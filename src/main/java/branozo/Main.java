/*
 * Starts the program: builds the BranoZo window around one EditorPanel, opens a file named on the
 * command line if it exists, and adds File, Tools and Help menus whose items call the panel's
 * open, save, close, exit and preview methods or About.display. Closing the window ends the
 * process through the panel's exit.
 */
package branozo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The main class of the program
 *
 */
public class Main
{
	private JFrame frame;
	private EditorPanel editor;
	
	/**
	 * Creates the main frame with a menu bar, and the EditorPanel itself.
	 */
	public Main(File start)
	{
		frame = new JFrame("BranoZo");
		
		// Starts with no characters, so the label reads "No file open." until a file is loaded.
		editor = new EditorPanel(EZCharacter.WIDTH, EZCharacter.HEIGHT, null, 65);
		// Opened through the editor, so that Save writes back to this file.
		if(start != null && start.exists()) {
			editor.open(start);
		}
		frame.setContentPane(editor);
		
		// The close button goes through exit, which ends the whole process, so any preview frames
		// go with it.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0)
			{ 
				editor.exit();
			}
		});
		
		JMenuBar menuBar = new JMenuBar();
		
		JMenu file = new JMenu("File");
		file.setMnemonic(KeyEvent.VK_F);
		file.getAccessibleContext().setAccessibleDescription("Open, close and other operations.");
		
		JMenuItem open = new JMenuItem("Open", KeyEvent.VK_O);
		// Accelerators use Alt rather than Ctrl; Close is Alt+W although its mnemonic is C, and
		// About is plain F1.
		open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.ALT_MASK));
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				editor.open();
				// Open and close replace the editor inside the panel, so the frame is packed again
				// to lay it out; save and save-as leave the layout unchanged and skip this.
				frame.pack();
			}
		});
		file.add(open);
		
		JMenuItem save = new JMenuItem("Save", KeyEvent.VK_S);
		save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				editor.save();
			}
		});
		file.add(save);
		
		JMenuItem saveAs = new JMenuItem("Save As...");
		saveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				editor.saveAs();
			}
		});
		file.add(saveAs);
		
		JMenuItem close = new JMenuItem("Close", KeyEvent.VK_C);
		close.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.ALT_MASK));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				editor.close();
				frame.pack();
			}
		});
		file.add(close);
		
		JMenuItem exit = new JMenuItem("Exit", KeyEvent.VK_X);
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		exit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				editor.exit();
			}
		});
		file.add(exit);
		
		JMenu tools = new JMenu("Tools");
		tools.setMnemonic(KeyEvent.VK_T);
		tools.getAccessibleContext().setAccessibleDescription("Additional utilities built into the program.");
		
		JMenuItem preview = new JMenuItem("Preview", KeyEvent.VK_P);
		preview.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
		preview.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				editor.openPreviewFrame();
			}
		});
		tools.add(preview);
		
		JMenu help = new JMenu("Help");
		help.setMnemonic(KeyEvent.VK_H);
		help.getAccessibleContext().setAccessibleDescription("Information about BranoZo Java.");
		
		JMenuItem about = new JMenuItem("About", KeyEvent.VK_A);
		about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		about.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				About.display();
			}
		});
		help.add(about);
		
		menuBar.add(file);
		menuBar.add(tools);
		menuBar.add(help);
		frame.setJMenuBar(menuBar);
		
		frame.pack();
		frame.setVisible(true);
	}
	
	public static void main(String[] args)
	{
		File start = null;
		// The first argument, if any, names a file to open; a path that does not exist is ignored
		// by the constructor and the editor starts empty.
		if(args.length > 0)
		{
			start = new File(args[0]);
		}
			
		new Main(start); //Let it take care of the rest
	}
}
