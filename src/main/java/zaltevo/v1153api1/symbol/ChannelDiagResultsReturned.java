package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelDiagResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
/**
 * The status of the operation to obtain channel diagnostics results.
 */
  private ReturnCode returnCode;
  {returnCode = new ReturnCode();}

  /**
   * Returns a reference to the status of the operation to obtain channel diagnostics results.
   */
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }

  /**
   * Sets the status of the operation to obtain channel diagnostics results.
   * @param returnCode_ the new value for the status of the operation to obtain channel diagnostics
   *      results
   */
  public ChannelDiagResultsReturned setReturnCode(ReturnCode returnCode_)
  {
    returnCode = returnCode_;
    return this;
  }
  /**
   * The time when the test was started.
   */
  private long testStartTime;

  /**
   * Returns the time when the test was started.
   */
  public long getTestStartTime()
  {
    return testStartTime;
  }

  /**
   * Sets the time when the test was started.
   * @param testStartTime_ the new value for the time when the test was started
   */
  public ChannelDiagResultsReturned setTestStartTime(long testStartTime_)
  {
    testStartTime = testStartTime_;
    return this;
  }
  /**
   * The time when the test was ended.
   */
  private long testEndTime;

  /**
   * Returns the time when the test was ended.
   */
  public long getTestEndTime()
  {
    return testEndTime;
  }

  /**
   * Sets the time when the test was ended.
   * @param testEndTime_ the new value for the time when the test was ended
   */
  public ChannelDiagResultsReturned setTestEndTime(long testEndTime_)
  {
    testEndTime = testEndTime_;
    return this;
  }
  /**
   * The results of the diagnostics test.
   */
  private ChannelDiagResults diagResults;
  {diagResults = new ChannelDiagResults();}

  /**
   * Returns a reference to the results of the diagnostics test.
   */
  public ChannelDiagResults getDiagResults()
  {
    return diagResults;
  }

  /**
   * Sets the results of the diagnostics test.
   * @param diagResults_ the new value for the results of the diagnostics test
   */
  public ChannelDiagResultsReturned setDiagResults(ChannelDiagResults diagResults_)
  {
    diagResults = diagResults_;
    return this;
  }

  public ChannelDiagResultsReturned() {}

  public ChannelDiagResultsReturned(ChannelDiagResultsReturned original)
  {
    returnCode = original.returnCode;
    testStartTime = original.testStartTime;
    testEndTime = original.testEndTime;
    diagResults = original.diagResults;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    xdrs.putLong(testStartTime);
    xdrs.putLong(testEndTime);
    diagResults.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      returnCode.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      testStartTime = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      testEndTime = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      diagResults.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
