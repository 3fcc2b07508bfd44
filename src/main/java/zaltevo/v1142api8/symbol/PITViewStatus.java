package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This type describes the status of a PiT view  
 */

public class PITViewStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewStatus()
    {
    }

    public PITViewStatus(PITViewStatus original)
    {
        value = original.value;
    }

    /**
    	*
    	PIT_VIEW_STATUS_UNKNOWN
    		PiT View status unknown
    	*
    	PIT_VIEW_STATUS_OPTIMAL
    		PiT View optimal
    	*
    	PIT_VIEW_STATUS_STOPPED
    		PiT View is stopped
    	*
    	PIT_VIEW_STATUS_FAILED
    		PiT View failed
    	*
    	PIT_VIEW_STATUS_OVER_THRESHOLD
    		PiT View over warning threshold level
    	*
    	PIT_VIEW_STATUS_FULL
    		PiT View is full
    */


	public static final int PIT_VIEW_STATUS_UNKNOWN = 0;
	public static final int PIT_VIEW_STATUS_OPTIMAL = 1;
	public static final int PIT_VIEW_STATUS_STOPPED = 2;
	public static final int PIT_VIEW_STATUS_FAILED = 3;
	public static final int PIT_VIEW_STATUS_OVER_THRESHOLD = 4;
	public static final int PIT_VIEW_STATUS_FULL = 5;
	private int value;
    
    public PITViewStatus(int initialValue)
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
