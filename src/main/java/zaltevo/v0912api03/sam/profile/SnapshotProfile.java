package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.TextTablePrinter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class SnapshotProfile {
  private StorageArrayFacade m_Facade;

  /**
   * Constructs SnapshotProfile object.
   * <p>
   * This constructor initializes the <i>Facade</i> object
   * used by SnapshotProfile object.
   * A <i>Facade</i> object is required for SnapshotProfile object to
   * extract and use Storage Array Profile info from JAL layer.
   * 
   * @param fac  A reference to the <i>Facade</i> object to be
   *             used by SnapshotProfile object.
   *
   */
  SnapshotProfile(StorageArrayFacade fac) {
    m_Facade = fac;
  }

  /**
   * Builds the profile information for all snapshot volumes in the array and
   * appends the information to the StringBuffer object.
   * <p>
   * If no snapshot exists in the array, this function appends only the
   * snapshot count against the maximum value, and only if snapshots are supported.
   * 
   * @param contents  The StringBuffer object to which the snapshot information will go.
   * 
   */
  void buildSnapshotSection(StringBuffer contents) {
     StringBuffer cachedProfiles;
     SnapshotVolumeInfo snapVolInfo[];
	
     cachedProfiles = new StringBuffer();
	
     snapVolInfo = buildSnapshotVolumes();
	 
  	 // if there are no snapshot volumes...
  	 if (snapVolInfo.length == 0) {
  		// if snapshot is not supported (capability 12)...
  		if (m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) != true)    {
  			return;
  		}
  			
  		Profile.appendIndentedString (contents,
  			ProfileResource.getString("PROFILE_SNAPSHOTS"), 0);
  		
  		// show values to be 0 when there are no snapshot volumes
  		Object objArgs[] = new Object[2];
  		objArgs[0] = Integer.toString (snapVolInfo.length);
  		objArgs[1] = Integer.toString (m_Facade.getStorageArrayInfo ().getFeatureParameters().getMaxSnapshots());
  		Profile.appendIndentedString (contents, 
  			ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"), objArgs, 1);
  			
  		// New Line
  		contents.append (Profile.m_NewLine);

  		return;
  	 }
  		
     // the Snapshot is NOT empty...
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_SNAPSHOTS"), 0);
  	contents.append (Profile.m_NewLine);
	
     // summary section
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
     contents.append(buildSnapshotSummarySection(snapVolInfo));
	
     // for each snapshot volume
	 for (int i = 0; i < snapVolInfo.length; i++) {
        // add it to the cached buffer
        cachedProfiles.append(buildSnapshotProfileFor(snapVolInfo[i]));
        cachedProfiles.append(Profile.m_NewLine);
	 }

     //add the cached information
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
     contents.append (cachedProfiles);
  }

  /**
   * Builds the summary information for all snapshot volumes and
   * returns it as a string.
   *
   * @param snapVolInfo  A list of SnapshotVolumeInfo objects for display 
   *                     in Summary section; if null, all snapshot volumes
   *                     of the array are used.
   * @return String String representation of <i>Snapshot Summary</i> 
   *                section.
   */
  String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapVolInfo) {
     StringBuffer contents;
     Object objArgs[];

     // initialize
     objArgs = new Object[2];
     contents = new StringBuffer();
	
	 if (snapVolInfo == null) snapVolInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
	 objArgs[0] = Integer.toString(snapVolInfo.length);
	 objArgs[1] = Integer.toString(m_Facade.getStorageArrayInfo ().getFeatureParameters().getMaxSnapshots());
     Profile.appendIndentedString (contents, 
        ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"), objArgs, 1);

     // New Line
     contents.append (Profile.m_NewLine);

     // there must be a snapshot volume
     if (snapVolInfo.length != 0) {
        // create objects to use TextTable
        TextTablePrinter table = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        table.setMaxColWidths (Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        table.setIndentation(3);

        // add the snapshot volume information to the table
        for (int i = 0; i < snapVolInfo.length; i++) {
           table.addRowData (getSnapshotSummaryTableRow(snapVolInfo[i]));
        }

        // get the table data
        contents.append (table.getColHeader());
        contents.append (Profile.m_NewLine);
        contents.append (table.getTableData());

        contents.append (Profile.m_NewLine);
     }
     return contents.toString();
  }

  /**
   * Returns the snapshot volume profile information string for 
   * the snapshot volume information passed to this method.
   * 
   * @param snapVolInfo  info about snapshot volume.
   * @return String A string representation of the snapshot volume profile 
   *                information.
   */
  static String buildSnapshotProfileFor(SnapshotVolumeInfo snapVolInfo) {
     Object objArgs[];
     StringBuffer temp;

     // initialize
     objArgs = new Object[1];
     temp = new StringBuffer ("");
  	
     // add name
     objArgs[0] = snapVolInfo.getUserAssignedLabel ();
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_SNAPSHOT"), objArgs, 1);
  			
     // add WW name
     objArgs[0] = snapVolInfo.getWorldWideNameString ();
     Profile.appendIndentedString (temp,
     			ProfileResource.getString("PROFILE_SNAPSHOT_WW_NAME"), objArgs, 2);
  			
     // add time (snapshot time is in seconds)
     SimpleDateFormat dateFormatter = new SimpleDateFormat();
     Date volumeTime = new Date(snapVolInfo.getSnapshotTime()*1000L);
     objArgs[0] = dateFormatter.format(volumeTime);
     Profile.appendIndentedString (temp,
   			ProfileResource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), objArgs, 2);
 
     // add capacity
     objArgs[0] = SamResource.createCapacityString (snapVolInfo.getExtentSize ());
     Profile.appendIndentedString (temp,
    			ProfileResource.getString("PROFILE_SNAPSHOT_CAPACITY"), objArgs, 2);
  			
     // add status
     objArgs = new Object[2];
     switch (snapVolInfo.getStatus().getValue()) {
        case 1: 
     		objArgs[0] = ProfileResource.getString("OPTIMAL");
     		break;
        case 2: 
     		objArgs[0] = ProfileResource.getString("FAILED");
     		break;
        case 3: 
     		objArgs[0] = ProfileResource.getString("DISABLED");
     		break;
        case 4:
     		objArgs[0] = ProfileResource.getString("OFFLINE");
     		break;
        default:
     		objArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
     }
     objArgs[1] = "";
     Profile.appendIndentedString (temp, 
  	   	ProfileResource.getString("PROFILE_STATUS"), objArgs, 2);
  			
     // add owner info
     objArgs = new Object[1];
     VolumeInterface baseVol = (VolumeInterface)snapVolInfo.getBaseVolumeInfo ();
     // ghost volume (volume type 4)
  	if (baseVol.getVolumeType () == 4)    {
  			Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
  	} else {
       objArgs[0] = ((VolumeInfo)baseVol).getPreferredManagerInfo ().getControllerSlotName ();
    	   Profile.appendIndentedString (temp,
    		ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), objArgs, 2);
  	}
  			
     objArgs[0] = snapVolInfo.getCurrentManagerInfo ().getControllerSlotName ();
     Profile.appendIndentedString (temp,
    	ProfileResource.getString("PROFILE_SNAPSHOT_OWNER"), objArgs, 2);
  			
     // Add base volume
     objArgs[0] = baseVol.getDisplayLabel ();
     Profile.appendIndentedString (temp,
     			ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), objArgs, 2);
  			
     // Repository volume
     objArgs[0] = ((VolumeInterface)snapVolInfo.getRepositoryVolumeInfo ()).getDisplayLabel ();
     Profile.appendIndentedString (temp,
     			ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), objArgs, 2);

     return temp.toString ();
  }

  /**
   * Returns a string representation of the snapshot volume summary
   * header information.
   *
   * @return String String representation of snapshot volume summary
   *                header information.
   */
  String buildSnapshotVolumeSummaryHeader() {
	 StringBuffer contents;
	 
	 contents = new StringBuffer ();

     // create objects to use TextTable
     TextTablePrinter table = new TextTablePrinter(getSnapshotSummaryTableHeaders());
     table.setMaxColWidths (Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
     table.setIndentation(3);

     // get column header
     contents.append (table.getColHeader());
     return contents.toString();
  }
	
  /**
   * Returns a string representation of the snapshot volume summary
   * information.
   *
   * @param snapVolInfo  A SnapshotVolumeInfo object for display in 
   *                     Summary section.
   * @return String String representation of snapshot volume summary 
   *                information.
   */
  String buildSnapshotSummaryFor(SnapshotVolumeInfo snapVolInfo) {
     StringBuffer contents;

     contents = new StringBuffer();

     // create objects to use TextTable
     TextTablePrinter table = new TextTablePrinter(getSnapshotSummaryTableHeaders());
     table.setMaxColWidths (Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
     table.setIndentation(3);
	
     // add the snapshot volume information to the table
     table.addRowData (getSnapshotSummaryTableRow(snapVolInfo));

     // get the table data without column header
     contents.append (Profile.m_NewLine);
     contents.append (table.getTableData());

     return contents.toString();
  }

  private String[] getSnapshotSummaryTableHeaders() {
     String[] headers = new String[3];
  	
     headers[0] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1");
     headers[1] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2");
     headers[2] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3");
     return headers;
  }

  private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo snapVolInfo) {
     String[] row = new String[3];
     row[0] = snapVolInfo.getUserAssignedLabel (); 
     switch (snapVolInfo.getStatus().getValue()) {
     	case 1: 
     		row[1] = ProfileResource.getString("OPTIMAL");
     		break;
     	case 2: 
     		row[1] = ProfileResource.getString("FAILED");
     		break;
     	case 3: 
     		row[1] = ProfileResource.getString("DISABLED");
     		break;
     	case 4:
     		row[1] = ProfileResource.getString("OFFLINE");
     		break;
     	default:
     		row[1] = ProfileResource.getString("NOT_AVAILABLE");
     }

     // time
     SimpleDateFormat dateFormatter = new SimpleDateFormat();
     Date volumeTime = new Date(snapVolInfo.getSnapshotTime()*1000L);
     row[2] = dateFormatter.format(volumeTime);

     return row;
  }

  private SnapshotVolumeInfo[] buildSnapshotVolumes() {
     SnapshotVolumeInfo[] old = m_Facade.getStorageArrayInfo ().getSnapshotVolumeInfos();
     SnapshotVolumeInfo[]  list = new SnapshotVolumeInfo[old.length];
	System.arraycopy (old, 0, list, 0, old.length);
     // sort the copied list
     Arrays.sort(list);
     return list;
  }

}
