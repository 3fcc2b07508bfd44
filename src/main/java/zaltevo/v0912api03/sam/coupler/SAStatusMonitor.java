/*
 * Watches one storage array through its facade and turns array events into indication events for
 * registered listeners. The constructor records where the event log ends, takes a first snapshot
 * of the array's label, fixing and needs-attention flags and staged-firmware state, then registers
 * an ArrayListener. Each array event starts a MonitorThread that holds this monitor's lock while
 * it refreshes the array info and then does several things. It compares the fresh values with the
 * snapshot and notifies listeners of any differences, retries reading the log extent if that
 * failed earlier, and reports new critical log entries as alerts. The snapshot fields and the log
 * sequence cursor are shared between these threads.
 */
package zaltevo.v0912api03.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.eventviewer.EventDecoder;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * SAStatusMonitor monitors the device status and alerts, and device name change.
 * The listeners on the object are notified of these events.
 */

public class SAStatusMonitor implements MonitorControl {
    private StorageArrayFacade m_StorageArrayFacade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private ArrayListener m_StorageArrayListener = null;
    /**
     * Holds the critical log entries from the most recent window fetched in checkCriticalMels.
     */
    private MelEntry[] m_CriticalMelEntries = null;
    private Vector m_StatusMonitorListeners = null;
    /**
     * Sequence number where the next critical-entry window starts; checkCriticalMels moves it
     * forward after each read.
     */
    private long m_LastExtentEndingSeqNum = 0;
    private int m_DeviceStatus = DEVICE_STATUS_OPTIMAL;
    /**
     * Despite its name, holds the label last reported to listeners and is replaced whenever a
     * rename is detected.
     */
    private String m_OriginalDeviceName = null;
    /**
     * Fixing and needs-attention values from the previous check, used so that a state event is
     * sent only when a flag changes.
     */
    private boolean m_LastDeviceFixing = false;
    private boolean m_LastDeviceNeedsAttention = false;
    private MonitorThread m_MonitorThread = null;
    private final static String MONITORTHREADNAME = "MonitorThread";
    /**
     * False when the constructor could not read the log extent, so the next MonitorThread tries
     * again to set the sequence cursor.
     */
    private boolean m_GotExtents = false;
    private boolean m_IsRunning = false;
    private String m_ProfileString;
    /**
     * Staged-firmware validity from the previous check; a change in either direction raises one
     * event.
     */
    private boolean m_LastFirmwareStagedStatus = false;

    /**
    * Constructor
    */
    public SAStatusMonitor(StorageArrayFacade facade) {

        m_StatusMonitorListeners = new Vector();
        m_StorageArrayFacade = facade;


        try {
            // Reads the current ending sequence number so that only entries logged from about now
            // on are reported as alerts.
            m_LastExtentEndingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum();

            // on start up, the oldestSeqNum is set to the lastSeqNum.
            // we will use it as the starting seqNum.
            m_LastExtentEndingSeqNum--;
            // The decrement turns an empty log (ending number 0) into -1, so the cursor is clamped
            // back to 0; with an ending number of 57 the cursor becomes 56.
            if (m_LastExtentEndingSeqNum == -1)
                m_LastExtentEndingSeqNum = 0;

            m_GotExtents = true;
        }
        catch (ManagementOperationFailedException moe){
            if (Trace.isTracing(79))
                Trace.println(79,"SAStatusMonitor : Exception "+moe.toString());
            Trace.printStackTrace(79,moe);
            // Monitoring still starts, and MonitorThread.run retries the extent on the next event.
            m_GotExtents = false;
        }

        // These values become the baseline that checkNameAndState and checkForStagedFirmwareChange
        // compare against.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
        m_LastDeviceFixing = m_StorageArrayInfo.getSaData().getFixing();
        m_LastDeviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
        m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();

        startMonitor();
    }

    /**
    * Adds a new listener to this class.
    * 
    * @param newListener     the new listener
    */
    public void addIndicationListener(IndicationListener newListener){
        m_StatusMonitorListeners.addElement(newListener);
        // Sends the current state and the name to every registered listener, so existing listeners
        // receive them again as well as the new one.
        getInitialNameAndState();
    }

    /**
    * Removes a listener from this class.
    * 
    * @param currListener    the listener to be removed
    * @return true if removal successful
    */
    public boolean removeIndicationListener(IndicationListener currListener){
        // Returns false when the listener was never registered; only the first matching entry is
        // removed.
        if (m_StatusMonitorListeners.contains(currListener)) {
            m_StatusMonitorListeners.removeElement(currListener);
            return true;
        }
        else
            return false;
    }

    private AlertInfo melToAlertInfo(MelEntry mel){

        AlertInfo alert = null;
        // Chooses the description by the default locale's country code: US, UM and VI use the
        // total description for both text arguments, and any other country gets the US-ASCII
        // description as the first argument.
        String locale = Locale.getDefault().getCountry();
        //on US systems we should default to total descriptions for this event.
        if ( locale.equals("US") || locale.equals("UM") || locale.equals("VI") ) {
            alert = new SAAlertInfo(
                              EventDecoder.getTotalDescription(mel), 
                              EventDecoder.getTotalDescription(mel),
                              mel.getTimeStamp(),
                              mel.getEventType(), 
                              m_StorageArrayFacade);
        }
        else {
            alert = new SAAlertInfo(
                              EventDecoder.getUSASCIIDescription(mel), 
                              EventDecoder.getTotalDescription(mel),
                              mel.getTimeStamp(),
                              mel.getEventType(), 
                              m_StorageArrayFacade);
        }
       
        if (Trace.isTracing(24))
            Trace.println(24,"melToAlertInfo : description: "+alert.getASCIIDescription()
                          +" time: "+alert.getTimeStamp()
                          +" event type: "+alert.getErrorCode());
        return(alert);
    }

    private void sendFirmwareVersionChange (StorageArrayEvent event){
        String newVersion = null;
        SAIndicationEvent indicationEvent = null;

        //get the firmware version info
        newVersion = event.getInfoString();

        // The event's info string carries the new firmware version, which is sent to listeners as
        // the event payload.
        indicationEvent = new SAIndicationEvent( this, INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT, newVersion);
        notifyListeners((IndicationEvent)indicationEvent);

        //if firmware changed, we stop monitoring.
        stop();

    }
    
    private void checkForStagedFirmwareChange() {
            
        boolean currentStagedStatus = false;
        
        currentStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
        
        // For example, if the stored value is false and the array now reports a valid staged area,
        // one event is sent and the stored value becomes true, so later checks stay quiet until it
        // changes back.
        if ( currentStagedStatus != m_LastFirmwareStagedStatus ) {
            notifyListeners(
                new SAIndicationEvent( this, INDICATIONEVENT_STAGED_FW_CHANGED_EVENT ));

            m_LastFirmwareStagedStatus = currentStagedStatus;
        }
        
    }

    private void getInitialNameAndState() {

        boolean deviceNeedsAttention = false;
        boolean deviceFixing = false;
        String deviceName = null;
        deviceName = m_StorageArrayInfo.getUserAssignedLabel();
        deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
        deviceFixing = m_StorageArrayInfo.getSaData().getFixing();
        Trace.println(24,"In getInitialNameAndState() - deviceName is "+deviceName
                            +", deviceNeedsAttention is "+deviceNeedsAttention+", deviceFixing = "+deviceFixing);

        // The fixing flag takes priority over needs-attention, and OPTIMAL is sent only when
        // neither flag is set; the name event follows in every case.
        if (deviceFixing)
            notifyListeners((IndicationEvent)new SAIndicationEvent(this,DEVICE_STATUS_FIXING,INDICATIONEVENT_NODESTATE_EVENT));
        else if (deviceNeedsAttention)
            notifyListeners((IndicationEvent)new SAIndicationEvent(this,DEVICE_STATUS_NEEDATTENTION,INDICATIONEVENT_NODESTATE_EVENT));
        else
            notifyListeners((IndicationEvent)new SAIndicationEvent(this,DEVICE_STATUS_OPTIMAL,INDICATIONEVENT_NODESTATE_EVENT));

        notifyListeners((IndicationEvent)new SAIndicationEvent(this,deviceName,INDICATIONEVENT_NODE_NAME_CHANGED_EVENT));
    }

    private void checkNameAndState() {

        boolean deviceNeedsAttention = false;
        boolean deviceFixing = false;
        String currentDeviceName = m_OriginalDeviceName;

        //get the device status

        deviceFixing = m_StorageArrayInfo.getSaData().getFixing();
        deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
        currentDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
        Trace.println(24,"checkNameAndState : deviceFixing = "+deviceFixing+"   deviceNeedsAttention = "+deviceNeedsAttention+"   deviceName = "+currentDeviceName);

        // Only transitions raise events, and a newly set needs-attention flag wins; a newly set
        // fixing flag is reported only while attention is not needed.
        if (deviceNeedsAttention && !m_LastDeviceNeedsAttention)
            notifyListeners(new SAIndicationEvent(this,DEVICE_STATUS_NEEDATTENTION,INDICATIONEVENT_NODESTATE_EVENT));
        else 
            if (deviceFixing && !m_LastDeviceFixing) {
                if (!deviceNeedsAttention)
                    notifyListeners(new SAIndicationEvent(this,DEVICE_STATUS_FIXING,INDICATIONEVENT_NODESTATE_EVENT));
            }
            else
                if ((!deviceFixing && m_LastDeviceFixing) || (!deviceNeedsAttention && m_LastDeviceNeedsAttention)){
                    if (deviceFixing)
                        notifyListeners(new SAIndicationEvent(this,DEVICE_STATUS_FIXING,INDICATIONEVENT_NODESTATE_EVENT));
                    else
                        if (!deviceNeedsAttention)
                            notifyListeners(new SAIndicationEvent(this,DEVICE_STATUS_OPTIMAL,INDICATIONEVENT_NODESTATE_EVENT));
                }

        // The snapshot is updated even when no event was sent, so an unchanged state produces
        // nothing on the next check.
        m_LastDeviceFixing = deviceFixing;
        m_LastDeviceNeedsAttention = deviceNeedsAttention;


        //get the device name
        if (!m_OriginalDeviceName.equals(currentDeviceName)){
            notifyListeners(
                new SAIndicationEvent(this,currentDeviceName,INDICATIONEVENT_NODE_NAME_CHANGED_EVENT));
            m_OriginalDeviceName = currentDeviceName;
        }
    }


    private void checkCriticalMels(StorageArrayEvent event) {
        MelEntry currMel = null;
        AlertInfo alert = null;
        long endSeqNum = 0;
        SAIndicationEvent indicationEvent = null;

        try {
            MelExtent melExt = m_StorageArrayFacade.getMelExtent();
            // The window starts at the cursor. If the cursor is 56 and the log now ends at 60, the
            // window becomes 56 to 59.
            melExt.setStartingSeqNum(m_LastExtentEndingSeqNum);
            endSeqNum = melExt.getEndingSeqNum();
            if ((endSeqNum != 0) && (endSeqNum > m_LastExtentEndingSeqNum))
                melExt.setEndingSeqNum(endSeqNum - 1);
            else if (endSeqNum == 0){
                melExt.setStartingSeqNum(endSeqNum);
            }
            else
                melExt.setStartingSeqNum(m_LastExtentEndingSeqNum);

             // The cursor moves to the new ending number, 60 in the example, before the entries
             // are fetched, so a failure while fetching does not move it back.
             m_LastExtentEndingSeqNum = endSeqNum;
            Trace.println(24,"SAStatusMonitor : Getting Critical MELs within: "+melExt.getStartingSeqNum()
                               +" - "+melExt.getEndingSeqNum());
            m_CriticalMelEntries = m_StorageArrayFacade.getCriticalMelEntries(melExt);
            // Each critical entry becomes one alert event, sent in the order the facade returns
            // them.
            if ((m_CriticalMelEntries != null)&& (m_CriticalMelEntries.length > 0)){
                for (int index = 0; index < m_CriticalMelEntries.length; index++){
                    currMel = m_CriticalMelEntries[index];
                    alert = melToAlertInfo(currMel);
                    indicationEvent = new SAIndicationEvent(this,alert,INDICATIONEVENT_ALERT_EVENT);
                    notifyListeners((IndicationEvent)indicationEvent);
                }
            }
        }
        catch (ManagementOperationFailedException moe){
            if (Trace.isTracing(79))
                Trace.println(79,"checkCriticalMels : Exception "+moe.toString());
            Trace.printStackTrace(79,moe);
        }
    }

    /**
     * Synchronized on the monitor, so it shares the lock that MonitorThread.run already holds; the
     * lock is reentrant.
     */
    private synchronized void notifyListeners(IndicationEvent event) {
        IndicationListener currListener = null;
        Enumeration e;
        Vector listeners;

        // Iterates over a copy, so a listener that adds or removes listeners during informed does
        // not change the loop in progress.
        listeners = (Vector)m_StatusMonitorListeners.clone();
        
        e = listeners.elements();
        while (e.hasMoreElements()){
            currListener = (IndicationListener)e.nextElement();
            currListener.informed(event);
            Trace.println(24,"notifyListeners : Indication event type : "+event.getIndicationEventType());
        }
    }

    private StorageArrayInfo getStorageArrayInfoMember() {
        return m_StorageArrayInfo;
    }

    private void startMonitor(){
        // Nothing is registered without a facade, and m_IsRunning stays false.
        if (m_StorageArrayFacade != null){
            m_StorageArrayListener = new ArrayListener();
            m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
            m_IsRunning = true;
        }
    }

    public void stop() {
        if (m_StorageArrayFacade != null){
            // Removes the listener added in startMonitor; m_IsRunning then reports false.
            m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
            m_IsRunning = false;
        }
    }

    boolean isRunning(){
        return m_IsRunning;
    }



    class ArrayListener implements StorageArrayListener{
        /**
         * Runs on the facade's notifying thread and hands the work to a new thread, so the facade
         * is not blocked by listener callbacks.
         */
        public void notify(StorageArrayEvent event){
            Trace.println(24,"ArrayListener : notify : event type: "+event.getEventType()
                          +" config num: "+event.getConfigNum());
            // A new thread is created for each event; m_MonitorThread only refers to the latest
            // one.
            m_MonitorThread = new MonitorThread(SAStatusMonitor.this);
            m_MonitorThread.setName(MONITORTHREADNAME);
            // The event must be set before start, because run reads saEvent without a null check.
            m_MonitorThread.setEvent(event);
            m_MonitorThread.start();
        }
    }

    static class MonitorThread extends Thread {
        StorageArrayEvent saEvent = null;
        /**
         * A separate lock object for each thread guards setEvent; run reads the event after start,
         * and start makes the earlier write visible to it.
         */
        String myLock = null;
        private final SAStatusMonitor statusMonitor;
        /**
         * Scratch values for retrying the extent when the constructor could not read it.
         */
        MelExtent extent = null;
        long endSeqNum = 0;

        MonitorThread(SAStatusMonitor parent){
            statusMonitor = parent;
            saEvent = null;
            myLock = new String("saEventLock");
            extent = null;
            endSeqNum = 0;
        }

        public void run(){
            // Holding the monitor's lock makes threads for different events run one at a time
            // against the shared snapshot and cursor.
            synchronized(statusMonitor){
                // Refreshes the array info first, so every check below compares fresh values with
                // the stored ones.
                statusMonitor.m_StorageArrayInfo = statusMonitor.m_StorageArrayFacade.getStorageArrayInfo();

                // event type 2: firmware version change
                if ((saEvent.getEventType() == 2) ){
                    statusMonitor.sendFirmwareVersionChange(saEvent);
                }

                // Check for device name change and state change

                statusMonitor.checkNameAndState();

                if (!statusMonitor.m_GotExtents) {
                    try {
                        extent = statusMonitor.m_StorageArrayFacade.getMelExtent();
                        endSeqNum = extent.getEndingSeqNum();
                        // Applies the same rule as the constructor: the ending number minus one,
                        // or 0 for an empty log.
                        if (endSeqNum != 0)
                            statusMonitor.m_LastExtentEndingSeqNum = endSeqNum - 1;
                        else
                            statusMonitor.m_LastExtentEndingSeqNum = 0;
                        statusMonitor.m_GotExtents = true;
                    }
                    catch (ManagementOperationFailedException moe){
                        if (Trace.isTracing(79))
                            Trace.println(79,"SAStatusMonitor : Exception "+moe.toString());
                        Trace.printStackTrace(79,moe);
                        statusMonitor.m_GotExtents = false;
                    }
                }

                // Event type 0 triggers the staged-firmware check.
                if (saEvent.getEventType() == 0)
                    statusMonitor.checkForStagedFirmwareChange();

                // check for alerts if there were critical mels
                if (saEvent.getEventType() == 1){
                    statusMonitor.checkCriticalMels(saEvent);
                }
            }
        }

        public void setEvent(StorageArrayEvent event){
            synchronized(myLock){
                saEvent = event;
            }
        }
    }
}
