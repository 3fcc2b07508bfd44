package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
	This class represents an ASUPPollingRecord that can be stored in and read from an XDR Stream.
*/

public class SAASUPPollingRecord extends ASUPPollingRecord implements XDRType
{
	public SAASUPPollingRecord()
	{
		super();
	}

	public SAASUPPollingRecord(int pPollingInterval)
	{
		super(pPollingInterval);
	}

	public SAASUPPollingRecord(ASUPPollingRecord pClientRecord)
	{
		super(pClientRecord);
	}

	/*
		This method stores the contents of the client record into an XDR Stream.
	*/
	public void xdrEncode(XDROutputStream pXDROutputStream) throws RPCError
	{
		int myInitialPos = pXDROutputStream.prepareLength();
		pXDROutputStream.putInt(getVersion());
		pXDROutputStream.putInt(getSlotNumber());
		pXDROutputStream.putInt(getRecordType().getRecordTypeNumber());
		pXDROutputStream.putInt(getPollingInterval());
		pXDROutputStream.setLength(myInitialPos);
	}

	public void xdrDecode(XDRInputStream pXDRInputStream) throws RPCError
	{
		int myEndOfStruct = pXDRInputStream.getInt() + pXDRInputStream.getPosition();
		if(pXDRInputStream.getPosition() < myEndOfStruct) setVersion(pXDRInputStream.getInt());
		if(getVersion() == 1)
		{
			if(pXDRInputStream.getPosition() < myEndOfStruct) setSlotNumber(pXDRInputStream.getInt());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setRecordType(SharedUtilities.convertToRecordType(pXDRInputStream.getInt()));
			if(pXDRInputStream.getPosition() < myEndOfStruct) setPollingInterval(pXDRInputStream.getInt());
		}
		// Seek to the end of the XDR Stream
		pXDRInputStream.skip(myEndOfStruct - pXDRInputStream.getPosition());
	}
}
