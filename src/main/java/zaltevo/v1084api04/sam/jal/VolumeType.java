/*
 * Holds one volume kind as an int code from 0 to 4, starting as the standard kind; setType and
 * getType store and read it, and toString maps it to a display label.
 */
package zaltevo.v1084api04.sam.jal;

public final class VolumeType
{
	public final static int VOLTYPE_STANDARD_VOLUME = 0;	// normal volume
	public final static int VOLTYPE_HIGH_LEVEL_SNAP = 1;	// base of snapshot ( can map )
	public final static int VOLTYPE_HIGH_LEVEL_PIT_VIEW = 2;	// PiT Virtual Image
	public final static int VOLTYPE_ACCESS_VOLUME   = 3;     //       access variations.
    public final static int VOLTYPE_THIN_VOLUME		= 4;	 	 // A thin volume
    
	/**
	 * Exclusive upper bound for setType, so valid codes run 0 to 4; adding a kind means raising
	 * this and adding a toString case.
	 */
	private final static int NUMBER_OF_VOLTYPES = 5;

	private int m_VolumeType;

	// -------------------------------------------------------------------------
	public VolumeType()
	{
		m_VolumeType = VOLTYPE_STANDARD_VOLUME;		// default
	}
	
	// -----------------------------------------------------------------------
	public int getType( )
	{
		return m_VolumeType;
	}

	// ----------------------------------------------------------------------
	public void setType( int type )
	{
		// An out-of-range code, such as 5 or -1, leaves the current type unchanged; the assert
		// reports it only when assertions are enabled.
		if( (type >= 0) && (type < NUMBER_OF_VOLTYPES ) )
			m_VolumeType = type;
		else
		{
			// should never get here
			assert( false ): type;
		}
	}


	// -------------------------------------------------------------------------
	public String toString()
	{
        String volumeType; 
        // Each label has a leading and trailing space, so callers can splice it into text; any
        // code without a case gives " Unknown ".
        switch( m_VolumeType)
        {
            case VOLTYPE_STANDARD_VOLUME:
                volumeType = " Standard ";
                break;
                
            case VOLTYPE_HIGH_LEVEL_SNAP:
                volumeType = " High_level_snap ";
                break;

            case VOLTYPE_HIGH_LEVEL_PIT_VIEW:
                volumeType = " High_level_pit_view ";
                break;

            case VOLTYPE_ACCESS_VOLUME:
                volumeType = " Access ";
                break;
                
            case VOLTYPE_THIN_VOLUME:
            	volumeType = " Thin ";
            	break;

            default:
                volumeType = " Unknown "; 
                break;
        }
		return volumeType;
	}
	

}
