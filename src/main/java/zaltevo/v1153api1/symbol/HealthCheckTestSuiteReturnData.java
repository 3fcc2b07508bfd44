/*
 * Holds an all-passed flag, a per-test results list and a recovery action, encoded in that fixed
 * order as one length-prefixed XDR record. Decoding reads each field only while the position is
 * before the record's end. A shorter record leaves the later fields untouched, and the unread tail
 * of a longer one is skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HealthCheckTestSuiteReturnData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteReturnData() {}

    /**
     * Shallow copy: the source and the copy share the results list and recovery action objects.
     */
    public HealthCheckTestSuiteReturnData(final HealthCheckTestSuiteReturnData that) {
        allTestsPassed = that.allTestsPassed;
        testSpecificResults = that.testSpecificResults;
        recoveryAction = that.recoveryAction;
    }

    private boolean allTestsPassed;

    public boolean getAllTestsPassed() {
        return allTestsPassed;
    }

    public HealthCheckTestSuiteReturnData setAllTestsPassed(final boolean _x) {
        allTestsPassed = _x;
        return this;
    }

    private HealthCheckTestResultsList testSpecificResults = new HealthCheckTestResultsList();

    public HealthCheckTestResultsList getTestSpecificResults() {
        return testSpecificResults;
    }

    public HealthCheckTestSuiteReturnData setTestSpecificResults(final HealthCheckTestResultsList _x) {
        testSpecificResults = _x;
        return this;
    }

    private HealthCheckRecoveryAction recoveryAction = new HealthCheckRecoveryAction();

    public HealthCheckRecoveryAction getRecoveryAction() {
        return recoveryAction;
    }

    public HealthCheckTestSuiteReturnData setRecoveryAction(final HealthCheckRecoveryAction _x) {
        recoveryAction = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        // setLength has to come after the nested encodes so that the recorded length covers their
        // output too.
        final int _base = xdrs.prepareLength();
        xdrs.putBoolean(allTestsPassed);
        testSpecificResults.xdrEncode(xdrs);
        recoveryAction.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        // Example: if the record holds only the flag, the position reaches the end right after it.
        // The list and the action then keep their prior contents, which on a newly built object
        // are the fresh defaults.
        if (xdrs.getPosition() < _last) allTestsPassed = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) testSpecificResults.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) recoveryAction.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
