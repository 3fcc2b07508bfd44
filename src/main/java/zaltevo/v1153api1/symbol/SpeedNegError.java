/*
 * Reports which channel of which controller hit a speed-negotiation configuration error. The
 * controller reference and channel number are encoded as a length-framed XDR structure, and
 * decoding reads them back in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * A structure to exchange a configuration error encountered during speed
         * negotiation.
         */
public class SpeedNegError implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

                public SpeedNegError() {
                        
                }
                
                /**
                 * The copy shares the ControllerRef object with the original; only the channel int
                 * is duplicated.
                 */
                public SpeedNegError( SpeedNegError original ) {
                        parentRef = original.parentRef;
                        channel = original.channel;
                }
        
                /**
                 * Reference to the controller receiving the error
                 */
                private ControllerRef parentRef = new ControllerRef();
        
                public ControllerRef getParentRef() {
                        return parentRef;
                }
        
                public SpeedNegError setParentRef( ControllerRef _x ) {
                        parentRef = _x;
                        return this;
                }
        
                /**
                 * Channel forcing the configuration error
                 */
                private int channel;
        
                public int getChannel() {
                        return channel;
                }
        
                public SpeedNegError setChannel( int _x ) {
                        channel = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        // prepareLength and setLength bracket both fields, so the length that
                        // xdrDecode reads first counts the controller reference and the channel
                        // together.
                        int _base = xdrs.prepareLength();
                        parentRef.xdrEncode( xdrs );
                        xdrs.putInt( channel );
                        xdrs.setLength( _base );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        int _last = xdrs.getInt() + xdrs.getPosition();
        
                        if( xdrs.getPosition() < _last ) parentRef.xdrDecode( xdrs );
                        // The channel is read only if bytes remain after parentRef. For example, a
                        // frame that ends right after the controller reference leaves channel at
                        // its prior value, 0 for a new instance, and the skip below then moves
                        // zero bytes.
                        if( xdrs.getPosition() < _last ) channel = xdrs.getInt();
                        xdrs.skip( _last - xdrs.getPosition() );
                }
        }
