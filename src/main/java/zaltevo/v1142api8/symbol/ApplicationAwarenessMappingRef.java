/*
 * A separate reference type for application awareness mappings that adds nothing to SYMbolRef.
 * Both constructors defer entirely to the parent.
 */
package zaltevo.v1142api8.symbol;

public class ApplicationAwarenessMappingRef extends SYMbolRef {
  private static final long serialVersionUID = 1L;
  
  public ApplicationAwarenessMappingRef() {
    super();
  }
  public ApplicationAwarenessMappingRef(ApplicationAwarenessMappingRef that) {
    super(that);
  }
}
