package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupType;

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
 *  Dialog for manually creating a Disk Pool
 *
 */
public class CreateDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{
    private CreateDiskPoolPanel m_CreateDiskPoolPanel;
    private JButton m_CreateButton;
    
    private CreateDiskPoolDialog( Window parent, 
            StorageArrayFacade facade, 
            HelpBroker helpBroker,
            PhysicalDriveType physicalDriveType, 
            DriveMediaType driveMediaType, 
            List<VolumeCandidateInfo>[][] unsecuredVolumeCandidates, 
            DriveTypesAndName[] secureDriveTypesAndNames)
    { 
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        m_CreateDiskPoolPanel = new CreateDiskPoolPanel(this, facade, helpBroker, physicalDriveType, driveMediaType, unsecuredVolumeCandidates, secureDriveTypesAndNames);        
        m_CreateDiskPoolPanel.setChangeListener(this);
        setContentPanel(m_CreateDiskPoolPanel);
        setTitle(m_CreateDiskPoolPanel.getContainerTitle()); // use the title from the panel

        // enable the create button only while the panel data is valid
        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
        m_CreateButton.addActionListener(this);
        addButton(m_CreateButton);
        addCancelButton();
        addHelpButton(helpBroker);
        setDefaultButton(m_CreateButton.getActionCommand());
        setHelpString("manual_diskpool");
    }

    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == m_CreateButton)
            m_CreateDiskPoolPanel.confirmAndCreate(this);
    }

    public void stateChanged(ChangeEvent e)
    {
        m_CreateButton.setEnabled(m_CreateDiskPoolPanel.isDataValid());
    }

    /**
     * This method shows the Disk Pool creation dialog given the initial capacity of interest
     * The volume candidates are fetched by a background task; the dialog is shown once that task is done.
     * @param parent         Window that should be modeled by the dialog
     * @param facade         Facade indicating the storage array which the disk pool should be created on    
     * @param helpBroker     HelpBroker provided to the parent in order to get to the SAM help content.                                   
     * @param initialPhysicalDriveType   The initially interesting type of physical drives (null is permitted).
     * @param initialDriveMediaType      The initially interesting media type of physical drives (null is permitted).
     */
    public static void showDialog(final Window parent, 
                                  final StorageArrayFacade facade, 
                                  final HelpBroker helpBroker, 
                                  final PhysicalDriveType initialPhysicalDriveType, 
                                  final DriveMediaType initialDriveMediaType)
    { 
        //  this is run to get volume candidates sorted by media and interface type 
        //  but only valid for the interesting physical drive type and drive media type
        final DriveTypesAndName[] secureDriveTypesAndNames = StorageUtils.getAllDriveTypesAndName(facade);
        PhysicalDriveType physicalDriveType = initialPhysicalDriveType;
        if (physicalDriveType == null)
        {
            physicalDriveType = secureDriveTypesAndNames[0].getPhysicalDriveType();
        }
        DriveMediaType driveMediaType = initialDriveMediaType;
        if (driveMediaType == null)
        {
            driveMediaType =  secureDriveTypesAndNames[0].getDriveMediaType();
        }
        
        final BaseCreateStoragePanel.GetVolumeCandidatesTask task = new BaseCreateStoragePanel.GetVolumeCandidatesTask(facade, physicalDriveType, driveMediaType, new RAIDLevel(7), new VolumeGroupType(2));
        final TaskAction backgroundTask = TaskFactory.createBackgroundBusyTask(task, parent);        
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                if (e.getPropertyName() == "error")
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)e.getNewValue());
                else if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE)
                {
                    List[][] unsecuredVolumeCandidates;
                    try
                    {
                        unsecuredVolumeCandidates = (List[][])task.get();
                    }
                    catch (Exception ex)
                    {
                        Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
                        return;
                    }

                    new CreateDiskPoolDialog(parent, facade, helpBroker, initialPhysicalDriveType, initialDriveMediaType, unsecuredVolumeCandidates, secureDriveTypesAndNames).setVisible(true);
                } // if
            } // propertyChange
        });
        BaseCreateStoragePanel.checkSecureEraseAndShowDialog(parent, facade, helpBroker, backgroundTask);
    }
}
