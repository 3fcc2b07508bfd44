package zaltevo.v1140api12.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1140api12.jrpc.RPCError;
import zaltevo.v1140api12.jrpc.XDRInputStream;
import zaltevo.v1140api12.jrpc.XDROutputStream;
import zaltevo.v1140api12.jrpc.XDRType;

/**
 * Contains the JAL specific Storage Array Agent SAASUP message record information that
 * is exchanged between the agent and the client.
 */
public class SAASUPMessageRecord extends ASUPMessageRecord implements XDRType
{
    /**
     * Creates a default message record without initializing any values.
     */ 
    public SAASUPMessageRecord()
    {
    }

    /**
     * Creates a message record by specifying a set of values.
     *
     * @param slotNumber Controller slot number for which this message record is associated.
     * @param recordType ASUP message record type.
     * @param taskPhase Task phase for messages.
     * @param generatedOnTimeStamp Time stamp the message was created.
     * @param timeStamp Storage Array Agent time stamp.
     * @param operationState Operation state of the message.
     * @param hostName Host name of system running client application.
     */
    public SAASUPMessageRecord(int slotNumber, ASUPClientRecordType recordType, int taskPhase, String generatedOnTimeStamp, long timeStamp, int operationState, String hostName)
    {
        super(slotNumber, recordType, taskPhase, generatedOnTimeStamp, timeStamp, operationState, hostName);
    }

    /**
     * Creates a new message record by copying another one.
     *
     * @param otherRecord A reference to a valid message record object to be copied from.
     */
    public SAASUPMessageRecord(ASUPMessageRecord otherRecord)
    {
        super(otherRecord);
    }

    /**
     * Encodes the SAASUPMessageRecord object into the specified XDROutputStream.
     *
     * @param xdrStream A reference to a valid XDROutputStream object to encode this object into.
     *
     * @exception RPCError
     */
    public void xdrEncode(XDROutputStream xdrStream) throws RPCError
    {
        int lengthSlot = xdrStream.prepareLength();
        xdrStream.putInt(getVersion());
        xdrStream.putInt(getSlotNumber());
        xdrStream.putInt(getRecordType().getRecordTypeNumber());
        xdrStream.putInt(getTaskPhase());
        xdrStream.putString(getGeneratedOnTimeStamp());
        xdrStream.putLong(getTimeStamp());
        xdrStream.putInt(getOperationState());
        xdrStream.putString(getHostName());
        xdrStream.setLength(lengthSlot);
    }

    /**
     * Decodes the SAASUPMessageRecord object from the specified XDRInputStream.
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
                setTaskPhase(xdrStream.getInt());
            if (xdrStream.getPosition() < xdrLength) 
                setGeneratedOnTimeStamp(xdrStream.getString());
            if (xdrStream.getPosition() < xdrLength) 
                setTimeStamp(xdrStream.getLong());
            if (xdrStream.getPosition() < xdrLength) 
                setOperationState(xdrStream.getInt());
            if (xdrStream.getPosition() < xdrLength) 
                setHostName(xdrStream.getString());
        }

        xdrStream.skip(xdrLength-xdrStream.getPosition()); // in case there are extra elements. skip them per XDR spec.
    }
}
