/*
 * Encodes a command code together with the argument that code calls for, as a length-prefixed
 * union in which the code selects the field, if any, that follows it. Only SOC_GET_CONTROLLER_TRAY
 * carries a body, the local controller. Any other code, including SOC_GET_EXPANSION_TRAYS, is
 * written as the code alone. On decode, the declared length lets the reader skip whatever bytes
 * its switch did not consume.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocCommandDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private SocCommand _command;

    public SocCommand getCommand() {
        return _command;
    }

    public void setCommand(SocCommand v) {
        _command = v;
    }

    private ControllerRef _localController;

    public ControllerRef getLocalController() {
        return _localController;
    }

    public void setLocalController(ControllerRef v) {
        _localController = v;
    }

    /**
     * Both fields start non-null so the encode and decode paths can call into them without checks.
     */
    public SocCommandDescriptor() {
        super();
        _command = new SocCommand();
        _localController = new ControllerRef();
    }

    public SocCommandDescriptor(SocCommandDescriptor that) {
        this._command = that._command;
        this._localController = that._localController;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        {
            int markPos = xdrOutputStream.prepareLength();
            _command.xdrEncode(xdrOutputStream);
            switch ((int) _command.getValue()) {
                case SocCommand.SOC_GET_CONTROLLER_TRAY:
                    _localController.xdrEncode(xdrOutputStream);
                    break;
                default:
                    // Unknown selector. Hopefully, we will not miss any XDR fields.
                    break;
            }
            xdrOutputStream.setLength(markPos);
        }
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        {
            // getInt runs before getPosition, so markPos is the end of the body. A length word
            // read at position 100 with value 12 leaves the position at 104, giving 104 + 12 =
            // 116.
            int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
            _command.xdrDecode(xdrInputStream);
            switch ((int) _command.getValue()) {
                case SocCommand.SOC_GET_CONTROLLER_TRAY:
                    _localController.xdrDecode(xdrInputStream);
                    break;
                default:
                    break;
            }
            xdrInputStream.skip(markPos - xdrInputStream.getPosition());
        }
    }

}
