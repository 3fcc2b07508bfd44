/*
 * Wraps one int meant to hold one of the four THIN_VOL_REINIT constants and writes it to XDR as a
 * single bare int, without the length framing the descriptor classes use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeReinitializeAction implements XDRType, SYMbolAPIConstants
{	
	private static final long serialVersionUID = 1L;
	/**
	 * Possible values for value; 0 is also what a new instance holds before anything is set.
	 */
	public static final int THIN_VOL_REINIT_UNKNOWN = 0;
	public static final int THIN_VOL_REINIT_ONLY = 1;
	public static final int THIN_VOL_REINIT_AND_RESIZE = 2;
	public static final int THIN_VOL_REINIT_NEW_REPOSITORY = 3;
	
	  /**
	   * Constructor
	   */
	  public ThinVolumeReinitializeAction()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeReinitializeAction(ThinVolumeReinitializeAction original)
	  {
	    value = original.value;
	  }
	
	


private int value;
/**
 * Constructor that sets the value.
 * @param initialValue - enumeration value
 */
public ThinVolumeReinitializeAction(int initialValue)
{
  // Any int is accepted and stored; nothing checks it against the constants.
  value = initialValue;
}   
  public int getValue()
  {
    return value;
  }
  public ThinVolumeReinitializeAction setValue(int _x)
  {
    value = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    
      // No length is written, so xdrDecode must read exactly one int, and adding a field here
      // would change the layout every reader expects.
      xdrs.putInt(value);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    
      value = xdrs.getInt();
  }
  

}
