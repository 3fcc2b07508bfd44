package zaltevo.v0912api02.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon that paints two icons side by side.
 */
public class DoubleIcons
    implements Icon
{
    //////////////////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * Lines both icons up along their top edges.
     */
    public final static int VERTICALLY_TOP_JUSTFIED = 0;

    /**
     * Centers both icons vertically.
     */
    public final static int VERTICALLY_CENTER_JUSTFIED = 1;
    
    /**
     * Lines both icons up along their bottom edges.
     */
    public final static int VERTICALLY_BOTTOM_JUSTFIED = 2;
        
    //////////////////////////////////////////////////////////////////////////////////////
    // Data Members
    //////////////////////////////////////////////////////////////////////////////////////
    private Icon m_LeftIcon = null;

    private Icon m_RightIcon = null;

    private int m_VerticalLineUp = 0;

    private static final int EXTRA_PIXEL_SPACE = 2;

    /**
     * Constructor
     */
    public DoubleIcons( Icon leftIcon, Icon rightIcon, int verticalLineUp )
    {
        m_LeftIcon = leftIcon;
        m_RightIcon = rightIcon;
        m_VerticalLineUp = verticalLineUp;

    }

    /**
     * Gets the height of this icon
     *
     * @return   int
     */
    public int getIconHeight()
    {
        // Just choose the larger
        return Math.max( m_LeftIcon.getIconHeight(), m_RightIcon.getIconHeight() );
    }

    /**
     * Returns the width of this icon which is the left icon width plus right.  Classes extending
     * this should insist that they have a valid getIconWidth method as well.
     *
     * @return   int
     */
    public int getIconWidth()
    {
        return m_LeftIcon.getIconWidth() + m_RightIcon.getIconWidth() + EXTRA_PIXEL_SPACE;
    }

     /**
      * Method to paint this icon on the component passed in
      *
      * @param x the x location to paint at
      * @param y the y location to paint at
      */
     public void paintIcon( Component c, Graphics g, int x, int y )
     {
         switch( m_VerticalLineUp )
         {
             case VERTICALLY_TOP_JUSTFIED:
             {
                // top justify
                m_LeftIcon.paintIcon(c, g, x, y );
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y );
                break;
             }

             case VERTICALLY_CENTER_JUSTFIED:
             {
                // center justify
                 int top = 0;
                 top = ( getIconHeight() - m_LeftIcon.getIconHeight()) / 2;
                m_LeftIcon.paintIcon(c, g, x, y + top );
                
                top = ( getIconHeight() - m_RightIcon.getIconHeight()) / 2;
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + top );
                break;
             }
             
             case VERTICALLY_BOTTOM_JUSTFIED:
             {
                 int bottom = 0;
                 
                 bottom = ( getIconHeight() - m_LeftIcon.getIconHeight() );
                 m_LeftIcon.paintIcon(c, g, x, y + bottom );
                 
                 bottom = getIconHeight() - m_RightIcon.getIconHeight() ;
                 m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + bottom );
                 
                 break;
             }
             
             default:
             {
                break;
             }
         }
     }
}
