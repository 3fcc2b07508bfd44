package zaltevo.v0914api00.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class is used as the default panel that appears at the bottom of a modal dialog.  It contains a
 * glue component on either side of the buttons.  A horizontal strut is inserted between consecutive buttons.
 */
public class DialogActionPanel extends JPanel
{
    public static final int BUTTON_SPACING = 10;


    /**
     * Class Constructor - Constructs a DialogActionPanel object.
     */
    public DialogActionPanel()
    {
        //Use a horizontal box layout
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        //Use a glue component on either side for centering.
        add(Box.createHorizontalGlue());
        add(Box.createHorizontalGlue());
    }

    /**
     * Adds a help button to the ParentModalDialog.  The button is added to the left of the glue and the appropriate listeners are added to
     * the button and the dialog so that help can be accessed from the button and/or any components of the dialog or dialog's panel.
     */
    public void addHelpButton(ParentModalDialog dialog, HelpBroker helpBroker, String buttonLabel, String helpID)
    {
        AbstractButton helpButton = new JButton();
        helpButton.setText(buttonLabel);

        //Now, create the help listeners and associate with corresponding swing components.
        helpBroker.enableHelpOnButton(helpButton, helpID, null);
        helpBroker.enableHelpKey(dialog.getRootPane(), helpID, null);

        //Add the button to the actions panel.  Add a horizontal strut if the panel contains more than 2 components
        //(excluding the glue for centering).
        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING),getComponentCount()-1);
        }

        add(helpButton, getComponentCount()-1);
    }

    /**
     * Adds a button to the ParentModalDialog.  The button is added to the center of the glue.
     */
    public JButton addButton(AbstractAction buttonAction)
    {
        JButton button = new JButton(buttonAction);

        if (getComponentCount() > 2)
        {
            add(Box.createHorizontalStrut(BUTTON_SPACING),getComponentCount()-1);
        }

        add(button, getComponentCount()-1);

        return button;
    }

}
