/*
 * Identifies a lock key by a LockKeyIDRef plus a variable-length byte identifier, encoded in that
 * order inside a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockKeyID implements XDRType, SYMbolAPIConstants
{

   public LockKeyID()
   {
   }

   /**
    * Shallow copy: the reference object and the identifier byte array are shared with the other
    * object.
    */
   public LockKeyID(LockKeyID other)
   {
      lockKeyIDRef = other.lockKeyIDRef;
      lockKeyID = other.lockKeyID;
   }

   private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();

   public LockKeyIDRef getLockKeyIDRef()
   {
      return lockKeyIDRef;
   }

   public LockKeyID setLockKeyIDRef(LockKeyIDRef _x)
   {
      lockKeyIDRef = _x;
      return this;
   }

   private byte[] lockKeyID;

   public byte[] getLockKeyID()
   {
      return lockKeyID;
   }

   public LockKeyID setLockKeyID(byte[] _x)
   {
      lockKeyID = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      lockKeyIDRef.xdrEncode(xdrs);
      // XDR variable opaque data carries its own length word ahead of the bytes and is padded to a
      // multiple of four, so the identifier may be any length, including zero.
      xdrs.putVariableOpaque(lockKeyID);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         lockKeyIDRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         // Replaces the array reference rather than filling the existing array.
         lockKeyID = xdrs.getVariableOpaque();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
