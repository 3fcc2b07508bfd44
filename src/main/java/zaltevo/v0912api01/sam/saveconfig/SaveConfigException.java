package zaltevo.v0912api01.sam.saveconfig;

import zaltevo.trace.Trace;

public class SaveConfigException extends Exception
{
  /**
   * Constructs a SaveConfigException with the specified detail message
   * and log it in Trace.
   * @param msg the detail message
   */
  public SaveConfigException(String msg)
  {
    super(msg);
    Trace.printf(65, "%s", msg);
  }
}
