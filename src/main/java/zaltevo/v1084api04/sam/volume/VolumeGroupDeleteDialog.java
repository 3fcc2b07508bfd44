package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.SimpleSortableJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

    /**
    * VolumeGroupDeleteDialog displays information about and confirms (or cancels) the deletion of a volume group
    */
    public class VolumeGroupDeleteDialog extends ConfirmationDialog
    {    	
      /** Constructor sets up the object
      * @param owner the parent window for this dialog
      * @param volumeGroupInfo the volume group to be deleted
      * @param storageArrayInfo storage array info from which to gather information about volumes in the volume group
      * @param title dialog title
      * @param icon the Icon for the dialog
      * @param messageBoxText text message
      * @param helpBroker storage manager help broker
      */
      public VolumeGroupDeleteDialog(Window owner, VolumeGroupInfo volumeGroupInfo,
                                     StorageArrayInfo storageArrayInfo, String title, Icon icon,
                                     String messageBoxText, HelpBroker helpBroker)
      {
         super(owner, title, null, icon, messageBoxText, helpBroker);
         addMessageComponent(createMessageComponentPanel(volumeGroupInfo, storageArrayInfo));
      }
   
      /**
      * Creates the JComponent for additional info about the volume group and volumes
      * @param volumeGroupInfo the volumeGroup for which the informational component is being made
      * @param storageArrayInfo storage array info from which the volumes in the volume group are read
      * @return the JComponent object
      */
      private JPanel createMessageComponentPanel(VolumeGroupInfo volumeGroupInfo,
                                                 StorageArrayInfo storageArrayInfo)
      {
         JPanel messageItems;
         VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
       
         messageItems = new JPanel();
         JPanel messageBox = new JPanel(new BorderLayout());
         JPanel contentMessage = new JPanel(new BorderLayout());
             
 
         //General information about the delete dialog 
         String messageText = new String();
         Object[] temp1=new Object[1];
         temp1[0]=(Object)volumeGroupInfo.getUserAssignedLabel();
         messageText=MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), temp1);
         
         TextAreaNoFocus infoComponent = new TextAreaNoFocus(getContentPane().getBackground(), messageText);
         messageBox.add(infoComponent, BorderLayout.NORTH);
         
         //Showing details of the volumes to be deleted if there exists any
         if(volumeInfos.length > 0)
         {
           messageText = Resource.getString("MB_GROUP_DELETE_DIALOG_DETAIL_TEXT");
           infoComponent = new TextAreaNoFocus(getContentPane().getBackground(), messageText);
           infoComponent.setColumns(36);
           contentMessage.add(infoComponent, BorderLayout.NORTH);
        	   
           JPanel volumePropertyPanel = createVolumeGroupPropertyTablePanel(volumeInfos);              
           contentMessage.setBorder(BorderFactory.createEmptyBorder(12, 0, 12, 0));            
           contentMessage.add(volumePropertyPanel);                 
           messageBox.add(contentMessage);
         }
       
         //Ask the user to confirm whether the volume/s can really be deleted
         messageText =Resource.getString("MB_GROUP_DELETE_DIALOG_CONFIRM_TEXT");                      
         infoComponent = new TextAreaNoFocus(getContentPane().getBackground(), messageText);
         infoComponent.setColumns(44);
         infoComponent.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
         messageBox.add(infoComponent, BorderLayout.SOUTH);
               
         messageBox.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));

         return messageBox;
      }
      
      /**
      * Creates the JPanel containing the JTable of volumes in the volume group.
      * @param volumeInfos the volumes listed in the table
      * @return the panel containing the table
      */
      private JPanel createVolumeGroupPropertyTablePanel(VolumeInfo[] volumeInfos)
      {
         ArrayList row;
         ArrayList data=new ArrayList();
         JScrollPane tableScrollPane=new JScrollPane();
         SimpleSortableJTable tbl = new SimpleSortableJTable( new String[]{ Resource.getString("DEF_VG_COL_HEAD_A"),
                                                                            Resource.getString("DEF_VG_COL_HEAD_B") } );         
         JPanel tablePanel=new JPanel();
         tablePanel.setLayout(new BorderLayout());
               
         //iterating through the list of volumes to be deleted
         for(int i=0; i<volumeInfos.length ; i++)
         {
             row=new ArrayList();
             row.add(volumeInfos[i].getUserAssignedLabel());
             row.add(DisplayCapacity.format(volumeInfos[i].getCapacity(),true).toString());
             data.add(row);
         } 
               
         tbl.setData(data);
         tbl.setPreferredScrollableViewportSize(new Dimension(90, 200));
         tbl.setBorder(new EtchedBorder());
         tbl.setEnabled(false);
         tbl.setRequestFocusEnabled(false);
         tbl.setShowHorizontalLines(false);
         tbl.setShowVerticalLines(false);
         tbl.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        
         tableScrollPane.setViewportView(tbl);
         tableScrollPane.setPreferredSize(tbl.getPreferredScrollableViewportSize());
         tablePanel.add(tableScrollPane, BorderLayout.CENTER);
         
         return tablePanel;
      }    
   }
