/*
 * Holds one volume type code, starting at the standard type. setType silently ignores codes
 * outside 0 to NUMBER_OF_VOLTYPES - 1, so an invalid code leaves the previous type in place.
 * toString maps each code to a space-padded name.
 */
package zaltevo.v0914api00.sam.jal;

public final class VolumeType
{
    // --- Class Constants --------------------------------------------

    public static final int VOLTYPE_STANDARD_VOLUME = 0;
    public static final int VOLTYPE_HIGH_LEVEL_SNAP = 1;
    public static final int VOLTYPE_ACCESS_VOLUME = 2;

    /**
     * This constant sets the upper bound in setType. The valid codes are 0, 1 and 2, so adding a
     * new type constant also requires raising this count.
     */
    public final int NUMBER_OF_VOLTYPES = 3;


    /**
     *  constructor
     */
    public VolumeType()
    {
        m_VolumeType = VOLTYPE_STANDARD_VOLUME;
    }

    
    public int getType()
    {
        return( m_VolumeType );
    }

    
    public void setType( int _type )
    {
        // For example, setType(3) and setType(-1) return without change, while setType(2) stores
        // the access-volume type.
        if( ( _type < 0 ) || 
            ( _type >= NUMBER_OF_VOLTYPES ) )
        {
            return;
        }
        
        m_VolumeType = _type;
    }


    /**
     * Returns the name of the volume type.
     * 
     * @return String
     */
    public String toString()
    {
        // Every name is padded with spaces. The Unknown fallback cannot be reached while setType
        // enforces the range, because the field is assigned only there and at initialization.
        String type = " Unknown ";
        
        switch( m_VolumeType )
        {
            case VOLTYPE_STANDARD_VOLUME:
                type = " Standard ";
                break;
        
            case VOLTYPE_HIGH_LEVEL_SNAP:
                type = " High_level_snap ";
                break;
                
            case VOLTYPE_ACCESS_VOLUME:
                type = " Access ";
                break;
                
            default:
                break;
        }
        
        return( type );        
    }
    


    // --- Instance Variables -----------------------------------------
    private int m_VolumeType = VOLTYPE_STANDARD_VOLUME;
}
