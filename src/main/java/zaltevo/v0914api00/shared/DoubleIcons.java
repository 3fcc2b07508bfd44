package zaltevo.v0914api00.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * This class is used to specify a single icon comprised of 2 icons side by side.
 */
public class DoubleIcons implements Icon
{
    public static final int VERTICALLY_TOP_JUSTFIED = 0;
    public static final int VERTICALLY_CENTER_JUSTFIED = 1;
    public static final int VERTICALLY_BOTTOM_JUSTFIED = 2;

    private static final int EXTRA_PIXEL_SPACE = 2;


    private Icon m_LeftIcon;
    private Icon m_RightIcon;
    private int m_VerticalLineUp = VERTICALLY_TOP_JUSTFIED;

    /**
     * Class Constructor - Constructs a DoubleIcons object.
     */
    public DoubleIcons(Icon leftIcon, Icon rightIcon, int verticalLineUp)
    {
        m_LeftIcon = leftIcon;
        m_RightIcon = rightIcon;
        m_VerticalLineUp = verticalLineUp;
    }

    //ICON INTERFACE METHODS
    public int getIconHeight()
    {
        return (Math.max(m_LeftIcon.getIconHeight(), m_RightIcon.getIconHeight()));
    }

    public int getIconWidth()
    {
        //Grab the extra pixel space.
        return (m_LeftIcon.getIconWidth() + m_RightIcon.getIconWidth() + EXTRA_PIXEL_SPACE);
    }

    public void paintIcon(Component parent, Graphics graphicsContext, int paintX, int paintY)
    {
        switch (m_VerticalLineUp)
        {
            case VERTICALLY_TOP_JUSTFIED:
                //Paint the left icon
                m_LeftIcon.paintIcon(parent, graphicsContext, paintX, paintY);

                //Paint the right icon
                m_RightIcon.paintIcon(parent, graphicsContext, (paintX + (m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE)), paintY);
                break;

            case VERTICALLY_CENTER_JUSTFIED:
                //Paint the left icon
                int yOffset = (getIconHeight() - m_LeftIcon.getIconHeight()) / 2;
                m_LeftIcon.paintIcon(parent, graphicsContext, paintX, (paintY + yOffset));

                //Paint the right icon
                yOffset = (getIconHeight() - m_RightIcon.getIconHeight()) / 2;
                m_RightIcon.paintIcon(parent, graphicsContext, (paintX + (m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE)), (paintY + yOffset));
                break;

            case VERTICALLY_BOTTOM_JUSTFIED:
                //Paint the left icon
                yOffset = getIconHeight() - m_LeftIcon.getIconHeight();
                m_LeftIcon.paintIcon(parent, graphicsContext, paintX, (paintY + yOffset));

                //Paint the right icon
                yOffset = getIconHeight() - m_RightIcon.getIconHeight();
                m_RightIcon.paintIcon(parent, graphicsContext, (paintX + (m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE)), (paintY + yOffset));
        }
    }
}
