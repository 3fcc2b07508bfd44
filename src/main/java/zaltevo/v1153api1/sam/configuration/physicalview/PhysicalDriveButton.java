/*
 * Shows a drive as an image button whose 2-pixel line border marks its state: transparent at rest,
 * the mouse-over colour while hovered or focused, and the selected colour once it is marked
 * selected. Only an interactive button listens to its own mouse and focus events and shows a hand
 * cursor. Each event rebuilds the border from the current selection flag.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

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

public class PhysicalDriveButton
    extends JButton
    implements MouseListener, FocusListener
{
    /**
     * The idle border is this fully transparent colour at the same 2-pixel width, so swapping in a
     * visible border never changes the button's insets or shifts the icon.
     */
    public static final Color COLOR_TRANSPARENT = new Color(0, 0, 0, 0);
    public static final Color COLOR_MOUSEOVER = UIManager.getColor("button.mouseoverBorder");
    public static final Color COLOR_SELECTED = UIManager.getColor("button.selectedBorder");
    
    /**
     * This is read only by getFocusLostBorder, so it decides the at-rest colour after a focus
     * loss, a mouse exit or a selection change.
     */
    private boolean m_IsSelected = false;
    private boolean m_IsInteractive;
    
    public PhysicalDriveButton(ImageIcon i_Icon, boolean i_IsInteractive)
    {
        super(i_Icon);
        m_IsInteractive = i_IsInteractive;

        // Non-interactive buttons get no listeners, so their border stays transparent for their
        // whole life.
        if (m_IsInteractive)
        {
            addMouseListener(this);
            addFocusListener(this);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        setBorder(BorderFactory.createLineBorder(COLOR_TRANSPARENT, 2));
        setFocusPainted(false);
        setOpaque(false);
        setUI(new BasicButtonUI());
    }

    public void focusGained(FocusEvent i_Evt)
    {
        setBorder(getFocusGainedBorder());
    }
    
    public void focusLost(FocusEvent i_Evt)
    {
        setBorder(getFocusLostBorder());
    }
    
    public void mouseClicked(MouseEvent i_Evt)
    {}
    
    public void mouseEntered(MouseEvent i_Evt)
    {
        setBorder(getFocusGainedBorder());
    }
    
    public void mouseExited(MouseEvent i_Evt)
    {
        setBorder(getFocusLostBorder());
    }
    
    public void mousePressed(MouseEvent i_Evt)
    {}
    
    public void mouseReleased(MouseEvent i_Evt)
    {}

    /**
     * This is ignored on non-interactive buttons, so they never show the selected colour. The
     * at-rest border is applied at once, which also clears any hover highlight until the next
     * mouse or focus event.
     */
    public void setSelected(boolean i_IsSelected)
    {
        if (m_IsInteractive)
        {
            m_IsSelected = i_IsSelected;
            setBorder(getFocusLostBorder());
        }
    }
    
    private Border getFocusGainedBorder()
    {
        return BorderFactory.createLineBorder(COLOR_MOUSEOVER, 2);
    }
    
    /**
     * Focus loss, mouse exit and selection all share this border, so leaving a selected button
     * brings back the selected colour rather than the transparent one.
     */
    private Border getFocusLostBorder()
    {
        return BorderFactory.createLineBorder(
            (m_IsSelected) ? COLOR_SELECTED : COLOR_TRANSPARENT, 2
        );
    }
}
