/*
 * Wraps an int status code for a thin volume, serialized as one bare XDR int with no length prefix
 * or range check.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeStatus implements XDRType, SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     /**
      * Six known codes, 0 through 5; an unlisted value read from the wire is stored unchanged, so
      * callers comparing against these should allow for others.
      */
     public final static int THIN_VOL_STATUS_UNKNOWN = 0;
     public final static int THIN_VOL_STATUS_OPTIMAL = 1;
     public final static int THIN_VOL_STATUS_FULL = 2;
     public final static int THIN_VOL_STATUS_OVER_THRESH = 3;
     public final static int THIN_VOL_STATUS_FAILED = 4;
     public final static int THIN_VOL_STATUS_INITIALIZING = 5;

     public ThinVolumeStatus()
     {
     }

     public ThinVolumeStatus(ThinVolumeStatus original)
     {
          this.value = original.value;
     }

     public ThinVolumeStatus(int initialValue)
     {
          this.value = initialValue;
     }

     /**
      * 0 until set, matching THIN_VOL_STATUS_UNKNOWN.
      */
     private int value;
     public int getValue() { return value; }
     public ThinVolumeStatus setValue(int _x) { value = _x; return this; }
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

// end of class ThinVolumeStatus
