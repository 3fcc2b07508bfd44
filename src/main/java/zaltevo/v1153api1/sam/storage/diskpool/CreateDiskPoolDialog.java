/*
 * Shows the Create Disk Pool dialog once the volume candidates have been loaded in the background.
 * showDialog picks default drive types and builds a candidate-fetch task wrapped in a busy task.
 * It then adds a listener that builds and shows the dialog when the task reaches DONE. Finally it
 * hands the wrapped task to the secure-erase check, which controls whether and when the fetch
 * runs. The dialog hosts a CreateDiskPoolPanel. It keeps the Create button enabled only while the
 * panel's data is valid, and it passes the create request to the panel.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupType;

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

/** This class defines the dialog used to create a disk pool. */
public class CreateDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{
    /**
     * Holds the name, candidates and thresholds. Also serves as the validity source for the Create
     * button.
     */
    private CreateDiskPoolPanel m_CreateDiskPoolPanel;
    private JButton m_CreateButton;
    
    /** The constructor for this class. */
    private CreateDiskPoolDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                                 PhysicalDriveType initialPhysicalDriveType,
                                 DriveMediaType initialDriveMediaType,
                                 List<VolumeCandidateInfo>[][] volumeCandidateLists,
                                 DriveTypesAndName[] driveTypesAndNames)
    {
        // NO_BUTTONS is passed, so the Create, Cancel and Help buttons are added explicitly below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // the Create Disk Pool panel
        m_CreateDiskPoolPanel = new CreateDiskPoolPanel(this, facade, helpBroker,
                                                        initialPhysicalDriveType,
                                                        initialDriveMediaType,
                                                        volumeCandidateLists,
                                                        driveTypesAndNames);
        // The panel calls stateChanged on edits, which re-checks whether Create may be enabled.
        m_CreateDiskPoolPanel.setChangeListener(this);
        setContentPanel(m_CreateDiskPoolPanel);
        setTitle(m_CreateDiskPoolPanel.getContainerTitle());

        // buttons
        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        // Sets the initial state, since stateChanged only reacts to later changes.
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
        m_CreateButton.addActionListener(this);
        addButton(m_CreateButton);
        addCancelButton();
        addHelpButton(helpBroker);
        // Lets the Enter key trigger Create through its action command.
        setDefaultButton(m_CreateButton.getActionCommand());

        // help string
        setHelpString("GUID-9214CDA1-F7AA-4417-B606-BE89545DEAD9");
    }

    /** ActionListener method. */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_CreateButton)
        {
            // The panel confirms and performs the creation with this dialog as the owner window.
            m_CreateDiskPoolPanel.confirmAndCreate(this);
        }
    }

    /** ChangeListener method. */
    public void stateChanged(ChangeEvent event)
    {
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
    }
    
    /** static method used to display the Create Disk Pool dialog and its helper dialog. */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, 
                                  final HelpBroker helpBroker,
                                  final PhysicalDriveType initialPhysicalDriveType,
                                  final DriveMediaType initialDriveMediaType)
    {
        // all drive types available on the storage array
        final DriveTypesAndName [] m_DriveTypesAndNames =
            StorageUtils.getAllDriveTypesAndName(facade);
    	// A null initial type falls back to the first drive type of the array, so the array must
    	// list at least one. The dialog itself still receives the caller's original, possibly
    	// null, values; the fallback only selects which candidates the task fetches.
    	PhysicalDriveType physicalDriveType = initialPhysicalDriveType;
    	if (physicalDriveType == null)
    	{
    		physicalDriveType = m_DriveTypesAndNames[0].getPhysicalDriveType();
    	}
    	
    	DriveMediaType driveMediaType = initialDriveMediaType;
    	if (driveMediaType == null)
    	{
    		driveMediaType = m_DriveTypesAndNames[0].getDriveMediaType();
    	}
    	// Uses the same RAID level and disk pool volume group type that CreateDiskPoolPanel
    	// returns from getRAIDLevel and getVolumeGroupType. This keeps the fetched candidates
    	// consistent with what the panel creates.
    	final BaseCreateStoragePanel.GetVolumeCandidatesTask task = new BaseCreateStoragePanel.GetVolumeCandidatesTask(facade,
                                                                   physicalDriveType, driveMediaType,
                                                                   new RAIDLevel(7),
                                                                   new VolumeGroupType(VolumeGroupType.VG_TYPE_DISK_POOL));
        // Only wraps the task with a busy indicator over the parent; it does not start it.
        final TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, parent);
        
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(final PropertyChangeEvent propertyChangeEvent)
            {
                // On an error event the exception is logged and no dialog is shown.
                if (propertyChangeEvent.getPropertyName() == "error")
                {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) propertyChangeEvent.getNewValue());
                    return;
                }
                
                // Other state changes are ignored; only DONE builds the dialog.
                if (propertyChangeEvent.getPropertyName() == "state" &&
                    propertyChangeEvent.getNewValue() == Task.State.DONE)
                {
                    List<VolumeCandidateInfo>[][] volumeCandidateLists;
                    try
                    {
                        // get() throws if the fetch failed or was interrupted; in that case the
                        // failure is logged and the dialog is skipped.
                        volumeCandidateLists = task.get();
                    }
                    catch (Exception e)
                    {
                        Trace.getComponent(120).printStackTrace(Level.WARNING, e);
                        return;
                    }
                    
                    // display the dialog
                    new CreateDiskPoolDialog(parent, facade, helpBroker,
                                             initialPhysicalDriveType,
                                             initialDriveMediaType,
                                             volumeCandidateLists,
                                             m_DriveTypesAndNames).setVisible(true);
                    return;
                }
            }
        });
        
        // The fetch is not run here. The secure-erase check decides whether the task action runs,
        // so the dialog may never appear.
        BaseCreateStoragePanel.checkSecureEraseAndShowDialog(parent, facade, helpBroker, taskAction);
    }
}
