/*
 * Bundles a 40-byte pass phrase with a WrappedLockKey and converts them to and from a
 * length-prefixed XDR record, with the pass phrase first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockKeyBlob implements XDRType, SYMbolAPIConstants
{

   public LockKeyBlob()
   {
   }

   /**
    * Shallow copy: the pass phrase array and the WrappedLockKey are shared with the other object,
    * not duplicated.
    */
   public LockKeyBlob(LockKeyBlob other)
   {
      passPhrase = other.passPhrase;
      lockKey = other.lockKey;
   }

   private byte[] passPhrase; // fixed length array of length 40

   public byte[] getPassPhrase()
   {
      return passPhrase;
   }

   public LockKeyBlob setPassPhrase(byte[] _x)
   {
      passPhrase = _x;
      return this;
   }

   private WrappedLockKey lockKey = new WrappedLockKey();

   public WrappedLockKey getLockKey()
   {
      return lockKey;
   }

   public LockKeyBlob setLockKey(WrappedLockKey _x)
   {
      lockKey = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      xdrs.putFixedOpaque(passPhrase, 40);
      lockKey.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         // Reads exactly 40 bytes as fixed opaque data with no length word of its own, matching
         // the putFixedOpaque call with size 40 in xdrEncode.
         passPhrase = xdrs.getFixedOpaque(40);
      }
      // When the byte count covers only the pass phrase, lockKey keeps its current contents.
      if (xdrs.getPosition() < _last) {
         lockKey.xdrDecode(xdrs);
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
