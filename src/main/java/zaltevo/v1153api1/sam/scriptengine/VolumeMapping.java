package zaltevo.v1153api1.sam.scriptengine;

/**
 *	This class handles functionality dealing with mappings of logical volumes in the storage array.
 *
 */


class VolumeMapping
{
     // define constants
    /** This constant represents an undefined mappings type.*/
    public static final int UNDEFINED = 0;
     /**This constant represents a lun to be mapped to a Host.*/
    public static final int LUN_HOST = 1;
    /**This constant represents a lun to be mapped to a group of Hosts.*/
    public static final int LUN_HOST_GROUP = 2;

    /** The lun number for this mapping.*/
    private int				m_LunNumber;
    /** The type of mapping this instance represents .*/
    private int				m_MappingType;
    /** The amount of time to delay action for this type of mapping. */
    private int				m_MappingDelay = 0;
    /** The name of the group or host for this mapping type.  */
    private String			m_Name;
    /** The name of the Volume for this mapping. */
    private String			m_Volume;
    /** Flag to determine if this mapping is an Access Volume mapping. */
    private boolean			m_IsAccessVolumeMapping = false;
    /** Flag to determine if this mapping is a default group mapping. */
    private boolean			m_IsDefaultGroupMapping = false;


	/** Creates a new instance of VolumeMapping. */
    public VolumeMapping()
    {
        m_MappingType = UNDEFINED;
        m_LunNumber = -1;
        m_Volume = "";
        m_Name = "";
    }

    /**
     * Set the mapping type of this instance to the passed in integer value.
     * @param iType The integer value to represent the mapping type.
     */
    public void setMappingType ( int iType )
    {
         m_MappingType = iType;
    }

    /** Return the mapping type of this instance.
     * @return int The integer value of the mapping type.
     */
    public int getMappingType()
    {
         return m_MappingType;
    }


    /** Set the default group mapping flag. */
    public void setDefaultGroupMapping()
    {
        m_IsDefaultGroupMapping = true;
    }

    /** Set the access volume mapping flag. */
    public void setAccessVolumeMapping()
    {
        // Volume should be set to Access Volume label.

        m_Volume = Resource.getString ( "ACCESS_VOLUME_LABEL" );
        m_IsAccessVolumeMapping = true;
    }

      /** Test if this instance is a default group mapping.
     * @return boolean True if this is a default group mapping, false if not a default group mapping.
     */
    public boolean isDefaultGroupMapping()
    {
        return m_IsDefaultGroupMapping;
    }

    /** Test if this instance is an access volume mapping.
     * @return boolean True if this is an access volume mapping, false if this is not an access volume mapping.
     */
    public boolean isAccessVolumeMapping()
    {
        return m_IsAccessVolumeMapping;
    }

    /**
     * Set the client name to the passed in string.
     * @param nameStr The String object to set the name to.
     */
    public void setClientName ( String nameStr )
    {
         m_Name = nameStr;
    }

    /** Return the name of the client.
     * @return String The string holding the client name.
     */
    public String getClientName()
    {
        return m_Name;
    }

    /**
     * Set the lun number to the passed in integer value.
     * @param iLunNumber The int value to set the lun number to.
     */
    public void setLun ( int iLunNumber )
    {
        m_LunNumber = iLunNumber;
    }

    /** Set the volume name to the string value passed in.
     * @param nameStr The string value of the name for the volume.
     */
    public void setVolume ( String nameStr )
    {
        m_Volume = nameStr;
    }

    /** Get the value for the lun number.
     * @return int The int value of the lun number.
     */
    public int getLun()
    {
        return m_LunNumber;
    }

    /** Get the name of the volume.
     * @return String The string value of the Volume name.
     */

    public String getVolume()
    {
        return m_Volume;
    }

    /**
     * Returns the amount of time to be used as a delay for this type of mapping.
     * @return m_MappingDelay -  the int value of the delay amount.
     */
    public int getDelay()
    {
        return m_MappingDelay;
    }

    /**
     * @param m_MappingDelay The amount of delay to set. */
    public void setDelay(int m_MappingDelay)
    {
        this.m_MappingDelay = m_MappingDelay;
    }
}

// End VolumeMapping
