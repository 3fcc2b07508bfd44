package zaltevo.v0912api01.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * This class is used to combine two icons into a single icon rendering unit
 * In order to paint one of these icons, use a JLabel or some other kind of 
 * <code>javax.swing.JComponent</code> that would paint an icon.
 * 
 *
 */
public class DoubleIcons implements Icon
{
    public final static int VERTICALLY_TOP_JUSTFIED     = 0;
    public final static int VERTICALLY_CENTER_JUSTFIED  = 1;
    public final static int VERTICALLY_BOTTOM_JUSTFIED  = 2;
    
    // This space will be placed between the two icons
    
    private final static int EXTRA_PIXEL_SPACE = 2;
    
    private Icon m_LeftIcon;
    private Icon m_RightIcon;
    private int m_VerticalLineUp;
    
    /**
     * The constructor which will build an instance of two icons for you to paint
     * 
     * @param leftIcon    the left icon to be painted
     * @param rightIcon   the right icon to be painted
     * @param vertical    vertical alignment, one of the VERTICALLY_* constants
     */
    public DoubleIcons( Icon leftIcon, Icon rightIcon, int vertical )
    {
        m_LeftIcon       = leftIcon;
        m_RightIcon      = rightIcon;
        m_VerticalLineUp = vertical;
    }
    
    public int getIconHeight()
    {
        return( Math.max( m_LeftIcon.getIconHeight(), 
                          m_RightIcon.getIconHeight() ) );
    }
    
    public int getIconWidth()
    {
        return( m_LeftIcon.getIconWidth() + m_RightIcon.getIconWidth() +
                EXTRA_PIXEL_SPACE );
    }
    
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        switch ( m_VerticalLineUp )
        {
            case VERTICALLY_TOP_JUSTFIED:
                m_LeftIcon.paintIcon( c, g, x, y );                

                m_RightIcon.paintIcon( c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y );
                                
                break;
                
            case VERTICALLY_CENTER_JUSTFIED:
                int offset = ( getIconHeight() - m_LeftIcon.getIconHeight() ) / 2;
                
                m_LeftIcon.paintIcon( c, g, x,  y + offset );
                
                offset = ( getIconHeight() - m_RightIcon.getIconHeight() ) / 2;
                
                m_RightIcon.paintIcon( c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + offset );
                
                break;
                
            case VERTICALLY_BOTTOM_JUSTFIED:
                offset = getIconHeight() - m_LeftIcon.getIconHeight();
                
                m_LeftIcon.paintIcon( c, g, x,  y + offset );
                
                offset = getIconHeight() - m_RightIcon.getIconHeight();
                
                m_RightIcon.paintIcon( c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + offset );
                                
                break;
        }
    }
}
