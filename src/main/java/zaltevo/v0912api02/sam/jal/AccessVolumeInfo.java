/*
 * Wraps a copy of an AccessVolume as a ManagementObjectVersion, identified by a
 * ManagementObjectReference built from the volume's ref token. It is never a root and holds no
 * links to resolve.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.AccessVolume;

/** This is a utility class which makes the AccessVolume object
  * management-class compliant.
  */
public class AccessVolumeInfo extends AccessVolume implements ManagementObjectVersion 
{
    private ManagementObjectReference m_Ref;

    public AccessVolumeInfo( AccessVolume inVolume )
    {
        super( inVolume );
        m_Ref = new ManagementObjectReference( inVolume.getAccessVolumeRef().getRefToken() );
    }
 
    public String toString()
    {
        return ( "AccessVolumeInfo | "
            + m_Ref
            + " | accessVolume=" + super.getVolumeHandle() );
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() { return false; }

    /**
     * There are no linked objects, so graph resolution leaves this object unchanged.
     */
    public void swizzleReferences( ObjectGraph inGraph ) { return; }
}
