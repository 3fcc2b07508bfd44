package zaltevo.v1120api13.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.EsmInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.util.HeaderProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents the a record of all firmware versions, both current and previous.  Specifically it maintains
 * two arrays of firmware versions for the two ESM boards in a tray.  These ESM objects are keyed by physical location 
 * in a TrayInfo object's EsmInfos. 
 */
public class ESMFirmwareRecord
{
    private String[] m_CurrentESMFirmware,m_PreviousESMFirmware, m_CurrentESMTypes, m_PreviousESMTypes;
    private String m_TraySerialNumber;
    private Object m_SynchronizationObject;
    // for tracking whether all of the known ESM firmware entries are equal. 
    private boolean m_IsMismatched; 
    private boolean m_IsHardwareMismatched;
    
    public static final String TRAY_LIST_KEY = "TrayList";
    public static final String CURRENT_FIRMWARE_KEY = "_CurrentFirmwareList";
    public static final String PREVIOUS_FIRMWARE_KEY = "_PreviousFirmwareList";
    public static final String CURRENT_ESM_TYPES_KEY = "_CurrentESMTypesList";
    public static final String PREVIOUS_ESM_TYPES_KEY = "_PreviousESMTypesList";

    private static final String ESM_MISSING_VALUE = "<ESM Not Present>";
    private static final String ESM_UNKNOWN_VALUE = "<ESM Unknown>";  // ESM Software version missing.
    private static final int ESMS_PER_DRIVE_TRAY = 2; 
    /**
     * This constructor is called by ESMFirmwareHistoryDatabase objects when a previously written database is opened.
     * @param properties, a HeaderProperties object. 
     * @param traySerialNumber, a serial number for a tray 
     * @param synchronizationObject, an object used to protect this object's fields during operations.  This is 
     * assumed to be the object which created this object.  
     */
    public ESMFirmwareRecord(HeaderProperties properties,String traySerialNumber,Object synchronizationObject) throws ESMFirmwareRecordException
    {
        m_TraySerialNumber = traySerialNumber;
        m_SynchronizationObject = synchronizationObject; 
        
        m_CurrentESMFirmware = buildStringArray(properties,CURRENT_FIRMWARE_KEY,
                "No current firmware definition in property object for tray serial number ");
        m_PreviousESMFirmware = buildStringArray(properties,PREVIOUS_FIRMWARE_KEY,
                "No previous firmware definition in property object for tray serial number ");
        m_CurrentESMTypes = buildStringArray(properties,CURRENT_ESM_TYPES_KEY,
                "No current esm type definition in property object for tray serial number ");
        m_PreviousESMTypes = buildStringArray(properties,PREVIOUS_ESM_TYPES_KEY,
                "No previous esm type definition in property object for tray serial number ");
    }
    /** This constructor is called for a tray which has no record yet.
     * @param trayInfo a TrayInfo object for the tray associated with the serial number. 
     * @param esmInfos the EsmInfo objects of the tray, used to obtain the firmware versions from the ESMs. 
     * @param synchronizationObject an object used to protect this object's fields during operations. 
     */
    public ESMFirmwareRecord(TrayInfo trayInfo,EsmInfo[] esmInfos,Object synchronizationObject)
    {
        m_TraySerialNumber = trayInfo.getSerialNumber().trim();  
        m_SynchronizationObject = synchronizationObject; 
        m_IsMismatched = trayInfo.getEsmVersionMismatch();
        m_IsHardwareMismatched = trayInfo.getEsmHardwareMismatch();
        m_CurrentESMFirmware = createVersionStrings(esmInfos);
        m_PreviousESMFirmware = new String[m_CurrentESMFirmware.length]; 
        System.arraycopy(m_CurrentESMFirmware,0,m_PreviousESMFirmware,0,m_PreviousESMFirmware.length); 
        m_CurrentESMTypes = createEsmTypeStrings(esmInfos);
        m_PreviousESMTypes = new String[m_CurrentESMFirmware.length]; 
        System.arraycopy(m_CurrentESMTypes,0,m_PreviousESMTypes,0,m_PreviousESMTypes.length);       
    }

    /**
     * @return the serial number of the tray for which this record was created.   
     */
    public String getTraySerialNumber()
    {
        return m_TraySerialNumber;
    }
    /**
     * This is called by the owning ESMFirmwareHistoryDatabase when another update is performed on it.
     * @param trayInfo a TrayInfo object for an array which has one or both ESMs which have changed firmware 
     * versions. 
     * @return a boolean which is true if the version information in this record has changed after the 
     * update, otherwise false.  This could happen when no ESM in the tray has a new firmware version.  
     */
    public boolean updateFirmwareVersions(TrayInfo trayInfo,EsmInfo esmInfos[]) 
    {
        String[] currentFirmwareTemp = createVersionStrings(esmInfos);
        String[] currentEsmTypesTemp = createEsmTypeStrings(esmInfos);
        boolean firmwareHasChanged = false; 
        boolean unknownVersionPresent = false;  
        m_IsMismatched = trayInfo.getEsmVersionMismatch();
        m_IsHardwareMismatched = trayInfo.getEsmHardwareMismatch();
        for (int i = 0; i < currentFirmwareTemp.length; i++)
        {
            if ((!currentFirmwareTemp[i].equals(m_CurrentESMFirmware[i]))||
                !m_CurrentESMTypes[i].equals(currentEsmTypesTemp[i])) 
                firmwareHasChanged = true;    
        }
        
        for (int i = 0;i < m_CurrentESMFirmware.length;i++)
        {
        	if (m_CurrentESMFirmware[i].equals(ESM_UNKNOWN_VALUE)) {
        		unknownVersionPresent = true;
                if (Trace.isTracing(79))
                	Trace.println(79, "ESM without IO path found @ slot #: " + (i+1));
                
                break;
        	}
        }        
        if (firmwareHasChanged) {
            for(int i = 0; i < m_CurrentESMFirmware.length; i++) {
                Trace.println(67,"m_PreviousESMFirmware = " + m_PreviousESMFirmware[i]);
                Trace.println(67,"m_CurrentESMFirmware = " + m_CurrentESMFirmware[i]);
            	//Check if ESM Software version is missing for any ESM
            	if (m_CurrentESMFirmware[i].equals(ESM_UNKNOWN_VALUE))
            		unknownVersionPresent = true;
            	
            }	
            //Prevent change to ESM Previous Firmware if any ESMs are Unknown or one or more ESM Missing.
            //Consider Previous firmware is unknown if any ESM firmware version changes from <ESM Unknown> to something else.	
            if (!isAnyESMMissing() && !unknownVersionPresent) {
            	m_PreviousESMFirmware = m_CurrentESMFirmware; 
            	m_PreviousESMTypes = m_CurrentESMTypes;            	
            }
            m_CurrentESMFirmware = currentFirmwareTemp;
            m_CurrentESMTypes = currentEsmTypesTemp;
            return true;             
        }        
        return false; 
    }
    /**
     * Determine whether there is a mismatch between the firmware versions on the ESMs represented. 
     * @return true if there is, otherwise false. 
     */
    public boolean isFirmwareMismatched()
    {
        synchronized (m_SynchronizationObject)
        {
            if (isAnyESMMissing())
                return false;
            return m_IsMismatched; 
        }
    }
    public boolean isESMTypeMismatched()
    {
        synchronized (m_SynchronizationObject)
        {
            if (isAnyESMMissing())
                return false;
            return m_IsHardwareMismatched; 
        }
    }
    /**
     * @return the firmware version used in the last download, if all ESMs were previously running the same version.
     * If this is not the case, we can still return the most recent version, if the previous entry matches the current 
     * version for one of the drives.  If this is not the case, we return null.  
     */
    public String getRecommendedFirmwareVersion() 
    {
        synchronized (m_SynchronizationObject)
        {
            if (isAnyESMMissing())
            {
                if (Trace.isTracing(79))
                	Trace.println(79, "ESM missing:");
                return null;
            }    
            if (isESMTypeMismatched())
            {
                if (Trace.isTracing(79))
                	Trace.println(79, "ESM type mismatched:");
                return null; 
            }
            
            if (!m_PreviousESMFirmware[0].equals(ESM_MISSING_VALUE))
                if (!m_PreviousESMFirmware[1].equals(ESM_MISSING_VALUE))
                    if (!m_PreviousESMFirmware[0].equals(m_PreviousESMFirmware[1]))
                    {
                        if (Trace.isTracing(79))
                        	Trace.println(79, "The two old ESM firmware files does not match:");
                        return null;
                    }
            
            for (int i = 0; i < ESMS_PER_DRIVE_TRAY;i++)
            {
                if (m_CurrentESMFirmware[i].equals(m_PreviousESMFirmware[0])||m_CurrentESMFirmware[i].equals(m_PreviousESMFirmware[1]))
                {
                    if (Trace.isTracing(79))
                    	Trace.println(79, "Recommended firmware version is:" + m_CurrentESMFirmware[i]);
                    return m_CurrentESMFirmware[i];   
                }
            }
            
            return null; 
        }             
    }
    /**
     * Determine the type of ESM represented by this record.
     * @return the type of the ESM, or null if any ESM is missing or the ESM types
     * are mismatched. 
     */
    public synchronized String getEsmType()
    {
        if (isAnyESMMissing())
            return null; 
        if (isESMTypeMismatched())
            return null; 

        return m_CurrentESMTypes[0]; 
    }
    /**
     * This method is called by the owning ESMFirmwareHistoryDatabase object.  It takes the
     * properties object provided, and encodes its values as such. 
     * @param headerProperties
     */
    public void encodeRecord(HeaderProperties headerProperties)
    {
        List trayList = (List)headerProperties.getObject(TRAY_LIST_KEY);
        List currentVersions = new ArrayList(Arrays.asList(m_CurrentESMFirmware)); 
        List previousVersions = new ArrayList(Arrays.asList(m_PreviousESMFirmware));  
        List currentEsmTypes = new ArrayList(Arrays.asList(m_CurrentESMTypes));
        List previousEsmTypes = new ArrayList(Arrays.asList(m_PreviousESMTypes)); 
        
         if (trayList == null)
            trayList = new ArrayList(); 
        trayList.add(m_TraySerialNumber); 
        headerProperties.putObject(TRAY_LIST_KEY,trayList);
        headerProperties.putObject(m_TraySerialNumber + CURRENT_FIRMWARE_KEY,currentVersions); 
        headerProperties.putObject(m_TraySerialNumber + PREVIOUS_FIRMWARE_KEY,previousVersions);
        headerProperties.putObject(m_TraySerialNumber + CURRENT_ESM_TYPES_KEY,currentEsmTypes);
        headerProperties.putObject(m_TraySerialNumber + PREVIOUS_ESM_TYPES_KEY,previousEsmTypes);
        
    }
    /**
     * Helper function which extracts the firmware versions from the array of ESM entries given.
     * @param esmInfos an array of EsmInfo objects. 
     * @return an array of strings of ESM firmware versions.  
     */
    private String[] createVersionStrings(EsmInfo[] esmInfos)
    {
        String[] tempESMFirmware = new String[ESMS_PER_DRIVE_TRAY];
        // array is only up to ESMS_PER_DRIVE_TRAY in size, but may not be 
        // entirely filled. 
        for (int i = 0; i < tempESMFirmware.length;i++)
            tempESMFirmware[i] = ESM_MISSING_VALUE; 

        int status;
        int eSlot;
        
        for(int j = 0;j < esmInfos.length;j++) {
           status = esmInfos[j].getStatus().getValue();
           if(status != 3){
        	   eSlot = esmInfos[j].getPhysicalLocation().getSlot();
        	   eSlot--;
        	   if((eSlot < 0) || (eSlot > 1)) {
        		   if (Trace.isTracing(79)) {
    						Trace.println(79, " ESMAutoSync,createVersionStrings: ESM slot number expected to be 1 or 2 "
    							+ " ESM Slot " + (eSlot + 1) + " ESM Status " + status);
        		   }
        		   continue;
        	   }
        	   tempESMFirmware[eSlot] = esmInfos[j].getSoftwareVersion();
        	   if ((tempESMFirmware[eSlot] == null) || (tempESMFirmware[eSlot].length() == 0)) {
        		   tempESMFirmware[eSlot] = ESM_UNKNOWN_VALUE;
        		   
                   if (Trace.isTracing(79)) {
						Trace.println(79, " ESMAutoSync,createVersionStrings: UNKNOWN ESM Software Version, "
							+ " ESM Slot " + (eSlot + 1) + " ESM Status " + status);
        		   }
            	}
        	   }
        }
        
        return tempESMFirmware; 
    }
    
    /**
     * Helper function which extracts the esm types from the array of EsmInfos given.
     * @param esmInfos
     * @return
     */
    private String[] createEsmTypeStrings(EsmInfo[] esmInfos)
    {
        String[] tempEsmTypes = new String[ESMS_PER_DRIVE_TRAY];
        // array is only up to ESMS_PER_DRIVE_TRAY in size, but may not be 
        // entirely filled. 
        for (int i = 0; i < tempEsmTypes.length;i++)
            tempEsmTypes[i] = ESM_MISSING_VALUE; 
        int status;  
        int esmSlot;
        for (int j = 0; j < esmInfos.length; j++) {
        	status = esmInfos[j].getStatus().getValue();
        	if(status != 3){
        		esmSlot = esmInfos[j].getPhysicalLocation().getSlot();
        		esmSlot--;
        		if((esmSlot < 0) || (esmSlot > 1)) {        		
        			 if (Trace.isTracing(79)) {
        				  Trace.println(79, " ESMAutoSync,createEsmTypeStrings: ESM slot number expected to be 1 or 2, "
								  + " ESM Slot " + (esmSlot + 1) + " ESM Status " + status);
        			 }
        			 continue;
        		}
        		tempEsmTypes[esmSlot] = esmInfos[j].getProductID();
             	if ((tempEsmTypes[esmSlot] == null) || (tempEsmTypes[esmSlot].length() == 0)) {        
 					tempEsmTypes[esmSlot] = ESM_UNKNOWN_VALUE;
             	    if (Trace.isTracing(79)) {
    					Trace.println(79, " ESMAutoSync,createEsmTypeStrings: UNKNOWN Product ID, "
							+ " ESM Slot " + (esmSlot + 1) + " ESM Status " + status);
             	   }
             	}
        		
        	}    		
        }
                
        return tempEsmTypes; 
    }    

    private String[] buildStringArray(HeaderProperties props,String stringArrayTag,String exceptionMesssage) 
        throws ESMFirmwareRecordException
    {
        List list = (List)props.getObject(m_TraySerialNumber + stringArrayTag);
        if (list == null || list.size() == 0)
            throw new ESMFirmwareRecordException(exceptionMesssage + m_TraySerialNumber);

        String[] stringArray = new String[list.size()];
        list.toArray(stringArray);
        return stringArray;
    }
    /**
     * @return true if any of the firmware literals of this object are of the value <ESM Not Present>.
     * This value will be used if an ESMFirmwareRecord is created for a tray in which at least one ESM
     * is not present.  
     */
    private boolean isAnyESMMissing()
    {
        for (int i = 0; i < m_CurrentESMFirmware.length; i++)
        {
            if (m_CurrentESMFirmware[i].equals(ESM_MISSING_VALUE))
                return true;        
        }
        return false; 
    }
    class ESMFirmwareRecordException extends Exception 
    {
        public ESMFirmwareRecordException(String message)
        {
            super(message);     
        }
    }
}
