/*
 * Wraps one int that names why a lockdown occurred, with the known codes 0 through 7 as constants.
 * Unlike the record types, it is written and read as a single bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockdownCause implements XDRType, SYMbolAPIConstants
{

   public LockdownCause()
   {
   }

   public LockdownCause(LockdownCause other)
   {
      value = other.value;
   }

   /**
    * Stores any int as given; nothing checks it against the constants, so unlisted codes pass
    * through unchanged.
    */
   public LockdownCause(int value)
   {
      this.value = value;
   }

   private int value;

   public int getValue()
   {
      return value;
   }

   public LockdownCause setValue(int x)
   {
      value = x;
      return this;
   }

   public static final int LOCKDOWN_CAUSE_UNKNOWN = 0;

   public static final int LOCKDOWN_CAUSE_DACSTORE_MISMATCH = 1;

   public static final int LOCKDOWN_CAUSE_DACSTORE_UPREV = 2;

   public static final int LOCKDOWN_CAUSE_DATABASE_RECOVERY = 3;

   public static final int LOCKDOWN_CAUSE_MISSING_DRIVES = 4;

   public static final int LOCKDOWN_CAUSE_CACHE_RESTORE_RECOVERY = 5;

   public static final int LOCKDOWN_CAUSE_INVALID_MEMORY_CONFIG = 6;

   public static final int LOCKDOWN_CAUSE_T10_PI_LOCKDOWN = 7;

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      xdrs.putInt(value);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      // Accepts any value the stream holds; for example, 8 decodes without error and is kept as 8.
      value = xdrs.getInt();
   }

   private static final long serialVersionUID = 1L;
}
