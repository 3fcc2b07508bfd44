/*
 * Wraps a single int region code with no length prefix, so it is encoded and decoded as exactly
 * one int inside the length-prefixed region records.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVSRAMRegionId implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;
/**
 * Known codes for value; neither the constructors nor setValue check against them, so any int,
 * including -1 here, is stored and sent unchanged.
 */
public static final int REGION_ALL_REGIONS = -1; 
public static final int REGION_NON_USER_CONFIG_DATA = 226; 
public static final int REGION_SUBSYSTEM_ID = 232; 
public static final int REGION_SUBSYSTEM_FAULT_DATA = 233; 
public static final int REGION_DRIVE_FAULT_DATA = 234; 
public static final int REGION_HOST_MANAGED_DATA = 236; 
public static final int REGION_HOST_INTERFACE_DATA = 237; 
public static final int REGION_USER_CONFIG_DATA = 238; 
public static final int REGION_BOOTP_DATA = 240; 
public static final int REGION_EXT_USER_CONFIG_DATA = 241; 
public static final int REGION_HOST_TYPE_DEPENDENT_DATA = 242; 
public static final int REGION_USER_CONFIG_2_DATA = 244; 

public NVSRAMRegionId() {
}


public NVSRAMRegionId(NVSRAMRegionId original) {
    this.value = original.value;
}

public NVSRAMRegionId(int initialValue) {
    this.value = initialValue;
}

private int value;

public int getValue()
{
    return this.value;
}
public void setValue(int _x)
{
    this.value = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    xdrs.putInt(value);
}

/**
 * Reads exactly one int and checks no bounds, so enclosing records must stop before their length
 * runs out, which their position checks do.
 */
public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    value = xdrs.getInt();
}
}
