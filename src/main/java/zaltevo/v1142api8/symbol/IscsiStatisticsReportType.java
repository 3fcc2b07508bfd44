/*
 * Wraps a statistics report type code as a single XDR int, with named codes ISCSI_STATISTICS_RAW
 * and ISCSI_STATISTICS_REL.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiStatisticsReportType implements XDRType, SYMbolAPIConstants {
    public IscsiStatisticsReportType() {}

    public IscsiStatisticsReportType(IscsiStatisticsReportType source) {
        this.value = source.value;
    }

    /**
     * Any int is accepted and round-trips unchanged. The default of 0 equals ISCSI_STATISTICS_RAW,
     * so a fresh instance encodes as that type.
     */
    private int value;
    public static final int ISCSI_STATISTICS_RAW = 0;
    public static final int ISCSI_STATISTICS_REL = 1;

    public IscsiStatisticsReportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        value = _xdrs.getInt();
    }

    private static final long serialVersionUID = 1L;
}
