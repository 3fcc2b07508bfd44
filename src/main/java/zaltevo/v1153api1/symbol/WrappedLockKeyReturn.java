/*
 * Pairs a return code with a wrapped lock key as a reply, where the key is present on the wire
 * only when the return code's value is 1. Encoding and decoding both handle the code first and
 * branch on it, all within one length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WrappedLockKeyReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WrappedLockKeyReturn() {
 }
 
 public WrappedLockKeyReturn(WrappedLockKeyReturn original) {
  this.returnCode = original.returnCode;
  this.lockKey = original.lockKey;
 }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
    }

    private WrappedLockKey lockKey = new WrappedLockKey();

    public WrappedLockKey getLockKey()
    {
        return this.lockKey;
    }

    public void setLockKey(WrappedLockKey _x)
    {
        this.lockKey = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        returnCode.xdrEncode(xdr); 
         // For any other code value no key bytes are written, and the reader makes the same choice
         // after decoding the code.
         switch(returnCode.getValue())
           { case 1: 
            lockKey.xdrEncode(xdr); 
         break;}
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int _last = xdr.getInt() + xdr.getPosition();
        returnCode.xdrDecode(xdr); 
         switch(returnCode.getValue())
           { case 1: 
            lockKey.xdrDecode(xdr); 
         break;}
         // Skipping to _last drops any bytes after the key, or after the code when no key follows.
         xdr.skip(_last - xdr.getPosition());
    }
}
