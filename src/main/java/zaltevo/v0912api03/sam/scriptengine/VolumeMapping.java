package zaltevo.v0912api03.sam.scriptengine;

/**
 * Title:        VolumeMapping
 * Description:  Class used to represent a client to volume mapping in the script engine
 *
 */

class VolumeMapping
 {
  public static final int UNDEFINED = 0;
  public static final int LUN_HOST = 1;
  public static final int LUN_HOST_GROUP = 2;

  /* End of CONSTANTS */

  private boolean m_IsAccessVolumeMapping = false;
  private boolean m_IsDefaultGroupMapping = false;

  private int     m_MappingType;
  private int     m_LunNumber;

  private String  m_Volume;
  private String  m_Name;

  public VolumeMapping()
   {
    this.m_MappingType = UNDEFINED;
    this.m_LunNumber   = -1;
    this.m_Volume      = "";
    this.m_Name        = "";
   } // End of constructor VolumeMapping

  /**
   * Sets the mapping type
   * @param MappingType
   */

  public void setMappingType(int MappingType)
   {
    this.m_MappingType = MappingType;
   } // End of setMappingType

  /**
   * Returns the Mapping type
   * @return int
   */

  public int getMappingType()
   {
    return this.m_MappingType;
   } // End of getMappingType

  /**
   * Marks this volume mapping as a mapping to the default host group
   */

  public void setDefaultGroupMapping()
   {
    this.m_IsDefaultGroupMapping = true;
   }

  /**
   * Marks this volume mapping as a mapping of the access volume
   */

  public void setAccessVolumeMapping()
   {
    this.m_Volume = Resource.getString("ACCESS_VOLUME_LABEL");
    this.m_IsAccessVolumeMapping = true;
   } // End of setAccessVolumeMapping

  /**
   * Is this mapping for the default host group?
   * @return boolean
   */

  public boolean isDefaultGroupMapping()
   {
    return this.m_IsDefaultGroupMapping;
   } // End of isDefaultGroupMapping

  /**
   * Is this mapping for the ACCESS_VOLUME?
   * @return boolean
   */

  public boolean isAccessVolumeMapping()
   {
    return this.m_IsAccessVolumeMapping;
   } // End of isAccessVolumeMapping

  /**
   * Sets the name for what this mapping be mapped to
   * @param Name Host or Host Group being mapped to
   */

  public void setClientName(String Name)
   {
    this.m_Name = Name;
   } // End of setClientName

  /**
   * Returns the string name of the object being mapped to
   * @return String name of what is being mapped to
   */

  public String getClientName()
   {
    return this.m_Name;
   } // End of getClientName

  /**
   * Sets the lun number of the mapping
   * @param LunNumber Lun number
   */

  public void setLun(int LunNumber)
   {
    this.m_LunNumber = LunNumber;
   } // End of setLun

  /**
   * Sets the volume to be mapped
   * @param Volume volume to be mapped
   */

  public void setVolume(String Volume)
   {
    this.m_Volume = Volume;
   } // End of setVolume

  /**
   * Returns the Lun number
   * @return int Lun
   */

  public int getLun()
   {
    return this.m_LunNumber;
   } // End of getLun

  /**
   * Returns the volume being mapped
   * @return String volume
   */

  public String getVolume()
   {
    return this.m_Volume;
   } // End of getVolume

 } // End of class VolumeMapping
