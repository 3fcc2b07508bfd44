/*
 * Wraps an int code for how a thin volume's capacity is reported, encoded as one bare XDR int with
 * no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeReportingPolicy implements XDRType, SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     /**
      * Known codes; the field is not checked against them, so any int is stored, sent and decoded
      * as is.
      */
     public final static int THIN_REPORTING_UNKNOWN = 0;
     public final static int THIN_REPORTING_AS_THICK = 1;
     public final static int THIN_REPORTING_AS_THIN = 2;

     public ThinVolumeReportingPolicy()
     {
     }

     public ThinVolumeReportingPolicy(ThinVolumeReportingPolicy original)
     {
          this.value = original.value;
     }

     public ThinVolumeReportingPolicy(int initialValue)
     {
          this.value = initialValue;
     }

     /**
      * Defaults to 0, which matches THIN_REPORTING_UNKNOWN.
      */
     private int value;
     public int getValue() { return value; }
     public ThinVolumeReportingPolicy setValue(int _x) { value = _x; return this; }
     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          xdrs.putInt(value);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          // Overwrites the value with whatever int is read; unknown codes are kept rather than
          // rejected.
          value = xdrs.getInt();
     }

}

// end of class ThinVolumeReportingPolicy
