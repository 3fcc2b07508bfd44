/*
 * Wraps a health-check test suite selector in a length-prefixed block. The switch on the suite
 * value has only a default arm, so for every value just the selector is written and read. On
 * decode, any extra bytes after the selector are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HealthCheckTestSuiteSpecificData implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteSpecificData() 

    {
        super();
    }

    /**
     * Shares the original's HealthCheckTestSuite object instead of copying it.
     */
    public HealthCheckTestSuiteSpecificData(HealthCheckTestSuiteSpecificData original)

    {
        super();
        this.testSuite = original.testSuite;
    }

/*
 * HealthCheckTestSuite
 */
    private HealthCheckTestSuite testSuite = new HealthCheckTestSuite();
    public HealthCheckTestSuite getTestSuite() {return testSuite;}
    public void setTestSuite(HealthCheckTestSuite _x) {this.testSuite = _x;}

    /**
     * Discriminated by HealthCheckTestSuite
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.testSuite.xdrEncode(xdrs);
        switch(this.testSuite.getValue())                   {
          default:
            break;
        }
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The leading int counts the block's bytes after itself, so adding the position gives the
        // end that the final skip moves to.
        int _last = xdrs.getInt() + xdrs.getPosition();

        this.testSuite.xdrDecode(xdrs);
        switch(this.testSuite.getValue())                   {
          default:
            break;
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
