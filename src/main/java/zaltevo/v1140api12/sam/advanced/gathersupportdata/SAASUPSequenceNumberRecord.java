package zaltevo.v1140api12.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1140api12.jrpc.RPCError;
import zaltevo.v1140api12.jrpc.XDRInputStream;
import zaltevo.v1140api12.jrpc.XDROutputStream;
import zaltevo.v1140api12.jrpc.XDRType;

/**
 * This class contains the SAASUP sequence number information for the message record.
 */
public class SAASUPSequenceNumberRecord extends ASUPSequenceNumberRecord implements XDRType
{
    /**
     * Creates a blank sequence record object.
     */ 
    public SAASUPSequenceNumberRecord()
    {
        super();
    }

    /**
     * Creates a sequence record specifying specific values for this object.
     *
     * @param slotNumber Controller slot number for which this sequence record is associated.
     * @param recordType ASUP message sequence number record type.
     * @param sequenceNumber The sequence number of this record.
     */ 
    public SAASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType, long sequenceNumber)
    {
        super(slotNumber, recordType, sequenceNumber);
    }

    /**
     * Creates a new sequence record by copying another one.
     *
     * @param otherRecord A reference to a valid sequence record object to be copied from.
     */
    public SAASUPSequenceNumberRecord(ASUPSequenceNumberRecord otherRecord)
    {
        super(otherRecord);
    }

    /**
     * Decodes the SAASUPSequenceNumberRecord object from the specified XDRInputStream.
     *
     * @param xdrStream A reference to a valid XDRInputStream object to decode into this object.
     *
     * @exception RPCError
     */
    public void xdrDecode(XDRInputStream xdrStream) throws RPCError
    {
        int xdrLength = xdrStream.getInt();         
        xdrLength += xdrStream.getPosition();
        if (xdrStream.getPosition() < xdrLength)
            setVersion(xdrStream.getInt());
        if (getVersion() == 1)
        {
            if (xdrStream.getPosition() < xdrLength) 
                setSlotNumber(xdrStream.getInt());
            if (xdrStream.getPosition() < xdrLength) 
                setRecordType(SharedUtilities.convertToRecordType(xdrStream.getInt()));
            if (xdrStream.getPosition() < xdrLength) 
                setSequenceNumber(xdrStream.getLong());
        }

        xdrStream.skip(xdrLength-xdrStream.getPosition()); // in case there are extra elements. skip them per XDR spec.
    }

    /**
     * Encodes the SAASUPSequenceNumberRecord object into the specified XDROutputStream.
     *
     * @param xdrStream A reference to a valid XDROutputStream object to encode this object into.
     *
     * @exception RPCError
     */
    public void xdrEncode(XDROutputStream xdrStream) throws RPCError
    {
        int pos = xdrStream.prepareLength();
        xdrStream.putInt(getVersion());
        xdrStream.putInt(getSlotNumber());
        xdrStream.putInt(getRecordType().getRecordTypeNumber());
        xdrStream.putLong(getSequenceNumber());
        xdrStream.setLength(pos);    
    }
}
