package zaltevo.v1153api1.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class DialogActionPanel extends JPanel
{
    public final static int BUTTON_SPACING = 10;

    public DialogActionPanel()
    {
        super();
        
        // create the contents of the panel
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(Box.createHorizontalGlue());
        add(Box.createHorizontalGlue());
    }

    /**
     * Adds an appropriate "Help" button to the dialog. The button is aligned
     * to the right of the dialog's action panel, after any existing buttons.
     * The Help key of the dialog is also enabled for the same help page.
     * 
     * @param   dialog
     *          The dialog whose Help key is enabled
     * @param   helpBroker
     *          The help broker to handle activating the button
     * @param   helpPage
     *          The page to navigate to if the button is clicked
     */
    public void addHelpButton(ParentModalDialog dialog, HelpBroker helpBroker, String helpPage)
    {
        // create and configure the help button
        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("BUTTON_HELP"));
        helpButton.setMnemonic(Resource.getChar("BUTTON_HELP_MNEMONIC"));
        helpBroker.enableHelpOnButton(helpButton, helpPage, null);
        
        // set up the help key access to the dialog for the same target page
        helpBroker.enableHelpKey(dialog.getRootPane(), helpPage, null);

        // add the button to the outside right of the action panel
        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING), getComponentCount() - 1);
        }
        add(helpButton, getComponentCount() - 1);
    }
    
    /**
     * Adds the action specified to the action panel. The button is aligned
     * to the right of the dialog's action panel, after any existing buttons.
     * <p>
     * <b>Note:</b> The client of this method is responsible for configuring
     * the action for its mnemonic, accelerator, etc.
     * 
     * @return  the new button
     */
    public JButton addButton(AbstractAction action)
    {
        JButton newButton = new JButton(action);

        // add the button to the outside right of the action panel
        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING), getComponentCount() - 1);
        }
        add(newButton, getComponentCount() - 1);
        
        return newButton;
    }
}
