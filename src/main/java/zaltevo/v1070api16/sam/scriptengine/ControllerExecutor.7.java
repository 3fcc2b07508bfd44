package zaltevo.v1070api16.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.symbol.FruDiagReturn;
import zaltevo.v1070api16.symbol.FruDiagReturnData;
import zaltevo.v1070api16.symbol.FruDiagTestIdentifier;
import zaltevo.v1070api16.symbol.FruDiagTestType;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.logging.Level;

public class ControllerExecutor implements PropertyChangeListener

{
    private StorageArrayFacade m_Facade = null;

    private ExecutorUtils m_ExecutorUtils = null;

    private PrintWriter m_Out = null;
    
    private String m_ErrorString = null;
    
    private ScriptParser m_Parser = null;
    
    private Object[] m_OneArgument = new Object[1]; 
    
    private Object[] m_ThreeArguments = new Object[3]; 

    private Object[] m_FourArguments = new Object[4]; 

    void showHostCardDiagnosticStatus(String controllerName, String fileName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // Re initialize the facade.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "getHostCardDiagnosticStatus command called.");
        try
        {
            FruDiagReturn fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(ctrl);

            // Diagnostic status is returned
            if (fruDiagReturn.getReturnCode().getValue() == 1)
			{
                FruDiagReturnData diagReturnData = fruDiagReturn.getFruDiagReturnData();
                
                int percentage = diagReturnData.getPercentComplete();
                
                if (percentage > 100)
                    percentage = 100;
                
                m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(diagReturnData.getTestIdentifier().getValue());
                m_ThreeArguments[1] = getDiagnosticStatusInString(diagReturnData.getStatus().getValue());
                m_ThreeArguments[2] = new Integer(percentage);

                // If we have an output file, then create the file and write the data and exit.
                if (fileName == null)
                {
                    m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                }
                else
                {
                    try
                    {
                        File out = new File(fileName);
                        OutputStream os = new FileOutputStream(out); 
                        PrintStream outToFile = new PrintStream(os);
                        outToFile.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                        outToFile.close();
                    }
                    catch (FileNotFoundException fnfe)
                    {
                        Trace.println(15, "FileNotFoundException - " + fnfe);
                    }
                    catch (Exception e)
                    {
                        Trace.println(15, "An Exception Occurred - " + e);
                    }
                    return;
                }
			}
            else
			{
                Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics");
                m_OneArgument[0] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString , null);
			}
		}
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
        
    }
    
	void stopHostCardDiagnostic(String controllerName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // Re initialize the facade.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "stopHostCardDiagnostic command called for controller %s.", new Object[] { controllerName});

        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "cancelHostCardDiagnostic command called.");
        try
        {
            m_Facade.cancelHostCardDiagnostic(ctrl);
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_DIAGNOSE_HOST_CARD"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
	}
    
    void startCacheBackupDeviceDiagnostic(String controllerName, int diagnosticTimeout, int testType, int testId) throws ScriptException
	{
		ControllerInfo ctrlInfo = null;
        FruDiagTestType type = new FruDiagTestType();
        FruDiagTestIdentifier testIdentifier = new FruDiagTestIdentifier();

        // Check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "StartCacheBackupDeviceDiagnostic command called for controller %s.", new Object[] { controllerName});
        
        // Find the controller with given controllerIndex
		ctrlInfo = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrlInfo == null)
		{
			// Something is wrong with the controller index. Report it with the
            // corresponding error message.
		    m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);

            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
		}
        
		// Controller has to be in service mode to start diagnostic
		if(ctrlInfo.getStatus().getValue() != 5)
		{
            m_OneArgument[0] = controllerName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
		}
        
         try
         {
            // Test type 1 starts test 7 and returns without polling the status
            if (testType == 1)
            {
                type.setValue(testType);
                testIdentifier.setValue(7);
                m_Facade.startCacheBackupDeviceDiagnostic(ctrlInfo, type, testIdentifier, diagnosticTimeout);
            }
            else
            {
                type.setValue(testType);
                testIdentifier.setValue(testId);
                m_Facade.startCacheBackupDeviceDiagnostic(ctrlInfo, type, testIdentifier, diagnosticTimeout);

                m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), getDiagnosticTestIdentifierInString(testIdentifier.getValue())));

                while(true)
                {
                    FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(ctrlInfo);
                    if (fruDiagReturn.getReturnCode().getValue() == 1)
                    {
                      if (isExtendedDiagnosticComplete(fruDiagReturn, testIdentifier))
                        break;
                    }
                    else
                    {
                        Trace.println(15, Level.WARNING, "Error occured while getting the Status of Cache Backup Device");
                        m_OneArgument[0] = new Integer( m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString , null);
                        return;
                    }
                }
            }
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
	}

    void showCacheBackupDeviceDiagnosticStatus(String controllerName, String fileName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "getCacheBackupDeviceDiagnosticStatus command called.");
        try
        {
            FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(ctrl);

            // Diagnostic status is returned
            if (fruDiagReturn.getReturnCode().getValue() == 1)
			{
                FruDiagReturnData diagReturnData = fruDiagReturn.getFruDiagReturnData();
                
				int percentage = diagReturnData.getPercentComplete();

				if (percentage > 100)
				percentage = 100;
				
				m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(diagReturnData.getTestIdentifier().getValue());
				m_ThreeArguments[1] = getDiagnosticStatusInString(diagReturnData.getStatus().getValue());
				m_ThreeArguments[2] = new Integer(percentage);

				// If we have an output file, then create the file and write the data and exit.
				if (fileName == null)
				{
					m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
				}
				else
				{
					try
					{
						File out = new File(fileName);
						OutputStream os = new FileOutputStream(out); 
						PrintStream outToFile = new PrintStream(os);
						outToFile.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
						outToFile.close();
					}
					catch (FileNotFoundException fnfe)
					{
						Trace.println(15, "FileNotFoundException - " + fnfe);
					}
				}
            }     
			else // Error condition
			{
			
                Trace.println(15, Level.WARNING, "Error occured while getting the Status of Cache Backup Device");
                m_OneArgument[0] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString , null);
			}
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
    }

	void stopCacheBackupDeviceDiagnostic( String controllerName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "cancelCacheBackupDeviceDiagnostic command called.");
        try
        {
            m_Facade.cancelCacheBackupDeviceDiagnostic(ctrl);
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
    }
    
    boolean isExtendedDiagnosticComplete(FruDiagReturn fruDiagReturn, FruDiagTestIdentifier testIdentifier)
	{
		boolean isComplete = false;
        int statusCode = fruDiagReturn.getFruDiagReturnData().getStatus().getValue();
		// Status 1 means the test is still running: wait before the next poll
		if (statusCode == 1)
		{
			try 
			{
				Thread.sleep(4000L);
			}
			catch (Exception exc)
			{
				Trace.println(15, Level.INFO, "Exception occurred while waiting" + exc);
			}
		}
		else
		{
			m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_TEST_STATUS"), getDiagnosticTestIdentifierInString(testIdentifier.getValue()), getDiagnosticStatusInString(statusCode)));
			isComplete = true;
		}		
		return isComplete;
	}

	/**
	* Helper method to convert the fru diagnostics run status into its equivalent 
	* string in resource bundle 
	* 
	* @param curStatus : fru diag test type status read from the API
	* @return String : the localized status string
	*/
	String getDiagnosticStatusInString(int curStatus)
	{
		String strDiagnosticStatus = null;
		
        switch (curStatus)
        {
			case 0:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_NONE");
						    break;
			case 1:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_IN_PROGRESS");
						    break;
			case 2:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_SUCCESSFUL");
						    break;
			case 3:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_FAILED");
						    break;
			case 4:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_STOP_BY_INITIATOR");
						    break;
			case 5:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_STOP_BY_RESET");
						    break;
			default       :
			                strDiagnosticStatus = Resource.getString("SE_UNKNOWN");
						    break;
		}
		
        return strDiagnosticStatus;
	}

	/**
	* Helper method to convert the fru diagnostics test enum into its equivalent 
	* string in resource bundle 
	* 
	* @param curTestId : fru diag test identifier read from the API
	* @return String : the localized test name
	*/
	String getDiagnosticTestIdentifierInString(int curTestId)
	{
		String strTestIdentifier = null;
		
        switch (curTestId)
        {
			case 0:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_NONE");
						   break;
			case 1:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_BYTE_ENABLE");
						   break;
			case 2:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_ECC");
						   break;
			case 3:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_MARCH_C");
						   break;
			case 4:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_PATTERNS");
						   break;
			case 5:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_PSEUDORANDOM");
						   break;
			case 6:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_DMA_COPY");
						   break;
			case 7:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_PROTECT");
						   break;
			case 8:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_CYCLE");
						   break;
			case 9:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_PATTERNS");
						   break;
			case 10:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_RANDOM");
						   break;
			case 11:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_READ_WRITE_TEST");
						   break;
			case 12:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_LINES_TEST");
						   break;
			case 13:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_INTERRUPT_TEST");
						   break;
			case 14:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_INTERNAL_LOOPBACK_TEST");
						   break;
			case 15:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_EDC_FUNCTIONALITY_TEST");
						   break;
			case 16:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DMA_COPY_SERVICE_TEST");
						   break;
			case 19:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_REGISTER_ADDRESS_LINES_TEST");
						   break;
			case 20:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_LINES_TEST");
						   break;
			case 21:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_SRAM_TEST");
						   break;
			case 22:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_FIFO_CHANNEL_TEST");
						   break;
			case 23:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_COPY_TEST");
						   break;
			case 24:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAID_5_PARITY_TEST");
						   break;
			case 25:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAID_6_PARITY_TEST");
						   break;
			case 26:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAM_READ_WRITE_TEST");
                           break;
            default:
                          strTestIdentifier = Resource.getString("SE_UNKNOWN");
        }
        return strTestIdentifier;
    }

   
}
