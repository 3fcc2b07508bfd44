/*
 * Carries a diagnostics reply as one XDR record: two return codes, exactly 18 per-test entries and
 * a counted list of further entries, each entry encoded by RuntimeDiagTestResults. xdrEncode
 * writes the fields in declaration order inside a length-prefixed body. xdrDecode reads them in
 * the same order but stops at the body's end, so a shorter record leaves later fields untouched
 * and a longer one has its unknown tail skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * The results of the controller runtime diagnostics tests - individual
 * results are contained in each test result descriptor.
 */
public class RuntimeDiagResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public RuntimeDiagResults() {
    }

    /**
     * Copy constructor. Field references are shared with the original.
     * @param original The object being copied.
     */
    public RuntimeDiagResults(RuntimeDiagResults original) {
        // The nested ReturnCode objects are shared, and xdrDecode decodes into the existing
        // instances, so decoding into this copy also changes the original's codes.
        this.returnCode = original.returnCode;
        this.statusCode = original.statusCode;
        this.testResults = original.testResults;
        this.extendedTestResults = original.extendedTestResults;
    }

    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }
    /*
     * The overall status of the diagnostics.
     */
    private ReturnCode statusCode = new ReturnCode();
    public ReturnCode getStatusCode() {
        return this.statusCode;
    }
    public void setStatusCode(ReturnCode _x) {
        this.statusCode = _x;
    }
    /*
     * The results of the individual controller diagnostic tests
     */
    /*
     * testResults is of fixed length: 18
     */
    private RuntimeDiagTestResults[] testResults;
    public RuntimeDiagTestResults[] getTestResults() {
        return this.testResults;
    }
    public void setTestResults(RuntimeDiagTestResults[] _x) {
        this.testResults = _x;
    }
    /*
     * extendedTestResults is of variable length
     */
    private RuntimeDiagTestResults[] extendedTestResults;
    public RuntimeDiagTestResults[] getExtendedTestResults() {
        return this.extendedTestResults;
    }
    public void setExtendedTestResults(RuntimeDiagTestResults[] _x) {
        this.extendedTestResults = _x;
    }

    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        this.statusCode.xdrEncode(xdrs);
        // Encoding requires testResults to hold at least 18 non-null entries. A freshly
        // constructed object has a null array, so setTestResults must be called first. Entries
        // past index 17 are never written.
        for (int _i = 0; _i < 18; _i++) {
            this.testResults[_i].xdrEncode(xdrs);
        }
        // A null extended array is written as a count of 0, which decodes back as an empty array
        // rather than null.
        int _cnt = (this.extendedTestResults == null) ? 0 : this.extendedTestResults.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.extendedTestResults[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // The leading int is the body length in bytes, counted after that int, so _last is the
        // position where this record ends. Each field below is read only while the position is
        // still short of it.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.returnCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.statusCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // A fresh array with fresh entries is built here, so an array set earlier is replaced
            // rather than filled in place.
            this.testResults = new RuntimeDiagTestResults[18];
            for (int _i = 0; _i < 18; _i++) {
                this.testResults[_i] = new RuntimeDiagTestResults();
                this.testResults[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            this.extendedTestResults = new RuntimeDiagTestResults[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.extendedTestResults[_i] = new RuntimeDiagTestResults();
                this.extendedTestResults[_i].xdrDecode(xdrs);
            }
        }
        // Skipping the remainder keeps the stream aligned for what follows when the sender wrote
        // fields this class does not read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
