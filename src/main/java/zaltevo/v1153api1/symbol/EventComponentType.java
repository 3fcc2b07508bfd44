/*
 * Carries one int code naming the kind of hardware or logical component an event refers to, and
 * serializes it as a single XDR integer. xdrEncode writes the held code and xdrDecode overwrites
 * it with the next int from the stream, so the wire form is the bare number with no range check in
 * either direction. The constants give codes 0 through 50, but the class only stores and moves a
 * number, so a code outside that range is kept exactly as read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EventComponentType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public final static int EVENT_COMP_TYPE_UNKNOWN = 0;
    public final static int EVENT_COMP_TYPE_DRIVE = 1;
    public final static int EVENT_COMP_TYPE_POWER_SPLY = 2;
    public final static int EVENT_COMP_TYPE_FAN = 3;
    public final static int EVENT_COMP_TYPE_MINIHUB = 4;
    public final static int EVENT_COMP_TYPE_TEMP_SENSOR = 5;
    public final static int EVENT_COMP_TYPE_CHANNEL = 6;
    public final static int EVENT_COMP_TYPE_ESM = 7;
    public final static int EVENT_COMP_TYPE_CONTROLLER = 8;
    public final static int EVENT_COMP_TYPE_BATTERY = 9;
    public final static int EVENT_COMP_TYPE_ENCLOSURE = 10;
    public final static int EVENT_COMP_TYPE_UPS = 11;
    public final static int EVENT_COMP_TYPE_CHIP = 12;
    public final static int EVENT_COMP_TYPE_VOLUME = 13;
    public final static int EVENT_COMP_TYPE_VOLUME_GRP = 14;
    public final static int EVENT_COMP_TYPE_PORT_CRU = 15;
    public final static int EVENT_COMP_TYPE_INTERCONNECT_CRU = 16;
    public final static int EVENT_COMP_TYPE_SUPPORT_CRU = 17;
    public final static int EVENT_COMP_TYPE_ALARM = 18;
    public final static int EVENT_COMP_TYPE_CHANNEL_PORT = 19;
    public final static int EVENT_COMP_TYPE_SFP_PORT = 20;
    public final static int EVENT_COMP_TYPE_HOST_BOARD = 21;
    public final static int EVENT_COMP_TYPE_NEW_FORMAT = 22;
    public final static int EVENT_COMP_TYPE_CTLR_SFP = 23;
    public final static int EVENT_COMP_TYPE_CTLR_SOC = 24;
    public final static int EVENT_COMP_TYPE_INITIATOR = 25;
    public final static int EVENT_COMP_TYPE_TARGET = 26;
    public final static int EVENT_COMP_TYPE_ISNS_SERVER = 27;
    public final static int EVENT_COMP_TYPE_HOST_IO_CARD = 28;
    public final static int EVENT_COMP_TYPE_CACHE_BACKUP_DEVICE = 29;
    public final static int EVENT_COMP_TYPE_CACHE_MEM_DIMM = 30;
    public final static int EVENT_COMP_TYPE_HOST = 31;
    public final static int EVENT_COMP_TYPE_HOST_PORT = 32;
    public final static int EVENT_COMP_TYPE_DRAWER = 33;
    public final static int EVENT_COMP_TYPE_RELATIVE = 34;
    public final static int EVENT_COMP_TYPE_SCHEDULE = 35;
    public final static int EVENT_COMP_TYPE_ASYNC_MIRROR_GROUP = 36;
    public final static int EVENT_COMP_TYPE_DISK_POOL = 37;
    public final static int EVENT_COMP_TYPE_PIT = 38;
    public final static int EVENT_COMP_TYPE_PIT_CONSISTENCY_GROUP = 39;
    public final static int EVENT_COMP_TYPE_CGPIT = 40;
    public final static int EVENT_COMP_TYPE_CGVIEW = 41;
    public final static int EVENT_COMP_TYPE_FLASH_CACHE = 42;
    public final static int EVENT_COMP_TYPE_SNMP_COMMUNITY = 43;
    public final static int EVENT_COMP_TYPE_SNMP_TRAP_DESTINATION = 44;
    public final static int EVENT_COMP_TYPE_FC_TARGET = 45;
    public final static int EVENT_COMP_TYPE_BLANK_ONE = 46;
    public final static int EVENT_COMP_TYPE_BLANK_TWO = 47;
    public final static int EVENT_COMP_TYPE_FAN_ONLY_CRU = 48;
    public final static int EVENT_COMP_TYPE_PSU_CRU = 49;
    public final static int EVENT_COMP_TYPE_NVME_INITIATOR = 50;
    /**
     * Alias for the highest code, 50, not a separate component kind: a value equal to
     * EVENT_COMP_TYPE_MAX is the same code as EVENT_COMP_TYPE_NVME_INITIATOR, and a range check
     * written as value <= EVENT_COMP_TYPE_MAX admits 0 through 50.
     */
    public final static int EVENT_COMP_TYPE_MAX = EVENT_COMP_TYPE_NVME_INITIATOR;

    /**
     * Leaves value at 0, which is EVENT_COMP_TYPE_UNKNOWN.
     */
    public EventComponentType()
    {
        super();
    }

    /**
     * Copies just the code, so later setValue calls on either instance do not affect the other; a
     * null original throws NullPointerException.
     */
    public EventComponentType(EventComponentType original)
    {
        value = original.value;
    }

    public EventComponentType(int initialValue)
    {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores any int as given, for example 51 or -1, which no constant names.
     */
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    {
        xdrs.putInt(value);
    }

    /**
     * Reads exactly one int, so the stream position moves past this field and the next field's
     * decode starts right after it.
     */
    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        value = xdrs.getInt();
    }

}
