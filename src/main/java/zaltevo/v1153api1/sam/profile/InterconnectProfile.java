/*
 * Builds a tray-component profile for a set of interconnect CRUs: the constructor tallies failed
 * and removed units once, and those two counters then drive the tree icon, tooltip, report header
 * bullet and the optimal check. Per-unit report tables and status icon URLs are built from each
 * element of the stored array, which getComponentInfos and getComponentCount hand to the base
 * class. Icon and tooltip are computed on first request and cached, which holds because the
 * counters never change after construction.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.InterconnectCRUStatus;

public class InterconnectProfile extends TrayComponentProfile{

   /**
    * Stored as given; a null array makes the constructor throw at the loop.
    */
   private InterconnectCRUInfo[] m_InterconnectInfos;
   private Vector m_SubComponents;
   private Icon   m_StatusIcon;
   private String m_ToolTip;
   /**
    * Both counters start at zero and are only incremented in the constructor, so later methods can
    * treat them as fixed.
    */
   private int m_FailedCount = 0;
   private int m_RemovedCount = 0;
   private StorageArrayFacade m_StorageArrayFacade;
   private StorageArrayInfo m_StorageArrayInfo;
   private TrayInfo m_TrayInfo;
   
   
   
   
   public InterconnectProfile(
      InterconnectCRUInfo[] interconnectInfos, TrayInfo tray,
      StorageArrayFacade facade)
   {
      m_InterconnectInfos = interconnectInfos;
      
      m_TrayInfo = tray;
      m_StorageArrayFacade = facade;
      
      // The facade must be non-null; the storage array info is fetched once here and kept.
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      
      for(int i = 0; i < m_InterconnectInfos.length; i++){
         InterconnectCRUInfo interconnectInfo = m_InterconnectInfos[i];
         
         // status values: 1 = optimal, 2 = failed, 3 = removed
         switch(interconnectInfo.getStatus().getValue()){
            case InterconnectCRUStatus.INTERCONNECT_STAT_OPTIMAL :
               break;
               
            case InterconnectCRUStatus.INTERCONNECT_STAT_FAILED :
               m_FailedCount++;
               break;
            case InterconnectCRUStatus.INTERCONNECT_STAT_REMOVED :
               m_RemovedCount++;
               break;
               
            // An unrecognised status counts as neither failed nor removed, so it leaves
            // allComponentsAreOptimal true even though getStatusIconURL shows it as needing
            // attention.
            default:
               Trace.println(79, "Unexpected Interconnect CRU status : "
                  + interconnectInfo.getStatus().getValue());
         }
      }
   }
   public Icon getTreeIcon(){
      // The first call picks the icon and later calls return the cached one.
      if(m_StatusIcon == null){
         if(allComponentsAreOptimal()){
            m_StatusIcon = 
               Resource.getIcon(getClass(), "INTERCONNECT_OPTIMAL_TREENODE");
         }
         else{
            m_StatusIcon = 
               Resource.getIcon(getClass(), "INTERCONNECT_NEEDS_ATTN_TREENODE");
         }
      }
      return m_StatusIcon;
   }
   
   
   public String getDescription(){
      return Resource.getString("INTERCONNECT");
   }

   
   public Vector getAggregateComponentProfiles(){
      
      // Created lazily and never filled here, so callers get the same possibly empty Vector on
      // every call and share any changes to it.
      if(m_SubComponents == null){
         m_SubComponents = new Vector();
      }
      return m_SubComponents;
   }
   
   
   public String getToolTip(){
      if(m_ToolTip == null){
         // Same test as allComponentsAreOptimal, since the counters can only be zero or positive.
         if(m_FailedCount <= 0 && m_RemovedCount <= 0){
            m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_OPTIMAL");
         }
         else{
            m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_NEEDS_ATTENTION");
         }
      }
      
      return m_ToolTip;
   }
   
   
   public boolean allComponentsAreOptimal(){
      return m_FailedCount == 0 && m_RemovedCount == 0;
   }
   
   
   
  
   protected String getReportHeaderComponentName(){
      return Resource.getString("INTERCONNECT_CANISTERS_DETECTED");
   }
   
   
   /**
    * Builds a 2x2 table for one unit: row 0 holds the status label and the unit's status text with
    * its icon, row 1 the location label and a fixed location string that is the same for every
    * unit. The object must be an InterconnectCRUInfo or the cast throws.
    */
   protected DocumentTableCell[][] getTableFor(Object object,
         DocumentWrapper documentWrapper, int index){
      InterconnectCRUInfo interconnectInfo = (InterconnectCRUInfo)object;
      
      int numberRows = 2;
      int numberColumns = 2;
      DocumentTableCell[][] table = 
         new DocumentTableCell[numberRows][numberColumns];
      
      table[0][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_STATUS"));
      table[0][0].setAttributes(1);
      table[0][1] = new DocumentTableCell(interconnectInfo.getStatusString());
      table[0][1].setIconURL(getStatusIconURL(interconnectInfo));
      table[0][1].setAttributes(1);
      
      table[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
      table[1][1] = new DocumentTableCell(Resource.getString("INTERCONNECT_LOCATION"));
      
      return table;
      
   }
   
   
   protected URL getStatusIconURL(Object object){
      InterconnectCRUInfo interconnectInfo = (InterconnectCRUInfo)object;
      
      // Failed and removed share the need-attention icon; any other value is traced and falls back
      // to it too.
      switch(interconnectInfo.getStatus().getValue()){
         case InterconnectCRUStatus.INTERCONNECT_STAT_OPTIMAL : 
            return Resource.getIconURL(getClass(), "ICON_OPTIMAL");

         case InterconnectCRUStatus.INTERCONNECT_STAT_FAILED :
         case InterconnectCRUStatus.INTERCONNECT_STAT_REMOVED :
            return Resource.getIconURL(getClass(), "ICON_NEEDATT");

         default :
            Trace.println(79, "Unexpected Interconnect CRU status : "
                  + interconnectInfo.getStatus().getValue());

            return Resource.getIconURL(getClass(), "ICON_NEEDATT");
      }
   }
   
   
   /**
    * Counts every array element, including those with unrecognised status.
    */
   protected int getComponentCount(){
      return m_InterconnectInfos.length;
   }
  
   
   protected Object[] getComponentInfos(){
      return m_InterconnectInfos;
   }



   protected URL getReportHeaderIconURL(){
      URL url;
      // For example, three units with one failed give m_FailedCount 1, so the needs-attention
      // bullet is used.
      if(allComponentsAreOptimal()){
         url = Resource.getIconURL(getClass(), "INTERCONNECT_OPTIMAL_BULLET");
      }
      else{
         url = Resource.getIconURL(getClass(), "INTERCONNECT_NEEDS_ATTN_BULLET");
      }
      
      return url;
   }

}
