/*
 * Supplies the disk-pool pieces of the generic create-storage panel: resource strings, icon,
 * mnemonics, name generation, the fixed RAID level and volume group type values, and an extra
 * notification-threshold section. When creation is requested, doCreate reads the critical and
 * warning thresholds from that section and runs a background task that asks the facade to create
 * the pool. When the facade call succeeds, the task stores the pool name so getDiskPool can look
 * the new pool up. When the task reaches DONE, every registered creation listener gets a
 * creationComplete event.
 */
package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1083api14.sam.storage.DriveTypesAndName;
import zaltevo.v1083api14.shared.ProgressiveDisclosure;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.PhysicalDriveType;
import zaltevo.v1083api14.symbol.RAIDLevel;
import zaltevo.v1083api14.symbol.VolumeCandidate;
import zaltevo.v1083api14.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CreateDiskPoolPanel is the panel for creating Disk Pools with SAM5.
 */
public class CreateDiskPoolPanel extends BaseCreateStoragePanel
{
    private static final TraceComponent m_TraceComponent =
        Trace.getComponent(120);
    
    /**
     * Stays null until a CreateDiskPoolTask finishes its facade call without throwing, so
     * getDiskPool is only meaningful after a successful creation.
     */
    private String m_DiskPoolName;
    /**
     * Set only by createAdditionalPanel; doCreate reads thresholds from it, so that method must
     * have run before any creation.
     */
    private NotificationPanel m_NotificationPanel;
    
    public CreateDiskPoolPanel(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
            PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType,
            List<VolumeCandidateInfo>[][] storageBundles, DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, storageArrayFacade, helpBroker, initialPhysicalDriveType, initialDriveMediaType,
            storageBundles, driveTypesAndNames);
    }
    
    /** 
     * @return the VolumeGroupInfo object for the newly created Disk Pool.  The facade object is consulted for the object.
     */
    public VolumeGroupInfo getDiskPool()
    {
        // Looks the pool up by name on each call instead of caching it, so the result reflects the
        // facade's current array info.
        return m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_DiskPoolName);
    }
    
    protected String getEntityTypeCamelCase()
    {
        return Resource.getString("DISK_POOL_CAMEL_CASE");
    }
    
    protected ImageIcon getGraphicsIcon()
    {
        return Resource.getIcon("ICON_DISK_POOLS_CREATE");
    }

    protected char getNameFieldMnemonic()
    {
        return Resource.getChar("DISK_POOL_NAME_MNEMONIC");
    }

    protected JLabel getCandidateTableLabel()
    {
        JLabel diskPoolCandidateLabel =
            new JLabel(Resource.getString("DISK_POOL_CANDIDATES_LABEL"));
        diskPoolCandidateLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_CANDIDATES_MNEMONIC"));
        return diskPoolCandidateLabel;
    }
    
    /**
     * The same RAIDLevel and VolumeGroupType values are passed to the candidate query in
     * CreateDiskPoolDialog.showDialog, so the candidates offered match what this panel reports.
     */
    protected RAIDLevel getRAIDLevel()
    {
        return new RAIDLevel(7);
    }
    
    protected VolumeGroupType getVolumeGroupType()
    {
        return new VolumeGroupType(2);
    }
    
    protected String generateUniqueName(StorageArrayInfo storageArrayInfo)
    {
        return DiskPoolUtils.generateUniqueName(storageArrayInfo);
    }
    
    protected String getNoCandidatesString()
    {
        return Resource.getString("DISK_POOL_NO_CANDIDATES");
    }
    
    protected void doCreate(String diskPoolName, VolumeCandidate diskPoolCandidate)
    {
        // Get the critical and warning thresholds from the panel
        Integer criticalThreshold = m_NotificationPanel.getCriticalThresholdSpinnerValue();
        // The thresholds are read here, before the task starts, so later edits to the spinners do
        // not affect a creation already in progress.
        Integer warningThreshold = m_NotificationPanel.getWarningThresholdSpinnerValue();

        CreateDiskPoolTask createDiskPoolTask =
            new CreateDiskPoolTask(m_Facade, diskPoolCandidate, diskPoolName, criticalThreshold, warningThreshold);
        createDiskPoolTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent propertyChangeEvent)
                {
                    if(propertyChangeEvent.getPropertyName() == "error")
                    {
                        // Error occurred
                        m_TraceComponent.printStackTrace(Level.WARNING, (Exception)propertyChangeEvent.getNewValue());
                    }
                    else if(propertyChangeEvent.getPropertyName() == "state" && propertyChangeEvent.getNewValue() == Task.State.DONE)
                    {
                        // Task has completed, notify the listeners
                        PropertyChangeListener[] creationListeners = getCreationListeners();
                        // Notification happens on any DONE state, including one reached after an
                        // error event, so listeners should check getDiskPool rather than assume
                        // success.
                        for(PropertyChangeListener changeListener : creationListeners)
                            changeListener.propertyChange(new PropertyChangeEvent(this, "creationComplete", false, true));
                    }
                }
            });
        // Wraps the task in the same background busy action used for candidate retrieval and
        // starts it immediately.
        TaskFactory.createBackgroundBusyTask(createDiskPoolTask, m_Parent).run();
    }
    
    protected JPanel createAdditionalPanel()
    {
        // The notification panel starts hidden and is wrapped in a ProgressiveDisclosure that has
        // separate labels for its unselected and selected toggle states.
        m_NotificationPanel = new NotificationPanel(-1, -1, m_Facade, m_HelpBroker);
        m_NotificationPanel.setVisible(false);
        
        JPanel diskPoolNotificationPanel = new ProgressiveDisclosure(Resource.getString("TOGGLE_BUTTON_UNSELECTED"),
            Resource.getChar("TOGGLE_BUTTON_MNEMONIC"), Resource.getString("TOGGLE_BUTTON_SELECTED"),
            Resource.getChar("TOGGLE_BUTTON_MNEMONIC"), m_NotificationPanel);

        return diskPoolNotificationPanel;
    }
    
    /**
     * CreateDiskPoolTask is the Task that creates the Disk Pool.
     */
    private class CreateDiskPoolTask extends AbstractTask<Void>
    {
        /**
         * Copies of the creation inputs are held in the task so doTask does not depend on the
         * panel's state at run time.
         */
        private StorageArrayFacade mi_Facade;
        private VolumeCandidate mi_Candidate;
        private String mi_Name;
        private Integer mi_CriticalThreshold;
        private Integer mi_WarningThreshold;
        
        private CreateDiskPoolTask(StorageArrayFacade facade, VolumeCandidate candidate, String name, 
            Integer criticalThreshold, Integer warningThreshold)
        {
            mi_Facade = facade;
            mi_Candidate = candidate;
            mi_Name = name;
            mi_CriticalThreshold = criticalThreshold;
            mi_WarningThreshold = warningThreshold;
        }
        
        /**
         * The two flags are ignored; the facade call runs every time the task executes.
         */
        protected Void doTask(boolean threadCompletedNormally, boolean cancelled) throws Exception
        {
            mi_Facade.createDiskPool(mi_Candidate, mi_Name, null, null, null, mi_CriticalThreshold, mi_WarningThreshold);
            // Assigned only after createDiskPool returns, so an exception thrown by the facade
            // leaves the previous name in place.
            m_DiskPoolName = mi_Name;
            return null;
        }
    }
}
