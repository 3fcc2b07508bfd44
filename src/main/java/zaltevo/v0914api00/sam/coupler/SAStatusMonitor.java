/*
 * Watches one storage array through its facade and turns array changes into indication events for
 * registered listeners. The constructor records the label, the fixing, needs-attention, alarm and
 * staged-firmware states, and the last processed MEL sequence number, then registers an inner
 * listener with the facade. Each facade notification starts a new thread. Holding the monitor's
 * lock, that thread refreshes the array info, compares it with the recorded values, and sends
 * events for any differences. For event type 1 it also fetches critical MEL entries beyond the
 * last processed sequence number. Listeners are kept in a Vector and are notified from a copy of
 * it.
 */
package zaltevo.v0914api00.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.eventviewer.EventDecoder;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayEvent;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayListener;
import zaltevo.v0914api00.symbol.MelEntry;
import zaltevo.v0914api00.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public class SAStatusMonitor implements MonitorControl
{
	/**
	 * The facade is used before startMonitor runs, so it must be non-null here; everything read
	 * below becomes the baseline that later checks compare against.
	 */
	public SAStatusMonitor( StorageArrayFacade facade )
	{
		m_StatusMonitorListeners = new Vector();			
		m_StorageArrayFacade = facade;
		
		try
		{
            // Stores one less than the extent's ending sequence number, so an ending of 100 gives
            // 99. An ending of 0 would give -1, which is clamped to 0.
            m_LastExtentEndingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum() - 1;
            if ( m_LastExtentEndingSeqNum == -1)
                m_LastExtentEndingSeqNum = 0;
			m_GotExtents = true;
		}
        catch ( ManagementOperationFailedException e)
        {
			if ( Trace.isTracing( 79 ) )
				Trace.println( 79, "SAStatusMonitor : Exception " + e.toString() );
			Trace.printStackTrace( 79, e );
			// Leaving m_GotExtents false makes the first MonitorThread try to read the extent
			// again.
			m_GotExtents = false;
		}
		
		// Get the storage array info
		m_StorageArrayInfo =  m_StorageArrayFacade.getStorageArrayInfo();

		// Get the original name
		m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();

		// Get fixing state
		m_LastDeviceFixing = m_StorageArrayInfo.getSaData().getFixing();

		// Get needs attention state
		m_LastDeviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();

		// Set the last alarm state
		m_AlarmWasSounding = m_StorageArrayInfo.isAlarmSounding();
		
		// Set the last firmware staged status
		m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();

		// Start the listener
		startMonitor();
	}

	
	/**
	 *  Adds a IndicationListener to the list of objects that will
	 *  be notifed of Indication events.
	 *  @param listener the new listener to be added.
	 */	
	public void addIndicationListener(IndicationListener listener)
	{
		// Vector.addElement accepts duplicates, so a listener added twice is informed twice. The
		// initial-state events that follow go to every registered listener, not only the new one,
		// because notifyListeners broadcasts.
		m_StatusMonitorListeners.addElement(listener);
		
		// Give this new listener the current name and state 
		getInitialNameAndState();
	}


	/**
	 *  Removes a IndicationListener from the list of objects 
	 *  that will be notified of Indication events. 
	 *  @param listener the listener to remove.
	 */	
	public boolean removeIndicationListener(IndicationListener listener)
	{
		boolean returnVal = false;
		
		// Returns false for a listener that was never added; removeElement drops only the first
		// occurrence of a duplicate.
		if(m_StatusMonitorListeners.contains(listener))
		{
			m_StatusMonitorListeners.removeElement(listener);
			returnVal = true;
		}
			
		return returnVal;		
	}


	private AlertInfo melToAlertInfo (MelEntry melEntry)
	{		
		AlertInfo currentAlertInfo = null; 
		// Only the default locale's country code is checked. For US, UM and VI, the total
		// description fills both text fields; any other country, such as DE, gets the US-ASCII
		// description first and the total description second.
		String lang = Locale.getDefault().getCountry();

		if ( lang.equals("US") || lang.equals("UM") || lang.equals("VI"))
		{
			currentAlertInfo = new SAAlertInfo( EventDecoder.getTotalDescription(melEntry),
												 EventDecoder.getTotalDescription(melEntry), 
	                                             melEntry.getTimeStamp(),
			 						    	     melEntry.getEventType(),
			                                     m_StorageArrayFacade );	                                                                                                        
		}
		else
		{
			currentAlertInfo = new SAAlertInfo( EventDecoder.getUSASCIIDescription(melEntry),
												 EventDecoder.getTotalDescription(melEntry), 
	                                             melEntry.getTimeStamp(),
			 						    	     melEntry.getEventType(),
			                                     m_StorageArrayFacade );	                                                                                                        
		}
		
		if (Trace.isTracing( 24 ) )
		{
			Trace.println(24, "melToAlertInfo : description: " + currentAlertInfo.getASCIIDescription()
			+ " time: " + currentAlertInfo.getTimeStamp() + " event type: " + currentAlertInfo.getErrorCode() ); 
		}
				
		return currentAlertInfo;
	}


	private void sendFirmwareVersionChange( StorageArrayEvent event )
	{
		String firmwareBundleName = null;
		
		// The event's info string is forwarded as the payload of an event built with 4.
		firmwareBundleName = event.getInfoString();
		// After this event, stop() unregisters from the facade, so later array changes produce no
		// further indications. The current thread still finishes its remaining checks.
		notifyListeners( new SAIndicationEvent( this, 4, firmwareBundleName ));
		
		// stop listening for changes
		stop();
    }


	private void checkForStagedFirmwareChange()
	{
		// Reads the info that MonitorThread.run has just refreshed. Any change in either direction
		// sends an event built with 6 and updates the stored flag.
		boolean stagedAreaValid = m_StorageArrayInfo.isStagedAreaValid();
		
		if (stagedAreaValid != m_LastFirmwareStagedStatus)
		{
			notifyListeners( new SAIndicationEvent( this, 6 ));
			m_LastFirmwareStagedStatus = stagedAreaValid;
		}
		
	
	}

	private void getInitialNameAndState()
	{
		String deviceName;

		boolean deviceNeedsAttention;
		boolean deviceFixing;

		// Get the name
		deviceName = m_StorageArrayInfo.getUserAssignedLabel();

		// Get needs attention state
		deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
		
		// Get fixing state
		deviceFixing = m_StorageArrayInfo.getSaData().getFixing();

		Trace.println( 24,
			"In getInitialNameAndState() - deviceName is " + deviceName +
			", deviceNeedsAttention is " + deviceNeedsAttention +
			", deviceFixing = " + deviceFixing);

		// Needs attention takes priority over fixing, so a device that is both sends only the
		// event built with 2. The name event built with 3 always follows.
		if( deviceNeedsAttention ) 
		    notifyListeners( new SAIndicationEvent( this, 2, 2));
		else if (deviceFixing)
		    notifyListeners( new SAIndicationEvent( this, 1, 2));
		else
		    notifyListeners( new SAIndicationEvent( this, 3, 2));
		
		notifyListeners( new SAIndicationEvent( this, deviceName, 3));

	}


	private void checkNameAndState()
	{
		// This starting value is overwritten by the fresh label below; m_OriginalDeviceName itself
		// holds the label the last change was detected against.
		String deviceName = m_OriginalDeviceName;
		int fixingCount = 0;
		int attentionCount = 0;
		int optimalCount = 0;

		boolean deviceFixing;
		boolean deviceNeedsAttention;
		boolean alarmSounding;

		// Get fixing state
		deviceFixing = m_StorageArrayInfo.getSaData().getFixing();

		// Get needs attention state
		deviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();

		// Get the new name
		deviceName = m_StorageArrayInfo.getUserAssignedLabel();

		// Is alarm sounding
		alarmSounding = m_StorageArrayInfo.isAlarmSounding();

		Trace.println( 24,
			"checkNameAndState : deviceFixing = " + deviceFixing + "   deviceNeedsAttention = " + deviceNeedsAttention + "   deviceName = " + deviceName );

		// Does the error state need to be changed - attention, fixing, or optimal
		if( deviceNeedsAttention && 
            m_LastDeviceNeedsAttention == false ) 
		    notifyListeners( new SAIndicationEvent( this, 2, 2));
		else if( deviceFixing && m_LastDeviceFixing == false )
        {
            if( deviceNeedsAttention == false )
		        notifyListeners( new SAIndicationEvent( this, 1, 2));
        }
		else if(( deviceFixing == false && m_LastDeviceFixing == true ) || ( deviceNeedsAttention == false && m_LastDeviceNeedsAttention == true ))
        {
            if( deviceFixing )
		        notifyListeners( new SAIndicationEvent( this, 1, 2));
            else if( deviceNeedsAttention == false )
		        notifyListeners( new SAIndicationEvent( this, 3, 2));
        }

		// Store present fixing and needs attention states for the next check
		m_LastDeviceFixing = deviceFixing;
		m_LastDeviceNeedsAttention = deviceNeedsAttention;
		
		// Check for a name change and alert the listeners
		if(! m_OriginalDeviceName.equals( deviceName ))
		{
			notifyListeners( new SAIndicationEvent( this, deviceName, 3));

			// Updating the baseline makes each rename notify only once.
			m_OriginalDeviceName = deviceName;
		}

		// Check for an alarm state change and alert the listeners
		if( m_AlarmWasSounding != alarmSounding )
		{
			// Any alarm change, on or off, sends the same event built with 7; listeners have to
			// query the array for the new state.
			m_AlarmWasSounding = alarmSounding;
			
			SAIndicationEvent indicationEvent = new SAIndicationEvent( this, 7 );
			notifyListeners( indicationEvent );
		}
	}



	private void checkCriticalMels(StorageArrayEvent event)
    {
		AlertInfo currentAlertInfo = null; 
	    MelExtent melExtent = null;
	    long newEndingSeqNum = 0;
	    
		// Set up the extent to query, starting after the last processed record
	    try
	    {
			// Get the extent to query for Critical MELs
			melExtent = m_StorageArrayFacade.getMelExtent();

		    // The query starts at the stored sequence number. For example, a stored value of 99
		    // with a new ending of 120 queries 99 to 119 and then stores 120.
		    melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);

            newEndingSeqNum = melExtent.getEndingSeqNum();

            // An ending of 0 resets the start to 0. An ending at or below the stored value keeps
            // the stored start and leaves the ending as the facade returned it.
            if( (newEndingSeqNum != 0) && (newEndingSeqNum > m_LastExtentEndingSeqNum) )
                melExtent.setEndingSeqNum( newEndingSeqNum - 1 );
            else if(newEndingSeqNum == 0)
              melExtent.setStartingSeqNum(newEndingSeqNum);
            else
              melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);

            // The raw ending is stored here, not ending minus one as in the constructor and
            // MonitorThread.
            m_LastExtentEndingSeqNum = newEndingSeqNum;
            
			Trace.println( 24, "SAStatusMonitor : Getting Critical MELs within: "
                           + melExtent.getStartingSeqNum() + " - " + melExtent.getEndingSeqNum() );

			// Get and process each Critical MEL
			m_CriticalMelEntries = m_StorageArrayFacade.getCriticalMelEntries(melExtent);

			// A null or empty result sends nothing; each entry becomes one event, built with 1, in
			// array order.
			if( m_CriticalMelEntries != null &&
			    m_CriticalMelEntries.length > 0 )
			{
				for( int i = 0; i < m_CriticalMelEntries.length; i++ )
				{
					currentAlertInfo = melToAlertInfo( m_CriticalMelEntries[ i ]);

					notifyListeners(new SAIndicationEvent(this, currentAlertInfo, 1));
				}
			}
		}
        catch ( ManagementOperationFailedException e)
        {
			if ( Trace.isTracing( 79 ) )
				Trace.println(79, "checkCriticalMels : Exception " + e.toString());
			Trace.printStackTrace(79, e);
		}
    }
	
	/*
	 * Send the indication event to the listeners
	 * @param event  The event for the listener to process
	 */
	private synchronized void notifyListeners(IndicationEvent event)
	{
		// Iterating over a clone means a listener that adds or removes listeners during informed()
		// does not disturb this loop. The method is synchronized on the monitor, which
		// MonitorThread.run already holds.
		Enumeration enumIndicationListeners = 
			((Vector)m_StatusMonitorListeners.clone()).elements();

		while(enumIndicationListeners.hasMoreElements())
		{
			((IndicationListener)enumIndicationListeners.nextElement()).informed(event);

			Trace.println( 24,
			"notifyListeners : Indication event type : " + event.getIndicationEventType());
		}

	}
	

    
	private StorageArrayInfo getStorageArrayInfoMember(){ return m_StorageArrayInfo; }

	
	private void startMonitor()
	{
		// m_IsRunning becomes true only when a facade exists to register with.
		if(m_StorageArrayFacade != null)
		{
			m_StorageArrayListener = new ArrayListener();

			m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
            
            m_IsRunning = true;
		}
			
	}

		
	public void stop()
	{
		if(m_StorageArrayFacade != null)
        {
			// A MonitorThread that has already started is not stopped and still runs its checks.
			m_StorageArrayFacade.removeStorageArrayListener( m_StorageArrayListener );
            
            m_IsRunning = false;
        }
	}


    boolean isRunning(){ return m_IsRunning; }
    
    
	/**
	 * Static, so the monitor is passed in explicitly as owner. One instance is created for each
	 * facade notification and handles exactly that event.
	 */
	static class MonitorThread extends Thread
	{
	    StorageArrayEvent saEvent;
	    String myLock;
		MelExtent extent;
		long endSeqNum;
	    private final SAStatusMonitor owner;
	    
	    MonitorThread( SAStatusMonitor owner )
		{
		    this.owner = owner;
			saEvent = null;
			
			// setEvent must be called before start(), because run() reads saEvent without taking
			// myLock; Thread.start makes the earlier write visible. ArrayListener.notify keeps
			// this order.
			myLock = new String( "saEventLock" );
			
		    extent = null;
		    endSeqNum = 0;
		}
	    
		public void run()
		{
			// Locking the owner serializes event handling across threads and with notifyListeners.
			// Java monitors are not fair, so queued events may be handled out of arrival order.
			synchronized( owner )
			{
				// The info is refreshed first so every check below, including firmware type 2 and
				// staged firmware type 0, compares current data against the stored baseline.
				owner.m_StorageArrayInfo = owner.m_StorageArrayFacade.getStorageArrayInfo();

				// Check for firmware version change
				if( saEvent.getEventType() == 2 )
					owner.sendFirmwareVersionChange( saEvent );

				// Process items that are checked for each event
				owner.checkNameAndState();

				// Process the following items only for certain events
				// Get extents if we have not already done so
				if ( owner.m_GotExtents == false )
				{
					try
					{
						extent = owner.m_StorageArrayFacade.getMelExtent();

						endSeqNum = extent.getEndingSeqNum();

						// Same rule as the constructor: an ending of 50 stores 49, and an ending
						// of 0 stores 0.
						if( endSeqNum != 0)
						    owner.m_LastExtentEndingSeqNum = endSeqNum - 1;
						else
						    owner.m_LastExtentEndingSeqNum = 0;
							
						owner.m_GotExtents = true;
					}
					catch ( ManagementOperationFailedException e)
					{
						if ( Trace.isTracing( 79 ) )
							Trace.println( 79, "SAStatusMonitor : Exception " + e.toString() );
						Trace.printStackTrace( 79, e );
						owner.m_GotExtents = false;
					}
				}
				
				// check to see if the firmware has been staged
				if ( saEvent.getEventType() == 0 )
					owner.checkForStagedFirmwareChange();

				// Check for Critical MELs
				if ( saEvent.getEventType() == 1 )
					owner.checkCriticalMels(saEvent);
			}
		}
		
		public void setEvent( StorageArrayEvent event)
		{
		    synchronized( myLock )
			{
				saEvent = event;
			}
		}
	}

	
	class ArrayListener implements StorageArrayListener
	{
		public void notify(StorageArrayEvent event )
		{
			Trace.println( 24,
        		"ArrayListener : notify : event type: " + event.getEventType()
        		+ " config num: " + event.getConfigNum() );

        		// Only the most recent thread is kept in m_MonitorThread; earlier ones keep
        		// running until they finish.
        		m_MonitorThread = new MonitorThread( SAStatusMonitor.this );
        		m_MonitorThread.setName( MONITORTHREADNAME);
                m_MonitorThread.setEvent( event );
        		m_MonitorThread.start();
        	}
	}
	
	private StorageArrayFacade m_StorageArrayFacade = null;
	private StorageArrayInfo m_StorageArrayInfo = null;
	private ArrayListener m_StorageArrayListener = null;
	private MelEntry[] m_CriticalMelEntries = null;
	private Vector m_StatusMonitorListeners = null;
	/**
	 * The MEL sequence number that the next critical-MEL query starts from.
	 */
	private long m_LastExtentEndingSeqNum = 0;
	private String m_OriginalDeviceName = null;
	private boolean m_LastDeviceFixing = false;
	private boolean m_LastDeviceNeedsAttention = false;	
	private boolean m_AlarmWasSounding = false;
	private MonitorThread m_MonitorThread = null;
    private static final String MONITORTHREADNAME = "MonitorThread";
	/**
	 * False until an extent has been read, either in the constructor or by a MonitorThread.
	 */
	private boolean m_GotExtents = false;
    private boolean m_IsRunning = false;
	private boolean m_LastFirmwareStagedStatus = false;

	
}
