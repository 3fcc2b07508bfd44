package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostBoardType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int HB_TYPE_UNKNOWN = 1; ///< hostBoardType 1 - unknown host board
    public static final int HB_TYPE_4PORT_FC = 2; ///< hostBoardType 2 - 4 port fibre channel
    public static final int HB_TYPE_20PORT_SWITCHED_FC = 3; ///< hostBoardType 3 - 20 port switched fibre channel host board
    public static final int HB_TYPE_1PORT_SAS = 4; ///< hostBoardType 4 - single-port SAS host board 
    public static final int HB_TYPE_2PORT_FC = 5; ///< hostBoardType 5 - 2 port fibre channel
    public static final int HB_TYPE_2PORT_ISCSI = 6; ///< hostBoardType 6 - 2 port iSCSI host board
    public static final int HB_TYPE_2PORT_SAS = 7; ///< hostBoardType 7 - 2 port SAS host board
    public static final int HB_TYPE_2PORT_IB = 8; ///< hostBoardType 8 - 2 port infiniband board
    public static final int HB_TYPE_8PORT_FC = 9; ///< hostBoardType 9 - 8 port fibre channel
    public static final int HB_TYPE_4PORT_ISCSI = 10; ///< hostBoardType 10 - 4 port iSCSI host board
    public static final int HB_TYPE_4PORT_SAS = 11; ///< hostBoardType 11 - 4 port SAS host board
    public static final int HB_TYPE_4PORT_SAS_GLACIER = 12; ///< hostBoardType 12 - 4 port SAS host board
    public static final int HB_TYPE_2PORT_FC_ISCSI_SAMOA = 13; ///< hostBoardType 13 - 2 port FC/ISCSI combo host board
    public static final int HB_TYPE_4PORT_FC_ISCSI_SAMOA = 14; ///< hostBoardType 14 - 4 port FC/ISCSI combo host board
    public static final int HB_TYPE_2PORT_ISCSI_ZION = 15; ///< hostBoardType 15 - 2 port iSCSI host board
    public static final int HB_TYPE_2PORT_SAS_ACADIA = 16; ///< hostBoardType 16 - 2 port SAS host board
    public static final int HB_TYPE_4PORT_SAS_ACADIA = 17; ///< hostBoardType 17 - 4 port SAS host board
    public static final int HB_TYPE_2PORT_IB_DENALI = 18; ///< hostBoardType 18 - 2 port infiniband board
    public static final int HB_TYPE_2PORT_FC_SAMOA = 19; ///< hostBoardType 19 - 2 port FC host board
    public static final int HB_TYPE_4PORT_FC_SAMOA = 20; ///< hostBoardType 20 - 4 port FC host board
    public static final int HB_TYPE_2PORT_ISCSI_SAMOA = 21; ///< hostBoardType 21 - 2 port iSCSI host board
    public static final int HB_TYPE_4PORT_ISCSI_SAMOA = 22; ///< hostBoardType 22 - 4 port iSCSI host board
    public static final int HB_TYPE_4PORT_SAS3 = 23; ///< hostBoardType 23 - 4 port SAS host board

    public static final int HB_TYPE_2PORT_IB_100GB = 24; ///< hostBoardType 24 - 2 port 100GB infiniband board
    public static final int HB_TYPE_4PORT_ETHERNET_25GB = 25; ///< hostBoardType 25 - 4 port 25GB Ethernet host board
    public static final int HB_TYPE_4PORT_FC_32GB = 26; ///< hostBoardType 26 - 4 port 32GB FC host board
    public static final int HB_TYPE_2PORT_ETH_100GB = 27; ///< hostBoardType 27 - 2 port 100GB Ethernet board



	private int value;
	public HostBoardType() {}
	public HostBoardType(HostBoardType copyFrom) {
		this.value = copyFrom.value;
	}
	public HostBoardType(int initVal) {
		this.value = initVal;
	}
	public int getValue() {
		return value;
	}
	public HostBoardType setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

}
