/*
 * Extends a symbol-layer battery with a ManagementObjectReference taken from its battery ref
 * token, and with a LocationInfo for its physical location. The LocationInfo is created only
 * during swizzleReferences, so getLocationInfo returns null until swizzling has run.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Battery;

/**
 * @see  zaltevo.v0912api01.symbol.Battery
 * @see  zaltevo.v0912api01.symbol.BatteryRef
 */

public class BatteryInfo extends zaltevo.v0912api01.symbol.Battery
  implements ManagementObjectVersion
{

  private ManagementObjectReference m_Ref;
  private LocationInfo m_LocationInfo = null;

  public BatteryInfo (zaltevo.v0912api01.symbol.Battery jalParent)
  { super (jalParent);
    m_Ref = new ManagementObjectReference (jalParent.getBatteryRef ().getRefToken ());
  }

  public String toString ()
  { return "BatteryInfo | "
                               + m_Ref;
  }

  public LocationInfo getLocationInfo ()
  { return m_LocationInfo;
  }

  public ManagementObjectReference getReference ()
  { return m_Ref;
  }

  public void swizzleReferences (ObjectGraph graph)
  { // note: getPhysicalLocation : m_LocationInfo
    // The null check makes repeated swizzling a no-op: the first LocationInfo is kept and is not
    // swizzled a second time.
    if (m_LocationInfo == null)
    { m_LocationInfo = new LocationInfo (getPhysicalLocation ());
      m_LocationInfo.swizzleReferences (graph);
    }
  }

  public boolean isRoot ()
  { return false;
  }

}
