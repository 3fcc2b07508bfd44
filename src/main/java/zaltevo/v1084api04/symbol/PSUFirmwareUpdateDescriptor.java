package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the firmware bundle descriptor and force option for a PSU
 * firmware update operation.
 */
public class PSUFirmwareUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PSUFirmwareUpdateDescriptor () {}
    public PSUFirmwareUpdateDescriptor (
        PSUFirmwareUpdateDescriptor orig
    ) {
        this.forceUpdate = orig.forceUpdate;
        this.powerSupplyRef = orig.powerSupplyRef;
        this.firmwareUpdateDescriptor = orig.firmwareUpdateDescriptor;
    }

    /**
     * Parameter determines if the update will only be performed if specific
     * checks are successful.
     */
    public boolean getForceUpdate ()
    {
        return forceUpdate;
    }
    public void setForceUpdate (
        boolean value)
    {
        forceUpdate = value;
    }

    /**
     * An array of PSU component references that PSU firmware will be updated for.
     */
    public ComponentRef[] getPowerSupplyRef ()
    {
        return powerSupplyRef;
    }
    public void setPowerSupplyRef (
        ComponentRef[] value)
    {
        powerSupplyRef = value;
    }

    /**
     * Parameter determines if the update will only be performed if specific
     * checks are successful.
     */
    private boolean forceUpdate;

    /**
     * An array of PSU component references that PSU firmware will be updated for.
     */
    private ComponentRef[] powerSupplyRef;

    /** Descriptor of the firmware bundle to perform the firmware update with. */
    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor ()
    {
        return firmwareUpdateDescriptor;
    }
    public void setFirmwareUpdateDescriptor (
        FirmwareUpdateDescriptor value)
    {
        firmwareUpdateDescriptor = value;
    }

    /** Descriptor of the firmware bundle to perform the firmware update with. */
    private FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor ();

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        xdrs.putBoolean (forceUpdate);
        int k;
        k = powerSupplyRef == null ? 0 : powerSupplyRef.length;
        xdrs.putInt (k);
        for (int i=0; i<k; i++) {
            powerSupplyRef[i].xdrEncode (xdrs);
        }
        firmwareUpdateDescriptor.xdrEncode (xdrs);
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int len_end = xdrs.getInt() + xdrs.getPosition();
        int k;
        if (xdrs.getPosition() < len_end) {
            forceUpdate = xdrs.getBoolean ();
        }
        if (xdrs.getPosition() < len_end) {
            k = xdrs.getInt();
            k = checkCount (k, len_end - xdrs.getPosition());
            List<ComponentRef> items = new ArrayList<ComponentRef>();
            for (int i=0; i<k; i++) {
                ComponentRef item = new ComponentRef();
                item.xdrDecode (xdrs);
                items.add (item);
            }
            powerSupplyRef = items.toArray (new ComponentRef[items.size()]);
        }
        if (xdrs.getPosition() < len_end) {
            firmwareUpdateDescriptor.xdrDecode (xdrs);
        }
        xdrs.skip (len_end - xdrs.getPosition());
    }

    private static int checkCount (int count, int remaining)
    {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException ("invalid array length: " + count);
        }
        return count;
    }

}
