/*
 * Wraps an int code for the kind of change recorded in a repository expansion history entry,
 * written and read as a single bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeRepositoryExpansionType implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     /**
      * Code 3 marks a contraction although the type is named for expansion; as with the others,
      * stored values are not checked against this set.
      */
     public final static int THIN_EXPANSION_TYPE_UNKNOWN = 0;
     public final static int THIN_EXPANSION_TYPE_MANUAL = 1;
     public final static int THIN_EXPANSION_TYPE_AUTOMATIC = 2;
     public final static int THIN_CONTRACTION_TYPE_AUTOMATIC = 3;

     public ThinVolumeRepositoryExpansionType()
     {
     }

     public ThinVolumeRepositoryExpansionType(ThinVolumeRepositoryExpansionType original)
     {
          this.value = original.value;
     }

     public ThinVolumeRepositoryExpansionType(int initialValue)
     {
          this.value = initialValue;
     }

     /**
      * Defaults to 0, the UNKNOWN code, which is what a history entry keeps when its record ends
      * before the type field.
      */
     private int value;
     public int getValue() { return value; }
     public ThinVolumeRepositoryExpansionType setValue(int _x) { value = _x; return this; }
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

// end of class ThinVolumeRepositoryExpansionType
