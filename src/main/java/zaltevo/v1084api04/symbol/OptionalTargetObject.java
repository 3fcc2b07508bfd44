package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * A target object (possibly optional)
 *
 */
public class OptionalTargetObject
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>OptionalTargetObject</code>.
     */
    public OptionalTargetObject() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>OptionalTargetObject</code>.
     *
     * @param object
     *            The instance to be copied.
     */
    public OptionalTargetObject(OptionalTargetObject object) {
        option = object.option;
        this.object = object.object;
    }

    private OptionalParameter option = new OptionalParameter();

    /**
     * Gets the option.
     *
     * @return The option
     */
    public OptionalParameter getOption() {
        return option;
    }

    /**
     * Sets the option.
     *
     * @param option the new option
     */
    public void setOption(OptionalParameter option) {
        this.option = option;
    }

    private SYMbolRef object = new SYMbolRef();

    /**
     * Gets the object.
     *
     * @return the object
     */
    public SYMbolRef getObject() {
        return object;
    }

    /**
     * Sets the object.
     *
     * @param object The object
     */
    public void setObject(SYMbolRef object) {
        this.object = object;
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

        option.xdrEncode(out);
        switch (option.getValue()) {
        case 1:
            object.xdrEncode(out);
            break;

        default:
            // It is legal to not serialize any data below.
            break;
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

        option.xdrDecode(in);
        switch (option.getValue()) {
        case 1:
            object.xdrDecode(in);
            break;

        default:
            // It is legal to receive nothing here.
            break;
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
