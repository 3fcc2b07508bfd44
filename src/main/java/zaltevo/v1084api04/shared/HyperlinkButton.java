package zaltevo.v1084api04.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A JButton custom implementation that is drawn like a hyperlink.
 */
public class HyperlinkButton extends JButton
{
    // Constants
    /** Static name of the color to use with hyperlinks */
    public static final String DEFAULT_LINK_COLOR = "default.linkColor";


    // Variables
    // Set while the preferred size is used as the minimum size, so the
    // nested call returns the super minimum size.
    private boolean m_CalculatingPreferred;

    /** Create a hyperlink button.
    */
    public HyperlinkButton()
    {
        // Default constructor
        super();

        initialize();
    }

    /** Create a hyperlink button.
    */
    public HyperlinkButton(final String text)
    {
        super(text);

        initialize();
    }

    /** Create a hyperlink button.
    */
    public HyperlinkButton(final String text, final Icon icon)
    {
        super(text, icon);

        initialize();
    }

    /** Create a hyperlink button.
    */
    public HyperlinkButton(final Action action)
    {
        super(action);

        initialize();
    }

    /** Create a hyperlink button.
    */
    public HyperlinkButton(final Icon icon)
    {
        super(icon);

        initialize();
    }

    /** Common code placed into different constructors for a property setup.
    */
    protected void initialize()
    {
        // Make a base on the linkColor
        Color linkColor = UIManager.getColor(DEFAULT_LINK_COLOR);
        if (linkColor == null)
            linkColor = Color.blue;

        // Set component properties
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(linkColor);
        setContentAreaFilled(false);
        setBorder(null);
        setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(0,0,0,0)) );
        setFocusPainted(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0, 0, 0, 0));
    }

    /** Returns the minimum size this component should be as at least as big as
        the preferred size.
    */
    public Dimension getMinimumSize()
    {
        Dimension minSize;

        if (m_CalculatingPreferred)
            minSize = super.getMinimumSize();
        else
        {
            // Set min size and return
            m_CalculatingPreferred = true;
            minSize = super.getPreferredSize();
            m_CalculatingPreferred = false;
        }

        return(minSize);
    }

    /** Sets the text for this button, formatted with the QUICK_HELP_BUTTON_TEXT resource.
    */
    public void setText(String text)
    {
        super.setText(MessageFormat.format(Resource.getString("QUICK_HELP_BUTTON_TEXT"), text));
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /** Override the updateUI to reset the border for the component */
    public void updateUI()
    {
        super.updateUI();
        setBorder(BorderFactory.createCompoundBorder(
                      new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                      BorderFactory.createEmptyBorder(0,0,0,0)) );
        setFocusPainted(false);
    }


    //------------------------------
    // Accessibility Support
    //------------------------------

    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
            accessibleContext = new AccessibleHyperlinkButton();

        return accessibleContext;
    }

    /**
     * <code>
     *  AccessibleHyperlinkButton 
     *  </code> 
     * extends its parent's inner class 
     * to provide accessibility support for HyperlinkButton.  
     */
    protected class AccessibleHyperlinkButton extends AccessibleAbstractButton 
    {
        /** The default constructor does nothing beyond calling its parent's 
         * constructor. */
        protected AccessibleHyperlinkButton() 
        {
        } /* constructor */

        /**
         * Returns the role of this component as listed in AccessibleRole.java
         */
        public AccessibleRole getAccessibleRole() 
        {
            return AccessibleRole.HYPERLINK;
        }

    } /* AccessibleHyperkinkButton inner class */
}
