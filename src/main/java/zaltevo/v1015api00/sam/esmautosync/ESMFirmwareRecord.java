package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.HeaderProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class ESMFirmwareRecord
 */
public class ESMFirmwareRecord {

    public static final String TRAY_LIST_KEY = "TrayList";
    public static final String CURRENT_FIRMWARE_KEY = "_CurrentFirmwareList";
    public static final String PREVIOUS_FIRMWARE_KEY = "_PreviousFirmwareList";
    public static final String CURRENT_ESM_TYPES_KEY = "_CurrentESMTypesList";
    public static final String PREVIOUS_ESM_TYPES_KEY = "_PreviousESMTypesList";
    
    private static final String ESM_MISSING_VALUE = "<ESM Not Present>";
    private static final String ESM_UNKNOWN_VALUE = "<ESM Unknown>";
    private static final int ESMS_PER_DRIVE_TRAY = 2;
    
    private String m_TraySerialNumber;
    private String[] m_CurrentESMTypes, 
                     m_CurrentESMFirmware;
    private String[] m_PreviousESMTypes, 
                     m_PreviousESMFirmware;
    private Object m_SynchronizationObject;

    private boolean m_IsMismatched;
    private boolean m_IsHardwareMismatched;
    
    //  -----------------------------------------------------------------------------
    /**
     * Constructor for ESMFirmwareRecord
     */
    public ESMFirmwareRecord(HeaderProperties p, 
            String traySerialNumber,
            Object synchronizationObject) throws ESMFirmwareRecordException
    {
        m_TraySerialNumber = traySerialNumber;
        m_SynchronizationObject = synchronizationObject;
        
        // pull values from property object.  These should be defined with the following
        // key names - <Tray S/N>_(Current|Previous)(Firmware|ESMTypes)List
        // 
        m_CurrentESMFirmware = buildStringArray(p, CURRENT_FIRMWARE_KEY, 
                "No current firmware definition in property object for tray serial number ");
        m_PreviousESMFirmware = buildStringArray(p, PREVIOUS_FIRMWARE_KEY, 
                "No previous firmware definition in property object for tray serial number ");
        m_CurrentESMTypes = buildStringArray(p, CURRENT_ESM_TYPES_KEY, 
                "No current esm type definition in property object for tray serial number ");
        m_PreviousESMTypes = buildStringArray(p, PREVIOUS_ESM_TYPES_KEY, 
                "No previous esm type definition in property object for tray serial number ");
    }


    //  -----------------------------------------------------------------------------
    /**
     * Constructor for ESMFirmwareRecord
     */
    public ESMFirmwareRecord(TrayInfo ti, EsmInfo[] esms, Object synchronizationObject)
    {
        m_TraySerialNumber = ti.getSerialNumber().trim();
        m_SynchronizationObject = synchronizationObject;
        m_IsMismatched = ti.getEsmVersionMismatch();
        m_IsHardwareMismatched = ti.getEsmHardwareMismatch();
        
        m_CurrentESMFirmware = createVersionStrings(esms);
        m_PreviousESMFirmware = new String[m_CurrentESMFirmware.length];
        System.arraycopy(m_CurrentESMFirmware, 0, m_PreviousESMFirmware, 0,
                m_PreviousESMFirmware.length);

        m_CurrentESMTypes = createEsmTypeStrings(esms);
        m_PreviousESMTypes = new String[m_CurrentESMFirmware.length];
        System.arraycopy(m_CurrentESMTypes, 0, m_PreviousESMTypes, 0,
                m_PreviousESMTypes.length);
    }

    //  -----------------------------------------------------------------------------
    /**
     * getTraySerialNumber.
     */    
    public String getTraySerialNumber()
    {
        return m_TraySerialNumber;
    }
    
    //  -----------------------------------------------------------------------------
    /**
     * updateFirmwareVersions.
     *
     */
    public boolean updateFirmwareVersions(TrayInfo ti, EsmInfo[] esms)
    {
        String[] versions = createVersionStrings(esms);
        String esmTypes[] = createEsmTypeStrings(esms);
        boolean stringsAreDifferent = false;
        boolean unknownEsmFound = false;
      
        m_IsMismatched = ti.getEsmVersionMismatch();
        m_IsHardwareMismatched = ti.getEsmHardwareMismatch();
        
        for (int i=0; i<versions.length; i++) {
            if (!versions[i].equals(m_CurrentESMFirmware[i]) || !(m_CurrentESMTypes[i].equals(esmTypes[i]))) {
                stringsAreDifferent = true;
            }
        }

        if (stringsAreDifferent) {
            /**
             * If the ESMS are not in a consistent state and we're just moving them into
             *    a different inconsistent state, we don't want to update the previous
             *    state.
             *     We also don't want to update the previous if any of the ESMs
             *     are unknown. Try to hold on to the last known 'good' value.
             *            
             **/
            for (int i=0; i<m_CurrentESMFirmware.length; i++) {
                Trace.println(67, "m_PreviousESMFirmware = " + m_PreviousESMFirmware[i]);
                Trace.println(67, "m_CurrentESMFirmware = " + m_CurrentESMFirmware[i]);
                if (m_CurrentESMFirmware[i].equals(ESM_UNKNOWN_VALUE))
                    unknownEsmFound = true;
            }
            
            if (!isAnyESMMissing() && !unknownEsmFound) {
                m_PreviousESMFirmware = m_CurrentESMFirmware;
                m_PreviousESMTypes = m_CurrentESMTypes;
            }
            
            m_CurrentESMFirmware = versions;
            m_CurrentESMTypes = esmTypes;
        }
        return stringsAreDifferent;
    }
    
    //  -----------------------------------------------------------------------------
    /** 
     * isFirmwareMismatched.
     *
     */
    public boolean isFirmwareMismatched()
    {
        synchronized (m_SynchronizationObject) {
            /**
             If an ESM is missing, the tray is not considered mismatched,
             whatever the controller reports.
             **/
            if (isAnyESMMissing()) {
                return false;
            }
            
            return m_IsMismatched;
        }
    }


    //**************************************************************************************
    /** 
     * isESMTypeMismatched.
     *
     */
    public boolean isESMTypeMismatched()
    {
        synchronized (m_SynchronizationObject) {
            /**
             If an ESM is missing, the tray is not considered mismatched,
             whatever the controller reports.
             **/
            if (isAnyESMMissing()) {
                return false;
            }
            
            return m_IsHardwareMismatched;
        }
    }
    //  -----------------------------------------------------------------------------
    /**
     * getRecommendedFirmwareVersion.
     *
     */
    public String getRecommendedFirmwareVersion()
    {
        synchronized(m_SynchronizationObject) {
            String recommendedFirmwareVersion = null;

            if (isAnyESMMissing())
                return null;  // if an ESM is missing, there is no recommendation.

            if (isESMTypeMismatched()) // if the list of esms is not in a consistent state, do not do any syncing.
                return null;
            
            /**
             **     If the list of ESMs is consistent, but they do not match the state of 
             ** the last consistent state (we do not know which is newer), don't perform
             ** any synchronization
             ***/
            for (int i=0; i<m_PreviousESMTypes.length; i++) {
                if (!m_PreviousESMTypes[i].equals(m_CurrentESMTypes[0])) {
                    return null;
                }
            }           
            
            if (!m_PreviousESMFirmware[0].equals(m_PreviousESMFirmware[1])) {            
                return null;
            }
            
            /**
             * If we have gotten this far, then we know 
             *   1.  the list of ESMs are all consistent with the last recorded state
             *   2.  every ESM within this list is of the same hardware type
             *   3.  every previously recorded ESM was running the same firmware
             *   
             * Recommend the previous firmware version if a current ESM still runs it.
             **/

            for (int i=0; i<2; i++) {
                if (m_CurrentESMFirmware[i].equals(m_PreviousESMFirmware[0])) {
                    recommendedFirmwareVersion = m_CurrentESMFirmware[i];
                    return recommendedFirmwareVersion;
                }
            }
            return null;
        }
    }


    //  -----------------------------------------------------------------------------
    /**
     * getEsmType.
     *
     */
    public synchronized String getEsmType() {
        // all hardware has been validated to be the same, return the first value
        if (isAnyESMMissing())
            return null;

        if (isESMTypeMismatched()) // some hardware isn't in sync, return null
            return null;
        
        return m_CurrentESMTypes[0];
    }
    
    //  -----------------------------------------------------------------------------
    /**
     * encodeRecord.
     *
     */
    public void encodeRecord(HeaderProperties p)
    {
        List trayList = (List) p.getObject(TRAY_LIST_KEY);
        ArrayList currentList = new ArrayList(Arrays.asList(m_CurrentESMFirmware));
        ArrayList previousList = new ArrayList(Arrays.asList(m_PreviousESMFirmware));
        ArrayList currentTypesList = new ArrayList(Arrays.asList(m_CurrentESMTypes));
        ArrayList previousTypesList = new ArrayList(Arrays.asList(m_PreviousESMTypes));

        if(trayList == null) {
            trayList = new ArrayList();
        }
       
        trayList.add(m_TraySerialNumber);
        p.putObject(TRAY_LIST_KEY, 
                trayList);
        p.putObject(m_TraySerialNumber + CURRENT_FIRMWARE_KEY, 
                currentList);
        p.putObject(m_TraySerialNumber + PREVIOUS_FIRMWARE_KEY, 
                previousList);
        p.putObject(m_TraySerialNumber + CURRENT_ESM_TYPES_KEY, 
                currentTypesList);
        p.putObject(m_TraySerialNumber + PREVIOUS_ESM_TYPES_KEY, 
                previousTypesList);
    }
      
    //  -----------------------------------------------------------------------------
    /**
     * createVersionStrings.
     *
     */
    private String[] createVersionStrings(EsmInfo[] esms)
    {
        String[] versions = new String[ESMS_PER_DRIVE_TRAY];
        for (int i=0; i<versions.length; i++)
            versions[i] = ESM_MISSING_VALUE;

        for (int i=0; i<esms.length; i++)
        {
            int status = esms[i].getStatus().getValue();
            // ESMs with status 3 are skipped
            if (status != 3) {
                int esmIndex = esms[i].getPhysicalLocation().getSlot()-1;
                if (esmIndex >= 0 && esmIndex <= 1)
                {
                    versions[esmIndex] = esms[i].getSoftwareVersion();

                    if ((versions[esmIndex] == null) || (versions[esmIndex].length() == 0))
                    {
                        versions[esmIndex] = ESM_UNKNOWN_VALUE;
                        if (Trace.isTracing(79)) {
                            Trace.println(79, " ESMAutoSync,createVersionStrings: UNKNOWN ESM Software Version, " +
                                " ESM Slot " + (esmIndex+1) + " ESM Status " + status);
                        }
                    }
                }
                else if (Trace.isTracing(79)) {
                    Trace.println(79, " ESMAutoSync,createVersionStrings: ESM slot number expected to be 1 or 2 " + 
                        " ESM Slot " + (esmIndex+1) + " ESM Status " + status);
                }
            }
        }
        return versions;
    }

    //  -----------------------------------------------------------------------------
    /** 
     * createEsmTypeStrings.
     *
     */
    private String[] createEsmTypeStrings(EsmInfo[] esms)
    {
        /* 
           Three states for esm types
               * The esm is good, we got a value which can be compared
               * The esm is missing, 
               * The esm is present, but we didn't get a value, because the hardware isn't
                    returning a product ID
        */
        String[] types = new String[ESMS_PER_DRIVE_TRAY];
        for (int i=0; i<types.length; i++)
            types[i] = ESM_MISSING_VALUE;

        for (int i=0; i<esms.length; i++)
        {
            int status = esms[i].getStatus().getValue();
            // ESMs with status 3 are skipped
            if (status != 3) {
                int slot = esms[i].getPhysicalLocation().getSlot();
                int esmTypeIndex = slot-1;
                if (esmTypeIndex >= 0 && esmTypeIndex <= 1)
                {
                    types[esmTypeIndex] = esms[i].getProductID();

                    if ((types[esmTypeIndex] == null) || (types[esmTypeIndex].length() == 0)) {
                        types[esmTypeIndex] = ESM_UNKNOWN_VALUE;
                        if (Trace.isTracing(79)) {
                            Trace.println(79, " ESMAutoSync,createEsmTypeStrings: UNKNOWN Product ID, " +
                                " ESM Slot " + (esmTypeIndex+1) + " ESM Status " + status);
                        }
                    }
                }
                else if (Trace.isTracing(79)) {
                    // this is unexpected.
                    Trace.println(79, " ESMAutoSync,createEsmTypeStrings: ESM slot number expected to be 1 or 2, " + 
                        " ESM Slot " + (esmTypeIndex+1) + " ESM Status " + status);
                }
            }
        }
        return types;
    }
    
    //  -----------------------------------------------------------------------------
    /**
     * buildStringArray.
     *
     */
    private String[] buildStringArray(HeaderProperties p, String key, String errorMessage)
                    throws ESMFirmwareRecordException
    {
        List arrayAsList = (List)p.getObject(m_TraySerialNumber + key);

        if (arrayAsList == null || arrayAsList.size() == 0)
            throw new ESMFirmwareRecordException(this, errorMessage + m_TraySerialNumber);

        String[] values = new String[arrayAsList.size()];
        arrayAsList.toArray(values);

        return values;
    }
    
    //  -----------------------------------------------------------------------------
    /**
     * isAnyESMMissing
     *
     */
    private boolean isAnyESMMissing() {
        for (int i=0; i<m_CurrentESMFirmware.length; i++)
            if (m_CurrentESMFirmware[i].equals(ESM_MISSING_VALUE))
                return true;
        return false;
    }

    //  -----------------------------------------------------------------------------
    /**
     * Class ESMFirmwareRecordException
     */
    static class ESMFirmwareRecordException extends Exception
    {
        private final ESMFirmwareRecord record;

        //  -----------------------------------------------------------------------------
        /**
         * Constructor for ESMFirmwareRecordException
         */
        public ESMFirmwareRecordException(ESMFirmwareRecord r, String msg)
        {
            super(msg);
            record = r;
        }
    }
}
