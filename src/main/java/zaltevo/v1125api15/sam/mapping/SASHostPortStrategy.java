package zaltevo.v1125api15.sam.mapping;

import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.symbol.SCSIInitiatorPortId;
import zaltevo.v1125api15.symbol.SasAddress;

/**
 * Host-Port Strategy specific to SAS host ports.
 */
class SASHostPortStrategy extends GenericHostPortStrategy
{
    /**
     * Delimiting separation for SAS.
     */
    private final static int PORT_DELIMITER_SEPARATION = 2;
    
    /**
     * Creates a new SAS host port strategy. 
     * @param facade the storage array facade.
     */
    SASHostPortStrategy(StorageArrayFacade facade)
    {
        super(facade);
    }
    
    /**
     * @see zaltevo.v1125api15.sam.mapping.GenericHostPortStrategy#setupInitiatorPortId(zaltevo.v1125api15.symbol.SCSIInitiatorPortId, byte[])
     */
    void setupInitiatorPortId(SCSIInitiatorPortId id, byte[] portName)
    {
        SasAddress sasPortName = new SasAddress();
        sasPortName.setValue(portName);
        id.setSasPortName(sasPortName);
    }
    
    /**
     * @see zaltevo.v1125api15.sam.mapping.GenericHostPortStrategy#getPortDelimiterSeparation()
     */
    int getPortDelimiterSeparation()
    {
        return PORT_DELIMITER_SEPARATION;     
    }
    
    /**
     * @see zaltevo.v1125api15.sam.mapping.GenericHostPortStrategy#getMaxPortNameBytes()
     */
	int getMaxPortNameBytes()
	{
	    return 8;
	}
	
	/**
	 * @see zaltevo.v1125api15.sam.mapping.GenericHostPortStrategy#getPortTypeValue()
	 */
	int getPortTypeValue()
	{
	    return 4;
	}
}
