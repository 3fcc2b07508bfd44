/*
 * Response record carrying a return code and, only when that code's value is 1, an array of
 * statistical data entries, each tied to a controller reference. Encoding and decoding branch on
 * the same return code value, so the array is present on the wire exactly when the code is 1.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbStatisticsReturned() {}
    
    /**
     * The copy shares the return code object and the same array with other.
     */
    public IbStatisticsReturned(IbStatisticsReturned other) {
        this.returnCode = other.returnCode;
        this.ibStatistics = other.ibStatistics;
    }
    
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode v) { returnCode = v; }
    
    private IbStatisticalData[] ibStatistics;
    public IbStatisticalData[] getIbStatistics() { return ibStatistics; }
    public void setIbStatistics(IbStatisticalData[] v) { ibStatistics = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        returnCode.xdrEncode(xdr);
        switch (returnCode.getValue()) {
            case 1:
                // A null array is sent as count 0, so it decodes as an empty array rather than
                // null.
                int count = ((ibStatistics == null) ? 0 : ibStatistics.length);
                xdr.putInt(count);
                for ( int i=0; i<count; i++)
                    ibStatistics[i].xdrEncode(xdr);
                break;
            default: break;
        }
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int end = xdr.getInt() + xdr.getPosition();  // length
        returnCode.xdrDecode(xdr);
        switch (returnCode.getValue()) {
            case 1:
                int count = xdr.getInt();
                // Bounds the count before allocation: every element needs at least four bytes for
                // its length word, so with 100 bytes remaining at most 25 elements are allowed.
                if (count < 0 || count > (end - xdr.getPosition()) / 4)
                    throw new IllegalArgumentException("invalid array length: " + count);
                ibStatistics = new IbStatisticalData[count];
                for ( int i=0; i<count; i++) {
                    ibStatistics[i] = new IbStatisticalData();
                    ibStatistics[i].xdrDecode(xdr);
                }
                break;
            // Any other return code value leaves ibStatistics untouched.
            default: break;
        }
        // Skips trailing bytes, whether after the array or after the return code alone.
        xdr.skip(end - xdr.getPosition());
    }
}
