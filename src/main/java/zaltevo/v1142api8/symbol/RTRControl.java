/*
 * An int enumeration of three control actions (enable, disable and refresh), moved over XDR as one
 * bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 
 * Control of Ready to remove indicator to perform controller or control module functions
 *
 * 
 */
public class RTRControl implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public static final int RTR_CONTROL_ENABLE        =1;
        public static final int RTR_CONTROL_DISABLE       =2;
        public static final int RTR_CONTROL_REFRESH       =3;
        public RTRControl(){}
        public RTRControl(RTRControl s) {
                value=s.value;
        }
        public RTRControl (int p) {
                value=p;
        }
        private int value;
        public int getValue() {
                return value;
        }
        /**
         * Any int is accepted and encoded unchanged, so values outside the three constants are not
         * rejected here. xdrDecode likewise stores whatever int it reads.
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
