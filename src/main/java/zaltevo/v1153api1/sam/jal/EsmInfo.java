package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ESMStatus;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 *  A simple data structure that groups together the ESM data from the SAMbol with some simple query methods.
 */
public class EsmInfo 
    extends Esm   
    implements ManagementObjectVersion, ComponentWithLocation, ChannelDiagnosticDeviceInterface {
    
    /** Enclosure locations */
    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_RIGHT = 2;
    
    /** Enclosure locations */
    public static final int LOCATION_TOP = 1;
    public static final int LOCATION_BOTTOM = 2;      

    /** Enclosure locations for Wrigley tray. */
    public static final int WRIGLEY_LOCATION_ESM_A = 1;
    public static final int WRIGLEY_LOCATION_ESM_B = 2;
    
    private static final String MIN_VER_KEYWORD = "MIN_VER"; //$NON-NLS-1$

    private static final String EQUALS_SIGN = "="; //$NON-NLS-1$

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_DriveChannelPortRef;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo          m_ChannelPortInfo  = null;
    private LocationInfo        m_LocationInfo     = null;
    
    private String m_FactoryDefaultsVersionString = null; // of version data - without any MIN_VER keyword
    private String m_MinimumCompatibleDefaultsMajorNumber = null; // if MIN_VER keyword parsed 

    /**
     * Constructor for EsmInfo.
     * 
     * @param esm ESM
     */    
    public EsmInfo(Esm esm) {
        super(esm);
        m_Ref = new ManagementObjectReference(esm.getEsmRef().getRefToken());

        if(this.getEsmInterfaceAttributes().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_FC){
            m_ChannelPortRef = new ManagementObjectReference(this.getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken());
            m_DriveChannelPortRef = new ManagementObjectReference(this.getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken());
        }
        else if(this.getEsmInterfaceAttributes().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS){
        	m_ChannelPortRef = null; 
        	m_DriveChannelPortRef = null;
        }
        else{
        	m_ChannelPortRef = null; 
        	m_DriveChannelPortRef = null; // assume the channel port is to be found through some other means
        }
        if (getFactoryDefaultsData().getIsSupported()) { // extract any min supported version info
            String factoryDefaultsVersion = getFactoryDefaultsData().getFactoryDefaultsVersion();
            int indexOfMinVerKeyword = factoryDefaultsVersion.indexOf(MIN_VER_KEYWORD);
            if (indexOfMinVerKeyword > -1) {
                m_FactoryDefaultsVersionString = factoryDefaultsVersion.substring(0, Math.max(0, indexOfMinVerKeyword-1));
                String minVerNumber = factoryDefaultsVersion.substring(factoryDefaultsVersion.indexOf(EQUALS_SIGN)+1);

                try {
                    Integer.parseInt(minVerNumber); // verify string is decimal integer
                    m_MinimumCompatibleDefaultsMajorNumber = minVerNumber;
                }
                catch (NumberFormatException  nfe) {
                    Trace.getComponent(0).println(Level.SEVERE, 
                                                 "Minimum compatible keyword was found in ESM factory defaults version, but its value was not a valid decimal number"  //$NON-NLS-1$
                                                 );
                }
            }
            else {
                m_FactoryDefaultsVersionString = factoryDefaultsVersion; // no MIN_VER found
            }
        }
    } 
    
    /**
     * Returns a string containing all the structure fields of the object.
     */
    public String toString() {
        return "EsmInfo | " + m_Ref;  //$NON-NLS-1$
    }

    public LocationInfo getLocationInfo() {
    	return m_LocationInfo ;
    }
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#getReference()
     */
    public ManagementObjectReference getReference() { return m_Ref; };    
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot() { return false; };
      
    public String getFactoryDefaultsVersionString() {
        return m_FactoryDefaultsVersionString;
    }
    public String getMinimumCompatibleDefaultsMajorNumber() {
        return m_MinimumCompatibleDefaultsMajorNumber;
    }
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#swizzleReferences(ObjectGraph)
     */
    public void swizzleReferences(ObjectGraph symbol) {
        // Do the re-construction of the swizzled info only once.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            m_LocationInfo.swizzleReferences(symbol);
        }
        
        // The channel port is only known for fibre ESMs.
        if ((m_ChannelPortInfo == null) && (m_ChannelPortRef != null) && (!m_DriveChannelPortRef.isNull())) {
            m_ChannelPortInfo = (ChannelPortInfo)symbol.resolveReference(m_ChannelPortRef);
        }
    } 
    
    public ChannelPortInfo getEsmChannelPort() {
    	return m_ChannelPortInfo;
    }
    /**
     * Returns the ESM status info in localized string form 
     */
    public String getStatusString() {
        switch (getStatus().getValue()) {
            case ESMStatus.ESM_STAT_OPTIMAL:
                if (getNonRedundantAccess()) 
                    return  Resource.getString("ESM_LOST_REDUNDANCY");
                return Resource.getString("OPTIMAL");
            case ESMStatus.ESM_STAT_FAILED:
                return Resource.getString("FAILED");
            case ESMStatus.ESM_STAT_REMOVED:
                return Resource.getString("REMOVED");
            case ESMStatus.ESM_STAT_UNKNOWN:
                return Resource.getString("UNKNOWN");
            case ESMStatus.ESM_STAT_UNSUPPORTED:
                return Resource.getString("UNSUPPORTED");
            case ESMStatus.ESM_STAT_UNCERTIFIED:
                return Resource.getString("ESM_UNCERTIFIED");
            default:
                Trace.getComponent(0).println(Level.INFO, "Unexpected ESM status of : " + getStatus().getValue());  //$NON-NLS-1$
                return Resource.getString("OPTIMAL");
        }                
    }
    
    /**
     * Get the localized string describing the location of the ESM.
     * @return The name of the location.
     */    
    public String getPhysicalLocationString() {
        return getPhysicalLocationString(getPhysicalLocation().getSlot(), this);
    }    

    /**
     * Returns the manufacturer date in localized string form.
     */
    public String getManufacturerDateString() {
        return JALUtil.getDateString(getManufacturerDate());
    }

    
    /**
     * Get the proper script token string for this orientation. For a standard 
     * ESM the token is used to indicate the ESM to be replaced in a script.
     * @return String
     */
    public String getScriptToken() {
        switch (m_LocationInfo.getSlot()) {
            case 1: return Resource.getString("ESM_TOKEN_LEFT");
            case 2: return Resource.getString("ESM_TOKEN_RIGHT");
        }

        return Resource.getString("UNKNOWN");
    }


    /**
     * Get the localized string describing the location of the specified ESM.
     *
     * @param slot The slot of the esm.
     * @param trayComponent component used to determine the type of tray.
     * @return The name of the location.
     */    
    public static String getPhysicalLocationString(int slot, ComponentWithLocation trayComponent) {
        return JALUtil.getPositionName(slot, "ESM_LOCATION", new String[]{JALUtil.getTrayTypeAsString(trayComponent)}); 
    }        
    
    /**
     * Returns the disk channel control device type for the device.
     * @return the ESM device type (3)
     */
    public int getChannelDiagnosticDeviceType() {
        return 3;
    }
    
    /**
     * Get string to localize the name of the component.
     * @return Name of component.
     */
    public String getName() {
        return Resource.getString("ESM_NAME");    
    }
    
    /**
     * Get string to localize the name of the component.
     * @return Name of component.
     */
    public String getPositionName() {
        return JALUtil.getPositionName(this, "ESM_LOCATION", new String[]{JALUtil.getTrayTypeAsString(this)});
    }
    
    /**
     * Get string to localize the name of the component together with the name of its parent (which is the Object to which it is attached)
     * @return Name of component.
     */
    public String getESMName() {
        return MessageFormat.format(
                Resource.getString("ESM_NAME_STRING"),   //$NON-NLS-1$
                getParent().getName(),
                getPositionName()); 
    }

    /**
     * Get the label of the port represented by this ESMInfo
     * @return port label
     */
    public String getPortLabel() {
        StringBuilder labelString = new StringBuilder(); 
        byte[] physicalLocationChars = getPhysicalLocation().getLabel(); 
        for (byte physicalLocationChar : physicalLocationChars) {
            labelString.append(Character.toChars(physicalLocationChar));
        }
        return labelString.toString().trim();
    }  
    
    /**
     * Get the parent EnclosureComponent
     */
    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }     
}
