package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.SasAddress;

/**
 * Encapsulates the logic for managing SAS Host Ports  
 */
class SASHostPortStrategy extends GenericHostPortStrategy
{
    
    /**
     * The delimiter separation for SAS port names
     */
    private static final int PORT_DELIMITER_SEPARATION = 2;
    
    /**
     * Constructor.
     * @param facade StorageArrayFacade
     */
    SASHostPortStrategy(StorageArrayFacade facade)
    {
        super(facade);
    }

    /**
     * Puts the data for the passed in name into the passed in initiatorPortId
     * @param initiatorPortId SCSIInitiatorPortId
     * @param portName byte[]
     */
    void setupInitiatorPortId(SCSIInitiatorPortId initiatorPortId, byte[] portName)
    {
        SasAddress sasAddress = new SasAddress();
        sasAddress.setValue(portName);
        initiatorPortId.setSasPortName(sasAddress);
    }

    /**
     * Gets the delimiter separation grouping size for matching SAS port names
     * @return int The number of position in the port name value from which to establish delimiters
     */
    int getPortDelimiterSeparation()
    {
        return PORT_DELIMITER_SEPARATION;
    }

    /**
     * @see GenericHostPortStrategy#getMaxPortNameBytes()
     */
    int getMaxPortNameBytes()
    {
        return 8;
    }

    /**
     * Returns the PortTypeValue represented by this strategy object
     * @return int
     */
    int getPortTypeValue()
    {
        return 4;
    }
}
