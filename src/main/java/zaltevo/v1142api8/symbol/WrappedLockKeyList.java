/*
 * Holds an array of wrapped lock keys and serializes it as a length-prefixed XDR record: an
 * element count, then each key's own record. Decoding builds a new key object for every slot.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WrappedLockKeyList implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WrappedLockKeyList() {
 }
 
 public WrappedLockKeyList(WrappedLockKeyList original) {
  this.wrappedLockKey = original.wrappedLockKey;
 }

    private WrappedLockKey[] wrappedLockKey;

    public WrappedLockKey[] getWrappedLockKey()
    {
        return this.wrappedLockKey;
    }

    public void setWrappedLockKey(WrappedLockKey[] _x)
    {
        this.wrappedLockKey = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        // A null array goes out as count 0 and comes back as an empty array, not null.
        int _cnt = wrappedLockKey == null ? 0 : wrappedLockKey.length;
        xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
            wrappedLockKey[_i].xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int _last = xdr.getInt() + xdr.getPosition();
        // An empty record of length 0 skips decoding and leaves the field unchanged, which is null
        // on a new list.
        if (xdr.getPosition() < _last) {
        int _cnt = xdr.getInt();
        wrappedLockKey = new WrappedLockKey[_cnt];
        for (int _i = 0; _i < _cnt; ++_i)
           { wrappedLockKey[_i] = new WrappedLockKey();
            wrappedLockKey[_i].xdrDecode(xdr); 
         }
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
