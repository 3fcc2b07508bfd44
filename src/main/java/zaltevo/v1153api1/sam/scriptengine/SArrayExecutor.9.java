package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.drivesecurity.FDELockKeyStore;
import zaltevo.v1153api1.sam.drivesecurity.FileNotVerifiedException;
import zaltevo.v1153api1.sam.drivesecurity.UnreadableKeyException;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.DriveChannelProfile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.KeyIDInfo;
import zaltevo.v1153api1.symbol.LockKeyBlob;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.WrappedLockKey;
import java.util.Vector;

/**
 * This class executes the commands that can only be run on a particular storage array.
 */
public class SArrayExecutor
{
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);
    
    private ExecutorUtils m_ExecutorUtils = null;
    private java.io.PrintWriter m_Out = null;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    
    /**
     * This creates an AutoConfigCandidateList symbol instance from the possible configurations received
     * from the array for a given AutoConfigTemplate symbol instance.
     * 
     * @param templateList The AutoConfigTemplate which may be put on the array.
     * @return The AutoConfigCandidateList for a given AutoConfigTemplate, or null on failure.
     * @throws ScriptException This is thrown when there is an error receiving a list of possible
     * configurations from the array for the given AutoConfigTemplate symbol instance.
     */
    AutoConfigCandidateList getConfigurationCandidates(AutoConfigTemplate[] templateList) throws ScriptException
    {
        AutoConfigCandidateList autoConfigCandidateList = null;
        ManagementOperationFailedException mofException = null;
        
        try
        {
            autoConfigCandidateList = m_Facade.getAutoConfigCandidates(templateList);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "SE getAutoConfigPreview: MOF exception, return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during getConfigurationCandidates(): " + e);
                }
            }
            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
        
        return autoConfigCandidateList;
    }
    
    /**
     * Prints the connections table of the storage array.
     *
     * @throws ScriptException
     */
    void showConnections() throws ScriptException
    {
        TextTablePrinter tablePrinter = SamUtilities.getConnectionsTablePrinter(m_StorageArrayInfo);
        
        m_Out.println(tablePrinter.getColHeader());
        m_Out.println(tablePrinter.getTableData());
    }
    
    /**
     * Prints the statistics of all drive channels, or of the given drive channels only.
     *
     * @throws ScriptException This is thrown if drive channel statistics can't be shown.
     */
    void showDriveChannelStatistics(Vector driveChannelList) throws ScriptException
    {
        StringBuffer driveChannelProfile = new StringBuffer();
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);                                          // Get the latest infos.
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
                
        DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
        
        if(driveChannelList.size() == 0)
        {
            profile.buildDriveChannelSection(driveChannelProfile);              // Build the drive channel section for each channel.
        }
        else
        {
            // Make sure the array contains the given drive channels; an unknown one is an error.
            
            int i = 0;
            int j = 0;
            int driveChannelId = 0;
            DriveChannel[] driveChannels = m_StorageArrayInfo.getDriveChannels();
            java.util.Vector driveChannelVector = new java.util.Vector();
            
            for(i = 0; i < driveChannelList.size(); i++)
            {
                driveChannelId = ((Integer)driveChannelList.elementAt(i)).intValue();

                for(j = 0; j < driveChannels.length && driveChannels[j].getChannel() != driveChannelId; j++);                
                
                if(j == driveChannels.length)
                {
                    m_TwoArguments[0] = new Integer(driveChannelId);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_CHANNEL"), m_TwoArguments);
                    
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    
                    return;
                }
                else
                {
                    driveChannelVector.add(driveChannels[j]);                               // This is a valid channel, add it to the vector.                    
                }
            }
            
            driveChannels = new DriveChannel[driveChannelVector.size()];                    // Create an array with the valid drive channels.                        
            driveChannelVector.copyInto(driveChannels);
            
            profile.buildDriveChannelSectionFor(driveChannelProfile, driveChannels);
        }

        m_Out.println(driveChannelProfile.toString());
    }
    
    /**
     * Clears the drive channel statistics of the storage array.
     *
     * @throws ScriptException 
     */
    void clearDriveChannelStatistics() throws ScriptException
    {
        ManagementOperationFailedException mofException = null;
        
        try
        {
            m_Facade.clearDriveChannelStatistics();
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "MOF exception during clearDriveChannelStatistics(), return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during clearDriveChannelStatistics(): " + e);
                }
            }
            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }
    
    /**
     * Sets the state of a drive channel.
     * 
     * @param channelId the drive channel
     * @param value the new drive channel state
     * @throws ScriptException
     */
    void setDriveChannelStatus(int channelId, int value) throws ScriptException
    {
        ManagementOperationFailedException mofException = null;
        
        try
        {
            m_Facade.setDriveChannelState(channelId, value);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "MOF exception during setDriveChannelStatus(), return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during setDriveChannelStatus(): " + e);
                }
            }
            
            m_TwoArguments[0] = new Integer(channelId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SET_DRIVE_CHANNEL_STATUS"), m_TwoArguments);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }
    
    /**
     * Stop in-progress drive firmware downloads for the managed storage array.
     * 
     * @throws ScriptException This is thrown if the drive firmware download cannot be stopped on the storage array.
     */
    void stopSArrayDriveFirmwareDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch (ManagementOperationFailedException e)
        {            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Perform a configuration reset of the given type on the managed storage array.
     *      
     * @throws ScriptException This is thrown when the configuration reset fails on the storage array.
     */
    void clearStorageArrayConfiguration(int resetConfigType) throws ScriptException
    {
        ResetConfigType resetType = new ResetConfigType();
        resetType.setValue(resetConfigType);
        
        SCRIPT_TRACE.println(java.util.logging.Level.INFO, "Attempting to perform config reset: {0}", resetConfigType);

        try
        {
            m_Facade.clearSAConfiguration(resetType);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            String resourceKey = "";
            
            switch (resetConfigType)
            {
                case 1:
                    resourceKey = "SE_ERROR_DELETE_STORAGE_ARRAY_CONFIG";
                    break;
                    
                case 2:
                    resourceKey = "SE_ERROR_RESETTING_CONFIG";
                    break;
                    
                case 3:
                    resourceKey = "SE_ERROR_CLEAR_VOLUME_GROUP_CONFIG";
                    break;
                    
                case 4:
                    resourceKey = "SE_ERROR_CLEAR_FACTORY_RESET_CONFIG";
                    break;
                    
                case 5:
                    resourceKey = "SE_ERROR_CLEAR_SUPPORT_RESET_CONFIG";
                    break;

                default:
                    SCRIPT_TRACE.println(java.util.logging.Level.WARNING, "Unhandled resetConfigType: {0}", resetConfigType);
                    assert(false): resetConfigType;
            }
            
            if (!resourceKey.isEmpty())
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.getString(resourceKey), m_OneArgument);
            }
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Warn the user and stop the script
        java.util.List<Integer> resetList = new java.util.ArrayList<>(java.util.Arrays.asList(
            Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(5)
        ));
        if (resetList.contains(resetConfigType))
        {
            String warningString = Resource.getString("SE_WARNING_CLEAR_CONFIG_ALL");

            m_ExecutorUtils.handleWarning(warningString);
            m_Parser.cancel();
        }
    }
    
    /**
     * Resets IB statistics baseline.
     * 
     * @throws ScriptException This is thrown when the IB baseline cannot be reset.
     */
    void resetIbStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIbStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_IB_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }
    
    /**
     * Resets iSCSI statistics baseline.
     * 
     * @throws ScriptException This is thrown when the iSCSI baseline cannot be reset.
     */
    void resetIscsiStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIscsiStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_ISCSI_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }
    
    /**
     * Resets ISER statistics baseline.
     * 
     * @throws ScriptException This is thrown when the ISER baseline cannot be reset.
     */
    void resetIserStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIserStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_ISER_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }

    void resetNvmeofStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setNvmeofStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_NVMEOF_BASELINE"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Exports the lock key of the storage array to a FDELockKeyStore file.
     *
     * @throws ScriptException This is thrown if the lock key cannot be exported to a FDELockKeyStore.
     */
    void exportLockKey(String fileName, String passphrase) throws ScriptException
    {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);
        
        try
        {
            byte passphraseEncryption[] = m_Facade.encryptPassPhrase(passphrase);

            WrappedLockKey wrappedLockKey = m_Facade.exportLockKey(passphraseEncryption);
                        
            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(new java.io.File(outputFileName));
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            fdeLockKeyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_EXPORT_LOCK_KEY"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.IOException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (FileNotVerifiedException e2)
        {
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_SECURITY_KEY"), null);
            return;
        }
        catch (UnreadableKeyException e3)
        {
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_CORRUPT_SECURITY_KEY"), null);
            return;
        }
        
        checkStorageArrayPassword();
    }
    
    /**
     * convert the FDELockKeyStore file to a blob and import it
     * 
     * @param  path 
     * @param  passphrase
     * @throws ScriptException Thrown if the key file cannot be read or 
     * the import fails. 
     */
    void importLockKey(String path, String passphrase ) throws ScriptException
    {
        String inputFileName = m_ExecutorUtils.translateInputFile(path);

        if (inputFileName == null)
        {
            return; 
        }
        else 
        {
            path = inputFileName; 
        }
        java.io.File fdeFile = new java.io.File(path);

        try
        {
            LockKeyBlob payload = new LockKeyBlob();
            payload.setPassPhrase(m_Facade.encryptPassPhrase(passphrase));

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(fdeFile);
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            WrappedLockKey wrappedKey = fdeLockKeyStore.getWrappedLockKey();
            payload.setLockKey(wrappedKey);

            m_Facade.importLockKey(payload);

        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.FileNotFoundException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY_FILE_NOT_FOUND"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (java.io.IOException e2)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY_IOEXCEPTION"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (UnreadableKeyException e4)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_CORRUPT_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * convert the FDELockKeyStore file to a blob and validate it
     * 
     * @param  path 
     * @param  passphrase
     * @throws ScriptException This is thrown if the validation fails. 
     */
    void validateLockKey(String path, String passphrase ) throws ScriptException
    {
        String inputFileName = m_ExecutorUtils.translateInputFile(path);

        if (inputFileName == null)
        {
            return; 
        }
        else 
        {
            path = inputFileName; 
        }

        java.io.File fdeFile = new java.io.File(path);

        try
        {
            LockKeyBlob payload = new LockKeyBlob();
            payload.setPassPhrase(m_Facade.encryptPassPhrase(passphrase));

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(fdeFile);
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            WrappedLockKey wrappedKey = fdeLockKeyStore.getWrappedLockKey();
            payload.setLockKey(wrappedKey);

            m_Facade.validateLockKey(payload);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.FileNotFoundException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY_FILE_NOT_FOUND"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (java.io.IOException e2)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY_IOEXCEPTION"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (UnreadableKeyException e4)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_CORRUPT_SECURITY_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * Create a lock key (or re-key through the external KMS when it is enabled), save it
     * to a text file, and set the lock key when commit is true.
     *
     * @param  list contains fileName, passphrase, lockKey and commit
     * @throws ScriptException This is thrown if the create or the save fails.
     */
    void createLockKey(Vector<Attribute> list) throws ScriptException
    {
        String fileName = null;
        String passphrase = null;
        String lockKey  = "";
        boolean commit = false;

        Attribute attrib;
        for (int i = 0; i < list.size(); i++)
        {
            attrib = list.get(i);
            if (attrib.getAttributeType() == 210)
            {
                fileName  = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 211)
            {
                passphrase  = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 212)
            {
                lockKey = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 213)
            {
                commit = ((BooleanAttributeValuePair)attrib).getValue();
            }
        }

        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName,
                ScriptEngineFileService.OutputFileType.TEXT);

        boolean isEkmsEnabled;
        WrappedLockKey wrappedLockKey;
        try
        {
            byte passphraseEncryption[] = m_Facade.encryptPassPhrase(passphrase);
            isEkmsEnabled = m_Facade.getStorageArrayInfo().getSecurityExternalKmsEnable();

            ExecutorUtils.TRACE_SCRIPT.println(
                    java.util.logging.Level.FINE, "isEkmsEnabled: {0}",
                    isEkmsEnabled);

            if (!isEkmsEnabled)
            {
                KeyIDInfo keyIdInfo = new KeyIDInfo();
                keyIdInfo.setLockKeyID(Utilities.getUTF8EncodedBytes(lockKey));
                keyIdInfo.setPassPhrase(passphraseEncryption);

                wrappedLockKey = m_Facade.createLockKey(keyIdInfo);

                if (commit)
                {
                    m_Facade.setLockKey();
                }
            }
            else
            {
                wrappedLockKey = m_Facade.externalKMSReKey(passphraseEncryption);
            }

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(new java.io.File(outputFileName));
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            fdeLockKeyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
        }
        catch (ManagementOperationFailedException e)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e);
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_CREATE_LOCK_KEY"), m_Parser.getLine());

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.IOException e1)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e1);
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_Parser.getLine());

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (FileNotVerifiedException e2)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e2);
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_SECURITY_KEY"), null);
            return;
        }
        catch (UnreadableKeyException e3)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e3);
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_CORRUPT_SECURITY_KEY"), null);
            return;
        }

        checkStorageArrayPassword();
    }

    /**
     * Commit an already generated lock key that has not already been set
     *
     * @throws ScriptException This is thrown if the set fails
     */
    void setLockKey() throws ScriptException
    {
        try
        {
            m_Facade.setLockKey();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SET_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
}
