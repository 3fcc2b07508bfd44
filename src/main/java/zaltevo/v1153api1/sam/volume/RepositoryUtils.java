/*
 * Static helpers for the repository volumes behind PiT groups, PiT views and mirror members. They
 * gather repository member candidates from existing repository volumes and from free extents, and
 * filter them by security type and level, protection type, and RAID level and drive type. They
 * name and create new members and round repository capacities to block size or disk-pool
 * granularity. A member is carried as a ConcatVolumeCandidate that starts as a new-volume
 * candidate on a free extent. The creation methods rewrite it into an existing-volume candidate
 * found by label, then refresh the facade. The dialog entry points check the selection before
 * opening the decrease or expand dialog; the expand path first runs a task that fetches candidates
 * and available bytes.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.FreeExtentRef;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RepositoryUtilization;
import zaltevo.v1153api1.symbol.RepositoryUtilizationList;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Holds only static members; apart from the per-array next repository number kept in
 * PreferenceStore, every method works from its arguments and the array state read through the
 * facade or a StorageArrayInfo.
 */
public class RepositoryUtils
{
	// PUBLIC CONSTANTS
	public static final int DEFAULT_THIN_VOLUME_REPOS_CAPACITY_PERCENT = 20;
	/**
	 * Ceiling, as a percentage of base capacity, paired with the 20 percent default above.
	 */
	public static final int DEFAULT_THIN_VOLUME_REPOS_MAX_CAPACITY_PERCENT = 100;
	
	// PRIVATE CONSTANTS
    private static final String REPOS_PREFIX = "repos_";
    
    /**
     * Number of zero-padded digits after the prefix; REPOS_REGEX, MAX_REPOSITORY_NUM and the
     * padding loop in findNewRepositoryName are all derived from it, so changing it keeps naming,
     * matching and range consistent.
     */
    private static final int REPOS_DIGITS_COUNT = 4;
    /**
     * Builds the pattern "repos_[0-9]{4}"; String.matches requires the whole name to fit, so
     * "repos_0007" passes while "repos_7" and "repos_00071" do not.
     */
    private static final String REPOS_REGEX = REPOS_PREFIX+
                                                "[0-9]"+"{"+REPOS_DIGITS_COUNT+"}";
    /**
     * 10 to the fourth power minus one gives 9999, the largest number that fits in four digits;
     * Math.pow returns exactly 10000.0 here, so the int cast loses nothing.
     */
    private static final int MAX_REPOSITORY_NUM = (int)(Math.pow((double)10,REPOS_DIGITS_COUNT))-1;
    /**
     * Turns the physical-to-virtual ratio into a percentage in getThinPhysicalCapacityString.
     */
    private static final int PERCENTAGE_MULTIPLIER = 100;
    
    /**
     * Divisor in getMinimumRepositoryCapacitySupported, which adds one byte per 5000 bytes of base
     * capacity, rounded up.
     */
    private static final int ROLLBACK_REPOSITORY_OVERHEAD = 5000;
    /**
     * Both the minimum and the maximum fraction digits are set to this, so percentages always show
     * exactly two decimals.
     */
    private static final int PERCENTAGE_FRACTION_DIGITS = 2;
    
    /**
     * Milliseconds both creation methods pause after each createVolume call before refreshing and
     * continuing.
     */
    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3000;
    
    // METHODS
    public static List<VolumeInfo> getUnusedRepositoryVolumeMembers(StorageArrayInfo saInfo)
    {
        // Collects every volume that isRepositoryVolume reports true for, in array order; no
        // group, attribute or membership filter is applied, so callers such as
        // displayIncreaseCapacityDialog filter the result themselves. The returned list is new on
        // each call and is empty when no volume qualifies.
        VolumeInfo volumeInfos[] = saInfo.getVolumeInfos();
        ArrayList<VolumeInfo> repositoryList = new ArrayList<VolumeInfo>();

     	for (VolumeInfo volumeInfo: volumeInfos)
        {
     		if(volumeInfo.isRepositoryVolume())
     		{
     			repositoryList.add(volumeInfo);
     		}
         }	
   
        return repositoryList;
    }
    
    /**
     * Same selection as getUnusedRepositoryVolumeMembers, narrowed to one volume group: a volume
     * qualifies when its group's reference equals reqVolumeGroup's VolumeGroupRef and it is a
     * repository volume. The result is a new list, empty when nothing matches.
     */
    public static List<VolumeInfo> getUnusedRepositoryVolumeMembersOnVG(VolumeGroupInfo reqVolumeGroup, StorageArrayInfo saInfo)
    {
        VolumeInfo volumeInfos[] = saInfo.getVolumeInfos();
        ArrayList<VolumeInfo> unusedRepositoryMemberList = new ArrayList<VolumeInfo>();
        
        for (int i = 0; i < volumeInfos.length; i++)
        {
        	VolumeInfo volumeInfo = volumeInfos[i];
        	VolumeGroupInfo volumeGroupInfo = volumeInfo.getVolumeGroupInfo();
        	
        	// The null check comes first so volumes without a volume group are skipped instead of
        	// failing on getReference.
        	if(volumeGroupInfo != null &&
        	   volumeGroupInfo.getReference().equals (reqVolumeGroup.getVolumeGroupRef()) && 
        	   volumeInfo.isRepositoryVolume())
            {
        		unusedRepositoryMemberList.add(volumeInfo);
            }
        }   
        return unusedRepositoryMemberList;
    }
    
    /**
     * Chooses which security types a new repository member may have, from the base volume's
     * security type, then returns every free extent candidate of those types from VolumeUtils with
     * a RAIDLevel of -1 and the preallocation flag true. Mapping: ENABLED gives {ENABLED}; CAPABLE
     * gives {CAPABLE, ENABLED} when feature 21 is on and a security lock key is set, else
     * {CAPABLE}; any other value gives {NONE, ENABLED} under the same condition, else {NONE}.
     */
    public static VolumeCandidateInfo[] getFreeExtentVolumeCandidatesForReposMember(   SecurityType baseVolumeSecurityType,
			                                                                          StorageArrayFacade facade)
    throws ManagementOperationFailedException
    {
        RAIDLevel raidLevel = new RAIDLevel (-1);
        SecurityType [] securityTypes;
		boolean baseFdeEnabled = false;
		boolean baseFdeCapable = false;
		boolean dssPreallocEnabled = true;
	
		
		// Only ENABLED and CAPABLE set a flag; every other value, NONE included, reaches the final
		// else branch.
		if (baseVolumeSecurityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
		{
			baseFdeEnabled = true;
		}
		else if (baseVolumeSecurityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
		{
		     baseFdeCapable = true;
		}
		if (baseFdeEnabled)
	    {
			// base volume is Enabled type, so the repository volume members should be Enabled type. 
	       	securityTypes = new SecurityType [ 1 ];
	        securityTypes [ 0 ] = new SecurityType (SecurityType.SECURITY_TYPE_ENABLED);
	    } 
	    else if (baseFdeCapable)
	    {
			// base volume is Capable type, so the repository volume members should be Capable or Enabled type. 
			if ( VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 21) && 
				 facade.getStorageArrayInfo().isSecurityLockKeySet())
			{
			    // Enabled members are added for a capable base only when feature 21 is on and the
			    // lock key is set; without both, only capable members are offered.
			    securityTypes = new SecurityType [ 2 ];
			    securityTypes [ 0 ] = new SecurityType (SecurityType.SECURITY_TYPE_CAPABLE);
			    securityTypes [ 1 ] = new SecurityType (SecurityType.SECURITY_TYPE_ENABLED);
			}
			else
			{
			    securityTypes = new SecurityType [ 1 ];
		        securityTypes [ 0 ] = new SecurityType (SecurityType.SECURITY_TYPE_CAPABLE);
			}
	    } 
		else
		{
			// base volume is unsecured type; enabled members are also allowed when the security key is set.
			if ( VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 21) &&				    
				 facade.getStorageArrayInfo().isSecurityLockKeySet())
			{
			    // An unsecured base may draw on enabled members under the same feature-21 and
			    // lock-key condition as the capable case.
			    securityTypes = new SecurityType [ 2 ];
			    securityTypes [ 0 ] = new SecurityType (SecurityType.SECURITY_TYPE_NONE);
			    securityTypes [ 1 ] = new SecurityType (SecurityType.SECURITY_TYPE_ENABLED);
			}
			else
			{
			    securityTypes = new SecurityType [ 1 ];
			    securityTypes [ 0 ] = new SecurityType (SecurityType.SECURITY_TYPE_NONE);
			}
		}
		// The security array built above is the only per-call difference from
		// getAllVolumeCandidates, which requests candidates without a security list.
		return VolumeUtils.getAllFreeExtentVolumeCandidates (raidLevel, facade, securityTypes, dssPreallocEnabled);
    }
    
    /**
     * Scans begin through end inclusive, zero-pads each number to four digits and returns the
     * first repos_NNNN name no volume on the array carries, or null when every name in the range
     * is taken or begin exceeds end. Example: begin 7 with repos_0007 present and repos_0008
     * absent returns "repos_0008". The array info is read once, so names are checked against that
     * single snapshot.
     */
    private static String findNewRepositoryName(StorageArrayFacade facade, int begin, int end)
    {
    	String prefix = REPOS_PREFIX;
    	StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        
        for (int i = begin; i <= end; i++)
        {
        	String suffix = Integer.toString(i);
        	// Pads on the left only; a number already four digits or longer is used as is.
        	while (suffix.length() < REPOS_DIGITS_COUNT) 
        	{
        		suffix = "0"+suffix;
        	}
        	
        	String name = prefix+suffix;

            VolumeInfo volumeInfo = saInfo.getVolumeInfoByName(name);
            
            if (volumeInfo == null)
            {
                return name;
            }
        }
        return null;
    }
    
    /**
     * Reads this array's next number from PreferenceStore, keyed by world wide name, and scans
     * from it up to 9999, wrapping to 0 through that number when the upper range is full. It then
     * stores the chosen number plus one. Example: stored 12, repos_0012 taken, repos_0013 free
     * returns "repos_0013" and stores 14. The counter advances on every call even if the name is
     * never used, so successive calls hand out distinct names before any volume exists.
     */
    public static String getNewRepositoryName( StorageArrayFacade facade )
    {
    	Integer nextRepositoryNum = (Integer)PreferenceStore.getArrayPreference(
    			                                                    facade.getStorageArrayInfo().getWorldWideName(),
    			                                                    "zaltevo.v1153api1.sam.volume.ReposMemberVolNextNum"
    			                                                );

    	// No preference yet for this array, so scanning starts at 0.
    	if (nextRepositoryNum == null)
		{
    		nextRepositoryNum = 0;
		}
    	
    	String repositoryName = findNewRepositoryName(facade, nextRepositoryNum, MAX_REPOSITORY_NUM);
        
    	if (repositoryName == null)
    	{
    		// Wrap-around pass; its upper bound is inclusive, so the stored number itself is tried
    		// again. A stored 10000 (saved after repos_9999) makes the first pass empty and sends
    		// the search here.
    		repositoryName = findNewRepositoryName(facade, 0, nextRepositoryNum);
    	}
    	
    	// replaceFirst takes a regular expression, but "repos_" has no special characters, so this
    	// strips the literal prefix; "0013" then parses as 13, leading zeros being accepted by
    	// Integer.
    	String reposNum = repositoryName.replaceFirst(REPOS_PREFIX, "");
    	
    	nextRepositoryNum = new Integer(reposNum).intValue()+1; // set the number to use next time.
    	
    	// Saved per world wide name, so each array keeps its own counter across calls.
    	PreferenceStore.putArrayPreference(
    			                             facade.getStorageArrayInfo().getWorldWideName(),
    			                             "zaltevo.v1153api1.sam.volume.ReposMemberVolNextNum",
    			                             nextRepositoryNum
    			                            ); // store the default next number for naming repository volumes.

    	return repositoryName;
    }

   /**
   Creates the new repository member volume of each candidate whose free extent is shared by a later
   candidate, then points the later candidates at the free extent left over after the creation.
   @throws ManagementOperationFailedException
   */
    
    public static void createRepositoryVolumes
    (ConcatVolumeCandidate [] concatVolumes, VolumeInfo [] volumes,  StorageArrayFacade facade)
        	throws ManagementOperationFailedException
    {
    	// Reassigned after each refresh below so later lookups see the free extents as they stand
    	// after a creation.
    	StorageArrayInfo array = facade.getStorageArrayInfo();
    	
    	// Only new-volume candidates are acted on, and a volume is created only when a later
    	// new-volume candidate has an equal free extent. A new-volume candidate whose extent no
    	// later entry shares is left uncreated, as are existing-volume and expansion entries.
    	// volumes must run parallel to concatVolumes, because index i supplies manager, segment
    	// size and protection type.
    	for (int i = 0; i < concatVolumes.length; i++)  
        {
    		ConcatVolumeCandidateType candType = concatVolumes[i].getCandType();
    		
    	    if (candType.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
    	    {	
    	    	// True until entry i is created; afterwards, further sharers of i's original
    	    	// extent reuse newCandidate instead of causing another creation.
    	    	boolean isfreeExtentValid = true;
    	    	// Set once the candidate on the leftover extent is found; stays null if none of
    	    	// the refreshed candidates matches.
    	    	VolumeCandidate newCandidate = null;
    	    	VolumeCandidateInfo volCandInfo = (VolumeCandidateInfo)
    	    	    concatVolumes[i].getNewVolCandidate().getMemberCandidate();
    	    	FreeExtentInfo freeExtInfo = volCandInfo.getFreeExtentInfo();
    	    	
    	    	// Looks only at later entries, skipping null ones, so each shared extent is
    	    	// handled from its earliest new-volume candidate.
    	    	for(int j = i + 1; j < concatVolumes.length; j++)
        		{
        			if((concatVolumes[j] != null) && (concatVolumes[j].getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL))
        			{
        				VolumeCandidateInfo nextVolCandInfo = (VolumeCandidateInfo)
        	    	    	concatVolumes[j].getNewVolCandidate().getMemberCandidate();
        				FreeExtentInfo nextFreeExtInfo = nextVolCandInfo.getFreeExtentInfo();
        				
        				// Sharing is decided by FreeExtentInfo equality, the same comparison used
        				// for the before-and-after extent lists.
        				if(freeExtInfo.equals(nextFreeExtInfo))
        				{
        					if(isfreeExtentValid)
        					{
        						VolumeGroupRef freeExtentVG = null;
        						FreeExtentRef newFreeExtentRef = null;
        						UserAssignedLabel label = new UserAssignedLabel ();
        						
        						// get volume group by free extent
                        		freeExtentVG = 
                        		array.getFreeExtentInfoFor(freeExtInfo.getFreeExtentRef()).getVolumeGroupRef();
                        		
                        		// Snapshot of the group's free extents before the volume is made,
                        		// so the extent that differs afterwards can be found by list
                        		// difference.
                        		List<FreeExtentInfo> existingExtents = Arrays.asList(array.getFreeExtentInfosInVolGroup(freeExtentVG));
                        		
            				    ConcatVolumeNewVolumeCandidate candidate = concatVolumes[i].getNewVolCandidate ();
            		        	String volumeName = UnicodeTranslator.getString (candidate.getMemberVolumeLabel ().getValue ());
            		        	// Capacity, volume name and group label come from the candidate,
            		        	// segment size and protection type from volumes[i]; the four
            		        	// boolean flags are fixed at false, false, true, false, the same
            		        	// as in createAllRepositoryVolumes.
            		        	facade.createVolume(
            		        			volumes[i].getCurrentManagerInfo(),
            		        			concatVolumes[i].getNewVolCandidate ().getMemberCandidate (), 
            		        			volumeName,
            		        			UnicodeTranslator.getString (candidate.getMemberVolumeGroupLabel ().getValue ()), 
            		        			candidate.getMemberCapacity (), 
            		        			volumes[i].getSegmentSize (), 
            		        			false,
            		        			false,
            		                    true,
            		        			false,
            		        			volumes[i].getProtectionType());

            		        	// should wait some time for the volume to be created through the management interface of the array.
            		        	try { Thread.sleep(VOLUME_CREATE_WAIT_TIME_MIL); } catch(InterruptedException ie) {}

            		        	// Built from the same name passed to createVolume, so the
            		        	// rewritten candidate finds the new volume by name.
            		        	label.setValue (UnicodeTranslator.getBytes (volumeName));

            		        	// set the repository volume new volume candidate to existing vol candidate since now the volume is created.
            		        	concatVolumes[i].getCandType().setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);
            		        	// With the type change just above, entry i becomes an
            		        	// existing-volume candidate that refers to the new volume by
            		        	// label, the form getExistingCandidateVolume and
            		        	// getConcatVolCandidateExistVolumeLabel resolve. The type object
            		        	// is changed in place rather than replaced.
            		        	ConcatVolumeExistingVolumeCandidate modifyCandidate = new ConcatVolumeExistingVolumeCandidate ();
            		        	modifyCandidate.setMemberLabel (new UserAssignedLabel [] {label});
            		        	modifyCandidate.setRefType (new ConcatVolumeMemberRefType
            		        			( ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL ));
            		        	concatVolumes[i].setExistVolCandidate(modifyCandidate);
            		        	
            		        	// free extent candidates used below to find the extent left over after the creation.
            		            VolumeCandidateInfo[] volumeCandidates = 
                  		          VolumeUtils.getAllFreeExtentVolumeCandidates (
                  		        		   concatVolumes[i].getNewVolCandidate().getMemberCandidate().getRaidLevel(), facade, true);
                  		    // Both this group label and the RAID level for the candidate list come
                  		    // from the new-volume candidate, so they are read before it is cleared
                  		    // on the next statement.
                  		    String vgName = UnicodeTranslator.getString (concatVolumes[i].getNewVolCandidate ().getMemberVolumeGroupLabel ().getValue ());
                  		    // the volume now exists, so the new volume candidate is dropped.
                  		    concatVolumes[i].setNewVolCandidate(null);
   
                  		    // Refresh then re-read the array info so the free extent list reflects
                  		    // the volume just created.
                  		    facade.refresh();
                  		    
                  		    array = facade.getStorageArrayInfo();
            		        
            		        // Extents after creation, compared with existingExtents below.
            		        FreeExtentInfo[] newExtents = array.getFreeExtentInfosInVolGroup(freeExtentVG);
            		        
            		        // In an ordinary volume group the leftover is the first extent not
            		        // present before creation; in a disk pool the first extent reported is
            		        // taken. If neither finds one, newFreeExtentRef stays null.
            		        if(!(array.getVolumeGroupInfoFor(freeExtentVG).isDiskPool()))
            		        {
            		        	for (FreeExtentInfo fe : newExtents)
            		        	{
            		        		if (!existingExtents.contains(fe))
            		        		{
            		        			newFreeExtentRef = fe.getFreeExtentRef();
            		        			break;
            		        		}
            		        	}
            		        }
            		        else
            		        {
            		        	if(newExtents.length > 0)
            		        	{
            		        		newFreeExtentRef = newExtents[0].getFreeExtentRef();
            		        	}
            		        }
            		        
                  		    // Picks the candidate whose volume group label equals vgName and whose
                  		    // free extent reference equals the leftover one, both references
                  		    // wrapped in ManagementObjectReference so they compare with equals.
                  		    for(int k = 0; k < volumeCandidates.length; k++)
                  		    {
                  		    	String newName = UnicodeTranslator.getString (volumeCandidates[k].getFreeExtentInfo().getVolumeGroupInfo().getLabel ().getValue ());
                  		    	
                  		       	ManagementObjectReference newManageRef = new ManagementObjectReference(newFreeExtentRef);
                        		ManagementObjectReference newCandidateRef = 
                        		        		new ManagementObjectReference(volumeCandidates[k].getFreeExtentRef());
                  		    	
                  		    	if(newName.equals(vgName) && (newManageRef.equals(newCandidateRef)))
                  		    	{
                  		    		newCandidate = volumeCandidates[k];
                  		    		break;
                  		    	} 
                  		    }

                  		    // Cleared so later sharers of the same original extent go to the else
                  		    // branch and reuse newCandidate.
                  		    isfreeExtentValid = false;
                  		    
                  		    // Entry j now draws on the leftover extent instead of the one entry i
                  		    // consumed.
                  		    concatVolumes[j].getNewVolCandidate().setMemberCandidate(newCandidate);
                  		    
                  		    // Only shrinks, never grows: if j asked for 10 GB and the leftover has
                  		    // 8 GB usable, j's capacity becomes 8 GB; with 12 GB usable it stays
                  		    // 10 GB.
                  		    long usableSize = newCandidate.getUsableSize();
                  		    long requiredCapacity = concatVolumes[j].getNewVolCandidate().getMemberCapacity();
                  		    
                  		    if(usableSize < requiredCapacity)
                  		    {
                  		    	concatVolumes[j].getNewVolCandidate().setMemberCapacity(usableSize);
                  		    }
                  		    
        					}
        					else
        					{
        						// Later sharers get the same leftover candidate without the
        						// capacity trim applied to the first sharer.
        						concatVolumes[j].getNewVolCandidate().setMemberCandidate(newCandidate);
        					}
        				}
        			}
        		}
    	    }
        } 
    }
    
    /**
     * Creates a volume for every new-volume candidate in array order, regardless of shared free
     * extents, and rewrites each into an existing-volume candidate referenced by label. Later
     * candidates that share a free extent are not re-pointed. It refreshes the facade after each
     * creation, and other candidate types are left as they are. volumes must run parallel to
     * concatVolumes.
     */
    public static void createAllRepositoryVolumes
    (ConcatVolumeCandidate [] concatVolumes, VolumeInfo [] volumes, StorageArrayFacade facade)
        	throws ManagementOperationFailedException
    {
    	for (int i = 0; i < concatVolumes.length; i++)  
        {
    		ConcatVolumeCandidateType candType = concatVolumes[i].getCandType();
    		
    	    if (candType.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
    	    {	
    	    	UserAssignedLabel label = new UserAssignedLabel ();
    	    	
            	ConcatVolumeNewVolumeCandidate candidate = concatVolumes[i].getNewVolCandidate ();
            	
            	// The name read here is passed both to createVolume and into the label below,
            	// tying the rewritten candidate to the volume.
            	String volumeName = UnicodeTranslator.getString (candidate.getMemberVolumeLabel ().getValue ());
            	// Same fixed flags and per-index segment size and protection type as in
            	// createRepositoryVolumes.
            	facade.createVolume(
            			volumes[i].getCurrentManagerInfo(),
            			concatVolumes[i].getNewVolCandidate ().getMemberCandidate (), 
            			volumeName,
            			UnicodeTranslator.getString (candidate.getMemberVolumeGroupLabel ().getValue ()), 
            			candidate.getMemberCapacity (), 
            			volumes[i].getSegmentSize (), 
            			false,
            			false,
            		    true,
            			false,
            			volumes[i].getProtectionType());

        	     // should wait some time for the volume to be created through the management interface of the array.
        	    try { Thread.sleep(VOLUME_CREATE_WAIT_TIME_MIL); } catch(InterruptedException ie) {}

        	    // Label bytes come from the same name given to createVolume.
        	    label.setValue (UnicodeTranslator.getBytes (volumeName));

        	    // set the repository volume new volume candidate to existing vol candidate since now the volume is created.
        	    concatVolumes[i].getCandType().setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);
        	    ConcatVolumeExistingVolumeCandidate modifyCandidate = new ConcatVolumeExistingVolumeCandidate ();
        	    modifyCandidate.setMemberLabel (new UserAssignedLabel [] {label});
        	    modifyCandidate.setRefType (new ConcatVolumeMemberRefType
        			( ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL ));
        	    // The existing-volume candidate replaces the new-volume description; the
        	    // new-volume candidate is cleared right after.
        	    concatVolumes[i].setExistVolCandidate(modifyCandidate);
        	    
        	      // the volume now exists, so the new volume candidate is dropped.
        	    concatVolumes[i].setNewVolCandidate(null);

                // Refreshed after each creation so the array's view includes the volume before the
                // next one is made.
                facade.refresh();
    	    }
        }
    }

    /**
     * One entry per input volume, in order: capacity times percent divided by 100.0, truncated
     * toward zero by the cast. Example: 1,000,000,003 bytes at 20 percent is 200,000,000.6, stored
     * as 200,000,000.
     */
    public static List<Long> getRepositoryCapacities(List<VolumeInfo> volumeInfos, int percent)
    {
    	List<Long> reposCapacities = new ArrayList<Long>();
    	for (VolumeInfo volume : volumeInfos)
		{
    		reposCapacities.add((long)(volume.getCapacity() * percent / 100.0));
		}
    	
    	return reposCapacities;
    }
    
    /**
     * Maps 1 to the manual and 2 to the automatic policy text; 0 and any other value return the
     * UNKNOWN text, and an unexpected value also trips the assertion when assertions are enabled.
     */
    public static String getExpansionPolicyString(int expansionPolicy)
    {
    	String value = Resource.getString ("UNKNOWN");
    	
    	switch (expansionPolicy)
    	{
            case 1:
            	value = Resource.getString ("REPOSITORY_EXPANSION_POLICY_MANUAL");
                break;
            case 2:
            	value = Resource.getString ("REPOSITORY_EXPANSION_POLICY_AUTO");
            	break;
            case 0:
            	break;
            default:
            	assert false : expansionPolicy;
            	break;
    	}
    	
    	return value;
    }
    
    /**
     * Maps 1 to manual, 2 to automatic and 3 to thin capacity reclamation; 0 and any other value
     * give UNKNOWN, other values also failing the assertion when assertions are enabled.
     */
    public static String getExpansionTypeString(int expansionType)
    {
    	String value = Resource.getString ("UNKNOWN");
    	
    	switch (expansionType)
    	{
            case 1:
            	value = Resource.getString ("REPOSITORY_EXPANSION_TYPE_MANUAL");
                break;
            case 2:
            	value = Resource.getString ("REPOSITORY_EXPANSION_TYPE_AUTO");
            	break;
            case 3:
            	value = Resource.getString ("REPOSITORY_EXPANSION_TYPE_THIN_CAPACITY_RECLAMATION");
            	break;
            case 0:
            	break;
            default:
            	assert false : expansionType;
            	break;
    	}
    	
    	return value;    	
    }

    /**
     * A null candidate or UNKNOWN type counts as 0 bytes. New-volume candidates report their
     * requested member capacity and expansion candidates their additional capacity.
     * Existing-volume candidates report the capacity of the volume getExistingCandidateVolume
     * resolves, or 0 when it cannot be found.
     */
    public static long getCandidateCapacity(ConcatVolumeCandidate candidate, StorageArrayInfo saInfo)
    {
    	if (candidate == null)
		{
    		return 0;
		}
    	
    	long capacity = 0;
    	
    	switch (candidate.getCandType().getValue())
		{
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_UNKNOWN:
            	break;
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
            	capacity = candidate.getNewVolCandidate().getMemberCapacity();
            	break;
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
            	// Resolution only reads the first member, so a candidate listing several volumes
            	// contributes the first one's capacity.
            	VolumeInfo volume = getExistingCandidateVolume(candidate.getExistVolCandidate(), saInfo);
            	if (volume != null)
            	{
            		capacity = volume.getCapacity();
            	}
            	break;
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION:
            	capacity = candidate.getExpansionDescriptor().getAdditionalCapacity();
            	break;
            default:
            	assert false : candidate.getCandType().getValue();
            	break;
		}
    	
    	return capacity;
    }
    
    /**
     * Resolves only the first member: by VolumeRef for VOLREF candidates, by name for LABEL
     * candidates such as those the creation methods produce. UNKNOWN, and a lookup that finds
     * nothing, give null. candidate must be non-null.
     */
    public static VolumeInfo getExistingCandidateVolume(ConcatVolumeExistingVolumeCandidate candidate, StorageArrayInfo saInfo)
    {
    	VolumeInfo volume = null;

		switch (candidate.getRefType().getValue())
		{
		    case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_UNKNOWN:
		    	break;
		    case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF:
		    	volume = saInfo.getVolumeInfoFor(candidate.getMemberVolumeRef()[0]);
		    	break;
		    case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL:
		    	volume = saInfo.getVolumeInfoByName(UnicodeTranslator.getString(candidate.getMemberLabel()[0].getValue()));
		    	break;
			default:
				  assert false : candidate.getRefType().getValue();
			      break;
		}
		
		return volume;
    }
    
    /**
     * Lower-casing first means "REPOS_0012" also matches; name must be non-null.
     */
    public static boolean isValidRepositoryName(String name)
    {
    	return name.toLowerCase().matches(REPOS_REGEX);
    }

    /**
	   Returns false only for a repository-style name on an array that has neither feature 58 enabled,
	   nor thin volumes, the PiT feature, PiT groups or consistency groups.
	 */    
  
    public static boolean isRepositoryCreationSupported(String volumeName, StorageArrayInfo storageArrayInfo)
    {
    	// Names that do not look like repository names pass at once; for example "data1" returns
    	// true without reading the array.
    	if( isValidRepositoryName(volumeName) &&
    		! VolumeUtils.isFeatureEnabled(storageArrayInfo, 58)) 
    	{
    		// A repository-style name is refused only when the array has no thin volumes, no PiT
    		// groups and no consistency groups and the PiT feature is off, on top of feature 58
    		// being off.
    		if(   storageArrayInfo.getThinVolumeInfos().length == 0 &&  
    			  ! PiTUtils.isPITFeatureEnabled(storageArrayInfo) &&
    			  storageArrayInfo.getAllPITGroups().length == 0 &&
    			  storageArrayInfo.getAllConsistencyGroups().length == 0)
    		{
    		  return false;
    		}
    	}
        return true;
    } 

    /**
	   Repository volume are to be checked for the following attributes to be equal to the base volume attributes
	   Security Type (FDE) and PI type, QOS attributes ( RAID level, physical drive type)
	 */    
 
    public static boolean matchAttributes(VolumeInfo baseVol, VolumeInfo reposVol, 
                                          StorageArrayInfo saInfo,
                                          boolean checkFDEMatch, boolean checkPIMatch,
                                          boolean checkQOSMatch)
    {
        // Each check runs only when its flag is set, in the order security, protection type, RAID
        // and drive type; the first failing check returns false, and with every flag false the
        // result is true. Security compares the two volumes' groups, while protection type
        // compares the volumes themselves.
        VolumeGroupInfo baseVG = baseVol.getVolumeGroupInfo();
        VolumeGroupInfo reposVG = reposVol.getVolumeGroupInfo();
        
        if (checkFDEMatch && !isSecurityCompatible(baseVG.getSecurityType(),
                                                   baseVG.getSecurityLevel(),
                                                   reposVG.getSecurityType(),
                                                   reposVG.getSecurityLevel()))
        {
            return false;
        }       
        if (checkPIMatch && !matchPIAttribute(baseVol, reposVol))
        {
            return false;
        }
        if (checkQOSMatch && !matchQOSAttributes(baseVG, reposVG, saInfo))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Delegates to the group-based overload using the base volume's group and protection type, so
     * its protection check uses group capabilities rather than the volumes' protection types.
     */
    public static boolean matchAttributes(VolumeInfo baseVol, VolumeGroupInfo reposVG, 
            StorageArrayInfo saInfo, boolean checkFDEMatch, boolean checkPIMatch,
            boolean checkQOSMatch)
	{
    	return matchAttributes(baseVol.getVolumeGroupInfo(), baseVol.getProtectionType(),
    			reposVG, saInfo, checkFDEMatch, checkPIMatch, checkQOSMatch);
	}
    
    /**
     * Here the protection check goes through the private matchPIAttribute, which compares group
     * protection capabilities against the base volume's protection type.
     */
    public static boolean matchAttributes(VolumeGroupInfo baseVolGrp, ProtectionType baseVolPIType,
                                          VolumeGroupInfo reposVG, StorageArrayInfo saInfo,
                                          boolean checkFDEMatch, boolean checkPIMatch,
                                          boolean checkQOSMatch)
	{
	    if (checkFDEMatch && !isSecurityCompatible(baseVolGrp.getSecurityType(), baseVolGrp.getSecurityLevel(),
	            reposVG.getSecurityType(), reposVG.getSecurityLevel()))
		{
		    return false;
		}       
	    
        if (checkPIMatch && !matchPIAttribute(baseVolPIType, baseVolGrp, reposVG))
	    {
	        return false;
	    }
	    if (checkQOSMatch && !matchQOSAttributes(baseVolGrp, reposVG, saInfo))
	    {
	        return false;
	    }
	    
	    return true;
	}
    
    /**
     * With checkPIMatch set, the repository volume's protection type must equal the base type
     * exactly before the group-level checks run; the delegated call then applies the group
     * protection check as well, so both must pass.
     */
    public static boolean matchAttributes(VolumeGroupInfo baseVolGrp, ProtectionType baseVolPIType,
                                  VolumeInfo repostioryVolume, StorageArrayInfo saInfo,
                                  boolean checkFDEMatch, boolean checkPIMatch,
                                  boolean checkQOSMatch)
	{
	    if (checkPIMatch && baseVolPIType.getValue() != repostioryVolume.getProtectionType().getValue())
	    {
	        return false;
	    }

	    VolumeGroupInfo reposVG = repostioryVolume.getVolumeGroupInfo();
	    
	    return matchAttributes(baseVolGrp, baseVolPIType, 
	    		reposVG, saInfo,
	            checkFDEMatch, checkPIMatch,
	            checkQOSMatch);
	}
    
    /**
     * RAID matches when the repository group is a disk pool or both groups have the same RAID
     * level value. Drive type compares the first non-null drive found in each group, so both
     * groups need at least one drive. Example: a RAID 5 base group and a disk-pool repository
     * group whose first drives share a drive type return true.
     */
    public static boolean matchQOSAttributes(VolumeGroupInfo baseVG, VolumeGroupInfo reposVG, StorageArrayInfo saInfo)
    {
        boolean  raidMatch = false;
        PhysicalDriveType basePhyDriveType = null;
        PhysicalDriveType reposPhyDriveType = null;
        
        if ( reposVG.isDiskPool() )
        {
        	raidMatch = true;
        }
        else if (reposVG.getRaidLevel().getValue() == baseVG.getRaidLevel().getValue())
        {
        	raidMatch = true;
        }
        if (!raidMatch) 
        {
            return false;
        }
        
        // Only the first non-null drive of each group is read, on the assumption stated below that
        // a group's drives share one type.
        DriveInfo [] driveInfosInBaseVG = saInfo.getDriveInfosInVolGroup(baseVG.getVolumeGroupRef());
        // get the first non null driveInfo
        // Trusting the assumption that  all drives in a VG have the same physicalDriveType. 
        for (DriveInfo driveInfo: driveInfosInBaseVG)
		{
			if(driveInfo != null)
			{
				basePhyDriveType = driveInfo.getPhyDriveType();
				break;
			}
		}
        
        DriveInfo [] driveInfosInReposVG = saInfo.getDriveInfosInVolGroup(reposVG.getVolumeGroupRef());
        for (DriveInfo driveInfo: driveInfosInReposVG)
        {
			if(driveInfo != null)
			{
				reposPhyDriveType = driveInfo.getPhyDriveType();
				break;
			}
        }

        // Compared by numeric value, not by object identity.
        if(basePhyDriveType.getValue() == reposPhyDriveType.getValue())
        {
        	return true;
        }
        return false;
    }
    
    
    /**
     * True only for identical protection type values; no capability-level equivalence is applied.
     */
    public static boolean matchPIAttribute(VolumeInfo baseVolume, VolumeInfo reposVolume)
    {
        if (baseVolume.getProtectionType().getValue() == 
               reposVolume.getProtectionType().getValue() )
        {
            return true;
        }
        return false;
    }
    
    /**
     * version of matchPIAttribute that takes the base volume protection information capability,
     * rather than getting it from the base volume.
     */
    public static boolean matchPIAttribute(boolean piCapable, VolumeInfo reposVolume)
    {
    	// Any type other than TYPE_0_PROTECTION counts as capable; the result is true when both
    	// sides agree, e.g. false with a TYPE_0_PROTECTION repository gives true.
    	boolean isReposPICapable = reposVolume.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION;
    	return piCapable == isReposPICapable;
    }
    
    /**
     * Removes, in place, every volume whose reference equals the first VolumeRef of an excluded
     * existing-volume candidate or whose label equals that candidate's first label. New-volume
     * candidates and null entries yield neither, so they never remove anything. The list passed in
     * must support Iterator.remove.
     */
    public static void removeAllotedVols( List<VolumeInfo> unusedReposVolMembers, 
                                          List<ConcatVolumeCandidate> excludedCandidates)
    {
        for (final Iterator<VolumeInfo> reposVolIter = unusedReposVolMembers.iterator();
                reposVolIter.hasNext(); )
        {
            VolumeInfo reposVolInfo = reposVolIter.next();
            String    reposLabel    = reposVolInfo.getUserAssignedLabel();
            ManagementObjectReference reposRef = reposVolInfo.getReference();
            
            for (final ConcatVolumeCandidate exludedConcatVolCandidate : excludedCandidates)
            {
                if (exludedConcatVolCandidate != null)
                {
                    final VolumeRef excludedVolRef   = 
                        getConcatVolCandidateExistVolumeRef(exludedConcatVolCandidate);
                    final String excludedVolLabel  = 
                        getConcatVolCandidateExistVolumeLabel(exludedConcatVolCandidate);
                    // A VOLREF candidate matches on reference and a LABEL candidate on label,
                    // since each helper returns null for the other kind.
                    if ((excludedVolRef != null && reposRef.equals(excludedVolRef)) ||
                        (excludedVolLabel != null && excludedVolLabel.equals(reposLabel)))
                    {
                        // Removal goes through the iterator so the list can shrink during the walk
                        // without a ConcurrentModificationException.
                        reposVolIter.remove();
                    }
                }
            }
        }
    }
    
    /**
     * For each free extent candidate, subtracts the capacity of every excluded new-volume
     * candidate placed on the same free extent, changing the candidates in place. Example: 100 GB
     * usable with excluded candidates of 30 GB and 20 GB on that extent leaves 50 GB.
     * fillVolCandidateSizeMap before and reSetSizesInVolCandidates after can save and restore the
     * original sizes.
     */
    public static void reduceUsedVolCandidatesSize( VolumeCandidateInfo [] freeExtentVolumeCandidates, 
                                                    List<ConcatVolumeCandidate> excludedCandidates)
    {
        for (final VolumeCandidateInfo volCandidate : freeExtentVolumeCandidates)
        {
            ManagementObjectReference freeExtRef       = 
                volCandidate.getFreeExtentInfo().getReference();
            for (final ConcatVolumeCandidate excludedConcatVolCandidate : excludedCandidates)
            {
                if (excludedConcatVolCandidate != null)
                {
                    final ConcatVolumeCandidateType candType = excludedConcatVolCandidate.getCandType();
                    if (candType.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
                    {
                        final ConcatVolumeNewVolumeCandidate excludedConcatVolNewVolCandidate = 
                            excludedConcatVolCandidate.getNewVolCandidate();
                        final VolumeCandidate excludedVolCandidate = 
                            excludedConcatVolNewVolCandidate.getMemberCandidate();
                        // Only new-volume candidates reach this comparison; existing-volume and
                        // expansion entries consume no free extent space here.
                        if (freeExtRef.equals(excludedVolCandidate.getFreeExtentRef()))
                        {
                            volCandidate.setUsableSize(volCandidate.getUsableSize() -
                                            excludedConcatVolNewVolCandidate.getMemberCapacity());
                        }
                    }
                }
            }
        }
    }
 
    public static long getDesiredReposCapacity(VolumeInfo baseVolume, int percentage)
    {
            // Divides the percentage by 100.0 before multiplying and truncates: 10,737,418,240
            // bytes at 20 gives 2,147,483,648. No block or granularity rounding is applied;
            // adjustRepositoryCapacity and the disk-pool bounds do that separately.
            return (long) (baseVolume.getCapacity() * (percentage / 100.0));
    }
    
    public static ConcatVolumeCandidate createConcatVolumeCandidate(VolumeInfo volumeInfo)
    {
        // Wraps an existing volume as a one-member existing-volume candidate referenced by
        // VolumeRef, the form getExistingCandidateVolume and getConcatVolCandidateExistVolumeRef
        // read back.
        ConcatVolumeCandidate concatVolumeCandidate      = new ConcatVolumeCandidate();
        
        ConcatVolumeCandidateType          cvCandidateType          = new ConcatVolumeCandidateType();
        ConcatVolumeExistingVolumeCandidate cvExistingVolumeCandidate = new ConcatVolumeExistingVolumeCandidate();
        ConcatVolumeMemberRefType          cvMemberRefType          = new ConcatVolumeMemberRefType();
        VolumeRef[]               volumeRefs           = new VolumeRef[1];

        cvCandidateType.setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);
        concatVolumeCandidate.setCandType(cvCandidateType);

        cvMemberRefType.setValue(ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF);
        volumeRefs[0] = volumeInfo.getVolumeRef();
        cvExistingVolumeCandidate.setMemberVolumeRef(volumeRefs);
        cvExistingVolumeCandidate.setRefType(cvMemberRefType);
        
        concatVolumeCandidate.setExistVolCandidate(cvExistingVolumeCandidate);
        
        return concatVolumeCandidate;
    }
    
    /**
	 * Creates ConcatVolumeCandidate object 
	 * @param volumeCandidateInfo the volume candidate info object
	 * @param capacity the capacity of the volume candidate
	 * @param facade used to pick the name of the new repository member
     */
    public static ConcatVolumeCandidate createConcatVolumeCandidate(
            final VolumeCandidateInfo  volumeCandidateInfo,
                                 long  capacity, StorageArrayFacade facade)
	{
		// Calls getNewRepositoryName, so each call advances the stored per-array counter even if
		// the candidate is never created. The member's group label is taken from the free extent's
		// volume group, and createVolume later receives it as the group label.
		ConcatVolumeCandidate concatVolumeCandidate =
			new ConcatVolumeCandidate();

		ConcatVolumeCandidateType cvCandidateType =
			new ConcatVolumeCandidateType();

		ConcatVolumeNewVolumeCandidate cvNewVolumeCandidate =
			new ConcatVolumeNewVolumeCandidate();
		
		// The VolumeCandidateInfo itself becomes the member candidate, which the creation methods
		// cast back to VolumeCandidateInfo to reach its free extent.
		VolumeCandidate memberCandidate = volumeCandidateInfo;
		long memberCapacity = capacity;
        UserAssignedLabel memberVolumeLabel = new UserAssignedLabel();
        memberVolumeLabel.setValue(UnicodeTranslator.getBytes(getNewRepositoryName(facade)));

		cvNewVolumeCandidate.setMemberCandidate(memberCandidate);
		cvNewVolumeCandidate.setMemberCapacity(memberCapacity);
		cvNewVolumeCandidate.setMemberVolumeGroupLabel(volumeCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo().getLabel());
		cvNewVolumeCandidate.setMemberVolumeLabel(memberVolumeLabel);

		// Concat volume candidate object specific.
		cvCandidateType.setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL);
		concatVolumeCandidate.setCandType(cvCandidateType);
		concatVolumeCandidate.setNewVolCandidate(cvNewVolumeCandidate);

		return concatVolumeCandidate;
	}
    
    public static ConcatVolumeCandidate getNewConcatVolumeCandidateForVG( 
                                                            VolumeInfo baseVolume, 
                                                            StorageArrayFacade facade,
                                                            long capacity,
                                                            String vgName,
                                                            boolean isCapacitySpecified,
                                                            List<ConcatVolumeCandidate> exclusionCandidates,
                                                            boolean arvmRepository,
                                                            boolean expandRepository)
                                                            throws ManagementOperationFailedException
    {
        // Reassigned per candidate; its label decides whether that candidate is returned.
        VolumeGroupInfo volGrpInfo = null;
        long minRepositoryCapacity = 0;
        
        // The minimum comes from the expansion setting when expanding, otherwise from MirrorUtils
        // for mirror repositories, otherwise from getMinimumRepositoryCapacitySupported.
        if (expandRepository)
        {
        	minRepositoryCapacity = PiTUtils.getMinimumConcatVolumeCapacityExpansion(facade.getStorageArrayInfo());
        }
        else
        {
        	if (arvmRepository)
        	{
        			minRepositoryCapacity =
        				MirrorUtils.getMinimumRepositoryCapacitySupported(baseVolume.getCapacity(), facade);
        	}
        	else
        	{
        		minRepositoryCapacity = getMinimumRepositoryCapacitySupported(baseVolume, facade);
        	}
        }
        
        // Without a specified capacity the parameter is overwritten with a default percentage of
        // the base capacity; e.g. a 100 GiB base at 20 percent gives 20 GiB.
        if(!isCapacitySpecified)
        {
        	if (arvmRepository)
        	{
        		capacity = (long) 
        			(baseVolume.getCapacity() * 
        			 (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(facade.getStorageArrayInfo())
        		      					                             / 100.0)
        		 );           
        	}
        	else
        	{
        		capacity = getDesiredReposCapacity (baseVolume, getDefaultReposCapacityPercent(facade.getStorageArrayInfo()));
        	}
        }
        
        // The selector receives both the minimum and the target capacity, and candidates are
        // requested for the target capacity with the exclusions passed through.
        RepositoryMemberCandidateSelector reposMemCandSelector = new RepositoryMemberCandidateSelector(baseVolume, 
                                                                                                       null,
                                                                                                       minRepositoryCapacity, 
                                                                                                       capacity, 
                                                                                                       facade);
        
        List<ConcatVolumeCandidate> concatCandidates = 
        	reposMemCandSelector.getManualRepositoryMemberCandidate (capacity, false, true, exclusionCandidates);
        
        // Returns the first new-volume candidate whose free extent lies in the group labelled
        // vgName. When capacity was specified, its member capacity must also reach that value.
        // Existing-volume candidates are skipped, and the method returns null when nothing
        // qualifies.
        for (ConcatVolumeCandidate candidate : concatCandidates)
        {
        	if (candidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
            {
        		ConcatVolumeNewVolumeCandidate newVolCandidate = candidate.getNewVolCandidate();
        		// The free extent is looked up again in current array info so its volume group
        		// label can be compared.
        		FreeExtentInfo freeExtent = 
        	        facade.getStorageArrayInfo().getFreeExtentInfoFor(newVolCandidate.getMemberCandidate().getFreeExtentRef());
        		volGrpInfo = freeExtent.getVolumeGroupInfo();
        		
        		// Return the first new volume candidate in the named volume group.
                if(volGrpInfo.getUserAssignedLabel().equals(vgName))
                {
                	// A specified capacity must be met in full; a default capacity accepts
                	// whatever the selector proposed.
                	if(isCapacitySpecified)
                	{
                		if(newVolCandidate.getMemberCapacity() >= capacity)
                		{
                			return candidate; 
                		}
                	}
                	else
                	{
                		return candidate;
                	}
                }
            }
        } 
        // In case no match is found it is returned null.
        return null;              
    }
    
    public static long getMinimumRepositoryCapacitySupported(VolumeInfo baseVol, StorageArrayFacade facade)
    {
    	// Array default minimum plus one byte per 5000 bytes of base capacity, rounded up, then
    	// rounded up to the base volume's block size. Example: minimum 4,096, base 1,000,001
    	// bytes, block 512: the ceiling adds 201 for 4,297, and rounding to 512 gives 4,608.
    	long minCapacity = 
    		facade.getStorageArrayInfo().getSystemAttributeDefaults().
    		getPitGroupsDefaultAttributes().getMinimumRepositoryCapacityInBytes();
    		minCapacity += 
    			(long) Math.ceil(((double)baseVol.getCapacity() / (double)ROLLBACK_REPOSITORY_OVERHEAD) );

    	minCapacity = adjustRepositoryCapacity(minCapacity, baseVol);
    	
        return minCapacity;
    }
    
    public static VolumeCandidateInfo[] getAllVolumeCandidates(final StorageArrayFacade facade)
    throws  ManagementOperationFailedException
    {
    	// Same RAIDLevel of -1 and preallocation flag as
    	// getFreeExtentVolumeCandidatesForReposMember, but without a security type list.
    	RAIDLevel raidLevel = new RAIDLevel (-1);
    	boolean dssPreallocEnabled = true;
     
        return VolumeUtils.getAllFreeExtentVolumeCandidates (
            raidLevel, facade, dssPreallocEnabled);
    }
   
    /**
     * Records each candidate's usable size under its free extent reference, overwriting earlier
     * entries for the same reference; pair with reSetSizesInVolCandidates to undo
     * reduceUsedVolCandidatesSize.
     */
    public static void fillVolCandidateSizeMap (final VolumeCandidateInfo [] volCandidates, 
                                                final HashMap<ManagementObjectReference, Long> volCandidateSizeMap)
    {
        for (final VolumeCandidateInfo vcInfo : volCandidates)
        {
            volCandidateSizeMap.put(vcInfo.getFreeExtentInfo().getReference(), vcInfo.getUsableSize());
        }
    }
   
    /**
     * Restores sizes saved by fillVolCandidateSizeMap; every candidate's free extent reference
     * must already be in the map, since a missing key makes get return null.
     */
    public static void reSetSizesInVolCandidates(final VolumeCandidateInfo [] volCandidates, 
                                                 final HashMap<ManagementObjectReference, Long> volCandidateSizeMap)
    {
        for (final VolumeCandidateInfo vcInfo : volCandidates)
        {
            Long actualSize = volCandidateSizeMap.get(vcInfo.getFreeExtentInfo().getReference());
            
            vcInfo.setUsableSize(actualSize);
        }
    }

    /**
     * Formats the physical capacity together with its percentage of the virtual capacity.
     */
    public static String getThinPhysicalCapacityString(long virtualCapacity,
                                                       long physicalCapacity)
    {
        // Uses the default locale, so the decimal separator and grouping follow it.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        formatter.setMaximumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        
        // Example: virtual 1,000 and physical 250 give 25.0, shown as "25.00" with two fixed
        // digits.
        double percent = ((double)physicalCapacity / virtualCapacity)*PERCENTAGE_MULTIPLIER;
        
        return MessageFormat.format(
            Resource.getString("THIN_VOLUME_PHYSICAL_CAPACITY_FORMAT"),
            DisplayCapacity.format(physicalCapacity,true).toString(),
            formatter.format(percent));
    }

	/**
	 * Rounds capacity up to the next multiple of the volume's block size; a null volume or an
	 * exact multiple returns the input unchanged. Example: 1,000 bytes with a 512-byte block
	 * leaves 488 over, so 24 are added for 1,024.
	 */
	public static long adjustRepositoryCapacity (long reposCapacity, VolumeInfo volume)
	{
		if (volume == null)
		{
			return reposCapacity;
		}
		
		long excessBytes = reposCapacity % volume.getBlkSize ();
		
		if (excessBytes == 0)
		{
			return reposCapacity;
		}
		
		reposCapacity += (volume.getBlkSize () - excessBytes);
		
		return reposCapacity;
	}

	/**
	 * Rounds up to the array's disk-pool repository granularity: with a granularity of 100, 250
	 * becomes 300 and 300 stays 300.
	 */
	public static long getUpperBoundDiskPoolCapacity (long capacity, StorageArrayInfo saInfo)
	{
		long diskPoolReposGranularity = 
			saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().
					getReposGranularity ();
		
		long modValue = capacity % diskPoolReposGranularity;
		
		if (modValue == 0)
		{
			return capacity;
		}
		
		return (capacity + (diskPoolReposGranularity - modValue));
	}
	
	/**
	 * Rounds down to the granularity: with 100, 250 becomes 200, and anything under 100 becomes 0.
	 */
	public static long getLowerBoundDiskPoolCapacity (long capacity, StorageArrayInfo saInfo)
	{
		long diskPoolReposGranularity =
			saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().
					getReposGranularity ();
		
		long modValue = capacity % diskPoolReposGranularity;
		
		if (modValue == 0)
		{
			return capacity;
		}
		
		return (capacity - modValue);
	}
	
	/**
	 * True only for non-zero exact multiples: with a granularity of 100, 200 is true, 250 false,
	 * and 0 false even though 0 has no remainder.
	 */
	public static boolean isDiskPoolReposGranularityMultiple (long capacity, StorageArrayInfo saInfo)
	{
		long diskPoolReposGranularity = 
			saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().
					getReposGranularity ();
		
		long modValue = capacity % diskPoolReposGranularity;
		
		if (modValue == 0 && capacity != 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Gives the first VolumeRef only for an existing-volume candidate of VOLREF type with a
	 * non-empty reference array; any other case returns null. The candidate must be non-null,
	 * which removeAllotedVols checks before calling.
	 */
	private static  VolumeRef getConcatVolCandidateExistVolumeRef(
	       final ConcatVolumeCandidate concatVolCandidate)
	{
	    final ConcatVolumeCandidateType candType = concatVolCandidate.getCandType();
	    if (candType.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
	    {
	        final ConcatVolumeExistingVolumeCandidate cvExistVolCandidate = 
	            concatVolCandidate.getExistVolCandidate();
	        final ConcatVolumeMemberRefType refType = cvExistVolCandidate.getRefType();
            if (refType.getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF)
            {
                final VolumeRef[] memberVolumeRef = 
                    cvExistVolCandidate.getMemberVolumeRef();
                if (memberVolumeRef != null && memberVolumeRef.length > 0)
                {
                    return memberVolumeRef[0];
                }
            }
	    }
	    
	    return null;
	}
    
    /**
     * Label counterpart of getConcatVolCandidateExistVolumeRef: gives the first label as a string
     * for an existing-volume LABEL candidate, else null.
     */
    private static  String getConcatVolCandidateExistVolumeLabel(
           final ConcatVolumeCandidate concatVolCandidate)
    {
        final ConcatVolumeCandidateType candType = concatVolCandidate.getCandType();
        if (candType.getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
        {
            final ConcatVolumeExistingVolumeCandidate cvExistVolCandidate = 
                concatVolCandidate.getExistVolCandidate();
            
            final ConcatVolumeMemberRefType refType = cvExistVolCandidate.getRefType();
            if (refType.getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL)
            {
                final UserAssignedLabel[] memberLabel = cvExistVolCandidate.getMemberLabel();
                if (memberLabel != null && memberLabel.length > 0)
                {
                    return UnicodeTranslator.getString(memberLabel[0].getValue());
                }
            }
        }
        
        return null;
    }
    
    /**
     * An unsecured base accepts any repository. An enabled base needs an enabled repository, and a
     * capable base a capable or enabled one. In both secured cases a FIPS base level also requires
     * a FIPS repository level, while any other base level accepts any repository level. Any other
     * base type is refused.
     */
    private static boolean isSecurityCompatible(SecurityType baseSecurityType,
                                                SecurityLevel baseSecurityLevel,
                                                SecurityType reposSecurityType,
                                                SecurityLevel reposSecurityLevel)
    {
        if( baseSecurityType.getValue() == SecurityType.SECURITY_TYPE_NONE)
        {
            return true;
        }
        else if (baseSecurityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
        {
            if (reposSecurityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
            {
                // Example: an enabled base at a non-FIPS level accepts an enabled repository at
                // any level.
                if (baseSecurityLevel.getValue() != SecurityLevel.SECURITY_LEVEL_FIPS)
                {
                    return true;
                }
                else if (baseSecurityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS &&
                         reposSecurityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS)
                {
                    return true;
                }
            }
        }
        else if (baseSecurityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
        {
            if (reposSecurityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE || reposSecurityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
            {
                if (baseSecurityLevel.getValue() != SecurityLevel.SECURITY_LEVEL_FIPS)
                {
                    return true;
                }
                else if (baseSecurityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS &&
                         reposSecurityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS)
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
	private static boolean matchPIAttribute(ProtectionType baseVolProtectionType,
											VolumeGroupInfo baseVolumeGroup,
											VolumeGroupInfo repositoryVolumeGroup)
	{
	    // Only this value's sign matters; the groups' protection types are compared only when it
	    // is positive.
	    final int baseProtectionValue = baseVolProtectionType.getValue();
	    
	    final int baseVGPITypeValue = baseVolumeGroup.getProtectionInformationCapabilities().getProtectionType().getValue();
	    final int reposVGPITypeValue = repositoryVolumeGroup.getProtectionInformationCapabilities().getProtectionType().getValue();
	    
		// A protected base needs a repository group that is protection-information capable and
		// whose group protection type equals the base group's; e.g. equal group types but a
		// non-capable repository group gives false.
		if (baseProtectionValue > 0)
		{
			if (repositoryVolumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
				(baseVGPITypeValue == reposVGPITypeValue))
			{
			    return true;
			}
			else
			{
			    return false;
			}
		}
		
		return true; // if base volume has no protection information then any repository volume group can be used
	}
	
    public static void decreaseRepositoryCapacityRepositoryDialog(
    	        final Window parent,
    	        final StorageArrayFacade     facade,
    	        final ConcatVolumeInfo concatVolInfo,
    	        final String repositoryOwnerType,
    	        final HelpBroker helpBroker,
    	        final SelectionEvent selectEvent )
    	    {
    	        // Selection types 39 and 29 read a PiT group from the event, 34 reads a PiT view,
    	        // and any other type does nothing. Each accepted branch can end with an error
    	        // message instead of the dialog.
    	        if ((selectEvent.getSelectionType() == 39) ||
    	        	(selectEvent.getSelectionType() == 29))
		        {
    	        	// The event must carry a PiT group for both 39 and 29, since it is
    	        	// dereferenced without a check.
    	        	PITGroupInfo pgInfo =  selectEvent.getPITGroup();
    	        	
    	        	// A group that still has associated PiTs is refused before the member count is
    	        	// even checked.
    	        	if( pgInfo.getAssociatedPITInfos().length > 0)
    	        	{
    	        		final MessagePanel messagePane = new MessagePanel(
        	        			Resource.getString ("DECREASE_REPOSITORY_CAPACITY_ERROR_TITLE"),
        	        			Resource.getString ("DECREASE_REPOSITORY_CAPACITY_PIT_ERROR"),
	        	                4, 
	        	                DialogPanel.ButtonOption.OK);
        	                
    	                messagePane.showDialog (parent, true);
    	                return;
    	        	}
    	        	
    	        	// if there is only one member in repository then display error
    	        	ConcatVolumeMemberInfo[] memberInfo = concatVolInfo.getAssociatedConcatVolumeMemberInfos();
    	        	
    	        	// Repositories with one member or none cannot shrink; the helper has already
    	        	// shown its message when it returns true.
    	        	if (repositoryLengthError(memberInfo, parent))
					{
                    	// already displayed the error 
                    	return;
					}
    	        	
		        	Trace.getComponent(119).println(Level.INFO, "decreaseRepositoryCapacity() is invoked");
		        	
		        	final DecreaseRepositoryDialog dialog = new DecreaseRepositoryDialog(
	        	 		           parent, 
	        	                   facade, 
	        	                   concatVolInfo,
	        	                   repositoryOwnerType,
	        	                   helpBroker);
	        	            
	        	    // Only reached after both checks pass; the dialog receives the repository and
	        	    // owner type unchanged.
	        	    dialog.setVisible(true);
		         }
    	        else if (selectEvent.getSelectionType() == 34)
    	        {
        	        PITViewInfo pitVolume = selectEvent.getPITView();
        	        
        	        // Any access mode other than read-write refuses the change with a message.
        	        if( pitVolume.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_WRITE)
        	        {
        	        	final MessagePanel messagePane = new MessagePanel(
	        	        			Resource.getString ("CAPACITY_SETTING_PIT_VIEW_ERROR_TITLE"),
	        	        			Resource.getString ("CAPACITY_SETTING_PIT_VIEW_ERROR_TEXT"),
		        	                4, 
		        	                DialogPanel.ButtonOption.OK);
	        	                
	                    messagePane.showDialog (parent, true);
	                    return;
        	        }
        	     
        	        // if there is only one member in repository then display error
    	        	ConcatVolumeMemberInfo[] memberInfo = concatVolInfo.getAssociatedConcatVolumeMemberInfos();
   	        	
                    if (repositoryLengthError(memberInfo, parent))
					{
                    	// already displayed the error 
                    	return;
					}        
                                        
                    final DecreaseRepositoryDialog dialog = new DecreaseRepositoryDialog(
    	 		           parent, 
    	                   facade, 
    	                   concatVolInfo,
    	                   repositoryOwnerType,
    	                   helpBroker);
    	            
    	            dialog.setVisible(true);
    	        }
    	    }
	
	private static boolean repositoryLengthError(ConcatVolumeMemberInfo[] memberInfo, Window parent)
	{
    	 // Shows the repository-member error and returns true for one member or none; memberInfo
    	 // must be non-null.
    	 if(memberInfo.length <= 1)
    	 {
    		 	final MessagePanel messagePane = new MessagePanel(
       	        Resource.getString ("DECREASE_REPOSITORY_CAPACITY_ERROR_TITLE"),
       	        Resource.getString ("DECREASE_REPOSITORY_CAPACITY_REPO_ERROR"),
       	        4, 
       	        DialogPanel.ButtonOption.OK);
       	                
           messagePane.showDialog (parent, true);
           return true;
    	 }
		 return false;
	}

  /**
		    Finds the expansion candidates in the background and then displays the expand repository dialog.
		 */
   
		    public static void displayIncreaseCapacityDialog(
		    		final Window               parent,
		            final StorageArrayFacade   facade,
		            final  VolumeInfo          volumeInfo,
		            final  ConcatVolumeInfo    concatVolInfo,
                    final String repositoryOwnerType,
                    final HelpBroker helpBroker,
    	            final SelectionEvent selectEvent)
	        {
		    	// Without a repository, the PiT view error message is shown and no task is
		    	// started.
		    	if (concatVolInfo == null)
		    	{
		    		final MessagePanel messagePane = new MessagePanel(
	        			      Resource.getString ("CAPACITY_SETTING_PIT_VIEW_ERROR_TITLE"),
	        			      Resource.getString ("CAPACITY_SETTING_PIT_VIEW_ERROR_TEXT"),
	        			      4, 
	        			      DialogPanel.ButtonOption.OK);
           
		    		messagePane.showDialog (parent, true);

		    		return;
		    	}
		    	 
		    	// Captured once here and reused inside the listener when the task finishes.
		    	final StorageArrayInfo saInfo = facade.getStorageArrayInfo();
		        
		    	// The task fetches free extent candidates and the selected object's available
		    	// repository bytes; its results are read back in the listener.
		    	final ExpandCapacityRepoCandidateTask availCapacityFinderTask = new ExpandCapacityRepoCandidateTask(facade, volumeInfo, selectEvent);
            	 // Registered before run is called at the end, so the change to DONE is seen.
            	 availCapacityFinderTask.addPropertyChangeListener(new PropertyChangeListener () {

            	  	        @Override
            	  	        public void propertyChange (PropertyChangeEvent event) 
            	            {
            	   		        // Only the change to DONE is handled; when the task reports an
            	   		        // error, nothing is shown.
            	   		        if ((event.getPropertyName () == "state")
            	  			        && (event.getNewValue () == Task.State.DONE))
            		            {
            	  		     		  
            	   		              long availableCapacity = 0;
            	            	  
            	                      if (!availCapacityFinderTask.hasErrorOccurred ())
            	                      {
										// Both unused repository members and free extent candidates are taken into account for this operation.
										List<VolumeInfo> repositoryVolumeList = 
																		RepositoryUtils.getUnusedRepositoryVolumeMembers(saInfo);

										List<VolumeInfo> qualifiedRepoVolumeList = new ArrayList<VolumeInfo>();
										List<VolumeCandidateInfo> volumeCandidateList = new ArrayList<VolumeCandidateInfo>();
					
										for(VolumeInfo reposVol : repositoryVolumeList)
										{
											// Repository volumes qualify when security and
											// protection type match (RAID and drive type are not
											// checked) and the disk-pool rule in
											// isRepoCandidateValid holds.
											if( RepositoryUtils.matchAttributes(volumeInfo, reposVol, saInfo, true, true, false) &&
												RepositoryUtils.isRepoCandidateValid (
													volumeInfo.getVolumeGroupInfo(), reposVol.getVolumeGroupInfo()))
                            	            {
                            	            									qualifiedRepoVolumeList.add(reposVol);
                            	            }
                            	         }
                                    
                            	         try 
                            	         { 
                            	            // The Long returned by doTask; if get fails, the
                            	            // failure is logged and available capacity stays 0.
                            	            availableCapacity = availCapacityFinderTask.get().longValue();
                            	         } 
			   		                     catch (Exception e) 
                     				     {
											 Trace.getComponent(61).println(Level.SEVERE,
											     "increaseRepositoryCapacity() couldn't determine the repository utlization information."+e.getMessage());
                                         }

                            	         // Filled by doTask before it requests utilization, and
                            	         // read only on the path where the task reported no error.
                            	         VolumeCandidateInfo []volumeCandidateInfos = availCapacityFinderTask.getVolumeCandidatesAvailable();
                            	         
                            	         		// Free extent candidates smaller than the minimum expansion capacity are skipped.
                   			   				long minCapacity = PiTUtils.getMinimumConcatVolumeCapacityExpansion(saInfo);
                            	 
                            	         // A free extent candidate qualifies when its usable size
                            	         // reaches the minimum expansion capacity, security and
                            	         // protection type match, and the disk-pool rule holds;
                            	         // e.g. a base in a disk pool only accepts candidates from
                            	         // that same pool.
                            	         for (VolumeCandidateInfo volumeCandidateInfo: volumeCandidateInfos)
											{
                            	         		if(volumeCandidateInfo.getUsableSize() >= minCapacity &&
												   matchAttributes(volumeInfo, 
												                   volumeCandidateInfo.getFreeExtentInfo().
													                                       getVolumeGroupInfo(), 
													                                                  saInfo, 
													                                                  true, true, false) &&
                            	         		  	   isRepoCandidateValid(volumeInfo.getVolumeGroupInfo(), 
                            	         		  			                 volumeCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo()))
												{
											
													volumeCandidateList.add(volumeCandidateInfo);
												}
												
                            	         	}
                            	 
											// With nothing to offer from either source, an error
											// message replaces the dialog.
											if(qualifiedRepoVolumeList.size() == 0 && volumeCandidateList.size() == 0)
											{
					        	        		final MessagePanel messagePane = new MessagePanel(
					        	        			Resource.getString ("REPO_EXPANSION_CHECK_CANDIDATE_ERROR_TITLE"),
					        	        			Resource.getString ("REPO_EXPANSION_CHECK_CANDIDATE_ERROR_MESSAGE"),
						        	                4, 
						        	                DialogPanel.ButtonOption.OK);
					        	                
    				                    messagePane.showDialog (parent, true);
    				                    return;
											}						
											
												// The dialog gets both qualified lists, the
												// available bytes and the owning entity's name.
												final ExpandRepositoryDialog dialog = new ExpandRepositoryDialog(
        		                                       parent, 
        		                                       facade, 
        		                                       volumeInfo,
        		                                       concatVolInfo,
        		                                       availableCapacity,
        		                                       repositoryOwnerType,
        		                                       concatVolInfo.getAssociatedEntityName(),
        		                                       volumeCandidateList,
            	                                       qualifiedRepoVolumeList,
            	                                       helpBroker
            	                                       );
        		            
        		            dialog.setVisible(true);
            	                
            	             }    //    if
            	           }
            	           }    // propertyChange()
            	 }
            	 );
            	 
        		 // Runs the task with parent as the busy indicator's owner; results arrive through
        		 // the listener above.
        		 TaskFactory.createBackgroundBusyTask(availCapacityFinderTask, parent).run();
	        }   // public static void displayIncreaseCapacityDialog
    	
        
        // NESTED CLASSES
	    static class ExpandCapacityRepoCandidateTask 
	    extends AbstractTask<Long>
	    {
	        /**
	         * Constructor arguments held for doTask; mi_VolumeCandidatesAvailable is written by
	         * doTask and read through its getter once the task is done.
	         */
	        private StorageArrayFacade                 mi_Facade;
	        private SelectionEvent mi_SelectEvent;
	        private VolumeInfo mi_VolumeInfo;
	        /**
	         * Null until doTask runs, and still null if the candidate lookup throws.
	         */
	        private VolumeCandidateInfo[] mi_VolumeCandidatesAvailable;
    		
	        ExpandCapacityRepoCandidateTask(StorageArrayFacade facade, VolumeInfo volInfo, SelectionEvent selectEvent)
	        {
	            super();
		            
	            mi_Facade      = facade;
	            mi_VolumeInfo  = volInfo;
	            mi_SelectEvent = selectEvent;
	        }
		        
	        /**
	         * Fetches free extent candidates for the base group's security type, then returns the
	         * available bytes for the selection: PiT group bytes for 39, view bytes for 34, async
	         * mirror member bytes for 38. canCancel and stopOnFirstError are not consulted. A
	         * management failure is logged and rethrown to the task framework.
	         */
	        @Override
	        protected Long doTask(boolean canCancel, boolean stopOnFirstError)
	        throws Exception 
	        {
	                try {
							// Free extent repository candidates are given for this operation.
	            		mi_VolumeCandidatesAvailable = RepositoryUtils.getFreeExtentVolumeCandidatesForReposMember (
			                                              mi_VolumeInfo.getVolumeGroupInfo ().getSecurityType (), mi_Facade);

	                    if (mi_SelectEvent.getSelectionType() == 39)
    	   	    		{
        	                return mi_Facade.getPITGroupRepositoryUtilization( mi_SelectEvent.getPITGroup()).getPitGroupBytesAvailable();
    	   	    		}
        	            else if( mi_SelectEvent.getSelectionType() == 34 )
	        	        {
	            	        return mi_Facade.getPITViewRepositoryUtilization(mi_SelectEvent.getPITView()).getViewBytesAvailable();
	        	        }
	        	        else if(mi_SelectEvent.getSelectionType() == 38)
	        	        {
	        	        	return mi_Facade.getAsyncMirrorRepositoryUtilization(
	        	        			mi_SelectEvent.getMirrorGroupMember().getAsyncMirrorGroupCompleteMemberInfo()).getBytesAvailable();
	        	        }
	                }
	                catch (ManagementOperationFailedException e) {
	                	Trace.getComponent(61).println(Level.SEVERE,
	                	    "increaseRepositoryCapacity() couldn't determine the repository utlization information."+e.getMessage());
	                	throw e;
	                }
		        	   		        	  
	            // Reached for any other selection type; for example 29, which the decrease dialog
	            // accepts, yields 0 here.
	            return 0L;
	        }
		        
	        /**
	         * Returns the array doTask stored, or null before doTask has set it.
	         */
	        public VolumeCandidateInfo[] getVolumeCandidatesAvailable() {
	            return mi_VolumeCandidatesAvailable;
	        }
	    }
		    
	    public static int getDefaultReposCapacityPercent(StorageArrayInfo saInfo)
	    {
	    	// Default used when no repository capacity is specified, taken from the array's PiT
	    	// group defaults.
	    	return saInfo.getSystemAttributeDefaults().
	            getPitGroupsDefaultAttributes().getDefaultRepositoryCapacityAsPercentOfBaseCapacity();
	    }
	    
	    public static boolean isRepoCandidateValid(final VolumeGroupInfo baseVG, 
                final VolumeGroupInfo repoVG)
	    {
	    	// A base in a disk pool accepts only its own pool, compared with equals; a base in an
	    	// ordinary group accepts any group.
	    	if ( baseVG.isDiskPool() ) 
	    	{
	    		if (baseVG.equals(repoVG))
	    		{
	    			return true;
	    		}
	    		else
	    		{
	    			return false;
	    		}
	    	}
	    	else
	    	{
	    		return true;
	    	}
	    }
	 /**
	  *  Fetches the repository utilization of all snapshot volumes; null if the request fails.
	  */	
	  public static RepositoryUtilizationList getRepositoryUtilizationList(StorageArrayFacade saFacade)
	    {
	        // Requests utilization for every snapshot volume in one call; a failure is logged as a
	        // warning and null is returned, which getRepositoryUtilization treats as not
	        // available.
	        SnapshotVolumeInfo [] snapshots = saFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
	        RepositoryUtilizationList repositoryUtilizationList= null;
	        try
	        {
	            repositoryUtilizationList = saFacade.getRepositoryUtilization(snapshots);
	        }
	        catch(ManagementOperationFailedException managementOperationFailedException)
	        {
	            Trace.getComponent(119).printStackTrace(Level.WARNING,managementOperationFailedException);
	        }
	        return repositoryUtilizationList;
	    }
 
	  /**
	   * Returns an Long object for the utilized repository capacity. Can return null if the information is not available.
	   */
	   public static Long getRepositoryUtilization(VolumeInfo repository, RepositoryUtilizationList utilizationList, StorageArrayFacade saFacade)
	    {
	        // Finds snapshots whose repository, as a VolumeInfo or GhostVolumeInfo, has the same
	        // reference as repository, then returns the usage of the first utilization entry for
	        // such a snapshot. A null list, null utilization array or no match gives null.
	        // Snapshots are re-read from the facade, so the list should come from the same array
	        // state.
	        SnapshotVolumeInfo[] snapshots = saFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
	        
	        if (utilizationList != null)
	        {
	            RepositoryUtilization[] repositoryUtils = utilizationList.getUtilization();
	            
	            for (SnapshotVolumeInfo snapshot : snapshots)
	            {
	                Object tempRepository = snapshot.getRepositoryVolumeInfo();
	                
	                // Repository objects of any other kind never match.
	                if ((((JALUtil.isVolumeInfo(tempRepository)) && ((VolumeInfo)tempRepository).getReference().equals(repository.getReference()))
	                   || ((JALUtil.isGhostVolumeInfo(tempRepository)) && ((GhostVolumeInfo)tempRepository).getReference().equals(repository.getReference()))) 
	                   && repositoryUtils != null)
	                {
	                    for (RepositoryUtilization repositoryUtilization : repositoryUtils)
	                    {
	                        if (snapshot.getReference().equals(repositoryUtilization.getSnapRef()))
	                        {
	                            return new Long(repositoryUtilization.getRepositoryUsage());
	                        }
	                    }
	                }
	            }
	        }
	        return null;
	    }

	   public static String getRepositoryUtilizationString(VolumeInfo volume, RepositoryUtilizationList utilizationList, StorageArrayFacade facade) {
	        Long usage = RepositoryUtils.getRepositoryUtilization(volume, utilizationList, facade);
	        double percentage = 0.0;
	        
	        if (usage != null)
	        {
	        	// Computed in long arithmetic, so the percentage is truncated before it reaches
	        	// the double: usage 333 of capacity 1,000 gives 33300 / 1000 = 33, returned as
	        	// "33".
	        	percentage = usage * 100 / volume.getCapacity();
	        	
	        	// return format is truncated: no digits to the right for decimal point.
	            return Integer.toString( (int) percentage );
	        }
	        else
	        {
	            // No usage figure gives the not-available text instead of a number.
	            return Resource.getString("NOT_AVAILABLE");
	        }
	    }
	   
	   public static VolumeInfo[] getRepositoryVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef, 
			                                                         boolean includeThinVolumes,
                                                                     StorageArrayInfo  saInfo)
	   {
		    List<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
		    VolumeInfo[] volumeInfo = null;
		    
		    // A volume counts if any of the four repository flags is set; includeThinVolumes is
		    // passed straight to the group lookup.
		    for (VolumeInfo volume : saInfo.getVolumeInfosInVolGroup(volumeGroupRef, includeThinVolumes))
	        {

		    	if(volume.isRepository()           || volume.isRepositoryVolume()  ||
		    	   volume.isRepositoryVolumeInUse()|| volume.isLegacyRVMRepository()  )
		        {
		    		volumeList.add(volume);
		    	}
		    }
		    // The result is always an array, empty when no volume qualifies.
		    volumeInfo = new VolumeInfo[volumeList.size()];
		    volumeList.toArray(volumeInfo);
		    
		    return volumeInfo;
	   }
	   
	   public static VolumeGroupInfo getVolumeGroup(final ConcatVolumeCandidate candidate, final StorageArrayInfo storageArray)
	   {
		   // New-volume candidates resolve through their free extent and existing-volume
		   // candidates through the first member's VolumeRef. Expansion and unknown types, and
		   // lookups that find nothing, give null.
		   if( candidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL )
		   {
			   FreeExtentInfo freeExtent = storageArray.getFreeExtentInfoFor(candidate.getNewVolCandidate().getMemberCandidate().getFreeExtentRef());
			   if(freeExtent != null)
			   {
				   return freeExtent.getVolumeGroupInfo();
			   }
		   }
		   if( candidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS )
		   {
			   // Resolves only by getMemberVolumeRef, not by label, so it reads the VolumeRef form
			   // produced by createConcatVolumeCandidate(VolumeInfo).
			   VolumeInfo volume = storageArray.getVolumeInfoFor(candidate.getExistVolCandidate().getMemberVolumeRef()[0]);
			   if(volume != null)
			   {
				   return volume.getVolumeGroupInfo();
			   }
		   }
		   return null;
	   }
}
