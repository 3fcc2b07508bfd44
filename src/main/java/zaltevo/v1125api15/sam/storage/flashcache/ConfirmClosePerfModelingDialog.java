/*
 * Builds and shows a yes/no confirmation dialog about closing a run, holding an information icon,
 * a message and a "do not display" checkbox. The constructor builds and shows the window, then
 * sizes it. A listener copies each checkbox change into a field, which callers read through
 * getDoNotDisplayValue.
 */
package zaltevo.v1125api15.sam.storage.flashcache;

import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class ConfirmClosePerfModelingDialog extends ParentModalDialogV2
{
    /**
     * Starts false and changes only through the checkbox listener, so it holds the box's most
     * recent state.
     */
    private boolean m_DoNotDisplayAgain = false;

    public ConfirmClosePerfModelingDialog(Window parent, StorageArrayFacade facade)
    {
        // Asks the base dialog for Yes and No buttons; the third argument is passed as null.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        initializeComponents();
        // Runs after initializeComponents has set the content, so the preferred size reflects the
        // finished layout.
        setSize(getPreferredSize());
    }

    /**
     * Returns false unless the user left the checkbox ticked.
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }

    private void initializeComponents()
    {
        // Create a panel to show the labels and checkbox
        JPanel inputPanel = new JPanel();

        // Create the icon image
        JLabel graphicsLabel = new JLabel("");
        // Takes the information icon from the current look and feel.
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        final JCheckBox doNotDisplayCheckBox = new JCheckBox();
        JLabel confirmText = new JLabel(Resource.getString("CONFIRM_CLOSE_RUN_TEXT"));

        confirmText.setOpaque(false);

        // Create the check box
        doNotDisplayCheckBox.setText(Resource.getString("DO_NOT_DISPLAY_LABEL"));
        // Copies the field's initial value, false, so the box starts unticked.
        doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
        doNotDisplayCheckBox.setMnemonic(Resource.getChar("DO_NOT_DISPLAY_LABEL_MNEMONIC"));

        // Layout the graphics and text
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Places the icon, then a wider unrelated gap, then a column holding the message and
        // checkbox.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(graphicsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                layout.createParallelGroup().addComponent(confirmText).addComponent(doNotDisplayCheckBox)));
        // Sets the icon beside the message and checkbox, which are stacked top to bottom.
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(graphicsLabel).addGroup(
                layout.createSequentialGroup().addComponent(confirmText).addComponent(doNotDisplayCheckBox)));

        // The checkbox listener
        doNotDisplayCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                // Only SELECTED sets true; a DESELECTED event sets false.
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DoNotDisplayAgain = true;
                }
                else
                {
                    m_DoNotDisplayAgain = false;
                }
            }
        });

        // Setup the dialog window
        setTitle(Resource.getString("CONFIRM_CLOSE_TITLE"));

        // Add the input panel to the content panel
        setContentPanel(new ContentPanel(inputPanel));
        // Shown last, after the title and content are in place.
        setVisible(true);

    }// End initializeComponents

}// End class ConfirmClosePerfModelingDialog
