package zaltevo.v1153api1.jrpc;

/**
 * A pair of low and high version numbers, as reported in an accepted reply
 * with a version mismatch.
 * 
 */
public class RPCVersionRange implements zaltevo.v1153api1.jrpc.XDRType, zaltevo.v1153api1.jrpc.RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	private int low;
	private int high;
	
	/**
	 * Creates an RPCVersionRange object that has default values.
	 */
	public RPCVersionRange() 
	{
	}
	
	/**
	 * Creates an RPCVersionRange object that copies the given one.
	 */
	public RPCVersionRange(RPCVersionRange original) 
	{
		low = original.low;
		high = original.high;
	}
	
	/**
	 * Gets the 'low' member of this RPCVersionRange
	 * @return The current low.
	 */
	public int getLow() 
	{ 
		return low; 
	}
	
	/**
	 * Sets the 'low' member of this RPCVersionRange object
	 * @param _x The low to be set.
	 * @return This object.
	 */
	public RPCVersionRange setLow(int _x) 
	{
		low = _x;
		return this;
	}
	
	/**
	 * Gets the 'high' member of this RPCVersionRange
	 * @return The current high.
	 */
	public int getHigh() 
	{ 
		return high; 
	}
	
	/**
	 * Sets the 'high' member of this RPCVersionRange object
	 * @param _x The high to be set.
	 * @return This object.
	 */
	public RPCVersionRange setHigh(int _x) {
		high = _x;
		return this;
	}
  
	/**
    * Auto-generated method
    * @param xdrs Output stream for encoding.
    * @throws RPCError Thrown for any encoding errors.
    */
	public void xdrEncode(XDROutputStream xdrs) 
		throws RPCError 
	{
		xdrs.putInt(low);
		xdrs.putInt(high);
	}
	
	/**
	 * Auto-generated method
	 * @param xdrs Input stream for decoding.
	 * @throws RPCError Thrown for any decoding errors.
	 */
	public void xdrDecode(XDRInputStream xdrs) 
		throws RPCError 
	{
		low = xdrs.getInt();
		high = xdrs.getInt();    
	}
	
}
