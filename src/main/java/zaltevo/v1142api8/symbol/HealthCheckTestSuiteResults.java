/*
 * Carries a health-check test suite reply: a return code followed, only when that code's value is
 * 1, by the suite's return data. Encode and decode both branch on the code's value. For any other
 * value only the code is sent, and the data field keeps whatever it already held.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HealthCheckTestSuiteResults implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteResults() 

    {
        super();
    }

    /**
     * Copies field references, not the objects, so the copy and the original share one ReturnCode
     * and one data object.
     */
    public HealthCheckTestSuiteResults(HealthCheckTestSuiteResults original)

    {
        super();
        this.returnCode = original.returnCode;
        this.testReturnData = original.testReturnData;
    }

/*
 * ReturnCode
 */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {return returnCode;}
    public void setReturnCode(ReturnCode _x) {this.returnCode = _x;}

/*
 * HealthCheckTestSuiteReturnData
 */
    private HealthCheckTestSuiteReturnData testReturnData = new HealthCheckTestSuiteReturnData();
    public HealthCheckTestSuiteReturnData getTestReturnData() {return testReturnData;}
    public void setTestReturnData(HealthCheckTestSuiteReturnData _x) {this.testReturnData = _x;}

    /**
     * Discriminated by ReturnCode
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // The position returned by prepareLength is handed back to setLength after the body is
        // written; decode reads the body back as a block with a leading byte count.
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        switch(this.returnCode.getValue())                    {
          case 1:
            this.testReturnData.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The leading int counts the bytes after itself, so adding the position gives the block
        // end. The return code is read without a remaining-length check.
        int _last = xdrs.getInt() + xdrs.getPosition();

        this.returnCode.xdrDecode(xdrs);
        switch(this.returnCode.getValue())                    {
          case 1:
            this.testReturnData.xdrDecode(xdrs);
            break;
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
