package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.ParityCheckOnMediaTypeDescriptor;
import zaltevo.v1153api1.symbol.SACache;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{
    /** The Trace instance for your class. */
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);
               
    /** The ExecutorUtils instance. */
    private ExecutorUtils m_ExecutorUtils = null;
    
    /** Connection to the SA. */
    private StorageArrayFacade m_Facade = null;
    
    /** Information about the Storage Array. */
    private StorageArrayInfo m_StorageArrayInfo = null;
    
    /** Holds the String that is sent in an exception. */
    private String m_ErrorString = null;
    
    /** The Parser which contains the command we are working on. */
    private ScriptParser m_Parser = null;
    
    /** The storage array password */
    private String m_Password = "";
    
    /** Object array for sending one argument to the error message. */
    private Object [] m_OneArgument = new Object[1];
    
    /** Object array for sending two arguments to the error message. */
    private Object [] m_TwoArguments = new Object[2];
    
    /** Object array for sending three arguments to the error message. */
    private Object [] m_ThreeArguments = new Object[3];        
   
   	/**
	 * Changes attributes on the SA.
	 * @param attributeList Vector of name value pairs indicating attribute settings.
	 */
    void setSArray(Vector attributeList) throws ScriptException
	{
        // Variables to hold the attribute value pairs
        SACache cache = null;
        SACache originalCache = null;
        boolean isSACacheSet = false;
        boolean isMediaScanSet = false;
        boolean isUserLabelSet = false;
        boolean isClearConfigSet = false;
        boolean isTimeOfDaySet = false;
        boolean isSetPasswordSet = false;
        boolean isResetBatteryInstallDate = false;
        boolean isClearEventLogSet = false;
        boolean isDefaultHostTypeSet = false;
        boolean isFailoverAlertDelaySet = false;
        boolean isSetRedundancyMode = false;
        boolean isSetRedundancyForceMode = false;
        boolean isSetAlarm = false;
        boolean isSetAutoLoadBalancingSet = false;
        boolean isHostConnectivityReporting = false;
        boolean isCacheMirrorDataAssuranceCheckEnabledSet = false;
        boolean isPqValidateOnReconstructSet = false;
        IntegerAttributeValuePair integerPair = null;
        StringAttributeValuePair stringPair = null;        
        BooleanAttributeValuePair booleanPair = null;
        int mediaScanRate = 0;
        int defaultHostTypeIndex = 0;
        int failoverAlertDelay = 0;
        int secondsInMinute = 60;
        int alarmState = 0;
        TrayInfo trayInfos[] = null;
        AlarmInfo alarmInfo = null;
        String userLabel = null;
        String newPassword = null;
        Enumeration attributes = null;
        Attribute attribute = null;
        Integer cacheBlockSize = null;   
        ControllerRedundancyMode redundancyMode = null;
        boolean redundancyForceMode = false;
        String userRole = null;
        boolean enableAutoLoadBalancing = false;
        boolean enableHostConnectivityReporting = false;
        boolean cacheMirrorDataAssuranceCheckEnabled = false;
        boolean pqValidateOnReconstructEnabled = false;
        int driveMediaType = 1;
        
		SCRIPT_TRACE.println(Level.INFO, "Set storage array command called.");
		
		// Get the Storage Array Info
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Indicate that we don't need to refresh the Storage Array Info 
        // again until one of the attributes are changed.
        m_ExecutorUtils.setNoRefreshNeeded(true);
        
        attributes = attributeList.elements();
        originalCache = m_StorageArrayInfo.getCache();
        cache = new SACache(originalCache);        
               
        // Check the attributes on the command...
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();
            switch (attribute.getAttributeType())
            {                
                case 114:
                {    
                    isSetAlarm = true;
                    integerPair = (IntegerAttributeValuePair)attribute;
                    alarmState = integerPair.getValue();
                    break;
                }
                case 3:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    cacheBlockSize = m_ExecutorUtils.getSupportedSize(
                        integerPair.getValue(), 3);
                    
                    if (cacheBlockSize != null)
                    {
                        if (cacheBlockSize.intValue() != cache.getCacheBlkSize())
                        {
	                        // Indicate that a refresh might be needed
	                        m_ExecutorUtils.setNoRefreshNeeded(false);
                            
	                        isSACacheSet = true;
	                        cache.setCacheBlkSize(cacheBlockSize);
                        }
                    }
                    else
                    {
                        m_ExecutorUtils.handleError(
                            4,                         
                            m_ExecutorUtils.getSupportedSizeErrorString(3), null);
                        return;
                    }
                    break;
                }
                case 22:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;

                    if (integerPair.getValue() != cache.getDemandFlushAmount())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isSACacheSet = true;
                        cache.setDemandFlushAmount(integerPair.getValue());
                    }
                    
                    break;
                }
                case 24:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;

                    if (integerPair.getValue() != cache.getDemandFlushThreshold())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        isSACacheSet = true;
                        cache.setDemandFlushThreshold(integerPair.getValue());
                    }
                    
                    break;
                }
                case 23:
                {                     
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isClearConfigSet = booleanPair.getValue();
                    
                    break;
                }
                case 31:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isClearEventLogSet = booleanPair.getValue();
                    break;
                }
                case 60:
                {
                    // Convert the min/max from seconds to minutes.
                    integerPair = (IntegerAttributeValuePair)attribute;
                    failoverAlertDelay = integerPair.getValue();
                    
                    int minAlertDelay = 0 / secondsInMinute;
                    int maxAlertDelay = 3600 / secondsInMinute;
                    
                    // Verify that they entered a value between the min and max.
                    if((failoverAlertDelay < minAlertDelay) ||
                   	    (failoverAlertDelay > maxAlertDelay))
                    {
                       	m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(minAlertDelay);
                  		m_ThreeArguments[2] = new Integer(maxAlertDelay);
                  
                  		m_ErrorString = MessageFormat.format(
                      		Resource.getString("SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"), m_ThreeArguments);
                       
                   		m_ExecutorUtils.handleError(4, 
                    	  	    							m_ErrorString, null);
						return;  
                    }      
                    else
	                {		                  			            
			            // Indicate that a refresh might be needed
			            m_ExecutorUtils.setNoRefreshNeeded(false);
			            					  
					    isFailoverAlertDelaySet = true;					                
		            }					
		                	
                    break; 
                }
                case 48:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    if (attribute instanceof IntegerAttributeValuePair)
                    {
                        defaultHostTypeIndex = (((IntegerAttributeValuePair)attribute).getValue());
                        if (m_StorageArrayInfo.getHostValuesByIndex(defaultHostTypeIndex) == null)
                        {
                            m_TwoArguments[0] = new Integer(m_Parser.getLine());
                            m_TwoArguments[1] = SamUtilities.getNumberString(
                                m_StorageArrayInfo.getValidHostTypeIndexes());

                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"), m_TwoArguments);
                            
                            m_ExecutorUtils.handleError(4, 
                                                        m_ErrorString, null);
                            return;
                        }                        
                    }
                    else
                    {
                       String defaultHostTypeString = ((StringAttributeValuePair)attribute).getValue();
                       defaultHostTypeIndex = m_StorageArrayInfo.getHostTypeNumber(defaultHostTypeString);
                       if(defaultHostTypeIndex < 0)
                       {                            
                           m_TwoArguments[0] = defaultHostTypeString;
                           m_TwoArguments[1] = new Integer(m_Parser.getLine());
	                          
                           m_ErrorString = MessageFormat.format(
	                       	   Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"), m_TwoArguments);	                           
	                           
                           m_ExecutorUtils.handleError(4, 
                                                       m_ErrorString, null);
	                       return;
                       }                       
                     }

                    isDefaultHostTypeSet = true;
                    break;
                }                   
                case 13:
                {
                    stringPair = (StringAttributeValuePair)attribute;
                    userLabel = stringPair.getValue();
                    if (!userLabel.equals(m_StorageArrayInfo.getUserAssignedLabel()))
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isUserLabelSet = true;
                    }
                    
                    break;
                }
                case 21:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    
                    // A mediaScanRate of 0 means to disable the media scan.
                    // Otherwise check to make sure it's in the valid range.
                    int minScanRate = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                    int maxScanRate = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();

                    int scanRate = integerPair.getValue();
                        
                    if(scanRate != 0)
                    {
                        if ((scanRate < minScanRate) || (scanRate > maxScanRate))
                        {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = new Integer(minScanRate);
                            m_ThreeArguments[2] = new Integer(maxScanRate);
                            
                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"), m_ThreeArguments);            
                        
                            m_ExecutorUtils.handleError(4, 
                                                        m_ErrorString, null);
                            return;
                        }
                    }

                    if(scanRate != m_StorageArrayInfo.getMediaScanPeriod())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isMediaScanSet = true;
                        mediaScanRate = integerPair.getValue();
                    }                                                 
                    
                    break;
                }
                case 30:
                {
                    isSetPasswordSet = true;
                    stringPair = (StringAttributeValuePair)attribute;
                    newPassword = stringPair.getValue();
                    
                    break;
                }
                case 1:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isResetBatteryInstallDate = booleanPair.getValue();
                                       
                    break;
                } 
                case 10:
                {
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isTimeOfDaySet = booleanPair.getValue();
                    break;                    
                } 
                case 322:
                {
                    stringPair = (StringAttributeValuePair)attribute;
                    userRole = stringPair.getValue();
                    break;
                }
                case 346:
                {
                    isSetAutoLoadBalancingSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    enableAutoLoadBalancing = booleanPair.getValue();
                    break;
                }
                case 216:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    driveMediaType = integerPair.getValue();
                    break;
                }
                case 123:
                {                    
                    integerPair = (IntegerAttributeValuePair)attribute;

                    redundancyMode = new ControllerRedundancyMode(integerPair.getValue());
                    
                    isSetRedundancyMode = true;
                    
                    break;
                }
                case 314:
                {
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    redundancyForceMode = booleanPair.getValue();                    
                    isSetRedundancyForceMode = true;
                    
                    break;
                }                
                case 410:
                {
                    isCacheMirrorDataAssuranceCheckEnabledSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    cacheMirrorDataAssuranceCheckEnabled = booleanPair.getValue();
                    break;
                }
                case 424:
                {
                    isPqValidateOnReconstructSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    pqValidateOnReconstructEnabled = booleanPair.getValue();
                    break;
                }
                case 431:
                {
                    isHostConnectivityReporting = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    enableHostConnectivityReporting = booleanPair.getValue();
                    break;
                }
                default:
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
                    
                    m_ExecutorUtils.handleError(4, 
                                                m_ErrorString, null);
                    return;                    
                } 
                         
            } // switch (attribute)
        
        } // while     
        
        if(isSetAutoLoadBalancingSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set auto load balancing to: {0}", enableAutoLoadBalancing);
            
            try 
            {
                m_Facade.setAutoLoadBalancingEnabled(enableAutoLoadBalancing);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_ALB"), Boolean.valueOf(enableAutoLoadBalancing));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
         }

        if(isHostConnectivityReporting)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set host connectivity retporting to: {0}", enableHostConnectivityReporting);

            try 
            {
                m_Facade.setHostConnectivityReporting(enableHostConnectivityReporting);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_HOST_CONNECTIVITY_REPORTING"), Boolean.valueOf(enableHostConnectivityReporting));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        if(isCacheMirrorDataAssuranceCheckEnabledSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set cache mirror data assurance check enabled to: {0}", cacheMirrorDataAssuranceCheckEnabled);
            
            try 
            {
                m_Facade.setCacheMirrorDataAssuranaceCheckEnabled(cacheMirrorDataAssuranceCheckEnabled);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_CACHE_MIRROR_DATA_ASSURANCE_CHECK"), Boolean.valueOf(cacheMirrorDataAssuranceCheckEnabled));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        if(isPqValidateOnReconstructSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set pq validate on reconstruct" + 
                "to {0} with a drive media type of {1}", pqValidateOnReconstructEnabled ? "enabled" : "disabled", driveMediaType);
            
            ParityCheckOnMediaTypeDescriptor descriptor = new ParityCheckOnMediaTypeDescriptor();
            descriptor.setEnable(pqValidateOnReconstructEnabled);
            descriptor.setDriveMediaType(new DriveMediaType(driveMediaType));

            try 
            {
                m_Facade.setPqValidateOnReconstruct(descriptor);
            }
            catch (ManagementOperationFailedException e) 
            {
                if (pqValidateOnReconstructEnabled)
                {
                    m_ErrorString = Resource.getString("SE_ERROR_SETTING_PQ_VALIDATE_ON_RECONSTRUCT_ENABLE");
                }
                else
                {
                    m_ErrorString = Resource.getString("SE_ERROR_SETTING_PQ_VALIDATE_ON_RECONSTRUCT_DISABLE");
                }

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        // Clear the event log.
        if (isClearEventLogSet)
        {
            resetEventLog();
        }

        // Set the media scan rate.
        if(isMediaScanSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set media scan rate to: {0}", mediaScanRate);
            
            try 
            {
                m_Facade.setSAMediaScanPeriod(mediaScanRate);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }
 
        // Set the cache. 
        if(isSACacheSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array cache values.");
            
            try 
            {
                m_Facade.setSACacheParams(cache);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                          m_ErrorString, e);
                return;
            }
        }          
        
        // Set the time
        if(isTimeOfDaySet)
        {
            setTime();
        }
        
        // Clear the config
        if (isClearConfigSet)
        {
            clearStorageArrayConfiguration(2);
        }            
        
        // Set the password.
        if (isSetPasswordSet && 
            !m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.LEGACY_SET_SYMBOL_PASSWORD))
        {
            setSymbolPassword(userRole, newPassword);
        }
        
        // Set the user label.
        if(isUserLabelSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array user label.");
            
            try 
            {
                m_Facade.setSAUserLabel(userLabel);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }
        
        
        // Reset the batteries
        if(isResetBatteryInstallDate)
        {
            resetBatteryAgeSA(null, null);
            
        }
            
        //Set default host type
        if(isDefaultHostTypeSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array default host type.");
            try 
            {
                m_Facade.setHostPortType(null,defaultHostTypeIndex);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_DEFAULT_HOST_TYPE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        } 
        
        // Set failover alert delay
        if(isFailoverAlertDelaySet)
        {
            try 
            {
                m_Facade.setVolXferAlertDelayPeriod(failoverAlertDelay);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_FAILOVER_ALERT_DELAY"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        } 
        
        // Set the alarm state on every tray that supports alarm management.
        if(isSetAlarm)
        {
            if(!m_StorageArrayInfo.isAnyAlarmManageable())
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"), m_OneArgument);

                m_ExecutorUtils.handleError(6, 
                                                m_ErrorString, null);
		        return;
            }
            
            // Get all the trays
            trayInfos = m_StorageArrayInfo.getTrayInfos();

            // For each tray get the alarm info.            
            for (int i = 0; i < trayInfos.length; i++)
            {
                alarmInfo = m_StorageArrayInfo.getAlarmInfoForTray(trayInfos[i]);

                if(alarmInfo.supportsAlarmManagement()) 
			    {
			        try
					{
						m_Facade.setAlarm(alarmInfo.getAlarmRef(), alarmState);
					}
					catch (ManagementOperationFailedException e)
					{
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(
							Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"), m_OneArgument);

		                m_ExecutorUtils.handleError(2, 
													m_ErrorString, e);
                        return;
			        }
			   	}
            }            
			
        } // if(isSetAlarm) 
        
        // Update controller redundancy mode of operation
        if (isSetRedundancyMode)
        {
            int value = redundancyMode.getValue();
            ControllerRedundancyMode mode = redundancyMode;
            
            // Changing the mode of a simplex configuration without the
            // force flag is refused when NSATA drives are present.
            if(value == 1)
            {                
                
                if(m_Facade.isSimplexConfiguration() && 
                    !redundancyForceMode)
                {
                    if(isContainNSATADrive())
                    {                
                        m_ErrorString = Resource.getString("SE_ERROR_SET_DUPLEX_ON_NSATA_SYSTEM");
                        m_ExecutorUtils.handleError(6, 
                                                        m_ErrorString, null);
                        return;
                    }
                }
            }
            
            try 
            {
                m_Facade.setRedundancyMode(redundancyMode);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SET_REDUNDANCY_MODE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }            
        }
        else if (isSetRedundancyForceMode)
        {
            // Can't set redundancy force mode without also specifying 
            // controller redundancy mode
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_MISSING_REDUNDANCY_MODE"), m_OneArgument);
            
            m_ExecutorUtils.handleError(5, m_ErrorString, null);
        }
    }
    
    /**
     * Sets the password to the specified value.
     * @param userRole The role whose password is set; null means the admin password.
     * @param newPassword The new password.
     */
    public void setSymbolPassword(String userRole, String newPassword) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Attempting to set password.");

        if (newPassword.length() > 30)
        {
            m_TwoArguments[0] = m_Parser.getLine();
            m_TwoArguments[1] = 30;
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_EXCEEDED_MAX_CHARS_FOR_PASSWORD"),
                m_TwoArguments);

            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, null);
            return;
        }

        if ((userRole == null) || 
            (userRole.equals(Resource.getString("SE_ADMIN_PASSWORD_TYPE"))))
        {
            try
            {
                m_Facade.setSAPassword(m_Facade.getPassword(), newPassword);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = m_Parser.getLine();
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_ADMIN_PASSWORD"),
                    m_OneArgument);

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }

            m_Password = newPassword;
        }
        else if (userRole.equals(Resource.getString("SE_MONITOR_PASSWORD_TYPE")))
        {
            try
            {
                m_Facade.setSAMonitorPassword(newPassword);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = m_Parser.getLine();
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_MONITOR_PASSWORD"),
                    m_OneArgument);

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
            }
        }
    }
}
