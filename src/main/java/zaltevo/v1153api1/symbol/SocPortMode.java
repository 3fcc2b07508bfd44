/*
 * Wraps a single int port-mode code with three named values and encodes it as one bare XDR int
 * with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * These values indicate the SOC port modes: device, tree and string.
         */
public class SocPortMode implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

        /**
         * Constant
         * Device mode.
         */
        public static final int SOC_PORT_MODE_DEVICE = 0; 
           
        /**
         * Constant
         * Tree loop mode.
         */
        public static final int SOC_PORT_MODE_TREE = 1; 
           
        /**
         * Constant
         * String loop mode.
         */
        public static final int SOC_PORT_MODE_STRING = 2; 

                /**
                 * Starts at 0, so a default-constructed instance already reads as
                 * SOC_PORT_MODE_DEVICE.
                 */
                private int value;
        
                public SocPortMode() {
                        
                }
                
                public SocPortMode( SocPortMode original ) {
                        value = original.value;
                }

                /**
                 * Stores the code as given. Neither this constructor nor setValue limits it to the
                 * three constants.
                 */
                public SocPortMode( int initialValue ) {
                        value = initialValue;
                }

                public int getValue() {
                        return value;
                }
        
                public SocPortMode setValue( int _x ) {
                        value = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        xdrs.putInt( value );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        // Reads exactly one int with no frame length, mirroring the single putInt
                        // in xdrEncode. Any value the stream holds, in range or not, is taken as
                        // is.
                        value = xdrs.getInt();
                }
        }
