/*
 * Replies with a return code and, only when its value is 1, a HistogramBundle. Encode and decode
 * take the same branch on the code's value, so for other values only the code is sent and the
 * bundle field is left as it was.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HistogramBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HistogramBundleReturned() 

    {
        super();
    }

    public HistogramBundleReturned(HistogramBundleReturned original)

    {
        super();
        // Shallow copy: both the ReturnCode and the HistogramBundle are shared with the original.
        this.returnCode = original.returnCode;
        this.histogramBundle = original.histogramBundle;
    }

/*
 * ReturnCode
 */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {return returnCode;}
    public void setReturnCode(ReturnCode _x) {this.returnCode = _x;}

/*
 * HistogramBundle
 */
    private HistogramBundle histogramBundle = new HistogramBundle();
    public HistogramBundle getHistogramBundle() {return histogramBundle;}
    public void setHistogramBundle(HistogramBundle _x) {this.histogramBundle = _x;}

    /**
     * Discriminated by ReturnCode
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // The returned position is given back to setLength once the code and any bundle have been
        // written.
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        switch(this.returnCode.getValue())                    {
          case 1:
            this.histogramBundle.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The return code is read without a remaining-length check. Any bytes after the branch's
        // data are skipped up to the block end.
        int _last = xdrs.getInt() + xdrs.getPosition();

        this.returnCode.xdrDecode(xdrs);
        switch(this.returnCode.getValue())                    {
          case 1:
            this.histogramBundle.xdrDecode(xdrs);
            break;
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
