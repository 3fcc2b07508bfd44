package zaltevo.v0912api02.shared;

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
* A quick help button looks just like a hypertext link.
*/
public class QuickHelpButton extends JButton
{
    public QuickHelpButton(String hyperTextString, String helpTag, HelpBroker broker)
    {
        // setup this button to look like a hyper-text link
        Object[] args = new Object[1];
        args[0] = hyperTextString;
        setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), args));
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        if ( System.getProperty( "os.name" ).indexOf("Windows") != -1 )
        {
            // On Windows, a border makes the link look like a button -- that's not what we're going for.
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
        else
        {
            // On Unix the look and feel will take care of setting an appropriate border to indicate that the 
            // button has focus -- that's what we want.
            setBorder(BorderFactory.createCompoundBorder(
                new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0, 0, 0, 0));
        
        // connect the button to the help specified
        broker.enableHelpOnButton(this, helpTag, null);
    }
}
