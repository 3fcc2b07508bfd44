/*
 * Wraps a TargetInterfaceType so it can be shown with a localized label from toString and turned
 * back into a drive channel value. Only FC and ISCSI are recognized. Any other type, including
 * null, gets the unknown label and the value 0.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService.TargetInterfaceType;

/**
 *
 * <b>Purpose</b><br/>
 * Wrapper to encapsulate the TargetInterfaceType and provide toString() into
 * the appropriate human-friendly label.
 * <p>
 */
class TargetInterfaceTypeWrapper
{
	private TargetInterfaceType m_InterfaceType;

	@Override
	public String toString()
	{
		if (m_InterfaceType == TargetInterfaceType.FC)
			return Resource.getString("INTERFACE_TYPE_FIBRE");
		else if (m_InterfaceType == TargetInterfaceType.ISCSI)
			return Resource.getString("INTERFACE_TYPE_ISCSI");
		return Resource.getString("INTERFACE_TYPE_UNKNOWN");
	}

    TargetInterfaceTypeWrapper(TargetInterfaceType interfaceType )
	{
		m_InterfaceType = interfaceType;
	}

    TargetInterfaceType getInterfaceType()
    {
    	return m_InterfaceType;
    }

    /**
     * Returns 2 for FC and 5 for ISCSI, the same values SARemoteTargetService filters on.
     */
    int getIOInterfaceTypeValue()
    {
    	if (m_InterfaceType == TargetInterfaceType.FC)
    		return 2;
    	else if (m_InterfaceType == TargetInterfaceType.ISCSI)
    		return 5;
    	return 0;
    }

}
