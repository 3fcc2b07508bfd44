/*
 * Provides a Swing label whose constructors all funnel into the three-argument one, which, when
 * the icon is an ImageIcon, sets the disabled icon to a gray-filtered copy wrapped in a
 * WorkaroundImageIcon.
 */
package zaltevo.v0912api02.shared;

import zaltevo.v0912api02.sam.util.WorkaroundImageIcon;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This class provides a JLabel surrogate whose disabled icon is a
 * grayed copy of the given <code>ImageIcon</code>.
 */
public class WorkaroundJLabel extends JLabel {
	
	public WorkaroundJLabel( String text, Icon icon, int horizontalAlignment ) {
		super( text, icon, horizontalAlignment );
		// For other icon types, the disabled icon is left to JLabel's default handling.
		if ( icon!=null && icon instanceof ImageIcon ) {
			// The gray image is made once here, from the icon given at construction.
			Image grayImage = GrayFilter.createDisabledImage( ((ImageIcon)icon).getImage() );
			setDisabledIcon( new WorkaroundImageIcon(grayImage) );
		}
	}
	
	public WorkaroundJLabel( String text, int horizontalAlignment ) {
		this( text, null, horizontalAlignment );
	}
	
	public WorkaroundJLabel( String text ) {
		this( text, null, JLabel.LEADING );
	}
	
	public WorkaroundJLabel( Icon image, int horizontalAlignment ) {
		this( null, image, horizontalAlignment );
	}
	
	public WorkaroundJLabel( Icon image ) {
		this( null, image, JLabel.CENTER );
	}
	
	public WorkaroundJLabel() {
		// Passes empty text rather than null, unlike the icon-only constructors.
		this( "", null, JLabel.LEADING );
	}
}
