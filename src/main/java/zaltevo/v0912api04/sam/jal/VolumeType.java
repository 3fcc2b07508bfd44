package zaltevo.v0912api04.sam.jal;

/** The VolumeType class is used by the VolumeInfo to determine what type
 * of a volume is represented.
 */
public final class VolumeType {
   /** A standard volume */
   public final static int VOLTYPE_STANDARD_VOLUME = 0;
   /** A snapshot repository volume */
   public final static int VOLTYPE_SNAP_REPOSITORY_VOLUME = 1;
   /** A volume mirror repository */
   public final static int VOLTYPE_RVM_METADATA_VOLUME = 2;
   /** Snapshot volume used to map Snapshot Images */
   public final static int VOLTYPE_HIGH_LEVEL_SNAP = 3;
   /** Used to represent volume entry pending deletion */
   public final static int VOLTYPE_GHOST_VOLUME = 4;
   
   private int m_VolumeType = VOLTYPE_STANDARD_VOLUME;

   public VolumeType(){
      super();
      setVolumeType(VOLTYPE_STANDARD_VOLUME);
   }

   /**  Returns the type of volume */
   public int getVolumeType(){
      return m_VolumeType;
   }
   
   void setVolumeType(int type){
      m_VolumeType = type;
      return;
   }
   
}
