/*
 * Shows a one-step dialog that either auto-assigns hot spare drives or unassigns every current
 * one, depending on whether any qualifying hot spares exist. The inner content panel builds the
 * hot spare list through the facade, shows its count and enables exactly one of the two buttons.
 * That enabled state later chooses the confirmation box, the commit call and the summary wording.
 * After a commit the facade is refreshed, and the complete panel rebuilds the list to report the
 * new count.
 */
package zaltevo.v1125api15.sam.configuration.drive;

import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.shared.MessageBox;
import zaltevo.v1125api15.shared.ParentModalDialog;
import zaltevo.v1125api15.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;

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

public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel {
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    /**
     * Hot spares found by the latest buildHotSpareArray call; the content panel, the commit, the
     * summary and the exception handling all read it.
     */
    private ArrayList m_HotSpareDriveInfos = new ArrayList();
    /**
     * Reused MessageFormat arguments: the one-slot array holds the hot spare count for the
     * description, and the two-slot array holds the enabled or disabled wording plus the count for
     * the summary.
     */
    private Object[] m_OneFormatArgument = new Object[1];
    private Object[] m_TwoFormatArguments = new Object[2];
    private JLabel m_HotSpareProtectionText;
    private JButton m_AssignButton, m_UnassignButton;
    
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker hb) {
        this(parent, facade, hb, false);
    }
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker hb, boolean inEmbeddedUnit) {
        super(1, inEmbeddedUnit);
        m_Facade = facade;
        m_Parent = parent;
        
        // Must come after m_Facade is set, because the content panel builds the hot spare list
        // through it, and before the listener calls below, because the panel constructor is what
        // creates both buttons.
        setContentPanel(new HotSpareContentPanel(inEmbeddedUnit));
        setCompleteCardName(Resource.getString(Resource.HOT_SPARE_PROTECTION_COMPLETE));
        
        // Both buttons carry the OK action command, so either one moves the dialog forward; which
        // action runs is decided later from their enabled state.
        m_AssignButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
    }
    protected ParentModalDialog createConfirmationDialog() { 
        // Only unassigning asks for confirmation; when the assign button is the enabled one, no
        // box is built and null is returned.
        if(m_UnassignButton.isEnabled()) {
            return new MessageBox(
                m_Parent,
                Resource.getString(Resource.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
                Resource.getString(Resource.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
                2,
                7,
                10);
        } else {
            return null;
        }
    }
    public ContentPanel createCompletePanel() {
        ContentPanel completeContentPanel = new ContentPanel(isEmbedded());
        completeContentPanel.setOpaque(false);
        completeContentPanel.setLayout(new BorderLayout());
        // Rebuilt here, rather than reusing the list from construction, so the count reflects the
        // facade's state when this panel is created.
        buildHotSpareArray();
        setHelpID("");
        m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
        
        // An enabled assign button means the dialog started with no hot spares and assigned them,
        // so protection is reported as enabled; otherwise hot spares were removed and the disabled
        // wording is used with the rebuilt count.
        if(m_AssignButton.isEnabled()) {
            m_TwoFormatArguments[0] = Resource.getString(Resource.HOT_SPARE_PROTECTION_ENABLED);
        } else {
            m_TwoFormatArguments[0] = Resource.getString(Resource.HOT_SPARE_PROTECTION_DISABLED);
        }
        
        // Create UI
        JLabel summaryLabel = new JLabel(MessageFormat.format(
            Resource.getString(Resource.HOT_SPARE_PROTECTION_SUMMARY_TEXT),
            m_TwoFormatArguments));
        completeContentPanel.add(summaryLabel, BorderLayout.NORTH);
        return completeContentPanel;
    }
    public void performCommitAction() throws Exception {
        // Assigning lets the facade choose the drives itself; unassigning passes exactly the
        // drives collected in m_HotSpareDriveInfos, including removed ones.
        if(m_AssignButton.isEnabled()) {
            m_Facade.autoAssignHotSpares();
        } else {
            m_Facade.deassignDrivesAsHotSpares((DriveInfo[])m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()]));
        }
        
        // Runs after either branch, but is skipped if the assign or unassign call throws.
        m_Facade.refresh();
    }
    private void buildHotSpareArray() {
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo[] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
        
        // Cleared first so that repeated calls replace the list instead of appending duplicates.
        m_HotSpareDriveInfos.clear();
        for(int i =0; i < driveInfos.length; i++) {
            // Present drives count only when they are flagged as hot spares, have no invalid drive
            // data and have status value 1; removed drives below count on the hot spare flag
            // alone. Example: two present hot spares with status values 1 and 2, plus one removed
            // hot spare, give a list of 2.
            if(driveInfos[i].getHotSpare() && !driveInfos[i].getInvalidDriveData() && (driveInfos[i].getStatus().getValue() == 1))
                m_HotSpareDriveInfos.add(driveInfos[i]);
        }
     
        for(int i =0; i < removedDriveInfos.length; i++) {
            if(removedDriveInfos[i].getHotSpare())
                m_HotSpareDriveInfos.add(removedDriveInfos[i]);
        }
    }
    public void handleException(Exception exception) {
         // Is this a JAL exception?
        if (exception instanceof ManagementOperationFailedException) {
         // Hot spare error handling
            ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
            // Only JAL return code 56 is handled: the list and the description are rebuilt from
            // the facade. Other codes and other exception types do nothing here, and the enabled
            // states of the buttons are left unchanged.
            if (mofException.getJALReturnCode().getValue() == 56) {
               // Update the hot spare list and the description text
               buildHotSpareArray();
               m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
               m_HotSpareProtectionText.setText(MessageFormat.format(Resource.getString(Resource.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument));
               // Revalidate so the layout adapts to the new length of the label's text.
               revalidate();
            }
         } 
      }
    /**
     * Builds the single content page; its constructor also fills the outer dialog's hot spare list
     * and creates the label and buttons that the outer methods read.
     */
    private class HotSpareContentPanel extends ContentPanel {
        public HotSpareContentPanel(boolean inEmbeddedUnit) {
            super(inEmbeddedUnit);
            GridBagConstraints constraints = new GridBagConstraints();

            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare");
            
            // Create UI
            buildHotSpareArray();
            m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
            // Hot spare disclaimer
            m_HotSpareProtectionText = new JLabel(MessageFormat.format(Resource.getString(Resource.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument));
            
            // Row 0: the description spans both columns and stretches, with 12 px of space below
            // it.
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = 2;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(0, 0, 12, 0);            
            add(m_HotSpareProtectionText, constraints);
            
            
            // Assign button
            m_AssignButton = new JButton(Resource.getString(Resource.HOT_SPARE_PROTECTION_ASSIGN_BUTTON));
            m_AssignButton.setMnemonic(Resource.getChar(Resource.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC));
            m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);
            
            // Row 1, column 0: the assign button, left-aligned at its natural size.
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 0, 12, 0);            
            add(m_AssignButton, constraints);

            // Unassign button
            m_UnassignButton = new JButton(Resource.getString(Resource.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON));
            m_UnassignButton.setMnemonic(Resource.getChar(Resource.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC));
            m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);
            
            // Row 1, column 1: the unassign button; its 6 px left inset separates it from the
            // assign button.
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.weightx = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 6, 12, 0);            
            add(m_UnassignButton, constraints);
            
            // Exactly one button ends up enabled: unassign when any qualifying hot spare exists,
            // assign when the list is empty. createConfirmationDialog, createCompletePanel and
            // performCommitAction read this state as the mode switch.
            boolean isHotSpareEnabled = m_HotSpareDriveInfos.size() > 0;
            
            // Buttons
            m_AssignButton.setEnabled(!isHotSpareEnabled);
            m_UnassignButton.setEnabled(isHotSpareEnabled);
            
        }
    }
}
