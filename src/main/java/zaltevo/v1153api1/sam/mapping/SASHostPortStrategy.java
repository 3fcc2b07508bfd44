package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SasAddress;

/**
 * Class to handle host ports for SAS connections
 */
class SASHostPortStrategy extends GenericHostPortStrategy {

    private static final int PORT_DELIMITER_SEPARATION = 2;

    /**
     * Constructor
     * @param facade the storage array facade to use
     */
    SASHostPortStrategy (StorageArrayFacade facade) {
        super (facade);
    } // end constructor

    /**
     * Store the port name bytes as a SAS address in the initiator port id
     * @param portId the initiator port id to set up
     * @param portNameBytes the bytes of the port name
     */
    void setupInitiatorPortId (SCSIInitiatorPortId portId, byte[] portNameBytes) {
        SasAddress sasPortName = new SasAddress();
        sasPortName.setValue(portNameBytes);
        portId.setSasPortName(sasPortName);
    }

    /**
     * Get the number of String elements between colons in the delimited port name
     * @return the number of String elements between colons in the delimited port name
     */
    int getPortDelimiterSeparation () {
        return (PORT_DELIMITER_SEPARATION);
    } // end getPortDelimiterSeparation

    /**
     * Get the number of bytes in a port name
     * @return the number of bytes in a port name
     */
    int getMaxPortNameBytes () {
        return (8);
    } // end getMaxPortNameBytes

    /**
     * Get the integer value indicating the port type
     * @return the integer value indicating the port type
     */
    int getPortTypeValue () {
        return (4);
    } // end getPortTypeValue

} // end SASHostPortStrategy
