package zaltevo.v1142api8.symbol;

public class ScsiNodeRef extends SYMbolRef // root data type
{
  private static final long serialVersionUID = 1L;


  // constructors
  public ScsiNodeRef()
  {
  }
  
  // copy constructor
  public ScsiNodeRef(ScsiNodeRef original)
  {
    super(original);
  }

}
