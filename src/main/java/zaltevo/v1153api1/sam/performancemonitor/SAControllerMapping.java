package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.CounterGroup;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

public class SAControllerMapping implements StorageArrayListener{

    // The following data structure keeps track of all the relationships between
    // controllers and various volume types
    private ControllerVolumeMapping m_controllerVolumeMappings[] = new ControllerVolumeMapping[0];
   

    /**
     * List of entities which were deleted since the mapping was last rebuilt
     */
    private final Vector<ManagementObjectReference> m_deletedEntities;

    /**
     * Storage Array facade
     */
    private final StorageArrayFacade m_Facade;

    /**
     * The time of the last STATISTICS BUNDLE collection.
     */
    private long m_LatestCollectionTime;

    /**
     * Delegate for notifying performance data collector to clear persistent
     * data
     */
    private final PerfDataNotifier m_PerfDataNotifier;

    /**
     * The time of the previous STATISTICS BUNDLE collection.
     */
    private long m_PreviousObservationTime;

    /**
     * Hold the time base for all the statistics.
     */
    private long m_ArrayBaseTime;
    
    /**
     * Hold the storage array information
     */
    private StorageArrayInfo m_SAInfo;
    
    /**
     * The storage array entity reference
     */
    private final ManagementObjectReference m_SARef;
    
    /**
     * Map for storing TOTAL MetricsMap for the whole SA
     */
    private Map<ManagementObjectReference, PerfTotalMetrics> m_TotalMetricsMap;
    
    /**
     * Set of all mapped volumes
     */
    private Set<VolumeInterface> m_VolumeInterfaces;

    
    /**
     * Creates the controller mapping for a storage array
     * 
     * @param facade
     *            SA Facade
     * @param perfDataNotifier
     *            perfDataNotifier Delegate for notifying performance collector
     * 
     */
    public SAControllerMapping(StorageArrayFacade facade, PerfDataNotifier perfDataNotifier) {
        m_Facade = facade;
        m_SAInfo = facade.getStorageArrayInfo();
        m_PerfDataNotifier = perfDataNotifier;
        m_TotalMetricsMap = new HashMap<ManagementObjectReference, PerfTotalMetrics>();
        m_SARef = new ManagementObjectReference(m_Facade.getSaData().getSaId().getWorldWideName());
        m_deletedEntities = new Vector<ManagementObjectReference>();
        m_deletedEntitiesClone = new Vector<ManagementObjectReference>();

    }

    /**
     * Build the controller volume mapping table
     */
    public void buildControllerVolumeMapping() {
        updateDeletedEntries();
        m_VolumeInterfaces = PerfMonUtils.getAllMappedVolumes(m_Facade);
        // get SA info
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        ControllerVolumeMapping[] controllerMappings = new ControllerVolumeMapping[controllerInfos.length];

        // create associations for all the existing controllers
        for (int i = 0; i < controllerInfos.length; i++) {
            ControllerInfo controllerInfo = null;

            // obtain the info of currently used controller
            controllerInfo = controllerInfos[i];

            for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {
                if (controllerVolumeMapping!= null) {
                    if (controllerVolumeMapping.getControllerInfo().getReference().equals(
                            controllerInfo.getControllerRef())) {
                        // Controller is already being tracked, so reuse it
                        controllerMappings[i] = controllerVolumeMapping;
                    }

                }
            }

            if (controllerMappings[i] == null) {
                // Create new association
                controllerMappings[i] = new ControllerVolumeMapping(controllerInfos[i], m_Facade,
                        m_PerfDataNotifier);

            }
        }

        m_controllerVolumeMappings = controllerMappings;

        removeDeletedEntities();
        for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {
            // Update the volume lists for all the controllers
            controllerVolumeMapping.setVolumes(m_VolumeInterfaces);
        }

    }

    /**
     * Collects performance data from the controllers
     * 
     * @param type
     *            Data Collection Type
     * @return Performance Data of all the controllers
     */
    public Map<ManagementObjectReference, PerfData> collectPerfData(DataCollectionType type) {
        Map<ManagementObjectReference, PerfData> perfDataMap = new HashMap<ManagementObjectReference, PerfData>();
        HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap = new HashMap<ManagementObjectReference, PerfDelta>();
        if (type == DataCollectionType.ALL || type == DataCollectionType.VOLUME) {
            try {

                VolumeInterface[] volInterfaceArray = new VolumeInterface[m_VolumeInterfaces.size()];
                m_VolumeInterfaces.toArray(volInterfaceArray);
                m_PreviousObservationTime = m_LatestCollectionTime;
                m_LatestCollectionTime = System.currentTimeMillis();

                // Collect statistics bundles for all mapped volumes
                CumulativeStatisticsBundle[] volumeStatisticsBundle = m_Facade
                        .getVolumeStatisticsBundle(volInterfaceArray);
                handleFirmwareReset(volumeStatisticsBundle);
                PerfObjectFactory storageArrayFactory = PerformanceFactory
                        .getPerformanceObjectFactory(MonitoredEntity.STORAGEARRAY);

                for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {

                    PerfData controllerPerfData = controllerVolumeMapping.computePerfData(
                            m_LatestCollectionTime, m_TotalMetricsMap, perfDeltaMap,
                            volumeStatisticsBundle);

                    ManagementObjectReference controllerRef = controllerVolumeMapping
                            .getControllerRef();

                    // Populate the performancedata map
                    perfDataMap.put(controllerRef, controllerPerfData);

                    PerfDelta ctrlPerfDelta = perfDeltaMap.get(controllerRef);
                    if (ctrlPerfDelta != null) {
                        // update SA*delta aggregating over all controllers
                        PerfDelta saPerfDelta = storageArrayFactory.getPerfDeltaObject(m_SARef,
                                perfDeltaMap);
                        saPerfDelta.addDeltaValues(ctrlPerfDelta);
    
                        // update SA total metrics aggregating over all controllers
                        PerfTotalMetrics saTotalMetrics = storageArrayFactory.getPerfTotalMetrics(
                            m_SARef, m_TotalMetricsMap);
                        saTotalMetrics.updateTotalMetrics(ctrlPerfDelta);
                    }
                }

            } catch (ManagementOperationFailedException managementOperationFailedException) {
                TraceComponent traceComponent = Trace.getComponent(116);
                if (traceComponent.isTracing(Level.SEVERE)) {
                    traceComponent.println(Level.SEVERE,
                            "Got an exception in getVolumeStatisticsBundle");
                    traceComponent.println(Level.SEVERE, "JAL return code is "
                            + managementOperationFailedException.getJALReturnCode().getValue());
                }

            }

        }

        if (type != DataCollectionType.VOLUME) {
            computeDrivePerfData(perfDeltaMap);
        }

        computePerfData(perfDataMap, perfDeltaMap);

        return perfDataMap;
    }

    /**
     * This callback will allow us to fill up our ownership table with volume info from
     * StorageArrayInfo
     * 
     * @param event
     *            Storage array event
     */
    public void notify(StorageArrayEvent event) {
        if (event.getEventType() == 0) {

            // Check if we are still using the latest copy of SA Info
            StorageArrayInfo newSAInfo = m_Facade.getStorageArrayInfo();

            // Checks to see if the new SA Info is the same as the
            // current SA Info.
            if (newSAInfo == m_SAInfo) {
                return;
            }

           
            checkOwnerShipChanges(newSAInfo, m_SAInfo);
            updateDeletedEntitiesList(newSAInfo, m_SAInfo);
            m_SAInfo = newSAInfo;
        }


    }

    /**
     * Check if ownership for any of the volumes changed
     * 
     * @param newSAInfo
     *            New Storage Array information object
     * @param oldSAInfo
     *            Old Storage Array information object
     */
    private void checkOwnerShipChanges(StorageArrayInfo newSAInfo, StorageArrayInfo oldSAInfo) {
        LunMappingInfo[] newLunMappingInfos = newSAInfo.getLunMappingInfos();
        for (LunMappingInfo newLunMappingInfo : newLunMappingInfos) {

            LunMappingInfo oldLunMappingInfo = oldSAInfo.getLunMappingInfoFor(newLunMappingInfo
                    .getLunMappingRef());

            if (oldLunMappingInfo != null) {

                VolumeInterface newVolume = PerfMonUtils.getVolumeInterface(newLunMappingInfo);

                VolumeInterface oldVolume = PerfMonUtils.getVolumeInterface(oldLunMappingInfo);
                if (newVolume != null && oldVolume != null) {

                    ControllerInfo newManager = PerfMonUtils.getCurrentManager(newVolume);
                    ControllerInfo oldManager = PerfMonUtils.getCurrentManager(oldVolume);
                    if (newManager != null && oldManager != null) {
                        if (!newManager.equals(oldManager)) {
                            
                            m_PerfDataNotifier.notifyEvents(new PerfDataEvent(
                                    PerfDataEvent.PerfDataEventTypes.MISMATCHED_OWNERSHIPS));
                            return;
                        }
                    }
                }
            }

        }
    }
    
    /**
     * Compute Drives Performance data for all the controllers
     * 
     * @param perfDeltaMap
     *            Map to store the delta values for every monitored entity
     */
    private void computeDrivePerfData(HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap) {
        // collect statistics bundles for all the drives
        DriveInfo[] driveInfos = m_SAInfo.getDriveInfos();
        ArrayList<DriveInfo> list = new ArrayList<DriveInfo>();
        for (DriveInfo drive : driveInfos) {
            if (!drive.getInvalidDriveData()) {
                list.add(drive);
            }
        }
        driveInfos = list.toArray(new DriveInfo[0]);

        try {
            CumulativeStatisticsBundle[] driveStatisticsBundles = m_Facade.getDriveStatisticsBundle(driveInfos);

            if (driveInfos.length != 0 && driveStatisticsBundles != null) {
			
                for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {
    						
                    controllerVolumeMapping.computeDriveDelta(m_TotalMetricsMap, perfDeltaMap, driveStatisticsBundles,
                                    driveInfos);
                 }
            }

        } catch (ManagementOperationFailedException managementOperationFailedException) {
            TraceComponent traceComponent = Trace.getComponent(12);
            if (traceComponent.isTracing(Level.SEVERE)) {
                traceComponent.println(Level.SEVERE,
                                "Got an exception in getDriveStatisticsBundle");
                traceComponent.println(Level.SEVERE,
                                "JAL return code is "
                                  + managementOperationFailedException.getJALReturnCode()
                                    .getValue());
            }
        }
    }

    /**
     * Computes historic performance data based on current delta and total values
     * 
     * @param perfDataMap
     *            Map to store the historic performance data for each monitored entity
     * @param perfDeltaMap
     *            Map to store the delta values for every monitored entity
     */
    private void computePerfData(Map<ManagementObjectReference, PerfData> perfDataMap,
            HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap) {

        Set<ManagementObjectReference> ObjectRefs = perfDeltaMap.keySet();
        for (ManagementObjectReference managementObjectReference : ObjectRefs) {
            int entityType = PerfMonUtils.getEntityType(m_SAInfo, managementObjectReference);
            MonitoredEntity monitoredEntity = MonitoredEntity.values()[entityType];
            PerfObjectFactory perfObjectFactory = PerformanceFactory
                    .getPerformanceObjectFactory(monitoredEntity);
            if (perfDataMap.get(managementObjectReference) == null) {
                PerfDelta perfDelta = perfDeltaMap.get(managementObjectReference);
                PerfTotalMetrics totalMetrics = perfObjectFactory.getPerfTotalMetrics(
                        managementObjectReference, m_TotalMetricsMap);

                PerfData perfData = perfObjectFactory.getPerfData(managementObjectReference, m_LatestCollectionTime,
                        PerfMonUtils.getUserAssignedLabel(m_Facade, managementObjectReference),
                                PerfMonUtils.getEntityType(m_SAInfo, managementObjectReference), totalMetrics,
                                        perfDelta);
             
                // create PerfData from delta values
                perfDataMap.put(managementObjectReference, perfData);
            }
        }

    }

  
    /**
     * This method get volume interface corresponding to Symbol reference
     * @param symbolRef Symbol Reference of the volume
     * @return Volume Interface matching symbol reference
     */
    private VolumeInterface getVolumeInterface(SYMbolRef symbolRef) {

        for (VolumeInterface volumeInterface : m_VolumeInterfaces) {

            AbstractVolRef abstractVolRef = volumeInterface.getSymbolReference();

            if (Arrays.equals(abstractVolRef.getRefToken(), symbolRef.getRefToken())) {
                return volumeInterface;
            }

        }
        return null;

    }

    /**
     * This method check for firmware reset
     * @param volumeStatisticsBundle Volume statistics bundle
     */
    private void handleFirmwareReset(CumulativeStatisticsBundle[] volumeStatisticsBundle) {
        if (volumeStatisticsBundle != null && volumeStatisticsBundle.length > 0) {
            if (m_VolumeInterfaces != null) {
                for (CumulativeStatisticsBundle firstbundle : volumeStatisticsBundle) {
                    VolumeInterface volumeInterface = getVolumeInterface(firstbundle.getObjectRef()
                            .getSymbolRef());
                    if (volumeInterface != null) {
                        ManagementObjectReference reference = volumeInterface.getReference();
                        if (m_TotalMetricsMap.containsKey(reference)) {
                            CounterGroup[] counterGroups = firstbundle.getCounterGroup();
                            boolean reset = true;
                            long newBaseTime = 0;
                            long currentBaseTime = m_ArrayBaseTime;
                            for (CounterGroup counterGroup : counterGroups) {
                                newBaseTime = counterGroup.getVolCounterGroup().getBaseTime() * 1000L;
                                if (m_ArrayBaseTime != 0 && newBaseTime > m_ArrayBaseTime) {
                                    // newBaseTime > m_ArrayBaseTime
                                }
                                else {
                                    reset = false;
                                }
                                if (newBaseTime > currentBaseTime) {
                                    currentBaseTime = newBaseTime;
                                }
                            }

                            if (reset) {
                                // this is a firmware reset, delete previous performance data
                                PerfDataEvent event = new PerfDataEvent(
                                        PerfDataEvent.PerfDataEventTypes.COUNTER_RESET,
                                        m_LatestCollectionTime);
                                m_PerfDataNotifier.notifyEvents(event);
                                for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {
                                    controllerVolumeMapping.clearPreviousPerformanceCounters();
                                }
                                m_TotalMetricsMap.clear();
                            }

                            m_ArrayBaseTime = currentBaseTime;

                            return;

                        }
                    }
                }
            }
        }
    }

    /**
     * This is the set which we are using internally to track deleted entities. We clone m_deletedEntities
     * and reference this set, so that we can synchronize access.
     */
    
    private Vector<ManagementObjectReference> m_deletedEntitiesClone;

    /**
     * This method removes unneeded entities. Entities are not removed inside the notify() method.
     */
    private void removeDeletedEntities() {
        for (ManagementObjectReference ref : m_deletedEntitiesClone) {
            m_TotalMetricsMap.remove(ref);

            for (ControllerVolumeMapping controllerVolumeMapping : m_controllerVolumeMappings) {
                controllerVolumeMapping.getPreviousPerfCounterMap().remove(ref);
            }
        }
    }

    /**
     * This method takes a snapshot of the oldSAInfo and the newSAInfo in terms of entities, and
     * makes note of entities that have existed in the oldSAInfo, but not the newSAInfo. Those
     * entities are removed from the stores later by removeDeletedEntities().
     * 
     * @param newSAInfo
     *            The new SA info containing information about the new configuration.
     * @param oldSAInfo
     *            The old SA info containing information about the old configuration.
     */
    private void updateDeletedEntitiesList(StorageArrayInfo newSAInfo, StorageArrayInfo oldSAInfo) {
        VolumeInfo[] oldVolumes = oldSAInfo.getVolumeInfos();

        // Look through old volumes, if they do not exist in new configuration
        // track them for deletion
        for (VolumeInfo oldVolume : oldVolumes) {
            ManagementObjectReference oldVolumeRef = oldVolume.getReference();
            VolumeInfo newVolumeInfo = newSAInfo.getVolumeInfoFor(oldVolume.getVolumeRef());
            if (newVolumeInfo == null) {
                m_deletedEntities.add(oldVolumeRef);
            }
        }

        SnapshotVolumeInfo[] oldSnapshotVolumes = oldSAInfo.getSnapshotVolumeInfos();
        SnapshotVolumeInfo[] newSnapshotVolumes = newSAInfo.getSnapshotVolumeInfos();
        for (SnapshotVolumeInfo oldSnapshotVolume : oldSnapshotVolumes) {
            boolean snapshotExist = false;
            ManagementObjectReference oldSnapVolRef = oldSnapshotVolume.getReference();
            for (SnapshotVolumeInfo newSnapshotVolume : newSnapshotVolumes) {
                if (oldSnapVolRef.equals(newSnapshotVolume.getReference())) {
                    snapshotExist = true;
                    break;
                }
            }
            if (!snapshotExist) {
                m_deletedEntities.add(oldSnapVolRef);
            }
        }

        PITViewInfo[] oldPitViews = oldSAInfo.getAllPITViews();
        PITViewInfo[] newPitViews = newSAInfo.getAllPITViews();
        for (PITViewInfo oldPitView : oldPitViews) {
            boolean pitViewExist = false;
            ManagementObjectReference oldPitViewRef = oldPitView.getReference();
            for (PITViewInfo newPitView : newPitViews) {
                if (oldPitViewRef.equals(newPitView.getReference())) {
                    pitViewExist = true;
                    break;
                }
            }
            if (!pitViewExist) {
                m_deletedEntities.add(oldPitViewRef);
            }
        }

        // Since this is a generic call, we will have to check both Disk and
        // Volume group and pick what we need
        VolumeGroupInfo[] oldVGs = oldSAInfo
                .getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        VolumeGroupInfo[] newVGs = newSAInfo.getVolumeGroupInfos();

        ConcatVolumeInfo[] oldERVs = oldSAInfo.getAllConcatVolumes();
        ConcatVolumeInfo[] newERVs = newSAInfo.getAllConcatVolumes();

        DriveInfo[] oldDriveInfos = oldSAInfo.getDriveInfos();

        // track deleted volume groups
        for (VolumeGroupInfo oldVG : oldVGs) {
            boolean vgExist = false;
            ManagementObjectReference oldVGRef = oldVG.getReference();
            for (VolumeGroupInfo newVG : newVGs) {
                if (oldVGRef.equals(newVG.getReference())) {
                    vgExist = true;
                    break;
                }
            }
            if (!vgExist) {
                m_deletedEntities.add(oldVGRef);
            }
        }

        // track deleted ERV's
        for (ConcatVolumeInfo oldERV : oldERVs) {
            boolean ervExist = false;
            for (ConcatVolumeInfo newERV : newERVs) {
                if (oldERV.equals(newERV)) {
                    ervExist = true;
                    break;
                }
            }
            if (!ervExist) {
                m_deletedEntities.add(oldERV.getReference());
            }
        }

        // Look through old drives, if they do not exist in new configuration
        // track them for deletion
        for (DriveInfo oldDriveInfo : oldDriveInfos) {
            ManagementObjectReference oldDriveRef = oldDriveInfo.getReference();
            DriveInfo newVolumeInfo = newSAInfo.getDriveInfoFor(oldDriveInfo.getDriveRef());
            if (newVolumeInfo == null) {
                m_deletedEntities.add(oldDriveRef);
            }
        }
    }

    /**
     * See the comment for m_deletedEntitiesClone. This method synchronizes on m_deletedEntities
     * and clones its contents into clone, empties out m_deletedEntities
     */
    private void updateDeletedEntries() {
        synchronized (m_deletedEntities) {
            m_deletedEntitiesClone = (Vector<ManagementObjectReference>) m_deletedEntities.clone();
            m_deletedEntities.removeAllElements();
        }
    }

}
