package zaltevo.v1140api12.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1140api12.jrpc.RPCError;
import zaltevo.v1140api12.jrpc.XDRInputStream;
import zaltevo.v1140api12.jrpc.XDROutputStream;
import zaltevo.v1140api12.jrpc.XDRType;

/**
 * This class contains the JAL specific Storage Array Agent SAASUP Polling Record
 * information that is exchanged between the agent and the client for the
 * current polling interval.
 */
public class SAASUPPollingRecord extends ASUPPollingRecord implements XDRType
{
    /**
     * Creates a blank ASUP polling record.
     */ 
    public SAASUPPollingRecord()
    {
    }

    /**
     * Creates a polling record by specifying a polling interval.
     *
     * @param pollingInterval Polling interval for ASUP updates to the client.
     */ 
    public SAASUPPollingRecord(int pollingInterval)
    {
        super(pollingInterval);
    }

    /**
     * Creates a new ASUP polling record from another record object.
     *
     * @param otherRecord A reference to a valid ASUP polling record object to be copied from.
     */
    public SAASUPPollingRecord(ASUPPollingRecord otherRecord)
    {
        super(otherRecord);
    }

    /**
     * Decodes the SAA ASUP polling record information from the XDR input stream.
     *
     * @param xdrStream A reference to a valid XDRInputStream object to decode into this object.
     *
     * @exception RPCError
     */
    public void xdrDecode(XDRInputStream xdrStream) throws RPCError
    {
        int xdrLength = xdrStream.getInt(); // get the length first
        xdrLength += xdrStream.getPosition(); // calculate xdr end index
        if (xdrStream.getPosition() < xdrLength)
            setVersion(xdrStream.getInt());
        if (getVersion() == 1)
        {
            if (xdrStream.getPosition() < xdrLength)
                setSlotNumber(xdrStream.getInt());
            if (xdrStream.getPosition() < xdrLength)
                setRecordType(SharedUtilities.convertToRecordType(xdrStream.getInt()));
            if (xdrStream.getPosition() < xdrLength)
                setPollingInterval(xdrStream.getInt());
        }
        xdrStream.skip(xdrLength-xdrStream.getPosition()); // in case there are extra elements. skip them per XDR spec.
    }
    
    /**
     * Encodes the SAA ASUP polling record information into the XDR stream.
     *
     * @param xdrStream A reference to a valid XDROutputStream object to encode this objet into.
     *
     * @exception RPCError
     */
    public void xdrEncode(XDROutputStream xdrStream) throws RPCError
    {
        int pos = xdrStream.prepareLength();
        xdrStream.putInt(getVersion());
        xdrStream.putInt(getSlotNumber());
        xdrStream.putInt(getRecordType().getRecordTypeNumber());
        xdrStream.putInt(getPollingInterval());
        xdrStream.setLength(pos);    
    }
}
