/*
 * Holds the settings of one volume-to-LUN mapping: its mapping type, LUN, client name and volume
 * label, and two flags that mark access-volume and default-group mappings.
 */
package zaltevo.v0912api01.sam.scriptengine;

class VolumeMapping {

    /**
     * Mapping type codes. A new mapping stays UNDEFINED until setMappingType is called.
     */
    public static final int UNDEFINED = 0;
    public static final int LUN_HOST = 1;
    public static final int LUN_HOST_GROUP = 2;


    private int m_LunNumber;
    private int m_MappingType;
    private String m_Name;
    private String m_Volume;
    private boolean m_IsAccessVolumeMapping = false;
    private boolean m_IsDefaultGroupMapping = false;

    public VolumeMapping () {
        m_MappingType = UNDEFINED;
        // A LUN of -1 means none has been set, and the names start empty rather than null.
        m_LunNumber = -1;
        m_Volume = "";
        m_Name = "";
    }

    public void setMappingType(int type){
        m_MappingType = type;
    }

    public int getMappingType(){
        return m_MappingType;
    }

    /**
     * Both flags can only be turned on; nothing here clears them.
     */
    public void setDefaultGroupMapping(){
        m_IsDefaultGroupMapping = true;
    }

    public void setAccessVolumeMapping(){
        // Replaces any volume name set earlier with the localized access volume label. A later
        // setVolume call overwrites that label while the flag stays true.
        m_Volume = Resource.getString("ACCESS_VOLUME_LABEL");
        m_IsAccessVolumeMapping = true;
    }

    public boolean isDefaultGroupMapping(){
        return m_IsDefaultGroupMapping;
    }

    public boolean isAccessVolumeMapping(){
        return m_IsAccessVolumeMapping;
    }

    public void setClientName(String name){
        m_Name = name;
    }

    public String getClientName(){
        return m_Name;
    }

    public void setLun(int lun){
        m_LunNumber = lun;
    }

    public void setVolume(String volume){
        m_Volume = volume;
    }

    public int getLun(){
        return m_LunNumber;
    }

    public String getVolume(){
        return m_Volume;
    }
}
