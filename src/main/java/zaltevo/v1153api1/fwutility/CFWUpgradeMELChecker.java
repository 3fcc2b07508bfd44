/*
 * Reads the array's event log (MEL) through two caches and decides whether recent activity is too
 * heavy for a controller firmware upgrade. areEventThresholdsExceeded refreshes both caches,
 * counts entries from the last seven days by event type, and compares each count with a fixed
 * limit. Each limit that is exceeded appends a localized message line to a shared buffer, which
 * getThresholdMessages returns. wasMELResetInLast24Hours refreshes only the general cache and
 * looks for a reset event in the past day. Nothing here clears the buffer, so messages accumulate
 * across repeated calls.
 */
package zaltevo.v1153api1.fwutility;

import zaltevo.v1153api1.sam.eventviewer.CriticalEventCache;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.EventPriority;
import zaltevo.v1153api1.symbol.MelEntry;

import java.util.Date;
import java.util.Iterator;

public class CFWUpgradeMELChecker 
{
	//maximum number of MEL entries.
	private static final int MAX_MEL_ENTRIES = 8191;
	
	//MEL events relevant to CFW upgrading.
	private static final int[] MEL_DESTINATION_DRIVER_ERROR_EVENTS = {0x1001, 0x1002, 0x1003, 0x1004, 0x1005, 0x1006, 
		0x1007, 0x1008, 0x1009, 0x100a, 0x100b, 0x100c, 0x100d, 0x100e, 0x100f, 0x1010, 0x1011, 0x1012, 0x1013, 
		0x1014, 0x1015, 0x1016, 0x101a, 0x101e, 0x101f};
	
	/**
	 * Event types counted together against CONTROLLER_OFFLINE_OR_SM_EVENT_COUNT_THRESHOLD.
	 */
	private static final int[] MEL_CONTROLLER_OFFLINE_OR_SERVICE_MODE_EVENTS = {0x5005, 0x5040};
	
	/**
	 * 0x1001 also appears in the destination driver list and is matched there first, so it never
	 * adds to the host side count.
	 */
	private static final int[] MEL_HOST_SIDE_CHANNEL_ERROR_EVENTS = {0x1207, 0x1208, 0x1001};
	
	/**
	 * Event type that wasMELResetInLast24Hours looks for.
	 */
	private static final int MEL_RESET_EVENT = 0x100;
	
	private static final int MEL_MODE_SELECT_2C_EVENT = 0x300D;
	
	private static final int MEL_DEGRADED_DRIVE_CHANNEL_EVENT = 0x1209;
	
	//MEL Event thresholds.
	private static final int DDE_EVENT_COUNT_THRESHOLD = 10;
	
	/**
	 * Every limit is compared with a strict greater-than, so this one trips at three events.
	 */
	private static final int MODE_SELECT_2C_EVENT_COUNT_THRESHOLD = 2;
	
	/**
	 * With this limit, two offline or service mode events are enough to trip it.
	 */
	private static final int CONTROLLER_OFFLINE_OR_SM_EVENT_COUNT_THRESHOLD = 1;
	
	private static final int DEGRADED_DRIVE_CHANNEL_EVENT_COUNT_THRESHOLD = 2;
	
	private static final int HOST_SIDE_CHANNEL_ERROR_EVENT_COUNT_THRESHOLD = 8;

	/**
	 * The check trips when five or more critical-cache entries, counted from index 0, fall inside
	 * the window.
	 */
	private static final int CRITICAL_EVENT_COUNT_THRESHOLD = 4;	

	//threshold for time period of MEL events.
	private static final int EVENT_COUNT_TIME_THRESHOLD = 7 * 24 * 60 * 60;
	
	private static final int ONE_DAY_IN_SECONDS = 24 * 60 * 60;
	
	//new line string.
	private static final String NEW_LINE = System.getProperty("line.separator");
	
	/**
	 * General event cache, refreshed by both public methods before it is read.
	 */
	private EventCache m_MELEntries;
	/**
	 * Critical event cache, refreshed only by areEventThresholdsExceeded.
	 */
	private CriticalEventCache m_CriticalMELEntries;
	
	private StorageArrayFacade m_StorageArrayFacade;
	
	/**
	 * Collects one line per exceeded threshold, each followed by NEW_LINE.
	 */
	private StringBuffer m_ThresholdMessages = new StringBuffer();
	
	/**
	 * Both caches read from the same facade that supplies controller time.
	 */
	public CFWUpgradeMELChecker(StorageArrayFacade storageArrayFacade)
	{
		m_StorageArrayFacade = storageArrayFacade;
		
		m_MELEntries = new EventCache(m_StorageArrayFacade);
		m_CriticalMELEntries = new CriticalEventCache(m_StorageArrayFacade);
	}
	
	/**
	 * Returns true if any check trips, and runs every check instead of stopping early so that all
	 * messages are recorded. Propagates the exception if a cache update fails.
	 */
	public boolean areEventThresholdsExceeded()
				throws ManagementOperationFailedException
	{
		int latestCriticalEntry = -1;
		int ddeEventCount = 0;
		int controllerOfflineEventCount = 0;
		int hostSideChannelErrorEventCount = 0;
		int modeSelect2CEventCount = 0;
		int degradedDriveChannelEventCount = 0;
		
		boolean thresholdsExceeded = false;

		m_MELEntries.update();
		m_CriticalMELEntries.update();
		
		//get the time now.
		long currentTime = getCurrentTime();
		
		//If MEL entries are full, then there's been too much activity.
		if (m_MELEntries.size() >= MAX_MEL_ENTRIES) 
		{
			MelEntry firstMelEntry = (MelEntry) m_MELEntries.get(0);

			// The loops treat index 0 as the newest entry, so the last entry is the oldest. If
			// even that entry is within a day, the whole full log was written in the last 24
			// hours.
			MelEntry lastMelEntry = 
					(MelEntry) m_MELEntries.get(m_MELEntries.size() - 1);  
			
			//log message if mel entries is full and all the events are within last 24 hours.
			if ((firstMelEntry != null) && (lastMelEntry != null) && 
					(currentTime - lastMelEntry.getTimeStamp() <= ONE_DAY_IN_SECONDS))
			{
				thresholdsExceeded = true;
				
				//log message to indicate too much activity has occurred.
				m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MUCH_ACTIVITY"));
				m_ThresholdMessages.append(NEW_LINE);
			}
		}
		
		//Check for an entry that is within EVENT_COUNT_TIME_THRESHOLD from the current date/time.
		for (int criticalEntryCount = m_CriticalMELEntries.size() - 1; criticalEntryCount >= 0; criticalEntryCount--)
		{
			MelEntry melEntry = (MelEntry) m_CriticalMELEntries.get(criticalEntryCount);
			
			//use the OEM priority unless it is unset (-1).
			EventPriority eventPriority = melEntry.getControlParams().getOemPriority();	
			if (eventPriority.getValue() == -1)
				eventPriority = melEntry.getPriority();
			
			// Only this boundary entry's priority is checked. Every entry at a lower index is
			// counted by the test below.
			if ((currentTime - melEntry.getTimeStamp() < EVENT_COUNT_TIME_THRESHOLD) && 
					((eventPriority.getValue() == EventPriority.EVENT_PRIORITY_CRITICAL) || 
					 (eventPriority.getValue() == EventPriority.EVENT_PRIORITY_WARNING)))
			{
				latestCriticalEntry = criticalEntryCount;

				break;
			}
		}
		
		//Now that you have the index, see if numberOfCriticalEntries > CRITICAL_EVENT_COUNT_THRESHOLD
		if (latestCriticalEntry != -1)
		{
			//add 1 to numberofcriticalentries for total # of entries.
			if ((latestCriticalEntry + 1) > CRITICAL_EVENT_COUNT_THRESHOLD)
			{
				thresholdsExceeded = true;
				
				m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_CRITICAL"));
				m_ThresholdMessages.append(NEW_LINE);
			}
		}
		
		//Check for an entry that is within EVENT_COUNT_TIME_THRESHOLD from the current date/time.
		int latestMelEntry = -1;
		// Finds the oldest general entry inside the seven-day window. For entry ages of 1h, 3d and
		// 10d, index 1 is found and entries 0 and 1 are counted.
		for (int melEntryCount = m_MELEntries.size() - 1; melEntryCount >= 0; melEntryCount--)
		{
			MelEntry melEntry = (MelEntry) m_MELEntries.get(melEntryCount);
			
			if ((currentTime - melEntry.getTimeStamp() < EVENT_COUNT_TIME_THRESHOLD)) 
			{
				latestMelEntry = melEntryCount;
				
				break;
			}
		}
		
		if (latestMelEntry != -1)
		{
			for (int entryCount = 0; entryCount <= latestMelEntry; entryCount++)
			{
				MelEntry melEntry = (MelEntry) m_MELEntries.get(entryCount);
				
				// Each entry adds to at most one counter, and the lists are checked in order:
				// destination driver errors, then offline or service mode events, then the rest.
				boolean eventHandled = false;
				
				//Check if entry.getEventType() is a destination driver error event.
				for (int eventCount = 0; eventCount < MEL_DESTINATION_DRIVER_ERROR_EVENTS.length; eventCount++)
				{
					if (melEntry.getEventType() == MEL_DESTINATION_DRIVER_ERROR_EVENTS[eventCount]) 
					{
						//if so increment destinationDriverErrorEventCount
						ddeEventCount++;
						
						eventHandled = true;
						
						break;
					}
				}
							
				if (!eventHandled)
				{
					//check if entry.getEventType() is a controller offline or service mode event
					for (int controllerEventCount = 0; 
							controllerEventCount < MEL_CONTROLLER_OFFLINE_OR_SERVICE_MODE_EVENTS.length; 
							controllerEventCount++)
					{
						if (melEntry.getEventType() == MEL_CONTROLLER_OFFLINE_OR_SERVICE_MODE_EVENTS[controllerEventCount])
						{
							controllerOfflineEventCount++;
							
							eventHandled = true;
			
							break;
						}
					}
				}
				
				if (!eventHandled)
				{
					//check if entry.getEventType() is a host side channel error event
					for (int eventCount = 0; eventCount < MEL_HOST_SIDE_CHANNEL_ERROR_EVENTS.length; eventCount++)
					{
						if (melEntry.getEventType() == MEL_HOST_SIDE_CHANNEL_ERROR_EVENTS[eventCount])
						{
							hostSideChannelErrorEventCount++;
							
							break;
						}
					}
				}
				
				// The host side loop leaves eventHandled false, but none of its types match the
				// two checked here, so no entry is counted twice.
				if (!eventHandled)
				{
					if (melEntry.getEventType() == MEL_MODE_SELECT_2C_EVENT)
						modeSelect2CEventCount++;
					else if (melEntry.getEventType() == MEL_DEGRADED_DRIVE_CHANNEL_EVENT)
						degradedDriveChannelEventCount++;
				}
			}
		}
		
		if (ddeEventCount > DDE_EVENT_COUNT_THRESHOLD)
		{
			thresholdsExceeded = true;
			
			m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_DESTINATION_DRIVER_EVENTS"));
			m_ThresholdMessages.append(NEW_LINE);
		}
		
		if (controllerOfflineEventCount > CONTROLLER_OFFLINE_OR_SM_EVENT_COUNT_THRESHOLD)
		{
			thresholdsExceeded = true;
			
			m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_OFFLINE_EVENTS"));
			m_ThresholdMessages.append(NEW_LINE);
		}
		
		if (hostSideChannelErrorEventCount > HOST_SIDE_CHANNEL_ERROR_EVENT_COUNT_THRESHOLD)
		{
			thresholdsExceeded = true;
			
			m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_HOST_SIDE_CHANNEL_ERRORS"));
			m_ThresholdMessages.append(NEW_LINE);
		}
		
		if (modeSelect2CEventCount > MODE_SELECT_2C_EVENT_COUNT_THRESHOLD)
		{
			thresholdsExceeded = true;
			
			m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_PAGE_2C_EVENTS"));
			m_ThresholdMessages.append(NEW_LINE);
		}
		
		if (degradedDriveChannelEventCount > DEGRADED_DRIVE_CHANNEL_EVENT_COUNT_THRESHOLD)
		{
			thresholdsExceeded = true;
			
			m_ThresholdMessages.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_DEGRADED_DRIVE_CHANNEL_EVENTS"));
			m_ThresholdMessages.append(NEW_LINE);
		}
		
		return thresholdsExceeded;
	}
	
	/**
	 * Drops the final separator. For a buffer "A\nB\n" it returns "A\nB". An empty buffer gives an
	 * empty string because the end index is clamped at 0.
	 */
	public String getThresholdMessages()
	{
		return m_ThresholdMessages.toString().substring(0, 
				Math.max(0, m_ThresholdMessages.length() - NEW_LINE.length()));
	}
	
	/**
	 * Returns true on the first reset event found within the last 24 hours. Propagates the
	 * exception if the cache update fails.
	 */
	public boolean wasMELResetInLast24Hours()
		throws ManagementOperationFailedException
	{
		//get the time now.
		long currentTime = getCurrentTime();
		
		m_MELEntries.update();
		
		for (Iterator melIterator = m_MELEntries.iterator(); melIterator.hasNext(); )
		{
			MelEntry melEntry = (MelEntry) melIterator.next();
			
			// Entries run newest first, so once an entry is older than a day, no later entry can
			// qualify.
			if (currentTime - melEntry.getTimeStamp() > ONE_DAY_IN_SECONDS)
				break;
			else if (melEntry.getEventType() == MEL_RESET_EVENT)
				return true;
		}
		
		return false;
	}	
	
	/**
	 * Returns time in seconds: controller A's clock if the query succeeds, otherwise the host
	 * clock in milliseconds divided by 1000.
	 */
	private long getCurrentTime()
	{
		long time = -1;
		try
		{
			time = m_StorageArrayFacade.getControllerTime().getControllerATime();
		}
		catch (ManagementOperationFailedException moex)
		{
			Date dateNow = new Date();
			
			time = dateNow.getTime() / 1000;
		}
		
		return time;
	}
}
