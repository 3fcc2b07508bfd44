/*
 * Combines two Icons into one whose width is both widths plus a 2-pixel gap and whose height is
 * that of the taller icon. paintIcon draws the left icon at x and the right icon after the left
 * icon's width and the gap, moving each down by an offset that depends on the chosen alignment.
 */
package zaltevo.v0912api04.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

// Paints two icons side by side, aligned vertically as requested.
public class DoubleIcons implements Icon
{
	public final static int VERTICALLY_TOP_JUSTFIED = 0;
	public final static int VERTICALLY_CENTER_JUSTFIED = 1;
	public final static int VERTICALLY_BOTTOM_JUSTFIED = 2;
	/**
	 * Horizontal gap in pixels between the two icons, counted both in getIconWidth and in the
	 * right icon's x position in paintIcon.
	 */
	private final static int EXTRA_PIXEL_SPACE = 2;
	
	private Icon m_LeftIcon;
	private Icon m_RightIcon;
	private int m_VerticalLineUp;
	
	/**
	 * The alignment is not checked here; a value other than the three constants matches no case in
	 * paintIcon, so nothing is drawn.
	 */
	public DoubleIcons(Icon left, Icon right, int verticalLineUp)
	{
		m_LeftIcon = left;
		m_RightIcon = right;
		m_VerticalLineUp = verticalLineUp;
	}
	
	public int getIconHeight()
	{
		return Math.max(
			m_LeftIcon.getIconHeight(),
			m_RightIcon.getIconHeight());
	}
	
	public int getIconWidth()
	{
		// Example: icons 16 and 24 pixels wide give 16 + 24 + 2 = 42.
		return m_LeftIcon.getIconWidth() + 
			m_RightIcon.getIconWidth() + 
			EXTRA_PIXEL_SPACE;
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		switch(m_VerticalLineUp)
		{
			// Both icons are drawn at y, so a shorter icon leaves its unused space below it.
			case VERTICALLY_TOP_JUSTFIED:
				{
					m_LeftIcon.paintIcon(c, g, x, y);
					m_RightIcon.paintIcon(
						c, 
						g, 
						x + m_LeftIcon.getIconWidth()+EXTRA_PIXEL_SPACE, 
						y);
					break;
				}
				
			case VERTICALLY_CENTER_JUSTFIED:
				{
					// Each icon moves down by half of how much shorter it is than the combined
					// height, rounded down. Example: heights 16 and 24 give a combined height of
					// 24, a left offset of (24-16)/2 = 4 and a right offset of 0; a difference of
					// 7 gives 3, leaving the extra pixel below.
					int heightDiff = (getIconHeight()-m_LeftIcon.getIconHeight())/2;
					m_LeftIcon.paintIcon(c, g, x, y+heightDiff);
					heightDiff = (getIconHeight()-m_RightIcon.getIconHeight())/2;
					m_RightIcon.paintIcon(
						c, 
						g, 
						x+m_LeftIcon.getIconWidth()+EXTRA_PIXEL_SPACE, 
						y+heightDiff);
					break;
				}
				
			case VERTICALLY_BOTTOM_JUSTFIED:
				{
					// The full height difference is used, so both bottoms line up: with heights 16
					// and 24 the left icon moves down 8.
					int heightDiff = (getIconHeight()-m_LeftIcon.getIconHeight());
					m_LeftIcon.paintIcon(c, g, x, y+heightDiff);
					heightDiff = (getIconHeight()-m_RightIcon.getIconHeight());
					m_RightIcon.paintIcon(
						c, 
						g, 
						x+m_LeftIcon.getIconWidth()+EXTRA_PIXEL_SPACE, 
						y+heightDiff);
					break;
				}
		}
	}
}
