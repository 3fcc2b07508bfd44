/*
 * Extends an AccessVolume built from a given one into a non-root management object, identified by
 * a ManagementObjectReference made from the access volume ref token.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.AccessVolume;

/**
 * This class is a staging extension around SYMbol object AccessVolume.
 */
public class AccessVolumeInfo extends AccessVolume implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public AccessVolumeInfo(AccessVolume s)
    {
        super(s);
        m_Ref = new ManagementObjectReference(s.getAccessVolumeRef().getRefToken());
    }

    public String toString()
    {
        return "AccessVolumeInfo | " + m_Ref + " | accessVolume=" + super.getVolumeHandle();
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Holds no references to resolve against the graph, so this is empty.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
    }

}
