/*
 * Shows a drive icon as a Swing button whose 2-pixel line border signals its state: transparent at
 * rest, the mouse-over colour while hovered or focused, and the selected colour at rest once
 * marked selected. Only interactive buttons listen to their own mouse and focus events, show a
 * hand cursor and accept selection changes.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

public class PhysicalDriveButton extends JButton 
implements MouseListener, FocusListener
{
	/**
	 * Zero alpha keeps the 2-pixel border space reserved while drawing nothing.
	 */
	public static final Color COLOR_TRANSPARENT = new Color(0, 0, 0, 0);
	public static final Color COLOR_MOUSEOVER = 
		UIManager.getColor ( "button.mouseoverBorder" ); 
	public static final Color COLOR_SELECTED = UIManager.getColor ( "button.selectedBorder" );
	
	private boolean m_IsSelected = false;
	private boolean m_IsInteractive;
	
	public PhysicalDriveButton(ImageIcon currentDriveIcon, boolean isInteractive)
	{
		super(currentDriveIcon);
		m_IsInteractive = isInteractive;
		
		if (m_IsInteractive) {
			addMouseListener(this);
			addFocusListener(this);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		// Every border this class sets is 2 pixels wide, so swapping borders never changes the
		// button's insets or size.
		setBorder(BorderFactory.createLineBorder(COLOR_TRANSPARENT, 2));
		setFocusPainted( false );
		setOpaque(false);
		// Set the UI explicitly on the button.
		setUI ( new BasicButtonUI ( ) );		
	}
	
	public void focusGained ( FocusEvent fe ) {
		setBorder(getFocusGainedBorder());
	}
    public void focusLost ( FocusEvent fe ) {
		setBorder(getFocusLostBorder());
    }
    public void mouseClicked(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
        setBorder(getFocusGainedBorder());        
    }
    public void mouseExited(MouseEvent e) {
  		setBorder(getFocusLostBorder());          
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
    }
    
    
	/**
	 * Overrides JButton's method without calling super, so only this class's flag changes; the
	 * resting border is applied at once, even while the pointer is over the button.
	 */
	public void setSelected ( boolean b ) 
	{
		if (m_IsInteractive) {
			m_IsSelected = b; 
			setBorder(getFocusLostBorder());			
		}
			
	}	
	
	private Border getFocusGainedBorder()
	{
		return BorderFactory.createLineBorder(COLOR_MOUSEOVER, 2);
	}
	
	private Border getFocusLostBorder()
	{
		// Selected and unselected buttons differ only in this colour.
		Color lineColor = m_IsSelected ? COLOR_SELECTED : COLOR_TRANSPARENT;
		return BorderFactory.createLineBorder(lineColor, 2);
	}

}
