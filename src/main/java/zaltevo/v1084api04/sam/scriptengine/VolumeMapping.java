package zaltevo.v1084api04.sam.scriptengine;

/**
 * Used by the Script Engine to add and remove different types of mappings. Not
 * exported.
 */
class VolumeMapping
{
    // Unspecified
    public static final int    UNDEFINED        = 0;

    // Map volume to host
    public static final int    LUN_HOST         = 1;

    // Map volume to Host-Group
    public static final int    LUN_HOST_GROUP   = 2;

    // The type of mapping
    private int         m_MappingType;

    // The name of the host, host-group, or initiator
    private String      m_Name;

    // The specified LUN, or -1 if unspecified
    private int         m_LunNumber;

    // The volume of the mapping
    // Note: m_Volume stores the user-given volume,
    // which may be the volume name or the volume index.
    private String      m_Volume;

    // Map to Access Volume
    private boolean     m_IsAccessVolumeMapping = false;

    // Map to Default Group
    private boolean     m_IsDefaultGroupMapping = false;

    /**
     * Default Constructor
     */
    public VolumeMapping()
    {
        // Set all the default values
        m_MappingType = UNDEFINED;
        m_LunNumber = -1;
        m_Volume = "";
        m_Name = "";
    }

    public void setMappingType( int type )
    {
        m_MappingType = type;
    }

    public int getMappingType()
    {
        return m_MappingType;
    }

    public void setDefaultGroupMapping()
    {
        m_IsDefaultGroupMapping = true;
    }

    public void setAccessVolumeMapping()
    {
        m_Volume = Resource.getString( "ACCESS_VOLUME_LABEL" );
        m_IsAccessVolumeMapping = true;
    }

    public boolean isDefaultGroupMapping()
    {
        return m_IsDefaultGroupMapping;
    }

    public boolean isAccessVolumeMapping()
    {
        return m_IsAccessVolumeMapping;
    }

    public void setClientName( String name )
    {
        m_Name = name;
    }

    public String getClientName()
    {
        return m_Name;
    }

    public void setLun( int lun )
    {
        m_LunNumber = lun;
    }

    public void setVolume( String volume )
    {
        m_Volume = volume;
    }

    public int getLun()
    {
        return m_LunNumber;
    }

    public String getVolume()
    {
        return m_Volume;
    }

} // End of class VolumeMapping
