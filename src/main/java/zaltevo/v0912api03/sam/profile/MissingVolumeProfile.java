package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.TextTablePrinter;

/**
 * Creates the customized text portion of a Missing Volumes profile.
 *
 * @see zaltevo.v0912api03.sam.profile.Profile
 * @see zaltevo.v0912api03.sam.jal.StorageArrayFacade
 */
class MissingVolumeProfile
{
	/**
	 * Variable to hold the StorageArrayFacade object.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Constructor.
	 *
	 * @param facade request facade object for the selected storage array.
	 */
	MissingVolumeProfile( StorageArrayFacade facade )
	{ m_Facade = facade; }


	/**
	 * Creates the string representation of the Missing Volumes section of the
	 * Profile. 
	 *
	 * @param profRaw the string buffer to which to append the section.
	 */
	void buildMissingVolumeSection( StringBuffer profRaw )
	{
		Object[] oargs = new Object[1];
		GhostVolumeInfo[] ghostVolumeInfos =
		m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
		if ( ghostVolumeInfos.length ==0 )
		{
			Profile.appendIndentedString( 
					profRaw, ProfileResource.getString("PROFILE_MISSING_VOLUMES"), 0 );
			oargs[0] = Integer.toString( ghostVolumeInfos.length );
			Profile.appendIndentedString( 
					profRaw, ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"), oargs, 1 );
			profRaw.append(Profile.m_NewLine);
			return;			
		}
		Profile.appendIndentedString( 
				profRaw, ProfileResource.getString("PROFILE_MISSING_VOLUMES"), 0 );		
		profRaw.append( buildMissingVolumeSummarySection( ghostVolumeInfos ));				
	} 
	
	
	/**
	 * Creates the string representation of the Missing Volumes summary portion of the
	 * profile. 
	 *
	 * @param ghostVolumeInfos ghost volumeInfo array.
	 * 
	 * @return a formatted summary string of the Missing Volumes
	 */	
	String buildMissingVolumeSummarySection( GhostVolumeInfo[] ghostVolumeInfos )
	{
		Object[] oargs = new Object[1];
		String[] rowData = new String[1];
		String[] headers = new String[1];
		boolean areh = false;
		StringBuffer profRaw = new StringBuffer();
		
		if ( ghostVolumeInfos == null )
		{
			areh = true;
			ghostVolumeInfos = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
		}
		headers[0] = new String(" ");
		if ( ghostVolumeInfos.length == 0 )
			return profRaw.toString();
		oargs[0] = Integer.toString( ghostVolumeInfos.length );		
		Profile.appendIndentedString(
				profRaw, ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"), oargs, 1 ); 
		if ( areh == false )
		{
			profRaw.append(Profile.m_NewLine);
			Profile.appendIndentedString(
					profRaw, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 1 );
		}
		profRaw.append(Profile.m_NewLine);
		Profile.appendIndentedString(
				profRaw, ProfileResource.getString("PROFILE_MISSING_VOLUME_COLUMN"), 1 );			
		TextTablePrinter summaryTable =
				new TextTablePrinter( headers );
		summaryTable.setMaxColWidths(Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
		summaryTable.setIndentation(3);
		for( int index = 0; index < ghostVolumeInfos.length; index++ )
		{
			rowData[0] = buildMissingVolumeProfileFor( ghostVolumeInfos[index] );
			summaryTable.addRowData( rowData );
		}
		profRaw.append( summaryTable.getTableData() );							
		profRaw.append(Profile.m_NewLine);			
		return profRaw.toString();
	}



	/**
	 * Creates the string representation of the requested Ghost volume profile.
	 *
	 * @param ghostVolumeInfo ghost volume for which to create a profile.
	 *
	 * @return the string representation of the profile for the volume.
	 */
	static String buildMissingVolumeProfileFor( GhostVolumeInfo ghostVolumeInfo )
	{ return ghostVolumeInfo.getWorldWideNameString(); }
}
