/*
 * Builds the mirror repository section of a storage array's text profile, reading array data
 * through the facade passed to the constructor. buildMirrorRepositorySection writes the section
 * title and then the summary from buildMirrorRepositorySummarySection. It then writes one detail
 * block per repository from buildMirrorRepositoryProfileFor, in the order Arrays.sort gives the
 * VolumeInfo objects. The section builder and the summary builder apply the same feature check and
 * type filter, so both list the same volumes. The private helpers supply the summary table's five
 * column titles and each volume's row cells.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.MetadataVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.TextTablePrinter;

class MirrorRepositoryProfile {
	private StorageArrayFacade m_Facade;
	
	MirrorRepositoryProfile(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
	/**
	 * Appends to sectionInfo and returns nothing. When the feature check fails, nothing is
	 * appended, not even the title. When no repository is found, the title is followed by a count
	 * line reading 0 and a blank line, and the method returns early.
	 */
	void buildMirrorRepositorySection(StringBuffer sectionInfo) {
		StorageArrayInfo controllerInfo;
		VolumeInfo[] sortedMirrorRepositories;
		java.util.Vector mirrorRepositories = new java.util.Vector();
		StringBuffer repositoriesBuffer = new StringBuffer("");
	   	Object[] titleStringParams = new Object[1];
		int counterIndex;
		MetadataVolumeInfo[] mirrorInfos;
		controllerInfo = m_Facade.getStorageArrayInfo();
		
		mirrorInfos = controllerInfo.getMetadataVolumeInfos();
		// Premium feature 13 is remote mirroring; volume type 2 is a mirror repository
		if (controllerInfo.isPremiumFeatureEnabled(13) &&
			controllerInfo.getRemoteMirroringActive()) {
			// A metadata volume is kept only when its associated volume has the repository type,
			// and the associated VolumeInfo is collected rather than the metadata entry itself.
			for (int i= 0; i < mirrorInfos.length; i++) {
				if (mirrorInfos[i].getAssociatedVolumeInfo().getVolumeType() == 2) {
					mirrorRepositories.addElement(mirrorInfos[i].getAssociatedVolumeInfo());
				}
			}
			if (mirrorRepositories.size() == 0) {
		    	Profile.appendIndentedString(sectionInfo,
		    						ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"),
		    						0);
		   		titleStringParams[0] = Integer.toString(mirrorRepositories.size());
		    	Profile.appendIndentedString(sectionInfo,
		    						ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"),
		    						titleStringParams,
		    						1);
			   	sectionInfo.append(Profile.m_NewLine);
			   	return;
		  	}
	      	// Vector.copyInto fills a typed array so Arrays.sort can order it. The sort relies on
	      	// VolumeInfo being Comparable, or it throws ClassCastException.
	      	sortedMirrorRepositories = new VolumeInfo[mirrorRepositories.size()];
	      	mirrorRepositories.copyInto(sortedMirrorRepositories);
	      	java.util.Arrays.sort(sortedMirrorRepositories);
	
	    	Profile.appendIndentedString(sectionInfo,
		    						ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"),
		    						0);
		   	sectionInfo.append(Profile.m_NewLine);
	
			Profile.appendIndentedString(sectionInfo,
	  	                                ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),
	  	                                0);
			// Passing the already fetched mirrorInfos array lets the summary skip its own metadata
			// lookup, though it still fetches the array info again for the feature check.
			sectionInfo.append(buildMirrorRepositorySummarySection(mirrorInfos));
	      	// Detail blocks go into a separate buffer so they land after the details subsection
	      	// title, each followed by a blank line.
	      	for (counterIndex=0; counterIndex<sortedMirrorRepositories.length; counterIndex++) {
				repositoriesBuffer.append(buildMirrorRepositoryProfileFor(sortedMirrorRepositories[counterIndex], controllerInfo));
	     		repositoriesBuffer.append(Profile.m_NewLine);
	      	}
	
		  	Profile.appendIndentedString(sectionInfo,
		    							ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
		    							0);
		  	sectionInfo.append(repositoriesBuffer);
	  	}
	}
	
	/**
	 * Returns the count line and a summary table, or an empty string when the feature check fails
	 * or no repository is found. A null argument makes it fetch the metadata volumes from the
	 * facade itself, so it can be called on its own.
	 */
	String buildMirrorRepositorySummarySection(MetadataVolumeInfo[] mirrorInfos) {
		StringBuffer output = new StringBuffer();
		int counterIndex;
		Object[] titleStringParams = new Object[1];
		StorageArrayInfo controllerInfo;
		VolumeInfo[] sortedMirrorRepositories;
		java.util.Vector mirrorRepositories = new java.util.Vector();
		
		controllerInfo = m_Facade.getStorageArrayInfo();
		if (mirrorInfos == null) {
			// Controller information is needed to determine total
			// numbers of mirror repositories.
			mirrorInfos = controllerInfo.getMetadataVolumeInfos();
		}
		if (controllerInfo.isPremiumFeatureEnabled(13) &&
			controllerInfo.getRemoteMirroringActive()) {
			for (int i= 0; i < mirrorInfos.length; i++) {
				if (mirrorInfos[i].getAssociatedVolumeInfo().getVolumeType() == 2) {
					mirrorRepositories.addElement(mirrorInfos[i].getAssociatedVolumeInfo());
				}
			}
			if (mirrorRepositories.size() == 0) {
				return(output.toString());
			}
	      	sortedMirrorRepositories = new VolumeInfo[mirrorRepositories.size()];
	      	mirrorRepositories.copyInto(sortedMirrorRepositories);
	      	java.util.Arrays.sort(sortedMirrorRepositories);
			titleStringParams[0] = Integer.toString(mirrorRepositories.size());
			Profile.appendIndentedString(output,
		    						ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"),
		    						titleStringParams,
		    						1);
			output.append(Profile.m_NewLine);
			// The table takes the five header titles, caps each column at
			// SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH and indents by 3. Rows are added in sorted
			// order, then the header line and the row data are appended separately.
			TextTablePrinter table = new TextTablePrinter(getMirrorRepositorySummaryTableHeaders());
			table.setMaxColWidths(Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
			table.setIndentation(3);
			for (counterIndex=0; counterIndex<sortedMirrorRepositories.length; counterIndex++) {
				table.addRowData(getMirrorRepositorySummaryTableRow(sortedMirrorRepositories[counterIndex]));
			}
			output.append(table.getColHeader());
			output.append(Profile.m_NewLine);
			output.append(table.getTableData());
			output.append(Profile.m_NewLine);
	
		}
		
		return(output.toString());
	}

	/**
	 * Static, so it needs no facade instance. It writes a label title at indent 1, then each base
	 * and each additional property from VolumeProfile at indent 2 through toString, and ends with
	 * the volume group sequence number. It therefore needs the volume to carry volume group info.
	 */
	static String buildMirrorRepositoryProfileFor(VolumeInfo mirrorVol, StorageArrayInfo facadeInfo) {
		StringBuffer output = new StringBuffer("");
	   	Object[] titleStringParams = new Object[1];
		java.util.Vector properties;
		int counterIndex;
		
	   	titleStringParams[0] = mirrorVol.getUserAssignedLabel();
	    Profile.appendIndentedString(output,
	    							 ProfileResource.getString("PROFILE_VOLUME"),
	    							 titleStringParams,
	    							 1);

		properties = VolumeProfile.getVolumeBasePropertiesFor(mirrorVol, facadeInfo);
  		for (counterIndex=0; counterIndex<properties.size(); counterIndex++) {
	    	Profile.appendIndentedString(output,
	    								 properties.elementAt(counterIndex).toString(),
	    								 2);
  		}

		properties = VolumeProfile.getAdditionalVolumePropertiesFor(mirrorVol, facadeInfo);
  		for (counterIndex=0; counterIndex<properties.size(); counterIndex++) {
	    	Profile.appendIndentedString(output,
	    								 properties.elementAt(counterIndex).toString(),
	    								 2);
		}
	
	   	titleStringParams[0] = Integer.toString(mirrorVol.getVolumeGroupInfo().getSequenceNum());
	   	Profile.appendIndentedString(output,
	   								ProfileResource.getString("PROFILE_VOLUME_GROUP"),
	   								titleStringParams,
	   								2);
	
	  	return(output.toString());
	}

	/**
	 * These are the general volume summary column titles, so their order must match the cells
	 * built by getMirrorRepositorySummaryTableRow.
	 */
	private String[] getMirrorRepositorySummaryTableHeaders() {
		String[] output = new String[5];

		output[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
		output[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
		output[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
		output[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
		output[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");
		return(output);		
	}
	
	/**
	 * Builds five cells in header order: label, state, capacity string, RAID level formatted
	 * through a MessageFormat pattern, and volume group sequence number.
	 */
	private String[] getMirrorRepositorySummaryTableRow(VolumeInfo vol) {
		String[] output = new String[5];
		Object[] params = new Object[1];
		
		output[0] = vol.getUserAssignedLabel();
		// Offline takes precedence over the status value. Otherwise status values 1 to 4 map to
		// resource strings and any other value shows as not available; a status of 7, for example,
		// gives NOT_AVAILABLE.
		if (vol.getOffline()) {
			output[1] = ProfileResource.getString("OFFLINE");
		} else {
			switch (vol.getStatus().getValue()) {
				case 1 :
					output[1] = ProfileResource.getString("OPTIMAL");
					break;
				case 2 :
					output[1] = ProfileResource.getString("DEGRADED");
					break;
				case 3 :
					output[1] = ProfileResource.getString("FAILED");
					break;
				case 4 :
					output[1] = ProfileResource.getString("IMPAIRED");
					break;
				default :
					output[1] = ProfileResource.getString("NOT_AVAILABLE");
			}
		}
		output[2] = SamResource.createCapacityString(vol.getCapacity());
		params[0] = Integer.toString(vol.getRaidLevel().getValue());
		output[3] = java.text.MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), params);
		output[4] = Integer.toString(vol.getVolumeGroupInfo().getSequenceNum());
		
		return(output);
	}
}
