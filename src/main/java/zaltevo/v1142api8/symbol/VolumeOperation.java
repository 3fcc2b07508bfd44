/*
 * Adds nothing to InitializationOperation; the copy constructor just hands the original to the
 * parent's copy constructor.
 */
package zaltevo.v1142api8.symbol;

public class VolumeOperation extends InitializationOperation
{
  private static final long serialVersionUID = 1L;
  public VolumeOperation() {}
  
  public VolumeOperation(VolumeOperation original)
  {
    super(original);
  }
}
