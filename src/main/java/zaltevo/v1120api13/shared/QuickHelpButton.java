/*
 * Builds a flat, left-aligned blue button whose text is the QUICK_HELP_BUTTON_TEXT pattern filled
 * in with the given name, and which shows the given help page through the HelpBroker when pressed.
 * usingXPClassic helps choose between a focus-highlight border and a plain one. The accessible
 * context reports the button as a hyperlink.
 */
package zaltevo.v1120api13.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
    private String m_VisibleText;
    
    public QuickHelpButton(String buttonName, String helpPageLink, HelpBroker helpBroker)
    {
        // m_VisibleText is assigned inside the argument array, so getVisibleText returns the bare
        // name while the button displays the formatted text.
        String outString = MessageFormat.format(
            SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] { m_VisibleText = buttonName });
        setText(outString);
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);

        String name = System.getProperty("os.name");
        // && binds tighter than ||, so this reads: not Windows, or (the name contains XP and the
        // classic style is not in use). For example, "Windows 10" contains no XP, so it gets only
        // the empty border.
        if ((name.indexOf("Windows") == -1) || (name.indexOf("XP") != -1) && !usingXPClassic())
        {
            setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }
        else
        {
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
        
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0,0,0,0));

        helpBroker.enableHelpOnButton(this, helpPageLink, null);

        // Pinning the minimum and maximum sizes to the preferred size stops layouts from
        // stretching or squeezing the button. This must come after setText and setBorder, because
        // both change the preferred size.
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    public String getVisibleText()
    {
        return m_VisibleText;
    }

    /**
     * Returns true only for a Windows look and feel that is not the classic one, and only when
     * swing.noxp is set or the desktop reports the XP theme inactive. If the theme property is
     * absent, the result stays false.
     */
    private boolean usingXPClassic()
    {
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        boolean returnCode = false;
        Boolean desktopProperty = null;
        if ( //we are using the Windows Look and Feel. The easiest way to do this
            //is to check if the superclass is a WindowsLookAndFeel but it isn't
            //the WindowsClassicLookAndFeel.
            lookAndFeel instanceof WindowsLookAndFeel
                && !lookAndFeel.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
        {
            if (System.getProperty("swing.noxp") != null)
            {
                returnCode = true;
            }
            else
            {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                desktopProperty = (Boolean) (Boolean) toolkit.getDesktopProperty("win.xpstyle.themeActive");
                if (desktopProperty != null)
                {
                    boolean themeActive = Boolean.TRUE.equals(desktopProperty);
                    if (!themeActive)
                    {
                        returnCode = true;
                    }
                }
            }
        }
        return returnCode;
    }

    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleQuickHelpButton();
        }
        return accessibleContext;
    }

    protected class AccessibleQuickHelpButton extends AccessibleAbstractButton
    {
        protected AccessibleQuickHelpButton()
        {
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }
    }
}
