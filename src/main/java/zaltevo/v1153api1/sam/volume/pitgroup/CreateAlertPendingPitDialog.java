/*
 * Shows an informational OK dialog whose text carries the per-volume PIT-group limit read from the
 * storage array, with a check box the user can tick to suppress it. The check box's listener
 * copies its state into m_DoNotDisplayAgain. The dialog is made visible from inside the
 * constructor, and callers read the flag through getDoNotDisplayValue afterwards.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class CreateAlertPendingPitDialog extends ParentModalDialogV2
{
    /**
     * Starts false, so the check box starts unchecked; after that, only the item listener changes
     * it.
     */
    private boolean m_DoNotDisplayAgain = false;
    private StorageArrayFacade m_Facade;

    public CreateAlertPendingPitDialog(Window parent, StorageArrayFacade facade)
    {
        super(parent, DialogPanel.ButtonOption.OK, null);
        m_Facade = facade;
        initializeComponents();
        // Runs after initializeComponents has already called setVisible(true).
        this.setSize(this.getPreferredSize());
    }

    //--------------------------------------------------------------
    /**
     * Can be called from outside to query the m_DoNotDisplayAgain variable.
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }

    //--------------------------------------------------------------
    /**
     * Compose the dialog box, and display it.
     *
     */
    private void initializeComponents()
    {
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel("");

        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        JCheckBox doNotDisplayCheckBox = new JCheckBox();
        // The warning text has the array's PIT-groups-per-volume limit formatted into it.
        JLabel confirmText = new JLabel(MessageFormat.format(Resource.getString("SCEDULE_PENDING_WARNING_TEXT"),
            PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));

        confirmText.setOpaque(false);
        doNotDisplayCheckBox.setText(Resource.getString("SNAPSHOT_DO_NOT_DISPLAY_LABEL"));
        doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
        doNotDisplayCheckBox.setMnemonic(Resource.getChar("SNAPSHOT_DO_NOT_DISPLAY_LABEL_MNEMONIC"));
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                            .addComponent(graphicsLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup()
                                .addComponent(confirmText)
                                .addComponent(doNotDisplayCheckBox)));
        layout.setVerticalGroup(layout.createParallelGroup()
                            .addComponent(graphicsLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(confirmText)
                                .addComponent(doNotDisplayCheckBox)));
        // Copies every change of the check box into the flag, so the flag matches the box's last
        // state when the dialog closes.
        doNotDisplayCheckBox.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent event)
                {
                    if(event.getStateChange() == ItemEvent.SELECTED)
                    {
                        m_DoNotDisplayAgain = true;
                    }
                    else
                    {
                        m_DoNotDisplayAgain = false;
                    }
                }
            });
        this.setTitle(Resource.getString("SCEDULE_PENDING_WARNING_TITLE"));
        this.setContentPanel(new ContentPanel(inputPanel));
        // Showing the dialog here means the constructor is what displays it, so anything the
        // dialog displays must be set up before this line.
        this.setVisible(true);
    }
}
