/*
 * Reports how much of a PiT view's repository is used and available, in two long counters,
 * together with the reference of the view they belong to. It carries them as a length-prefixed XDR
 * body in the order used, available, view.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This structure describes the repository utilization of a PiT view.
 */

public class PITViewRepositoryUtilization implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRepositoryUtilization()
    {
    }

    /**
     * Both counters are copied by value, while the view reference is shared.
     */
    public PITViewRepositoryUtilization(PITViewRepositoryUtilization original)
    {
        viewBytesUsed = original.viewBytesUsed;
        viewBytesAvailable = original.viewBytesAvailable;
        viewRef = original.viewRef;
    }

    private long viewBytesUsed;
    public long getViewBytesUsed()
    {
        return viewBytesUsed;
    }

    public void setViewBytesUsed(long _x)
    {
        viewBytesUsed = _x;
    }

    private long viewBytesAvailable;
    public long getViewBytesAvailable()
    {
        return viewBytesAvailable;
    }

    public void setViewBytesAvailable(long _x)
    {
        viewBytesAvailable = _x;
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

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The two counters are written as 64-bit values, so byte counts beyond the int range pass
        // through unchanged.
        xdrs.putLong(viewBytesUsed);
        xdrs.putLong(viewBytesAvailable);
        viewRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Each field is decoded only while bytes of this body remain; for instance, a body
        // carrying just the two counters leaves viewRef as it was.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        viewBytesUsed = xdrs.getLong();
        
      if(xdrs.getPosition() < _last)
        viewBytesAvailable = xdrs.getLong();
        
      if(xdrs.getPosition() < _last)
        viewRef.xdrDecode(xdrs);
        
        // Steps past any trailing bytes so the stream ends up at the offset computed above.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
