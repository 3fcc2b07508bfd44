/*
 * Carries out tray commands from a script against a storage array through a StorageArrayFacade. It
 * can push an ESM firmware image to one tray or to every tray with drive slots, and it can start
 * tray identification for one tray. Both commands look trays up by tray id in the StorageArrayInfo
 * fetched from the facade when the executor is built, then pass the matching TrayInfo or TrayRef
 * to the facade. Failures become localized messages, filled from shared argument arrays and the
 * parser's current script line, and go to ExecutorUtils.handleError instead of being thrown here.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;

/**
 * Title: TrayExecutor Description: Class used to execute tray commands
 *
 */

public class TrayExecutor
 {
  // Private Members

  StorageArrayFacade m_Facade = null;
  /**
   * Array info fetched once in the constructor. The tray lookups in this class read it and do not
   * refresh it themselves.
   */
  StorageArrayInfo   m_SArrayInfo = null;

  /**
   * Receives each error this class reports, with a numeric code, the formatted text and, for
   * facade failures, the causing exception.
   */
  private ExecutorUtils m_ExecutorUtils = null;
  private String        m_ErrorString   = null;
  private ScriptParser  m_Parser        = null;

  /**
   * Reusable argument buffers for MessageFormat.format. Each error path fills every slot of the
   * array it uses just before formatting, so no value left from an earlier error reaches a
   * message.
   */
  private Object[] m_OneArgument   = new Object[1];
  private Object[] m_TwoArguments  = new Object[2];

  private PrintWriter m_Out = null;

  // Public Methods
  // Constructors and Initializers

  /**
   * Constructor for TrayExecutor
   * @param Facade Storage Array Facade
   * @param Parser Parser for current script
   * @param Out Writer for output
   * @param ExecutorUtils Utilties class for executors
   */

  TrayExecutor(StorageArrayFacade m_Facade, ScriptParser Parser, Writer Out,
               ExecutorUtils ExecutorUtils)
   {
    this.m_Facade = m_Facade;
    // Autoflush is on, so each println is written through at once.
    this.m_Out    = new PrintWriter(Out, true);
    this.m_Parser = Parser;
    this.m_ExecutorUtils = ExecutorUtils;
    // The facade must be non-null. Nothing else in this class sets the array info after this
    // point.
    this.m_SArrayInfo = this.m_Facade.getStorageArrayInfo();
   } // End of constructor TrayExecutor

  // End of Constructors and Initializers

  /**
   * Sets the Writer to be used for output
   * @param Out Writer
   */

  void setWriter(Writer Out)
   {
    this.m_Out = null;
    // Replaces the output target. The earlier PrintWriter is not closed here, so the old Writer
    // stays open and under the caller's control.
    this.m_Out    = new PrintWriter(Out, true);
   } // End of setWriter    

  /**
   * Downloads the ESM firmware to the specified tray
   * @param int trayId
   * @param String file; path to firmware image
   * @throws ScriptException
   */

  void downloadESMFirmware(int trayId, String file) throws ScriptException
   {
    boolean trayFound = false;
    TrayInfo trayInfo = null;
    File firmwareFile = new File(file);

    // Rejects a path that does not exist, is not a regular file, or has zero length. The message
    // carries the path and the current script line, and no tray is touched.
    if((!firmwareFile.exists()) || (!firmwareFile.isFile()) || (firmwareFile.length() == 0))        // Bad file
      {
       m_TwoArguments[0] = file;
       m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
       this.m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
                                                 m_TwoArguments);
       this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
       return;
      }
    // A tray id of 0 selects every tray; any other value must equal getTrayId of one entry. For
    // example, trayId 3 with trays whose ids are 1, 2 and 3 picks the third entry only.
    TrayInfo[] trayInfos = this.m_SArrayInfo.getTrayInfos();

    if(trayId != 0) //download to chosen tray
      {
       for(int j = 0; j < trayInfos.length; j++)
        {
         if (trayId == trayInfos[j].getTrayId())
          {
           trayInfo = trayInfos[j];
           trayFound = true;
           break;
          }
        }
       if(!trayFound)
        {
         this.m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
         this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
         return;
        }
       FileInputStream firmwareStream;
       int length;
       try
        {
         // Opening the stream is guarded on its own, so a file that cannot be opened after the
         // checks above is reported with a read-error message before the facade is called.
         firmwareStream = new FileInputStream(firmwareFile);
         // The facade takes the image length as an int, taken here from File.length.
         length = (int)firmwareFile.length();
        }
       catch(Exception e)
        {
         this.m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
         this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
         return;
        }
       Trace.println(15,"Download ESM firmware to one tray, CommandExecutor passing request to Facade.");
       try
        {
         this.m_Facade.downloadESMFirmware(trayInfo, firmwareStream, length);
        }
       catch(Exception e)
        {
         // Facade failures are reported with the tray id and the exception. Any other exception is
         // traced with its stack and reported with its message text instead.
         if(e instanceof ManagementOperationFailedException)
          {
           ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;
           this.m_OneArgument[0] = new Integer(trayInfo.getTrayId());
           this.m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"),
                                  this.m_OneArgument);
           this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
          }
         else
          {
           this.m_TwoArguments[0] = new Integer(trayId);
           this.m_TwoArguments[1] = e.getMessage();
           this.m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"),
                                                     this.m_TwoArguments);

           Trace.printStackTrace(79,e);
           this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
          }
        }
      }
    else // download to all trays
      {
       FileInputStream firmwareStream;
       int length;
       for(int j = 0; j < trayInfos.length; j++)
        {
         try
          {
           // A new stream is opened on each pass, so each tray's download reads the image from its
           // start.
           firmwareStream = new FileInputStream(firmwareFile);
           length = (int)firmwareFile.length();
          }
         catch(Exception e)
          {
           this.m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
           this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
           return;
          }
         // Trays that report no drive slots get no download.
         if(trayInfos[j].getNumDriveSlots() > 0) // only trays with drive slots
          {
           Trace.println(15,"Download ESM firmware to all drive trays, CommandExecutor requesting download tray[" + trayInfos[j].getTrayId() + "].");
           try
            {
             this.m_Facade.downloadESMFirmware(trayInfos[j], firmwareStream, length);
            }
           catch(Exception e)
            {
             // A failure on one tray is reported without returning, so once handleError comes back
             // the loop goes on to the next tray.
             if(e instanceof ManagementOperationFailedException)
              {
               ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;
               this.m_OneArgument[0] = new Integer(trayInfos[j].getTrayId());
               this.m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"),
                                                         this.m_OneArgument);
               this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
              }
             else
              {
               this.m_TwoArguments[0] = new Integer(trayInfos[j].getTrayId());
               this.m_TwoArguments[1] = e.getMessage();

               this.m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"),
                                                         this.m_TwoArguments);

               Trace.printStackTrace(79,e);
               this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
              }
            }
          }
        }
      }
   } // End of downloadESMFirmware

  /**
   * Locate the specified tray
   * @param int Tray Number
   * @exception ScriptException on error
   */

  void trayLocate(int trayNum) throws ScriptException
   {
    boolean trayOK = false;
    TrayInfo trayInfo = null;
    // startTrayIdentification takes an array of references, so the single matching TrayRef is
    // wrapped in a one-element array.
    TrayRef[] trayRef = new TrayRef[1];

    TrayInfo[] trayInfos = this.m_SArrayInfo.getTrayInfos();
    // The linear search by tray id stops at the first match. If nothing matches, an error is
    // reported and the facade is not called.
    for(int i = 0; i < trayInfos.length; i++)
     {
      if(trayNum == trayInfos[i].getTrayId())
       {
        trayInfo = null;
        trayInfo = trayInfos[i];
        trayRef[0] = trayInfos[i].getTrayRef();

        trayOK = true;
        break;
       }
     }
    if(!trayOK)
     {
      this.m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
      this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
      return;
     }
    try
     {
      this.m_Facade.startTrayIdentification(trayRef);
     }
     catch(ManagementOperationFailedException mofe)
      {
       // Only ManagementOperationFailedException is caught, and its message names the tray number
       // and script line. Other exceptions from the facade propagate to the caller.
       this.m_TwoArguments[0] = new Integer(trayNum);
       this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
       this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_TRAY"),
                                                 this.m_TwoArguments);
       this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
      }
   } // End of trayLocate

 } // End of class TrayExecutor
