/*
 * Pairs a tray reference with the firmware update descriptor for that tray's ESMs and converts the
 * pair to and from XDR, tray reference first. A leading byte count frames the encoded pair.
 * Decoding uses that count to stop early and to skip trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Firmware update descriptor for the ESMs of a tray.
 */
public class ESMFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ESMFirmwareUpdateDescriptor() {}

    public ESMFirmwareUpdateDescriptor(
        ESMFirmwareUpdateDescriptor original)
    {
        // Assigns references only, so the copy shares both field objects with the original.
        trayRef = original.trayRef;
        firmwareUpdateDescriptor = original.firmwareUpdateDescriptor;
    }

    /**
     * @xdrdefault new TrayRef()
     */
    private TrayRef trayRef = new TrayRef();

    /**
     * Type definition for the reference to a tray object.
     */
    public TrayRef getTrayRef() { return trayRef; }
    public ESMFirmwareUpdateDescriptor setTrayRef(TrayRef _x) { trayRef = _x; return this; }

    /**
     * @xdrdefault new FirmwareUpdateDescriptor()
     */
    private FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();

    /**
     * Firmware update descriptor for the tray.
     */
    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() { return firmwareUpdateDescriptor; }
    public ESMFirmwareUpdateDescriptor setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor _x) { firmwareUpdateDescriptor = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        trayRef.xdrEncode(xdrs);
        firmwareUpdateDescriptor.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is still before the end offset. A body that
        // ends after the tray reference therefore leaves firmwareUpdateDescriptor as it was
        // constructed.
        if (xdrs.getPosition() < _last) trayRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) firmwareUpdateDescriptor.xdrDecode(xdrs);
        // The skip is zero when both fields were read and used up the whole body.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
