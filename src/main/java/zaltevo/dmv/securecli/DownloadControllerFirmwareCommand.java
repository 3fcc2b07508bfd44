/*
 * Uploads controller firmware or NVSRAM images to a storage array over REST for a secure CLI
 * command, then optionally waits for the controllers to reboot. The execute method reads flag and
 * string arguments and rejects a staged or NVSRAM download in lockdown mode. Unless the download
 * is forced or in lockdown, it also rejects a duplex array reached through only one controller. It
 * then builds the URL suffix, query parameters and multipart parts for the file type and uploads
 * them through the preferred client. Controller start timestamps are captured before the upload,
 * so that when the reboot type is not "none" the wait can detect each restart. Each failure is
 * reported through the command transaction's handleError, after which execute returns.
 */
package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The secure CLI download command handler
 */
class DownloadControllerFirmwareCommand extends AbstractClientCommand
{
    /**
     * Query parameter names sent only with a firmware upload, each carrying the text of a parsed
     * Boolean flag.
     */
    private static final String QUERY_PARAMETER_STAGED = "staged";
    private static final String QUERY_PARAMETER_NVSRAM = "nvsram";
    /**
     * Multipart part names that tell the server which image each uploaded file holds; an NVSRAM
     * file uses the same part name in both file-type branches.
     */
    private static final String MULTIPART_FORM_PART_NAME_NVSRAMIMAGE = "nvsramimage";
    private static final String MULTIPART_FORM_PART_NAME_VEOSIMAGE = "veosimage";
    private static final String CLIENT_COMMAND_ARGUMENT_WITH_NVSRAM = "withNVSRAM";
    private static final String CLIENT_COMMAND_ARGUMENT_ACTIVATE_NOW = "activateNow";
    private static final String CLIENT_COMMAND_ARGUMENT_FORCE_DOWNLOAD = "forceDownload";
    private static final String CLIENT_COMMAND_ARGUMENT_LOCKED_DOWN = "lockedDown";
    private static final String CLIENT_COMMAND_ARGUMENT_FILE_NAME = "fileName";
    private static final String CLIENT_COMMAND_ARGUMENT_FILE_NAME_NVSRAM = "fileNameNvsram";
    private static final String CLIENT_COMMAND_ARGUMENT_FILE_TYPE = "fileType";
    /**
     * Accepted fileType values; they serve as switch case labels, so they must stay compile-time
     * constants.
     */
    private static final String CLIENT_COMMAND_ARGUMENT_FILE_TYPE_NVSRAM = "nvsram";
    private static final String CLIENT_COMMAND_ARGUMENT_FILE_TYPE_FIRMWARE = "firmware";
    private static final String CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE = "rebootType";
    private static final String CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE_NONE = "none";
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * Constructor
     * @param commandTransaction command transaction information for executing this command
     */
    DownloadControllerFirmwareCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    /**
     * Restful request for downloading controller firmware into SAM 
     * @param arguments arguments for the command
     * @throws ScriptException 
     * @throws IOException
     * @throws URISyntaxException
     */
    @Override
    public void execute(Map<String, Object> arguments)
        throws ScriptException, IOException, URISyntaxException
    {
        // Boolean.parseBoolean yields false for null or any text other than "true" (case ignored),
        // so an absent flag reads as false.
        Boolean withNvsram = Boolean.parseBoolean(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_WITH_NVSRAM));
        // Staged is the inverse of activateNow: a missing or false activateNow gives a staged
        // download, while "true" gives an immediate one.
        Boolean isStagedDownload = !Boolean.parseBoolean(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_ACTIVATE_NOW));
        Boolean isForceDownload = Boolean.parseBoolean(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_FORCE_DOWNLOAD));
        Boolean isLockedDown = Boolean.parseBoolean(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_LOCKED_DOWN));
        // Both values must be present, because switching on a null fileType or calling equals on a
        // null rebootType throws NullPointerException.
        String fileType = SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_FILE_TYPE);
        String rebootType = SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE);
        
        /* NVSRAM and staged download is not supported while in lockdown mode */
        if (isLockedDown && (isStagedDownload || withNvsram))
        {
            // Lockdown allows only an immediate, firmware-only download; for example lockedDown
            // "true" with activateNow absent gives staged true and ends here.
            m_CommandTransaction.handleError(2, 
                Resource.getString("OPERATION_INVALID_LOCKDOWN"));
            return;
        }
        
        // First and second clients may be null when only one controller is reachable, while
        // restClient is the preferred connection used for the upload, the reboot wait and the
        // version check.
        RestClient firstRestClient = m_CommandTransaction.getRestClientManager().getFirstClient();
        RestClient secondRestClient = m_CommandTransaction.getRestClientManager().getSecondClient();
        RestClient restClient = m_CommandTransaction.getRestClientManager().getRestClient();
        
        // A missing controller client is accepted without a redundancy query when the download is
        // forced or the array is locked down.
        if (!isForceDownload && !isLockedDown && (firstRestClient == null || secondRestClient == null))
        {
            /* If we don't have both controllers, we need to determine if one is not
             * available because the secure CLI was run with only one available management port.
             * Query the redundancy mode of the storage array to determine whether it is duplex. 
             */
            String mode = restClient.getRedundancyMode();
            if ("duplex".equals(mode)) 
            {
                /* Error, mixed IP addresses is not allowed for this command, both
                 * controller IP addresses are required
                 */
                m_CommandTransaction.handleError(2,
                    Resource.getString("BOTH_CONTROLLERS_MANAGEMENT_IPS_REQUIRED"));
                return;
            }
        }
        
        if (secondRestClient != null)
        {
            /* Establish the login session */
            secondRestClient.doLogin();
        }
        
        // Assigned exactly once in each case that reaches the upload; the default case returns, so
        // the final variable is always definitely assigned.
        final String urlSuffix;
        // Stays null for an NVSRAM-only upload, which sends no query parameters.
        List<NameValuePair> queryParams = null;
        List<MultipartFormData> multipartFormData = new ArrayList<>();
        TRACE_COMPONENT.println(Level.FINE, "Start the firmware download execution process.  Arguments provided are: {0}", arguments.toString());
        
        switch (fileType)
        {
            // With withNVSRAM "true" and activateNow absent this sends nvsram=true and
            // staged=true, with parts nvsramimage then veosimage.
            case CLIENT_COMMAND_ARGUMENT_FILE_TYPE_FIRMWARE:
                urlSuffix = "/v2/firmware/embedded-firmware";
                queryParams = new ArrayList<>();
                queryParams.add(new BasicNameValuePair(QUERY_PARAMETER_NVSRAM, Boolean.toString(withNvsram))); 
                queryParams.add(new BasicNameValuePair(QUERY_PARAMETER_STAGED, Boolean.toString(isStagedDownload))); 
                if (withNvsram)
                {
                    TRACE_COMPONENT.println(Level.FINE, "Downloading firmware with NVSRAM.");
                    // The paired NVSRAM image comes from fileNameNvsram, while the firmware image
                    // below comes from fileName.
                    File nvsramFile = new File(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_FILE_NAME_NVSRAM));
                    MultipartFormData nvsramFileForm = new MultipartFormData(nvsramFile, MULTIPART_FORM_PART_NAME_NVSRAMIMAGE);
                    multipartFormData.add(nvsramFileForm);
                }
                else
                {
                    TRACE_COMPONENT.println(Level.FINE, "Downloading firmware only.");
                }
                File cfwFile = new File(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_FILE_NAME));
                MultipartFormData cfwFileForm = new MultipartFormData(cfwFile, MULTIPART_FORM_PART_NAME_VEOSIMAGE);
                multipartFormData.add(cfwFileForm);
                break;

            case CLIENT_COMMAND_ARGUMENT_FILE_TYPE_NVSRAM:
                // For an NVSRAM-only download the image path is taken from fileName, and
                // withNVSRAM and activateNow have no effect on the request.
                File nvsramFile = new File(SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_FILE_NAME));
                MultipartFormData nvsramFileForm = new MultipartFormData(nvsramFile, MULTIPART_FORM_PART_NAME_NVSRAMIMAGE);
                urlSuffix = "/v2/firmware/embedded-firmware/1/nvsram";
                multipartFormData.add(nvsramFileForm);
                break;
                
            default:
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled download file type returned: {0}", fileType);
                // This assert fails only when assertions are enabled; otherwise the error below is
                // reported to the user.
                assert(false) : fileType;
                m_CommandTransaction.handleError(2, 
                    Resource.getString("DOWNLOAD_UNHANDLED_FILE_TYPE"));
                return;
        }

        /* Now establish the reboot timestamp for both controllers */
        long firstClientStartTimestamp = firstRestClient != null ? firstRestClient.getStartTimestamp() : -1;
        long secondClientStartTimeStamp = secondRestClient != null ? secondRestClient.getStartTimestamp() : -1;
        // Reuses a timestamp already fetched when restClient is the same object as one of the
        // controller clients; for example restClient == secondRestClient takes
        // secondClientStartTimeStamp, and only an unrelated client is queried again.
        long restClientStartTimestamp = restClient == firstRestClient ? firstClientStartTimestamp
            : restClient == secondRestClient ? secondClientStartTimeStamp : restClient.getStartTimestamp();
        
        TRACE_COMPONENT.println(Level.FINE, "Start the firmware download files upload process.");
        
        Map<String, Object> uploadResponse;

        try
        {
            /* Uploaded to the preferred management port since this operation does not require both controllers */
            uploadResponse = (Map<String, Object>) restClient.doUploadFiles(urlSuffix, queryParams, multipartFormData);
        } 
        catch (IOException | URISyntaxException e)
        {
            // Upload errors are reported through the transaction instead of being thrown to the
            // caller.
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_CommandTransaction.handleError(2, 
                Resource.getString("DOWNLOAD_CONTROLLER_UPLOAD_FAILED"));
            return;
        }
        
        TRACE_COMPONENT.println(Level.FINE, "The files upload operation completed and the results are: {0}", 
            uploadResponse != null ? uploadResponse : "no content");
        
        // A reboot type of "none" skips both the reboot wait and the version check.
        if (!rebootType.equals(CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE_NONE))
        {
            try
            {
                // Both controllers are watched only when both clients exist and the preferred
                // client is the first one; for example, if restClient is the second client, only
                // that client is waited on.
                if (firstRestClient == null || restClient != firstRestClient || secondRestClient == null)
                {
                    waitForReboot(restClient, restClientStartTimestamp, 10000);
                }
                else
                {
                    waitForReboot(firstRestClient, secondRestClient, firstClientStartTimestamp, 
                        secondClientStartTimeStamp, 10000);
                }
            }
            catch (ScriptException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                // The script error keeps its own type and message rather than the fixed code 2
                // used elsewhere.
                m_CommandTransaction.handleError(e.getType(), e.getMessage());
                return;
            }
        
            TRACE_COMPONENT.println(Level.FINE, "The firmware download execution process has "
                + "completed successfully.");
            // Compatibility is checked only after a reboot wait, and a mismatch is reported with
            // the client's version and "01.00" as format arguments.
            if (!restClient.isCliVersionCompatible())
            {
                m_CommandTransaction.handleError(2, MessageFormat.format(
                    Resource.getString("UNSUPPORTED_CLI_VERSION_ERROR_MESSAGE"), 
                    restClient.getCliVersion(), "01.00"), true);
            }
        }
        else
        {
            /* Do not wait for the completion of this operation */
            TRACE_COMPONENT.println(Level.FINE, "The firmware download execution process has completed successfully.");
        }
    }
}
