package zaltevo.v1142api8.symbol;

public class ScheduleRef extends SYMbolRef // root data type
{
  private static final long serialVersionUID = 1L;


  // constructors
  public ScheduleRef()
  {
  }
  
  // copy constructor
  public ScheduleRef(ScheduleRef original)
  {
    super(original);
  }

}
