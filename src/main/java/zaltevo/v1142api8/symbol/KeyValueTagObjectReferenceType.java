/*
 * Holds an int type code for a tagged-object reference and reads or writes it as a bare int, with
 * no length prefix. The constants name codes 0, 1 and 2; KeyValueTagObjectReference branches on 1
 * and 2.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagObjectReferenceType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_UNKNOWN = 0;
  public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME = 1;
  public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD = 2;

  public KeyValueTagObjectReferenceType() {}

  public KeyValueTagObjectReferenceType(KeyValueTagObjectReferenceType original) {
    value = original.value;
  }

  private int value;

  public KeyValueTagObjectReferenceType(int initialValue) { value = initialValue; }

  public int getValue() { return value; }

  /**
   * Any int is accepted, and values other than the constants are kept and encoded as they are.
   */
  public void setValue(int _x) { value = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    value = xdrs.getInt();
  }

}
