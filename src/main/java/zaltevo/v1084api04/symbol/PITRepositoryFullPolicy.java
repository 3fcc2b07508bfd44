/*
 * Wraps one int policy code and writes or reads it as a bare XDR int with no length prefix. Three
 * named constants give the codes 0, 1 and 2.
 */
package zaltevo.v1084api04.symbol;

public class PITRepositoryFullPolicy implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int PIT_REPFULLPOLICY_UNKNOWN = 0;
  public static final int PIT_REPFULLPOLICY_FAILBASEWRITES = 1;
  public static final int PIT_REPFULLPOLICY_PURGEPIT = 2;

  private int value;

  public PITRepositoryFullPolicy() {
  }

  public PITRepositoryFullPolicy(PITRepositoryFullPolicy from) {
    value = from.value;
  }

  /**
   * Accepts any int. Nothing here checks it against the named constants.
   */
  public PITRepositoryFullPolicy(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    // Exactly one int is written, so the reader must consume exactly one int in return.
    xdr.putInt(value);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    value = xdr.getInt();
  }
}
