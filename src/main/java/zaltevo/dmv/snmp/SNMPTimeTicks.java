package zaltevo.dmv.snmp;

/**
 * Corresponds to the SNMP kind of data TimeTicks.
 */
public class SNMPTimeTicks extends ASN1Integer
{
    // Private Constants

    private static final long MIN_VALUE = 0;
    private static final long MAX_VALUE = 0xffffffffL;

    private static final int TYPE_TIME_TICKS = 0x43;
    // Constructor

    /**
     * Constructs a SNMPTimeTicks object.
     *
     * @param value Time value in 100ths of a second.
     */
    public SNMPTimeTicks(long value)
    {
        super(TYPE_TIME_TICKS, value, MIN_VALUE, MAX_VALUE);
    }
}
