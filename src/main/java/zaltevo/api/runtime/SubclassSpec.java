package zaltevo.api.runtime;

/**
 * Describes a type derived from another type.
 *
 */
public class SubclassSpec extends TypeSpec {

  /**
   * The type from which this type is derived.
   */
  public TypeSpec	superType;
  
  public Class<?>	cls;
  
  /**
   * Creates a SubclassSpec for the given super type and class.
   *
   * @param superType The type from which this type is derived.
   * @param thisClass The Java class representing this type, or <code>null</code>.
   */
  public SubclassSpec(TypeSpec superType, Class<?> thisClass) {
    super(TypeCode.SUBCLASS);
    
    this.superType = superType;
    this.cls = thisClass;
    
    boolean bad = false;
    switch(superType.typeCode) {
    case OPAQUE:
    case STRING:
    	if (thisClass != null) {
    		bad = true;
    	}
    	break;
    	
    case SUBCLASS:
    	SubclassSpec base = (SubclassSpec) superType;
    	if (base.cls == null && this.cls != null) {
    		bad = true;
    		break;
    	}
    	if (base.cls != null && this.cls == null) {
    		bad = true;
    		break;
    	}
    	
    	if (superType.typeCode == TypeCode.ENUM) {
    		bad = true;
    	}
    	break;

    default:
    	break;
    	
    }
    if (bad) {
    	throw new RuntimeException("Illegal SubclassSpec");
    }
  }
}
