/*
 * Builds the remote-mirroring section of an array profile as text. buildMirrorSection is the entry
 * point: it reads the mirror proxy volumes from the facade's StorageArrayInfo, sorts a copy, and
 * writes a heading and a summary (buildMirrorSummarySection). It then writes one detail block per
 * pair (buildMirrorProfileFor) and, if any pair's remote volume state is 1, 2, 3 or 5, a closing
 * last-known-data note. Detail blocks use the local role to decide which side is primary, filling
 * one side from local volume data and the other from the proxy's remote fields and the service
 * broker's device name. All text goes through Profile.appendIndentedString with ProfileResource
 * strings and numeric indentation levels.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.MirrorProxyRole;
import zaltevo.v0912api01.symbol.RemoteVolumeState;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Holds only the facade and its broker, both set once in the constructor, so one instance can
 * render the section repeatedly from the facade's current array info.
 */
class MirrorProfile {

  /**
   * Source of the StorageArrayInfo snapshot; each build method asks it for the info again rather
   * than caching it.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Taken from the facade once; buildMirrorProfileFor checks it for null before resolving remote
   * array names.
   */
  private ServiceBroker m_ServiceBroker;

  /**
   * Must equal the length of SUMMARY_MIRROR_MAX_COLUMN_WIDTH and the header array from
   * getMirrorSummaryTableHeaders.
   */
  static final int  SUMMARY_MIRROR_COLUMNS = 2;
  /**
   * Maximum widths for the summary table: 100 for the pair-name column, 40 for the status column.
   */
  static final int [] SUMMARY_MIRROR_MAX_COLUMN_WIDTH = {100, 40};


  MirrorProfile( StorageArrayFacade facade ) {
    m_Facade = facade;
    m_ServiceBroker = facade.getServiceBroker();
  }


  /**
   * Appends to the caller's buffer rather than returning a string, so the mirror section lands
   * after whatever the caller has already written.
   */
  void buildMirrorSection( StringBuffer buffer ) {
    MirrorProxyVolumeInfo [] proxies;
    MirrorProxyVolumeInfo [] sorted;
    StorageArrayInfo info;
    StringBuffer profileMirror = new StringBuffer("");
    int i;
    boolean lastknownData = false;
    RemoteVolumeState rvState;
    Object [] msgArgs = new Object[2];

    proxies = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
    info = m_Facade.getStorageArrayInfo();
    // With no proxies, the heading and a count line ("0" of the maximum, e.g. "0" and "8") are
    // written only when feature 13 is enabled and remote mirroring is active; otherwise nothing is
    // appended at all.
    if ( proxies.length == 0 ) {
      // 13: remote mirroring premium feature
      if ( info.isPremiumFeatureEnabled(13) && info.getRemoteMirroringActive() ){
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_MIRRORS"), 0 );
        buffer.append( Profile.m_NewLine );

        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0 );
        msgArgs[0] = Integer.toString(proxies.length);
        msgArgs[1] = Integer.toString(info.getFeatureParameters().getMaxMirrors());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_NUM_MIRRORS"), msgArgs, 1 );
        buffer.append( Profile.m_NewLine );
      }
      return;
    }
    // Sorting a copy leaves the array held by StorageArrayInfo in its original order; Arrays.sort
    // needs the elements to be Comparable and throws ClassCastException otherwise.
    sorted = new MirrorProxyVolumeInfo[ proxies.length ];
    System.arraycopy( proxies, 0, sorted, 0, proxies.length );
    Arrays.sort( sorted );

    Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_MIRRORS"), 0 );
    buffer.append( Profile.m_NewLine );

    Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0 ); 
    msgArgs[0] = Integer.toString(sorted.length);
    msgArgs[1] = Integer.toString(info.getFeatureParameters().getMaxMirrors());

    // Passing the sorted array keeps the summary in the same pair order as the details below and
    // stops it from sorting again. The summary can still come back empty when the feature gate
    // fails, leaving only the headings.
    buffer.append( buildMirrorSummarySection( sorted ));
    buffer.append( Profile.m_NewLine );

    Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0 );
    profileMirror.delete( 0, profileMirror.length() );

    for (i=0; i<sorted.length; i++) {
      // A latch: once one pair has a flagged remote state, the remaining pairs are not checked,
      // but every pair still gets its detail block.
      if( lastknownData == false ) {
        rvState = sorted[i].getRemoteVolumeInfo().getRemoteVolState();
        if( rvState.getValue() == 2 || 
          rvState.getValue() == 3 || rvState.getValue() == 1 ||
          rvState.getValue() == 5 ) {
          lastknownData = true;
        }
      }
      profileMirror.append( buildMirrorProfileFor( m_ServiceBroker, info, sorted[i] ) );
      profileMirror.append( Profile.m_NewLine);
    }

    // Print Note on last known data only if required
    if( lastknownData == true ) {
      // Written once, after all pair blocks, so the note applies to every pair marked unresponsive
      // above it.
      Profile.appendIndentedString( profileMirror, ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1 );
      profileMirror.append( Profile.m_NewLine );
    }
    buffer.append( profileMirror );
  } // method


  /**
   * A null proxies argument makes the method fetch and sort its own copy from the facade; a
   * non-null one is used as given, in its existing order. The empty-list check is made on the
   * facade's array, not on the argument.
   */
  String buildMirrorSummarySection( MirrorProxyVolumeInfo[] proxies ) {
    StringBuffer profileMSSec = new StringBuffer("");
    MirrorProxyVolumeInfo [] sorted;
    MirrorProxyVolumeInfo [] proxiesinfo;
    StorageArrayInfo info;
    StringBuffer group = new StringBuffer(""); 
    int i;
    boolean lastknownData = false;
    boolean isSync = true;
    boolean isIndMirror = true;
    Object [] msgArgs = new Object[2];
    Object [] detArgs = new Object[1];

    proxiesinfo = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
    info = m_Facade.getStorageArrayInfo();

    // Same gate as the empty case in buildMirrorSection: with the feature off or mirroring
    // inactive, the result is an empty string.
    if ( info.isPremiumFeatureEnabled(13) && info.getRemoteMirroringActive() ){
      if ( proxiesinfo.length == 0 ) {
        return profileMSSec.toString();
      }

      /* No need to create a sorted copy of the array if one is already passed in */

      if( proxies == null ){
        sorted = new MirrorProxyVolumeInfo[ proxiesinfo.length ];
        System.arraycopy( proxiesinfo, 0, sorted, 0, proxiesinfo.length );
        isIndMirror = false;
        Arrays.sort( sorted );
      } else {
        sorted = proxies;
      }

      msgArgs[0] = Integer.toString(sorted.length);
      msgArgs[1] = Integer.toString(info.getFeatureParameters().getMaxMirrors());
      Profile.appendIndentedString(profileMSSec, ProfileResource.getString("PROFILE_NUM_MIRRORS"), msgArgs, 1 );

      group.delete( 0, group.length() );
      
      // list the local secondaries mirrored in write mode 2 (asynchronous, write order preserved)
      for ( i=0 ; i<sorted.length ; i++ ) {
        // Selects pairs with write mode 2 whose local role value is anything other than 1. isSync
        // only marks the first match, so a separator goes between labels. For labels A and B the
        // result is "A", then the comma resource, then "B".
        if (sorted[i].getLocalWriteMode().getValue() == 2 && 
            sorted[i].getLocalRole().getValue() != 1) {
          if ( isSync == true ){
            isSync = false;
          } else {
            group.append( ProfileResource.getString( "SPECIAL_CHAR_COMMA" ) );
          }
          group.append(((VolumeInterface) sorted[i].getBaseVolumeInfo()).getDisplayLabel());
        }
      }

      // The StringBuffer itself is passed; MessageFormat renders it through toString, so an empty
      // group yields the message with an empty insert.
      detArgs[0] = group;
      Profile.appendIndentedString(profileMSSec, MessageFormat.format(ProfileResource.
             getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), detArgs), 1);

      Profile.appendIndentedString( profileMSSec, ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"), 1);

      Profile.appendIndentedString( profileMSSec, ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"), 1);
      
      profileMSSec.append( Profile.m_NewLine );
      // Cleared so the same buffer can carry the optional trailing note below.
      group.delete( 0, group.length() );

      // Rows are added in the array's order, so the table follows the pair order of the caller or
      // of the local sort.
      TextTablePrinter tableSummMirr = new TextTablePrinter( getMirrorSummaryTableHeaders() );
      tableSummMirr.setMaxColWidths( SUMMARY_MIRROR_MAX_COLUMN_WIDTH );
      tableSummMirr.setIndentation( 3 ); 

      for (i=0; i<sorted.length; i++) {
        tableSummMirr.addRowData( getMirrorSummaryTableRow( sorted[i] ) );
      }

      profileMSSec.append(  tableSummMirr.getColHeader() );
      profileMSSec.append( Profile.m_NewLine );
      profileMSSec.append(  tableSummMirr.getTableData() );
      profileMSSec.append( Profile.m_NewLine );

      // isIndMirror is false only when this method sorted its own copy, so the note is added here
      // only for a standalone summary.
      if ( lastknownData && !isIndMirror ) {
        Profile.appendIndentedString( group, ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1 );
        group.append( Profile.m_NewLine );
      }
      profileMSSec.append( group );
    } else {
      return profileMSSec.toString();
    }

    return profileMSSec.toString();

  } // method




  /**
   * Role 0 means the local volume is primary and the remote side is secondary; role 1 reverses
   * this. Defaults of -1 for capacities and priorities are shown as not available by the helper
   * methods.
   */
  String buildMirrorProfileFor( ServiceBroker serviceBroker, StorageArrayInfo info, MirrorProxyVolumeInfo mepiInfo ) {
    StringBuffer buffer = new StringBuffer("");
    Object volObj;
    MirrorProxyRole role;
    String primVolume = null;
    String secVolume = null;
    String primWWN = null;
    String secWWN = null;
    long primCap = -1;
    long secCap = -1;
    long usableCap;
    boolean autoResync;
    int priority = -1;
    int peerPriority = -1;
    Object [] msgArgs = new Object[2];
    RemoteVolumeState rvState;
    boolean remoteVolStateBool = false;
    String primName = null;
    String secName = null;


    volObj = mepiInfo.getBaseVolumeInfo();
    role = mepiInfo.getLocalRole();
    usableCap = mepiInfo.getUsableCapacity();
    autoResync = mepiInfo.getAutoResync();
    rvState = mepiInfo.getRemoteVolumeInfo().getRemoteVolState();
    // remote volume states for which only last known data is shown
    if( rvState.getValue() == 2 || 
       rvState.getValue() == 3 || rvState.getValue() == 1 ||
       rvState.getValue() == 5 ) {
      remoteVolStateBool = true;
    }

    // role 0: local volume is the primary, role 1: local volume is the secondary
    if( role.getValue() == 0 ){
      // A ghost volume has no label or capacity here, so its WWN string is both its name and its
      // WWN, and primCap stays -1. Any base object that is neither a GhostVolumeInfo nor a
      // VolumeInfo fails the cast.
      if( volObj instanceof GhostVolumeInfo ){
        primVolume = ((GhostVolumeInfo)volObj).getWorldWideNameString();
        msgArgs[0] = primVolume;
        primWWN = primVolume;
        priority = mepiInfo.getLocalPriority().getValue();
        primName = info.getUserAssignedLabel();
      } else {
        primVolume = ((VolumeInfo)volObj).getUserAssignedLabel();
        msgArgs[0] = primVolume;
        primWWN = ((VolumeInfo)volObj).getWorldWideNameString();
        primCap = ((VolumeInfo)volObj).getCapacity();
        priority = mepiInfo.getLocalPriority().getValue();
        primName = info.getUserAssignedLabel();
      }
      secVolume = mepiInfo.getRemoteUserLabel();
      msgArgs[1] = secVolume;

      // The remote WWN arrives as bytes and is rendered as colon-separated hex by Convert.
      secWWN = Convert.toHexWithColonSeparator( mepiInfo.getRemoteVolWWN() );

      secCap = mepiInfo.getRemoteVolumeInfo().getRemoteVolCapacity();
      peerPriority = (mepiInfo.getPeerPriority()).getValue();

      byte[] remoteSAID = mepiInfo.getRemoteSAID();
      // The remote array name resolves in three steps: no broker or no matching device gives
      // NOT_AVAILABLE; a device with a null or empty name gives the unnamed label; otherwise the
      // broker's device name is used.
      if ( serviceBroker != null && serviceBroker.getDeviceWithWWN(remoteSAID) != null ){
        secName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(remoteSAID));
      } else {
        secName = ProfileResource.getString("NOT_AVAILABLE");
      }
      if (secName == null || secName.equals( "" ))
        secName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
    } else if( role.getValue() == 1 ){
      primVolume = mepiInfo.getRemoteUserLabel();
      msgArgs[0] = primVolume;

      primWWN = Convert.toHexWithColonSeparator( mepiInfo.getRemoteVolWWN() );

      primCap = mepiInfo.getRemoteVolumeInfo().getRemoteVolCapacity();

      priority = (mepiInfo.getPeerPriority()).getValue();

      byte[] remoteSAID = mepiInfo.getRemoteSAID();

      if ( serviceBroker != null && serviceBroker.getDeviceWithWWN(remoteSAID) != null ){
        primName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(remoteSAID));
      } else {
        primName = ProfileResource.getString("NOT_AVAILABLE");
      }
      
      if ((primName == null) || (primName.equals( "" )))
        primName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");

      // Mirror of the role-0 branch: the local volume fills the secondary side, and the local
      // array's label becomes the secondary array name.
      if( volObj instanceof GhostVolumeInfo ){
        secVolume = ((GhostVolumeInfo)volObj).getWorldWideNameString();
        msgArgs[1] = secVolume;
        secWWN = secVolume;
        peerPriority = mepiInfo.getLocalPriority().getValue();
        secName = info.getUserAssignedLabel();
      } else {
        secVolume = ((VolumeInfo)volObj).getUserAssignedLabel();
        msgArgs[1] = secVolume;
        secWWN = ((VolumeInfo)volObj).getWorldWideNameString();
        secCap = ((VolumeInfo)volObj).getCapacity();
        peerPriority = mepiInfo.getLocalPriority().getValue();
        secName = info.getUserAssignedLabel();
      }
    } else {
      // With an unknown role, every name and WWN stays null and the priorities stay -1, but the
      // rest of the block is still built from those defaults.
      Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
      Trace.println(64, volObj.toString());
    }

    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"), msgArgs, 1 );

    // Must stay in step with the status mapping in getMirrorSummaryTableRow: 0, 7 and 8 give
    // optimal; 1 and 5 unsynchronized; 2 synchronizing; 4 and 6 suspended; anything else not
    // available.
    switch ( (mepiInfo.getLocalMirrorStatus()).getValue() )
    {
      case 1:
      case 5:
        msgArgs[0] = ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
        break;
      case 2:
        msgArgs[0] = ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
        break;
      case 0:
      case 7:
      case 8:
        msgArgs[0] = ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
        break;
      case 4:
      case 6:
        msgArgs[0] = ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
        break;
      default:
        msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_STATUS"), msgArgs, 2 );

    switch ( (mepiInfo.getLocalWriteMode()).getValue() )
    {
      case 0:
        msgArgs[0] = ProfileResource.getString("MIRROR_SYN_WRITE_MODE");
        break;
      case 1:
        msgArgs[0] = ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
	      break;
      case 2:
        msgArgs[0] = ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
	      break;
      default:
	      msgArgs[0] = ProfileResource.getString("UNKNOWN");
    }
    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_WRITE_MODE"), msgArgs, 2);

    
    // When the remote volume state is flagged and the local volume is secondary, the remote
    // primary is listed as unresponsive with only its label, WWN and array name. Its capacity,
    // priority and resync lines are left out.
    if ( remoteVolStateBool && (role.getValue() == 1) ){
      msgArgs[0] = primVolume;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"), msgArgs, 3 );

      msgArgs[0] = primWWN;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"), msgArgs, 4 );

      msgArgs[0] = primName;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"), msgArgs, 4 );
    } else {
      msgArgs[0] = primVolume;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_PRIMARY_VOLUME"), msgArgs, 3 );
      // The full primary block passes role 0 so the array line uses the primary-array label. The
      // pair's single usable capacity is shown on both sides.
      buffer.append(getMirrorVolumeInfoString( 0, primWWN, primCap, usableCap, priority, autoResync, primName ));
    }

    // Same rule for a local primary with a flagged remote state, except the unresponsive secondary
    // still gets a capacity line.
    if ( remoteVolStateBool && (role.getValue() == 0) ){
      msgArgs[0] = secVolume;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"), msgArgs, 3 );

      msgArgs[0] = secWWN;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"), msgArgs, 4 );

      appendCapacityString( buffer, secCap, usableCap, 4 );

      msgArgs[0] = secName;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"), msgArgs, 4 );
    } else {
      // The normal secondary block lists WWN, capacity and array name but never priority or resync
      // mode; those appear only under the primary.
      msgArgs[0] = secVolume;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_VOLUME"), msgArgs, 3 );

      msgArgs[0] = secWWN;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_WW_NAME"), msgArgs, 4 );

      appendCapacityString( buffer, secCap, usableCap, 4 );

      msgArgs[0] = secName;
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"), msgArgs, 4 );
    }

    return buffer.toString();
  } // method


  /**
   * A negative capacity shows as not available. For example, capacity -1 from a ghost volume with
   * a usable capacity of 1073741824 gives "not available" in the first slot and the formatted
   * usable size in the second.
   */
  private void appendCapacityString( StringBuffer buffer, long capacity, long usableCapacity, int indent ) {
    String capStr;
    String usableCapStr;
    Object [] args = new Object[2];

    if (capacity < 0){
      capStr=ProfileResource.getString("NOT_AVAILABLE");
      args[0] = capStr;
    } else {
      args[0] = SamResource.createCapacityString(capacity);
    }

    if (usableCapacity < 0){
      usableCapStr=ProfileResource.getString("NOT_AVAILABLE");
      args[1] = usableCapStr;
    } else {
      args[1] = SamResource.createCapacityString(usableCapacity);
    }
    
    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_ACTUAL_USABLE_CAPACITY"), args, indent );
  }


  /**
   * Of the shown callers, only buildMirrorProfileFor calls this, always with role 0, so the
   * primary-array label is the one normally used.
   */
  private String getMirrorVolumeInfoString( int role, String fullVolume, long cap, long usableCap, int priority, boolean autoResync, String arrayName ){
    StringBuffer buffer = new StringBuffer("");
    Object [] args = new Object[2];

    args[0] = fullVolume;
    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_WW_NAME"), args, 4 );

    appendCapacityString(buffer, cap, usableCap, 4 );

    // Priorities 0 to 4 each have their own string; 5 maps to unknown; -1 and any other value map
    // to not available.
    switch ( priority )
    {
      case 0:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
	      break;
      case 1:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
	      break;
      case 2:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
	      break;
      case 3:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
	      break;
      case 4:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
	      break;
      case 5:
	      args[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
	      break;
      default:
	      args[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_SYNCHRONIZATION_PRIORITY"), args, 4 );

    // The resync message is formatted with args still holding the priority text; after this,
    // args[0] is replaced by the array name.
    if ( autoResync == true ){
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_RESYNC_AUTO"), args, 4 );
    } else {
      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_RESYNC_MANUAL"), args, 4 );
    }

    args[0] = arrayName;
    switch ( role )
    {
      case 0:
	      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_PRIMARY_ARRAY"), args, 4 );
	      break;
      case 1:
	      Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"), args, 4 );
	      break;
      default:
	      Profile.appendIndentedString( buffer, ProfileResource.getString("NOT_AVAILABLE"), 4 );
    }
    return buffer.toString();
  } // method


  private String [] getMirrorSummaryTableHeaders() {
    // Sized from the column constant so the header count matches the width array given to the
    // table printer.
    String [] headers = new String[ SUMMARY_MIRROR_COLUMNS ];

    headers[0] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1");
    headers[1] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2");

    return headers;
  }


  private String [] getMirrorSummaryTableRow( MirrorProxyVolumeInfo mepiInfo ) {
    String [] row = new String[2];

    MirrorProxyRole role;
      String primary = "";
      String secondary = "";
      Object volObj;
      Object [] detArgs = new Object[1];
      Object [] msgArgs = new Object[2];

      role = mepiInfo.getLocalRole();
      volObj = mepiInfo.getBaseVolumeInfo();

      // Role 0 puts the local display label first and the remote label second; role 1 reverses
      // them. Any other role leaves both as empty strings. A base object that is not a
      // VolumeInterface leaves the local side empty.
      if( role.getValue() == 0 ){
      if ( volObj instanceof VolumeInterface )
        primary = ((VolumeInterface)volObj).getDisplayLabel();
      secondary = mepiInfo.getRemoteUserLabel();
    } else if( role.getValue() == 1 ){
      primary = mepiInfo.getRemoteUserLabel();
      if ( volObj instanceof VolumeInterface )
        secondary = ((VolumeInterface)volObj).getDisplayLabel();
    }

    msgArgs[0] = primary;
    msgArgs[1] = secondary;
    row[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"), msgArgs);

    // The same status code mapping as the detail block, so the summary and the details agree for
    // each pair.
    switch ( (mepiInfo.getLocalMirrorStatus()).getValue() )
    {
        case 0:
        case 7:
	case 8:
	  detArgs[0] = ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
	  break;
        case 1:
        case 5:
	  detArgs[0] = ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
	  break;
	case 2:
	  detArgs[0] = ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
	  break;
	case 4:
        case 6:
	  detArgs[0] = ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
	  break;
	default:
	  detArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    row[1] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR_STATUS"), detArgs);
    return row;
  } // method

} // class
