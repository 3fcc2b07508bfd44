/*
 * Collects diagnostic data from a storage array into a per-array folder under a
 * FirmwareUpgradeReports directory. captureArrayData first picks the folder and a common file-name
 * prefix. It then drives one script engine through successive commands: save configuration, save
 * MEL, and save RLS data when a tray of type 2 exists, swapping in a new command reader before
 * each. Next it runs the recovery profile manager and, when enabled, gathers per-controller shell
 * output into a text file. It finishes with a DQ trace archive. performArrayDataCapture is the
 * static entry point that finds the device coupler by the array's WWN.
 */
package zaltevo.v1080api06.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1080api06.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1080api06.sam.scriptengine.ScriptException;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.BaseResource;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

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
import java.util.Locale;
import java.util.logging.Level;

/**
 * A Utility for Saving the configuration script, DQ traces,
 * MEL and RLS data.
 */
public class ArrayDataCapture implements CFWStorageArrayDataCapture
{
  /**
   * Extensions for the artifacts written into the array folder; each file name is the common
   * prefix, an underscore, one of the names below and its extension.
   */
  private static final String MEL_FILE_EXTENSION = ".log"; //$NON-NLS-1$
  private static final String RLS_FILE_EXTENSION = ".csv"; //$NON-NLS-1$
  private static final String SCRIPT_FILE_EXTENSION = ".cfg"; //$NON-NLS-1$
  private static final String SPM_FILE_EXTENSION = ".txt"; //$NON-NLS-1$

  private static final String ARCHIVE_FILE_EXTENSION = ".zip"; //$NON-NLS-1$

  private static final String MEL_FILE = "MEL"; //$NON-NLS-1$

  private static final String DQ_TRACE_FILE = "traceBuffers"; //$NON-NLS-1$

  private static final String RLS_DATA_FILE = "RLS_Data"; //$NON-NLS-1$
  private static final String CONFIGURATION_FILE = "Configuration"; //$NON-NLS-1$
  private static final String SPM_DATA_FILE = "SPM_Data"; //$NON-NLS-1$

  /**
   * These three codes are compared with the script exception type to pick errors that are logged
   * but do not stop the capture.
   */
  private static final int PARSE_EXCEPTION = 0x0;

  public static final int INVALID_PARAMETER = 0x4;
  public static final int MISSING_PARAMETER = 0x5;

  private static final String UNDERSCORE = "_"; //$NON-NLS-1$
  private static final String NEW_LINE = System.getProperty("line.separator"); //$NON-NLS-1$
  private static final String FILE_SEPERATOR = System.getProperty("file.separator"); //$NON-NLS-1$
  /**
   * Built once, when the class is loaded, from the zaltevo.datadir system property.
   */
  private static final String BASEDIR = System.getProperty("zaltevo.datadir") + ArrayDataCapture.FILE_SEPERATOR + "FirmwareUpgradeReports"; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * The facade supplies array details and runs controller shell commands; the coupler creates the
   * script engines.
   */
  private StorageArrayFacade m_StorageArrayFacade;
  private DeviceCoupler m_DeviceCoupler;


  public ArrayDataCapture(StorageArrayFacade a_StorageArrayFacade, DeviceCoupler a_DeviceCoupler)
  {
    m_StorageArrayFacade = a_StorageArrayFacade;
    m_DeviceCoupler = a_DeviceCoupler;
  }


  /* (non-Javadoc)
   * @see zaltevo.fwutility.CFWStorageArrayDataCapture#captureArrayData(java.awt.Window, zaltevo.fwutility.Configuration)
   */
  @Override
  public File captureArrayData(Window a_Window, Configuration a_Configration) throws ScriptExceptionControl
  {
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    CFWLogger cfwLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE")); //$NON-NLS-1$
    Trace.println(0x5A, Level.INFO, "Start of Storage Array Data Capture."); //$NON-NLS-1$
    cfwLogger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"), //$NON-NLS-1$
                        Resource.getString("LOG_DATA_CAPTURE_BEGIN")); //$NON-NLS-1$
    String basedir = ArrayDataCapture.BASEDIR;
    File baseDir = new File(basedir);

    // mkdir creates only this last directory level; its boolean result is ignored, and only a
    // SecurityException is traced.
    if (!baseDir.exists()) // If the directory does not exist, create it
    {
      try
      {
        baseDir.mkdir();
      }
      catch (SecurityException ex)
      {
        if (Trace.isTracing(0x5A))
        {
          Trace.println(0x5A, "Could not create the FirmwareUpgradeReports directory" + ex.getMessage()); //$NON-NLS-1$
        }
      }
    }
    // With no array info the method returns the base directory and captures nothing, even though
    // the start message was already logged to the user.
    if (storageArrayInfo == null)
    {
      Trace.println(0x10, Level.WARNING, "Controller is in locked-down mode, nothing to capture");
      return baseDir;
    }
    else
    {
      String arrayWWN = SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);
      // Use the WWN unless the label names a directory directly inside the base directory
      String saDir = basedir + ArrayDataCapture.FILE_SEPERATOR + arrayWWN;
      // Example: the label "Lab1" gives basedir/Lab1 and is used. The label "a/b" gives a
      // canonical parent of basedir/a, not basedir, so the WWN folder is kept.
      if (storageArrayInfo.getSaData().getStorageArrayLabel().getValue().length > 0)
      {
        String labelDir = basedir + ArrayDataCapture.FILE_SEPERATOR +
                          UnicodeTranslator.getString(storageArrayInfo.getSaData().getStorageArrayLabel().getValue());
        if (ArrayDataCapture.isDirectChild(baseDir, new File(labelDir)))
        {
          saDir = labelDir;
        }
      }
      File innerDirs = new File(saDir);
  
      if (!innerDirs.exists()) // If the directory does not exist, create it
      {
        try
        {
          innerDirs.mkdir();
        }
        catch (SecurityException ex)
        {
          if (Trace.isTracing(0x5A))
          {
            Trace.println(0x5A, "Could not create the inner directories (SA Label or WWN)" + ex.getMessage());
          }
        }
      }
      // Traced even when creation failed, because the mkdir result is not checked.
      Trace.println(0x5A, Level.INFO, "Creating directory: " + innerDirs.getName());
    
      // The prefix is folder/label_WWN. When the label would place the file outside the folder
      // (for example "x/y", whose parent is folder/x), the prefix falls back to folder/WWN.
      String base = innerDirs.getPath() + File.separator +
                    storageArrayInfo.getUserAssignedLabel() + ArrayDataCapture.UNDERSCORE + arrayWWN;
      if (!ArrayDataCapture.isDirectChild(innerDirs, new File(base)))
      {
        base = innerDirs.getPath() + File.separator + arrayWWN;
      }
      String fileName = base + ArrayDataCapture.UNDERSCORE + ArrayDataCapture.CONFIGURATION_FILE + ArrayDataCapture.SCRIPT_FILE_EXTENSION;
      // The file name is substituted into the bundle's command pattern; the script engine, not
      // this class, writes the file.
      String scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"), fileName);
      BufferedReader reader = new BufferedReader(new StringReader(scriptCommand));
      // Engine output goes to an in-memory writer that this method never reads back.
      BufferedWriter writer = new BufferedWriter(new StringWriter());
      ScriptEngineControl scriptEngine;
      // The engine kind depends on whether the management application is running; the same engine
      // instance is reused for the MEL and RLS commands.
      if (m_DeviceCoupler.isManagementAppRunning())
      {
        scriptEngine = m_DeviceCoupler.createScriptEngine(reader, writer);  
      }
      else
      {
        scriptEngine = m_DeviceCoupler.createCLIScriptEngine(reader, writer);
      }
      Trace.println(0x5A, Level.INFO, "Saving Storage Array Configuration Script: " + fileName);
      try
      {
        scriptEngine.execute(false);
      }
      catch(ScriptExceptionControl sec)
      {
        // The failure is logged to the user before the type is checked, so it is logged even when
        // the exception is rethrown.
        cfwLogger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
                            Resource.getString("LOG_DATA_CAPTURE_FAILURE")); //$NON-NLS-1$
        if (sec.getType() == ArrayDataCapture.PARSE_EXCEPTION || sec.getType() == ArrayDataCapture.INVALID_PARAMETER
            || sec.getType() == ArrayDataCapture.MISSING_PARAMETER)
        { // These errors are tolerated so the data capture continues.
        }
        else
        {
          // Rethrowing ends the whole capture, so MEL, RLS, recovery profile, SPM and DQ trace
          // collection are all skipped.
          throw sec;
        }
      }

      fileName = base + ArrayDataCapture.UNDERSCORE + ArrayDataCapture.MEL_FILE + ArrayDataCapture.MEL_FILE_EXTENSION;
      scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), fileName);
      reader = new BufferedReader(new StringReader(scriptCommand));
      // initialize swaps in the new command reader, and the engine keeps the writer it was created
      // with.
      scriptEngine.initialize(reader);
      Trace.println(0x5A, Level.INFO, "Saving Storage Array MEL: " + fileName);
      try
      {
        scriptEngine.execute(false);
      }
      catch (ScriptExceptionControl sec)
      {
        cfwLogger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
                            Resource.getString("LOG_DATA_CAPTURE_FAILURE")); //$NON-NLS-1$
        if (sec.getType() == ArrayDataCapture.PARSE_EXCEPTION || sec.getType() == ArrayDataCapture.INVALID_PARAMETER
            || sec.getType() == ArrayDataCapture.MISSING_PARAMETER)
        { // These errors are tolerated so the data capture continues.
        }
        else
        {
          throw sec;
        }
      }

      // getTrayInfos is called on each pass; if no tray has technology type 2, no RLS file is
      // produced.
      for (int i = 0; i < storageArrayInfo.getTrayInfos().length; i++)
      {
        // RLS data is saved once, for the first tray of technology type 2
        if (storageArrayInfo.getTrayInfos()[i].getTrayTechnologyType().getValue() == 2)
        {
          fileName = base + ArrayDataCapture.UNDERSCORE + ArrayDataCapture.RLS_DATA_FILE + ArrayDataCapture.RLS_FILE_EXTENSION;
          scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"), fileName);
          reader = new BufferedReader(new StringReader(scriptCommand));
          scriptEngine.initialize(reader);
          Trace.println(0x5A, Level.INFO, "Saving Storage Array RLS Data: " + fileName);
          try
          {
            scriptEngine.execute(false);
          }
          catch (ScriptException ex)
          {
            cfwLogger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                                Resource.getString("LOG_DATA_CAPTURE_FAILURE")); //$NON-NLS-1$
            if (ex.getType() == ArrayDataCapture.PARSE_EXCEPTION || ex.getType() == ArrayDataCapture.INVALID_PARAMETER
                || ex.getType() == ArrayDataCapture.MISSING_PARAMETER)
            { // These errors are tolerated so the data capture continues.
            }
            else
            {
              throw ex;
            }
          }
          // Leaves the loop after the first matching tray, whether the command succeeded or its
          // error was tolerated.
          break;
        }
      }

      Trace.println(0x5A, Level.INFO, "Running the recovery profile manager."); //$NON-NLS-1$
      // Run the Recovery profile manager
      RecoveryProfileMgr recProfMgr = new RecoveryProfileMgr(m_StorageArrayFacade);
      // Runs after the script commands and receives the per-array folder.
      recProfMgr.processBundle(innerDirs);

      // SPM collection happens only when the global configuration enables this property.
      if (a_Configration.isPropertyEnabled("ENHANCED_DATA_COLLECTION")) //$NON-NLS-1$
      {
        // Save spmShow and spmShowMaps for every controller
        ControllerInfo[] ctrlInfo = storageArrayInfo.getControllerInfos();
        // The output of all controllers accumulates in one buffer and is written to the SPM file
        // once, after the loop.
        StringBuffer commandResult = new StringBuffer();

        for (int k = 0; k < ctrlInfo.length; k++)
        {
          // Example: with two controllers in a simplex configuration, only ctrlInfo[0] is queried.
          if ((k > 0) && m_StorageArrayFacade.isSimplexConfiguration())
          {
            // In simplex mode only the first controller is queried.
            continue;
          }
          String slotName = ctrlInfo[k].getControllerSlotName();
          try
          {
            Trace.println(0x5A, Level.INFO, "Executing spmShow command for controller in slot " + slotName);
            // Each block is a header formatted with the slot name, then the command output, then
            // two line separators.
            commandResult.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slotName)); //$NON-NLS-1$
            commandResult.append(m_StorageArrayFacade.exeShellCommand(ctrlInfo[k], "spmShow")); //$NON-NLS-1$
            commandResult.append(ArrayDataCapture.NEW_LINE).append(ArrayDataCapture.NEW_LINE);
            Trace.println(0x5A, Level.INFO, "Executing spmShowMaps command for controller in slot " + slotName);
            commandResult.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slotName)); //$NON-NLS-1$
            commandResult.append(m_StorageArrayFacade.exeShellCommand(ctrlInfo[k], "spmShowMaps")); //$NON-NLS-1$
            commandResult.append(ArrayDataCapture.NEW_LINE).append(ArrayDataCapture.NEW_LINE);
          }
          catch (UnsupportedEncodingException ex)
          {
            // The method returns here, so the error text appended to the buffer is never written,
            // and neither the SPM file nor the DQ traces are produced.
            Trace.println(0x5A, Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
            Trace.printStackTrace(0x5A, Level.WARNING, ex);
            commandResult.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(ArrayDataCapture.NEW_LINE);
            return innerDirs;
          }
          catch (ManagementOperationFailedException ex)
          {
            Trace.println(0x5A, Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
            Trace.printStackTrace(0x5A, Level.WARNING, ex);
            // The dialog, showing the JAL return code, appears only when a window was given;
            // either way the capture stops here, skipping the SPM file and the DQ traces.
            if (a_Window != null)
            {
              MessagePanel panel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                                                MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"),
                                                                     new Object[]{Integer.valueOf(ex.getJALReturnCode().getValue())}),
                                                4, 3, false);
              panel.showDialog(a_Window, true);
            }
            return innerDirs;
          }
        }

        fileName = base + ArrayDataCapture.UNDERSCORE + ArrayDataCapture.SPM_DATA_FILE + ArrayDataCapture.SPM_FILE_EXTENSION;
        Trace.println(0x5A, Level.INFO, "Saving Storage Array SPM Data: " + fileName); //$NON-NLS-1$

        // A write failure shows an error dialog when a window is given, and the capture still goes
        // on to the DQ traces.
        try
        {
          FileWriter spmDataFile = new FileWriter(fileName);
          spmDataFile.write(commandResult.toString());
          spmDataFile.flush();
          spmDataFile.close();
        }
        catch (IOException ex)
        {
          Trace.println(0x5A, Level.WARNING, "IOException thrown during array data capture.");
          Trace.printStackTrace(0x5A, Level.WARNING, ex);
          if (a_Window != null)
          {
            MessagePanel panel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                                                Resource.getString("SAVE_DATA_ERROR_TEXT"), 4,
                                                DialogPanel.ButtonOption.OK);
            panel.showDialog(a_Window, true);
          }
        }
      }
      // The archive is folder/traceBuffers.zip; captureDQTraces handles its own errors, so this
      // step does not throw.
      captureDQTraces(a_Window, innerDirs.getPath() + File.separator + ArrayDataCapture.DQ_TRACE_FILE + ArrayDataCapture.ARCHIVE_FILE_EXTENSION);
      Trace.println(0x5A, Level.INFO, "End of Storage Array Data Capture.");
      return innerDirs;
    }
  }

    
  /**
   * Finds the coupler through the facade's service broker by the array's WWN and runs a capture
   * with the global configuration.
   */
  public static void performArrayDataCapture(Window a_Window, StorageArrayFacade a_StorageArrayFacade)
          throws ScriptExceptionControl
  {
    DeviceCoupler coupler =
          a_StorageArrayFacade.getServiceBroker().getDeviceWithWWN(a_StorageArrayFacade.getSaData().getSaId().getWorldWideName());
    ArrayDataCapture capturer  = new ArrayDataCapture(a_StorageArrayFacade, coupler);
    capturer.captureArrayData(a_Window, Configuration.getGlobalConfiguration());
  }
  
  
  /**
   * Returns true only when the child's canonical parent equals the parent's canonical form.
   * Canonicalizing resolves "." and ".." segments, so names such as "../x" are rejected. A missing
   * parent, such as a root path, or an IOException gives false.
   */
  private static boolean isDirectChild(File a_Parent, File a_Child)
  {
    try
    {
      File parent = a_Child.getCanonicalFile().getParentFile();
      return (parent != null) && parent.equals(a_Parent.getCanonicalFile());
    }
    catch (IOException ex)
    {
      return false;
    }
  }


  /**
   * Builds a trace retriever that reports to the result handler and writes the given archive file.
   * The resource locale is locked to English for the run, and the finally block unlocks it on
   * every path, including after an exception.
   */
  private void captureDQTraces(Window a_Window, String a_ArchiveFilename)
  {
    RetrieveDQTraceInterface resultHandler = new RetriveDQTraceResultHandler(a_Window);
    RetrieveTraceBuffers traceCapture = new RetrieveTraceBuffers(resultHandler, m_StorageArrayFacade,
                                                                 new File(a_ArchiveFilename),
                                                                 true, true, 0, false);
    Trace.println(0x5A, Level.INFO, "Saving the DQ trace into the archive file: " + a_ArchiveFilename); //$NON-NLS-1$
    BaseResource.lockForLocale(Locale.ENGLISH);

    try
    {
      traceCapture.run();
    }
    catch (Exception e) // Log any error during the capture and go on.
    {
      // Any exception is traced and swallowed, so a failed DQ trace capture never aborts the
      // caller.
      Trace.println(0x4F, Level.SEVERE, "Unable to collect the DQ Traces, " + e.getMessage());
      Trace.printStackTrace(0x4F, Level.SEVERE, e);
      return;
    }
    finally
    {
      BaseResource.unlock();
    }
  }

  /**
   * Retriever callback: file-open and zip errors show the same error dialog, and progress updates
   * are ignored.
   */
  private class RetriveDQTraceResultHandler implements RetrieveDQTraceInterface
  {

    /**
     * The parent window
     */
    private Window mi_Parent;


    /**
     * The constructor
     * 
     * @param a_Parent The parent window
     */
    public RetriveDQTraceResultHandler(Window a_Parent)
    {
      mi_Parent = a_Parent;
    }


    /**
     * The callback when the output archive file can not be opened
     */
    @Override
    public void handleFileOpenError()
    {
      promptErrorMessage();
    }


    /**
     * The callback when the file can not be zipped
     */
    @Override
    public void handleFileZipError()
    {
      promptErrorMessage();
    }


    /**
     * The callback when the progress is changed
     * 
     * @param a_Percentage The percentage of file download progress
     */
    @Override
    public void updateProgress(int a_Percentage)
    {
      // No-op, progress is not shown
    }


    /**
     * Prompt the error message if the parent is specified
     */
    private void promptErrorMessage()
    {
      // Without a parent window the error produces no dialog and is not reported from here.
      if (null != mi_Parent)
      {
        MessagePanel panel =
            new MessagePanel (Resource.getString("SAVE_DATA_ERROR_TITLE"),
                              Resource.getString("SAVE_DATA_ERROR_TEXT"),
                              4,
                              DialogPanel.ButtonOption.OK);
        panel.showDialog(mi_Parent, true);
      }
    }

  }
}
