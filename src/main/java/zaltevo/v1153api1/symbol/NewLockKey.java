/*
 * Holds a lock key record made of an ID of any length, a wrapped key of exactly 40 bytes and a
 * sequence number, and serializes it inside a length-framed XDR block. The fields are written in a
 * fixed order and read back in that same order. Decoding stops reading fields once it reaches the
 * end of the frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NewLockKey implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NewLockKey()
  {
  }

  /**
   * The copy is shallow: both objects share the same lockKeyID and wrappedLockKey byte arrays.
   */
  public NewLockKey(NewLockKey original)
  {
    lockKeyID = original.lockKeyID;
    wrappedLockKey = original.wrappedLockKey;
    newKeySequence = original.newKeySequence;
  }

  private byte[] lockKeyID;

  private byte[] wrappedLockKey;

  private int newKeySequence;

  /**
   * 
   * 
   * @return value of lockKeyID
   */
  public byte[] getLockKeyID() 
  {
    return lockKeyID;
  }

  /**
   * 
   * 
   * @param _x Set the value of lockKeyID
   */
  public NewLockKey setLockKeyID(byte[] _x) 
  {
    lockKeyID = _x;
    return this;
  }

  /**
   * 
   * 
   * @return value of wrappedLockKey
   */
  public byte[] getWrappedLockKey() 
  {
    return wrappedLockKey;
  }

  /**
   * 
   * 
   * @param _x Set the value of wrappedLockKey
   */
  public NewLockKey setWrappedLockKey(byte[] _x) 
  {
    wrappedLockKey = _x;
    return this;
  }

  /**
   * 
   * 
   * @return value of newKeySequence
   */
  public int getNewKeySequence() 
  {
    return newKeySequence;
  }

  /**
   * 
   * 
   * @param _x Set the value of newKeySequence
   */
  public NewLockKey setNewKeySequence(int _x) 
  {
    newKeySequence = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The ID is written as variable opaque data, so its length travels with it. The wrapped key is
    // written as fixed 40-byte opaque data, so the reader must already know that size.
    xdrs.putVariableOpaque(lockKeyID);
    xdrs.putFixedOpaque(wrappedLockKey, 40);
    xdrs.putInt(newKeySequence);
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the position is still before _last. A shorter frame therefore
    // leaves the later fields as they were; on a new object, a frame holding just the ID leaves
    // wrappedLockKey null and newKeySequence 0.
    if (xdrs.getPosition() < _last)
      lockKeyID = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last)
      wrappedLockKey = xdrs.getFixedOpaque(40);
    if (xdrs.getPosition() < _last)
      newKeySequence = xdrs.getInt();
    // Skips any bytes the frame holds beyond the three known fields, so the stream lines up for
    // whatever follows.
    xdrs.skip(_last - xdrs.getPosition());
  }

}
