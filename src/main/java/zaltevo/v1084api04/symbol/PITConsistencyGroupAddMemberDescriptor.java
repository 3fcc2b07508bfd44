package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * Contains all information necessary to add a member to an existing consistency group.
 *
 */
public class PITConsistencyGroupAddMemberDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>PITConsistencyGroupAddMemberDescriptor</code>.
     */
    public PITConsistencyGroupAddMemberDescriptor() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>PITConsistencyGroupAddMemberDescriptor</code>.
     *
     * @param descriptor
     *            The instance to be copied.
     */
    public PITConsistencyGroupAddMemberDescriptor(PITConsistencyGroupAddMemberDescriptor descriptor) {
        cgRef = descriptor.cgRef;
        baseVolume = descriptor.baseVolume;
        repositoryCandidate = descriptor.repositoryCandidate;
    }

    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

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

    private AbstractVolRef baseVolume = new AbstractVolRef();

    /**
     * Gets the baseVolume.
     *
     * @return The baseVolume
     */
    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    /**
     * Sets the baseVolume.
     *
     * @param baseVolume The baseVolume
     */
    public void setBaseVolume(AbstractVolRef baseVolume) {
        this.baseVolume = baseVolume;
    }

    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

    /**
     * Gets the repositoryCandidate.
     *
     * @return The repositoryCandidate
     */
    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    /**
     * Sets the repositoryCandidate.
     *
     * @param repositoryCandidate The repositoryCandidate
     */
    public void setRepositoryCandidate(ConcatVolumeCreationDescriptor repositoryCandidate) {
        this.repositoryCandidate = repositoryCandidate;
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
        baseVolume.xdrEncode(out);
        repositoryCandidate.xdrEncode(out);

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
            baseVolume.xdrDecode(in);
        }
        if (in.getPosition() < _expectedPos) {
            repositoryCandidate.xdrDecode(in);
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
