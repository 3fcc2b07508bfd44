package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Description of an interface update operation.
 */
public class InterfaceUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InterfaceUpdateDescriptor() { }
    /**
     * Construct a copy of the given source; member objects are shared, not cloned.
     * @param original source
     */
    public InterfaceUpdateDescriptor(InterfaceUpdateDescriptor original) {
        this.controllerRef = original.controllerRef;
        this.preferredID = original.preferredID;
        this.portName = original.portName;
    }

    private ControllerRef controllerRef = new ControllerRef();

    /**
     * @return
     * controllerRef
     */
    public ControllerRef getControllerRef() {
    return(controllerRef);
    }
    /**
    * @param _x
    * controllerRef
    * @return
    * this
    */
    public InterfaceUpdateDescriptor setControllerRef(ControllerRef _x) {
    controllerRef=_x;
    return(this);
    }
    
    private int preferredID;

    /**
     * The S-number of the device to be updated, or zero
     * @return
     * preferredID
     */
    public int getPreferredID() {
    return(preferredID);
    }
    /**
    * @param _x
    * preferredID
    * @return
    * this
    */
    public InterfaceUpdateDescriptor setPreferredID(int _x) {
    preferredID=_x;
    return(this);
    }
    
    private byte portName[];

    /**
     * The name of the device to be updated (e.g., "VS020100"); a NULL string signifies the entire controller.
     * Encoded as a fixed 8-byte opaque field.
     * @return
     * portName
     */
    public byte[] getPortName() {
    return(portName);
    }
    /**
    * @param _x
    * portName
    * @return
    * this
    */
    public InterfaceUpdateDescriptor setPortName(byte[] _x) {
    portName=_x;
    return(this);
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base=xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        xdrs.putInt(preferredID);
        xdrs.putFixedOpaque(portName,8);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()  <  _last) {
            controllerRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()  <  _last) {
            preferredID=xdrs.getInt();
        }
        if(xdrs.getPosition()  <  _last) {
            portName=xdrs.getFixedOpaque(8);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
