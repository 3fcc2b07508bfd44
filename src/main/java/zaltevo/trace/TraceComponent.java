package zaltevo.trace;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Represents a tracing component.
 * 
 * <pre>   Example use:
 * 
 *      private static TraceComponent tc;
 *      static
 *        {
 *          tc = Trace.getComponent("IOB");
 *        }
 *      ...
 *      if (tc.isTracing(Level.INFO))
 *      ...
 *      tc.println(Level.INFO, "This is my info.");
 * </pre>
 * <pre>   
 * Example preference value:
 * 
 *  IOB.level = FINE
 * </pre>
 * 
 * @see Trace
 */
//This class uses java.util.logging for tracing logging.
public class TraceComponent implements Comparable<TraceComponent>, Serializable
{
  private static final int BYTES_PER_LINE               = 16;
  private static final int BUFFER_FLUSH_SIZE            = 1000000;
  private static final int MIN_ADDRESS_LENGTH           = 4;
  private static final String HANDLERS_PROPERTY_KEY_SUFFIX = ".handlers";
  private static final String LINE_SEPARATOR            = System.getProperty("line.separator");
  private static final Level HIGHEST_TRACE_LEVEL        = new Trace.OldTraceLevel(Level.OFF.intValue()-1);
  private static final int OFF_VALUE                    = Level.OFF.intValue();
  private int             m_ComponentID                 = 0;
  private static final Long GROUP_CACHE_ID_ALL          = null;
  private String          m_Tag                         = null;
  private String          m_Name                        = null;
  private String          m_CoreAssetName;
  private String          m_TracePath;
  private Level                   m_Level;
  private Map<Long,List<LogRecord>> m_GroupCacheMap;
  private PreferenceFileHandler m_FileHandler;
  private TraceComponent          m_Parent;

  /**
   * Instantiate a new TraceComponent object.
   * 
   * @param componentID         the assigned component ID
   * @param componentTag        the components tag
   * @param componentName       the components name
   * @param coreAssetName   the core asset name, also used as the parent tag
   */
  protected TraceComponent(int componentID, String componentTag, String componentName, String coreAssetName)
  {
    this(componentTag, componentName, coreAssetName);
    m_ComponentID = componentID;
    m_CoreAssetName = coreAssetName;
  }

  /**
   * Create a Trace Component object.
   * 
   * @param tag         the components tag
   * @param name        the components name
   * @param parentTag   the tag of the parent component in the hierarchy
   */
  protected TraceComponent(String tag, String name, String parentTag)
  {
    m_Tag = tag;
    m_Name = name;
    m_Parent = Trace.getComponent(parentTag);
    m_TracePath = calculatePath();
    m_GroupCacheMap = new HashMap<Long,List<LogRecord>>();
    //read level from config file
    String propertyKey = LogManager.getLogManager().getProperty(m_TracePath+".level");
    if (propertyKey!=null)
    {
      m_Level = Level.parse(propertyKey);
    }
    //read handlers from config file
    propertyKey = LogManager.getLogManager().getProperty(m_TracePath+HANDLERS_PROPERTY_KEY_SUFFIX);
    if ((propertyKey != null) && (propertyKey.indexOf(FileHandler.class.getName()) != -1))
    {
      try
      {
        Class<?> clz = ClassLoader.getSystemClassLoader().loadClass(propertyKey);
        Object object = clz.newInstance();
        if (object instanceof PreferenceFileHandler)
        {
          m_FileHandler = (PreferenceFileHandler)object;
        }
      }
      catch (Exception ex)
      {
      }
    }
    Trace.addComponent(this);
  }//end TraceComponent()


  /**
   * Add a Handler to this TraceComponent.
   */  
  public void addHandler(Handler handler)
  {
    Logger logger = LoggerFactory.getLogger(m_TracePath, true); //done to create a logger for the path...if one already exists it is returned.
    logger.addHandler(handler);
    if ( handler instanceof PreferenceFileHandler )
    {
      m_FileHandler = (PreferenceFileHandler)handler;
    }    
  }
  
  /**
   * Get a Handler to this TraceComponent.
   */  
  @SuppressWarnings("unchecked")
  public <E extends Handler> E getHandler( Class<E> type )
  {
    Logger logger = LogManager.getLogManager().getLogger(m_TracePath);
    if ( logger != null )
    {
      Handler[] handlers = logger.getHandlers();
      for (Handler handler : handlers)
      {
        if (type.isInstance(handler))
        {
          return (E)handler;
        }
      }
    }
    return null;
  }
  
  /**
   * Remove handler from this TraceComponent.
   */  
  public void removeHandler(Handler handler)
  {
    Logger logger = LogManager.getLogManager().getLogger(m_TracePath);
    if (( logger != null) && (handler != null) )
    {
      logger.removeHandler(handler);
    }
    if ( handler == m_FileHandler )
    {
      m_FileHandler = null;
    }
  }

  
  /**
   * Get the ID of this component.
   * @return   component ID
   */
  public int getComponentID()
  {
    return m_ComponentID;
  }


  /**
   * Get the tag name of this component.
   * @return   comp tag
   */
  public String getComponentTag()
  {
    return m_Tag;
  }


  /**
   * Get the name of this component.
   * @return   comp name
   */
  public String getComponentName()
  {
    return m_Name;
  }


  /**
   * Represent this component as a string.
   */
  public String toString()
  {
    return m_Tag + " - " + m_Name;
  }


  /**
   * Compare this component to another component.
   */
  public int compareTo(TraceComponent otherComponent)
  {
    return m_Name.compareTo(otherComponent.getName());
  }

  /**
   * Get the tracePath of this TraceComponent.
   */
  public String getTracePath()
  {
    return m_TracePath;
  }

  /**
   * Get the core asset name for this component.
   * @return   asset name
   */
  public String getCoreAssetName()
  {
    return m_CoreAssetName;
  }


  /**
   * Set the core asset name for this component.
   */
  public void setCoreAssetName(String name)
  {
    m_CoreAssetName = name;
    setParent(name);
  }


  /**
   * Get the parent name of this component.
   * @return   parent name
   */
  public String getParentTag()
  {
    return m_Parent!=null?m_Parent.getTag():"";
  }
  
  /**
   * Get the parent TraceComponent object.
   * @return   TraceComponent 
   */
  public TraceComponent getParent()
  {
    return m_Parent;
  }

  /**
   * returns the level to print: either the TraceComponent which was
   * set upon the component or from the parent.  Returns Level.OFF if both values are null.
   */
  public Level getLevel()
  {
    if(m_Level ==null && m_Parent==null)
    {
      return Level.OFF;
    }
    
    return m_Level != null?m_Level:m_Parent.getLevel();
  }
  
  /**
   * returns the component level which was set upon the component.  null 
   * is returned if no level was set.
   */
  public Level getLevelValue()
  {
    return m_Level;
  }

  /**
   * returns the name.
   */
  public String getName()
  {
    return m_Name;
  }

  /**
   * returns the component tag.
   */
  public String getTag()
  {
    return m_Tag;
  }

  /**
   * Sees if this component has a modifier permitting it to print.
   * @return  true if tracing is enabled for the given level
   */
  public boolean isTracing(Level level)
  {
    return Trace.isEnabled() && this.isLoggable(level);
  }


  /**
   * Displays a buffer of bytes to the trace output.
   * @param    data    data array
   */
  public void printBuffer(Level level, String text, byte[] data)
  {
    if(data != null && data.length > 0)
    {
      printBuffer(level, text, data, 0, data.length);
    }
  }


  /**
   * Displays a buffer of bytes to the trace output.
   * @param    data    data array
   * @param    offset  starting position within the data buffer
   * @param    length  number of bytes to print
   */
  public void printBuffer(Level level, String text, byte[] data, int offset, int length)
  {
    if(isTracing(level))
    {
      printBufferToOutput(level, text, data, offset, length);
    }
  }

/**
   * Prints a message line to the trace output.
   * @param    message   log message
   */
  public void println(Level level, String message, Object... parameters)
  {
    if (isTracing(level))
    {
      printToOutput(level, true, true, null, message, parameters);
    }
  }

  /**
   * sets the level on this TraceComponent by passing the entry off to the LoggerFactory.
   */
  public void setLevel(Level level)
  {
    m_Level = level;
    LoggerFactory.getLogger(getTracePath(), true).setLevel(level);
  }
  
  
  /**
   * Get the FileHandler used to store context from this component.
   * @return  fileHandler object
   */
  public PreferenceFileHandler getFileHandler()
  {
    return m_FileHandler;
  }
  
  
  /**
   * Get the name of the file where this component stores its contextual information.
   * @return  name of the trace file
   */
  public String getFile()
  {
    return (m_FileHandler == null ? null : m_FileHandler.getPattern());
  }
  
  
  /**
   * Set the file handler where this component will store traceing context.
   * @param   file       file to store trace file
   * @throws  IOException  if the file cannot be created
   */
  public void setFile(String file)
  throws IOException{
    Logger logger = LoggerFactory.getLogger(m_TracePath, true);
    if (m_FileHandler != null)
    {//remove the previous handler
      logger.removeHandler(m_FileHandler);
      m_FileHandler.close();
    }
    if(file != null)
    {
      m_FileHandler = new PreferenceFileHandler(file);
      logger.addHandler(m_FileHandler);
    }
    else
    {
      m_FileHandler = null;
    }
  }

  /**
   * This method starts a trace group having the potential of separating output from multiple
   * threads in the same component. Entries are cached internally until the group ends via
   * endGroup(). threadSpecific is defaulted to false to cache entries from all threads.
   */
  public void startGroup()
  {
    startGroup(false);
  }

  /**
   * This method starts a trace group having the potential of separating output from multiple
   * threads in the same component. Entries are cached internally until the group ends via
   * endGroup(boolean). The group key is either null for all threads, or the java thread id value.
   * endGroup methods must be called with the same boolean type.
   */
  public void startGroup(boolean threadSpecific)
  { //groups are only started when tracing is not switched off for this component.
    if (this.isTracing(HIGHEST_TRACE_LEVEL))
    {
      List<LogRecord> groupCache = null;
      Long groupId = threadSpecific ? new Long(Thread.currentThread().getId()) : GROUP_CACHE_ID_ALL;
      Trace.getErrorTraceComponent().println(Level.FINER, "startGroup for {0}:{1}", this.getTracePath(), groupId);
      synchronized (m_GroupCacheMap)
      {
        groupCache = m_GroupCacheMap.get(groupId);
        if (groupCache == null)
        {
          m_GroupCacheMap.put(groupId, new ArrayList<LogRecord>());
        }
      }
      if (groupCache != null)
      {
        Trace.getErrorTraceComponent().println(Level.WARNING, "startGroup for {0}:{1}, was called before endGroup.", this.getTracePath(), groupId);
      }
    }
  }

  /**
   * Stop trace grouping, flush entries from all threads.
   * See startGroup(boolean) for more info.
   */
  public void endGroup()
  {
    endGroup(false);
  }

  /**
   * Stop trace grouping and flush the cached entries of this group that are still traceable.
   * See startGroup(boolean) for more info.
   */
  public void endGroup(boolean threadSpecific)
  {
    String componentPath = this.getTracePath();
    List<LogRecord> groupCache = null;
    Long groupId = threadSpecific ? new Long(Thread.currentThread().getId()) : GROUP_CACHE_ID_ALL;
    synchronized (m_GroupCacheMap)
    {//remove the list out of the map, because the map was used only for the initial collection
      groupCache = m_GroupCacheMap.remove(groupId);
    }
    if (groupCache != null)
    {
      Trace.getErrorTraceComponent().println(Level.FINER, "endGroup for {0}:{1}", this.getTracePath(), groupId);
      synchronized (this)
      {
        Logger logger = LoggerFactory.getLogger(componentPath, true);
        for (LogRecord logRecord : groupCache)
        {
          if (this.isTracing(logRecord.getLevel()))
          {
            logger.log(logRecord);
          }
        }
      }
    }
    else
    {
      Trace.getErrorTraceComponent().println(Level.WARNING, "endGroup for {0}:{1}, was called without startGroup.", this.getTracePath(), groupId);
    }
  }

/**
   * Print a stack trace if tracing is enabled.  Trailing carriage return (\n) is automatically added.
   * @param   level         level in which the stack trace will be printed (i.e. Level.INFO, Level.SEVERE and so on)
   * @param   throwable     object which contains the stack trace
   */
  public void printStackTrace(Level level, Throwable throwable)
  {
    if (isTracing(level))
    {
      printToOutput(level, true, true, throwable, "");
    }
  }


  /**
   * Deregisters all trace output handlers from this trace component.
   */
  public void removeAllHandlers()
  {
    Logger logger = LogManager.getLogManager().getLogger(m_TracePath);
    m_FileHandler = null;
    if(logger == null)
    {
      return;
    }
    Handler[] handlers = logger.getHandlers();
    for (Handler handler : handlers)
    {
      logger.removeHandler(handler);
      try{
        handler.close();
      }catch(Exception ex){
        Trace.getErrorTraceComponent().printStackTrace(Level.WARNING,ex);
      }
    }
  }
    
  
  /**
   * Sets the file handler reference of this component without changing the logger.
   */
  public void setFileHandler(PreferenceFileHandler fileHandler)
  {
    m_FileHandler = fileHandler;
  }
  
  
/**
   * Prints a message. While a trace group is active the entry is cached instead of logged.
   *
   * @param   message   message
   * @param   doEndLine indicates whether to add end-line character at the end
   * @param   doAddHeader indicates whether to add header to each entry line
   */
  void  printToOutput(Level level, boolean doEndLine, boolean doAddHeader, Throwable throwable, String message, Object... parameters)
  {
    LogRecord logRecord = new Trace.TraceLogRecord(level, message, doEndLine, doAddHeader);
    logRecord.setThrown(throwable);
    logRecord.setParameters(parameters);
    this.inferCaller(logRecord);
    logRecord.setLoggerName(this.getTag());
    synchronized(m_GroupCacheMap)
    {
      if (!m_GroupCacheMap.isEmpty())
      {
        List<LogRecord> groupCache = m_GroupCacheMap.get(new Long(Thread.currentThread().getId()));
        if(groupCache == null)
        {
          groupCache = m_GroupCacheMap.get(GROUP_CACHE_ID_ALL);
        }
        if (groupCache != null)
        {
          groupCache.add(logRecord);
          return;
        }
      }
    }
    LoggerFactory.getLogger(this.getTracePath(), true).log(logRecord);
  }

  
  /**
   * Builds and returns a dotted path from the most general ancestor down to this component.
   */
  private String calculatePath()
  {
    TraceComponent parent = m_Parent;
    StringBuilder path = new StringBuilder();
    //path order goes most general to most specific (i.e. global before PRF)
    List<String> parentTagsList = new ArrayList<String>(3);
    while (parent!=null)
    {
      parentTagsList.add(0,parent.m_Tag);
      parent = parent.m_Parent;
    }
    for(String parentTag:parentTagsList)
    {
      path.append(parentTag);
      path.append('.');
    }
    path.append(m_Tag);
    return path.toString().replace(' ', '_');
  }
  
  
  /**
   * Sets into logRecord the name of the class and method that called the trace component.   
   */
  private void inferCaller(LogRecord logRecord)
  {
    //navigate up through the stack trace to get the name of the class and method which called trace
    String traceClassName = Trace.class.getName();
    String traceComponentClassName = this.getClass().getName();
    StackTraceElement[] stack = new Throwable().getStackTrace();
    for (int i=0; i<stack.length; i++)
    {
      StackTraceElement frame = stack[i];
      String className = frame.getClassName();
      if(className.equals(traceClassName) || className.equals(traceComponentClassName))
      {
        continue;
      }
      logRecord.setSourceClassName(className);
      logRecord.setSourceMethodName(frame.getMethodName());
      break;
    }
  }

  
  /**
   * Returns <tt>true</tt> if a message of the given level would be logged
   * by this logger.
   *
   * @param level - a message logging level
   * @return true if the given message level is currently being logged.
   */
  private boolean isLoggable(Level level)
  {
    int levelIntValue = this.getLevel().intValue();
    return level.intValue() >= levelIntValue && levelIntValue != OFF_VALUE;
  }  
  
  
  /**
   * Displays a buffer of bytes to the enabled output.
   * @param    header  a message added at the begining
   * @param    data    data array
   * @param    offset  starting position within the data buffer
   * @param    length  number of bytes to print
   */
  private synchronized void printBufferToOutput(Level level, String header, byte[] data, int offset, int length)
  {
    int pos = 0;
    StringBuilder hex = new StringBuilder();
    StringBuilder text = new StringBuilder();
    StringBuilder buffer = new StringBuilder();
    String addr = null;
    int addressLength = Math.max(Integer.toHexString(offset+length).length(), MIN_ADDRESS_LENGTH);
    if (length <= 0)
    {
      printToOutput(level, true, true, null, header);
      return;
    }
    buffer.append(header).append(LINE_SEPARATOR);
    
    while(pos < length)
    {
      hex.setLength(0);
      text.setLength(0);
      addr = Trace.toHex(pos + offset, addressLength);
      
      int i;
      for(i = 0; i < BYTES_PER_LINE && pos < length; i++, pos++)
      {
        byte thisByte = data[pos + offset];
        hex.append(Trace.toHex(thisByte, 2));
        if  (i == 7)
        {
          hex.append('-');
        }
        else
        {
          hex.append(' ');
        }
        if(thisByte >= 32 && thisByte <= 126)
        {
          text.append((char) thisByte);
        }
        else
        {
          text.append('.');
        }
      }

      for(i=hex.length(); i<48; i++)
      {
        hex.append(' ');
      }

      buffer.append(addr).append(": ").append(hex).append(" ").append(text);
      buffer.append(LINE_SEPARATOR);
      if(buffer.length() > BUFFER_FLUSH_SIZE || pos >= length - 1)
      {
        printToOutput(level, false, true, null, buffer.toString());
        buffer.setLength(0);
        buffer.append(header).append(" - pos=").append(pos).append(LINE_SEPARATOR);
      }
    }
  }
  
  
  /**
   * Calls the static Trace method to provide the TraceComponent for the parentName parameter.
   * @param parentName   tag of the parent component
   */
  private void setParent(String parentName)
  {
    m_Parent = Trace.getComponent(parentName);
  }
}//end TraceComponent()
