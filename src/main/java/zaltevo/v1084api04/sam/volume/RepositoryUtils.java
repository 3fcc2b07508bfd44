package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidateType;
import zaltevo.v1084api04.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1084api04.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1084api04.symbol.FreeExtentRef;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.RepositoryUtilization;
import zaltevo.v1084api04.symbol.RepositoryUtilizationList;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupRef;
import zaltevo.v1084api04.symbol.VolumeRef;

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
 * A class that comprises of methods that deal with the Concat volumes
 */

public class RepositoryUtils
{
    public static final int DEFAULT_THIN_VOLUME_REPOS_CAPACITY_PERCENT = 20;
    public static final int DEFAULT_THIN_VOLUME_REPOS_MAX_CAPACITY_PERCENT = 50;
    private static final String REPOS_PREFIX = "repos_";
    private static final int REPOS_DIGITS_COUNT = 4;
    private static final String REPOS_REGEX = REPOS_PREFIX + "[0-9]{" + REPOS_DIGITS_COUNT + "}";
    private static final int MAX_REPOSITORY_NUM = (int)Math.pow(10, REPOS_DIGITS_COUNT) - 1;
    private static final int PERCENTAGE_MULTIPLIER = 100;
    private static final int ROLLBACK_REPOSITORY_OVERHEAD = 5000;
    private static final int PERCENTAGE_FRACTION_DIGITS = 2;
    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3000;
    public static List<VolumeInfo> getUnusedRepositoryVolumeMembers(
        StorageArrayInfo storageArray)
    {
        VolumeInfo[] volumes = storageArray.getVolumeInfos();
        List<VolumeInfo> repositoryVolumeMembers = new ArrayList<VolumeInfo>();
        for (VolumeInfo volume : volumes)
        {
            if (volume.isRepositoryVolume())
            {
                repositoryVolumeMembers.add(volume);
            }
        }
        return repositoryVolumeMembers;
    }

    public static List<VolumeInfo> getUnusedRepositoryVolumeMembersOnVG(
        VolumeGroupInfo volGroupInfo, StorageArrayInfo storageArray)
    {
        VolumeInfo[] volumes = storageArray.getVolumeInfos();
        List<VolumeInfo> repositoryVolumeMembers = new ArrayList<VolumeInfo>();
        for (int i = 0; i < volumes.length; i++)
        {
            VolumeGroupInfo vg = volumes[i].getVolumeGroupInfo();
            if (vg != null && vg.getReference().equals(volGroupInfo.getVolumeGroupRef()) && volumes[i].isRepositoryVolume())
                repositoryVolumeMembers.add(volumes[i]);
        }
        return repositoryVolumeMembers;
    }

    /**
     * return Free extent candidate which match given security type
     * @param securityType
     * @param dmFacade
     * @return
     * @throws zaltevo.v1084api04.sam.jal.ManagementOperationFailedException
     *
     */
    public static VolumeCandidateInfo[] getFreeExtentVolumeCandidatesForReposMember(
        SecurityType securityType, StorageArrayFacade dmFacade)
            throws ManagementOperationFailedException
    {
        RAIDLevel realRaidLevel = new RAIDLevel(-1);
        boolean isFDE = false;
        boolean isFIPS = false;
        boolean isAtLeastMixedSecurity = true;
        SecurityType[] securityTypes = null;

        if (securityType.getValue() == 3)
        {
            isFIPS = true;
        }
        else if (securityType.getValue() == 2)
        {
            isFDE = true;
        }

        if (isFIPS)
        {
            securityTypes = new SecurityType[1];
            securityTypes[0] = new SecurityType(3);
        }
        else if (isFDE)
        {
            if ( VolumeUtils.isFeatureEnabled(dmFacade.getStorageArrayInfo(), 21) &&
                 dmFacade.getStorageArrayInfo().isSecurityLockKeySet() )
            {
                securityTypes = new SecurityType[2];
                securityTypes[0] = new SecurityType(2);
                securityTypes[1] = new SecurityType(3);
            }
            else
            {
                securityTypes = new SecurityType[1];
                securityTypes[0] = new SecurityType(2);
            }
        }
        else //NONE
        {
            if ( VolumeUtils.isFeatureEnabled(dmFacade.getStorageArrayInfo(), 21) &&
                 dmFacade.getStorageArrayInfo().isSecurityLockKeySet() )
            {
                securityTypes = new SecurityType[2];
                securityTypes[0] = new SecurityType(1);
                securityTypes[1] = new SecurityType(3);
            }
            else
            {
                securityTypes = new SecurityType[1];
                securityTypes[0] = new SecurityType(1);

            }
        }

        return VolumeUtils.getAllFreeExtentVolumeCandidates(realRaidLevel, dmFacade, securityTypes, isAtLeastMixedSecurity);

    }

    private static String findNewRepositoryName(StorageArrayFacade dmFacade, int start, int end)
    {
        String snapshotGroupName = null;
        String volName = REPOS_PREFIX;
        StorageArrayInfo saInfo = dmFacade.getStorageArrayInfo();
        boolean isVolumeDefined = true;
        int volNum = start;
        while (isVolumeDefined && volNum <= end)
        {
            String volNumStr = Integer.toString(volNum);
            while (volNumStr.length() < REPOS_DIGITS_COUNT)
                volNumStr = "0" + volNumStr;
            snapshotGroupName = volName + volNumStr;
            isVolumeDefined = saInfo.getVolumeInfoByName(snapshotGroupName) == null ? false : true;
            volNum++;
        }

        return isVolumeDefined ? null : snapshotGroupName;
    }

    public static String getNewRepositoryName(StorageArrayFacade dmFacade)
    {
        Integer startFromInst = (Integer) PreferenceStore.getArrayPreference(dmFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.volume.ReposMemberVolNextNum");
        if (startFromInst == null)
            startFromInst = 0;
        String snapGroupName = findNewRepositoryName(dmFacade, startFromInst, MAX_REPOSITORY_NUM);

        if (snapGroupName == null)
        {
            snapGroupName = findNewRepositoryName(dmFacade, 0, startFromInst);
        }

        String nextNumStr = snapGroupName.replaceFirst(REPOS_PREFIX, "");
        Integer nextNum = new Integer(nextNumStr).intValue();
        nextNum++;

        PreferenceStore.putArrayPreference(dmFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.volume.ReposMemberVolNextNum", nextNum);
        return snapGroupName;
    }

    public static void createRepositoryVolumes(ConcatVolumeCandidate[] concatVolumeCandidates,
                                               VolumeInfo[] members,
                                               StorageArrayFacade dmFacade)
                      throws ManagementOperationFailedException
    {
        // Optimize logic to create repository member from unique freeExtent
        StorageArrayInfo saInfo = dmFacade.getStorageArrayInfo();
        for (int i = 0; i < concatVolumeCandidates.length; i++)
        {
            if(concatVolumeCandidates[i].getCandType().getValue() == 1)
            {
                boolean bFirstMatch = true;
                FreeExtentInfo freeExtentInfo = ((VolumeCandidateInfo)concatVolumeCandidates[i].getNewVolCandidate().getMemberCandidate()).getFreeExtentInfo();
                VolumeCandidate uniqueExtent = null;

                // Go through all unprocessed concatVolumeCandidates
                for (int j = i + 1; j < concatVolumeCandidates.length; j++)
                {
                    // Create vol for only concatVolumeCandidate which have not been process &
                    // FreeExtent matches user selected FreeExtent
                    if(concatVolumeCandidates[j] == null ||
                       concatVolumeCandidates[j].getCandType().getValue() != 1 ||
                       !freeExtentInfo.equals(((VolumeCandidateInfo)concatVolumeCandidates[j].getNewVolCandidate().getMemberCandidate()).getFreeExtentInfo()))
                    {
                        continue;
                    }
		    
		    // If found unique freeExtent create new repository vol on it
                    if (bFirstMatch)
                    {
                        UserAssignedLabel label = null;
			FreeExtentRef reposVolFreeExtentRef = null;
                        label = new UserAssignedLabel();
			
                        FreeExtentInfo freeExtentUsedForRepos = saInfo.getFreeExtentInfoFor(freeExtentInfo.getFreeExtentRef());
			VolumeGroupRef volGroupRef = freeExtentUsedForRepos.getVolumeGroupRef();
			FreeExtentInfo[] unuseFreeExtents = saInfo.getFreeExtentInfosInVolGroup(volGroupRef);
			List  unuseFreeExtentsList = Arrays.asList(unuseFreeExtents); 
				
                        ConcatVolumeNewVolumeCandidate newConcatVolumeCandidate = concatVolumeCandidates[i].getNewVolCandidate();
			String repositoryVolName = UnicodeTranslator.getString(newConcatVolumeCandidate.getMemberVolumeLabel().getValue());
                        dmFacade.createVolume(members[i].getCurrentManagerInfo(),
                                              // always use first one for create volume...
                                              concatVolumeCandidates[i].getNewVolCandidate().getMemberCandidate(),
                                              // Newly created repository member;
                                              repositoryVolName,
                                              UnicodeTranslator.getString(newConcatVolumeCandidate.getMemberVolumeGroupLabel().getValue()),
                                              newConcatVolumeCandidate.getMemberCapacity(),
                                              members[i].getSegmentSize(),
                                              false,
                                              false,
                                              true,
                                              false,
                                              members[i].getProtectionType());
			try
			{
			    Thread.sleep(VOLUME_CREATE_WAIT_TIME_MIL);
			}
			catch (InterruptedException e)
			{}
			
			// convert into ConcatVolumeExistingVolumeCandidate
			label.setValue(UnicodeTranslator.getBytes(repositoryVolName));               
                        concatVolumeCandidates[i].getCandType().setValue(2);
			ConcatVolumeExistingVolumeCandidate existVolCandidate = new ConcatVolumeExistingVolumeCandidate();
			existVolCandidate.setMemberLabel(new UserAssignedLabel[]{label});
			 
			existVolCandidate.setRefType(new ConcatVolumeMemberRefType(2));		
                        concatVolumeCandidates[i].setExistVolCandidate(existVolCandidate);
                        VolumeCandidateInfo[] volumeCandidates = VolumeUtils.getAllFreeExtentVolumeCandidates(concatVolumeCandidates[i].getNewVolCandidate().getMemberCandidate().getRaidLevel(),
									 dmFacade, true);
			// Set newVolCandidate to null, it is no longer required
			 String volGroupLabel = UnicodeTranslator.getString(concatVolumeCandidates[i].getNewVolCandidate().getMemberVolumeGroupLabel().getValue());
			 concatVolumeCandidates[i].setNewVolCandidate(null);
			 dmFacade.refresh();
			 
			 saInfo = dmFacade.getStorageArrayInfo();
			 // get VolumeGroupInfo for useful VG
			 VolumeGroupInfo volGroupInfo =saInfo.getVolumeGroupInfoFor(volGroupRef);
			 // from disk pool the free extent found on first slot is useful
			 unuseFreeExtents = saInfo.getFreeExtentInfosInVolGroup(volGroupRef);
			 if(!volGroupInfo.isDiskPool())
			 {
			     for(FreeExtentInfo freeExtent : unuseFreeExtents)
			     {
				 if(!unuseFreeExtentsList.contains(freeExtent))
				 {
				     reposVolFreeExtentRef = freeExtent.getFreeExtentRef();
				     break;
				 }
			     }
			 }
			 else
			 {
			     if(unuseFreeExtents.length > 0)
			     reposVolFreeExtentRef = unuseFreeExtents[0].getFreeExtentRef();
			 }
			 // now set desired volume candidate from list of volume candidate
			 for(int k=0; k< volumeCandidates.length; k++)
			 {
			     String volCandLabel = UnicodeTranslator.getString(volumeCandidates[k].getFreeExtentInfo().getVolumeGroupInfo().getLabel().getValue());
			     ManagementObjectReference refOfFreeExtentuseForRepos = new ManagementObjectReference(reposVolFreeExtentRef);
			     ManagementObjectReference refOfFreeExtentOfCandidate = new ManagementObjectReference(volumeCandidates[k].getFreeExtentRef());
			     if(volCandLabel.equals(volGroupLabel) && refOfFreeExtentuseForRepos.equals(refOfFreeExtentOfCandidate))
			     {
				 uniqueExtent = volumeCandidates[k];
				 break;
			     }
			 }
			 bFirstMatch = false;
			 concatVolumeCandidates[j].getNewVolCandidate().setMemberCandidate(uniqueExtent);
			 long maxVolSize = uniqueExtent.getUsableSize();
			 if(maxVolSize < concatVolumeCandidates[j].getNewVolCandidate().getMemberCapacity())
			 {
			     concatVolumeCandidates[j].getNewVolCandidate().setMemberCapacity(maxVolSize);
			 }
                    }
                    else
                    {
                        // For remaining concatVolumeCandidate which have same FreeExtentInfo set same ConcatVolumeCandidate
                        concatVolumeCandidates[j].getNewVolCandidate().setMemberCandidate(uniqueExtent);
                    }		    
                }
            }
        }
    }

    /**
     * @param concatVolumeCandidates
     * @param members
     * @param dmFacade
     * @throws ManagementOperationFailedException
     *
     * This method is used for create all repository members including those using unique FreeExtent for create second repos member on same VG
     */
    public static void createAllRepositoryVolumes(ConcatVolumeCandidate[] concatVolumeCandidates,
                                               VolumeInfo[] members,
                                               StorageArrayFacade dmFacade)
                      throws ManagementOperationFailedException{    
        for (int i = 0; i < concatVolumeCandidates.length; i++)
        {
            if(concatVolumeCandidates[i].getCandType().getValue() == 1)
            {
                UserAssignedLabel label = null;
                label = new UserAssignedLabel();
                ConcatVolumeNewVolumeCandidate newConcatVolumeCandidate = concatVolumeCandidates[i].getNewVolCandidate();
		String repositoryVolName = UnicodeTranslator.getString(newConcatVolumeCandidate.getMemberVolumeLabel().getValue());
                dmFacade.createVolume(members[i].getCurrentManagerInfo(),
                                      // always use first one for create volume...
                                      concatVolumeCandidates[i].getNewVolCandidate().getMemberCandidate(),
                                      // Newly created repository member;
                                      repositoryVolName,
                                      UnicodeTranslator.getString(newConcatVolumeCandidate.getMemberVolumeGroupLabel().getValue()),
                                      newConcatVolumeCandidate.getMemberCapacity(),
                                      members[i].getSegmentSize(),
                                      false,
                                      false,
                                      true,
                                      false,
                                      members[i].getProtectionType());
		try
		{
		    Thread.sleep(VOLUME_CREATE_WAIT_TIME_MIL);
		}
		catch (InterruptedException e)
		{}
		label.setValue(UnicodeTranslator.getBytes(repositoryVolName));               
                concatVolumeCandidates[i].getCandType().setValue(2);
		ConcatVolumeExistingVolumeCandidate existVolCandidate = new ConcatVolumeExistingVolumeCandidate();
		existVolCandidate.setMemberLabel(new UserAssignedLabel[]{label});
		
		existVolCandidate.setRefType(new ConcatVolumeMemberRefType(2));		
                concatVolumeCandidates[i].setExistVolCandidate(existVolCandidate);
                concatVolumeCandidates[i].setNewVolCandidate(null);
                dmFacade.refresh();
            }
        }
    }

    /**
     * get the capacities value of the passed VolumeInfos, considering percentCapacity value
     * @param volumes
     * @param percentCapacity
     * @return
     */
    public static List<Long> getRepositoryCapacities(List<VolumeInfo> volumes, int percentCapacity)
    {
        List<Long> capacities = new ArrayList<Long>();
        for (VolumeInfo volume : volumes)
        {
            capacities.add((new Double(volume.getCapacity() * percentCapacity / 100.0)).longValue());
        }
        return capacities;
    }

    /**
     * To get a descriptive expansion policy string
     * @param policy expansion policy
     * @return a descriptive string value of the expansion policy
     */
    public static String getExpansionPolicyString(int policy)
    {
        String policyString = Resource.getString("UNKNOWN");

        switch (policy)
        {
            case 0:
                break;

            case 1:
                policyString = Resource.getString("REPOSITORY_EXPANSION_POLICY_MANUAL");
                break;

            case 2:
                policyString = Resource.getString("REPOSITORY_EXPANSION_POLICY_AUTO");
                break;

            default:
                assert(false): policy;
                break;
        }
        return policyString;
    }

    /**
     * Finds the candidate capacity from the candidate type
     *
     * @param c the ConcatVolumeCandidate to get the capacity value of
     * @param saInfo the StorageArrayInfo of the candidate
     * @return the capacity of the candidate
     */
    public static long getCandidateCapacity(ConcatVolumeCandidate c, StorageArrayInfo saInfo)
    {
        if(c == null)
        {
            return 0L;
        }

        long capacityVal = 0;
        switch(c.getCandType().getValue())
        {
            case 0:
                break;

            case 1:
                capacityVal = c.getNewVolCandidate().getMemberCapacity();
                break;

            case 2:
                VolumeInfo existingVolumeInfo = getExistingCandidateVolume(c.getExistVolCandidate(), saInfo);
                if(existingVolumeInfo != null)
                {
                    capacityVal = existingVolumeInfo.getCapacity();
                }
                break;

            case 3:
                capacityVal = c.getExpansionDescriptor().getAdditionalCapacity();
                break;

            default:
                assert(false): c.getCandType().getValue();
        }
        return capacityVal;
    }

    public static VolumeInfo getExistingCandidateVolume(ConcatVolumeExistingVolumeCandidate selectedRepositoryMemberCandidate, StorageArrayInfo saInfo)
    {
        VolumeInfo volumeInfo = null;
        switch(selectedRepositoryMemberCandidate.getRefType().getValue())
        {
            case 0:
                break;

            case 1:
                volumeInfo = saInfo.getVolumeInfoFor(selectedRepositoryMemberCandidate.getMemberVolumeRef()[0]);
                break;

            case 2:
                volumeInfo = saInfo.getVolumeInfoByName(UnicodeTranslator.getString(selectedRepositoryMemberCandidate.getMemberLabel()[0].getValue()));
                break;

            default:
                assert(false):selectedRepositoryMemberCandidate.getRefType().getValue();
        }
        return volumeInfo;
    }

    /**
     * determine if given name contains valid repository name
     *
     * @param name - name of desired repository
     * @return -  true - if given name conforms to valid naming convention
     *            false - otherwise
     */
    public static boolean isValidRepositoryName(String name)
    {
        String lcaseName = name.toLowerCase();
        return (lcaseName.matches(REPOS_REGEX));
    }
    
    /**
     * This method is used when a repository member is considered for use in the base
     * volume or one of its snapshots which have various attributes - fde, pi, qos that need
     * to be satisfied.
     * This method is used to check for attribute mismatch given the repository member candidate
     * and a source/base volume.
     * @param sourceVolume
     * @param volumeToMatch
     * @param saInfo
     * @param matchFdeAttribute
     * @param matchPiAttribute
     * @param matchQosAttribute
     * @return
     */
    public static boolean matchAttributes(VolumeInfo sourceVolume, VolumeInfo volumeToMatch, StorageArrayInfo saInfo, boolean matchFdeAttribute, boolean matchPiAttribute, boolean matchQosAttribute)
    {
        boolean matchFlag = true;
        VolumeGroupInfo sourceVolumeGroup = sourceVolume.getVolumeGroupInfo();
        VolumeGroupInfo volumeToMatchVolumeGroup = volumeToMatch.getVolumeGroupInfo();

        if (matchFdeAttribute)
        {
            matchFlag = matchFdeAttribute(sourceVolumeGroup.getSecurityType(), volumeToMatchVolumeGroup.getSecurityType());
            if (!matchFlag)
            {
                return false;
            }
        }
        if (matchPiAttribute){
            matchFlag = matchPIAttribute(sourceVolume, volumeToMatch);
            if (!matchFlag)
            {
                return false;
            }
        }
        if (matchQosAttribute){
            matchFlag = matchQOSAttributes(sourceVolumeGroup, volumeToMatchVolumeGroup, saInfo);
            if (!matchFlag)
            {
                return false;
            }
        }
        return matchFlag;
    }

    /**
     * Determines if a given VolumeGroup candidate satisfies all the same
     * attributes of the given volume.
     * To be used mainly in case of a pitgroup on a snapshot volume
     * of a concat volume.
     * @param sourceVolume - VolumeInfo for the pitGroup's source volume
     * @param volGroupToMatch- VolumeGroupInfo candidate to find a repository member for
     * @param saInfo
     * @return -  true - if the volume group candidate matches the requested attributes
     *            false - otherwise
     */
    public static boolean matchAttributes(VolumeInfo sourceVolume, VolumeGroupInfo volGroupToMatch, StorageArrayInfo saInfo, boolean matchFdeAttribute, boolean matchPiAttribute, boolean matchQosAttribute)
    {
        return matchAttributes(sourceVolume.getVolumeGroupInfo(), sourceVolume.getProtectionType(), volGroupToMatch, saInfo, matchFdeAttribute, matchPiAttribute, matchQosAttribute);
    }

    public static boolean matchAttributes(VolumeGroupInfo sourceVolumeGroup, ProtectionType sourceVolumePT, VolumeGroupInfo volumeToMatchVolGroup, StorageArrayInfo saInfo, boolean matchFdeAttribute, boolean matchPIAttribute, boolean matchQosAttribute){
        boolean matchFlag = true;
        if (matchFdeAttribute)
        {
            matchFlag = matchFdeAttribute(sourceVolumeGroup.getSecurityType(), volumeToMatchVolGroup.getSecurityType());
            if (!matchFlag)
            {
                return false;
            }
        }
        if (matchPIAttribute)
        {
            matchFlag = matchPIAttribute(sourceVolumePT, sourceVolumeGroup, volumeToMatchVolGroup);
            if (!matchFlag)
            {
                return false;
            }
        }
        if (matchQosAttribute)
        {
            matchFlag = matchQOSAttributes(sourceVolumeGroup, volumeToMatchVolGroup, saInfo);
            if (!matchFlag)
            {
                return false;
            }
        }
        return matchFlag;
    }
    
    public static boolean matchAttributes(VolumeGroupInfo sourceVolumeGroup, ProtectionType sourceVolumePT, VolumeInfo volumeToMatch, StorageArrayInfo saInfo, boolean matchFdeAttribute, boolean matchPIAttribute, boolean matchQosAttribute){
        if (matchPIAttribute) {
            if (sourceVolumePT.getValue() != volumeToMatch.getProtectionType().getValue())
            {
                return false;
            }
        }
        return matchAttributes(sourceVolumeGroup, sourceVolumePT, volumeToMatch.getVolumeGroupInfo(), saInfo, matchFdeAttribute, matchPIAttribute, matchQosAttribute);
    } 

    /**
     *
     * @param baseVolumeGroup the base volume group whose Qos attributes are to be matched with the 'member volume'
     * @param memberVolumeGroup the volume group of the 'member volume' whose Qos attributes are to be matched with the base volume
     * @param saInfo
     * @return whether or not the member volume group's Qos parameters
     * match the base volume group
     */
    public static boolean matchQOSAttributes(VolumeGroupInfo baseVolumeGroup, VolumeGroupInfo memberVolumeGroup, StorageArrayInfo saInfo)
    {
        boolean qosMatch = false;
        boolean raidMatch = false;
        PhysicalDriveType baseVolumePhyDriveType = null;
        PhysicalDriveType memberVolPhyDriveType = null;

        if (memberVolumeGroup.isDiskPool())
        {
            raidMatch = true;
        }
        else if (memberVolumeGroup.getRaidLevel().getValue() != baseVolumeGroup.getRaidLevel().getValue())
        {
            return false;
        }
        else
        {
            raidMatch = true;
        }

        if (raidMatch == true)
        {
            // need to check the physical drive type match
            DriveInfo[] baseDrives = saInfo.getDriveInfosInVolGroup(baseVolumeGroup.getVolumeGroupRef());
            for (DriveInfo baseDriveInfo: baseDrives)
            {
                if (baseDriveInfo != null)
                {
                    baseVolumePhyDriveType = baseDriveInfo.getPhyDriveType();
                    break;
                }
            }
            DriveInfo[] memberDrives = saInfo.getDriveInfosInVolGroup(memberVolumeGroup.getVolumeGroupRef());
            for (DriveInfo memberDriveInfo: memberDrives)
            {
                if (memberDriveInfo != null)
                {
                    memberVolPhyDriveType = memberDriveInfo.getPhyDriveType();
                    break;
                }
            }
            if (baseVolumePhyDriveType.getValue() == memberVolPhyDriveType.getValue()) //Physical drive types match
            {
                qosMatch = true;
            }

        }
        return qosMatch;
    }

    /**
     *
     * @param sourceVolume the base volume whose protection information attributes are to be matched with the candidate volume
     * @param volumeToMatch the candidate volume whose protection information attributes are to be matched with the base volume's
     * @return whether or not the protection types of both volumes match
     */
    public static boolean matchPIAttribute(VolumeInfo sourceVolume, VolumeInfo volumeToMatch)
    {
        if (sourceVolume.getProtectionType().getValue() != volumeToMatch.getProtectionType().getValue())
        {
            return false;
        }
        return true;
    }

    /**
     * Determines if the given volume and hasProtectionInformation parameter
     * agree on whether or not to use a volume's PI
     * @param hasProtectionInformation
     * @param volumeToMatch the VolumeInfo of the candidate whose protection information settings are to be matched with the hasProtectionInformation parameter
     * @return whether or not the protection information settings match
     */
    public static boolean matchPIAttribute(boolean hasProtectionInformation, VolumeInfo volumeToMatch)
    {
        return (hasProtectionInformation == (volumeToMatch.getProtectionType().getValue() != 0));
    }

    /**
     * Given a list of volumes which corresponds to the list of concat volume candidates passed in
     * this method will search for a repository volume matching each of its concat member candidates
     * by comparing references and names. If it finds a match it will remove the volume from the list of volumes
     * @param volumes- this list contains VolumeInfos which will be searches for a match against the member candidates
     * @param candidates - this list contains the candidates to be searched through for the volume match
     */
    public static void removeAllotedVols(List<VolumeInfo> volumes, List<ConcatVolumeCandidate> candidates)
    {   
        for(Iterator<VolumeInfo> volumesIterator = volumes.iterator(); volumesIterator.hasNext();)
        {
            VolumeInfo volume = volumesIterator.next();
            String volumeName = volume.getUserAssignedLabel();
            ManagementObjectReference volumeRef = volume.getReference();
            for(ConcatVolumeCandidate candidate : candidates)
            {
                if(candidate == null)
                    continue;
                VolumeRef existVolRef = getConcatVolCandidateExistVolumeRef(candidate);
                String existVolLabel = getConcatVolCandidateExistVolumeLabel(candidate);
                // An existing-volume candidate matches the volume either by its
                // member reference or by its member label.

                if(    (existVolRef != null
                           && volumeRef.equals(existVolRef))
                    || (existVolLabel != null
                            && existVolLabel.equals(volumeName)))
                {
                    volumesIterator.remove();
                }
            }
        }
    }

    /*
     * A method used to reduce the usable capacity in VolumeCandidateInfo[] passed as param.
     *  This method looks matching objReferences for free extents and reduced usable capacity in the
     *  VolumeCandidateInfo object as per the size of the pitGrpRepository member that will be created
     *  on that VolumeCandidate
     *  @param availableVols Array of "VolumeCandidateInfo" objects for which the usable size is to reduced
     *  param candidates List of "ConcatVolumeCandidate" for which the repository members are yet to be created.
     */
    public static void reduceUsedVolCandidatesSize(VolumeCandidateInfo[] availableVols, List<ConcatVolumeCandidate> candidates)
    {
        for (VolumeCandidateInfo candidate: availableVols)
        {
            ManagementObjectReference freeExtRef = candidate.getFreeExtentInfo().getReference();
            for(ConcatVolumeCandidate objCandidate : candidates)
            {
                if(objCandidate == null ) continue;

                if(objCandidate.getCandType().getValue() == 1)
                {
                    ConcatVolumeNewVolumeCandidate newVolCandidate = objCandidate.getNewVolCandidate();
                    // reduce the size when FreeExtentReference matched and the candidate is new volume
                    if (freeExtRef.equals(newVolCandidate.getMemberCandidate().getFreeExtentRef()))
                    {
                        candidate.setUsableSize(candidate.getUsableSize() - newVolCandidate.getMemberCapacity());

                    }
                }
            }
        }
    }

    public static long getDesiredReposCapacity(VolumeInfo volume, int percent)
    {
        return (long)(volume.getCapacity() * (percent / 100.0));
    }

    public static ConcatVolumeCandidate createConcatVolumeCandidate(VolumeInfo volumeInfo)
    {
        ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();
        ConcatVolumeCandidateType candytype = new ConcatVolumeCandidateType();
        ConcatVolumeExistingVolumeCandidate existing = new ConcatVolumeExistingVolumeCandidate();
        ConcatVolumeMemberRefType memberRefType = new ConcatVolumeMemberRefType();

        VolumeRef[] reposVolRef = new VolumeRef[1];

        candytype.setValue(2);
        candidate.setCandType( candytype);

        memberRefType.setValue(1);
        reposVolRef[0] = volumeInfo.getVolumeRef();
        existing.setMemberVolumeRef(reposVolRef);

        existing.setRefType(memberRefType);
        candidate.setExistVolCandidate(existing);

        return candidate;
    }

    public static ConcatVolumeCandidate createConcatVolumeCandidate(VolumeCandidateInfo selectedRepCandidate,
                                                             long reposCapacity, StorageArrayFacade dmFacade)
    {
        ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();
        ConcatVolumeCandidateType candytype = new ConcatVolumeCandidateType();
        ConcatVolumeNewVolumeCandidate newVolCandidate = new ConcatVolumeNewVolumeCandidate();
        VolumeCandidateInfo repoVolumeCandidate = selectedRepCandidate;
        long reposVolSize = reposCapacity;

        UserAssignedLabel volLabel = new UserAssignedLabel();
        volLabel.setValue(UnicodeTranslator.getBytes(getNewRepositoryName(dmFacade)));

        newVolCandidate.setMemberCandidate(repoVolumeCandidate);
        newVolCandidate.setMemberCapacity(reposVolSize);
        newVolCandidate.setMemberVolumeGroupLabel(selectedRepCandidate.getFreeExtentInfo().getVolumeGroupInfo().getLabel());
        newVolCandidate.setMemberVolumeLabel(volLabel);
        candytype.setValue(1);
        candidate.setCandType( candytype);
        candidate.setNewVolCandidate(newVolCandidate);
        return candidate;

    }

    public static ConcatVolumeCandidate getNewConcatVolumeCandidateForVG(VolumeInfo volumeInfo, StorageArrayFacade dmFacade,
					  long reposCapacity, String VolumeGroupLabel,
					  boolean notUseDefaultCapacity, List<ConcatVolumeCandidate> knownDownCandidates, boolean isMirror, boolean isPiTRequest) throws ManagementOperationFailedException
    {
        long minReposSize = 0;
        if (isPiTRequest)
        {
            minReposSize = PiTUtils.getMinimumConcatVolumeCapacityExpansion( dmFacade.getStorageArrayInfo());
        }
        else if(isMirror)
        {
            minReposSize = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeInfo.getCapacity(), dmFacade);
        }
        else
        {
            minReposSize = getMinimumRepositoryCapacitySupported(volumeInfo, dmFacade);
        }
        if(!notUseDefaultCapacity)
        {
            if(isMirror)
            {
                // Calculate default repository capacity
                // Repository capacity is calculated as percentage of total mirrored volume
                int defaultReposCapacityPerc = MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(dmFacade.getStorageArrayInfo());
                reposCapacity = (long)(volumeInfo.getCapacity() * (defaultReposCapacityPerc / 100.0));
            }
            else
            {
                reposCapacity = RepositoryUtils.getDesiredReposCapacity(volumeInfo, RepositoryUtils.getDefaultReposCapacityPercent(dmFacade.getStorageArrayInfo()));
            }
        }

        RepositoryMemberCandidateSelector repositoryCandidateSelector = new RepositoryMemberCandidateSelector(
            volumeInfo, null, minReposSize, reposCapacity, dmFacade);

        ConcatVolumeCandidate[] newConceVolumesToBeCreated = repositoryCandidateSelector.getManualRepositoryMemberCandidate(reposCapacity, false, true, knownDownCandidates);
        for(ConcatVolumeCandidate candidate: newConceVolumesToBeCreated)
        {
	    if(candidate.getCandType().getValue() == 1)
	    {
		ConcatVolumeNewVolumeCandidate newVolCandidate = candidate.getNewVolCandidate();
		VolumeCandidate memberCandiate = newVolCandidate.getMemberCandidate();
		long memberCapacity = newVolCandidate.getMemberCapacity();
		VolumeGroupInfo matchingVolGroupInfo = dmFacade.getStorageArrayInfo().getFreeExtentInfoFor(memberCandiate.getFreeExtentRef()).getVolumeGroupInfo();
		String candVolGroupLabel = matchingVolGroupInfo.getUserAssignedLabel();
		if(!candVolGroupLabel.equals(VolumeGroupLabel))
		{
		    // Not interested" in this group...
		    continue;
		}

		if( notUseDefaultCapacity && memberCapacity < reposCapacity)
		{
		    // Candidate Not large enough to hold
		    // specified repository member.
		    continue;
		}
		return candidate;

	    }
	   
        }
        return null;
    }

    public static long getMinimumRepositoryCapacitySupported(VolumeInfo volumeInfo, StorageArrayFacade dmFacade)
    {
        // Minimum repository capacity plus an overhead proportional to the volume capacity,
        // rounded up to the volume's block size.
        long minReposSize = 0;

        minReposSize = dmFacade.getStorageArrayInfo().getSystemAttributeDefaults().getPitGroupsDefaultAttributes().getMinimumRepositoryCapacityInBytes() +
                (long)Math.ceil(volumeInfo.getCapacity() / (double)(ROLLBACK_REPOSITORY_OVERHEAD));
        
        return adjustRepositoryCapacity(minReposSize,volumeInfo);

    }

    public static VolumeCandidateInfo[] getAllVolumeCandidates(StorageArrayFacade dmFacade)
                    throws ManagementOperationFailedException
    {
        VolumeCandidateInfo[] volumeCandidates = VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1), dmFacade, true);
        return volumeCandidates;
    }

    // These two methods preserve the usable capacity of the volume candidates:
    // this method puts usable capacity for the volume candidates into map and
    // shall be used later to re-set as available size.
    public static void fillVolCandidateSizeMap(VolumeCandidateInfo[] availableVols,
                                               HashMap<ManagementObjectReference, Long> sizeMap)
    {
        for (VolumeCandidateInfo candidate: availableVols)
        {
            sizeMap.put(candidate.getFreeExtentInfo().getReference(), candidate.getUsableSize());
        }
    }

    public static void reSetSizesInVolCandidates(VolumeCandidateInfo[] availableVols,
                                                 HashMap<ManagementObjectReference, Long> sizeMap)
    {
        for (VolumeCandidateInfo candidate: availableVols)
        {
            candidate.setUsableSize(sizeMap.get(candidate.getFreeExtentInfo().getReference()));
        }
    }

    /**
     * returns the physical thin volume capacity shown as "physical capacity (percentage)"
     * @param baseCapacity the total capacity of the thin volume
     * @param physCapacity the physical capacity of the thin volume
     * @return a descriptive string of the thin volume physical capacity
     */
    public static String getThinPhysicalCapacityString(long baseCapacity, long physCapacity)
    {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        nf.setMaximumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        Object[] arguments = new Object[] {
                DisplayCapacity.format(physCapacity, true).toString(),
                nf.format(physCapacity / (double)baseCapacity * PERCENTAGE_MULTIPLIER)};

        return MessageFormat.format(Resource.getString("THIN_VOLUME_PHYSICAL_CAPACITY_FORMAT"), arguments);
    }

    /**
     * Returns an adjusted repository capacity based on the capacity to be adjusted and the volume's block size
     * @param capacity the capacity to be adjustedy
     * @param volumeInfo the volume information. Its block size is used for the adjustment
     * @return an adjusted capacity value that integral multiple of the volume block size
     */
    public static long adjustRepositoryCapacity(long capacity, VolumeInfo volumeInfo)
    {
        if (volumeInfo == null)
        {
            return capacity;
        }

        long leftOver = capacity % volumeInfo.getBlkSize();
        if (leftOver == 0)
        {
            return capacity;
        }
        return capacity + (volumeInfo.getBlkSize() - leftOver);
    }

    /**
     * Returns the upper bound disk pool repository capacity so that it is an integral multiple of the disk pool's repository capacity granularity
     * @param capacity the capacity to be adjustedy
     * @param saInfo the storage array information. Its disk pool repository granularity is used for the adjustment
     * @return the upper bound capacity that is an integral multiple of the disk pool's repository granularity.
     */
    public static long getUpperBoundDiskPoolCapacity(long capacity, StorageArrayInfo saInfo){
        long reposGranularity = saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        long leftOver = capacity % reposGranularity;
        if(leftOver != 0){
            capacity = capacity + (reposGranularity - leftOver);
        }
        return capacity;
    }

    /**
     * Returns the lower bound disk pool repository capacity so that it is an integral multiple of the disk pool's repository capacity granularity
     * @param capacity the capacity to be adjustedy
     * @param saInfo the storage array information. Its disk pool repository granularity is used for the adjustment
     * @return the lower bound capacity that is an integral multiple of the disk pool's repository granularity.
     */
    public static long getLowerBoundDiskPoolCapacity(long capacity, StorageArrayInfo saInfo){
        long reposGranularity = saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        long leftOver = capacity % reposGranularity;
        if(leftOver != 0){
            capacity = capacity - (leftOver);
        }
        return capacity;
    }

    /** 
     * Check if the given capacity is a non-zero multiple of the disk pool's repository granularity
     * @param capacity new repository capacity as a long
     * @param saInfo StorageArrayInfo
     * @return True if the capacity is non-zero and an integral multiple of the repository granularity for a disk pool
     */ 
    public static boolean isDiskPoolReposGranularityMultiple(long capacity, StorageArrayInfo saInfo){
         boolean isDiskPoolMultiple = false;
         long reposGranularity = saInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
         if(capacity % reposGranularity == 0 && capacity !=0){
             isDiskPoolMultiple = true;
         }
        return isDiskPoolMultiple;
    }

    private static VolumeRef getConcatVolCandidateExistVolumeRef(ConcatVolumeCandidate candidate)
    {
        VolumeRef volRef = null;
        if(candidate.getCandType().getValue() == 2)
        {
            ConcatVolumeExistingVolumeCandidate existVol = candidate.getExistVolCandidate();
            if(existVol.getRefType().getValue() == 1)
            {
                VolumeRef[] volRefs = existVol.getMemberVolumeRef();
                if(volRefs != null && volRefs.length > 0)
                {
                    volRef = volRefs[0];
                }
            }
        }
        return volRef;
    }

    private static String getConcatVolCandidateExistVolumeLabel(ConcatVolumeCandidate candidate)
    {
        String volLabel = null;
        if(candidate.getCandType().getValue() == 2)
        {
            ConcatVolumeExistingVolumeCandidate existVol = candidate.getExistVolCandidate();
            if(existVol.getRefType().getValue() == 2)
            {
                UserAssignedLabel[] volLabels = existVol.getMemberLabel();
                if(volLabels != null && volLabels.length > 0)
                {
                    volLabel = UnicodeTranslator.getString(volLabels[0].getValue());
                }
            }
        }
        return volLabel;
    }


    /**
     * @param baseFDEType is the base volume's security type. For example the 'mirror volume'
     * @param memberVolFDEType is the security type of the 'member volume'. For example a candidate volume
     * @return whether or not the security settings of both volumes match.
     */
    private static boolean matchFdeAttribute(SecurityType baseFDEType, SecurityType memberVolFDEType)
    {
        int baseVolFDEValue = baseFDEType.getValue();
        int memberVolFDEValue = memberVolFDEType.getValue();
        if (baseVolFDEValue == 3) {
            if (memberVolFDEValue != 3) {
                return false;
            }
        } else if (baseVolFDEValue == 2) {
            if (memberVolFDEValue != 2 && memberVolFDEValue != 3) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchPIAttribute(ProtectionType sourceVolType, VolumeGroupInfo sourceVolGrp,
            VolumeGroupInfo volGrpToMatch)
    {
        int sourceVolPIC = sourceVolType.getValue();
        int sourceVolGroupPCI = sourceVolGrp.getProtectionInformationCapabilities().getProtectionType().getValue();
        int volGroupToMatchPCI = volGrpToMatch.getProtectionInformationCapabilities().getProtectionType().getValue();

        if(sourceVolPIC > 0 )
        {
            if(!( volGrpToMatch.getProtectionInformationCapabilities().getProtectionInformationCapable()) || ( sourceVolGroupPCI != volGroupToMatchPCI))
            {
                return false;
            }
        }
        return true;
    }

    public static void decreaseRepositoryCapacityRepositoryDialog(Window parent,
            StorageArrayFacade dmFacade,
            ConcatVolumeInfo repositoryMemberInfo,
            String pitGroupLabel,
            HelpBroker helpBroker,
            SelectionEvent _selectEvent)
    {
       if(_selectEvent.getSelectionType() == 39 ||
               _selectEvent.getSelectionType() == 29)
       {
            // check if any pitView associated with this pitGroup
            if(_selectEvent.getPITGroup().getAssociatedPITInfos().length > 0){
                new MessagePanel(Resource.getString("DECREASE_REPOSITORY_CAPACITY_ERROR_TITLE"),
                Resource.getString("DECREASE_REPOSITORY_CAPACITY_PIT_ERROR"),
                        4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
                return; 
            }
            // check if volume members are more than one
            if(repositoryLengthError(repositoryMemberInfo.getAssociatedConcatVolumeMemberInfos(), parent))
            {
                return;
            }
            Trace.getComponent(119).println(Level.INFO,
                    "decreaseRepositoryCapacity() is invoked");
            new DecreaseRepositoryDialog(parent, dmFacade,
                    repositoryMemberInfo, pitGroupLabel, helpBroker).setVisible(true);
        }
        else if(_selectEvent.getSelectionType() == 34)
        {
            // check the PiT view's access mode
            if(_selectEvent.getPITView().getAccessMode().getValue() != 1) {
                new MessagePanel(Resource.getString("CAPACITY_SETTING_PIT_VIEW_ERROR_TITLE"),
                   Resource.getString("CAPACITY_SETTING_PIT_VIEW_ERROR_TEXT"),
                   4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
                return;
            }
            // check if volume members are more than one
            if(repositoryLengthError(repositoryMemberInfo.getAssociatedConcatVolumeMemberInfos(), parent))
            {
                return;
            }

            new DecreaseRepositoryDialog(parent, dmFacade,
                    repositoryMemberInfo, pitGroupLabel, helpBroker).setVisible(true);
        }
    }

    private static boolean repositoryLengthError(ConcatVolumeMemberInfo[] repositoryMembers,
                                                 Window parent){
        if(repositoryMembers.length <= 1){
            new MessagePanel(Resource.getString("DECREASE_REPOSITORY_CAPACITY_ERROR_TITLE"),
                Resource.getString("DECREASE_REPOSITORY_CAPACITY_REPO_ERROR"),
                        4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
            return true;
        }
        return false;
    }
    
    public static void displayIncreaseCapacityDialog(final Window parent,
            final StorageArrayFacade dmFacade,
            final VolumeInfo mirrorVolume,
            ConcatVolumeInfo mirrorRepoInfo,
            String pitGroupLabel,
            HelpBroker helpBroker,
            final SelectionEvent _selectEvent)
    {
        if(mirrorRepoInfo == null)
        {
            new MessagePanel(Resource.getString("CAPACITY_SETTING_PIT_VIEW_ERROR_TITLE"),
                Resource.getString("CAPACITY_SETTING_PIT_VIEW_ERROR_TEXT"),
                4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
            return;
        }
        final StorageArrayInfo saInfo = dmFacade.getStorageArrayInfo();
        final RepositoryUtils.ExpandCapacityRepoCandidateTask availCapacityFinderTask = new RepositoryUtils.ExpandCapacityRepoCandidateTask(dmFacade, mirrorVolume, _selectEvent);
        final ConcatVolumeInfo mirrorRepoInfoFinal = mirrorRepoInfo;
        final String pitGroupNameFinal = pitGroupLabel;
        final HelpBroker helpBrokerFinal = helpBroker;

        availCapacityFinderTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(final PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state")
                {
                    if (event.getNewValue() == Task.State.DONE)
                    {
                        long availableCapacity = 0;
                        if (!availCapacityFinderTask.hasErrorOccurred())
                        {
                            List<VolumeInfo> availalbeRepositoryMembers = RepositoryUtils.getUnusedRepositoryVolumeMembers(saInfo);
                            //to add repository members
                            List<VolumeInfo> availalbeRepositoryMembersForThisMirror = new ArrayList<VolumeInfo>();
                            //to add volume candidate
                            List<VolumeCandidateInfo> volumeCandidateInfoForThisMirror = new ArrayList<VolumeCandidateInfo>();

                            for(VolumeInfo reposVolMember: availalbeRepositoryMembers)
                            {
                                // Check if this is available for base volume.
                                if(matchAttributes(mirrorVolume, reposVolMember, saInfo, true, true, false))
                                {
                                    // Let's check if this rep member is on the same volume group as the base volume group, if the base volume group is a disk pool
                                    if (RepositoryUtils.isRepoCandidateValid(mirrorVolume.getVolumeGroupInfo(), reposVolMember.getVolumeGroupInfo()))
                                    {
                                        availalbeRepositoryMembersForThisMirror.add(reposVolMember);
                                    }
                                }
                            }
                            try
                            {
                                availableCapacity = (Long)availCapacityFinderTask.get();
                            }
                            catch(Exception e)
                            {
                                Trace.getComponent(61).println(Level.SEVERE,
                                "increaseRepositoryCapacity() couldn't determine the repository utlization information." + e.getMessage());
                            }
                            // also if there is no available repository member
                            // then we will get volume candidates which are
                            // available, VOLUME CANDIDATE ARE FREE EXTENTS
                            VolumeCandidateInfo[] availableExtents = availCapacityFinderTask.getVolumeCandidatesAvailable();
                            long maxCapacity = PiTUtils.getMinimumConcatVolumeCapacityExpansion( saInfo);
                            for(VolumeCandidateInfo candidateExtent: availableExtents)
                            {
                                if(candidateExtent.getUsableSize() >= maxCapacity &&
                                    // Let's check if this candidate matches the attributes of the base volume, and is from the same volume group if the base volume is a disk pool
                                    matchAttributes(mirrorVolume, candidateExtent.getFreeExtentInfo().getVolumeGroupInfo(), saInfo, true, true, false)&&
                                    RepositoryUtils.isRepoCandidateValid(mirrorVolume.getVolumeGroupInfo(), candidateExtent.getFreeExtentInfo().getVolumeGroupInfo()))
                                {
                                        // add in list...
                                        volumeCandidateInfoForThisMirror.add(candidateExtent);
                                }

                            }

                            if((availalbeRepositoryMembersForThisMirror.size() == 0)
                                && (volumeCandidateInfoForThisMirror.size() == 0))
                            {
                                // No member and extent volume candidate available to expand...
                                // then show error meessage
                                new MessagePanel( Resource.getString("REPO_EXPANSION_CHECK_CANDIDATE_ERROR_TITLE"),
                                    Resource.getString("REPO_EXPANSION_CHECK_CANDIDATE_ERROR_MESSAGE"),
                                    4, DialogPanel.ButtonOption.OK)
                                            .showDialog(parent, true);
                                return;
                            }
                            else
                            {
                                new ExpandRepositoryDialog(parent,
                                    dmFacade,
                                    mirrorVolume,
                                    mirrorRepoInfoFinal,
                                    availableCapacity,
                                    pitGroupNameFinal,
                                    mirrorRepoInfoFinal.getAssociatedEntityName(),
                                    volumeCandidateInfoForThisMirror,
                                    availalbeRepositoryMembersForThisMirror,
                                    helpBrokerFinal).setVisible(true);
                            }
                        }
                    }
                }
            }
        });

        Task backgroundTask = TaskFactory.createBackgroundBusyTask(availCapacityFinderTask, parent);
        backgroundTask.run();
    }


    static class ExpandCapacityRepoCandidateTask extends AbstractTask<Long>{
        private  VolumeInfo mi_VolumeInfo;
        private  StorageArrayFacade mi_Facade;
        private SelectionEvent mi_SelectEvent;
        private VolumeCandidateInfo[] mi_VolumeCandidatesAvailable;
        ExpandCapacityRepoCandidateTask(final StorageArrayFacade facade,
                    final VolumeInfo volumeInfo,
                    final SelectionEvent selectEvent)
        {
            mi_Facade = facade;
            mi_VolumeInfo = volumeInfo;
            mi_SelectEvent = selectEvent;
        }


        protected Long doTask(boolean arg1, boolean arg2) throws Exception
        {
            try
            {
                mi_VolumeCandidatesAvailable = RepositoryUtils.getFreeExtentVolumeCandidatesForReposMember(mi_VolumeInfo.getVolumeGroupInfo().getSecurityType(), mi_Facade);
                if(mi_SelectEvent.getSelectionType() == 39)
                {
                    return mi_Facade.getPITGroupRepositoryUtilization(mi_SelectEvent.getPITGroup()).getPitGroupBytesAvailable();
                }
                else if(mi_SelectEvent.getSelectionType() == 34)
                {
                   return mi_Facade.getPITViewRepositoryUtilization(mi_SelectEvent.getPITView()).getViewBytesAvailable();
                }
                else if(mi_SelectEvent.getSelectionType() == 38)
                {
                   return mi_Facade.getAsyncMirrorRepositoryUtilization(mi_SelectEvent.getMirrorGroupMember().getAsyncMirrorGroupCompleteMemberInfo()).getBytesAvailable();
                }
            }
            catch(ManagementOperationFailedException e)
            {
                Trace.getComponent(61).println(Level.SEVERE,
                "increaseRepositoryCapacity() couldn't determine the repository utlization information." + e.getMessage());
                throw e;
            }
            return 0L;
        }
        public VolumeCandidateInfo[] getVolumeCandidatesAvailable()
        {
            return mi_VolumeCandidatesAvailable;
        }

    }

    public static int getDefaultReposCapacityPercent(StorageArrayInfo info){
        return info.getSystemAttributeDefaults().getPitGroupsDefaultAttributes().getDefaultRepositoryCapacityAsPercentOfBaseCapacity();
    }

    /**
     * Determines if a given repository member candidate is a valid choice to use given a
     * volume group candidate.
     */
    public static boolean isRepoCandidateValid(VolumeGroupInfo baseVolGroupInfo, VolumeGroupInfo candidateVolGroupInfo)
    {
        if (baseVolGroupInfo.isDiskPool())
        {
            if (baseVolGroupInfo.equals(candidateVolGroupInfo))
            {
                return true;
            }
            return false;
        }
        return true;
    }

    public static  RepositoryUtilizationList getRepositoryUtilizationList( StorageArrayFacade dmFacade){
        SnapshotVolumeInfo[] snapshots = dmFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        RepositoryUtilizationList utilization = null;
        try
        {
            utilization = dmFacade.getRepositoryUtilization(snapshots );
        }
        catch (ManagementOperationFailedException e1)
        {
            Trace.getComponent(119).printStackTrace(Level.WARNING, e1);
        }

        return utilization;
    }
    
    public static Long getRepositoryUtilization( VolumeInfo vol, RepositoryUtilizationList utilization, StorageArrayFacade facade){
        SnapshotVolumeInfo[] snapshots = facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        
        if (utilization != null){
            RepositoryUtilization[] reposUtil = utilization.getUtilization();
            //find the snapshots whose repository volume is this volume and
            //use the reposUtil object of that snap for the volume's utilization
            for(SnapshotVolumeInfo snap: snapshots){
                
                Object reposVolInfo = snap.getRepositoryVolumeInfo();
                //this means the pit points to this volume...
                if( (JALUtil.isVolumeInfo(reposVolInfo) &&
                     ((VolumeInfo)reposVolInfo).getReference().equals(vol.getReference())) || (JALUtil.isGhostVolumeInfo(reposVolInfo) &&
                     ((GhostVolumeInfo)reposVolInfo).getReference().equals(vol.getReference())))
                {    
                    //this snap uses this repository volume; look up its utilization entry
                    if (reposUtil != null)
                    {
                        for (RepositoryUtilization repoUtil: reposUtil)
                        {
                           if (snap.getReference().equals(repoUtil.getSnapRef()))
                           {
                               return new Long(repoUtil.getRepositoryUsage());
                           }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String getRepositoryUtilizationString( VolumeInfo vol, RepositoryUtilizationList utilization, StorageArrayFacade facade)
    {
        //get the repository utilization of this volume
        Long repoUtil = getRepositoryUtilization(vol, utilization, facade);
        double repoUtilPercent = 0;
        if (repoUtil != null)
        {
           long postion = (repoUtil * 100)/(vol.getCapacity());
           repoUtilPercent = (double)postion; 
           return Integer.toString((int)repoUtilPercent);

        }
        return Resource.getString("NOT_AVAILABLE");
    }
    
    public static VolumeInfo[] getRepositoryVolumeInfosInVolGroup(VolumeGroupRef volGroupRef, boolean includeHidden, StorageArrayInfo saInfo){
        VolumeInfo[] volumes;
        List<VolumeInfo> reposInVolGroup = new ArrayList<VolumeInfo>();
        volumes = saInfo.getVolumeInfosInVolGroup(volGroupRef, includeHidden);
        for (VolumeInfo vol : volumes)
        {
            // only get the volumes that are used and associated with some repository for display
            if(vol.isRepository() || vol.isRepositoryVolume() || vol.isRepositoryVolumeInUse() || vol.isLegacyRVMRepository()){
                reposInVolGroup.add(vol);
            }
        }
        VolumeInfo[] volumesToDisplay = new VolumeInfo[reposInVolGroup.size()];
        reposInVolGroup.toArray(volumesToDisplay);
        return volumesToDisplay;
    }
}
