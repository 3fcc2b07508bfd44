package zaltevo.v1075api14.sam.jal;

import zaltevo.v1075api14.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion
{
    /**
     * The reference for this RemoteVolumeInfo.
     */
    private final ManagementObjectReference m_Ref;

    /**
     * Create a RemoteVolumeInfo.
     * 
     * @param v the RemoteVolume to wrap.
     */
    public RemoteVolumeInfo(RemoteVolume v)
    {
        super(v);
        m_Ref = new ManagementObjectReference (v.getRemoteVolRef().getRefToken());
        
    }

    /**
     * Return a String that represents this instance of RemoteVolumeInfo.
     *
     * @return a String that represents this instance of RemoteVolumeInfo.
     */
    @Override
    public String toString ()
    {
        StringBuffer b = new StringBuffer ("RemoteVolumeInfo | ");
        b.append (m_Ref);
        
        return b.toString ();
    }//end toString()
    
    /**
     * Return the reference for this RemoteVolumeInfo.
     * 
     * @return the reference for this RemoteVolumeInfo.
     */
    @Override
    public ManagementObjectReference getReference ()
    {
        return m_Ref;
    }
    
    /**
     * Return a boolean indicating whether or not this RemoteVolumeInfo is "root"
     * in the ObjectGraph.
     *
     * @return false always.
     */
    @Override
    public boolean isRoot ()
    {
        return false;
    }//end isRoot()

    /**
     * For RemoteVolumeInfo, there's nothing to swizzle, so this is a no-op.
     * 
     * @param objectGraph the ObjectGraph this member might need
     */
    @Override
    public void swizzleReferences(ObjectGraph objectGraph)
    {

    }//end swizzleReferences()

    
}
