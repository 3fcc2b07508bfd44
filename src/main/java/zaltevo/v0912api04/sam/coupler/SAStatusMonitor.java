/*
 * Watches one storage array through its facade and turns the array's events into
 * SAIndicationEvents for registered IndicationListeners. The constructor records a baseline: the
 * MEL sequence number to read from next, the user label, the fixing and needs-attention flags, and
 * staged-firmware validity. It then registers an ArrayListener. Each array event starts a new
 * MonitorThread that holds this monitor's lock, refreshes the array info, and compares it with the
 * baseline to emit firmware, state, name, staged-firmware and critical-MEL events. Because both
 * the thread body and notifyListeners lock on this monitor, event handling and delivery happen one
 * at a time.
 */
package zaltevo.v0912api04.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.eventviewer.EventDecoder;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Monitors the local SA node's firmware or name change, and critical MEL. Sends an IndicationEvent to all registered listeners.
 * 
 */

public class SAStatusMonitor implements MonitorControl {

    private StorageArrayFacade m_StorageArrayFacade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private ArrayListener m_StorageArrayListener = null;
    private MelEntry[] m_CriticalMelEntries = null;
    private Vector m_StatusMonitorListeners = null;
    /**
     * The MEL sequence number where the next critical-MEL fetch starts. After each successful
     * fetch it is set to the extent's ending number.
     */
    private long m_LastExtentEndingSeqNum = 0;
    // 3 = optimal
    private int m_DeviceStatus = 3;
    /**
     * The label last reported to listeners. checkNameAndState compares the fresh label with it and
     * replaces it after reporting a change.
     */
    private String m_OriginalDeviceName = null;
    /**
     * The previous fixing and needs-attention flags. checkNameAndState uses them to report
     * transitions only, not levels.
     */
    private boolean m_LastDeviceFixing = false;
    private boolean m_LastDeviceNeedsAttention = false;
    /**
     * Only the most recently started thread is kept here; earlier threads keep running until their
     * run method returns.
     */
    private MonitorThread m_MonitorThread = null;
    private static final String MONITORTHREADNAME = "MonitorThread";
    /**
     * False when the constructor's extent lookup failed. The next MonitorThread then retries the
     * lookup before any critical-MEL check uses the sequence number.
     */
    private boolean m_GotExtents = false;
    private boolean m_IsRunning = false;
    private String m_ProfileString;
    /**
     * The last seen result of isStagedAreaValid; a type 6 event is sent only when this flips.
     */
    private boolean m_LastFirmwareStagedStatus = false;
	

    /**
     * The baseline is one below the current ending sequence number, so the newest entry is read
     * again on the first fetch. For example, an ending of 100 gives 99, and an ending of 0 gives
     * -1, which is clamped to 0. startMonitor runs last so that events can only arrive after every
     * baseline field is set.
     */
    public SAStatusMonitor(StorageArrayFacade facade) {
        MelExtent extent = null;
        m_StatusMonitorListeners = new Vector();
        m_StorageArrayFacade = facade;
        try {
            extent = m_StorageArrayFacade.getMelExtent();
            m_LastExtentEndingSeqNum = extent.getEndingSeqNum()-1;
            if (m_LastExtentEndingSeqNum == -1) {
                m_LastExtentEndingSeqNum = 0;
            }
            m_GotExtents = true;
        } catch (ManagementOperationFailedException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                        "SAStatusMonitor : Exception " + e.toString());
            }
            Trace.printStackTrace(79, e);
            m_GotExtents = false;
        }
        // This runs whether or not the extent lookup succeeded; a failed lookup leaves the
        // sequence number at 0 with m_GotExtents false.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
        m_LastDeviceFixing = m_StorageArrayInfo.getSaData().getFixing();
        m_LastDeviceNeedsAttention = m_StorageArrayInfo.getSaData()
                .getNeedsAttention();
        m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
        startMonitor();
    }

    /**
     * The add is followed by a replay of the current state and name. notifyListeners delivers that
     * replay to every registered listener, not only the new one.
     */
    public void addIndicationListener(IndicationListener inL) {
        m_StatusMonitorListeners.addElement(inL);
        // cause our listeners gets a xxx_CHANGED_EVENT event at start.
        getInitialNameAndState();
    }

    /**
     * Returns false if the listener is not registered. removeElement drops only the first match,
     * and adding the same listener twice stores it twice.
     */
    public boolean removeIndicationListener(IndicationListener inL) {
        if (m_StatusMonitorListeners.contains(inL)) {
            m_StatusMonitorListeners.removeElement(inL);
            return true;
        }
        return false;
    }

    /**
     * When the default locale's country is US, UM or VI, both description arguments use the full
     * decoded description. In any other country the first argument is the US-ASCII description
     * instead, which the trace below reads back through getASCIIDescription.
     */
    private AlertInfo melToAlertInfo(MelEntry melEntry) {
        AlertInfo alertInfo = null;
        String country = Locale.getDefault().getCountry();

        if (country.equals("US") || country.equals("UM")
                || country.equals("VI")) {
            alertInfo = new SAAlertInfo(EventDecoder.getTotalDescription(melEntry),
                    EventDecoder.getTotalDescription(melEntry), melEntry
                            .getTimeStamp(), melEntry.getEventType(), 
                            m_StorageArrayFacade);
        } else {
            alertInfo = new SAAlertInfo(EventDecoder
                            .getUSASCIIDescription(melEntry),
                            EventDecoder.getTotalDescription(melEntry),
                            melEntry.getTimeStamp(),
                            melEntry.getEventType(),
                            m_StorageArrayFacade);
        }

        if (Trace.isTracing(24)) {
            Trace.println(24, "melToAlertInfo : "
                    + "description: " + alertInfo.getASCIIDescription()
                    + " time: " + alertInfo.getTimeStamp()
                    + " event type: " + alertInfo.getErrorCode());
        }

        return alertInfo;
    }


    /**
     * Sends a type 4 event carrying the event's info string, then stop() unregisters the array
     * listener so no later array events are handled. The current MonitorThread still completes the
     * rest of its run.
     */
    private void sendFirmwareVersionChange(
            StorageArrayEvent newEvent) {

        String swVer = newEvent.getInfoString();

        // 4 = firmware version changed event
        notifyListeners(new SAIndicationEvent(this,
                4,
                swVer));
        stop();
    }
    
    /**
     * Reads m_StorageArrayInfo, which the calling MonitorThread has just refreshed, and sends type
     * 6 only when validity differs from the last seen value, then records the new value.
     */
    private void checkForStagedFirmwareChange(){
    	StorageArrayInfo arrayInfo = null;
    	
    	arrayInfo = m_StorageArrayInfo;
    	boolean val = arrayInfo.isStagedAreaValid();
    	
    	if(val != m_LastFirmwareStagedStatus){
    		// 6 = staged firmware changed event
    		notifyListeners(new SAIndicationEvent(this,
            6));
    		
    		m_LastFirmwareStagedStatus =val;
    	}
    }

    /**
     * Unlike checkNameAndState, this reports unconditionally and leaves the stored flags and name
     * unchanged. Fixing takes precedence over needs attention, for example fixing=true with
     * needsAttention=true sends status 1.
     */
    private void getInitialNameAndState() {
        String deviceName = null;
        StorageArrayInfo arrayInfo = null;
        boolean deviceNeedsAttention, deviceFixing;

        arrayInfo = m_StorageArrayInfo;
        deviceName = arrayInfo.getUserAssignedLabel();
        deviceNeedsAttention = m_StorageArrayInfo
                .getSaData().getNeedsAttention();
        deviceFixing = m_StorageArrayInfo.getSaData()
                .getFixing();

        Trace.println(24, "In getInitialNameAndState() - "
                + "deviceName is " + deviceName
                + ", deviceNeedsAttention is " + deviceNeedsAttention
                + ", deviceFixing = " + deviceFixing
                );

        // restore device status (status, event type 2 = node state event)
        if (deviceFixing) {//fixing
            notifyListeners(new SAIndicationEvent(this,
                    1,
                    2));
        } else if (deviceNeedsAttention) {//needs attention
            notifyListeners(new SAIndicationEvent(this,
                    2,
                    2));
        } else {  //optimal
            notifyListeners(new SAIndicationEvent(this,
                    3,
                    2));
        }
        // 3 = node name changed event
        notifyListeners(new SAIndicationEvent(this, deviceName,
                3));

    }

    /**
     * Reports rising and falling edges of the two flags against the stored values, then stores the
     * new ones. Trace: last flags both false, now needsAttention=true and fixing=true, so the
     * first branch sends status 2 and the fixing rise is not reported separately. Trace: last
     * fixing=true, now fixing=false with needsAttention still true, so the third branch is taken
     * but sends nothing.
     */
    private void checkNameAndState() {
        String deviceName = null;
        StorageArrayInfo arrayInfo = null;
        boolean deviceNeedsAttention, deviceFixing;

        arrayInfo = m_StorageArrayInfo;
        deviceNeedsAttention = m_StorageArrayInfo
                .getSaData().getNeedsAttention();;
        deviceFixing = m_StorageArrayInfo.getSaData()
                .getFixing();
        deviceName = arrayInfo.getUserAssignedLabel();

        Trace.println(24,
                "checkNameAndState : " + "deviceFixing = " + deviceFixing + "   "
                + "deviceNeedsAttention = " + deviceNeedsAttention + "   "
                + "deviceName = " + deviceName);

        // node state events: status 1 = fixing, 2 = needs attention, 3 = optimal
        if ((deviceNeedsAttention==true)&&
                (m_LastDeviceNeedsAttention==false)) { //needs attention
            notifyListeners(new SAIndicationEvent(this,
                    2,
                    2));
        } else if ((deviceFixing==true)&&(m_LastDeviceFixing==false)) {
            // A fixing rise while attention is needed is not reported, since status 2 already
            // covers that state.
            if (deviceNeedsAttention==false) {
                notifyListeners(new SAIndicationEvent(this,
                        1,
                        2));
            }
        } else if (
                ((deviceFixing==false)&&(m_LastDeviceFixing==true))
                ||
                ((deviceNeedsAttention==false)&&
                        (m_LastDeviceNeedsAttention==true))) {
            if ( deviceFixing) {
                notifyListeners(new SAIndicationEvent(this,
                        1,
                        2));
            } else if (!deviceNeedsAttention) {
                notifyListeners(new SAIndicationEvent(this,
                        3,
                        2));

            }
        }
        m_LastDeviceFixing = deviceFixing;
        m_LastDeviceNeedsAttention = deviceNeedsAttention;

        // The name is compared after the state events, so a listener sees any state change before
        // the rename from the same refresh.
        if (!m_OriginalDeviceName.equals(deviceName)) {
            notifyListeners(new SAIndicationEvent(this, deviceName,
                    3));
            m_OriginalDeviceName=deviceName;
        }
    }

    /**
     * Builds the window from the stored number up to one below the current ending number. Trace:
     * stored 99 and ending 105 give the window 99 to 104, and the stored number then becomes 105.
     * An ending of 0 resets the start to 0. Each critical entry becomes one type 1 event.
     */
    private void checkCriticalMels(
            StorageArrayEvent newEvent) {
        AlertInfo alertInfo;
        long endingSeqNum = 0;
        MelExtent melExtent = null;
        
        try {
            melExtent = m_StorageArrayFacade.getMelExtent();
            melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);
            endingSeqNum = melExtent.getEndingSeqNum();
            if ( (endingSeqNum != 0) &&  ( endingSeqNum > m_LastExtentEndingSeqNum) ) {
                melExtent.setEndingSeqNum(endingSeqNum - 1);
            } else if (endingSeqNum == 0) {
                melExtent.setStartingSeqNum(endingSeqNum);
            } else {
                melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);
            }
            Trace.println(24,
                    "SAStatusMonitor : Getting Critical MELs within: "
                    + melExtent.getStartingSeqNum() + " - "
                    + melExtent.getEndingSeqNum());
            m_CriticalMelEntries = m_StorageArrayFacade
                    .getCriticalMelEntries(melExtent);
            // This is updated before the empty check, so a window with no critical entries still
            // moves forward. On a ManagementOperationFailedException it keeps its old value, and
            // the same range is read again next time.
            m_LastExtentEndingSeqNum = endingSeqNum;
            if (m_CriticalMelEntries == null || m_CriticalMelEntries.length <= 0) {
                return;
            }

            for (int ii = 0; ii < m_CriticalMelEntries.length; ii++) {
                alertInfo = melToAlertInfo(m_CriticalMelEntries[ii]);
                // 1 = alert event
                notifyListeners(new SAIndicationEvent(this, alertInfo,
                        1));
            }

        } catch (ManagementOperationFailedException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                        "checkCriticalMels : Exception " + e.toString());
            }
            Trace.printStackTrace(79, e);
        }
    }


    // the following handles the notification of infomational listeners
    private synchronized void notifyListeners(
            IndicationEvent newEvent) {
        IndicationListener nextIndicator = null;
        Vector v = (Vector) m_StatusMonitorListeners.clone();
        // Now, for the event, find the listener to inform
        for (Enumeration st = v.elements(); st.hasMoreElements();) {
            nextIndicator = (IndicationListener) st.nextElement();
            nextIndicator.informed(newEvent);
            Trace.println(24,
                    "notifyListeners : "+"Indication event type : "
                    + newEvent.getIndicationEventType());
        }

    }

    private StorageArrayInfo getStorageArrayInfoMember() {
        return m_StorageArrayInfo;
    }

    /**
     * Only the constructor calls this. A second call would register another ArrayListener, and
     * each event would then start two threads.
     */
    private void startMonitor() {
        if (m_StorageArrayFacade != null) {
            m_StorageArrayListener = new ArrayListener();
            m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
            m_IsRunning = true;
        }
    }

    /**
     * Also called internally after a firmware version change; no code here registers the listener
     * again afterwards.
     */
    public void stop() {
        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
            m_IsRunning = false;
        }
    }

    boolean isRunning() {
        return m_IsRunning;
    }


    // ***************** MonitorThread Class *****************

    static class MonitorThread extends Thread {
        StorageArrayEvent saEvent;
        String myLock;
        MelExtent extent;
        long endSeqNum; 		
        private final SAStatusMonitor statusMonitor;

        MonitorThread(SAStatusMonitor statusMonitor) {
            this.statusMonitor = statusMonitor;
            saEvent = null;
            myLock = new String("saEventLock");
            extent = null;
            endSeqNum = 0;
        }

        /**
         * The whole body holds the monitor's lock, so threads for successive events run one after
         * another, in whatever order they acquire it. The array info is refreshed first so that
         * every check below compares fresh values with the stored baseline. Event type 2 triggers
         * the firmware report, 0 the staged-firmware check and 1 the critical-MEL fetch; name and
         * state are checked for every type.
         */
        public void run() {

            synchronized(statusMonitor) {

                statusMonitor.m_StorageArrayInfo = statusMonitor.m_StorageArrayFacade
                        .getStorageArrayInfo();
                if (saEvent.getEventType() == 2) {
                    statusMonitor.sendFirmwareVersionChange(saEvent);
                }
                statusMonitor.checkNameAndState();
                // Retries the extent lookup the constructor could not complete, with the same
                // off-by-one baseline: an ending of 50 gives 49, and an ending of 0 gives 0.
                if (!statusMonitor.m_GotExtents) {
                    try {
                        extent = statusMonitor.m_StorageArrayFacade.getMelExtent();

                        endSeqNum = extent.getEndingSeqNum();
                        if (endSeqNum != 0) {
                            statusMonitor.m_LastExtentEndingSeqNum = endSeqNum -1 ;
                        } else {
                            statusMonitor.m_LastExtentEndingSeqNum = 0;
                        }
                        statusMonitor.m_GotExtents = true;
                    } catch (ManagementOperationFailedException e) {
                        if (Trace.isTracing(79)) {
                            Trace.println(79,
                                    "SAStatusMonitor : Exception " + e.toString());
                        }
                        Trace.printStackTrace(79, e);

                        statusMonitor.m_GotExtents = false;
                    }
                }
//                let listeners know about FW staged changes.
                if(saEvent.getEventType() == 0){
                	statusMonitor.checkForStagedFirmwareChange();
                }
                
                if (saEvent.getEventType() == 1) {
                    statusMonitor.checkCriticalMels(saEvent);
                }
            }
        }

        /**
         * Must be called before start(), because run reads saEvent without a null check.
         */
        public void setEvent(StorageArrayEvent saEvent) {
            synchronized(myLock) {
                this.saEvent = saEvent;
            }
        }
    }

    // ***************** ArrayListener Class *****************

    class ArrayListener implements StorageArrayListener {

        /**
         * Each event is handled on its own new thread, so this callback returns to the facade
         * without waiting for listener delivery.
         */
        public void notify(StorageArrayEvent event) {

            Trace.println(24, "ArrayListener : notify : " +
                    "event type: " + event.getEventType() +
                    " config num: " + event.getConfigNum());


            m_MonitorThread = new MonitorThread(SAStatusMonitor.this);
            m_MonitorThread.setName(MONITORTHREADNAME);
            m_MonitorThread.setEvent(event);
            m_MonitorThread.start();
        }
    }
}
