/*
 * Locates a host I/O card by three integers: controller tray, controller slot and the card's own
 * slot. They are written in that order as a length-prefixed XDR body and read back the same way.
 * Each integer is read only while bytes of the body remain, and anything past the third is
 * skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostIoCardLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostIoCardLocation()
    {}

    public HostIoCardLocation(HostIoCardLocation toClone)
    {
        controllerTray = toClone.controllerTray;
        controllerSlot = toClone.controllerSlot;
        hostIoCardControllerSlot = toClone.hostIoCardControllerSlot;
    }

    private int controllerTray;

    public int getControllerTray()
    {
        return controllerTray;
    }

    public void setControllerTray(int controllerTray)
    {
        this.controllerTray = controllerTray;
    }

    private int controllerSlot;

    public int getControllerSlot()
    {
        return controllerSlot;
    }

    public void setControllerSlot(int controllerSlot)
    {
        this.controllerSlot = controllerSlot;
    }

    private int hostIoCardControllerSlot;

    public int getHostIoCardControllerSlot()
    {
        return hostIoCardControllerSlot;
    }

    public void setHostIoCardControllerSlot(int hostIoCardControllerSlot)
    {
        this.hostIoCardControllerSlot = hostIoCardControllerSlot;
    }

    /**
     * The putInt order here must match the reads in xdrDecode; swapping two calls would make a
     * reader assign tray and slot values to the wrong fields.
     */
    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        output.putInt(controllerTray);
        output.putInt(controllerSlot);
        output.putInt(hostIoCardControllerSlot);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        // With a 4-byte body only controllerTray is read, and the other two keep their current
        // values because each later guard finds no bytes left.
        int length = input.getInt() + input.getPosition();
        if (input.getPosition() < length)
            controllerTray = input.getInt();
        if (input.getPosition() < length)
            controllerSlot = input.getInt();
        if (input.getPosition() < length)
            hostIoCardControllerSlot = input.getInt();
        // Skips any trailing integers beyond these three, so the stream ends at the next item.
        input.skip(length - input.getPosition());
    }
}
