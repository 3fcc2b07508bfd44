package zaltevo.v1083api14.shared;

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
import javax.swing.border.Border;

/**
 * To be used on buttons to initiate the associated help dialog
 * 
 */
@SuppressWarnings("serial")
public class QuickHelpButton extends JButton
{
    private String m_VisibleText;

    public QuickHelpButton( String buttonText, String helpID, 
                            HelpBroker helpBroker )
    {
        super( MessageFormat.format( SharedResource.getString( "QUICK_HELP_BUTTON_TEXT" ),
                                     new Object[]{ buttonText } ) );
        m_VisibleText = buttonText;
        setHorizontalAlignment( SwingConstants.LEFT );
        setForeground( Color.blue );
        setContentAreaFilled( false );
        String osName = System.getProperty( "os.name" );
        if ( osName.indexOf( "Windows" ) != -1
             && ( osName.indexOf( "XP" ) == -1 || usingXPClassic() ) )
        {
            // For Windows 95, 98, or ME or Windows XP classic just use an
            // empty border
            setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
        }
        else
        {
            // fix for MAC LookAndFeel & other look and feels with
            // a focus indication
            // FocusHighlightBorder will allow the button to get the text to the
            // button height
            // Compound with an empty border will allow the text to get margins
            // from the button width.
            Border focusBorder = new FocusHighlightBorder( UIManager
                    .getColor( "CheckBox.focus" ), null );
            setBorder( BorderFactory.createCompoundBorder( focusBorder,
                       BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) ) );
        }
        setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        setMargin( new Insets( 0, 0, 0, 0 ) );
        helpBroker.enableHelpOnButton( this, helpID, null );
        setMinimumSize( this.getPreferredSize() );
        // Limit the button to this size otherwise it will end up larger than
        // required in some instances
        setMaximumSize( this.getPreferredSize() );
    }

    public String getVisibleText()
    {
        return m_VisibleText;
    }

    private boolean usingXPClassic()
    {
        boolean xpClassic = false;
        LookAndFeel laf = UIManager.getLookAndFeel();
        Boolean xpStyleOn = null;
        if ( laf instanceof WindowsLookAndFeel && !laf.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
        {
            if ( System.getProperty("swing.noxp") != null)
            {
                xpStyleOn = Boolean.FALSE;
            }
            else
            {
                Toolkit kit = Toolkit.getDefaultToolkit();
                xpStyleOn = (Boolean)kit.getDesktopProperty("win.xpstyle.themeActive");
            }
            xpClassic = xpStyleOn != null && !Boolean.TRUE.equals(xpStyleOn);
        }
        return xpClassic;
    }

    /**
     * Provide the AccessibleContext necessary for Accessibility support.
     * 
     * @return the AccessibleContext for this Component
     */
    @Override
	public AccessibleContext getAccessibleContext()
    {
        if ( this.accessibleContext == null )
        {
            this.accessibleContext = new AccessibleQuickHelpButton();
        }
        return this.accessibleContext;
    }

    protected class AccessibleQuickHelpButton extends AccessibleAbstractButton
    {

        protected AccessibleQuickHelpButton()
        {
            super();
        }

        @Override
		public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.HYPERLINK;
        }

    }

}
