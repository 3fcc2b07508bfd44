/*
 * Pairs a 3-byte port ID and an 8-byte port name in one length-prefixed record. xdrEncode writes
 * both between prepareLength and setLength. xdrDecode reads each only while the position is below
 * the end given by that length, then skips any remaining bytes of the record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibrePortLogin implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    private FibrePortID switchPortId;
    private FibrePortName targetPortName;

    /**
     * Both wrappers are created here because xdrDecode decodes into them in place. Their byte
     * arrays stay null until set or decoded.
     */
    public FibrePortLogin() {
        switchPortId = new FibrePortID();
        targetPortName = new FibrePortName();
    }

    /**
     * Shares both wrapper objects with login instead of copying them.
     */
    public FibrePortLogin(FibrePortLogin login ) {
        switchPortId = login.switchPortId;
        targetPortName = login.targetPortName;
    }

    public FibrePortID getSwitchPortId() {
        return switchPortId;
    }
    public void setSwitchPortId(FibrePortID argSwitchPortId) {
        this.switchPortId = argSwitchPortId;
    }
    public FibrePortName getTargetPortName() {
        return targetPortName;
    }
    public void setTargetPortName(FibrePortName argTargetPortName) {
        this.targetPortName = argTargetPortName;
    }

    public void xdrEncode(XDROutputStream xdros)
    throws zaltevo.v1084api04.jrpc.RPCError {
        int initPos = xdros.prepareLength();
        switchPortId.xdrEncode(xdros);
        targetPortName.xdrEncode(xdros);
        xdros.setLength(initPos);
    }

    public void xdrDecode(XDRInputStream xdris)
    throws zaltevo.v1084api04.jrpc.RPCError {
        // The length is read before the position, so total marks the first byte after this record.
        final int total = xdris.getInt() + xdris.getPosition();
        if (xdris.getPosition() < total) switchPortId.xdrDecode(xdris);
        if (xdris.getPosition() < total) targetPortName.xdrDecode(xdris);
        xdris.skip(total-xdris.getPosition());
    }
}
