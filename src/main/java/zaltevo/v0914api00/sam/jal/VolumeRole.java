package zaltevo.v0914api00.sam.jal;

public final class VolumeRole
{
    // --- Class Constants --------------------------------------------

    public static final int VOLROLE_RVM_PRIMARY_VOLUME = 0x00;
    public static final int VOLROLE_RVM_SECONDARY_VOLUME = 0x01;
    public static final int VOLROLE_RVM_METADATA_VOLUME = 0x02;
    public static final int VOLROLE_COPY_SOURCE_VOLUME = 0x03;
    public static final int VOLROLE_COPY_TARGET_VOLUME = 0x04;

    // Open Snapshot Specific Volume Role definitions.
    public static final int VOLROLE_SNAP_BASE_VOLUME = 0x05;
    public static final int VOLROLE_SNAP_REPOSITORY_VOLUME = 0x06;
    public static final int VOLROLE_GHOST_VOLUME = 0x07;

    // JFlag roles
    public static final int VOLROLE_LOCAL_VOLUME = 0x08;
    public static final int VOLROLE_REMOTE_VOLUME = 0x09;

    // Mapping roles
    public static final int VOLROLE_MAPPABLE_VOLUME = 0x0A;
    public static final int VOLROLE_MAPPED_VOLUME = 0x0B;

    // Number of volume roles defined above.
    private static final int NUM_VOLROLES = 12;


    /**
     *  constructor
     */
    public VolumeRole()
    {
        // initialize role array to false (no roles)
        for( int i = 0; i < m_RoleArray.length; i++ )
        {
            m_RoleArray[ i ] = false;
        }
    }

    /**
    * Copy Constructor
    */
    public VolumeRole( VolumeRole _volumeRole )
    {
        // initialize role array to passed in role array
        for( int i = 0; i < m_RoleArray.length; i++ )
        {
            m_RoleArray[ i ] = _volumeRole.m_RoleArray[ i ];
        }
    }


    /**
    * Specify affirmativley what role you want the volume to have
    */
   public void addRole( int role )
   {
       if( ( role< 0 ) || ( role >= m_RoleArray.length ) )
       {
           return;
       }
       m_RoleArray[ role ] = true;
   }

   /**
    *  Specify what role you want the volume to NOT have. This is package scope
    */
    void clearRole( int role )
    {
        if( ( role< 0 ) || ( role >= m_RoleArray.length ) )
        {
            return;
        }
        m_RoleArray[ role ] = false;
    }

    
    public void clearAllRoles()
    {
        for( int i = 0; i < m_RoleArray.length; i++ )
        {
            m_RoleArray[ i ] = false;
        }
    }
    

    public boolean hasBasicRoles()
    {
        // Entry Conditional
        boolean hasBasicRole = false; 

        // Configured for a Snapshot Repository Volume.
        if( m_RoleArray[ VOLROLE_SNAP_REPOSITORY_VOLUME ] == true )
        {
            return false;
        }

        // Configured for a RVM Metadata Volume.
        if( m_RoleArray[ VOLROLE_RVM_METADATA_VOLUME ] == true )
        {
            return false;
        }

        return !hasBasicRole;
    }


    /*
    * Is there a role associated with this volume
    */
    public boolean hasRole( int role )
    {
        if( ( role< 0 ) || ( role >= m_RoleArray.length ) )
        {
            return false;
        }
        return m_RoleArray[ role ];
    }
    
    
    /*
    * Returns true if no role is set
    */
    public boolean hasNoRoles()
    {
        for( int i = 0; i < m_RoleArray.length; i++ )
        {
            if( m_RoleArray[ i ] == true )
            {
                return false;
            }
        }
        return true;
    }

            
    /**
     * Compare two VolumeRole objects.
     * 
     * @param VolumeRole _compareTo The role to compare this one to
     * 
     * @return boolean return true if the Roles are equal
     */
    public boolean areRolesEqual( VolumeRole _compareTo )
    {
        for( int i = 0; i < NUM_VOLROLES; i++ )
        {
            // compare true/false flag to see if the roles match
            if( hasRole( i ) != _compareTo.hasRole( i ) )
            {
                return false;
            }            
        }

        // Everything matches. Therefore, the roles are equal.
        return true;
    }


    /**
     * Lists the roles this volume has.
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer toReturn = new StringBuffer( "has roles: " );
        boolean firstPassAlready = false;
        for( int i = 0; i < NUM_VOLROLES; i++ )
        {
            if( hasRole( i ) )
            {
                if( firstPassAlready )
                {
                    toReturn.append( "," );
                }
                
                firstPassAlready = true;
                
                switch( i )
                {
                    case VOLROLE_RVM_PRIMARY_VOLUME:
                        toReturn.append( " Rvm_primary" );
                        break;
                    
                    case VOLROLE_RVM_SECONDARY_VOLUME:
                        toReturn.append( " Rvm_secondary" );
                        break;
                    
                    case VOLROLE_RVM_METADATA_VOLUME:
                        toReturn.append( " Rvm_metadata" );
                        break;

                    case VOLROLE_COPY_SOURCE_VOLUME:
                        toReturn.append( " Copy_source" );
                        break;
    
                    case VOLROLE_COPY_TARGET_VOLUME:
                        toReturn.append( " Copy_target" );
                        break;

                    case VOLROLE_SNAP_BASE_VOLUME:
                        toReturn.append( " Snap_base" );
                        break;
    
                    case VOLROLE_SNAP_REPOSITORY_VOLUME:
                        toReturn.append( " Snap_repository" );
                        break;

                    case VOLROLE_GHOST_VOLUME:
                        toReturn.append( " Ghost" );
                        break;
                    
                    case VOLROLE_LOCAL_VOLUME:
                        toReturn.append( " Local" );
                        break;

                    case VOLROLE_REMOTE_VOLUME:
                        toReturn.append( " Remote" );
                        break;
                        
                    case VOLROLE_MAPPABLE_VOLUME:
                        toReturn.append( " Mappable" );
                        break;
                        
                    case VOLROLE_MAPPED_VOLUME:
                        toReturn.append( " Mapped" );
                        break;

                    default:
                        toReturn.append( " Role#" + i );
                        break;

                } // Switch
            } // if hasRole
        } // for

        if( !firstPassAlready )
        {
            toReturn.append( " None" );
        }

        return( toReturn.toString() );
    }
    


    // --- Instance Variables -----------------------------------------
    private boolean[] m_RoleArray = new boolean[ NUM_VOLROLES ];
}
