/*
 * Carries a single notice about performance data: a fixed event type plus an optional attached
 * object, which is null when the one-argument constructor is used.
 */
package zaltevo.v1110api36.sam.performancemonitor;

class PerfDataEvent
{
  
  private final PerfDataEventTypes m_EventType;
  private Object m_InfoObject;
  
  public static enum PerfDataEventTypes
  {
    COUNTER_RESET,
    MISMATCHED_BOOT_TIMES,
    MISMATCHED_OWNERSHIPS
  };
  
  public PerfDataEvent(PerfDataEventTypes eventType)
  {
    // Delegates with a null info object, so callers of getInfoObject must handle null.
    this(eventType, null);
  }
  
  public PerfDataEvent(PerfDataEventTypes eventType, Object infoObject)
  {
    m_EventType = eventType;
    m_InfoObject = infoObject;
    
  }

  public PerfDataEventTypes getEventType()
  {
    return m_EventType;
  }

  public Object getInfoObject()
  {
    return m_InfoObject;
  }  
  
}
