package zaltevo.v1150api6.shared;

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

/** Represents a button used to display quick help information. */
public class QuickHelpButton extends JButton
{
    /* Class data */
    private static final int QH_BTN_INSET = 4;

    /* member data */
    private String m_VisibleText; // needed because getText returns the html text

    /**
     * Constructs this quick help button.
     *
     * @param buttonName name to be displayed on the button.
     * @param helpPageLink name of the file to link to.
     * @param helpBroker the java help for this SAM window.
     */
    public QuickHelpButton(String buttonName, String helpPageLink, HelpBroker helpBroker)
    {
        m_VisibleText = buttonName;
        String outString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] {buttonName});
        setText(outString);
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);
       
        String name = System.getProperty("os.name");
        if(name.contains("Windows"))
        {
            setBorder(BorderFactory.createEmptyBorder(QH_BTN_INSET, QH_BTN_INSET, QH_BTN_INSET, QH_BTN_INSET));
        }
        else
        {
            setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(QH_BTN_INSET, QH_BTN_INSET, QH_BTN_INSET, QH_BTN_INSET)));
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0, 0, 0, 0));
        helpBroker.enableHelpOnButton(this, helpPageLink, null);

        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /** Return the original name held by this button. */
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    /**
     * Returns the <code>AccessibleContext</code> associated
     * with this <code>AbstractButton</code>. For this button, the
     * <code>AccessibleContext</code> is an instance of the inner class
     * <code>AccessibleQuickHelpButton</code>, which reports the
     * button as a hyperlink to assistive technology.
     *
     * @return the <code>AccessibleContext</code> associated
     *         with this <code>AbstractButton</code>
     *
     * @see AccessibleContext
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
     * This class implements accessibility support
     * for <code>QuickHelpButton</code> class. It provides an implementation
     * of the Java Accessibility API appropriate to button user-interface
     * elements.
     */
    protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
    {
        protected AccessibleQuickHelpButton()
        {
            super();
        }

        /**
         * Returns the accessible role for the object.
         * @return an instance of <code>AccessibleRole</code>
         * describing the role of the object
         */
        @Override
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }
    }
}
