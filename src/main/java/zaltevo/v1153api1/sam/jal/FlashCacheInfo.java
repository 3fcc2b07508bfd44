/*
 * Wraps a FlashCache record as a management object whose identity is a reference built from its
 * ref token, and equals and hashCode depend only on that reference. The user label is converted
 * once, at construction. Protection, security and used capacity are read through the drive info,
 * and the status, type and configuration codes are mapped to localized strings. The maximum
 * capacity comes from the array's feature parameters, not from this object.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.FlashCache;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

public class FlashCacheInfo extends zaltevo.v1153api1.symbol.FlashCache
    implements ManagementObjectVersion
{
    /**
     * Identity of this object. equals and hashCode use only this value.
     */
    private ManagementObjectReference m_Ref;
    private String m_UserAssignedLabel = null;

    public FlashCacheInfo(FlashCache flashCache)
    {
        super(flashCache);

        m_Ref = new ManagementObjectReference
            (flashCache.getFlashCacheRef().getRefToken());

        // Converted once here. A null label value is stored as "", so getUserAssignedLabel does
        // not return null after construction.
        if (getFlashCacheBase().getLabel().getValue() != null)
        {
            //convert the unicode string to a java string for display
            //purposes
            m_UserAssignedLabel=UnicodeTranslator.getString(getFlashCacheBase().getLabel().getValue());
        }
        else
        {
            m_UserAssignedLabel = "";
        }
    }

    /**
     * Left empty, so this object resolves no other graph objects.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
    }

    public ProtectionType getProtectionType()
    {
	return getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionType();
    }

    public SecurityType getSecurityType()
    {
	return getFcDriveInfo().getFcWithDrives().getSecurityType();
    }

    public long getCurrentUsedCapacity()
    {
	return getFcDriveInfo().getFcWithDrives().getUsedCapacity();
    }

    public long getMaxFlashCacheCapacity(StorageArrayInfo saInfo)
    {
	// Reads only the given array's feature parameters and does not use this object's state.
	return (saInfo.getFeatureParameters().getMaxFlashCacheSize());
    }

    public String getFlashCacheStatusString()
    {
	int flashCacheState = getFlashCacheBase().getStatus().getValue();

	String flashCacheStateString;
	// Codes 0 to 4 have their own strings. Any other value is treated as UNKNOWN, the same as 0.
	switch(flashCacheState)
	{
	case 0:
	    flashCacheStateString = Resource.getString("UNKNOWN");
	    break;
	case 1:
	    flashCacheStateString = Resource.getString("OPTIMAL");
	    break;
	case 2:
	    flashCacheStateString = Resource.getString("DEGRADED");
	    break;
	case 3:
	    flashCacheStateString = Resource.getString("FAILED");
	    break;
	case 4:
	    flashCacheStateString = Resource.getString("SUSPENDED");
	    break;
	default:
	    flashCacheStateString = Resource.getString("UNKNOWN");
	}

	return flashCacheStateString;
    }

    public String getFlashCacheTypeString()
    {
	int flashCacheType = getFcDriveInfo().getFlashCacheType().getValue();

	String flashCacheTypeString;
	// Unlisted codes give NOT_APPLICABLE_SHORT, unlike the status and config mappings, which fall
	// back to UNKNOWN.
	switch(flashCacheType)
	{
	case 0:
	    flashCacheTypeString = Resource.getString("UNKNOWN");
	    break;
	case 1:
	    flashCacheTypeString = Resource.getString("READ_ONLY");
	    break;
	case 2:
	    flashCacheTypeString = Resource.getString("READ_WRITE");
	    break;
	case 3:
	    flashCacheTypeString = Resource.getString("VIRTUAL");
	    break;
	default:
	    flashCacheTypeString = Resource.getString("NOT_APPLICABLE_SHORT");

	}

	return flashCacheTypeString;
    }

    public String getFlashCacheConfigTypeString()
    {
	int flashCacheType = getFlashCacheBase().getConfigType().getValue();

	String flashCacheConfigTypeString;
	// Unlisted codes fall back to UNKNOWN, the same as code 0.
	switch(flashCacheType)
	{
	case 0:
	    flashCacheConfigTypeString = Resource.getString("UNKNOWN");
	    break;
	case 1:
	    flashCacheConfigTypeString = Resource.getString("FILE_SYSTEM");
	    break;
	case 2:
	    flashCacheConfigTypeString = Resource.getString("DATA_BASE");
	    break;
	case 3:
	    flashCacheConfigTypeString = Resource.getString("WEB_SERVER");
	    break;
	default:
	    flashCacheConfigTypeString = Resource.getString("UNKNOWN");
	}

	return flashCacheConfigTypeString;
    }

    /**
     * Two instances are equal when their references are equal, whatever their other fields hold.
     * The instanceof test also accepts subclasses.
     */
    public final boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof FlashCacheInfo))
            return false;
        return ((FlashCacheInfo) obj).m_Ref.equals(m_Ref);
    }

    public int hashCode()
    {
        return m_Ref.hashCode();
    }

    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }
}
