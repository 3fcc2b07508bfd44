/*
 * Pairs a return code with a rollback utilization estimate for XDR transfer. The estimate is
 * included in the body only when the return code's value is 1, and the encoder and decoder make
 * the same check.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRollbackUtilizationEstimateReturned implements zaltevo.v1084api04.symbol.ReturnCodeType, zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private zaltevo.v1084api04.symbol.ReturnCode returnCode;

  private zaltevo.v1084api04.symbol.PITGroupRollbackUtilizationEstimate estimate;

  public PITGroupRollbackUtilizationEstimateReturned() {
    returnCode = new zaltevo.v1084api04.symbol.ReturnCode();
    // Both parts are created here, so xdrDecode can fill them in place. estimate stays non-null
    // even when the stream carries no estimate.
    estimate = new zaltevo.v1084api04.symbol.PITGroupRollbackUtilizationEstimate();
  }

  public PITGroupRollbackUtilizationEstimateReturned(PITGroupRollbackUtilizationEstimateReturned from) {
    
    // The copy shares the same returnCode and estimate objects as the source.
    this.returnCode = from.returnCode;
    
    this.estimate = from.estimate;
    
  }

  public zaltevo.v1084api04.symbol.ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(zaltevo.v1084api04.symbol.ReturnCode returnCode) {
    this.returnCode = returnCode;
  }
  public zaltevo.v1084api04.symbol.PITGroupRollbackUtilizationEstimate getEstimate() {
    return estimate;
  }

  public void setEstimate(zaltevo.v1084api04.symbol.PITGroupRollbackUtilizationEstimate estimate) {
    this.estimate = estimate;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        returnCode.xdrEncode(xdr);
    }
    // When the value is anything other than 1, only the return code is written.
    if (returnCode.getValue() == 1) {
        {
            estimate.xdrEncode(xdr);
        }
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    int pos = xdr.getPosition() + length;
    returnCode.xdrDecode(xdr);
    if (returnCode.getValue() == 1) {
        // Runs only for the value 1 just decoded. Otherwise estimate keeps its earlier contents.
        estimate.xdrDecode(xdr);
    }
    // Moves the stream to the end of this body, including past bytes this decoder does not read.
    xdr.skip(pos - xdr.getPosition());
  }
}
