package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.RemoteTarget;

/**
 *
 * RemoteTarget, a logical representation of a target initiator for Remote Volume Mirroring
 *
 */

public class RemoteTargetInfo extends RemoteTarget
                              implements ManagementObjectVersion
{
	
	
	/**
	 * Constructor
	 * 
	 * @param remoteTarget RemoteTarget - RPC Interface object for RemoteTarget
	 */
	public RemoteTargetInfo( RemoteTarget remoteTarget)
	{
		super(remoteTarget);
		
		m_Ref = new ManagementObjectReference(remoteTarget.getRemoteRef().getRefToken());
	}
	
	//-------------------------------------------------------------------------
	// ManagementObjectVersion Implementation
	//-------------------------------------------------------------------------
	
	/**
	 * Interface to ManagementObjectVersion
	 * 
	 * @returns ManagementObjectReference
	 */
	public ManagementObjectReference	getReference()
	{
		return m_Ref;
	}

	/**
     * This is not the top level object
     * in the object hierarchy.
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
	
	public String getNodeNameAsString()
	{
		return JALUtil.getNodeNameAsString(getNodeName());
	}
	
	
	public int getIoInterfaceType()
	{
		return getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().getValue();
	}
    
    //-------------------------------------------------------------------------
    // Private Fields
    //-------------------------------------------------------------------------
    
    private ManagementObjectReference	m_Ref; //Reference to RemoteTarget
	
}
