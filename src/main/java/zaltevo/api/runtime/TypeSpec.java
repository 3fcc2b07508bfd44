package zaltevo.api.runtime;

/**
 * Supports encoder and decoder implementations by describing how a type
 * is encoded.
 *
 */
public class TypeSpec {

  public enum TypeCode {
    BYTE,
    CHAR,
    SHORT,
    INT,
    LONG,
    BOOLEAN,
    STRING,
    FLOAT,
    DOUBLE,
    OPAQUE,
    ENUM,
    ENUMSET,
    SUBCLASS,
    TYPEDEF,
    POINTER,
    STRUCT,
    UNION,
    ARRAY
  }

  /**
   * A code describing the type of object encoded in the stream
   * (eg., byte, int, long, struct, union, enum)
   */
  public TypeCode typeCode;

  public TypeSpec(TypeCode typeCode) {
    this.typeCode = typeCode;
  }
}
