package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.PreferenceStoreChangeListener;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Singleton class is responsible for processing domain change events related to
 * storage array additions and removals. When a storage array is added,adds
 * randomized daily and weekly schedule information to that array.
 * When a storage array is removed from monitor, removes the randomized
 * schedule settings of that array and frees up that schedule time for a
 * future array.
 */
public class ASUPScheduleDataManager implements PreferenceStoreChangeListener {

    private static final String INITIATE_ASUP_OPERATIONS_THREAD = "INITIATE_ASUP_OPERATIONS_THREAD";

    // initialized before the singleton, since the constructor traces
    private static TraceComponent m_TraceComponent = Trace.getComponent(111);
    private static ASUPScheduleDataManager m_AutoSupportScheduleManager = new ASUPScheduleDataManager();
    private static Vector<SADeviceNode> m_DiscoveredArrays = new Vector<SADeviceNode>();
    private static ThreadPoolExecutor m_DomainChangeEventThreadPool = new ThreadPoolExecutor(
            0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private Long m_ScheduleUpdateTimeStamp;
    private boolean m_EMWASUPFeatureState;

    private NodeProvider m_NodeProvider;

    private ASUPScheduleDataManager() {

        m_TraceComponent.println(Level.INFO, "Initializing the ASUPScheduleDataManager.");

        // during construction we read from the preference store
        // the current timestamp of our schedule settings.
        m_ScheduleUpdateTimeStamp = (Long) PreferenceStore.getInstance().get(
                "zaltevo.dmv.ASUP_Schedule_Update_TimeStamp");

        // if the timestamp is null then the preference key was not found
        // hence we initialize the timestamp to current system time.
        if (m_ScheduleUpdateTimeStamp == null) {
            m_ScheduleUpdateTimeStamp = System.currentTimeMillis();
        }

        // read the EMW event monitor runtime config
        // ASUP enable/disable state.
        try {
            m_EMWASUPFeatureState = ASUPRuntimeConfigManager.getInstance().getASUPState();

        } catch (IOException exception) {
            m_TraceComponent
                    .println(Level.SEVERE,
                            "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.",
                            exception.getMessage());
            m_TraceComponent.printStackTrace(Level.SEVERE, exception);
        }
    }

    public static ASUPScheduleDataManager getInstance() {

        return m_AutoSupportScheduleManager;
    }

    /**
     * Sets the NodeProvider reference.
     * 
     * @param nodeProvider
     *            NodeProvider instance
     */
    public synchronized void setNodeProvider(NodeProvider nodeProvider) {

        m_TraceComponent.println(Level.INFO, "Setting NodeProvider reference.");
        m_NodeProvider = nodeProvider;
    }

    /**
     * Returns timestamp representing the last updated time of ASUP schedule
     * settings.
     * 
     * @return Long representing last updated time
     */
    public synchronized Long getScheduleUpdateTimeStamp() {

        m_TraceComponent.println(Level.INFO, "Returning ASUP schedule update timestamp : {0}.",
                m_ScheduleUpdateTimeStamp.toString());
        return m_ScheduleUpdateTimeStamp;
    }

    /**
     * Sets timestamp of ASUP schedule settings.
     * 
     * @param scheduleUpdateTimeStamp
     */
    public synchronized void setScheduleUpdateTimeStamp(Long scheduleUpdateTimeStamp) {

        m_TraceComponent.println(Level.INFO, "Setting ASUP schedule update timestamp : {0}.",
                scheduleUpdateTimeStamp.toString());
        m_ScheduleUpdateTimeStamp = scheduleUpdateTimeStamp;
    }

    /**
     * Returns boolean indicating the EMW event monitor runtime config ASUP
     * enable/disable state.
     * 
     * @return true if ASUP is enabled, else false.
     */
    public synchronized boolean getEMWFeatureState() {

        m_TraceComponent.println(Level.INFO, "Returning EMW ASUP feature state : {0}.",
                Boolean.toString(m_EMWASUPFeatureState));
        return m_EMWASUPFeatureState;
    }

    /**
     * Sets the EMW event monitor runtime config ASUP enable/disable state.
     * 
     * @param emwFeatureState
     *            ASUP enable/disable flag.
     */
    public synchronized void setEMWFeatureState(boolean emwFeatureState) {

        m_TraceComponent.println(Level.INFO, "Setting EMW ASUP feature state : {0}.",
                Boolean.toString(emwFeatureState));
        m_EMWASUPFeatureState = emwFeatureState;
    }

    /**
     * Adds/Persists randomized weekly and daily schedule time information to
     * the repository for the given SADeviceNode.
     * 
     * @param deviceNode
     *            SADeviceNode reference.
     * @return true if able to add to the repository, else false.
     */
    public boolean addASUPScheduleData(SADeviceNode deviceNode) {

        m_TraceComponent.println(Level.INFO,
                "Request to add ASUP schedule data for node {0} with wwn {1}.",
                deviceNode.getName(), deviceNode.getWorldWideName());

        boolean scheduleDataAdded = false;

        ASUPScheduleData asupScheduleData = ASUPScheduleUtilities.getASUPSchedule(deviceNode);

        // if this node has no schedule data persisted and it is ASUP capable
        // then go ahead and generate a new one.
        if (asupScheduleData == null && deviceNode.isASUPSupportCapable()) {

            m_TraceComponent.println(Level.INFO,
                    "Generating ASUP schedule information for {0} with wwn {1}.",
                    deviceNode.getName(), deviceNode.getWorldWideName());
            ASUPUtilities.generateASUPSchedule(deviceNode, ASUPUtilities.getScheduleSettings(),
                    false);
            scheduleDataAdded = true;
        }
        return scheduleDataAdded;
    }

    /**
     * Removes the ASUP randomzied schedule data for the given SADeviceNode.
     * 
     * @param deviceNode
     *            SADeviceNode reference.
     * @return true if able to remove from the repository, else false.
     */
    public boolean removeASUPScheduleData(SADeviceNode deviceNode) {

        m_TraceComponent.println(Level.INFO,
                "Request to remove ASUP schedule data for node {0} with wwn {1}.",
                deviceNode.getName(), deviceNode.getWorldWideName());

        boolean scheduleDataRemoved = false;

        ASUPScheduleData asupScheduleData = ASUPScheduleUtilities.getASUPSchedule(deviceNode);

        if (asupScheduleData != null) {

            m_TraceComponent.println(Level.INFO,
                    "Removing ASUP schedule data for node {0} with wwn {1}.",
                    deviceNode.getName(), deviceNode.getWorldWideName());

            ASUPScheduleUtilities.removeASUPSchedule(deviceNode);
            scheduleDataRemoved = true;

            // free up the daily,weekly slots being alloted to the
            // storage array that is being removed.
            // another device node may come along in the future and utlize the same
            // slot on the time line.
            long slot = ASUPUtilities.getMinutes(asupScheduleData.getDailySchedule());
            removeAllotedDailySlot(slot);

            slot = ASUPUtilities.getMinutes(asupScheduleData.getWeeklySchedule());
            removeAllotedWeeklySlot(slot);

        }
        return scheduleDataRemoved;
    }

    /**
     * Frees up the specified alloted daily slot.
     * 
     * @param slot
     *            Minutes value indicating the slot.
     */
    public void removeAllotedDailySlot(long slot) {

        Set<Long> allotedSlots = ASUPUtilities.getAllottedDailySlots();
        if (!allotedSlots.isEmpty() && allotedSlots.remove(slot)) {
            ASUPUtilities.setAllottedDailySlots(allotedSlots);
        }
    }

    /**
     * Frees up the specified alloted weekly slot.
     * 
     * @param slot
     *            Minutes value indicating the slot.
     */
    public void removeAllotedWeeklySlot(long slot) {

        Set<Long> allotedSlots = ASUPUtilities.getAllottedWeeklySlots();
        if (!allotedSlots.isEmpty() && allotedSlots.remove(slot)) {
            ASUPUtilities.setAllottedWeeklySlots(allotedSlots);
        }
    }

    /**
     * Dispatches a thread to process a domain change event.
     * 
     * @param event
     *            DomainChangeEvent
     * @throws Exception
     */
    public void processDomainChangeEvent(final DomainChangeEvent event) throws Exception {

        Runnable processEvent = new Runnable() {

            public void run() {

                updateScheduleInfo(event);
            }
        };

        // submit a job to the thread pool to process the given event.
        m_DomainChangeEventThreadPool.execute(processEvent);
    }

    /**
     * Processes the given DomainChangeEvent. If the event is an added or
     * initial discovery event (types 2 and 6), this method initializes the
     * ASUP schedule information collection for the contained SADeviceNodes.
     * If the event is a removal event (type 5), then this method initiates
     * the removal of ASUP schedule information of the contained
     * SADeviceNodes, for which ASUP tasks were configured.
     * 
     * @param event
     *            DomainChangeEvent
     * @return the SADeviceNodes contained in the event
     */
    public Set<SADeviceNode> updateScheduleInfo(DomainChangeEvent event) {

        Set<SADeviceNode> deviceNodeSet = new HashSet<SADeviceNode>();
        DomainNodeFamilyPair[] nodeFamilyPairs = null;
        boolean nodeRemoved = true;

        m_TraceComponent.println(Level.INFO, "Processing the DomainChangeEvent : {0}", event);

        switch (event.getEventType()) {
        case 2:
        case 6:
            nodeFamilyPairs = event.getDiscoveredNodePairs();
            nodeRemoved = false;
            break;
        case 5:
            nodeFamilyPairs = event.getRemovedNodePairs();
            nodeRemoved = true;
            break;
        default:
            m_TraceComponent.println(Level.INFO,
                    "Ignoring the DomainChangeEvent of type {0}.", event.getEventType());
            return deviceNodeSet;
        }

        if ((null != nodeFamilyPairs) && (nodeFamilyPairs.length > 0)) {

            m_TraceComponent
                    .println(Level.INFO,
                            "Iterating through the DomainNodeFamilyPair to find SADeviceNode.");

            for (DomainNodeFamilyPair domainNodeFamilyPair : nodeFamilyPairs) {

                if (domainNodeFamilyPair.getTheNode() instanceof SADeviceNode) {
                    deviceNodeSet.add((SADeviceNode) domainNodeFamilyPair.getTheNode());
                }
            }

            for (SADeviceNode deviceNode : deviceNodeSet) {

                m_TraceComponent.println(Level.INFO,
                        "Request to process ASUP schedule data for node {0} with wwn {1}.",
                        deviceNode.getName(), deviceNode.getWorldWideName());
                processASUPScheduleData(deviceNode, nodeRemoved);

                // process the collection of the basic subset for the newly
                // discovered arrays.
                processASUPBasicSubset(deviceNode, nodeRemoved);
            }

            return deviceNodeSet;

        } else {

            m_TraceComponent.println(Level.INFO, "The discovered node pair is null.");
            return deviceNodeSet;
        }
    }

    /**
     * Processes the SADeviceNode for ASUP daily/weekly schedule.
     * 
     * @param deviceNode
     *            SADeviceNode instance
     * @param removeSchedule
     *            Boolean which indicates if a device should be considered for
     *            remove or not.
     */
    public void processASUPScheduleData(SADeviceNode deviceNode, boolean removeSchedule) {

        m_TraceComponent.println(Level.INFO,
                "Processing ASUP schedule data for node {0} with wwn {1}.", deviceNode.getName(),
                deviceNode.getWorldWideName());

        if (removeSchedule) {

            m_TraceComponent.println(Level.INFO, "Processing ASUP schedule data remove request.");

            // remove the schedule data for this node only if the node is
            // no longer in the node provider list.
            boolean arrayRemoved = true;

            for (DomainNode domainNode : m_NodeProvider.getNodes()) {

                if (domainNode instanceof SADeviceNode) {

                    SADeviceNode saDeviceNode = ((SADeviceNode) domainNode);
                    if (saDeviceNode.equals(deviceNode)) {
                        arrayRemoved = false;
                        break;
                    }
                }
            }
            m_TraceComponent.println(Level.INFO,
                    "Does SADeviceNode {0} exists in NodeProvider list?  : {1}.",
                    deviceNode.getName(), Boolean.toString(arrayRemoved));

            if (arrayRemoved) {

                // the node is gone from the node provider list, so
                // remove its schedule data.
                m_TraceComponent.println(Level.INFO,
                        "Removing schedule data for node {0} with wwn {1}.", deviceNode.getName(),
                        deviceNode.getWorldWideName());
                removeASUPScheduleData(deviceNode);

                // if the monitor is persistent, terminate the ASUP scheduled
                // task associated with this device node.
                if (DmvUtilities.isPersistentMonitor()) {

                    m_TraceComponent.println(Level.INFO,
                            "Request to purge ASUP scheduled task for node {0} with wwn {1}.",
                            deviceNode.getName(), deviceNode.getWorldWideName());

                    ASUPScheduleManager.getInstance().purgeASUPScheduleTask(deviceNode);
                    ASUPScheduleManager.getInstance().removeASUPDispatchState(deviceNode);
                }
            }

        } else {

            m_TraceComponent.println(Level.INFO, "Processing ASUP schedule data add request.");

            // add the randomized schedule data for this node.
            m_TraceComponent.println(Level.INFO, "Adding schedule data for node {0} with wwn {1}.",
                    deviceNode.getName(), deviceNode.getWorldWideName());
            addASUPScheduleData(deviceNode);

            // if the monitor is persistent,initiate ASUP scheduled task
            // associated with this device node.
            if (DmvUtilities.isPersistentMonitor()) {

                m_TraceComponent.println(Level.INFO,
                        "Request to initiate ASUP schedule task for node {0} with wwn {1}.",
                        deviceNode.getName(), deviceNode.getWorldWideName());

                ASUPScheduleManager.getInstance().initiateASUPScheduleTask(deviceNode);
            }
        }
    }

    /**
     * Starts a basic subset collection.
     */
    public void startBasicCollection() {

        Thread thread = new Thread(INITIATE_ASUP_OPERATIONS_THREAD) {

            @Override
            public void run() {

                initiateBasicCSBCollection();
            }
        };

        thread.start();
    }

    /**
     * Collects the basic subset for all the discovered storage arrays.
     */
    private void initiateBasicCSBCollection() {

        boolean isASUPEnabledAtEMW = false;

        // check ASUP enable/disable state of EMW event monitor runtime
        // config.
        try {
            isASUPEnabledAtEMW = ASUPRuntimeConfigManager.getInstance().getASUPState();
        } catch (Exception ex) {
            m_TraceComponent.println(Level.SEVERE,
                    "Error occurred while getting an instance of ASUPRuntimeConfigManager.");
            m_TraceComponent.printStackTrace(Level.SEVERE, ex);
        }

        boolean isASUPFeatureApplicable = DmvUtilities.isASUPFeatureApplicable();

        // collect basic subset only if the array has ASUP enabled and ASUP is enabled at EMW.
        for (DomainNode domainNode : m_NodeProvider.getNodes()) {

            if (domainNode instanceof SADeviceNode) {

                SADeviceNode deviceNode = ((SADeviceNode) domainNode);

                // skip devices that are not monitorable.
                if (!deviceNode.isMonitorable()) {
                    m_TraceComponent.println(Level.INFO, "{0} - is not monitorable, skipping",
                            deviceNode.getName());
                    continue;
                }
                m_DiscoveredArrays.add(deviceNode);

                if (!isASUPFeatureApplicable && deviceNode.isASUPSupportCapable()) {
                    DmvUtilities.updateASUPFeatureState();
                    isASUPFeatureApplicable = true;
                }

                if (isASUPEnabledAtEMW && deviceNode.isASUPSupportEnabled()) {

                    // collect only if basic subset is not there in delivered folder.
                    if (!ASUPUtilities.isBasicCSBPresent(deviceNode)) {

                        startBasicCSBCollection(deviceNode);

                    } else {

                        m_TraceComponent
                                .println(
                                        Level.INFO,
                                        "Request to start the basic subset collection for {0} din't take place "
                                                + "after event monitor was started as it already exists in the delivered folder.",
                                        deviceNode.getName());
                    }
                }
            }
        }
    }

    /**
     * Processes the basic subset configuration.
     * 
     * @param deviceNode
     * @param nodeRemoved
     */
    private synchronized void processASUPBasicSubset(SADeviceNode deviceNode, boolean nodeRemoved) {

        if (DmvUtilities.isPersistentMonitor()) {

            if (!nodeRemoved) {

                // collect basic subset only if the array is newly discovered and ASUP is
                // enabled at the EMW level and array is also enabled.
                if (!m_DiscoveredArrays.contains(deviceNode) && DmvUtilities.isASUPEnabledAtEMWLevel()
                        && deviceNode.isASUPSupportEnabled()) {

                    m_DiscoveredArrays.add(deviceNode);

                    // collect only if basic subset is not there in delivered folder.
                    if (!ASUPUtilities.isBasicCSBPresent(deviceNode)) {

                        m_TraceComponent.println(Level.INFO,
                                "Request to collect the basicsubset for device {0}.",
                                deviceNode.getName());
                        startBasicCSBCollection(deviceNode);
                    }
                }
            } else {

                // delete basic subset only if the array is previously discovered and is now removed.
                if (m_DiscoveredArrays.contains(deviceNode)) {

                    m_DiscoveredArrays.remove(deviceNode);

                    m_TraceComponent
                            .println(
                                    Level.INFO,
                                    "Request to delete the basic subset"
                                            + "subset for device {0} as this node has been removed.",
                                    deviceNode.getName());

                    ASUPUtilities.deleteFileFromDirectory(
                            "BUNDLE.Basic." + deviceNode.getWorldWideName(),
                            ASUPUtilities.getDeliveredDirectory());

                    ASUPUtilities.deleteFileFromDirectory(
                            "XHEADER.Basic."
                                    + deviceNode.getWorldWideName(),
                            ASUPUtilities.getDeliveredDirectory());
                }
            }
        }
    }

    /**
     * Start basic CSB collection immediately.
     * 
     * @param node
     */
    private void startBasicCSBCollection(SADeviceNode node) {

        ASUPScheduleManager asupScheduleManager = ASUPScheduleManager.getInstance();
        asupScheduleManager.startAutoSupportOperation(node,
                ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY,
                ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
    }

    /**
     * Callback for detecting changes to the ASUP schedule update timestamp in
     * the preference store.
     */
    public void preferenceStoreChanged() {

        Long scheduleUpdateTimeStamp = (Long) PreferenceStore.getInstance().get(
                "zaltevo.dmv.ASUP_Schedule_Update_TimeStamp");

        final ASUPScheduleDataManager asupScheduleDataManager = getInstance();

        if (scheduleUpdateTimeStamp != null
                && !scheduleUpdateTimeStamp.equals(asupScheduleDataManager
                        .getScheduleUpdateTimeStamp())) {

            m_TraceComponent.println(Level.INFO, "ASUP schedule data change detected.");

            // on detecting a change in our schedule settings update
            // the timestamp with new one and request an update of
            // all asup tasks.
            asupScheduleDataManager.setScheduleUpdateTimeStamp(scheduleUpdateTimeStamp);

            m_TraceComponent.println(Level.INFO,
                    "Requesting ASUP schedule manager to update ASUP scheduled tasks.");
            ASUPScheduleManager.getInstance().updateASUPScheduleTask();
        }
    }

    /**
     * Convenience method for registering with the preference store.
     */
    public void doPreferenceStoreRegistration() {

        PreferenceStore.getInstance().addListener(m_AutoSupportScheduleManager);
    }
}
