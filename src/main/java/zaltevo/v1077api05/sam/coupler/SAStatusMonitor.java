package zaltevo.v1077api05.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.factory.SoftwareComponentID;
import zaltevo.v1077api05.factory.VariationFactory;
import zaltevo.v1077api05.sam.esmautosync.EsmSyncManager;
import zaltevo.v1077api05.sam.eventviewer.EventDecoder;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayEvent;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayListener;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.shared.BaseResource;
import zaltevo.v1077api05.symbol.DdcTag;
import zaltevo.v1077api05.symbol.MelEntry;
import zaltevo.v1077api05.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Vector;

public class SAStatusMonitor implements MonitorControl {

    private static final int MEL_EVENT_ESM_MISMATCH = 10270;
    private static final int MEL_EVENT_DDC_AVAILABLE = 26880;
    private static final int MILLIS_PER_MINUTE = 60000; // milliseconds per minute
    private static final int ESM_EVENT_DELAY_MILLIS = 15 * MILLIS_PER_MINUTE; // 15 minutes
    private static final int DDC_EVENT_DELAY_MILLIS = 5 * MILLIS_PER_MINUTE; // 5 minutes

    private StorageArrayFacade m_StorageArrayFacade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private ArrayListener m_StorageArrayListener = null;
    private MelEntry m_CriticalMelEntries[] = null;
    private Vector m_StatusMonitorListeners = null;

  // used to watch and store sequential MEL extent numbers
    private long m_LastExtentEndingSeqNum = 0;

  // used to watch name changes
    private String m_OriginalDeviceName = null;

  // used to watch activity state changes
    private boolean m_LastDeviceFixing = false;
    private boolean m_LastDeviceNeedsAttention = false;
    private boolean m_AlarmWasSounding = false;

    private MonitorThread m_MonitorThread = null;
    private static final String MONITORTHREADNAME = "MonitorThread";
    private boolean m_GotExtents = false;
    private boolean m_IsRunning = false;
    private boolean m_LastFirmwareStagedStatus = false;

  // triggers the automatic ESM resync
    private EsmSyncManager m_EsmSyncManager = null;

  // used to delay delivery of ESM firmware mismatch events and DDC events
    private java.util.Timer m_EventScheduler = null;
    private boolean m_IsESMAutoSyncEnabled = false;
    private boolean m_IsLockedDown = false;

public SAStatusMonitor (StorageArrayFacade monitoredArray)
    {
        m_StatusMonitorListeners = new Vector();
        m_StorageArrayFacade = monitoredArray;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        m_LastDeviceFixing = m_StorageArrayFacade.getSaData().getFixing();
        m_LastDeviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();

        if (m_StorageArrayInfo != null)
        {
            m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
            m_AlarmWasSounding = m_StorageArrayInfo.isAlarmSounding();
            m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
        }
        else
        {
            m_IsLockedDown = m_StorageArrayFacade.isLockedDown();
            m_OriginalDeviceName = BaseResource.getGlobalString("UNKNOWN");
        }
    }

// MonitorControl implementation
// methods for adding and removing indication listeners

public void addIndicationListener (IndicationListener newechoListener)
    {
        // stores the indication listener
        m_StatusMonitorListeners.addElement(newechoListener);
        this.getInitialNameAndState();
    }

public boolean removeIndicationListener (IndicationListener oldechoListener)
    {
        // checks listener list for parameter and removes it if present
        if (m_StatusMonitorListeners.contains(oldechoListener))
        {
            m_StatusMonitorListeners.removeElement(oldechoListener);
            return true;
        }

        return false;
    }

public java.util.Timer getTimerInstance()
  {
    return new java.util.Timer();
  }

public void startMonitor()
    {
        AlertInfo alertInfo = null;

        // assumes that the facade has already been set

        if (m_StorageArrayFacade == null)
        {
            Trace.println (79,"SAStatusMonitor - startMonitor() has been called without a valid Facade");
            return;
        }

        if (!m_StorageArrayFacade.isLockedDown())
        {
            try
            {
                // get initial facade state, including current problem
                // sequence number from MEL
                m_LastExtentEndingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum();
                m_LastExtentEndingSeqNum -= 1;
                if (m_LastExtentEndingSeqNum == -1)
                    m_LastExtentEndingSeqNum = 0;

                m_GotExtents = true;
            }
            catch (ManagementOperationFailedException moe)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println (79, "SAStatusMonitor : Exception " + moe.toString());
                }
                Trace.printStackTrace(79, moe);
                m_GotExtents = false;
            }

            // create an EsmSyncManager object to trigger the automatic ESM resync
            m_EsmSyncManager = new EsmSyncManager (m_StorageArrayFacade, m_StorageArrayInfo);

            // timer used to delay the processing of ESM mismatch and DDC events
            m_EventScheduler = getTimerInstance();
            m_IsESMAutoSyncEnabled = EsmSyncManager.isEsmAutoSyncEnabled();
        }
        else
           Trace.println (24,"SAStatusMonitor#startMonitor - Status Monitor was not started" +
                          " because the controller is locked down.");

        // sets up the notification from Jal that will trigger a status
        //  querry, if a storage array event is detected
        m_StorageArrayListener = new ArrayListener();
        m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
        // make note of the fact that we started.
        m_IsRunning = true;
    }

public void stop()
    {
        if(m_StorageArrayFacade != null)
        {
            m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
            // make note of the fact that we've stopped.
            m_IsRunning = false;
        }
    }

    private AlertInfo melToAlertInfo(MelEntry melEntry)
    {
        SAAlertInfo alertInfo = null;
        String locale = java.util.Locale.getDefault().getCountry();
        if(locale.equals("US") || locale.equals("UM") || locale.equals("VI"))
        {
            alertInfo = new SAAlertInfo(EventDecoder.getTotalDescription(melEntry), EventDecoder.getTotalDescription(melEntry), melEntry.getTimeStamp(), melEntry.getEventType(), m_StorageArrayFacade, melEntry.getSequenceNumber(), melEntry.getControlParams().getCollectSupportBundle());
        }
        else
        {
            alertInfo = new SAAlertInfo(EventDecoder.getUSASCIIDescription(melEntry), EventDecoder.getTotalDescription(melEntry), melEntry.getTimeStamp(), melEntry.getEventType(), m_StorageArrayFacade, melEntry.getSequenceNumber(), melEntry.getControlParams().getCollectSupportBundle());
        }

        if (Trace.isTracing(24))
        {
            Trace.println(24,
                              "melToAlertInfo : description: " +
                              alertInfo.getASCIIDescription() +
                              " time: " +
                              alertInfo.getTimeStamp() +
                              " event type: " +
                              alertInfo.getErrorCode() );
        }

        return alertInfo;
    }

    private void sendFirmwareVersionChange(StorageArrayEvent storageArrayEvent)

    {
        AlertInfo alertInfo = null;
        String infoString = null;

        infoString = storageArrayEvent.getInfoString();

        SAIndicationEvent indEvent = new SAIndicationEvent(this, 4, infoString);

        notifyListeners(indEvent);

        // At this point, we've sent our notice, so we need to shut
        //  our monitor off.
        this.stop();
    }

    /**
     * Check whether or not the staged area status has changed
     */
	private void checkForStagedFirmwareChange()
	{
		SAIndicationEvent stagedFirmwareEvent = null;

		boolean currentFirmwareValidStatus = m_StorageArrayInfo.isStagedAreaValid();

        if (currentFirmwareValidStatus != m_LastFirmwareStagedStatus )
        {
            stagedFirmwareEvent = new SAIndicationEvent(this, 6);
            notifyListeners(stagedFirmwareEvent);
            m_LastFirmwareStagedStatus = currentFirmwareValidStatus;
        }
		return;
	}

    /**
     * Sends the current state and name of the storage array to the
     *  listeners.
     */
     private void getInitialNameAndState()
     {
        String deviceName;
        if (m_StorageArrayInfo != null)
            deviceName = m_StorageArrayInfo.getUserAssignedLabel();
        else
            deviceName = m_OriginalDeviceName;

        boolean deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
        boolean deviceFixing = m_StorageArrayFacade.getSaData().getFixing();
        boolean isLockedDown = m_StorageArrayFacade.isLockedDown();

        Trace.println(24, "In getInitialNameAndState() - " +
                      "deviceName is " + deviceName +
                      ", deviceNeedsAttention is " + deviceNeedsAttention +
                      ", deviceFixing = " + deviceFixing);

        if (deviceNeedsAttention)
            notifyListeners(new SAIndicationEvent(this, 2, 2, isLockedDown));
        else if (deviceFixing)
            notifyListeners(new SAIndicationEvent(this, 1, 2, isLockedDown));
        else
            notifyListeners(new SAIndicationEvent(this, 3, 2, isLockedDown));

        notifyListeners(new SAIndicationEvent(this, deviceName, 3));
    }

    /**
     * Checks the state, name and alarm of the storage array this monitor
     * is responsible for and sends an SAIndicationEvent for each change.
     */
    private void checkNameAndState(int monitorType)
    {
        String deviceName = m_OriginalDeviceName;
        int sleepCount = 0;
        int sleepInterval = 0;
        boolean deviceNeedsAttention = false;
        boolean deviceFixing = false;
        boolean alarmSounding = false;
        boolean isLockedDown = m_StorageArrayFacade.isLockedDown();
        boolean isResponsive = true;

        deviceFixing = m_StorageArrayFacade.getSaData().getFixing();
        deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
        isResponsive = m_StorageArrayFacade.isResponsive();

        if (!isLockedDown && m_StorageArrayInfo != null)
        {
            deviceName = m_StorageArrayInfo.getUserAssignedLabel();

            alarmSounding = m_StorageArrayInfo.isAlarmSounding();
        }

        if (Trace.isTracing(24))
        {
            Trace.println(24, "checkNameAndState : " +
                               "deviceFixing = " +
                               deviceFixing +
                               "   deviceNeedsAttention = " +
                               deviceNeedsAttention +
                               "   deviceName = " +
                               deviceName );
        }

        if (monitorType == 3)
            getInitialNameAndState();
        else if (monitorType == 4)
        {
            notifyListeners(new SAIndicationEvent(this, 4, 2, isLockedDown));
        }
    else if (isResponsive)
        {

        // under most circumstances, a detected change of state should
            //  result in a state change event. Under these circumstances,
            //  fixing and needsAttention become mutually exclusive
            if (deviceNeedsAttention && !m_LastDeviceNeedsAttention)
            {
                notifyListeners(new SAIndicationEvent(this, 2, 2, isLockedDown));
            }
            else if (deviceFixing && !m_LastDeviceFixing)
            {
                if (!deviceNeedsAttention)
                {
                    notifyListeners(new SAIndicationEvent(this, 1, 2, isLockedDown));
                }
            }
            // if everything has been corrected and is now optimal, even
            //  if we've missed the intermediate events because a second
            //  event occurred before the first was reported, be sure to
            //  send the optimal state.
            else if ((!deviceFixing && m_LastDeviceFixing)
                     || (!deviceNeedsAttention && m_LastDeviceNeedsAttention))
            {
                if (deviceFixing)
                {
                    notifyListeners(new SAIndicationEvent(this, 1, 2, isLockedDown));
                }
                else
                if (!deviceNeedsAttention)
                    notifyListeners(new SAIndicationEvent(this, 3, 2, isLockedDown));
            }
        }

        m_LastDeviceFixing = deviceFixing;
        m_LastDeviceNeedsAttention = deviceNeedsAttention;

        if (!m_OriginalDeviceName.equals(deviceName))
        {
            SAIndicationEvent nameChange = new SAIndicationEvent(this, deviceName, 3);
            notifyListeners(nameChange);
            m_OriginalDeviceName = deviceName;
        }
        if (m_AlarmWasSounding != alarmSounding)
        {
            m_AlarmWasSounding = alarmSounding;
            SAIndicationEvent alarmChangeEvent = new SAIndicationEvent(this, 7);
            notifyListeners(alarmChangeEvent);
        }
    }

    // check for any new critical MELs and then create and send an
    //  SAIndicationEvent with the contents of the critical MEL in an AlertInfo
    //  object retrieved from a language compatible mel data entry.
    private void checkCriticalMels(StorageArrayEvent alertEvent)
    {
        SAIndicationEvent  alertInfoEvent = null;
        AlertInfo alertInfo = null;
        MelEntry melEntry = null;

        long startingSeqNum = 0;
        long endingSeqNum = 0;

        try
        {
            MelExtent currentExtent = m_StorageArrayFacade.getMelExtent();
            currentExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);
            endingSeqNum = currentExtent.getEndingSeqNum();

			// avoid setting the ending sequence number to endingSeqNum - 1
			// when the MEL is empty or has no new entries
            if (endingSeqNum != 0 && endingSeqNum > m_LastExtentEndingSeqNum)
                currentExtent.setEndingSeqNum(endingSeqNum - 1);
            else
                currentExtent.setStartingSeqNum(endingSeqNum);

            m_LastExtentEndingSeqNum = endingSeqNum;

            Trace.println(24, "SAStatusMonitor : Getting Critical MELs within: " +
            	currentExtent.getStartingSeqNum() + " - " + currentExtent.getEndingSeqNum());
            m_CriticalMelEntries = m_StorageArrayFacade.getAlertableMelEntries(currentExtent);

            if ((m_CriticalMelEntries != null) && (m_CriticalMelEntries.length > 0))
            {
                int i;

                for (i = 0; i < m_CriticalMelEntries.length; i++)
                {
                    Trace.println(24, "Looking at event " + m_CriticalMelEntries[i].getEventType());

                    // if this is an ESM mismatch event and ESM auto-sync is enabled, delay
                    //  delivery of the event for a while if the mismatch can be resolved.
                    //  Symmetric redundancy mode is skipped.
                    if (m_IsESMAutoSyncEnabled && m_CriticalMelEntries[i].getEventType() == MEL_EVENT_ESM_MISMATCH &&
                        m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() != 2)
                    {
                        if (Trace.isTracing(24))
                            Trace.println(24, "SAStatusMonitor: delaying an ESM mismatch event for tray " +
                                      m_CriticalMelEntries[i].getComponentLocation().getEsmTray());
                        ESMEventCheckTimerTask etimerTask = new ESMEventCheckTimerTask(m_CriticalMelEntries[i]);
                        if (etimerTask.isResolvable())
                        {
                            m_EventScheduler.schedule(etimerTask, ESM_EVENT_DELAY_MILLIS);
                            continue;
                        }
                    }
                    // delay a DDC Available event for a device that suppresses
                    //  DDC MEL alerts
                    if (m_CriticalMelEntries[i].getEventType() == MEL_EVENT_DDC_AVAILABLE &&
                             VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT))
                    {
                        DDCEventCheckTimerTask ddcTimerTask = new DDCEventCheckTimerTask(m_CriticalMelEntries[i]);
                        m_EventScheduler.schedule(ddcTimerTask, DDC_EVENT_DELAY_MILLIS);
                    }
                    // go ahead and send the user an alert for all other events, with a MEL
                    //  description, unless controller says it shouldn't be sent.
                    else
                    {
                        boolean sendAlert = false;
                        switch(m_CriticalMelEntries[i].getControlParams().getOemSendAlert().getValue())
                        {
                            case 2:
                                sendAlert = true;
                                break;
                            case 1:
                                if (m_CriticalMelEntries[i].getControlParams().getDefaultSendAlert())
                                    sendAlert = true;
                                else
                                    Trace.println(24, "EVENT_CONTROL_ACCEPT_DEFAULT Not going to send an alert for Event" +
                                                  m_CriticalMelEntries[i].getEventType());
                                break;
                            default:
                                sendAlert = false;
                                break;
                        }
                        if (sendAlert)
                        {
                            Trace.println(24, "Going to send an alert for Event" + m_CriticalMelEntries[i].getEventType());
                            AlertInfo ai = melToAlertInfo(m_CriticalMelEntries[i]);
                            SAIndicationEvent ie = new SAIndicationEvent(this, ai, 1);
                            notifyListeners(ie);
                        }
                    }
                }
            }
        }
        catch (ManagementOperationFailedException moe)
        {
            if (Trace.isTracing(79))
                Trace.println(79, "checkCriticalMels : Exception " + moe.toString());
            Trace.printStackTrace(79, moe);
        }
    }

    private synchronized void notifyListeners(IndicationEvent statusEvent)
    {
        IndicationListener statusListener;
        for (Enumeration e = ((Vector)m_StatusMonitorListeners.clone()).elements(); e.hasMoreElements();)
        {
            statusListener = (IndicationListener)e.nextElement();
            // delivers the event to the listener via the listener's method
            statusListener.informed(statusEvent);
            Trace.println (24,"notifyListeners : Indication event type : " +
                        statusEvent.getIndicationEventType());
        }
    }

    private StorageArrayInfo getStorageArrayInfoMember()
    {
        return m_StorageArrayInfo;
    }

    // make the state of the monitor readable so we don't start a monitor
    //  instance which already exists.
    boolean isRunning()
    {
        return m_IsRunning;
    }

    // private classes
    class ArrayListener implements StorageArrayListener
    {
        public void notify(StorageArrayEvent event)
        {
            Trace.println (24,"ArrayListener : notify : event type: " +
                            event.getEventType() + " config num: " + event.getConfigNum());

            // the expectation is, that this monitor and it's listener will be
            //  in line for notifications, but not necessarily in control of the
            //  calling thread. This thread will be used to check for
            //  changes, after which the information retrieved
            //  from those checks will be sent out to the indication listeners.
            m_MonitorThread = new MonitorThread(event);
            m_MonitorThread.setName(MONITORTHREADNAME);

            m_MonitorThread.start();
        }
    }

    /**
     *  inner class to wrap changeStateEvent monitor running it in separate
     *   thread from the calling thread.
     */
    class MonitorThread extends Thread
    {
        StorageArrayEvent m_SaEvent = null;
        public MonitorThread(StorageArrayEvent event)
        {
           m_SaEvent = event;
        }
        public void run()
        {
            AlertInfo alertInfo = null;
            long pollTime = 0;

            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

	        if ((m_SaEvent.getEventType() == 2 || m_SaEvent.getEventType() == 0) &&
	        !m_StorageArrayFacade.isLockedDown() && m_IsLockedDown)
	        {
	            SAIndicationEvent indEvent = new SAIndicationEvent(SAStatusMonitor.this, 8);
	            notifyListeners(indEvent);
	         }

            if (m_SaEvent.getEventType() == 2)
                sendFirmwareVersionChange(m_SaEvent);

            checkNameAndState (m_SaEvent.getEventType());

            if (!m_StorageArrayFacade.isLockedDown())
            {
                if (!m_GotExtents)
                {
                    try
                    {
                        long tempEndSeqNum = m_StorageArrayFacade.getMelExtent().
                            getEndingSeqNum();

                        if (tempEndSeqNum != 0)
                            m_LastExtentEndingSeqNum = tempEndSeqNum - 1;
                        else
                            m_LastExtentEndingSeqNum = 0;

                        m_GotExtents = true;
                    }
                    catch (ManagementOperationFailedException moe)
                    {
                        if (Trace.isTracing(79))
                            Trace.println(79, "SAStatusMonitor : Exception " + moe.toString());
                        Trace.printStackTrace(79, moe);
                        m_GotExtents = false;
                    }
                }

                if (m_SaEvent.getEventType() == 0)
                    checkForStagedFirmwareChange();

                if (m_SaEvent.getEventType() == 1)
                    checkCriticalMels(m_SaEvent);

                //support for firmware version sync
                if (m_SaEvent.getEventType() == 0)
                {
                    //re-sync ESM card firmware if necessary
                    m_EsmSyncManager.checkESMs(m_StorageArrayInfo);
                }
            }
        }
    }

    class ESMEventCheckTimerTask extends java.util.TimerTask
    {
        private String m_TraySerialNumber;
        private MelEntry m_MelEvent;
        private boolean m_IsResolvable = false;

        public ESMEventCheckTimerTask (MelEntry melEvent)
        {
            TrayInfo trays[] = m_StorageArrayInfo.getTrayInfos();
            m_MelEvent = melEvent;
            for (int i = 0; i < trays.length; i++)
                if (m_MelEvent.getComponentLocation().getEnclosureTray() == trays[i].getTrayId())
                {
                    m_TraySerialNumber = trays[i].getSerialNumber().trim();
                    // the event is only worth delaying if the tray has no
                    //  ESM hardware mismatch
                    if (!trays[i].getEsmHardwareMismatch())
                        m_IsResolvable = true;

                }
            if (m_TraySerialNumber == null)
                Trace.println(79, "SAStatusMonitor: Could not map tray ID " +
                          m_MelEvent.getComponentLocation().getEsmTray() +
                          " in MEL ESM mismatch event to a tray");
        }

        public boolean isResolvable()
        {
            return m_IsResolvable;
        }

        public void run()
        {
            // find the matching tray by its serial number
            TrayInfo matchTray = getTrayForSerialNumber(m_TraySerialNumber);
            // only check for condition that it wasn't really repaired
            if (!matchTray.getEsmVersionMismatch())
            {
                // the mismatch is gone -- nothing to do
                if (Trace.isTracing(24))
                    Trace.println(24, "Throwing away delayed ESM firmware mismatch event for tray " +
                                  matchTray.getTrayId() + ", since mismatch is no longer there");
            }
            else
            {
               if (Trace.isTracing(24))
                    Trace.println(24, "Delivering delayed ESM firmware mismatch event for tray " +
                                  matchTray.getTrayId());
                AlertInfo ai = melToAlertInfo(m_MelEvent);
                SAIndicationEvent ie = new SAIndicationEvent(SAStatusMonitor.this, ai, 1);
                notifyListeners(ie);
            }
        }

        public TrayInfo getTrayForSerialNumber (String serialNumber)
        {
            TrayInfo trays[] = m_StorageArrayInfo.getTrayInfos();
            for (int i = 0; i < trays.length; i++)
                if (serialNumber.equals(trays[i].getSerialNumber().trim()))
                    return trays[i];
            return null;
        }
    }

    class DDCEventCheckTimerTask extends java.util.TimerTask
    {
        private MelEntry m_MelEvent;
        private DdcTag m_DdcTag;
        private java.text.DateFormat m_DateFormat;
        
        public DDCEventCheckTimerTask (MelEntry melEvent)
        {
            m_DateFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.FULL);
            m_MelEvent = melEvent;

            // Save the DdcTag at the time of the DDC Event
            StorageArrayInfo	storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
            m_DdcTag = storageArrayInfo.getDdcTag();
            
            if (Trace.isTracing(90))
            {
            	Trace.println (90, "DDCEventCheckTimerTask: got a DDC Event, DDC_TAG=" + m_DdcTag.getValue() +
            					", At " + m_DateFormat.format(new java.util.Date()));
            }
        }
        
        public void run()
        {
		    // Deliver the event only if the DDC_TAG is set and has not changed
		    // since the event arrived; otherwise throw the event away.
		    StorageArrayInfo	storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		    DdcTag				ddcTag = storageArrayInfo.getDdcTag();

		    if (ddcTag.getValue() != 0 && ddcTag.getValue() == m_DdcTag.getValue())
		    {
                if (Trace.isTracing(90))
                {
        	        Trace.println(90, "DDCEventCheckTimerTask.run() Delivering delayed DDC event with DDC_TAG = " +
        	                       m_DdcTag.getValue() + ", At " + m_DateFormat.format(new java.util.Date()));
                }

                AlertInfo ai = melToAlertInfo(m_MelEvent);
                SAIndicationEvent ie = new SAIndicationEvent(SAStatusMonitor.this, ai, 1);
                notifyListeners(ie);
            }
            else
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90, "DDCEventCheckTimerTask.run() Throwing away delayed DDC event with DDC_TAG = " +
                                   m_DdcTag.getValue() + ", New DDC_TAG = " + ddcTag.getValue() + ", At " +
                                   m_DateFormat.format(new java.util.Date()));
                }
            }
        }
    }

}
