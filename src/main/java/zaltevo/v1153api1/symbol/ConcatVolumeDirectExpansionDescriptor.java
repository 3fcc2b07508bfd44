/*
 * Carries one long, the additional capacity for a direct expansion, in a length-framed XDR body
 * that decodes with the same end-offset guard as its sibling descriptors.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeDirectExpansionDescriptor  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeDirectExpansionDescriptor() {
    }

    public ConcatVolumeDirectExpansionDescriptor(final ConcatVolumeDirectExpansionDescriptor original) {
         this.additionalCapacity = original.additionalCapacity;
   }

    private long additionalCapacity;
    public long getAdditionalCapacity() {
        return additionalCapacity;
    }
    public void setAdditionalCapacity(long _x) {
        additionalCapacity = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The prefix filled by setLength covers only the long written between the two calls.
        int _base = xdrs.prepareLength();
         xdrs.putLong(additionalCapacity);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // _last marks where this body ends, measured from the position after the prefix.
        int _last = xdrs.getInt() + xdrs.getPosition();
      // With prefix 0 the field keeps its previous value.
      if (xdrs.getPosition() < _last) {
         additionalCapacity = xdrs.getLong();
      }
      // Skips unread bytes so the next structure starts at the right offset.
      xdrs.skip(_last - xdrs.getPosition());
    }

}
