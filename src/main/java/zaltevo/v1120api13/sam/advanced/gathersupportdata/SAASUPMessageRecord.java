package zaltevo.v1120api13.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

/**
 * SAASUPMessageRecord is the StorageArray version of 
 * ASUPMessageRecord, encodable and decodable as XDR.
 */
public class SAASUPMessageRecord extends ASUPMessageRecord implements XDRType
{
    /**
     * Initializes an empty ASUPMessageRecord
     */
    public SAASUPMessageRecord()
    {
        super();
    }
    /**
     * Constructs a support data message record for persisting to storage array
     * @param slotNumber the slot number.
     * @param recordType the record type.
     * @param taskPhase the task phase.
     * @param generatedOnTimeStamp the generated-on time stamp.
     * @param timeStamp the time stamp.
     * @param operationState the operation state.
     * @param hostName the host name.
     */
    public SAASUPMessageRecord(int slotNumber, ASUPClientRecordType recordType,
        int taskPhase, String generatedOnTimeStamp, long timeStamp, int operationState, String hostName)
    {
        super(slotNumber, recordType, taskPhase, generatedOnTimeStamp, timeStamp, operationState, hostName);
    }
    /**
     * Constructs a SAASUPMessageRecord with the information from a ASUPMessageRecord (non-storage array version)
     * @param messageRecord is the object from which data is extracted to initialize setters.
     */
    public SAASUPMessageRecord( ASUPMessageRecord messageRecord )
    {
        super(messageRecord);
    }
    /**
     * Encodes the message data.
     * @param xdrs is where the data gets encoded.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int length = xdrs.prepareLength();

        xdrs.putInt(getVersion());
        xdrs.putInt(getSlotNumber());
        xdrs.putInt(getRecordType().getRecordTypeNumber());
        xdrs.putInt(getTaskPhase());
        xdrs.putString(getGeneratedOnTimeStamp());
        xdrs.putLong(getTimeStamp());
        xdrs.putInt(getOperationState());
        xdrs.putString(getHostName());

        xdrs.setLength(length);
    }
    /**
     * Decodes the message record fetching its individual members.
     * @param xdrs is the source of the data to be decoded.
     */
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
                    setTaskPhase(xdrs.getInt());
                }
                if ( xdrs.getPosition() < length )
                {
                    setGeneratedOnTimeStamp(xdrs.getString());
                }
                if ( xdrs.getPosition() < length )
                {
                    setTimeStamp(xdrs.getLong());
                }
                if ( xdrs.getPosition() < length )
                {
                    setOperationState(xdrs.getInt());
                }
                if ( xdrs.getPosition() < length )
                {
                    setHostName(xdrs.getString());
                }
            }
            
            xdrs.skip(length - xdrs.getPosition());
    }
}
