package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-enum ScheduleMethod.
 *
 * XDR definition:
 *      
 *      
 *      enum ScheduleMethod
 *      {
 *          SCHEDULE_METHOD_UNKNOWN,           ///< Unknown (unsupported) method
 *          SCHEDULE_METHOD_DAILY,             ///< Run once per day
 *          SCHEDULE_METHOD_WEEKLY,            ///< Run once per week
 *          SCHEDULE_METHOD_MONTHLY_DATE,      ///< Run once per month (specify day of the month)
 *          SCHEDULE_METHOD_MONTHLY_DAY        ///< Run once per month (specify day of the week)
 *      };
 *  
 *
 */
public class ScheduleMethod implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1; 

    /** Enum constant SCHEDULE_METHOD_UNKNOWN from enum ScheduleMethod. */
    public static final int SCHEDULE_METHOD_UNKNOWN = 0;

    /** Enum constant SCHEDULE_METHOD_DAILY from enum ScheduleMethod. */
    public static final int SCHEDULE_METHOD_DAILY = 1;

    /** Enum constant SCHEDULE_METHOD_WEEKLY from enum ScheduleMethod. */
    public static final int SCHEDULE_METHOD_WEEKLY = 2;

    /** Enum constant SCHEDULE_METHOD_MONTHLY_DATE from enum ScheduleMethod. */
    public static final int SCHEDULE_METHOD_MONTHLY_DATE = 3;

    /** Enum constant SCHEDULE_METHOD_MONTHLY_DAY from enum ScheduleMethod. */
    public static final int SCHEDULE_METHOD_MONTHLY_DAY = 4;

    /** The value of this object. */
    private int value;

    /**
     * Constructor for default enum value.
     * The first element of the enum values is used.
     */
    public ScheduleMethod() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleMethod(ScheduleMethod other)
    {
        this.value = other.value;
    }

    /**
     * Construct and initialize with the value.
     * Not checked if value is legal.
     */
    public ScheduleMethod(int value) {
        this.value = value;
    }

    /** Get the value of enum ScheduleMethod.
     * @return Value; this is the numeric value of one enum constant. */
    public int getValue() {
        return this.value;
    }

    /**
     * Set the value of enum ScheduleMethod.
     * Will not be checked if value is valid.
     * @param value Value; this is the numeric value of one enum constant.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        xdros.putInt(this.value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrDecode(XDRInputStream xdris) throws RPCError {
        this.value = xdris.getInt();
    }
}
