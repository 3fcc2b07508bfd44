/*
 * Shows a confirmation dialog with Yes and No buttons, an information icon, a message and a "do
 * not display again" check box. The constructor builds the panel through initializeComponents and
 * then sizes the dialog. An item listener on the check box copies each selection change into
 * m_DoNotDisplayAgain, which callers read back through getDoNotDisplayValue.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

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
    // variables
    private boolean m_DoNotDisplayAgain = false;

    // Constructor(s)
    /**
     * Create ConfirmClosePerfModelingDialog object
     * 
     * @param parent the parent window
     * @param storageArrayFacade StorageArrayFacade
     */
    public ConfirmClosePerfModelingDialog(Window parent, StorageArrayFacade storageArrayFacade)
    {
        // The base dialog gets only the Yes/No button set here; the content panel and title are
        // added later by initializeComponents.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);

        initializeComponents();
        // Sizing comes after initializeComponents has installed the content panel, because the
        // preferred size depends on that content.
        setSize(getPreferredSize());
    }


    // methods
    /**
     * Gets the value for the checkbox choice.
     * @return boolean
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }

    /**
     * Initialize the components
     */
    private void initializeComponents()
    {
        JPanel panel = new JPanel();
        JLabel informationIcon = new JLabel("");
        // The icon comes from the look-and-feel defaults under the standard option-pane key, so it
        // matches the platform's information icon.
        informationIcon.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        JCheckBox checkBox = new JCheckBox();
        JLabel informationTextLabel = new JLabel(Resource.getString("CONFIRM_CLOSE_RUN_TEXT"));
        informationTextLabel.setOpaque(false);
        checkBox.setText(Resource.getString("DO_NOT_DISPLAY_LABEL"));
        // Seeds the check box from the field so the box and the stored value agree before any
        // event fires.
        checkBox.setSelected(m_DoNotDisplayAgain);
        checkBox.setMnemonic(Resource.getChar("DO_NOT_DISPLAY_LABEL_MNEMONIC"));

        // Layout
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Horizontally the icon comes first, then an unrelated-size gap, then a column where the
        // message and the check box share a left edge.
        layout.setHorizontalGroup
            (layout.createSequentialGroup()
             .addComponent(informationIcon)
             .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                          .addComponent(informationTextLabel)
                          .addComponent(checkBox)));
        // Vertically the icon sits beside a stack of the message above the check box.
        layout.setVerticalGroup
            (layout.createParallelGroup()
             .addComponent(informationIcon)
             .addGroup(layout.createSequentialGroup()
                       .addComponent(informationTextLabel)
                       .addComponent(checkBox)));

        checkBox.addItemListener(new ItemListener()
        {
            /**
             * Invoked when an item has been selected or deselected.
             * The code written for this method performs the operations
             * that need to occur when an item is selected (or deselected).
             */
            public void itemStateChanged(ItemEvent itemEvent)
            {
                // SELECTED maps to true and any other state change to false, so the field always
                // tracks the box after each toggle.
                if (itemEvent.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DoNotDisplayAgain = true;
                }
                else
                {
                    m_DoNotDisplayAgain = false;
                }
            }
        });

        // Set-up the parent stuff
        setTitle(Resource.getString("CONFIRM_CLOSE_TITLE"));
        setContentPanel(new ContentPanel(panel));
        // Showing the dialog is the last step, so the title and content are already in place when
        // it appears.
        setVisible(true);
    }
}
