package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleInstance.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleInstance
 *      {
 *          /// Reference of the current schedule
 *          ScheduleRef schedRef;
 *          
 *          /// Status of the current schedule
 *          ScheduleStatus scheduleStatus;
 *          
 *          /// Action to perform
 *          ScheduleAction action;
 *          
 *          /// Target object, depending on action
 *          SYMbolRef targetObject;
 *          
 *          /// Schedule time information
 *          Schedule schedule;
 *          
 *          /// seconds since 00:00:00 on 01.01.1970
 *          ValueTimestamp creationTime;
 *          
 *          /// seconds since 00:00:00 on 01.01.1970
 *          ValueTimestamp lastRunTime;
 *          
 *          /// seconds since 00:00:00 on 01.01.1970
 *          ValueTimestamp nextRunTime;
 *          
 *          /// seconds since 00:00:00 on 01.01.1970
 *          ValueTimestamp stopTime;
 *      };
 *  
 *
 */
public class ScheduleInstance implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleInstance() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleInstance(ScheduleInstance other)
    {
        this.schedRef = other.schedRef;
        this.scheduleStatus = other.scheduleStatus;
        this.action = other.action;
        this.targetObject = other.targetObject;
        this.schedule = other.schedule;
        this.creationTime = other.creationTime;
        this.lastRunTime = other.lastRunTime;
        this.nextRunTime = other.nextRunTime;
        this.stopTime = other.stopTime;
    }

    /** Member <code>schedRef</code>. */
    private ScheduleRef schedRef = new ScheduleRef();

    /**
     * Getter for member <code>schedRef</code>.
     * @return Value of member <code>schedRef</code> 
     */
    public ScheduleRef getSchedRef() {
        return schedRef;
    }

    /**
     * Setter for member <code>schedRef</code>.
     * @param schedRef New value for member <code>schedRef</code> 
     */
    public void setSchedRef(ScheduleRef schedRef) {
         this.schedRef = schedRef;
    }

    /** Member <code>scheduleStatus</code>. */
    private ScheduleStatus scheduleStatus = new ScheduleStatus();

    /**
     * Getter for member <code>scheduleStatus</code>.
     * @return Value of member <code>scheduleStatus</code> 
     */
    public ScheduleStatus getScheduleStatus() {
        return scheduleStatus;
    }

    /**
     * Setter for member <code>scheduleStatus</code>.
     * @param scheduleStatus New value for member <code>scheduleStatus</code> 
     */
    public void setScheduleStatus(ScheduleStatus scheduleStatus) {
         this.scheduleStatus = scheduleStatus;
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
    private SYMbolRef targetObject = new SYMbolRef();

    /**
     * Getter for member <code>targetObject</code>.
     * @return Value of member <code>targetObject</code> 
     */
    public SYMbolRef getTargetObject() {
        return targetObject;
    }

    /**
     * Setter for member <code>targetObject</code>.
     * @param targetObject New value for member <code>targetObject</code> 
     */
    public void setTargetObject(SYMbolRef targetObject) {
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

    /** Member <code>creationTime</code>. */
    private long creationTime;

    /**
     * Getter for member <code>creationTime</code>.
     * @return Value of member <code>creationTime</code> 
     */
    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Setter for member <code>creationTime</code>.
     * @param creationTime New value for member <code>creationTime</code> 
     */
    public void setCreationTime(long creationTime) {
         this.creationTime = creationTime;
    }

    /** Member <code>lastRunTime</code>. */
    private long lastRunTime;

    /**
     * Getter for member <code>lastRunTime</code>.
     * @return Value of member <code>lastRunTime</code> 
     */
    public long getLastRunTime() {
        return lastRunTime;
    }

    /**
     * Setter for member <code>lastRunTime</code>.
     * @param lastRunTime New value for member <code>lastRunTime</code> 
     */
    public void setLastRunTime(long lastRunTime) {
         this.lastRunTime = lastRunTime;
    }

    /** Member <code>nextRunTime</code>. */
    private long nextRunTime;

    /**
     * Getter for member <code>nextRunTime</code>.
     * @return Value of member <code>nextRunTime</code> 
     */
    public long getNextRunTime() {
        return nextRunTime;
    }

    /**
     * Setter for member <code>nextRunTime</code>.
     * @param nextRunTime New value for member <code>nextRunTime</code> 
     */
    public void setNextRunTime(long nextRunTime) {
         this.nextRunTime = nextRunTime;
    }

    /** Member <code>stopTime</code>. */
    private long stopTime;

    /**
     * Getter for member <code>stopTime</code>.
     * @return Value of member <code>stopTime</code> 
     */
    public long getStopTime() {
        return stopTime;
    }

    /**
     * Setter for member <code>stopTime</code>.
     * @param stopTime New value for member <code>stopTime</code> 
     */
    public void setStopTime(long stopTime) {
         this.stopTime = stopTime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        this.schedRef.xdrEncode(xdros);
        this.scheduleStatus.xdrEncode(xdros);
        this.action.xdrEncode(xdros);
        this.targetObject.xdrEncode(xdros);
        this.schedule.xdrEncode(xdros);
        xdros.putLong(this.creationTime);
        xdros.putLong(this.lastRunTime);
        xdros.putLong(this.nextRunTime);
        xdros.putLong(this.stopTime);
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
            this.schedRef.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.scheduleStatus.xdrDecode(xdris);
        }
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
            this.creationTime = xdris.getLong();
        }
        if ( xdris.getPosition() < length )
        {
            this.lastRunTime = xdris.getLong();
        }
        if ( xdris.getPosition() < length )
        {
            this.nextRunTime = xdris.getLong();
        }
        if ( xdris.getPosition() < length )
        {
            this.stopTime = xdris.getLong();
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
