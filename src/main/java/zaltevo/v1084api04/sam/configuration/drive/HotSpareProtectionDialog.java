/*
 * Builds a one-step Swing dialog that either turns on hot spare protection by having the storage
 * array facade auto-assign hot spares, or turns it off by deassigning every hot spare found. The
 * inner content panel, created by the constructor, scans the facade's drive lists into a shared
 * list and enables exactly one of two buttons: Assign when the list is empty, Unassign otherwise.
 * That enabled state then selects the mode everywhere else: whether a confirmation box is built,
 * which facade call the commit makes, and whether the complete card reports protection as enabled
 * or disabled. A successful commit ends with a facade refresh.
 */
package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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
    
    private JLabel                      m_HotSpareProtectionText;
    private StorageArrayFacade          m_Facade;
    /**
     * Holds the DriveInfo objects counted as hot spares and is refilled by buildHotSpareArray; the
     * deassign commit passes exactly this list, so it reflects the most recent rebuild.
     */
    private ArrayList                   m_HotSpareDriveInfos              = new ArrayList();
    private Window                      m_Parent;
    /**
     * Reused MessageFormat argument buffers: one slot for the description's hot spare count, and
     * two for the summary's state text and count.
     */
    private Object[]                    m_OneFormatArgument               = new Object[1];
    private Object[]                    m_TwoFormatArguments              = new Object[2];
    private JButton                     m_AssignButton;
    private JButton                     m_UnassignButton;
    
    /**
     * Constructor. 
     * 
     * @param storageArrayFacade The JAL facade.
     * @param helpBroker The <code>HelpBroker</code>. Can be <code>null</code>.
     */
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
        this(parent, storageArrayFacade, helpBroker, false);
    }
    
    /**
     * Constructor. 
     * 
     * @param storageArrayFacade The JAL facade.
     * @param helpBroker The <code>HelpBroker</code>. Can be <code>null</code>.
     */
    public HotSpareProtectionDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded) {
        super(1, isEmbedded);
        m_Facade = storageArrayFacade;
        m_Parent = parent;
        // The content panel must be built before the listeners are added, because its constructor
        // is what creates both buttons; swapping these steps would dereference null button fields.
        ContentPanel contentPanel = new HotSpareContentPanel(isEmbedded);
        setContentPanel(contentPanel);
        setCompleteCardName(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_COMPLETE));
        // Both buttons carry the same OK action command, so this dialog's action handling treats
        // either click alike; the mode is told apart later only by which button is enabled.
        m_AssignButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
    }

    /**
     * Creates the confirmation dialog, if appropriate.
     */    
    protected ParentModalDialog createConfirmationDialog() {
        // Unassign is enabled only when hot spares were found, so a confirmation box is built only
        // before removing them; null is returned in assign mode.
        if (m_UnassignButton.isEnabled()) {
            return new MessageBox(m_Parent,
                                  Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
                                  Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
                                  2,
                                  7,
                                  10);
        } else {
            return null;
        }
    }
    
    /**
     * Creates the panel displayed when the Complete button is pressed.
     */
    public ContentPanel createCompletePanel() {
        // Create the complete card
        ContentPanel completeCard = new ContentPanel(isEmbedded());
        completeCard.setOpaque(false);
        completeCard.setLayout(new BorderLayout());

        // Build the drive array
        buildHotSpareArray();
        
        // Set the text for labels
        setHelpID("");
        // The count comes from the list rebuilt just above from the facade's current drive data;
        // slot 1 holds the count and slot 0 the state text.
        m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
        // An enabled Assign button means the dialog ran in assign mode, so the summary reports
        // protection as enabled; otherwise it reports it as disabled.
        if (m_AssignButton.isEnabled()) {
            m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ENABLED);
        } else {
            m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DISABLED);                
        }
    
        // Build the complete card
        completeCard.add(new JLabel(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_SUMMARY_TEXT), m_TwoFormatArguments)), BorderLayout.NORTH);

        return completeCard;
    }
    
    /**
     * Do whatever is needed to perform the complete action
     */
    public void performCommitAction() throws Exception {
        // Assign is enabled only when no hot spares were found, so the facade picks spares itself;
        // otherwise every drive in the shared list, including removed drives flagged as hot
        // spares, is passed for deassignment.
        if (m_AssignButton.isEnabled()) {
            m_Facade.autoAssignHotSpares();
        } else {
            m_Facade.deassignDrivesAsHotSpares((DriveInfo [])m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()]));
        }
    
        // Reached only if the assign or deassign call returned without throwing; a failure
        // propagates to the caller and the refresh is skipped.
        m_Facade.refresh();
    }
    
    /**
     * Build the list of hot spare drives: valid hot spares with status 1,
     * plus any removed drives set up as hot spares.
     */
    private void buildHotSpareArray() {
        // Both arrays are read fresh from the facade on each call. Example: drives A (hot spare,
        // valid data, status 1), B (hot spare, invalid data) and C (not a hot spare), plus one
        // removed drive flagged as hot spare, yield a list of two: A and the removed drive.
        DriveInfo[] driveArray = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo[] removedDriveInfoArray = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
        
        // Clear the old hot spare list
        m_HotSpareDriveInfos.clear();
    
        // Run through the array looking for hot spares with valid drive data
        // and status value 1, and add them to the hot spare list.
        for (int i = 0; i < driveArray.length; i++) {
            // All three conditions must hold; a hot spare with invalid drive data or a status
            // value other than 1 is left out.
            if (driveArray[i].getHotSpare() && 
                !driveArray[i].getInvalidDriveData() &&
                (driveArray[i].getStatus().getValue() == 1)) {
                m_HotSpareDriveInfos.add(driveArray[i]);
            }
        }
    
        // Check to see if any removed drives setup as hot spares.
        for (int i = 0; i < removedDriveInfoArray.length; i++) {
            // Removed drives are added on the hot spare flag alone, with no data or status check.
            if (removedDriveInfoArray[i].getHotSpare()) {
                m_HotSpareDriveInfos.add(removedDriveInfoArray[i]);
            }
        }
    }

    /**
     * Handle exceptions.
     * 
     * @param ex The exception.
     */
    public void handleException(Exception ex) {
        // Only ManagementOperationFailedException is examined; any other exception passes through
        // this method with no effect.
        if (ex instanceof ManagementOperationFailedException) {
            
            // Get the error code
            int JALReturnCode = ((ManagementOperationFailedException)ex).getJALReturnCode().getValue();
        
            // Only return code 56 has a handler; every other code falls to the empty default.
            switch (JALReturnCode) {
                
                // Return code 56: refresh the description with the current hot spare count
                case 56:
                    // Rescans the drives and rewrites the description label so its count matches
                    // the array; revalidate lays the panel out again for the changed text. The
                    // buttons' enabled state is left as it was.
                    buildHotSpareArray();
                    m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
                    m_HotSpareProtectionText.setText(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument));
                    revalidate();
                    break;
                
                default:            
                    break;
            }
        }
    }


    /**
     * Hot Spare Protection selection panel
     */

    private class HotSpareContentPanel extends ContentPanel {
        
        public HotSpareContentPanel(boolean isEmbedded) {
            super(isEmbedded);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            
            // Setup the layout manager and the panel
            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare");
    
            // Build the hot spare array
            buildHotSpareArray();
            // The hot spares are counted during construction, before the buttons exist; this count
            // feeds the description label and, further down, the choice of which button to enable.
            m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
            m_HotSpareProtectionText = new JLabel(MessageFormat.format(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument));
            
            // Build the description text
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0000;
            // The description spans both button columns on row 0, stretches to fill its cell, and
            // leaves 12 pixels of space below it.
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(0, 0, 12, 0);
            add(m_HotSpareProtectionText, gridBagConstraints);
            
            // Build the assign button
            m_AssignButton = new JButton(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON));
            m_AssignButton.setMnemonic(Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC));
            m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);
            // The assign button sits in column 0 of row 1 at its preferred size, since fill is
            // NONE and weightx is 0.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1; 
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = new Insets(0, 0, 12, 0);
            add(m_AssignButton, gridBagConstraints);
    
            // Build the unassign button
            m_UnassignButton = new JButton(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON));
            m_UnassignButton.setMnemonic(Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC));
            m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            // Six pixels on the left separate the unassign button in column 1 from the assign
            // button in column 0.
            gridBagConstraints.insets = new Insets(0, 6, 12, 0);
            add(m_UnassignButton, gridBagConstraints);
            
            // Exactly one button ends up enabled: with 0 hot spares only Assign is, and with 1 or
            // more only Unassign is. This choice is made once here and later drives the commit,
            // the confirmation and the summary.
            boolean disableAssign = (m_HotSpareDriveInfos.size() > 0);
            m_AssignButton.setEnabled(!disableAssign);
            m_UnassignButton.setEnabled(disableAssign);
        }
    }

}
