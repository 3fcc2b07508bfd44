/*
 * Carries a message record (slot, record type, task phase, generation timestamp, numeric
 * timestamp, operation state and host name) to and from an XDR stream. xdrEncode writes a version
 * and then the fields in a fixed order. xdrDecode reads them back in the same order, bounded by a
 * leading length int, so the two orders must stay in step.
 */
package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
	This class represents an ASUPMessageRecord that can be stored in and read from an XDR Stream.
*/

public class SAASUPMessageRecord extends ASUPMessageRecord implements XDRType
{
	public SAASUPMessageRecord()
	{
		super();
	}

	public SAASUPMessageRecord(int pSlotNumber, ASUPClientRecordType pRecordType, int pTaskPhase, String pGeneratedOnTimeStamp, long pTimeStamp, int pOperationState, String pHostName)
	{
		super(pSlotNumber, pRecordType, pTaskPhase, pGeneratedOnTimeStamp, pTimeStamp, pOperationState, pHostName);
	}

	public SAASUPMessageRecord(ASUPMessageRecord pClientRecord)
	{
		super(pClientRecord);
	}

	public void xdrEncode(XDROutputStream pXDROutputStream) throws RPCError
	{
		// The position returned here is handed to setLength after the last field, so every put
		// must sit between these two calls.
		int myInitialPos = pXDROutputStream.prepareLength();
		pXDROutputStream.putInt(getVersion());
		pXDROutputStream.putInt(getSlotNumber());
		pXDROutputStream.putInt(getRecordType().getRecordTypeNumber());
		pXDROutputStream.putInt(getTaskPhase());
		pXDROutputStream.putString(getGeneratedOnTimeStamp());
		pXDROutputStream.putLong(getTimeStamp());
		pXDROutputStream.putInt(getOperationState());
		pXDROutputStream.putString(getHostName());
		pXDROutputStream.setLength(myInitialPos);
	}

	public void xdrDecode(XDRInputStream pXDRInputStream) throws RPCError
	{
		// The leading int counts the bytes after it. If 40 is read and the position is then 4, the
		// record ends at 44.
		int myEndOfStruct = pXDRInputStream.getInt() + pXDRInputStream.getPosition();
		if(pXDRInputStream.getPosition() < myEndOfStruct) setVersion(pXDRInputStream.getInt());
		// Fields are read only for version 1. Any other version reads no fields here and leaves
		// them at their prior values.
		if(getVersion() == 1)
		{
			// Each guard stops reading once the declared length is used up, so a shorter record
			// leaves later fields untouched. The final skip then passes over any extra trailing
			// bytes.
			if(pXDRInputStream.getPosition() < myEndOfStruct) setSlotNumber(pXDRInputStream.getInt());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setRecordType(SharedUtilities.convertToRecordType(pXDRInputStream.getInt()));
			if(pXDRInputStream.getPosition() < myEndOfStruct) setTaskPhase(pXDRInputStream.getInt());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setGeneratedOnTimeStamp(pXDRInputStream.getString());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setTimeStamp(pXDRInputStream.getLong());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setOperationState(pXDRInputStream.getInt());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setHostName(pXDRInputStream.getString());
		}
			/*
				Seek to the end of the XDR Stream
			*/
			pXDRInputStream.skip(myEndOfStruct - pXDRInputStream.getPosition());
	}
}
