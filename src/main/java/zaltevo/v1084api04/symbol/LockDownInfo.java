/*
 * Carries a board's submodel number and identifier string and converts them to and from a
 * length-framed XDR record, with the int first and the string second.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class LockDownInfo
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockDownInfo() {
    }

    // Copy Constructor
    public LockDownInfo(LockDownInfo o) {
        // boardID is a String, so sharing the reference with o still gives an independent copy. It
        // stays null until it is set or decoded.
        boardSubmodelID = o.boardSubmodelID;
        boardID = o.boardID;
    }

    // Hw submodel id of board
    private int boardSubmodelID;

    public int
        getBoardSubmodelID()
    {
        return boardSubmodelID;
    }

    public void
        setBoardSubmodelID(int boardSubmodelID)
    {
        this.boardSubmodelID = boardSubmodelID;
    }

    // Hw id of board
    private String boardID;

    public String
        getBoardID()
    {
        return boardID;
    }

    public void
        setBoardID(String boardID)
    {
        this.boardID = boardID;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        xdrOut.putInt(boardSubmodelID);
        xdrOut.putString(boardID);
        xdrOut.setLength(outLength);
    }

    /**
     * A record that ends after the int leaves boardID unchanged, which is null on a fresh
     * instance. Any bytes after the string are skipped to reach objEnd.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // boardSubmodelID
        if (xdrIn.getPosition() < objEnd)
            boardSubmodelID = xdrIn.getInt();
        // boardID
        if (xdrIn.getPosition() < objEnd)
            boardID = xdrIn.getString();
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
