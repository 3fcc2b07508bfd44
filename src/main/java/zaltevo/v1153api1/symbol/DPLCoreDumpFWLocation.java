/*
 * Holds a firmware source file name and line number and converts them to and from a length-framed
 * XDR record; DPLCoreDumpDetail writes it when its reason value is 1.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpFWLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private String filename;
    private int lineNumber;

    
    public DPLCoreDumpFWLocation(){ }
    
    public DPLCoreDumpFWLocation(DPLCoreDumpFWLocation other)
    {
        filename = other.filename;
        lineNumber = other.lineNumber;
    }

    
    public String getFilename() { return filename; }
    public DPLCoreDumpFWLocation setFilename(String val) { this.filename = val; return this; }
    
    public int getLineNumber() { return lineNumber; }
    public DPLCoreDumpFWLocation setLineNumber(int val) { this.lineNumber = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        // The name goes before the line number; xdrDecode reads them in that order and stops early
        // if the record ends after the name, leaving lineNumber unchanged.
        xdrs.putString(filename);
        xdrs.putInt(lineNumber);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last)
        {
            filename = xdrs.getString();
        }
            
        if (xdrs.getPosition() < _last)
        {
            lineNumber = xdrs.getInt();
        }
            
        // Skips any trailing bytes so that the stream sits at _last for the next read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
