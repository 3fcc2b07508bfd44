/*
 * Supplies the SAS-specific pieces used by GenericHostPortStrategy: it wraps raw port-name bytes
 * in a SasAddress stored as the initiator's SAS port name and returns fixed values for delimiter
 * separation, port-name byte count and port type.
 */
package zaltevo.v1150api6.sam.mapping;

import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.symbol.SCSIInitiatorPortId;
import zaltevo.v1150api6.symbol.SasAddress;

/**
 * GenericHostPortStrategy Implementation for SAS Host Ports.
 */
class SASHostPortStrategy extends GenericHostPortStrategy
{

    private static final int PORT_DELIMITER_SEPARATION = 2;

    SASHostPortStrategy(StorageArrayFacade facade)
    {
        super(facade);
    }

    void setupInitiatorPortId(SCSIInitiatorPortId portId, byte[] portNameBytes)
    {
        // A new SasAddress is created on each call, so no address object is shared between
        // initiator IDs.
        SasAddress sasPortName = new SasAddress();
        sasPortName.setValue(portNameBytes);
        portId.setSasPortName(sasPortName);
    }

    int getPortDelimiterSeparation()
    {
        return PORT_DELIMITER_SEPARATION;
    }

    int getMaxPortNameBytes()
    {
        return 8; // 16 hex digits
    }

    // SAS interface type value
    int getPortTypeValue()
    {
        return 4;
    }
}
