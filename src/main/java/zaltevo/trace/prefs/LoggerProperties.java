/*
 * Models one node of a logger tree for the trace settings: a logger name, a display name, an
 * optional level, optional console, file and memory handlers, and a parent node. On construction
 * it takes values from a TraceComponent when one is given and then from the live Logger of that
 * name. The getters fall back to the parent chain when a value is unset, while the isXSet methods
 * report only what this node holds, so callers can tell explicit settings from inherited ones.
 */
package zaltevo.trace.prefs;

import zaltevo.trace.LoggerFactory;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.text.MessageFormat;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerProperties {
   private String m_DisplayName;
   private String m_LoggerName;
   private Level m_Level = null;
   /**
    * Assigned afterwards through setParent; until then the getters have nothing to inherit from.
    */
   private LoggerProperties m_Parent;
   private ConsoleHandler m_ConsoleHandler;
   private FileHandler m_FileHandler;
   private PreferenceMemoryHandler m_MemoryHandler;
   private TraceComponent m_TraceComponent;
   
   public LoggerProperties(String name) {
      // Treats name as a package under the "zaltevo." prefix, so "trace" maps to the logger
      // "zaltevo.trace".
      this("zaltevo.", name);
   }

   public LoggerProperties(String parentPath, String name) {
      this(parentPath, name, null);
   }
   
   /**
    * The display name is the component name, but the logger name comes from its trace path, so the
    * prefix passed here is not used.
    */
   public LoggerProperties(TraceComponent traceComponent) {
      this("zaltevo.", traceComponent.getName(), traceComponent);
   }
   
   private LoggerProperties(String parentPath, String name, TraceComponent traceComponent) {
      m_DisplayName = name;
      populateProperties(parentPath, traceComponent);
   }

   private void populateProperties(String parentPath, TraceComponent traceComponent) {
      //if the trace component is null this property set does not represent a class just a package
      if(traceComponent == null) {
         m_LoggerName = parentPath + m_DisplayName;
      //use the trace path of the trace component as the logger name
      }else {
         m_TraceComponent = traceComponent;
         m_LoggerName = traceComponent.getTracePath();
         m_Level = traceComponent.getLevelValue();
         
         m_FileHandler = traceComponent.getFileHandler();
         if(m_FileHandler != null){
            // Registers the component's handler so the shared cache can list it too.
            HandlersCache.getHandlersCache().addFileHandler(m_FileHandler);
         }
      }
      Logger logger = LoggerFactory.getLogger(m_LoggerName, false);
      // With no logger of that name, only the values taken from the component remain.
      if(logger == null){
         return;
      }
      
      if(m_Level == null){
         // Uses the logger's own level only when the component gave none; this can still be null,
         // which means the level is inherited.
         m_Level = logger.getLevel();
      }
      Handler [] handlers = logger.getHandlers();
      
      // Keeps one file handler per logger, either the component's or the first one found, and
      // closes and detaches any other. Example: handlers [F1, F2] with no component keep F1 and
      // close F2.
      for(int i = 0; i < handlers.length; i++){
         Handler handler = handlers[i];
         if(handler instanceof FileHandler) {
            if(m_FileHandler == null) {
               m_FileHandler = (FileHandler)handler;
            }else if(handler != m_FileHandler){
               handler.close();
               logger.removeHandler(handler);
            }
         }
         else if(handler instanceof ConsoleHandler) {
            m_ConsoleHandler = (ConsoleHandler) handler;
         }
         else if(handler instanceof PreferenceMemoryHandler){
            m_MemoryHandler = (PreferenceMemoryHandler)handler;
            // The memory handler's target replaces the file handler, so a different FileHandler
            // later in the array is then closed and removed.
            m_FileHandler = m_MemoryHandler.getTarget();
         }
         else{
            Trace.println(107, Level.WARNING, "This wasn't a FileHandler" + handler.getClass().getName());
         }
      }
   }
   
   public String toString(){
      // Example: display name "a.b.Outer$Inner" gives "Outer$Inner" and then "Inner"; for "X$Y$Z"
      // only the text after the first '$', "Y$Z", is kept.
      String name = getName().substring(getName().lastIndexOf('.') + 1,getName().length());
      int subclassIndex = name.indexOf('$'); 
      if(subclassIndex != -1){
         name = name.substring(subclassIndex + 1,name.length());
      }
      return name;
   }
   
   public String getStatusString(){
      String handlersString = getHandlerString();
      // An unset level is reported with its inherited value from getLevel under a separate message
      // key.
      String levelString = (m_Level == null ? 
                                 MessageFormat.format(Resource.getString("LOGGER_STATUS_LEVEL_NULL"),getLevel()) : 
                                 MessageFormat.format(Resource.getString("LOGGER_STATUS_LEVEL"),m_Level.toString()));
         
      return MessageFormat.format(Resource.getString("LOGGER_STATUS"),levelString,handlersString);
   }
   
   private String getHandlerString(){
      String handlersString = "";
      if(m_ConsoleHandler != null){
         handlersString += MessageFormat.format(Resource.getString("CONSOLE_HANDLER_LEVEL"),m_ConsoleHandler.getLevel());
      }
      if(m_FileHandler != null){
         handlersString += MessageFormat.format(Resource.getString("FILE_HANDLER_LEVEL"), 
                                                m_FileHandler.toString(), 
                                                m_FileHandler.getLevel());
      }
      // Appends the direct parent's handlers, own or inherited, each wrapped in the
      // PARENT_HANDLER_LEVEL message.
      if(m_Parent != null){
         if(m_Parent.getConsoleHandler() != null){
            String tempString = MessageFormat.format(Resource.getString("CONSOLE_HANDLER_LEVEL"),m_Parent.getConsoleHandler().getLevel());
            handlersString += MessageFormat.format(Resource.getString("PARENT_HANDLER_LEVEL"), tempString);
         }
         if(m_Parent.getFileHandler() != null){
            String tempString = MessageFormat.format(Resource.getString("FILE_HANDLER_LEVEL"), m_Parent.getFileHandler().toString(), m_Parent.getFileHandler().getLevel());
            handlersString += MessageFormat.format(Resource.getString("PARENT_HANDLER_LEVEL"), tempString);
         }
      }
      return handlersString;
   }

   public void setConsoleHandler(ConsoleHandler consoleHandler){
      m_ConsoleHandler = consoleHandler;
   }
   
   public void setFileHandler(FileHandler fileHandler){
      m_FileHandler = fileHandler;
   }
   
   public ConsoleHandler getConsoleHandler(){
      //if no console handler is set in this logger and the parent is not null then return the parent's console handler
      return ((m_ConsoleHandler == null) && (m_Parent != null)) ? m_Parent.getConsoleHandler() : m_ConsoleHandler;
   }
   
   /**
    * Reports only this node's handler, unlike getConsoleHandler, which falls back to the parent.
    */
   public boolean isConsoleHandlerSet(){
      return m_ConsoleHandler != null;
   }
   
   public FileHandler getFileHandler(){
      //If there is a no FileHandler set - but there is a memoryHandler then return the one associated with that memoryHandler.
      if(m_FileHandler != null){
         return m_FileHandler;
      }
      // Lookup order is this node's file handler, then the memory handler's target, then the
      // parent's; with no parent the result is null.
      if(getMemoryHandler() != null){
         return getMemoryHandler().getTarget();
      }
      return (m_Parent == null) ? m_FileHandler : m_Parent.getFileHandler();
   }

   public FileHandler getParentFileHandler(){
      return (m_Parent == null) ? null : m_Parent.getFileHandler();
   }
   
   public boolean isFileHandlerSet(){
      return m_FileHandler != null;
   }
   
   public Level getLevel(){
      //Do not like this special case, but need the root logger to each to have a level by default.
      if((m_Parent == null) && (m_Level == null)){
         return Level.OFF;
      }
      // Example: a child with no level reports its nearest ancestor's level, and the root with
      // none reports OFF.
      return (m_Level != null) ? m_Level : m_Parent.getLevel();
   }

   public boolean isLevelSet(){
      return m_Level != null;
   }
   
   public void setLevel(Level level){
      m_Level = level;
   }
   
   public String getName(){
      return m_DisplayName;
   }
   
   public void setName(String name){
      m_DisplayName = name;
   }

   public void setParent(LoggerProperties parent){
      m_Parent = parent;
   }
   
   public LoggerProperties getParent(){
      return m_Parent;
   }
   
   public PreferenceMemoryHandler getMemoryHandler(){
      return m_MemoryHandler;
   }

   public void setMemoryHandler(PreferenceMemoryHandler memoryHandler){
      m_MemoryHandler = memoryHandler;
   }
   
   public String getLoggerName(){
      return m_LoggerName;
   }
   
   public TraceComponent getTraceComponent(){
      return m_TraceComponent;
   }
}
