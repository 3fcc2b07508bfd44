/*
 * Adds no fields or methods to SYMbolRef, only matching constructors.
 */
package zaltevo.v1142api8.symbol;

public class DriveRef extends SYMbolRef
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveRef()
  {
  }

  public DriveRef(DriveRef that)
  {
    super(that);
  }
}
