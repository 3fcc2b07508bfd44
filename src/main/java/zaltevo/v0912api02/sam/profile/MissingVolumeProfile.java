package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.TextTablePrinter;

/**
 * Class containing methods for creating profile sections for ghost volumes.
 */
class MissingVolumeProfile
{
	
	//currently "active" storage array facade(profile tool can only get profile
	// information for 1 array at a time)
	private StorageArrayFacade m_Facade;

	/**
	 * create an instance of the MissingVolumeProfile class
	 * @param facade StorageArrayFacade representing current array
	 */
	MissingVolumeProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * build the ghost volume ID section for
	 * the managed array
	 * @param profile the StringBufferobject to append the missing volume
	 *                profile section information to
	 */
	void buildMissingVolumeSection (StringBuffer profile)
	{
		Object[] resourceParms;
		GhostVolumeInfo[] ghostVolInfoArray = null;
		
		resourceParms = new Object[1];
		
		ghostVolInfoArray = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

		
		//if there are no missing volumes
		if (ghostVolInfoArray.length == 0)
		{
			Profile.appendIndentedString (profile, 
					ProfileResource.getString("PROFILE_MISSING_VOLUMES"),
					0);
			//write number of missing volumes to the profile
			resourceParms[0] = Integer.toString(ghostVolInfoArray.length);
			Profile.appendIndentedString(profile,
					ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"),
					resourceParms, 1);
			profile.append(Profile.m_NewLine);
			

			return;
		}

		
		//add each ghost volume ID to the profile
		Profile.appendIndentedString (profile, 
				ProfileResource.getString("PROFILE_MISSING_VOLUMES"),
				0);
		profile.append(buildMissingVolumeSummarySection(ghostVolInfoArray));
	}

	/**
	 * build the ghost volume ID summary table
	 * @param ghostVolInfoArray the GhostVolumeInfo array for this array
	 * @return the missing volume summary table
	 */
	String buildMissingVolumeSummarySection(GhostVolumeInfo[] ghostVolInfoArray)
	{
		/* string array used to generate
		 * the missing volume ID summary table
		 */
		Object[] resourceParms;
		String[] missingVolRowBuffer = null;
		String[] missingVolColHeadBuffer =
			new String[1];
		StringBuffer summarySubSectionBuffer;
		boolean resourceFetched = false;
		
		//initialize missing volume summary table components
		resourceParms = new Object[1];
		summarySubSectionBuffer = new StringBuffer();
		missingVolRowBuffer = new String[1];
		/* set the column header to " " since Headers are not
		 * specified for the missing volume ID summary table
		 */
		missingVolColHeadBuffer[0] = " ";
		//need to get ghost volume ID information if not passed in
		if (ghostVolInfoArray == null)
		{
			ghostVolInfoArray = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
			resourceFetched = true;
		}
		//do nothing if no ghost volume IDs exist
		if (ghostVolInfoArray.length == 0)
		{
			return summarySubSectionBuffer.toString();
		}		
		
		//writes the number of missing entries to the summary table
		resourceParms[0] = Integer.toString(ghostVolInfoArray.length);
		Profile.appendIndentedString(summarySubSectionBuffer,
				ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"),
				resourceParms, 1);
		
		//append a new line break for formatting
		if (resourceFetched == false)
		{
			summarySubSectionBuffer.append(Profile.m_NewLine);
			//writes the missing volume ID summary header to the subsection
			Profile.appendIndentedString(summarySubSectionBuffer,
					ProfileResource.getString("PROFILE_DETAILS_SUBSECTION") ,
					1);
		}
		
		summarySubSectionBuffer.append(Profile.m_NewLine);
		
		//writes the missing volume ID summary table header to the profile
		Profile.appendIndentedString(summarySubSectionBuffer,
				ProfileResource.getString("PROFILE_MISSING_VOLUME_COLUMN"),
				1);
		//generate missing volume ID summary table instance
		TextTablePrinter missingVolTable = new TextTablePrinter(
				missingVolColHeadBuffer);
		missingVolTable.setMaxColWidths(
				Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
		missingVolTable.setIndentation(3);
		//creates the missing volume ID summary table
		for (int i=0; i<ghostVolInfoArray.length; i++)
		{
			missingVolRowBuffer[0] = buildMissingVolumeProfileFor(
					ghostVolInfoArray[i]);
			missingVolTable.addRowData(missingVolRowBuffer);
		}
		//adds the missing volume ID summary table and a line break to the
		// missing volume ID subsection profile buffer
		summarySubSectionBuffer.append(missingVolTable.getTableData());
		summarySubSectionBuffer.append(Profile.m_NewLine);
		
		//return the missing volume ID subsection
		return (summarySubSectionBuffer.toString());
	}

	/**
	 * get the profile entry for the specified ghost volume
	 * @param ghostVolumeInfo the GhostVolumeInfo instance for the specified
	 * ghost volume
	 * @return the ghost volume wwn
	 */
	static String buildMissingVolumeProfileFor(GhostVolumeInfo ghostVolumeInfo)
	{
		//only the wwn is returned
		return ghostVolumeInfo.getWorldWideNameString();
	}
}
