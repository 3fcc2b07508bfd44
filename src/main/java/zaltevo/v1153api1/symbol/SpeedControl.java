/*
 * Holds one int speed-control code, with four named values from 1 to 4, and encodes it as a single
 * bare XDR int without a length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * These values indicate the speed control mode of the controller.
         */
public class SpeedControl implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

        /**
         * Constant
         * Unknown.
         */
        public static final int CONTROL_UNKNOWN = 1; 
           
        /**
         * Constant
         * Fixed.
         */
        public static final int CONTROL_FIXED = 2; 
           
        /**
         * Constant
         * Switched.
         */
        public static final int CONTROL_SWITCHED = 3; 
           
        /**
         * Constant
         * Automatic speed negotiation.
         */
        public static final int CONTROL_AUTO = 4; 

                /**
                 * Defaults to 0, which matches none of the four constants. A default-constructed
                 * instance does not equal any named mode until a value is set.
                 */
                private int value;
        
                public SpeedControl() {
                        
                }
                
                public SpeedControl( SpeedControl original ) {
                        value = original.value;
                }

                /**
                 * Takes the code unchanged. Neither this constructor nor setValue rejects values
                 * outside 1 to 4.
                 */
                public SpeedControl( int initialValue ) {
                        value = initialValue;
                }

                public int getValue() {
                        return value;
                }
        
                public SpeedControl setValue( int _x ) {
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
                        // Reads one int and stores it directly, with no frame length and no range
                        // check, mirroring the single putInt in xdrEncode.
                        value = xdrs.getInt();
                }
        }
