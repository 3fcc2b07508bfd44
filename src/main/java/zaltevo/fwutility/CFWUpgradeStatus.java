package zaltevo.fwutility;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.DocumentList;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.Convert;

import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CFWUpgradeStatus
{
        //These are the potential status that can be held by this object.
    public static final int STATUS_UNKNOWN = -1;

    public static final int STATUS_NOT_UPGRADEABLE = 0;

    public static final int STATUS_FIRMWARE_PENDING = 1;

    public static final int STATUS_FIRMWARE_ACTIVATING = 2;

    public static final int STATUS_FIRMWARE_UPGRADED = 3;

    public static final int STATUS_REFRESHING = 4;

    public static final int STATUS_ERROR = 5;

    public static final int STATUS_UNRESPONSIVE = 6;

    public static final int STATUS_DOWNLOAD_IN_PROGRESS = 7;

    public static final int STATUS_UPGRADEABLE_OPTIMAL = 8;

    public static final int STATUS_UPGRADEABLE_NEEDS_ATTENTION = 9;

    public static final int STATUS_CONNECTING = 10;

    public static final int STATUS_MANAGEMENT_CLASS_CHANGE = 11;

        //The base configuration class, Used to load resources.
    protected Configuration m_config;

    private static final String NEW_LINE = System.getProperty("line.separator");

    private static final String SEMICOLON_SPACE = "; ";

        /**
     * Holds the status for the device.
     */
    private int m_Status = STATUS_UNKNOWN;

        /**
     * Holds the previous status information.
     */
    private int m_PreviousStatus;

        /**
     * The percent complete completed for the current download.
     */
    private int m_DownloadPercentComplete = 0;

        /**
     * The percent complete completed for the current activation.
     */
    private int m_ActivationPercentComplete = 0;

        /**
     * Holds list of status detail events.
     */
    private ArrayList<PropertyChangeEvent> m_StatusDetailsList = new ArrayList<>();

        /**
     * The backing coupler that this configuration uses to retrieve information
     * about the firmware.
     */
    private CFWDeviceCouplerInterfaceV2 m_Coupler;

    CFWUpgradeStatus( CFWDeviceCouplerInterfaceV2 coupler )
    {
        m_Coupler = coupler;

        setStatus( computeStatus() );
    }// end ctor

    CFWUpgradeStatus( int status )
    {
        m_Status = status;

        m_PreviousStatus = status;
    }// end ctor

    public String toString()
    {
        return getStatusDescription();
    }// end toString

        /**
     * Returns the status being held by the CFWUpgradeStatus during this time.
     *
     * @return A integer specifying one of the following status.
     *         STATUS_UNKNOWN - Unknown status
     *         STATUS_NOT_UPGRADEABLE - The device is currently not upgradeable.
     *         STATUS_FIRMWARE_PENDING - There is downloaded firmware ready for
     *                                   activation on the device.
     *         STATUS_FIRMWARE_ACTIVATING - The firmware is currently activating
     *                                      on the device.
     *         STATUS_FIRMWARE_UPGRADED - The firmware is currently activated on
     *                                    the device.
     *         STATUS_REFRESHING - The status is in the middle of refreshing.
     *         STATUS_ERROR - There is an error with the device.
     *         STATUS_UNRESPONSIVE - The has not responded to the coupler for
     *                               firmware information.
     *         STATUS_UPGRADEABLE_OPTIMAL - The device is ready for a firmware
     *                                      upgrade.
     *         STATUS_UPGRADEABLE_NEEDS_ATTENTION- The device is ready for a
     *                                             firmware but needs attention.
     *         STATUS_CONNECTING - The firmware upgrade wizard is attempting to
     *                             connect to the controllers.
     *         STATUS_MANAGEMENT_CLASS_CHANGE - The device registration
     *                                          management class needs to be
     *                                          changed before performing the
     *                                          upgrade.
     */
    int getStatus()
    {
        return m_Status;
    }// end getStatus

    void setStatus( int status )
    {
        int computedStatus = computeStatus();

        m_PreviousStatus = m_Status;

            //If we are changing to an upgradeable state while firmware is
            //staged, keep the firmware pending state instead.
        if(    ( status == STATUS_UPGRADEABLE_NEEDS_ATTENTION || status == STATUS_UPGRADEABLE_OPTIMAL )
            && computedStatus == STATUS_FIRMWARE_PENDING )
        {
            m_Status = computedStatus;
        }
        else
        {
                //if we are trying to set an OPTIMAL status while the current 
                //status is some WARNING state, keep the WARNING state.
            if( status != STATUS_UPGRADEABLE_OPTIMAL || m_Status != STATUS_UPGRADEABLE_NEEDS_ATTENTION )
            {
                m_Status = status;
            }

            if( status == STATUS_REFRESHING )
            {
                m_StatusDetailsList.clear();
            }
        }
    }// end (void)setStatus

    int getPreviousStatus()
    {
        return m_PreviousStatus;
    }// end getPreviousStatus

    void resetStatus()
    {
        m_Status = m_PreviousStatus;
    }// end resetStatus

    String getStatusDescription()
    {
        String statusDescription = "";

        switch( m_Status )
        {
            case( STATUS_NOT_UPGRADEABLE ):
            {
                statusDescription = Resource.getString( "STATUS_NOT_UPGRADEABLE" );
                break;
            }

            case( STATUS_FIRMWARE_PENDING ):
            {
                statusDescription = Resource.getString( "STATUS_FIRMWARE_PENDING" );
                break;
            }

            case( STATUS_FIRMWARE_UPGRADED ):
            {
                statusDescription = Resource.getString( "STATUS_FIRMWARE_UPGRADED" );
                break;
            }

            case( STATUS_REFRESHING ):
            {
                statusDescription = Resource.getString( "STATUS_REFRESHING" );
                break;
            }

            case( STATUS_CONNECTING ):
            {
                statusDescription = Resource.getString( "STATUS_CONNECTING" );
                break;
            }

            case( STATUS_ERROR ):
            {
                statusDescription = Resource.getString( "STATUS_ERROR" );
                break;
            }

            case( STATUS_MANAGEMENT_CLASS_CHANGE ):
            {
                statusDescription = Resource.getString( "STATUS_MANAGEMENT_CLASS_CHANGE" );
                break;
            }

            case( STATUS_UNRESPONSIVE ):
            {
                statusDescription = Resource.getString( "STATUS_UNRESPONSIVE" );
                break;
            }

            case( STATUS_UPGRADEABLE_OPTIMAL ):
            {
                statusDescription = Resource.getString( "STATUS_UPGRADEABLE_OPTIMAL" );
                break;
            }

            case( STATUS_UPGRADEABLE_NEEDS_ATTENTION ):
            {
                                //need to make a distinction between health check event failures and needs attention conditions.
                                //These conditions are very different in that under needs attention, there is the
                                //possibility of upgrading the device, while in MEL failure, the user should fix the suspected
                                //error condition before attempting to upgrade.
                if( isContainMelEventFailures() )
                {
                    statusDescription = Resource.getString( "STATUS_HEALTH_CHECK_EVENT_FAILURE" );
                }
                else
                {
                    statusDescription = Resource.getString( "STATUS_UPGRADEABLE_NEEDS_ATTENTION" );
                }

                break;
            }

            default:
            {
                Trace.getComponent(79).println( Level.WARNING, "CFWUpgradeStatus.getStatusDescription - unknown status, returning empty string." );
            }
        }

        return( statusDescription );
    }// end getStatusDescription

    Icon getStatusIcon()
    {
        Icon icon = null;

        switch( m_Status )
        {
            case( STATUS_NOT_UPGRADEABLE ):
            {
                icon = Resource.getIcon( "STATUS_NOT_UPGRADEABLE_ICON" );
                break;
            }

            case( STATUS_FIRMWARE_PENDING ):
            {
                icon = Resource.getIcon( "STATUS_FIRMWARE_PENDING_ICON" );
                break;
            }

            case( STATUS_FIRMWARE_UPGRADED ):
            {
                icon = Resource.getIcon( "STATUS_FIRMWARE_UPGRADED_ICON" );
                break;
            }

            case( STATUS_REFRESHING ):
            case( STATUS_CONNECTING ):
            {
                icon = Resource.getIcon( "STATUS_REFRESHING_ICON" );
                break;
            }

            case( STATUS_ERROR ):
            {
                icon = Resource.getIcon( "STATUS_ERROR_ICON" );
                break;
            }

            case( STATUS_MANAGEMENT_CLASS_CHANGE ):
            {
                icon = Resource.getIcon( "STATUS_MANAGEMENT_CLASS_CHANGE_ICON" );
                break;
            }

            case( STATUS_UNRESPONSIVE ):
            {
                icon = Resource.getIcon( "STATUS_UNRESPONSIVE_ICON" );
                break;
            }

            case( STATUS_UPGRADEABLE_OPTIMAL ):
            {
                icon = Resource.getIcon( "STATUS_UPGRADEABLE_OPTIMAL_ICON" );
                break;
            }

            case( STATUS_UPGRADEABLE_NEEDS_ATTENTION ):
            {
                               //need to make a distinction between health check event failures and needs attention conditions.
                                //These conditions are very different in that under needs attention, there is the
                                //possibility of upgrading the device, while in MEL failure, the user should fix the suspected
                                //error condition before attempting to upgrade.
                if( isContainMelEventFailures() )
                {
                    icon = Resource.getIcon( "STATUS_HEALTH_CHECK_EVENT_FAILURE_ICON" );
                }
                else
                {
                    icon = Resource.getIcon( "STATUS_UPGRADEABLE_NEEDS_ATTENTION_ICON" );
                }

                break;
            }

            default:
            {
                Trace.getComponent(79).println( Level.WARNING, "CFWUpgradeStatus.getStatusIcon - unknown status, returned null." );
            }
        }

        return( icon );
    }// end icon getStatusIcon

        /**
     * Returns an ArrayList of PropertyChangeEvent objects for reporting reasons why
     * the device has a WARNING or ERROR status for upgrades.
     *
     * @return An ArrayList of PropertyChangeEvent objects.
     */
    ArrayList getStatusDetailsList()
    {
        return m_StatusDetailsList;
    }// end getStatusList

    boolean isContainMelEventFailures()
    {
        boolean result = false;

        for(    Iterator iterator = m_StatusDetailsList.iterator();
                iterator.hasNext();  )
        {
            PropertyChangeEvent event = (PropertyChangeEvent)iterator.next();

            String eventName = event.getPropertyName();

            if(    "MELThresholdsExceeded".equals( eventName )
                || "IntegratedMELThresholdsExceeded".equals( eventName ) )
            {
                result = true;
                    break;
            }// end if
        }// end for

        return result;
    }// end isContainMelEventFailures

    /** The URL of the icon, or of BaseResource's blank placeholder (ICON_MISSING) when its art is missing. */
    private static URL getIconURL( String key )
    {
        URL url = Resource.getIconURL( key );
        return url != null ? url : BaseResource.class.getResource( BaseResource.getGlobalString( "ICON_MISSING" ) );
    }

    HTMLDocumentWrapper createFormattedStatusDetailsDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();

            //One DocumentList for each kind of status detail so they do not display in line.
        DocumentList errorsDocumentList = new DocumentList();

        DocumentList warningDocumentList = new DocumentList();

        DocumentList healthCheckFailureDocumentList = new DocumentList();

        URL iconURL = getIconURL( "STATUS_ERROR_ICON" );

        Icon icon = new ImageIcon( iconURL );

        errorsDocumentList.setBulletIcon( iconURL );

        errorsDocumentList.setLeftMargin( new Integer( icon.getIconWidth() ) );

        iconURL = getIconURL( "DETAILS_AREA_NEEDS_ATTENTION_ICON" );

        icon = new ImageIcon( iconURL );

        warningDocumentList.setLeftMargin( new Integer( icon.getIconWidth() ) );

        warningDocumentList.setBulletIcon( iconURL );

            //for the event failures...
        iconURL = getIconURL( "STATUS_HEALTH_CHECK_EVENT_FAILURE_ICON" );

        icon = new ImageIcon( iconURL );

        healthCheckFailureDocumentList.setLeftMargin( new Integer( icon.getIconWidth() ) );

        healthCheckFailureDocumentList.setBulletIcon( iconURL );

            //Add the header text for the details area.
        if( m_StatusDetailsList.size() == 1 )
        {
            document.addTextLine( Resource.getString( "DETAILS_AREA_ONE_PROBLEM" ) );
        }
        else if( m_StatusDetailsList.size() > 1 )
        {
            document.addTextLine(  MessageFormat.format( Resource.getString( "DETAILS_AREA_MULTIPLE_PROBLEMS" ), new Object[]{ new Integer( m_StatusDetailsList.size()  ) } ) );
        }
        document.addNewLine();

        for( Iterator iterator = m_StatusDetailsList.iterator(); iterator.hasNext(); )
        {
            PropertyChangeEvent event = (PropertyChangeEvent)iterator.next();

            switch( event.getPropertyName() )
            {
                case( "AllConditionsOK-NeedsAttention" ):
                {
                            //Needs Attention - Warning
                    warningDocumentList.add( Resource.getString( "DETAILS_AREA_NEEDS_ATTENTION" ) );
                    break;
                }

                case( "DriveFailed" ):
                case( "IntegratedDriveFailed" ):
                {
                            //One (or more) failed drive(s) - Error
                    errorsDocumentList.add( Resource.getString( "DETAILS_AREA_FAILED_DRIVE" ) );
                    break;
                }

                case( "ArrayIsUnresponsive" ):
                {
                            //Device unreponsive to status polling - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_UNRESPONSIVE_ARRAY" ) );
                    break;
                }

                case( "ExclusiveOperationInProgress" ):
                case( "IntegratedExclusiveOperationInProgress" ):
                {
                            //Exclusive operation in progress - Error
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_EXCLUSIVE_OPERATION" ) );
                    break;
                }

                case( "HotSpareInUse" ):
                case( "IntegratedHotSpareInUse" ):
                {
                            //Hot spare in use error
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_IN_USE_HOT_SPARE" ) );
                    break;
                }

                case( "InvalidControllerModel" ):
                {
                            //Invalid Controller Model - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_UNSUPPORTED_CONTROLLER" ) );
                    break;
                }

                case( "InvalidDACstoreRegion" ):
                {
                            //Invalid DACStore Region - ERROR
                    errorsDocumentList.add(  MessageFormat.format( Resource.getString( "DETAILS_AREA_DACSTORE_REGION" ), new Object[]{ event.getNewValue() } ) );
                    break;
                }

                case( "InvalidFirmwareVersion" ):
                {
                            //Firmware version when trying to upgrade is no longer valid. - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_UNSUPPORTED_FIRMWARE" ) );
                    break;
                }

                case( "MissingVolume" ):
                {
                            //Missing Volume - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_MISSING_VOLUME" ) );
                    break;
                }

                case( "NonoptimalController" ):
                case( "IntegratedNonoptimalController" ):
                {
                            //Nonoptimal controller - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_CONTROLLER_NOT_OPTIMAL" ) );
                    break;
                } 

                case( "VolumeGroupIncomplete" ):
                case( "IntegratedVolumeGroupIncomplete" ):
                {
                            //Incomplete Volume Group - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_INCOMPLETE_VG" ) );
                    break;
                }

                case( "ErrorOccurred" ):                
                case( "ControllerIsUnresponsive" ):
                  {
                            //Error occured polling device - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_ERROR" ) );
                    break;
                }

                case( "AdminPasswordLockOut" ):
                {
                            //Admin Password Lockout - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_PASSWORD_LOCKOUT_ERROR" ) );
                    break;
                }

                case( "PasswordNotProvided" ):
                {
                            //Admin password not provided for download or upgrade - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_PASSWORD_NOT_PROVIDED" ) );
                    break;
                }

                case( "FW_ACTIVATION_ERROR" ):
                {
                            //Error while activating firmware - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_ACTIVATION_ERROR" ) );
                    break;
                }

                case( "FW_ACTIVATION_TIMEOUT" ):
                {
                            //Timeout while activating firmware - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_ACTIVATION_TIMEOUT" ) );
                    break;
                }

                case( "FW_DOWNLOAD_ERROR" ):
                {
                            //Error while downloading firmware - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_DOWNLOAD_ERROR" ) );
                    break;
                }

                case( "FW_QUIESCENCE_NOT_ACHIEVED" ):
                {
                            //Quiescence not achieved - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_QUIESCENCE_NOT_ACHIEVED" ) );
                    break;
                }

                case( "ObjectGraphsInconsistent" ):
                {
                            //Configuration Inconsistent - ERROR
                    String errorString = (String)event.getNewValue();

                    errorsDocumentList.add(  errorString );
                    break;
                }

                case( "ControllerUnsynchronized" ):
                {
                            //Controllers are unsynchronized - ERROR
                    errorsDocumentList.add(  MessageFormat.format( Resource.getString( "DETAILS_AREA_CONTROLLER_UNSYNCHRONIZED" ), new Object[]{ event.getNewValue() } ) );

                    break;
                }

                case( "CorruptSPMDatabase" ):
                {
                            //Corrupt SPM Database on a controller - ERROR
                    errorsDocumentList.add(  MessageFormat.format( Resource.getString( "DETAILS_AREA_CTRL_SPM_DATABASE_CORRUPT" ), new Object[]{ event.getNewValue() } ) );
                                   break;
                }

                case( "IntegratedCorruptSPMDatabase" ):
                {
                            //Corrupt SPM Database - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_SPM_DATABASE_CORRUPT" ) );
                    break;
                }

                case( "ConfigurationDatabaseValidation" ):
                case( "IntegratedConfigurationDatabaseValidation" ):
                {
                            //Corrupt Configuration Database - ERROR
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_CONFIGURATION_DATABASE_CORRUPT" ) );
                    break;
                }

                case( "MELThresholdsExceeded" ):
                case( "IntegratedMELThresholdsExceeded" ):
                {
                        //MEL event threshold exceeded.  Need to reformat string as the error and events are delimited by a newline.
                    String melStatusDetails = (String)event.getNewValue();

                    melStatusDetails = melStatusDetails.replaceAll( NEW_LINE, SEMICOLON_SPACE );

                    healthCheckFailureDocumentList.add(   MessageFormat.format( Resource.getString( "DETAILS_AREA_SUSPICIOUS_MEL_ACTIVITY" ), new Object[]{ melStatusDetails } ) );

                    break;
                }

                case( "NeedsAttentionConditionExists" ):
                {
                            //Needs Attention - no upgrade possible
                    errorsDocumentList.add( Resource.getString( "DETAILS_AREA_NEEDS_ATTENTION_NO_UPGRADE" ) );
                    break;
                }

                case( "DriveTrayCablingIsNonRedundant" ):
                {
                            //Drive tray cabling is not redundant
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_CABLING_NONREDUNDANT" ) );
                    break;
                }// end case
                
                case( "ManagementClassChange" ):
                {
                    warningDocumentList.add( Resource.getString( "DETAILS_AREA_MANAGEMENT_CLASS_CHANGE" ) );
                    break;
                }

                case( "IntegratedDriveCount" ):
                {
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_NO_OPTIMAL_DRIVES" ) );
                    break;
                }// end case

                case( "IntegratedNVSRAMVersionMismatch" ):
                {
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_NVSRAM_VERSION_MISMATCH" ) );
                    break;
                }// end case

                case( "DBSubRecordsInvalid" ):
                {
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_DB_SUBRECORDS_INVALID" ) );
                    break;
                }// end case
                
                case( "IntegratedCFWVersionMismatch" ):
                {
                    errorsDocumentList.add(  Resource.getString( "DETAILS_AREA_CFW_VERSION_MISMATCH" ) );
                    break;
                }// end case
            }// end switch
        }// end for

            //If there are errors add them to the document.
        if( errorsDocumentList.getItems().length > 0 )
        {
            document.addList( errorsDocumentList );
        }// end if

            //If there are suspicious MEL failures, add them to the document.
        if( healthCheckFailureDocumentList.getItems().length > 0 )
        {
            document.addList( healthCheckFailureDocumentList );
        }// end if

            //If there are warnings, add them to the document.
        if( warningDocumentList.getItems().length > 0 )
        {
            document.addList( warningDocumentList );
        }// end if

        return( document );
    }// end createFormattedStatusDetailsDocument

        /**
     * Adds a status detail to the list and updates the status accordingly.
     *
     * @param detail - The status detail event to add.
     */
    void addStatusDetail( PropertyChangeEvent detail  )
    {
        switch( detail.getPropertyName() )
        {
            case( "ManagementClassChange" ):
                {
                setStatus( STATUS_MANAGEMENT_CLASS_CHANGE );
                break;
            }

            case( "AllConditionsOK-NeedsAttention" ):
            {
                setStatus( STATUS_UPGRADEABLE_NEEDS_ATTENTION );
                break;
            }// end case

            case( "MELThresholdsExceeded" ):
            case( "IntegratedMELThresholdsExceeded" ):
            {
                setStatus( STATUS_UPGRADEABLE_NEEDS_ATTENTION );
                break;
            }// end case

            case( "PasswordNotProvided" ):
            case( "AdminPasswordLockOut" ):
            case( "ErrorOccurred" ):
            case( "ControllerIsUnresponsive" ):
            case( "FW_ACTIVATION_TIMEOUT" ):
            case( "FW_ACTIVATION_ERROR" ):
            case( "FW_DOWNLOAD_ERROR" ):
            case( "FW_QUIESCENCE_NOT_ACHIEVED" ):
            {
                    //An error has occurred.
                setStatus( STATUS_ERROR );
                break;
            }// end case

            case( "AllConditionsOK-Optimal" ):
            {
                break;
            }// end case

            case( "ArrayIsUnresponsive" ):
            {
                    //The array is un responsive to status requests.
                setStatus( STATUS_UNRESPONSIVE );
                break;
            }// end case

            default:
            {
                    //A non-optimal status has occurred.
                setStatus( STATUS_NOT_UPGRADEABLE );
                break;
            }
        }// end switch

            //add the detail to the list.
        m_StatusDetailsList.add( detail );
    }// end method addStatusDetail

        /**
     * Returns the percent complete for the communication to the device.
     */
    int getDownloadPercentComplete()
    {
        return( m_DownloadPercentComplete );
    }// end getDownloadPercentComplete

        /**
     * Set the percent complete value for this current download.
     *
     * @param downloadPercentComplete - Int between 0 and 100 indicating the percent
     *                                  complete for the current download.
     */
    void setDownloadPercentComplete( int downloadPercentComplete )
    {
//TODO: VALIDATE BETWEEN 0 AND 100
        m_DownloadPercentComplete = downloadPercentComplete;
    }// end setDownloadPercentComplete

        /**
     * Returns the percent complete for the current activation.
     */
    int getActivationPercentComplete()
    {
        return( m_ActivationPercentComplete );
    }// end getActivationPercentComplete

        /**
     * Set the percent complete value for this current activation.
     *
     * @param activationPercentComplete - Int between 0 and 100 indicating the percent
     *                                    complete for the current activation.
     */
    void setActivationPercentComplete( int activationPercentComplete )
    {
//TODO VALIDATE BETWEEN 0 AND 100
        m_ActivationPercentComplete = activationPercentComplete;
    }// end setActivationPercentComplete

        /**
     * Returns the current status for the device.
     */
    private int computeStatus()
    {
        int status = STATUS_UNKNOWN;

        if( m_Coupler != null )
        {
            byte[] versionByteArray = m_Coupler.getStagedFirmwareByteArray();

            if( versionByteArray != null )
            {
                String version = Convert.toVersionString( versionByteArray );

                    //If the array has firmware staged.
                if( version.compareTo( "00.00.00.00" ) != 0 )
                {
                    status = STATUS_FIRMWARE_PENDING;
                }
            }// end if

                //Any staged code versions also mean firmware is pending.
            if( m_Coupler instanceof CFWDeviceCouplerInterfaceV4 )
            {
                Map<Integer, String> versions = ( (CFWDeviceCouplerInterfaceV4)m_Coupler ).getCodeVersions();

                if( versions.isEmpty() == false )
                {
                    status = STATUS_FIRMWARE_PENDING;
                }// end if
            }// end if
        }// end if

        return( status );
    }// end computeStatus
}// end class CFWUpgradeStatus
