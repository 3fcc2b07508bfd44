package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasMiswireType describes the multiple miswiring problems
 * that may be identified with a SAS ESM.
 */
public class SasMiswireType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * The ESM does not report any miswiring problem.
     */
    public static final int SAS_MISWIRE_NONE = 0;

    /**
     * Incorrect cabling topology detected.
     */
    public static final int SAS_MISWIRE_TOPOLOGY = 1;

    /**
     * Controller IOC port appears to have been cross-cabled with
     * another IOC port.
     */
    public static final int SAS_MISWIRE_CTLR_HOST_PORT = 2;

    /**
     * Controller IOC port appears to have been not been cabled
     * to the correct drive channel on the system.  in this case
     * the miswiring problem is between the controllers IOC port
     * and a drive channel but there is no cross-cabling involved.
     * Depending on the system being cabled, rectifying the cabling
     * problem may involve moving two separate cables.
     */
    public static final int SAS_MISWIRE_CTLR_DRIVE_PORT = 3;

    /**
     * Controller IOC port appears to have been not been cabled
     * to the correct drive channel on the system.  in this case
     * the miswiring problem is between the controllers IOC port
     * and a drive channel but there is no cross-cabling involved.
     * Depending on the system being cabled, rectifying the cabling
     * problem may involve moving two separate cables.
     */
    public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_HOST = 3;

    /**
     * Expansion physical module (ESM) port appears to have been
     * incorrectly wired.  This condition covers:
     * - Cross-cabling to the incorrect ESM.
     * - Cabling to the wrong port on an ESM.
     * - Cabling to the correct IoCPort but with a
     *   cross-cable or with multiple cables in the
     *   incorrect order.
     */
    public static final int SAS_MISWIRE_ESM = 4;

    /**
     * Controller IoCPort appears to be wired to a lower end device
     * on a lower tier than required to support correct
     * RDAC control.
     * Depending on the system being cabled, rectifying the cabling
     * problem may involve moving multiple cables.
     */
    public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_END_DEVICE = 5;

    /**
     * create a new SasMiswireType struct.
     */
    public SasMiswireType() {
    }

    /**
     * Create a new SasMiswireType, initialized from another instance.
     */
    public SasMiswireType(SasMiswireType original) {
        value = original.value;
    }

    /**
     * create a new SasMiswireType with value set.
     */
    public SasMiswireType(int initialValue) {
        value = initialValue;
    }

    private int value;
    public int getValue() {
        return value;
    }
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
