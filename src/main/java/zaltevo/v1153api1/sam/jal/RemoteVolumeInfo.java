package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume
                              implements ManagementObjectVersion
{
	
	/**
	 * Constructor
	 * 
	 * @param remoteVolume RemoteVolume - object for Remote Volume
	 */
	public RemoteVolumeInfo( RemoteVolume remoteVolume )
	{
		super(remoteVolume);
		
		m_Ref = new ManagementObjectReference(remoteVolume.getRemoteVolRef().getRefToken());
	}
	
    public String toString()
    {
        return "RemoteVolumeInfo | " + m_Ref;
    }
	
	
	//-------------------------------------------------------------------------
	// ManagementObjectVersion Implementation
	//-------------------------------------------------------------------------
	
	/**
	 * Interface to ManagementObjectVersion
	 * 
	 * @return ManagementObjectReference 
	 */
	public ManagementObjectReference	getReference()
	{
		return m_Ref;
	}

	/**
	 * This is not the top level object
	 * in the object hierarchy
	 * 
	 * @return boolean
	 */
	public boolean isRoot()
	{
		return false;
	}
	
	/**
     * For classes that have references to other objects, the reference are
     * swizzled, meaning the object hierarchy is established by making a call
     * to this method.  This class has no references to swizzle.
     *
     * @return void
     */
    public void    swizzleReferences( ObjectGraph objectGraph )
	{
		
	}
	
	
	
    private ManagementObjectReference m_Ref; //Reference to the ManagementObject for RemoteVolume
	
}
