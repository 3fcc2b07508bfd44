/*
 * Symbol reference subtype adding no fields, with empty and copy constructors.
 */
package zaltevo.v1153api1.symbol;

public class ComponentRef extends SYMbolRef  
{
  private static final long serialVersionUID = 1L;
  
  public ComponentRef()
  {
  }
  
  /**
    * Copy constructor
    */
  public ComponentRef(ComponentRef original)
  {
    // All copied state lives in the superclass.
    super(original);
  }
}
