/*
 * Holds where a component sits relative to its tray and its parent entries, and carries it as one
 * length-prefixed XDR record. xdrEncode writes the fields in a fixed order and then fills in the
 * length. xdrDecode reads the length first, fills each field only while the record still has
 * bytes, and then skips whatever is left. Because of this, both methods must keep the same field
 * order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ComponentRelativeLocation implements XDRType, SYMbolAPIConstants
  {
  private static final long serialVersionUID = 1L;
  public ComponentRelativeLocation() {}
  /**
   * Copies references, not contents: the copy shares componentType, the parent array and the label
   * bytes with the original.
   */
  public ComponentRelativeLocation( ComponentRelativeLocation original )
    {
    componentType = original.componentType;
    trayId = original.trayId;
    relativePosition = original.relativePosition;
    parentSize = original.parentSize;
    parent = original.parent;
    componentLabel = original.componentLabel;
    }

  private EventComponentType componentType = new EventComponentType();
  public EventComponentType getComponentType() { return componentType; }
  public void setComponentType( EventComponentType _x ) { componentType = _x; }

  private int trayId;
  public int getTrayId() { return trayId; }
  public void setTrayId( int _x ) { trayId = _x; }

  private int relativePosition;
  public int getRelativePosition() { return relativePosition; }
  public void setRelativePosition( int _x ) { relativePosition = _x; }

  private int parentSize;
  public int getParentSize() { return parentSize; }
  public void setParentSize( int _x ) { parentSize = _x; }

  private static final int PARENT_SIZE = 4;
  private ParentRelativeLocation[] parent;
  public ParentRelativeLocation[] getParent() { return parent; }
  public void setParent( ParentRelativeLocation[] _x ) { parent = _x; }

  private byte[] componentLabel;
  public byte[] getComponentLabel() { return componentLabel; }
  public void setComponentLabel( byte[] _x ) { componentLabel = _x; }


  public void xdrEncode( XDROutputStream xdrs )
    throws RPCError
    {
    // _base marks the slot for the length word that decode reads first; setLength fills it in once
    // every field has been written.
    int _base = xdrs.prepareLength();
    componentType.xdrEncode(xdrs);
    xdrs.putInt(trayId);
    xdrs.putInt(relativePosition);
    xdrs.putInt(parentSize);
    // Always writes exactly four parent entries, whatever parentSize holds, so parent must contain
    // at least four non-null elements before encoding.
    for (int _i = 0; _i < 4; _i++)
      {
      parent[_i].xdrEncode(xdrs);
      }
    xdrs.putVariableOpaque(componentLabel, 8);
    xdrs.setLength(_base);
    }

  public void xdrDecode( XDRInputStream xdrs )
    throws RPCError
    {
    // Java evaluates getInt before getPosition, so the offset counts from just after the prefix:
    // at position 4 with a length of 40, _last is 44.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) componentType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) trayId = xdrs.getInt();
    if (xdrs.getPosition() < _last) relativePosition = xdrs.getInt();
    if (xdrs.getPosition() < _last) parentSize = xdrs.getInt();
    if (xdrs.getPosition() < _last) {
      // A new four-entry array is built on each decode, replacing any array set earlier; if the
      // record ends first, the old array stays.
      parent = new ParentRelativeLocation[PARENT_SIZE];
      for (int _i = 0; _i < 4; _i++)
        {
        parent[_i] = new ParentRelativeLocation();
        parent[_i].xdrDecode(xdrs);
        }
      }
    if (xdrs.getPosition() < _last) componentLabel = xdrs.getVariableOpaque(8);
    // Consumes bytes past the known fields, for example 4 bytes when _last is 44 and the position
    // is 40, so the stream lands on the next record.
    xdrs.skip(_last - xdrs.getPosition());
    }

  }
