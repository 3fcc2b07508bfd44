/*
 * Strategy for port type value 2 whose port names are 8 bytes (16 hex characters), copied straight
 * into the port ID's port name, with a delimiter separation of 2 used when normalizing.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

class FCHostPortStrategy extends GenericHostPortStrategy
{
	private static final int PORT_DELIMITER_SEPARATION = 2;

	FCHostPortStrategy(StorageArrayFacade facade)
	{
		super(facade);
	}

	void setupInitiatorPortId(SCSIInitiatorPortId portId, byte[] portNameBytes)
	{
		// fcPortName
		portId.setPortName(portNameBytes);
	}

	int getPortDelimiterSeparation()
	{
		return PORT_DELIMITER_SEPARATION;
	}

	int getMaxPortNameBytes()
	{
		return 8;
	}

	int getPortTypeValue()
	{
		return 2;
	}
}
