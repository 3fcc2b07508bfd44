package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.MetadataVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Class containing methods for creating profile sections for
 *        mirror repository volumes.
 */
class MirrorRepositoryProfile
{
	//currently "active" storage array facade(profile tool can only get profile
	// information for 1 array at a time)
	private StorageArrayFacade m_Facade;
		
	/**
	 * create an instance of the MirrorRepositoryProfile class
	 * @param facade StorageArrayFacade representing current array
	 */
	MirrorRepositoryProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * build the mirror repository volume profile section for
	 * the managed array
	 * @param profile the StringBufferobject to append the mirror repository
	 *                profile section information to
	 */
	void buildMirrorRepositorySection (StringBuffer profile)
	{
		StringBuffer mirrorRepoDetailsProfile;
		Object[] resourceParms = new Object[1];
		
		//initialize details subsection profile
		mirrorRepoDetailsProfile = new StringBuffer("");
		
		//create vector to store mirror repository volumes
		Vector mirrorRepoVolVector = new Vector();		
		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		MetadataVolumeInfo[] metaDataVols = storageArrayInfo.getMetadataVolumeInfos();
		//process only if the mirror feature (13) is enabled and 
		// remote mirroring is active
		if ((storageArrayInfo.isPremiumFeatureEnabled(
			13)) &&
			(storageArrayInfo.getRemoteMirroringActive()))
		{
			//get the array of mirror repository volumes
			for (int i=0; i<metaDataVols.length; i++)
			{
				//add all mirror repository volumes (volume type 2) to vector
				if(((metaDataVols[i]).getAssociatedVolumeInfo()).
						getVolumeType() == 2)
				{
					mirrorRepoVolVector.addElement(
							(metaDataVols[i]).getAssociatedVolumeInfo());
				}


			}
			//if no mirror repository volumes exist.. return
			if (mirrorRepoVolVector.size() == 0)
			{
				Profile.appendIndentedString(profile, 
						ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"),
						0);
				resourceParms[0] = Integer.toString(mirrorRepoVolVector.size());
				Profile.appendIndentedString(profile, 
						ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"),
						resourceParms, 1);
				profile.append(Profile.m_NewLine);
				return;
			}

			//create an array of VolumeInfo objects
			//for mirror repository volumes
			VolumeInfo[] mirrorRepoVolArray = 
				new VolumeInfo[mirrorRepoVolVector.size()];
			//copy the vector values into the array
			mirrorRepoVolVector.copyInto(mirrorRepoVolArray);
			//sort details subsection repository volumes
			Arrays.sort(mirrorRepoVolArray);
			
			//generate the mirror repository summary table section
			Profile.appendIndentedString(profile,
					ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"),
					0);
			profile.append(Profile.m_NewLine);
			Profile.appendIndentedString(profile,
					ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
			profile.append(buildMirrorRepositorySummarySection(metaDataVols));
			
			//create details subsection of volumes profile
			for (int i=0; i<mirrorRepoVolArray.length; i++)
			{
				mirrorRepoDetailsProfile.append(buildMirrorRepositoryProfileFor
						(mirrorRepoVolArray[i], storageArrayInfo));
				mirrorRepoDetailsProfile.append(Profile.m_NewLine);
			}
			
			//write details subsection to profile
			Profile.appendIndentedString (profile, 
					ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
			
			//add details subsection to array profile
			profile.append(mirrorRepoDetailsProfile);
		}

	}
	
	/**
	 * build the mirror repository summary table
	 * @param metadataVols the MetadataVolumeInfo array for this array
	 * @return the mirror repository volume summary table
	 */
	String buildMirrorRepositorySummarySection(MetadataVolumeInfo[] metadataVols)
	{
		StringBuffer summarySubsectionProfile;
		Object[] resourceParms = new Object[1];
		
		Vector mirrorRepoVolVector;
		
		//initialize vector to store mirror 
		// repository volumes
		mirrorRepoVolVector= new Vector();
		
		//initialize summary subsection profile components
		summarySubsectionProfile = new StringBuffer("");
		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		//if the metadata volume infos weren't passed in... get them
		if (metadataVols == null)
		{
			metadataVols = storageArrayInfo.getMetadataVolumeInfos();
		}
		//continue only if the mirror feature (13) is enabled and 
		// remote mirroring is active
		if ((storageArrayInfo.isPremiumFeatureEnabled(
			13)) &&
			(storageArrayInfo.getRemoteMirroringActive()))
		{
			//get all mirror repository volumes
			for (int i=0; i<metadataVols.length; i++)
			{
				//add all mirror repository volumes (volume type 2) to vector
				if(((metadataVols[i]).getAssociatedVolumeInfo()). 
						getVolumeType() == 2)
				{
					mirrorRepoVolVector.addElement((metadataVols[i]).
							getAssociatedVolumeInfo());
				}
			}	
			
			//if no mirror repository volumes exist.. return
			if (mirrorRepoVolVector.size() == 0)
			{
				return summarySubsectionProfile.toString();
			}		
			
			//create an array of VolumeInfo objects
			VolumeInfo[] mirrorRepoVolArray = 
				new VolumeInfo[mirrorRepoVolVector.size()];
			//copy the vector values into the array
			mirrorRepoVolVector.copyInto(mirrorRepoVolArray);
			//sort summary subsection repository volumes
			Arrays.sort(mirrorRepoVolArray);
			
			//write the number of mirror repository volumes
			resourceParms[0] = Integer.toString(mirrorRepoVolArray.length);
			Profile.appendIndentedString(summarySubsectionProfile, 
					ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"),
					resourceParms, 1);
			summarySubsectionProfile.append(Profile.m_NewLine);
			//create the summary table for mirror repository volumes
			TextTablePrinter summaryTable = new TextTablePrinter(
					getMirrorRepositorySummaryTableHeaders());
			summaryTable.setMaxColWidths(
					Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
			summaryTable.setIndentation(3);
			//add each mirror repository volume to the table
			for (int i=0; i<mirrorRepoVolArray.length; i++)
			{
				summaryTable.addRowData(getMirrorRepositorySummaryTableRow
						(mirrorRepoVolArray[i]));
			}
			//write the mirror repository summary table 
			summarySubsectionProfile.append(summaryTable.getColHeader());
			summarySubsectionProfile.append(Profile.m_NewLine);
			summarySubsectionProfile.append(summaryTable.getTableData());
			summarySubsectionProfile.append(Profile.m_NewLine);		
		}
		return summarySubsectionProfile.toString();
	}
	
	/**
	 * create a string containing the profile section for the specified
	 * mirror repository volume
	 * @param reposVolInfo A VolumeInfo object representing the volume to return
	 *                 			  a profile for
	 * @param storageArrayInfo StorageArrayInfo instance for this array
	 */
	static String buildMirrorRepositoryProfileFor
	(VolumeInfo reposVolInfo, StorageArrayInfo storageArrayInfo)
	{
		Object[] resourceParms = new Object[1];
		StringBuffer profile = new StringBuffer("");
		
		//property lines for the specified volume
		Vector mirrorRepoVolPropertyVector;
		
		//write the mirror repository volume name to the profile
		resourceParms[0] = reposVolInfo.getUserAssignedLabel();
		Profile.appendIndentedString(profile, 
				ProfileResource.getString("PROFILE_VOLUME"), resourceParms, 1);
		
		//write the volume properties to the profile
		mirrorRepoVolPropertyVector = 
			VolumeProfile.getVolumeBasePropertiesFor(reposVolInfo, storageArrayInfo); 
		for (int j=0; j<mirrorRepoVolPropertyVector.size(); j++)
		{
			Profile.appendIndentedString(profile,
					(mirrorRepoVolPropertyVector.elementAt(j)).toString(), 2);
		}
		
		mirrorRepoVolPropertyVector = 
			VolumeProfile.getAdditionalVolumePropertiesFor(reposVolInfo, storageArrayInfo);
		for (int j=0; j<mirrorRepoVolPropertyVector.size(); j++)
		{
			Profile.appendIndentedString(profile,
					(mirrorRepoVolPropertyVector.elementAt(j)).toString(), 2);
		}
		
		//write the volume group sequence # to the profile
		resourceParms[0] = Integer.toString(
				reposVolInfo.getVolumeGroupInfo().getSequenceNum());
		Profile.appendIndentedString(profile,
				ProfileResource.getString("PROFILE_VOLUME_GROUP"),
				resourceParms, 2);
		
		return (profile.toString());
	}
	
	/**
	 * get the headers for the mirror repository volume summary table
	 * @return an array containing the mirror repository volume summary 
	 * table headers
	 */
	private String[] getMirrorRepositorySummaryTableHeaders()
	{
		/* return the string
		 * array with the column headers
		 */
		String[] mirrorRepositorySummaryTableheaders = new String[5];
		mirrorRepositorySummaryTableheaders[0] = 
			ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
		mirrorRepositorySummaryTableheaders[1] = 
			ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
		mirrorRepositorySummaryTableheaders[2] = 
			ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
		mirrorRepositorySummaryTableheaders[3] = 
			ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
		mirrorRepositorySummaryTableheaders[4] = 
			ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");
		return mirrorRepositorySummaryTableheaders;
	}
	
	/**
	 * get the summary table row for the specified mirror repository volume
	 * @param reposVolInfo An mirror vol info instance which representing 
	 * 						the mirror repository volume for which
	 *						the row is desired
	 * @return the mirror repository volume summary table row
	 */
	private String[] getMirrorRepositorySummaryTableRow
	(VolumeInfo reposVolInfo)
	{
		Object[] resourceParms = new Object[1];
		/* create a string array and return this array
		 * an array which will contain the mirror repository volume
		 * status information for the summary table
		 */
		String[] mirrorRepositorySummaryTableInfo = 
			new String[5];
		
		//write the mirror repository volume name to the mirror repository
		//  volume summary table
		mirrorRepositorySummaryTableInfo[0] =
			reposVolInfo.getUserAssignedLabel();
		
		//write the status of the mirror repository volume
		if (reposVolInfo.getOffline())
		{
			mirrorRepositorySummaryTableInfo[1] =
				ProfileResource
				.getString("OFFLINE");
		} 
		else {
			
			{
				switch(reposVolInfo.getStatus().getValue()) 
				{
				case 2:
					mirrorRepositorySummaryTableInfo[1] =
						ProfileResource
						.getString("DEGRADED");
					break;
					
				case 3:
					mirrorRepositorySummaryTableInfo[1] =
						ProfileResource
						.getString("FAILED");
					break;
					
				case 4:
					mirrorRepositorySummaryTableInfo[1] =
						ProfileResource
						.getString("IMPAIRED");
					break;
					
				case 1:
					mirrorRepositorySummaryTableInfo[1] =
						ProfileResource
						.getString("OPTIMAL");
					break;
					
				default:
					mirrorRepositorySummaryTableInfo[1] =
						ProfileResource
						.getString("NOT_AVAILABLE");
					break;
				}
			}
		}
		//xlate the capacity of the mirror repository volume
		// to a string and save the string
		mirrorRepositorySummaryTableInfo [2] =
			SamResource.createCapacityString(
					reposVolInfo.getCapacity());
		//set the raid level of the mirror repository volume
		resourceParms[0] = Integer.toString((reposVolInfo.getRaidLevel().getValue()));
		mirrorRepositorySummaryTableInfo[3] = MessageFormat.format (
				ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), resourceParms);
		//place the volume group sequence number string in the return 
		//  string array
		mirrorRepositorySummaryTableInfo[4] = Integer.toString(reposVolInfo
				.getVolumeGroupInfo().getSequenceNum());
		return mirrorRepositorySummaryTableInfo;
	}
}
