/*
 * Carries the reply for a channel diagnostic: a return code, test start and end times, and the
 * diagnostic results, encoded in that order as one length-prefixed XDR element. Decode reads each
 * field only while bytes remain in the element. A shorter element therefore fills the leading
 * fields and leaves the rest as they were.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagResultsReturned implements ReturnCodeType, zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagResultsReturned() {}
  
  public ChannelDiagResultsReturned(ChannelDiagResultsReturned original)
  {
    this.returnCode = original.returnCode;
    this.testStartTime = original.testStartTime;
    this.testEndTime = original.testEndTime;
    this.diagResults = original.diagResults;
  }
  
  private ReturnCode returnCode = new ReturnCode();
  
  public ReturnCode getReturnCode()
  {
    return this.returnCode;
  }
  
  public void setReturnCode(ReturnCode _x) { this.returnCode = _x; }
  
  private long testStartTime;
  
  public long getTestStartTime() {
    return this.testStartTime; }
  
  public void setTestStartTime(long _x) { this.testStartTime = _x; }
  
  private long testEndTime;
  
  public long getTestEndTime() {
    return this.testEndTime; }
  
  public void setTestEndTime(long _x) { this.testEndTime = _x; }
  
  private ChannelDiagResults diagResults = new ChannelDiagResults();
  
  public ChannelDiagResults getDiagResults()
  {
    return this.diagResults;
  }
  
  public void setDiagResults(ChannelDiagResults _x) { this.diagResults = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    this.returnCode.xdrEncode(_xdrs);
    // The times are written as longs between the return code and the results. Decode reads the
    // fields by position, so changing this order breaks it.
    _xdrs.putLong(this.testStartTime);
    _xdrs.putLong(this.testEndTime);
    this.diagResults.xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    // Each guard lets an element that ends early stop at that point. An element holding only the
    // return code leaves both times at 0 on a new object and diagResults at its default.
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength) {
      this.returnCode.xdrDecode(_xdrs);
    }
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength) {
      this.testStartTime = _xdrs.getLong();
    }
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength) {
      this.testEndTime = _xdrs.getLong();
    }
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength) {
      this.diagResults.xdrDecode(_xdrs);
    }
    
    // Skips any trailing bytes, such as fields this class does not read.
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
}
