/*
 * Holds a health-check suite's outcome: a pass flag, the per-test results list and a recovery
 * action, written in that fixed order inside one length-prefixed block. Decoding reads the same
 * order but takes each field only while bytes remain in the block. A shorter block leaves trailing
 * fields at their prior values, and a longer one has its unread tail skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HealthCheckTestSuiteReturnData implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteReturnData() 

    {
        super();
    }

    /**
     * Shallow copy: the results list and recovery action objects are shared with the original.
     */
    public HealthCheckTestSuiteReturnData(HealthCheckTestSuiteReturnData original)

    {
        super();
        this.allTestsPassed = original.allTestsPassed;
        this.testSpecificResults = original.testSpecificResults;
        this.recoveryAction = original.recoveryAction;
    }

/*
 * Boolean
 */
    private boolean allTestsPassed;
    public boolean getAllTestsPassed() {return allTestsPassed;}
    public void setAllTestsPassed(boolean _x) {this.allTestsPassed = _x;}

/*
 * HealthCheckTestResultsList
 */
    private HealthCheckTestResultsList testSpecificResults = new HealthCheckTestResultsList();
    public HealthCheckTestResultsList getTestSpecificResults() {return testSpecificResults;}
    public void setTestSpecificResults(HealthCheckTestResultsList _x) {this.testSpecificResults = _x;}

/*
 * HealthCheckRecoveryAction
 */
    private HealthCheckRecoveryAction recoveryAction = new HealthCheckRecoveryAction();
    public HealthCheckRecoveryAction getRecoveryAction() {return recoveryAction;}
    public void setRecoveryAction(HealthCheckRecoveryAction _x) {this.recoveryAction = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // The field order here must match xdrDecode, since fields carry no tags and are recognised
        // only by position.
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(this.allTestsPassed);
        this.testSpecificResults.xdrEncode(xdrs);
        this.recoveryAction.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each guard compares the position against the block end. For example, a block holding
        // only the flag leaves the results list and recovery action untouched.
        if (xdrs.getPosition() < _last)
        {
            this.allTestsPassed = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.testSpecificResults.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.recoveryAction.xdrDecode(xdrs);
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
