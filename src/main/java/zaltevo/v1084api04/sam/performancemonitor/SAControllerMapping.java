package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * SA Controller Mapping contains the cumulative map of PerfTotalMetrics and
 * ControllerVolumeMapping of all the controllers in the SA.
 * i) The controller volume mapping is kept consistent: if a volume is owned by
 *  one controller and is transferred to the other, it has to be removed from the
 *  mapping of the old controller and added to the mapping of the new one.
 *  This is done via adding the newly owned volume to "m_MappedOrTransferredVolumes",
 *  which is handed to the mappings thru "m_MappedOrTransferredVolumesList".
 * ii) Deleted volumes, snapshots, PIT views, VGs and ERVs are tracked, so that
 *  they are taken out of both TotalMetricsMap and ControllerMapping.
 */
public class SAControllerMapping implements StorageArrayListener
{

    private HashSet<VolumeGroupInfo> m_VGSet;
    private HashSet<ConcatVolumeInfo> m_ERVSet;
    private HashMap<ManagementObjectReference, PerfTotalMetrics> m_TotalMetricsMap = new HashMap<ManagementObjectReference, PerfTotalMetrics>();
    private HashMap<ManagementObjectReference, PerfDelta> m_PerfDeltaMap;
    private StorageArrayFacade m_Facade;
    private ControllerVolumeMapping[] m_controllerVolumeMappings = new ControllerVolumeMapping[0];
    private ManagementObjectReference m_SARef;
    private long m_LatestCollectionTime;
    private StorageArrayInfo m_SAInfo;
    private Vector<ManagementObjectReference> m_deletedEntities;
    private Vector<ManagementObjectReference> m_deletedEntitiesClone;
    private Hashtable<ManagementObjectReference, VolumeInterface> m_MappedOrTransferredVolumes;
    private Vector<VolumeInterface> m_MappedOrTransferredVolumesList;
    private String m_SAName;
    private boolean m_FirstCollection = true;

    public SAControllerMapping(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SARef = new ManagementObjectReference(m_Facade.getSaData().getSaId().getWorldWideName());
        m_SAName = facade.getStorageArrayInfo().getUserAssignedLabel();
        m_MappedOrTransferredVolumes = new Hashtable<ManagementObjectReference, VolumeInterface>();
        m_MappedOrTransferredVolumesList = new Vector<VolumeInterface>();
        m_deletedEntities = new Vector<ManagementObjectReference>();
        m_deletedEntitiesClone = new Vector<ManagementObjectReference>();
    }

    /**
     * Builds the Controller volume mapping from the existing mappings. If its a
     * new controller, then it creates a new mapping. The new volumes are
     * determined for each controller and builds the list of VG's and ERV's
     * We have to remove the deleted entities from the total Metrics list and its
     * Controller volume mapping.
     */
    public void buildControllerVolumeMapping()
    {
        m_VGSet = new HashSet<VolumeGroupInfo>();
        m_ERVSet = new HashSet<ConcatVolumeInfo>();

        updateLatestVolumeChanges();

        ControllerInfo[] sacontrollers = m_Facade.getStorageArrayInfo().getControllerInfos();

        ControllerVolumeMapping[] newControllerMappings = new ControllerVolumeMapping[sacontrollers.length];

        for (int i = 0; i < sacontrollers.length; i++)
        {
            ControllerInfo controllerInfo = sacontrollers[i];
            for (ControllerVolumeMapping currentMapping : m_controllerVolumeMappings)
            {
                // reuse the existing mapping of this controller, if any
                if (currentMapping != null && currentMapping.getControllerInfo().getReference().equals(controllerInfo.getControllerRef()))
                {
                    newControllerMappings[i] = currentMapping;
                }
            }

            if (newControllerMappings[i] == null)
            {
                newControllerMappings[i] = new ControllerVolumeMapping(sacontrollers[i], m_Facade);
            }
        }

        m_controllerVolumeMappings = newControllerMappings;

        for (ControllerVolumeMapping mapping : m_controllerVolumeMappings)
        {
            mapping.updateOwnedVolumes();
            mapping.addOwnershipChangedVolumes(m_MappedOrTransferredVolumesList);
            ArrayList<? extends VolumeInterface> volumesList = mapping.getVolumes();
            for (Iterator<? extends VolumeInterface> it = volumesList.iterator(); it.hasNext();)
            {
                VolumeInterface volume = it.next();
                if (volume.getVolumeType() == 0
                        && ((VolumeInfo) volume).isRepositoryVolumeInUse())
                {
                    // ERVs are considered separately
                    m_ERVSet.add(((VolumeInfo) volume).getAssociatedConcatVolumeMember().getConcatVolumeInfo());
                }
                else
                {
                    VolumeGroupInfo vg = volume.getVolumeGroupInfo();
                    // -1 marks an invalid sequence number
                    if (vg.getSequenceNum() != -1)
                    {
                        m_VGSet.add(vg);
                    }
                }
            }
        }

        // The old controller mappings are replaced but the total metrics map is not reset,
        // so the deleted entities have to be taken out of all the containers, else memory
        // usage will keep increasing.
        removeDeletedEntities();
    }

    // remove from TotalMetricsMap and the previous counters of each controller mapping
    private void removeDeletedEntities()
    {
        for (ManagementObjectReference mor : m_deletedEntitiesClone)
        {
            m_TotalMetricsMap.remove(mor);
            for (ControllerVolumeMapping mapping : m_controllerVolumeMappings)
            {
                mapping.getPrevVolPerfCounterMap().remove(mor);
            }
        }
    }

    public void updateLatestVolumeChanges()
    {
        synchronized (m_MappedOrTransferredVolumes)
        {
            m_MappedOrTransferredVolumesList = new Vector<VolumeInterface>(m_MappedOrTransferredVolumes.values());
            m_MappedOrTransferredVolumes.clear();
        }

        synchronized (m_deletedEntities)
        {
            m_deletedEntitiesClone = (Vector<ManagementObjectReference>) m_deletedEntities.clone();
            m_deletedEntities.removeAllElements();
        }
    }

    public ArrayList<PerfData> collectPerfData()
    {
        m_LatestCollectionTime = 0; // Needed by Vol when there is no
        // collected Data
        ArrayList<PerfData> perfDataList = new ArrayList<PerfData>();
        m_PerfDeltaMap = new HashMap<ManagementObjectReference, PerfDelta>();
        PerfDelta aggregatedSADelta = null;
        PerfDelta deltaFrmController;

        if (m_FirstCollection)
        {
            m_FirstCollection = false;
            ArrayList<VolumeInterface> allVolumes = getAllMonitoredVolumes(m_Facade);
            for (ControllerVolumeMapping mapping : m_controllerVolumeMappings)
            {
                mapping.setVolumes(allVolumes);
            }
        }

        for (ControllerVolumeMapping mapping : m_controllerVolumeMappings)
        {
            perfDataList.addAll(mapping.collectPerfData(m_LatestCollectionTime, m_TotalMetricsMap, m_PerfDeltaMap));

            if (m_LatestCollectionTime == 0)
            {
                m_LatestCollectionTime = mapping.getCollectionTime();
            }

            deltaFrmController = m_PerfDeltaMap.get(mapping.getControllerRef());
            if (deltaFrmController != null) // aggregating the controllers into the SA delta
            {
                aggregatedSADelta = PerfDelta.getPerfDeltaObject(m_SARef, m_PerfDeltaMap);
                aggregatedSADelta.updateValues(deltaFrmController);
            }
        }

        if (aggregatedSADelta != null)
        {
            PerfTotalMetrics aggregatedSATotal = PerfTotalMetrics.getPerfTotalMetricsObject(m_SARef, m_TotalMetricsMap);
            aggregatedSATotal.updateTotalMetrics(aggregatedSADelta);
            perfDataList.add(new PerfData(m_SARef, m_LatestCollectionTime, m_SAName, (byte) 3,
                    aggregatedSATotal, aggregatedSADelta));
        }

        ManagementObjectReference volRef, vgRef;
        PerfTotalMetrics tMetrics;
        PerfDelta delta;
        for (VolumeInterface volume : m_MappedOrTransferredVolumesList)
        {
            volRef = volume.getReference();
            String desc = volume.getDisplayLabel();
            delta = m_PerfDeltaMap.get(volRef);
            if (delta != null)
            {
                tMetrics = PerfTotalMetrics.getPerfTotalMetricsObject(volRef, m_TotalMetricsMap);
                tMetrics.updateTotalMetrics(delta);
                perfDataList.add(new PerfData(volRef, m_LatestCollectionTime, desc,
                        PerfMonUtils.getEntityType(volume), tMetrics, delta));
            }
        }

        for (VolumeGroupInfo vg : m_VGSet)
        {
            vgRef = vg.getReference();
            delta = m_PerfDeltaMap.get(vgRef);
            if (delta != null)
            {
                tMetrics = PerfTotalMetrics.getPerfTotalMetricsObject(vgRef, m_TotalMetricsMap);
                tMetrics.updateTotalMetrics(delta);
                perfDataList.add(new PerfData(vgRef, m_LatestCollectionTime, vg.getUserAssignedLabel(),
                        PerfMonUtils.getEntityType(vg), tMetrics, delta));
            }
        }
        for (ConcatVolumeInfo erv : m_ERVSet)
        {
            vgRef = erv.getReference();
            delta = m_PerfDeltaMap.get(vgRef);
            if (delta != null)
            {
                tMetrics = PerfTotalMetrics.getPerfTotalMetricsObject(vgRef, m_TotalMetricsMap);
                tMetrics.updateTotalMetrics(delta);
                perfDataList.add(new PerfData(vgRef, m_LatestCollectionTime, erv.getAssociatedEntityName(),
                        PerfMonUtils.getEntityType(erv), tMetrics, delta));
            }
        }
        return perfDataList;
    }

    /**
     * Sets the cumulative map of total metrics for the entire SA.
     *
     * @param totalMetricsMap cumulative map of perftotalmetrics
     */
    public void setTotalMetricsMap(HashMap<ManagementObjectReference, PerfTotalMetrics> totalMetricsMap)
    {
        this.m_TotalMetricsMap = totalMetricsMap;
    }
    
    public HashMap<ManagementObjectReference, PerfTotalMetrics> getTotalMetricsMap()
    {
        return m_TotalMetricsMap;
    }
    
    /**
     * Listens to the storage array updates. If the configuration is changed,
     * there is a chance for a lun change. 
     */
    @Override
    public void notify(StorageArrayEvent e)
    {
        // event type 0: all objects updated
        if (e.getEventType() == 0)
        {
            StorageArrayInfo saInfoTemp = m_Facade.getStorageArrayInfo();
            if (saInfoTemp == m_SAInfo)
            {
                return;
            }
            
            // Get the list of new volumes exposed to this controller
            updateNewOrOwnershipChangedVolumes(saInfoTemp, m_SAInfo);
            // Get the list of volumes that has been deleted
            updateDeletedEntitiesList(saInfoTemp, m_SAInfo);
            m_SAInfo = saInfoTemp;

        }
    }

    // To remove the entries from cumulative(TotalMetrics and ControllerVolumeMapping)
    // We use volume reference here (or) concat volume reference and mark them as deleted
    private void updateDeletedEntitiesList(StorageArrayInfo newSAInfo, StorageArrayInfo oldSAInfo)
    {
        VolumeInfo[] vols = oldSAInfo.getVolumeInfos();
        VolumeInfo newSAVol;
        HashMap newvolsMap = newSAInfo.getVolumeReferenceHashMap();
        // Check for StdVolume
        ManagementObjectReference volRef;
        for (VolumeInfo volume : vols)
        {

            volRef = volume.getReference();
            newSAVol = (VolumeInfo) newvolsMap.get(volRef);
            if (newSAVol == null)
            {
                m_deletedEntities.add(volRef);
            }
        }

        // Check for Snapshot
        SnapshotVolumeInfo[] snapShots = oldSAInfo.getSnapshotVolumeInfos();
        SnapshotVolumeInfo[] newSnapShots = newSAInfo.getSnapshotVolumeInfos();
        ManagementObjectReference snapshotRef;
        boolean found;
        for (SnapshotVolumeInfo snapShot : snapShots)
        {
            found = false;
            snapshotRef = snapShot.getReference();
            for (SnapshotVolumeInfo newSnapshot : newSnapShots)
            {
                if (snapshotRef.equals(newSnapshot.getReference()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                m_deletedEntities.add(snapshotRef);
            }
        }

        // Check for PITView
        PITViewInfo[] PITviews = oldSAInfo.getAllPITViews();
        PITViewInfo[] newPITviews = newSAInfo.getAllPITViews();
        ManagementObjectReference PITRef;
        for (PITViewInfo PITview : PITviews)
        {
            found = false;

            PITRef = PITview.getReference();
            for (PITViewInfo newPITview : newPITviews)
            {
                if (PITRef.equals(newPITview.getReference()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                m_deletedEntities.add(PITRef);
            }
        }

        VolumeGroupInfo[] vgs = oldSAInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        VolumeGroupInfo[] newVgs = newSAInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        ConcatVolumeInfo[] concatVols = oldSAInfo.getAllConcatVolumes();
        ConcatVolumeInfo[] newConcatVols = newSAInfo.getAllConcatVolumes();

        ManagementObjectReference vgRef;
        for (VolumeGroupInfo vg : vgs)
        {
            found = false;
            vgRef = vg.getReference();
            for (VolumeGroupInfo newVg : newVgs)
            {
                if (vgRef.equals(newVg.getReference()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                m_deletedEntities.add(vgRef);
            }
        }

        for (ConcatVolumeInfo concatVol : concatVols)
        {
            found = false;
            for (ConcatVolumeInfo newConcatVol : newConcatVols)
            {
                if (concatVol.equals(newConcatVol))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                m_deletedEntities.add(concatVol.getReference());
            }
        }
    }

    /**
     * Gets all the volumes to monitor: the lun mapped volumes and the
     * repository volumes of all concat volumes.
     *
     * @return list of monitored volumes
     */
    public static ArrayList<VolumeInterface> getAllMonitoredVolumes(StorageArrayFacade facade)
    {
        LunMappingInfo[] mappings = facade.getStorageArrayInfo().getLunMappingInfos();
        ArrayList<VolumeInterface> monitorableVolumes = new ArrayList<VolumeInterface>();
        // Taking care of standard volumes
        for (LunMappingInfo mapping : mappings)
        {
            VolumeInterface desiredVolume = PerfMonUtils.getVolumeInterface(mapping);
            if (desiredVolume != null)
            {
                monitorableVolumes.add(desiredVolume);
            }
        }

        // Taking care of the ERV's
        ConcatVolumeInfo[] concatVolumes = facade.getStorageArrayInfo().getAllConcatVolumes();
        for (ConcatVolumeInfo concatVolume : concatVolumes)
        {
            for (VolumeInfo RepoVolume : concatVolume.getRepositoryVolumeInfos())
            {
                monitorableVolumes.add(RepoVolume);
            }
        }
        return monitorableVolumes;
    }

    /**
     * Records the volumes that are newly mapped or whose owning controller
     * has changed.
     */
    private void updateNewOrOwnershipChangedVolumes(StorageArrayInfo newSAInfo, StorageArrayInfo oldSAInfo)
    {
        LunMappingInfo[] newLunMappings = newSAInfo.getLunMappingInfos();
        LunMappingInfo currentOldMapping;
        for (LunMappingInfo lunMapping : newLunMappings)
        {
            currentOldMapping = oldSAInfo.getLunMappingInfoFor(lunMapping.getLunMappingRef());

            if (currentOldMapping == null)
            {
                VolumeInterface vol = PerfMonUtils.getVolumeInterface(lunMapping);
                if (vol != null)
                {
                    m_MappedOrTransferredVolumes.put(vol.getReference(), vol);
                }
            }
            // New mapping and old mapping exists, but ownership has been changed
            else
            {
                // Take care if lun is remapped for alternate controller
                VolumeInterface newVol = PerfMonUtils.getVolumeInterface(lunMapping);
                VolumeInterface oldVol = PerfMonUtils.getVolumeInterface(currentOldMapping);
                if (newVol != null && oldVol != null)
                {
                    ControllerInfo newCtrlInfo = PerfMonUtils.getCurrentManager(newVol);
                    ControllerInfo oldCtrlInfo = PerfMonUtils.getCurrentManager(oldVol);
                    if (newCtrlInfo != null && oldCtrlInfo != null && !newCtrlInfo.equals(oldCtrlInfo))
                    {
                        m_MappedOrTransferredVolumes.put(newVol.getReference(), newVol);
                    }
                }
            }
        }
    }
}
