package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataTransferType implements XDRType,SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public RawDataTransferType() {

    }


    /**
     * Copy constructor for RawDataTransferType.
     *
     **/
    public RawDataTransferType(RawDataTransferType original) {

        value = original.value;
    }


    public RawDataTransferType(int initialValue) {
        this.value = initialValue;
    }

    /* Unknown raw data retrieval type */
    public static final int RAWDATA_UNKNOWN = 0;
    /* DQ raw data retrieval type */
    public static final int RAWDATA_DQ = 1;
    /* DBM Block raw data retrieval type */
    public static final int RAWDATA_DBMBLK = 2;
    /* DBM Record raw data retrieval type */
    public static final int RAWDATA_DBMREC = 3;
    /* DBM Check raw data retrieval type */
    public static final int RAWDATA_DBM_CHECK = 4;
    /* PLC raw data retrieval type */
    public static final int RAWDATA_ENCLOSURE_STATE_CAPTURE = 5;
    /* DPL Coredump data retrieval type */
    public static final int RAWDATA_DPL_CORE_DUMP_BUNDLE = 6;
    /* I/O statistics data collection capture */
    public static final int RAWDATA_IO_STATISTICS = 7;
    /* FDI/DEMS logs data collection for use by Support */
    public static final int RAWDATA_FDI_DEMS_LOGS = 8;
    /* Drive Performance History */
    public static final int RAWDATA_DRIVE_PERFORMANCE_HISTORY = 9;
    /* IO Controller Dump data retrieval type */
    public static final int RAWDATA_IOC_DUMP = 10;
    /* Drive Health Logs data retrieval type */
    public static final int RAWDATA_DRIVE_HEALTH_LOGS = 11;
    /* ControllerPerformance Logs data retrieval type */
    public static final int RAWDATA_CTRL_PERF_LOGS = 12;
    /* IO DOM 0 Support Data capture */
    public static final int RAWDATA_DOM0_SUPPORT_DATA = 16;
    /* Retrieve WLC Analytics data retrieval type */
    public static final int RAWDATA_RETRIEVE_WLC_ANALYTICS = 17;
    /* Auto load balancing statistics */
    public static final int RAWDATA_AUTO_LOAD_BALANCE_STATISTICS_LOG = 18;
    /* ASUPCommandData collection of checkPointData file */
    public static final int RAWDATA_ASUP_COLLECTION = 20;

    private int value;
    public int getValue() {
        return value;
    };
    public RawDataTransferType setValue(int _x) {
            this.value = _x;

    	return this;
    }



	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        this.value = xdrs.getInt();
	}


}
