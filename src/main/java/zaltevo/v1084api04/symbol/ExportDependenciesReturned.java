/*
 * Reads and writes an XDR reply holding a return code and, for the value 1 alone, a counted array
 * of export dependencies. The body is framed by a length word: encoding fills it in after the
 * fields, and decoding uses it to find the reply's end and skip unread bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class ExportDependenciesReturned.
 *  
 *
 */
public class ExportDependenciesReturned
  implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExportDependenciesReturned() {
  }

  /**
   * Plain reference assignment, so the copy and that share one ReturnCode and one dependency
   * array.
   */
  public ExportDependenciesReturned(ExportDependenciesReturned that) {
    this.returnCode = that.returnCode;
    this.dependency = that.dependency;
  }

  /**
   * <p>Provides information about return results per protocol.</p>
   * <p><b> If returnCode.getValue() is:</b><br>
   * 1,
   * include field :<br> 
   * dependency</p>
   */
  private ReturnCode returnCode = new ReturnCode();
  public ReturnCode getReturnCode() { return returnCode; }
  public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }

  /**
   * The export dependencies for the volume group specified in the request.
   */
  private ExportDependency dependency[];
  public ExportDependency[] getDependency() { return dependency; }
  public void setDependency(ExportDependency[] dependency) { this.dependency = dependency; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    // The setLength(origin) call must come after all fields, so the frame length includes the
    // return code and the array.
    int origin = xdr.prepareLength();
    returnCode.xdrEncode(xdr);
    switch (returnCode.getValue()) {
    case 1:
      {
        // Null encodes as count 0 and comes back from xdrDecode as a zero-length array.
        int N = (dependency == null) ? 0 : dependency.length;
        xdr.putInt(N);
        for (int i=0; i < N; ++i)
          dependency[i].xdrEncode(xdr);
      }
      break;
    }
    xdr.setLength(origin);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    // The limit is the end offset of the framed body, taken from its byte count plus the position
    // after reading it.
    int limit = xdr.getInt() +  xdr.getPosition();
    returnCode.xdrDecode(xdr);
    switch (returnCode.getValue()) {
    case 1:
      {
        // The position is already past the count word here, so the check measures only the bytes
        // available for the elements.
        int N = checkCount(xdr, limit, xdr.getInt());
        dependency = new ExportDependency[N];
        for (int i=0; i < N; ++i) {
          dependency[i] = new ExportDependency();
          dependency[i].xdrDecode(xdr);
        }
      }
      break;
    }
    // Any body bytes left after the known fields are skipped, and a return code other than 1 skips
    // straight to limit.
    xdr.skip(limit - xdr.getPosition());
  }

  /**
   * For example, 12 remaining bytes allow at most 3 elements, and a count of 4 is rejected before
   * any allocation.
   */
  private static int checkCount(XDRInputStream xdr, int limit, int n) {
    // every encoded element occupies at least four bytes
    if (n < 0 || n > (limit - xdr.getPosition()) / 4)
      throw new IllegalArgumentException("array length " + n + " exceeds available data");
    return n;
  }
}
