package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.shared.ProgressiveDisclosure;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupType;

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
 * This class implements the panel containing the GUI components that are needed to 
 * manage a Disk Pool creation attempt.
 */

public class CreateDiskPoolPanel extends BaseCreateStoragePanel
{
    private static final TraceComponent m_TraceComponent = Trace.getComponent(120);

    private String              m_DiskPoolName;
    private NotificationPanel   m_NotificationPanel;
    
    public CreateDiskPoolPanel(Window parent, 
                               StorageArrayFacade facade, 
                               HelpBroker helpBroker, 
                               PhysicalDriveType physicalDriveType, 
                               DriveMediaType driveMediaType, 
                               List<VolumeCandidateInfo>[][] unsecuredVolumeCandidates, 
                               DriveTypesAndName[] secureDriveTypesAndNames)
    {
        super(parent, facade, helpBroker, physicalDriveType, driveMediaType, unsecuredVolumeCandidates, secureDriveTypesAndNames);
    }

    public VolumeGroupInfo getDiskPool()
    {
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
        JLabel candsLabel = new JLabel(Resource.getString("DISK_POOL_CANDIDATES_LABEL"));
        candsLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_CANDIDATES_MNEMONIC"));
        return candsLabel;
    }

    protected RAIDLevel getRAIDLevel()
    {
        return new RAIDLevel(7);
    }

    protected VolumeGroupType getVolumeGroupType()
    {
        return new VolumeGroupType(2);
    }

    protected String generateUniqueName(StorageArrayInfo facadeInfo)
    {
        return DiskPoolUtils.generateUniqueName(facadeInfo);
    }
    
    protected String getNoCandidatesString()
    {
        return Resource.getString("DISK_POOL_NO_CANDIDATES");
    }

    /**
     * Creates a Disk Pool with the candidate selected from the list of candidates.  This is designed to be called by the confirmAndCreate method in the
     * BaseCreateStoragePanel class.  doCreate requires no additional checking of user input with respect to naming and quantity of candidates; this class contains 
     * enough information to create a Disk Pool.
     * @param requestedNamePrefix   This should be a unique string that has been previously established as being adequate (such as from the generateUnique string)
     * @param candidateSelected     The volume candidate that the disk pool should be created on
     */
    protected void doCreate(String requestedNamePrefix, VolumeCandidate candidateSelected)
    {

        Integer alertThreshold = m_NotificationPanel.getWarningThresholdSpinnerValue();
        Integer criticalThreshold = m_NotificationPanel.getCriticalThresholdSpinnerValue();
        final CreateDiskPoolTask task = new CreateDiskPoolTask(m_Facade, candidateSelected, requestedNamePrefix, criticalThreshold, alertThreshold);
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                if (e.getPropertyName() == "error")
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception)e.getNewValue());
                else if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE)
                {
                    if (!task.hasErrorOccurred())
                    {
                        PropertyChangeListener creationListeners[] = getCreationListeners();
                        for (PropertyChangeListener listener : creationListeners)
                            listener.propertyChange(new PropertyChangeEvent(this, "creationComplete", false, true));
                    }
                }
            }
        });
        TaskAction backgroundTask = TaskFactory.createBackgroundBusyTask(task, m_Parent);
        backgroundTask.run();
    }
    
    /**
     * Creates the additional panel: the threshold NotificationPanel inside a progressive disclosure
     */
    protected JPanel createAdditionalPanel()
    {
        m_NotificationPanel = new NotificationPanel(-1, -1, m_Facade, m_HelpBroker);
        m_NotificationPanel.setVisible(false);
        return new ProgressiveDisclosure(Resource.getString("TOGGLE_BUTTON_UNSELECTED"), Resource.getChar("TOGGLE_BUTTON_MNEMONIC"),
                Resource.getString("TOGGLE_BUTTON_SELECTED"), Resource.getChar("TOGGLE_BUTTON_MNEMONIC"), m_NotificationPanel);

    }
    
    /**
     * This is the actual background task that is run to create a disk pool 
     *
     */
    private class CreateDiskPoolTask extends AbstractTask<Void>
    {
        private StorageArrayFacade  mi_Facade;
        private VolumeCandidate     mi_Candidate;
        private String              mi_Name;
        private Integer             mi_CriticalThreshold;
        private Integer             mi_WarningThreshold;
        
        private CreateDiskPoolTask(StorageArrayFacade facade, VolumeCandidate candidate, String name, Integer criticalThreshold, Integer warningThreshold)
        {
            mi_Facade = facade;
            mi_Candidate = candidate;
            mi_Name = name;
            mi_CriticalThreshold = criticalThreshold;
            mi_WarningThreshold = warningThreshold;
        }

        protected Void doTask(boolean reserve1, boolean reserve2) throws Exception
        {
            mi_Facade.createDiskPool(mi_Candidate, mi_Name, null, null, null, mi_CriticalThreshold, mi_WarningThreshold);
            m_DiskPoolName   = mi_Name;
            return null;
        }
    }
}
