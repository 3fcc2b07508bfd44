package zaltevo.api.runtime;

/**
 * Describes a C opaque data element encoding.
 *
 */
public class OpaqueSpec extends TypeSpec {

  public enum DataType {
    BINARY,
    DBCS,
    SBCS,
    IPV4ADDR
  }

  /**
   * The maximum length of the array.
   */
  public int            maxLength;

  /**
   * If <code>true</code>, the array is variable length.  If
   * <code>false</code>, the array is fixed length.
   */
  public boolean        isVariable;


  public DataType	 dataType;


  /**
   * Creates an OpaqueSpec for an array of the given length and variability.
   *
   * @param maxLength
   * @param isVariable <code>true</code> for a variable length array; <code>false</code> otherwise
   */
  public OpaqueSpec(int maxLength, boolean isVariable) {
    this(maxLength, isVariable, DataType.BINARY);
  }

  /**
   * Creates an OpaqueSpec for an array of the given length and variability.
   *
   * @param maxLength
   * @param isVariable <code>true</code> for a variable length array; <code>false</code> otherwise
   * @param type The type of data to be included in the opaque value
   */
  public OpaqueSpec(int maxLength, boolean isVariable, DataType type) {
    super(TypeCode.OPAQUE);

    this.maxLength = (maxLength != 0) ? maxLength : Integer.MAX_VALUE;
    this.isVariable = isVariable;
    this.dataType = type;
  }
}
