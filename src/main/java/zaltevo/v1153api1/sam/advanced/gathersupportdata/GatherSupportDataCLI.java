package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.SevenZipFile;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

public class GatherSupportDataCLI implements GatherSupportDataInterface
{
    private static final int RETURN_CODE_OK = 0;

    private int m_ReturnCode;
    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private int m_SubsetId;

    /**
     * timeStamp refers the current time in milliseconds since January 1,
     * 1970 UTC when collecting the Support Bundle.
     */
    private long m_TimeStamp = System.currentTimeMillis();

    private boolean m_ForceSupportDataCollection = false;
    private boolean m_RetryReservation = true;//default value true

    /**
     * Constructor to be used for Support data Gathering.
     *
     * @param facade JAL Facade
     * @param fileName String
     * @param subsetId int
     * @param timeStamp Timestamp value to be specified in Support Bundle name
     */
    public GatherSupportDataCLI(StorageArrayFacade facade, String fileName, int subsetId, long timeStamp)
    {
        m_SubsetId = subsetId;
        m_TimeStamp = timeStamp;
        m_Facade = facade;
        m_FileName = fileName;
        m_ReturnCode = RETURN_CODE_OK;
    }

    public void forceSupportDataCollection(boolean forceCollection)
    {
        m_ForceSupportDataCollection = forceCollection;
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

    /**
     * Error handling for SupportBundle Collection and Packaging.
     *
     * @param errorCode Error Identifier.
     */
    public void handleError(int errorCode)
    {

        m_ReturnCode = errorCode;
        switch (errorCode)
        {
            case RETURN_CODE_FILE_OPEN_ERROR:
                Trace.getComponent(79).println(Level.SEVERE, "File open error in GatherSupportDataCLI");
                break;
            case RETURN_CODE_7Z_FILE_ERROR:
                Trace.getComponent(79).println(Level.SEVERE, "File zip error in GatherSupportDataCLI");
                break;
            case RETURN_CODE_FAILED_TOGET_RESERVATION:
                Trace.getComponent(79).println(Level.SEVERE, "Failed to get Reservation in GatherSupportDataCLI.");
                break;
            case RETURN_CODE_INTERNAL_ERROR:
                Trace.getComponent(79).println(Level.SEVERE, "Internal Error. Failed to collect Support Bundle.");
                break;
            default:
                break;
        }
    }

    /**
     * Update the Progress of SupportBundle Collection and Packaging.
     *
     * @param percent   Percentage of Progress
     * @param msg       STD_MSG_COLLECT_SUPPORT_DATA STD_MSG_PACK_SUPPORT_DATA
     */
    public void updateProgress(int percent, String msg)
    {
        //no implementation
    }

    /**
     * Method to get the ReturnCode.
     *
     * @return RETURN_CODE_OK, RETURN_CODE_FILE_OPEN_ERROR,
     *          RETURN_CODE_7Z_FILE_ERROR, RETURN_CODE_FAILED_TOGET_RESERVATION
     *          and RETURN_CODE_INTERNAL_ERROR.
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }

    /**
     * Create Support Bundle.
     */
    public void createLegacySupportBundle()
    {
        GatherSupportData gatherSupportData = null;
        ASUPMsgHeaderGeneratorService service = null;
        boolean contentSizeControl = false;
        ASUPMsgHeaderGenerator xHeaderGenerator = null;

        updateFileExtension();
        service = (ASUPMsgHeaderGeneratorService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("CreateASUPMsgHeaderGeneratorService");
        xHeaderGenerator = service.createASUPMsgHeaderGenerator();

        gatherSupportData = new GatherSupportData(this, m_Facade, new File(m_FileName), CSBSubset.COMPLETE.getSubsetID(), xHeaderGenerator, m_TimeStamp, contentSizeControl);

        if (m_ForceSupportDataCollection)
        {
            gatherSupportData.forceSupportDataCollection(true);
        }
        else
        {
            gatherSupportData.setRetryReservation(m_RetryReservation);
        }
        gatherSupportData.run();
    }


    /**
     * This method is responsible for CSB Generation.
     * It will create Support Bundle from Draft Repository and pack it into the user provided file.
     */
    public void createSubSetBasedBundle()
    {
        ASUPMsgHeaderGenerator xHeaderGenerator = null;
        boolean contentSizeControl = false;
        String arrayWWN = null;
        String arrayName = null;
        CSBSubset csbSubsetType = null;
        ASUPCSBRepositoryService repositoryService = null;

        arrayWWN = BytesToHexString.getHexString(m_Facade.getStorageArrayInfo().getWorldWideName());
        arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        csbSubsetType = SharedUtilities.getCsbSubsetType(m_SubsetId);

        updateFileExtension();

        xHeaderGenerator = getASUPMsgHeaderGeneratorService().createASUPMsgHeaderGenerator(csbSubsetType);

        repositoryService = getASUPCSBRepositoryService();

        File parentDirectory = null;

        try
        {
            //Creation of Draft Support Bundle at Repository.
            File draftSupportBundleFile = repositoryService.createASUPDraftMessage(csbSubsetType, arrayWWN, arrayName, String.valueOf(System.currentTimeMillis()));

            GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade, draftSupportBundleFile, m_SubsetId, xHeaderGenerator, m_TimeStamp, contentSizeControl);

            if (m_ForceSupportDataCollection)
            {
                gatherSupportData.forceSupportDataCollection(true);
            }
            else
            {
                gatherSupportData.setRetryReservation(m_RetryReservation);
            }
            gatherSupportData.run();
            if (draftSupportBundleFile != null && draftSupportBundleFile.exists())
            {
                parentDirectory = draftSupportBundleFile.getParentFile();

                //If Support Bundle is created at Draft Repository, create 7z bundle at user provided place.
                String draftXHeaderFileName = SharedUtilities.getXHeaderFileName(draftSupportBundleFile.getName());
                File draftXHeaderFile = new File(parentDirectory, draftXHeaderFileName);
                if (draftXHeaderFile.exists())
                {
                    // Creating and zipping Bundle 
                    String supportBundleFileName = SharedUtilities.createCSBBundleFileName(csbSubsetType, arrayWWN, arrayName, String.valueOf(m_TimeStamp));
                    String xHeaderFileName = SharedUtilities.getXHeaderFileName(supportBundleFileName);
                    try
                    {
                        packSubsetBasedBundle(draftSupportBundleFile, draftXHeaderFile, supportBundleFileName, xHeaderFileName);
                    }
                    catch (IOException ioException)
                    {
                        m_ReturnCode = RETURN_CODE_7Z_FILE_ERROR;
                        Trace.getComponent(79).println(Level.SEVERE, "7z creation failure error in GatherSupportDataCLI");
                    }
                }
            }
        }
        finally
        {
            if (parentDirectory != null)
            {
                ASUPUtilities.deleteDirectory(parentDirectory);
            }
        }
    }


    /**
     * @see GatherSupportDataInterface#getCSBSourceName().
     */
    public String getCSBSourceName()
    {
        return Resource.getString("APPLICATION_SMCLI");
    }

    /**
     * This method gets the Instance of ASUPMsgHeaderGeneratorService using ServiceBroker.
     *
     * @return ASUPMsgHeaderGeneratorService
     */
    private ASUPMsgHeaderGeneratorService getASUPMsgHeaderGeneratorService()
    {
        return (ASUPMsgHeaderGeneratorService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("CreateASUPMsgHeaderGeneratorService");
    }


    /**
     * This method copies the draft Support Bundle and its X-Header into a temporary folder
     * and creates a 7z archive of that folder at the target file location.
     * @throws IOException
     */
    private void packSubsetBasedBundle(File asupDraftBundleFile, File draftXHeaderFile, String supportBundleFileName, String xHeaderFileName) throws IOException
    {

        File targetCSBFile = new File(m_FileName);
        if (targetCSBFile.exists())
        {
            targetCSBFile.delete();
        }

        File csbFolder = new File(asupDraftBundleFile.getParent(), "temp");
        if (csbFolder.mkdir())
        {
            File supportBundleFile = new File(csbFolder, supportBundleFileName);
            ASUPUtilities.copyfile(asupDraftBundleFile, supportBundleFile);

            File xHeaderFile = new File(csbFolder, xHeaderFileName);
            ASUPUtilities.copyfile(draftXHeaderFile, xHeaderFile);

            SevenZipFile s7zip = new SevenZipFile(targetCSBFile.getName(), targetCSBFile.getParentFile());
            s7zip.archiveDirectory(csbFolder);
        }
    }

    /**
     * This method gets the Instance of ASUPCSBRepositoryService using ServiceBroker.
     *
     * @return ASUPCSBRepositoryService
     */
    private ASUPCSBRepositoryService getASUPCSBRepositoryService()
    {
        return (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
    }


    /**
     * This method creates csb draft repository folder and returns the draft Support Bundle.
     * @param subsetID
     * @return draft Support Bundle file
     */
    private File getTempCSBFile(int subsetID)
    {
        byte[] bytes = m_Facade.getStorageArrayInfo().getWorldWideName();
        String arrayWWN = BytesToHexString.getHexString(bytes);
        String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        ASUPCSBRepositoryService repoService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
        return repoService.createASUPDraftMessage(SharedUtilities.getCsbSubsetType(subsetID), arrayWWN, arrayName, String.valueOf(System.currentTimeMillis()));
    }

    private void updateFileExtension()
    {
        String extension = Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT");
        if (!m_FileName.endsWith("." + extension))
        {
            m_FileName = m_FileName + "." + extension;
        }
    }
}
