/*
 * Pairs a ReturnCode with a SocStatistics whose presence on the wire depends on the code's value,
 * forming a length-framed XDR union. Encoding writes the code and, only when its value is 1, the
 * statistics. Decoding reads the code first and uses the same switch to decide whether statistics
 * follow, then skips to the end of the frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * The SOC statistics call returns this structure.
         */
public class SocStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

                public SocStatisticsReturned() {
                        
                }
                
                /**
                 * Shares the ReturnCode and SocStatistics objects with the original instead of
                 * duplicating them.
                 */
                public SocStatisticsReturned( SocStatisticsReturned original ) {
                        returnCode = original.returnCode;
                        socStatistics = original.socStatistics;
                }
        
                /**
                 * Return code returned.
                 */
                private ReturnCode returnCode = new ReturnCode();
        
                @Override
                public ReturnCode getReturnCode() {
                        return returnCode;
                }
        
                public SocStatisticsReturned setReturnCode( ReturnCode _x ) {
                        returnCode = _x;
                        return this;
                }
        
                /**
                 * Present only when the return code is 1.
                 */
                private SocStatistics socStatistics = new SocStatistics();
        
                public SocStatistics getSocStatistics() {
                        return socStatistics;
                }
        
                public SocStatisticsReturned setSocStatistics( SocStatistics _x ) {
                        socStatistics = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        int _base = xdrs.prepareLength();
                        returnCode.xdrEncode( xdrs );
                        // The switch decides from the value already held in returnCode, so set the
                        // return code before encoding. With any value other than 1, the statistics
                        // object is not written even when it holds data.
                        switch( returnCode.getValue() ) {
                                case 1:
                                        socStatistics.xdrEncode( xdrs );
                                        break;
                                default:
                                        break;
                                }
                        xdrs.setLength( _base );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        int _last = xdrs.getInt() + xdrs.getPosition();
        
                        // The return code is read without a position check against _last, and the
                        // switch below always runs on the value just read.
                        returnCode.xdrDecode( xdrs );
                        // For values other than 1, socStatistics is not touched. It keeps whatever
                        // it held before the call, which is an empty SocStatistics for a new
                        // instance.
                        switch( returnCode.getValue() ) {
                                case 1:
                                        socStatistics.xdrDecode( xdrs );
                                        break;
                                default:
                                        break;
                                }
                        xdrs.skip( _last - xdrs.getPosition() );
                }
        }
