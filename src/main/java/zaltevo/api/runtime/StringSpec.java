package zaltevo.api.runtime;

/**
 * Describes a C string encoding.
 *
 */
public class StringSpec extends TypeSpec {

  /**
   * The maximum length of the string.
   */
  public int    maxLength;

  public StringSpec(int maxLength) {
    super(TypeCode.STRING);

    this.maxLength = (maxLength == 0) ? Integer.MAX_VALUE : maxLength;
  }

  public StringSpec() {
    this(Integer.MAX_VALUE);
  }
}
