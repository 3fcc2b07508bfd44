package zaltevo.v1086api28.sam.jal;

import zaltevo.v1086api28.symbol.RemoteTarget;

/**
* The JAL (acronym for Java Application Layer) extension to the 
* RemoteTarget class.  This class encapsulates the  
* information contained in the RemoteTarget class
* and presents it in a more readable form.  It provides methods for obtaining
* and manipulating that information.
*/
public class RemoteTargetInfo extends RemoteTarget
	implements ManagementObjectVersion
{
	/** The RemoteTarget ref */
	private ManagementObjectReference m_Ref = null;
	
	/**
	* Construct a RemoteTargetInfo object.
	*/
	public RemoteTargetInfo(RemoteTarget remoteTarget)
	{
		super(remoteTarget);
		
		m_Ref = new ManagementObjectReference(
			remoteTarget.getRemoteRef().getRefToken());
	}

	/**
	* Gets the ref of this RemoteTargetInfo component.
	*/
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	* Gets the node name of this RemoteTarget in string format
	*/
	public String getNodeNameAsString()
	{
		return JALUtil.getNodeNameAsString(getNodeName());
	}
	
	public int getIoInterfaceType()
	{
		return getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().
			getValue();
	}

	/**
	* Is this object a root object.
	*/
	public boolean isRoot()
	{
		return false;
	}
	
	public void swizzleReferences(ObjectGraph objectGraph)
	{
	}
}
