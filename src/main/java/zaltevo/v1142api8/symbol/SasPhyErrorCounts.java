package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasPhyErrorCounts is an data class that describes the error counter
 * values gathered over the whole duration SAS communication using a
 * PHY.
 * <p>
 * The class is extensible so care should be taken when invoking on
 * instances.
 *
 */
public class SasPhyErrorCounts implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasPhyErrorCounts instance.
     */
    public SasPhyErrorCounts() {
    }

    /**
     * Create a new SasPhyErrorCounts instance, initialized from another instance.
     */
    public SasPhyErrorCounts(SasPhyErrorCounts original) {
        invalidDwordCount = original.invalidDwordCount;
        runningDisparityErrorCount = original.runningDisparityErrorCount;
        lossOfDwordSyncCount = original.lossOfDwordSyncCount;
        resetProblemCount = original.resetProblemCount;
    }

    /**
     * The count of all occurrences of an invalid dword occurring
     * during SAS communications over the PHY.
     */
    private int invalidDwordCount;
    public int getInvalidDwordCount() {
        return invalidDwordCount;
    }
    public void setInvalidDwordCount(int _x) {
        invalidDwordCount = _x;
    }

    /**
     * The count of all running disparity errors that occurred during
     * SAS communications over the PHY.
     */
    private int runningDisparityErrorCount;
    public int getRunningDisparityErrorCount() {
        return runningDisparityErrorCount;
    }
    public void setRunningDisparityErrorCount(int _x) {
        runningDisparityErrorCount = _x;
    }

    /**
     * The count of all loss of dword synchronization occurrences during SAS
     * communications over the PHY.
     * <p>
     * The value is a measure of all instances when the number of bad dwords
     * exceeded the expected threshold.
     */
    private int lossOfDwordSyncCount;
    public int getLossOfDwordSyncCount() {
        return lossOfDwordSyncCount;
    }
    public void setLossOfDwordSyncCount(int _x) {
        lossOfDwordSyncCount = _x;
    }

    /**
     * The count of all reset problem occurrences during SAS communications over
     * the PHY.
     * <p>
     * The value is a measure of the number of times the retry count has been reached
     * for reset sequences.
     */
    private int resetProblemCount;
    public int getResetProblemCount() {
        return resetProblemCount;
    }
    public void setResetProblemCount(int _x) {
        resetProblemCount = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // SasPhyErrorCounts::invalidDwordCount
        xdrs.putInt(invalidDwordCount);

        // SasPhyErrorCounts::runningDisparityErrorCount
        xdrs.putInt(runningDisparityErrorCount);

        // SasPhyErrorCounts::lossOfDwordSyncCount
        xdrs.putInt(lossOfDwordSyncCount);

        // SasPhyErrorCounts::resetProblemCount
        xdrs.putInt(resetProblemCount);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // SasPhyErrorCounts::invalidDwordCount
        if (xdrs.getPosition() < _last) {
            invalidDwordCount = xdrs.getInt();
        }

        // SasPhyErrorCounts::runningDisparityErrorCount
        if (xdrs.getPosition() < _last) {
            runningDisparityErrorCount = xdrs.getInt();
        }

        // SasPhyErrorCounts::lossOfDwordSyncCount
        if (xdrs.getPosition() < _last) {
            lossOfDwordSyncCount = xdrs.getInt();
        }

        // SasPhyErrorCounts::resetProblemCount
        if (xdrs.getPosition() < _last) {
            resetProblemCount = xdrs.getInt();
        }

        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
