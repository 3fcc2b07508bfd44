/*
 * Reports a tray id, a number of power supplies and a list of input power readings as one
 * length-prefixed XDR record. Encoding writes the id, the supply count, and then the list as a
 * count followed by its ints. Decoding reads the same order and takes each of the three parts only
 * while the length still covers it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayPower implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayPower() {
    }
    
    public TrayPower( TrayPower original ) {
        this.trayID = original.trayID;
        this.numberOfPowerSupplies = original.numberOfPowerSupplies;
        this.inputPower = original.inputPower;
    }
    
    private int trayID;
    
    public int getTrayID() {
        return trayID;
    }
    
    public void setTrayID( int _x ) { trayID = _x; }
    
    private int numberOfPowerSupplies;
    
    public int getNumberOfPowerSupplies() {
        return numberOfPowerSupplies;
    }
    
    public void setNumberOfPowerSupplies( int _x ) { numberOfPowerSupplies = _x; }
    
    /**
     * Its length is sent on its own and is not tied to numberOfPowerSupplies: a list of two
     * readings goes out as count 2 even if the supply count says 3.
     */
    private int[] inputPower;
    
    public int[] getInputPower() {
        return inputPower;
    }
    
    public void setInputPower( int[] _x ) { inputPower = _x; }
    
    // -- XDRType --

    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        xdrs.putInt( trayID );
        xdrs.putInt( numberOfPowerSupplies );
        // inputPower
        int _cnt = inputPower == null ? 0 : inputPower.length;
        // A null list goes out as count 0 and comes back as an empty array.
        xdrs.putInt( _cnt );
        for ( int _i = 0; _i < _cnt; ++_i ) {
            xdrs.putInt( inputPower[_i] );
        }
        // length
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            trayID = xdrs.getInt();
        }
        if ( xdrs.getPosition() < _last ) {
            numberOfPowerSupplies = xdrs.getInt();
        }
        // Once the count is read, the whole list is read with it, so for count 2 the decoder takes
        // two more ints without checking the end. A record that ends after numberOfPowerSupplies
        // leaves inputPower as it was.
        if ( xdrs.getPosition() < _last ) {
            // inputPower
            int _cnt = xdrs.getInt();
            inputPower = new int[_cnt];
            for ( int _i = 0; _i < _cnt; ++_i ) {
                inputPower[_i] = xdrs.getInt();
            }
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }

}
