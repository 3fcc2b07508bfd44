package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DayOfMonth implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DayOfMonth() {}

	public DayOfMonth(DayOfMonth _o) {
		value = _o.value;
	}
	
	public DayOfMonth(int tmp) {
		value = tmp;
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		value = xdrs.getInt();
	}

	// Value DAY_OF_MONTH_NOT_SPECIFIED
	public static final int DAY_OF_MONTH_NOT_SPECIFIED=0;
	// Value DAY_OF_MONTH_01
	public static final int DAY_OF_MONTH_01=1;
	// Value DAY_OF_MONTH_02
	public static final int DAY_OF_MONTH_02=2;
	// Value DAY_OF_MONTH_03
	public static final int DAY_OF_MONTH_03=4;
	// Value DAY_OF_MONTH_04
	public static final int DAY_OF_MONTH_04=8;
	// Value DAY_OF_MONTH_05
	public static final int DAY_OF_MONTH_05=16;
	// Value DAY_OF_MONTH_06
	public static final int DAY_OF_MONTH_06=32;
	// Value DAY_OF_MONTH_07
	public static final int DAY_OF_MONTH_07=64;
	// Value DAY_OF_MONTH_08
	public static final int DAY_OF_MONTH_08=128;
	// Value DAY_OF_MONTH_09
	public static final int DAY_OF_MONTH_09=256;
	// Value DAY_OF_MONTH_10
	public static final int DAY_OF_MONTH_10=512;
	// Value DAY_OF_MONTH_11
	public static final int DAY_OF_MONTH_11=1024;
	// Value DAY_OF_MONTH_12
	public static final int DAY_OF_MONTH_12=2048;
	// Value DAY_OF_MONTH_13
	public static final int DAY_OF_MONTH_13=4096;
	// Value DAY_OF_MONTH_14
	public static final int DAY_OF_MONTH_14=8192;
	// Value DAY_OF_MONTH_15
	public static final int DAY_OF_MONTH_15=16384;
	// Value DAY_OF_MONTH_16
	public static final int DAY_OF_MONTH_16=32768;
	// Value DAY_OF_MONTH_17
	public static final int DAY_OF_MONTH_17=65536;
	// Value DAY_OF_MONTH_18
	public static final int DAY_OF_MONTH_18=131072;
	// Value DAY_OF_MONTH_19
	public static final int DAY_OF_MONTH_19=262144;
	// Value DAY_OF_MONTH_20
	public static final int DAY_OF_MONTH_20=524288;
	// Value DAY_OF_MONTH_21
	public static final int DAY_OF_MONTH_21=1048576;
	// Value DAY_OF_MONTH_22
	public static final int DAY_OF_MONTH_22=2097152;
	// Value DAY_OF_MONTH_23
	public static final int DAY_OF_MONTH_23=4194304;
	// Value DAY_OF_MONTH_24
	public static final int DAY_OF_MONTH_24=8388608;
	// Value DAY_OF_MONTH_25
	public static final int DAY_OF_MONTH_25=16777216;
	// Value DAY_OF_MONTH_26
	public static final int DAY_OF_MONTH_26=33554432;
	// Value DAY_OF_MONTH_27
	public static final int DAY_OF_MONTH_27=67108864;
	// Value DAY_OF_MONTH_28
	public static final int DAY_OF_MONTH_28=134217728;
	// Value DAY_OF_MONTH_29
	public static final int DAY_OF_MONTH_29=268435456;
	// Value DAY_OF_MONTH_30
	public static final int DAY_OF_MONTH_30=536870912;
	// Value DAY_OF_MONTH_31
	public static final int DAY_OF_MONTH_31=1073741824;
	// Value DAY_OF_MONTH_LAST
	public static final int DAY_OF_MONTH_LAST=-2147483648;
}
