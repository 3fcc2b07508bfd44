/*
 * Supplies the SAS-specific parts that the generic host port strategy queries: it wraps the port
 * name bytes in a SasAddress on the initiator port id, and it returns the delimiter separation,
 * the name length limit and the port type value.
 */
package zaltevo.v1070api16.sam.mapping;

import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.symbol.SCSIInitiatorPortId;
import zaltevo.v1070api16.symbol.SasAddress;

/**
 * Sets up SASAddress type.
 */
class SASHostPortStrategy extends GenericHostPortStrategy {
	private static final int PORT_DELIMITER_SEPARATION = 2;
	
	SASHostPortStrategy(StorageArrayFacade facade) {
		super(facade);
	}
	
	void setupInitiatorPortId(SCSIInitiatorPortId scsiInitiatorPortId, byte[] portName) {
		SasAddress address = new SasAddress();
		// The bytes are passed through unchanged; the length limit comes from getMaxPortNameBytes.
		address.setValue(portName);
		scsiInitiatorPortId.setSasPortName(address);
	}
	
	int getPortDelimiterSeparation() {
		return PORT_DELIMITER_SEPARATION;
	}
	
	int getMaxPortNameBytes() {
		return 8;
	}
	
	int getPortTypeValue() {
		return 4;
	}
}
