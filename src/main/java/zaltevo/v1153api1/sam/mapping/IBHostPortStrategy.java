package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.IbGlobalId;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

/**
 * The strategy for handling IB host ports
 */
class IBHostPortStrategy extends GenericHostPortStrategy
{
    /**
     * the number of characters separating each colon (a.k.a. the separator size)
     */
    private static final int PORT_DELIMITER_SEPARATION = 4;

    /**
     * Constructor
     * @param facade the facade to use
     */
    IBHostPortStrategy(StorageArrayFacade facade)
    {
        super(facade);
    }

    /**
     * Used to set up an SCSI initiator port id.
     * @param portId the port id to set up
     * @param portNameBytes the port name as a byte array
     */
    void setupInitiatorPortId(SCSIInitiatorPortId portId,
                              byte[]              portNameBytes)
    {
        IbGlobalId ibPortName = new IbGlobalId();

        ibPortName.setValue(portNameBytes);
        portId.setIbPortName(ibPortName);
    }

    /**
     * Provide the port field separation size
     * @return - separation size
     */
    int getPortDelimiterSeparation()
    {
        return PORT_DELIMITER_SEPARATION;
    }

    /**
     * Provide the maximum number of allowable bytes in the port name
     * @return - maximum name size
     */
    int getMaxPortNameBytes()
    {
        return 16;
    }

    /**
     * Provides the equivalent value of this port type in an IOInterfaceType
     * object
     * @return - the IOInterfaceType value
     */
    int getPortTypeValue()
    {
        return 6;
    }
}
