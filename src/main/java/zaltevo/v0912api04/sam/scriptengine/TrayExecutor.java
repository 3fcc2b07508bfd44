package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;

/***************************************************************************************************
 * This class performs the operations specific to trays.
 *
 */
public class TrayExecutor
{
    // ****************** Data ********************
    // ********************************************

    // MISCELLANEOUS VARIABLES:
    
    StorageArrayFacade m_Facade = null;
    StorageArrayInfo   m_SArrayInfo = null;
    private ExecutorUtils  m_ExecutorUtils = null;
    private String         m_ErrorString = null;
    private ScriptParser   m_Parser = null;
    private Object[]       m_OneArgument = new Object[1]; // for accessing resource strings
    private Object[]       m_TwoArguments = new Object[2]; // for accessing resource strings
    private PrintWriter    m_Out = null;
    
    // ****************** Constructor ********************
    // ***************************************************

    /*******************************************************************************************
     * Constructor saves a copy of the facade.
     * 
     * @param theFacade - reference to facade to be saved.
     * @param parser    - reference to the parser that is parsing the sam script.
     * @param writer    - the location to send the output to.
     * @param util      - the ExecutorUtils object.
     *******************************************************************************************/
    TrayExecutor(
        StorageArrayFacade theFacade, ScriptParser parser, Writer writer, ExecutorUtils util)
    {
        m_Facade = theFacade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = util;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }
    
    // ****************** Methods ********************
    // ***********************************************
    
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }
    
    /************************************************************************************************
     * Download new ESM firmware to the given tray or all drive trays.
     * 
     * @param trayId  - int id of the tray to download to or 0 if want to download to all drive trays.
     * @param fwPath  - String path to the firmware file to download.
     * @throws ScriptException - If a problem occurred downloading the firmware to the tray.
     ************************************************************************************************/
    void downloadESMFirmware(int trayId, String fwPath) throws ScriptException
    {
        boolean          trayFound = false;
        TrayInfo         trayInfo = null;
        TrayInfo[]       allTrayInfos = null;

        File file = new File(fwPath);
        // for a little extra checking, make sure the file exists and is a file and has size > 0
        if (!file.exists() || !file.isFile() || 0 == file.length())
        {
            m_TwoArguments[0] = fwPath;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        allTrayInfos = m_SArrayInfo.getTrayInfos();
        if (0 != trayId)
        {
        	// a particular tray was given to download firmware to
        	for (int index = 0; index < allTrayInfos.length; index++)
            {
            	// check to see if this is the tray
            	if (trayId == allTrayInfos[index].getTrayId())
                {
            		trayInfo = allTrayInfos[index];
                	trayFound = true;
                	break;
                }
            }
            if (!trayFound)
            {
                m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
            
            // open file to download
            FileInputStream inFile = null;
            int             fileSize = 0;
            try
            {
                inFile = new FileInputStream(file);
                fileSize = (int)file.length();
            }
            catch (Exception e)
            {
                m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
            
            // tell facade download firmware
            Trace.println(15, 
                          "Download ESM firmware to one tray, CommandExecutor passing request to Facade.");
            try
            {
                m_Facade.downloadESMFirmware(trayInfo, inFile, fileSize);
            }
            catch (Exception e)
            {
                if (e instanceof zaltevo.v0912api04.sam.jal.ManagementOperationFailedException)
                {
                    zaltevo.v0912api04.sam.jal.ManagementOperationFailedException exc =
                        (zaltevo.v0912api04.sam.jal.ManagementOperationFailedException) e;
                    m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                    m_ErrorString = 
                        MessageFormat.format(
                            Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, exc);
                }
                else
                {
                    m_TwoArguments[0] = new Integer(trayId);
                    m_TwoArguments[1] = e.getMessage(); // use basic java exception message
                    m_ErrorString = 
                        MessageFormat.format(
                            Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                    Trace.printStackTrace(79, e);

                   m_ExecutorUtils.handleError(6, m_ErrorString, null);
                   return;
                }
            }
        }
        else
        {
            // download firmware to all drive trays
            for (int index = 0; index < allTrayInfos.length; index++)
            {
                // open file to download
                FileInputStream inFile = null;
                int             fileSize = 0;
                try
                {
                    inFile = new FileInputStream(file);
                    fileSize = (int)file.length();
                }
                catch (Exception e)
                {
                    m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    return;
                }
                
                // send request to download firmware for just drive trays.
                trayInfo = allTrayInfos[index];
                if (trayInfo.getNumDriveSlots() > 0)
                {
                    Trace.println(15, 
                                  "Download ESM firmware to all drive trays, CommandExecutor requesting download tray[" +  
                                  allTrayInfos[index].getTrayId() + "].");
                    try
                    {
                        m_Facade.downloadESMFirmware(allTrayInfos[index], inFile, fileSize);
                    }
                    catch (Exception e)
                    {
                        if (e instanceof zaltevo.v0912api04.sam.jal.ManagementOperationFailedException)
                        {
                            zaltevo.v0912api04.sam.jal.ManagementOperationFailedException exc =
                                (zaltevo.v0912api04.sam.jal.ManagementOperationFailedException) e;
                            m_OneArgument[0] = new Integer(allTrayInfos[index].getTrayId());
                            m_ErrorString = 
                                MessageFormat.format(
                                    Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument );
                            m_ExecutorUtils.handleError(2, m_ErrorString, exc);
                        }
                        else
                        {
                            m_TwoArguments[0] = new Integer(allTrayInfos[index].getTrayId());
                            m_TwoArguments[1] = e.getMessage(); // use basic java exception message
                            m_ErrorString = 
                                MessageFormat.format(
                                    Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), 
                                    m_TwoArguments);
                            Trace.printStackTrace(79, e);
    
                           m_ExecutorUtils.handleError(6, m_ErrorString, null);
                       }
                    }
                }
            }
        }
    }
    
    /************************************************************************************************
     * Locates the given tray.
     * 
     * @param trayId  - int id of the tray to locate.
     * @throws ScriptException - If a problem occurred locating the tray.
     ************************************************************************************************/
    void trayLocate(int trayId) throws ScriptException
    {
        boolean          trayFound = false;
        TrayInfo         trayInfo = null;
        TrayInfo[]       allTrayInfos = null;
        TrayRef[]        refArray = new TrayRef[1];

        allTrayInfos = m_SArrayInfo.getTrayInfos();
        for (int index = 0; index < allTrayInfos.length; index++)
        {
            // check to see if this is the tray
            if (trayId == allTrayInfos[index].getTrayId())
            {
                trayInfo = allTrayInfos[index];
                refArray[0] = allTrayInfos[index].getTrayRef();
                trayFound = true;
                break;
            }
        }
        if (!trayFound)
        {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        
        try
        {
            m_Facade.startTrayIdentification(refArray);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = new Integer(trayId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("SE_ERROR_LOCATING_TRAY"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }
}
