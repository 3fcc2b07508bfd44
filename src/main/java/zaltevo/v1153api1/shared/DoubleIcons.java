package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class represents an object that "pairs" two sub icons for display on the screen
 */

public class DoubleIcons implements Icon, Cloneable
{

    /**
     * Vertical justification
     */
    public final static int VERTICALLY_TOP_JUSTFIED = 0;
    public final static int VERTICALLY_CENTER_JUSTFIED = 1;
    public final static int VERTICALLY_BOTTOM_JUSTFIED = 2;
    
    /**
     * Pixel spacing (between icons)
     */
    public final static int EXTRA_PIXEL_SPACE = 2;
    
    /**
     * Room for different kinds of icons to live in
     */
    private Icon m_LeftIcon;
    private Icon m_RightIcon;
    
    private Icon m_LeftDisabledIcon; 
    private Icon m_RightDisabledIcon;

    private Icon m_LeftPaintIcon;
    private Icon m_RightPaintIcon;
    
    private int m_VerticalLineUp;

    /**
     * Constructor
     * @param leftIcon  The left icon
     * @param rightIcon The right icon
     * @param lineUp   The line-up (justification).
     */
    public DoubleIcons(Icon leftIcon, Icon rightIcon, int lineUp)
    {
        m_LeftIcon = leftIcon; 
        m_RightIcon = rightIcon;
        
        // Icons that are painted
        m_LeftPaintIcon = m_LeftIcon;
        m_RightPaintIcon = m_RightIcon;

        m_VerticalLineUp = lineUp;
    }
    
    /**
     * Return the height of this icon in pixels
     */
    public int getIconHeight()
    {
        return Math.max(m_LeftPaintIcon.getIconHeight(), m_RightPaintIcon.getIconHeight());
    }

    /**
     * Return the width of this icon in pixels
     */
    public int getIconWidth()
    {
        return m_LeftPaintIcon.getIconWidth() + m_RightPaintIcon.getIconWidth() + EXTRA_PIXEL_SPACE;
    }

    /**
     * Paint this icon
     */
    public void paintIcon(Component parent, Graphics g, int x, int y)
    {
        // Paint  based upon the line up (justification setting)...
        switch (m_VerticalLineUp)
        {
            // Top line up justification...
            case VERTICALLY_TOP_JUSTFIED:
            {
                m_LeftPaintIcon.paintIcon(parent, g, x, y);
                m_RightPaintIcon.paintIcon(parent, g, x + m_LeftPaintIcon.getIconWidth() + 2, y);
            }
            break;
            
            // Center justification...
            case VERTICALLY_CENTER_JUSTFIED:
            {
                int yDelta = (getIconHeight() - m_LeftPaintIcon.getIconHeight())/2;
                m_LeftPaintIcon.paintIcon(parent, g, x, y + yDelta);
                yDelta = (getIconHeight() - m_RightPaintIcon.getIconHeight())/2;
                m_RightPaintIcon.paintIcon(parent, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + yDelta);
            }
            break;
            
            // Bottom justification
            case VERTICALLY_BOTTOM_JUSTFIED:
            {
                int yDelta = getIconHeight() - m_LeftPaintIcon.getIconHeight();
                m_LeftPaintIcon.paintIcon(parent, g, x, y + yDelta);
                yDelta = getIconHeight() - m_RightPaintIcon.getIconHeight();
                m_RightPaintIcon.paintIcon(parent, g, x + m_LeftPaintIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + yDelta);
            }
            break;
            
            // Unknown line up: nothing is painted
            default:
            {

            }
        }
    }
    
    /**
     * Function to disable both the Left and Right icons in this object
     */ 
    public void disableIcons()
    {
        if ((m_LeftDisabledIcon == null) || (m_RightDisabledIcon == null))
        {
            // It is possible that either of these icons are a reference to
            // another DoubleIcon object
            if (m_LeftIcon instanceof DoubleIcons)
            {
                // Recursively disable the icons of the DoubleIcons object
                ((DoubleIcons)m_LeftIcon).disableIcons();

                // Copy the DoubleIcons object while it is in its disabled state
                try
                {
                    m_LeftDisabledIcon = (DoubleIcons)((DoubleIcons)m_LeftIcon).clone();
                }
                catch(CloneNotSupportedException e)
                {
                    Trace.println(79, "Cloning was not supported for this DoubleIcons object, LeftIcon");
                }
                
                // Re-enable the icons of the original object; the copy stays disabled
                ((DoubleIcons)m_LeftIcon).enableIcons();                
            }
            // Icon passed in wasn't a DoubleIcons object
            else if (!(m_LeftIcon instanceof ImageIcon))
            {
                // No image to gray out, so the icon is painted as it is
                m_LeftDisabledIcon = m_LeftIcon;
            }
            else
            {
                if (GrayFilter.createDisabledImage(((ImageIcon)m_LeftIcon).getImage()) != null)
                {
                    m_LeftDisabledIcon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_LeftIcon).getImage()));
                }
                else
                {
                    m_LeftDisabledIcon = null;
                }
            }
            
            // It is possible that either of these icons are a reference to
            // another DoubleIcon object
            if (m_RightIcon instanceof DoubleIcons)
            {
                // Recursively disable the icons of the DoubleIcons object
                ((DoubleIcons)m_RightIcon).disableIcons();
                
                // Copy the DoubleIcons object while it is in its disabled state
                try
                {
                    m_RightDisabledIcon = (DoubleIcons)((DoubleIcons)m_RightIcon).clone();
                }
                catch(CloneNotSupportedException e)
                {
                    Trace.println(79, "Cloning was not supported for this DoubleIcons object, RightIcon");
                }
                
                // Re-enable the icons of the original object; the copy stays disabled
                ((DoubleIcons)m_RightIcon).enableIcons();                
            }
            // Icon passed in wasn't a DoubleIcons object
            else if (!(m_RightIcon instanceof ImageIcon))
            {
                // No image to gray out, so the icon is painted as it is
                m_RightDisabledIcon = m_RightIcon;
            }
            else
            {
                if (GrayFilter.createDisabledImage(((ImageIcon)m_RightIcon).getImage()) != null)
                {
                    m_RightDisabledIcon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_RightIcon).getImage()));
                }
                else
                {
                    m_RightDisabledIcon = null;
                }                
            }
        }
        
        // Disabled icons are painted from the disable icons
        m_LeftPaintIcon = m_LeftDisabledIcon;
        m_RightPaintIcon = m_RightDisabledIcon;
    }

    /**
     * Function to enable both the Left and Right icons in this object
     */ 
    public void enableIcons()
    {
        // Enabled icons are painted from the right and left icons
        m_LeftPaintIcon = m_LeftIcon;
        m_RightPaintIcon = m_RightIcon;
    }
}
