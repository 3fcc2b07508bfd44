package zaltevo.v1084api04.symbol;

/**
 * The data of the xdr-type ScheduleRef, a SYMbolRef that refers to a schedule.
 */
public class ScheduleRef extends SYMbolRef {

	private static final long serialVersionUID = 1; 

	/**
	 * Default constructor.
	 */
	public ScheduleRef() { /* nothing */ }

	/**
	 * Copy constructor.
	 */
	public ScheduleRef(ScheduleRef other)
	{
		super(other);
	}


}
