package zaltevo.v1153api1.sam.jal;

/**
 * This class is the Java reflection of the VolumeType class found in the JNI layer.
 * It is used to determine whether a volume object should be represented as a high_level_snap.
 * @see VolumeInfo
*/
public final class VolumeType {

    // Definitions for VolumeType.type

        public static final int VOLTYPE_STANDARD_VOLUME         = 0;
        public static final int VOLTYPE_HIGH_LEVEL_SNAP         = 1;
        public static final int VOLTYPE_HIGH_LEVEL_PIT_VIEW     = 2;
        public static final int VOLTYPE_ACCESS_VOLUME           = 3;
        public static final int VOLTYPE_THIN_VOLUME             = 4;
        private static final int NUMBER_OF_VOLTYPES             = 5;

    ////////////////////////////    Instance Fields    ////////////////////////////

    private int m_VolumeType = VOLTYPE_STANDARD_VOLUME;


    ////////////////////////////   Public Methods   ////////////////////////////////

    public int getType()
    {
        return m_VolumeType;
    }

    public void setType(int type)
    {
        if((type >=0) && (type < VolumeType.NUMBER_OF_VOLTYPES)){
            m_VolumeType = type;
        }
        else{
            assert false : type;
        }
    }

    public String toString()
    {
        String out;
        switch(m_VolumeType){
            case VOLTYPE_STANDARD_VOLUME:{
                out = " Standard ";
            }
            break;
            case VOLTYPE_HIGH_LEVEL_SNAP:{
                out = " High_level_snap ";
            }
            break;
            case VOLTYPE_HIGH_LEVEL_PIT_VIEW:{
                out = " High_level_pit_view ";
            }
            break;
            case VOLTYPE_ACCESS_VOLUME:{
                out = " Access ";
            }
            break;
            case VOLTYPE_THIN_VOLUME:{
                out = " Thin ";
            }
            break;
            default:{
                out = " Unknown ";
            }
        }
        return out;
    }
}
