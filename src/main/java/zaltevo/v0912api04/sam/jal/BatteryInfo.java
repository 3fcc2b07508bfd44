/*
 * Wraps a battery record from the array with a stable management reference and a lazily built
 * location object. The reference comes from the battery's ref token at construction. The
 * LocationInfo is created from the physical location and resolved against an object graph only
 * when swizzleReferences first runs, so getLocationInfo returns null before that call.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.Battery;

/**
 * Encapsulates information about a Battery in a storage array.
 * Provides fast access to related info objects by holding references
 * to them directly.
 */
public class BatteryInfo
  extends Battery
  implements ManagementObjectVersion
{
  //--------------------------------------------------------------------------
  // data members
  //--------------------------------------------------------------------------

  private ManagementObjectReference m_Ref;    // stable across lifetime of object

  private LocationInfo              m_LocationInfo = null;


  //--------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------

  public BatteryInfo(Battery battery)
  {
    super(battery);

    // Built once from the token, so the reference stays the same for this object's whole lifetime.
    m_Ref              = new ManagementObjectReference(battery.getBatteryRef().getRefToken());

  } 

  //--------------------------------------------------------------------------
  // methods
  //--------------------------------------------------------------------------

  public String toString()
  {
    return
      "BatteryInfo" +
      " | " + m_Ref;
  }

  //--------------------------------------------------------------------------

  public LocationInfo getLocationInfo()
  {
    return m_LocationInfo;
  }

  //--------------------------------------------------------------------------
  
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }

  //--------------------------------------------------------------------------
  
  public boolean isRoot()
  {
    return false;
  }

  //--------------------------------------------------------------------------

  public void swizzleReferences( ObjectGraph graph)
  {
    // The guard makes repeated swizzling do nothing, keeping the first location object and the
    // references it resolved.
    if (m_LocationInfo == null)
    {
      m_LocationInfo = new LocationInfo( this.getPhysicalLocation() );
  
      m_LocationInfo.swizzleReferences( graph );      
    }
  }
}
