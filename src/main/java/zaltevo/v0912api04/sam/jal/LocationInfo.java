package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.Location;

/**
 * <code>LocationInfo</code> is a class that represents a Location object
 * (SYMbol::Location) within the JAL VolGroup framework.
 */
public class LocationInfo extends Location implements ManagementObjectVersion
{
  private ManagementObjectReference m_Ref = null;
  private ManagementObjectReference m_TrayRef;
  
  /**
   * This field contains a TrayInfo for the tray containing this drive in the
   * same location.
   */
  private TrayInfo m_TrayInfo = null;

  //-------------------------------------------------------------------------------------------------
  public LocationInfo (Location locationIn)
  {
    super (locationIn);
    m_TrayRef = new ManagementObjectReference (locationIn.getTrayRef().getRefToken());
  }//end constructor

  //-------------------------------------------------------------------------------------------------
  public String toString ()
  {
    return "LocationInfo";
  }//end toString

  //-------------------------------------------------------------------------------------------------
  /**
   * This method gets the TrayInfo for the tray containing this drive at
   * this location.
   * @return TrayInfo
   */
  public TrayInfo getTrayInfo()
  {
    return m_TrayInfo;
  }//end getTrayInfo

  //-------------------------------------------------------------------------------------------------
  public ManagementObjectReference getReference ()
  {
    return m_Ref;
  }//end getReference

  //-------------------------------------------------------------------------------------------------
  public boolean isRoot ()
  {
    return false;
  }//end isRoot

  //-------------------------------------------------------------------------------------------------
  public void swizzleReferences (ObjectGraph graph)
  {
    if (m_TrayInfo != null)
      return;
    if (m_TrayRef.isNull())
      return;
    m_TrayInfo = (TrayInfo)graph.resolveReference(m_TrayRef);
    if (m_TrayInfo != null)
      m_TrayInfo.swizzleReferences(graph);
    else if (Trace.isTracing(79))
    {
      Trace.println(79, "**** LocationInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
        + " contains bad trayRef " + Trace.bytesToString(m_TrayRef.getRawRef()));        
    }
  }//end swizzleReferences

}//end LocationInfo
