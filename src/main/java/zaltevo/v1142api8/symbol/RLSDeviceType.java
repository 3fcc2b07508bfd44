/*
 * An int enumeration naming which kind of device an RLSDevice refers to, with three named codes.
 * It is sent as a single XDR int with no length prefix, so whatever decodes it relies on exactly
 * one int being present.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RLSDeviceType implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public static final int RLS_CONTROLLER            =1;
        public static final int RLS_DRIVE                 =2;
        public static final int RLS_ESM                   =3;
        public RLSDeviceType(){}
        public RLSDeviceType(RLSDeviceType s) {
                value=s.value;
        }
        public RLSDeviceType (int p) {
                value=p;
        }
        private int value;
        public int getValue() {
                return value;
        }
        /**
         * No check against the three constants is made; any int is stored and sent as is.
         */
        public void setValue(int p) {
                value=p;
        }
        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                _xdr.putInt(value);
        }
        
        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                value=_xdr.getInt();
        }
}
