/*
 * Watches one storage array through its facade and turns the array's change notifications into
 * indication events for the registered listeners. startMonitor records where in the MEL sequence
 * to begin and attaches an inner listener. Each array event then starts a thread that takes this
 * monitor's lock and does three things: it reports name, state and alarm changes, it fetches new
 * alertable MEL entries, and it runs the staged-firmware and ESM checks. ESM mismatch and DDC
 * Available entries can be held on a Timer and checked again before they are delivered. All
 * delivery goes through notifyListeners, which uses the same lock as the event threads.
 */
package zaltevo.v1084api04.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.esmautosync.EsmSyncManager;
import zaltevo.v1084api04.sam.eventviewer.EventDecoder;
import zaltevo.v1084api04.sam.eventviewer.EventUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.symbol.DdcTag;
import zaltevo.v1084api04.symbol.MelEntry;
import zaltevo.v1084api04.symbol.MelExtent;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The fields below hold the last reported state. The caller's thread, MonitorThread instances and
 * Timer tasks all read and write them. Most writes happen inside MonitorThread.run, which holds
 * the lock on this instance.
 */
public class SAStatusMonitor implements MonitorControl
{
  // MEL event types whose delivery may be delayed.
  private static final int MEL_EVENT_ESM_MISMATCH = 10270;
  /**
   * Both values are compared with MelEntry.getEventType() in checkCriticalMels to decide whether
   * an entry is scheduled for later instead of sent at once.
   */
  private static final int MEL_EVENT_DDC_AVAILABLE = 26880;
  
  /**
   * 60 * 1000 = 60000 ms. The ESM delay is therefore 15 * 60000 = 900000 ms and the DDC delay is 5
   * * 60000 = 300000 ms.
   */
  private static final int MILLIS_PER_MINUTE = 60*1000;
    
  // Number of minutes to delay delivery of the ESM firmware mismatch (10270)
  // MEL event.
  private static final int ESM_EVENT_DELAY_MILLIS = 15 * MILLIS_PER_MINUTE;
  // Number of minutes to delay delivery of the DDC Available (26880)
  // MEL event.
  private static final int DDC_EVENT_DELAY_MILLIS = 5 * MILLIS_PER_MINUTE; 
    
  /**
   * The constructor dereferences the facade straight away, so it must be non-null when the monitor
   * is built.
   */
  private StorageArrayFacade   m_StorageArrayFacade  = null;
  /**
   * Created and attached in startMonitor and detached in stop.
   */
  private ArrayListener        m_StorageArrayListener = null;
  /**
   * Holds the result of the latest MEL query; only checkCriticalMels reads it.
   */
  private MelEntry[]           m_CriticalMelEntries = null;
  /**
   * Holds IndicationListener objects. A Vector keeps duplicates, so a listener added twice is
   * informed twice per event.
   */
  private Vector               m_StatusMonitorListeners  = null;
  /**
   * Sequence number where the next MEL query starts. It is initialised to one below the extent's
   * ending number and then advanced by checkCriticalMels after each query.
   */
  private long                 m_LastExtentEndingSeqNum = 0;
  /**
   * The last name reported to listeners, compared in checkNameAndState to detect a rename. It
   * starts as the user label, or as the UNKNOWN resource string when no array info is available.
   */
  private String               m_OriginalDeviceName = null;
  /**
   * Previous fixing and needs-attention flags. checkNameAndState sends state events only on a
   * change relative to these.
   */
  private boolean              m_LastDeviceFixing = false;
  private boolean              m_LastDeviceNeedsAttention = false;
  /**
   * Previous alarm flag; any difference with the current reading produces an alarm indication.
   */
  private boolean              m_AlarmWasSounding = false;
  /**
   * Overwritten for every array event, so it refers only to the most recent thread.
   */
  private MonitorThread        m_MonitorThread = null;
  private static final String  MONITORTHREADNAME = "MonitorThread";
  /**
   * False while the MEL starting point is not yet known, either because the array was locked down
   * at start or because the extent query failed. In that case MonitorThread retries on the next
   * event that finds the array unlocked.
   */
  private boolean              m_GotExtents = false;
  private boolean              m_IsRunning = false;
  /**
   * Previous staged-area validity, compared in checkForStagedFirmwareChange.
   */
  private boolean              m_LastFirmwareStagedStatus = false;
  /**
   * The ESM manager, the timer and the auto-sync flag stay null or false until the array is first
   * seen unlocked, either in startMonitor or lazily in MonitorThread.run.
   */
  private EsmSyncManager       m_EsmSyncManager = null;
  private Timer                m_EventScheduler = null;
  private boolean              m_IsESMAutoSyncEnabled = false;
  /**
   * Set only in the constructor, when array info was unavailable. MonitorThread clears it after
   * sending the restoration indication.
   */
  private boolean              m_IsLockedDown = false;
  
  /**
   * Creates a new timer; used to schedule the delayed MEL event checks.
   */
  public Timer getTimerInstance ()
  {
    // Each call returns a new Timer with its own background thread. Scheduled tasks run on that
    // thread, not on the monitor's threads.
    return new Timer ();
  }

	/******************************************************************
	* SAStatusMonitor(StorageArrayFacade saFacade)
	*
	******************************************************************/
  public SAStatusMonitor(StorageArrayFacade saFacade)
  {   
    // saInfo may be null and is handled below, but the result of getSaData() is dereferenced
    // without a check.
    StorageArrayInfo saInfo  = saFacade.getStorageArrayInfo();
    m_StatusMonitorListeners  = new Vector();
    m_StorageArrayFacade = saFacade;

    // Baselines taken here mean the first checkNameAndState reports only changes made after
    // construction.
    m_LastDeviceFixing = m_StorageArrayFacade.getSaData().getFixing();
    m_LastDeviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
    //
    //	Save off the original name
    //
    if (saInfo != null)
    {
      m_OriginalDeviceName =  saInfo.getUserAssignedLabel();
      m_AlarmWasSounding = saInfo.isAlarmSounding();
      m_LastFirmwareStagedStatus = saInfo.isStagedAreaValid();
    }
    else
    {
      // Without device info, remember whether the array is locked down.
      m_IsLockedDown = m_StorageArrayFacade.isLockedDown();
      // The placeholder name keeps m_OriginalDeviceName non-null for the equals check in
      // checkNameAndState.
      m_OriginalDeviceName = BaseResource.getGlobalString( "UNKNOWN" );
    }
  }

	/******************************************************************
	* void addIndicationListener(IndicationListener l)
	*
	******************************************************************/
  public void addIndicationListener (IndicationListener l)
  {
    m_StatusMonitorListeners.addElement(l);
    // Every addition re-broadcasts the current state and name through notifyListeners, so
    // listeners already registered receive them again as well.
    getInitialNameAndState();
  }

	/******************************************************************
	* boolean removeIndicationListener(IndicationListener l)
	*
	******************************************************************/
  public boolean removeIndicationListener (IndicationListener l)
  {
  	// Only the first occurrence is removed; a listener added twice stays registered once.
  	if(m_StatusMonitorListeners.contains(l))
  	{
    	m_StatusMonitorListeners.removeElement (l);
      	return(true);
    } else {
    	return(false);
    }
  }

	/******************************************************************
	* void startMonitor()
	*
	******************************************************************/
  public void startMonitor ()
  {
    // With no facade the method returns early: no listener is attached and m_IsRunning stays
    // false.
    if (m_StorageArrayFacade == null)
    {
        Trace.println(79, "SAStatusMonitor - startMonitor() " +
                                               "has been called without a valid Facade");
        return;
    }
        
    // Only query the array if it is not locked down.
    if (!m_StorageArrayFacade.isLockedDown())
    {
      try
      {
        // Get the latest extent to initialize which latest MEL entries we've heard about later 
        m_LastExtentEndingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum() - 1L;
        // Example: an ending number of 500 gives 499, so the first MEL query starts at 499. An
        // ending number of 0 gives -1, which is raised to 0 here.
        if (m_LastExtentEndingSeqNum == -1)
        {
          m_LastExtentEndingSeqNum = 0L;
        }
        m_GotExtents = true;
      }
      catch (ManagementOperationFailedException e)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79, "SAStatusMonitor : Exception " + e.toString());
        }
      
        Trace.printStackTrace(79, e);
        // A failed query leaves the MEL baseline unset, so the next unlocked event tries again.
        m_GotExtents = false;
      }
      m_EsmSyncManager = new EsmSyncManager (m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
      m_EventScheduler = getTimerInstance();
      m_IsESMAutoSyncEnabled = EsmSyncManager.isEsmAutoSyncEnabled();
     }
     else
     {
         Trace.println(24,
           "SAStatusMonitor#startMonitor - Status Monitor was not started " +
           "because the controller is locked down.");
     }

    // The listener is attached even when the array is locked down, so later events can still
    // report the lockdown ending.
    m_StorageArrayListener = new ArrayListener();
    m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
    m_IsRunning = true;
  }

	/******************************************************************
	* void stop()
  * Stop Monitoring the array
	*
	******************************************************************/
  public void stop()
  {
  	// Detaches the listener and clears the running flag. The Timer and any tasks already scheduled
  	// on it are left as they are.
  	if(m_StorageArrayFacade != null)
  	{
    	m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
      	m_IsRunning = false;
  	}
  }

	/******************************************************************
	* AlertInfo melToAlertInfo(MelEntry entry)
	*
	******************************************************************/
  private AlertInfo melToAlertInfo(MelEntry entry)
  {
	AlertInfo alert = null;

    // The default locale's country code decides which description is passed as the first
    // SAAlertInfo argument.
    String country = Locale.getDefault().getCountry();

    // For the US, UM and VI country codes both description arguments are the total description.
    if (country.equals("US") || country.equals("UM") || country.equals("VI"))
    {
      alert = new SAAlertInfo(EventDecoder.getTotalDescription(entry),
                              EventDecoder.getTotalDescription(entry),
                              entry.getTimeStamp(),
                              entry.getEventType(),
                              m_StorageArrayFacade, 
                              entry.getSequenceNumber(),
                              entry.getControlParams().getCollectSupportBundle(),
                              getAlertPriority (entry));  
    }
    else
    {
        // Outside the US the title gets the US-ASCII description.
        alert = new SAAlertInfo(EventDecoder.getUSASCIIDescription(entry), 
                            EventDecoder.getTotalDescription(entry),
                            entry.getTimeStamp(),
                            entry.getEventType(),
                            m_StorageArrayFacade, 
                            entry.getSequenceNumber(),
                            entry.getControlParams().getCollectSupportBundle(),
                            getAlertPriority (entry));
    }
    // The trace reads fields back from the built alert, so it shows exactly what listeners
    // receive.
    if (Trace.isTracing(24))
    {
      Trace.println(24, "melToAlertInfo : description: " + alert.getASCIIDescription() +
                                      " time: " + alert.getTimeStamp() + " event type: " + alert.getErrorCode());
    }
    
    return alert;
  }

	/******************************************************************
	* AlertInfoV4.AlertPriority getAlertPriority(MelEntry entry)
	*
	******************************************************************/
  private AlertInfoV4.AlertPriority getAlertPriority (MelEntry entry)
  {
    // Maps the MEL priority number to an alert priority: 0 is CRITICAL, 1 is INFO, 5 is WARNING
    // and 7 is DEBUG.
    int melEventPriorityValue = EventUtil.getEventPriorityValue (entry);
    switch (melEventPriorityValue)
    {
      case 0:
      {
        return AlertInfoV4.AlertPriority.CRITICAL;
      }

      case 1:
      {
        return AlertInfoV4.AlertPriority.INFO;
      }

      case 5:
      {
        return AlertInfoV4.AlertPriority.WARNING;
      }

      case 7:
      {
        return AlertInfoV4.AlertPriority.DEBUG;
      }

      // Any other value throws AssertionError when assertions are enabled. Otherwise it logs a
      // warning and is treated as CRITICAL.
      default:
      {
        assert false;
        Trace.println(24, Level.WARNING, 
                      "Unknown event priority {0}.", new Object[] { melEventPriorityValue });
        return AlertInfoV4.AlertPriority.CRITICAL;
      }
    }
  }

	/******************************************************************
	* void sendFirmwareVersionChange( StorageArrayEvent saEvent)
	*
	******************************************************************/
  private void sendFirmwareVersionChange( StorageArrayEvent saEvent)
  {
    SAIndicationEvent      indicEvent  = null;
    String fwVersion = saEvent.getInfoString();
    // The indication carries the event's info string as the new version text.
    indicEvent  = new SAIndicationEvent(this, 4, fwVersion);
    notifyListeners(indicEvent);
      
    // Stop monitoring once the firmware version has changed.
    stop();
  }

	/******************************************************************
	* void checkForStagedFirmwareChange
	*
	******************************************************************/
  private void checkForStagedFirmwareChange()
  {
    SAIndicationEvent   indicEvent = null;
    // arrayInfo is dereferenced without a null check. The only caller, MonitorThread, reaches this
    // only when the facade reports it is not locked down.
    StorageArrayInfo    arrayInfo  = m_StorageArrayFacade.getStorageArrayInfo();
    boolean stagedFirmwareStatus = arrayInfo.isStagedAreaValid();
    
    // Fires on a change in either direction, false to true or true to false. The indication
    // carries no value, and the stored flag is updated only after listeners have been told.
    if (stagedFirmwareStatus != m_LastFirmwareStagedStatus)
    {
      indicEvent = new SAIndicationEvent(this, 6);
      notifyListeners(indicEvent);
      m_LastFirmwareStagedStatus = stagedFirmwareStatus;
    }
  }

	/******************************************************************
	* void getInitialNameAndState ()
	*
	******************************************************************/
  private void getInitialNameAndState ()
  {
    SAIndicationEvent indNameEvent = null;
    SAIndicationEvent indStateEvent = null;
    StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    // Falls back to the remembered name when the facade has no array info.
    String    deviceName           = arrayInfo != null ? 
                                        arrayInfo.getUserAssignedLabel() : m_OriginalDeviceName;
    boolean   deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
    boolean   deviceFixing         = m_StorageArrayFacade.getSaData().getFixing();
    boolean   isLockedDown         = m_StorageArrayFacade.isLockedDown();

    Trace.println(24, "In getInitialNameAndState() - deviceName is " + 
                                          deviceName + ", deviceNeedsAttention is " + 
                                          deviceNeedsAttention + ", deviceFixing = " +
                                          deviceFixing);
      
    // 3 = device name changed
    indNameEvent = new SAIndicationEvent(this, deviceName, 3);
    // state events: 2 = needs attention, 1 = fixing, 3 = optimal; type 2 = state changed
    if(deviceNeedsAttention == true)
    {
      indStateEvent = new SAIndicationEvent(this, 2, 2, isLockedDown);
      notifyListeners(indStateEvent);
    } 
    else if(deviceFixing == true)
    {
      indStateEvent = new SAIndicationEvent(this, 1, 2, isLockedDown);
      notifyListeners(indStateEvent);
    } 
    else
    {
      indStateEvent = new SAIndicationEvent(this, 3, 2, isLockedDown);
      notifyListeners(indStateEvent);
    }
        
    // The name event is always sent after the state event, even when the name has not changed.
    notifyListeners(indNameEvent);
  }

	/******************************************************************
	* void checkNameAndState(int indicEventType)
  *
	******************************************************************/
  private void checkNameAndState (int indicEventType)
  {
    SAIndicationEvent     indicEvent = null;  
    SAIndicationEvent     indStateEvent = null;  
    // These defaults remain when the array is locked down or has no info: the name stays the
    // remembered one and the alarm reads as not sounding.
    String                deviceName = m_OriginalDeviceName;
    boolean               deviceFixing = false;
    boolean               deviceNeedsAttention = false;
    boolean               alarmIsSounding = false;
    boolean               storageArrayIsLockedDown = m_StorageArrayFacade.isLockedDown();
    StorageArrayInfo      arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    // Responsiveness gates only the transition branch below. Event types 3 and 4 are handled
    // whatever its value.
    boolean               storageArrayIsResponsive = m_StorageArrayFacade.isResponsive();

      
    if ( storageArrayIsLockedDown == false && arrayInfo != null )
    {
      deviceName = arrayInfo.getUserAssignedLabel();
      alarmIsSounding = arrayInfo.isAlarmSounding();
    }

    deviceFixing = m_StorageArrayFacade.getSaData().getFixing();
    deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();

    if(Trace.isTracing(24))
    {
      Trace.println(24, "checkNameAndState : deviceFixing = " + deviceFixing +
                                        "   deviceNeedsAttention = " + deviceNeedsAttention +
                                        "   deviceName = " + deviceName);
    }
      
    // indicEventType is the StorageArrayEvent type passed in by MonitorThread.run, not an
    // indication type.
    if(indicEventType == 3)
    {
        // The lockdown state changed: send the current state and the
        //   device name again.
        getInitialNameAndState();
    }
    else if(indicEventType == 4)
    {
      // If the array connection went away, make sure we send out 
      // a lockdown state.
      indStateEvent = new SAIndicationEvent(this, 4, 2, storageArrayIsLockedDown);
      notifyListeners(indStateEvent);
    }
    else if ( storageArrayIsResponsive )      
    {
          
      // Worked cases, written as previous to current: not fixing to fixing with no attention flag
      // sends state 1. Fixing to not fixing with no attention flag sends state 3. Fixing to needs
      // attention sends state 2 through this first branch. Needs attention and fixing to needs
      // attention alone sends nothing.
      if(deviceNeedsAttention == true && m_LastDeviceNeedsAttention == false)
      {
        indStateEvent = new SAIndicationEvent(this, 2, 2, storageArrayIsLockedDown);
        notifyListeners(indStateEvent);
      } 
      else if(deviceFixing == true && m_LastDeviceFixing == false)
      {
        // When fixing starts while needs attention was already set, no state event is sent.
        if(deviceNeedsAttention == false)
        {
          // if we're now in a needs attention state we're just stopping fixing
          // so suppress that event
          indStateEvent = new SAIndicationEvent(this, 1, 2, storageArrayIsLockedDown);
          notifyListeners(indStateEvent);
        }
      } 
      else if((deviceFixing == false && m_LastDeviceFixing == true) || 
		  (deviceNeedsAttention == false && m_LastDeviceNeedsAttention == true))
      {
        if(deviceFixing == true)
        {
          indStateEvent = new SAIndicationEvent(this, 1, 2, storageArrayIsLockedDown);
          notifyListeners(indStateEvent);
        } 
        else if(deviceNeedsAttention == false)
        {
          indStateEvent = new SAIndicationEvent(this, 3, 2, storageArrayIsLockedDown);
          notifyListeners(indStateEvent);
        }
      }
    }
    
    // Updated on every path, including types 3 and 4 and an unresponsive array. A transition that
    // happens meanwhile is absorbed without an event.
    m_LastDeviceFixing = deviceFixing;
    m_LastDeviceNeedsAttention = deviceNeedsAttention;
    
    if(!m_OriginalDeviceName.equals(deviceName) )
    {
      indicEvent = new SAIndicationEvent(this, deviceName, 3);
      notifyListeners(indicEvent);
      // Storing the new name ensures the rename is reported once.
      m_OriginalDeviceName = deviceName;
    }
    
    // When locked down, alarmIsSounding is false, so an alarm that was sounding is reported as
    // changed and stored as off.
    if (m_AlarmWasSounding != alarmIsSounding)
    {
      m_AlarmWasSounding = alarmIsSounding;
      // 7 = alarm changed
      notifyListeners(new SAIndicationEvent(this, 7));
    }
  }

	/******************************************************************
	* void checkCriticalMels(StorageArrayEvent saEvent)
	*
	******************************************************************/
  private void checkCriticalMels (StorageArrayEvent saEvent)
  {
    AlertInfo           alert = null;
    SAIndicationEvent   indicEvent = null;
    MelExtent           melExtent  = null;
    long		currentExtentEndingSeqNum = 0;

    try
    {
      // Window example: the baseline is 499 and the ending number is now 520, so the query covers
      // 499 to 519 and the baseline becomes 520. If the ending number is still 520 next time, both
      // window ends are set to 520.
      melExtent = m_StorageArrayFacade.getMelExtent();
      melExtent.setStartingSeqNum (m_LastExtentEndingSeqNum);
      currentExtentEndingSeqNum = melExtent.getEndingSeqNum();
      if(currentExtentEndingSeqNum != 0 && currentExtentEndingSeqNum > m_LastExtentEndingSeqNum)
      {
        melExtent.setEndingSeqNum (currentExtentEndingSeqNum - 1);
      }
      else
      {
        melExtent.setStartingSeqNum(currentExtentEndingSeqNum);
      }
      m_LastExtentEndingSeqNum = currentExtentEndingSeqNum;
      Trace.println(24, "SAStatusMonitor : Getting Critical MELs within: "
        +  melExtent.getStartingSeqNum() + " - " + melExtent.getEndingSeqNum());

      // Only entries in the window that the facade returns as alertable are examined.
      m_CriticalMelEntries = m_StorageArrayFacade.getAlertableMelEntries(melExtent);
      if (m_CriticalMelEntries != null && m_CriticalMelEntries.length > 0)
      {
        for (int i=0; i<m_CriticalMelEntries.length; i++ )
        { 
          Trace.println(24, "Looking at event "
            + m_CriticalMelEntries[i].getEventType());
          // An ESM mismatch entry is deferred only when auto-sync is enabled and the redundancy
          // mode value is not 2. This line dereferences the array info and its feature parameters.
          if (m_IsESMAutoSyncEnabled && m_CriticalMelEntries[i].getEventType() == MEL_EVENT_ESM_MISMATCH &&
              m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() != 2)
          {
            if ( Trace.isTracing(24) )
              Trace.println(24, "SAStatusMonitor: delaying an ESM mismatch event " +
                                           "for tray " + m_CriticalMelEntries[i].getComponentLocation().getEsmTray());
            ESMEventCheckTimerTask          esmEventChecker;
            esmEventChecker = new ESMEventCheckTimerTask (m_CriticalMelEntries[i]);
            // Only a resolvable entry is scheduled and skipped. An unresolvable one continues to
            // the DDC check and the normal send-alert rules below.
            if (esmEventChecker.isResolvable ())
            {
              m_EventScheduler.schedule (esmEventChecker, ESM_EVENT_DELAY_MILLIS);
              continue;
            }
          }
        // When DDC Available alerts are to be suppressed, the event is delayed
        // and only delivered if the DDC tag is still the same afterwards.
        	if(m_CriticalMelEntries[i].getEventType() == MEL_EVENT_DDC_AVAILABLE 
        			&& VariationFactory.isComponentPresent (SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT))
        	{
        		DDCEventCheckTimerTask delayedDdcEventCheck = new DDCEventCheckTimerTask(m_CriticalMelEntries[i]);
        		m_EventScheduler.schedule (delayedDdcEventCheck, DDC_EVENT_DELAY_MILLIS);
        	}
        	else
            {
              boolean alertable = false;
              // An OEM setting of 1 follows the entry's default flag, 2 always alerts, and any
              // other value sends nothing.
              switch (m_CriticalMelEntries[i].getControlParams().getOemSendAlert().getValue())
              {
                case 1: // accept the default setting
                  if ( m_CriticalMelEntries[i].getControlParams().getDefaultSendAlert() == true)
                  {
                    alertable = true;
                  }
                  else
                  {
                    Trace.println(24, "EVENT_CONTROL_ACCEPT_DEFAULT " +
                      "Not going to send an alert for Event"
                      + m_CriticalMelEntries[i].getEventType());
                  }
                  break;
  
                case 2: // always alert
                  alertable = true;
                  break;
  
                default:
                  alertable = false;
              }
              
              if(alertable == true)
              {
                Trace.println(24, "Going to send an alert for Event"
                  + m_CriticalMelEntries[i].getEventType());
                // Each alertable entry becomes its own device-alert indication, sent in the order
                // the facade returned the entries.
                alert = melToAlertInfo(m_CriticalMelEntries[i]);
                // 1 = device alert
                indicEvent = new SAIndicationEvent(this, alert, 1);
                notifyListeners (indicEvent);
              }
            }
        }
      }
    }
    catch (ManagementOperationFailedException e)
    {
      if (Trace.isTracing(79))
        Trace.println(79, "checkCriticalMels : Exception " + e.toString());
      
      Trace.printStackTrace(79, e);
    }
  }

	/******************************************************************
	* void notifyListeners(IndicationEvent indicEvent)
	*
	******************************************************************/
  private synchronized void notifyListeners (IndicationEvent indicEvent)
  {
      Vector    listenerVector;           

      // Delivery iterates over a snapshot, so adding or removing listeners during delivery does
      // not change the current pass. A listener that throws stops delivery to the listeners after
      // it.
      listenerVector = (Vector)m_StatusMonitorListeners.clone();
      Enumeration v = listenerVector.elements();
      while ( v.hasMoreElements())
      {
          IndicationListener    indListener = (IndicationListener)v.nextElement();
          // Listeners run on whichever thread called this method: the caller, a MonitorThread or a
          // Timer thread.
          indListener.informed(indicEvent);
          Trace.println(24, "notifyListeners : Indication event type : " 
                            + indicEvent.getIndicationEventType());
      }
  }

	/******************************************************************
	* inner class ArrayListener implements StorageArrayListener
	*
	******************************************************************/
  class ArrayListener implements StorageArrayListener
  {
	/******************************************************************
	* void notify(StorageArrayEvent saEvent)
	*
	******************************************************************/
    public void notify(StorageArrayEvent saEvent)
    {
        Trace.println(24, "ArrayListener : notify : event type: " + saEvent.getEventType() +
                      " config num: " + saEvent.getConfigNum());

      // Each array event gets its own thread. These threads serialise on the monitor's lock, but
      // Java monitors do not grant the lock in arrival order, so two quick events may be handled
      // out of order.
      m_MonitorThread = new MonitorThread(saEvent);
      m_MonitorThread.setName (MONITORTHREADNAME);
      m_MonitorThread.start();
    }
  }

  class MonitorThread extends Thread
  {
    StorageArrayEvent m_SaEvent = null;

	/******************************************************************
	* public MonitorThread (StorageArrayEvent saEvent)
	*
	******************************************************************/
    public MonitorThread (StorageArrayEvent saEvent)
    {
      super();
      m_SaEvent = saEvent;
    }

	/******************************************************************
	* run()
	*
	******************************************************************/
    public void run()
    {
      // Holding the monitor's lock keeps each event's checks from interleaving with other events
      // and with notifyListeners calls made from Timer tasks.
      synchronized (SAStatusMonitor.this)
      {
        SAIndicationEvent indicEvent = null;
        long firstMelSeqNumInExtent = 0; // In case Status Monitor starts with a MEL Extent that has already rolled off
        // Read once, this value is used later both to build the ESM manager and for checkESMs.
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        // If the array was locked down at start and no longer is, tell the
        //   listeners that the connection has been restored.
      	if (( m_SaEvent.getEventType() == 2 ||
              m_SaEvent.getEventType() == 0 ) &&
              m_StorageArrayFacade.isLockedDown() == false &&
              m_IsLockedDown )
        {
          indicEvent  = new SAIndicationEvent(SAStatusMonitor.this, 8);
          notifyListeners(indicEvent);
          m_IsLockedDown = false;
        }
          	 
        // This must be checked first.
        if (m_SaEvent.getEventType() == 2)
        {
          // stop() detaches the listener here, but the rest of this run still processes the
          // current event.
          sendFirmwareVersionChange(m_SaEvent);
        }

        checkNameAndState(m_SaEvent.getEventType());
        
        // Only make calls to the array if we're not in a lockdown state.
        if (m_StorageArrayFacade.isLockedDown() == false)
        {
          // Lazy set-up for a monitor that started while the array was locked down.
          if (m_EsmSyncManager == null)
          {
            m_EsmSyncManager = new EsmSyncManager (m_StorageArrayFacade, saInfo);
            m_EventScheduler = getTimerInstance();
            m_IsESMAutoSyncEnabled = EsmSyncManager.isEsmAutoSyncEnabled();
          }
          if (!m_GotExtents)
          {
            try
            {
              // Get the latest extent to initialize which latest MEL entries we've heard about later 
              firstMelSeqNumInExtent = m_StorageArrayFacade.getMelExtent().getEndingSeqNum();
              if (firstMelSeqNumInExtent != 0)
              {
                m_LastExtentEndingSeqNum = firstMelSeqNumInExtent - 1L;
              }
              else
              {
                m_LastExtentEndingSeqNum = 0;
              }
              m_GotExtents = true;
            }
            catch (ManagementOperationFailedException e)
            {
              if (Trace.isTracing(79))
                Trace.println(79, "SAStatusMonitor : Exception " + e.toString());
              
              Trace.printStackTrace(79, e);
              m_GotExtents = false;
            }
          }
    
          // Type 0 runs the staged-firmware check and then the ESM check, type 1 runs the MEL
          // check, and other types do neither.
          if (m_SaEvent.getEventType() == 0)
          {
            checkForStagedFirmwareChange();
          }
    		  
    		  if (m_SaEvent.getEventType() == 1)
 	      {
    		    checkCriticalMels(m_SaEvent);
    		  }
    		  
    		  if (m_SaEvent.getEventType() == 0)
    		  {
    		    m_EsmSyncManager.checkESMs(saInfo);
    		  }
    		}
      }
    }
  }
  
  
  /***********************************************************************
   * The ESMEventCheckTimerTask and DDCEventCheckTimerTask classes are
   * used to schedule checks of ESM firmware version mismatch and DDC
   * available MEL events.
   * 
   * In the ESM mismatch case, this task is scheduled ESM_EVENT_DELAY_MILLIS milliseconds
   * in the future, in the hope that the firmware mismatch is repaired in the
   * meantime and the event can be thrown away.
   * 
   * In the DDC Available case, this task is scheduled DDC_EVENT_DELAY_MILLIS milliseconds
   * in the future; if the DDC tag has changed by then, the event is thrown away.
   * 
   ***********************************************************************/
  class ESMEventCheckTimerTask extends TimerTask
  {
    /**
     * m_TraySerialNumber stays null when no tray matches the entry's enclosure tray. The entry is
     * then not resolvable, so it is never scheduled.
     */
    private MelEntry    m_MelEvent;
    private String      m_TraySerialNumber;
    private boolean     m_IsResolvable;
    
    /**
     * This constructor will initilize member variables
     * needed to check if the event is resolved.
     * 
     * @param event This is the MEL that we're debating suppressing.
     */
    public ESMEventCheckTimerTask (MelEntry event)
    {
      // Scans every tray whose id equals the MEL entry's enclosure tray; when several match, the
      // last one sets the serial number. The entry counts as resolvable only if a matching tray
      // reports no ESM hardware mismatch.
      m_IsResolvable = false;
      TrayInfo trayInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
      m_MelEvent = event;
      int i;
      for (i = 0; i < trayInfo.length; i++)
      {
          if (m_MelEvent.getComponentLocation().getEnclosureTray() == trayInfo[i].getTrayId())
          {
              m_TraySerialNumber = trayInfo[i].getSerialNumber().trim();
              if (!trayInfo[i].getEsmHardwareMismatch())
              {
                m_IsResolvable = true;
              }
          }
      }
      if (m_TraySerialNumber == null)
      {
        Trace.println (79, "SAStatusMonitor: Could not map tray ID " +
          m_MelEvent.getComponentLocation().getEsmTray() + " in MEL ESM mismatch event to a tray");
      }
    }
    
    public boolean isResolvable ()
    {
      return m_IsResolvable;
    }
    
    /**
     * Runs on the Timer thread without the monitor's lock; only notifyListeners takes it. The tray
     * is looked up again by serial number, because tray ids and objects may have changed during
     * the delay.
     */
    public void run ()
    {
      TrayInfo trayInfo = getTrayForSerialNumber (m_TraySerialNumber);
      // The tray is gone, so the mismatch is gone as well.
      if (trayInfo == null)
      {
        return;
      }
      // This check may have results that vary from what
      // the delayeventchecker originally saw.
      if (!trayInfo.getEsmVersionMismatch())
      {
        if ( Trace.isTracing(24) )
        {
          Trace.println(24, "Throwing away delayed ESM firmware mismatch event " +
                                   "for tray " + trayInfo.getTrayId() + ", since mismatch is no longer there");
        }
        return;
      }
      if  (Trace.isTracing( 24) )
      {
        Trace.println(24, "Delivering delayed ESM firmware mismatch event for tray " +
                                 trayInfo.getTrayId());
      }
      // The alert is built from the MEL entry saved when the event was first seen.
      AlertInfo alert = melToAlertInfo(m_MelEvent);
      SAIndicationEvent   indicEvent = new SAIndicationEvent(SAStatusMonitor.this, alert, 1);
      notifyListeners (indicEvent);
    }
    
    /**
     * Linear search comparing trimmed serial numbers; returns the first match, or null when none
     * matches. sn must be non-null, which holds for every scheduled task.
     */
    public TrayInfo getTrayForSerialNumber (String sn)
    {
      TrayInfo tis[] = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
      for (int i = 0; i < tis.length; i++)
      {
        if (sn.equals (tis[i].getSerialNumber().trim()))
        {
          return tis[i];
        }
      }
      return null;
    }
  }

  /**
   * This is the special DDC Available case.
   * The event is delivered only if the DDC tag is non-zero and
   * still the same as when the event was seen.
   */
  class DDCEventCheckTimerTask extends TimerTask
  {
    private MelEntry      m_MelEvent;
    private DdcTag        m_DdcTag;  
    /**
     * Used only to timestamp trace lines; each task has its own instance.
     */
    private DateFormat    m_DateFormat;

    /**
     * The constructor will read in the current DDC tag
     * of the storage array.
     * @param event This will be the current MEL event.
     */
    public DDCEventCheckTimerTask (MelEntry event)
    {
      m_DateFormat = DateFormat.getTimeInstance(DateFormat.FULL);
      m_MelEvent = event;
		// The tag captured when the event is first seen is the reference for the check in run.
		m_DdcTag = m_StorageArrayFacade.getStorageArrayInfo().getDdcTag();
      if ((Trace.isTracing(90))) {
    	  Trace.println(90, "DDCEventCheckTimerTask: got a DDC Event, "
    	          +"DDC_TAG=" + m_DdcTag.getValue() +", At " + m_DateFormat.format(new Date()));
      }
    }
    
    
    public void run ()
    {
      DdcTag ddcTagNow = m_StorageArrayFacade.getStorageArrayInfo().getDdcTag();
      // Example: a captured tag of 7 is delivered only if the tag still reads 7. A current value
      // of 0 or 9 drops the event.
      if(ddcTagNow.getValue() == 0 || ddcTagNow.getValue() != m_DdcTag.getValue()) // DDC_TAG value is wiped clean, or it has changed
      {
    	  if ((Trace.isTracing(90))) {
    	  		Trace.println(90, "DDCEventCheckTimerTask.run() Throwing away" +
    	  				" delayed DDC event with DDC_TAG = " + m_DdcTag.getValue() +", New DDC_TAG = " 
    	      	        + ddcTagNow.getValue() + ", At " + m_DateFormat.format(new Date()));
   	}
      }
      else 
      {
      if  (Trace.isTracing(90) )
      {
        Trace.println(90, "DDCEventCheckTimerTask.run() Delivering delayed DDC event "
        		+"with DDC_TAG = " + m_DdcTag.getValue() +", At " + m_DateFormat.format(new Date()));
      }
      // Delivered as a device-alert indication from the Timer thread.
      AlertInfo alert = melToAlertInfo(m_MelEvent);
      SAIndicationEvent   indicEvent = new SAIndicationEvent(SAStatusMonitor.this, alert, 1);
      notifyListeners (indicEvent);
     }
    }	
  }
  
  /**
   * Return true if the MonitorControl is currently running.
   */
  boolean isRunning ()
  {
    // True after a startMonitor call with a facade, and false after stop.
    return m_IsRunning;
  }
}
