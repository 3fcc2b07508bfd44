package zaltevo.v0912api03.sam.saveconfig;

import zaltevo.trace.Trace;

public class SaveConfigException
  extends Exception
{
  /**
   * Custom constructor for an instance of an SaveConfigException.
   */
  public SaveConfigException(String message)
  {
      super(message);
      Trace.printf(65,"%s",message);
  }

}
