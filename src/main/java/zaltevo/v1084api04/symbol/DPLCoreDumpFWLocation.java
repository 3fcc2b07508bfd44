/*
 * Holds a file name and a line number and serialises them, name first, as a length-prefixed XDR
 * record; decoding reads each field only while the record has bytes left, then skips to its end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * DPL Core Dump FW Location Information.
 */
public class  DPLCoreDumpFWLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public DPLCoreDumpFWLocation() {}

    /**
     * Both values are immutable or primitive, so the copy is independent of the source.
     */
    public DPLCoreDumpFWLocation(DPLCoreDumpFWLocation source) {
        this.filename = source.filename;
        this.lineNumber = source.lineNumber;
    }

    private String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    private int lineNumber;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        int filenamePosition = xdrOut.prepareLength();
        xdrOut.putString(filename);
        xdrOut.putInt(lineNumber);
        xdrOut.setLength(filenamePosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        int filenamePosition = xdrIn.getInt() + xdrIn.getPosition();
        // If the record ends right after the name, lineNumber keeps its earlier value, which is 0
        // for a new instance.
        if (xdrIn.getPosition() < filenamePosition)
            filename = xdrIn.getString();
        if (xdrIn.getPosition() < filenamePosition)
            lineNumber = xdrIn.getInt();
        // Moves past any bytes after the line number so the next value in the stream is read from
        // its own start.
        xdrIn.skip(filenamePosition - xdrIn.getPosition());
    }

}
