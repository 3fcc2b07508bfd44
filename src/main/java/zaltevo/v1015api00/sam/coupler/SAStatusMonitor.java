package zaltevo.v1015api00.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.esmautosync.EsmSyncManager;
import zaltevo.v1015api00.sam.eventviewer.EventDecoder;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.MelEntry;
import zaltevo.v1015api00.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**====================================================================================================================================
* 
* SAStatusMonitor verifies the sanity and validity of the  events or error condition and 
* notifies all the registered listeners about the change of state.
*    
* <p>
* The SAStatusMonitor checks for a change in the device  or component state. It gets 
* mel extents to see if any new mel entries have been logged. 
* 
**/

public class SAStatusMonitor implements MonitorControl{

	/**
	 * Class containing MonitorThread information.
	 * 
	 * This class contains a run method which is run when the SAStatusMonitor creates a
	 * new instance of this class for a storage array event.  It performs checks to see if the
	 * parameters of the storage array have changed and lets the status monitor notify
	 * its listeners.
	 */
	static class MonitorThread extends Thread {
		
		public MonitorThread(SAStatusMonitor statusMon, StorageArrayEvent saEvent)
		{
			this.statusMonitor = statusMon; 
			m_SaEvent = null ;
			m_SaEvent = saEvent;
		}

		public void run(){
					
			statusMonitor.m_StorageArrayInfo = statusMonitor.m_StorageArrayFacade.getStorageArrayInfo();
			
			int saEventType = m_SaEvent.getEventType() ;

			// Event type 2: send a FW version changed event and stop the monitor.
			if ( saEventType == 2){
				statusMonitor.sendFirmwareVersionChange(m_SaEvent);
			}

			// see if name or state has changed.
			statusMonitor.checkNameAndState(saEventType);

			// get extents if not already set. This only needs to happen initially
			if (!statusMonitor.m_GotExtents)
			{
				try {
					 long startingSeqNum = 0L;
	 				 long endingSeqNum = statusMonitor.m_StorageArrayFacade.getMelExtent().getEndingSeqNum();

					 if (endingSeqNum != 0L )
					 {
						//This will ensure that the first time we check for alarms, we take the current state
						//of the alarms to be "normal." That is, if any new alarms are logged after startup,
						//they will generate indication events.
						startingSeqNum = endingSeqNum - 1L;
					 }
					 statusMonitor.m_LastExtentEndingSeqNum = startingSeqNum;
					 statusMonitor.m_GotExtents = true; 
				    } 

				catch (ManagementOperationFailedException e) {
					if(Trace.isTracing(79))
						Trace.println(79, "SAStatusMonitor : Exception " + e.toString() );
					Trace.printStackTrace(79, e );

					statusMonitor.m_GotExtents = false;
				}
			}

			// see if there is a new staged firmware state
			if (saEventType == 0)
			{
				statusMonitor.checkForStagedFirmwareChange();
			}

			// see if a new critical mel has occurred.
			if (saEventType == 1)
			{
				statusMonitor.checkCriticalMels(m_SaEvent);
			}
			else if (saEventType == 0 )
			{
				// 
				// Special logic here to check for new ESM firmware mismatches and
				// do the automatic firmware synchronization feature.
				//
				statusMonitor.m_EsmSyncManager.checkESMs(statusMonitor.m_StorageArrayInfo);
				
			}

		}

		StorageArrayEvent m_SaEvent;

		private final SAStatusMonitor statusMonitor;
	}
	
	/**
	 * Listener for storage array events. The class has a single notify method.
	 */
	class ArrayListener implements StorageArrayListener
	{
		public void notify(StorageArrayEvent event)
		{
			int eventType = event.getEventType();
			int configNum = event.getConfigNum();

			Trace.println(24, "ArrayListener : notify : event type: " + 
								  eventType + " config num: " + configNum );

			/**
			 * Creates a new monitor thread for the specified status monitor and
			 * based on the event provided. sets the name and starts the new thread.
			 */
			m_MonitorThread = new MonitorThread( SAStatusMonitor.this, event);
			m_MonitorThread.setName(MONITORTHREADNAME);
			m_MonitorThread.start();
		}
	}

	/**
	 * Timer task that delivers a delayed ESM firmware mismatch event for a tray.
	 * 
	 */
	static class ESMEventCheckTimerTask extends TimerTask{
		public ESMEventCheckTimerTask( SAStatusMonitor statusMon, MelEntry mel)
		{
			statusMonitor = statusMon;
			m_IsResolvable = false;

			TrayInfo[] m_TrayInfos = statusMonitor.m_StorageArrayInfo.getTrayInfos();

			m_MelEvent = mel;
			for (int i = 0; i < m_TrayInfos.length; i ++)
			{
				if (m_MelEvent.getComponentLocation().getEnclosureTray() == m_TrayInfos[i].getTrayId())
				{
					m_TraySerialNumber = m_TrayInfos[i].getSerialNumber().trim();
					if (! m_TrayInfos[i].getEsmHardwareMismatch())
					{
						m_IsResolvable = true;
					}
				}
			}

			if (m_TraySerialNumber == null)
			{	
				Trace.println( 79,
					       "SAStatusMonitor: Could not map tray ID "	+
					       		m_MelEvent.getComponentLocation().getEsmTray() + 
						       " in MEL ESM mismatch event to a tray");
			}
		}

		/**
		 * Gets the value of is resolvable.
		 * @return
		 */
		public boolean isResolvable() {
			return m_IsResolvable;
		}

		/**
		 * Runs when the scheduled delay is over.  This method will check and see 
		 * if there is still a mismatch in the ESM firmware of the tray.  If there
		 * is no mismatch any more, the method returns and does not fire.
		 *
		 * If the mismatch is still there the method creates a new AlertInfo object
		 * and sends it to the listeners of the status monitor in a new IndicationEvent.
		 * 
		 * In either case a trace statement is set.
		 */
		public void run() {
			TrayInfo myTray = getTrayForSerialNumber(m_TraySerialNumber);
			
			if (! myTray.getEsmVersionMismatch())
			{
				if (Trace.isTracing(24))
				{ 	
					Trace.println(24, 
							"Throwing away delayed ESM firmware mismatch event for tray "
							+ myTray.getTrayId()	+ ", since mismatch is no longer there"); 
				}
				return; // Not a valid mismatch and thus we can't do anything!
			}
			// else the mismatch is still there and we oughta fire it?
			if (Trace.isTracing(24))
			{ 	
				Trace.println(24,
						"Delivering delayed ESM firmware mismatch event for tray "
						+ myTray.getTrayId() ); 
			}

			// create a new AlertInfo Object and pass it back to the user.
			AlertInfo ai = statusMonitor.melToAlertInfo(m_MelEvent);			
			SAIndicationEvent ind = new SAIndicationEvent(statusMonitor, ai, IndicationEvent.INDICATIONEVENT_ALERT_EVENT);
			statusMonitor.notifyListeners(ind);
		}

		/**
		 * searches through the trays for the given serial number.  Will return the tray 
		 * object if one has the serial number otherwise returns null.
		 * @param serialnum
		 * @return
		 */
		public TrayInfo getTrayForSerialNumber(String serialnum)
		{
			TrayInfo[] infos = statusMonitor.m_StorageArrayInfo.getTrayInfos();

			for (int i = 0; i < infos.length; i++)
			{
				if (serialnum.equals(infos[i].getSerialNumber().trim()))
				{
					return infos[i];
				}
			}
			return null;
		}
		private boolean m_IsResolvable;

		private String m_TraySerialNumber;

		private final SAStatusMonitor statusMonitor;

		private MelEntry m_MelEvent;
	}

	/**
	 * Creates a new StatusMonitor for the given storage array facade. 
	 * 
	 * @param arrayFacade
	 */
	public SAStatusMonitor(StorageArrayFacade arrayFacade){

		super();
		m_StatusMonitorListeners = new Vector();
		m_StorageArrayFacade = arrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel(); 
		m_LastDeviceFixing = m_StorageArrayInfo.getSaData().getFixing();
		m_LastDeviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
		m_AlarmWasSounding = m_StorageArrayInfo.isAlarmSounding();
		m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
	}

	/**
	 * Adds the indication listeners to the monitors attached.
	 */
	public void addIndicationListener(IndicationListener notificationListener) {
		m_StatusMonitorListeners.addElement(notificationListener);
		getInitialNameAndState() ;
		return ;
	}	
		
	/**
	 * Removes the indication listener; returns whether it was attached.
	 */
	public boolean removeIndicationListener(IndicationListener notificationListener) {
		if (m_StatusMonitorListeners.contains(notificationListener)) {
			m_StatusMonitorListeners.removeElement(notificationListener);
			return true;
		}
		else
			return false;
	}

	
	public Timer getTimerInstance()
	{
		return new Timer();
	}

	
	public void startMonitor(){
		
		if (m_StorageArrayFacade == null)
		{
			Trace.println(79, "SAStatusMonitor - startMonitor() has been called without a valid Facade");
			return;
		}

		try {
			// get ending sequence number right from the get go.
			long endingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum();
			if (endingSeqNum == 0L)
			{
				m_LastExtentEndingSeqNum = 0L;
			}
			else 
			{
				// initialize the last sequence number to the one immediately before
				// the current one.
				 
				 m_LastExtentEndingSeqNum = endingSeqNum - 1L;

			}
			m_GotExtents = true;
		} 
		catch (ManagementOperationFailedException e){
			if(Trace.isTracing(79))
			{ 
				Trace.println(79, "SAStatusMonitor : Exception " + e.toString());
			}

			Trace.printStackTrace(79, e);
			m_GotExtents = false;
        }

		m_EsmSyncManager = new EsmSyncManager(m_StorageArrayFacade,  m_StorageArrayInfo);
		m_ESMEventScheduler = getTimerInstance();
		m_IsESMAutoSyncEnabled = EsmSyncManager.isEsmAutoSyncEnabled();
		
		// add the subscription listener.
		m_StorageArrayListener = new ArrayListener();
		m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
		
		// set and to note that it has started.
		m_IsRunning = true;
				
	}

	/**
	 * halts the current status monitor by removing the storage array
	 * listener from the facade, so no further storage array events
	 * reach the monitor.
	 */
	public void stop() {
		// remove the listener and deregister it.
		if (m_StorageArrayFacade != null)
		{
			m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
			m_IsRunning = false;		
		}
	}

	
	/**
	 * Creates a new alert info class using the country of the default locale and the mel entry.
	 * If the country is the US, the United States Minor Outlying Islands or 
	 * the US Virgin Islands, the total description is used for both descriptions.  
	 * Otherwise the US ASCII description is used as the ASCII description.
	 * @param mel 
	 * @return
	 */
	
	private AlertInfo melToAlertInfo( MelEntry mel){

		Locale locale = Locale.getDefault();
		
		AlertInfo ai ;
		
		String country = locale.getCountry();
		
		if ( country.equals("US")||country.equals("UM") || country.equals("VI"))
		{
			ai = new SAAlertInfo( EventDecoder.getTotalDescription(mel), EventDecoder.getTotalDescription(mel), mel.getTimeStamp(), mel.getEventType(), m_StorageArrayFacade);
		}
		else
		{
			ai = new SAAlertInfo( EventDecoder.getUSASCIIDescription(mel), EventDecoder.getTotalDescription(mel), mel.getTimeStamp(), mel.getEventType(), m_StorageArrayFacade);
		}
		if (Trace.isTracing(24))
		{ 
			Trace.println(24, "melToAlertInfo : description: " + ai.getASCIIDescription() + " time: " + ai.getTimeStamp()
					       + " event type: " + ai.getErrorCode());
		}
		return ai;
	}

	/**
	 * Sends a FirmwareVersionChangeEvent to the management class
	 */
	private void sendFirmwareVersionChange(StorageArrayEvent saEvent)
	{
		String info= saEvent.getInfoString();
		IndicationEvent fwVersionChangeEvent = new SAIndicationEvent(
										    				this,
										    				IndicationEvent.INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT, info );
		notifyListeners(fwVersionChangeEvent);
		// now end thread & tell user.
		this.stop();
	}
	
	/**
	 * See if there has ben a change in the firmware staged state nd send it.  This 
	 * will create an indication event and notify the listeners that 
	 * the staged firmware state has changed.  
	 */
	private void checkForStagedFirmwareChange()
	{
		boolean stagedFirmwareStatus = m_StorageArrayInfo.isStagedAreaValid();
		// Notify that the staged firmware status has changed.
		if (stagedFirmwareStatus != m_LastFirmwareStagedStatus) 
		{
			IndicationEvent fwVersionChangeEvent = new SAIndicationEvent(
												    				this,
												    				IndicationEvent.INDICATIONEVENT_STAGED_FW_CHANGED_EVENT );
			notifyListeners(fwVersionChangeEvent);
			m_LastFirmwareStagedStatus = stagedFirmwareStatus;
		}
	}	
	
	/**
	 * Grabs and prints out the current name and the current state
	 * of the SA Data.  Notifies all listeners attached of the state
	 * and the name.
	 */
	private void getInitialNameAndState()
	{

		String deviceName =m_StorageArrayInfo.getUserAssignedLabel();

		boolean deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention() ;

		boolean deviceFixing =m_StorageArrayInfo.getSaData().getFixing() ;

		
		Trace.println( 24, 
						       "In getInitialNameAndState() - deviceName is " + deviceName +
						       ", deviceNeedsAttention is " + deviceNeedsAttention + 
						       ", deviceFixing = " + deviceFixing);
		
		// Notify the current state; device status 2 = needs attention, 1 = fixing, 3 = optimal.
		if ( deviceNeedsAttention == true)
		{
			IndicationEvent sendAttention = new SAIndicationEvent(
						                                          this,
						                                          2,
						                                          IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT );
			notifyListeners( sendAttention);
		}
		else if ( deviceFixing == true)
		{
			IndicationEvent sendFixing = new SAIndicationEvent(
					                                              this,
					                                              1,
					                                              IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT );
			notifyListeners( sendFixing);
		}
		else
		{
			IndicationEvent sendOptimal = new SAIndicationEvent(
					                                            this,
					                                            3,
					                                            IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT);
			notifyListeners( sendOptimal);
		}
		
		IndicationEvent sendNameChanged = new SAIndicationEvent(
			                                                       this, deviceName,
			                                                       IndicationEvent.INDICATIONEVENT_NODE_NAME_CHANGED_EVENT);
		notifyListeners( sendNameChanged);
		
	}

	/**
	 * check name and the state of the storage array and notify
	 * the listeners of changes.  Sets a trace statement.
	 */
	private void checkNameAndState(int saEventType)
	{
		boolean deviceFixing = m_StorageArrayInfo.getSaData().getFixing() ;
		boolean deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
		String newDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
		boolean alarmIsSounding = m_StorageArrayInfo.isAlarmSounding();
		boolean isResponsive = m_StorageArrayFacade.isResponsive();

		if (Trace.isTracing(24))
		{ 
			Trace.println(24,
					"checkNameAndState : deviceFixing = " + deviceFixing + "   deviceNeedsAttention = " + deviceNeedsAttention
					       + "   deviceName = " + newDeviceName);
		}

        //determine the state of the device node & send if needed.
        // Device status 1 = fixing, 2 = needs attention, 3 = optimal, 4 = unresponsive.
		if (saEventType == 3)
		{
			getInitialNameAndState();
		}
		else if (saEventType == 4)
		{
			IndicationEvent sendUnresponsive = new SAIndicationEvent(
								                                             this,
								                                             4,
								                                             IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT);
			notifyListeners(sendUnresponsive);
		}
		else if (isResponsive)
		{
			if ( (deviceNeedsAttention) && !m_LastDeviceNeedsAttention)
			{
				IndicationEvent sendAttention = new SAIndicationEvent(
								                                          this,
								                                          2,
								                                          IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT);
				notifyListeners( sendAttention);
			}
			else if ((deviceFixing) && !m_LastDeviceFixing)
			{
				if (!deviceNeedsAttention)
				{
					IndicationEvent sendFixing = new SAIndicationEvent(
								                                           this,
								                                           1,
								                                           IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT );
					notifyListeners( sendFixing);
				}
			}
			else if ((!deviceFixing && m_LastDeviceFixing) || (!deviceNeedsAttention && m_LastDeviceNeedsAttention))
			{
				if (deviceFixing)
				{
					IndicationEvent sendFixing = new SAIndicationEvent(
								                                                                        this,
								                                                                        1,
								                                                                        IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT );
					notifyListeners(sendFixing);
				}
				else if (!deviceNeedsAttention)
				{
					IndicationEvent sendOptimal = new SAIndicationEvent(
										                                this,
										                                3,
										                                IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT);
					notifyListeners(sendOptimal);
				}
			}
	       }

		// Save new values since they have been changed.
		 m_LastDeviceFixing = deviceFixing;
		 m_LastDeviceNeedsAttention = deviceNeedsAttention;
	    // Notify that the name has changed
		 if (!m_OriginalDeviceName.equals(newDeviceName))
		 {
			IndicationEvent sendNameChanged = new SAIndicationEvent(this,
			                                                              newDeviceName,
			                                                              IndicationEvent.INDICATIONEVENT_NODE_NAME_CHANGED_EVENT);
			notifyListeners( sendNameChanged);
			// switch them AFTER sending the new set.
			m_OriginalDeviceName = newDeviceName  ;
		 }
		 
		 // Notify that the alarm state has changed (event type 7).
		 if (m_AlarmWasSounding != alarmIsSounding)
		 {
			 m_AlarmWasSounding = alarmIsSounding;
			 SAIndicationEvent saEv = new SAIndicationEvent(this,
					 7);
			 notifyListeners(saEv);
		}

	}

	/**
	 * Gets the new critical mel entries and notifies all listeners of them.
	 * 
	 * @param saEvent
	 */
	private void checkCriticalMels(StorageArrayEvent saEvent){


		SAIndicationEvent ind ;
		AlertInfo ai ;
		try {
			MelExtent extents = m_StorageArrayFacade.getMelExtent() ;
			extents.setStartingSeqNum(m_LastExtentEndingSeqNum);
			long currentEndingSeqNum = extents.getEndingSeqNum() ;
			
			if (currentEndingSeqNum != 0L	&& currentEndingSeqNum > m_LastExtentEndingSeqNum)
			{
				/* 
				* The event viewer does not do an exclusive extent for some reason, and
				* we do need an exclusive extent. That's because each successive extent
				* must start where the others left off. If we just instantly set the extent
				 * we would get that very exact same event on the next time around, which
				 * would obviously not be receiving the events that occurred since the
				 * last event on the last scan. So we construct an extent that doesn't
				 * include the latest event on the last scan.
				 * 
				 */
			
				extents.setEndingSeqNum(currentEndingSeqNum - 1L);
			}
			else if (currentEndingSeqNum == 0L)
			{
					//This will cause getCriticalMelEntries to not retrieve any mels (and 0-0 extent is useless)
					extents.setStartingSeqNum(currentEndingSeqNum);
			}
			else
			{
				//The Mel log was cleared out from underneath us.
				//Keep the extent starting at the last ending sequence number; the
				//last ending sequence number is then reset to the current one below.
				extents.setStartingSeqNum(m_LastExtentEndingSeqNum);
			}
			m_LastExtentEndingSeqNum = currentEndingSeqNum;
			
			Trace.println(24, "SAStatusMonitor : Getting Critical MELs within: " + extents.getStartingSeqNum() + " - " + extents.getEndingSeqNum());
			m_CriticalMelEntries = m_StorageArrayFacade.getCriticalMelEntries(extents);
		
			if ((m_CriticalMelEntries != null) && (m_CriticalMelEntries.length > 0))
			{

				for ( int i = 0; i < m_CriticalMelEntries.length; i ++)
				{
					Trace.println(24, "Looking at event " + m_CriticalMelEntries[i].getEventType());

					if ((m_IsESMAutoSyncEnabled) && 
					    (m_CriticalMelEntries[i].getEventType() == MEL_EVENT_ESM_MISMATCH) &&
						(m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() != 2))
					{
						//
						// If the automatic ESM firmware sync feature is enabled,
						// don't forward ESM mismatch events to the user right away.
						// This is done to protect against passing
						// along an alert about a temporary condition.
						//
						// So instead of an event, we set up a forwarder which will
						// fire later if the mismatch is still there. Events that
						// can't be delayed are sent right away.
						// 
						
						if (Trace.isTracing(24))
						{ 
							Trace.println(24, "SAStatusMonitor: delaying an ESM mismatch event for tray " + m_CriticalMelEntries[i].getComponentLocation().getEsmTray() );
						}

						ESMEventCheckTimerTask esmEventForwarder = new ESMEventCheckTimerTask(this, m_CriticalMelEntries[i]);

						if (esmEventForwarder.isResolvable())
						{
							m_ESMEventScheduler.schedule(esmEventForwarder, ESM_EVENT_DELAY_MILLIS);
							continue;
						}
					}
					ai = melToAlertInfo(m_CriticalMelEntries[i]);
					ind = new SAIndicationEvent(this, ai, IndicationEvent.INDICATIONEVENT_ALERT_EVENT);
					notifyListeners(ind);
				}
			}
		} 
		catch (ManagementOperationFailedException e) 
		{
			if(Trace.isTracing(79))
			{ 
				Trace.println(79, "checkCriticalMels : Exception " + e.toString());
			}

			Trace.printStackTrace(79, e);
		}
	}

	/**
	 * Notifies all listeners of an indication event, 
	 * iterating over a clone of the vector of listeners.
	 * @param ind
	 */
	
	private synchronized void notifyListeners( IndicationEvent ind){
		
		Enumeration enumListenerclone = null; 
		IndicationListener listener;

		enumListenerclone =  ((Vector)m_StatusMonitorListeners.clone()).elements() ;

		while (enumListenerclone.hasMoreElements()){
			listener = (IndicationListener) enumListenerclone.nextElement();
			listener.informed(ind);
			Trace.println(24, "notifyListeners : Indication event type : " + ind.getIndicationEventType());
		}
	}
	
	/**
	 * Returns the current StorageArrayInfo Object
	 * 
	 * @return a storage array info object
	 */
	private StorageArrayInfo getStorageArrayInfoMember(){
		
		return m_StorageArrayInfo;
	}
	

	boolean isRunning() { return m_IsRunning; }
	
	
	private StorageArrayFacade m_StorageArrayFacade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
	private ArrayListener m_StorageArrayListener = null;
	private MelEntry[] m_CriticalMelEntries = null;
    private Vector m_StatusMonitorListeners = null;
    private long m_LastExtentEndingSeqNum  = 0L;
    private String m_OriginalDeviceName = null;
    private boolean m_LastDeviceFixing = false ;
    private boolean m_LastDeviceNeedsAttention = false ;
    private boolean m_AlarmWasSounding = false;
    private MonitorThread m_MonitorThread = null;
	private static final String MONITORTHREADNAME = "MonitorThread";
    private boolean m_GotExtents = false;
    private boolean m_IsRunning = false;
	private boolean m_LastFirmwareStagedStatus = false;
	private EsmSyncManager m_EsmSyncManager = null;
	private Timer m_ESMEventScheduler = null;
	private boolean m_IsESMAutoSyncEnabled = false;
	private static final int MEL_EVENT_ESM_MISMATCH = 0x281E;

	private static final int MILLIS_PER_MINUTE = 60 * 1000;
	private static final int ESM_EVENT_DELAY_MILLIS = 15 * MILLIS_PER_MINUTE;
}
