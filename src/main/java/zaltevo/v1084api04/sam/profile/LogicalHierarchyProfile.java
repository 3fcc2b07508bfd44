package zaltevo.v1084api04.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.table.Timestamp;
import zaltevo.v1084api04.shared.tree.Tree;
import zaltevo.v1084api04.shared.tree.TreeNode;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Adds the logical hierarchy info in an ascii display.
 * <br>
 */
public class LogicalHierarchyProfile
{
    //private members
    private StorageArrayFacade m_Facade;
    private TreeNode<String> m_Root;


    /**
     * Constructor.
     * <br>
     * @param facade
     */
    public LogicalHierarchyProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }


    /**
     * Adds the logical hierarchy report in ascii format.
     * <br>
     * @param docWrapper
     */
    public void addLogicalHierarchyReport(DocumentWrapper docWrapper)
    {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

        m_Root = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_STORAGE_ARRAY"),
                                                           new Object[] {sai.getUserAssignedLabel()}));

        UnconfiguredCapacityList ucl = new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos());

        //unconfigured capacity is the first info to be displayed after storage array label
        TreeNode n = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_TOTAL_UNCONFIGURED_CAPACITY"),
                                                               new Object[] {DisplayCapacity.format(ucl.getTotalUnconfiguredBytes(), true)}));
        m_Root.addChild(n);

        //flash cache info appears before vg or dp info.
        if(VolumeUtils.isFeatureEnabled(sai, 47))
        {
            addFlashCache();
        }

        addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);

        //consistency group details should appear after the vg and dp details.
        if(PiTUtils.isPITFeatureEnabled(sai) || sai.getAllConsistencyGroups().length > 0)
        {
            addConsistencyGroups();
        }

        //asynch mirror-group details appear after consistency group details
        if(VolumeUtils.isFeatureEnabled(sai, 50) ||
           SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0)
        {
            addAsynchronousMirrors();
        }

        //get ascii report
        Tree t = new Tree(m_Root);
        docWrapper.addText(t.getTextRep());
    }


    /**
     * Populates root with flash cache information.
     * <br>
     */
    private void addFlashCache()
    {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

        TreeNode<String> cacheRoot = new TreeNode<String>(Resource.getString("FLASH_CACHE_HEADER"));
        m_Root.addChild(cacheRoot);

        FlashCacheInfo[] fCInfo = sai.getFlashCacheInfo();

        for(FlashCacheInfo fCache : fCInfo)
        {
            TreeNode<String> cache = new TreeNode<String>(fCache.getUserAssignedLabel());
            cacheRoot.addChild(cache);
        }
    }


    /**
     * Adds all the volume groups and its volume information to root.
     * <br>
     */
    private void addVolumeGroups(StorageArrayInfo.VOLUME_GROUP_TYPE vgtype)
    {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

        VolumeGroupInfo[] vgs = sai.getVolumeGroupInfos(vgtype);

        TreeNode<String> vgsParent = null;
        TreeNode<String> vg = null;

        if (vgs.length > 0)
        {
            if (vgtype == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
            {
                vgsParent = new TreeNode<String>(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"));
            }
            else
            {
                vgsParent = new TreeNode<String>(Resource.getString("PROFILE_DISK_POOL_TAB"));
            }
            m_Root.addChild(vgsParent);
        }

        for (VolumeGroupInfo volGrp : vgs)
        {
            if (vgtype == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
            {
                vg = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_VOLUME_GROUP"),
                                          volGrp.getUserAssignedLabel(), volGrp.getRaidLevel().getValue(), DisplayCapacity.format(ProfileUtil.calcVolumeGroupCapacity(volGrp,m_Facade.getStorageArrayInfo()), true)));
            }
            else
            {
                vg = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_DISK_POOL"),
                                          volGrp.getUserAssignedLabel()));
            }
            vgsParent.addChild(vg);

            VolumeInfo[] vis = sai.getNonRepositoryVolumeInfosInVolGroup(volGrp.getVolumeGroupRef(), true);

            if(vgtype == StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
            {
                Arrays.sort(vis, new VolumeComparator());
            }
            else
            {
                Arrays.sort(vis);
            }

            //then add in volumes
            for (VolumeInfo vi : vis)
            {
                TreeNode<String> volumeNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_VOLUME"),
                                                                vi.getUserAssignedLabel(), DisplayCapacity.format(vi.getCapacity(), true)));

                vg.addChild(volumeNode);

                //thin volume
                if(vi.getVolumeType() == 4)
                {
                    //add in repository volumes
                    for (VolumeInfo rvi : ((ThinVolumeInfo)vi).getRepository().getRepositoryVolumeInfos())
                    {
                        TreeNode<String> volNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"),
                                                        rvi.getUserAssignedLabel(), DisplayCapacity.format(rvi.getCapacity(), true)));

                        volumeNode.addChild(volNode);
                    }
                }

                //add in snapshot group info
                addPitGroupsForVolume(volumeNode, vi);
                //add in pit volume
                addPitVolumesForVolume(volumeNode, vi);

                //add in any mirrored pairs
                addMirroredPairsForVolume(volumeNode, vi);

                //add in any snpshots
                addSnapshotsForVolume(volumeNode, vi);
            }

            addRepositories(vg, volGrp);

            addFreeExtents(vg,volGrp);
        }
    }


    /**
     * Adds pit group information for volume.
     * <br>
     * @param vg
     * @param vi
     */
    private void addPitGroupsForVolume(TreeNode<String> vg, VolumeInfo vi)
    {
        TreeNode<String> pgBase = null;
        
        PITGroupInfo[] pgis = vi.getAssociatedPITGroupInfos();

        // Compute the used capacity of each PiT group.
        List<Long> usedCapList = PiTUtils.computePITGrpUsedCap(Arrays.asList(pgis), m_Facade);

        for (PITGroupInfo pgi : pgis)
        {
            pgBase = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT_GROUP"),
                                                               new Object[] {pgi.getUserAssignedLabel()}));
            vg.addChild(pgBase);

            //add in pit images
            for (PITInfo pi : pgi.getAssociatedPITInfos())
            {
                TreeNode<String> piti = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT_IMAGE"),
                                      new Timestamp(pi.getPitTimestamp()), pi.getPitSequenceNumber()));
                pgBase.addChild(piti);
            }
                      
            // The order of usedCapList is the same as that of pgis, so get used capacity for this pgi.
            Long usedCap = usedCapList.get(Arrays.asList(pgis).indexOf(pgi));
            addPitGroupRepositories(pgi, pgBase, usedCap, pgis);
        }
    }


    /**
     * Adds pit volume information for volume.
     * <br>
     * @param vg
     * @param vi
     */
    private void addPitVolumesForVolume(TreeNode<String> vg, VolumeInfo vi)
    {
        TreeNode<String> pvBase = null;

        PITViewInfo[] pvis = vi.getAssociatedPITViewInfos();

        List<Long> usedCapList = PiTUtils.computePITVolumeUsedCap(Arrays.asList(pvis), m_Facade);
        
        for (PITViewInfo pvi : pvis)
        {
            PITInfo baseImage = pvi.getBasePITInfo();
            Timestamp ts = (baseImage == null) ? new Timestamp(-1L) : new Timestamp(baseImage.getPitTimestamp());
            
            pvBase = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_PIT_VOLUME"),
                                                               pvi.getUserAssignedLabel(), ts));
            vg.addChild(pvBase);

            if (pvi.getAccessMode().getValue() != 2)
            {
                // The order of usedCapList is the same as that of pvis, so get used capacity for this pv.
                Long usedCap = usedCapList.get(Arrays.asList(pvis).indexOf(pvi));
                
                addPitVolumeRepositories(pvi, pvBase, usedCap, pvis);
            }
        }
    }


    /**
     * Add mirror information for the current volume.
     * <br>
     * @param volumeNode
     * @param vi
     */
    private void addMirroredPairsForVolume(TreeNode<String> volumeNode, VolumeInfo vi)
    {
        AsyncMirrorGroupMirrorMemberInfo[] mirrors = null;

        //add in paired mirror info
        mirrors = SamUtilities.getMirroredPairsForVolume(vi, m_Facade);
        if (mirrors.length > 0)
        {
            for (AsyncMirrorGroupMirrorMemberInfo m : mirrors)
            {
                addMirrorMemberInfo(volumeNode, m);
            }
        }
    }


    /**
     * Adds snapshot information for volume.
     * <br>
     * @param volumeNode
     * @param vi
     */
    private void addSnapshotsForVolume(TreeNode<String> volumeNode, VolumeInfo vi)
    {
        SnapshotVolumeInfo[] snapInfos = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(vi.getVolumeRef());
        for(SnapshotVolumeInfo svi : snapInfos)
        {
            TreeNode<String> node = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_SNAPSHOT"),
                    svi.getUserAssignedLabel(), DisplayCapacity.format(svi.getCapacity(), true)));
            volumeNode.addChild(node);
        }
    }


    /**
     * Adds volume group repository volume information.
     * <br>
     * @param parent
     * @param vg
     */
    private void addRepositories(TreeNode<String> parent, VolumeGroupInfo vg)
    {
        //repository volumes appear last
        VolumeInfo[] rvis = RepositoryUtils.getRepositoryVolumeInfosInVolGroup(vg.getVolumeGroupRef(),
                                                                               false,
                                                                               m_Facade.getStorageArrayInfo());

        Object[] values = new Object[3];

        for(VolumeInfo rvi : rvis)
        {
          values[0] = rvi.getUserAssignedLabel();
          values[1] = DisplayCapacity.format(rvi.getCapacity(), true);

          if (rvi.isRepositoryVolumeInUse())
          {
              values[2] = Resource.getString("REPOSITORY_IN_USE");
          }
          else if (rvi.isRepositoryVolume())
          {
              values[2] = Resource.getString("CONCAT_VOL_AVAILABLE");
          }
          else
          {
              values[2] = Resource.getString("REPOSITORY_IN_USE");
          }

          TreeNode<String> volNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME_IN_USE"), values));
          parent.addChild(volNode);
        }
    }

    
    /**
     * Adds all the consistency group information list to root.
     * <br>
     */
    private void addConsistencyGroups()
    {
        TreeNode<String> parent = new TreeNode<String>(Resource.getString("PROFILE_CONSISTENCY_GROUP_TAB"));
        m_Root.addChild(parent);

        TreeNode<String> node = null;
        ConsistencyGroupPITInfo[] cpis = null;
        PITGroupInfo[] cgPgis = null;

        PITConsistencyGroupInfo[] cgis = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

        for(PITConsistencyGroupInfo cgi : cgis)
        {
            TreeNode<String> cgNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP"),
                                                                                cgi.getUserAssignedLabel()));
            parent.addChild(cgNode);

            //display the repositories for each baseVolume: (repository card)
            cgPgis = cgi.getAssociatedConsistencyGroupPITGroupInfos();
            List<Long> usedCapList = PiTUtils.computePITGrpUsedCap(Arrays.asList(cgPgis), m_Facade);
            
            for(PITGroupInfo pgi : cgPgis)
            {
                final VolumeInfo vi = pgi.getBaseVolumeInfo();
                node = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_VOLUME"),
                                                                 vi.getUserAssignedLabel(), DisplayCapacity.format(vi.getCapacity(), true)));
                cgNode.addChild(node);
                
                // The order of usedCapList is the same as that of cgPgis, so get used capacity for this pgi.
                Long usedCap = usedCapList.get(Arrays.asList(cgPgis).indexOf(pgi));
                addPitGroupRepositories(pgi, node, usedCap, cgPgis);

                //add in image-volume info
                for (PITInfo pi : pgi.getAssociatedPITInfos())
                {
                    //display the snapshot image info under the repository card
                    TreeNode<String> imageNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_MEMBER_SNAPSHOT_IMAGE"),
                                          new Timestamp(pi.getPitTimestamp()), pi.getPitSequenceNumber()));
                    node.addChild(imageNode);
                }

                //add in snap-volume info
                PITViewInfo[] pvis = pgi.getAssociatedPITViewInfos();
                List<Long> viewUsedCapList = PiTUtils.computePITVolumeUsedCap(Arrays.asList(pvis), m_Facade);
                TreeNode<String> vNode = null;
                for (PITViewInfo pvi : pvis)
                {
                    PITInfo baseImage = pvi.getBasePITInfo();
                    Timestamp ts = (baseImage == null) ? new Timestamp(-1L) : new Timestamp(baseImage.getPitTimestamp());

                    //display the snapshot volume info under the repository card
                    vNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_MEMBER_SNAPSHOT_VOLUME"),
                                                                      pvi.getUserAssignedLabel(), ts));
                    node.addChild(vNode);

                    if (pvi.getAccessMode().getValue() != 2)
                    {
                        // The order of viewUsedCapList is the same as that of pvis, so get used capacity for this pv.
                        usedCap = viewUsedCapList.get(Arrays.asList(pvis).indexOf(pvi));
                        
                        addPitVolumeRepositories(pvi, vNode, usedCap, pvis);
                     }
                }
            }

            //display consistency group snapshots: (getAssociatedConsistencyGroupPITInfos)
            cpis = cgi.getAssociatedConsistencyGroupPITInfos();
            PITInfo[] ppis = null; //partitioned Point-in-Time members
            String contents = null;
            for(ConsistencyGroupPITInfo cpi : cpis)
            {
                ppis = cpi.getAssociatedPITInfos();
                PITInfo ppi = null;

                //Just one member of the consistency group snapshot is used to
                //determine the timestamp. Because the information is really about the
                //group and not about any individual member, it gets displayed here in the
                //top level rather than under each volume.
                if(ppis.length > 0)
                {
                    ppi = ppis[0];
                }

                if(ppi != null)
                {
                    contents = MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_SNAPSHOT_IMAGE"),
                                    new Timestamp(ppi.getPitTimestamp()), cpi.getCGPiTSequenceNumber());
                }
                else
                {
                    contents = Resource.getString("NOT_AVAILABLE");
                }
                node = new TreeNode<String>(contents);
                cgNode.addChild(node);
            }

            //display consistency group snapshot volumes: (getAssociatedConsistencyGroupViewInfos)
            PITConsistencyGroupViewInfo[] cgvis = cgi.getAssociatedConsistencyGroupViewInfos();
            for (PITConsistencyGroupViewInfo cgvi : cgvis)
            {
                contents = MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_CONSISTENCY_GROUP_SNAPSHOT_VOLUME"),
                                cgvi.getUserAssignedLabel(), new Timestamp(cgvi.getPitTime()));
                node = new TreeNode<String>(contents);
                cgNode.addChild(node);
            }
        }
    }


    /**
     * Add pit group repository card
     * <br>
     * @param pgi pit group-info
     * @param grpNode node to be created under
     * @param usedLong used
     * @param pgis entire pit-group array
     */
    private void addPitGroupRepositories(PITGroupInfo pgi, TreeNode<String> grpNode, Long usedLong, PITGroupInfo[] pgis)
    {
        long used = 0;
        if (usedLong >= 0)
        {
            used = usedLong;
        }
        
        long total = pgi.getTotalRepositoryCapacity();
        TreeNode<String> node = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_OVERALL_REPOSITORY"),
                      DisplayCapacity.format(used, true), DisplayCapacity.format(total, true)));
        grpNode.addChild(node);

        TreeNode<String> vNode = null;
        VolumeInfo[] vis = pgi.getConcatVolumeInfo().getRepositoryVolumeInfos();
        for (VolumeInfo vi : vis)
        {
            vNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"),
                          vi.getUserAssignedLabel(), DisplayCapacity.format(vi.getCapacity(), true)));
            node.addChild(vNode);
        }

    }


    /**
     * Create snapshot-group repository card
     * <br>
     * @param pvi pit volume-info
     * @param pvNode volume node to be created
     * @param usedLong used
     * @param pvis entire pit volume-info array
     */
    private void addPitVolumeRepositories(PITViewInfo pvi, TreeNode<String> pvNode, Long usedLong, PITViewInfo[] pvis)
    {
        long used = 0;
        if (usedLong >= 0)
        {
            used = usedLong;
        }
        long total = pvi.getConcatVolumeInfo().getAggregateCapacity();

        TreeNode<String> node = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_OVERALL_REPOSITORY"),
                               DisplayCapacity.format(used, true), DisplayCapacity.format(total, true)));
        pvNode.addChild(node);

        //repository volume
        VolumeInfo[] rvis = pvi.getConcatVolumeInfo().getRepositoryVolumeInfos();
        TreeNode<String> rNode = null;

        for (VolumeInfo rvi : rvis)
        {
            rNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_REPOSITORY_VOLUME"),
                          rvi.getUserAssignedLabel(), DisplayCapacity.format(rvi.getCapacity(), true)));
            node.addChild(rNode);
        }
    }


    /**
     * Add asynchronous mirror group.
     * <br>
     * create the asynch mirror group info: (master card)
     */
    private void addAsynchronousMirrors()
    {
        TreeNode<String> ansNode = new TreeNode<String>(Resource.getString("LOGICAL_HIERARCHY_ASYNCH_MIRRORS"));
        m_Root.addChild(ansNode);

        TreeNode<String> syncNode = null;

        AsyncMirrorGroupInfo[] amgis = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        for (AsyncMirrorGroupInfo amgi : amgis)
        {
            syncNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_ASYNCH_MIRROR_GROUP"),
                                                                 amgi.getUserAssignedLabel()));
            ansNode.addChild(syncNode);

            //display individual mirror members: (mirrored pair card)

            //add in complete members
            AsyncMirrorGroupMemberInfo[] mami = amgi.getAssociatedMembers();
            for (AsyncMirrorGroupMemberInfo ami : mami)
            {
                AsyncMirrorGroupMirrorMemberInfo mmi = new AsyncMirrorGroupMirrorMemberInfo(ami);
                addMirrorMemberInfo(syncNode, mmi);
            }

            //add in incomplete members
            AsyncMirrorGroupIncompleteMemberInfo[] amiis = amgi.getAssociatedIncompleteMembers();
            for (AsyncMirrorGroupIncompleteMemberInfo amii : amiis)
            {
                AsyncMirrorGroupMirrorMemberInfo mmi = new AsyncMirrorGroupMirrorMemberInfo(amii);
                addMirrorMemberInfo(syncNode, mmi);
            }
        }

    }


    /**
     * This method will populate the mirror member information.
     * Both complete and incompleted information is needed.
     * <br>
     * @param parent
     * @param mmi
     */
    private void addMirrorMemberInfo(TreeNode<String> parent, AsyncMirrorGroupMirrorMemberInfo mmi)
    {
        String localVolume = null;
        String remoteVolume = null;
        String remoteArraySA = null;

        if (mmi.isIncomplete())
        {
            localVolume = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
            localVolume = mmi.getLocalVolumeLabel();
        }

        remoteVolume = mmi.getRemoteVolumeLabel();
        if (remoteVolume.isEmpty())
        {
            remoteVolume = Resource.getString("NOT_AVAILABLE");
        }

        DeviceCoupler remoteArray = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, mmi.getAsyncMirrorGroupInfo());
        if(remoteArray != null)
        {
            remoteArraySA = ((ServiceBrokerSupport)remoteArray).getDeviceName();
        }
        else
        {
            remoteArraySA = Resource.getString("NOT_AVAILABLE");
        }

        TreeNode<String>  amgmNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_MIRRORED_PAIRS"), localVolume, remoteArraySA, remoteVolume));
        
        parent.addChild(amgmNode);
    }


    /**
     * Add free extent information.
     * <br>
     *
     * @param parent
     * @param volGroup
     */
    private void addFreeExtents(TreeNode<String> parent, VolumeGroupInfo volGroup)
    {
        TreeNode<String> extentNode;

        for (FreeExtentInfo fei : m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volGroup.getVolumeGroupRef()))
        {
            extentNode = new TreeNode<String>(MessageFormat.format(Resource.getString("LOGICAL_HIERARCHY_FREE_EXTENTS"),
                                                                   DisplayCapacity.format(fei.getRawCapacity(), true)));

            parent.addChild(extentNode);
        }
    }


    /**
     * Used to sort volumes based on their offset sector number.
     * <br>
     */
    public class VolumeComparator implements Comparator<VolumeInfo>
    {
        @Override
        public int compare(VolumeInfo x, VolumeInfo y)
        {
            if (x.getSectorOffset() > y.getSectorOffset())
            {
                return (1);
            }
            else if (x.getSectorOffset() == y.getSectorOffset())
            {
                return (0);
            }

            return (-1);
        }
    }
}
