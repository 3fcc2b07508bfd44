package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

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
 * Lets the user assign or unassign hot spares for the storage array automatically.
 *
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{
    // Used to display information about the number of hot spare drives that currently exist on the array.
    // This is just the number of drives.  Each of these drives could be assigned to multiple volume groups.
    // However it does not provide detail about which hot spares apply to which volume groups.
    private JLabel m_HotSpareProtectionText;

    // The storage array that provides the function calls and cached data from the server.
    private StorageArrayFacade m_Facade;

    // The set of all hot spare drives that currently exist in the Storage Array.  This is just the number of
    // hot spares.  Each of these hot spares could possibly apply to more than one volume group.  However, it
    // does not provide specific information as to which hot spare applies to which volume group.
    private ArrayList m_HotSpareDriveInfos = new ArrayList();

    // The top-level window that we reference to display any confimation dialogs for unassigning.
    private Window m_Parent;

    // Objects used when compiling substitution strings.  We store these specifically so that if things
    // change dynamically, we can regenerate the strings without new allocations of dynamic memory.
    private Object[] m_OneFormatArgument = new Object[1];   // Used for strings that have only one argument.
    private Object[] m_TwoFormatArguments = new Object[2];  // Strings that have two arguments.

    // "Assign" and "Unassign" buttons; only one of them is enabled.  If there are already hot spares
    // for the array then "Unassign" is enabled.  Otherwise, "Assign" is enabled.
    // If no hot spares are assigned to the array, then pressing the "Assign" button creates new hot spares.
    // If there are hot spares already assigned to the array, then pressing the "Unassign" button does a
    // de-assignment of the hot spares from the array.
    private JButton m_AssignButton;
    private JButton m_UnassignButton;

    public HotSpareProtectionDialog(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker,
                                    boolean isOnDemand)
    {
        super(1, isOnDemand);
        m_Facade = facade;
        m_Parent = parentWindow;
        ContentPanel contentPanel = new HotSpareContentPanel(this, isOnDemand);
        setContentPanel(contentPanel);
        setCompleteCardName(Resource.getString(Resource.HOT_SPARE_PROTECTION_COMPLETE));
        m_AssignButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
    }

    public HotSpareProtectionDialog(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        this(parentWindow, facade, helpBroker, false);
    }

    /**
     * Provides the confirmation dialog shown before unassigning hot spares;
     * no confirmation is needed when assigning.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        ParentModalDialog confirmationDialog = null;
        if (m_UnassignButton.isEnabled())
        {
            confirmationDialog = new MessageBox(m_Parent,
                                                Resource.getString(Resource.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
                                                Resource.getString(Resource.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
                                                2, 7, 10);
        }
        return confirmationDialog;
    }

    public ContentPanel createCompletePanel()
    {
        ContentPanel completePanel = new ContentPanel(isEmbedded());
        completePanel.setOpaque(false);
        completePanel.setLayout(new BorderLayout());
        
        // To be on the safe side, we will rebuild the list of hot spares just before we display the
        // completion panel.  That way if something has changed since the wizard was created we will
        // get a current display.
        buildHotSpareArray();

        setHelpID("");

        m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
        if (m_AssignButton.isEnabled())
        {
            m_TwoFormatArguments[0] = Resource.getString(Resource.HOT_SPARE_PROTECTION_ENABLED);
        }
        else
        {
            m_TwoFormatArguments[0] = Resource.getString(Resource.HOT_SPARE_PROTECTION_DISABLED);
        }
        
        JLabel label = new JLabel(MessageFormat.format(
             Resource.getString(Resource.HOT_SPARE_PROTECTION_SUMMARY_TEXT),
             m_TwoFormatArguments));
        completePanel.add(label, BorderLayout.NORTH);
        
        return completePanel;
    }

    /**
     * Performs the assign or unassign action for the commit.  If anything
     * goes wrong it throws an exception.
     */
    public void performCommitAction()
        throws Exception
    {
        if (m_AssignButton.isEnabled())
        {
            // The button is currently set to "Assign".  That means no hot spare assignment exist currently.
            m_Facade.autoAssignHotSpares();
        }
        else
        {
            // The button is currently set to "Unassign".  That means there are currently drives assigned to
            // this array as hot spares.  We need to unassign them all leaving no hot spares for the array.
            m_Facade.deassignDrivesAsHotSpares((DriveInfo[])m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()]));
        }
        m_Facade.refresh();
    }
    
    /**
     * Builds the list of hot spares, known as drives that have been assigned as hot spares to this particular
     * storage array.
     */
    private void buildHotSpareArray()
    {
        DriveInfo[] allDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
        m_HotSpareDriveInfos.clear();
        
        for (int i = 0; i < allDrives.length; i++)
        {
            if (allDrives[i].getHotSpare() && !allDrives[i].getInvalidDriveData() &&
                (allDrives[i].getStatus().getValue() == 1))
            {
                // We select only those hot spares that are good drives.
                m_HotSpareDriveInfos.add(allDrives[i]);
            }
        }
    }

    /**
     * If the operation failed with return code 56, rebuild the list of hot spares
     * and redisplay the total count of hot spares for the array.
     */
    public void handleException(Exception exception)
    {
        if (exception instanceof ManagementOperationFailedException)
        {
            if (((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 56)
            {
                buildHotSpareArray();
                m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
                m_HotSpareProtectionText.setText(
                    MessageFormat.format(Resource.getString(Resource.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
                                         m_OneFormatArgument));
                
                // After the string was changed, revalidate the page so the text will be displayed.
                revalidate();
            }
        }
    }

    /**
     * Creates the content panel that immediately leads to the completion panel.
     */
    private static class HotSpareContentPanel extends ContentPanel
    {
        // The hot spare dialog whose private data members this content panel sets up.
        private final HotSpareProtectionDialog hotSpareDialog;
        
        /**
         * Constructs the part of the display, lets the base class handle the rest of it.
         */
        public HotSpareContentPanel(HotSpareProtectionDialog dialog, boolean isOnDemand)
        {
            super(isOnDemand);
            
            hotSpareDialog = dialog;
            
            GridBagConstraints constraints = new GridBagConstraints();
            
            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare");
                        
            // Rebuild the hot spare array.
            dialog.buildHotSpareArray();
            
            // Construct the label to be displayed at the top.
            dialog.m_OneFormatArgument[0] = Integer.toString(dialog.m_HotSpareDriveInfos.size());
            dialog.m_HotSpareProtectionText = new JLabel(
                MessageFormat.format(Resource.getString(Resource.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
                                     dialog.m_OneFormatArgument));
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = 2;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(dialog.m_HotSpareProtectionText, constraints);
            
            // Add in the Assign button at 0,1 and the Unassign button at 1,1.
            dialog.m_AssignButton = new JButton(Resource.getString(Resource.HOT_SPARE_PROTECTION_ASSIGN_BUTTON));
            dialog.m_AssignButton.setMnemonic(Resource.getChar(Resource.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC));
            dialog.m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(dialog.m_AssignButton, constraints);
            
            dialog.m_UnassignButton = new JButton(Resource.getString(Resource.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON));
            dialog.m_UnassignButton.setMnemonic(Resource.getChar(Resource.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC));
            dialog.m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 6, 12, 0);
            add(dialog.m_UnassignButton, constraints);
            
            // Toggle the Assign/Unassign button states.
            boolean hotSpareExists = dialog.m_HotSpareDriveInfos.size() > 0;
            dialog.m_AssignButton.setEnabled(!hotSpareExists);
            dialog.m_UnassignButton.setEnabled(hotSpareExists);
        }
    }
}
