package zaltevo.v1070api16.sam.scriptengine;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.fwutility.ArrayDataCapture;
import zaltevo.v1070api16.fwutility.CheckConditionsThread;
import zaltevo.v1070api16.sam.controllerdownload.CompatibilityChecker;
import zaltevo.v1070api16.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.JALReturnCode;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.profile.Profile;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.symbol.Convert;
import zaltevo.v1070api16.symbol.NVSRAMRegion;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

// Drives controller commands for the script engine: controller reset and data-transfer enabling,
// firmware download and activation, and the display of controller and NVSRAM details.
public class ControllerExecutor implements PropertyChangeListener
{
    // Retained state and common working buffers shared by the command handlers.
    private StorageArrayFacade m_Facade = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;


    // These are the object arrays used by the various commands for
    // setting up arguments for MessageFormat objects.  They avoid having to
    // constantly reallocate them.
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];


    // Error messages collected from the conditions checks.
    private Vector<String> m_ConditionsCheckErrorMessageVector;


    /**
     * Reset controller command
     * @param controllerId
     * @throws ScriptException
     */
    void resetController(String controllerId)
            throws ScriptException
    {
        Object currentAttribute = null;

        Trace.println(15, "CommandExecutor received controller reset request for contrller: "+controllerId);

        // Let's do it
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get controller from facade
        ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerId);

        // Check that controller exists
        if (controllerInfo == null)
        {
            // Controller not found
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");

            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }

        // Check that controller is online
        if (controllerInfo.getStatus().getValue() != 1)
        {
            // Controller not online
            m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");

            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }

        // Reset controller
        try
        {
            m_Facade.resetController(controllerInfo, null);
        }
        catch(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mof = (ManagementOperationFailedException)e;

                m_OneArgument[0] = controllerId;
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_FAILED_MSG"),
                        m_OneArgument);

                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        mof);
            }
            else
            {
                m_TwoArguments[0] = controllerId;
                m_TwoArguments[1] = e.getMessage();

                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),
                        m_TwoArguments);

                Trace.printStackTrace(79, e);

                m_ExecutorUtils.handleError(6,
                        m_ErrorString,
                        null);

            }

            return;
        }


        return;
    }


    /**
     * Enable data transfer for a controller
     * @param controllerId
     * @throws ScriptException
     */
    void enableCtlrDataTransfer(String controllerId) throws ScriptException
    {
        ControllerInfo controllerInfo  = null;

        Trace.println(15, "CommandExecutor received enable controller data transfer for contrller: "+controllerId);


        ControllerInfo[] ctlrInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i=0; i < ctlrInfos.length; i++)
        {
        	if (ctlrInfos[i].getControllerSlotName().equalsIgnoreCase(controllerId))
        	{
        		controllerInfo = ctlrInfos[i];
        		break;
        	}
        }

        // Check that controller exists
        if (controllerInfo == null)
        {
            // Controller not found
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");

            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }


        try
        {
            m_Facade.unQuiesceController(controllerInfo.getControllerRef());

        }
        catch(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mof = (ManagementOperationFailedException)e;

                m_OneArgument[0] = controllerId;
                m_ErrorString = MessageFormat.format(Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"),
                        m_OneArgument);

                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        mof);
            }
            else
            {
                m_TwoArguments[0] = controllerId;
                m_TwoArguments[1] = e.getMessage();

                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),
                        m_TwoArguments);

                Trace.printStackTrace(79, e);

                m_ExecutorUtils.handleError(6,
                        m_ErrorString,
                        null);

            }

            return;
        }


        return;
    }


    /**
     * Returns true if everything checks out, false otherwise
     *
     *
     * @param imageFileName - name of firmware or nvsram image file
     * @param fileType - type of image, 1 for firmware, 0 for NVSRAM
     * @param allowDowngrade - whether a firmware downgrade is allowed
     * @throws ScriptException
     */
    private boolean compatibilityCheckingPassed(String imageFileName,
                                                int fileType,
                                                boolean allowDowngrade) throws ScriptException
    {
        File imageFile = new File(imageFileName);
        Object imageFileLock = null;
        String fileTypeString = "";
        String staticCompatibilityString = "";

        // Check that the file exists
        if (!imageFile.exists() || !imageFile.isFile())
        {
            m_TwoArguments[0] = imageFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
                    m_TwoArguments);

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }


        // Get compatibility result
        CompatibilityChecker compatibilityChecker = new CompatibilityChecker(m_Facade);
        int compatibilityResult = compatibilityChecker.checkCompatibility(imageFile,
                                                                          fileType);

        if ((compatibilityResult != 2) &&
            (compatibilityChecker.isNotLegalFirmwareDowngrade(imageFile,
                                                                fileType,
                                                                allowDowngrade)))
        {
            // Means we're trying to downgrade with no downgrade switch
            m_TwoArguments[0] = imageFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"),
                    m_TwoArguments);

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }

        // Check compatibility
        if (compatibilityResult != 0)
        {
            m_ThreeArguments[0] = imageFileName;
            m_ThreeArguments[1] = new Integer(m_Parser.getLine());

            if (fileType == 1)
            {
                m_ThreeArguments[2] = Resource.getString("FIRMWARE");
            }
            else
            {
                m_ThreeArguments[2] = Resource.getString("NVSRAM");
            }

            switch(compatibilityResult)
            {
                case 1:
                    staticCompatibilityString = Resource.getString("SE_FW_UNKNOWN_INCOMP_MESSAGE");
                    break;

                case 2:
                    staticCompatibilityString = Resource.getString("SE_FW_SIGNATURE_ERROR");
                    break;

                case 3:
                    staticCompatibilityString = Resource.getString("SE_FW_BOARD_ERROR");
                    break;

                case 4:
                    staticCompatibilityString = Resource.getString("SE_FW_VERSION_ERROR");
                    break;

                case 5:
                    staticCompatibilityString = Resource.getString("SE_FW_MGMT_ERROR");
                    break;

                case 6:
                    staticCompatibilityString = Resource.getString("SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
                    break;

                case 7:
                    staticCompatibilityString = Resource.getString("SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
                    break;

            }

            m_ErrorString = MessageFormat.format(staticCompatibilityString,
                                                 m_ThreeArguments);

            Trace.println(15, "Incompatible file: "+imageFileName+", compatibility: "+CompatibilityChecker.getCompatibilityTraceString(compatibilityResult));

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }

        return true;
    }







    /**
     * Download firmware command
     * @param firmwareFileName
     * @param fileType - type of file specified by firmwareFile, firmware file or NVSRAM file
     * @throws ScriptException
     */
    void downloadControllerFirmware(String firmwareFileName,
                                    String nvsramFileName,
                                    int fileType,
                                    boolean firmwareDowngradeAllowed,
                                    boolean doNVSRAM,
                                    boolean noStaging)
            throws ScriptException
    {
        File firmwareFile = new File(firmwareFileName);
        Object readLock = null;
        ManagementOperationFailedException mof = null;
        boolean restartNecessary = false;
        boolean allowUseOfStagedArea = !noStaging;

        Trace.printf( 15,
            "Download firmware command called with file %s.",
            firmwareFileName );


        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Firmware downgrades may not be downloaded to the staged area
        if (firmwareDowngradeAllowed && allowUseOfStagedArea)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

        }

        if (!compatibilityCheckingPassed(firmwareFileName, fileType, firmwareDowngradeAllowed))
        {
            return;
        }

        if (doNVSRAM)
        {
            // Check that the NVSRAM file is provided and that its a non-0-length string
            if ((nvsramFileName == null) || (nvsramFileName.length() == 0))
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else if (firmwareDowngradeAllowed)
            {
                // The -d switch is not allowed when downloading firmware plus nvsram
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        else
        {
            // If no-nvsram mode is selected, there must be no nvsram file provided.
            if (nvsramFileName != null)
            {
                m_TwoArguments[0] = nvsramFileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"),
                        m_TwoArguments);

                m_ExecutorUtils.handleError(4,
                        m_ErrorString,
                        null);

                return;
            }

        }

        // Check the NVSRAM file as well before anything is downloaded.
        if (doNVSRAM && (!compatibilityCheckingPassed(nvsramFileName, 0, firmwareDowngradeAllowed)))
        {
            return;
        }

        Trace.println(15, "Compatibility passed.");

        // Download firmware
        try
        {
            DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(firmwareFile);

            if (fileType == 1)
            {
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
                {
                    Trace.println(15, "Capturing array data.");
                    captureArrayData();

                    Trace.println(15, "Validating the array for firmware download viability.");
                    validateArrayForDownloads(dpw);

                    Trace.println(15, "Outputting array validation error messages (if any).");
                    outputValidationErrorVector();

                }

                if (doNVSRAM)
                {
                    Trace.println(15, "Downloading firmware with NVSRAM.");


                    DownloadablePackageWrapper nvsramDPW = new DownloadablePackageWrapper(new File(nvsramFileName));

                    restartNecessary = m_Facade.stagedControllerFirmwareDownload(dpw.getDownloadableStream(),
                                                                                 dpw.getDownloadableStreamLength(),
                                                                                 dpw.getFirmwareVersionAsBytes(),
                                                                                 nvsramDPW.getDownloadableStream(),
                                                                                 nvsramDPW.getDownloadableStreamLength(),
                                                                                 nvsramDPW.getVersionAsString(),
                                                                                 allowUseOfStagedArea,
                                                                                 null);


                }
                else
                {
                    Trace.println(15, "Downloading firmware only.");

                    restartNecessary = m_Facade.stagedControllerFirmwareDownload(dpw.getDownloadableStream(),
                                                                                 dpw.getDownloadableStreamLength(),
                                                                                 dpw.getFirmwareVersionAsBytes(),
                                                                                 null,
                                                                                 0,
                                                                                 "",
                                                                                 allowUseOfStagedArea,
                                                                                 null);
                }


            }
            else if (fileType == 0)
            {
                Trace.println(15, "Downloading NVSRAM.");

                m_Facade.loadControllerNVSRAM(dpw.getDownloadableStream(),
                                              dpw.getDownloadableStreamLength(),
                                              dpw.getVersionAsString(),
                                              null);
            }
            else
            {
                Trace.println(15, "Invalid fileType specifed for download.");
            }

        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mof = (ManagementOperationFailedException)e;

                if (Trace.isTracing(79))
                {
                    Trace.printf(79,
                        "MOF exception during download, return code %d",
                        new Integer(mof.getJALReturnCode().getValue()));
                }

            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Non-MOF exception during download - "+e);
                }

            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, mof);
        }


        // Handle restarts
        if (restartNecessary)
        {
            // New management class needs to be loaded.
            Trace.println(15, "New management class required, throwing restart script exception.");
            ScriptException se = new ScriptException(1);
            se.setLine(m_Parser.getLine());
            throw se;
        }

        return;
    }


    /**
     * Activate staged firmware command
     * @throws ScriptException
     */
    void activateStagedFirmware()
            throws ScriptException
    {
        boolean restartNecessary = false;
        ManagementOperationFailedException mof = null;

        Trace.println(15, "activate staged firmware command called.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        if (!m_Facade.getStorageArrayInfo().isStagedAreaValid())

        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        Trace.println(15, "Activating staged firmware.");

        try
        {
            restartNecessary = m_Facade.activateStagedFirmware(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), null);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mof = (ManagementOperationFailedException)e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during activating, return code "+mof.getJALReturnCode().getValue());
                }

            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Non-MOF exception during activating: "+e );
                }

            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, mof);

        }


        // Handle restarts
        if (restartNecessary)
        {
            // New management class needs to be loaded.
            Trace.println(15, "New management class needed, throwing restart script exception.");
            ScriptException se = new ScriptException(1);
            se.setLine(m_Parser.getLine());
            throw se;
        }

        return;
    }

    /**
     * Show controller
     * @param controllerId
     * @param showParameterList
     * @param showSummary
     * @throws ScriptException
     */
    void showController(String controllerId,
                        Vector showParameterList,
                        boolean showSummary)
            throws ScriptException
    {
        Object currentAttribute = null;
        ControllerInfo controllerInfo = null;

        Trace.printf(15, "Show controller command called for controller %s.", controllerId);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Check that controller exists.
        controllerInfo = m_ExecutorUtils.getControllerInfo(controllerId);

        if (controllerInfo == null)
        {
            m_FourArguments[0] = controllerId;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);

            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"),
                                                 m_FourArguments);

            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        showControllerOperation(controllerId, controllerInfo, showParameterList, showSummary);

        return;
    }


    private void captureArrayData() throws ScriptException
    {
        DeviceCoupler deviceCoupler = m_Facade.getServiceBroker().getDeviceWithWWN(m_Facade.getSaData().getSaId().getWorldWideName());

    	// Instantiate the class that will capture the array data
        ArrayDataCapture adc = new ArrayDataCapture(m_Facade, deviceCoupler);

        try
        {
            adc.captureArrayData(null, Configuration.getGlobalConfiguration());
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, getClass().getCanonicalName() + ": " + e);
            }

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();

            m_ErrorString = MessageFormat.format(Resource.getString("SE_CC_ERROR_ARRAY_CONFIG_CAPTURE"), m_TwoArguments);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }
    }


    /**
     * Validate the array and collect the return messages as string into one large vector.
     * @param dpw package that is to be downloaded
     */
    private void validateArrayForDownloads(DownloadablePackageWrapper dpw)
    {
        // Each time this function is called, the vector will be overwritten with the
        // results of the new check.
        m_ConditionsCheckErrorMessageVector = new Vector<String>();

        String currentFirmwareVersionString = m_Facade.getStorageArrayInfo().getFwVersionString();
        String desiredFirmwareVersionString = Convert.toVersionString(dpw.getFirmwareVersionAsBytes());

        // Generate the two configurations
        Configuration preflightCheckConfiguration = Configuration.getPreflightCheckConfiguration(currentFirmwareVersionString);
        Configuration upgradeCheckConfiguration = Configuration.getUpgradeCheckConfiguration(currentFirmwareVersionString, desiredFirmwareVersionString);

        // Make the two calls
        AbstractCheckConditionsThread ccThreadPreflight = new CheckConditionsThread(m_Facade, preflightCheckConfiguration, null);
        AbstractCheckConditionsThread ccThreadUpgrade = new CheckConditionsThread(m_Facade, upgradeCheckConfiguration, dpw);

        ccThreadPreflight.addPropertyChangeListener(this);
        ccThreadUpgrade.addPropertyChangeListener(this);

        // Run the two calls
        ccThreadPreflight.run();

        // Only run the upgrade check if there are no errors in the preflight check
        if (m_ConditionsCheckErrorMessageVector.isEmpty())
        {
            ccThreadUpgrade.run();
        }

        return;
    }




    /**
     * Shows the controller profile, or the requested NVSRAM values when parameters are given.
     * @param controllerId
     * @param controllerInfo
     * @param showParameterList
     * @param showSummary
     * @throws ScriptException
     */
    private void showControllerOperation(String controllerId, ControllerInfo controllerInfo, Vector showParameterList, boolean showSummary) throws ScriptException
    {
        Profile   profile = null;

        NVSRAMAttribute parameterAttribute = null;
        NVSRAMRegion regions[] = null;
        Object currentAttribute = null;
        boolean isByteParameter = false;
        int offset = 0;
        byte[] regionData = null;
        Object regionValue = null;
        Object hexRegionString = null;
        int hostTypeIndex = 0;
        Object hostTypeIndexString = null;
        Object hostTypeString = null;


        // No parameters specified -> show the controller profile
        if (showParameterList.isEmpty())
        {
            // Get the profile for this controller
        	profile = new Profile(m_Facade);
        	profile.getHostInterfaces();


            String profileString = showSummary ? profile.getControllerSummary(controllerInfo) :
            	profile.getControllerProfileFor(controllerInfo);

            m_Out.println(profileString);

            return;
        }


        // Step through the parameters
        Enumeration eNeededHostType = showParameterList.elements();
        while(eNeededHostType.hasMoreElements())
        {
            isByteParameter = false;
            currentAttribute = eNeededHostType.nextElement();

            switch (((Attribute)currentAttribute).getAttributeType())
            {
                case 6:
                case 33:
                case 34:
                    // These are handled as byte parameters at the attribute's offset
                    isByteParameter = true;

                    parameterAttribute = (NVSRAMAttribute)currentAttribute;

                    offset = parameterAttribute.getOffset();
                    break;

                case 95:
                case 96:
                    // Full region dumps, nothing is needed here.
                    break;

                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }

            // Get the NVSRAM regions for the parameter
            try
            {
                switch (((Attribute)currentAttribute).getAttributeType())
                {
                    case 6:
                    	regions = m_Facade.getControllerNVSRAM( controllerInfo, 238 );
                        break;

                    case 33:
                    case 95:
                    	regions = m_Facade.getHostSpecificControllerNVSRAM(controllerInfo, ((HostNVSRAMAttribute)currentAttribute).getHostTypeIndex(), 242);
                        break;

                    case 34:
                    	regions = m_Facade.getControllerNVSRAM(controllerInfo, 241);
                        break;

                    case 96:
                    	regions = m_Facade.getControllerNVSRAM(controllerInfo, -1);
                        break;

                    default:
                        break;
                }

                if (regions == null || regions.length == 0)
                {
                    throw new ManagementOperationFailedException(new JALReturnCode(4));
                }
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);

                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }


            // Depending on whether a byte value or a region-dump was called for, process accordingly
            if (isByteParameter)
            {
                // Show single parameter, read from the first region
                regionData = regions[0].getRegionData();

                // Convert to an integer for this purpose
                regionValue = new Integer(regionData[offset] & 0xFF);

                // Convert both to hex strings for this purpose
                hexRegionString = Integer.toHexString(offset);
                regionValue = Integer.toHexString(((Integer)regionValue).intValue());

                if (((Attribute)currentAttribute).getAttributeType() == 33)
                {
                    // Get hostType
                    hostTypeString = Integer.toString(((HostNVSRAMAttribute)parameterAttribute).getHostTypeIndex());

                    m_FourArguments[0] = controllerId;
                    m_FourArguments[1] = hexRegionString;
                    m_FourArguments[2] = regionValue;
                    m_FourArguments[3] = hostTypeString;
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"), m_FourArguments));
                }
                else
                {
                    // Already got the regionData and already got the region value, so we can just print it out
                    m_ThreeArguments[0] = controllerId;
                    m_ThreeArguments[1] = hexRegionString;
                    m_ThreeArguments[2] = regionValue;
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
                }

            }
            else
            {
                // Show full NVSRAM
                m_OneArgument[0] = controllerId;
                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"), m_OneArgument));

                // Show the host-type specific NVSRAM header with the host type and the region data
                if (((Attribute)currentAttribute).getAttributeType() == 95)
                {
                    for (int j=0; j < regions.length; j ++)
                    {
                        byte[] nvSRAM = regions[j].getRegionData();

                        // Convert the host type index to the host type string
                        hostTypeIndex = ((HostNVSRAMAttribute)currentAttribute).getHostTypeIndex();

                        hostTypeIndexString = Integer.toString(hostTypeIndex);

                        if (m_Facade.getStorageArrayInfo().getHostValuesByIndex(hostTypeIndex) != null)
                        {
                            hostTypeString = m_Facade.getStorageArrayInfo().getHostValuesByIndex(hostTypeIndex).getHostTypeName();
                        }
                        else
                        {
                            hostTypeString = Resource.getString("NOT_AVAILABLE");
                        }

                        m_TwoArguments[0] = hostTypeIndexString;
                        m_TwoArguments[1] = hostTypeString;
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"), m_TwoArguments));
                        m_Out.println(Convert.toHexDumpFormat(nvSRAM));



                    }
                }
                else
                {
                    // Show the full NVSRAM
                    // Loop through regions and print out their region data

                    for (int z=0; z < regions.length; z++)
                    {
                        m_OneArgument[0] = new Integer(regions[z].getRegionId().getValue());

                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"), m_OneArgument));

                        // Show the region data
                        regionData = regions[z].getRegionData();

                        m_Out.println(Convert.toHexDumpFormat(regionData));
                    }
                }
            }
        }

        return;
    }
}
