/*
 * Wraps one int interface speed code and writes it as a bare XDR int with no length frame, so it
 * can sit inside larger records. The constants name the codes listed in the struct comment, but
 * the class never checks a value against them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// enum InterfaceSpeed
//  {
//  SPEED_UNKNOWN           = 0x01,
//  SPEED_1GIG              = 0x02,
//  SPEED_2GIG              = 0x03,
//  SPEED_4GIG              = 0x04,
//  SPEED_10GIG             = 0x05,
//  SPEED_1_5GIG            = 0x06,
//  SPEED_3GIG              = 0x07,
//  SPEED_10MEG             = 0x08,
//  SPEED_100MEG            = 0x09,
//  SPEED_2PT5_GIG          = 0x0a,
//  SPEED_5GIG              = 0x0b,
//  SPEED_20GIG             = 0x0c,
//  SPEED_30GIG             = 0x0d,
//  SPEED_60GIG             = 0x0e,
//  SPEED_8GIG              = 0x0f,
//  SPEED_6GIG              = 0x10,
//  SPEED_40GIG             = 0x11,
//  SPEED_16GIG             = 0x12,
//  SPEED_56GIG             = 0x13,
//  SPEED_12GIG             = 0x14,
//  SPEED_25GIG             = 0x15,
//  SPEED_32GIG             = 0x16,
//  SPEED_100GIG            = 0x17,
//  };
public class InterfaceSpeed implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   /**
    * Codes are not ordered by speed: SPEED_8GIG is 0x0f, while SPEED_60GIG is 0x0e and SPEED_6GIG
    * is 0x10, so comparing codes numerically does not rank speeds.
    */
   public static final int SPEED_UNKNOWN   =  0x01;
   public static final int SPEED_1GIG  =   0x02;
   public static final int SPEED_2GIG  =   0x03;
   public static final int SPEED_4GIG  =   0x04;
   public static final int SPEED_10GIG =   0x05;
   public static final int SPEED_1_5GIG =      0x06;
   public static final int SPEED_3GIG    =     0x07;
   public static final int SPEED_10MEG    =    0x08;
   public static final int SPEED_100MEG    =   0x09;
   public static final int SPEED_2PT5_GIG    =     0x0a;
   public static final int SPEED_5GIG    =    0x0b;
   public static final int SPEED_20GIG    =   0x0c;
   public static final int SPEED_30GIG    =   0x0d;
   public static final int SPEED_60GIG    =   0x0e;
   public static final int SPEED_8GIG     =  0x0f;
   public static final int SPEED_6GIG     =  0x10;
   public static final int SPEED_40GIG    =   0x11;
   public static final int SPEED_16GIG    =   0x12;
   public static final int SPEED_56GIG    =   0x13;
   public static final int SPEED_12GIG    =   0x14;
   public static final int SPEED_25GIG    =   0x15;
   public static final int SPEED_32GIG    =   0x16;
   public static final int SPEED_100GIG   = 0x17;

   /**
    * Defaults to 0 through the no-argument constructor, which is below SPEED_UNKNOWN and matches
    * no constant.
    */
   private int  value ;

   public InterfaceSpeed()
   {
   }

   /**
    * The copy takes only the int, so it is independent of orig.
    */
   public InterfaceSpeed(InterfaceSpeed orig) {
   value = orig.value;
   }

   /**
    * Stores any int given, with no range check against the constants.
    */
   public InterfaceSpeed(int value)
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
      // Encode and decode pass the raw int through unchanged, so an unlisted code, such as one
      // above 0x17, survives a round trip.
      xdrs.putInt(value);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      value = xdrs.getInt( );
   }
}

// End of InterfaceSpeed.java
