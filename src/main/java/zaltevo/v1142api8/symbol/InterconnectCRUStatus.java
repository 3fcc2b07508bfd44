/*
 * Wraps one int status code for an interconnect unit and writes it as a bare XDR int with no
 * length frame, so it can be embedded directly in InterconnectCRU's record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

//  enum InterconnectCRUStatus
//  {
//  INTERCONNECT_STAT_OPTIMAL                 = 0x01,
//  INTERCONNECT_STAT_FAILED                  = 0x02,
//  INTERCONNECT_STAT_REMOVED                 = 0x03
//  };
public class InterconnectCRUStatus implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   public static final int INTERCONNECT_STAT_OPTIMAL           = 0x01;
   public static final int INTERCONNECT_STAT_FAILED            = 0x02;
   public static final int INTERCONNECT_STAT_REMOVED               = 0x03;
   
   /**
    * Starts at 0 through the no-argument constructor, which matches none of the three constants.
    */
   private int  value ;

   public InterconnectCRUStatus()
   {
   }

   public InterconnectCRUStatus(InterconnectCRUStatus orig) {
      value = orig.value;
   }

   public InterconnectCRUStatus(int value)
   {
      this.value = value ;
   }

   public int getValue()
   {
      return( value );
   }

   public void setValue(int value)
   {
      this.value = value ;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      xdrs.putInt(value);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // Any int is accepted as is; values outside 1 to 3 are kept without a check.
      value = xdrs.getInt( );
   }
}

// End of InterconnectCRUStatus.java
