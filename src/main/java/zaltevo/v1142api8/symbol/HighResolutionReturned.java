/*
 * Returns a return code and an is-enabled flag, always both, in that order. Unlike the union
 * replies here, the flag is sent whatever the code's value. Decoding reads each field only while
 * the length-prefixed block has bytes left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HighResolutionReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HighResolutionReturned() 

    {
        super();
    }

    public HighResolutionReturned(HighResolutionReturned original)

    {
        super();
        // Shallow copy: the ReturnCode object is shared with the original, while the boolean is
        // copied by value.
        this.returnCode = original.returnCode;
        this.isEnabled = original.isEnabled;
    }

/*
 * ReturnCode
 */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {return returnCode;}
    public void setReturnCode(ReturnCode _x) {this.returnCode = _x;}

/*
 * Boolean
 */
    private boolean isEnabled;
    public boolean getIsEnabled() {return isEnabled;}
    public void setIsEnabled(boolean _x) {this.isEnabled = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        xdrs.putBoolean(this.isEnabled);
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Here the return code is guarded by the remaining-length check, so a zero-length block
        // leaves both fields unchanged.
        if (xdrs.getPosition() < _last)
        {
            this.returnCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.isEnabled = xdrs.getBoolean();
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
