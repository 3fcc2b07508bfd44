/*
 * Tracks which of five roles a volume holds as a boolean array indexed by the role constants.
 * Package code sets and clears flags, while any caller can query or compare them. Indexes outside
 * 0 to 4 are ignored on writes and read as false.
 */
package zaltevo.v0912api03.sam.jal;

public final class VolumeRole {

	public static final int VOLROLE_RVM_PRIMARY_VOLUME       = 0;
	public static final int VOLROLE_RVM_SECONDARY_VOLUME     = 1;
	public static final int VOLROLE_COPY_SOURCE_VOLUME		 = 2;
	public static final int VOLROLE_COPY_TARGET_VOLUME       = 3;
	public static final int VOLROLE_SNAP_BASE_VOLUME        = 4;
	
	private static final int NUM_VOLROLES = 5;
	private final boolean[] m_RoleArray = new boolean[NUM_VOLROLES];
	
    /**
     * Every role starts cleared.
     */
    public VolumeRole(){
        for (int i=0; i<m_RoleArray.length; i++){
        	m_RoleArray[i] = false; 
        }
    }
    
    // The index value is checked so out-of-range roles are ignored.
    void setVolumeRole (final int roleVal){
          if( (roleVal >= 0) && (roleVal < m_RoleArray.length)){
        	  m_RoleArray[roleVal] = true;
          }
    }
    void clearVolumeRole (final int roleVal){
        if( (roleVal >= 0) && (roleVal < m_RoleArray.length)){
      	  m_RoleArray[roleVal] = false;
        }
    }
    public boolean hasVolumeRole (final int roleVal){
        if( (roleVal >= 0) && (roleVal < m_RoleArray.length)){
        	return m_RoleArray[roleVal];
        }
        else{
        	return false;
        }
    }
    
    /**
     * Walks all five indexes and returns false at the first differing flag. A null argument throws
     * NullPointerException on the first comparison.
     */
    public boolean areVolumeRolesEqual(VolumeRole v){
    	for (int idx=0; idx< NUM_VOLROLES; idx++)
    	{
    		if (hasVolumeRole(idx) != v.hasVolumeRole(idx))
    		{
    			return false;
    		}    			
    	}
    	return true;
    }
}
