package branozo;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A Pixel represents a small square on the PixelEditor. It has simple interactiveness - press the mouse button to change its state.
 */
public class Pixel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private boolean on;
	private PixelEditor parent;
	
	/**
	 * Makes a new EMPTY pixel with no parent. Don't know why you would use this constructor.
	 */
	public Pixel() {
		on = false;
		setBackground(Color.white);
	}
	
	public Pixel(PixelEditor parent, boolean initial) {
		this.parent = parent;
		this.on = initial;
		if(this.on) {
			setBackground(Color.black);
		} else {
			setBackground(Color.white);
		}
		addMouseListener(new MouseAdapter() {
			// Toggles the pixel, then tells the editor so it can record the change.
			public void mousePressed(MouseEvent arg0) {
				if(on) {
					setOn(false);
				} else {
					setOn(true);
				}
				Pixel.this.parent.save();
			}
		});
	}
	
	/**
	 * Turns the pixel on or off based on value.
	 */
	public void setOn(boolean value) {
		if(parent!=null) {
			on = value;
			if(on) {
				setBackground(Color.black);
			} else {
				setBackground(Color.white);
			}
		}
	}
	
	public boolean isOn() {
		return on;
	}
}
