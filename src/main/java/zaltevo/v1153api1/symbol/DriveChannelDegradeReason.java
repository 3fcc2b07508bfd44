package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This data structure contains the reason for the drive
 * channel being degraded.
 */
public class DriveChannelDegradeReason implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelDegradeReason() {}

    public DriveChannelDegradeReason(DriveChannelDegradeReason __that) {
        value = __that.value;
    }

    public DriveChannelDegradeReason(int __v) {
        value = __v;
    }

    // /< No reason defined 
    public static final int DEGRADE_REASON_NONE = 0;
    // /< The channel exceeded the
    // error threshold
    public static final int DEGRADE_REASON_THRESHOLD_EXCEEDED = 1;
    // /< Administrative request to
    // degrade the channel
    public static final int DEGRADE_REASON_ADMIN_REQUEST = 2;
    // /< The SOC is not operating correctly
    public static final int DEGRADE_REASON_SOC_NOT_OPERATIONAL = 3;
    // /< The SOC detected a failure with the
    // EEPROM storing the critical information, such as the SOC global
    // communciation port configuration, port status changes, etc 
    public static final int DEGRADE_REASON_SOC_EEPROM_FAILURE = 4;
    // /< The ASIC failure can not be cleared on reboot
    public static final int DEGRADE_REASON_CLEAR_HW_FAILURE = 5;
    // /< Firmware or MEL action to degrade the
    // channel
    public static final int DEGRADE_REASON_CONTROLLER_ACTION = 6;

    // Attribute
    private int value;
    public int getValue() {
        return value;
    }
    public DriveChannelDegradeReason setValue(int __v) {
        value = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        __xdr.putInt(value);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        value = __xdr.getInt();
    }
}
