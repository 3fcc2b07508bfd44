package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.MetadataVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Creates the customized text portion of a Mirror Repository profile.
 *
 * @see zaltevo.v0912api03.sam.profile.Profile
 * @see zaltevo.v0912api03.sam.jal.StorageArrayFacade
 */
class MirrorRepositoryProfile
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
	MirrorRepositoryProfile( StorageArrayFacade facade )
	{ m_Facade = facade; }


	/**
	 * Creates the string representation of the Mirror Repository section of the
	 * profile. 
	 *
	 * @param profRaw the string buffer to which to append the section.
	 */
	void buildMirrorRepositorySection( StringBuffer profRaw )
	{
		Object[] oargs = new Object[1]; 
		StringBuffer profileDetail = new StringBuffer("");	
		Vector mirrorReposVect = new Vector();
		StorageArrayInfo arrayInfo = 
				m_Facade.getStorageArrayInfo();
		MetadataVolumeInfo[] metaVolInfos = 
				arrayInfo.getMetadataVolumeInfos();
		// 13 is the remote mirroring premium feature
		boolean mirror =
				arrayInfo.isPremiumFeatureEnabled( 13 );		
		boolean remoteMirroring = arrayInfo.getRemoteMirroringActive();		
	    if ( mirror && remoteMirroring )
		{
			// collect the associated volumes that are mirror repositories (volume type 2)
			for ( int index = 0; index < metaVolInfos.length; index++ )
			{
				VolumeInfo assocVolInfo = metaVolInfos[index].getAssociatedVolumeInfo();
				if ( assocVolInfo.getVolumeType() == 2 )
					mirrorReposVect.addElement( assocVolInfo );
			}
			if ( mirrorReposVect.size() == 0 )
			{
				Profile.appendIndentedString( 
						profRaw, ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"), 0 );
				oargs[0] = Integer.toString(mirrorReposVect.size());
				Profile.appendIndentedString( 
						profRaw, ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), oargs, 1 );
				profRaw.append(Profile.m_NewLine);
				return;
			}
			VolumeInfo[] volinfos = new VolumeInfo[mirrorReposVect.size()];
			mirrorReposVect.copyInto( volinfos );
			Arrays.sort( volinfos );
			Profile.appendIndentedString( 
					profRaw, ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"), 0 );		
			profRaw.append(Profile.m_NewLine);		
			Profile.appendIndentedString( 
					profRaw, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0 );
			profRaw.append( buildMirrorRepositorySummarySection( metaVolInfos ));
			// Append mirror volume profiles		
			for ( int volIndex = 0; volIndex < volinfos.length; volIndex++ )
			{
				profileDetail.append( 
						buildMirrorRepositoryProfileFor( volinfos[volIndex], arrayInfo ) );
				profileDetail.append(Profile.m_NewLine);				
			}
			Profile.appendIndentedString( 
					profRaw, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0 );
			profRaw.append(profileDetail);						
		}
	} 
	
	
	/**
	 * Creates the string representation of the Mirror Repository summary portion of the
	 * profile. 
	 *
	 * @param metaVolInfos metadata volumeInfo array.
	 * 
	 * @return a formatted summary string of the mirror repositories
	 */	
	String buildMirrorRepositorySummarySection( MetadataVolumeInfo[] metaVolInfos )
	{
		Object[] oargs = new Object[1];
		Vector mirrorReposVect = new Vector();
		StringBuffer profRaw = new StringBuffer();
		
		StorageArrayInfo arrayInfo = 
				m_Facade.getStorageArrayInfo();
		if ( metaVolInfos == null )
		{
			metaVolInfos = arrayInfo.getMetadataVolumeInfos();
		}
		// 13 is the remote mirroring premium feature
		boolean mirror =
				arrayInfo.isPremiumFeatureEnabled( 13 );		
		boolean remoteMirroring = arrayInfo.getRemoteMirroringActive();
	    if ( mirror && remoteMirroring )
		{
			// collect the associated volumes that are mirror repositories (volume type 2)
			for ( int index = 0; index < metaVolInfos.length; index++ )
			{
				VolumeInfo assocVolInfo = metaVolInfos[index].getAssociatedVolumeInfo();
				if ( assocVolInfo.getVolumeType() == 2 )
					mirrorReposVect.addElement( assocVolInfo );
			}
			if ( mirrorReposVect.size() == 0 )
			{
				return profRaw.toString();
			}
			VolumeInfo[] volinfos = new VolumeInfo[mirrorReposVect.size()];
			mirrorReposVect.copyInto( volinfos );
			Arrays.sort( volinfos );
			oargs[0] = Integer.toString(mirrorReposVect.size());		
			Profile.appendIndentedString(
					profRaw, ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), oargs, 1 ); 
			profRaw.append(Profile.m_NewLine);
			// summary section
			TextTablePrinter summaryTable =
					new TextTablePrinter( getMirrorRepositorySummaryTableHeaders() );
			summaryTable.setMaxColWidths(Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
			summaryTable.setIndentation(3);
			for( int index = 0; index < volinfos.length; index++ )
				summaryTable.addRowData( getMirrorRepositorySummaryTableRow(volinfos[index]) );
			profRaw.append( summaryTable.getColHeader() );							
			profRaw.append(Profile.m_NewLine);
			profRaw.append( summaryTable.getTableData() );							
			profRaw.append(Profile.m_NewLine);			
		}
		return profRaw.toString();
	}



	/**
	 * Creates the string representation of the requested volume profile.
	 *
	 * @param volInfo the volume for which to create a profile.
	 * @param arrayInfo the storage array that the volume belongs to.
	 *
	 * @return the string representation of the profile for the volume.
	 */
	static String buildMirrorRepositoryProfileFor( VolumeInfo volInfo, StorageArrayInfo arrayInfo )
	{
		Object[] oargs = new Object[1];
		
		StringBuffer rawStr = new StringBuffer("");
		oargs[0] = volInfo.getUserAssignedLabel();
		Profile.appendIndentedString(
				rawStr, ProfileResource.getString("PROFILE_VOLUME"), oargs, 1 );
		Vector propsVect = VolumeProfile.getVolumeBasePropertiesFor( volInfo, arrayInfo );
		for( int i = 0; i < propsVect.size(); i++ )
		{	
			Profile.appendIndentedString(
					rawStr, propsVect.elementAt(i).toString(), 2 ); 
		}
		propsVect = VolumeProfile.getAdditionalVolumePropertiesFor( volInfo, arrayInfo );
		for( int i = 0; i < propsVect.size(); i++ )
		{	
			Profile.appendIndentedString(
					rawStr, propsVect.elementAt(i).toString(), 2 ); 
		}
		oargs[0] = Integer.toString(volInfo.getVolumeGroupInfo().getSequenceNum());
		Profile.appendIndentedString(
				rawStr, ProfileResource.getString("PROFILE_VOLUME_GROUP"), oargs, 2 ); 
		return rawStr.toString();
	}


	/**
	 * Creates a set of headers for the mirror Repository summary table.
	 *
	 * @return a set of headers for the volume summary table.
	 */
	private String[] getMirrorRepositorySummaryTableHeaders()
	{
		String[] headers;

		headers = new String[5];
		headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
		headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
		headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
		headers[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
		headers[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");

		return headers;
	}


	/**
	 * Creates a row of volume summary data.
	 *
	 * @param volInfo the volume for which to create a summary row.
	 *
	 * @return an array of strings representing the columns in the table.
	 */
	private String[] getMirrorRepositorySummaryTableRow( VolumeInfo volInfo )
	{
		Object[] oargs = new Object[1];
		
		String[] rowData;

		rowData = new String[5];
		rowData[0] = volInfo.getUserAssignedLabel();
		if ( volInfo.getOffline() )
		{
			rowData[1] = ProfileResource.getString("OFFLINE");
		}
		else
		{
			switch ( volInfo.getStatus().getValue() )
			{
				case 1:
					rowData[1] = ProfileResource.getString("OPTIMAL");
					break;
				case 2:
					rowData[1] = ProfileResource.getString("DEGRADED");
					break;
				case 3:
					rowData[1] = ProfileResource.getString("FAILED");
					break;
				case 4:
					rowData[1] = ProfileResource.getString("IMPAIRED");
					break;
				default:
					rowData[1] = ProfileResource.getString("NOT_AVAILABLE");
					break;
			}
		}
		rowData[2] = SamResource.createCapacityString( volInfo.getCapacity() );
		oargs[0] = Integer.toString(volInfo.getRaidLevel().getValue());
		rowData[3] = MessageFormat.format( 
				ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), oargs );
		rowData[4] = Integer.toString(volInfo.getVolumeGroupInfo().getSequenceNum());

		return rowData;
	}
}
