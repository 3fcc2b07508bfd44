/*
 * Carries device-wide SOC settings: the fabric's parent, the hub and managed mode flags, and how
 * long collecting the data took. It is a length-prefixed XDR record whose parent is itself a
 * nested length-prefixed record written first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocDeviceData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Only parent needs an object. The flags default to false and collectionElapsedTime to 0 until
     * set or decoded.
     */
    public SocDeviceData(){
        parent = new SocParent();
    }
    /**
     * Copies the parent reference, so both objects share one SocParent.
     */
    public SocDeviceData(SocDeviceData original){
        parent =original.parent;
        hubMode = original.hubMode;
        managedMode = original.managedMode;
        collectionElapsedTime = original.collectionElapsedTime;
    }

    /**
     * Reference to the parent of this fabric.
     * 
     */
    private SocParent parent;
    
    public SocParent getParent(){
        return parent;
    }
    public void setParent(SocParent _x){
        parent =_x;
    }
    
    private boolean hubMode;
    /**
     * True if currently in hub mode.
     */
    public boolean getHubMode(){
      return hubMode;
    }
    public void setHubMode(boolean _x){
      hubMode = _x;
    }

    private boolean managedMode;
    /**
     * True if in managed mode as opposed to unmanaged mode.
     */
    public boolean getManagedMode(){
      return managedMode;
    }
    public void setManagedMode(boolean _x){
      managedMode = _x;
    }

    private int collectionElapsedTime;
    /**
     * The elapsed time needed to collect this data.
     */
    public int getCollectionElapsedTime(){
      return collectionElapsedTime;
    }
    public void setCollectionElapsedTime(int _x){
      collectionElapsedTime = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      parent.xdrEncode(xdrs);
      xdrs.putBoolean(hubMode);
      xdrs.putBoolean(managedMode);
      xdrs.putInt(collectionElapsedTime);
      
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Each field is read only while the position is still short of _last, so a shorter record
      // leaves the trailing fields at their current values. For example, a body holding only
      // parent leaves hubMode, managedMode and collectionElapsedTime unchanged.
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _last)
        parent.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        hubMode = xdrs.getBoolean();
      if (xdrs.getPosition() < _last)
        managedMode = xdrs.getBoolean();
      if (xdrs.getPosition() < _last)
        collectionElapsedTime = xdrs.getInt();
      
      // Moves past any bytes left in the record, keeping the stream aligned on the next item.
      xdrs.skip(_last - xdrs.getPosition());
    }

 
}
