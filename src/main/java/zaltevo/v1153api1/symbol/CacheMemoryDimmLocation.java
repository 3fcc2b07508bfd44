/*
 * Gives where a cache memory DIMM sits as three ints (controller tray, controller slot and the
 * DIMM's slot on that controller), encoded as a length-prefixed XDR record. The decoder reads them
 * in order only while data remains within the record, then skips to its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheMemoryDimmLocation
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheMemoryDimmLocation() {}
  
  public CacheMemoryDimmLocation(CacheMemoryDimmLocation original)
  {
    controllerTray = original.controllerTray;
    controllerSlot = original.controllerSlot;
    cacheMemoryDimmControllerSlot = original.cacheMemoryDimmControllerSlot;
  }
  
  private int controllerTray;
  
  public int getControllerTray()
  {
    return controllerTray;
  }
  
  public CacheMemoryDimmLocation setControllerTray(int _x)
  {
    controllerTray = _x;return this;
  }
  
  private int controllerSlot;
  








  public int getControllerSlot()
  {
    return controllerSlot;
  }
  
  public CacheMemoryDimmLocation setControllerSlot(int _x)
  {
    controllerSlot = _x;return this;
  }
  
  /**
   * Both slot fields are plain ints with no range check; the DIMM slot is stored separately from
   * the controller slot.
   */
  private int cacheMemoryDimmControllerSlot;
  




  public int getCacheMemoryDimmControllerSlot()
  {
    return cacheMemoryDimmControllerSlot;
  }
  
  public CacheMemoryDimmLocation setCacheMemoryDimmControllerSlot(int _x)
  {
    cacheMemoryDimmControllerSlot = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    // The order (tray, controller slot, DIMM slot) must match xdrDecode.
    int _base = _xdrs.prepareLength();
    _xdrs.putInt(controllerTray);
    _xdrs.putInt(controllerSlot);
    _xdrs.putInt(cacheMemoryDimmControllerSlot);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    // If the record body holds only the tray, both slot fields keep their prior values, which are
    // 0 on a new object.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    if (_xdrs.getPosition() < _last) {
      controllerTray = _xdrs.getInt();
    }
    if (_xdrs.getPosition() < _last) {
      controllerSlot = _xdrs.getInt();
    }
    if (_xdrs.getPosition() < _last) {
      cacheMemoryDimmControllerSlot = _xdrs.getInt();
    }
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
