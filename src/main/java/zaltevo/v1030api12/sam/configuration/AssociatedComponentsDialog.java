package zaltevo.v1030api12.sam.configuration;

import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.VolumeGroupRef;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
//
// Class:     AssociatedComponentsDialog
//
// Description: This class displays all volumes, volume groups and drives or
// controllers associated with a particular controller or drive object.
//
public class AssociatedComponentsDialog extends ParentModalDialog implements ActionListener
{
   //
   // Screen controls
   //
   // Icons
   JLabel m_TopIconLabel;
   JLabel m_VolumeGroupIconLabel;
   JLabel m_VolumesIconLabel;
   JLabel m_BottomIconLabel;

   // Buttons
   JButton m_CloseButton;

   // Scratch space for message arguments
   Object[] m_OneArgument = new Object[1];
   Object[] m_TwoArguments = new Object[2];

   // Tex area components 
   TextAreaNoFocus m_VolumeGroupTextArea;
   TextAreaNoFocus m_VolumesTextArea;
   TextAreaNoFocus m_BottomTextArea;


   //-------------------------------------------------------------------------
   // Constructor AssociatedComponentsDialog
   //-------------------------------------------------------------------------
   private AssociatedComponentsDialog( Window owner )
   {
      super( owner );

      // Declare panels
      JPanel buttonsPanel = new JPanel();
      JPanel contentsPanel = new JPanel( new GridBagLayout() );

      // Create scroll pane and set the layout
      JScrollPane contentsPane = new JScrollPane( 
                                 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      getContentPane().add( "Center", contentsPane );
      setResizable( false );
      contentsPane.setPreferredSize( new Dimension( 400, 350 ) );
      contentsPane.setViewportView( contentsPanel );

      // **************** Header icon and text area layout

      // Set up layout constraints for the top icon - containing the components icon
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = GridBagConstraints.RELATIVE;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets( 15, 15, 0, 12 ); // top, left, bottom, right
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 

      // Set up layout constraints for the secondary text area - which follows the icon label.
      GridBagConstraints secontdaryMessageConstraints = new GridBagConstraints();
      secontdaryMessageConstraints.gridx = GridBagConstraints.RELATIVE;
      secontdaryMessageConstraints.weightx = 1.0;
      secontdaryMessageConstraints.weighty = 1.0;
      secontdaryMessageConstraints.fill = GridBagConstraints.BOTH;
      secontdaryMessageConstraints.insets = new Insets( 15, 0, 0, 12 ); // top, left, bottom, right
      secontdaryMessageConstraints.anchor = GridBagConstraints.WEST;
      secontdaryMessageConstraints.gridwidth = GridBagConstraints.REMAINDER; 


      // Set up layout constraints for the icon labels
      GridBagConstraints subSectionIconConstraints = new GridBagConstraints();
      subSectionIconConstraints.gridx = GridBagConstraints.RELATIVE;
      subSectionIconConstraints.weightx = 1.0;
      subSectionIconConstraints.weighty = 1.0;
      subSectionIconConstraints.fill = GridBagConstraints.BOTH;
      subSectionIconConstraints.insets = new Insets( 15, 35, 0, 12 ); // top, left, bottom, right
      subSectionIconConstraints.anchor = GridBagConstraints.WEST;

      // First add the components icons
      m_TopIconLabel = new WorkaroundJLabel();
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_TopIconLabel, constraints );
      contentsPanel.add(m_TopIconLabel );

      // Add group label
      m_VolumeGroupIconLabel = new WorkaroundJLabel();
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_VolumeGroupIconLabel, subSectionIconConstraints);
      contentsPanel.add( m_VolumeGroupIconLabel );

      m_VolumeGroupTextArea = new TextAreaNoFocus( contentsPanel.getBackground() );
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_VolumeGroupTextArea, secontdaryMessageConstraints );
      contentsPanel.add(m_VolumeGroupTextArea );

      // Add volumes label
      m_VolumesIconLabel = new WorkaroundJLabel();
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_VolumesIconLabel, subSectionIconConstraints);
      contentsPanel.add( m_VolumesIconLabel );

      m_VolumesTextArea = new TextAreaNoFocus( contentsPanel.getBackground() );
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_VolumesTextArea, secontdaryMessageConstraints );
      contentsPanel.add(m_VolumesTextArea );

      // Add drives label
      m_BottomIconLabel = new WorkaroundJLabel();
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_BottomIconLabel, subSectionIconConstraints);
      contentsPanel.add( m_BottomIconLabel );

      m_BottomTextArea = new TextAreaNoFocus( contentsPanel.getBackground() );
      ((GridBagLayout)contentsPanel.getLayout()).setConstraints( m_BottomTextArea, secontdaryMessageConstraints );
      contentsPanel.add(m_BottomTextArea );

      // **************** Button layout

      // No contraints for the buttons panel, using FlowLayout
      buttonsPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
      getContentPane().add( "South", buttonsPanel );
      m_CloseButton = new JButton();
      m_CloseButton.setText( Resource.getString( "CLOSE" ) );
      m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
      buttonsPanel.add( m_CloseButton );


      //
      // Initialize screen contents
      //
      m_VolumeGroupIconLabel.setIcon( Resource.getIcon( "ICON_VOLUME_GROUP_OPTIMAL_COMP" ) ); 
      m_VolumesIconLabel.setIcon( Resource.getIcon( "ICON_VOLUME_OPTIMAL_COMP" ) );
 
      //
      // Set up action listeners
      //
      m_CloseButton.addActionListener( this );


      //
      // Set up initial focus.
      //
      m_CloseButton.setNextFocusableComponent( m_CloseButton );
      super.setInitialFocusTo( m_CloseButton );

   }


   //-------------------------------------------------------------------------
   // Constructor AssociatedComponentsDialog
   //-------------------------------------------------------------------------
   //
   // Create a dialog box that displays the objects associated with a controller.
   //
   public AssociatedComponentsDialog(Window parent, StorageArrayInfo storageArrayInfo, ControllerInfo controllerInfo)
   {
      this( parent );

      Vector volGroupInfos = new Vector();
      Vector volInfos = new Vector();
      Vector sortedVolInfos = new Vector();

      m_TopIconLabel.setIcon( Resource.getIcon( "ICON_ASSOC_COMP_CONTROLLER" ) );
      m_BottomIconLabel.setIcon( Resource.getIcon( "ICON_ASSOC_COMP_DRIVE" ) );

      m_OneArgument[0] = controllerInfo.getControllerSlotName();
      String labelText = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_CONTROLLER_SLOT" ), m_OneArgument);
      m_TopIconLabel.setText( labelText );

      // Get the total list of volumes in the storage array.
      VolumeInfo[] volInfoArray = storageArrayInfo.getVolumeInfos();

      // Create an entry for each volume group. The volume groups are unique
      // in the list.
      for (int entryIndex=0; entryIndex< volInfoArray.length; entryIndex++)
      {
         ManagementObjectReference ctrlrRef;

         // If this volume's current controller is the same as the controller
         // that is requested
         ctrlrRef = volInfoArray[entryIndex].getCurrentManagerInfo().getReference();
         if (controllerInfo.getReference().equals( ctrlrRef ) )
         {
            // Add the volume to the list of possible volumes
            volInfos.addElement( volInfoArray[entryIndex] );

            // if we haven't yet added this volume group to the vector
            if (volGroupInfos.indexOf( volInfoArray[entryIndex].getVolumeGroupInfo() ) < 0 )
            {
               volGroupInfos.addElement( volInfoArray[entryIndex].getVolumeGroupInfo() );
            }
         }
      }

      // Use a brute force sorting method.  Sorting is by volume group name
      // This loops thru on the volume groups until the vector is sorted.  
      boolean swapFlag = true;
      while( swapFlag == true )
      {
         swapFlag = false;
         for( int entryIndex=0; entryIndex< volGroupInfos.size(); entryIndex++ )
         {
            // See if we need to swap the entries
            if( (entryIndex+1) < volGroupInfos.size() )
            {
               int result = ((VolumeGroupInfo)volGroupInfos.elementAt(entryIndex)).compareTo(
                               (VolumeGroupInfo)volGroupInfos.elementAt(entryIndex+1));
               if( result > 0 )
               {
                  // Swap the entries the next entry should belong before this one
                  swapFlag = true;
                  VolumeGroupInfo volGroupInfo = (VolumeGroupInfo)volGroupInfos.elementAt(entryIndex+1);
                  volGroupInfos.removeElementAt( entryIndex + 1 );
                  volGroupInfos.insertElementAt( volGroupInfo, entryIndex );
               }
            }
         }
      }

      // Create the list of volume groups that are associated with the 
      // controller.
      String groupListString = "";

      boolean firstFlag = true;
      for( int entryIndex=0; entryIndex< volGroupInfos.size(); entryIndex++ )
      {
         VolumeGroupInfo volGroupInfo = (VolumeGroupInfo)volGroupInfos.elementAt(entryIndex);

         if( firstFlag == false )
         {
            // Seperate the groups with a comma and space
            m_OneArgument[0] = volGroupInfo.getUserAssignedLabel();
            String entryGroupText = MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument );
            groupListString += entryGroupText;
         }
         else
         {
            // Add the volume group without a comma on the first entry.
            groupListString += volGroupInfo.getUserAssignedLabel();
            firstFlag = false;
         }
      }

      // If there are no volume groups, add a "none" indicator.
      if (groupListString.length() == 0 )
      {
         groupListString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
      }

      // Set the "groups" label text.  Only one argument
      m_OneArgument[0] = groupListString;
      String labelString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_GROUPS" ), m_OneArgument );
      m_VolumeGroupTextArea.setText(labelString);
      

      // We have the possible list of volumes that are associated with the
      // controller.  Now sort the list of volumes and indicate the
      // preferred volumes.
      for (int entryIndex=0; entryIndex< volInfos.size(); entryIndex++)
      {
         String volLabel = ((VolumeInfo)volInfos.elementAt(entryIndex)).getUserAssignedLabel();

         // Insert the entry in the sorted list
         int subIndex;
         for ( subIndex = 0; subIndex < sortedVolInfos.size(); subIndex++)
         {
            String entryVolLabel =((VolumeInfo)sortedVolInfos.elementAt(subIndex)).getUserAssignedLabel();

            // See if the new volume label sorts before the current entry
            if( volLabel.compareToIgnoreCase(entryVolLabel ) < 0)
            {
               // insert the entry
               sortedVolInfos.insertElementAt( volInfos.elementAt( entryIndex ), subIndex);
               break;
            }
         }

         // If we didn't add the volume add to the end
         if ( subIndex == sortedVolInfos.size() )
         {
            sortedVolInfos.addElement( volInfos.elementAt( entryIndex) );
         }
      }

      // Create the "volume" list string
      String volListString = "";
      firstFlag = true;
      for (int entryIndex = 0; entryIndex< sortedVolInfos.size(); entryIndex++)
      {
         VolumeInfo volInfo = (VolumeInfo)sortedVolInfos.elementAt(entryIndex);
         String volEntryLabel = volInfo.getUserAssignedLabel();

         if ( volEntryLabel.length() == 0 )
         {
            // This is an unnamed volume!
            volEntryLabel= Resource.getString( "UNNAMED" );
         
         }

         // See if this controller is the preferred owner of the volume
         if ( volInfo.getPreferredManagerInfo().getReference().equals( controllerInfo.getReference() ) )
         {
            // Append the preferred owner symbol
            volEntryLabel += Resource.getString( "PREFERRED_OWNER_SYMBOL" );
         }

         if( firstFlag == false )
         {
            // Add comma and space
            m_OneArgument[0] = volEntryLabel;
            String entryVolLabel = MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument );
            volListString += entryVolLabel;
         }
         else
         {
            // Don't add a comma and space on the first entry.
            volListString += volEntryLabel;
            firstFlag = false;
         }
      }

      // If there are no volumes, add a "none" indicator.
      if (volListString.length() == 0 )
      {
         volListString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
      }

      // Add the string to the label. Two arguments 
      m_TwoArguments[0] = Resource.getString( "PREFERRED_OWNER_SYMBOL" );
      m_TwoArguments[1] = volListString;
      labelString = MessageFormat.format(  Resource.getString("ASSOC_CNTRL_COMPONENTS_VOLUMES" ), m_TwoArguments );
      m_VolumesTextArea.setText( labelString );

      // Get the list of drives which are in this volume group
      String driveListString = "";
      DriveInfo[] allDriveInfos = storageArrayInfo.getAllDriveInfos();
   
      // Need to create a list of all drives in a volume group and then
      // traverse every volume group for the controller
      firstFlag = true;
      boolean foundRemovedFlag = false;
      for( int driveIndex=0; driveIndex< allDriveInfos.length; driveIndex++ )
      {
         VolumeGroupRef volGroupRef = allDriveInfos[driveIndex].getCurrentVolumeGroupRef();

         // See if the drive's volume group matches one of the already identified
         // volume groups.
         for( int volGrpIndex=0; volGrpIndex< volGroupInfos.size(); volGrpIndex++ )
         {
            if( ((VolumeGroupInfo)volGroupInfos.elementAt(volGrpIndex)).getReference().equals( volGroupRef) )
            {
               // add the drive to the list for only valid drives
               if( allDriveInfos[driveIndex].getLocationInfo().getTrayInfo() != null )
               {
                  if( firstFlag == false )
                  {
                     m_TwoArguments[0] = Integer.toString( allDriveInfos[driveIndex].getLocationInfo().getTrayInfo().getTrayId() );
                     m_TwoArguments[1] = allDriveInfos[driveIndex].getDriveSlotName();
                     String entryText = MessageFormat.format( Resource.getString("ASSOC_COMPONENTS_BRACKETS" ), m_TwoArguments );

                     // append the text
                     m_OneArgument[0] = entryText;
                     entryText = MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument );

                     driveListString += entryText;
                  }
                  else
                  {
                     m_TwoArguments[0] = Integer.toString( allDriveInfos[driveIndex].getLocationInfo().getTrayInfo().getTrayId() );
                     m_TwoArguments[1] = allDriveInfos[driveIndex].getDriveSlotName();
                     driveListString = MessageFormat.format( Resource.getString("ASSOC_COMPONENTS_BRACKETS" ), m_TwoArguments );
                     firstFlag = false;
                  }

                  // See if the device is removed
                  if ( allDriveInfos[driveIndex].getStatus().getValue() == 6 )    // removed drive
                  {
                     foundRemovedFlag = true;
                     driveListString += Resource.getString( "ASSOC_COMPONENTS_INDICATOR" );
                  }
               }
            }
         }
      }

      // If there are no drives, add a "none" indicator.
      if (driveListString.length() == 0 )
      {
         driveListString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
      }

      // Set the label text 
      m_OneArgument[0] = driveListString;
      if (foundRemovedFlag==true)
      {
         labelString = MessageFormat.format( Resource.getString("ASSOC_COMPONENTS_DRIVES_WITH_REMOVED_INDICATOR"), m_OneArgument );
      }
      else
      {
         labelString = MessageFormat.format(  Resource.getString("ASSOC_COMPONENTS_DRIVES" ), m_OneArgument );
      }
      m_BottomTextArea.setText( labelString );


      // Set the dialog title
      setTitle( Resource.getString( "ASSOC_CONTROLLER_COMPONENTS_TITLE" )  );

      if (getPreferredSize().width < 300)
      {
         setSize( 300, getPreferredSize().height+20 );

      }
      else
         setSize(getPreferredSize().width, getPreferredSize().height+20);

   }


   //-------------------------------------------------------------------------
   // Constructor AssociatedComponentsDialog
   //-------------------------------------------------------------------------
   //
   // Create a dialog box that displays the objects associated with a drive.
   //
   public AssociatedComponentsDialog(Window parent, StorageArrayInfo storageArrayInfo, DriveInfo driveInfo)
   {
      this( parent );

      String driveListString = "0";
      StringBuffer ctrlrListString = null;
      String indicatorString = "";

      VolumeGroupInfo volGroupInfo = driveInfo.getVolumeGroupInfo();

      m_TopIconLabel.setIcon( Resource.getIcon( "ICON_ASSOC_COMP_DRIVE" ) );
      m_BottomIconLabel.setIcon( Resource.getIcon( "ICON_ASSOC_COMP_CONTROLLER" ) );

      m_TwoArguments[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
      m_TwoArguments[1] = driveInfo.getDriveSlotName();
      String labelText = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_DRIVE" ), m_TwoArguments);
      m_TopIconLabel.setText( labelText );

      // See if there is a associated volume group
      String volGrpNameString;
      if ( null==volGroupInfo )
      {
         volGrpNameString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
      }
      else
      {
         volGrpNameString = volGroupInfo.getUserAssignedLabel();
      }

      // Set the "groups" label text.  Only one argument
      m_OneArgument[0] = volGrpNameString;
      String labelString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_GROUP" ), m_OneArgument );
      m_VolumeGroupTextArea.setText( labelString );

      

      // Get the list of associated volumes
      String volListString = "";

      boolean firstFlag = true;
      if ( null==volGroupInfo )
      {
         volListString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
      }
      else
      {
         VolumeInfo[] volInfoArray = storageArrayInfo.getVolumeInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );

         for( int volIndex=0; volIndex < volInfoArray.length; volIndex++ )
         {
            String entryText = volInfoArray[volIndex].getUserAssignedLabel();
            if ( entryText.length() == 0 )
            {
               // This is an unnamed volume!
               entryText = Resource.getString( "UNNAMED" );
            
            }

            if( firstFlag == false )
            {
               // Seperate the volume entries with a comma and space.
               m_OneArgument[0] = entryText;
               entryText = MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument );
               volListString += entryText;
            }
            else
            {
               volListString += entryText;
               firstFlag = false;
            }
         }

         // If there are no volumes, add a "none" indicator.
         if (volListString.length() == 0 )
         {
            volListString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
         }
      }

      // Set the text
      m_OneArgument[0] = volListString;
      String volumeListLabel = MessageFormat.format( Resource.getString("ASSOC_DRIVE_COMPONENTS_VOLUMES"), m_OneArgument );
      m_VolumesTextArea.setText( volumeListLabel );

      // Get the associated controllers

      // Set default value for no controller
      m_OneArgument[0] = Resource.getString("ASSOC_COMPONENTS_NONE");

      // Get all the volumes for the drive's volume group
      if( null != volGroupInfo )
      {
         VolumeInfo[] volInfoArray = storageArrayInfo.getVolumeInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );
         if ( volInfoArray.length > 0)
         {
            for( int volIndex=0; volIndex < volInfoArray.length; volIndex++ )
            {
               String ctrlrSlotName = volInfoArray[volIndex].getCurrentManagerInfo().getControllerSlotName();
               if( volInfoArray[volIndex].getCurrentManagerInfo().getLocationInfo().getSlot() == 1 )
               {
                  // If this is the first string, create the StringBuffer
                  if( ctrlrListString == null )
                  {
                     ctrlrListString = new StringBuffer( ctrlrSlotName );
                  }
                  else
                  {
                     // Seach the the string buffer for the controller name.  If it
                     // doesn't exist, add the name. 
                     if( ctrlrListString.toString().lastIndexOf( ctrlrSlotName ) < 0 )
                     {
                        m_OneArgument[0] = ctrlrSlotName;
                        ctrlrListString.append( MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument ) );
                     }
                  }
               }
               else
               {
                  if( volInfoArray[volIndex].getCurrentManagerInfo().getLocationInfo().getSlot() == 2 )
                  {
                     // If this is the first string, create the StringBuffer
                     if( ctrlrListString == null )
                     {
                        ctrlrListString = new StringBuffer( ctrlrSlotName );
                     }
                     else
                     {
                        // Seach the the string buffer for the controller name.  If it
                        // doesn't exist, add the name. 
                        if( ctrlrListString.toString().lastIndexOf( ctrlrSlotName ) < 0 )
                        {
                           m_OneArgument[0] = ctrlrSlotName;
                           ctrlrListString.append( MessageFormat.format( Resource.getString("COMMA_SPACE_ARG"), m_OneArgument ) );
                        }
                     }
                  }
               }
            }

            m_OneArgument[0] = ctrlrListString.toString();
         }
      }


      // Set the text and display the associated controllers
      labelString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_CONTROLLER" ), m_OneArgument );
      m_BottomTextArea.setText( labelString );


      // Set the dialog title
      setTitle( Resource.getString( "ASSOC_DRIVE_COMPONENTS_TITLE" )  );

      
      if (getPreferredSize().width < 300)
      {
         setSize( 300, getPreferredSize().height+20 );

      }
      else
      {
         setSize(getPreferredSize().width, getPreferredSize().height+20);
      }
   }


   //-------------------------------------------------------------------------
   //  Method actionPerformed
   //-------------------------------------------------------------------------
   /**
    * Handles action events of all buttons on dialog box.
    */
   public void actionPerformed( ActionEvent event )
   {
      // The close button was pressed. Send an event to close the window
      dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ));
   }
}
