/*
 * Builds an access-volume object from a symbol-layer access volume passed to the superclass
 * constructor, and pairs it with a ManagementObjectReference made from its access-volume ref
 * token. It holds no links to other objects, so swizzling leaves it unchanged and it never reports
 * itself as a root.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.AccessVolume;

/**
 * @see  zaltevo.v0912api01.symbol.AccessVolume
 * @see  zaltevo.v0912api01.symbol.AccessVolumeRef
 */

public class AccessVolumeInfo extends zaltevo.v0912api01.symbol.AccessVolume
  implements ManagementObjectVersion
{

  private ManagementObjectReference m_Ref;

  public AccessVolumeInfo (zaltevo.v0912api01.symbol.AccessVolume jalParent)
  { super (jalParent);
    m_Ref = new ManagementObjectReference (jalParent.getAccessVolumeRef ().getRefToken ());
  }

  public String toString ()
  { return "AccessVolumeInfo | "
                               + m_Ref
                               + " | accessVolume="
                               + super.getVolumeHandle ();
  }

  public ManagementObjectReference getReference ()
  { return m_Ref;
  }

  /**
   * Nothing to resolve here, because the only reference this object holds is its own m_Ref.
   */
  public void swizzleReferences (ObjectGraph graph)
  {  // note: getAccessVolumeRef :  m_Ref (this) , naught else
  }

  public boolean isRoot ()
  { return false;
  }

}
