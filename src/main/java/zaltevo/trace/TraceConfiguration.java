package zaltevo.trace;

import java.io.Serializable;

/**
 * Manages the Trace configuration. 
 */
public class TraceConfiguration implements Serializable
{
  private boolean   m_GlobalTracing     = true;
  private boolean   m_CacheTracing      = false;
  private boolean[] m_ComponentTracing  = null;
  private String    m_TraceFile         = null;


  /**
   * Constructs a new traceConfiguration object with the specified tracing values.
   * The component tracing values are copied.
   * @param   globalTracing         global tracing indicator.
   * @param   componentTracing      allows specification of individual components tracing values.
   * @param   traceFile             Destination file for trace messages to be written to.
   */
  protected TraceConfiguration(boolean globalTracing, boolean[] componentTracing, String traceFile)
  {
    m_GlobalTracing = globalTracing;
    m_ComponentTracing = new boolean[componentTracing.length];
    for (int i = 0; i < componentTracing.length; i++)
    {
      m_ComponentTracing[i] = componentTracing[i];
    }
    m_TraceFile = traceFile;
  }


  /**
   * Get the global tracing value.
   * @return global tracing indicator
   */
  public boolean getGlobalTracing()
  {
    return(m_GlobalTracing);
  }


  /**
   * Sets the global tracing indicator.
   * @param      globalTracing        global tracing indicator
   */
  public void setGlobalTracing(boolean globalTracing)
  {
    m_GlobalTracing = globalTracing;
  }


  /**
   * Get the commponent tracing values.
   * @return tracing indicator for each possible component
   */
  public boolean[] getComponentTracing()
  {
    return(m_ComponentTracing);
  }


  /**
   * Sets the tracing value of a component within this object.
   * @param  component   array index
   * @param  flag        tracing indicator
   * @throws IllegalArgumentException if the array index given does not exist.
   */
  public void setComponentTracing(int component, boolean flag)
  throws IllegalArgumentException
  {
    if((component >= m_ComponentTracing.length) || (component < 0))
    {
      throw new IllegalArgumentException();
    }
    m_ComponentTracing[component] = flag;
  }


  /**
   * Get the filename of the destination file for Trace messages.
   * @return filename as a String of the destination file
   */
  public String getTraceFile()
  {
    return(m_TraceFile);
  }


  /**
   * Set the destination for trace messages as a filename
   * @param traceFile        filename to write to
   */
  public void setTraceFile(String traceFile)
  {
    m_TraceFile = traceFile;
  }
  
  /**
   * Can return the caching flag
   * @return  indiates if tracing is cached
   */
  public boolean isCacheTracing()
  {
    return(m_CacheTracing);
  }
  
  /**
   * Sets the tracing to be cached.
   * @param cacheTracing     indicates if tracing is cached
   */
  public void setCacheTracing(boolean cacheTracing)
  {
    m_CacheTracing = cacheTracing;
  }  
  
}
