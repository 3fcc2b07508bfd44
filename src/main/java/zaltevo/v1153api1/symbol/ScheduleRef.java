/*
 * A SYMbolRef subtype with no fields of its own; copying delegates to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class ScheduleRef
    extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public ScheduleRef() {}

    public ScheduleRef(ScheduleRef original)
    {
        super(original);
    }

}
