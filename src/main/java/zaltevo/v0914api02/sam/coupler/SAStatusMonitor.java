package zaltevo.v0914api02.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.eventviewer.EventDecoder;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayEvent;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayListener;
import zaltevo.v0914api02.symbol.MelEntry;
import zaltevo.v0914api02.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Listens for events involving state changes in the storage array
 */
public class SAStatusMonitor implements MonitorControl
{
   private StorageArrayFacade m_StorageArrayFacade     = null;
   private StorageArrayInfo   m_StorageArrayInfo       = null;
   private ArrayListener      m_StorageArrayListener;
   private MelEntry[]         m_CriticalMelEntries     = null;
   private Vector             m_StatusMonitorListeners;
   private long               m_LastExtentEndingSeqNum = 0;
   private String             m_OriginalDeviceName     = null;
   private boolean            m_LastDeviceFixing       = false;
   private boolean            m_LastDeviceNeedsAttention = false;
   private boolean            m_AlarmWasSounding       = false;
   private MonitorThread      m_MonitorThread          = null;
   private static final String MONITORTHREADNAME       = "MonitorThread";
   
   private boolean            m_GotExtents             = false;

   private boolean            m_IsRunning 		         = false;

   private boolean            m_LastFirmwareStagedStatus = false;

   /**
    * Creates a new monitor object.
    *
    * @param newFacade The facade that interfaces this server and a
    * physical storage array.
    */
	public SAStatusMonitor( StorageArrayFacade newFacade )
	{
      m_StatusMonitorListeners = new Vector();
      m_StorageArrayFacade = newFacade;
      
      try
      {
	      // Limit our first pass through the log to only those logs that
 	      // were generated after we attached to the storage array.
         m_LastExtentEndingSeqNum = 
         	m_StorageArrayFacade.getMelExtent().getEndingSeqNum() - 1;

			// This assumes the start of the MEL log is 0, so make
			// sure we don't run off into the negative numbers
			if( m_LastExtentEndingSeqNum == -1 )
				m_LastExtentEndingSeqNum = 0;

         m_GotExtents = true;	
      }
      catch( ManagementOperationFailedException e )
      {
			if( Trace.isTracing( 79 ) )
			{
				Trace.println( 79,new StringBuffer().append("SAStatusMonitor : Exception ").
					append(e.toString()) .toString());
			}
			Trace.printStackTrace( 79, e );
         m_GotExtents = false;
      }

      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
      m_LastDeviceFixing = m_StorageArrayInfo.getSaData().getFixing();
      m_LastDeviceNeedsAttention = m_StorageArrayInfo.getSaData().getNeedsAttention();
      m_AlarmWasSounding = m_StorageArrayInfo.isAlarmSounding();
      m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();

      startMonitor();
	}

   /**
    * Designate the listener class that will receive all indications from
    * the storage array monitor.
    *
    * @param listener The listener who will be informed of events in the
    * storage array.
    */
   public void addIndicationListener(IndicationListener listener)
   {
      m_StatusMonitorListeners.addElement(listener);

      // Send the current name and status on registration
      getInitialNameAndState();
   }

   /**
    * Remove a previous set listener.
    *
    * @param listener The listener to remove.
    */
   public boolean removeIndicationListener(IndicationListener listener)
   {
      boolean returnValue = false;

      if (m_StatusMonitorListeners.contains(listener))
      {
         m_StatusMonitorListeners.removeElement(listener);
         returnValue = true;
      }

      return returnValue;
   }

   private AlertInfo melToAlertInfo(MelEntry newMel)
   {
      AlertInfo returnValue = null;

      String localeCountry = Locale.getDefault().getCountry();

	  	if ( ( localeCountry.equals("US") ) || ( localeCountry.equals("UM") ) || ( localeCountry.equals("VI") ) )
	  	{
			// US, US Minor Outlying Islands (UM) or US Virgin Islands (VI)
	 		returnValue = new SAAlertInfo( EventDecoder.getTotalDescription(newMel),
								   			 				  EventDecoder.getTotalDescription(newMel),
		                             		 newMel.getTimeStamp(),
		                             		 newMel.getEventType(),
		                             		 m_StorageArrayFacade);
		}
		else
		{
			// If not in US locale, then same string US TEXT as Unicode CHARACTERS,
         // Non English STRING (if available)  as Unicode CHARACTERS.
      	returnValue = new SAAlertInfo( EventDecoder.getUSASCIIDescription(newMel),
					    				  		  EventDecoder.getTotalDescription(newMel),
			                             		   newMel.getTimeStamp(),
  			                             		  newMel.getEventType(),
			                             		  m_StorageArrayFacade);
		}

      if (Trace.isTracing(24))
      {
         Trace.println(24,new StringBuffer().append("melToAlertInfo : description: ").append(returnValue.getASCIIDescription()).append(" time: "). append(returnValue.getTimeStamp()).append(" event type: ").append(returnValue.getErrorCode()) .toString());
      }

      return returnValue;
   }

   private void sendFirmwareVersionChange(StorageArrayEvent saEvent)
   {
      String firmwareVersion = null;
      IndicationEvent event = null;

      firmwareVersion = saEvent.getInfoString();
      event = new SAIndicationEvent(this,4, firmwareVersion);

      notifyListeners(event);
      stop();
   }
   
   private void checkForStagedFirmwareChange()
   {
      IndicationEvent event = null;

      boolean firmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
      
      if( firmwareStagedStatus != m_LastFirmwareStagedStatus )
      {
	      event = new SAIndicationEvent(this,
   		                              6);

    		notifyListeners(event);
			m_LastFirmwareStagedStatus = firmwareStagedStatus;
      }
   }
   
   private void getInitialNameAndState()
   {
   
   	// Send the current name and status to the listeners
   	String deviceName = m_StorageArrayInfo.getUserAssignedLabel();
   	boolean deviceNeedsAttention =
         m_StorageArrayInfo.getSaData().getNeedsAttention();

      boolean deviceFixing = m_StorageArrayInfo.getSaData().getFixing();
      
      Trace.println(24,
                          new StringBuffer().append("In getInitialNameAndState() - deviceName is ").
                          append(deviceName).
                          append(", deviceNeedsAttention is ").
                          append(deviceNeedsAttention).
                          append(", deviceFixing = ").
                          append(deviceFixing).
                          toString());
      
      if (deviceNeedsAttention)
      {
          notifyListeners(new SAIndicationEvent(this,2,2));
      }
      else if (deviceFixing)
      {
          notifyListeners(new SAIndicationEvent(this,1,2));
      }
      else
      {
          notifyListeners(new SAIndicationEvent(this,3,2));
      }
      
      notifyListeners(new SAIndicationEvent(this,deviceName,3));
       

   }

   private void checkNameAndState()
   {
   	String deviceName = m_OriginalDeviceName;
   	
   	boolean deviceNeedsAttention = false;

      boolean deviceFixing = false;

      // Get the current name and state of the storage array.
      deviceFixing = m_StorageArrayInfo.getSaData().getFixing();
      deviceNeedsAttention =
         m_StorageArrayInfo.getSaData().getNeedsAttention();
      deviceName = m_StorageArrayInfo.getUserAssignedLabel();

      // Read the current alarm state.
      boolean alarmSounding = m_StorageArrayInfo.isAlarmSounding();

      Trace.println(24,
                          new StringBuffer().append("checkNameAndState : deviceFixing = ").
                          append(deviceFixing).
                          append("   deviceNeedsAttention = ").
                          append(deviceNeedsAttention).
                          append("   deviceName = ").
                          append(deviceName).
                          toString());

      // Check to see if the devices state has changed to "needing attention".
      // If so, notify all listeners.
      if (deviceNeedsAttention &&
          !m_LastDeviceNeedsAttention)
      {
          notifyListeners(new SAIndicationEvent(this,2,2));
      }
      // Check to see if the device's state has changed to a non-optimal (fixing) state.
      else if( deviceFixing &&(!( m_LastDeviceFixing ) ) )
      {
         // Only report fixing when the device does not need attention.
         if( !deviceNeedsAttention )
         {
            		notifyListeners(new SAIndicationEvent(this,1,2));
         }
         
      }
      // Check to see if we our state has returned to optimal.
      else
      {
         if( ( !deviceFixing && m_LastDeviceFixing ) ||
             ( !deviceNeedsAttention && m_LastDeviceNeedsAttention ) )
         {
            // Report fixing if still fixing, otherwise optimal when the
            // device does not need attention.
            if( deviceFixing )            
            {
            	notifyListeners(new SAIndicationEvent(this,1,2));
            }
            else if( !deviceNeedsAttention )
            {
               // At this point, we know that deviceNeedsAttention is false and
               // deviceFixing is false, which is the same as optimal.
               notifyListeners(new SAIndicationEvent(this,3,2));
            }
         }
      }

      // Store the state of the device for the next time we are called.
      m_LastDeviceFixing = deviceFixing;
      m_LastDeviceNeedsAttention = deviceNeedsAttention;

      // Check to see if the devices name has changed.
      // If so, notify all listeners.
      if(!m_OriginalDeviceName.equals(deviceName))
      {
         notifyListeners(new SAIndicationEvent(this, deviceName, 3));
         m_OriginalDeviceName = deviceName;
      }

      // Check to see if the alarm on the array has changed.
      if( m_AlarmWasSounding != alarmSounding )
      {
         m_AlarmWasSounding = alarmSounding;
         
         notifyListeners(new SAIndicationEvent(this,7));
      }
      

   }

   private void checkCriticalMels(StorageArrayEvent saEvent)
   {
      MelExtent currExtent       = null;

      long      extentEndingSeqNum = 0;
      AlertInfo alert        = null;

      IndicationEvent event = null;

      try
      {
         currExtent = m_StorageArrayFacade.getMelExtent();

         currExtent.setStartingSeqNum( m_LastExtentEndingSeqNum );

         // Store the last ending sequence number so we only analyze MELs
         // going forward. This will also make sure we don't report dupes.

         extentEndingSeqNum = currExtent.getEndingSeqNum();
			
			if( extentEndingSeqNum != 0 && 
				 extentEndingSeqNum > m_LastExtentEndingSeqNum )
			{

				// Stop before the current ending entry so it is not
				// fetched again on the next call
				currExtent.setEndingSeqNum( extentEndingSeqNum - 1 );
			}				  	
			else if (extentEndingSeqNum == 0) 
			{
				// Make the extent think its range is of 0 length
				currExtent.setStartingSeqNum( extentEndingSeqNum );
			}
			else
			{
				// The ending number is not past the last one seen; start
				// from the last ending sequence number.
				currExtent.setStartingSeqNum( m_LastExtentEndingSeqNum );
			}
			
				  
         m_LastExtentEndingSeqNum = extentEndingSeqNum;
         


         Trace.println(24,
                                  new StringBuffer().append("SAStatusMonitor : Getting Critical MELs within: ").
                                  append(currExtent.getStartingSeqNum()).
                                  append(" - ").
                                  append(currExtent.getEndingSeqNum()) .toString());


         m_CriticalMelEntries =  m_StorageArrayFacade.getCriticalMelEntries(currExtent);

         // Check to see if any critical MELs have come back.  If so send
         // them to the listeners.
         if( ( m_CriticalMelEntries != null ) &&
             ( m_CriticalMelEntries.length > 0 ) )
         {
            for( int currentIndex = 0;
                 currentIndex < m_CriticalMelEntries.length;
                 currentIndex++ )
            {
               // Convert to Alert info.
               alert = melToAlertInfo( m_CriticalMelEntries[currentIndex] );

               event = new SAIndicationEvent(this, alert, 1);
               notifyListeners(event);
            }
         }
      }
		catch (ManagementOperationFailedException e)
		{
			if( Trace.isTracing( 79 ) )
			{
				Trace.println( 79,new StringBuffer().append("checkCriticalMels : Exception ").
					append(e.toString()) .toString());
			}
			Trace.printStackTrace( 79, e );
		}
	}

   private synchronized void notifyListeners(IndicationEvent event)
   {
   	Vector listeners = (Vector) m_StatusMonitorListeners.clone();
      Enumeration enumeration = listeners.elements();
		while (enumeration.hasMoreElements() == true)
      {
          IndicationListener listener =
            (IndicationListener) enumeration.nextElement();
			listener.informed(event);
			Trace.println(24,
								new StringBuffer().append("notifyListeners : Indication event type : ").append(event.getIndicationEventType()).toString());
      }
   }
   
    private StorageArrayInfo getStorageArrayInfoMember()
    {
    	return m_StorageArrayInfo;
    }

    private void startMonitor()
    {
         if( m_StorageArrayFacade != null)
         {
         	m_StorageArrayListener = new ArrayListener();
         	m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
         	m_IsRunning = true;
         }
    }

    public void stop()
    {
        if (m_StorageArrayFacade != null)
        {
        	m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
         	m_IsRunning = false;
        }
    }

	
	boolean isRunning()
	{
		return m_IsRunning;
	}

	// Handles a single storage array event on its own thread.
	static class MonitorThread extends Thread
	{
		StorageArrayEvent saEvent;
		String myLock;
		MelExtent extent;
		long endSeqNum;
		private final SAStatusMonitor owner;
		

		MonitorThread(SAStatusMonitor newMonitor)
		{
			owner = newMonitor;
			saEvent = null;
			myLock = new String("saEventLock");
			extent = null;
			endSeqNum=0;
		}

		public void run()
		{
			synchronized (owner)
			{
				owner.m_StorageArrayInfo = owner.m_StorageArrayFacade.getStorageArrayInfo();
				if (saEvent.getEventType() == 2)
				{
					owner.sendFirmwareVersionChange(saEvent);
				}
				owner.checkNameAndState();
				
				if( owner.m_GotExtents == false )
				{
					try
					{
						extent = owner.m_StorageArrayFacade.getMelExtent();
						endSeqNum = extent.getEndingSeqNum();
						if( endSeqNum != 0 )
						{
							owner.m_LastExtentEndingSeqNum = endSeqNum - 1;
						}
						else
						{
							owner.m_LastExtentEndingSeqNum = 0;
						}
         			owner.m_GotExtents = true;
      			}
      			catch( ManagementOperationFailedException e )
      			{
					if( Trace.isTracing( 79 ) )
					{
        				Trace.println( 79,new StringBuffer().append("SAStatusMonitor : Exception ").
   						append(e.toString()) .toString());
					}
					Trace.printStackTrace( 79, e );
        			owner.m_GotExtents = false;
      			}
				}

				
				if (saEvent.getEventType() == 0)
				{
					owner.checkForStagedFirmwareChange();
				}
				
				if ((saEvent.getEventType() == 1))
				{
					owner.checkCriticalMels(saEvent);
				}
			}
		}
		public void setEvent(StorageArrayEvent newEvent)
		{
			synchronized (myLock)
			{
				saEvent = newEvent;
			}
		}
	}
      /**
    * A class that will inform this object when we need to check the
    * status of the storage array.
    *
    */
	class ArrayListener implements StorageArrayListener
	{
		public void notify(StorageArrayEvent saEvent)
		{
			Trace.println(24,
				new StringBuffer().append("ArrayListener : notify : event type: ").append(saEvent.getEventType()).append(" config num: ").append(saEvent.getConfigNum()).toString());

			m_MonitorThread = new MonitorThread(SAStatusMonitor.this);
			m_MonitorThread.setName( MONITORTHREADNAME );
			m_MonitorThread.setEvent(saEvent);
			m_MonitorThread.start();	
		}
	}
}
