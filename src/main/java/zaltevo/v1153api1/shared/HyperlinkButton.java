package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * An implementation of a JButton that looks like an HTML <a href>...</a> element.
 *
 * The UIDefaults key that controls the default link color is DEFAULT_LINK_COLOR
 * @see #DEFAULT_LINK_COLOR
 *
 */

public class HyperlinkButton extends JButton
{

    /**
     * The name of the UI manager key that controls the default link color
     */

    public static final String DEFAULT_LINK_COLOR = "default.linkColor";

    private boolean m_CalculatingPreferred;

    /**
     * Create a button with no image and no text attached. Generally not useful.
     */
    public HyperlinkButton()
    {
        super();
        initialize();
    }

    /**
     * Create a button with the given text
     * @param text The text
     */
    public HyperlinkButton(String text)
    {
        super(text);
        initialize();
    }

    /**
     * Create a button with the given text and icon
     * @param text The text
     * @param icon The icon
     */
    public HyperlinkButton(String text, Icon icon)
    {
        super(text, icon);
        initialize();
    }

    /**
     * Create a button with the given action
     * @param action The action
     */
    public HyperlinkButton(Action action)
    {
        super(action);
        initialize();
    }

    /**
     * Create a button with the given icon
     * @param icon The icon
     */
    public HyperlinkButton(Icon icon)
    {
        super(icon);
        initialize();
    }

    /**
     * Initialize the button's parameters
     */
    protected void initialize()
    {

        // Allow setting of link color
        Color linkColor = UIManager.getColor(HyperlinkButton.DEFAULT_LINK_COLOR);

        // Align to the left
        setHorizontalAlignment(SwingConstants.LEFT);


        // Set the foreground color to the link color, defaulting to blue if the key was not found
        setForeground(linkColor != null ? linkColor : Color.BLUE);

        // Make sure the button is transparent
        setContentAreaFilled(false);
        setBorder(null);

        // Dotted line like a save file dialog
        setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(0,0,0,0)));
        setFocusPainted(false);

        // set the hand cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // No insets on this please..
        setMargin(new Insets(0,0,0,0));
    }

    /**
     * Return the parent's minimum size if we're currently calculating a preferred size,
     * otherwise return the preferred size.
     *
     * @return The minimum size of the component
     */

    public Dimension getMinimumSize()
    {
        Dimension rval = null;
        if (m_CalculatingPreferred == true) {
            rval = super.getMinimumSize();
        } else {
            // Set the flag for re-entry
            m_CalculatingPreferred = true;
            rval = super.getPreferredSize();        // Retrieve the preferred size
            m_CalculatingPreferred = false;             // Clear the flag.
        }
        return rval;
    }


    /**
     * Set the text on this label and shrink the label to the size of just
     * the text.
     *
     * @param text The new text to set.
     */
    public void setText(String text)
    {
        String outString = MessageFormat.format(Resource.getString("QUICK_HELP_BUTTON_TEXT"), text);
        super.setText(outString);

        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    public void updateUI()
    {
        super.updateUI();

        // Dotted line like a save file dialog
        setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(0,0,0,0)));
        setFocusPainted(false);
    }

    /////////////////////// Accessability

    /**
     * Get the AccessibleContext associated with this JComponent.
     * @return An AccessibleContext
     */
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleHyperlinkButton();
        }
        return accessibleContext;
    }

    /**
     * The class to provide accessability functionality for this JComponent.
     *
     * This provides hyperlink styling for the component
     */
    protected class AccessibleHyperlinkButton extends AbstractButton.AccessibleAbstractButton
    {

        /**
         * Create a new AccessibleHyperlinkButton.
         */
        protected AccessibleHyperlinkButton()
        {
            super();
        }

        /**
         * Get the role of this object.
         * @return The role
         */
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }

    }

}
