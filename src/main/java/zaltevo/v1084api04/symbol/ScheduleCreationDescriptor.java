package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleCreationDescriptor.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleCreationDescriptor
 *      {
 *          ScheduleAction action;
 *          OptionalTargetObject targetObject;
 *          Schedule schedule;
 *          
 *          /// enabled(TRUE)/disabled(FALSE)
 *          bool enabled;
 *      };
 *  
 *
 */
public class ScheduleCreationDescriptor implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleCreationDescriptor() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleCreationDescriptor(ScheduleCreationDescriptor other)
    {
        this.action = other.action;
        this.targetObject = other.targetObject;
        this.schedule = other.schedule;
        this.enabled = other.enabled;
    }

    /** Member <code>action</code>. */
    private ScheduleAction action = new ScheduleAction();

    /**
     * Getter for member <code>action</code>.
     * @return Value of member <code>action</code> 
     */
    public ScheduleAction getAction() {
        return action;
    }

    /**
     * Setter for member <code>action</code>.
     * @param action New value for member <code>action</code> 
     */
    public void setAction(ScheduleAction action) {
         this.action = action;
    }

    /** Member <code>targetObject</code>. */
    private OptionalTargetObject targetObject = new OptionalTargetObject();

    /**
     * Getter for member <code>targetObject</code>.
     * @return Value of member <code>targetObject</code> 
     */
    public OptionalTargetObject getTargetObject() {
        return targetObject;
    }

    /**
     * Setter for member <code>targetObject</code>.
     * @param targetObject New value for member <code>targetObject</code> 
     */
    public void setTargetObject(OptionalTargetObject targetObject) {
         this.targetObject = targetObject;
    }

    /** Member <code>schedule</code>. */
    private Schedule schedule = new Schedule();

    /**
     * Getter for member <code>schedule</code>.
     * @return Value of member <code>schedule</code> 
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Setter for member <code>schedule</code>.
     * @param schedule New value for member <code>schedule</code> 
     */
    public void setSchedule(Schedule schedule) {
         this.schedule = schedule;
    }

    /** Member <code>enabled</code>. */
    private boolean enabled;

    /**
     * Getter for member <code>enabled</code>.
     * @return Value of member <code>enabled</code> 
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Setter for member <code>enabled</code>.
     * @param enabled New value for member <code>enabled</code> 
     */
    public void setEnabled(boolean enabled) {
         this.enabled = enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        this.action.xdrEncode(xdros);
        this.targetObject.xdrEncode(xdros);
        this.schedule.xdrEncode(xdros);
        xdros.putBoolean(this.enabled);
        xdros.setLength(prevLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrDecode(XDRInputStream xdris) throws RPCError {
        int length = xdris.getInt() + xdris.getPosition();
        if ( xdris.getPosition() < length )
        {
            this.action.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.targetObject.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.schedule.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.enabled = xdris.getBoolean();
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
