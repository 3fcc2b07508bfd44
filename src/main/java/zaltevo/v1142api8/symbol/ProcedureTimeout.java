/*
 * Maps remote procedure numbers to timeout values read from a properties file on the class path.
 * Procedures missing from the file fall back to DEFAULT_PROC_TIMEOUT.
 */
package zaltevo.v1142api8.symbol;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcedureTimeout
{
  private static final Logger logger = LoggerFactory.getLogger( ProcedureTimeout.class );

  private Properties m_timeOutProcedures = new Properties();

  private static final String FILE = "ProcedureTimeout.properties";

  public static final int DEFAULT_PROC_TIMEOUT = 40;

  public ProcedureTimeout()
  {
    InputStream inputStream = null;
    try
    {
      // A resource name without a leading slash resolves inside this class's package. If the
      // resource is absent, load fails, the failure is only logged, and every lookup then returns
      // the default of 40.
      inputStream = ProcedureTimeout.class.getResourceAsStream(FILE);
      m_timeOutProcedures.load(inputStream);
    }
    catch (Exception ex)
    {
      logger.error("ProcedureTimeout ERROR - Error in loading {} file", FILE);
    }
    finally {
      if( inputStream != null ) {
        try {
          inputStream.close();
        }
        catch (IOException exIO) {
        }
      }
    }
  }

  public int getProcTimeout(int rpcProcNumber)
  {
    String timeout = (String) m_timeOutProcedures.get(Integer.toString(rpcProcNumber));

    if (timeout == null)
    {
      return DEFAULT_PROC_TIMEOUT;
    }
    else
    {
      // A value that is not a decimal integer makes parseInt throw NumberFormatException to the
      // caller.
      return Integer.parseInt(timeout);
    }
  }
}
