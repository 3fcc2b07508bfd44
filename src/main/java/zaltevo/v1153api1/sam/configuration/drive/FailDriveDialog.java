package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This dialog allows the user to fail a single drive.  This class will fail the drive
 * if the drive is unassigned.  If the drive is assigned, this class will attempt to
 * copy the data on the drive to a hot spare.  If no compatible hot spares are available,
 * the drive will not be failed.
 */
public class FailDriveDialog extends ParentModalDialogV2
{
    private final StorageArrayFacade m_Facade;
    private final DriveInfo m_Drive;
    private JCheckBox m_CopyCheckbox;
    
    
    /**
     * Constructs an instance of the FailDriveDialog class.
     * 
     * @param owner the parent window for this dialog.
     * @param di the drive to be failed.
     * @param facade the underlying StorageArrayFacade object.
     */
    public FailDriveDialog (Window owner, DriveInfo di, StorageArrayFacade facade)
    {
        super(owner, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        m_Facade = facade;
        m_Drive = di;
        
        setTitle(Resource.getString("FAIL_DRIVE_TITLE"));
        
        initializeComponents();
    }
    
    /**
     * Perform the backend processing and close the dialog box on the Start button.
     * 
     * @return true to indicate everything was fine and the dialog can be closed.
     */
    @Override
    public  boolean confirm()
    {
        boolean copyThenFail = m_CopyCheckbox.isSelected();
        
        // if copy then fail has been selected, perform a few checks before attempting
        // this method
        if (copyThenFail)
        {
            // we do not allow copy then fail to operate on non-redundant (RAID 0) drives
            if (m_Drive.getVolumeGroupInfo() != null && m_Drive.getVolumeGroupInfo().getRaidLevel().getValue() == 0) 
            {
                displayError(Resource.getString("FAIL_DRIVE_ERROR_NON_REDUNDANT_DRIVE_TITLE"),
                             Resource.getString("FAIL_DRIVE_ERROR_NON_REDUNDANT_DRIVE_TEXT"));
                return true;
            }
            
            // we also do not allow the user to select a drive for fail/copy that is already in use
            // for a spare assignment
            if (m_Drive.getHotSpare() && m_Drive.getSparedForDriveInfo() != null)
            {
                displayError(Resource.getString("FAIL_DRIVE_ERROR_IN_USE_HOT_SPARE_TITLE"),
                             Resource.getString("FAIL_DRIVE_ERROR_IN_USE_HOT_SPARE_TEXT"));
                return true;
            }
        }
        
        // if all checks pass, we now fail/copy the drive
        Task task = new FailDriveTask(copyThenFail);
        TaskFactory.createBackgroundBusyTask(task, getOwner()).run();
        
        return true;
    }
    
    /**
     * Initialize the GUI by adding buttons, panels, and components to the GUI objects.
     */
    private void initializeComponents()
    {
        JButton okButton = addOKButton();
        addCancelButton();
        
        JLabel warningIcon = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        JLabel introLabel = new JLabel(m_Drive.getAvailable() ? Resource.getString("FAIL_DRIVE_UNASSIGNED_INTRO_LABEL") : 
                                                                Resource.getString("FAIL_DRIVE_ASSIGNED_INTRO_LABEL"));
        JPanel copyCheckboxPanel = buildCopyCheckboxPanel();
        copyCheckboxPanel.setVisible(isCopyThenFailAvailable(m_Drive));
        
        m_CopyCheckbox.setSelected(copyCheckboxPanel.isVisible());
        
        JLabel confirmationLabel = new JLabel(Resource.getString("FAIL_DRIVE_CONFIRMATION_LABEL"));
        final YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(okButton);
    
        // layout time
        
        ContentPanel panel = new ContentPanel()
        {
            @Override
            public boolean isDataValid()
            {
                return confirmationPanel.isDataValid();
            }
        };
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        // set up the horizontal group
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(warningIcon)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(introLabel)
                        .addComponent(copyCheckboxPanel)
                        .addComponent(confirmationLabel)))
                .addComponent(confirmationPanel));
        
        // set up the vertical group
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addComponent(warningIcon)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(introLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(copyCheckboxPanel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(confirmationLabel)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(confirmationPanel));
        
        panel.setFocusedComponent(confirmationPanel.getDefaultFocusComponent());
        
        setContentPanel(panel);
    }
    
    /**
     * Construct and return a panel with the copy/then/fail checkbox.
     * 
     * @return the new panel which is ready for layout within another container.
     */
    private JPanel buildCopyCheckboxPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
       
        m_CopyCheckbox = new JCheckBox(Resource.getString("FAIL_DRIVE_CHECKBOX_TEXT"));
        m_CopyCheckbox.setMnemonic(Resource.getChar("FAIL_DRIVE_CHECKBOX_MNEMONIC"));
        
        QuickHelpLabel checkboxQuickHelp = new QuickHelpLabel(Resource.getString("FAIL_DRIVE_CHECKBOX_QUICK_HELP_TEXT"));
        
        // layout time
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(m_CopyCheckbox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(checkboxQuickHelp));
        
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(m_CopyCheckbox)
                .addComponent(checkboxQuickHelp));
        
        return panel;
    }
    
    /**
     * Display an informational window to the user.  Implementation wise, this method places the window on
     * the event queue so that it displays after the wait cursor is returned to normal.
     * 
     * @param title the window title.
     * @param message the error message.
     */
    private void displayError(final String title, final String message)
    {
        // we might be in a background task calling this, so let's place this dialog on the event queue
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                SamUtilities.displayError(getOwner(), title, message, null);
            }
        });
    }
    
    private boolean isCopyThenFailAvailable (DriveInfo drive)
    {
        VolumeGroupInfo[] volumeGroups = m_Facade.getStorageArrayInfo().getVolumeGroupsForDrives(new DriveInfo[] {drive});
        
        return volumeGroups.length > 0;
    }
    
    /**
     * Represents the task responsible for failing or copy/then/failing the selected drive.
     */
    private class FailDriveTask extends AbstractTask<Void>
    {
        private final boolean mi_CopyThenFail;
        
        FailDriveTask (boolean copyThenFail)
        {
            mi_CopyThenFail = copyThenFail;
        }
        
        @Override
        protected Void doTask(boolean canCancel,
                              boolean stopOnFirstError) throws Exception
        {
            if (mi_CopyThenFail)
            {
                try
                {
                    m_Facade.copyThenFail(m_Drive);
                }
                catch (ManagementOperationFailedException e)
                {
                    processCopyThenFailException(e);
                }
            }
            else
            {
                m_Facade.setDriveToFailed(m_Drive);
            }
            
            return null;
        }
        
        private void processCopyThenFailException (ManagementOperationFailedException exception) throws ManagementOperationFailedException
        {
            switch (exception.getJALReturnCode().getValue())
            {
            // return codes reported to the user as the drive being busy
            case 403:
            case 412:
            case 413:
            case 784:
            case 832:
            case 835:
                displayError(Resource.getString("FAIL_DRIVE_ERROR_DRIVE_BUSY_TITLE"),
                             Resource.getString("FAIL_DRIVE_ERROR_DRIVE_BUSY_TEXT"));
                break;
            case 416:
                displayError(Resource.getString("FAIL_DRIVE_ERROR_NON_OPTIMAL_VOLUMES_TITLE"),
                             Resource.getString("FAIL_DRIVE_ERROR_NON_OPTIMAL_VOLUMES_TEXT"));
                break;
            case 811:
                if (((m_Drive.getVolumeGroupInfo()) != null) && (m_Drive.getVolumeGroupInfo().getRaidLevel().getValue() == 7))
                {
                    // if this case happens, preservation capacity is full and the user needs to know
                    displayError(Resource.getString("FAIL_DRIVE_ERROR_PRESERVATION_CAPACITY_FULL_TITLE"),
                                 Resource.getString("FAIL_DRIVE_ERROR_PRESERVATION_CAPACITY_FULL_TEXT"));
                    break;
                }
                
                throw exception;
            case 834: // no standby hot spare available
                displayError(Resource.getString("FAIL_DRIVE_ERROR_STANDBY_HOT_SPARE_UNAVAILABLE_TITLE"),
                             Resource.getString("FAIL_DRIVE_ERROR_STANDBY_HOT_SPARE_UNAVAILABLE_TEXT"));
                break;
            default:
                throw exception;
            }
        }
    }
}
