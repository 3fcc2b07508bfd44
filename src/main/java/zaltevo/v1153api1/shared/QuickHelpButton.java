package zaltevo.v1153api1.shared;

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
import javax.swing.border.Border;

public class QuickHelpButton extends JButton{

    private String m_VisibleText;

        /**
         * Constructor.
         * Quick help button so that the user can click on a link and get immediate help.
         *
         * @param buttonName the actual name of the button that we show the user (i.e. our config). Make sure this name is translatable.
         * @param helpPageLink the context sensitive help page for which to link.
         * @param helpBroker the help broker for putting the help link on the button.
         */
        public QuickHelpButton(String buttonName, String helpPageLink, HelpBroker helpBroker)
        {
            Object[] args = new Object[1];
            m_VisibleText = buttonName;
            args[0] = buttonName;
            String outString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), args);
            setText(outString);
            setHorizontalAlignment(SwingConstants.LEFT);
            // Need to set the content area to not be filled so that we can render this button as really only a link.
            setForeground(Color.blue);
            setContentAreaFilled(false);
            String name = System.getProperty("os.name");
            if (name.contains("Windows"))
            {
                setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            }
            else
            {
                Border focusBorder = new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null);
                setBorder(BorderFactory.createCompoundBorder(focusBorder,BorderFactory.createEmptyBorder(4, 4, 4, 4)));
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            setMargin(new Insets(0,0,0,0));
            helpBroker.enableHelpOnButton(this, helpPageLink, null);
            setMinimumSize(getPreferredSize());
            setMaximumSize(getPreferredSize());
        } // end constructor


        /**
         * A method which gets the help text for this button.  Note that this is not really the same text that the user sees
         * but it will represent the same text for our button link.
         *
         * @return the text for the help button.
         */
        public String getVisibleText()
        {
            return m_VisibleText;
        }

        /**
         * Gets the AccessibleContext associated with this button. For buttons,
         * the AccessibleContext takes the form of an QuickHelpButton.AccessibleQuickHelpButton.
         * A new AccessibleQuickHelpButton instance is created if necessary.
         *
         * @return an AccessibilityContext associated with this button.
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
         * This class implements the accessibility information for a quick help
         * type of Button.
         */
        protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
        {
             /**
             * Gets the role of this object, which is HYPERLINK.
             *
             * @return the AccessibiliteRole of the object.
             */
            public AccessibleRole getAccessibleRole()
            {
                return AccessibleRole.HYPERLINK;
            }

        } // end inner class.

}
