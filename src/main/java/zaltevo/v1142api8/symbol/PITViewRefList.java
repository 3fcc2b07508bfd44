/*
 * Wraps an array of PiT view references as one XDR body: a byte length, an element count, then
 * each reference in array order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This class defines the list type for PITViewRef.
 */

public class PITViewRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRefList()
    {
    }

    /**
     * The array itself is shared, not copied.
     */
    public PITViewRefList(PITViewRefList original)
    {
        pitViewRef = original.pitViewRef;
    }

    private PITViewRef[] pitViewRef;
    public PITViewRef[] getPitViewRef()
    {
        return pitViewRef;
    }

    public void setPitViewRef(PITViewRef[] _x)
    {
        pitViewRef = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array goes out as count 0, so the peer sees an empty list. Each element of a
        // non-null array must be set, as each is encoded by its own xdrEncode.
        int _cnt = pitViewRef == null ? 0 : pitViewRef.length;
        xdrs.putInt(_cnt);
      for(int _i = 0; _i < _cnt; _i++)
        pitViewRef[_i].xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        {
        // The count sizes a new array, so a count of 0 gives an empty array rather than null. If
        // the body is empty, this block is skipped and the field keeps its current value.
        int _cnt = xdrs.getInt();
        pitViewRef = new PITViewRef[_cnt];
          for(int _i = 0; _i < _cnt; _i++)
        {
            pitViewRef[_i] = new PITViewRef();
            pitViewRef[_i].xdrDecode(xdrs);
        }
        
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }

}
