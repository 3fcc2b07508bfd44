/*
 * Holds a board's submodel number and ID string and moves them through XDR as a length-prefixed
 * record. Encoding writes the int, then the string, inside a length mark. Decoding reads that
 * length, reads each field only while the position is still inside the record, then skips whatever
 * is left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockDownInfo implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockDownInfo() {}

    /**
     * Copies both fields; the String is shared, and since it is immutable the copy is independent.
     */
    public LockDownInfo( LockDownInfo _x ) {
        this.boardSubmodelID = _x.boardSubmodelID;
        this.boardID = _x.boardID;
    }

    // Board type
    private int boardSubmodelID;
    public int getBoardSubmodelID() { 
        return boardSubmodelID; 
    }
    public void setBoardSubmodelID(int _x) { 
        this.boardSubmodelID = _x; 
    }

    // Unique ID of Board
    private String boardID;
    public String getBoardID() { 
        return boardID; 
    }
    public void setBoardID(String _x) { 
        this.boardID = _x; 
    }

    // encode LockDownInfo
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // The mark returned here is handed to setLength once both fields are written, giving the
        // length int that xdrDecode reads first.
        int _base = xdrs.prepareLength();

        xdrs.putInt((int)boardSubmodelID);
        xdrs.putString(boardID);

        xdrs.setLength(_base);
    }

    // decode LockDownInfo
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        if ( xdrs.getPosition() < _last )
              boardSubmodelID = (int)xdrs.getInt();

        // If the record ended after the int, boardID keeps its prior value, which is null on a new
        // object.
        if ( xdrs.getPosition() < _last )
              boardID = (String)xdrs.getString();

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }

}
