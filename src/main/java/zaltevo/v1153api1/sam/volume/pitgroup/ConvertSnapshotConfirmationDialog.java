/*
 * Shows a confirmation dialog with OK and Cancel buttons, an information icon, a note text and a
 * "do not display again" checkbox. The constructor stores the help broker and facade, then builds
 * the layout, wires the checkbox and makes the dialog visible. An item listener copies each
 * checkbox change into a field. Callers read that field through getDoNotDisplayValue once the
 * dialog has been shown.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * When user tries to convert read only repository to read write repository, this dialog is prompted to confirm
 * confirmation from the user.
 *
 */
public class ConvertSnapshotConfirmationDialog extends ParentModalDialogV2 {

    /**
     * Starts false, so the checkbox starts unchecked. The item listener keeps it equal to the
     * checkbox state, and getDoNotDisplayValue returns it.
     */
    private boolean m_DoNotDisplayAgain = false;

    private HelpBroker m_HelpBroker;

    private StorageArrayFacade m_Facade;

    /**
     * Constructor
     */
    public ConvertSnapshotConfirmationDialog(Window parent, HelpBroker helpBroker, StorageArrayFacade facade) {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);

        // Both fields must be set before initializeComponents runs, because building the help
        // button reads m_HelpBroker.
        m_HelpBroker = helpBroker;
        m_Facade = facade;

        // Builds and shows the dialog, so the title and content panel exist from this call onward.
        initializeComponents();
        setSize(getPreferredSize());
        getContentPanel().setHelpString("GUID-F2E4AB9A-D233-488D-AA06-101D084D86DD");
    }

    /**
     * Returns the value of the do not display checkbox at the time the dialog is closed
     *
     * @return
     *        true<br>
     *        false
     */
    public boolean getDoNotDisplayValue() {
        // Holds the checkbox state from the last toggle, or false if the user never touched it. It
        // says nothing about whether OK or Cancel was pressed.
        return m_DoNotDisplayAgain;
    }

    /**
     * Create and initialize all the components to be displayed on this dialog and additionally add any listener to the
     * components
     */
    private void initializeComponents() {
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel("");
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        JCheckBox doNotDisplayCheckBox = new JCheckBox();
        addHelpButton(m_HelpBroker);
        JLabel confirmText = new JLabel(Resource.getString("SNAPSHOT_CONVERSION_NOTE_TEXT"));
        confirmText.setOpaque(false);
        doNotDisplayCheckBox.setText(Resource.getString("SNAPSHOT_CONVERSION_NOTE_CONFIRM"));
        // Seeds the checkbox from the field so the listener and the box agree from the start.
        doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
        doNotDisplayCheckBox.setMnemonic(Resource.getChar("SNAPSHOT_CONVERSION_NOTE_CONFIRM_MNEMONIC"));

        // Places the icon on the left and stacks the note text above the checkbox in a column
        // beside it. An unrelated-size gap separates the icon from that column.
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);

        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                        .addComponent(graphicsLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup()
                                .addComponent(confirmText)
                                .addComponent(doNotDisplayCheckBox)));

        layout.setVerticalGroup(
                layout.createParallelGroup()
                        .addComponent(graphicsLabel)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(confirmText)
                                .addComponent(doNotDisplayCheckBox)));

        // Maps SELECTED to true and any other state change to false, so the field always tracks
        // the box.
        doNotDisplayCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    m_DoNotDisplayAgain = true;
                }
                else {
                    m_DoNotDisplayAgain = false;
                }
            }
        });
        setTitle(Resource.getString("SNAPSHOT_CONVERSION_NOTE_TITLE"));
        setContentPanel(new ContentPanel(inputPanel));
        // Shows the dialog as the last step, after the title and content panel are set, so it
        // appears fully built.
        setVisible(true);
    }
}
