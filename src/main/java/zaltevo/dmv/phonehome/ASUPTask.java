package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ASUPSupportCapabilityServiceV2;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * This class represents an ASUP task which collects or dispatches an ASUP bundle for a 
 * storage array.
 */
public class ASUPTask extends AbstractTask<Integer>
{
    private static TraceComponent m_TraceComponent = Trace.getComponent(111);
    private ASUPTaskChangeListener m_TaskChangeListener;
    private SADeviceNode m_DeviceNode;
    private ASUPTaskSource m_TaskSource;
    private ASUPTaskType m_TaskType;
    private ASUPTaskStatus m_TaskStatus;
    private ASUPMsgDeliveryType m_MsgDeliveryType;
    private String m_LogDeliveryURL = Resource.getString("ASUP_NA");
    private String m_AsupDecompressedSize = Resource.getString("ASUP_NA");
    private String m_TotalCollectionTime = Resource.getString("ASUP_NA");
    private File m_SupportBundleFile;
    private int m_RetryCount;
    private long m_ScheduleTime;
    private long m_CreateEpochTime;
    private long m_StartEpochTime;
    private long m_CompleteEpochTime;
    private NodeAlertEvent m_AlertEvent;
    private long m_TimeForOtherPMToComplete;
    private ASUPDispatchClient m_ASUPDispatchClient;
    private ASUPAODResponseParser m_AODResponse;
    private boolean m_IsAODMessage = false;
    private ASUPCSBRepositoryService m_ASUPRepositoryService;
    private boolean m_IsRemoteDiagnosticsEnabled = false;
    private boolean m_IsMessageRetransmit = false;
    private String m_RetransmitSeqNumber;
    private boolean m_IsMessageAODInitiated = false;
    private CSBSubset m_InvokeSubset = CSBSubset.ALL;

    // Support for Large File Transfer
    private File m_OriginalBundleFile;
    private CountDownLatch m_CountDownLatch = null;
    private int m_ChunkNumber = 0;
    private int m_ChunkCount = 0;
    private ASUPTask m_Parent = null;
    private ASUPTaskStatus m_LFTStatus = ASUPTaskStatus.NONE;
    private static final int LFT_CHUNK_SIZE = 100 * 1024 * 1024;
    private static final int LFT_THREAD_POOL_SIZE = 4;
    private boolean m_AODEnabled;
    private int m_CoreInstanceTag = 0;
    private static final int LFT_PUT_RESUME_RETRY_MAX = 15;
    private static final int LFT_PUT_RESUME_DELAY = 4;
    private long m_ResumeOffset = 0;
    private String m_AlternateAccessPoint = null;


    /**
     * This is the default constructor of {@code ASUPTask} class.
     */
    public ASUPTask()
    {
        m_TraceComponent.println(Level.INFO, "Initializing the ASUPTask.");
        setTaskStatus(ASUPTaskStatus.NONE);
        setCreateEpochTime(System.currentTimeMillis());
        m_AODResponse = null;
        try 
        {
            m_AODEnabled = ASUPRuntimeConfigManager.getInstance().getASUPOnDemandState();
        }
        catch (Exception e) 
        {
            m_TraceComponent.println(Level.SEVERE, "LFT ASUPTask constructor - Unable to get AOD state");
        }
    }
    

    /**
     * This is the LFT specific constructor.
     */
    private ASUPTask(ASUPTask parent, File bundleFile, CountDownLatch latch, int chunkNum, int chunkCount) 
    {
        m_TraceComponent.println(Level.INFO, "LFT ASUPTask constructor");
        setTaskStatus(ASUPTaskStatus.NONE);
        setCreateEpochTime(System.currentTimeMillis());
        m_AODResponse = parent.getAODResponse();
        
        m_Parent = parent;
        m_DeviceNode = parent.getDeviceNode();
        m_TaskSource = ASUPTaskSource.AUTO_SUPPORT_LFT_CHUNK;
        m_TaskType = parent.getTaskType();
        m_IsRemoteDiagnosticsEnabled = parent.m_IsRemoteDiagnosticsEnabled;
        m_SupportBundleFile = bundleFile;
        m_CountDownLatch = latch;
        m_ChunkNumber = chunkNum;
        m_ChunkCount = chunkCount;
        m_OriginalBundleFile = parent.getSupportBundleFile();
        m_AlternateAccessPoint = parent.getAlternateAccessPoint();
        
        setDeviceNode(parent.getDeviceNode());
        
        try
        {
            m_AODEnabled = ASUPRuntimeConfigManager.getInstance().getASUPOnDemandState();

            ASUPSupportCapabilityServiceV2 service = (ASUPSupportCapabilityServiceV2)m_DeviceNode.getService("ASUPSupportCapabilityService");
            if(service != null)
            {
                m_CoreInstanceTag = service.getCoreDumpInstanceTag();
            }           
        }
        catch (Exception e)
        {
            m_TraceComponent.println(Level.SEVERE, "LFT ASUPTask constructor - Unable to get AOD state");
        }
    }
    
    
    /**
     * This gets the device node associated with the task.
     * 
     * @return the {@code SADeviceNode} instance associated with the task
     */
    public SADeviceNode getDeviceNode()
    {
        return m_DeviceNode;
    }


    /**
     * This sets the device node instance for which the task is created.
     * 
     * @param deviceNode - {@code SADeviceNode} instance associated with the task
     */
    public void setDeviceNode(SADeviceNode deviceNode)
    {
        m_DeviceNode = deviceNode;
    }


    /**
     * This gets the {@code ASUPCSBRepositoryService} instance.
     * 
     * @return the {@code ASUPCSBRepositoryService} instance
     */
    public ASUPCSBRepositoryService getCSBRepository()
    {
        return m_ASUPRepositoryService;
    }


    /**
     * This sets the {@code ASUPCSBRepositoryService} instance.
     * 
     * @param repoService - {@code ASUPCSBRepositoryService} instance
     */
    public void setCSBRepositoryService(ASUPCSBRepositoryService repoService)
    {
        m_ASUPRepositoryService = repoService;
    }


    /**
     * This gets the {@code ASUPTaskSource} for the task.
     * 
     * @return the {@code ASUPTaskSource}
     */
    public ASUPTaskSource getTaskSource()
    {
        return m_TaskSource;
    }


    /**
     * This sets the {@code ASUPTaskSource} for the task.
     * 
     * @param taskSource - the {@code ASUPTaskSource}
     */
    public void setTaskSource(ASUPTaskSource taskSource)
    {
        m_TaskSource = taskSource;
    }


    /**
     * This gets the {@code ASUPTaskType} for the task.
     * 
     * @return the {@code ASUPTaskType}
     */
    public ASUPTaskType getTaskType()
    {
        return m_TaskType;
    }


    /**
     * This sets the {@code ASUPTaskType} for the task.
     * 
     * @param taskType - the {@code ASUPTaskType}
     */
    public void setTaskType(ASUPTaskType taskType)
    {
        m_TaskType = taskType;
        m_IsAODMessage = ((taskType == ASUPTaskType.AUTO_SUPPORT_AOD_POLL)
            || (taskType == ASUPTaskType.AUTO_SUPPORT_AOD_QUERY));
    }


    /**
     * This gets the {@code ASUPTaskStatus} for the task.
     * 
     * @return the {@code ASUPTaskStatus}
     */
    public ASUPTaskStatus getTaskStatus()
    {
        return m_TaskStatus;
    }


    /**
     * This sets the {@code ASUPTaskStatus} for the task.
     * 
     * @param taskStatus - the {@code ASUPTaskStatus}
     */
    public void setTaskStatus(ASUPTaskStatus taskStatus)
    {
        m_TaskStatus = taskStatus;
    }


    /**
     * This gets the {@code MsgDeliveryType} of the task.
     * 
     * @return the {@code MsgDeliveryType}
     */
    public ASUPMsgDeliveryType getMsgDeliveryType()
    {
        return m_MsgDeliveryType;
    }


    /**
     * This sets the {@code MsgDeliveryType} of the task.
     * 
     * @param msgDeliveryType - the {@code MsgDeliveryType}
     */
    public void setMsgDeliveryType(ASUPMsgDeliveryType msgDeliveryType)
    {
        m_MsgDeliveryType = msgDeliveryType;
    }


    /**
     * This gets the retry count associated with the task.
     * 
     * @return the retry count
     */
    public int getRetryCount()
    {
        return m_RetryCount;
    }


    /**
     * This sets the retry count for the task.
     * 
     * @param retryCount - the retry count
     */
    public void setRetryCount(int retryCount)
    {
        m_RetryCount = retryCount;
    }


    /**
     * This gets the time at which the ASUP bundle generation task is scheduled.
     * The schedule time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @return the scheduled time
     */
    public long getScheduleTime()
    {
        return m_ScheduleTime;
    }


    /**
     * This sets the time at which the task is scheduled to generate the ASUP bundle.
     * The schedule time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @param scheduleEpochTime - the scheduled time
     */
    public void setScheduleTime(long scheduleEpochTime)
    {
        m_ScheduleTime = scheduleEpochTime;
    }


    /**
     * This gets the time at which the task is created. The created time is represented in 
     * milliseconds elapsed since midnight on January 1, 1970 Coordinated Universal Time (UTC).
     * 
     * @return the created time
     */
    public long getCreateEpochTime()
    {
        return m_CreateEpochTime;
    }


    /**
     * This sets the time at which the task is created. The created time is represented in 
     * milliseconds elapsed since midnight on January 1, 1970 Coordinated Universal Time (UTC).
     * 
     * @param createEpochTime - the created time
     */
    public void setCreateEpochTime(long createEpochTime)
    {
        m_CreateEpochTime = createEpochTime;
    }



    /**
     * This gets the time at which the task has started executions.
     * The start time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @return the start time
     */
    public long getStartEpochTime()
    {
        return m_StartEpochTime;
    }


    /**
     * This sets the time at which the task has started.
     * The start time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @param startEpochTime - the start time
     */
    public void setStartEpochTime(long startEpochTime)
    {
        m_StartEpochTime = startEpochTime;
    }


    /**
     * This gets the time at which the task has completed.
     * The complete time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @return the completed time
     */
    public long getCompleteEpochTime()
    {
        return m_CompleteEpochTime;
    }


    /**
     * This sets the time at which the task has completed.
     * The complete time is represented in milliseconds elapsed since midnight on January 1, 1970 
     * Coordinated Universal Time (UTC).
     * 
     * @param completeEpochTime - the completed time
     */
    public void setCompleteEpochTime(long completeEpochTime)
    {
        m_CompleteEpochTime = completeEpochTime;
    }


    /**
     * This gets the {@code NodeAlertEvent} which has triggered this task.
     * 
     * @return the {@code NodeAlertEvent}
     */
    public NodeAlertEvent getAlertEvent()
    {
        return m_AlertEvent;
    }


    /**
     * This sets the {@code NodeAlertEvent} which has triggered this task.
     * 
     * @param alertEvent - the {@code NodeAlertEvent}
     */
    public void setAlertEvent(NodeAlertEvent alertEvent)
    {
        m_AlertEvent = alertEvent;
    }


    /**
     * This gets the ASUP bundle file reference associated with the task.
     * 
     * @return the ASUP bundle file reference
     */
    public File getSupportBundleFile()
    {
        return m_SupportBundleFile;
    }


    /**
     * This sets the ASUP bundle file reference associated with the task.
     * 
     * @param supportBundleFile - the ASUP bundle file reference
     */
    public void setSupportBundleFile(File supportBundleFile)
    {
        try
        {
            m_TraceComponent.println(Level.INFO, "Setting the support bundle file {0} for ASUP task.", 
                                     supportBundleFile.getCanonicalPath());
        }
        catch (IOException exception)
        {
            m_TraceComponent.println(Level.INFO, "Setting the support bundle file {0} for ASUP task.", 
                supportBundleFile.getAbsolutePath());
        }
        m_SupportBundleFile = supportBundleFile;
    }
    
    
    /**
     * This identifies if the Remote Diagnostics is enabled for the storage array.
     * 
     * @return true if remote diagnostics is enabled; false otherwise
     */
    public boolean getRemoteDiagnosticsEnabled()
    {
        return m_IsRemoteDiagnosticsEnabled;
    }
    
    
    /**
     * This sets the Remote Diagnostics enablement parameter for the storage array.
     * 
     * @param remoteDiagEnabled - the Remote Diagnostics enablement parameter
     */
    public void setRemoteDiagnosticsEnabled(boolean remoteDiagEnabled)
    {
        m_IsRemoteDiagnosticsEnabled = remoteDiagEnabled;
    }


    /**
     * This adds the callback for the end notification of the different status of the {@code ASUPTask}'s operation.
     * 
     * @param autoSupportScheduleManager - the instance that manages the ASUP schedule and ASUP alert 
     */
    public void addTaskChangeListener(ASUPScheduleManager autoSupportScheduleManager)
    {
        m_TraceComponent.println(Level.INFO, "Received request to register callback status notification.");
        m_TaskChangeListener = autoSupportScheduleManager;
    }


    /**
     * This removes the callback for the end notification of the different status of the {@code ASUPTask}'s operation.
     */
    public void removeTaskChangeListener()
    {
        m_TraceComponent.println(Level.INFO, "Received request to de-register callback status notification.");
        m_TaskChangeListener = null;
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        String uniqueIDString = getDeviceNode().getWorldWideName() +
            getTaskSource().name() +
            getTaskType().name() +
            getCreateEpochTime();

        return uniqueIDString.hashCode();    
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object)
    {
        if ((object != null) && (object instanceof ASUPTask))
        {
            if (this == object) 
            {
                return true;
            }
    
            ASUPTask autoSupportTaskObject = (ASUPTask)object;
            
            boolean isEqual = true; 
    
            isEqual = isEqual && 
                autoSupportTaskObject.getDeviceNode().equals(getDeviceNode());
            isEqual = isEqual && autoSupportTaskObject.getTaskSource().equals(getTaskSource());
            isEqual = isEqual && autoSupportTaskObject.getTaskType().equals(getTaskType());
            isEqual = isEqual && 
                autoSupportTaskObject.getCreateEpochTime() == getCreateEpochTime();
    
            return isEqual;
        }

        return false;
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        String taskString = "";

        if(getDeviceNode() != null)
        {
            taskString += " " + getDeviceNode().getName();
        }
        if(getTaskType() != null)
        {
            taskString += " " + getTaskType().name();
        }
        if(getTaskSource() != null)
        {
            taskString += " " + getTaskSource().name();
        }
        if(getTaskStatus() != null)
        {
            taskString += " " + getTaskStatus().name();
        }
        if(getMsgDeliveryType() != null)
        {
            taskString += " " + getMsgDeliveryType().name();
        }
        if(getScheduleTime() != 0)
        {
            String scheduleTimeStr = "";

            switch(getTaskSource())
            {
                case AUTO_SUPPORT_ALERT_EVENT:
                case AUTO_SUPPORT_DAILY_SCHEDULE:
                case AUTO_SUPPORT_ARRAY_DISCOVERY:
                    scheduleTimeStr = ASUPScheduleUtilities.
                        getDailyScheduleTime(new ASUPScheduleData(getScheduleTime(), 0));
                    break;

                case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                    scheduleTimeStr = ASUPScheduleUtilities.
                        getWeeklyScheduleTime(new ASUPScheduleData(0, getScheduleTime()));
                    break;
            }

            taskString += " SCHEDULE-TIME(" + scheduleTimeStr + ")";
        }
        if(getCreateEpochTime() != 0)
        {
            taskString += " CREATE-TIME(" + new Date(getCreateEpochTime()).toString() + ")";
        }
        if(getStartEpochTime() != 0)
        {
            taskString += " START-TIME(" + new Date(getStartEpochTime()).toString() + ")";
        }
        if(getCompleteEpochTime() != 0)
        {
            taskString += " COMPLETE-TIME(" + new Date(getCompleteEpochTime()).toString() + ")";
        }
        
        return taskString;
    }
    

    /**
     * This checks whether the task is a retry operation.
     * 
     * @return the true if the current task is a retry task; false otherwise.
     */
    public boolean isRetryTask()
    {
        boolean isRetryTask = false;

        switch (getTaskType())
        {
            case AUTO_SUPPORT_COLLECTION_RETRY:
            case AUTO_SUPPORT_DISPATCH_RETRY:
                isRetryTask = true;
                break;
    
            default:
                break;
        }

        return isRetryTask;
    }


    /**
     * This sets the time in milliseconds till which both collection and dispatch APIs of other 
     * ASUP methods has to wait before they starts collection or dispatch task.
     * 
     * @param timeInMilliSeconds - the time in milliseconds till which both collection and dispatch 
     *     APIs of different ASUP method has to wait
     */
    public void setTimeForOtherPMToComplete(long timeInMilliSeconds)
    {
        m_TimeForOtherPMToComplete = timeInMilliSeconds;
    }


    /**
     * This gets the time in milliseconds till which both collection and dispatch APIs of other 
     * ASUP methods has to wait before they starts collection or dispatch task.
     * 
     * @return the time in milliseconds till which both collection and dispatch APIs of different 
     *     ASUP method has to wait
     */
    public long getTimeForOtherPMToComplete()
    {
        return m_TimeForOtherPMToComplete;
    }


    /**
     * This returns the message delivery parser which contains the AOD response parsed from the 
     * end point.
     * 
     * @return the AOD delivery response
     */
    public ASUPAODResponseParser getAODResponse()
    {
        return m_AODResponse;
    }


    /**
     * This sets the flag that indicates whether the message transmission is an new transmission 
     * or re-transmission of an older transmission.  The default behavior is that the message 
     * transmission is new transmission.
     * 
     * @param retransmit - is the message re-transmit?
     * @param sequenceNumber - the sequence number to be used in the ASUP message header
     */
    public void setMessageRetransmit(boolean retransmit, String sequenceNumber)
    {
        m_IsMessageRetransmit = retransmit;
        m_RetransmitSeqNumber = sequenceNumber;
    }


    /**
     * This gets the flag on whether the message transmission is an new transmission
     * or re-transmission of an older transmission.  The default behavior is that the message
     * transmission is new transmission.
     * 
     * @return the message re-transmit parameter, that is to identify whether the message is 
     *     re-transmitted or not
     */
    public boolean getMessageRetransmit()
    {
        return m_IsMessageRetransmit;
    }    


    /**
     * This sets the flag that indicates whether the message is AOD initiated or operator
     * initiated. 'ArrayPolling', 'OnDemandReq', and 'coreDump' are AOD initiated.
     * Other methods are operator initiated.
     * 
     * @param aodInitiated - is the message is AOD initiated?
     */
    public void setMessageAODInitiated(boolean aodInitiated)
    {
        m_IsMessageAODInitiated = aodInitiated;
    }


    /**
     * This gets the flag that indicates whether the message is AOD initiated or operator
     * initiated. 'ArrayPolling', 'OnDemandReq', and 'coreDump' are AOD initiated.
     * Other methods are operator initiated.
     * 
     * @return the flag on whether the message is AOD initiated?
     */
    public boolean getMessageAODInitiated()
    {
        return m_IsMessageAODInitiated;
    }

    
    /**
     * This sets the AODResponseParser for this ASUPTask object. 
     * 
     * @param parser - the object referencing the AOD response parser
     */
    public void setAODResponseParser(ASUPAODResponseParser parser)
    {
        m_AODResponse = parser;
    }
    
   
    /** 
     * This sets the CSB data subset that is to be uploaded for array polling and 
     * on demand requests.
     * 
     * @param subset - the subset of data to be uploaded
     */
    public void setAODInvokeSubset(CSBSubset subset)
    {
        m_InvokeSubset = subset;
    }
    
    
    /** 
     * This reduces the count of the latch that tracks the LFT chunks.  It is 
     * invoked by each chunk task when its delivery has finished.  When the count 
     * reaches zero, the waiting {@code LFTSyncMgr} continues and reports the 
     * aggregate result.
     */
    public void countDown()
    {
        assert(m_CountDownLatch != null);
        
        m_CountDownLatch.countDown();
    }

      
    /** 
     * This returns the file name (which includes the full path) of the 
     * file representing the original oversized bundle.  
     * 
     * @return the File of the original oversized bundle
     */
    public File getOriginalBundleFile()
    {
        return m_OriginalBundleFile;
    }
    
    
    /** 
     * This sets the file name (which includes the full path) of the file 
     * representing the original oversized bundle.  
     * 
     * @param file - the descriptor of the original oversized bundle
     */
    public void setOriginalBundleFile(File file)
    {
        m_OriginalBundleFile = file;
    }
    
    
    /** 
     * This updates this task's LFT status indicator.  This routine is 
     * called by individual chunks as they complete transfer.  The 
     * m_LFTStatus reflects the aggregate status of all LFT chunks.  Once a 
     * failure has been recorded, it is kept.
     * 
     * @param status - the failure/nonfailure indication
     */
    public void updateLFTStatus(ASUPTaskStatus status)
    {
        if (m_LFTStatus != ASUPTaskStatus.FAIL)
        {
            m_LFTStatus = status;
        }
    }
    
    
    /** 
     * This returns the aggregate LFT status of all chunks.  If any chunk 
     * has failed, the status is FAIL.
     * 
     * @return the LFT status associated with all chunks
     */
    public ASUPTaskStatus getLFTStatus()
    {
        return m_LFTStatus;
    }
    

    /**
     * Obtain whether the task is for AOD-capable array and the feature is enabled 
     * 
     * @return state of AOD
     */
    public boolean isAODSupported()
    {
        return m_AODEnabled && m_DeviceNode.isAODSupportCapable();
    }

    
    /**
     * Retrieve the alternate access point.
     * @return m_AlternateAccessPoint - the access point 
     */
    public String getAlternateAccessPoint()
    {
        return m_AlternateAccessPoint;
    }

    
    /**
     * Method to set the string containing the alternate access point.
     * @param alternateAccessPoint
     */
    public void setAlternateAccessPoint(String alternateAccessPoint)
    {
        m_AlternateAccessPoint = alternateAccessPoint;
    }

    
    /**
     * This method logs data related to support bundle transmission in the transmission log
     * @param level - log level (That is, INFO/WARNING/SEVERE/etc. ) used to log the transmission message
     * @param message - message that needs to be logged in the transmission log
     */
    public void logTransmissionMessage(Level level, String message)
    {
      ASUPTransmissionLogger.getInstance().log(
              level, 
              m_DeviceNode.getName(), 
              m_DeviceNode.getWorldWideName(), 
              m_DeviceNode.getSAData().getChassisSerialNumber(), 
              m_TaskSource, 
              m_TaskType, 
              m_TaskStatus, 
              m_MsgDeliveryType,
              getSequenceNumber(),
              m_LogDeliveryURL, 
              m_AsupDecompressedSize, 
              m_TotalCollectionTime, 
              message);
    }


    /**
     * This method obtains the Core Case Number for the invoked operation.
     * 
     * @return - The case number given to pull the core file.
     */
    protected String getInvokeCoreCaseNumber()
    {
        return m_AODResponse.getInvokeCoreCaseNum();
    }
    
    
    /**
     * @return the maximum chunk size for LFT.
     */
    protected static int getLFTChunkSize()
    {
        return LFT_CHUNK_SIZE;
    }
    
    
    /*
     * (non-Javadoc)
     * @see zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean)
     */
    @Override
    protected Integer doTask(boolean canCancel, boolean stopOnFirstError)
        throws Exception
    {
        boolean asupEnabled = false;
        m_TraceComponent.println(Level.INFO, "Started executing the auto support task for " +
                                 "storage array {0} with task type {1} and source type {2}.", 
                                 getDeviceNode().getName(), getTaskType().name(), getTaskSource().name());

        // Setting the beginning time of task execution
        setStartEpochTime(System.currentTimeMillis());

        switch (getTaskType())
        {
            case AUTO_SUPPORT_COLLECTION_RETRY:
            case AUTO_SUPPORT_COLLECTION:
                try
                {
                    asupEnabled = ASUPRuntimeConfigManager.getInstance().getASUPState() 
                        && getDeviceNode().isASUPSupportEnabled();
                }
                catch (IOException exception)
                {
                    m_TraceComponent.println(Level.SEVERE, "Error occurred while getting the " +
                                             " instance of ASUPRuntimeConfigManager. Cause: {0}.", 
                                             exception.getMessage());
                    m_TraceComponent.printStackTrace(Level.SEVERE, exception);
                }
               
                m_TraceComponent.println(Level.INFO, "Collective ASUP status enabled for node {0}? : {1}", 
                                         getDeviceNode().getName(), Boolean.toString(asupEnabled));
                
                if (asupEnabled)
                {
                    setTaskStatus(collectAutoSupportBundle());
                }
                else
                {
                    m_TraceComponent.println(Level.INFO, "Skipping the ASUP task operation " +
                                             "as collective ASUP status is not enabled for {0}.", 
                                             getDeviceNode().getName());

                    // if collective ASUP state is disabled the task is treated as failed
                    setTaskStatus(ASUPTaskStatus.FAIL);
                }
                
                break;
        
            case AUTO_SUPPORT_DISPATCH_RETRY:
            case AUTO_SUPPORT_DISPATCH:
                if ( m_TaskSource == ASUPTaskSource.AUTO_SUPPORT_LFT_CHUNK)
                {
                    setTaskStatus(dispatchLFTChunk());
                    
                    if (m_TaskStatus != ASUPTaskStatus.NONE)
                    {
                        countDown(); // move latch for other LFT chunks
                    }
                }
                else
                {
                   setTaskStatus(dispatchAutoSupportBundle());
                }

                break;
                
            case AUTO_SUPPORT_AOD_POLL:
                setTaskStatus(dispatchAODMessage());
                break;
                
            case AUTO_SUPPORT_AOD_QUERY:
                setTaskStatus(dispatchAODMessage());
                break;

            case AUTO_SUPPORT_LFT_RESUME:
            {
                ASUPTaskStatus status;
                status = dispatchHeadMessage();
                m_RetryCount += 1;
                if (status == ASUPTaskStatus.SUCCESS)
                {
                    m_TaskType = ASUPTaskType.AUTO_SUPPORT_DISPATCH;
                    if (m_ResumeOffset >= m_SupportBundleFile.length())
                    {
                        m_TaskStatus = ASUPTaskStatus.SUCCESS;
                        logTransmissionMessage(Level.INFO, m_ASUPDispatchClient.getStatusMessage());
                        m_Parent.updateLFTStatus(m_TaskStatus);
                        countDown(); // move latch for other LFT chunks
                        m_SupportBundleFile.delete(); // remove temp file
                        break;
                    }
                    else
                    {
                        m_TaskStatus = dispatchLFTChunk();
                        if (m_TaskStatus != ASUPTaskStatus.NONE)
                        {
                            countDown(); // move latch for other LFT chunks
                        }
                    }
                }
                else
                {
                    if (m_RetryCount < LFT_PUT_RESUME_RETRY_MAX)
                    {
                        setTaskStatus(ASUPTaskStatus.NONE);
                        RunnableFuture<?> runnableFuture =
                            TaskFactory.createScheduledTask(this, LFT_PUT_RESUME_DELAY, TimeUnit.MINUTES);
                        runnableFuture.run();
                    }
                    else
                    {
                        m_TaskType = ASUPTaskType.AUTO_SUPPORT_DISPATCH;
                        setTaskStatus(ASUPTaskStatus.FAIL);
                        m_Parent.updateLFTStatus(ASUPTaskStatus.FAIL);
                        countDown(); // move latch for other LFT chunks
                    }
                    setTaskStatus(ASUPTaskStatus.FAIL);
                }
                break;
            }
            default:
                m_TraceComponent.println(Level.WARNING, "Invalid task type found.");
                break;
        }
        
        // Setting the complete time of the task execution
        setCompleteEpochTime(System.currentTimeMillis());
        
        if (m_TaskChangeListener != null)
        {
            Thread thread = new Thread(new Runnable()
            {
                public void run()
                {
                    if ((isLFT() && (m_TaskType == ASUPTaskType.AUTO_SUPPORT_DISPATCH)) || 
                         (m_TaskType == ASUPTaskType.AUTO_SUPPORT_LFT_RESUME))
                    {
                        // LFT dispatches are reported by LFTSyncMgr
                    }
                    else
                    {
                        m_TaskChangeListener.notifyAutoSupportTaskStatus(ASUPTask.this);
                    }
                }
            });
            thread.start();
        }
        
        return getTaskStatus().getStatus();
    }


    /**
     * This does a HEAD request to the URL access point of an LFT chunk
     * to determine the offset from which a PUT resume continues.
     * 
     * @return a resume dispatch status
     */
    private ASUPTaskStatus dispatchHeadMessage()
    {
        assert m_ASUPDispatchClient != null;
        ASUPTaskStatus asupTaskStatus;
        
        asupTaskStatus = ASUPTaskStatus.SUCCESS;
        try
        {
            ASUPHTTPClient client = (ASUPHTTPClient) m_ASUPDispatchClient;
            m_ResumeOffset = client.dispatchHeadMessage();
        }
        catch (Exception e)
        {
            asupTaskStatus = ASUPTaskStatus.FAIL;
        }
        
        return asupTaskStatus;
    }
    
    
    /**
     * This routine sends a chunk of an oversized bundle to the end point.
     * A bundle is considered oversized if it is large than 100MB.
     *  
     * @return an indication as the success or failure of the operation
     */
    private ASUPTaskStatus dispatchLFTChunk()
    {
        m_TraceComponent.println(Level.INFO, "Received HTTP dispatch ASUP LFT Chunk request.");
        
        assert m_AODResponse != null;

        if (m_Parent.getLFTStatus() == ASUPTaskStatus.FAIL)
        {
            setTaskStatus(ASUPTaskStatus.FAIL);
            m_SupportBundleFile.delete(); // remove temp file
            logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_CHUNK_DISPATCH_ABORT"));
            return ASUPTaskStatus.FAIL;
        }
        
        try
        {
            // Step 1 : Prepare the Header file for the chunk
            File xHeaderFile = new File(SharedUtilities.getXHeaderFileName(getOriginalBundleFile().getCanonicalPath()));

            // Step 2 : Generate the dispatch message headers
            initializeDispatchClient(xHeaderFile);
            if (null == m_ASUPDispatchClient)
            {
                setTaskStatus(ASUPTaskStatus.FAIL);
                logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_FAILED"));
                m_TraceComponent.println(Level.SEVERE, "Dispatch client is null.");
                m_Parent.updateLFTStatus(ASUPTaskStatus.FAIL);
                m_SupportBundleFile.delete(); // remove temp file
                return ASUPTaskStatus.FAIL;
            }

            ASUPHTTPClient httpClient = (ASUPHTTPClient)m_ASUPDispatchClient;

            // Add any header pairs for this chunk
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_CHUNK_NUM"), Integer.toString(m_ChunkNumber));
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_CHUNK_SIZE"), Long.toString(m_SupportBundleFile.length()));
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_CHUNK_COUNT"), Integer.toString(m_ChunkCount));
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_LARGE"), "true");
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_LARGE_FILENAME"), m_OriginalBundleFile.getName());
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_LARGE_SIZE"), Long.toString(m_OriginalBundleFile.length()));
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_CASE_NUM"), m_AODResponse.getInvokeCoreCaseNum());
            StringBuffer fileName = new StringBuffer(m_DeviceNode.getSAData().getChassisSerialNumber());
            fileName.append("_" + Integer.toString(m_CoreInstanceTag));
            httpClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_CORE_FILENAME"), fileName.toString());

            // Step 3 : Establish the dispatch connection
            if(m_ASUPDispatchClient.isServerReachable())
            {
                // Step 4: Log message submission initialization message 
                logTransmissionMessage(Level.INFO, Resource.getString("ASUP_MSG_DELIVERY_INIT"));
                
                // Step 5 : Dispatch the support bundle
                ASUPReturnCode retCode = m_ASUPDispatchClient.dispatchASUPMessage();
                if ( retCode == ASUPReturnCode.ASUP_OK) 
                {
                    setTaskStatus(ASUPTaskStatus.SUCCESS);
                    logTransmissionMessage(Level.INFO, m_ASUPDispatchClient.getStatusMessage());
                }
                else  if (retCode != ASUPReturnCode.ASUP_RESUME)
                {
                    setTaskStatus(ASUPTaskStatus.FAIL);
                    m_TraceComponent.println(Level.SEVERE, "Dispatching ASUP Bundle is failed");
                    logTransmissionMessage(Level.SEVERE, m_ASUPDispatchClient.getStatusMessage());
                }
                else
                {
                    m_TaskType = ASUPTaskType.AUTO_SUPPORT_LFT_RESUME;
                    if (m_RetryCount < LFT_PUT_RESUME_RETRY_MAX)
                    {
                        setTaskStatus(ASUPTaskStatus.NONE);
                        RunnableFuture<?> runnableFuture =
                            TaskFactory.createScheduledTask(this, LFT_PUT_RESUME_DELAY, TimeUnit.MINUTES);
                        runnableFuture.run();
                        return ASUPTaskStatus.NONE;
                    }
                    else
                    {
                        setTaskStatus(ASUPTaskStatus.FAIL);
                    }
                }
            }
            else
            {
                // Destination not reachable
                setTaskStatus(ASUPTaskStatus.FAIL);
                m_TraceComponent.println(Level.SEVERE, "Server is not reachable.");
                logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_SERVER_NOT_REACHABLE"));
            }
        }
        catch(Exception exception)
        {
            setTaskStatus(ASUPTaskStatus.FAIL);
            logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_FAILED"));
            m_TraceComponent.println(Level.SEVERE, "ASUP support bundle dispatch failed with an exception : " + 
                                     exception.getMessage());
            m_TraceComponent.printStackTrace(Level.SEVERE, exception);
        }
        
        // If we get here we have either successfully sent this chunk
        // or failed during chunk delivery.
        m_Parent.updateLFTStatus(m_TaskStatus);
        m_SupportBundleFile.delete(); // remove temp file
        
        return m_TaskStatus;
    }


    /**
     * This dispatches the supported bundle message to the configured end point.
     * 
     * @return the status of the dispatch task
     */
    private ASUPTaskStatus dispatchAutoSupportBundle()
    {
        ASUPTaskStatus asupTaskStatus = ASUPTaskStatus.FAIL;
        m_TraceComponent.println(Level.INFO, "Received HTTP dispatch ASUP message request.");

        try
        {
            // Step 1 : Prepare the Header file
            File xHeaderFile = new File(SharedUtilities.getXHeaderFileName(getSupportBundleFile().getCanonicalPath()));
            
            // Step 2 : Generate the dispatch message headers
            initializeDispatchClient(xHeaderFile);
            
            if (null == m_ASUPDispatchClient)
            {
                asupTaskStatus = ASUPTaskStatus.FAIL;
                setTaskStatus(asupTaskStatus);
                logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_FAILED"));
                m_TraceComponent.println(Level.SEVERE, "Dispatch client is null.");
                return asupTaskStatus;
            }
            
            // Step 3 : Establish the dispatch connection
            m_TraceComponent.println(Level.INFO, "Establishing Dispatch connection.");
            if(m_ASUPDispatchClient.isServerReachable())
            {
                // Step 4 : check for the duplicate dispatch
                DuplicateDispatchHandler dispatchHandler = new DuplicateDispatchHandler(this);
                
                if (dispatchHandler.canDispatchBundle())
                {
                    dispatchHandler.updateLoadingStatus();

                    // core dumps are sent with LFT; break the bundle into chunks
                    if ( m_TaskSource == ASUPTaskSource.AUTO_SUPPORT_CORE_DUMP)
                    {
                        createLFTChunks(this);
                        // ASUPTaskStatus is set to get past the dispatch step. 
                        // The final status is reported by LFTSyncMgr once all chunks are done
                        setTaskStatus((getLFTStatus() == ASUPTaskStatus.FAIL) ? ASUPTaskStatus.FAIL : ASUPTaskStatus.SUCCESS);
                        return m_TaskStatus;
                    }
                    else 
                    {
                        // Step 5: Log message submission initialization message 
                        logTransmissionMessage(Level.INFO, Resource.getString("ASUP_MSG_DELIVERY_INIT"));
                        
                        // Step 6 : Dispatch the support bundle
                        if (m_ASUPDispatchClient.dispatchASUPMessage() == ASUPReturnCode.ASUP_OK)
                        {
                            asupTaskStatus = ASUPTaskStatus.SUCCESS;
                            setTaskStatus(asupTaskStatus);
                            logTransmissionMessage(Level.INFO, m_ASUPDispatchClient.getStatusMessage());
                        }
                        else
                        {
                            setTaskStatus(asupTaskStatus);
                            m_TraceComponent.println(Level.SEVERE, 
                                "Dispatching ASUP Bundle is failed");
                            logTransmissionMessage(Level.SEVERE, m_ASUPDispatchClient.getStatusMessage());
                        }
                        
                        m_TraceComponent.println(Level.INFO, "ASUP Dispatch status : {0}", 
                                                 asupTaskStatus.getStatus());
                         
                        // Step 7 : Update the loading status from the dispatch handler
                        dispatchHandler.updateCompleteStatus(asupTaskStatus);
                    }
                }
                else if (dispatchHandler.isReScheduleDispatch())
                {
                    setTaskStatus(ASUPTaskStatus.RESCHEDULE);
                    setTimeForOtherPMToComplete(dispatchHandler.getReScheduleTime());
                    asupTaskStatus = ASUPTaskStatus.RESCHEDULE;
                    m_TraceComponent.println(Level.INFO, "ASUP Dispatch is rescheduled");
                }
                else if (dispatchHandler.isBundleAlreadyUploaded())
                {
                    setTaskStatus(ASUPTaskStatus.NOT_EXECUTED);
                    asupTaskStatus = ASUPTaskStatus.NOT_EXECUTED;
                    m_TraceComponent.println(Level.INFO, "This ASUP Bundle is already Dispatched by host :{0}", 
                                             dispatchHandler.getHostThatUploadedBundle());
                    logTransmissionMessage(Level.INFO, MessageFormat.format(
                            Resource.getString("ASUP_BUNDLE_ALREADY_UPLOADED"), 
                            dispatchHandler.getHostThatUploadedBundle()));
                }
                else if(dispatchHandler.isThisBundleOlderThanRecords())
                {
                    setTaskStatus(ASUPTaskStatus.NOT_EXECUTED);
                    asupTaskStatus = ASUPTaskStatus.NOT_EXECUTED;
                    m_TraceComponent.println(Level.INFO, "The generated on timestamp for this " + 
                                             "bundle is older than all the other records on the array. " + 
                                             "So this is a very old bundle. No need to dispatch it now.");
                    logTransmissionMessage(Level.INFO, Resource.getString("ASUP_BUNDLE_OLDER_NOT_DISPATCHED"));
                }                
            }
            else
            {
                // Destination not reachable
                setTaskStatus(ASUPTaskStatus.FAIL);
                m_TraceComponent.println(Level.SEVERE, "Server is not reachable.");
                logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_SERVER_NOT_REACHABLE"));
            }
        }
        catch(Exception exception)
        {
            setTaskStatus(ASUPTaskStatus.FAIL);
            logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_DISPATCH_FAILED"));
            m_TraceComponent.println(Level.SEVERE, "ASUP support bundle dispatch failed with an exception : " + 
                                     exception.getMessage());
            m_TraceComponent.printStackTrace(Level.SEVERE, exception);
        }
        
        return asupTaskStatus;
    }


    /**
     * This routine initializes the appropriate client based on the delivery mechanism.
     * When building client paramters specifically for LFT, they are set in this routine.
     */
    private void initializeDispatchClient(File xHeaderFile)
    {
        try
        {
            // Determine the message delivery type and initialize appropriate dispatcher
            ASUPMsgDeliveryType deliveryType = ASUPRuntimeConfigManager.getInstance().getDeliveryType();
            
            setMsgDeliveryType(deliveryType);

            switch (deliveryType)
            {
                case HTTP:
                case HTTPS:
                    m_TraceComponent.println(Level.INFO, "Using " + deliveryType.getDeliveryType() + 
                                             " protocol to dispatch ASUP message.");
                    m_TraceComponent.println(Level.INFO, "Creating ASUP HTTP client.");

                    boolean isLFTChunk = m_TaskSource == ASUPTaskSource.AUTO_SUPPORT_LFT_CHUNK;
                    m_ASUPDispatchClient = new ASUPHTTPClient(xHeaderFile, 
                        getSupportBundleFile(), m_IsAODMessage, m_ResumeOffset, isLFTChunk);
                    
                    m_LogDeliveryURL = ((ASUPHTTPClient) m_ASUPDispatchClient).getAccessPoint().toString();
                    
                    // when an AOD response exists and an alternate access point is set, 
                    // upload there instead of the default access point
                    if (m_AODResponse != null && m_AlternateAccessPoint != null && !m_AlternateAccessPoint.isEmpty())
                    {
                        ((ASUPHTTPClient) m_ASUPDispatchClient).updateUploadPoint(m_AlternateAccessPoint);
                        m_LogDeliveryURL = m_AlternateAccessPoint;
                    }

                    break;

                case SMTP:
                    m_TraceComponent.println(Level.INFO, "Using SMTP protocol to dispatch " + 
                                             "ASUP message.");
                    m_TraceComponent.println(Level.INFO, "Creating ASUP SMTP client.");
                    m_ASUPDispatchClient = new ASUPSMTPClient(xHeaderFile, getSupportBundleFile());
                    break;
            }
        }
        catch (IOException ex)
        {
            m_TraceComponent.println(Level.SEVERE, 
                             "Exception occurred while getting an instance of ASUPRuntimeConfigManager");
            m_TraceComponent.printStackTrace(Level.SEVERE, ex);
        }
        catch(Exception exception)
        {
            m_TraceComponent.println(Level.SEVERE, "ASUP support bundle dispatch failed with an exception : " + 
                                     exception.getMessage());
            m_TraceComponent.printStackTrace(Level.SEVERE, exception);
        }
    }


    /**
     * This collects the required information from the device(s) & generates the ASUP bundle.
     * 
     * @return collection status
     */
    private ASUPTaskStatus collectAutoSupportBundle()
    {
        int returnCode = 2;
        SADeviceNode node = getDeviceNode();
        String eventKeyword = null; 
        String severityLevel = null;

        m_TraceComponent.println(Level.INFO, "Received ASUP message collection request.");
        setTaskStatus(ASUPTaskStatus.NONE);
        
        long startCollectionTime = System.currentTimeMillis();
        // logging the start of collection
        logTransmissionMessage(Level.INFO, Resource.getString("ASUP_BUNDLE_COLLECTION_INIT"));

        try
        {
            // Obtain the reference for the support bundle file
            m_TraceComponent.println(Level.INFO, "Getting support bundle file reference " + 
                                     "and setting it to the ASUP task.");

            CSBSubset csbSubset = getAssociatedSubset(m_TaskSource);
            
            String said = node.getWorldWideName();
            String arrayName = node.getName();
            String timeStamp = Long.toString(System.currentTimeMillis());
            
            File asupDraftBundleFile = 
                m_ASUPRepositoryService.createASUPDraftMessage(csbSubset, said, arrayName, timeStamp);
            setSupportBundleFile(asupDraftBundleFile);
            
            m_TraceComponent.println(Level.INFO, "Requesting SADeviceNode to start ASUP collection.");
            
            switch(m_TaskSource)
            {
                case AUTO_SUPPORT_ALERT_EVENT:
                    eventKeyword = ASUPUtilities.getEventKeywordsFromNodeAlertEvent(m_AlertEvent);
                    AlertInfoV4.AlertPriority priority = ((AlertInfoV4)m_AlertEvent.getAlertInfo()).getPriority();
                    severityLevel = priority.name();
                    break;

                case AUTO_SUPPORT_DAILY_SCHEDULE:
                    eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY_CSB");
                    severityLevel = Resource.getString("SEVERITY_INFO");
                    break;

                case AUTO_SUPPORT_ARRAY_DISCOVERY:
                    eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB");
                    severityLevel = Resource.getString("SEVERITY_INFO");
                    break;

                case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                    eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY_CSB");
                    severityLevel = Resource.getString("SEVERITY_INFO");
                    break;
                    
                case AUTO_SUPPORT_ARRAY_POLLING: //same as AUTO_SUPPORT_ON_DEMAND_REQ
                case AUTO_SUPPORT_ON_DEMAND_REQ: //same as AUTO_SUPPORT_ARRAY_POLLING
                    if (m_InvokeSubset == CSBSubset.BASIC) 
                    {
                        eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_ON_DEMAND_BASIC_CSB");
                    } 
                    else
                    {
                        eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_ON_DEMAND_ALL_CSB");
                    }
                    severityLevel = Resource.getString("SEVERITY_INFO");
                    
                    m_IsMessageAODInitiated = true;
                    break;
                    
                case AUTO_SUPPORT_CORE_DUMP:
                    eventKeyword = Resource.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_CORE_DUMP_CSB");
                    severityLevel = Resource.getString("SEVERITY_INFO");
                    
                    m_IsMessageAODInitiated = true;
                    break;
                
                default:
                    break;
            }

            m_TraceComponent.println(Level.INFO, "The Task Source is : {0} and the Subset: {1} " + 
                                     "items are going to be collected.", 
                                     m_TaskSource.toString(), csbSubset.getSubsetID());

            m_TraceComponent.println(Level.INFO, "The xHeaderGenerator is going to be " + 
                                     "created with eventKeyword : {0} and the Severity: {1}", 
                                     eventKeyword, severityLevel);
            
            ASUPMsgHeaderGeneratorImpl xHeaderGenerator = 
                new ASUPMsgHeaderGeneratorImpl(eventKeyword, severityLevel, 
                                               Resource.getString("X_HEADER_FILENAME"),
                                               ASUPMsgHeaderGeneratorImpl.ASUPMsgHeaderType.STANDARD, this);
            
            xHeaderGenerator.setSaveToFile(true);

            // if it is a retry operation then set it explicitly for generating the X-headere with 
            // Message-Header
            if (getTaskType() == ASUPTaskType.AUTO_SUPPORT_COLLECTION_RETRY || 
                getTaskType() == ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY)
            {
                xHeaderGenerator.setASUPRetryOperation(true);
            }
            
            if (m_AlertEvent != null)
            {
                xHeaderGenerator.setAlertGeneratedTimeStamp(m_AlertEvent.getAlertInfo().getTimeStamp());
            }
            
            returnCode = node.createSupportBundle(getSupportBundleFile(), csbSubset.getSubsetID(), 
                                                  xHeaderGenerator);

            m_AsupDecompressedSize = ASUPUtilities.getDecompressedSize(m_DeviceNode.getWorldWideName(), 
                getAssociatedSubset(m_TaskSource), timeStamp);

            m_TraceComponent.println(Level.INFO, "Completed ASUP collection " + 
                                     "with return code : {0}", returnCode);                                           
        }
        catch (Exception ex)
        {
            returnCode = 3;
            m_TraceComponent.println(Level.SEVERE, "ASUP support bundle collection failed " + 
                                     "with an exception : " + ex.getMessage());
            m_TraceComponent.printStackTrace(Level.SEVERE, ex);
        }

        m_TotalCollectionTime = Long.toString(System.currentTimeMillis() - startCollectionTime);

        if(returnCode != 0)
        {
            setTaskStatus(ASUPTaskStatus.FAIL);
            // logging the collection that was failed
            logTransmissionMessage(Level.SEVERE, Resource.getString("ASUP_BUNDLE_COLLECTION_FAILED"));
            return ASUPTaskStatus.FAIL;
        }
        
        if (m_TaskSource == ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT)
        {
        	generatePropertyFile();
        }
        
        setTaskStatus(ASUPTaskStatus.SUCCESS);
        // logging the collection that was successful
        logTransmissionMessage(Level.INFO, Resource.getString("ASUP_BUNDLE_COLLECTION_SUCCESS"));
        return ASUPTaskStatus.SUCCESS;
    }

    
    /**
     * This generates a support bundle property data file when a support bundle is successfully 
     * collected and when the ASUP collection is triggered by an event.
     *
     * <p>The file holds the MEL sequence number of the alert as a key=value pair.</p>
     */
    private void generatePropertyFile()
    {
    	String EQUALS_TO = "=";
    	BufferedWriter out = null;
    	
    	try
    	{    		
            File bundleFile = getSupportBundleFile();
            
    		String propertiesFileName = bundleFile.getParentFile().getCanonicalPath() +
    			SharedConstants.FILE_SEPARATOR + SharedUtilities.getASUPPropertyFileName(
    				bundleFile.getName());
    		
    		m_TraceComponent.println(Level.INFO, "creating property file {0}.", propertiesFileName);
    		
    		StringBuffer propertyContent = new StringBuffer();
    		
    		long melSequenceNumber = ((AlertInfoV4)getAlertEvent().getAlertInfo()).getMELSequenceNumber();
    		
    		propertyContent.append(Resource.getString("MEL_SEQUENCE_NUMBER") + EQUALS_TO + 
    			melSequenceNumber);
    		
    		File propertiesFile = new File(propertiesFileName);
    		out = new BufferedWriter(new FileWriter(propertiesFile));
            out.write(propertyContent.toString());
    	}
    	catch (IOException exception)
    	{
    		m_TraceComponent.println(Level.SEVERE, 
            		"File IO exception: " + "Failed to write property data file.");
    		m_TraceComponent.printStackTrace(Level.SEVERE, exception);
    	}
    	finally
    	{
    		try
    		{
    			if (out != null)
    			{
    				out.close();
    			}
    		}
    		catch (IOException e)
    		{
    			m_TraceComponent.println(Level.WARNING, "IOException: Unable to close the " +
    					"BufferedWriter for the writing property data file.");
    		}
    	}
	}


    /**
     * This gets the CSB data subset associated with the current task.
     * 
     * @param taskSource - the {@code ASUPTaskSource}
     * 
     * @return the {@code CSBSubset} associated with the task source
     */
    private CSBSubset getAssociatedSubset(ASUPTaskSource taskSource)
    {
        switch(taskSource)
        {
            case AUTO_SUPPORT_ALERT_EVENT:
                return CSBSubset.EVENT;

            case AUTO_SUPPORT_DAILY_SCHEDULE:
                return CSBSubset.DAILY;

            case AUTO_SUPPORT_ARRAY_DISCOVERY:
                return CSBSubset.BASIC;

            case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                return CSBSubset.WEEKLY;
            
            case AUTO_SUPPORT_ARRAY_POLLING:
            case AUTO_SUPPORT_ON_DEMAND_REQ:
                    return m_InvokeSubset;
            
            case AUTO_SUPPORT_CORE_DUMP:
                return CSBSubset.COREDUMP;
            
            default:
                return CSBSubset.COMPLETE;
        }

    }


    /**
     * Retrieve the current SequenceNumber for MessageHeader
     * @return sequence number
     */
    private String getSequenceNumber()
    {
        if(m_IsMessageRetransmit)
            return m_RetransmitSeqNumber;
        
        else
            return Long.toString(m_DeviceNode.getSequenceNumber());
    }


    /**
     * Generate AOD message and dispatch the request. 
     */
    private ASUPTaskStatus dispatchAODMessage()
    {
        assert((m_TaskType == ASUPTaskType.AUTO_SUPPORT_AOD_POLL) || 
               (m_TaskType == ASUPTaskType.AUTO_SUPPORT_AOD_QUERY));
        
        String taskType = (m_TaskType == ASUPTaskType.AUTO_SUPPORT_AOD_POLL) ? 
            Resource.getString("AUTO_SUPPORT_AOD_POLL") : Resource.getString("AUTO_SUPPORT_AOD_QUERY"); 
        logTransmissionMessage(Level.INFO, MessageFormat.format(Resource.getString(
                "ASUP_AOD_MESSAGE_INIT"),taskType));
        
        // Build Message-Header
        String fileName = ASUPUtilities.getXHeaderFileName(m_TaskType, m_DeviceNode);
    
        // Build support bundle with only ASUP AOD History
        try
        {
            ASUPAODHistory aodHistory = 
                new ASUPAODHistory(m_DeviceNode.getWorldWideName(), m_DeviceNode.getNodeProvider());
            
            m_SupportBundleFile = aodHistory.generateAODHistoryFile(true);
        }
        catch (Exception e)
        {
            m_TraceComponent.println(Level.SEVERE, "Unable to obtain ASUPAODHistory.xml file");
        }
        
        ASUPMsgHeaderGeneratorImpl.ASUPMsgHeaderType headerType = (m_TaskType == ASUPTaskType.AUTO_SUPPORT_AOD_POLL) ? 
            ASUPMsgHeaderGeneratorImpl.ASUPMsgHeaderType.POLL : ASUPMsgHeaderGeneratorImpl.ASUPMsgHeaderType.TRIGGER_QUERY;    
        
        ASUPMsgHeaderGeneratorImpl xHeaderGenerator = 
            new ASUPMsgHeaderGeneratorImpl(null, null, fileName, headerType, this);
        
        xHeaderGenerator.setSaveToFile(true);
        xHeaderGenerator.generateASUPMsgHeader();
        
        // Generate delivery client
        initializeDispatchClient(xHeaderGenerator.getASUPMsgHeaderFile());
        
        if (null == m_ASUPDispatchClient)
        {
            xHeaderGenerator.getASUPMsgHeaderFile().delete();
            m_TaskStatus = ASUPTaskStatus.FAIL;
            return m_TaskStatus;
        }
        
        boolean declined = false;
        
        if (m_ASUPDispatchClient.dispatchASUPMessage() == ASUPReturnCode.ASUP_OK)
        {
            m_AODResponse = ((ASUPHTTPClient) m_ASUPDispatchClient).getAODResponseParser();
            
            if ( (!m_AODResponse.getDeliver()) && (m_TaskType == ASUPTaskType.AUTO_SUPPORT_AOD_QUERY))
            {
                // If Trigger is successful, but no delivery of support bundle is requested,
                // set TaskStatus=Declined
                m_TaskStatus = ASUPTaskStatus.DECLINED;
                declined = true;
                logTransmissionMessage(Level.INFO, Resource.getString("ASUP_DISPATCH_DECLINED"));
            }
            
            if(!declined) 
            {
                m_TaskStatus = ASUPTaskStatus.SUCCESS;
                logTransmissionMessage(Level.INFO, m_ASUPDispatchClient.getStatusMessage());
            }
        }
        else
        {
            m_TaskStatus = ASUPTaskStatus.FAIL;
            logTransmissionMessage(Level.SEVERE, m_ASUPDispatchClient.getStatusMessage());
        }
        
        xHeaderGenerator.getASUPMsgHeaderFile().delete();
        return m_TaskStatus;
    }

    
    /**
     * This checks whether the task uses Large File Transfer, that is whether its 
     * source maps to the core dump subset.
     * 
     * @return true if the task is an LFT task; false otherwise
     */
    public boolean isLFT()
    {
        CSBSubset csbSubset = getAssociatedSubset(m_TaskSource);
        return csbSubset == CSBSubset.COREDUMP;
    }

    
    /**
     * This implements the Large File Transfer mechanism for chunking
     * up large (oversized) supportBundles into a managable set of 
     * chunks of at most 100MB each.  Delivery of these chunks is spread over 
     * a fixed pool of threads, one chunk per task.  When all chunks are 
     * finished, {@code LFTSyncMgr} sets the final status of the original task 
     * and notifies the listener.
     * 
     * @param task the original task that invoked the large file transfer mechanism
     */
    public void createLFTChunks(ASUPTask task)
    {
        ExecutorService threadPool = Executors.newFixedThreadPool(LFT_THREAD_POOL_SIZE);
        
        File coreFile = task.getSupportBundleFile();
        List<File> fileList = null;
        
        try 
        {
            fileList = ASUPUtilities.generateLFTFileChunks(coreFile, LFT_CHUNK_SIZE);
            int chunkCount = fileList.size();
            int chunkNumber = 0;
            
            CountDownLatch latch = new CountDownLatch(chunkCount);
            LFTSyncMgr syncMgr = new LFTSyncMgr(latch, task);
            new Thread(syncMgr).start();
            
            for (File f: fileList)
            {
                ASUPTask lftChunkTask = new ASUPTask(this, f, latch, ++chunkNumber, chunkCount);
                threadPool.submit(lftChunkTask);
            }
        }
        catch (Exception e) 
        {
            m_TraceComponent.println(Level.SEVERE, "Exception caught in createLFTChunks " + e);
            if (fileList == null)
            {
                task.updateLFTStatus(ASUPTaskStatus.FAIL);
                new Thread(new LFTSyncMgr(new CountDownLatch(0), task)).start();
            }
        }
        threadPool.shutdown();
    } 
    
    
    /**
     * This is the synchronization foundation of the Large File Transfer mechanism.  
     * 
     * @param doneSignal - the latch holding a count down from the number of oversized
     *                      bundle chunks; when the count goes to 0 the wait
     *                      released.
     * @param task - the original task that invoked the large file transfer mechanism
     */

    private class LFTSyncMgr implements Runnable
    {
        private final CountDownLatch m_Done;
        private ASUPTask m_Task;
        
        LFTSyncMgr(CountDownLatch doneSignal, ASUPTask task) 
        {
            m_Done = doneSignal;
            m_Task = task;
        }
        
        public void run() 
        {
            try 
            {
                // wait here until all of the threads in pool are done; 
                // are released when latch hits 0
                m_Done.await();
                m_Task.setTaskStatus(m_Task.getLFTStatus());

                if (m_TaskStatus == ASUPTaskStatus.SUCCESS)
                {
                    logTransmissionMessage(Level.INFO, Resource.getString("ASUP_MSG_DELIVERY_SUCCESS"));
                }
                else
                {
                    logTransmissionMessage(Level.INFO, Resource.getString("ASUP_DISPATCH_FAILED"));
                }

                if (m_TaskChangeListener != null)
                {
                    Thread thread = new Thread(new Runnable()
                    {
                        public void run()
                        {
                            m_TaskChangeListener.notifyAutoSupportTaskStatus(ASUPTask.this);
                        }
                    });
                    thread.start();
                }
            }
            catch (Exception e) 
            {
                m_TraceComponent.println(Level.SEVERE, "Exception caught in LFTSyncMgr run " + e);
            }
        }
    }
}
