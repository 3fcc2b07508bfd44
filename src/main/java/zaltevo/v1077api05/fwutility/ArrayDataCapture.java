/*
 * Captures diagnostic data from one storage array into its own folder under the
 * FirmwareUpgradeReports directory, and returns that folder. A single script engine is created for
 * the first command and then re-initialized with each later one. Through it the configuration
 * script, the MEL and, if any tray has technology type value 2, the RLS data are saved. The folder
 * is then passed to the recovery profile manager. When the ENHANCED_DATA_COLLECTION property is
 * enabled, spmShow and spmShowMaps shell output is collected from the controllers and written to a
 * text file. Script failures of a parse, invalid-parameter or missing-parameter type are logged
 * and skipped; other types abort the capture.
 */
package zaltevo.v1077api05.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1077api05.sam.scriptengine.ScriptException;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.shared.wizard.MessagePanel;
import zaltevo.v1077api05.symbol.UnicodeTranslator;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.logging.Level;

public class ArrayDataCapture implements CFWStorageArrayDataCapture
{
   /**
    * Output files are named base name + kind + extension, e.g. "<label>_MEL.log" or
    * "<label>_Configuration.cfg".
    */
   private static final String MEL_FILE_EXTENSION = ".log";
   private static final String RLS_FILE_EXTENSION = ".csv";
   private static final String SCRIPT_FILE_EXTENSION = ".cfg";
   private static final String SPM_FILE_EXTENSION = ".txt";
   private static final String MEL_FILE = "MEL";
   private static final String RLS_DATA_FILE = "RLS_Data";
   private static final String CONFIGURATION_FILE = "Configuration";
   private static final String SPM_DATA_FILE = "SPM_Data";
   private static final String NEW_LINE = System.getProperty("line.separator");
   /**
    * The three script exception types treated as non-fatal; each step that hits one logs the
    * failure to the user and moves on.
    */
   private static final int PARSE_EXCEPTION = 0;
   public static final int INVALID_PARAMETER = 4;
   public static final int MISSING_PARAMETER = 5;
   private static final String SEP = System.getProperty("file.separator");
   /**
    * Computed once at class load from the zaltevo.datadir property.
    */
   private static final String BASEDIR = System.getProperty("zaltevo.datadir") + SEP + "FirmwareUpgradeReports"; //$NON-NLS-1$ //$NON-NLS-2$
   /**
    * Both collaborators are set once by the constructor and used for every capture.
    */
   private StorageArrayFacade m_StorageArrayFacade;
   private DeviceCoupler m_DeviceCoupler;

   /**
    * Class Constructor
    */
   public ArrayDataCapture(StorageArrayFacade storageArrayFacade, DeviceCoupler deviceCoupler)
   {
      m_StorageArrayFacade = storageArrayFacade; 
      m_DeviceCoupler = deviceCoupler;
   }
   
   /* (non-Javadoc)
    * @see zaltevo.fwutility.CFWStorageArrayDataCapture#captureArrayData(java.awt.Window, zaltevo.fwutility.Configuration)
    */
   public File captureArrayData(Window window, Configuration fwuConfiguration) throws ScriptExceptionControl
   {
      File directory;
      ScriptEngineControl engine;
      StringBuffer spmData = new StringBuffer();
      FileWriter spmFileWriter;
      // This one snapshot supplies the folder and file names, the tray list for the RLS decision
      // and the controller list for SPM collection.
      StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
      CFWLogger cfwLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
      Trace.println(90, Level.INFO, "Start of Storage Array Data Capture.");
      cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"),
         Resource.getString("LOG_DATA_CAPTURE_BEGIN"));
      String fileBaseName;
      
      //create the base directory if it doesn't exist yet
      String fullDirectoryName = BASEDIR;
      File basedir = new File(fullDirectoryName); 
      // mkdir creates only this single level; a SecurityException is traced at level 90 and the
      // capture carries on.
      if (!(basedir.exists()))
      {	
    	  try
          {  	  
    		  basedir.mkdir();
          }
          catch (SecurityException e)
          {
        	  if(Trace.isTracing(90)) {
        		  Trace.println(90, "Could not create the FirmwareUpgradeReports directory"+ e.getMessage());
        	  }
          }
      }
      
      //inner directory is named by the array label, or by the WWN if the array has no label
      String arrayLabel = null;
      // A zero-length label leaves arrayLabel null, so the folder is named by the WWN instead.
      if(saInfo.getSaData().getStorageArrayLabel().getValue().length > 0) {
    	  arrayLabel = UnicodeTranslator.getString(saInfo.getSaData().getStorageArrayLabel().getValue());
      }
      // The label is used only when it resolves to an entry directly inside basedir; for example
      // "a/b", "." or "../x" fail that test and fall back to the WWN.
      if(arrayLabel != null && isDirectChild(basedir, arrayLabel)) {
    	  fullDirectoryName = BASEDIR + SEP + arrayLabel;
      } else {
    	  fullDirectoryName = BASEDIR + SEP + SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
      }
      directory = new File(fullDirectoryName); 
      if (!(directory.exists()))
      {	
    	  try
          {  	  
    		  directory.mkdir();
          }
          catch (SecurityException e)
          {
        	  if(Trace.isTracing(90)) {
        		  Trace.println(90, "Could not create the inner directories (SA Label or WWN)" + e.getMessage());
        	  }
          }
      }    
      
      Trace.println(90, Level.INFO, "Creating directory: " + directory.getName());
      
      String worldWideName = SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
      // With label "Array1" and WWN string W this gives "Array1_W", which is replaced by plain W
      // if it would not resolve directly inside the folder.
      String fileLabel = saInfo.getUserAssignedLabel() + "_" + worldWideName;
      if(!isDirectChild(directory, fileLabel))
      {
         fileLabel = worldWideName;
      }
      fileBaseName = directory.getPath() + File.separator + fileLabel;

      // The trailing underscore separates the label from the file kind, e.g.
      // "<dir>/Array1_W_Configuration.cfg".
      fileBaseName = fileBaseName + "_";

      String scriptFileName = fileBaseName + CONFIGURATION_FILE + SCRIPT_FILE_EXTENSION;

      // The bundle text is a MessageFormat pattern that takes the target file name as its
      // argument.
      String scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"),
         scriptFileName);
      
      BufferedReader reader = new BufferedReader(new StringReader(scriptCommand));
      // Script output goes to an in-memory StringWriter and is not read afterwards.
      BufferedWriter writer = new BufferedWriter(new StringWriter());

      // The engine kind depends on whether the management application is running; the engine
      // created here is reused for every later script step.
      if(m_DeviceCoupler.isManagementAppRunning())
      {
         engine = m_DeviceCoupler.createScriptEngine(reader, writer);
      }
      else
      {
         engine = m_DeviceCoupler.createCLIScriptEngine(reader, writer);
      }

      Trace.println(90, Level.INFO, "Saving Storage Array Configuration Script: " + 
         scriptFileName);

      try
      {
         engine.execute(false);
      }
      catch(ScriptExceptionControl se)
      {
         cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
            Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
         // The failure is always logged to the user first; only exception types outside the three
         // tolerated ones are rethrown, ending the capture before the later steps run.
         if(((se.getType() != PARSE_EXCEPTION) && (se.getType() != INVALID_PARAMETER) &&
            (se.getType() != MISSING_PARAMETER)))
         {
            throw se;
         }
      }

      scriptFileName = fileBaseName + MEL_FILE + MEL_FILE_EXTENSION;
      scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), scriptFileName);
      reader = new BufferedReader(new StringReader(scriptCommand));
      // The engine is re-initialized with the new command rather than recreated, so the same
      // engine and writer run the MEL step.
      engine.initialize(reader);
      Trace.println(90, Level.INFO, "Saving Storage Array MEL: " + scriptFileName);

      try
      {
         engine.execute(false);
      }
      catch(ScriptExceptionControl se)
      {
         cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
            Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
         if(((se.getType() != PARSE_EXCEPTION) && (se.getType() != INVALID_PARAMETER) &&
            (se.getType() != MISSING_PARAMETER)))
         {
            throw se;
         }
      }

      // The first tray with technology type value 2 triggers the RLS save, and the break after it
      // ensures at most one RLS file per capture.
      for(int count = 0; count < saInfo.getTrayInfos().length; count++)
      {
         if(saInfo.getTrayInfos()[count].getTrayTechnologyType().getValue() == 2)
         {
            scriptFileName = fileBaseName + RLS_DATA_FILE + RLS_FILE_EXTENSION;
            scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"),
               scriptFileName);
            reader = new BufferedReader(new StringReader(scriptCommand));
            engine.initialize(reader);
            Trace.println(90, Level.INFO, "Saving Storage Array RLS Data: " + scriptFileName);

            try
            {
               engine.execute(false);
            }
            catch(ScriptException se)
            {
               // As in the earlier steps, the failure is logged before deciding whether to
               // rethrow.
               cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                  Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
               if(((se.getType() != PARSE_EXCEPTION) && (se.getType() != INVALID_PARAMETER) &&
                  (se.getType() != MISSING_PARAMETER)))
               {
                  throw se;
               }
            }

            break;
         }
      }
      
      // launch the recovery profile manager
      // get the recovery profile manager object
      Trace.println(90, Level.INFO, "Running the recovery profile manager.");
      RecoveryProfileMgr recoveryProfileMgr = new RecoveryProfileMgr(m_StorageArrayFacade);
      // The recovery profile manager runs on every capture that reaches this point, after the
      // script files have been written into the same folder.
      recoveryProfileMgr.processBundle(directory);
      
      if(fwuConfiguration.isPropertyEnabled("ENHANCED_DATA_COLLECTION"))
      {
         ControllerInfo[] ctrls = saInfo.getControllerInfos();
         for(int count = 0; count < ctrls.length; count++)
         {
            // In a simplex configuration only the first controller is queried; later entries are
            // skipped.
            if(count > 0 && m_StorageArrayFacade.isSimplexConfiguration())
            {
               continue;
            }
            String slot = ctrls[count].getControllerSlotName();
            try
            {
               Trace.println(90, Level.INFO,
                  "Executing spmShow command for controller in slot " + slot);

               // Each controller adds a header naming its slot, the spmShow output, a blank line,
               // then a second header with the spmShowMaps output and another blank line.
               spmData.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slot));
               spmData.append(m_StorageArrayFacade.exeShellCommand(ctrls[count], "spmShow"));
               spmData.append(NEW_LINE).append(NEW_LINE);

               Trace.println(90, Level.INFO,
                  "Executing spmShowMaps command for controller in slot " + slot);

               spmData.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slot));
               spmData.append(m_StorageArrayFacade.exeShellCommand(ctrls[count], "spmShowMaps"));
               spmData.append(NEW_LINE).append(NEW_LINE);
            }
            catch(UnsupportedEncodingException uee)
            {
               Trace.println(90, Level.WARNING,
                  "UnsupportedEncodingException thrown during array data capture.");
               Trace.printStackTrace(90, Level.WARNING, uee);
               spmData.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(NEW_LINE);
               // Returning here leaves the remaining controllers unqueried and writes no SPM file.
               return directory;
            }
            catch(ManagementOperationFailedException mofe)
            {
               Trace.println(90, Level.WARNING,
                  "ManagementOperationFailedException thrown during array data capture.");
               Trace.printStackTrace(90, Level.WARNING, mofe);
               // The error dialog, which shows the JAL return code, appears only when a window was
               // supplied; the method then returns without writing the SPM file.
               if(window != null)
               {
                  new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                     MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"),
                        new Object[] { Integer.valueOf(mofe.getJALReturnCode().getValue()) }),
                     4, 3, false)
                     .showDialog(window, true);
               }
               return directory;
            }
         }

         // The SPM file is written only after every controller has been queried, with all output
         // concatenated in one buffer.
         scriptFileName = fileBaseName + SPM_DATA_FILE + SPM_FILE_EXTENSION;
         Trace.println(90, Level.INFO, "Saving Storage Array SPM Data: " + scriptFileName);

         try
         {
            spmFileWriter = new FileWriter(scriptFileName);
            spmFileWriter.write(spmData.toString());
            spmFileWriter.flush();
            spmFileWriter.close();
         }
         catch(IOException ioe)
         {
            Trace.println(90, Level.WARNING, "IOException thrown during array data capture.");
            Trace.printStackTrace(90, Level.WARNING, ioe);
            // An IOException is traced and, when a window is given, shown in a dialog; the capture
            // still completes and returns the folder.
            if(window != null)
            {
               new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), Resource.getString("SAVE_DATA_ERROR_TEXT"),
                  4, 3, false).showDialog(window, true);
            }
         }
      }
      
      Trace.println(90, Level.INFO, "End of Storage Array Data Capture.");
      
      return directory;
   }

   /**
    * Canonical paths resolve ".", ".." and separators, so the result is true only when parent/name
    * lands exactly one level below parent. For parent /r, "x" gives /r/x and true, while "../x"
    * gives /x and false. An IOException also gives false, which makes callers fall back to the WWN
    * name.
    */
   private static boolean isDirectChild(File parent, String name)
   {
      try
      {
         File parentDir = parent.getCanonicalFile();
         File child = new File(parentDir, name).getCanonicalFile();
         return parentDir.equals(child.getParentFile());
      }
      catch(IOException ioe)
      {
         return false;
      }
   }
}
