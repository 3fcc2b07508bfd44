/*
 * Builds a text tree of a storage array's logical layout and appends its rendering to a document.
 * addLogicalHierarchyReport creates a fresh root from the facade's array info, attaches the
 * unconfigured-capacity line, then adds sections in a fixed order: flash cache, disk pools, legacy
 * volume groups, consistency groups and asynchronous mirrors, each guarded by its own condition.
 * Every section helper attaches nodes under the shared m_Root field, so they only make sense after
 * the report method has set it. Per-volume helpers hang snapshot groups, snapshot volumes,
 * mirrored pairs, legacy snapshots and repository volumes under each volume node. Tree renders the
 * finished root as text in one step at the end.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.tree.Tree;
import zaltevo.v1153api1.shared.tree.TreeNode;
import zaltevo.v1153api1.symbol.PITViewAccessMode;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LogicalHierarchyProfile
{
	/**
	 * Source of every value shown in the report; assigned once by the constructor and queried
	 * again on each report call, so the tree reflects the array state at that moment.
	 */
	private StorageArrayFacade m_Facade; 
	
	// Root node of the tree.
	private TreeNode<String> m_Root;
	
	/**
	 * Only stores the facade; nothing is queried until addLogicalHierarchyReport runs.
	 */
	public LogicalHierarchyProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * The order of the calls below fixes the order of the root's children: unconfigured capacity,
	 * flash cache, disk pools, volume groups, consistency groups, mirrors. Sections whose guard
	 * fails add no node at all.
	 */
	public void addLogicalHierarchyReport(DocumentWrapper document)
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo(); 
		// Assigning a new root on each call means a repeated report starts from an empty tree
		// instead of appending to the previous one.
		m_Root = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_STORAGE_ARRAY"), 
           saInfo.getUserAssignedLabel()));

		// Total unconfigured capacity is derived from the array's drive list and formatted as a
		// single child line of the root.
		UnconfiguredCapacityList capacityList = new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos());
		m_Root.addChild(new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_TOTAL_UNCONFIGURED_CAPACITY"), 
	           DisplayCapacity.format(capacityList.getTotalUnconfiguredBytes(), true))));
		 
		// Feature 47: flash cache
		if (VolumeUtils.isFeatureEnabled(saInfo, 47))
		{
			addFlashCache();
		}
		
		// Adds both standard and disk pool volume groups to the report
		addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
		addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
		
		// The consistency group section also appears when groups already exist on an array whose
		// snapshot feature check fails, so existing groups are still listed.
		if (PiTUtils.isPITFeatureEnabled(saInfo) || saInfo.getAllConsistencyGroups().length > 0)
		{
			addConsistencyGroups();
		}
		// Feature 50: asynchronous mirroring
		if (VolumeUtils.isFeatureEnabled(saInfo, 50) || 
				SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0)
		{
			addAsynchronousMirrors();
		}
			 
		// Rendering happens only after every section is attached; any node added to m_Root after
		// this point would not appear in the document.
		Tree<String> tree = new Tree<String>(m_Root); 
		document.addText(tree.getTextRep()); 
	}
	
	/**
	 * The header node is added whenever this runs, so an array with the feature enabled but no
	 * flash caches still shows an empty header.
	 */
	private void addFlashCache()
	{
		TreeNode<String> flashCacheOrganizerNode = new TreeNode<String>(
					Resource.getString("FLASH_CACHE_HEADER"));
		
		m_Root.addChild(flashCacheOrganizerNode);
		FlashCacheInfo[] flashCacheInfo = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
		for (FlashCacheInfo flashCache : flashCacheInfo )
		{
			 flashCacheOrganizerNode.addChild(new TreeNode<String>(flashCache.getUserAssignedLabel()));
		}
	}
	
	/**
	 * Called once per volume group type. For each group the children are added in this order:
	 * sorted base volumes with their details, then repository volumes, then free extents.
	 */
	private void addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE volumeGroupType)
	{
		StorageArrayFacade facade = m_Facade;
				
    	VolumeGroupInfo[] volumeGroups = facade.getStorageArrayInfo().getVolumeGroupInfos(volumeGroupType);
    	 
    	TreeNode<String> volumeGroupOrganizerNode = null;
    	TreeNode<String> volumeGroupNode = null;
    		
    	// With no groups of this type the organizer stays null and no header is added; the loop
    	// below then does not run, so the organizer is never dereferenced while null.
    	if (volumeGroups.length > 0)
    	{
    		if (volumeGroupType == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
    		{
	    		volumeGroupOrganizerNode = new TreeNode<String>(
	    				Resource.getString("PROFILE_VOLUME_GROUPS_TAB"));
    		} else
    		{
	    		volumeGroupOrganizerNode = new TreeNode<String>(
	    				Resource.getString("PROFILE_DISK_POOL_TAB"));	
    		}
    		m_Root.addChild(volumeGroupOrganizerNode);	
    	}
    	
    	for (VolumeGroupInfo volumeGroup : volumeGroups)
    	{
    		if (volumeGroupType == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
    		{
    			// Legacy groups show label, RAID level value and a capacity computed by
    			// ProfileUtil; disk pools show only their label.
    			volumeGroupNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_VOLUME_GROUP"), 
    	    			volumeGroup.getUserAssignedLabel(), volumeGroup.getRaidLevel().getValue(),
    	    			DisplayCapacity.format(ProfileUtil.calcVolumeGroupCapacity(volumeGroup, facade.getStorageArrayInfo()), true)));
    		} else
    		{
    			volumeGroupNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_DISK_POOL"), 
	        			volumeGroup.getUserAssignedLabel())); 
    		}
    		volumeGroupOrganizerNode.addChild(volumeGroupNode);

        	VolumeInfo[] volumes = facade.getStorageArrayInfo().getNonRepositoryVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(),true); //get base volumes
        	
        	// Volumes in a volume group are sorted by sector offset;
        	// disk pool volumes are sorted by their natural order.
        	if (volumeGroupType == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
    		{
	        	// Legacy volumes are ordered by VolumeComparator (ascending sector offset); the
	        	// disk pool branch relies on the natural ordering of VolumeInfo, which Arrays.sort
	        	// requires the elements to implement.
	        	Arrays.sort(volumes, new VolumeComparator()); 
    		} else
    		{
    			Arrays.sort(volumes);
    		}
        	 
        	for (VolumeInfo volume : volumes)
        	{
        		TreeNode<String> volumeNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_VOLUME"),
        				volume.getUserAssignedLabel(), DisplayCapacity.format(volume.getCapacity(), true)));
        		volumeGroupNode.addChild(volumeNode);
        		
        		// Thin volumes (type 4) list the repository volumes of their repository.
        		if(volume.getVolumeType() == VolumeType.VOLTYPE_THIN_VOLUME)
				{   					
					// The cast holds because the type check above selected thin volumes; each
					// member of the thin volume's repository becomes a child of the volume node.
					VolumeInfo[] repositoryMembers = ((ThinVolumeInfo)volume).getRepository().getRepositoryVolumeInfos();
					
					for(VolumeInfo repo : repositoryMembers)
					{
						volumeNode.addChild(new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"),
							 		repo.getUserAssignedLabel(), DisplayCapacity.format(repo.getCapacity(), true))));
					}
				}
        		
        		// These four calls set the order of the volume's remaining children: snapshot
        		// groups, snapshot volumes, mirrored pairs, then legacy snapshots.
        		addPitGroupsForVolume(volumeNode,volume);
        		addPitVolumesForVolume(volumeNode,volume);
        		addMirroredPairsForVolume(volumeNode, volume);
        		addSnapshotsForVolume(volumeNode, volume);
        	}
        	
        	// Add repository volumes in the volume group.
        	addRepositories(volumeGroupNode, volumeGroup); 
        	// add free extents in the volume group
        	addFreeExtents(volumeGroupNode, volumeGroup);
    	}
	}
	
	/**
	 * Used capacities are computed in one batch for all of the volume's snapshot groups, and the
	 * result list is read as parallel to the pitGroups array. Each group node gets its snapshot
	 * images first and its overall repository node after them.
	 */
	private void addPitGroupsForVolume(TreeNode<String> volumeNode, VolumeInfo volume)
	{
		TreeNode<String> pitGroupNode = null;
    	PITGroupInfo[] pitGroups = volume.getAssociatedPITGroupInfos();
		List<Long> usedCapacity = PiTUtils.computePITGrpUsedCap(Arrays.asList(pitGroups), m_Facade);
    	
    	for (PITGroupInfo pitGroup : pitGroups)
    	{
    		pitGroupNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT_GROUP"), 
    			pitGroup.getUserAssignedLabel()));
    		volumeNode.addChild(pitGroupNode);
    		
    		// Display the snapshot images in the snapshot group.
    		for (PITInfo pitImage : pitGroup.getAssociatedPITInfos())
    		{
    			pitGroupNode.addChild(new TreeNode<String>(MessageFormat.format(
    				Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT_IMAGE"), new Timestamp(pitImage.getPitTimestamp()),
    				pitImage.getPitSequenceNumber())));
    		}
    		
    		// The used capacity is found by the group's position in pitGroups: for groups [A, B]
    		// with used capacities [10, 20], indexOf(B) is 1, so B's repository line shows 20.
    		// indexOf returns the first equal element, which for distinct groups is the loop
    		// position.
    		addPitGroupRepositories(pitGroup,pitGroupNode,usedCapacity.get(
    					Arrays.asList(pitGroups).indexOf(pitGroup)),pitGroups);
    	}	
	}
	
	/**
	 * Mirrors addPitGroupsForVolume for snapshot volumes: one batch of used capacities parallel to
	 * pitVolumes, one node per view labelled with its name and base image time.
	 */
	private void addPitVolumesForVolume(TreeNode<String> volumeNode, VolumeInfo volume)
	{
		TreeNode<String> pitVolumeNode = null;
		// Display all pit volumes in the volume.
    	PITViewInfo[] pitVolumes = volume.getAssociatedPITViewInfos();
		List<Long> usedCapacity = PiTUtils.computePITVolumeUsedCap(Arrays.asList(pitVolumes),m_Facade);
		
    	for (PITViewInfo pitVolume : pitVolumes)
    	{
    		PITInfo pitInfo = pitVolume.getBasePITInfo();
    		// A view with no base image is formatted with a Timestamp of -1 so the label still
    		// receives its second argument.
    		Timestamp timeStamp =
	    			pitInfo == null ? new Timestamp(-1L) : new Timestamp(pitInfo.getPitTimestamp());
    		pitVolumeNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_PIT_VOLUME"), 
    	    			pitVolume.getUserAssignedLabel(), timeStamp));
    		volumeNode.addChild(pitVolumeNode);
    			
    		// Display repository volumes for the snapshot volume unless its access mode is 2.
    		if (pitVolume.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_ONLY)
    		{
    			// Read-only views get no repository node; their used capacity is computed in the
    			// batch but never read.
    			addPitVolumeRepositories(pitVolume, pitVolumeNode, usedCapacity.get(Arrays
    					.asList(pitVolumes).indexOf(pitVolume)), pitVolumes);
    		}
    	}
	}
	
	/**
	 * Each pair is rendered by addMirrorMemberInfo, the same formatter the asynchronous mirror
	 * section uses, so a pair reads alike under its volume and under its mirror group.
	 */
	private void addMirroredPairsForVolume(TreeNode<String> volumeNode, VolumeInfo volume)
	{
		AsyncMirrorGroupMirrorMemberInfo[] mirrorPairs = SamUtilities
				 					.getMirroredPairsForVolume(volume,m_Facade);
		
		if (mirrorPairs.length > 0)
		{
			for (AsyncMirrorGroupMirrorMemberInfo memberInfo : mirrorPairs)
			{
				addMirrorMemberInfo(volumeNode, memberInfo);
			}
		}		
	}
	
	/**
	 * Legacy snapshot volumes are looked up by the base volume's reference and listed with label
	 * and capacity.
	 */
	private void addSnapshotsForVolume(TreeNode<String> volumeNode, VolumeInfo volume)
	{
		for (SnapshotVolumeInfo snapshot : m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volume.getVolumeRef()))
		{
			volumeNode.addChild(new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT"),
					snapshot.getUserAssignedLabel(), DisplayCapacity.format(snapshot.getCapacity(), true))));
		}
	}
	
	// Adds the repository volumes of a volume group.
	private void addRepositories(TreeNode<String> volumeGroupNode, VolumeGroupInfo volumeGroup)
	{
		VolumeInfo[] repositories = RepositoryUtils.getRepositoryVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(),false,m_Facade.getStorageArrayInfo());
		// One argument array is reused for every repository; all three slots are overwritten on
		// each pass and MessageFormat.format reads them immediately, so no value carries over
		// between lines.
		Object[] args = new Object[3];
		for(VolumeInfo repository : repositories)
		{
			args[0] = repository.getUserAssignedLabel();
			args[1] = DisplayCapacity.format(repository.getCapacity(), true);
			
			// Only a volume that is not in use and reports itself as a repository volume is shown
			// as available; both other cases print the in-use text.
			if(repository.isRepositoryVolumeInUse())
			{
				args[2] = Resource.getString("REPOSITORY_IN_USE");
			}
			else
			{
				if(repository.isRepositoryVolume())
				{
					args[2] = Resource.getString("CONCAT_VOL_AVAILABLE");
				}
				else
				{
					args[2] = Resource.getString("REPOSITORY_IN_USE");
				}
			}
			
   			volumeGroupNode.addChild(new TreeNode<String>(
    			MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME_IN_USE"), args)));
		}
	}
	
	// Method to add consistency groups to the report
	private void addConsistencyGroups()
	{
		// The organizer is added whenever this runs, even with no groups. Each consistency group
		// gets one member node per snapshot group, then its group-level images, then its
		// group-level snapshot volumes.
		TreeNode<String> consistencyGroupOrganizerNode = 
				new TreeNode<String>(Resource.getString("PROFILE_CONSISTENCY_GROUP_TAB"));
    	m_Root.addChild(consistencyGroupOrganizerNode);
    	
    	TreeNode<String> consistencyGroupNode = null;
    	PITConsistencyGroupInfo[] consistencyGroups = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
    	for (PITConsistencyGroupInfo consistencyGroup : consistencyGroups)
    	{
    		consistencyGroupNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP"),
    				consistencyGroup.getUserAssignedLabel()));
    		consistencyGroupOrganizerNode.addChild(consistencyGroupNode);
    		
    		PITGroupInfo[] cgPgs = consistencyGroup.getAssociatedConsistencyGroupPITGroupInfos();
    		VolumeInfo associatedMemberVolume = null;
    		TreeNode<String> memberVolumeNode = null;
    		
    		// As in addPitGroupsForVolume, the used capacities are parallel to cgPgs and are read
    		// back by each group's index.
    		List<Long> usedCapacities = PiTUtils.computePITGrpUsedCap(Arrays.asList(cgPgs), m_Facade);
    		for (PITGroupInfo pitGroup : cgPgs)
    		{
    			// The member node is labelled with the snapshot group's base volume, so one node
    			// is added per snapshot group in the consistency group.
    			associatedMemberVolume = pitGroup.getBaseVolumeInfo();
    			memberVolumeNode = new TreeNode<String>(MessageFormat.format(
    					Resource.getString("LOGICAL_HIERARCHY_VOLUME"), associatedMemberVolume.getUserAssignedLabel(),
    					DisplayCapacity.format(associatedMemberVolume.getCapacity(), true)));
    			consistencyGroupNode.addChild(memberVolumeNode);
    					
    			// Here the repository node precedes the member's snapshot images, the reverse of
    			// the order used under ordinary volumes.
    			addPitGroupRepositories(pitGroup, memberVolumeNode, 
    					usedCapacities.get(Arrays.asList(cgPgs).indexOf(pitGroup)), cgPgs);
    			
    			// Display the snapshot images in the snapshot group.
        		for (PITInfo memberPitImage : pitGroup.getAssociatedPITInfos())
        		{
        			memberVolumeNode.addChild(new TreeNode<String>(MessageFormat.format(
        				Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_MEMBER_SNAPSHOT_IMAGE"), 
        				new Timestamp(memberPitImage.getPitTimestamp()), memberPitImage.getPitSequenceNumber())));
        		}
        		
    			// Display snapshot volumes in the consistency group.
    			PITViewInfo[] memberPitVolumes = pitGroup.getAssociatedPITViewInfos();
    			// Used capacities for this member's snapshot volumes are computed per snapshot
    			// group, parallel to memberPitVolumes.
    			List<Long> usedPitVolumeCapacities = PiTUtils.computePITVolumeUsedCap(Arrays.asList(memberPitVolumes),m_Facade);
    			
    			for (PITViewInfo memberPitVolume : memberPitVolumes)
    			{
    				PITInfo pitInfo = memberPitVolume.getBasePITInfo();
    				Timestamp timeStamp =
    					pitInfo == null ? new Timestamp(-1L) : new Timestamp(pitInfo.getPitTimestamp());
    					
    				TreeNode<String> memberPitVolumeNode = 
    					new TreeNode<String>(MessageFormat.format(
    					Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_MEMBER_SNAPSHOT_VOLUME"), 
    					memberPitVolume.getUserAssignedLabel(), timeStamp));
    				memberVolumeNode.addChild(memberPitVolumeNode);
    				
    	    		// Display repository volumes for the snapshot volume unless its access mode is 2.
    	    		if (memberPitVolume.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_ONLY)
    	    		{
    	    			addPitVolumeRepositories(memberPitVolume,memberPitVolumeNode,
    	    					usedPitVolumeCapacities.get(Arrays.asList(memberPitVolumes).
    	    					indexOf(memberPitVolume)), memberPitVolumes);
    	    		}
    			}
    		}
    		
    		// Display consistency group snapshot images associated
    		// with the consistency group.
        	for (ConsistencyGroupPITInfo cgPitInfo : consistencyGroup.getAssociatedConsistencyGroupPITInfos())
        	{
        		// The first member image supplies the timestamp for the consistency group image;
        		// with no member images the line shows the not-available text instead.
        		PITInfo referencePit = null;
        		String image = Resource.getString("NOT_AVAILABLE");
        		PITInfo[] pitInfos = cgPitInfo.getAssociatedPITInfos();
        		if (pitInfos.length > 0)
        		{
        			referencePit = pitInfos[0];
        		}	
        		
        		if(referencePit != null)
        		{
	        		image = MessageFormat.format(
	        				Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_SNAPSHOT_IMAGE"), 
	        				new Timestamp(referencePit.getPitTimestamp()), cgPitInfo.getCGPiTSequenceNumber());
        		} else
        		{
        			 image = Resource.getString("NOT_AVAILABLE");
	        	}			
        		consistencyGroupNode.addChild(new TreeNode<String>(image));
        	}
        	       	
        	// Display consistency group snapshot volumes associated
    		// with the consistency group.
        	for (PITConsistencyGroupViewInfo cgPitVolume : consistencyGroup.getAssociatedConsistencyGroupViewInfos())
        	{
        		// Group-level snapshot volumes carry their own point-in-time value, so no member
        		// image lookup is needed.
        		consistencyGroupNode.addChild(new TreeNode<String>(MessageFormat.format(
        				Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_SNAPSHOT_VOLUME"), 
       				cgPitVolume.getUserAssignedLabel(), new Timestamp(cgPitVolume.getPitTime()))));
        	}
    	}
	}
	
	/**
	 * Adds an overall repository node showing used against total capacity, with one child per
	 * repository volume of the group's concatenated volume.
	 */
	private void addPitGroupRepositories(PITGroupInfo pitGroup, TreeNode<String> node,
										 Long usedCapacity, PITGroupInfo[] pitGroups)
	{
		long totalCapacity = 0; 
		
		// A negative used capacity is shown as zero.
		if(usedCapacity < 0)
		{
			usedCapacity = 0L;
		}
		
		// The total comes from the group itself, while addPitVolumeRepositories takes it from the
		// aggregate capacity of the concatenated volume.
		totalCapacity = pitGroup.getTotalRepositoryCapacity();
    	
    	TreeNode<String> overallRepository = new TreeNode<String>(MessageFormat.format(
    		Resource.getString("LOGICAL_HIERARCHY_OVERALL_REPOSITORY"), 
    		DisplayCapacity.format(usedCapacity, true), DisplayCapacity.format(totalCapacity, true)));
    	node.addChild(overallRepository);
    	
    	for (VolumeInfo repository : pitGroup.getConcatVolumeInfo().getRepositoryVolumeInfos())
    	{
    		overallRepository.addChild(new TreeNode<String>(MessageFormat.format(
    			Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"), 
    			repository.getUserAssignedLabel(), DisplayCapacity.format(repository.getCapacity(), true))));
    	}	
	}
	
	/**
	 * Same layout as addPitGroupRepositories, but for a snapshot volume: the used capacity is
	 * clamped at zero and the total is the aggregate capacity of the view's concatenated volume.
	 */
	private void addPitVolumeRepositories(PITViewInfo pitView, TreeNode<String> node,
										  Long usedCapacity, PITViewInfo[] pitVolumes)
	{
		if(usedCapacity < 0 )
		{
			usedCapacity = 0L;
		}
		
		TreeNode<String> overallRepository = new TreeNode<String>(MessageFormat.format(
			Resource.getString("LOGICAL_HIERARCHY_OVERALL_REPOSITORY"), 
			DisplayCapacity.format(usedCapacity, true),
			DisplayCapacity.format(pitView.getConcatVolumeInfo().getAggregateCapacity(), true)));
		
		node.addChild(overallRepository);
    	
    	for (VolumeInfo repository : pitView.getConcatVolumeInfo().getRepositoryVolumeInfos())
    	{
    		overallRepository.addChild(new TreeNode<String>(MessageFormat.format(
    			Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"), 
    			repository.getUserAssignedLabel(), DisplayCapacity.format(repository.getCapacity(), true))));
    	}
	}
	
	
	/**
	 * Complete and incomplete members are both wrapped in AsyncMirrorGroupMirrorMemberInfo so one
	 * formatter handles them; complete members are listed before incomplete ones within each
	 * group.
	 */
	private void addAsynchronousMirrors()
	{
		TreeNode<String> asynchMirrorOrganizerNode = 
				new TreeNode<String>(Resource.getString("LOGICAL_HIERARCHY_ASYNCH_MIRRORS"));
		m_Root.addChild(asynchMirrorOrganizerNode);
		
		for (AsyncMirrorGroupInfo groupInfo : m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups())
    	{
    		TreeNode<String> asynchMirrorGroupNode = new TreeNode<String>(MessageFormat.format(
    			Resource.getString("LOGICAL_HIERARCHY_ASYNCH_MIRROR_GROUP"),groupInfo.getUserAssignedLabel()));
    		asynchMirrorOrganizerNode.addChild(asynchMirrorGroupNode);
    		
    		// Each asynch mirror group can have two types of members
    		// where each of these types will need to be added to the report.
    		for (AsyncMirrorGroupMemberInfo memberInfo : groupInfo.getAssociatedMembers())
    		{
    			addMirrorMemberInfo(asynchMirrorGroupNode, 
    					new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
    		}
    		
    		for (AsyncMirrorGroupIncompleteMemberInfo memberInfo : groupInfo.getAssociatedIncompleteMembers())
    		{
    			addMirrorMemberInfo(asynchMirrorGroupNode,
    					new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
    		}
    	}
	}
	
	/**
	 * Builds one mirrored-pair line from the local volume, remote array and remote volume. Each of
	 * the three falls back to the not-available text on its own: an incomplete member has no local
	 * label, an empty remote label is replaced, and a missing remote coupler leaves the array name
	 * unknown.
	 */
	private void addMirrorMemberInfo(TreeNode<String> node, AsyncMirrorGroupMirrorMemberInfo memberInfo)
	{
		   String localVolume = memberInfo.isIncomplete() ? 
					   Resource.getString("NOT_AVAILABLE") : 
						   memberInfo.getLocalVolumeLabel();
		   String remoteVolume = memberInfo.getRemoteVolumeLabel();
		   if (remoteVolume.isEmpty())
		   {
			   remoteVolume = Resource.getString("NOT_AVAILABLE");
		   }
		   DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
					   memberInfo.getAsyncMirrorGroupInfo());
		   String remoteArray;
		   if (remoteArrayDeviceCoupler != null)
		   {
			   // The remote array name is read from the coupler viewed as ServiceBrokerSupport.
			   remoteArray = ((ServiceBrokerSupport)remoteArrayDeviceCoupler).getDeviceName();
		   }
		   else
		   {
			   remoteArray = Resource.getString("NOT_AVAILABLE");
		   }
		   node.addChild(new TreeNode<String>(MessageFormat.format(
								Resource.getString("LOGICAL_HIERARCHY_MIRRORED_PAIRS"),  
								localVolume, remoteArray, remoteVolume)));
	}
	
	// Method to add free extents of a volume group to the report.
	private void addFreeExtents(TreeNode<String> volumeGroupNode, VolumeGroupInfo volumeGroup)
	{
		// Each free extent of the group becomes one line showing its raw capacity.
		for (FreeExtentInfo freeExtent : m_Facade.getStorageArrayInfo()
				.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()))
		{
			volumeGroupNode.addChild(new TreeNode<String>(MessageFormat.format(
				Resource.getString("LOGICAL_HIERARCHY_FREE_EXTENTS"), 
				DisplayCapacity.format(freeExtent.getRawCapacity(), true))));
		}
	}
	
	/**
	 * Volume comparator. Sorts ascending by sector offset.
	 *
	 */
	public class VolumeComparator implements Comparator<VolumeInfo>
	{
		/**
		 * Returns only 1, 0 or -1 from direct comparisons, so no subtraction can overflow. For
		 * offsets 100 and 50 it returns 1, so the volume at offset 50 sorts first. The class is an
		 * inner class, so instances need an enclosing profile, as when created inside
		 * addVolumeGroups.
		 */
		@Override
		public int compare(VolumeInfo volume1, VolumeInfo volume2)
		{
			if (volume1.getSectorOffset() > volume2.getSectorOffset())
			{
				return 1;
			}
			else if (volume1.getSectorOffset() == volume2.getSectorOffset())
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
	}
}
