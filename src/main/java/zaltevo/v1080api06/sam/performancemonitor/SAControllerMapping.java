package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The purpose of this class is to manage/collect the PerfData objects
 * of the summary, volume and volume group categories. The controller
 * PerfData objects are collected by the ControllerVolumeMapping objects
 * of the class.
 */
public class SAControllerMapping implements StorageArrayListener
{
    /**
     * This is used to store the running total values for each of the
     * PerfData objects.
     * The key is mo_ref and the value is PerfTotalMetrics.
     */
    private HashMap<ManagementObjectReference, PerfTotalMetrics> m_TotalMetricsMap = new HashMap<ManagementObjectReference, PerfTotalMetrics>();

    /**
     * This is used to store the delta values for each of the
     * PerfData objects of all categories for one data collection cycle.
     * The key is mo_ref and the value is PerfDelta. These
     * values need to be cleared at the begginning of data collection cycle.
     */
    private HashMap<ManagementObjectReference, PerfDelta> m_PerfDeltaMap;

    // Facade of the storage array being monitored
    private StorageArrayFacade m_Facade;

    // This is the list of all the controller volume mappings for
    // this SAControllerMapping instance. The SA has a set of controllers
    // and these controller have volume infos. This list tracks the mapping
    // between entire SA and each controller informatiion and volume infos.
    private ControllerVolumeMapping []          m_controllerVolumeMappings = new ControllerVolumeMapping[0];

    // This is list of all the VolumeGroups associated with the controller
    // mappings
    private HashSet<VolumeGroupInfo>            m_VGSet;

    // ManagementObjectReference for the StorageArray
    private ManagementObjectReference m_SARef;

    // The time when the monitored data was collected
    private long m_LatestCollectionTime;

    // StorageArrayInfo for the StorageArray represented by this Facade/Instance
    private StorageArrayInfo m_SAInfo;

    /**
     * This contains the mapped volumes that have been newly mapped
     * or whose ownership has changed. Each controller is notified
     * of these volumes in the next collection cycle.
     */
    private Hashtable<ManagementObjectReference, VolumeInterface>  m_MappedOrTransferredVolumes;

    /**
     * A list of ManagementObjectReferences of volumes, snapshot volumes
     * and volume groups that no longer exist. These references are
     * removed upon the next collection cycle.
     */
    private Vector<ManagementObjectReference>  m_deletedEntities;

    /**
     * A snapshot of the m_deletedEntities in each collection cycle.
     * This vector is used in collection cycle.
     */
    private Vector<ManagementObjectReference>  m_deletedEntitiesClone;

    //Cloned List of the Mapped volumes that is to be processed during the collection cycle.
    private Vector<VolumeInterface>  m_MappedOrTransferredVolumesList;

    // Prefix the storage array name with Performance Monitor.
    private String              saName;

    /**
     * This indicates that the data collection is being done
     * for the first time.
     */
    private boolean             m_FirstCollection = true;
    //------------------------------------------------------------------------
    /**
     * Creates the mapping for the storage array behind the given facade.
     */
    public SAControllerMapping(StorageArrayFacade f)
    {
        m_Facade = f;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SARef = new ManagementObjectReference(m_Facade.getSaData().getSaId().getWorldWideName());
        saName = Resource.getString("PM_HISTORIC_ARRAY_NAME_PREFIX")+
                f.getStorageArrayInfo().getUserAssignedLabel();
        m_MappedOrTransferredVolumes = new Hashtable<ManagementObjectReference, VolumeInterface>();
        m_MappedOrTransferredVolumesList = new Vector<VolumeInterface>();
        m_deletedEntities = new Vector<ManagementObjectReference>();
        m_deletedEntitiesClone = new Vector<ManagementObjectReference>();
    }

    //------------------------------------------------------------------------
    /**
     * This method is used to update the controller volume mapping and
     * volume mappings.
     */
    public void buildControllerVolumeMapping()
    {
        m_VGSet = new HashSet<VolumeGroupInfo>();

        // Take over the latest transferred and deleted volume lists.
        updateLatestVolumeChanges();

        // Get the controller list.
        ControllerInfo []controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        ControllerVolumeMapping [] temp = new ControllerVolumeMapping[controllers.length];

        // Identity controller that are already in there.
        for( int i=0; i<controllers.length; i++)
        {
            ControllerVolumeMapping controllerVolumeMapping = null;
            ControllerInfo controller = controllers[i];
            for( ControllerVolumeMapping cvm : m_controllerVolumeMappings )
            {
                if( cvm != null &&
                    cvm.getControllerInfo().getReference().equals(
                        controller.getControllerRef()) )
                {
                    temp[i] = cvm;
                }
            }

            if( temp[i] == null )
                temp[i] = new ControllerVolumeMapping(controllers[i], m_Facade);
        }

        ControllerVolumeMapping []newControllerVolumeMappings = temp;

        // Reset the controller volume mappings
        m_controllerVolumeMappings = newControllerVolumeMappings;

        // We need the volume for each controller.
        for( ControllerVolumeMapping cvm : m_controllerVolumeMappings )
        {
            // volume ownership for SA level change.
            cvm.updateOwnedVolumes();

            // New volume added.
            cvm.addOwnershipChangedVolumes(m_MappedOrTransferredVolumesList);
            // Note! we need to record either the repository VG ref
            // or the volume group ref of the volume.
            for( VolumeInterface vi : cvm.getVolumes() )
            {
                // volume type 1 is a snapshot volume
                if( vi.getVolumeType() ==  1 )
                {
                    VolumeInterface repositoryVolInfo =
                        ((SnapshotVolumeInfo)vi).getRepositoryVolumeInfo();
                    m_VGSet.add( repositoryVolInfo.getVolumeGroupInfo() );
                }
                else
                    m_VGSet.add( vi.getVolumeGroupInfo() );
            }
        }

        // Remove the data of the entities that were deleted or transferred.
        // The snapshot m_deletedEntitiesClone is used, since m_deletedEntities
        // is filled by other threads.
        removeDeletedEntities();

    } // buildControllerVolumeMapping()

    //----------------------------------------------------------------
    /**
     * This method attempts to remove the data of the deleted
     * entities from m_TotalMetricsMap and the previous counter maps
     * of the controller mappings.
     */
    private void removeDeletedEntities()
    {
        for(ManagementObjectReference macRef : m_deletedEntitiesClone)
        {
            m_TotalMetricsMap.remove(macRef);
            for( ControllerVolumeMapping cvm : m_controllerVolumeMappings )
            {
                cvm.getPrevVolPerfCounterMap().remove(macRef);
            }
        }
    }

    //------------------------------------------------------------------------
    /**
     * Update the new list of deleted/transferred volumes.
     * This method is called from buildControllerVolumeMapping().
     */
    public void updateLatestVolumeChanges()
    {
        // prepare m_MappedOrTransferredVolumesList for next cycle.
        synchronized (m_MappedOrTransferredVolumes)
        {
            m_MappedOrTransferredVolumesList = new Vector<VolumeInterface>(
                m_MappedOrTransferredVolumes.values());
            m_MappedOrTransferredVolumes.clear();
        } // m_MappedOrTransferredVolumes

        synchronized (m_deletedEntities)
        {
            // Take a snapshot of the deleted entities
            m_deletedEntitiesClone = (Vector<ManagementObjectReference>)m_deletedEntities.clone();
            // clear the m_deletedEntities List
            m_deletedEntities.removeAllElements();
        }
    } // updateLatestVolumeChanges

//------------------------------------------------------------------------
    /**
     * This method is used to collect the PerformanceMonitor data. It
     * collects the data of every controller mapping and then builds the
     * summary, volume and volume group PerfData objects.
     */
    public ArrayList<PerfData> collectPerfData()
    {
        m_LatestCollectionTime  = 0;
        ArrayList<PerfData> perfDataObjects = new ArrayList<PerfData>();

        // Reset the perfDelta map
        m_PerfDeltaMap = new HashMap<ManagementObjectReference, PerfDelta>();

        PerfDelta systemWideDeltas = null;

        // On the first collection, hand all mapped volumes
        // to each of the controllers.
        if( m_FirstCollection )
        {
            m_FirstCollection = false;
            // For the first time call, we  get all the volumes
            // directly from facade.
            ArrayList<VolumeInterface> vis = getAllMappedVolumes(m_Facade);
            for( ControllerVolumeMapping cvm : m_controllerVolumeMappings )
                cvm.setVolumes(vis);
        }

        for( ControllerVolumeMapping controllerVolume : m_controllerVolumeMappings )
        {
            ArrayList<PerfData> subSysPerfDatas =
                controllerVolume.collectPerfData(
                    m_LatestCollectionTime, m_TotalMetricsMap, m_PerfDeltaMap);

            perfDataObjects.addAll(subSysPerfDatas);

            // Use the collection time of the first controller
            if ( m_LatestCollectionTime == 0 )
                m_LatestCollectionTime = controllerVolume.getCollectionTime();

            // Now update the system totals...
            // Get the SA deltas
            PerfDelta cDeltaTotals = m_PerfDeltaMap.get( controllerVolume.getControllerRef() );
            if (cDeltaTotals != null)
            {
                systemWideDeltas  = PerfDelta.getPerfDeltaObject(m_SARef, m_PerfDeltaMap);
                systemWideDeltas.updateValues(cDeltaTotals);
            }

        } // For each controller

        // Without controller deltas, running totals cannot be
        // calculated.
        if( systemWideDeltas != null )
        {
            PerfTotalMetrics systemWideTotalMetrics = PerfTotalMetrics.
                    getPerfTotalMetricsObject(m_SARef, m_TotalMetricsMap);
            systemWideTotalMetrics.updateTotalMetrics(systemWideDeltas);

            // category 3: storage array summary
            PerfData data = new PerfData(m_SARef, m_LatestCollectionTime, saName,
                (byte) 3, systemWideTotalMetrics, systemWideDeltas);

            // Add the perfData to the PerfData collection
            perfDataObjects.add(data);
        }

        for(VolumeInterface vi : m_MappedOrTransferredVolumesList)
        {
            String name = null;
            ManagementObjectReference macRef = vi.getReference();
            PerfDelta volumeDeltaTotals = null;
            // volume type 0 is a standard volume, 1 a snapshot volume
            if( vi.getVolumeType() ==  0 )
            {
                VolumeInfo volInfo = (VolumeInfo)vi;
                name = volInfo.getUserAssignedLabel();
            }
            else if( vi.getVolumeType() ==  1 )
            {
                SnapshotVolumeInfo svi = (SnapshotVolumeInfo)vi;
                name = svi.getUserAssignedLabel();
            }
            volumeDeltaTotals = m_PerfDeltaMap.get( macRef );
            if ( volumeDeltaTotals != null )
            {
                PerfTotalMetrics volumeTotalMetrics = PerfTotalMetrics.getPerfTotalMetricsObject(macRef, m_TotalMetricsMap);
                volumeTotalMetrics.updateTotalMetrics( volumeDeltaTotals );
                //Create the PerfData for Volume (category 0)
                PerfData data = new PerfData(macRef, m_LatestCollectionTime, name,
                        (byte) 0, volumeTotalMetrics, volumeDeltaTotals);
                // Add the perfData to the PerfData collection.
                perfDataObjects.add(data);
            }
        }

        // Now, add all of the PerfData objects for the volume group
        for(VolumeGroupInfo vgInfo : m_VGSet )
        {
            ManagementObjectReference macRef = vgInfo.getReference();
            PerfDelta volumeGroupInfo = m_PerfDeltaMap.get( macRef );
            if ( volumeGroupInfo != null )
            {
                PerfTotalMetrics volumeGroupTotalMetrics = PerfTotalMetrics.getPerfTotalMetricsObject(macRef, m_TotalMetricsMap);
                volumeGroupTotalMetrics.updateTotalMetrics( volumeGroupInfo );
                //Create the PerfData for VolumeGroup (category 1)
                PerfData data = new PerfData(macRef, m_LatestCollectionTime, vgInfo.getUserAssignedLabel(),
                            (byte) 1, volumeGroupTotalMetrics, volumeGroupInfo);

                perfDataObjects.add(data);
            }
        }
        return perfDataObjects;
    }

    //---------------------------------------------------------------
    /**
     * Sets the value of m_TotalMetricsMap.
     */
    public void setTotalMetricsMap( HashMap<ManagementObjectReference, PerfTotalMetrics> totalMetricsMap )
    {
        m_TotalMetricsMap = totalMetricsMap;
    }

    //---------------------------------------------------------------
    /**
     * Gets the value of m_TotalMetricsMap.
     */
    public HashMap<ManagementObjectReference, PerfTotalMetrics> getTotalMetricsMap()
    {
        return m_TotalMetricsMap;
    }


    //------------------------------------------------------------------------
    /**
     * Notify the new change to the data.
     *
     * When the storage array info has changed, records the volumes that
     * were newly mapped or changed owner and the entities that were deleted.
     */
    @Override
    public void notify(StorageArrayEvent event)
    {
        // event type 0: storage array changed
        if ( event.getEventType() == 0 )
        {
            StorageArrayInfo newSAInfo = m_Facade.getStorageArrayInfo();

            if( newSAInfo == m_SAInfo )
                return;

            updateNewOrOwnershipChangedVolumes( newSAInfo, m_SAInfo );

            updateDeletedEntitiesList( newSAInfo, m_SAInfo );

            m_SAInfo = newSAInfo;
        }
    }

    //------------------------------------------------------------------
    /**
     * Update the newly created volumes.
     * Note that this method is called by the notify() method since,
     * it is dependent on the existence of StorageArrayEvent object.
     */
    private void updateNewOrOwnershipChangedVolumes( StorageArrayInfo newSAInfo,
                                                     StorageArrayInfo oldSAInfo )
    {
        // check for the ownership changed volumes
        LunMappingInfo [] newLunMappingInfos = newSAInfo.getLunMappingInfos();
        for( LunMappingInfo newLunMappingInfo : newLunMappingInfos )
        {
            LunMappingInfo oldLunMappingInfo =
                    oldSAInfo.getLunMappingInfoFor(newLunMappingInfo.getLunMappingRef());
            // New lun mapping is found.
            if( oldLunMappingInfo == null )
            {
                // Need to consider snapshot volume add.
                if( newLunMappingInfo.getVolumeType().getType() ==  0 )
                {
                    VolumeInfo volInfo = newLunMappingInfo.getVolumeInfo();
                    // volumes with role 7 are skipped
                    if (! (volInfo.hasVolumeRole(7)) )
                        m_MappedOrTransferredVolumes.put( volInfo.getReference(), volInfo );
                }
                else if( newLunMappingInfo.getVolumeType().getType() ==  1 )
                {
                    SnapshotVolumeInfo svi = newLunMappingInfo.getSnapshotVolumeInfo();
                    m_MappedOrTransferredVolumes.put( svi.getReference(), svi );
                }
            }
            else // LunMappingInfo exist.
            {
                // Need to consider snapshot volume owner change.
                if( newLunMappingInfo.getVolumeType().getType() ==  0 )
                {
                    VolumeInfo newVolInfo = newLunMappingInfo.getVolumeInfo();
                    VolumeInfo oldVolInfo = oldLunMappingInfo.getVolumeInfo();
                    if( !newVolInfo.getCurrentManagerInfo().equals(
                            oldVolInfo.getCurrentManagerInfo()) )
                        m_MappedOrTransferredVolumes.put( newVolInfo.getReference(), newVolInfo );
                }
                else if( newLunMappingInfo.getVolumeType().getType() ==  1 )
                {
                    SnapshotVolumeInfo newSvi = newLunMappingInfo.getSnapshotVolumeInfo();
                    SnapshotVolumeInfo oldSvi = oldLunMappingInfo.getSnapshotVolumeInfo();
                    if( !newSvi.getCurrentManagerInfo().equals(
                            oldSvi.getCurrentManagerInfo()) )
                        m_MappedOrTransferredVolumes.put( newSvi.getReference(), newSvi );
                }
            }
        }
    }
    //------------------------------------------------------------------
    /**
     * Update the deleted entities list which is keep tricking of all
     * the volumes, snapshot volumes and volume groups that are deleted.
     * Note that this method is called by the notify() method since,
     * it is dependent on the existence of StorageArrayEvent object.
     */
    private void updateDeletedEntitiesList( StorageArrayInfo newSAInfo,
                                            StorageArrayInfo oldSAInfo )
    {
        VolumeInfo [] oldVolInfos = oldSAInfo.getVolumeInfos();

        HashMap newVolumeRefMap = newSAInfo.getVolumeReferenceHashMap();
        for( VolumeInfo oldVolInfo : oldVolInfos )
        {
            ManagementObjectReference oldVolumeRef = oldVolInfo.getReference();
            VolumeInfo volInfo = (VolumeInfo)newVolumeRefMap.get(oldVolumeRef);
            if( volInfo == null )
                m_deletedEntities.add(oldVolumeRef);
        }

        SnapshotVolumeInfo [] oldSvis = oldSAInfo.getSnapshotVolumeInfos();
        SnapshotVolumeInfo [] newSvis = newSAInfo.getSnapshotVolumeInfos();
        for( SnapshotVolumeInfo oldSvi : oldSvis )
        {

            boolean found = false;
            ManagementObjectReference oldSVRef = oldSvi.getReference();
            for( SnapshotVolumeInfo newSvi : newSvis )
            {
                 if( oldSVRef.equals(newSvi.getReference()) )
                 {
                     found = true;
                     break;
                 }
             }

            if( !found )
                m_deletedEntities.add(oldSVRef);
        }

        VolumeGroupInfo [] oldVGInfos = oldSAInfo.getVolumeGroupInfos();
        VolumeGroupInfo [] newVGInfos = newSAInfo.getVolumeGroupInfos();
        for( VolumeGroupInfo oldVgi : oldVGInfos )
        {
            boolean found = false;
            ManagementObjectReference oldVGRef = oldVgi.getReference();
            for( VolumeGroupInfo newVgi : newVGInfos )
            {
                if( oldVGRef.equals(newVgi.getReference()) )
                {
                    found = true;
                    break;
                }
            }

            if( !found )
                m_deletedEntities.add(oldVGRef);
        }
    }

    //------------------------------------------------------------------
    /**
     * This method returns all the mapped host volumes.
     */
    public static ArrayList<VolumeInterface> getAllMappedVolumes(StorageArrayFacade sa)
    {
        VolumeInterface vi = null;
        LunMappingInfo lmi = null;

        LunMappingInfo [] lunMappingInfos = sa.getStorageArrayInfo().getLunMappingInfos();
        ArrayList<VolumeInterface> volumes = new ArrayList<VolumeInterface>();

        for (int i = 0;i < lunMappingInfos.length;i++)
        {
            lmi = lunMappingInfos[i];

            int volType = lmi.getVolumeType().getType();
            // volume type 0 is a standard volume, 1 a snapshot volume
            if(  volType ==  0 )
            {
                VolumeInfo volInfo = lmi.getVolumeInfo();
                // volumes with role 7 are skipped
                if (! (volInfo.hasVolumeRole(7)) )
                    volumes.add(volInfo);
            }
            else if( volType ==  1 )
                volumes.add( (SnapshotVolumeInfo)lmi.getSnapshotVolumeInfo());
        }
        return volumes;
    }
}
