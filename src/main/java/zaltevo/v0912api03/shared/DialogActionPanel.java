package zaltevo.v0912api03.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Collection of buttons, drawn along the bottom of a dialog.  All of
 * the buttons are evenly spaced.
 *
 */
public class DialogActionPanel extends JPanel
{
    /**
     * Size of horizontal space between buttons.
     */
    public static final int BUTTON_SPACING = 10;
    
    /**
     * Constructor
     */
    public DialogActionPanel()
    {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(Box.createHorizontalGlue());
        add(Box.createHorizontalGlue());
    }
    
    /**
     * Add the help button with the specified message key to this
     * panel.
     *
     * @param dialog Dialog whose root pane gets the help key enabled.
     * @param helpBroker Java Help system reference.
     * @param label Text to be displayed on the help button
     * @param helpKey String key to be used for locating the correct
     *      HTML help screen.
     */
    public void addHelpButton(
        ParentModalDialog dialog, HelpBroker helpBroker,
        String label, String helpKey)
    {
        AbstractButton helpButton;
        
        helpButton = new JButton();
        helpButton.setText(label);
        helpBroker.enableHelpOnButton(helpButton, helpKey, null);
        helpBroker.enableHelpKey(dialog.getRootPane(), helpKey, null);
    
        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING),
                getComponentCount()-1);
        }
        add(helpButton, getComponentCount()-1);
    }
    
    /**
     * Add a button to the panel, before the trailing glue.
     *
     * @param bAction Button's action
     * @return JButton A reference to the button that was addded.  Reference can be used to
     *                 disable, hide, change text, etc.
     */
    public JButton addButton(AbstractAction bAction)
    {
        JButton bRtnVal = new JButton(bAction);
    
        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING),
                getComponentCount()-1);
        }

        add(bRtnVal, getComponentCount()-1);

        return bRtnVal;
    }
}
