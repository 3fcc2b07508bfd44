package zaltevo.v1153api1.sam.jal;

/**
 *  This class is the Java reflection of the VolumeRole structure defined in the JNI layer.
 *  An object of this class contains an array where each element (= bit) represents a Role.
 *  You can query for the role a volume has with another VolumeRole object.
**/
public final class VolumeRole        
{
    // constants for the possible volume roles
    //
    public static final int VOLROLE_RVM_PRIMARY_VOLUME        = 0;
    public static final int VOLROLE_RVM_SECONDARY_VOLUME      = 1;
    public static final int VOLROLE_RVM_METADATA_VOLUME       = 2;
    public static final int VOLROLE_COPY_SOURCE_VOLUME        = 3;
    public static final int VOLROLE_COPY_TARGET_VOLUME        = 4;
    public static final int VOLROLE_SNAP_BASE_VOLUME          = 5;
    public static final int VOLROLE_SNAP_REPOSITORY_VOLUME    = 6;
    public static final int VOLROLE_GHOST_VOLUME              = 7;
    public static final int VOLROLE_LOCAL_VOLUME              = 8;
    public static final int VOLROLE_REMOTE_VOLUME             = 9;
    public static final int VOLROLE_MAPPABLE_VOLUME           = 10;
    public static final int VOLROLE_MAPPED_VOLUME             = 11;
    public static final int VOLROLE_CONCAT_REPOSITORY_VOLUME  = 12;
    public static final int VOLROLE_PIT_GROUP_MEMBER          = 13;
    public static final int VOLROLE_PIT_CONSISTENCY_GROUP_MEMBER  = 14;
    public static final int VOLROLE_ARVM_PRIMARY_VOLUME       = 15;
    public static final int VOLROLE_ARVM_SECONDARY_VOLUME     = 16;
    private static final int NUM_VOLROLES                     = 17;   // number of valid roles
    
    ////////////////////   Instance Fields   /////////////////////////////
    private boolean[] m_RoleArray = new boolean[NUM_VOLROLES];

    ////////////////////   Constructor & Initialization   /////////////////
    
    /**
     * Constructor.
     * <p>
     * Set all roles to be false.
    **/
    public VolumeRole()
    {
        for(int i = 0; i < m_RoleArray.length; i++) m_RoleArray[i] = false;
    }
    
    /**
     * Constructs a VolumeRole object which is a copy of the specified VolumeRole.
    **/
    public VolumeRole(VolumeRole vRole)
    {
        for(int i = 0; i < m_RoleArray.length; i++) 
            m_RoleArray[i] = vRole.m_RoleArray[i];
    }
    
    /**
     * Add a volume Role.
     * @param roleToSet the role to be set.
     * This can be one of VOLROLE_* of this class.
    **/
    public void addRole(int roleToSet)
    {
        if((roleToSet < 0) || (roleToSet >= m_RoleArray.length)) return;
        m_RoleArray[roleToSet] = true;
     }
    
    /**
     * Clear a volume Role.
     * This method is package private.
     * @param roleToClear is the role to be cleared.
    **/
    void clearRole(int roleToClear)
    {
        if((roleToClear < 0) || (roleToClear >= m_RoleArray.length)) return;
        m_RoleArray[roleToClear] = false;
    }
    
    /**
     * Clear all volume roles.
    **/
    public void clearAllRoles()
    {
        for(int i = 0; i < m_RoleArray.length; i++) m_RoleArray[i] = false;
    }
    
    public boolean hasBasicRoles()
    {
        // if it is rvmMetaData and/or snapRepository return false otherwise true.
        boolean rValue = m_RoleArray[VOLROLE_RVM_METADATA_VOLUME] || m_RoleArray[VOLROLE_SNAP_REPOSITORY_VOLUME];
        return !rValue;
    }
    
    /**
     * Answers if a volume contains a specific role.
     * @param volumeRole is the role to test for.
     * @return true if and only if the volume has the specified role.
    **/
    public boolean hasRole(int volumeRole)
    {
        if((volumeRole < 0) || (volumeRole >= m_RoleArray.length)) return false;
        return (m_RoleArray[volumeRole]);
    }
    
    /**
     * Answers if a volume has no special roles.
     * @return true if and only if the volume has no special roles.
    **/
    public boolean hasNoRoles()
    {
        for(int i = 0; i < m_RoleArray.length; i++)
            if(m_RoleArray[i]) return false;
        return true;
    }
    
    /**
     * Answers if the volume has the same roles as a specified volume.
     * @param volumeRole is the role to test for.
     * @return true if volRole has exactly the same roles as this volRole.
    **/
    public boolean areRolesEqual(VolumeRole volumeRole)
    {
        for(int i = 0; i < NUM_VOLROLES; i++)
        {
            if(this.hasRole(i) != volumeRole.hasRole(i))
                return false;
        }
        return true;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("has roles: ");
        boolean found = false;
        
        for(int i = 0; i < NUM_VOLROLES; i++)
        {
            if(hasRole(i))
            {
                if(found) sb.append(",");
                found = true;
                
                switch(i)
                {
                    case VOLROLE_RVM_PRIMARY_VOLUME:
                        sb.append(" Rvm_primary");
                        break;
                    
                    case VOLROLE_RVM_SECONDARY_VOLUME:
                        sb.append(" Rvm_secondary");
                        break;

                    case VOLROLE_RVM_METADATA_VOLUME:
                        sb.append(" Rvm_metadata");
                        break;
                        
                    case VOLROLE_COPY_SOURCE_VOLUME:
                        sb.append(" Copy_source");
                        break;
                    
                    case VOLROLE_COPY_TARGET_VOLUME:
                        sb.append(" Copy_target");
                        break;
                    
                    case VOLROLE_SNAP_BASE_VOLUME:
                        sb.append(" Snap_base");
                        break;
                    
                    case VOLROLE_SNAP_REPOSITORY_VOLUME:
                        sb.append(" Snap_repository");
                        break;
                    
                    case VOLROLE_GHOST_VOLUME:
                        sb.append(" Ghost");
                        break;
                    
                    case VOLROLE_LOCAL_VOLUME:
                        sb.append(" Local");
                        break;
                    
                    case VOLROLE_REMOTE_VOLUME:
                        sb.append(" Remote");
                        break;
                    
                    case VOLROLE_MAPPABLE_VOLUME:
                        sb.append(" Mappable");
                        break;
                        
                    case VOLROLE_MAPPED_VOLUME:
                        sb.append(" Mapped");
                        break;
                        
                    case VOLROLE_CONCAT_REPOSITORY_VOLUME:
                        sb.append(" Repository Member");
                        break;
                        
                    case VOLROLE_PIT_GROUP_MEMBER:
                        sb.append(" PiT Group Member");
                        break;
                        
                    case VOLROLE_PIT_CONSISTENCY_GROUP_MEMBER:
                        sb.append(" Consistency Group Member");
                        break;

                    case VOLROLE_ARVM_PRIMARY_VOLUME:
                        sb.append(" ARVM Primary Volume");
                        break;

                    case VOLROLE_ARVM_SECONDARY_VOLUME:
                        sb.append(" ARVM Seconday Volume");
                        break;
                        
                    default:
                        sb.append(" Role#" + i);
                        break;
                }
            }
        }
        if(!found) sb.append(" None");
        return sb.toString();
    }
}
