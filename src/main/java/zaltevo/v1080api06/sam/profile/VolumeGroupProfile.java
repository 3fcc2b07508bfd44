/*
 * Builds the volume-group section of a storage-array profile report. The constructor captures the
 * array snapshot, a sorted array of its volume groups and two array-wide feature flags.
 * addVolumeGroupReport walks those groups and, for each one, runs addVolumeGroupHeaderFor and then
 * addBaseVolumeGroupReportFor. The base report gathers label and value cells in two parallel
 * vectors and renders them as a general table. It then writes an associated-volumes table, an
 * associated-drives table and, when any drive is missing, a missing-drives table to the
 * DocumentWrapper. The capacity, sorting and cell helpers at the end feed that one long method.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeGroupProfile
{
   /**
    * Owner codes for the current-owner search. Codes 1 and 2 are compared with the slot number of
    * each volume's current manager. Code 3 is set as soon as a volume breaks a single-owner run.
    * The search itself starts from the literal 0 rather than the unknown constant.
    */
   private static final int                  VOLUMEGROUP_OWN_UNKNOWN        = 0;
   private static final int                  VOLUMEGROUP_OWN_A              = 1;
   private static final int                  VOLUMEGROUP_OWN_B              = 2;
   private static final int                  VOLUMEGROUP_OWN_AB             = 3;
   /**
    * Shown in drawer cells when a drive reports a negative drawer location.
    */
   private static final String               DASH_CHARACTER                 = "-";
   /**
    * Passed as the third argument to DisplayCapacity.format for the group capacity only. Volume
    * and free-extent capacities use the two-argument form instead.
    */
   private static final int                  MINIMUM_FRACTION_DIGITS        = 3;
   private static final int                  MAXIMUM_FRACTION_DIGITS        = 3;
   /** Width ratios of table columns for general section. */
   private final int[]                       TABLE_WIDTHS_GENERAL           = new int[] { 30, 100 };
   /** Width ratios of table columns for associated volumes section. */
   private final int[]                       TABLE_WIDTHS_ASSOCIATED_VOLUMES          = new int[] { 50, 30 };
   /**
    * Width ratios for the associated volumes table when PI is supported, which adds a third column
    * for the per-volume PI flag.
    */
   private final int[]                       TABLE_WIDTHS_ASSOCIATED_PI_VOLUMES       = new int[] { 50, 70,
         30                                                                };
   /** Width ratios of table columns for associated drives section. */
   private final int[]                       TABLE_WIDTHS_ASSOCIATED_DRIVES = new int[] { 15, 70 };
   /** Width ratios of table columns for associated Wembley drives section. */
   private final int[]                       TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES = new int[] { 15, 70, 70 };
   /**
    * Index 0 and index 1 are both empty. From index 2 on, each level adds three spaces, so
    * INDENT_LEVEL[n] holds 3*(n-1) spaces. For example, [2] is 3 spaces and [4] is 9. Prefixing
    * INDENT_LEVEL[1] therefore changes nothing.
    */
   private static final String[]             INDENT_LEVEL                   = new String[] { "", "", //$NON-NLS-1$ //$NON-NLS-2$
         "   ", "      ", "         ", "            ", "               ", "                  " }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
   /**
    * Attribute value passed both to DocumentTableCell.setAttributes and to addTextLine for header
    * and title text.
    */
   private static final int                  BOLD                           = 1;

   /**
    * The volume group array is captured once at construction, so groups added to the array later
    * are not listed. Volumes, drives and free extents, by contrast, are fetched again from
    * m_StorageArrayInfo on every report call.
    */
   private StorageArrayInfo    m_StorageArrayInfo;
   private VolumeGroupInfo[]   m_VolumeGroups;
   private boolean             m_HasWembleyTray        = false;
   private boolean             m_isPiFeatureSupported = false;

   /**
    * The order of the three assignments matters. buildVolumeGroups and both ProfileUtil queries
    * read m_StorageArrayInfo, so it has to be set first.
    */
   public VolumeGroupProfile(StorageArrayInfo incomingStorageArrayInfo)
   {
      m_StorageArrayInfo = incomingStorageArrayInfo;

      m_VolumeGroups = buildVolumeGroups();
      // Array-wide flag. When set, every drive table in every group gets a drawer column, even for
      // groups without such drives.
      m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo);
      // Array-wide flag that adds the PI capability rows to the general table and the PI column to
      // the volumes table.
      m_isPiFeatureSupported = ProfileUtil.isPIFeatureSupported(m_StorageArrayInfo);
   }

   /**
    * Variant used where the group gets its own titled page with a link. Because baseTag and
    * dataTag start empty, no name header row is added. The general table therefore begins directly
    * with the status row.
    */
   public void addVolumeGroupReportWithLinkFor(VolumeGroupInfo incomingVolumeGroupInfo, DocumentWrapper incomingDocumentWrapper, ActionListener incomingActionListener)
   {
      Vector                baseTag,
                            dataTag;

      baseTag = new Vector();
      dataTag = new Vector();

      incomingDocumentWrapper.incrementFontSize();
      // The title is the localized pattern with the group's user label substituted for its first
      // placeholder.
      incomingDocumentWrapper.addTextLine( MessageFormat.format(Resource.getString("VOLUME_NAME_PROPERTIES_TITLE"), new Object[]{ incomingVolumeGroupInfo.getUserAssignedLabel() } ), BOLD); //$NON-NLS-1$
      incomingDocumentWrapper.unindent();
      incomingDocumentWrapper.addNewLine();
      incomingDocumentWrapper.addLink(incomingActionListener, Resource.getString("VOLUME_PROPERTIES_LINK") ); //$NON-NLS-1$
      incomingDocumentWrapper.addNewLine();

      addBaseVolumeGroupReportFor( incomingVolumeGroupInfo,
                               incomingDocumentWrapper,
                                   baseTag,
                                   dataTag );
   }

   /**
    * Appends two rows to the caller's parallel vectors: the bold name label and value, then a
    * blank spacer. Both vectors grow by exactly two, which keeps them the same length.
    */
   public void addVolumeGroupHeaderFor( VolumeGroupInfo incomingVolumeGroupInfo,
                                        DocumentWrapper incomingDocumentWrapper,
                                                Vector  baseTag,
                                                Vector  dataTag  )
   {
      DocumentTableCell     temp;

      // INDENT_LEVEL[1] is empty, so the header label is not indented, unlike the level-2 rows
      // that follow.
      temp = new DocumentTableCell( INDENT_LEVEL[1] + Resource.getString("VOLUME_NAME_HEADER") ); //$NON-NLS-1$
      temp.setAttributes(BOLD);
      baseTag.add( temp );

      temp = new DocumentTableCell( incomingVolumeGroupInfo.getUserAssignedLabel() );
      temp.setAttributes(BOLD);
      dataTag.add( temp );

      baseTag.add( buildBlankRow() );
      dataTag.add( buildBlankRow() );
   }

   /**
    * Precondition: baseTag and dataTag arrive the same length, and every step below appends one
    * label cell to baseTag for each value cell appended to dataTag. Both vectors are turned row by
    * row into the general table, so any header rows the caller added come first. If the lengths
    * ever differ, dataTag.get fails with an index error when the table is built. After the general
    * table, the method writes the volumes, drives and missing-drives tables straight to the
    * wrapper.
    */
   public void addBaseVolumeGroupReportFor(VolumeGroupInfo incomingVolumeGroupInfo,
                                       DocumentWrapper incomingDocumentWrapper,
                                                  Vector baseTag,
                                                  Vector dataTag  )
   {
      Object[]              messageFormatArgs;

      URL                   icon;
      DocumentTableCell[][] generalAspectsTableArray;
      DocumentTableCell[][] associatedVolumesTableArray;
      DocumentTableCell[][] associatedDrivesTableArray;
      DocumentTableCell[][] table1Text;
      DocumentTableCell[][] table2Text;
      DocumentTableCell[][] table3Text;

      // These three vectors are parallel columns for drives that are listed. Each listed drive
      // adds exactly one entry to tray and slot, and one to drawer only when m_HasWembleyTray is
      // set. The missing* vectors follow the same rule for drives whose status is missing.
      Vector           m_DriveTray = new Vector();
      Vector           m_DriveSlot = new Vector();
      Vector           m_DriveDrawer = new Vector();

      Vector           missingDriveTray = new Vector();
      Vector           missingDriveSlot = new Vector();
      Vector           missingDriveDrawer = new Vector();

      FreeExtentInfo freeExtentInfo[];

      // Running owner code for the current-owner search. It starts at 0, a value neither branch
      // test excludes.
      int       controllerSlot = 0;

      Vector volumesInGroup;

      String       mirrorDrawerLocationStr;
      Object[]  functionalPositions;

      // Get drive information
      DriveInfo[] driveGroup = m_StorageArrayInfo.getDriveInfosInVolGroup( incomingVolumeGroupInfo.getVolumeGroupRef() );

      // Get volumes sorted by sector offset
      volumesInGroup = sortVolumesBySectorOffset( m_StorageArrayInfo.getVolumeInfosInVolGroup(incomingVolumeGroupInfo.getVolumeGroupRef()) );
      // The capacity is computed from a separate fetch of volumes and free extents. It sums their
      // sizes and does not use a total reported by the group.
      long volumeGroupCapacity = calcVolumeGroupCapacity( incomingVolumeGroupInfo );

      //--------------------------------------------------------------
      // Set up Status
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_STATUS") ) ); //$NON-NLS-1$

      // The numeric state only picks the icon. Any state other than 1, 5 or 6 gets the
      // needs-attention icon, while the cell text always comes from getVolumeGroupStateString.
      switch( incomingVolumeGroupInfo.getVolumeGroupState( m_StorageArrayInfo ) )
      {
         case 1: // optimal
            icon = Resource.getIconURL("ICON_OPTIMAL"); //$NON-NLS-1$
            break;
         case 5: // degraded
            icon = Resource.getIconURL("ICON_PROPS_DEGRADED"); //$NON-NLS-1$
            break;
         case 6: // failed
            icon = Resource.getIconURL("ICON_PROPS_FAILED"); //$NON-NLS-1$
            break;
         default:
            icon = Resource.getIconURL("ICON_NEEDATT"); //$NON-NLS-1$
            break;
      }

      DocumentTableCell stateCell = new DocumentTableCell( incomingVolumeGroupInfo.getVolumeGroupStateString( m_StorageArrayInfo ) );
      stateCell.setIconURL( icon );
      dataTag.add( stateCell );

      baseTag.add( buildBlankRow() );
      dataTag.add( buildBlankRow() );

      //--------------------------------------------------------------
      // Set up Capacity
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("CAPACITY") ) ); //$NON-NLS-1$
      // For example, a group of 300 GB of volumes plus 50 GB of free extents shows the formatted
      // 350 GB total here. The third argument is the minimum number of fraction digits.
      dataTag.add( new DocumentTableCell(DisplayCapacity.format( volumeGroupCapacity, true, MINIMUM_FRACTION_DIGITS).toString() ) );

      //--------------------------------------------------------------
      // Set up RAID Level
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("BASE_RAID_LEVEL") ) ); //$NON-NLS-1$
      // The display value comes from SamUtilities, whereas the drive loop below tests the raw
      // getRaidLevel() value against 1 to decide on mirror pairs.
      dataTag.add( new DocumentTableCell( Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, incomingVolumeGroupInfo)) ) );

      baseTag.add( buildBlankRow() );
      dataTag.add( buildBlankRow() );

      //--------------------------------------------------------------
      // Set up Media Type
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("MEDIYA_TYPE") ) ); //$NON-NLS-1$

      // Only the first drive in the group is consulted for media type. A group with no drives
      // shows UNKNOWN, which also avoids indexing an empty array.
      if (driveGroup.length > 0)
      {
         int mediaTypeValue = driveGroup[0].getDriveMediaType().getValue();
         DocumentTableCell mediaCell = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaTypeValue));
         mediaCell.setIconURL( ProfileUtil.getMediaTypeURLFor(mediaTypeValue) );
         dataTag.add( mediaCell );
      }
      else
      {
         dataTag.add( new DocumentTableCell( Resource.getString("UNKNOWN") )); //$NON-NLS-1$
      }

      //--------------------------------------------------------------
      // Set up Interface Type
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("INTERFACE_TYPE") ) ); //$NON-NLS-1$

      // Interface type and its icon also come from the first drive only. getDriveTypeURL may
      // return null for an unmapped type, in which case the cell gets a null icon URL.
      if (driveGroup.length > 0)
      {
         String driveTypeStr = SamUtilities.driveTypeValueToLongFormatString(driveGroup[0].getPhyDriveType().getValue());
         DocumentTableCell driveTypeCell = new DocumentTableCell(driveTypeStr);
         driveTypeCell.setIconURL( getDriveTypeURL(driveGroup[0].getPhyDriveType().getValue()) );
         dataTag.add( driveTypeCell );
      }
      else
      {
         dataTag.add( new DocumentTableCell( Resource.getString("UNKNOWN") )); //$NON-NLS-1$
      }

      //--------------------------------------------------------------
      // Set up Tray Loss Protection
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("TRAY_LOSS_PROTECTION") ) ); //$NON-NLS-1$

      if ( incomingVolumeGroupInfo.getTrayLossProtection() )
      {
         dataTag.add( new DocumentTableCell( Resource.getString("YES") ) ); //$NON-NLS-1$
      }
      else
      {
         dataTag.add( new DocumentTableCell( Resource.getString("NO") ) ); //$NON-NLS-1$
      }

      //--------------------------------------------------------------
      // Set up Drawer Loss Protection
      //--------------------------------------------------------------
      if ( ProfileUtil.hasWembleyDrivesInVG(m_StorageArrayInfo, incomingVolumeGroupInfo) )
      {
         baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("DRAWER_LOSS_PROTECTION") ) ); //$NON-NLS-1$

         if ( incomingVolumeGroupInfo.getDrawerLossProtection() )
         {
            dataTag.add( new DocumentTableCell( Resource.getString("YES") ) ); //$NON-NLS-1$
         }
         else
         {
            dataTag.add( new DocumentTableCell( Resource.getString("NO") ) ); //$NON-NLS-1$
         }
      }

      baseTag.add( buildBlankRow() );
      dataTag.add( buildBlankRow() );

      //--------------------------------------------------------------
      // Set up Volume Group Security Capable/Secure
      //--------------------------------------------------------------
      {
         String securityCapableText;
         String secureText;

         baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_SECURITY_CAPABLE") ) ); //$NON-NLS-1$

         // Security type 3 shows both capable and secure as existing, 2 shows capable but not
         // secure, and every other value shows no for both.
         if (incomingVolumeGroupInfo.getSecurityType().getValue() == 3) // security capable and enabled
         {
            securityCapableText = Resource.getString("FDE_SECURITY_EXISTS"); //$NON-NLS-1$
            secureText          = Resource.getString("FDE_SECURITY_EXISTS"); //$NON-NLS-1$
         }
         else if (incomingVolumeGroupInfo.getSecurityType().getValue() == 2) // security capable, not enabled
         {
            securityCapableText = Resource.getString("FDE_SECURITY_EXISTS"); //$NON-NLS-1$
            secureText          = Resource.getString("PROFILE_NO");          //$NON-NLS-1$
         }
         else
         {
            securityCapableText = Resource.getString("PROFILE_NO"); //$NON-NLS-1$
            secureText          = Resource.getString("PROFILE_NO"); //$NON-NLS-1$
         }

         dataTag.add( new DocumentTableCell( securityCapableText ));

         baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_SECURE") ) ); //$NON-NLS-1$
         dataTag.add( new DocumentTableCell( secureText ));
      }

      // The blank spacer and the two PI rows are added only when PI is supported array-wide, so
      // both vectors stay the same length either way.
      if(m_isPiFeatureSupported)
      {
         baseTag.add( buildBlankRow() );
         dataTag.add( buildBlankRow() );
         // Show PI Capability
         baseTag.addElement( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("INFO_PI_CAPABLE") ) ); //$NON-NLS-1$
         dataTag.add( new DocumentTableCell( incomingVolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() ?
                                                              Resource.getString("PROFILE_YES") :
                                                              Resource.getString("PROFILE_NO") ) ); //$NON-NLS-1$ //$NON-NLS-2$


         // Show PI Enabled Volumes
         baseTag.addElement( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("INFO_PI_ENABLED_VOLUME") ) ); //$NON-NLS-1$
         dataTag.add( new DocumentTableCell( VolumeUtils.isPiEnabledVolumeExistInVg(m_StorageArrayInfo, incomingVolumeGroupInfo ) ?
                                   Resource.getString("PROFILE_YES") :
                                   Resource.getString("PROFILE_NO") ) ); //$NON-NLS-1$ //$NON-NLS-2$
      }

      baseTag.add( buildBlankRow() );
      dataTag.add( buildBlankRow() );

      //--------------------------------------------------------------
      // Set up Current Owner
      //--------------------------------------------------------------

      baseTag.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("CURRENT_OWNER") ) ); //$NON-NLS-1$
      // The single slot stays null if the group has no volumes. That null is what selects the NONE
      // text below.
      messageFormatArgs = new Object[1];

      // slot 1 is controller A, slot 2 is controller B; volumes owned by both end the search
      for( int index = 0; index < volumesInGroup.size(); index++ )
      {
         // Example trace with manager slots 1, 1, 2. The first two volumes set A. The third has
         // slot 2 while the code is A, so it falls to the else branch, which sets AB and stops. A
         // slot other than 1 or 2 also lands there, on its first volume.
         if(    (((VolumeInfo)volumesInGroup.elementAt(index)).getCurrentManagerInfo().getLocationInfo().getSlot() == VOLUMEGROUP_OWN_A ) &&
                 (controllerSlot != VOLUMEGROUP_OWN_B ) )
         {
                controllerSlot = VOLUMEGROUP_OWN_A;
                messageFormatArgs[0] = ((VolumeInfo)volumesInGroup.elementAt(index)).getCurrentManagerInfo().getControllerSlotName();
         }
         else
            if(    (((VolumeInfo)volumesInGroup.elementAt(index)).getCurrentManagerInfo().getLocationInfo().getSlot() == VOLUMEGROUP_OWN_B ) &&
                    (controllerSlot != VOLUMEGROUP_OWN_A ) )
            {
                   controllerSlot = VOLUMEGROUP_OWN_B;
                   messageFormatArgs[0] = ((VolumeInfo)volumesInGroup.elementAt(index)).getCurrentManagerInfo().getControllerSlotName();
            }
         else
            {
                controllerSlot = VOLUMEGROUP_OWN_AB;
                messageFormatArgs[0] = ControllerInfo.getControllerSlotName(VOLUMEGROUP_OWN_A )
                           + Resource.getString("LIST_SEPERATOR") //$NON-NLS-1$
                           + ControllerInfo.getControllerSlotName(VOLUMEGROUP_OWN_B );
                        break;
            }
      }

      // When the owner is A or B, the slot name comes from that volume's manager. When the owner
      // is AB, the argument is both static slot names joined by the list separator.
      if ( messageFormatArgs[0] != null )
      {
             dataTag.add(new DocumentTableCell( MessageFormat.format( Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), messageFormatArgs ) ) ); //$NON-NLS-1$
      }
      else
      {
             dataTag.add(new DocumentTableCell( Resource.getString("NONE") ) ); //$NON-NLS-1$
      }

      // Each row pairs the label and value at the same index. The casts assume the vectors hold
      // only DocumentTableCell objects.
      generalAspectsTableArray = new DocumentTableCell[baseTag.size()][2];

      for (int index=0;index < baseTag.size();index++)
      {
         generalAspectsTableArray[index][0] = (DocumentTableCell)baseTag.get(index);
         generalAspectsTableArray[index][1] = (DocumentTableCell)dataTag.get(index);
      }

      incomingDocumentWrapper.addTable( generalAspectsTableArray,
                                    TABLE_WIDTHS_GENERAL,
                                    true );

      incomingDocumentWrapper.addNewLine();
      incomingDocumentWrapper.addNewLine();

      // merge the free extents into the volume list by sector offset
      freeExtentInfo = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( incomingVolumeGroupInfo.getVolumeGroupRef() );
      for( int freeExtentIndex = 0; freeExtentIndex < freeExtentInfo.length; freeExtentIndex++ )
      {
         int volumeIndex;
         for( volumeIndex = 0; volumeIndex < volumesInGroup.size(); volumeIndex++ )
         {
            Object tempObject = volumesInGroup.elementAt( volumeIndex );

            if ( (     JALUtil.isVolumeInfo(tempObject) &&
                  (freeExtentInfo[freeExtentIndex].getSectorOffset() <
                ((VolumeInfo)tempObject).getSectorOffset()))
               ||
               (     tempObject instanceof FreeExtentInfo &&
                  ( freeExtentInfo[freeExtentIndex].getSectorOffset() <
                   ( (FreeExtentInfo)tempObject).getSectorOffset()) ) )
            {
               volumesInGroup.insertElementAt( freeExtentInfo[freeExtentIndex], volumeIndex );
               break;
            }
         }

         // The inner loop breaks after inserting. The index reaches the list size only when
         // nothing larger was found, and only then is the extent appended.
         if ( volumeIndex == volumesInGroup.size() )
         {
            volumesInGroup.addElement( freeExtentInfo[freeExtentIndex] );
         }
      }

      incomingDocumentWrapper.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_VOLUMES"), BOLD ); //$NON-NLS-1$
      incomingDocumentWrapper.addNewLine();

      //--------------------------------------------------------------
      // Set up Table  -- row 1 with titles for columns
      //--------------------------------------------------------------
      DocumentTableCell[][]   associatedPIVolumesTableArray = null;
      // The header row is built separately and joined to the data rows with concatArrays. Its
      // column count, two or three, must match table3Text.
      if(m_isPiFeatureSupported)
      {
         associatedPIVolumesTableArray = new DocumentTableCell[1][3];
         associatedPIVolumesTableArray[0][2] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("DA_HEADER")); //$NON-NLS-1$
         associatedPIVolumesTableArray[0][2].setAttributes( BOLD );

         // The data array gets one row per volume or free extent plus one more, and that extra row
         // is not filled by the loop below.
         table3Text = new DocumentTableCell[volumesInGroup.size() + 1][3];
      }
      else
      {
         associatedPIVolumesTableArray = new DocumentTableCell[1][2];
         table3Text = new DocumentTableCell[volumesInGroup.size() + 1][2];
      }

      // Columns 0 and 1 are common to both layouts, so they are filled after the branch that sized
      // the header.
      associatedPIVolumesTableArray[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("VOLUME_HEADER")); //$NON-NLS-1$
      associatedPIVolumesTableArray[0][0].setAttributes( BOLD );

      associatedPIVolumesTableArray[0][1] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("CAPACITY_HEADER")); //$NON-NLS-1$
      associatedPIVolumesTableArray[0][1].setAttributes( BOLD );

      //--------------------------------------------------------------
      // Set up Table  -- add contents of the volume name and capacity
      //--------------------------------------------------------------
      for( int volumeIndex = 0; volumeIndex < volumesInGroup.size(); volumeIndex++ )
      {
         Object tempObject = volumesInGroup.elementAt(volumeIndex);
         // Elements are either volumes or free extents after the merge. Each kind fills its own
         // row at the same index, which preserves the offset order.
         if ( JALUtil.isVolumeInfo(tempObject))
         {
            String volumeName = ((VolumeInfo)tempObject).getUserAssignedLabel();
            String piPropsStr ;
            // PI Props
            if(((VolumeInfo)tempObject).getProtectionType().getValue() == 1){
               piPropsStr = Resource.getString("PROFILE_YES"); //$NON-NLS-1$
            }
            else{
               piPropsStr = Resource.getString("PROFILE_NO"); //$NON-NLS-1$
            }

            // An empty user label is shown as UNNAMED. The label is then read again from the
            // volume rather than reusing volumeName.
            String userAssignedLabel = (volumeName.length() == 0)?Resource.getString("UNNAMED"):((VolumeInfo)tempObject).getUserAssignedLabel(); //$NON-NLS-1$
            long capacity = ((VolumeInfo)tempObject).getCapacity();
            // A growing volume shows its capacity plus the growth, matching
            // calcVolumeGroupCapacity. The rows therefore add up to the group capacity shown
            // above.
            if(((VolumeInfo)tempObject).isDVEInProgress()){
               capacity += ((VolumeInfo)tempObject).getGrowingBy();
            }

           table3Text[volumeIndex][0] = new DocumentTableCell( INDENT_LEVEL[3] + userAssignedLabel);
           table3Text[volumeIndex][1] = new DocumentTableCell( INDENT_LEVEL[3] + DisplayCapacity.format( capacity, true ).toString());
           table3Text[volumeIndex][1].setCellAlignment( 1 );
           if(m_isPiFeatureSupported){
              table3Text[volumeIndex][2] = new DocumentTableCell(INDENT_LEVEL[3] +  piPropsStr);
              table3Text[volumeIndex][2].setCellAlignment( 2 );
           }
         }
         else if (tempObject instanceof FreeExtentInfo)
         {
            if(table3Text.length > 0)
            {
               table3Text[volumeIndex][0] = buildBlankRow();
            }
            // Free extents show their raw capacity, the same figure calcVolumeGroupCapacity adds.
            // With PI, the third cell holds spaces only.
            table3Text[volumeIndex][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("FREE_CAPACITY")); //$NON-NLS-1$
            table3Text[volumeIndex][1] = new DocumentTableCell( "   " + DisplayCapacity.format( ((FreeExtentInfo)tempObject).getRawCapacity(), true).toString()); //$NON-NLS-1$
            table3Text[volumeIndex][1].setCellAlignment( 1 );
            if(m_isPiFeatureSupported){
               table3Text[volumeIndex][2] = new DocumentTableCell( "   " ); //$NON-NLS-1$
            }
         }
      }

      // join the headers with the data
      associatedVolumesTableArray = concatArrays(associatedPIVolumesTableArray, table3Text);

      // The width array has to match the row width, which is three ratios for the PI layout and
      // two otherwise.
      if(m_isPiFeatureSupported)
      {
         incomingDocumentWrapper.addTable( associatedVolumesTableArray,
                                       TABLE_WIDTHS_ASSOCIATED_PI_VOLUMES,
                                       true );
      }
      else
      {
         incomingDocumentWrapper.addTable( associatedVolumesTableArray,
                                       TABLE_WIDTHS_ASSOCIATED_VOLUMES,
                                       true );
      }

      incomingDocumentWrapper.addNewLine();
      incomingDocumentWrapper.addNewLine();

      //--------------------------------------------------------------
      // Order the volume group drives by piece order
      //--------------------------------------------------------------
      Vector driveids = m_StorageArrayInfo.getDriveInfosPieceOrder(driveGroup);

      incomingDocumentWrapper.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), BOLD ); //$NON-NLS-1$
      incomingDocumentWrapper.addNewLine();

      //--------------------------------------------------------------
      // Set up Table  -- row 1 with titles for columns
      //--------------------------------------------------------------
      DocumentTableCell[][]   tempTableArray = null;
      // The drawer column depends on the array-wide flag, not on whether this group has Wembley
      // drives.
      if ( m_HasWembleyTray ) // contains drawer and slot columns
      {
         tempTableArray = new DocumentTableCell[1][3];

         tempTableArray[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER")); //$NON-NLS-1$
         tempTableArray[0][0].setAttributes( BOLD );

         tempTableArray[0][1] = new DocumentTableCell( Resource.getString("DRAWER") + " "); //$NON-NLS-1$
         tempTableArray[0][1].setAttributes( BOLD );

         tempTableArray[0][2] = new DocumentTableCell( Resource.getString("SLOT_HEADER")); //$NON-NLS-1$
         tempTableArray[0][2].setAttributes( BOLD );

      } // contains slot column only
      else
      {
         tempTableArray = new DocumentTableCell[1][2];

         tempTableArray[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER")); //$NON-NLS-1$
         tempTableArray[0][0].setAttributes( BOLD );

         tempTableArray[0][1] = new DocumentTableCell( Resource.getString("SLOT_HEADER")); //$NON-NLS-1$
         tempTableArray[0][1].setAttributes( BOLD );
      }

      // Holds the slot cell of the current drive. Mirror or hot-spare text is appended to that
      // cell before it is added to m_DriveSlot.
      DocumentTableCell backupCell;
      for (int index = 0; index < driveids.size(); index++)
      {
         // Each listed drive adds exactly one cell to m_DriveTray and one to m_DriveSlot in every
         // branch below. That keeps the later index-by-index assembly aligned.
         DriveInfo driveInfo = (DriveInfo)driveids.get(index);

         // drives without tray information are not listed
         if ( driveInfo.getLocationInfo().getTrayInfo() != null)
         {
            if ( driveInfo.getStatus().getValue() == 6 ) // missing
            {
               missingDriveTray.add( new DocumentTableCell( Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()) ) );
               if (m_HasWembleyTray)
               {
                  // A negative drawer location is shown as the dash character instead of a number.
                  missingDriveDrawer.add( new DocumentTableCell( (driveInfo.getDrawerLocation() >= 0) ? Integer.toString(driveInfo.getDrawerLocation()) : DASH_CHARACTER ));
               }
               missingDriveSlot.add( new DocumentTableCell( driveInfo.getPositionName() ) );
            }
            else if ( driveInfo.getHotSpare() == false )
            {
               if ( incomingVolumeGroupInfo.getRaidLevel().getValue() != 1 ) // not RAID 1
               {
                  m_DriveTray.add( new DocumentTableCell( Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()) ) );
                  if (m_HasWembleyTray)
                  {
                     m_DriveDrawer.add( new DocumentTableCell( (driveInfo.getDrawerLocation() >= 0) ? Integer.toString(driveInfo.getDrawerLocation()) : DASH_CHARACTER ));
                  }
                  m_DriveSlot.add( new DocumentTableCell( driveInfo.getPositionName() ) );
               }
               else
               {
                  // RAID 1 drives also show their mirrored partner
                  m_DriveTray.add( new DocumentTableCell( Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()) ) );
                  if (m_HasWembleyTray)
                  {
                     m_DriveDrawer.add( new DocumentTableCell( (driveInfo.getDrawerLocation() >= 0) ? Integer.toString(driveInfo.getDrawerLocation()) : DASH_CHARACTER ));
                  }
                  // The slot text starts as the drive's position name. Partner text is appended
                  // only when both checks below pass; every other path adds the bare position.
                  backupCell = new DocumentTableCell( driveInfo.getPositionName() );

                  // failed, degraded, removed or failed with data lost drives show no partner
                  if ( driveInfo.getStatus().getValue() != 2 &&
                       driveInfo.getStatus().getValue() != 3 &&
                       driveInfo.getStatus().getValue() != 5 &&
                       driveInfo.getStatus().getValue() != 4 )
                  {
                     // The partner is resolved through the array snapshot. A null lookup falls to
                     // the branch that adds the slot cell without partner text.
                     DriveInfo drvInfo2 = m_StorageArrayInfo.getDriveInfoFor(driveInfo.getMirrorDrive());
                     if ( drvInfo2 != null )
                     {
                        // The partner is shown only if its own status is none of 2, 3, 4, 5 or 6,
                        // a list that also excludes the missing status.
                        if (drvInfo2.getStatus().getValue() != 2 &&
                            drvInfo2.getStatus().getValue() != 6 &&
                            drvInfo2.getStatus().getValue() != 3 &&
                            drvInfo2.getStatus().getValue() != 5 &&
                            drvInfo2.getStatus().getValue() != 4)
                        {
                           functionalPositions = new Object[3];
                           functionalPositions[0] = Integer.toString(drvInfo2.getLocationInfo().getTrayInfo().getTrayId());

                           // The pattern depends on where the partner sits. A partner in a Wembley
                           // tray is formatted with tray, drawer and slot, and any other partner
                           // with tray and slot only.
                           if(ProfileUtil.isDriveInWembleyTray(drvInfo2))
                           {
                              // mirrored drive is in wembley
                              mirrorDrawerLocationStr = (drvInfo2.getDrawerLocation() >= 0) ? Integer.toString(drvInfo2.getDrawerLocation()) : DASH_CHARACTER;
                              functionalPositions[1] = mirrorDrawerLocationStr;
                              functionalPositions[2] = drvInfo2.getPositionName();

                              backupCell.setText( backupCell.getText() + " " + MessageFormat.format(Resource.getString("WEMBLEY_MIRRORED_PAIR_WITH_DRIVE_AT"), functionalPositions)); //$NON-NLS-1$
                              m_DriveSlot.add( backupCell );
                           }
                           else
                           {
                              // mirrored drive is in regular tray
                              functionalPositions[1] = drvInfo2.getPositionName();
                              backupCell.setText( backupCell.getText() + " " + MessageFormat.format(Resource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), functionalPositions)); //$NON-NLS-1$
                              m_DriveSlot.add( backupCell );
                           }
                        }
                        else
                        {
                           m_DriveSlot.add( backupCell );
                        }
                     }
                     else
                     {
                        m_DriveSlot.add( backupCell );
                     }
                  }
                  else
                  {
                     m_DriveSlot.add( backupCell );
                  }
               }
            }
            else
            {
               // get location info of the source drive
               DriveInfo drvInfo2 = driveInfo.getSparedForDriveInfo();

               m_DriveTray.add( new DocumentTableCell( Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()) ) );
               if ( m_HasWembleyTray ) // contains drawer column
               {
                  m_DriveDrawer.add(new DocumentTableCell( (driveInfo.getDrawerLocation() >= 0) ? Integer.toString(driveInfo.getDrawerLocation()) : DASH_CHARACTER ));
               }
               backupCell = new DocumentTableCell( driveInfo.getPositionName() );

               if ( drvInfo2 == null )
               {
                  functionalPositions = new Object[1];
                  functionalPositions[0] = Resource.getString("VOLUME_UNKNOWN_DRIVE"); //$NON-NLS-1$

                  backupCell.setText(backupCell.getText() + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), functionalPositions)); //$NON-NLS-1$
               }
               else if (m_HasWembleyTray)
               {
                  functionalPositions = new Object[3];
                  // The entries are filled in order. An exception part-way, such as a null tray
                  // info, leaves the remaining entries null, and the null check below then selects
                  // the fault message.
                  try
                  {
                     functionalPositions[0] = Integer.toString(drvInfo2.getLocationInfo().getTrayInfo().getTrayId());
                     functionalPositions[1] = Integer.toString(drvInfo2.getDrawerLocation());
                     functionalPositions[2] = drvInfo2.getPositionName();
                  } catch (Exception ex){
                     Trace.println(79, "VolumeGroupProfile:addVolumeGroupReportFor:" +  //$NON-NLS-1$
                                    "Spared Whembley Drive PositionName or TrayId or DrawerLocation " +  //$NON-NLS-1$
                                    "are NULL:" + "Stack:" );//$NON-NLS-1$  //$NON-NLS-2$
                  }
                  // a missing position gets the fault message; the report still goes on
                  if (functionalPositions[0] != null && functionalPositions[1] !=null && functionalPositions[2] != null)
                  {
                     backupCell.setText((backupCell.getText()) + " " + MessageFormat.format(Resource.getString("WEMBLEY_HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), functionalPositions)); //$NON-NLS-1$
                  }
                  else
                  {
                     backupCell.setText((backupCell.getText()) + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT"), functionalPositions)); //$NON-NLS-1$
                  }
               }
               else
               {
                  // The two-entry path follows the same fill-then-check rule as the Wembley path
                  // above.
                  functionalPositions = new Object[2];
                  try
                  {
                     functionalPositions[0] = Integer.toString(drvInfo2.getLocationInfo().getTrayInfo().getTrayId());
                     functionalPositions[1] = drvInfo2.getPositionName();
                  } catch (Exception ex){
                     Trace.println(79, "VolumeGroupProfile:addVolumeGroupReportFor:" +  //$NON-NLS-1$
                                     "Spared Drive PositionName or TrayId are NULL:" +  //$NON-NLS-1$
                                     "Stack:" ); //$NON-NLS-1$
                  }
                  // a missing position gets the fault message; the report still goes on
                  if (functionalPositions[0] != null && functionalPositions[1] !=null )
                  {
                     backupCell.setText((backupCell.getText()) + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), functionalPositions)); //$NON-NLS-1$
                  }
                  else
                  {
                     backupCell.setText((backupCell.getText()) + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT"), functionalPositions)); //$NON-NLS-1$
                  }
               }

               // The single slot-cell add for a hot spare happens after every branch, which keeps
               // m_DriveSlot aligned with m_DriveTray.
               m_DriveSlot.add( backupCell );
            }
         }
      }

      if ( m_HasWembleyTray ) // contains drawer column
      {
         // The row count comes from m_DriveTray, and the drawer and slot vectors are read at the
         // same indices. This relies on the one-entry-per-drive rule kept in the loop above.
         table1Text = new DocumentTableCell[m_DriveTray.size()][3];
      } // contains slot only
      else
      {
         table1Text = new DocumentTableCell[m_DriveTray.size()][2];
      }

      for( int columnIndex = 0; columnIndex < table1Text.length; columnIndex++ )
      {
         table1Text[columnIndex][0] = (DocumentTableCell)m_DriveTray.get(columnIndex);
         // setText changes the same cell object held in the vector, so the indent prefix is added
         // exactly once because each cell is placed exactly once.
         table1Text[columnIndex][0].setText( INDENT_LEVEL[3] + table1Text[columnIndex][0].getText());
         table1Text[columnIndex][0].setCellAlignment( 2 );
         if(m_HasWembleyTray) // contains drawer column
         {
            table1Text[columnIndex][1] = (DocumentTableCell)m_DriveDrawer.get(columnIndex);
            table1Text[columnIndex][1].setText( INDENT_LEVEL[1] + table1Text[columnIndex][1].getText());
            table1Text[columnIndex][1].setCellAlignment( 2 );
            table1Text[columnIndex][2] = (DocumentTableCell)m_DriveSlot.get(columnIndex);
            table1Text[columnIndex][2].setText( INDENT_LEVEL[1] + table1Text[columnIndex][2].getText());
            table1Text[columnIndex][2].setCellAlignment( 2 );
         } // contains slot column only
         else
         {
            table1Text[columnIndex][1] = (DocumentTableCell)m_DriveSlot.get(columnIndex);
            table1Text[columnIndex][1].setText( INDENT_LEVEL[1] + table1Text[columnIndex][1].getText());
            table1Text[columnIndex][1].setCellAlignment( 2 );
         }
      }

      // tempTableArray holds the header built earlier for the same column layout.
      associatedDrivesTableArray = concatArrays(tempTableArray, table1Text);

      if ( m_HasWembleyTray ) // contains drawer column
      {
         incomingDocumentWrapper.addTable( associatedDrivesTableArray,
                                       TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES,
                                       true );
      }
      else
      {
         incomingDocumentWrapper.addTable( associatedDrivesTableArray,
                                       TABLE_WIDTHS_ASSOCIATED_DRIVES,
                                       true );
      }

      incomingDocumentWrapper.addNewLine();
      incomingDocumentWrapper.addNewLine();

      //--------------------------------------------------------------
      // Set up Table  -- row 1 with titles for columns for missing drives
      //--------------------------------------------------------------
      if( missingDriveTray.size() > 0 )
      {
         incomingDocumentWrapper.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_MISSING_DRIVES"), BOLD ); //$NON-NLS-1$
         incomingDocumentWrapper.addNewLine();

         if ( m_HasWembleyTray ) // contains drawer column
         {
            tempTableArray = new DocumentTableCell[1][3];

            tempTableArray[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER")); //$NON-NLS-1$
            tempTableArray[0][0].setAttributes( BOLD );

            tempTableArray[0][1] = new DocumentTableCell( Resource.getString("DRAWER")); //$NON-NLS-1$
            tempTableArray[0][1].setAttributes( BOLD );

            tempTableArray[0][2] = new DocumentTableCell( Resource.getString("SLOT_HEADER")); //$NON-NLS-1$
            tempTableArray[0][2].setAttributes( BOLD );

            table2Text = new DocumentTableCell[missingDriveTray.size()][3];
         }
         else
         {
            tempTableArray = new DocumentTableCell[1][2];

            tempTableArray[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER")); //$NON-NLS-1$
            tempTableArray[0][0].setAttributes( BOLD );

            tempTableArray[0][1] = new DocumentTableCell( Resource.getString("SLOT_HEADER")); //$NON-NLS-1$
            tempTableArray[0][1].setAttributes( BOLD );

            table2Text = new DocumentTableCell[missingDriveTray.size()][2];
         }

         for( int columnIndex = 0; columnIndex < missingDriveTray.size(); columnIndex++ )
         {
            table2Text[columnIndex][0] = (DocumentTableCell)missingDriveTray.get(columnIndex);
            // Missing-drive tray cells use a deeper indent, nine spaces, than the listed drives,
            // which use six.
            table2Text[columnIndex][0].setText( INDENT_LEVEL[4] + table2Text[columnIndex][0].getText());
            if ( m_HasWembleyTray ) // contains drawer column
            {
               table2Text[columnIndex][1] = (DocumentTableCell)missingDriveDrawer.get(columnIndex);
               // The three-space prefix equals INDENT_LEVEL[2].
               table2Text[columnIndex][1].setText( "   " + table2Text[columnIndex][1].getText()); //$NON-NLS-1$
               table2Text[columnIndex][2] = (DocumentTableCell)missingDriveSlot.get(columnIndex);
               table2Text[columnIndex][2].setText( "   " + table2Text[columnIndex][2].getText()); //$NON-NLS-1$
            } // contains slot column only
            else
            {
               table2Text[columnIndex][1] = (DocumentTableCell)missingDriveSlot.get(columnIndex);
               table2Text[columnIndex][1].setText( "   " + table2Text[columnIndex][1].getText()); //$NON-NLS-1$
            }
         }

         // Reuses associatedDrivesTableArray. The earlier drives table has already been handed to
         // addTable by this point.
         associatedDrivesTableArray = concatArrays(tempTableArray, table2Text);

         if ( m_HasWembleyTray ) // contains drawer column
         {
            incomingDocumentWrapper.addTable( associatedDrivesTableArray,
                                              TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES,
                                          true );
         }
         else
         {
            incomingDocumentWrapper.addTable( associatedDrivesTableArray,
                                          TABLE_WIDTHS_ASSOCIATED_DRIVES,
                                          true );
         }
      }
   }

   /**
    * Fresh vectors per group mean the name header rows added first become the top rows of that
    * group's general table.
    */
   public void addVolumeGroupReportFor(VolumeGroupInfo incomingVolumeGroupInfo, DocumentWrapper incomingDocumentWrapper)
   {
      Vector baseTag,
             dataTag;

      baseTag = new Vector();
      dataTag = new Vector();

      addVolumeGroupHeaderFor(  incomingVolumeGroupInfo ,
                                incomingDocumentWrapper ,
                                                baseTag ,
                                                dataTag );

      addBaseVolumeGroupReportFor( incomingVolumeGroupInfo,
                            incomingDocumentWrapper,
                                          baseTag,
                                          dataTag );
   }

   /**
    * Writes the section title and the group count, then one report per group in sorted order. The
    * indent set here is removed at the end, so the wrapper's indent level is the same before and
    * after.
    */
   public void addVolumeGroupReport(DocumentWrapper incomingDocumentWrapper)
   {
      Object[] messageFormatArgs;

      messageFormatArgs = new Object[1];

      //------- VOLUME GROUP PROFILE SECTION ----------------------
      incomingDocumentWrapper.addTextLine( Resource.getString("PROFILE_VOLUME_GROUPS"), BOLD); //$NON-NLS-1$
      incomingDocumentWrapper.addNewLine();
      incomingDocumentWrapper.indent();

      // The count reflects the array captured at construction, which is also the array iterated
      // below.
      messageFormatArgs[0] = Integer.toString(m_VolumeGroups.length);
      incomingDocumentWrapper.addTextLine( MessageFormat.format(Resource.getString("PROFILE_NUM_GROUPS"),  messageFormatArgs), BOLD); //$NON-NLS-1$
      incomingDocumentWrapper.addNewLine();

      for (int index = 0; index < m_VolumeGroups.length; index++)
      {
         addVolumeGroupReportFor( m_VolumeGroups[index], incomingDocumentWrapper );
         incomingDocumentWrapper.addNewLine();
      }

      incomingDocumentWrapper.unindent();
   }

   private VolumeGroupInfo[] buildVolumeGroups()
   {
      // Arrays.sort orders the returned array in place by VolumeGroupInfo's natural ordering.
      VolumeGroupInfo returnValue[] = m_StorageArrayInfo.getVolumeGroupInfos();

      Arrays.sort( returnValue );

      return returnValue;
   }

   /**
    * Insertion sort by sector offset into a new Vector, for example offsets [500, 0, 1000] give
    * [0, 500, 1000]. Because the test is strictly less-than, volumes with equal offsets keep their
    * input order. Both the free-extent merge and the volume table depend on this ordering.
    */
   private Vector sortVolumesBySectorOffset( VolumeInfo[] unsortedVolumesInGroup )
   {
      Vector returnedVector = new Vector();
      for( int index = 0; index < unsortedVolumesInGroup.length; index++ )
      {
         int sortedIndex;
         for( sortedIndex = 0; sortedIndex < returnedVector.size(); sortedIndex++ )
         {
            if( unsortedVolumesInGroup[index].getSectorOffset() <
                ( (VolumeInfo) (returnedVector.elementAt(sortedIndex))).getSectorOffset() )
            {
               returnedVector.insertElementAt(unsortedVolumesInGroup[index],
                                              sortedIndex );
               break;
            }
         }

         // Reaching the end without a break means no sorted element has a larger offset, so the
         // volume goes last.
         if ( sortedIndex == returnedVector.size() )
         {
            returnedVector.addElement( unsortedVolumesInGroup[index] );
         }
      }

      return returnedVector;
   }

   /**
    * Adds every volume's capacity plus its growth while growing, then every free extent's raw
    * capacity. For example, volumes of 100 and 200 growing by 50, plus a free extent of 30, give
    * 380.
    */
   private long calcVolumeGroupCapacity( VolumeGroupInfo incomingVolumeGroupInfo )
   {
      long           returnValue;
      FreeExtentInfo[]  freeExtentInfo;
      VolumeInfo[] volumeInfo;

      volumeInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup( incomingVolumeGroupInfo.getVolumeGroupRef() );
      freeExtentInfo = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( incomingVolumeGroupInfo.getVolumeGroupRef() );

      returnValue = 0;
      for( int index = 0; index < volumeInfo.length; index++ )
      {
         returnValue += volumeInfo[index].getCapacity();

         // if the volume is growing, add the space it is growing by
         if( volumeInfo[index].isDVEInProgress() )
         {
               returnValue += volumeInfo[index].getGrowingBy();
         }
      }

      //---- Account for the Free Extents
      for( int index = 0; index < freeExtentInfo.length; index++ )
      {
         returnValue += freeExtentInfo[index].getRawCapacity();
      }

      return returnValue;
   }

   /**
    * Returns a new empty cell on each call. Spacer rows therefore never share a cell object, which
    * matters because cells are later edited in place with setText.
    */
   private DocumentTableCell buildBlankRow()
   {
      DocumentTableCell blankCol;

      blankCol = new DocumentTableCell();
      return blankCol;
   }


   /**
    * The result is allocated with two-column rows, but arraycopy then replaces each row with the
    * source row reference. Each row keeps its original width and its cells are not copied. Left
    * rows come first, then right rows.
    */
   private static DocumentTableCell[][] concatArrays( DocumentTableCell[][] leftSideArray, DocumentTableCell[][] rightSideArray )
   {
      DocumentTableCell[][] returnValue;

      returnValue = new DocumentTableCell[leftSideArray.length + rightSideArray.length][2];

      System.arraycopy( leftSideArray, 0, returnValue, 0, leftSideArray.length );
      System.arraycopy( rightSideArray, 0, returnValue, leftSideArray.length, rightSideArray.length );

      return returnValue;
   }


   /**
    * This method returns URL to Drive Type Icon
    * @param driveType
    * @return URL of the drive type icon, or null if there is none
  */
   private static URL getDriveTypeURL(int driveType)
   {
      URL url = null;

      try{
         // Type 3 maps to the SATA icon key, 2 and 5 to the fibre key, 4 to PATA and 6 to SAS. Any
         // other value returns null. A failure while loading the icon is traced and also returns
         // null.
         switch(driveType)
         {
            case 3:
               url = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_SATA");
               break;
            case 2:
            case 5:
               url = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_FIBRE");
               break;
            case 4: // PATA_DRIVE
               url = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_PATA");
               break;
            case 6: // SAS_DRIVE
               url = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_SAS");
               break;
            default:
               url = null;
               break;
         }
      }
      catch (Exception i){
         Trace.println(79, "Failed to get icon image file: " + i.toString()); //$NON-NLS-1$
      }
      return url;
   }

}
