package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.RemoteVolume;

//------------------------------------------------------------------
/**
 * A RemoteVolumeInfo is a layer over the RemoteVolume symbol class.
 */
public class RemoteVolumeInfo extends RemoteVolume
    implements ManagementObjectVersion
{
    /** RemoteVolume management object reference. */
    private ManagementObjectReference m_Ref;
    //------------------------------------------------------------------
    /**
     * Create a RemoteVolumeInfo from a RemoteVolume.
     *
     * @param fromInfo The RemoteVolume used to create the
     * RemoteVolumeInfo.
     */
    public RemoteVolumeInfo(RemoteVolume fromInfo)
    {
        super(fromInfo);
        m_Ref = new ManagementObjectReference(fromInfo.getRemoteVolRef().getRefToken());
        return;
    }
    //------------------------------------------------------------------
    /**
     * Returns the String form of the RemoteVolumeInfo
     *
     * @return The String form of the RemoteVolumeInfo.
     */
    public String toString()
    {
        return "RemoteVolumeInfo | " + m_Ref;
    }

    //------------------------------------------------------------------
    /**
     * Return the ManagementObjectReference of the RemoteVolumeInfo.
     *
     * @return ManagementObjectReference of this RemoteVolumeInfo
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    //--------------------------------------------------------------
    /**
     * The RemoteVolumeInfo is never a root.
     *
     * @return false.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * The RemoteVolumeInfo has no references to swizzle.
     *
     * @param graph The ObjectGraph to use for
     *   swizzling.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
    }
}
