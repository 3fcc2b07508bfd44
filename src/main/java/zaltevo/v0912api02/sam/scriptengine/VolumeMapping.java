package zaltevo.v0912api02.sam.scriptengine;

/**
 * This class contains information about  a mapping between a
 * volume and host resource.  The nature of the volume mapping is
 * dependent on the mapping type.
 */
class VolumeMapping
{
	public static final int UNDEFINED       = 0;
	public static final int LUN_HOST        = 1;
	public static final int LUN_HOST_GROUP  = 2;

	private int m_MappingType;
	private int m_LunNumber;
	private String m_Volume;
    private String m_Name;
        
	// flag that indicates this is an access volume mapping
	private boolean m_IsAccessVolumeMapping = false;
	// flag that indicates this is a default group mapping
	private boolean m_IsDefaultGroupMapping = false;

	public VolumeMapping()
	{
		this.m_MappingType = UNDEFINED;
		this.m_LunNumber = -1;
		this.m_Volume = "";
		// for host group mapping, the Name is the group name.
		this.m_Name = "";
	}

	public void setMappingType(int type)
	{
		this.m_MappingType = type;
	}

	public int getMappingType()
	{
		return m_MappingType;
	}

	// default group mapping
	public void setDefaultGroupMapping()
	{
		m_IsDefaultGroupMapping = true;
	}

	// Access Volume mapping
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

	public void setClientName(String clientName)
	{
		m_Name = clientName;
	}

	public String getClientName()
	{
		return m_Name;
	}

	public void setLun(int lunNumber)
	{
		m_LunNumber = lunNumber;
	}

	public void setVolume(String volume)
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
}//end Class VolumeMapping
