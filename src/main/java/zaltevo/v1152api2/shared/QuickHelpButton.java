package zaltevo.v1152api2.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is a QuickHelpButton, which is a JButton (localizable) with the following features 1) link
 * type look (no filled content area, blue foreground) 2) hand cursor on mouse over. An associated
 * help page is shown when user clicks on the button.
 */
public class QuickHelpButton extends JButton
{

    /** The button's original visible text. This value can be retrieved for an accessibility test. */
    private String m_VisibleText;

    /**
     * Constructor for the QuickHelpButton
     * 
     * @param buttonName - Name of the visible button text.
     * @param helpPageId - Name of the help page associated with this button.
     * @param helpBroker - Instance of the JavaHelp HelpBroker that provides the JavaHelp services &
     *            reference to the help viewer.
     */
    public QuickHelpButton(String buttonName, String helpPageId, HelpBroker helpBroker)
    {
        m_VisibleText = buttonName;
        String outString =
                MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[]
                { buttonName });
        setText(outString);

        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);

        // Non-Windows platforms get a focus highlighting border
        String name = System.getProperty("os.name");
        if (name.contains("Windows"))
        {
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
        else
        {
            setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager
                    .getColor("CheckBox.focus"), null), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0, 0, 0, 0));
        // Enables the button to open the associated online help page when user
        // performs a left-mouse button click.
        helpBroker.enableHelpOnButton(this, helpPageId, null);

        // Need to make sure that any parent components that try to layout this as well behave nicely
        // Ensure the size of this button will be the preferred size of the text/icon
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /**
     * Get the button's original visible text.
     * 
     * @return The button's original visible text. Note that this value can be retrieved for an
     *         accessibilty test.
     */
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    /**
     * getAccessibleConext - Description copied from class:
     * javax.accessibility.Accessible.getAccessibleContext.
     * 
     * @return returns the associated AccessibleContext with a quick help button.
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
     * This class implements the accessibility support for the QuickHelpButton.
     */
    protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
    {
        /**
         * This class implements accessibility support for the QuickHelpButton class.
         */
        protected AccessibleQuickHelpButton()
        {
            super();
        }

        /**
         * getAccessibleRole - Description copied from class:
         * javax.accessibility.AccessibleContext.getAccessibleRole.
         * 
         * @return returns the AccessibleRole of a quick help button which is of type HYPERLINK.
         */
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }
    }
}
