/*
 * Names the PiT view to restart and the base PiT to restart it from, and writes or reads the pair
 * as one length-prefixed XDR body, view first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This structure defines the attributes used to restart a PiT view
    from a base PiT.
 */

public class PITViewRestartDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRestartDescriptor()
    {
    }

    /**
     * Both references are shared with the original, not copied.
     */
    public PITViewRestartDescriptor(PITViewRestartDescriptor original)
    {
        viewRef = original.viewRef;
        basePIT = original.basePIT;
    }

    private PITViewRef viewRef = new PITViewRef();
    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef _x)
    {
        viewRef = _x;
    }

    private PITRef basePIT = new PITRef();
    public PITRef getBasePIT()
    {
        return basePIT;
    }

    public void setBasePIT(PITRef _x)
    {
        basePIT = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The offset from prepareLength goes back to setLength only after both references are
        // written, so the written length spans both.
        int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        basePIT.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Body end offset. A body holding only the view reference leaves basePIT unchanged.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        viewRef.xdrDecode(xdrs);
        
      if(xdrs.getPosition() < _last)
        basePIT.xdrDecode(xdrs);
        
        // Moves past any bytes after the two known fields.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
