package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * This class provides a way to invoke Support Bundle Gathering in Service Mode/Batch mode.
 */
public class GatherSupportDataForService implements GatherSupportDataInterface
{

    private StorageArrayFacade m_Facade;
    private File m_File;
    private int m_ReturnCode = 0;

    private long m_MinSequenceNumber;
    private long m_MaxSequenceNumber;
    private boolean m_ContentSizeControl = false;
    private int m_CSBSubsetID;
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    private Boolean m_RetryReservation = null;
    private Boolean m_ForceCollection = null;

    /**
     * Constructor to be used for Support data Gathering.
     *
     * @param facade    JAL Facade
     * @param file      Support Bundle destination
     */
    public GatherSupportDataForService(StorageArrayFacade facade, File file)
    {
        m_Facade = facade;
        m_File = file;
    }

    /**
     * Constructor to be used for ASUP support data Gathering (Legacy/ CSB).
     *
     * @param facade JAL Facade
     * @param asupFile ASUP Support Bundle Destination
     * @param csbSubsetType Support Data/Log Details to be gathered
     * @param asupMsgHeaderGenerator ASUP message header generator
     * @param contentSizeControl content size control flag passed on to the gathering
     */
    public GatherSupportDataForService(StorageArrayFacade facade, File asupFile, int csbSubsetType, ASUPMsgHeaderGenerator asupMsgHeaderGenerator, boolean contentSizeControl)
    {
        m_Facade = facade;
        m_File = asupFile;
        m_CSBSubsetID = csbSubsetType;
        m_XHeaderGenerator = asupMsgHeaderGenerator;
        m_ContentSizeControl = contentSizeControl;
    }

    /**
     * Sets whether Message Reserve is required for persisting AHS data in storage device.
     *
     * @param retryReservation Boolean.
     */
    public void setRetryReservation(boolean retryReservation)
    {
        m_RetryReservation = retryReservation;
    }

    public void forceSupportDataCollection(boolean forceCollection)
    {
        m_ForceCollection = forceCollection;
    }

    /**
     * Handles Error code returned by GatherSupportData.
     * This also sets return code (Support Bundle Collection/Packaging failed - 4, Reservation failure - 3, 7z Packaging failed - 2, file open error - 1)
     *
     * @param errorCode     Error Identifier for Support Bundle Collection and Packaging.
     */
    public void handleError(int errorCode)
    {
        switch (errorCode)
        {
            case RETURN_CODE_FILE_OPEN_ERROR:
                m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
                Trace.getComponent(79).println(Level.SEVERE, Resource.getString("ERROR_OPEN_FILE_MESSAGE") + "\r\nFile : " + m_File);
                break;
            case RETURN_CODE_7Z_FILE_ERROR:
                m_ReturnCode = RETURN_CODE_7Z_FILE_ERROR;
                Trace.getComponent(79).println(Level.SEVERE, Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\nFile : " + m_File);
                break;
            case RETURN_CODE_FAILED_TOGET_RESERVATION:
                m_ReturnCode = RETURN_CODE_FAILED_TOGET_RESERVATION;
                Trace.getComponent(79).println(Level.SEVERE, Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"));
                break;
            default:
                m_ReturnCode = RETURN_CODE_INTERNAL_ERROR;
                break;
        }
    }

    /**
     * Update the Status of SupportBundle Collection and Packaging.
     *
     * @param percent Percentage of Completion
     * @param msg Status Messages
     */
    public void updateProgress(int percent, String msg)
    {
        //no implementation
    }

    /**
     * Gives the Return Code Status of Gathering ASUP Bundle (Legacy and CSB Gathering)
     *
     * @return RETURN_CODE_FILE_OPEN_ERROR, RETURN_CODE_7Z_FILE_ERROR, RETURN_CODE_FAILED_TOGET_RESERVATION, RETURN_CODE_INTERNAL_ERROR
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }

    /**
     * Returns the minimum Sequence Number
     *
     * @return long
     */
    public long getMinSequenceNumber()
    {
        return m_MinSequenceNumber;
    }

    /**
     * Returns the maximum Sequence Number
     *
     * @return long
     */
    public long getMaxSequenceNumber()
    {
        return m_MaxSequenceNumber;
    }

    /**
     * Set the Minimum Sequence Number
     *
     * @param minSequenceNumber long value
     */
    public void setMinSequenceNumber(long minSequenceNumber)
    {
        m_MinSequenceNumber = minSequenceNumber;
    }

    /**
     * Set the Maximim Sequence Number
     *
     * @param maxSequenceNumber long value
     */
    public void setMaxSequenceNumber(long maxSequenceNumber)
    {
        m_MaxSequenceNumber = maxSequenceNumber;
    }


    /**
     * Creates the legacy (complete) Support Bundle.
     */
    public void createLegacySupportBundle()
    {
        ASUPMsgHeaderGeneratorService service = (ASUPMsgHeaderGeneratorService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("CreateASUPMsgHeaderGeneratorService");
        GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade, m_File, CSBSubset.COMPLETE.getSubsetID(),
                service.createASUPMsgHeaderGenerator(), m_ContentSizeControl);
        if (m_RetryReservation != null)
        {
            gatherSupportData.setRetryReservation(m_RetryReservation);
        }
        if (m_ForceCollection != null)
        {
            gatherSupportData.forceSupportDataCollection(m_ForceCollection);
        }
        gatherSupportData.run();
    }

    /**
     * Create CSB specific bundles.
     */
    public void createSubSetBasedBundle()
    {
        GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade, m_File, m_CSBSubsetID, m_XHeaderGenerator, m_ContentSizeControl);
        if (m_RetryReservation != null)
        {
            gatherSupportData.setRetryReservation(m_RetryReservation);
        }
        if (m_ForceCollection != null)
        {
            gatherSupportData.forceSupportDataCollection(m_ForceCollection);
        }
        gatherSupportData.run();
    }

    /**
     * Gives the CSB Source Details
     *
     * @return source details
     */
    public String getCSBSourceName()
    {
        return Resource.getString("APPLICATION_SMMONITOR");
    }


}
