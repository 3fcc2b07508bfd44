package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.AccessVolume;

/**
 * Encapsulates information about an AccessVolume in a storage array. Provides
 * fast access to related info objects by holding references to them directly.
 */
public class AccessVolumeInfo
  extends AccessVolume
  implements ManagementObjectVersion
{
  //--------------------------------------------------------------------------
  // data members
  //--------------------------------------------------------------------------

  private ManagementObjectReference m_Ref;    // stable across lifetime of object

  //--------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------

  public AccessVolumeInfo(AccessVolume volume)
  {
    super(volume);

    m_Ref = new ManagementObjectReference(volume.getAccessVolumeRef().getRefToken());
  }

  //--------------------------------------------------------------------------
  // methods
  //--------------------------------------------------------------------------

  public String toString()
  {
    return "AccessVolumeInfo | " + m_Ref + " | accessVolume=" +
      super.getVolumeHandle();
  }

  //--------------------------------------------------------------------------

  /**
   * Basic identity reference; used as map key.
   */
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

  public void swizzleReferences(ObjectGraph graph)
  {
    // nothing to do
  }  
}
