package zaltevo.api.runtime;

/**
 * Describes a C typedef encoding.
 *
 */
public class TypedefSpec extends TypeSpec {

  /**
   * The Java class representing this TypedefSpec.
   */
  public Class<?> cls;

  /**
   * The type to which this spec is typedefed
   */
  public TypeSpec	typeSpec;

  /**
   * 
   * @param typeSpec The type to which this spec is typedefed
   * @param cls The Java class represented by this TypedefSpec.
   */
  public TypedefSpec(TypeSpec typeSpec, Class<?> cls) {
    super(TypeCode.TYPEDEF);

    this.cls = cls;
    this.typeSpec = typeSpec;
  }

}
