package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * Descriptor for deleting a PiT consistency group.
 *
 */
public class PITConsistencyGroupDeletionDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>PITConsistencyGroupDeletionDescriptor</code>.
     */
    public PITConsistencyGroupDeletionDescriptor() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>PITConsistencyGroupDeletionDescriptor</code>.
     *
     * @param descriptor
     *            The instance to be copied.
     */
    public PITConsistencyGroupDeletionDescriptor(PITConsistencyGroupDeletionDescriptor descriptor) {
        cgRef = descriptor.cgRef;
        retainRepositoryMembers = descriptor.retainRepositoryMembers;
    }

    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
    private boolean retainRepositoryMembers;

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
     * Indicating iff the repository logical volumes associated with the consistency group should
     * be retained.
     *
     * <br>
     *
     * @return The retainRepositoryMembers
     */
    public boolean getRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    /**
     * Indicating iff the repository logical volumes associated with the consistency group should
     * be retained.
     *
     * <br>
     *
     * @param retainRepositoryMembers The retainRepositoryMembers
     */
    public void setRetainRepositoryMembers(boolean retainRepositoryMembers) {
        this.retainRepositoryMembers = retainRepositoryMembers;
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
        out.putBoolean(retainRepositoryMembers);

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
            retainRepositoryMembers = in.getBoolean();
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
