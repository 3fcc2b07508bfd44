/*
 * Wraps one int copy-status code and carries it over XDR as a single int. Encoding and decoding
 * mirror each other, so a value written by xdrEncode reads back unchanged.
 */
package zaltevo.v1150api6.symbol;

import zaltevo.v1150api6.jrpc.RPCError;
import zaltevo.v1150api6.jrpc.XDRInputStream;
import zaltevo.v1150api6.jrpc.XDROutputStream;
import zaltevo.v1150api6.jrpc.XDRType;

public class VolumeCopyStatus
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int COPY_IN_PROGRESS = 1;
  public static final int COPY_COMPLETE = 2;
  public static final int COPY_HALTED = 3;
  public static final int COPY_FAILED = 4;
  public static final int COPY_PENDING = 5;
  /**
   * Not checked against the COPY_ codes; a default-constructed instance holds 0, which matches
   * none of them.
   */
  private int value;

  public VolumeCopyStatus() {
  }

  public VolumeCopyStatus(VolumeCopyStatus vcs) {
    this.value = vcs.value;
  }

  public VolumeCopyStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Returns this so calls chain, e.g. new VolumeCopyStatus().setValue(COPY_COMPLETE).
   */
  public VolumeCopyStatus setValue(int value) {
    this.value = value; return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(this.value);
  }

  /**
   * Overwrites the held code with the next int read from the stream.
   */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    this.value = xdrs.getInt();
  }
}
