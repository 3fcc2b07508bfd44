package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The <code>DoubleIcons</code> class represents an icon made of two icons
 * side by side which further modify the existing set of button icons.
 * Supports the paint of disabled icons.
 *
 */
public class DoubleIcons implements Icon, Cloneable {
    /**
     * An indicator that the icons should be top justified
     */
    public static final int VERTICALLY_TOP_JUSTFIED = 0;

    /**
     * An indicator that the icons should be center justified
     */
    public static final int VERTICALLY_CENTER_JUSTFIED = 1;

    /**
     * An indicator that the icons should be bottom justified
     */
    public static final int VERTICALLY_BOTTOM_JUSTFIED = 2;

    /**
     * Number of pixels to put in between the two icons
     */
    public static final int EXTRA_PIXEL_SPACE = 2;

    //The icons that are painted
    private Icon m_LeftPaintIcon;
    private Icon m_RightPaintIcon;
    
    //The constant icons to set to the paint icons when painting mode changes
    private Icon m_LeftIcon;
    private Icon m_RightIcon;

    //The saved versions of the disabled icons or null if a filter was not found for the enabled icons
    private Icon m_LeftDisabledIcon;
    private Icon m_RightDisabledIcon;
    
    private int m_VerticalLineUp;
    
    /**
     * Creates a new instance of the <code>DoubleIcons</code> class given 
     * two icons and a specification on how they should be justified.
     * 
     * @param leftIcon		the icon to be displayed on the left
     * @param rightIcon		the icon to be displayed on the right
     * @param verticalLineUp	an integer indicating how to line up along the vertical
     * 							axis of the icons
     */
    public DoubleIcons(Icon leftIcon, Icon rightIcon, int verticalLineUp) {
        this.m_LeftIcon = leftIcon;
        this.m_RightIcon = rightIcon;
        
        this.m_LeftPaintIcon = m_LeftIcon;
        this.m_RightPaintIcon = m_RightIcon;
        
        this.m_VerticalLineUp = verticalLineUp;
    }
    
    /**
     * Returns the height of the icon from the greater of the two icons that
     * make up the double icons.
     * 
     * @see javax.swing.Icon#getIconHeight()
     */
    @Override
    public int getIconHeight() {
        return Math.max(m_LeftPaintIcon.getIconHeight(),
                 m_RightPaintIcon.getIconHeight());
    }

    /**
     * 
     * Returns the width of the icon from the sum of the width of the two icons
     * and some extra pixels used to separate the icons.
     * @see javax.swing.Icon#getIconWidth()
     */
    @Override
    public int getIconWidth() {
        return m_LeftPaintIcon.getIconWidth() + m_RightPaintIcon.getIconWidth()
                + EXTRA_PIXEL_SPACE;
    }

    /**
     * 
     * Paints both of the icons side by side considering the vertical justification
     * that was specified for the double icon.
     * 
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {

        switch (m_VerticalLineUp) {

        case DoubleIcons.VERTICALLY_TOP_JUSTFIED:

            m_LeftPaintIcon.paintIcon(component, g, x, y);
            m_RightPaintIcon.paintIcon(component, g,
                    x + m_LeftPaintIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y);

            break;
        case DoubleIcons.VERTICALLY_CENTER_JUSTFIED:

            int leftVertCenter = (getIconHeight() - m_LeftPaintIcon
                    .getIconHeight()) / 2;
            m_LeftPaintIcon.paintIcon(component, g, x, y + leftVertCenter);

            int rightVertCenter = (getIconHeight() - m_RightPaintIcon
                    .getIconHeight()) / 2;
            m_RightPaintIcon.paintIcon(component, g, x + m_LeftIcon
                    .getIconWidth()
                    + EXTRA_PIXEL_SPACE, y + rightVertCenter);

            break;
        case DoubleIcons.VERTICALLY_BOTTOM_JUSTFIED:

            int leftVertBottom = getIconHeight() - m_LeftPaintIcon
                    .getIconHeight();
            m_LeftPaintIcon.paintIcon(component, g, x, y + leftVertBottom);

            int rightVertBottom = getIconHeight() - m_RightPaintIcon
                    .getIconHeight();
            m_RightPaintIcon.paintIcon(component, g, x + m_LeftPaintIcon
                    .getIconWidth()
                    + EXTRA_PIXEL_SPACE, y + rightVertBottom);

            break;
        }
    }

    /**
     * Changes the view of the of both icons that are considered by the DoubleIcons
     * object.
     * 
     * All of the images that are being displayed by the icon are modified to
     * reflect what a disabled image would look like.
     */
    public void disableIcons() {
        if ((m_LeftDisabledIcon != null) && (m_RightDisabledIcon != null)) {
            m_LeftPaintIcon = m_LeftDisabledIcon;
            m_RightPaintIcon = m_RightDisabledIcon;
        }
        else {
            
            if (m_LeftIcon instanceof DoubleIcons) {
            	
                ((DoubleIcons) m_LeftIcon).disableIcons();
                
                try {
                    m_LeftDisabledIcon = (DoubleIcons) ((DoubleIcons) m_LeftIcon).clone();
                } catch (CloneNotSupportedException cnse) {
                    Trace.println(79,
                    		"Cloning was not supported for this DoubleIcons object, LeftIcon");
                }
                
                ((DoubleIcons) m_LeftIcon).enableIcons();
            } else if (!(m_LeftIcon instanceof ImageIcon)) {
                m_LeftDisabledIcon = m_LeftIcon;
            } else {
            	if (GrayFilter.createDisabledImage(((ImageIcon) m_LeftIcon).getImage())
                     != null) {
                m_LeftDisabledIcon = new ImageIcon(GrayFilter
                        .createDisabledImage(((ImageIcon) m_LeftIcon)
                                .getImage()));
                
                } else {
                	m_LeftDisabledIcon = null;
                }
            }
            
            if (m_RightIcon instanceof DoubleIcons) {
                ((DoubleIcons) m_RightIcon).disableIcons();
                
                try {
                    m_RightDisabledIcon = (DoubleIcons) ((DoubleIcons) m_RightIcon)
                            .clone();
                } catch (CloneNotSupportedException cnse) {
                    Trace.println(79,
                    		"Cloning was not supported for this DoubleIcons object, RightIcon");
                }

                ((DoubleIcons) m_RightIcon).enableIcons();

            } else if (!(m_RightIcon instanceof ImageIcon)) {
                m_RightDisabledIcon = m_RightIcon;
            } else {
            	if (GrayFilter.createDisabledImage(((ImageIcon) m_RightIcon).getImage())
                        != null) {
                	m_RightDisabledIcon = new ImageIcon(GrayFilter
                            .createDisabledImage(((ImageIcon) m_RightIcon)
                                    .getImage()));
                } else {
                	m_RightDisabledIcon = null;
                }
            }
            
            //Paint with the disabled renders from now on
            m_LeftPaintIcon = m_LeftDisabledIcon;
            m_RightPaintIcon = m_RightDisabledIcon;            
        }
    }

    /**
     * Sets the icons back to what they considered to be in an enabled state.
     */
    public void enableIcons() {
        m_LeftPaintIcon = m_LeftIcon;
        m_RightPaintIcon = m_RightIcon;
    }
}
