package zaltevo.v1120api13.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

/**
 * SAASUPSequenceNumberRecord is the StorageArray version of 
 * ASUPSequenceNumberRecord, encodable and decodable as XDR.
 */
public class SAASUPSequenceNumberRecord extends ASUPSequenceNumberRecord implements XDRType
{
    public SAASUPSequenceNumberRecord()
    {
        super();
    }
    public SAASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType, 
        long sequenceNumber)
    {
        super(slotNumber, recordType, sequenceNumber);
    }
    public SAASUPSequenceNumberRecord(ASUPSequenceNumberRecord sequenceRecord)
    {
        super(sequenceRecord);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
            int length = xdrs.getInt();
            length += xdrs.getPosition();

            // Check to see if this structure is at the correct version before getting
            // any of the internal fields.  If not at correct version, will
            // just skip the data.
            if ( xdrs.getPosition() < length )
            {
                setVersion(xdrs.getInt());
            }

            if ( getVersion() == 1 )
            {                    
                if ( xdrs.getPosition() < length )
                {
                    setSlotNumber(xdrs.getInt());
                }
                if ( xdrs.getPosition() < length )
                {
                    setRecordType(SharedUtilities.convertToRecordType(xdrs.getInt()));
                }
                if ( xdrs.getPosition() < length )
                {
                    setSequenceNumber(xdrs.getLong());
                }
            }
            
            xdrs.skip(length - xdrs.getPosition());
    }
    /**
     * Encodes the data.
     * @param xdrs is where the data gets encoded.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int length = xdrs.prepareLength();

        xdrs.putInt(getVersion());
        xdrs.putInt(getSlotNumber());
        xdrs.putInt(getRecordType().getRecordTypeNumber());
        xdrs.putLong(getSequenceNumber());
        
        xdrs.setLength(length);
    }
}
