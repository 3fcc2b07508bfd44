package zaltevo.v0912api02.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.eventviewer.EventDecoder;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.symbol.MelEntry;
import zaltevo.v0912api02.symbol.MelExtent;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Monitors a storage array and notifies indication listeners about
 * state, name, firmware and critical MEL changes.
 *
 * <p> This class is heavily dependent upon "m_StorageArrayFacade"
 * being non-null. It is passed in to the constructor.
 */
public class SAStatusMonitor implements MonitorControl
{
  private StorageArrayFacade m_StorageArrayFacade       = null;
  private StorageArrayInfo   m_StorageArrayInfo         = null;
  private ArrayListener      m_StorageArrayListener     = null;
  private MelEntry           m_CriticalMelEntries[]     = null;

  private Vector  m_StatusMonitorListeners              = null;
  private long    m_LastExtentEndingSeqNum              = 0L;
  private int     m_DeviceStatus                        = 3; // optimal
  private String  m_OriginalDeviceName                  = null;
  private boolean  m_LastDeviceFixing                    = false;
  private boolean  m_LastDeviceNeedsAttention            = false;
  private MonitorThread m_MonitorThread                     = null;
  private static final String MONITORTHREADNAME       = "MonitorThread";
  private boolean m_GotExtents = false;
  private boolean m_IsRunning = false;
  private String m_ProfileString;
  private boolean m_LastFirmwareStagedStatus = false;
           
  static class MonitorThread extends Thread 
  {
    StorageArrayEvent saEvent;
    String myLock;
    MelExtent extent;
    long endSeqNum;
      
    private final SAStatusMonitor statusMonitor;

    MonitorThread(SAStatusMonitor statusMon)
    {
      this.statusMonitor = statusMon;
      saEvent = null;
      myLock = new String("saEventLock");
      extent = null;
      endSeqNum = 0;
    }
    
    public void run()
    {
        
      synchronized(statusMonitor)
      {
        // refresh the array info
        statusMonitor.m_StorageArrayInfo = statusMonitor.m_StorageArrayFacade.getStorageArrayInfo();

        // firmware version event
        if (saEvent.getEventType() == 2)
          statusMonitor.sendFirmwareVersionChange(saEvent);

        statusMonitor.checkNameAndState();

        // check Mels

        if (!statusMonitor.m_GotExtents)
        {
          try
          {
            extent = statusMonitor.m_StorageArrayFacade.getMelExtent();
            endSeqNum = extent.getEndingSeqNum();
            if (endSeqNum != 0L)
              statusMonitor.m_LastExtentEndingSeqNum = endSeqNum - 1;
            else
              statusMonitor.m_LastExtentEndingSeqNum = 0L;
            statusMonitor.m_GotExtents = true;
          }
          catch(ManagementOperationFailedException mofe)
          {
            if (Trace.isTracing(79))
              Trace.println(79, "SAStatusMonitor : " +
                                   "Exception " + mofe.toString());
            Trace.printStackTrace(79, mofe);
            statusMonitor.m_GotExtents = false;
          }
        }
        // staged firmware event
        if (saEvent.getEventType() == 0)
          statusMonitor.checkForStagedFirmwareChange();

        // MEL event
        if (saEvent.getEventType() == 1)
          statusMonitor.checkCriticalMels(saEvent);
      }//synchronized
    }

    public void setEvent(StorageArrayEvent ev)
    {
      synchronized(myLock)
      {
        saEvent = ev;
      }
    }
  } //MonitorThread

  /**
   * Reads the initial MEL extent and array state, then starts monitoring.
   *
   * @param facade StorageArrayFacade 
   */
  public SAStatusMonitor(StorageArrayFacade facade)
  {
    m_StatusMonitorListeners = new Vector();
    m_StorageArrayFacade = facade;
    try
    {
      m_LastExtentEndingSeqNum = ((m_StorageArrayFacade.getMelExtent()).getEndingSeqNum()) - 1L;
      if (m_LastExtentEndingSeqNum == -1)
        m_LastExtentEndingSeqNum = 0;
      m_GotExtents = true;
    }
    catch(ManagementOperationFailedException mofe)
    {
      if (Trace.isTracing(79))
        Trace.println(79, "SAStatusMonitor :" +
                             " Exception " + mofe.toString());
      Trace.printStackTrace(79, mofe);
      m_GotExtents = false;
    }

    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    m_OriginalDeviceName = m_StorageArrayInfo.getUserAssignedLabel();
    m_LastDeviceFixing = (m_StorageArrayInfo.getSaData()).getFixing();
    m_LastDeviceNeedsAttention = (m_StorageArrayInfo.getSaData()).getNeedsAttention();
    m_LastFirmwareStagedStatus = m_StorageArrayInfo.isStagedAreaValid();
    startMonitor();
  }

  /**
   * Called to get indications for
   * changes in the state and the name of the device
   *
   * @param l IndicationListener <br> the listener
   */
  public void addIndicationListener(IndicationListener l)
  {
    m_StatusMonitorListeners.addElement(l);
    getInitialNameAndState();   
  }

  /**
   * Removes a listener.
   *
   * @param l IndicationListener 
   *
   * @return boolean <br> true if the listener was registered
   */
  public boolean removeIndicationListener(IndicationListener l)
  {
    if (m_StatusMonitorListeners.contains(l))
    {
      m_StatusMonitorListeners.removeElement(l);
      return true;
    }
    else
      return false;
  }

  /**
   * Converts a MEL entry into an AlertInfo.
   *
   * @param mel MelEntry 
   *
   * @return AlertInfo 
   */
  private AlertInfo melToAlertInfo(MelEntry mel)
  {
    AlertInfo alertInfo = null;
    String cntry = (Locale.getDefault()).getCountry(); // US,TH,DE,JP

    // any language in...English out?
    // Shift_JIS single-byte kana chars are not printable

    if (cntry.equals("US") || cntry.equals("UM") || cntry.equals("VI"))
    {
      alertInfo = new SAAlertInfo(EventDecoder.getTotalDescription(mel),
                                  EventDecoder.getTotalDescription(mel),
                                  mel.getTimeStamp(), mel.getEventType(),
                                  m_StorageArrayFacade);
    }
    else
    {
      alertInfo = new SAAlertInfo(EventDecoder.getUSASCIIDescription(mel),
                                  EventDecoder.getTotalDescription(mel),
                                  mel.getTimeStamp(), mel.getEventType(),
                                  m_StorageArrayFacade);
    }

    if (Trace.isTracing(24))
    {
      Trace.println(24, "melToAlertInfo : "
                           + "description: "
                           + alertInfo.getASCIIDescription()
                           + " time: " + alertInfo.getTimeStamp()
                           + " event type: " + alertInfo.getErrorCode());
    }

    return alertInfo;
  }

  /**
   * Notifies listeners of a firmware version change and stops the monitor.
   *
   * @param storageArrayEvent StorageArrayEvent 
   */
  private void sendFirmwareVersionChange(StorageArrayEvent storageArrayEvent)
  {
    String cVer = null;

    cVer = storageArrayEvent.getInfoString();

    notifyListeners(new SAIndicationEvent(this, 4, cVer));

    stop();
  }

  private void checkForStagedFirmwareChange()
  {
    boolean currentStagedState = m_StorageArrayInfo.isStagedAreaValid(); 
    if (currentStagedState != m_LastFirmwareStagedStatus)
    {
      notifyListeners(new SAIndicationEvent(this, 6));
      m_LastFirmwareStagedStatus = currentStagedState;
    }
  }

  /**
   * Sends the current Name/State to the listeners.
   */
  private void getInitialNameAndState()
  {
    String deviceName =
      m_StorageArrayInfo.getUserAssignedLabel();
    boolean deviceNeedsAttention = (m_StorageArrayInfo.getSaData()).getNeedsAttention();
    boolean deviceFixing = (m_StorageArrayInfo.getSaData()).getFixing();

    Trace.println(24, "In getInitialNameAndState()"
                    + " - deviceName is " + deviceName
                    + ", deviceNeedsAttention is " + deviceNeedsAttention
                    + ", deviceFixing = " + deviceFixing);

    // status: 1 fixing, 2 needs attention, 3 optimal; event type 2 is a node state event

    if (deviceFixing) // fixing implies needs attention
    {
      notifyListeners(new SAIndicationEvent(this, 1, 2));
    }
    else if (deviceNeedsAttention)
    {
      notifyListeners(new SAIndicationEvent(this, 2, 2));
    }
    else
    {
      notifyListeners(new SAIndicationEvent(this, 3, 2));
    }

    // event type 3 is a node name changed event
    notifyListeners(new SAIndicationEvent(this, deviceName, 3));
  }

  /**
   * Cannot depend on an event being caused by a change in status,
   * get it every time for now.
   */
  private void checkNameAndState()
  {
    boolean deviceFixing = (m_StorageArrayInfo.getSaData()).getFixing();
    boolean deviceNeedsAttention = (m_StorageArrayInfo.getSaData()).getNeedsAttention();
    String deviceName = m_StorageArrayInfo.getUserAssignedLabel();

    Trace.println(24,
         "checkNameAndState : deviceFixing = " + deviceFixing + 
         "   deviceNeedsAttention = " + deviceNeedsAttention + 
         "   deviceName = " + deviceName);

    // status: 1 fixing, 2 needs attention, 3 optimal; event type 2 is a node state event

    if (deviceNeedsAttention && !(m_LastDeviceNeedsAttention))
      notifyListeners(new SAIndicationEvent(this, 2, 2));

    else if (deviceFixing && !(m_LastDeviceFixing))
    {
      // tell me you're not already screaming
      if (!deviceNeedsAttention)
        notifyListeners(new SAIndicationEvent(this, 1, 2));
    }
    else if ((!deviceFixing && m_LastDeviceFixing) || (!deviceNeedsAttention && m_LastDeviceNeedsAttention))
    {
      if (deviceFixing) // implies needsAttention
        notifyListeners(new SAIndicationEvent(this, 1, 2));
      else if (!deviceNeedsAttention)
        notifyListeners(new SAIndicationEvent(this, 3, 2));
    }

    m_LastDeviceFixing = deviceFixing;
    m_LastDeviceNeedsAttention = deviceNeedsAttention;

    if (!this.m_OriginalDeviceName.equals(deviceName))
    {
      // event type 3 is a node name changed event
      notifyListeners(new SAIndicationEvent(this, deviceName, 3));
      m_OriginalDeviceName = deviceName;
    }

  }

  /**
   * Look for new, most recent critical MELs
   */
  private void checkCriticalMels(StorageArrayEvent storageArrayEvent)
  {
    AlertInfo alertInfo = null;
    long prevEnd = m_LastExtentEndingSeqNum;

    try
    {
      // Get the next group of MELS. This can be done by setting the starting
      // seq num to the earlier seq num before getting the MELs.

      MelExtent melExtent = m_StorageArrayFacade.getMelExtent();
      melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);

      long newEnd = melExtent.getEndingSeqNum();

      // If the entire set of MELs has been cleared,
      // newEnd will be 0 and the starting seq num is
      // set to 0 as well. There is no danger of duplicates
      // of this MEL because it has been deleted.

      if ((newEnd != 0L) && (newEnd > m_LastExtentEndingSeqNum))
      {
        melExtent.setEndingSeqNum(newEnd - 1); // all but the last MEL
      }
      else if (newEnd == 0)
        melExtent.setStartingSeqNum(newEnd);
      else
        melExtent.setStartingSeqNum(m_LastExtentEndingSeqNum);

      m_LastExtentEndingSeqNum = newEnd;

      Trace.println(24, "SAStatusMonitor : " +
                        "Getting Critical MELs within: " +
                        melExtent.getStartingSeqNum() +
                        " - " + melExtent.getEndingSeqNum());

      m_CriticalMelEntries = m_StorageArrayFacade.getCriticalMelEntries(melExtent);
      if (m_CriticalMelEntries != null &&
             m_CriticalMelEntries.length>0)
      {
        // send each MEL to the listeners as an alert event (type 1)

        for (int i = 0; i < m_CriticalMelEntries.length; i++)

        {
          alertInfo = melToAlertInfo(m_CriticalMelEntries[i]);
          notifyListeners(new SAIndicationEvent(this, alertInfo, 1));
        }
      }
    }
    catch(ManagementOperationFailedException mofe)
    {
      if (Trace.isTracing(79))
        Trace.println(79,
        "checkCriticalMels : Exception " + mofe.toString());
      Trace.printStackTrace(79, mofe);
      m_LastExtentEndingSeqNum = prevEnd;
    }
  }

  private synchronized void notifyListeners(IndicationEvent msg)
  {
    Enumeration enumeration  = ((Vector)m_StatusMonitorListeners.clone()).elements();

    while (enumeration.hasMoreElements())
    {
        ((IndicationListener)enumeration.nextElement()).informed(msg);
        Trace.println(24, "notifyListeners" + " : " + 
                "Indication event type : "
                 + msg.getIndicationEventType());
    }
  }

  /**
   * @return StorageArrayInfo <br> the current array info
   */
  private StorageArrayInfo getStorageArrayInfoMember()
  {
    return m_StorageArrayInfo;
  }

  /**
   * Starts running the status monitor
   */
  private void startMonitor()
  {
    if (m_StorageArrayFacade != null)
    {
      m_StorageArrayListener = new ArrayListener();
      m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
      m_IsRunning = true;
    }
  }

  /**
   * Stops the status monitor
   */
  public void stop()
  {
    if (m_StorageArrayFacade != null)
    {
      m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
      m_IsRunning = false;
    }
  }

  /**
   * @return boolean <br> true while the monitor is running
   */
  boolean isRunning()
  {
    return (m_IsRunning);
  }
  
  class ArrayListener implements StorageArrayListener
  {
      public void notify(StorageArrayEvent storageArrayEvent)
      {
        Trace.println(24, "ArrayListener : "+"notify :" +
                         " event type: " + storageArrayEvent.getEventType() +
                         " config num: " + storageArrayEvent.getConfigNum());
        m_MonitorThread = new MonitorThread(SAStatusMonitor.this);
        m_MonitorThread.setName(MONITORTHREADNAME);
        m_MonitorThread.setEvent(storageArrayEvent);
        m_MonitorThread.start();

      }
  }
}
