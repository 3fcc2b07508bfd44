package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1083api14.sam.storage.DriveTypesAndName;
import zaltevo.v1083api14.sam.storage.StorageUtils;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskAction;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.PhysicalDriveType;
import zaltevo.v1083api14.symbol.RAIDLevel;
import zaltevo.v1083api14.symbol.VolumeGroupType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * CreateDiskPoolDialog is the modal dialog for creating Disk Pools with SAM5.
 */
public class CreateDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{
    private CreateDiskPoolPanel m_CreateDiskPoolPanel;
    private JButton m_CreateButton;
    
   /**
    * Instantiate the CreateDiskPoolDialog.  
    * @param parent parent window
    * @param storageArrayFacade the jal object for this array.
    * @param helpBroker the help browser for creating UI 
    * @param initialPhysicalDriveType initial physical drive type
    * @param initialDriveMediaType initial drive media type
    * @param storageBundles array of lists of volume candidate lists
    * @param driveTypesAndNames list of PhysicalDriveType, DriveMediaType and Converted names to present 
    */
    private CreateDiskPoolDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
            PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType,
            List<VolumeCandidateInfo>[][] storageBundles, DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // Create main panel
        m_CreateDiskPoolPanel = new CreateDiskPoolPanel(this, storageArrayFacade, helpBroker, initialPhysicalDriveType,
                initialDriveMediaType, storageBundles, driveTypesAndNames);
        m_CreateDiskPoolPanel.setChangeListener(this);
        setContentPanel(m_CreateDiskPoolPanel);
        
        // Set title
        setTitle(m_CreateDiskPoolPanel.getContainerTitle());
        
        // Add create button
        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
        m_CreateButton.addActionListener(this);
        addButton(m_CreateButton);
        
        // Add cancel and help buttons
        addCancelButton();
        addHelpButton(helpBroker);
        setDefaultButton(m_CreateButton.getActionCommand());
        setHelpString("manual_diskpool");
    }
    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */ 
    public void actionPerformed(ActionEvent actionEvent)
    {
        if(actionEvent.getSource() == m_CreateButton)
        {
            // Create button
            m_CreateDiskPoolPanel.confirmAndCreate(this);
        }            
    }

    /**
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */ 
    public void stateChanged(ChangeEvent changeEvent)
    {
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
    }
    
    /** 
     * Display the create Disk Pool wizard dialog.
     * @param parent parent window
     * @param storageArrayFacade the jal object for this array.
    * @param helpBroker the help browser for creating UI 
     * @param initialPhysicalDriveType initial physical drive type
     * @param initialDriveMediaType initial drive media type
     */
    public static void showDialog(final Window parent, final StorageArrayFacade storageArrayFacade, 
            final HelpBroker helpBroker, final PhysicalDriveType initialPhysicalDriveType, 
            final DriveMediaType initialDriveMediaType)
    {
        // Get drive types list
        final DriveTypesAndName[] driveTypesAndNames =
            StorageUtils.getAllDriveTypesAndName(storageArrayFacade);
            
        // Get initial selection drive type
        final PhysicalDriveType physicalDriveType =
            (initialPhysicalDriveType != null ? initialPhysicalDriveType : driveTypesAndNames[0].getPhysicalDriveType());
        final DriveMediaType driveMediaType =
            (initialDriveMediaType != null ? initialDriveMediaType : driveTypesAndNames[0].getDriveMediaType());
        
        // Get candidates
        final BaseCreateStoragePanel.GetVolumeCandidatesTask getCandidatesTask =
            new BaseCreateStoragePanel.GetVolumeCandidatesTask(storageArrayFacade, physicalDriveType, driveMediaType,
                new RAIDLevel(7), new VolumeGroupType(2));
        final TaskAction taskAction = TaskFactory.createBackgroundBusyTask(getCandidatesTask, parent);
        
        // Add listener to task to get bundles of candidates before showing dialog
        getCandidatesTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent propertyChangeEvent)
                {
                    if(propertyChangeEvent.getPropertyName() == "error")
                    {
                        // Error occurred
                        Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)propertyChangeEvent.getNewValue());
                    }
                    else if(propertyChangeEvent.getPropertyName() == "state" && propertyChangeEvent.getNewValue() == Task.State.DONE)
                    {
                        // Task has completed
                        List<VolumeCandidateInfo>[][] storageBundles;
                        try
                        {
                            storageBundles = getCandidatesTask.get();
                        }
                        catch (Exception exception)
                        {
                            // Error on task executor
                            Trace.getComponent(120).printStackTrace(Level.WARNING, exception);
                            return;
                        }

                        // Display the dialog
                        CreateDiskPoolDialog dialog = new CreateDiskPoolDialog(parent, storageArrayFacade, helpBroker,
                            initialPhysicalDriveType, initialDriveMediaType, storageBundles, driveTypesAndNames);
                        dialog.setVisible(true);
                    }
                }
            });
        
        // Check for secure erase and execute task action
        BaseCreateStoragePanel.checkSecureEraseAndShowDialog(parent, storageArrayFacade, helpBroker, taskAction);
    }
}
