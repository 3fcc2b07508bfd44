package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-enum ScheduleAction.
 *
 * XDR definition:
 *      
 *      
 *      enum ScheduleAction
 *      {
 *          SCHED_ACTION_UNKNOWN,           ///< Unknown (unsupported) method
 *          SCHED_ACTION_RESNAP,            ///< Replaces a snapshot with a new one
 *          SCHED_ACTION_NEWPIT,            ///< Create a new PiT
 *          SCHED_ACTION_NEWCGPIT           ///< Create a new Consistency Group PiT
 *      };
 *  
 *
 */
public class ScheduleAction implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1; 

    /** Enum constant SCHED_ACTION_UNKNOWN from enum ScheduleAction. */
    public static final int SCHED_ACTION_UNKNOWN = 0;

    /** Enum constant SCHED_ACTION_RESNAP from enum ScheduleAction. */
    public static final int SCHED_ACTION_RESNAP = 1;

    /** Enum constant SCHED_ACTION_NEWPIT from enum ScheduleAction. */
    public static final int SCHED_ACTION_NEWPIT = 2;

    /** Enum constant SCHED_ACTION_NEWCGPIT from enum ScheduleAction. */
    public static final int SCHED_ACTION_NEWCGPIT = 3;

    /** The value of this object. */
    private int value;

    /**
     * Constructor for default enum value.
     * The first element of the enum values is used.
     */
    public ScheduleAction() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleAction(ScheduleAction other)
    {
        this.value = other.value;
    }

    /**
     * Construct and initialize with the value.
     * Not checked if value is legal.
     */
    public ScheduleAction(int value) {
        this.value = value;
    }

    /** Get the value of enum ScheduleAction.
     * @return Value; this is the numeric value of one enum constant. */
    public int getValue() {
        return this.value;
    }

    /**
     * Set the value of enum ScheduleAction.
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
