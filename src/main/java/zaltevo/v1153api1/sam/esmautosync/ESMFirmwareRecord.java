package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.HeaderProperties;
import zaltevo.v1153api1.symbol.ESMStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ESMFirmwareRecord class provides an interface for retrieving or storing the firmware version of an ESM entry,
 * as well as the predicted firmware version itself.
 */
public class ESMFirmwareRecord
{

    /**
     * Thrown when an ESMFirmwareRecord cannot be fully parsed
     */
    class ESMFirmwareRecordException extends Exception
    {

        /**
         * Constructor for ESMFirmwareRecordException
         * 
         * @param message String description of the exception's cause
         */
        public ESMFirmwareRecordException( String message )
        {
            super( message );
        }

    } // end class ESMFirmwareRecordException


    /** The key representing the tray list in a properties object */
    public static final String TRAY_LIST_KEY = "TrayList";

    /** The suffix to the tray serial number in the properties object to find the configured firmware */
    public static final String CURRENT_FIRMWARE_KEY = "_CurrentFirmwareList";

    /** The suffix to the tray serial number in the properties object that is the previous firmware */
    public static final String PREVIOUS_FIRMWARE_KEY = "_PreviousFirmwareList";

    /** The suffix to the tray serial number in the properties object to find the current configured esm types */
    public static final String CURRENT_ESM_TYPES_KEY = "_CurrentESMTypesList";

    /** The suffix to the tray serial number in the properties object that contains the previous ESM types */
    public static final String PREVIOUS_ESM_TYPES_KEY = "_PreviousESMTypesList";

    /** String value to represent a missing esm */
    private static final String ESM_MISSING_VALUE = "<ESM Not Present>";
    private static final String ESM_UNKNOWN_VALUE = "<ESM Unknown>";

    /** The number of ESMS support by this version of the system on a storage array */
    private static final int ESMS_PER_DRIVE_TRAY = 2;

    /** The serial number of the tray */
    private String m_TraySerialNumber;

    /** The ESM types for this tray */
    private String[] m_CurrentESMTypes;

    /** The current firmware versions configured on this tray */
    private String[] m_CurrentESMFirmware;

    /** The previous ESM types for this tray */
    private String[] m_PreviousESMTypes;

    /** The previous firmware versions configured on this tray */
    private String[] m_PreviousESMFirmware;

    /** Object used to synchronize threads */
    private Object m_SynchronizationObject;

    /** True if current esm firmware for this tray is mismatched */
    private boolean m_IsMismatched;
    
    /** Flag to indicate if mismatch exists for esm types. is firmware can't be synced */
    private boolean m_IsHardwareMismatched;
    
    /**
     * Constructor for ESMFirmwareRecord
     * 
     * @param properties a properties object containing header information. Expects [serialnumber][key suffix] entries
     * @param serialNumber the tray serial number to be parsed, as used in the header properties
     * @param synchronizationObject the object to use for thread synchronization
     * @throws ESMFirmwareRecordException if the header properties does not contain a firmware or esm type definition for the associated tray serial number
     */
    public ESMFirmwareRecord( HeaderProperties properties, String serialNumber, Object synchronizationObject )
        throws ESMFirmwareRecordException
    {
        m_TraySerialNumber = serialNumber;
        m_SynchronizationObject = synchronizationObject;

        m_CurrentESMFirmware = buildStringArray( properties, CURRENT_FIRMWARE_KEY, "No current firmware definition in property object for tray serial number " );
        m_PreviousESMFirmware = buildStringArray( properties, PREVIOUS_FIRMWARE_KEY, "No previous firmware definition in property object for tray serial number " );
        m_CurrentESMTypes = buildStringArray( properties, CURRENT_ESM_TYPES_KEY, "No current esm type definition in property object for tray serial number " );
        m_PreviousESMTypes = buildStringArray( properties, PREVIOUS_ESM_TYPES_KEY, "No previous esm type definition in property object for tray serial number " );
    }


    /**
     * Constructor for ESMFirmwareRecord
     * 
     * @param trayInfo
     *            the TrayInfo object containing the information to be encoded
     * @param esmInfoArray
     *            array of ESM Info objects for this tray
     * @param synchronizationObject
     *            the object to use for thread synchronization
     */

    public ESMFirmwareRecord( TrayInfo trayInfo, EsmInfo[] esmInfoArray, Object synchronizationObject )
    {
        m_TraySerialNumber = trayInfo.getSerialNumber().trim();
        m_SynchronizationObject = synchronizationObject;
        m_IsMismatched = trayInfo.getEsmVersionMismatch();
        m_IsHardwareMismatched = trayInfo.getEsmHardwareMismatch();
        
        m_CurrentESMFirmware = createVersionStrings( esmInfoArray );

        m_PreviousESMFirmware = new String[m_CurrentESMFirmware.length];
        System.arraycopy( m_CurrentESMFirmware, 0, m_PreviousESMFirmware, 0, m_PreviousESMFirmware.length );

        m_CurrentESMTypes = createEsmTypeStrings( esmInfoArray );

        m_PreviousESMTypes = new String[m_CurrentESMFirmware.length];
        System.arraycopy( m_CurrentESMTypes, 0, m_PreviousESMTypes, 0, m_PreviousESMTypes.length );
    }


    /**
     * getTraySerialNumber() - Getter for the tray serial number
     * 
     * @return the tray serial number
     *
     */
    public String getTraySerialNumber()
    {
        return m_TraySerialNumber;
    }


    /**
     * Updates the entry with the given ESM firmware versions.
     * 
     * @param trayInfo: Updated TrayInfo object for this tray
     * @param esmInfoArray
     *            array of ESM Info objects for this tray
     * @return true if the firmware has changed
     */

    public boolean updateFirmwareVersions( TrayInfo trayInfo, EsmInfo[] esmInfoArray )
    {
        String[] newVersions = createVersionStrings( esmInfoArray );
        String[] newTypes = createEsmTypeStrings( esmInfoArray );
        boolean needsUpdate = false;
        boolean isUnknown = false;
        
        m_IsMismatched = trayInfo.getEsmVersionMismatch();
        
        m_IsHardwareMismatched = trayInfo.getEsmHardwareMismatch();
        
        for ( int i=0; i<newVersions.length; i++ )
        {
            if ( !newVersions[i].equals( m_CurrentESMFirmware[i] ) || !m_CurrentESMTypes[i].equals( newTypes[i] ) )
            {
                needsUpdate = true;
            }
        }
        
        boolean isAnyUnknownESMPresent = false;
        for ( int i = 0; i < m_CurrentESMFirmware.length; i++ )
        {
           if ( m_CurrentESMFirmware[i].equals( ESM_UNKNOWN_VALUE ) )
           {
               isAnyUnknownESMPresent = true;
               if ( Trace.isTracing( 79 ) ) 
               {
                   Trace.println( 79, "ESM without IO path found @ slot #: "+ (i +1) );
               }
               break;
           }
        }
        
        if ( needsUpdate )
        {
            for ( int i = 0; i < m_CurrentESMFirmware.length; i++ )
            {
                Trace.println( 67, "m_PreviousESMFirmware = " + m_PreviousESMFirmware[i]);
                Trace.println( 67, "m_CurrentESMFirmware = " + m_CurrentESMFirmware[i]);                
                if ( m_CurrentESMFirmware[i].equals( ESMFirmwareRecord.ESM_UNKNOWN_VALUE ) )
                {
                    isUnknown = true;
                }
            }
            
            // we only want to make 'previous' versions equal to 'current' versions so we can sync back to a consistent firmware. 
            // we want to ignore the scenario where an ESM goes offline.
            // we want to ignore the scenario where we bounced a tray and the ESM fw is unknown.
            if ( !isAnyESMMissing() && !isUnknown )
            {
                m_PreviousESMFirmware = m_CurrentESMFirmware;
                m_PreviousESMTypes = m_CurrentESMTypes;
            }
            
            m_CurrentESMFirmware = newVersions;
            m_CurrentESMTypes = newTypes;
        }
        
        return needsUpdate;
    }


    /**
     * Returns true if the tray has ESMs with mismatched firmware versions.
     * Always returns false while any ESM is missing.
     * @return boolean:
     *            true if the firmware versions don't match
     */

    public boolean isFirmwareMismatched()
    {

        synchronized ( m_SynchronizationObject )
        {
                        
            if ( isAnyESMMissing() )
            {
                return false;
            }

            return m_IsMismatched;
        }
    }


    public boolean isESMTypeMismatched()
    {

        synchronized ( m_SynchronizationObject )
        {
            if ( isAnyESMMissing() )
            {
                return false;
            }
            
            return m_IsHardwareMismatched;
        }
    }

    
    /**
     * Return the recommended firmware version based on our previous firmware.
     * 
     * The recommended version is the first current firmware version that equals one of
     * the previous firmware versions.
     * @return the recommended firmware version, or null if none can be determined
     */
    public String getRecommendedFirmwareVersion()
    {

        synchronized ( m_SynchronizationObject )
        {
            // Make sure we don't sync if any of the ESMs are missing
            if ( isAnyESMMissing() )
            {
                if ( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79,"ESM missing:" );
                }

                return null;
            }

            // ESM types need to match to select a Recommended Firmware Version
            if ( isESMTypeMismatched() )
            {
                if ( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79,"ESM type mismatched:" );
                }
                return null; 
            }
            
            if ( !m_PreviousESMFirmware[0].equals( m_PreviousESMFirmware[1] ) && !m_PreviousESMFirmware[0].equals( ESM_MISSING_VALUE )
                 && !m_PreviousESMFirmware[1].equals( ESM_MISSING_VALUE ) )
            {
                if ( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79,"The two old ESM firmware files does not match:" );
                }
                return null;
            }

            for ( int i = 0; i < ESMFirmwareRecord.ESMS_PER_DRIVE_TRAY; i++)
            {
                // Look if ESM1 or ESM2 does not differ from one of the two old ESM firmware files
                if ( m_CurrentESMFirmware[i].equals( m_PreviousESMFirmware[0] )
                     || m_CurrentESMFirmware[i].equals( m_PreviousESMFirmware[1] ) )
                {
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79,"Recommended firmware version is:" + m_CurrentESMFirmware[i] );
                    }

                    return m_CurrentESMFirmware[i];
                }
            }

            return null;
        }

    }   // end funct. getRecommendedFirmwareVersion()
    
    
    
    /**
     * log entry -- this should only get called if the caller knows esm type on a given tray is homogeneous 
     * @return esm type 
     */
    public synchronized String getEsmType()
    {
        if ( isAnyESMMissing() )
        {
            return null;
        }
        if ( isESMTypeMismatched() )
        {
            return null; 
        }
        
        return m_CurrentESMTypes[0]; 
    }
    
    /**
     * Adds this entry to a List object that can be written to a file. If the tray list does not exist in the properties
     * object, it is created.
     * 
     * @param properties the header properties, to which the tray serial number and ESM versions will be added
     **/

    public void encodeRecord( HeaderProperties properties )
    {
        List trayList = ( List )properties.getObject( TRAY_LIST_KEY );

        List currentFirmwareVersions = new ArrayList( Arrays.asList( m_CurrentESMFirmware ) );

        List previousFirmwareVersions = new ArrayList( Arrays.asList( m_PreviousESMFirmware ) );

        List currentEsmTypes = new ArrayList( Arrays.asList( m_CurrentESMTypes ) );

        List previousEsmTypes = new ArrayList( Arrays.asList( m_PreviousESMTypes ) );

        if ( trayList == null )
        {
            trayList = new ArrayList();
        }

        trayList.add( m_TraySerialNumber );

        properties.putObject( TRAY_LIST_KEY, trayList );
        properties.putObject( m_TraySerialNumber + CURRENT_FIRMWARE_KEY, currentFirmwareVersions );
        properties.putObject( m_TraySerialNumber + PREVIOUS_FIRMWARE_KEY, previousFirmwareVersions );
        properties.putObject( m_TraySerialNumber + CURRENT_ESM_TYPES_KEY, currentEsmTypes );
        properties.putObject( m_TraySerialNumber + PREVIOUS_ESM_TYPES_KEY, previousEsmTypes );
    }


    /**
     * createVersionStrings() - Creates an array of ESM versions from an array of ESMs
     *
     * @param esmInfo      the array of ESMs to encode
     * @return array       a String[] containing versions for slot 1 and slot 2
     */

    private String[] createVersionStrings( EsmInfo[] esmInfo )
    {
        String[] versionStrings;

        versionStrings = new String[ESMFirmwareRecord.ESMS_PER_DRIVE_TRAY];

        // If no ESM is present, we will end up leaving this as the missing value

        for ( int i = 0; i < versionStrings.length; i++ )
        {
            versionStrings[i] = ESM_MISSING_VALUE;
        }

        for ( int i = 0; i < esmInfo.length; i++ )
        {
            int status = esmInfo[i].getStatus().getValue();
            
            // ESMs reporting status 3 are skipped
            if ( status != ESMStatus.ESM_STAT_REMOVED )
            {
                int slot = esmInfo[i].getPhysicalLocation().getSlot() - 1;
                
                // Make sure this is a valid slot number
                if ( slot < 0 || slot > 1 )
                {
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, " ESMAutoSync,createVersionStrings: ESM slot number expected to be 1 or 2 " +
                        		" ESM Slot " + ( slot + 1 ) + " ESM Status " + status);
                    }
                }
                else
                {
                    versionStrings[slot] = esmInfo[i].getSoftwareVersion();
                    
                    // make sure bad data isn't assigned
                    if ( versionStrings[slot] == null || versionStrings[slot].length() == 0 )
                    {
                        versionStrings[slot] = ESM_UNKNOWN_VALUE;
                        if ( Trace.isTracing( 79 ) )
                        {
                                Trace.println( 79,  " ESMAutoSync,createVersionStrings: UNKNOWN ESM Software Version, " +
                                        " ESM Slot " + ( slot + 1 ) + " ESM Status " + status );
                        }
                    }
                }
            }
            
        } // end for

        return versionStrings;
        
    } // end funct. createVersionStrings()

    
    /**
     * createEsmTypeStrings - creates esmType info for each slot
     *
     * @param esmInfo
     * @return array of esm types
     */
    private String[] createEsmTypeStrings( EsmInfo[] esmInfo )
    {
        String[] versionStrings = new String[ESMFirmwareRecord.ESMS_PER_DRIVE_TRAY];

        for ( int i = 0; i < versionStrings.length; i++ )
        {
            versionStrings[i] = ESM_MISSING_VALUE;
        }

        // If no ESM is present, we will end up leaving this as the missing value
        
        for( int i = 0; i < esmInfo.length; i++ )
        {
            int status = esmInfo[i].getStatus().getValue();
        
            // ESMs reporting status 3 are skipped
            if ( status != ESMStatus.ESM_STAT_REMOVED )
            {
                int slot = esmInfo[i].getPhysicalLocation().getSlot() - 1;
                
                // Make sure this is a valid slot number
                if ( slot < 0 || slot > 1 )
                {
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, " ESMAutoSync,createEsmTypeStrings: ESM slot number expected to be 1 or 2, "
                        	+ " ESM Slot " + ( slot + 1 ) + " ESM Status " + status );
                    }
                }
                else
                {
                    versionStrings[slot] = esmInfo[i].getProductID();
                    
                    // make sure bad data isn't assigned
                    if ( versionStrings[slot] == null || versionStrings[slot].length() == 0 )
                    {
                        versionStrings[slot] = ESM_UNKNOWN_VALUE;
                        if ( Trace.isTracing( 79 ) )
                        {
                            Trace.println( 79,  " ESMAutoSync,createEsmTypeStrings: UNKNOWN Product ID, " +
                            		" ESM Slot " +  ( slot + 1 ) + " ESM Status " + status );
                        }
                    }
                }
            
            }
        } // end for

        return versionStrings;

    } // endfunct. createEsmTypeStrings()


    /**
     * buildStringArray() - DRY method fetching props keys
     *
     * @param properties The Header properties object
     * @param keySuffix The string to be appended to tray serialNumber for accessing espective arrayList
     * @param exceptionMessage The exception message to be displayed
     * @return String[]    The String Array from the arrayList associated with the tray serial number
     *
     * @throws ESMFirmwareRecordException If the list is missing or empty
     */

    private String[] buildStringArray( HeaderProperties properties, String keySuffix, String exceptionMessage ) throws ESMFirmwareRecordException
    {
        List arrayList = ( List )properties.getObject( m_TraySerialNumber + keySuffix );

        if ( arrayList == null || arrayList.size() == 0 )
        {
            throw new ESMFirmwareRecordException( exceptionMessage + m_TraySerialNumber );
        }

        String[] stringArray = new String[arrayList.size()];
        arrayList.toArray( stringArray );

        return stringArray;

    } // end funct. buildStringArray()


    /**
     * isAnyESMMissing() -
     *
     * @return boolean true if either ESM is missing, false otherwise
     */

    private boolean isAnyESMMissing()
    {
        for ( int i = 0; i < m_CurrentESMFirmware.length; i++ )
        {
           if ( m_CurrentESMFirmware[i].equals( ESM_MISSING_VALUE ) )
           {
               return true;
           }
        }

        return false;

    } // end funct. isAnyESMMissing()

} // end class ESMFirmwareRecord
