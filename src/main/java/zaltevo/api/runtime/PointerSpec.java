package zaltevo.api.runtime;

/**
 * Describes a C-style pointer element encoding.
 *
 */
public class PointerSpec extends TypeSpec {

  /**
   * The type specification of the item to which this pointer points.
   */
  public TypeSpec   targetType;

  /**
   * Creates a PointerSpec for a pointer to an item described by targetType.
   *
   * @param targetType Specification of the item to which this pointer points.
   */
  public PointerSpec(TypeSpec targetType) {
    super(TypeCode.POINTER);

    this.targetType = targetType;
  }

}
