package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * A list of <code>PITConsistencyGroupAddMemberDescriptor</code> objects.
 *
 */
public class PITConsistencyGroupAddMemberDescriptorList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>PITConsistencyGroupAddMemberDescriptorList</code>.
     */
    public PITConsistencyGroupAddMemberDescriptorList() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>PITConsistencyGroupAddMemberDescriptorList</code>.
     *
     * @param list
     *            The instance to be copied.
     */
    public PITConsistencyGroupAddMemberDescriptorList(PITConsistencyGroupAddMemberDescriptorList list) {
        addMember = list.addMember;
    }

    private PITConsistencyGroupAddMemberDescriptor[] addMember;

    /**
     * Gets the addMember.
     *
     * @return The addMember
     */
    public PITConsistencyGroupAddMemberDescriptor[] getAddMember() {
        return addMember;
    }

    /**
     * Sets the addMember.
     *
     * @param addMember The addMember
     */
    public void setAddMember(PITConsistencyGroupAddMemberDescriptor[] addMember) {
        this.addMember = addMember;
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

        {
            int _xdrArraySize = addMember == null ? 0 : addMember.length;

            out.putInt(_xdrArraySize);
            for (int _x = 0; _x < _xdrArraySize; _x++) {
                addMember[_x].xdrEncode(out);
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
            int _xdrArraySize = in.getInt();

            addMember = new PITConsistencyGroupAddMemberDescriptor[_xdrArraySize];
            for (int _x = 0; _x < _xdrArraySize; _x++) {
                addMember[_x] = new PITConsistencyGroupAddMemberDescriptor();
                addMember[_x].xdrDecode(in);
            }
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
