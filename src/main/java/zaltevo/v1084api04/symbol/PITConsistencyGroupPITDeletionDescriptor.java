package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * Descriptor for deletion of point-in-time images from a consistency group.
 *
 */
public class PITConsistencyGroupPITDeletionDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>PITConsistencyGroupPITDeletionDescriptor</code>.
     */
    public PITConsistencyGroupPITDeletionDescriptor() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>PITConsistencyGroupPITDeletionDescriptor</code>.
     *
     * @param descriptor
     *            The instance to be copied.
     */
    public PITConsistencyGroupPITDeletionDescriptor(PITConsistencyGroupPITDeletionDescriptor descriptor) {
        cgRef = descriptor.cgRef;
        pitSequenceNumber = descriptor.pitSequenceNumber;
    }

    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
    private long[] pitSequenceNumber;

    /**
     * Gets the cgRef.
     *
     * @return The cgRef
     */
    public PITConsistencyGroupRef getCgRef() {
        return cgRef;
    }

    /**
     * Sets the cgRef.
     *
     * @param cgRef The cgRef
     */
    public void setCgRef(PITConsistencyGroupRef cgRef) {
        this.cgRef = cgRef;
    }

    /**
     * Gets the pitSequenceNumber.
     *
     * @return The pitSequenceNumber
     */
    public long[] getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    /**
     * Sets the pitSequenceNumber.
     *
     * @param pitSequenceNumber The pitSequenceNumber
     */
    public void setPitSequenceNumber(long[] pitSequenceNumber) {
        this.pitSequenceNumber = pitSequenceNumber;
    }

    /**
     * Encodes the object to an XDR output stream.
     *
     * @param out The XDR output stream.
     * @throws RPCError if there is an RPC error associated with this message.
     */
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int _xdrStartPos = out.prepareLength();

        cgRef.xdrEncode(out);
        {
            int _xdrArraySize = pitSequenceNumber == null ? 0 : pitSequenceNumber.length;

            out.putInt(_xdrArraySize);
            for (int _x = 0; _x < _xdrArraySize; _x++) {
                out.putLong(pitSequenceNumber[_x]);
            }
        }

        out.setLength(_xdrStartPos);
    }

    /**
     * Decodes the object from an XDR input stream.
     *
     * @param in The XDR input stream.
     * @throws RPCError if there is an RPC error associated with this message.
     */
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int _expectedPos = in.getInt() + in.getPosition();

        if (in.getPosition() < _expectedPos) {
            cgRef.xdrDecode(in);
        }
        if (in.getPosition() < _expectedPos) {
            int _xdrArraySize = in.getInt();

            pitSequenceNumber = new long[_xdrArraySize];
            for (int _x = 0; _x < _xdrArraySize; _x++) {
                pitSequenceNumber[_x] = in.getLong();
            }
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
