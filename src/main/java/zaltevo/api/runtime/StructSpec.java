package zaltevo.api.runtime;

import java.util.HashMap;

/**
 * Describes a C struct encoding.
 *
 */
public class StructSpec extends TypeSpec {

  /**
   * Whether this is a variable or fixed length struct.
   */
  public boolean        isVarLen;

  /**
   * Whether this struct is collapsed into its single field.
   * If true, <code>fields</code> will have a length of 1.
   * If false, <code>fields</code> may have any length.
   */
  public boolean        isCollapsed;

  /**
   * The field names-&gt;type bindings which are valid for this struct.
   */
  public HashMap<String,TypeBinding> nameMap;

  /**
   * The fields in this structure.
   */
  public TypeBinding[]    fields;

  /**
   * The Java Class that corresponds to this StructSpec
   */
  public Class<?> cls;

  public StructSpec(boolean isVarLen, TypeBinding[] fields, Class<?> cls) {
	  this(isVarLen, fields, cls, false);
  }

  public StructSpec(boolean isVarLen, TypeBinding[] fields, Class<?> cls, boolean isCollapsed) {
    super(TypeCode.STRUCT);

    this.isVarLen = isVarLen;
    this.isCollapsed = isCollapsed;
    this.fields = fields;
    this.cls = cls;

    if (this.isCollapsed == true && fields.length != 1) {
    	throw new RuntimeException("Illegal collapsed StructSpec");
    }

    nameMap = new HashMap<String, TypeBinding>(this.fields.length);
    for(int i = 0; i < this.fields.length; ++i) {
      nameMap.put(this.fields[i].itemName, this.fields[i]);
    }
  }

}
