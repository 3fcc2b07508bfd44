/*
 * Pairs a return code with a group utilization list for XDR transfer. The list is written and read
 * only when the return code's value is 1, and both directions test the same value, so the two
 * sides stay aligned.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRepositoryUtilizationListReturned implements zaltevo.v1084api04.symbol.ReturnCodeType, zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private zaltevo.v1084api04.symbol.ReturnCode returnCode;

  private zaltevo.v1084api04.symbol.PITGroupRepositoryUtilizationList utilization;

  /**
   * Both parts are created up front, so decoding can fill them in place and a return code other
   * than 1 still leaves a non-null, empty list.
   */
  public PITGroupRepositoryUtilizationListReturned() {
    returnCode = new zaltevo.v1084api04.symbol.ReturnCode();
    utilization = new zaltevo.v1084api04.symbol.PITGroupRepositoryUtilizationList();
  }

  public PITGroupRepositoryUtilizationListReturned(PITGroupRepositoryUtilizationListReturned from) {
    
    this.returnCode = from.returnCode;
    
    this.utilization = from.utilization;
    
  }

  public zaltevo.v1084api04.symbol.ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(zaltevo.v1084api04.symbol.ReturnCode returnCode) {
    this.returnCode = returnCode;
  }
  public zaltevo.v1084api04.symbol.PITGroupRepositoryUtilizationList getUtilization() {
    return utilization;
  }

  public void setUtilization(zaltevo.v1084api04.symbol.PITGroupRepositoryUtilizationList utilization) {
    this.utilization = utilization;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        returnCode.xdrEncode(xdr);
    }
    // For any other value, the body holds only the return code and the list is left out of the
    // stream entirely.
    if (returnCode.getValue() == 1) {
        {
            utilization.xdrEncode(xdr);
        }
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    int pos = xdr.getPosition() + length;
    // The return code is read without a position check, because every body starts with it.
    returnCode.xdrDecode(xdr);
    if (returnCode.getValue() == 1) {
        // The check uses the return code just decoded. When the value is not 1, utilization keeps
        // whatever it held before, which is an empty list for a newly constructed object.
        utilization.xdrDecode(xdr);
    }
    // Skips any remaining bytes, so the stream lands at pos whichever branch was taken.
    xdr.skip(pos - xdr.getPosition());
  }
}
