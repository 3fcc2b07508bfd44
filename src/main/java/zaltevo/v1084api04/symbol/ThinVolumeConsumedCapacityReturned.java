/*
 * Holds a return code and, only when its value is 1, an array of thin volume consumed capacity
 * entries, written as a length-prefixed XDR union. Encoding writes the code, then for value 1 a
 * count and each element, and fills in the length last; decoding uses that length to bound element
 * reads and to skip unread bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/** The current consumed capacity of thin volumes, returned together with a return code. */
public class ThinVolumeConsumedCapacityReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeConsumedCapacityReturned() {}

  /**
   * Copies the references, so both objects share one ReturnCode and one array.
   */
  public ThinVolumeConsumedCapacityReturned(ThinVolumeConsumedCapacityReturned that) {
    this.returnCode = that.returnCode;
    this.capacity = that.capacity;
  }

  private ReturnCode returnCode = new ReturnCode();
  /** The return code. It selects the arm of the union. */
  @Override
  public ReturnCode getReturnCode() {
    return returnCode;
  }
  public void setReturnCode(ReturnCode returnCode) {
    this.returnCode = returnCode;
  }

  private ThinVolumeConsumedCapacity[] capacity;
  /** Only filled in when the return code value is 1; otherwise left as is. */
  public ThinVolumeConsumedCapacity[] getCapacity() {
    return capacity;
  }
  public void setCapacity(ThinVolumeConsumedCapacity[] capacity) {
    this.capacity = capacity;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The result is passed to setLength after the body is written.
    int len = xdrs.prepareLength();

    returnCode.xdrEncode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      int arrayLength;
      // A null array is sent as count 0, so it decodes as an empty array, not null.
      if (capacity == null)
        arrayLength = 0;
      else
        arrayLength = capacity.length; // array capacity
      xdrs.putInt(arrayLength); // array capacity
      for (int i = 0; i < arrayLength; i++)
        capacity[i].xdrEncode(xdrs); // array capacity

      break;
    default: // void
    }

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Java evaluates left to right, so the position is taken after the prefix: prefix 20 read
    // ending at 8 gives end 28.
    int len = xdrs.getInt() + xdrs.getPosition();

    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      int aLen = xdrs.getInt(); // array capacity
      List<ThinVolumeConsumedCapacity> items =
          new ArrayList<ThinVolumeConsumedCapacity>(Math.max(0, Math.min(aLen, len - xdrs.getPosition())));
      // Stops at the record end even if fewer than aLen elements have been read.
      for (int i = 0; i < aLen && xdrs.getPosition() < len; i++) {
        ThinVolumeConsumedCapacity item = new ThinVolumeConsumedCapacity();
        item.xdrDecode(xdrs); // array capacity
        items.add(item);
      }
      capacity = items.toArray(new ThinVolumeConsumedCapacity[items.size()]);

      break;
    default: // void
    }

    // Leaves the stream at the record end.
    xdrs.skip(len - xdrs.getPosition());
  }
}
