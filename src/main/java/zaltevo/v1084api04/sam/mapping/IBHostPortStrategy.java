/*
 * Adapts the inherited host-port handling to IB ports by overriding a few hooks. It wraps raw
 * port-name bytes in an IbGlobalId on the initiator port id, and reports fixed values for
 * delimiter spacing, maximum name bytes and port type.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.IbGlobalId;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;

/**
 * Strategy implementation for IB host ports.
 */
class IBHostPortStrategy extends GenericHostPortStrategy {
	
	private static final int PORT_DELIMITER_SEPARATION = 4;
/**
 * IBHostPortStrategy constructor.
 * @param storageArrayFacade
 */
IBHostPortStrategy(StorageArrayFacade storageArrayFacade) {
	super(storageArrayFacade);
}

@Override
void setupInitiatorPortId(SCSIInitiatorPortId portId, byte[] portNameBytes) {
	
	IbGlobalId ibPortName =  new IbGlobalId();
	// The bytes are stored as given; this method does not check them against getMaxPortNameBytes.
	ibPortName.setValue(portNameBytes);
	portId.setIbPortName(ibPortName);
}



@Override
int getPortDelimiterSeparation(){
	
	return PORT_DELIMITER_SEPARATION;
}

@Override
int getMaxPortNameBytes() {
	return 16;
}

@Override
int getPortTypeValue(){
	return 6;
}

}
