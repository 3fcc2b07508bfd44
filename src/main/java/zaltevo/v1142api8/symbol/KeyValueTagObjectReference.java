/*
 * Represents a reference to a tagged object as a tagged union: an int type code selects whether a
 * volume reference or a workload reference follows. Encode writes the type and then only the
 * matching member. Decode reads the type and then only that member, leaving the other untouched.
 * Both wrap the result in a length-prefixed record, and the type itself carries no length of its
 * own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagObjectReference implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagObjectReference() {}

  public KeyValueTagObjectReference(KeyValueTagObjectReference original) {
    objectType = original.objectType;
    volume = original.volume;
    workload = original.workload;
  }

  private KeyValueTagObjectReferenceType objectType = new KeyValueTagObjectReferenceType();
  private AbstractVolRef volume = new AbstractVolRef();
  private WorkloadRef workload = new WorkloadRef();

  public KeyValueTagObjectReferenceType getObjectType() { return objectType; }

  public void setObjectType(KeyValueTagObjectReferenceType _x) { objectType = _x; }

  public AbstractVolRef getVolume() { return volume; }

  public void setVolume(AbstractVolRef _x) { volume = _x; }

  public WorkloadRef getWorkload() { return workload; }

  public void setWorkload(WorkloadRef _x) { workload = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    objectType.xdrEncode(xdrs);
        
    // Type 1 writes only volume and type 2 only workload; type 0 or any other value writes nothing
    // after the type, so the record holds just the type.
    switch (objectType.getValue()) {
    case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME:
      volume.xdrEncode(xdrs);
      break;
    case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD:
      workload.xdrEncode(xdrs);
      break;
    default:
      break;
    }
        
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The type is read without checking against _last, unlike the guarded fields of the other
    // records.
    objectType.xdrDecode(xdrs);
        
    switch (objectType.getValue()) {
    case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME:
      volume.xdrDecode(xdrs);
      break;
    case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD:
      workload.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
