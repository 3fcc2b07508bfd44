package zaltevo.v0912api04.sam.scriptengine;

/***************************************************************************************************
 * Container class for the mapping of volumes to hosts or host groups.
 * 
 * This represents a mapping of volumes to hosts or host groups with the associated Logical Unit 
 * Number (LUN). The different mapping types are IDs representing a LUN-Host mapping and a LUN-Host
 * Group mapping. Also allows for undefined mapping (when initially created) and being the default
 * group mapping.
 */
class VolumeMapping
{

 	// ****************** Constants ********************
 	// *************************************************
    
    /** constant to indicate an undefined mapping. */
    public static final int     UNDEFINED =  0;
    
    /**  constant to indicate LUN-Host mapping. */
    public static final int     LUN_HOST = 1;
    
    /**  constant to indicate LUN-Host Group mapping. */
    public static final int     LUN_HOST_GROUP = 2;

 	// ****************** Data ********************
 	// ********************************************
    private int         m_MappingType;
    private int         m_LunNumber;
    private String      m_Volume;
    private String      m_Name;
    private boolean     m_IsAccessVolumeMapping = false;
    private boolean     m_IsDefaultGroupMapping = false;

    // ****************** Constructor ********************
    // ***************************************************
    
    /************************************************************************************
     * Initialize to undefined mapping types.
     ************************************************************************************/
    public VolumeMapping()
    {
        m_MappingType = UNDEFINED;
        m_LunNumber = -1; // definitely undefined
        m_Volume = "";
        m_Name = "";
    }

	// ****************** Public Methods ********************
	// ******************************************************
    
    /************************************************************************************
     * Set the type of mapping this is (LUN-Host or LUN-Host group).
     * 
     * @param type - int the type of mapping. Use the public constants define by this
     *               class to set this.
     ************************************************************************************/
    public void setMappingType(int type)
    {
        m_MappingType = type;
    }
    
    /************************************************************************************
     * Gets the type of mapping this is (LUN-Host or LUN-Host group).
     * 
     * @return int the type of mapping. Use the public constants define by this
     *             class to determine this.
     ************************************************************************************/
    public int getMappingType()
    {
        return m_MappingType;
    }
    
    /************************************************************************************
     * Sets this mapping to be a default group mapping.
     ************************************************************************************/
    public void setDefaultGroupMapping()
    {
        m_IsDefaultGroupMapping = true;
    }
    
    /************************************************************************************
     * Sets this mapping to be a access volume mapping.
     ************************************************************************************/
    public void setAccessVolumeMapping()
    {
        m_Volume = Resource.getString("ACCESS_VOLUME_LABEL");
        m_IsAccessVolumeMapping = true;
    }
    
    /************************************************************************************
     * Returns true if this mapping is a default group mapping.
     * @return boolean - true if this mapping is a default group mapping.
     ************************************************************************************/
    public boolean isDefaultGroupMapping()
    {
        return m_IsDefaultGroupMapping;
    }
    
    /************************************************************************************
     * Returns true if this mapping is an access volume mapping.
     * @return boolean - true if this mapping is an access volume mapping.
     ************************************************************************************/
    public boolean isAccessVolumeMapping()
    {
        return m_IsAccessVolumeMapping;
    }
    
    /************************************************************************************
     * Set the name of the host or group that this LUN is mapped to.
     * 
     * @param name - String the name of the host or group that this LUN is mapped to.
     ************************************************************************************/
    public void setClientName(String name)
    {
        m_Name = name;
    }
    
    /************************************************************************************
     * Gets the name of the host or group that this LUN is mapped to.
     * 
     * @return String the name of the host or group that this LUN is mapped to.
     ************************************************************************************/
    public String getClientName()
    {
        return m_Name;
    }
    
    /************************************************************************************
     * Sets the lun number represented by this mapping.
     * 
     * @param lun - int the user-assined lun for this mapping.
     ************************************************************************************/
    public void setLun(int lun)
    {
        m_LunNumber = lun;
    }
    
    /************************************************************************************
     * Sets the volume name represented by this mapping.
     * 
     * @param volume - String the volume for this mapping.
     ************************************************************************************/
    public void setVolume(String volume)
    {
        m_Volume = volume;
    }
    
    /************************************************************************************
     * Gets the LUN for this mapping.
     * 
     * @return int the user-assigned simple lun number.
     ************************************************************************************/
    public int getLun()
    {
        return m_LunNumber;
    }
    
    /************************************************************************************
     * Gets the volume for this mapping.
     * 
     * @return String the volume of this mapping.
     ************************************************************************************/
    public String getVolume()
    {
        return m_Volume;
    }

}
