package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An object class representing data relating the ASUP client's sequence number.
 * This object contains the following information:
 * <OL>
 * <LI>the version of the record
 * <LI>the slot number of the storage array where this client record is originated
 * <LI> the ASUP client record data type
 * <LI> the sequence number 
 * </OL>
 * The XDRType interface allows this object to be
 * encoded and decoded. These routines are contained in this class. <BR>
 */

public class SAASUPSequenceNumberRecord
	extends ASUPSequenceNumberRecord
	implements XDRType {

 /**
  * Constructs a blank object, for the purpose of encoding.
  */
	public SAASUPSequenceNumberRecord() {
	}

 /**
  * Constructs a SAASUPSequenceNumberRecord.
  *
  * @param  slotNumber - SlotNumber
  * @param  type - The ASUPClientRecordType
  * @param  seqNumber - long
  */
	public SAASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType type, long seqNumber) {
		super(slotNumber, type, seqNumber);
	}

 /**
  * Constructs a SAASUPSequenceNumberRecord.
  *
  * @param  seqRecord - the ASUPSequenceNumberRecord to copy.
  */
	public SAASUPSequenceNumberRecord(ASUPSequenceNumberRecord seqRecord) {
		super(seqRecord);
	}
		
 /**
  * Decodes a SAASUPSequenceNumberRecord.
  *
  * @param  xdr - The stream used to decode from.
  * @exception RPCError indicates a XDR decode error.
  */
	public void xdrDecode(XDRInputStream xdr)
		throws RPCError {

		int len = xdr.getInt();
		int endPos = xdr.getPosition() + len;

		// Read in the version number.
        if(xdr.getPosition() < endPos)
            setVersion(xdr.getInt());
            
		if(this.getVersion() == 1)
		{
            
			// Read in the slot #.
            if(xdr.getPosition() < endPos)
			    setSlotNumber(xdr.getInt());
                
			// Read in the ASUPClientRecordType.
            if(xdr.getPosition() < endPos)
                setRecordType(SharedUtilities.convertToRecordType(xdr.getInt()));
                
			// Read in the sequence number.
            if(xdr.getPosition() < endPos)
                setSequenceNumber(xdr.getLong());
		}


        //Skip any remaining bytes of the length-prefixed structure
        xdr.skip(endPos - xdr.getPosition());
	}

 /**
  * Encodes the ASUPSequenceNumberRecord parameters using XDR, 
  *
  * @param  xdr - The stream used to encode with.
  * @exception RPCError indicates a XDR encode error.
  */
	public void xdrEncode(XDROutputStream xdr)
		throws RPCError {

		int len = xdr.prepareLength();
		xdr.putInt(getVersion());
		xdr.putInt(getSlotNumber());
		xdr.putInt(getRecordType().getRecordTypeNumber());
		xdr.putLong(getSequenceNumber());
		xdr.setLength(len);
	}
}
