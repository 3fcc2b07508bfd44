/*
 * Pairs a ComponentType with a SYMbolRef and serialises them as one framed XDR record, with the
 * component type first and the reference second.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TypedSYMbolReference implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TypedSYMbolReference()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TypedSYMbolReference to copy.
   */
  public TypedSYMbolReference(final TypedSYMbolReference original)
  {
    // Copies references only, so the copy and the original share the same ComponentType and
    // SYMbolRef objects until a setter replaces one.
    componentType = original.componentType;
    symbolRef = original.symbolRef;
  }

  /**
   * Both fields start as fresh objects, so encoding a default instance does not hit null, and
   * decoding fills these objects in place.
   */
  private ComponentType componentType = new ComponentType();

  public ComponentType getComponentType() { return componentType; }
  public TypedSYMbolReference setComponentType(final ComponentType _x) { componentType = _x; return this; }

  private SYMbolRef symbolRef = new SYMbolRef();

  public SYMbolRef getSymbolRef() { return symbolRef; }
  public TypedSYMbolReference setSymbolRef(final SYMbolRef _x) { symbolRef = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    componentType.xdrEncode(xdrs);
    symbolRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // Each nested decode runs only while the position is before _last. A frame that ends after the
    // component type leaves symbolRef with its prior contents.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      componentType.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      symbolRef.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
