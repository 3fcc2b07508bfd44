/*
 * Lists the controllers, drives and ESMs chosen for an RLS test and moves them over XDR. Inside
 * one length-prefixed body, each list is written as an element count followed by its elements,
 * always in the order controllers, drives, ESMs. xdrDecode reads them back in that order and
 * builds fresh reference objects, while checkCount guards each count against the bytes left in the
 * body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 
 * A container for the list of the ComponentRef objects associated with a specific
 * RLS test. This is separated into three categories.
 * 
 */
public class RLSDevices implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public RLSDevices(){}
        /**
         * The copy shares the three arrays with the source rather than duplicating them.
         */
        public RLSDevices(RLSDevices s) {
                controllers=s.controllers;
                drives=s.drives;
                esms=s.esms;
        }

        /**
         * The array of controllers to use for the RLS test.
         */
        private ControllerRef [] controllers;
        public ControllerRef [] getControllers() { return controllers; }
        public void setControllers(ControllerRef [] p) { controllers=p; }

        /**
         * Same thing but for drives
         */
        private DriveRef [] drives;
        public DriveRef [] getDrives() { return drives; }
        public void setDrives(DriveRef [] p) { drives=p; }

        /**
         * Same thing but for ESMs
         */
        private ComponentRef [] esms;
        public ComponentRef [] getEsms() { return esms; }
        public void setEsms(ComponentRef [] p) { esms=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                int _base = _xdr.prepareLength(); 
                // A null array is sent as a count of zero, so after a round trip it comes back as
                // an empty array rather than null. Elements must be non-null, since each one is
                // encoded in turn.
                int _cnt=controllers==null?0:controllers.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        controllers[_i].xdrEncode(_xdr);
                }
                _cnt=drives==null?0:drives.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        drives[_i].xdrEncode(_xdr);
                }
                _cnt=esms==null?0:esms.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        esms[_i].xdrEncode(_xdr);
                }
                _xdr.setLength(_base);
        }
        
        /**
         * Rejects a count that is negative or larger than the number of bytes left before the
         * body's end, throwing IllegalArgumentException before any array is allocated. For
         * example, with 12 bytes remaining a count of 500 is refused, while 0 through 12 pass.
         */
        private static int checkCount(int cnt, int remaining) {
                if (cnt < 0 || cnt > remaining) {
                        throw new IllegalArgumentException("array count " + cnt + " out of range");
                }
                return cnt;
        }

        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                int _last=_xdr.getInt()+_xdr.getPosition();
                // A list is read only if the body still has bytes left. If the body ends early,
                // that list and the ones after it keep their current values, which for a fresh
                // object is null.
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        controllers=new ControllerRef[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                controllers[_i]=new ControllerRef();
                                controllers[_i].xdrDecode(_xdr);
                        }
                }
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        drives=new DriveRef[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                drives[_i]=new DriveRef();
                                drives[_i].xdrDecode(_xdr);
                        }
                }
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        esms=new ComponentRef[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                esms[_i]=new ComponentRef();
                                esms[_i].xdrDecode(_xdr);
                        }
                }
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
