/*
 * Keeps one process-wide registry of logging handlers so the trace settings code can offer and
 * reuse the same handler instances across loggers. The single instance is built during class
 * initialisation by walking every logger name from LoggerFactory and sorting its handlers into
 * file, console and memory entries, deduplicating file and memory handlers. If no console or file
 * handler turns up, one is created, and otherwise the first file handler becomes the default.
 * Afterwards getFileHandler finds or creates a handler per file pattern, and the add and remove
 * methods edit the cached lists that the getters expose as read-only views.
 */
package zaltevo.trace.prefs;

import zaltevo.trace.LoggerFactory;
import zaltevo.trace.PreferenceFileHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.MemoryHandler;

/**
 * 
 * Collects and caches references to the instances of the different handler classes used in the tracing file and memory handlers.
 * This is needed as a given logger level may have several associated handlers and because the settings dialog allows the user
 * associate handlers which other loggers also have instances of.  
 *
 */

public class HandlersCache {
   /**
    * Created in the static block below, before any caller can reach getHandlersCache.
    */
   private static HandlersCache SINGLETON;
   /**
    * Null until the first file handler is added; the list getter returns an empty list in that
    * case.
    */
   private List<FileHandler> m_FileHandlers;
   private FileHandler m_DefaultFileHandler;
   private List<MemoryHandler> m_MemoryHandlers;
   private ConsoleHandler m_ConsoleHandler;
   
   static {
      SINGLETON = new HandlersCache();
   }

   //This is a collection of all the handlers across all the settings the user has 
   //ensure all unique handlers are represented.
   private HandlersCache() {
      Set<String> loggerNames = LoggerFactory.getLoggerNames();
      Iterator<String> loggerNamesIterator = loggerNames.iterator();
      // Looked up before the loop but used only when no file handler is found.
      String defaultFileHandlerName = Resource.getString("DEFAULT_TRACE_FILE");
      while(loggerNamesIterator.hasNext()) {
         String loggerName = loggerNamesIterator.next();
         Logger logger = LoggerFactory.getLogger(loggerName, false);
         Handler [] handlers = logger.getHandlers();
         for(int i = 0; i < handlers.length; i++){
            Handler handler = handlers[i];
            if(handler instanceof FileHandler) {
               addFileHandler((FileHandler)handler);
            }
            else if(handler instanceof ConsoleHandler) {
               // Only one console handler is kept; if loggers carry several, the last one seen
               // wins.
               m_ConsoleHandler = (ConsoleHandler)handler;
            }
            else if(handler instanceof MemoryHandler) {
               addMemoryHandler((MemoryHandler)handler);
            }
         }
      }
      if(m_ConsoleHandler == null){
         m_ConsoleHandler = new ConsoleHandler();
      }
         // Either creates a default from the DEFAULT_TRACE_FILE resource name or takes the first
         // cached handler; on IOException the stack trace is printed and both the default and the
         // list stay null.
         if((m_FileHandlers == null) || (m_FileHandlers.size() < 1)) {
            try {
               m_DefaultFileHandler = new PreferenceFileHandler(defaultFileHandlerName);
               addFileHandler(m_DefaultFileHandler);
            }catch(IOException ioe){
               ioe.printStackTrace();
            };
         }else {
            m_DefaultFileHandler = m_FileHandlers.get(0);
         }
   }
	
   public static HandlersCache getHandlersCache()
   {
      return SINGLETON;
   }
	
   public List<MemoryHandler> getMemoryHandlers()
   {
      if(m_MemoryHandlers == null){
         return Collections.emptyList();
      }
      // Read-only view over the live list, so later adds and removes show through it.
      return Collections.unmodifiableList(m_MemoryHandlers);
   }
	
   public List<FileHandler> getFileHandlers()
   {
      if(m_FileHandlers == null){
         return Collections.emptyList();
      }
      return Collections.unmodifiableList(m_FileHandlers);
   }
   
   /**
    * Returns a cached PreferenceFileHandler whose pattern equals filename ignoring case; plain
    * FileHandlers are skipped because they expose no pattern to compare.
    */
   public PreferenceFileHandler getFileHandler(String filename) throws IOException{
      PreferenceFileHandler preferenceHandler = null;
      int count = 1;
      Iterator<FileHandler> handlers = m_FileHandlers.iterator();
      while(handlers.hasNext()){
         FileHandler fileHandler = handlers.next();
         if(fileHandler instanceof PreferenceFileHandler){
            preferenceHandler = (PreferenceFileHandler)fileHandler;
            if(preferenceHandler.getPattern().equalsIgnoreCase(filename)){
               return preferenceHandler;
            }
         }
      }
      Properties properties = LoggingPreferences.getLoggingProperties();
      // Missing properties give limit 0, count 1 and append false, and a non-numeric limit or
      // count makes parseInt throw NumberFormatException. Example: with only FILE_HANDLER_COUNT
      // set to 3, the handler gets limit 0, count 3 and no append.
      int limit = Integer.parseInt(properties.getProperty(TraceSettingsDialog.FILE_HANDLER_LIMIT, "0"));
      count = Integer.parseInt(properties.getProperty(TraceSettingsDialog.FILE_HANDLER_COUNT, "1"));
      boolean append = Boolean.parseBoolean(properties.getProperty(TraceSettingsDialog.FILE_HANDLER_APPEND, "false"));
      preferenceHandler = new PreferenceFileHandler(filename, limit, count, append);
      // Cached so the next call with the same filename returns this instance instead of creating
      // another.
      m_FileHandlers.add(preferenceHandler);
      return preferenceHandler;
   }
   
   public ConsoleHandler getConsoleHandler()
   {
      return m_ConsoleHandler;
   }
	
   public boolean addFileHandler(FileHandler handler)
   {
      if(m_FileHandlers == null){
         m_FileHandlers = new ArrayList<FileHandler>();
      }
      // contains uses equals, so adding the same handler again returns false and leaves a single
      // entry.
      if(!m_FileHandlers.contains(handler)){
         return m_FileHandlers.add(handler);
      }
	  return false;
   }
   
   public boolean addMemoryHandler(MemoryHandler handler)
   {
      if(m_MemoryHandlers == null){
         m_MemoryHandlers = new ArrayList<MemoryHandler>();
      }else if(m_MemoryHandlers.contains(handler)){
         return false;
      }
      return m_MemoryHandlers.add(handler);
   }
	
   public void removeAllFileHandlers()
   {
      if(m_FileHandlers != null){
         // Only empties the cache; no logger or handler is touched here.
         m_FileHandlers.clear();
      }
      //need to close the file though
   }

   public boolean removeFileHandler(FileHandler handler)
   {
      // False when the list was never created or did not hold the handler.
      return (m_FileHandlers == null) ? false : m_FileHandlers.remove(handler);
   }

   public boolean removeMemoryHandler(MemoryHandler handler)
   {
      return (m_MemoryHandlers == null) ? false : m_MemoryHandlers.remove(handler);
   }
   
   public void removeAllMemoryHandlers()
   {
      if(m_MemoryHandlers != null){
         m_MemoryHandlers.clear();
      }
   }
   
   /**
    * Null if creating the default file handler failed during class initialisation.
    */
   public FileHandler getDefaultFileHandler(){
      return m_DefaultFileHandler;
   }
}
