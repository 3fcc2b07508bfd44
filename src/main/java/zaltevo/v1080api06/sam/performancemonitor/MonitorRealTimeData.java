package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.VolumePerformance;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This module contains methods to request, receive, and display Objects <BR>
 * between the SYMbol Layer and the application <BR>
 *
 */

public class MonitorRealTimeData extends Thread implements StorageArrayListener {
    public static final int UNKNOWN_SLOT = -1;
    /**
     * Poll period in seconds; run multiplies it by MS_PER_SECOND, so 5 becomes a 5000 ms wait
     * between refresh cycles.
     */
    private static final int DEFAULT_POLL_INTERVAL = 5; /* In Seconds */
    private static final int MS_PER_SECOND = 1000;

    private StorageArrayFacade m_Facade = null;
    /**
     * Selected device rows; their index is shared with m_Graphs, since plotGraph creates
     * m_Graphs[i] for m_CurrentSelection[i] and the refresh and status code write to m_Graphs[x]
     * for selection row x.
     */
    private DeviceTableData[] m_CurrentSelection = null;
    private TimeSeriesJFreeGraph[] m_Graphs = null;
    /**
     * Set by requestStop and checked only at the top of each loop pass, so the thread exits after
     * its current wait ends, up to one poll interval later.
     */
    private boolean m_shutdownRequested = false;
    /**
     * One specifier per controller, rebuilt by buildList from the current volume set;
     * getVolumePerfData polls each of them every cycle.
     */
    private SpecifierForRealTimeGraph[] m_ControllerSpecifier = null;
    /**
     * Holds only the most recent batch fetched; each controller's result replaces the previous one
     * after it has been processed.
     */
    private VolumePerformance[] m_VolPerfData = null;

    /* Store contents of Jal */
    VolumeInterface[] m_VolumeInterfaces = null;

    /* is required to generate the graph real time data at a time */
    private Vector<GraphData> m_GraphDataList = new Vector<GraphData>();
    /**
     * The array info last processed by notify; it is compared by identity with the facade's
     * current info and replaced only after every update step has run, because those steps compare
     * old against new.
     */
    private StorageArrayInfo m_SAInfo;
    /**
     * Raised by event handling when the volume set must be recomputed; buildList clears it again.
     */
    boolean m_RebuildRequired = false;

    /**
     * Volumes covered by the selection, gathered through a HashSet so a volume reached through
     * several rows, such as itself and its owning controller, goes into the request once; also
     * consulted to detect ownership changes of tracked volumes.
     */
    private HashSet<VolumeInterface> m_VolumeArray = null;

    /**
     * Order matters: buildList fills m_VolumeInterfaces and the specifiers before
     * buildRealTimeData creates entries and fetches a first sample, and the listener is registered
     * last so events only arrive once the lists exist.
     */
    MonitorRealTimeData(StorageArrayFacade oCurrentFacade, DeviceTableData[] Sel) {
        m_Facade = oCurrentFacade;
        m_CurrentSelection = Sel;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        buildList();
        buildRealTimeData();
        m_Facade.addStorageArrayListener(this);
    }

    /**
     * Creates a volume entry for every volume in m_VolumeInterfaces, then one aggregate entry per
     * selected volume group, controller or array-totals row, adding each only when the matching
     * contains overload reports no equal entry. For example, selecting two controllers and array
     * totals yields the volume entries plus two ControllerGraphData and one SArrayGraphData.
     */
    private void buildRealTimeData() {
        DeviceListData oListNode = null;
        for (int i = 0; i < m_VolumeInterfaces.length; i++) {
            VolumeGraphData volumeGraphData = new VolumeGraphData(m_VolumeInterfaces[i]);
            if (!contains(volumeGraphData)) {
                m_GraphDataList.add(volumeGraphData);
            }
        }
        for (int i = 0; i < m_CurrentSelection.length; i++) {
            oListNode = m_CurrentSelection[i].getdata();
            if (oListNode instanceof VolumeGroupListData) {
                VolumeGroupGraphData volumeGroupGraphData = new VolumeGroupGraphData(((VolumeGroupListData) oListNode)
                        .getVolumeGroupRef());
                if (!contains(volumeGroupGraphData))
                    m_GraphDataList.add(volumeGroupGraphData);
            } else if (oListNode instanceof ControllerListData) {
                ControllerGraphData controllerGraphData = new ControllerGraphData(((ControllerListData) oListNode)
                        .getControllerRef());
                if (!contains(controllerGraphData))
                    m_GraphDataList.add(controllerGraphData);
            } else if (oListNode instanceof ArrayTotalsListData) {
                // Array-total rows always use the array's own reference, so several such rows
                // collapse into one entry.
                SArrayGraphData sArrayGraphData = new SArrayGraphData(m_SAInfo.getReference());
                if (!contains(sArrayGraphData))
                    m_GraphDataList.add(sArrayGraphData);
            }
        }
        // Takes a first sample from every controller and hands it to initialize, which sets up
        // each volume entry's counters before polling begins.
        getVolumePerfDataInit();

    }

    public boolean contains(VolumeGraphData volumeGraphData) {
        for (int index = 0; index < m_GraphDataList.size(); index++) {
            if (m_GraphDataList.get(index) instanceof VolumeGroupGraphData) {
                VolumeInterface volumeInterface = ((VolumeGraphData) m_GraphDataList.get(index)).getVolumeInterface();
                if (volumeInterface.getReference().equals(volumeGraphData.getVolumeInterface().getReference())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Duplicate check for volume group entries, matching on the volume group reference.
     */
    public boolean contains(VolumeGroupGraphData volumeGroupGraphData) {
        for (int index = 0; index < m_GraphDataList.size(); index++) {
            if (m_GraphDataList.get(index) instanceof VolumeGroupGraphData) {
                ManagementObjectReference volGroupRef = ((VolumeGroupGraphData) m_GraphDataList.get(index))
                        .getVolGroupRef();
                if (volGroupRef.equals(volumeGroupGraphData.getVolGroupRef())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Duplicate check for controller entries, matching on the controller reference.
     */
    public boolean contains(ControllerGraphData controllerGraphData) {
        for (int index = 0; index < m_GraphDataList.size(); index++) {
            if (m_GraphDataList.get(index) instanceof ControllerGraphData) {
                ManagementObjectReference controllerRef = ((ControllerGraphData) m_GraphDataList.get(index))
                        .getControllerRef();
                if (controllerRef.equals(controllerGraphData.getControllerRef())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Duplicate check for the array-totals entry, matching on the storage array reference.
     */
    public boolean contains(SArrayGraphData sArrayGraphData) {
        for (int index = 0; index < m_GraphDataList.size(); index++) {
            if (m_GraphDataList.get(index) instanceof SArrayGraphData) {
                ManagementObjectReference saRef = ((SArrayGraphData) m_GraphDataList.get(index)).getSARef();
                if (saRef.equals(sArrayGraphData.getSARef())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Recomputes the volume set from the selection, its array form and the controller specifiers;
     * called at construction and again whenever event handling raises m_RebuildRequired.
     */
    private void buildList() {
        DeviceListData oListNode = null;

        VolumeGroupListData VolumeListNode = null;
        VolumeListData volumeListNode = null;
        ControllerListData controllerListNode = null;
        m_VolumeArray = new HashSet<VolumeInterface>();

        // Each row type contributes volumes: a volume row adds that volume, array totals add every
        // mapped volume, a controller adds the mapped volumes it currently owns, and a volume
        // group adds its mapped volumes.
        for (int i = 0; i < m_CurrentSelection.length; i++) {
            oListNode = m_CurrentSelection[i].getdata();
            if (oListNode instanceof VolumeListData) {
                volumeListNode = (VolumeListData) oListNode;
                addVolume(volumeListNode.getVolumeRef(), m_VolumeArray);
            }
            if (oListNode instanceof ArrayTotalsListData) {
                addAllVolumes(m_VolumeArray);
            }
            if (oListNode instanceof ControllerListData) {
                controllerListNode = (ControllerListData) oListNode;
                addVolumesForController(controllerListNode.getControllerRef(), m_VolumeArray);
            }
            if (oListNode instanceof VolumeGroupListData) {
                VolumeListNode = (VolumeGroupListData) oListNode;
                // get Volumes for volume group
                addVolumesForVolumeGroup(VolumeListNode.getVolumeGroupRef(), m_VolumeArray);
            }
        }
        // The array follows the set's iteration order, not selection order; it is the list sent
        // with every performance request and the lookup table for getVolumeInterface.
        m_VolumeInterfaces = new VolumeInterface[m_VolumeArray.size()];
        m_VolumeArray.toArray(m_VolumeInterfaces);

        // Specifiers are rebuilt from the new volume set so the next poll works from the current
        // volumes.
        m_ControllerSpecifier = SpecifierForRealTimeGraph.buildList(m_Facade, m_VolumeInterfaces);
        m_RebuildRequired = false;
    }

    /**
     * Polls each controller specifier, skips controllers that returned null, and feeds the rest to
     * computeVolumeData; compute runs last so the aggregates are derived from the volume values
     * just updated.
     */
    private void getVolumePerfData() {
        m_VolPerfData = null;
        for (int i = 0; i < m_ControllerSpecifier.length; i++) {
            m_VolPerfData = m_ControllerSpecifier[i].getPerformanceData(m_Facade);
            if (m_VolPerfData != null) {
                computeVolumeData(m_VolPerfData, m_ControllerSpecifier[i].getControllerInfo().getReference());
            }
        }
        compute();
    }

    /**
     * Unlike the polling path, this asks every controller listed in the array info, each time for
     * all tracked volumes, and passes non-null results to initialize.
     */
    private void getVolumePerfDataInit() {
        m_VolPerfData = null;
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllerInfos.length; i++) {
            m_VolPerfData = getPerformanceData(controllerInfos[i]);
            if (m_VolPerfData != null) {
                initialize(m_VolPerfData, controllerInfos[i].getReference());
            }
        }
    }

    /**
     * Returns null when the facade throws ManagementOperationFailedException, writing the JAL
     * return code to trace level 12 if that level is enabled; callers test for null and skip that
     * controller.
     */
    private VolumePerformance[] getPerformanceData(ControllerInfo oController) {
        VolumePerformance[] oVolPerfData = null;
        try {
            oVolPerfData = m_Facade.getVolumePerformance(oController, m_VolumeInterfaces);
        } catch (ManagementOperationFailedException ex) {
            if (Trace.isTracing(12)) {
                Trace.println(12, "Got exception on getVolumePerformance: ");
                Trace.println(12, "JAL return code is " + ex.getJALReturnCode().getValue());
            }
        }
        return oVolPerfData;
    }

    /**
     * For each record, the volume is resolved by reference token and the first matching entry that
     * is not yet initialized receives the record and the reporting controller; the break stops
     * after that entry. An entry initialized by an earlier controller in the array's list is left
     * as it is.
     */
    private void initialize(VolumePerformance[] VolPerfData, ManagementObjectReference controllerRef) {
        VolumeGraphData volumeGraphData = null;
        for (int i = 0; i < VolPerfData.length; i++) {
            for (int j = 0; j < m_GraphDataList.size(); j++) {
                if (m_GraphDataList.get(j) instanceof VolumeGraphData) {
                    volumeGraphData = (VolumeGraphData) m_GraphDataList.get(j);
                    if (getVolumeInterface(VolPerfData[i].getVolumeRef()).equals(volumeGraphData.getVolumeInterface())) {
                        if (!volumeGraphData.isInitialized()) {
                            volumeGraphData.initializeDataCounters(VolPerfData[i], controllerRef);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches records to entries by display label rather than by reference, updates only entries
     * marked mapped, and stops at the first such entry for each record.
     */
    private void computeVolumeData(VolumePerformance[] volPerfData, ManagementObjectReference controllerRef) {
        VolumeInterface oPerfVolume = null;
        VolumeInterface oGraphVolume = null;
        VolumeGraphData volumeGraphData;
        for (int i = 0; i < volPerfData.length; i++) {
            for (int j = 0; j < m_GraphDataList.size(); j++) {
                if (m_GraphDataList.get(j) instanceof VolumeGraphData) {
                    volumeGraphData = (VolumeGraphData) m_GraphDataList.get(j);
                    oPerfVolume = getVolumeInterface(volPerfData[i].getVolumeRef());
                    oGraphVolume = volumeGraphData.getVolumeInterface();
                    if (oPerfVolume.getDisplayLabel().equals(oGraphVolume.getDisplayLabel())) {
                        if (volumeGraphData.isMapped()) {
                            volumeGraphData.Compute(volPerfData[i], controllerRef);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is to return the volume for the performance data
     *
     * @param volumeRef
     * @return VolumeInterface
     */
    private VolumeInterface getVolumeInterface(AbstractVolRef volumeRef) {
        // Compares the raw reference token bytes with Arrays.equals because the performance record
        // carries a different reference type; returns null when the volume is not in the current
        // set.
        for (VolumeInterface obj : m_VolumeInterfaces) {
            if (Arrays.equals(obj.getSymbolReference().getRefToken(), volumeRef.getRefToken())) {
                return obj;
            }

        }
        return null;
    }

    /**
     * This routine will fill the given set with all the mapped volumes for a requested <BR>
     * VolumeGroup. <BR>
     *
     * @param volumeGroupDataRef
     */
    private void addVolumesForVolumeGroup(ManagementObjectReference volumeGroupDataRef, HashSet oVolSet) {
        VolumeInfo volumeInfo = null;
        SnapshotVolumeInfo snapshotVolumeInfo = null;
        LunMappingInfo[] lunMappingInfos = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        LunMappingInfo lunMappingInfo = null;
        int k1 = 0;
        ManagementObjectReference volumeGroupReference = null;

        // Walks every LUN mapping: type 1 supplies a standard volume and type 3 a snapshot volume,
        // other types are ignored, and a volume is added when its volume group reference equals
        // the requested one.
        for (int i = 0; i < lunMappingInfos.length; i++) {
            lunMappingInfo = lunMappingInfos[i];
            switch (lunMappingInfo.getMappingType()) {
                case 1:
                    volumeInfo = lunMappingInfo.getVolumeInfo();
                    volumeGroupReference = volumeInfo.getVolumeGroupInfo().getReference();
                    if (volumeGroupReference.equals(volumeGroupDataRef)) {
                        ((HashSet) oVolSet).add(volumeInfo);
                        k1++;
                    }
                    break;
                case 3:
                    snapshotVolumeInfo = lunMappingInfo.getSnapshotVolumeInfo();
                    volumeGroupReference = snapshotVolumeInfo.getVolumeGroupInfo().getReference();
                    if (volumeGroupReference.equals(volumeGroupDataRef)) {
                        ((HashSet) oVolSet).add(snapshotVolumeInfo);
                        k1++;
                    }
                    break;
            }
        }
    }

    /**
     * This method is to get the volume objects based on the volume ref. This will populate <BR>
     * the given set, and will search <BR>
     * only for a requested volume <BR>
     *
     * @param volumeRefForRealTimeData
     */

    private void addVolume(ManagementObjectReference volumeRefForRealTimeData, HashSet oVolSet) {
        // Unlike the other fill methods, this searches the full standard and snapshot volume lists
        // rather than the LUN mappings, so a selected volume is added even without a mapping; each
        // list contributes at most its first match.
        StorageArrayInfo oStorageArrayInfo = m_Facade.getStorageArrayInfo();
        VolumeInfo[] volumeInfo = oStorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo snapshotVolumeInfo[] = oStorageArrayInfo.getSnapshotVolumeInfos();
        for (int i = 0; i < volumeInfo.length; i++) {
            if (volumeInfo[i].getReference().equals(volumeRefForRealTimeData)) {
                oVolSet.add(volumeInfo[i]);
                break;
            }
        }
        for (int i = 0; i < snapshotVolumeInfo.length; i++) {
            if (snapshotVolumeInfo[i].getReference().equals(volumeRefForRealTimeData)) {
                oVolSet.add(snapshotVolumeInfo[i]);
                break;
            }
        }

    }

    /**
     * This routine will fill the given set with all the mapped volumes of the <BR>
     * storage array.
     */
    private void addAllVolumes(HashSet oVolSet) {
        LunMappingInfo lunMappingInfo = null;
        LunMappingInfo[] lunMappingInfos = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        // Every type 1 or type 3 mapping adds its volume; other mapping types are skipped.
        for (int i = 0; i < lunMappingInfos.length; i++) {
            lunMappingInfo = lunMappingInfos[i];
            switch (lunMappingInfo.getMappingType()) {
                case 1:
                    oVolSet.add(lunMappingInfo.getVolumeInfo());
                    break;
                case 3:
                    oVolSet.add(lunMappingInfo.getSnapshotVolumeInfo());
                    break;
            }
        }
    }

    /**
     * This routine will fill the given set with all the mapped volumes for a requested <BR>
     * controller.
     */
    private void addVolumesForController(ManagementObjectReference oControllerRef, HashSet oVolSet) {

        VolumeInfo oVolume = null;
        SnapshotVolumeInfo oSnapVolume = null;
        LunMappingInfo lunMappingInfo = null;
        LunMappingInfo[] lunMappingInfos = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        ManagementObjectReference controllerRef = null;
        // A volume belongs to the requested controller when its current manager's reference equals
        // it, so the result follows current ownership.
        for (int i = 0; i < lunMappingInfos.length; i++) {
            lunMappingInfo = lunMappingInfos[i];
            switch (lunMappingInfo.getMappingType()) {
                case 1:
                    oVolume = lunMappingInfo.getVolumeInfo();
                    controllerRef = oVolume.getCurrentManagerInfo().getReference();
                    if (controllerRef.equals(oControllerRef)) {
                        oVolSet.add(oVolume);
                    }
                    break;
                case 3:
                    oSnapVolume = lunMappingInfo.getSnapshotVolumeInfo();
                    controllerRef = oSnapVolume.getCurrentManagerInfo().getReference();
                    if (controllerRef.equals(oControllerRef)) {
                        oVolSet.add(oSnapVolume);
                    }
                    break;
            }
        }
    }

    /**
     * Builds one graph and panel per selected row, titled with the device name and bordered with
     * the metric text, then shows them in a DrawGraph that receives this monitor.
     */
    public void plotGraph(Window parentFrame) {
        JPanel[] panels = null;
        panels = new JPanel[m_CurrentSelection.length];
        m_Graphs = new TimeSeriesJFreeGraph[m_CurrentSelection.length];
        for (int i = 0; i < m_CurrentSelection.length; i++) {
            m_Graphs[i] = new TimeSeriesJFreeGraph(m_CurrentSelection[i].getdata().getDeviceName());
            panels[i] = m_Graphs[i].createGraph(m_CurrentSelection[i].getMetricDispalyedString());
            panels[i].setBorder(BorderFactory.createTitledBorder(m_CurrentSelection[i].getMetricDispalyedString()));
            // The 600 by 300 preferred size is applied only when several panels share the window;
            // a single panel keeps its own size.
            if (m_CurrentSelection.length > 1) {
                panels[i].setPreferredSize(new Dimension(600, 300));
            }
        }
        DrawGraph oDrawGraph = new DrawGraph(parentFrame, panels, this);
        oDrawGraph.setVisible(true);
    }

    public void requestStop() {
        m_shutdownRequested = true;
    }

    /**
     * Each pass refreshes the data and then waits; wait releases this object's monitor, which lets
     * the synchronized notify handler process events between polls but never during one. An
     * interrupt ends the wait early and the loop simply rechecks the stop flag.
     */
    public synchronized void run() {
        while (!m_shutdownRequested) {
            refreshPerMonData();
            try {
                wait((long) DEFAULT_POLL_INTERVAL * MS_PER_SECOND);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Recomputes each aggregate entry from a fresh array copy of the whole list, which includes
     * the volume entries updated just before; volume entries themselves are skipped here.
     */
    private void compute() {
        for (int i = 0; i < m_GraphDataList.size(); i++) {
            if (m_GraphDataList.get(i) instanceof VolumeGroupGraphData) {
                ((VolumeGroupGraphData) m_GraphDataList.get(i)).computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList
                        .size()]));
            } else if (m_GraphDataList.get(i) instanceof ControllerGraphData) {
                ((ControllerGraphData) m_GraphDataList.get(i)).computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList
                        .size()]));
            } else if (m_GraphDataList.get(i) instanceof SArrayGraphData) {
                ((SArrayGraphData) m_GraphDataList.get(i)).computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList
                        .size()]));
            }
        }

    }

    /**
     * This Method will refresh the data for every pollInterval
     */

    private void refreshPerMonData() {
        // Fetches and computes new data, then pushes the selected metric of every matching entry
        // into the graph at the same index as its selection row.
        int x, z = 0;
        DeviceListData oListNode = null;
        VolumeListData oVolume = null;
        VolumeGraphData oVolumeGraphData = null;
        ControllerListData oControllerSelected = null;
        ControllerGraphData oControllerGraphData = null;

        // The fetch runs before the selection null check, so data is computed even when there is
        // nothing to draw.
        getVolumePerfData();

        if (m_CurrentSelection == null) {
            return;
        }
        // Every row is paired with every entry; only matching type pairs with equal references
        // lead to an update.
        for (x = 0; x < m_CurrentSelection.length; x++) {
            for (z = 0; z < m_GraphDataList.size(); z++) {
                // Vol
                if (m_CurrentSelection[x].getdata() instanceof VolumeListData
                        && m_GraphDataList.get(z) instanceof VolumeGraphData) {
                    oVolumeGraphData = (VolumeGraphData) m_GraphDataList.get(z);
                    oVolume = (VolumeListData) m_CurrentSelection[x].getdata();
                    if (oVolume.getVolumeRef().equals(oVolumeGraphData.getVolumeInterface().getReference())) {
                        // An unmapped volume's graph gets no new point, and updateVolumeMapping
                        // shows an unmapped status on it instead.
                        if (oVolumeGraphData.isMapped())
                            updateValue(m_CurrentSelection[x].getMetric().getMetricValue(), m_Graphs[x], oVolumeGraphData);
                    }
                }
                // Contr
                else if (m_CurrentSelection[x].getdata() instanceof ControllerListData
                        && m_GraphDataList.get(z) instanceof ControllerGraphData) {
                    oControllerSelected = (ControllerListData) m_CurrentSelection[x].getdata();
                    oControllerGraphData = (ControllerGraphData) m_GraphDataList.get(z);
                    if (oControllerSelected.getControllerRef().equals(oControllerGraphData.getControllerRef())) {
                        // A controller that is not optimal gets no new point; updateGraphStatus
                        // shows its state instead.
                        if (oControllerGraphData.isControllerOptimal()) {
                            updateValue(m_CurrentSelection[x].getMetric().getMetricValue(), m_Graphs[x], oControllerGraphData);
                        }
                    }
                }
                // Vol Grp
                else if (m_CurrentSelection[x].getdata() instanceof VolumeGroupListData
                        && m_GraphDataList.get(z) instanceof VolumeGroupGraphData) {
                    oListNode = m_CurrentSelection[x].getdata();
                    VolumeGroupListData oVolList = (VolumeGroupListData) oListNode;
                    VolumeGroupGraphData oVolumeGroupGraphData = (VolumeGroupGraphData) m_GraphDataList.get(z);
                    if (oVolList.getVolumeGroupRef().equals(oVolumeGroupGraphData.getVolGroupRef()))
                        updateValue(m_CurrentSelection[x].getMetric().getMetricValue(), m_Graphs[x], oVolumeGroupGraphData);
                }
                // SA
                else if (m_CurrentSelection[x].getdata() instanceof ArrayTotalsListData
                        && m_GraphDataList.get(z) instanceof SArrayGraphData) {
                    // No reference check is needed here because buildRealTimeData keeps at most
                    // one array-totals entry.
                    updateValue(m_CurrentSelection[x].getMetric().getMetricValue(), m_Graphs[x],
                            (SArrayGraphData) m_GraphDataList.get(z));
                }
            }
        }

    }

    /**
     * Metric codes 1 to 5 select total I/Os, I/Os per second, KB per second, read percentage and
     * cache hit percentage; any other code leaves the graph unchanged.
     */
    private void updateValue(int MetricValue, TimeSeriesJFreeGraph graph, GraphData graphData) {
        switch (MetricValue) {
            case 1:
                graph.updateGraph(graphData.getTotalIOs());
                break;
            case 2:
                graph.updateGraph(graphData.getCurrentIOsPerSecond());
                break;
            case 3:
                graph.updateGraph(graphData.getCurrentKBperSecond());
                break;
            case 4:
                graph.updateGraph(graphData.getReadPercentage());
                break;
            case 5:
                graph.updateGraph(graphData.getCacheHitPercentage());
                break;
            default:
                break;
        }
    }

    /**
     * Only event type 0 is handled; it applies the array's new configuration to the entries and
     * graphs, with each step rebuilding the volume set itself when it raises m_RebuildRequired.
     */
    public synchronized void notify(StorageArrayEvent event) {
        m_RebuildRequired = false;
        if (0 == event.getEventType()) {
            StorageArrayInfo newSAInfo = m_Facade.getStorageArrayInfo();

            // The same info object as last time means there is nothing new to compare, so the
            // handler returns without touching any state.
            if (newSAInfo == m_SAInfo) {
                return;
            }
            // Runs before m_SAInfo is replaced, since this step looks up each mapping in the old
            // info to tell new mappings from existing ones.
            updateNewOrOwnershipChangedVolumes(newSAInfo, m_SAInfo);
            controllerStateChanged(newSAInfo, m_SAInfo);
            updateVolumeMapping();
            updateDeletedEntitiesList();
            m_SAInfo = newSAInfo;
        }
    }

    /**
     * A mapping missing from the old info is new: its volume gets an entry when it falls under the
     * selection. For a mapping present in both, a change of owning controller on a volume already
     * in the set triggers a rebuild.
     */
    private void updateNewOrOwnershipChangedVolumes(StorageArrayInfo info, StorageArrayInfo oldInfo) {
        for (LunMappingInfo info2 : info.getLunMappingInfos()) {
            LunMappingInfo oldLun = oldInfo.getLunMappingInfoFor(info2.getLunMappingRef());
            if (oldLun == null) {
                int volType = info2.getVolumeType().getType();
                if (volType == 0) {
                    VolumeInfo newVol = info2.getVolumeInfo();

                    // Volumes with role 7 are not given entries.
                    if (newVol.hasVolumeRole(7)) {
                        continue;
                    }
                    if (isVolumePresent(newVol)) {
                        VolumeGraphData graphData = new VolumeGraphData(newVol);
                        m_GraphDataList.add(graphData);
                        m_RebuildRequired = true;
                    }
                } else if (volType == 1) {
                    SnapshotVolumeInfo newSnapVol = info2.getSnapshotVolumeInfo();
                    if (isVolumePresent(newSnapVol)) {
                        VolumeGraphData graphData = new VolumeGraphData(newSnapVol);
                        m_GraphDataList.add(graphData);
                        m_RebuildRequired = true;
                    }
                }
            } else {
                int volType = info2.getVolumeType().getType();
                if (volType == 0) {
                    VolumeInfo newVol = info2.getVolumeInfo();
                    VolumeInfo oldVol = oldLun.getVolumeInfo();
                    // Ownership matters because controller selections collect volumes by current
                    // owner, so the set and specifiers must be rebuilt.
                    if (!newVol.getCurrentManagerInfo().equals(oldVol.getCurrentManagerInfo())) {
                        if (m_VolumeArray.contains(oldVol)) {
                            m_RebuildRequired = true;
                        }
                    }
                } else if (volType == 1) {
                    SnapshotVolumeInfo newSnapVol = info2.getSnapshotVolumeInfo();
                    SnapshotVolumeInfo oldSnapVol = oldLun.getSnapshotVolumeInfo();
                    if (!newSnapVol.getCurrentManagerInfo().equals(oldSnapVol.getCurrentManagerInfo())) {
                        if (m_VolumeArray.contains(oldSnapVol)) {
                            m_RebuildRequired = true;
                        }
                    }
                }
            }
        }
        // Rebuilding here also clears the flag before the following steps run.
        if (m_RebuildRequired) {
            buildList();
        }
    }

    /**
     * True when the volume belongs to a selected volume group, is owned by a selected controller,
     * or array totals are selected; for example, a new volume owned by a selected controller
     * returns true at that row.
     */
    private boolean isVolumePresent(VolumeInterface oVolume) {
        boolean nodefound = false;
        ControllerListData oController = null;
        VolumeGroupListData oVolumeGroup = null;
        ManagementObjectReference oSelNodeRef = null;

        for (int i = 0; i < m_CurrentSelection.length; i++) {
            if (m_CurrentSelection[i].getdata() instanceof VolumeGroupListData) {
                oVolumeGroup = (VolumeGroupListData) m_CurrentSelection[i].getdata();
                if (oVolumeGroup.getVolumeGroupRef().equals(oVolume.getVolumeGroupInfo().getReference())) {
                    nodefound = true;
                    return nodefound;
                }
            } else if (m_CurrentSelection[i].getdata() instanceof ControllerListData) {
                oController = (ControllerListData) m_CurrentSelection[i].getdata();
                oSelNodeRef = oController.getControllerRef();

                // Type 0 volumes are cast to VolumeInfo and type 1 to SnapshotVolumeInfo to read
                // their owning controller; other types never match a controller row.
                if (oVolume.getVolumeType() == 0) {
                    ManagementObjectReference cntrlRef = ((VolumeInfo) oVolume).getCurrentManagerInfo().getReference();

                    if (cntrlRef.equals(oSelNodeRef)) {
                        nodefound = true;
                        return nodefound;
                    }
                } else if (oVolume.getVolumeType() == 1) {
                    ManagementObjectReference cntrlRef = ((SnapshotVolumeInfo) oVolume).getCurrentManagerInfo()
                            .getReference();
                    if (cntrlRef.equals(oSelNodeRef)) {
                        nodefound = true;
                        return nodefound;
                    }
                }
            }
            // Array totals cover every volume, so the search can end here with a match.
            if (m_CurrentSelection[i].getdata() instanceof ArrayTotalsListData) {
                nodefound = true;
                break;
            }
        }
        return nodefound;
    }

    /**
     * Refreshes the status of every controller entry from the new array info and updates the
     * matching graph's status label.
     */
    private void controllerStateChanged(StorageArrayInfo newSAInfo, StorageArrayInfo oldSAInfo) {
        ManagementObjectReference controllerRef = null;
        int status = 0;

        for (int i = 0; i < m_GraphDataList.size(); i++) {
            if (m_GraphDataList.get(i) instanceof ControllerGraphData) {
                controllerRef = ((ControllerGraphData) m_GraphDataList.get(i)).getControllerRef();
                status = getControllerStatus(controllerRef, newSAInfo);
                ((ControllerGraphData) m_GraphDataList.get(i)).setControllerStatus(status);
                updateGraphStatus(m_GraphDataList.get(i));
            }
        }

    }

    /**
     * Returns 0 when the controller is not found in the given info.
     */
    private int getControllerStatus(ManagementObjectReference controllerRef, StorageArrayInfo newSAInfo) {
        int status = 0;

        ControllerInfo[] controllers = newSAInfo.getControllerInfos();
        for (int j = 0; j < controllers.length; j++) {
            if (controllers[j].getReference().equals(controllerRef)) {
                status = controllers[j].getStatus().getValue();
                break;
            }
        }
        return status;
    }

    /**
     * Re-checks every volume entry against the current LUN mappings, flags it mapped or unmapped,
     * and shows or hides an unmapped label on the graphs whose row has the same device name.
     */
    private void updateVolumeMapping() {
        VolumeGraphData volumeGraphData = null;
        Enumeration enumerator = m_GraphDataList.elements();
        GraphData graphData = null;

        while (enumerator.hasMoreElements()) {
            graphData = (GraphData) enumerator.nextElement();
            if (graphData instanceof VolumeGraphData) {
                volumeGraphData = (VolumeGraphData) graphData;
                if (!isMapped(volumeGraphData)) {
                    volumeGraphData.setVolumeMapped(false);
                    // Both branches raise the flag, so a rebuild follows whenever the list holds
                    // at least one volume entry.
                    m_RebuildRequired = true;
                    for (int i = 0; i < m_CurrentSelection.length; i++) {
                        if ((m_CurrentSelection[i].getdata() instanceof VolumeListData)
                                && (m_CurrentSelection[i].getdata().getDeviceName().equals(volumeGraphData.getVolumeInterface()
                                        .getDisplayLabel()))) {
                            m_Graphs[i].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOL_UNMAPPED"));
                            m_Graphs[i].getStatusLabel().setVisible(true);
                        }
                    }

                } else {
                    volumeGraphData.setVolumeMapped(true);
                    m_RebuildRequired = true;
                    for (int i = 0; i < m_CurrentSelection.length; i++) {
                        if ((m_CurrentSelection[i].getdata() instanceof VolumeListData)
                                && (m_CurrentSelection[i].getdata().getDeviceName().equals(volumeGraphData.getVolumeInterface()
                                        .getDisplayLabel()))) {
                            m_Graphs[i].getStatusLabel().setText("");
                            m_Graphs[i].getStatusLabel().setVisible(false);
                        }
                    }

                }
            }
        }
        if (m_RebuildRequired) {
            buildList();
        }
    }

    /**
     * Removes entries for volumes and volume groups no longer present in the array, marking their
     * graphs deleted before removal.
     */
    private void updateDeletedEntitiesList() {
        VolumeGraphData volumeGraphData = null;
        VolumeGroupGraphData volumeGroupGraphData = null;
        // Enumerates a copy, so removing entries from m_GraphDataList inside the loop does not
        // disturb the iteration.
        Enumeration enumerator = new Vector<GraphData>(m_GraphDataList).elements();
        boolean volumeFound = false;
        boolean volumeGroupFound = false;
        GraphData graphData = null;
        while (enumerator.hasMoreElements()) {
            graphData = (GraphData) enumerator.nextElement();
            if (graphData instanceof VolumeGraphData) {
                volumeGraphData = (VolumeGraphData) graphData;
                volumeFound = isVolumedeleted(volumeGraphData.getVolumeInterface());
                if (volumeFound) {
                    m_RebuildRequired = true;
                    updateGraphStatus(graphData);
                    m_GraphDataList.remove(graphData);
                }
            } else if (graphData instanceof VolumeGroupGraphData) {
                volumeGroupGraphData = (VolumeGroupGraphData) graphData;
                volumeGroupFound = isVolumeGroupdeleted(volumeGroupGraphData.getVolGroupRef());
                if (volumeGroupFound) {
                    m_RebuildRequired = true;
                    updateGraphStatus(graphData);
                    m_GraphDataList.remove(graphData);
                }
            }
        }
        if (m_RebuildRequired) {
            buildList();
        }
    }

    /**
     * Sets the status label on every graph whose row refers to the given entry: volumes match by
     * display label, volume groups and controllers by reference. A controller graph shows a
     * not-optimal label or an empty one.
     */
    private void updateGraphStatus(GraphData deletedList) {
        DeviceListData volumeGraphs = null;
        for (int i = 0; i < m_CurrentSelection.length; i++) {
            volumeGraphs = m_CurrentSelection[i].getdata();
            if (deletedList instanceof VolumeGraphData && volumeGraphs instanceof VolumeListData) {
                if (volumeGraphs.getDeviceName().equals(((VolumeGraphData) deletedList).getVolumeInterface().getDisplayLabel())) {
                    m_Graphs[i].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOL_DELETE"));
                    m_Graphs[i].getStatusLabel().setVisible(true);
                }
            } else if (deletedList instanceof VolumeGroupGraphData && volumeGraphs instanceof VolumeGroupListData) {
                if (((VolumeGroupListData) volumeGraphs).getVolumeGroupRef().equals(
                        ((VolumeGroupGraphData) deletedList).getVolGroupRef())) {
                    m_Graphs[i].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOLGROUP_DELETE"));
                    m_Graphs[i].getStatusLabel().setVisible(true);
                }
            } else if (deletedList instanceof ControllerGraphData && volumeGraphs instanceof ControllerListData) {
                if (((ControllerListData) volumeGraphs).getControllerRef().equals(
                        ((ControllerGraphData) deletedList).getControllerRef())) {
                    if (!((ControllerGraphData) deletedList).isControllerOptimal()) {
                        m_Graphs[i].getStatusLabel().setText(Resource.getString("PM_REALTIME_CTRL_NO_OPTIMAL"));
                        m_Graphs[i].getStatusLabel().setVisible(true);
                    } else {
                        m_Graphs[i].getStatusLabel().setText("");
                        m_Graphs[i].getStatusLabel().setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * True when no volume group in the current array info has the given reference.
     */
    private boolean isVolumeGroupdeleted(ManagementObjectReference volumeGroupRef) {
        VolumeGroupInfo[] volumeGroupInfos = m_Facade.getStorageArrayInfo().getVolumeGroupInfos();
        for (int j = 0; j < volumeGroupInfos.length; j++) {
            if (volumeGroupInfos[j].getReference().equals(volumeGroupRef)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Type 1 volumes are searched among snapshot volumes and everything else among standard
     * volumes; true when no reference matches.
     */
    private boolean isVolumedeleted(VolumeInterface volRef) {
        StorageArrayInfo oStorageArrayInfo = m_Facade.getStorageArrayInfo();
        VolumeInfo[] volumeInfo = oStorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo snapshotVolumeInfo[] = oStorageArrayInfo.getSnapshotVolumeInfos();
        if (volRef.getVolumeType() == 1) {
            for (int i = 0; i < snapshotVolumeInfo.length; i++) {
                if (snapshotVolumeInfo[i].getReference().equals(((SnapshotVolumeInfo) volRef).getReference())) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < volumeInfo.length; i++) {
                if (volumeInfo[i].getReference().equals(((VolumeInfo) volRef).getReference())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when any LUN mapping refers to the same volume; type 0 compares with the mapping's
     * standard volume, type 1 with its snapshot volume, and other types never match.
     */
    private boolean isMapped(VolumeGraphData volumeGraphData) {
        LunMappingInfo[] lunMappingInfos = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        VolumeInterface volumeInterface = volumeGraphData.getVolumeInterface();
        for (int i = 0; i < lunMappingInfos.length; i++) {
            switch (volumeInterface.getVolumeType()) {
                case 0:
                    if (lunMappingInfos[i].getVolumeInfo().getReference().equals(((VolumeInfo) volumeInterface).getReference())) {
                        return true;
                    }
                    break;
                case 1:
                    if (lunMappingInfos[i].getSnapshotVolumeInfo().getReference().equals(
                            ((SnapshotVolumeInfo) volumeInterface).getReference())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
