package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.shared.ProgressiveDisclosure;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CreateDiskPoolPanel extends BaseCreateStoragePanel
{
    private static final TraceComponent m_TraceComponent =
         Trace.getComponent(120);
    private String m_DiskPoolName;
    private NotificationPanel m_NotificationPanel;

    /** The constructor for this class. */
    public CreateDiskPoolPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                               PhysicalDriveType initialPhysicalDriveType,
                               DriveMediaType initialDriveMediaType,
                               List<VolumeCandidateInfo>[][] volumeCandidateLists,
                               DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, facade, helpBroker, initialPhysicalDriveType, initialDriveMediaType,
              volumeCandidateLists, driveTypesAndNames, true);
    }

    /** Determine if there is an additional error.
        Override the base class hasAdditionalError method.
     *
     *  @return true if there is a notification threshold error. */
    protected boolean hasAdditionalError()
    {
        return m_NotificationPanel.hasThresholdError(SwingUtilities.getWindowAncestor(this));
    }

    /** Specify the entity type.
        Override the base class getEntityTypeCamelCase method. */
    protected String getEntityTypeCamelCase()
    {
        return Resource.getString("DISK_POOL_CAMEL_CASE");
    }

    /** Specify the graphics icon.
     * Override the base class getGraphicsIcon method. */
    protected ImageIcon getGraphicsIcon()
    {
        return Resource.getIcon("ICON_DISK_POOLS_CREATE");
    }

    /** Specify the name field mnemonic.
        Override the base class getNameFieldMnemonic method. */
    protected char getNameFieldMnemonic()
    {
        return Resource.getChar("DISK_POOL_NAME_MNEMONIC");
    }

    /** Specify the candidate table label.
        Override the base class getCandidateTableLabel method. */
    protected JLabel getCandidateTableLabel()
    {
        JLabel candidatesLabel = new JLabel(Resource.getString("DISK_POOL_CANDIDATES_LABEL"));
        candidatesLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_CANDIDATES_MNEMONIC"));
        return candidatesLabel;
    }

    /** Specify the RAID Level.
        Override the base class getRAIDLevel method. */
    protected RAIDLevel getRAIDLevel()
    {
        return new RAIDLevel(7);
    }

    /** Specify the volume group type.
        Override the base class getVolumeGroupType method. */
    protected VolumeGroupType getVolumeGroupType()
    {
        return new VolumeGroupType(VolumeGroupType.VG_TYPE_DISK_POOL);
    }

    /** Specify the algorithm to use for assigning a default disk pool name.
        Override the base class generateUniqueName method. */
    protected String generateUniqueName(StorageArrayInfo storageArrayInfo)
    {
        return DiskPoolUtils.generateUniqueName(storageArrayInfo);
    }

    /** Specify the message for when there are no candidates.
        Override the base class getNoCandidatesString method. */
    protected String getNoCandidatesString()
    {
        return Resource.getString("DISK_POOL_NO_CANDIDATES");
    }

    /** Do the work to create the container.
        Override the base class doCreate method. */
    protected void doCreate(String name, VolumeCandidate candidate)
    {
        final Integer warningThreshold = m_NotificationPanel.getWarningThresholdSpinnerValue();
        final Integer criticalThreshold =
            m_NotificationPanel.getCriticalThresholdSpinnerValue();
        final CreateDiskPoolTask task = new CreateDiskPoolTask(m_Facade, candidate, name,
                                                               criticalThreshold, warningThreshold);
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(final PropertyChangeEvent propertyChangeEvent)
            {
                if (propertyChangeEvent.getPropertyName() == "error")
                {
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception) propertyChangeEvent.getNewValue());
                    return;
                }
                
                if (propertyChangeEvent.getPropertyName() == "state" &&
                    propertyChangeEvent.getNewValue() == Task.State.DONE &&
                    !task.hasErrorOccurred())
                {
                    for (PropertyChangeListener creationListener : getCreationListeners())
                    {
                        creationListener.propertyChange(new PropertyChangeEvent(this, "creationComplete", false, true));
                    }
                }
            }
        });
        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, m_Parent);
        taskAction.run();
    }

    /** Create the additional panel.  The panel varies from container to container.
     *  Override the base class createAdditionalPanel method.
     *  @return The additional panel.*/
    protected JPanel createAdditionalPanel()
    {
        m_NotificationPanel = new NotificationPanel(0, -1,
                                              m_Facade, m_HelpBroker);
        m_NotificationPanel.setVisible(false);

        return new ProgressiveDisclosure(Resource.getString("TOGGLE_BUTTON_UNSELECTED"),
                                         Resource.getChar("TOGGLE_BUTTON_MNEMONIC"),
                                         Resource.getString("TOGGLE_BUTTON_SELECTED"),
                                         Resource.getChar("TOGGLE_BUTTON_MNEMONIC"),
                                         m_NotificationPanel);
    }

    /** Retrieves the Disk Pool that was created. */
    public VolumeGroupInfo getDiskPool()
    {
        return m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_DiskPoolName);
    }

    private class CreateDiskPoolTask extends AbstractTask<Void>
    {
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

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            mi_Facade.createDiskPool(mi_Candidate, mi_Name, null, null, null,
                                     mi_CriticalThreshold, mi_WarningThreshold);
            
            // remember the name so getDiskPool() can look up the new pool
            m_DiskPoolName = mi_Name;

            return null;
        }
    }
}
