package zaltevo.v1142api8.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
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
        Object[] args = { buttonName };
        String outString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), args);

        m_VisibleText = buttonName;
        setText(outString);

        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);

        // Enable focus when using border paint.
        String name = System.getProperty("os.name");

        if (name.indexOf("Windows") != -1 && (name.indexOf("XP") == -1 || usingXPClassic()))
        {
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
        else
        {
            setBorder(BorderFactory.createCompoundBorder
                      (new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0, 0, 0, 0));

        helpBroker.enableHelpOnButton(this, helpPageLink, null);

        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /**
     * Returns the text visible for this quick help link.
     */
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    private boolean usingXPClassic()
    {
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        boolean returnCode = false;
        Boolean desktopProperty = null;

        if ((lookAndFeel instanceof WindowsLookAndFeel) &&
            !lookAndFeel.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
        {
            if (System.getProperty("swing.noxp") != null)
                returnCode = true;
            else
            {
                Toolkit toolkit = Toolkit.getDefaultToolkit();

                desktopProperty = (Boolean) toolkit.getDesktopProperty("win.xpstyle.themeActive");

                if (desktopProperty != null)
                {
                    // Theme defaults to active, which happens if
                    // no theme is found.
                    boolean themeActive = Boolean.TRUE.equals(desktopProperty);

                    if (!themeActive)
                        returnCode = true;
                }
            }
        }

        return (returnCode);
    }

    /**
     * Returns the AccessibleContext associated with this button. For quick help buttons, the
     * AccessibleContext takes the form of a AccessibleQuickHelpButton.
     * A new AccessibleQuickHelpButton instance is created if necessary.
     * @return an AccessibleQuickHelpButton that serves as the AccessibleContext of this quickHelpButton
     */
    @Override
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleQuickHelpButton();
        }

        return accessibleContext;
    }

    /**
     * Accessible context that reports quick help buttons as hyperlinks.
     */
    protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
    {
        protected AccessibleQuickHelpButton()
        {
            super();
        }

        /**
         * Gets the role of this object.
         *
         * @return an instance of AccessibleRole describing the role of the
         *          object
         */
        @Override
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }
    }
}
