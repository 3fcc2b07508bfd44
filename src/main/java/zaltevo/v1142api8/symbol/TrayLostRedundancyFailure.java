/*
 * Holds the details of a tray that lost redundancy: a TrayRef, a working channel number and a
 * ComponentRef, written as one length-prefixed XDR record. xdrEncode writes the three fields in a
 * fixed order after the length. xdrDecode reads them back in that same order and stops at
 * whichever field the sent length ends on.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayLostRedundancyFailure implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayLostRedundancyFailure() {
    }
    
    /**
     * Copies references only, so the copy and the original share one TrayRef and one ComponentRef.
     * Because xdrDecode decodes into those objects in place, decoding into either instance changes
     * both.
     */
    public TrayLostRedundancyFailure( TrayLostRedundancyFailure original ) {
        this.trayLostRedundancy = original.trayLostRedundancy;
        this.workingChannel = original.workingChannel;
        this.failedEsm = original.failedEsm;
    }
    
    private TrayRef trayLostRedundancy = new TrayRef();
    public TrayRef getTrayLostRedundancy() {
        return trayLostRedundancy;
    }
    public void setTrayLostRedundancy( TrayRef _x ) { trayLostRedundancy = _x; }
    
    private int workingChannel;
    public int getWorkingChannel() {
        return workingChannel;
    }
    public void setWorkingChannel( int _x ) { workingChannel = _x; }
    
    private ComponentRef failedEsm = new ComponentRef();
    public ComponentRef getFailedEsm() {
        return failedEsm;
    }
    public void setFailedEsm( ComponentRef _x ) { failedEsm = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        trayLostRedundancy.xdrEncode( xdrs );
        xdrs.putInt( workingChannel );
        failedEsm.xdrEncode( xdrs );
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * Each field is read only while the position is short of the length-marked end, so a record
     * holding only the TrayRef leaves workingChannel and failedEsm as they were. Bytes past the
     * last known field are skipped.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            trayLostRedundancy.xdrDecode( xdrs );
        }
        if ( xdrs.getPosition() < _last ) {
            workingChannel = xdrs.getInt();
        }
        if ( xdrs.getPosition() < _last ) {
            failedEsm.xdrDecode( xdrs );
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
