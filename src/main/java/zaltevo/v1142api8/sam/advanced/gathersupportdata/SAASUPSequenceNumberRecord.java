/*
 * Carries a sequence-number record (slot, record type and a long sequence number) to and from an
 * XDR stream. It uses a length-prefixed, version-gated layout, and xdrDecode reads the fields in
 * exactly the order xdrEncode writes them.
 */
package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
	This class represents an ASUPSequenceNumberRecord that can be stored in and read from an XDR Stream.
*/

public class SAASUPSequenceNumberRecord extends ASUPSequenceNumberRecord implements XDRType
{
	public SAASUPSequenceNumberRecord()
	{
		super();
	}

	public SAASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType, long sequenceNumber)
	{
		super(slotNumber, recordType, sequenceNumber);
	}

	public SAASUPSequenceNumberRecord(ASUPSequenceNumberRecord sequenceRecord)
	{
		super(sequenceRecord);
	}

	public void xdrDecode(XDRInputStream pXDRInputStream) throws RPCError
	{
		// The record ends at the leading byte count plus the position just after it. Decoding
		// stops there even if the sender wrote more fields.
		int myEndOfStruct = pXDRInputStream.getInt() + pXDRInputStream.getPosition();
		if(pXDRInputStream.getPosition() < myEndOfStruct) setVersion(pXDRInputStream.getInt());
		if(getVersion() == 1)
		{
			if(pXDRInputStream.getPosition() < myEndOfStruct) setSlotNumber(pXDRInputStream.getInt());
			if(pXDRInputStream.getPosition() < myEndOfStruct) setRecordType(SharedUtilities.convertToRecordType(pXDRInputStream.getInt()));
			// The sequence number is read as a long, which is 8 bytes in XDR, matching putLong in
			// xdrEncode.
			if(pXDRInputStream.getPosition() < myEndOfStruct) setSequenceNumber(pXDRInputStream.getLong());
		}
		// Seek to the end of the XDR Stream
		pXDRInputStream.skip(myEndOfStruct - pXDRInputStream.getPosition());
	}

	/*
		This method stores the contents of the ASUPSequenceNumberRecordStruct into an XDR Stream.
	*/
	public void xdrEncode(XDROutputStream pXDROutputStream) throws RPCError
	{
		// setLength receives this position once all four values are written. New fields must be
		// added before that call and in the matching decode order.
		int myInitialPos = pXDROutputStream.prepareLength();
		pXDROutputStream.putInt(getVersion());
		pXDROutputStream.putInt(getSlotNumber());
		pXDROutputStream.putInt(getRecordType().getRecordTypeNumber());
		pXDROutputStream.putLong(getSequenceNumber());
		pXDROutputStream.setLength(myInitialPos);
	}
}
