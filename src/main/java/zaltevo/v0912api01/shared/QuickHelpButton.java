package zaltevo.v0912api01.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A button that displays colored text, and that
 * brings up help on the component if pressed.
 */
public class QuickHelpButton extends JButton
{

/**
 * Constructs the button with text to display as a link.
 */
    public QuickHelpButton( String theButtonName, String theHelpID, HelpBroker theHelpBroker)
    {
        Object arguments[] = new Object[1];
        arguments[0] = theButtonName;
        setText( MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), 
            arguments));

        setHorizontalAlignment( SwingConstants.LEFT );
        setForeground(Color.blue);

        if ( System.getProperty( "os.name" ).indexOf( "Windows" ) != -1 )
            setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
        else // elsewhere, draw a focus highlight around the button
            setBorder( BorderFactory.createCompoundBorder(
                new FocusHighlightBorder( UIManager.getColor( "CheckBox.focus" ), null ),
                    BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) ) );
        setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );

        setMargin(new Insets(0, 0, 0, 0) );
        theHelpBroker.enableHelpOnButton(this, theHelpID, null);
    }
}
