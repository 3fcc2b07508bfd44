/*
 * Pairs a ReturnCode with a LockDownInfo that appears on the wire only when the return code value
 * is 1. Both directions pick the payload with the same switch, so encoder and decoder stay in
 * step. The whole record is framed by a byte count that xdrDecode uses to skip trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockDownInfoReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

   public LockDownInfoReturned()
   {
   }

   /**
    * Shallow copy: both objects share the same ReturnCode and LockDownInfo instances.
    */
   public LockDownInfoReturned(LockDownInfoReturned other)
   {
      returnCode = other.returnCode;
      lockDownInfo = other.lockDownInfo;
   }

   private ReturnCode returnCode = new ReturnCode();

   public ReturnCode getReturnCode()
   {
      return returnCode;
   }

   public LockDownInfoReturned setReturnCode(ReturnCode _x)
   {
      returnCode = _x;
      return this;
   }

   private LockDownInfo lockDownInfo = new LockDownInfo();

   public LockDownInfo getLockDownInfo()
   {
      return lockDownInfo;
   }

   public LockDownInfoReturned setLockDownInfo(LockDownInfo _x)
   {
      lockDownInfo = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      returnCode.xdrEncode(xdrs);
      switch (returnCode.getValue()) {
         case 1:
            lockDownInfo.xdrEncode(xdrs);
            break;
         default:
            break;
      }
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      returnCode.xdrDecode(xdrs);
      // The return code must be decoded first because its value decides whether a payload follows;
      // for any value other than 1, lockDownInfo is left untouched and keeps whatever it held
      // before.
      switch (returnCode.getValue()) {
         case 1:
            lockDownInfo.xdrDecode(xdrs);
            break;
         default:
            break;
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
