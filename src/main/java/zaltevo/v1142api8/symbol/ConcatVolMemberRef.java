/*
 * A distinct reference type that adds nothing to SYMbolRef; its copy constructor passes the
 * original straight to the superclass.
 */
package zaltevo.v1142api8.symbol;

public class ConcatVolMemberRef extends SYMbolRef
  {
  private static final long serialVersionUID = 1L;
  public ConcatVolMemberRef() {}
  public ConcatVolMemberRef( ConcatVolMemberRef original ) { super( original ); }

  }
