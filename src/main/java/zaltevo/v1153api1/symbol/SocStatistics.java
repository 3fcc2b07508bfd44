/*
 * Carries a variable-length array of SocData records as a length-framed XDR block: an element
 * count followed by each element in index order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * This structure is used to retrieve statistics for SOC channels.
         */
public class SocStatistics implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

                public SocStatistics() {
                        
                }
                
                public SocStatistics( SocStatistics original ) {
                        socData = original.socData;
                }
        
                /**
                 * May be null, and xdrEncode treats null as an empty array. Each element must be
                 * non-null, or its xdrEncode call throws NullPointerException.
                 */
                private SocData[] socData;
        
                public SocData[] getSocData() {
                        return socData;
                }
        
                public SocStatistics setSocData( SocData[] _x ) {
                        socData = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        int _base = xdrs.prepareLength();
                        // A null array writes a count of 0, which xdrDecode turns into a new
                        // zero-length array. So null does not survive a round trip; it comes back
                        // as an empty array.
                        int _cnt = socData == null ? 0 : socData.length;
                        xdrs.putInt( _cnt );
                        for( int _i = 0 ; _i < _cnt ; _i++ ) {
                                socData[ _i ].xdrEncode( xdrs );
                        }
                        xdrs.setLength( _base );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        int _last = xdrs.getInt() + xdrs.getPosition();
        
                        // The array is read only if the frame has room. Each decode replaces
                        // socData with a new array sized by the stored count, dropping whatever
                        // array was set before. A negative count makes the allocation throw
                        // NegativeArraySizeException.
                        if( xdrs.getPosition() < _last ) {int _cnt = xdrs.getInt();
                                        socData = new SocData[_cnt];
                                        for( int _i = 0 ; _i < _cnt ; _i++ ) {
                                                socData[ _i ] = new SocData();
                                                socData[ _i ].xdrDecode( xdrs );
                                        }}
                        xdrs.skip( _last - xdrs.getPosition() );
                }
        }
