package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;

/**
 * Wrapper that displays the target interface and stores its value.
 */
class TargetInterfaceTypeWrapper
{
    private RemoteTargetService.TargetInterfaceType m_InterfaceType;

    /**
     * @see Object#toString() 
     * @return Returns the target interface type as localized sting
     */
    @Override
    public String toString()
    {
        if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.FC)
        {
            return Resource.getString("INTERFACE_TYPE_FIBRE");
        }
        else if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI)
        {
            return Resource.getString("INTERFACE_TYPE_ISCSI");
        }
        else
        {
            return Resource.getString("INTERFACE_TYPE_UNKNOWN");
        }
    }
    
    /**** Construction ****/
    
    /**
     * Constructor
     * 
     * @param interfaceType     The interface type that is being wrapped. 
     */
    TargetInterfaceTypeWrapper(RemoteTargetService.TargetInterfaceType interfaceType)
    {
        m_InterfaceType = interfaceType;
    }
    
    /**** Access to the TargetInterfaceType ****/
    
    /**
     * Returns the target interface type.
     * 
     * @return      the target interface type
     */
    RemoteTargetService.TargetInterfaceType getInterfaceType()
    {
        return m_InterfaceType;
    }

    /**
     * Returns the interface type number.
     * 
     * @return      the interface type number, 0 if unknown
     */
    int getIOInterfaceTypeValue()
    {
        if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.FC)
        {
            return 2;
        }
        else if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI)
        {
            return 5;
        }
        else
        {
            // choose an arbitrary number
            return 0;
        }
    }
    
}
