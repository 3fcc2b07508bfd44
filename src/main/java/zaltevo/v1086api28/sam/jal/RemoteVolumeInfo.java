package zaltevo.v1086api28.sam.jal;

import zaltevo.v1086api28.symbol.RemoteVolume;

/**
* A JAL extension to the SYMbol RemoteVolume class.  This class
* encapsulates the information contained in the SYMbol RemoteVolume 
* and presents it in a more readable form.  It provides methods 
* for obtaining and manipulating that information.
*/
public class RemoteVolumeInfo extends RemoteVolume
	implements ManagementObjectVersion
{
	/** The reference of this RemoteVolume. */
	private ManagementObjectReference m_Ref;

	public RemoteVolumeInfo(RemoteVolume remoteVolume)
	{
		super(remoteVolume);
		
		m_Ref = new ManagementObjectReference
			(remoteVolume.getRemoteVolRef().getRefToken());
	}
	

	public String toString()
	{
		return "RemoteVolumeInfo | " + m_Ref;
	}

	/*
	* @return a ref to this object.
	*/
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	

	public boolean isRoot()
	{
		return false;
	}
	

	
	public void swizzleReferences(ObjectGraph objectGraph)
	{
	}
}
