/*
 * Holds one drive port's switch-on-a-chip diagnostics, as two nested state objects and nine int
 * counters, and converts them to and from an XDR stream. xdrEncode writes every field in
 * declaration order inside a length-prefixed frame. xdrDecode reads that frame back in the same
 * order, stops early when the frame ends, and skips bytes past the last field it knows. The copy
 * constructor and the chained setters are the two ways to fill an instance before encoding. The
 * nested state objects are shared by reference rather than duplicated.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * This structure contains diagnostic information about an SOC (Switch On a Chip)
         * port on a drive.
         */
public class SocPortDiagnosticData implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

                public SocPortDiagnosticData() {
                        
                }
                
                /**
                 * Copies field by field. The nine ints are duplicated, but portState and loopState
                 * are object references, so the copy and the original point at the same
                 * SocPortState and SocLoopState. A change made through either instance's getter
                 * shows in both.
                 */
                public SocPortDiagnosticData( SocPortDiagnosticData original ) {
                        portState = original.portState;
                        portInsertionCount = original.portInsertionCount;
                        loopState = original.loopState;
                        loopUpCount = original.loopUpCount;
                        crcErrorCount = original.crcErrorCount;
                        relativeFrequencyDriftErrorAverage = original.relativeFrequencyDriftErrorAverage;
                        loopCycleCount = original.loopCycleCount;
                        osErrorCount = original.osErrorCount;
                        portConnectionsAttemptedCount = original.portConnectionsAttemptedCount;
                        portConnectionsHeldOffCount = original.portConnectionsHeldOffCount;
                        portUtilization = original.portUtilization;
                }
        
                /**
                 * This field contains information about the present state of
                 * the SOC port.
                 */
                private SocPortState portState = new SocPortState();
        
                /**
                 * Returns the held object itself, not a copy, so a caller that modifies it changes
                 * what xdrEncode later writes for this instance.
                 */
                public SocPortState getPortState() {
                        return portState;
                }
        
                /**
                 * Accepts any reference, including null. A null here makes portState.xdrEncode and
                 * portState.xdrDecode throw NullPointerException, so keep a non-null value before
                 * either is called. The same holds for setLoopState and loopState.
                 */
                public SocPortDiagnosticData setPortState( SocPortState _x ) {
                        portState = _x;
                        return this;
                }

                /**
                 * This field indicates how many times the port has been
                 * inserted into the SOC loop.
                 */
                private int portInsertionCount;
        
                public int getPortInsertionCount() {
                        return portInsertionCount;
                }
        
                public SocPortDiagnosticData setPortInsertionCount( int _x ) {
                        portInsertionCount = _x;
                        return this;
                }
        
                /**
                 * This field contains information about the current SOC loop state.
                 */
                private SocLoopState loopState = new SocLoopState();
        
                public SocLoopState getLoopState() {
                        return loopState;
                }
        
                public SocPortDiagnosticData setLoopState( SocLoopState _x ) {
                        loopState = _x;
                        return this;
                }

                /**
                 * This field indicates how many times the loop has come up.
                 */
                private int loopUpCount;
        
                public int getLoopUpCount() {
                        return loopUpCount;
                }
        
                public SocPortDiagnosticData setLoopUpCount( int _x ) {
                        loopUpCount = _x;
                        return this;
                }

                /**
                 * A count of CRC errors that occurred on frames received by the port.
                 */
                private int crcErrorCount;
        
                public int getCrcErrorCount() {
                        return crcErrorCount;
                }
        
                public SocPortDiagnosticData setCrcErrorCount( int _x ) {
                        crcErrorCount = _x;
                        return this;
                }

                /**
                 * The average relative frequency drift error.
                 */
                private int relativeFrequencyDriftErrorAverage;
        
                public int getRelativeFrequencyDriftErrorAverage() {
                        return relativeFrequencyDriftErrorAverage;
                }
        
                public SocPortDiagnosticData setRelativeFrequencyDriftErrorAverage( int _x ) {
                        relativeFrequencyDriftErrorAverage = _x;
                        return this;
                }

                /**
                 * The loop cycle count of the port.
                 */
                private int loopCycleCount;
        
                public int getLoopCycleCount() {
                        return loopCycleCount;
                }
        
                public SocPortDiagnosticData setLoopCycleCount( int _x ) {
                        loopCycleCount = _x;
                        return this;
                }

                /**
                 * The number of Ordered Set Errors detected by the port.
                 */
                private int osErrorCount;
        
                public int getOsErrorCount() {
                        return osErrorCount;
                }
        
                public SocPortDiagnosticData setOsErrorCount( int _x ) {
                        osErrorCount = _x;
                        return this;
                }

                /**
                 * A count of the times the port has attempted a connection.
                 */
                private int portConnectionsAttemptedCount;
        
                public int getPortConnectionsAttemptedCount() {
                        return portConnectionsAttemptedCount;
                }
        
                public SocPortDiagnosticData setPortConnectionsAttemptedCount( int _x ) {
                        portConnectionsAttemptedCount = _x;
                        return this;
                }

                /**
                 * A count of the number of times the port held off connections.
                 */
                private int portConnectionsHeldOffCount;
        
                public int getPortConnectionsHeldOffCount() {
                        return portConnectionsHeldOffCount;
                }
        
                public SocPortDiagnosticData setPortConnectionsHeldOffCount( int _x ) {
                        portConnectionsHeldOffCount = _x;
                        return this;
                }

                /**
                 * The portion of the available bandwidth being used by the SOC port.
                 */
                private int portUtilization;
        
                public int getPortUtilization() {
                        return portUtilization;
                }
        
                public SocPortDiagnosticData setPortUtilization( int _x ) {
                        portUtilization = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        // The position returned by prepareLength is kept in _base and passed to
                        // setLength once every field is written. This makes the length int that
                        // xdrDecode reads first cover exactly the bytes between these two calls; a
                        // field written after setLength would fall outside that count.
                        int _base = xdrs.prepareLength();
                        // Write order is the wire layout and has to match xdrDecode step for step.
                        // New fields belong only at the end: a reader that stops at the frame
                        // length drops trailing fields, but it would misread fields whose
                        // positions had shifted.
                        portState.xdrEncode( xdrs );
                        xdrs.putInt( portInsertionCount );
                        loopState.xdrEncode( xdrs );
                        xdrs.putInt( loopUpCount );
                        xdrs.putInt( crcErrorCount );
                        xdrs.putInt( relativeFrequencyDriftErrorAverage );
                        xdrs.putInt( loopCycleCount );
                        xdrs.putInt( osErrorCount );
                        xdrs.putInt( portConnectionsAttemptedCount );
                        xdrs.putInt( portConnectionsHeldOffCount );
                        xdrs.putInt( portUtilization );
                        xdrs.setLength( _base );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        // The getInt call runs before getPosition, so the frame length is added to
                        // the position just past the length itself. For example, when the position
                        // after the length is 100 and the length is 48, _last is 148, and each
                        // field below is read only while the position is under 148.
                        int _last = xdrs.getInt() + xdrs.getPosition();
        
                        // Each field is decoded only while bytes of the frame remain. Once the
                        // position reaches _last, the remaining fields are left untouched, so a
                        // shorter frame leaves them at their current values: fresh state objects
                        // and zero counters for a new instance.
                        if( xdrs.getPosition() < _last ) portState.xdrDecode( xdrs );
                        if( xdrs.getPosition() < _last ) portInsertionCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) loopState.xdrDecode( xdrs );
                        if( xdrs.getPosition() < _last ) loopUpCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) crcErrorCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) relativeFrequencyDriftErrorAverage = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) loopCycleCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) osErrorCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) portConnectionsAttemptedCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) portConnectionsHeldOffCount = xdrs.getInt();
                        if( xdrs.getPosition() < _last ) portUtilization = xdrs.getInt();
                        // Moves past anything in the frame after the last known field. A longer
                        // frame carrying extra trailing fields therefore still leaves the stream
                        // at the end of this frame. When every field was read and nothing follows,
                        // the skip count is zero.
                        xdrs.skip( _last - xdrs.getPosition() );
                }
        }
