package zaltevo.v1110api36.shared;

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
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
    private String m_VisibleText;


    public QuickHelpButton(String buttonName, String helpPageLink, HelpBroker helpBroker)
    {
        String outString =
            MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] {buttonName});

        setText(outString);
        
        m_VisibleText =  buttonName;

        setHorizontalAlignment(JButton.LEFT);

        setForeground(Color.blue);
        
        setContentAreaFilled(false);

        String name = System.getProperty("os.name");
        
        // On Windows without the XP theme, use an empty border rather
        // than the focus highlight border.
        if (name.indexOf("Windows") != -1 && (name.indexOf("XP") == -1 || usingXPClassic()))
        {
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            
        }
        else
        {
            setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(4, 4, 4, 4)));
            
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        
        setMargin(new Insets(0, 0, 0, 0));

        helpBroker.enableHelpOnButton(this, helpPageLink, null);

        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /**
     * Returns the label text.
     * 
     * @return label text
     */
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    /**
     * Check if the Windows look and feel is running without the XP theme,
     * either because the user set "swing.noxp" or because the XP theme is
     * not active.
     */
    private boolean usingXPClassic()
    {
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        boolean returnCode = false;
        Boolean desktopProperty = null;

        if (((Object) lookAndFeel) instanceof WindowsLookAndFeel &&
            !lookAndFeel.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
        {
            if (System.getProperty("swing.noxp") != null)
            {
                returnCode = true;
            }
            else
            {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                desktopProperty = (Boolean) toolkit.getDesktopProperty("win.xpstyle.themeActive");
                if ((desktopProperty != null))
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

    /**
     * Get the AccessibleContext associated with this QuickHelpButton
     */
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleQuickHelpButton();
        }
        return accessibleContext;
    }

    /**
     * This class implements accessibility support for the
     * <code>QuickHelpButton</code> class.  It provides an implementation of the
     * Java Accessibility API appropriate to help button user-interface
     * elements.
     */
    protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
    {
        protected AccessibleQuickHelpButton()
        {
            super();
        }

        /**
         * Get the role of this object.
         *
         * @return an instance of AccessibleRole describing the role of the
         * object
         * @see javax.accessibility.AccessibleRole
         */
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }
    }

}
