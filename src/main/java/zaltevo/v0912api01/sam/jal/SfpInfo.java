/*
 * Wraps an Sfp record as a managed object whose reference is built from the Sfp's own ref token,
 * and resolves its physical location into a LocationInfo when swizzleReferences is given the
 * object graph.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Sfp;

public class SfpInfo extends Sfp
  implements ManagementObjectVersion
{
  private ManagementObjectReference m_Ref = null;

  private LocationInfo m_LocationInfo = null;

  public SfpInfo(Sfp sfp)
  {
    super(sfp);

    this.m_Ref = new ManagementObjectReference(sfp.getSfpRef().getRefToken());
  }

  public String toString()
  {
    return "SfpInfo | " + this.m_Ref;
  }

  public LocationInfo getLocationInfo()
  {
    return this.m_LocationInfo;
  }

  public ManagementObjectReference getReference()
  {
    return this.m_Ref;
  }

  public boolean isRoot()
  {
    return false;
  }

  /**
   * Builds the LocationInfo only on the first call; before that getLocationInfo returns null.
   */
  public void swizzleReferences(ObjectGraph objectGraph)
  {
    if (this.m_LocationInfo == null)
    {
      this.m_LocationInfo = new LocationInfo(getPhysicalLocation());

      this.m_LocationInfo.swizzleReferences(objectGraph);
    }
  }
}
