/*
 * Holds three integer positions (controller tray, controller slot and the host I/O card's
 * controller slot) and encodes them as consecutive ints inside a length-prefixed XDR body.
 * Decoding reads them back in the same order, and each one is read only while the body still has
 * data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostIoCardLocation implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    private int controllerTray;
    private int controllerSlot;
    private int hostIoCardControllerSlot;

    public HostIoCardLocation() {
    }

    /**
     * All three fields are primitives, so the copy is independent of original.
     */
    public HostIoCardLocation(HostIoCardLocation original) {
        controllerTray = original.controllerTray;
        controllerSlot = original.controllerSlot;
        hostIoCardControllerSlot = original.hostIoCardControllerSlot;
    }

    public int getControllerTray() {
        return controllerTray;
    }

    public void setControllerTray(int _x) {
        controllerTray = _x;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    public void setControllerSlot(int _x) {
        controllerSlot = _x;
    }

    public int getHostIoCardControllerSlot() {
        return hostIoCardControllerSlot;
    }

    public void setHostIoCardControllerSlot(int _x) {
        hostIoCardControllerSlot = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        // The write order here is tray, slot, card slot, and it must match the read order in
        // xdrDecode.
        xdrs.putInt(controllerTray);
        xdrs.putInt(controllerSlot);
        xdrs.putInt(hostIoCardControllerSlot);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // With a body length of 8, only controllerTray and controllerSlot are read,
        // hostIoCardControllerSlot keeps its prior value, and skip(0) leaves the stream at the
        // end. With a length of 16, all three are read and the 4 extra bytes are skipped.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            controllerTray = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            controllerSlot = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            hostIoCardControllerSlot = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostIoCardLocation.java
