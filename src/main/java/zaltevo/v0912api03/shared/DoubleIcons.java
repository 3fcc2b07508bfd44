package zaltevo.v0912api03.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Class used to draw 2 icons side by side. This is a GUI utility class.
 * There are 3 possible alignments: top justified, center, and bottom
 * justified.  These indicate how the two halves are to be draw vertically.
 * This is neccessary when on the icons is taller then the other and you want
 * to have them aligned.
 */
public class DoubleIcons implements Icon
{
    // ======================================================================
    // constants

    /**
      * Static constant used to draw both images so that the top of the 
      * images  vertically is aligned.
      */
    public static final int VERTICALLY_TOP_JUSTFIED = 0;

    /**
      * Static constant used to draw both images so that the images are
      * center to the larger image.
      */
    public static final int VERTICALLY_CENTER_JUSTFIED = 1;

    /**
      * Static constant used to draw both images so that the bottom of the 
      * images  vertically is aligned.
      */
    public static final int VERTICALLY_BOTTOM_JUSTFIED = 2;

    /**
      * Number of extra pixels to put between the two icons.
      */
    private static final int EXTRA_PIXEL_SPACE = 2;

    // ======================================================================
    // Variable definations/declarations

    /**
      * Icon on the left to draw.
      * Set in the constructor.
      */
    private Icon m_LeftIcon;

    /**
      * Icon on the right to draw.
      * Set in the constructor.
      */
    private Icon m_RightIcon;

    /**
      * One of the vertical alignments to be used for drawing the two icons.
      */
    private int m_VerticalLineUp;

    // ======================================================================
    // Method definations

    /**
      * Constructor.
      *
      * @param left Icon to be held on the left
      * @param right Icon to be held on the right
      * @param alignment How to vertically justify the icons when drawing.
      */
    public DoubleIcons(Icon left, Icon right, int alignment)
    {
        m_LeftIcon = left;
        m_RightIcon = right;
        m_VerticalLineUp = alignment;
    }

    /**
      * Implementation of the Icon interface's getIconHeight.
      * Returns the height of the larger image.
      *
      * @return The height of the larger image.
      */
    public int getIconHeight()
    {
        return Math.max(m_LeftIcon.getIconHeight(), m_RightIcon.getIconHeight());
    }

    /**
      * Implementation of the Icon interface's getIconWidth.
      * Returns the width of the both icons added together.
      *
      * @return The wdith of the both icons plus the extra pixels between.
      */
    public int getIconWidth()
    {
        return m_LeftIcon.getIconWidth() + m_RightIcon.getIconWidth() + EXTRA_PIXEL_SPACE;
    }

    /**
      * Implementation of the Icon interface's paintIcon.
      * Paints the two icons side be side.
      *
      * @param c The component on which we are drawing.
      * @param g The Graphics we are drawing on.
      * @param x X coordinate of upper left hand of the area we should draw into.
      * @param y Y coordinate of upper left hand of the area we should draw into.
      */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // First paint the left image
        switch ( m_VerticalLineUp )
        {
            case VERTICALLY_TOP_JUSTFIED:
            {
                m_LeftIcon.paintIcon(c, g, x, y);
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() +
                    EXTRA_PIXEL_SPACE, y);
            }
            break;
            case VERTICALLY_CENTER_JUSTFIED:
            {
                int inset = (getIconHeight() - m_LeftIcon.getIconHeight()) / 2;
                m_LeftIcon.paintIcon(c, g, x, y + inset);
            
                // Paint the 2nd image right after because we know the width of
                // each icon and how much extra space to leave between them.
                inset = (getIconHeight() - m_RightIcon.getIconHeight()) / 2;
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth()
                    + EXTRA_PIXEL_SPACE, y + inset);
            }
            break;
            case VERTICALLY_BOTTOM_JUSTFIED:
            {
                int inset = getIconHeight() - m_LeftIcon.getIconHeight();
                m_LeftIcon.paintIcon(c, g, x, y + inset);
            
                // Paint the 2nd image right after because we know the width of
                // each icon and how much extra space to leave between them.
                inset = getIconHeight() - m_RightIcon.getIconHeight();
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth()
                    + EXTRA_PIXEL_SPACE, y + inset);
            }
            break;
            default:
            {
                // Do nothing:  Bad alignment condition encountered
            }
        }
    }
}
