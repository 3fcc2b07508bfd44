package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HealthCheckTestSuite implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int HEALTH_CHECK_TEST_SUITE_UNKNOWN = 0;

    public static final int HEALTH_CHECK_TEST_SUITE_PRE_UPGRADE_TEST = 1;

    private int value;

    public HealthCheckTestSuite() {}

    public HealthCheckTestSuite(final HealthCheckTestSuite that) {
        value = that.value;
    }

    public HealthCheckTestSuite(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public HealthCheckTestSuite setValue(final int _x) {
        value = _x;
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
        xdrs.putInt(value);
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
        value = xdrs.getInt();
    }
}
