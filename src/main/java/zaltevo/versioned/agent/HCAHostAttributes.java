package zaltevo.versioned.agent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HCAHostAttributes {
    private static final String MP_ATTO          = "ATTO";
    private static final String MP_VXDMP         = "VXDMP";
    private static final String MP_MPP           = "MPP";
    private static final String MP_SGI_PM        = "SGI_PM";
    private static final String MP_DMMP_ALUA     = "DMMP_ALUA";
    private static final String MP_DMMP_RDAC     = "DMMP_RDAC";
    private static final String MP_EDSM          = "EDSM";
    private static final String MP_EDSM2         = "EDSM2";
    private static final String HT_LNX           = "LNX";
    private static final String HT_LnxTPGSALUA   = "LnxTPGSALUA";
    private static final String HT_LnxTPGSALUA_PM= "LnxTPGSALUA_PM";
    private static final String HT_LnxALUA       = "LnxALUA";
    public  static final String HT_LnxDHALUA     = "LnxDHALUA";
    private static final String HT_WinTPGSALUA   = "WinTPGSALUA"; 
    private static final String HT_W2KNETNCL     = "W2KNETNCL";
    
    
    private String m_OS;
    private String m_OSDistro;
    private String m_OSVersion;
    private Set<String> m_MultipathDetected;
    
    /**
     * This constructor takes a Key-value string and inputs that into the
     * HCAHostAttributes object
     * @param kvString containing key-value pairs in the following format:
     * "OS=WIN;DISTRO=WIN;VER=Windows 2008;MULTIPATH=MPP,ATTO,VXDMP"
     * Contains necessary OS and multipath user elections.
     * @throws IllegalArgumentException if the string contains unknown or
     * repeated keys, is missing required keys, or is not a key-value string.
     */
    public HCAHostAttributes(String kvString) throws IllegalArgumentException
    {
        parseKeyValuePairs(kvString);
    }

    public String getOS() {
        return m_OS;
    }

    public String getOSDistro() {
        return m_OSDistro;
    }

    public String getOSVersion() {
        return m_OSVersion;
    }

    public Set<String> getDetectedMultipath() {
        return Collections.unmodifiableSet(m_MultipathDetected);
    }

    /**
     * Based on the provided list of HostTypes, and the detected OS and multipath,
     * picks the best matching HostType.
     * @param saPossibleHostTypes  the HostTypes supported by the storage array.
     * @return HostType  that best corresponds to the current HCAHost, or null.
     */
    public String getBestHostType(Set<String> saPossibleHostTypes) {
        String res = null;
        if (m_OS.equals("WIN"))
            res = windowsGetBestHostType(saPossibleHostTypes);
        else if (m_OS.equals("LNX"))
            res = linuxGetBestHostType(saPossibleHostTypes);
        
        return res;
    }

    private String linuxGetBestHostType(Set<String> saPossibleHostTypes) {
        // The various multipath elections that we expect to support
        // 1. ATTO
        // 2. VXDMP
        // 3. Default driver
        // 4. Device Mapper
        // Check the ATTO step first
        if (m_MultipathDetected.contains(MP_ATTO))
            if (saPossibleHostTypes.contains(HT_LnxTPGSALUA))
                return HT_LnxTPGSALUA;
        if (m_MultipathDetected.contains(MP_VXDMP))
            if (saPossibleHostTypes.contains(HT_LnxTPGSALUA_PM))
                return HT_LnxTPGSALUA_PM;
        
        if (m_MultipathDetected.contains(MP_MPP))
            if (saPossibleHostTypes.contains(HT_LNX))
                return HT_LNX;

        // DEVICE-MAPPER section
        if (m_MultipathDetected.contains(MP_SGI_PM))
            if (saPossibleHostTypes.contains(HT_LnxTPGSALUA_PM))
                return HT_LnxTPGSALUA_PM;

        if (m_MultipathDetected.contains(MP_DMMP_ALUA))
            if (saPossibleHostTypes.contains(HT_LnxDHALUA))
                return HT_LnxDHALUA;

        if (m_MultipathDetected.contains(MP_DMMP_ALUA))
            if (saPossibleHostTypes.contains(HT_LnxALUA))
                return HT_LnxALUA;

        if (m_MultipathDetected.contains(MP_DMMP_RDAC))
            if (saPossibleHostTypes.contains(HT_LnxALUA))
                return HT_LnxALUA;

        // Fall back to the default LNX host type when supported.
        if (saPossibleHostTypes.contains(HT_LNX))
            return HT_LNX;

        return null;
    }
    
    private String windowsGetBestHostType(Set<String> saPossibleHostTypes) {
        // The various multipath elections that we expect to support
        // 1. ATTO 
        // 2. VXDMP
        // 3. Default driver
        // Check the ATTO step first
        if (m_MultipathDetected.contains(MP_ATTO))
            if (saPossibleHostTypes.contains(HT_WinTPGSALUA))
                return HT_WinTPGSALUA;
        if (m_MultipathDetected.contains(MP_VXDMP))
            if (saPossibleHostTypes.contains(HT_WinTPGSALUA))
                return HT_WinTPGSALUA;
        
        if (m_MultipathDetected.contains(MP_EDSM))
            if (saPossibleHostTypes.contains(HT_W2KNETNCL))
                return HT_W2KNETNCL;
        
        if (m_MultipathDetected.contains(MP_EDSM2))
            if (saPossibleHostTypes.contains(HT_W2KNETNCL))
                return HT_W2KNETNCL;
        
        if (saPossibleHostTypes.contains(HT_W2KNETNCL))
            return HT_W2KNETNCL;
        
        return null;
    }
    
    
    
    private void parseKeyValuePairs(String kvString) throws IllegalArgumentException {

        // Reset object variables
        m_OS         = null;
        m_OSDistro   = null;
        m_OSVersion  = null;
        if (m_MultipathDetected != null) {
            m_MultipathDetected.clear();  // Set object does not hold null
            m_MultipathDetected = null;
        }

        String[] keyVauePairs = kvString.split(";");
        for (int i=0; i< keyVauePairs.length; i++) {
            final String[] tokens = keyVauePairs[i].split("=");
            if (tokens.length != 2)
                throw new IllegalArgumentException("kvString provided is mismatched: not a key-value attrubte string");
            String key   = tokens[0];
            String value = tokens[1];

            if (key.equals("OS") && m_OS == null) {
                m_OS = value;
            } else if (key.equals("DISTRO") && m_OSDistro == null) {
                m_OSDistro = value;
            } else if (key.equals("VER") && m_OSVersion == null) {
                m_OSVersion = value;
            } else if (key.equals("MULTIPATH") && m_MultipathDetected == null) {
                m_MultipathDetected = new HashSet<String>();
                String[] multipaths = value.split(",");
                for (int index=0; index < multipaths.length; index++) {
                    m_MultipathDetected.add(multipaths[index]);
                }
            } else
                throw new IllegalArgumentException("Invalid input: kvString provided either has unknown or repeated keys");
        }

        // Last round, check if each field has been assigned a value
        if (m_OS == null
           || m_OSDistro == null
           || m_OSVersion == null
           || m_MultipathDetected == null
        ) {
            throw new IllegalArgumentException("kvString is missing required keys");
        }
    }
}
