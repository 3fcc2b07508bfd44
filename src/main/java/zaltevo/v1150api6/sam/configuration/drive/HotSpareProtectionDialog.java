/*
 * Lets the user switch hot spare protection on or off for a storage array, as one wizard step
 * followed by a summary panel. The content panel built in the constructor collects the current hot
 * spare drives into a shared list and shows their count. It enables exactly one of two buttons:
 * Assign when the list is empty, Unassign otherwise. That enabled state then stands for the chosen
 * action and is read by the confirmation, summary and commit methods. Commit either auto-assigns
 * hot spares or deassigns the collected drives, then refreshes the facade.
 */
package zaltevo.v1150api6.sam.configuration.drive;

import zaltevo.v1150api6.sam.jal.DriveInfo;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.shared.MessageBox;
import zaltevo.v1150api6.shared.ParentModalDialog;
import zaltevo.v1150api6.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1150api6.shared.wizard.ContentPanel;
import zaltevo.v1150api6.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Class HotSpareProtectionDialog
 * This class creates a hot spare protection dialog.
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel {

    private JLabel  m_HotSpareProtectionText;
    private StorageArrayFacade m_Facade;
    /**
     * Hot spares found by the latest buildHotSpareArray call; it feeds every count shown and is
     * the drive list passed to deassign.
     */
    private ArrayList m_HotSpareDriveInfos = new ArrayList(); 
    private Window m_Parent;
    /**
     * Reusable MessageFormat argument arrays: one slot for the description count, two for the
     * summary (state text, count).
     */
    private Object[] m_OneFormatArgument = new Object[1];
    private Object[] m_TwoFormatArguments = new Object[2];
    private JButton m_AssignButton;
    private JButton m_UnassignButton;

    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade,
              HelpBroker helpBroker)
    {
        // Defaults to dialog mode rather than embedded-panel mode.
        this(parent, facade, helpBroker, false);
    }

    /**
     * Creates a new hot spare protection dialog.
     *
     * @param parent window for this dialog
     */
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, 
                HelpBroker helpBroker, boolean asPanel)
    {
        super(1, asPanel);
        // Must be set before the content panel is built, because HotSpareContentPanel's
        // constructor calls buildHotSpareArray, which reads m_Facade.
        m_Facade = facade;
        m_Parent = parent;
        setContentPanel(new HotSpareContentPanel(asPanel));
        setCompleteCardName(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_COMPLETE));
        // The buttons are created by the content panel's constructor, so listeners can only be
        // attached after the content panel is set.
        m_AssignButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
    }
    
    /**
    * We want to show a confirmation dialog only when auto unassign button is pressed.
    */
    protected ParentModalDialog createConfirmationDialog() 
    {
        // Unassign is enabled exactly when hot spares existed at build time, so only the path
        // whose commit deassigns drives gets a confirmation box.
        if (m_UnassignButton.isEnabled()) {
            return new MessageBox(m_Parent, Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
                    Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
                    2,
                    7,
                    10);
        } else {
            return null;
        }
    }

    /**
    * Complete panel overridden to provide summary for the panel
    * @return summary panel drive set
    */
    public ContentPanel createCompletePanel() {
        ContentPanel completeContentPanel = new ContentPanel(isEmbedded());
        completeContentPanel.setOpaque(false);
        completeContentPanel.setLayout(new BorderLayout());
        // The list is rebuilt here, so the count reflects what the facade reports when the
        // complete panel is created.
        buildHotSpareArray();
        //TODO: need a help id
        setHelpID("");
        m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
        // Assign enabled means no hot spares were present, so the chosen action was enabling
        // protection.
        if (m_AssignButton.isEnabled()) {
            m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ENABLED);
        } else {
            m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DISABLED);
        }
        JLabel summaryLabel = new JLabel(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_SUMMARY_TEXT),
                                                        m_TwoFormatArguments));
        completeContentPanel.add(summaryLabel, BorderLayout.NORTH);
        return completeContentPanel;
    }

    public void performCommitAction() throws Exception {
        if (m_AssignButton.isEnabled()) {
            m_Facade.autoAssignHotSpares();
        } else {
            // Deassigns whatever the list held after its last rebuild, including hot spares from
            // the removed-drive list.
            m_Facade.deassignDrivesAsHotSpares(
                (DriveInfo[]) m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()]));
        }
        // Runs after either branch so the facade's state reflects the change; it is skipped if the
        // call above throws.
        m_Facade.refresh();
    }

    private void buildHotSpareArray() {
        DriveInfo [] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo[] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
        
        // Clearing first keeps repeated calls from adding the same drive twice.
        m_HotSpareDriveInfos.clear();
        // A present drive counts only if it is a hot spare, has valid drive data and has status 1.
        for (int i = 0; i < driveInfos.length; i++) {
            // status value 1 is the optimal drive state
            if (driveInfos[i].getHotSpare() && !driveInfos[i].getInvalidDriveData() && 
                                    driveInfos[i].getStatus().getValue() == 1) {
                m_HotSpareDriveInfos.add(driveInfos[i]);
            }
        }
        // Removed drives count on the hot-spare flag alone, with no validity or status check.
        // Example: one optimal spare, one spare in another status, one non-spare, plus one removed
        // spare gives a list size of 2.
        for (int i = 0; i < removedDriveInfos.length; i++) {
            if (removedDriveInfos[i].getHotSpare()) {
                m_HotSpareDriveInfos.add(removedDriveInfos[i]);
            }
        }
    }

    public void handleException(Exception exception) {
        if (exception instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
            // Only this return code is handled: the list and the description count are refreshed;
            // any other exception is left alone here.
            if (mofException.getJALReturnCode().getValue() == 56) { 
                buildHotSpareArray();
                m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
                m_HotSpareProtectionText.setText(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
                                                        m_OneFormatArgument));
                revalidate();
            }
        }
    }

    /**
     * Built once from the outer constructor; it fills the outer fields m_HotSpareProtectionText,
     * m_AssignButton and m_UnassignButton.
     */
    private class HotSpareContentPanel extends ContentPanel {

        public HotSpareContentPanel(boolean asPanel) {
            super(asPanel);
            // One constraints object is reused for all three components, so every field is reset
            // before each add.
            GridBagConstraints constraints = new GridBagConstraints();

            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare");

            buildHotSpareArray();
            m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());

            // hot spare intro text
            m_HotSpareProtectionText = new JLabel(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
                                                            m_OneFormatArgument));
            // The description spans both button columns in row 0 and stretches horizontally.
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = 2;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(m_HotSpareProtectionText, constraints);

            // auto-assign button
            m_AssignButton = new JButton(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON));
            m_AssignButton.setMnemonic(Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC));
            // Both buttons carry the same OK action command; which action runs is decided later
            // from the enabled state, not from the command.
            m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(m_AssignButton, constraints);

            // Unassign button
            m_UnassignButton = new JButton(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON));
            m_UnassignButton.setMnemonic(Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC));
            m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);
            // Beside Assign in column 1, with a 6-pixel left gap.
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 6, 12, 0);
            add(m_UnassignButton, constraints);
            // Exactly one button is enabled. Example: a list of 0 enables Assign only; a list of 2
            // enables Unassign only.
            boolean isHotSpareEnabled = (m_HotSpareDriveInfos.size() > 0);
            m_AssignButton.setEnabled(!isHotSpareEnabled);
            m_UnassignButton.setEnabled(isHotSpareEnabled);
        }
    }
}
