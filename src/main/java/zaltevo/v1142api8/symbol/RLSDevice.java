/*
 * Holds a device reference whose kind is chosen by a type code, which picks whether the
 * controller, drive or ESM reference goes on the wire. Both directions handle the type first and
 * then switch on it, inside a length-prefixed body. The two references that are not selected keep
 * their current values and are not sent.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RLSDevice implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public RLSDevice(){}
        /**
         * Shallow copy: the type and all three references are shared with the source object.
         */
        public RLSDevice(RLSDevice s) {
                type=s.type;
                controller=s.controller;
                drive=s.drive;
                esm=s.esm;
        }
        private RLSDeviceType type=new RLSDeviceType();
        public RLSDeviceType getType() { return type; }
        public void setType(RLSDeviceType p) { type=p; }

        private ControllerRef controller=new ControllerRef();
        public ControllerRef getController() { return controller; }
        public void setController(ControllerRef p) { controller=p; }

        private DriveRef drive=new DriveRef();
        public DriveRef getDrive() { return drive; }
        public void setDrive(DriveRef p) { drive=p; }

        private ComponentRef esm=new ComponentRef();
        public ComponentRef getEsm() { return esm; }
        public void setEsm(ComponentRef p) { esm=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                int _base = _xdr.prepareLength(); 
                type.xdrEncode(_xdr);
                // Values 1, 2 and 3 match RLS_CONTROLLER, RLS_DRIVE and RLS_ESM in RLSDeviceType.
                // Any other value writes only the type code, so the body holds nothing but that
                // int.
                switch(type.getValue()) {
                        case 1:
                                        controller.xdrEncode(_xdr);
                                break;
                        case 2:
                                        drive.xdrEncode(_xdr);
                                break;
                        case 3:
                                        esm.xdrEncode(_xdr);
                                break;
                        default:
                                break;
                }
                _xdr.setLength(_base);
        }
        
        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                // Unlike RLSData, no field here is guarded by a position check, so the type is
                // always read and then the reference it selects. The closing skip then jumps to
                // the body's end, which also drops any payload sent under an unrecognized type.
                int _last=_xdr.getInt()+_xdr.getPosition();
                type.xdrDecode(_xdr);
                switch(type.getValue()) {
                        case 1:
                                controller.xdrDecode(_xdr);
                                break;
                        case 2:
                                drive.xdrDecode(_xdr);
                                break;
                        case 3:
                                esm.xdrDecode(_xdr);
                                break;
                        default:
                                break;
                }
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
