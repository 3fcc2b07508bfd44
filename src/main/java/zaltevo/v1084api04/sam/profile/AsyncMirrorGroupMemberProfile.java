package zaltevo.v1084api04.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.MirroredPairSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * A utility class to solely produce text documents for
 * asynchronous mirror pair profiles.
 */
public class AsyncMirrorGroupMemberProfile
{
   // the mirror pair summary parameter labels
   private static final String TOTAL_MIRROR_PAIR_CAPTION =
      Resource.getString("TOTAL_MIRROR_PAIR_CAPTION");
   private static final String TOTAL_PRIMARY_VOLUME_CAPTION =
      Resource.getString("TOTAL_PRIMARY_VOLUME_CAPTION");
   private static final String TOTAL_SECONDARY_VOLUME_CAPTION =
      Resource.getString("TOTAL_SECONDARY_VOLUME_CAPTION");
   private static final String MIRROR_PAIR_STATUS_CAPTION =
      Resource.getString("MIRROR_PAIR_STATUS_CAPTION");

   private static final String[] INDENT_LEVEL =
      {"",
       "",
       "   ",
       "      ",
       "         ",
       "            ",
       "               ",
       "                  "};


   private static final int NO_REPOSITORIES = 0;
   private static final int MAP_STYLE_TABLE_COLUMN_COUNT = 2;
   private static final int SUMMARY_TABLE_ROW_COUNT = 4;
   private static final int MIRROR_PAIR_DETAIL_ROW_COUNT = 12;
   
   private static final int[] AGGREGATE_VALUE_COLUMN_WIDTHS =
      new int[] { 45, 30 };
   private static final int[] DETAIL_TABLE_COLUMN_WIDTHS =
      new int[] { 60, 30 };
   private static final int[] SUMARY_TABLE_COLUMN_WIDTHS =
      new int[] { 45, 45, 30, 30, 30, 30, 30 };

   private StorageArrayFacade m_Facade;
   private AsyncMirrorGroupMirrorMemberInfo[] m_MirrorPairInfos;

   /**
    * Creates the profile for all asynchronous mirror pairs of the
    * storage array; use it to add asynchronous mirror pair nodes to a document.
    * @param facade the storage array facade
    */
   public AsyncMirrorGroupMemberProfile(StorageArrayFacade facade)
   {
      m_Facade = facade;
      m_MirrorPairInfos =
         SamUtilities.getAllAsyncMirrorPairs(m_Facade);
   }

   /**
    * Adds the mirror pair information to the specified document.
    * You should add this as directed, that is, where ever
    * mirrored pair information is desired. The mirror pair node
    * structure should treated as an atomic profile and never broken
    * up.
    * The method formats the parameters in a table format. The
    * list is "indented", as if "beneath" the Mirrored pair node.
    * @param document the document to add the Mirrored pairs reports.
    */
   public void addMirrorPairReport(DocumentWrapper document)
   {
      addMirrorPairReport(document, m_MirrorPairInfos);
   }

  /**
    * Adds the specified mirror pair information to the specified document.
    * You should add this as directed, that is, where ever
    * mirrored pair information is desired. The mirror pair node
    * structure should treated as an atomic profile and never broken
    * up.
    * The method formats the parameters in a table format. The
    * list is "indented", as if "beneath" the Mirrored pair node.
    * @param document the document to add the Mirrored pairs reports.
    * @param mirrorPairs the array of mirror pairs to insert into the document.
    */
   public void addMirrorPairReport(DocumentWrapper document,
                                   AsyncMirrorGroupMirrorMemberInfo mirrorPairs[])
   {
      // if we have no mirror pairs we are done
      if (mirrorPairs.length == NO_REPOSITORIES)
      {
         return;
      }
      // add the topic header
      document.addTextLine(Resource.getString("PROFILE_MIRRORS"),
         1);
      document.addNewLine();        
      // add the mirrored pair summary report node
      document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"),
         8);
      addMirrorPairSummaryReport(document, mirrorPairs);
      // add the mirrored pair detail section
      document.addNewLine();
      // add the mirrored pair detail topic header
      document.addTextLine(Resource.getString
         ("PROFILE_DETAILS_SUBSECTION"), 1);
      document.indent();
      for (int count = 0; count < mirrorPairs.length; count++)
      {
         // have a little line we can look at
         document.addNewLine();
         // add the title of the mirror pair.
         document.addText(getMirrorPairTitle(mirrorPairs[count]));
         document.indent();
         document.addNewLine();
         addAsyncMirrorPairReportFor(document, mirrorPairs[count]);
         // have to end node
         document.addNewLine();
         document.unindent();
      }
      document.unindent();
   }

   /**
    * Adds the mirrored pair summary parameters.
    * @param document the document to add the Mirrored pairs summary reports.
    * @param pairs the array of mirror pairs to insert into the document.
    */
   public void addMirrorPairSummaryReport(DocumentWrapper document,
                                          AsyncMirrorGroupMirrorMemberInfo[] pairs)
   {
      //get the summary data
      Map table = getMirrorPairSummaryParameters();
      Iterator keys = table.keySet().iterator();
      // create a table to store the key, value pairs
      DocumentTableCell[][] nodes =
         new DocumentTableCell[SUMMARY_TABLE_ROW_COUNT]
      [MAP_STYLE_TABLE_COLUMN_COUNT];
      int index = 0;
      // for each of the key value pairs set them in the array
      while(keys.hasNext())
      {
         String key = (String)keys.next();
         String value = (String)table.get(key);
         // does all this jam in table format
         nodes[index][0] = new DocumentTableCell(key);
         nodes[index][1] = new DocumentTableCell(value);
         index++;
      }
      // add the table
      document.indent();
      document.addTable(nodes,  AGGREGATE_VALUE_COLUMN_WIDTHS);
      document.unindent();
	  
     MirroredPairSummaryPaneModel.MirroredPairTableModel model =
        new MirroredPairSummaryPaneModel.MirroredPairTableModel(m_Facade);
     List pairList = Arrays.asList(pairs);
     // the repository utilization of each pair
     List utilization =  MirrorUtils.getAsyncMirrorRepositoryUtilization(pairList, m_Facade);
     model.setObjectList(pairList, utilization);
      // add the table
      document.indent();
      document.addTable(model,  SUMARY_TABLE_COLUMN_WIDTHS, true);
      document.unindent();
   }

   /**
    * Gets the mirrored pair "summary" parameters for this mirrored pair.
    * @return Map the mirrored pair "summary" parameters.
    */
   public Map<String, String> getMirrorPairSummaryParameters()
   {
      int primaryPairs = 0;
      int secondaryPairs = 0;
      int optimalPairs = 0;
      int errorPairs = 0;
      Map<String, String> topData = new LinkedHashMap<String, String>();
      for(int count = 0; count < m_MirrorPairInfos.length; count++)
      {
         // role 1 is the primary role
         if(m_MirrorPairInfos[count].getAsyncMirrorGroupInfo().
            getLocalRole().getValue() == 1)
         {
            primaryPairs++;
         }
         else
            if(!m_MirrorPairInfos[count].isIncomplete())
         {
            secondaryPairs++;
         }
         // state 2 is the optimal state
         if(!m_MirrorPairInfos[count].isIncomplete() &&
            m_MirrorPairInfos[count].getAsyncMirrorGroupCompleteMemberInfo().getMemberState().getValue()
            == 2)
         {
            optimalPairs++;
         }
         else
         {
            errorPairs++;
         }
      }
      topData.put(TOTAL_MIRROR_PAIR_CAPTION,
         (m_MirrorPairInfos.length) + "");
      topData.put(TOTAL_PRIMARY_VOLUME_CAPTION,
         primaryPairs + "");
      topData.put(TOTAL_SECONDARY_VOLUME_CAPTION,
         secondaryPairs + "");
      topData.put(MIRROR_PAIR_STATUS_CAPTION,
         MessageFormat.format(Resource.getString("STATUS_SUMMARY_PATTERN"),
            new Object[]{new Integer(optimalPairs), new Integer(errorPairs)}));

      return topData;
   }

   /**
    * Method to add parameters for the specified mirror pair
    * to the document.
    * @param document          the document to add the mirror pair defn to
    * @param info              The information structure for this mirror pair
    */
   public void addAsyncMirrorPairReportFor(DocumentWrapper document,
                                           AsyncMirrorGroupMirrorMemberInfo info)
   {
      DocumentTableCell[][] nodes =
         new DocumentTableCell[MIRROR_PAIR_DETAIL_ROW_COUNT][MAP_STYLE_TABLE_COLUMN_COUNT];
      // the status
      nodes[0][0] = new DocumentTableCell(MIRROR_PAIR_STATUS_CAPTION);
      nodes[0][1] = new DocumentTableCell(info.getStatusString());
      nodes[0][1].setIconURL(getStatusIconURLFor(info));
      // set the mirror group name
      nodes[1][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_GROUP_TITLE") +
         INDENT_LEVEL[2]);
      nodes[1][1] = new DocumentTableCell(info.getAsyncMirrorGroupInfo().getUserAssignedLabel());
      // set the mirrored pair capacity
      nodes[2][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_MIRRORED_PAIR_CAPACITY") +
         INDENT_LEVEL[2]);
      DisplayCapacity capacity = DisplayCapacity.format(info.getMirroredPairCapacity(),true);
      nodes[2][1] = new DocumentTableCell((capacity.toString()));
      // set the number of repositories
      nodes[3][0] = new DocumentTableCell(Resource.getString("TOTAL_REPOSITORIES_CAPTION") +
         INDENT_LEVEL[2]);
      if(info.isIncomplete())
      {
         nodes[3][1] = new DocumentTableCell("0");
      }
      else
      {
         nodes[3][1] = new DocumentTableCell(new Integer(info.getRepositoryInfo().getRepositoryVolumeInfos().length).toString());
      }

      nodes[4][0] = new DocumentTableCell();
      nodes[4][1] = new DocumentTableCell();

      // set the local volume label
      nodes[5][0] = new DocumentTableCell(Resource.getString("LOCAL_VOLUME_CAPTION") +
         INDENT_LEVEL[2]);
      nodes[5][1] = new DocumentTableCell(info.getLocalVolumeLabel());

      nodes[6][0] = new DocumentTableCell("   " 
         + Resource.getString("ASYNC_MIRROR_ROLE_TITLE") + INDENT_LEVEL[2] );
      nodes[6][1] = new DocumentTableCell(info.getAsyncMirrorGroupInfo().getLocalRoleString());

      // set the array name
      nodes[7][0] = new DocumentTableCell("   " 
         + Resource.getString("ASYNC_MIRROR_LOCAL_ARRAY_TITLE") + INDENT_LEVEL[2]);
      nodes[7][1] = new DocumentTableCell(
	 m_Facade.getStorageArrayInfo().getUserAssignedLabel());


      nodes[8][0] = new DocumentTableCell();
      nodes[8][1] = new DocumentTableCell();

      // set the remote volume label; state 4 means the remote volume is incomplete
      String remoteVolumeLabel = info.getRemoteVolumeLabel();
      if (info.getMemberState().getValue() == 4)
         remoteVolumeLabel = Resource.getString("REMOTE_VOLUME_NOT_CREATED");
      nodes[9][0] = new DocumentTableCell(Resource.getString("REMOTE_VOLUME_CAPTION") +
         INDENT_LEVEL[2]);
      nodes[9][1] = new DocumentTableCell(remoteVolumeLabel);
      nodes[10][0] = new DocumentTableCell("   " 
         + Resource.getString("ASYNC_MIRROR_ROLE_TITLE") + INDENT_LEVEL[2]);
      nodes[10][1] = new DocumentTableCell(info.getAsyncMirrorGroupInfo().getRemoteRoleString());

      // set the array name
      nodes[11][0] = new DocumentTableCell("   " 
         + Resource.getString("ASYNC_MIRROR_REMOTE_ARRAY_TITLE") + INDENT_LEVEL[2]);

      DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
         info.getAsyncMirrorGroupInfo());

      if(null != remoteArrayDeviceCoupler)
      {
         nodes[11][1] = new DocumentTableCell(((ServiceBrokerSupport)
            remoteArrayDeviceCoupler).getDeviceName());
      }
      else
      {
         nodes[11][1] = new DocumentTableCell(MirrorUtils.
            getRemoteArrayWorldWideNumber(m_Facade, info.getAsyncMirrorGroupInfo()));
      }

      // add the mirrored pair node
      document.addTable(nodes, DETAIL_TABLE_COLUMN_WIDTHS, true);
   }
   
   /**
    * Get the mirror pair status icon element.
    * @param info the mirror pair status information
    * @return the status icon URL
    */
   private URL getStatusIconURLFor(AsyncMirrorGroupMirrorMemberInfo info)
   {
      switch(info.getMemberState().getValue())
      {
         case 0:
            return Resource.getIconURL("ICON_UNKNOWN");
            
         case 1:
            return Resource.getIconURL("ICON_INITIAL_SYNC");
            
         case 2:
            return Resource.getIconURL("ICON_OPTIMAL");
            
         case 3:
            return Resource.getIconURL("ICON_FAILED");
            
         case 4:
            return Resource.getIconURL("ICON_INCOMPLETE");
            
         case 5:
            return Resource.getIconURL("ICON_ORPHAN");
            
         case 6:
            return Resource.getIconURL("ICON_MIRROR_STOPPED");
            
         default:
         {
            Trace.getComponent(56).println(Level.SEVERE,
               "Unknown async mirror group member status of : " + info.getMemberState(),
               new Object[]{});
            return Resource.getIconURL("ICON_NEEDATT");
         }
      }
   }
   /**
    * Return the text description of the mirror pair suitable for
    * display in the document.
    * @param pair the asynchronous mirror pair
    * @return the mirror pair title
    */
   public String getMirrorPairTitle(AsyncMirrorGroupMirrorMemberInfo pair)
   {
      // if this is an incomplete mirror it is more complicated then this.
      if(pair.isIncomplete())
      {
         String array = "";
         DeviceCoupler remoteArrayCoupler =
            SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
               pair.getAsyncMirrorGroupInfo());
      
         String label = pair.getPrimaryVolumeNameForIncompleteMember();
         if(null != remoteArrayCoupler)
         {
            array = ((ServiceBrokerSupport)
               remoteArrayCoupler).getDeviceName();
         }
         else
         {
            array = MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade, pair.getAsyncMirrorGroupInfo());
         }
         return MessageFormat.format(Resource.getString("ASYNC_INCOMPLETE_MIRROR_PAIR_TITLE"),
            new Object[]{label, array});
      } 
      else if (pair.getMemberState().getValue() == 4)
      {
         return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_INCOMPLETE_TITLE"),
            new Object[] {pair.getLocalVolumeLabel()});
      }
      // choose the label order from the role
      if (pair.getAsyncMirrorGroupInfo().getLocalRole().getValue() == 1)
         return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_COMPLETE_TITLE"), 
            new Object[] {pair.getLocalVolumeLabel(), pair.getRemoteVolumeLabel()});
      else
         return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_COMPLETE_TITLE"), 
            new Object[] {pair.getRemoteVolumeLabel(), pair.getLocalVolumeLabel()});
   }
}
