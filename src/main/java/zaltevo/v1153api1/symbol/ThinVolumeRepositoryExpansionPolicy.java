/*
 * Wraps an int code choosing whether a thin volume repository expands manually or automatically,
 * encoded as one bare XDR int without a length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeRepositoryExpansionPolicy implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     /**
      * Known codes; setValue, the int constructor and xdrDecode accept any int without checking it
      * against these.
      */
     public final static int THIN_EXPANSION_POLICY_UNKNOWN = 0;
     public final static int THIN_EXPANSION_POLICY_MANUAL = 1;
     public final static int THIN_EXPANSION_POLICY_AUTOMATIC = 2;

     public ThinVolumeRepositoryExpansionPolicy()
     {
     }

     public ThinVolumeRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy original)
     {
          this.value = original.value;
     }

     public ThinVolumeRepositoryExpansionPolicy(int initialValue)
     {
          this.value = initialValue;
     }

     /**
      * Starts at 0, equal to THIN_EXPANSION_POLICY_UNKNOWN, until set or decoded.
      */
     private int value;
     public int getValue() { return value; }
     public ThinVolumeRepositoryExpansionPolicy setValue(int _x) { value = _x; return this; }
     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          xdrs.putInt(value);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          value = xdrs.getInt();
     }

}

// end of class ThinVolumeRepositoryExpansionPolicy
