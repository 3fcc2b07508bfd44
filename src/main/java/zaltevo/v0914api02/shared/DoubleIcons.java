/*
 * Combines two Swing icons into one icon laid out side by side, with the right icon drawn two
 * pixels past the left one's width. The reported height is the taller icon's height. The vertical
 * alignment given at construction decides how each shorter icon is offset within that height when
 * painting.
 */
package zaltevo.v0914api02.shared;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class DoubleIcons implements Icon // class to hold and draw 2 icons side by side
{
    /**
     * Alignment values for the constructor's verticalLineUp argument, matched by the switch in
     * paintIcon.
     */
    public static final int VERTICALLY_TOP_JUSTFIED = 0;
    public static final int VERTICALLY_CENTER_JUSTFIED = 1;
    public static final int VERTICALLY_BOTTOM_JUSTFIED = 2;

    private Icon m_LeftIcon;
    private Icon m_RightIcon;
    private int m_VerticalLineUp;

    private static final int EXTRA_PIXEL_SPACE = 2;

    public DoubleIcons(Icon left, Icon right, int verticalLineUp)
    {
        m_LeftIcon = left;
        m_RightIcon = right;
        m_VerticalLineUp = verticalLineUp;
    }

    public int getIconHeight()
    {
        return Math.max(m_LeftIcon.getIconHeight(), m_RightIcon.getIconHeight());
    }

    public int getIconWidth()
    {
        // For a 16-pixel-wide left icon and a 24-pixel-wide right icon, the width is 16 + 24 + 2 =
        // 42.
        return m_LeftIcon.getIconWidth() + m_RightIcon.getIconWidth() + EXTRA_PIXEL_SPACE;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        switch (m_VerticalLineUp)
        {
            case VERTICALLY_TOP_JUSTFIED:
                m_LeftIcon.paintIcon(c, g, x, y);
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y);
                break;
            case VERTICALLY_CENTER_JUSTFIED:
                // Each icon is shifted down by half of its height shortfall: with a 16-pixel-tall
                // left icon and a 24-pixel-tall right icon, the left one is drawn 4 pixels lower
                // and the right one is not shifted.
                int halfLeftSpace = (getIconHeight() - m_LeftIcon.getIconHeight()) / 2;
                m_LeftIcon.paintIcon(c, g, x, y + halfLeftSpace);
                int halfRightSpace = (getIconHeight() - m_RightIcon.getIconHeight()) / 2;
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + halfRightSpace);
                break;
            case VERTICALLY_BOTTOM_JUSTFIED:
                // Bottom alignment shifts by the whole shortfall, so in the same 16 and 24 example
                // the left icon drops 8 pixels.
                int leftSpace = getIconHeight() - m_LeftIcon.getIconHeight();
                m_LeftIcon.paintIcon(c, g, x, y + leftSpace);
                int rightSpace = getIconHeight() - m_RightIcon.getIconHeight();
                m_RightIcon.paintIcon(c, g, x + m_LeftIcon.getIconWidth() + EXTRA_PIXEL_SPACE, y + rightSpace);
                break;
        }
    }
}
