package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * This structure contains the current state of an SOC (Switch On a Chip) Port.
         */
public class SocPortState implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

        /**
         * Constant
         * Unknown state.
         */
        public static final int SOC_PORT_STATE_UNKNOWN = 0; 
           
        /**
         * Constant
         * Port in loop.
         */
        public static final int SOC_PORT_STATE_INSERTED = 1; 
           
        /**
         * Constant
         * Manual loop insertion.
         */
        public static final int SOC_PORT_STATE_INSERTED_MANUAL = 2; 
           
        /**
         * Constant
         * Port in Loopback Mode.
         */
        public static final int SOC_PORT_STATE_LOOPBACK = 3; 
           
        /**
         * Constant
         * Port in Diagnostic Transmit Mode.
         */
        public static final int SOC_PORT_STATE_DIAG_XMIT = 4; 
           
        /**
         * Constant
         * Bypassed state.
         */
        public static final int SOC_PORT_STATE_BYPASSED = 5; 
           
        /**
         * Constant
         * Bypassed.  No FRU installed.
         */
        public static final int SOC_PORT_STATE_BYP_NO_FRU = 6; 
           
        /**
         * Constant
         * Bypassed.  Transmitter fault.
         */
        public static final int SOC_PORT_STATE_BYP_TX_FAULT = 7; 
           
        /**
         * Constant
         * Bypassed.  Received LIP (F8).
         */
        public static final int SOC_PORT_STATE_BYP_LIP_F8 = 8; 
           
        /**
         * Constant
         * Bypassed.  Data Timeout
         */
        public static final int SOC_PORT_STATE_BYP_DATA_TIMEOUT = 9; 
           
        /**
         * Constant
         * Bypassed.  Receive Loss of Signal
         */
        public static final int SOC_PORT_STATE_BYP_RX_LOS = 10; 
           
        /**
         * Constant
         * Bypassed.  Loss of Sync
         */
        public static final int SOC_PORT_STATE_BYP_SYNC_LOSS = 11; 
           
        /**
         * Constant
         * Bypassed.  LIP isolation.
         */
        public static final int SOC_PORT_STATE_BYP_LIP_ISOL = 12; 
           
        /**
         * Constant
         * Bypassed.  PTBI.
         */
        public static final int SOC_PORT_STATE_BYP_PTBI = 13; 
           
        /**
         * Constant
         * Manual Bypass.
         */
        public static final int SOC_PORT_STATE_BYP_MANUAL = 14; 
           
        /**
         * Constant
         * Bypassed.  Redundant.
         */
        public static final int SOC_PORT_STATE_BYP_REDUNDANT = 15; 
           
        /**
         * Constant
         * Bypassed.  Snoop.
         */
        public static final int SOC_PORT_STATE_BYP_SNOOP = 16; 
           
        /**
         * Constant
         * Port Bypassed due to CRC errors exceeding threshold
         */
        public static final int SOC_PORT_STATE_BYP_CRC_THRESH = 17; 
           
        /**
         * Constant
         * Port Bypassed due to invalid ordered set errors exceeding threshold
         */
        public static final int SOC_PORT_STATE_BYP_INVALID_OS_THRESH = 18; 

                private int value;
        
                public SocPortState() {
                        
                }
                
                public SocPortState( SocPortState original ) {
                        value = original.value;
                }

                public SocPortState( int initialValue ) {
                        value = initialValue;
                }

                public int getValue() {
                        return value;
                }
        
                public SocPortState setValue( int _x ) {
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
                        value = xdrs.getInt();
                }
        }
