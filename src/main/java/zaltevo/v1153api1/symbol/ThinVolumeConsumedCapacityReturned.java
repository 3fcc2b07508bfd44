/*
 * Carries a return code and, only when that code's value is 1, an array of
 * ThinVolumeConsumedCapacity entries, and moves both to and from XDR form. Encoding writes the
 * code first, then for value 1 a count followed by each entry. Decoding reads in the same order,
 * so the two methods must be changed together. The whole body is framed by a length, which lets a
 * reader pass over bytes it does not parse.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeConsumedCapacityReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	  /**
	   * Constructor
	   */
	  public ThinVolumeConsumedCapacityReturned()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeConsumedCapacityReturned(ThinVolumeConsumedCapacityReturned original)
	  {
	    // Copies references only: the new instance shares the same ReturnCode object and the same
	    // capacity array as the original.
	    returnCode = original.returnCode;
	    capacity = original.capacity;
	  }
	


  private ReturnCode returnCode = new ReturnCode();
  /**
   * Stays null until set or decoded, and is only written or read when the return code value is 1.
   */
  private ThinVolumeConsumedCapacity capacity[];
  @Override
public ReturnCode getReturnCode()
  {
    return returnCode;
  }
  public ThinVolumeConsumedCapacityReturned setReturnCode(ReturnCode _x)
  {
    returnCode = _x;
    return this;
  }
  public ThinVolumeConsumedCapacity[] getCapacity()
  {
    return capacity;
  }
  public ThinVolumeConsumedCapacityReturned setCapacity(ThinVolumeConsumedCapacity[] _x)
  {
    capacity = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    int _base = xdrs.prepareLength();
      returnCode.xdrEncode(xdrs);
      switch (returnCode.getValue()) {
        case 1: {
          
            // A null array is written as a count of 0, so it decodes back as an empty array rather
            // than null.
            int _cnt = capacity == null ? 0 : capacity.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                capacity[_i].xdrEncode(xdrs);
            }
        }
          break;
        default:
          break;
      }
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      returnCode.xdrDecode(xdrs);
      // For any value other than 1, the capacity field keeps whatever it held before this call.
      switch (returnCode.getValue()) {
        case 1: {
          
            int _cnt = xdrs.getInt();
            List<ThinVolumeConsumedCapacity> _list = new ArrayList<ThinVolumeConsumedCapacity>();
            for (int _i = 0; _i < _cnt; _i++) {
                ThinVolumeConsumedCapacity _item = new ThinVolumeConsumedCapacity();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            capacity = _list.toArray(new ThinVolumeConsumedCapacity[_list.size()]);
        }
          break;
        default:
          break;
      }
    // Passes over bytes the length announced but the reads above did not consume; for example, a
    // length of 40 with 28 bytes read skips 12.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
