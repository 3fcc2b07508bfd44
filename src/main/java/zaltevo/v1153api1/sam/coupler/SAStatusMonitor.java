package zaltevo.v1153api1.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.eventviewer.EventUtil;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.DdcTag;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelExtent;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Class SAStatusMonitor is an SA StatusMonitor class.
 * It is built so it can notify its listeners about any new MELs, 
 * as well as of any status change of the storage array.  <br>
 * The status monitor is a listener to the StorageArrayFacade, so 
 * whenever there is an update event (new MELs - f.e.) by the 
 * facade, or when the storage array goes offline / online, the
 * status monitor relays this events to its indication listeners.
 * And when a listener is added, it gets the initial info 
 * about the device (name, state) and sends it to the listeners.
 */

public class SAStatusMonitor implements MonitorControl
{	
	//-- Constants 
	private static final String MONITORTHREADNAME = "MonitorThread";
	private static final int MEL_EVENT_ESM_MISMATCH = 10270;
	private static final int MEL_EVENT_DDC_AVAILABLE = 26880;
	private static final int MEL_EVENT_ASUP_ENABLED = 20592;
	private static final int MEL_EVENT_ASUP_DISABLED = 20593;

    private static final int MILLIS_PER_MINUTE = 1000*60;

    private static final int ESM_EVENT_DELAY_MILLIS = 15 * MILLIS_PER_MINUTE;
    private static final int DDC_EVENT_DELAY_MILLIS = 5 * MILLIS_PER_MINUTE;
    
    //-- TraceComponents
    private static TraceComponent m_StatusMonitorTrace = Trace.getComponent(24);
    private static TraceComponent m_AllErrorsTrace = Trace.getComponent(79);

	//-- private data
	private StorageArrayFacade m_StorageArrayFacade = null;
	private ArrayListener m_StorageArrayListener = null;
	private MelEntry[] m_CriticalMelEntries = null;
	private Vector m_StatusMonitorListeners = null;
	private long m_LastExtentSeqForCriticalMel = 0;
	private long m_LastExtentSeqForInfoMel = 0;
	
	private String m_OriginalDeviceName = null;
	private boolean m_LastDeviceFixing = false;
	private boolean m_LastDeviceNeedsAttention = false;
	private boolean m_AlarmWasSounding = false;
	private MonitorThread m_MonitorThread = null;
	private boolean m_GotExtents = false;
	private boolean m_IsRunning = false;
	private boolean m_LastFirmwareStagedStatus = false;
	private Timer	m_EventScheduler = null;
	private boolean m_IsLockedDown = false;
	private final boolean m_IsVeosArray;

	/**
	 * Constructor for the status monitor storing a reference to the facade
	 * of the device it's monitoring.  
	 * @param  StorageArrayFacade saFacade - The facade the status monitor is monitoring.
	 */
	public SAStatusMonitor (StorageArrayFacade saFacade) 
	{
		StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();
		//-- instantiate the listeners vector and the facade
		m_StatusMonitorListeners = new Vector();
		m_StorageArrayFacade = saFacade;
	    
		m_LastDeviceFixing = m_StorageArrayFacade.getSaData().getFixing();
		m_LastDeviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
		m_IsVeosArray = Utilities.isVeosArray(m_StorageArrayFacade.getSaData().getArrayAttributes());
		
		if (saInfo != null)
		{
			//-- store the initial device name 
			m_OriginalDeviceName = saInfo.getUserAssignedLabel();
			m_AlarmWasSounding = saInfo.isAlarmSounding();
			m_LastFirmwareStagedStatus = saInfo.isStagedAreaValid();
		}
		else
		{
			// not going to be able to monitor anything if SAInfo is null
			m_IsLockedDown = m_StorageArrayFacade.isLockedDown();
			m_OriginalDeviceName = BaseResource.getGlobalString("UNKNOWN");
		}

	}
	
	/**
	 * Method addIndicationListener is a public method to
	 * add new listeners to the status monitor's listeners vector
	 * @param  IndicationListener listener - an indication listener to be added 
	 */
	public void addIndicationListener(IndicationListener listener)
	{
		m_StatusMonitorListeners.addElement(listener);
		getInitialNameAndState();
	}

	/**
	 * Method removeIndicationListener is a public method to
	 * remove the indication listener of the status monitor
	 * @return  boolean - true if successfully removed; otherwise it returns false.
	 */
	public boolean removeIndicationListener(IndicationListener listener)
	{
		if (m_StatusMonitorListeners.contains(listener))
		{
			m_StatusMonitorListeners.removeElement(listener);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * This method returns a Timer Instance.  Subclasses may override it.
	 * @return Timer - A java.util.Timer instance
	 */
	public Timer getTimerInstance() {
		return new Timer();
	}

	/**
	 * Method startMonitor is a public method to start the monitor.
	 * It reads the initial MEL extent, creates the event scheduler and
	 * registers a listener with the storage array facade.
	 * Returns void.
	 */
	public void startMonitor()
	{
		MelExtent extent = null;

		if (m_StorageArrayFacade == null)
		{
			Trace.println(79, "SAStatusMonitor - startMonitor() has been called without a valid Facade");
			return;
		}
		if (!m_StorageArrayFacade.isLockedDown())
		{
			//-- get initial extent
			try
			{
				extent = m_StorageArrayFacade.getMelExtent();
				
				//-- Get latest MEL
				m_LastExtentSeqForCriticalMel = extent.getEndingSeqNum() - 1;
                if (m_LastExtentSeqForCriticalMel == -1) {
                    m_LastExtentSeqForCriticalMel = 0;
                }
                
                m_LastExtentSeqForInfoMel = m_LastExtentSeqForCriticalMel;
				m_GotExtents = true;    
			}
			catch (ManagementOperationFailedException e)
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, "SAStatusMonitor : Exception " + e.toString());
				}
				Trace.printStackTrace(79, e);
				m_GotExtents = false;
			}
			
			m_EventScheduler = getTimerInstance();
		}
		else
		{
		    Trace.println(24, "SAStatusMonitor#startMonitor - Status Monitor was not started because the controller is locked down.");
		}
			
		//-- add a listener to the newly created SA
		m_StorageArrayListener = new ArrayListener();
		m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);	

		m_IsRunning = true;
	}
		
	/**
	 * Method stop is a public method to 
	 * stop the monitor so it no longer receives storage array events.
	 * Returns void.
	 */
	public void stop()
	{
		if (m_StorageArrayFacade != null)
		{
			//-- take the status monitor's listener off of the storage array 
			m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);

			//-- set running status to false
			m_IsRunning = false;			
		}
	}
	
	/**
	 * Method melToAlertInfo is a private method to convert
	 * a MelEntry type to an AlertInfo type. 
	 * @param MelEntry melEntry - The mel entry to be converted to AlertInfo 
	 * @return AlertInfo 
	 */
	private AlertInfo melToAlertInfo(MelEntry melEntry)
	{
		AlertInfo alertInfo = null;
		Locale locale = Locale.getDefault();
		String country = locale.getCountry();		

		/* decide whether to show english only or both localized and english texts */
		if (!(country.equals("US") || country.equals("UM") || country.equals("VI"))) 
		{
		alertInfo = new SAAlertInfo(EventDecoder.getUSASCIIDescription(melEntry),
									EventDecoder.getTotalDescription(melEntry),
									melEntry.getTimeStamp(), 
									melEntry.getEventType(), 
									m_StorageArrayFacade, 
									melEntry.getSequenceNumber(),
									melEntry.getControlParams().getCollectSupportBundle(),
			                     	getAlertPriority(melEntry),
									EventUtil.isAlertable(melEntry),
									EventUtil.isNeedsAttention(melEntry),
									melEntry.getControlParams().getPriorityCaseCreationTrigger());
		}
		else 
		{
		alertInfo = new SAAlertInfo(EventDecoder.getTotalDescription(melEntry),
									EventDecoder.getTotalDescription(melEntry),
									melEntry.getTimeStamp(), 
									melEntry.getEventType(), 
									m_StorageArrayFacade, 
									melEntry.getSequenceNumber(),
									melEntry.getControlParams().getCollectSupportBundle(),
									getAlertPriority(melEntry),
									EventUtil.isAlertable(melEntry),
									EventUtil.isNeedsAttention(melEntry),
									melEntry.getControlParams().getPriorityCaseCreationTrigger());
		 }
 
		if (Trace.isTracing(24))
		{
			Trace.println(24, "melToAlertInfo : description: " + alertInfo.getASCIIDescription() +
											" time: " + alertInfo.getTimeStamp() +
											" event type: " + alertInfo.getErrorCode());
		}											
		
		return alertInfo;
	}

	/** Determines the priority of an alert for an event.
	 * @param a_melEntry The MEL entry that produced the event in question.
	 * @return  The priority of the event to which the given MEL entry corresponds.
	 */
	private AlertInfoV4.AlertPriority getAlertPriority(MelEntry a_melEntry)
	{
		int priorityValue = EventUtil.getEventPriorityValue(a_melEntry);
		switch ( priorityValue )
		{
            case 0:
                return AlertInfoV4.AlertPriority.CRITICAL;
            
            case 2:
                return AlertInfoV4.AlertPriority.EMERGENCY;
            
            case 3:
                return AlertInfoV4.AlertPriority.ALERT;
            
            case 4:
                return AlertInfoV4.AlertPriority.ERROR;
            
            case 5:
                return AlertInfoV4.AlertPriority.WARNING;
            
            case 6:
                return AlertInfoV4.AlertPriority.NOTICE;
            
            case 1:
                return AlertInfoV4.AlertPriority.INFO;
            
            case 7:
                return AlertInfoV4.AlertPriority.DEBUG;
            
            default:
                assert false;
                Trace.println(24, Level.WARNING, "Unknown event priority {0}.",priorityValue);
                return AlertInfoV4.AlertPriority.CRITICAL;
        }
	}
	
	/**
	 * Method sendFirmwareVersionChange is a private method firing an
	 * event indication of a firmware version change.
	 * Once we receive a status change from the storage array 
	 * with information/event - firmware version changed, we'll send
	 * the new class name to all listeners and stop the monitor.
	 * @param StorageArrayEvent sae - The storage array's event passed to this method 
	 * for examination and to extract the new class name out of the information messages
	 * @return void  
	 */  
	private void sendFirmwareVersionChange(StorageArrayEvent sae)
	{
		SAIndicationEvent saIndEvent = null;
		
		//-- create a new SAIndEvent of type Firmware Version Changed and send it out to listeners
		String newClassName = null;
		newClassName = sae.getInfoString();
		saIndEvent = new SAIndicationEvent(this, 4, newClassName);
		notifyListeners(saIndEvent);
		
		stop();
	}
	
	/**
	 * Method checkForStagedFirmwareChange is a private method that checks
	 * to see if the staged firmware status has been changed.
	 */  
	private void checkForStagedFirmwareChange()
	{
		//--check the staged firmware
		SAIndicationEvent saIndEvent = null;
		boolean stagedFWStatus = m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();
		if (stagedFWStatus != m_LastFirmwareStagedStatus)
		{
			//--make and send event
			saIndEvent = new SAIndicationEvent(this, 6);
			notifyListeners(saIndEvent);
			m_LastFirmwareStagedStatus = stagedFWStatus;
		}
	}
	
	/**
	 * Method getInitialNameAndState is a private method that
	 * sends the current state and name of the device to the listeners.
	 * It is called when a listener is added and on configuration changes.
	 */
	private void getInitialNameAndState()
	{
		String deviceName = null;
		boolean deviceNeedsAttention = false;
		boolean deviceFixing = false;
		boolean isLockedDown = false;
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		deviceName = (saInfo != null ? saInfo.getUserAssignedLabel() : m_OriginalDeviceName);
		deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
		deviceFixing = m_StorageArrayFacade.getSaData().getFixing();
		isLockedDown = m_StorageArrayFacade.isLockedDown();	
		Trace.println(24,
					  "In getInitialNameAndState() - deviceName is " + deviceName +
					  ", deviceNeedsAttention is " + deviceNeedsAttention +
		  			  ", deviceFixing = " + deviceFixing);		
		SAIndicationEvent saIndEvent;
		
		if (deviceNeedsAttention == true)
		{
			// send a needs attention indication event to listeners
			saIndEvent = new SAIndicationEvent(this, 2, 2, isLockedDown);
			notifyListeners(saIndEvent);
		}
		else if (deviceFixing == true)
		{
			// send a fixing indication event to listeners
			saIndEvent = new SAIndicationEvent(this, 1, 2, isLockedDown);
			notifyListeners(saIndEvent);
		}
		else
		{
			// send an optimal indication event to the listeners, since
			// the device neither needs attention nor is fixing
			saIndEvent = new SAIndicationEvent(this, 3, 2, isLockedDown);
			notifyListeners(saIndEvent);			
		}
		
		// send an indication event of name changed to the listeners
		saIndEvent = new SAIndicationEvent(this, deviceName, 3);		
		notifyListeners(saIndEvent);
	}

	/**
	 * Method checkNameAndState is a private method that checks to see
	 * if the name of the device changed, or if the needs attention 
	 * and/or fixing has been set; 
	 * if it finds a difference, it notifies all listeners of proper
	 * change.  It is called when we've got a Status Message (StorageArrayEvent)
	 * from the device.
	 */
	private void checkNameAndState(int eventType)
	{
		//-- local variables 
		SAIndicationEvent saIndEvent = null;
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		String deviceName = m_OriginalDeviceName;
		boolean deviceNeedsAttention = false;
		boolean deviceFixing = false;
		boolean alarmIsSounding = false;
		boolean isLockedDown = m_StorageArrayFacade.isLockedDown();
		deviceFixing = m_StorageArrayFacade.getSaData().getFixing();
		deviceNeedsAttention = m_StorageArrayFacade.getSaData().getNeedsAttention();
		boolean isResponsive = m_StorageArrayFacade.isResponsive();
		
		if (!isLockedDown && saInfo != null)
		{
			deviceName = saInfo.getUserAssignedLabel();			
			alarmIsSounding = saInfo.isAlarmSounding();
		}

		if (Trace.isTracing(24))
		{
			Trace.println(24,
						  "checkNameAndState : deviceFixing = " + deviceFixing + "   deviceNeedsAttention = " +
						  deviceNeedsAttention + "   deviceName = " + deviceName);
		}
		
		if (eventType == 3)
		{
			getInitialNameAndState();
		}
		else if (eventType == 4)
		{
			// send a system attention indication event to listeners
			saIndEvent = new SAIndicationEvent(this, 4, 2, isLockedDown);
			notifyListeners(saIndEvent);
		}	
		else
		{
			// only notify listeners if array is responsive, so that
			// we don't force a state of needs attention when it occours.
			if (isResponsive)
			{
				if ((deviceNeedsAttention == true) && (m_LastDeviceNeedsAttention == false))
				{
					// send a needs attention indication event to listeners
					saIndEvent = new SAIndicationEvent(this, 2, 2, isLockedDown);
					notifyListeners(saIndEvent);	
				}
				else if ((deviceFixing == true) && (m_LastDeviceFixing == false))
				{
					if (deviceNeedsAttention == false)
					{
						// send a fixing indication event to listeners
						saIndEvent = new SAIndicationEvent(this, 1, 2, isLockedDown);
						notifyListeners(saIndEvent);
					} 
						
				}
				else if ((deviceFixing == false) && (m_LastDeviceFixing == true) ||
						 (deviceNeedsAttention == false) && (m_LastDeviceNeedsAttention == true))
				{
					if (deviceFixing == true)
					{
						// send a fixing indication event to listeners
						saIndEvent = new SAIndicationEvent(this, 1, 2, isLockedDown);
						notifyListeners(saIndEvent);
					}
					else if (deviceNeedsAttention == false)
					{
						// send an optimal indication event to the listeners, since
						// the device neither needs attention nor is fixing any more
						saIndEvent = new SAIndicationEvent(this, 3, 2, isLockedDown);
						notifyListeners(saIndEvent);
					}
				}
			}
		} 
		//-- set last known states 
		m_LastDeviceFixing = deviceFixing;
		m_LastDeviceNeedsAttention = deviceNeedsAttention;
		
		if (!m_OriginalDeviceName.equals(deviceName))
		{
			// create an event for storage array name change, and set 
			// original value of the device name to the newly found one
			saIndEvent = new SAIndicationEvent(this, deviceName, 3);
			notifyListeners(saIndEvent);
			m_OriginalDeviceName = deviceName;
		}
		
		if (m_AlarmWasSounding != alarmIsSounding)
		{
			// alarm changed status, notify all listeners
			m_AlarmWasSounding = alarmIsSounding;
			saIndEvent = new SAIndicationEvent(this, 7);
			notifyListeners(saIndEvent);		
		}
	}
	
	/**
	 * Method checkCriticalMels is a private method that checks on the 
	 * critical MEL events from the array and notifies listeners if any
	 * new ones are found.
	 */
	private void checkCriticalMels(StorageArrayEvent saEvent)
	{	
		AlertInfo alertInfo = null;
		SAIndicationEvent saIndEvent = null;
		MelExtent extent = null;
		long newEndSeqNum = 0;
		long previousEndSeqNum = m_LastExtentSeqForCriticalMel;

		try
		{
			//-- Update MEL Extent
			extent = m_StorageArrayFacade.getMelExtent();
			extent.setStartingSeqNum(m_LastExtentSeqForCriticalMel);
			newEndSeqNum = extent.getEndingSeqNum();
			if ((newEndSeqNum != 0) && (newEndSeqNum > m_LastExtentSeqForCriticalMel))
			{
				//-- We want to exclude the last MEL received in our previous go around because
				//-- it may have had associated controller parms that weren't filled in yet.  
				//-- We'll just subtrack 1 from the larger of the two.
				extent.setEndingSeqNum(newEndSeqNum - 1);
			}
			else
			{
				//-- No new events, so just reset starting num for next trip
				extent.setStartingSeqNum(newEndSeqNum);
			}

			//-- Reset the last extent seq num to the new end sequence number to be 
			//-- used for the next trip through
			m_LastExtentSeqForCriticalMel = newEndSeqNum;

			Trace.println(24, "SAStatusMonitor : Getting Critical MELs within: " +
					extent.getStartingSeqNum() + " - " + extent.getEndingSeqNum());

			//-- Get Critical MELs 
			try
			{
				m_CriticalMelEntries = m_StorageArrayFacade.getAlertableMelEntries(extent);
			}
			catch (ManagementOperationFailedException ex)
			{
				if (ex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE)
					m_CriticalMelEntries = m_StorageArrayFacade.getCriticalMelEntries(extent);
				else
					throw ex;
			}

			//-- Process the MEL entries between the starting and end sequence number
			if (m_CriticalMelEntries != null && m_CriticalMelEntries.length > 0)
			{
				for (int i = 0; i < m_CriticalMelEntries.length; i++)
				{
					Trace.println(24, "Looking at event " + m_CriticalMelEntries[i].getEventType());
					
					//-- if the MEL is for an ESM mismatch and the redundancy mode is not 2
					if ((m_CriticalMelEntries[i].getEventType() == MEL_EVENT_ESM_MISMATCH) &&
							(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() !=
								2))
					{ 
						if (Trace.isTracing(24))
						{
							Trace.println(24, "SAStatusMonitor: delaying an ESM mismatch event for tray " +
									m_CriticalMelEntries[i].getComponentLocation().getEsmTray());
						}
						
						//-- Delay the event for awhile
						ESMEventCheckTimerTask esmEventTask = new ESMEventCheckTimerTask(m_CriticalMelEntries[i]);
						
						//-- resolvable events are rechecked after the delay; the others are handled right away
						if (esmEventTask.isResolvable())
						{
						    m_EventScheduler.schedule(esmEventTask, ESM_EVENT_DELAY_MILLIS);
						    continue;
						}
					}
					if ((m_CriticalMelEntries[i].getEventType() == MEL_EVENT_DDC_AVAILABLE) &&
							    VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT))
					{ 
						//-- Delay the event for awhile
						DDCEventCheckTimerTask ddcEventTask = new DDCEventCheckTimerTask(m_CriticalMelEntries[i]);
                        m_EventScheduler.schedule(ddcEventTask, DDC_EVENT_DELAY_MILLIS);
					}
					else
					{
					    // if the event didn't match a special case, report it if requested
                        boolean alertable = EventUtil.isAlertable(m_CriticalMelEntries[i]);
                        boolean collectSupportBundle = m_CriticalMelEntries[i].getControlParams().getCollectSupportBundle();
                        boolean shouldNotify = alertable || collectSupportBundle;
                        if (shouldNotify)
                        {
                            Trace.getComponent(24).println(Level.INFO, 
                                    "Notifying alert listeners of event {0} (alert={1}, csb={2})", 
                                    m_CriticalMelEntries[i].getEventType(), alertable, collectSupportBundle);
                            
                            //-- convert the MEL info to alert info et al
                            alertInfo = melToAlertInfo(m_CriticalMelEntries[i]);
    
                            //-- create an indication event so the application can know
                            //-- this is a new MEL then notify its listeners about it
                            saIndEvent = new SAIndicationEvent(this, alertInfo, 1);
                            notifyListeners(saIndEvent);
                        }
					}
				}
			}
		}
		catch (ManagementOperationFailedException e)
		{
			if (Trace.isTracing(79))
			{
				Trace.println(79, "checkCriticalMels : Exception " + e.toString());
			}
			Trace.printStackTrace(79, e);
			m_LastExtentSeqForCriticalMel = previousEndSeqNum;
		}
	}

    /**
     * Method checkInformationalMels is a private method that checks on the
     * informational MEL events from the array and notifies listeners if any new
     * ones are found.
     */
    private void checkInformationalMels(StorageArrayEvent saEvent)
    {
    	SAIndicationEvent saIndEvent = null;
    	MelExtent extent = null;
    	long newEndSeqNum = 0;

    	try
    	{
    		//-- Update MEL Extent
    		extent = m_StorageArrayFacade.getMelExtent();
    		extent.setStartingSeqNum(m_LastExtentSeqForInfoMel);
    		newEndSeqNum = extent.getEndingSeqNum();
    		if ((newEndSeqNum != 0) && (newEndSeqNum > m_LastExtentSeqForInfoMel))
    		{
    			//-- We want to exclude the last MEL received in our previous go around because
    			//-- it may have had associated controller parms that weren't filled in yet.
    			//-- We'll just subtrack 1 from the larger of the two.
    			extent.setEndingSeqNum(newEndSeqNum - 1);
    		}
    		else
    		{
    			//-- No new events, so just reset starting num for next trip
    			extent.setStartingSeqNum(newEndSeqNum);
    		}

    		//-- Reset the last extent seq num to the new end sequence number to be
    		//-- used for the next trip through
    		m_LastExtentSeqForInfoMel = newEndSeqNum;

    		m_StatusMonitorTrace.println(Level.INFO, "SAStatusMonitor : Getting MELs within: {0} - {1}",
    		        extent.getStartingSeqNum(),extent.getEndingSeqNum());

    		boolean isFacadeRefreshed = false;
    		MelEntry[] infoMELEntries = m_StorageArrayFacade.getMelEntries(extent);
        	for (MelEntry infoMELEntry : infoMELEntries)
        	{
        		m_StatusMonitorTrace.println(Level.INFO,"Looking at event {0}.",infoMELEntry.getEventType());
        		if ( infoMELEntry.getEventType() == MEL_EVENT_ASUP_ENABLED ||
        		     infoMELEntry.getEventType() == MEL_EVENT_ASUP_DISABLED )
        		{
        		    if ( !isFacadeRefreshed )
        		    {
        		        m_StorageArrayFacade.refresh();
        		        isFacadeRefreshed = true;
        		    }
        		    m_StatusMonitorTrace.println(Level.INFO,"Going to send an alert for Event {0}.",infoMELEntry.getEventType());
        		    saIndEvent = new SAIndicationEvent(this, 9);
                    notifyListeners(saIndEvent);
        		}
        	}
    	}
    	catch (ManagementOperationFailedException e)
    	{
    	    m_StatusMonitorTrace.println(Level.SEVERE,"checkInformationalMels : Exception {0}.",e.toString());
    	    m_StatusMonitorTrace.printStackTrace(Level.SEVERE,  e);
    	}
    }

	/**
	 * Notifies all registered listeners of an indication event.
	 * @param iEvent - indication event to be passed on to he list of listeners.
	 */
	synchronized private void notifyListeners(IndicationEvent iEvent)
	{
		//-- clone listeners vector and enumerate it to notify
		//-- all available listeners of the event
		Vector tmpList = (Vector) m_StatusMonitorListeners.clone();
		Enumeration enumeration = tmpList.elements();

		while (enumeration.hasMoreElements())
		{
			((IndicationListener)enumeration.nextElement()).informed(iEvent);

			Trace.println(24, "notifyListeners : Indication event type : " + iEvent.getIndicationEventType());
		}
	}

	/**
	 * Gets whether or not the status monitor is running.
	 * @return Boolean condition, true for running, false for not.
	 */
	boolean isRunning()
	{
		return m_IsRunning;
	}
	
	//-- Inner Classes
	
	//----------------------------------------------------------------------------
	/**
	 * Inner class of the status monitor class ArrayListener implements
	 * the StorageArrayListener
	 */
	class ArrayListener implements StorageArrayListener
	{
		/**
		 * StorageArrayListener interface
		 * Starts a monitor thread to handle the storage array event.
		 */
		public void notify(StorageArrayEvent event)
		{
			Trace.println(24, "ArrayListener : notify : event type: " + event.getEventType() + 
											" config num: " + event.getConfigNum());

			m_MonitorThread = new MonitorThread(event);
			m_MonitorThread.setName(MONITORTHREADNAME);
			m_MonitorThread.start();
		}
	}
	
	//----------------------------------------------------------------------------
	/**
	 * Inner class for an attempt to synchronize all threads and
	 * lock the critical sections from multiple addIndListener calls.  
	 * Works just fine with synchronization of a method called by
	 * multiple threads.  
	 */
	class MonitorThread extends Thread
	{
		StorageArrayEvent m_SaEvent = null;
		
		public MonitorThread(StorageArrayEvent storageArrayEvent)
		{
			//-- init the event
			m_SaEvent = storageArrayEvent;
		}
		
		public void run() 
		{
			synchronized (SAStatusMonitor.this)
			{
				//-- local variables 
				MelExtent extent = null;
				StorageArrayInfo saInfo = null;
				long endSeqNum = 0;

				//-- Get the array info
				saInfo = m_StorageArrayFacade.getStorageArrayInfo();

				if (((m_SaEvent.getEventType() == 2) ||
						(m_SaEvent.getEventType() == 0)) && m_StorageArrayFacade.isLockedDown() == false &&
						m_IsLockedDown == true)
				{
					//-- storage array has been unlocked
					SAIndicationEvent saIndEvent = new SAIndicationEvent(SAStatusMonitor.this, 
																		 8);
					notifyListeners(saIndEvent);
					m_IsLockedDown = false;
				}

				if (((m_SaEvent.getEventType() == 4) ||
						(m_SaEvent.getEventType() == 0)) && m_StorageArrayFacade.isLockedDown() &&
						m_IsLockedDown == false)
				{
					//-- storage array has been locked
					SAIndicationEvent saIndEvent = new SAIndicationEvent(SAStatusMonitor.this, 2, 
										 8, true);
					notifyListeners(saIndEvent);
					m_IsLockedDown = true;
				}
				
				if (m_SaEvent.getEventType() == 2)
				{
					//-- there was a firmware version change, determine the new Class info
					//-- and the device's name, then construct an SAIndicationEvent to send
					//-- to all listeners with newly built class as a part of the passed data
					sendFirmwareVersionChange(m_SaEvent);				
				}

				//-- check for changes in the array name or state
				checkNameAndState(m_SaEvent.getEventType());
				
				//-- If the array is not locked, proceed to check for MELs
				if (!m_StorageArrayFacade.isLockedDown())
				{
					if (m_EventScheduler == null)
					{
						m_EventScheduler = getTimerInstance();
					}
					if (!m_GotExtents)
					{
						//-- get initial extent
						try
						{
							extent = m_StorageArrayFacade.getMelExtent();
							
							// get latest MEL
							endSeqNum = extent.getEndingSeqNum();
							if ( endSeqNum != 0 )
							{
								m_LastExtentSeqForCriticalMel = endSeqNum - 1; 
							}
							else
							{
								m_LastExtentSeqForCriticalMel = 0;
							}
                            m_LastExtentSeqForInfoMel = m_LastExtentSeqForCriticalMel;
							m_GotExtents = true;
						}
						catch (ManagementOperationFailedException e)
						{
							if (Trace.isTracing(79))
							{
								Trace.println(79, "SAStatusMonitor : Exception " + e.toString());
							}
							Trace.printStackTrace(79, e);
							m_GotExtents = false;
						}					
					}
					//-- check the staged firmware status on full polling events
					if (m_SaEvent.getEventType() == 0)
					{
						checkForStagedFirmwareChange();
					}
	
					//-- and finally, poll for MELs if we should
					if (SharedUtilities.isPersistentMonitor() && SharedUtilities.isMonitoringSupported(m_IsVeosArray))
					{
						if (m_SaEvent.getEventType() == 1)
						{
							// Look for and deal with Critical MELS
							checkCriticalMels(m_SaEvent);
						}
						if (m_SaEvent.getEventType() == 0)
						{
							// Look for and deal with Informational MELS
							checkInformationalMels(m_SaEvent);
						}
					}
				}
			} 
		}
	}
	
	/** 
	 * Timer task used to delay delivery of an ESM mismatch event.
	 */
	class ESMEventCheckTimerTask extends TimerTask
	{
	    private MelEntry m_MelEvent;
	    private String m_TraySerialNumber;
	    private boolean m_IsResolvable = false;
	    
	    public ESMEventCheckTimerTask(MelEntry melEvent)
	    {
            TrayInfo[] trays = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
	        m_MelEvent = melEvent;
	        for (int i = 0; i < trays.length; i++)
			{
				if (m_MelEvent.getComponentLocation().getEnclosureTray() == trays[i].getTrayId())
				{
					//-- now we got the serial number of the tray
					m_TraySerialNumber = trays[i].getSerialNumber().trim();
					if (!trays[i].getEsmHardwareMismatch())
					{
					    m_IsResolvable = true;
					}
				}
			}
            if (m_TraySerialNumber == null)
            {
                Trace.println(79, "SAStatusMonitor: Could not map tray ID " + 
                        m_MelEvent.getComponentLocation().getEsmTray() + " in MEL ESM mismatch event to a tray");
            }
	    }
	    
	    /** Gets whether or not the event is resolvable.
	     * @return TRUE if the matching tray reports no ESM hardware mismatch,
	     * 			otherwise, return FALSE.
	     */
	    public boolean isResolvable()
	    {
	        return m_IsResolvable;
	    }
	    /**
	     * @see java.util.TimerTask#run()
	     */
	    public void run()
	    {
			//-- build something out and send it out for each listener
			AlertInfo alertInfo = null;
			SAIndicationEvent saIndEvent = null;

			TrayInfo tray = getTrayForSerialNumber(m_TraySerialNumber);
			if (tray == null)
			{
				//-- the tray is gone, so the mismatch is no longer there
				return;
			}
			if (!tray.getEsmVersionMismatch())
			{
				if (Trace.isTracing(24))
				{
					Trace.println(24, "Throwing away delayed ESM firmware mismatch event for tray " +
							tray.getTrayId() + ", since mismatch is no longer there");
				}
				//-- throw away this event, we're now just fine
				return;
			}

			if (Trace.isTracing(24))
			{
				Trace.println(24, "Delivering delayed ESM firmware mismatch event for tray " + tray.getTrayId());
			}
			
			//-- we convert the MEL info to alert info et al 
			alertInfo = melToAlertInfo(m_MelEvent);
	
			//-- we create an indication event so the application can know
			//-- that this is a new MEL then notify its listeners about it
			saIndEvent = new SAIndicationEvent(SAStatusMonitor.this, alertInfo, 1);
			notifyListeners(saIndEvent);
	    }
	    
	    /**
	     * Retrieve the tray info object which matches the passed serial number.
	     * @param serialNumber - String
	     * @return TrayInfo - null if one can not be found, otherwise the TrayInfo for the serial #
	     */
	    public TrayInfo getTrayForSerialNumber(String serialNumber)
	    {
            TrayInfo[] trays = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
	        
	        for (int i = 0; i < trays.length; i++)
	        {
	            if (serialNumber.equals(trays[i].getSerialNumber().trim()))
				{
	            	return trays[i];
				}
	        }
	        return null;
	    }
	}
	
    class DDCEventCheckTimerTask extends TimerTask
    {
        private MelEntry m_MelEvent;
        private DdcTag m_DdcTag;
        private DateFormat m_DateFormat = 
            DateFormat.getTimeInstance(DateFormat.FULL);
            
        public DDCEventCheckTimerTask(MelEntry melEvent)
        {
            m_MelEvent = melEvent;
            m_DdcTag = m_StorageArrayFacade.getStorageArrayInfo().getDdcTag();
            if(Trace.isTracing(90)) {
                Trace.println(90, 
                        "DDCEventCheckTimerTask: got a DDC Event" +
                        ", DDC_TAG=" + m_DdcTag.getValue() + 
                        ", At " + m_DateFormat.format(new Date()));
            }
       }
        
        /**
         * @see java.util.TimerTask#run()
         */
        public void run()
        {
            // get the current DDC tag in the array:
            // if the tag is non-zero and is matching to the original tag, 
            // it is the same DDC event and we should send the 
            // indication event, otherwise there is another DDC 
            // event, which is coming from different source, so we are 
            // waiting for the next one.
            DdcTag ddcTag = m_StorageArrayFacade.getStorageArrayInfo().getDdcTag();
            if(ddcTag.getValue() != 0 && ddcTag.getValue() == m_DdcTag.getValue()) {
                
                if(Trace.isTracing(90)) {
                    Trace.println(90, "DDCEventCheckTimerTask.run() " +
                        "Delivering delayed DDC event" +
                        " with DDC_TAG = " + m_DdcTag.getValue() +
                        ", At " + m_DateFormat.format(new Date()));
                }
                    
                //-- we convert the MEL info to alert info et al 
                AlertInfo alertInfo = melToAlertInfo(m_MelEvent);
        
                //-- we create an indication event so the application can know
                //-- that this is a new MEL then notify its listeners about it
                SAIndicationEvent saIndEvent = new SAIndicationEvent(
                    SAStatusMonitor.this, alertInfo, 1);
                notifyListeners(saIndEvent);
            } else if(Trace.isTracing(90)) {
                Trace.println(90, "DDCEventCheckTimerTask.run() " +
                    "Throwing away delayed DDC event" +
                    " with DDC_TAG = " + m_DdcTag.getValue() + 
                    ", New DDC_TAG = " + ddcTag.getValue() +
                    ", At " + m_DateFormat.format(new Date()));
            }
        }
    }
}
