/*
 * Builds a non-root management object from a Battery, identified by a reference made from the
 * battery ref token, and attaches a LocationInfo for its physical location once swizzleReferences
 * runs.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.Battery;

public class BatteryInfo extends Battery implements ManagementObjectVersion
{
  private ManagementObjectReference m_Ref;
  private LocationInfo m_LocationInfo = null;

  public BatteryInfo(Battery s)
  {
    super(s);
    m_Ref = new ManagementObjectReference(s.getBatteryRef().getRefToken());
  }

  public String toString()
  {
    return "BatteryInfo | " + m_Ref;
  }
  
  /**
   * Returns null until swizzleReferences has run.
   */
  public LocationInfo getLocationInfo()
  {
    return m_LocationInfo;
  }
  
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }

  public boolean isRoot()
  {
    return false;
  }

  public void swizzleReferences(ObjectGraph graph)
  {
    // The null check makes repeat calls keep the first LocationInfo.
    if (m_LocationInfo == null)
    {
      m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
      m_LocationInfo.swizzleReferences(graph);
    }
  }

}
