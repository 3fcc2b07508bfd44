/*
 * A SYMbolRef subtype for tag references; its copy constructor hands copying to the SYMbolRef copy
 * constructor.
 */
package zaltevo.v1142api8.symbol;

public class KeyValueTagRef extends SYMbolRef {
  private static final long serialVersionUID = 1L;

  public KeyValueTagRef() {}

  public KeyValueTagRef(KeyValueTagRef original) {
    super(original);
  }

}
