/*
 * Requests high resolution mode with a single enable flag, encoded as a boolean inside a
 * length-prefixed block.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HighResolutionRequestDescriptor implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HighResolutionRequestDescriptor() 

    {
        super();
    }

    public HighResolutionRequestDescriptor(HighResolutionRequestDescriptor original)

    {
        super();
        this.enable = original.enable;
    }

/*
 * Boolean
 */
    private boolean enable;
    public boolean getEnable() {return enable;}
    public void setEnable(boolean _x) {this.enable = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // prepareLength and setLength bracket the one boolean, so the receiver can find where the
        // block ends.
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(this.enable);
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // An empty block, with length 0, leaves enable at its current value (false on a new
        // object), and the skip then moves zero bytes.
        if (xdrs.getPosition() < _last)
        {
            this.enable = xdrs.getBoolean();
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
