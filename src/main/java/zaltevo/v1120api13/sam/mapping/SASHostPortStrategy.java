package zaltevo.v1120api13.sam.mapping;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.symbol.SCSIInitiatorPortId;
import zaltevo.v1120api13.symbol.SasAddress;

class SASHostPortStrategy extends GenericHostPortStrategy
{
private static final int PORT_DELIMITER_SEPARATION = 2;

SASHostPortStrategy(StorageArrayFacade facade)
{
	super(facade);
}

/* Override to setup the SAS port name into the initiator port ID.
 * @see GenericHostPortStrategy#setupInitiatorPortId(SCSIInitiatorPortId, byte[])
 */
void setupInitiatorPortId(SCSIInitiatorPortId initiatorPortId, byte[] portName)
{
 	SasAddress sasPortID = new SasAddress();
 	sasPortID.setValue(portName);
 	initiatorPortId.setSasPortName(sasPortID);
 }

/**
 * Return the number of bytes separating the use of the port delimiter.  For
 * a SAS port name, this is 2.
 * @return  2
 */
int getPortDelimiterSeparation()
{
	return PORT_DELIMITER_SEPARATION;
}

/**
 * Return the maximum number of bytes allowed for a SAS address.
 * @return  8
 */
int getMaxPortNameBytes()
{
	return 8;
}

/**
 * Return the SAS port type value.
 * @return  4
 */
int getPortTypeValue()
{
	return 4;
}

}
