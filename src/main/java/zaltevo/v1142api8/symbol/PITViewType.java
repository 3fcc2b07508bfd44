package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This type describes the construction makeup of the Pit View.
 */

public class PITViewType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewType()
    {
    }

    public PITViewType(PITViewType original)
    {
        value = original.value;
    }

    /**
    	*
    	PIT_VIEW_TYPE_UNKNOWN
    		PiT View Type unknown
    	*
    	PIT_VIEW_TYPE_INDIVIDUAL
    		PiT View is a single view
    	*
    	PIT_VIEW_TYPE_MEMBER
    		PiT View is a member of a group of views 
    */


	public static final int PIT_VIEW_TYPE_UNKNOWN = 0;
	public static final int PIT_VIEW_TYPE_INDIVIDUAL = 1;
	public static final int PIT_VIEW_TYPE_MEMBER = 2;
	private int value;
    
    public PITViewType(int initialValue)
    {
        value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

}
