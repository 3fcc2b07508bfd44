/*
 * Wraps an array of thin volume references as a counted XDR array inside a length-prefixed body.
 * Encoding writes the element count and then each reference. Decoding rebuilds the array from that
 * count, bounded by the bytes left in the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/** A list of thin volume refs. */
public class ThinVolumeRefList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeRefList() {}

  /**
   * The array itself is shared with that, not cloned.
   */
  public ThinVolumeRefList(ThinVolumeRefList that) {
    this.thinRef = that.thinRef;
  }

  private ThinVolumeRef[] thinRef;
  public ThinVolumeRef[] getThinRef() {
    return thinRef;
  }
  public void setThinRef(ThinVolumeRef[] thinRef) {
    this.thinRef = thinRef;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    int arrayLength;
    // A null array is written as a count of 0, so it decodes later as an empty array rather than
    // null.
    if (thinRef == null)
      arrayLength = 0;
    else
      arrayLength = thinRef.length; // array thinRef
    xdrs.putInt(arrayLength); // array thinRef
    for (int i = 0; i < arrayLength; i++)
      thinRef[i].xdrEncode(xdrs); // array thinRef

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int len = xdrs.getInt() + xdrs.getPosition();

    // When the body is empty, thinRef keeps its previous value, which is null for a new instance.
    if (xdrs.getPosition() < len) {
      int aLen = xdrs.getInt(); // array thinRef
      // Initial capacity is clamped to between 0 and the number of bytes remaining, so a negative
      // or very large count does not reserve a large list up front.
      List<ThinVolumeRef> items =
          new ArrayList<ThinVolumeRef>(Math.max(0, Math.min(aLen, len - xdrs.getPosition())));
      // Stops at the count or at the end of the body, whichever comes first, so the result can
      // hold fewer items than aLen stated.
      for (int i = 0; i < aLen && xdrs.getPosition() < len; i++) {
        ThinVolumeRef item = new ThinVolumeRef();
        item.xdrDecode(xdrs); // array thinRef
        items.add(item);
      }
      thinRef = items.toArray(new ThinVolumeRef[items.size()]);

    }

    xdrs.skip(len - xdrs.getPosition());
  }
}
