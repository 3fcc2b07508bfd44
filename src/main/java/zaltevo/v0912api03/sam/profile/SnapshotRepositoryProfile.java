package zaltevo.v0912api03.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.RepositoryUtilization;
import zaltevo.v0912api03.symbol.RepositoryUtilizationList;
import zaltevo.v0912api03.symbol.SnapshotVolume;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

class SnapshotRepositoryProfile {
  private StorageArrayFacade		m_Facade;
  private RepositoryUtilizationList		m_RepositoryUtilizationList;

  /**
   * Constructs SnapshotRepositoryProfile object.
   * <p>
   * This constructor initializes the <i>Facade</i> object
   * used by SnapshotRepositoryProfile object.
   * A <i>Facade</i> object is required for SnapshotRepositoryProfile object to
   * extract and use Storage Array Profile info from JAL layer.
   * 
   * @param fac  A reference to the <i>Facade</i> object to be
   *             used by SnapshotRepositoryProfile object.
   *
   */
  SnapshotRepositoryProfile(StorageArrayFacade fac) {
    m_Facade = fac;
  }

  /**
   * Builds the profile information for all snapshot repository volumes in the array and
   * appends the information to the StringBuffer object.
   * <p>
   * If no repository volumes
   * exist in the array, this function appends only a repository count of 0,
   * and only if snapshots are supported.
   * 
   * @param contents  The StringBuffer object to which the repository volume
   *             information will go.
   * 
   */
  void buildSnapshotRepositorySection(StringBuffer contents) {
     StringBuffer cachedProfiles;
     VolumeInfo repVolInfo[];
	
     cachedProfiles = new StringBuffer();

     // get the repository volume list
     repVolInfo = buildSnapshotRepositories ();

     // if there are no repository volumes...
     if (repVolInfo.length == 0) {
  		// if snapshot is not supported (capability 12)...
  		if (m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) != true)    {
  			return;
  		}
  			
  		Profile.appendIndentedString (contents,
  			ProfileResource.getString("PROFILE_REPOSITORIES"), 0);
  		
  		// show values to be 0 when there are no repository volumes
  		Object objArgs[] = new Object[1];
  		objArgs[0] = Integer.toString (0);
  		Profile.appendIndentedString (contents, 
  			ProfileResource.getString("PROFILE_NUM_REPOSITORIES"), objArgs, 1);
  			
  		// New Line
  		contents.append (Profile.m_NewLine);

  		return;
  	}
       
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_REPOSITORIES"), 0);
     contents.append(Profile.m_NewLine);

     // summary section
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
     contents.append (Profile.m_NewLine);

     contents.append(buildSnapshotRepositorySummarySection (repVolInfo));
	
     // for each repository volume
     for (int i = 0; i < repVolInfo.length; i++) {
        // add it to the cached buffer
        cachedProfiles.append(buildSnapshotRepositoryProfileFor(repVolInfo[i]));
        cachedProfiles.append(Profile.m_NewLine);
     }

     //add the cached information
     Profile.appendIndentedString (contents,
         ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
     contents.append (cachedProfiles);
  }

  /**
   * Builds the summary information for all snapshot repository volumes and
   * returns it as a string.
   *
   * @param list  A list of repository VolumeInfo objects for display 
   *              in Summary section; if null, all repository volumes
   *              of the array are used.
   * @return String String representation of <i>Repository Summary</i> 
   *                section.
   */
  String buildSnapshotRepositorySummarySection(VolumeInfo[] list) {
     StringBuffer contents;
     Object objArgs[];

     // initialize
     objArgs = new Object[1];
     contents = new StringBuffer();
	
     if (list == null) list = buildSnapshotRepositories();
     objArgs[0] = Integer.toString(list.length);
     Profile.appendIndentedString (contents,
        ProfileResource.getString("PROFILE_NUM_REPOSITORIES"), objArgs, 1);

     // New Line
     contents.append (Profile.m_NewLine);
	
     // there must be a snapshot repository volume
     if (list.length != 0) {
     	// get the repository utilization
     	getRepositoryUtilizationList ();
     	
        // create objects to use TextTable
        TextTablePrinter table = new TextTablePrinter(getRepositorySummaryTableHeaders());
        table.setMaxColWidths (Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        table.setIndentation(3);

        // add the repository information to the table
        for (int i = 0; i < list.length; i++) {
           table.addRowData (getRepositorySummaryTableRow(list[i]));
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
   * Returns the repository volume profile information string for the repository
   * volume information passed to this method.
   * 
   * @param repVolInfo  snapshot repository volume info.
   * @return String A string representation of repository volume profile information.
   */
  String buildSnapshotRepositoryProfileFor(VolumeInfo repVolInfo) {
     Object objArgs[];
     StringBuffer temp;
     String utilTxt = null, ownerTxt = null;
     double util = 0;
     StorageArrayInfo facadeInfo;
  	
     // initialize the internal variables
     objArgs = new Object[1];
     temp = new StringBuffer ("");
     facadeInfo = m_Facade.getStorageArrayInfo ();
  	
     // add label
     objArgs[0] = repVolInfo.getUserAssignedLabel();
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_REPOSITORY"), objArgs, 1);
  			
     // add base volume info
     Vector othersArr = Profile.getVolumeBasePropertiesFor (repVolInfo, facadeInfo);
     for (int i = 0, max = othersArr.size (); i < max; i++) {
    	Profile.appendIndentedString (temp, othersArr.elementAt (i).toString (), 2);
     }
     // add additional base volume info
     othersArr = Profile.getAdditionalVolumePropertiesFor (repVolInfo, facadeInfo);
     for (int i = 0, max = othersArr.size (); i < max; i++) {
    	Profile.appendIndentedString (temp, othersArr.elementAt (i).toString (), 2);
     }
  			
     //add Capacity Used, need to come from cache
     Long repUsage = getRepositoryUtilization(repVolInfo);
     if (repUsage != null) {
     	// convert to percent from total size of the volume
     	utilTxt = Integer.toString((int)(double)((repUsage.longValue() * 100)/repVolInfo.getCapacity()));
        objArgs[0] = utilTxt;
        utilTxt = null;
     } else {
        objArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
     }
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_REPOSITORY_CAPACITY_USED"), objArgs, 2);

	 // get snapshot volume info from storage array info
	SnapshotVolumeInfo snapVolInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(repVolInfo.getVolumeRef());
  			
     //add utilization threshold
     objArgs[0] = Integer.toString(snapVolInfo.getFullWarnThreshold());
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_REPOSITORY_UTIL_THRESHOLD"), objArgs, 2);
  			
     // get Repository Full Policy (2: fail snapshot, 1: fail base writes)
     RepositoryFullPolicy fullPolicy = snapVolInfo.getRepFullPolicy ();
     if (fullPolicy.getValue() == 2)
     	objArgs[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
	else if (fullPolicy.getValue() == 1)
     	objArgs[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
  	
     // show it
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_REPOSITORY_FULL_POLICY"), objArgs, 2);
  			
     // volume
     Object baseVolume = snapVolInfo.getBaseVolumeInfo();
     if (baseVolume instanceof VolumeInfo)
     	objArgs[0] = ((VolumeInfo)baseVolume).getUserAssignedLabel();
     else
     	objArgs[0] = ProfileResource.getString("GHOST_VOLUME");
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), objArgs, 2);
  			
     // snapshot
     objArgs[0] = snapVolInfo.getUserAssignedLabel();
     Profile.appendIndentedString (temp,
  			ProfileResource.getString("PROFILE_REPOSITORY_ASSOCIATED_SNAPSHOT"), objArgs, 2);

     return temp.toString ();
  }

  /**
   * Returns a string representation of the repository volume summary
   * header information.
   *
   * @return String String representation of repository volume summary
   *                header information.
   */
  String buildSnapshotRepositoryVolumeSummaryHeader() {
	 StringBuffer contents;
	 
	 contents = new StringBuffer ();

     // create objects to use TextTable
     TextTablePrinter table = new TextTablePrinter(getRepositorySummaryTableHeaders());
     table.setMaxColWidths (Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
     table.setIndentation(3);

     // get column header
     contents.append (table.getColHeader());
     return contents.toString();
  }
	
  /**
   * Returns a string representation of the repository volume summary
   * information.
   *
   * @param repVolInfo  A repository VolumeInfo object for display in 
   *                    Summary section.
   * @return String String representation of repository volume summary 
   *                information.
   */
  String buildSnapshotRepositorySummaryFor(VolumeInfo repVolInfo) {
     StringBuffer contents;

     contents = new StringBuffer();

     // create objects to use TextTable
     TextTablePrinter table = new TextTablePrinter(getRepositorySummaryTableHeaders());
     table.setMaxColWidths (Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
     table.setIndentation(3);
	
     // add the repository volume information to the table
     table.addRowData (getRepositorySummaryTableRow(repVolInfo));

     // get the table data without column header
     contents.append (Profile.m_NewLine);
     contents.append (table.getTableData());

     return contents.toString();
  }

  /**
   * Fetches the repository utilization of all snapshot volumes through JAL
   * and caches it; on failure the cached list is left unchanged.
   */
  void getRepositoryUtilizationList () {
  	SnapshotVolumeInfo[] snapVolInfo = m_Facade.getStorageArrayInfo ().getSnapshotVolumeInfos();
  	
  	try {
  		m_RepositoryUtilizationList = m_Facade.getRepositoryUtilization(snapVolInfo);
  	} catch (ManagementOperationFailedException mofe) {
  		if (Trace.isTracing(8)) {
         	Trace.println(8, "Profile:getRepositoryUtilization MOFE: "+mofe.getJALReturnCode().getValue());
  		}
  	}
  }
  	
  /**
   * Return the repository summary table headers.
   *
   * @return String[]
   *          An array of repository table header names.
   */
  private String[] getRepositorySummaryTableHeaders() {
     String[] headers = new String[4];
  	
     headers[0] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1");
     headers[1] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2");
     headers[2] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3");
     headers[3] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4");

     return headers;
  }

  /**
   * Return the repository volume table row data in the array.
   *
   * @param repVolInfo
   *          The repository volume whose information has to be added to the table.
   * @return String[]
   *          An array of repository volume attributes.
   */
  private String[] getRepositorySummaryTableRow(VolumeInfo repVolInfo) {
     String[] row = new String[4];
     String status = null, utilTxt = null, thresholdTxt = null, fullpolicyTxt = null;
     double util = 0;
     Object objArgs[] = new Object[1];
  	
     // label
     row[0] = repVolInfo.getUserAssignedLabel(); 

     // add capacity used
     Long repUsage = getRepositoryUtilization(repVolInfo);
     if (repUsage != null) {
     	// convert to percent from total size of the volume
     	utilTxt = Integer.toString((int)(double)((repUsage.longValue() * 100)/repVolInfo.getCapacity()));
     } else {
        utilTxt = ProfileResource.getString("NOT_AVAILABLE");
     }
     row[1] = utilTxt;

	SnapshotVolume snapVolInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(repVolInfo.getVolumeRef());

     //add utilization threshold
     objArgs[0] = Integer.toString(snapVolInfo.getFullWarnThreshold());
     thresholdTxt = MessageFormat.format(
     	ProfileResource.getString("PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY"), objArgs);
     row[2] = thresholdTxt;
  			
     // get Repository Full Policy (2: fail snapshot, 1: fail base writes)
     RepositoryFullPolicy fullPolicy = snapVolInfo.getRepFullPolicy ();
     if (fullPolicy.getValue() == 2)
     	fullpolicyTxt = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
	else if (fullPolicy.getValue() == 1)
     	fullpolicyTxt = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
     row[3] = fullpolicyTxt;

     return row;
  }
  
  /**
  * This function searches the utilization list for the repository volume passed as an argument
  * 
  * @param     volInfo  the repository volume whose usage is queried
  * @return    repository usage in long, or null if not available
  */
  private Long getRepositoryUtilization (VolumeInfo volInfo) 
  {
  	SnapshotVolumeInfo[] snapVolInfo = m_Facade.getStorageArrayInfo ().getSnapshotVolumeInfos();
  	
  	if (m_RepositoryUtilizationList != null) {
  		RepositoryUtilization[] old = m_RepositoryUtilizationList.getUtilization();
  		
  		for (int i = 0; i < snapVolInfo.length; i++) {
  			Object baseVol = snapVolInfo[i].getRepositoryVolumeInfo();
  			
  			if ((baseVol instanceof VolumeInfo && ((VolumeInfo)baseVol).getReference().equals(volInfo.getReference()))
  				|| (baseVol instanceof GhostVolumeInfo && ((GhostVolumeInfo)baseVol).getReference().equals(volInfo.getReference()))) {
  				if (old != null) {
  					for (int j = 0; j < old.length; j++) {
  						if (snapVolInfo[i].getReference().equals(old[j].getSnapRef())) return new Long(old[j].getRepositoryUsage());
  					}
  				}
  			}
  		}
  	}
  	return null;
  }

  /**
   * Searches through a storage array info and builds a sorted list of
   * the repository volumes of the storage array.
   *
   * @return VolumeInfo[]
   * A list of all VolumeInfo of snapshot repository volumes found in 
   *                the storage array.
   * 
   */
  private VolumeInfo[] buildSnapshotRepositories() {
     VolumeInfo[] volInfo = m_Facade.getStorageArrayInfo().getVolumeInfos();
     // repository volume list
     Vector vector = new Vector();
	// go through the volume info list and collect
	// the repository volumes.
	for (int i = 0; i < volInfo.length; i++) {
		if (volInfo[i].isRepository ()) {
			vector.addElement(volInfo[i]);
		}
	}

	// vector to array conversion	
	volInfo = new VolumeInfo[vector.size ()];
	vector.copyInto (volInfo);
	
	// return a sorted list
	Arrays.sort (volInfo);
     return volInfo;
  }

}
