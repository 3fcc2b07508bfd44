/*
 * Builds the missing volumes section of the storage array profile from the ghost volume list that
 * the facade returns. buildMissingVolumeSection writes the title and then either a zero count or
 * the text from buildMissingVolumeSummarySection. That summary prints the count and a one column
 * table holding each missing volume's world wide name from buildMissingVolumeProfileFor.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.TextTablePrinter;

class MissingVolumeProfile {
	private StorageArrayFacade m_Facade;
	
	MissingVolumeProfile(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
	void buildMissingVolumeSection(StringBuffer sectionInfo) {
		GhostVolumeInfo[] ghostVolumes;
	   	Object[] titleStringParams = new Object[1];

		ghostVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
	   	// The zero count is written here directly because the summary builder returns an empty
	   	// string when there are no volumes.
	   	if (ghostVolumes.length == 0) {
		   	Profile.appendIndentedString(sectionInfo,
									 	ProfileResource.getString("PROFILE_MISSING_VOLUMES"),
									 	0);
	   		titleStringParams[0] = Integer.toString(ghostVolumes.length);
			Profile.appendIndentedString(sectionInfo,
										 ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"),
										 titleStringParams,
										 1);
			sectionInfo.append(Profile.m_NewLine);
		} else {
		   	Profile.appendIndentedString(sectionInfo,
									 	ProfileResource.getString("PROFILE_MISSING_VOLUMES"),
									 	0);
			sectionInfo.append(buildMissingVolumeSummarySection(ghostVolumes));
		}
	}
	
	String buildMissingVolumeSummarySection(GhostVolumeInfo[] missingVolumes) {
		StringBuffer output = new StringBuffer();
	   	Object[] titleStringParams = new Object[1];
		int counterIndex;
		String headerColumns[] = new String[1];
		String rowColumns[] = new String[1];
		// Records whether the caller passed null. A facade fetched list means a standalone
		// summary, which omits the blank line and the details subsection title written for the
		// full section.
		boolean fromFacade = false;

		if (missingVolumes == null) {
			fromFacade = true;
			missingVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
		}
		
		// The single header column is a blank string, and only the table data is appended below,
		// so this header is never shown.
		headerColumns[0] = " "; //$NON-NLS-1$
		
		if (missingVolumes.length == 0) {
			return(output.toString());
		}	
		
	   	titleStringParams[0] = Integer.toString(missingVolumes.length);
		Profile.appendIndentedString(output,
										 ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"),
										 titleStringParams,
										 1);
		if (!fromFacade) {
			output.append(Profile.m_NewLine);
			Profile.appendIndentedString(output,
										 ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
										 1);
		}
		output.append(Profile.m_NewLine);
		Profile.appendIndentedString(output,
										 ProfileResource.getString("PROFILE_MISSING_VOLUME_COLUMN"),
										 1);
		// Each row holds one cell, the world wide name string, capped at
		// SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH and indented by 3.
		TextTablePrinter table = new TextTablePrinter(headerColumns);
		table.setMaxColWidths(Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
		table.setIndentation(3);
		for (counterIndex=0; counterIndex<missingVolumes.length; counterIndex++) {
			rowColumns[0] = buildMissingVolumeProfileFor(missingVolumes[counterIndex]);
			table.addRowData(rowColumns);
		}
		output.append(table.getTableData());
		output.append(Profile.m_NewLine);
		
		return(output.toString());
	}

	static String buildMissingVolumeProfileFor(GhostVolumeInfo missingVolume) {
		return(missingVolume.getWorldWideNameString());
	}
}
