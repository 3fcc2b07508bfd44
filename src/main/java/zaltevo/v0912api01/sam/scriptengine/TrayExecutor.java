/*
 * Runs tray-level script commands against a storage array: it downloads ESM firmware from a file
 * to one tray or to every tray with drive slots, and it starts tray identification. Each command
 * finds its tray by id in the StorageArrayInfo taken at construction and then calls the
 * StorageArrayFacade. Failures are not thrown here; they are built into messages from resource
 * strings, often with the parser's current line, and passed to ExecutorUtils.handleError. The
 * message argument arrays and m_ErrorString are fields that every call reuses.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;

//This class is NOT thread safe
public class TrayExecutor {

    StorageArrayFacade m_Facade;
    /**
     * Read once in the constructor and never re-read in this class, so tray lookups see the array
     * as it was when the executor was built.
     */
    StorageArrayInfo m_SArrayInfo;
    private ExecutorUtils m_ExecutorUtils;
    private String m_ErrorString;
    private ScriptParser m_Parser;
    /**
     * Reusable MessageFormat argument arrays. Each error path fills every slot it uses before
     * formatting, so a message never carries values left over from an earlier call.
     */
    private Object[] m_OneArgument;
    private Object[] m_TwoArguments;
    private PrintWriter m_Out;


    TrayExecutor(StorageArrayFacade facade, ScriptParser parser, 
                 Writer writer, ExecutorUtils executorUtils) {
        m_Facade = null;
        m_SArrayInfo = null;
        m_ExecutorUtils = null;
        m_ErrorString = null;
        m_Parser = null;
        m_OneArgument = new Object[1];
        m_TwoArguments = new Object[2];
        m_Out = null;

        m_Facade = facade;
        // Autoflush is on, so each println reaches the writer straight away.
        m_Out = new PrintWriter(writer, true); 
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        // The facade must be non-null; the array info obtained here is the one all tray lookups
        // use.
        m_SArrayInfo  = m_Facade.getStorageArrayInfo();
    }


    /**
     * Replaces the output target, and later output goes to the new writer with the same autoflush
     * setting.
     */
    void setWriter(Writer writer) {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

      /**
       * A trayId of 0 selects every tray, and any other value selects the one tray with that id.
       * The firmware file is checked before any tray lookup, so a file that is missing, not a
       * regular file or empty is reported with its name and the parser line even when the tray id
       * is also invalid.
       */
      void downloadESMFirmware(int trayId, String fwFileName)
        throws ScriptException {
    
        ManagementOperationFailedException moe;
        int numTrays = 0;
        int trayIdx = 0;
        boolean foundTrayInfo = false;
        TrayInfo trayInfo = null;
        FileInputStream inputStream = null;
        File fwFile = new File(fwFileName);
    
        if((!fwFile.exists()) || (!fwFile.isFile()) ||
           (fwFile.length() == 0)) {
            m_TwoArguments[0] = fwFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
    
        // Find the single tray to link to object based on tray id given on command line
        TrayInfo[] trayInfos = m_SArrayInfo.getTrayInfos();
        // For trays with ids 1, 2 and 3 and a trayId of 2, the loop stops at index 1. A trayId of
        // 9 leaves foundTrayInfo false and reports the not-found message without calling the
        // facade.
        if (trayId != 0) {
            for(trayIdx = 0; trayIdx < trayInfos.length; trayIdx++) {
                if(trayId == trayInfos[trayIdx].getTrayId()) {
                    trayInfo = trayInfos[trayIdx];
                    foundTrayInfo = true;
                    break;
                }
            }
            
            if(!foundTrayInfo) {
                m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
            
            // Open file exists and its okay, perform download operation and exit subroutine once done
            try {
                // Opening can still fail after the existence check, for example when the file
                // cannot be read. That case is reported as a file read error and no download is
                // attempted.
                inputStream = new FileInputStream(fwFile);
                // File length is truncated to an int (at most 2^31 - 1 bytes)
                numTrays = (int)fwFile.length();
            } catch (Exception e) {
                m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
            Trace.println(15, "Download ESM firmware to one tray, CommandExecutor passing request to Facade.");
    
            try {
                // numTrays holds the file's byte count, not a count of trays, when it is passed
                // here with the open stream.
                m_Facade.downloadESMFirmware(trayInfo, inputStream, numTrays);
            } catch (Exception e) {
                // A facade failure passes its exception on to handleError. Any other exception has
                // its stack trace traced and is reported with the requested tray id and the
                // exception's message text.
                if (e instanceof ManagementOperationFailedException) {
                    moe = (ManagementOperationFailedException)e;
                    m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                    m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                } else {
                    m_TwoArguments[0] = new Integer(trayId);
                    m_TwoArguments[1] = e.getMessage();
                    m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                    Trace.printStackTrace(79, e);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                }
            }
        } else {
            // trayId 0 means apply firmware to all drive trays
            for(trayIdx = 0; trayIdx < trayInfos.length; trayIdx++) {
                // Open file exists and its okay, perform download operation
                try {
                    // A new stream is opened for each tray, so each download reads the file from
                    // its first byte.
                    inputStream = new FileInputStream(fwFile);
                    // File length is truncated to an int (at most 2^31 - 1 bytes)
                    numTrays = (int)fwFile.length();
                } catch (Exception e) {
                    m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    return;
                }
                // Only do download operation if the tray has drive slots
                if(trayInfos[trayIdx].getNumDriveSlots() > 0) {
                    Trace.println(15, "Download ESM firmware to all drive trays, " +
                                  "CommandExecutor requesting download tray[" + trayInfos[trayIdx].getTrayId() + "].");
                    // Nothing in this block returns, so unless handleError throws, a failure on
                    // one tray is reported and the loop moves on to the next tray.
                    try {
                        m_Facade.downloadESMFirmware(trayInfos[trayIdx], inputStream, numTrays);
                    } catch (Exception e) {
                        if (e instanceof ManagementOperationFailedException) {
                            moe = (ManagementOperationFailedException)e;
                            m_OneArgument[0] = new Integer(trayInfos[trayIdx].getTrayId());
                            m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                        } else {
                            m_TwoArguments[0] = new Integer(trayInfos[trayIdx].getTrayId());
                            m_TwoArguments[1] = e.getMessage();
                            m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                            Trace.printStackTrace(79, e);
                            m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        }
                    }
                } // end of IF numDriveSlots > 0
            } // end of FOR trayIdx
            return;
        }
    }
     /* This method turns on tray LEDs for a given tray.
      *
      * @param trayId tray ID number.
      */
    void trayLocate(int trayId) throws ScriptException {

        ManagementOperationFailedException moe;
        int trayIdx = 0;
        boolean foundTrayInfo = false;
        TrayInfo trayInfo = null;
        // startTrayIdentification takes an array of references; this one-element array carries
        // only the matched tray's reference.
        TrayRef[] trayRef = new TrayRef[1];

        TrayInfo[] trayInfos = m_SArrayInfo.getTrayInfos();
        for(trayIdx = 0; trayIdx < trayInfos.length; trayIdx++) {
            if(trayId == trayInfos[trayIdx].getTrayId()) {
                trayInfo = trayInfos[trayIdx];
                trayRef[0] = trayInfos[trayIdx].getTrayRef();
                foundTrayInfo = true;
                break;
            }
        }


        // An unknown tray id is reported, and the facade is not called.
        if(!foundTrayInfo) {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        try {
            // Only ManagementOperationFailedException is caught here, and its message names the
            // tray id and the parser line.
            m_Facade.startTrayIdentification(trayRef);
        } catch (ManagementOperationFailedException mofe) {
            m_TwoArguments[0] = new Integer(trayId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_TRAY"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
    }
}
