package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.util.Date;
import zaltevo.v1153api1.symbol.PITViewAccessMode;

/**
 * View Table object which gets the required info from {@link PITViewInfo}
 */
public class ViewTableObject extends PITViewInfo {

   private PITViewInfo m_PitView; //Pit view
   private long m_AvailableRepositoryCapacity = 0; //Available repository capacity.
   private String m_ConsistencyGroupEntityName;

   /**
    * Constructor
    *
    * @param pitView PitView object
    */
   public ViewTableObject(PITViewInfo pitView) {
      super(pitView);
      m_PitView = pitView;
   }

   /**
    * Constructor
    *
    * @param pitView         PitView object
    * @param availableRepCap Available repository capacity in this pit group
    */
   public ViewTableObject(PITViewInfo pitView, long availableRepCap) {
      super(pitView);
      m_AvailableRepositoryCapacity = availableRepCap;
      m_PitView = pitView;
   }

   /**
    * Constructor
    *
    * @param pitView                 Pit View
    * @param consistentGroupNameText Consistency group name
    */
   public ViewTableObject(PITViewInfo pitView, String consistentGroupNameText) {
      this(pitView);
      m_ConsistencyGroupEntityName = consistentGroupNameText;
   }

   /**
    * Get pit view
    *
    * @return Pit View
    */
   public PITViewInfo getPitView() {
      return m_PitView;
   }

   /**
    * Get Volume name
    *
    * @return label of the base volume
    */
   public String getVolumeName() {
      return m_PitView.getBaseVolumeInfo().getUserAssignedLabel();
   }

   /**
    * Get available repository capacity
    *
    * @return available repository capacity
    */
   public long getAvailableRepositoryCapacity() {
      return m_AvailableRepositoryCapacity;
   }

   /**
    * Get repository volume capacity
    *
    * @return repository volume capacity, or -1 if there is no repository volume
    */
   public Long getRepositoryVolumeCapacity() {
      ConcatVolumeInfo concatinfo = m_PitView.getConcatVolumeInfo();
      return null != concatinfo ? concatinfo.getAggregateCapacity() : Long.valueOf(-1L);
   }

   /**
    * Get View Capacity
    *
    * @return capacity of the base PiT, or null if there is none
    */
   public Long getViewCapacity() {
      PITInfo pinfo = this.getBasePITInfo();
      return (null != pinfo) ? pinfo.getPitCapacity() : null;
   }

   /**
    * Get the Pit creation time
    *
    * @return Pit creation time
    */
   public Date getAssociatedPitCreationTime() {
      PITInfo pinfo = this.getBasePITInfo();
      return (null == pinfo) ? null : new Date(pinfo.getPitTimestamp());
   }

   /**
    * Get the pit status
    *
    * @return status of the Associated Pit
    */
   public String getAssociatedPiTStatusString() {
      PITInfo pinfo = getBasePITInfo();

      return (null != pinfo) ? pinfo.getStatusString() : "";
   }

   /**
    * Get the mapping of the view
    *
    * @return Mapping of the View
    */
   public String getMappingAsString() {
      return Resource.getString("VIEW_ACCESSOR_NONE");
   }

   /**
    * Get the consistency group entity name
    *
    * @return Consistency group entity name
    */
   public String getAssociatedConsistencyGroupEntityName() {
      return m_ConsistencyGroupEntityName;
   }

   /**
    * Get the total repository capacity
    * @return repository capacity
    */
   public String getTotalRepositoryCapacity() {
      PITInfo pinfo = getBasePITInfo();
      return (null != pinfo) ? DisplayCapacity.format(pinfo.getPITGroupInfo().getTotalRepositoryCapacity().longValue(), true).toString() : "";
   }

   @Override
   public String getMode() {
      if (this.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY) {
         return Resource.getString("VIEW_READ_ONLY");
      } else if (this.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_WRITE) {
         return Resource.getString("VIEW_READ_WRITE");
      } else {
         return Resource.getString("VIEW_READ_UNKNOWN");
      }
   }
}
