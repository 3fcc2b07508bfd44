/*
 * Turns the volume-copy pairs reported by a storage array facade into profile text: a section with
 * a summary table and a detailed block for each pair, plus a per-volume list of formatted lines
 * for other profiles. buildVolumeCopySection drives the flow by calling
 * buildVolumeCopySummarySection and then buildVolumeCopyProfileFor once per sorted pair. Both use
 * the static label, time and read-only helpers, and the summary table also uses the private header
 * and row builders. The only state is the facade given to the constructor, which every instance
 * method reads again through getStorageArrayInfo() instead of caching.
 */
package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.UtilDate;
import zaltevo.v0912api04.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class VolumeCopyProfile
{
	/**
	* This class is not exposed to the user. It provides returns data for other profile classes
	* to build the profile file.
	*/
	
	StorageArrayFacade m_Facade;
	
	//constants
	static final int SUMMARY_VOLUME_COPY_COLUMNS = 3;
	
	/**
	 * Maximum widths of the summary table's pair, status and completion-time columns, in that
	 * order; the length must match SUMMARY_VOLUME_COPY_COLUMNS.
	 */
	static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = {80, 30, 30};


	/**
	 * Keeps the facade, which later calls dereference without a null check, so a null facade fails
	 * only when a section is built.
	 */
	VolumeCopyProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	} //VolumeCopyProfile

	/**
	 * Builds the Volume Copy Profile section of the profile.
	 */
	void buildVolumeCopySection(StringBuffer profile)
	{
		//get the volume copy objects
		VolumeCopyInfo[] volCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();

		// The pairs are copied into a Vector only so that its size can be checked and then copied
		// back into a fresh array for sorting.
		Vector vect = new Vector();

		for (int i = 0; i < volCopies.length; i++)
		{
			vect.addElement(volCopies[i]);
		}

		//Don't attempt to print the section if the controllers cannot support the feature
		if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) && vect.size() == 0)
		{
			// Leaves the profile untouched only when capability 14 is off and there are no pairs;
			// if either test fails, at least the headings are printed.
			return;
		}

		Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_COPY_PAIRS"), 0);
		profile.append(Profile.m_NewLine);
				
		//Summary Subsection -- need to print it regardless.
		Profile.appendIndentedString(profile, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);

		// With the capability on but no pairs, only the heading, the summary heading and a blank
		// line are written.
		if (volCopies.length == 0)
		{
			profile.append(Profile.m_NewLine);
			return;
		}

		//sort the volcopy vector
		VolumeCopyInfo[] sortedVect = new VolumeCopyInfo[vect.size()];
		vect.copyInto(sortedVect);
		// Arrays.sort on objects requires VolumeCopyInfo to be Comparable, or it throws
		// ClassCastException; the sort fixes the order of the detail blocks.
		Arrays.sort(sortedVect);
		// Receives the unsorted array, but the summary method sorts its own copy, so the table
		// rows follow the same order as the details.
		profile.append(buildVolumeCopySummarySection(volCopies));

		Profile.appendIndentedString(profile,ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
		for (int i = 0; i < sortedVect.length; i++)
		{
			
			// Each block is followed by one extra newline, which separates consecutive pairs.
			String section = buildVolumeCopyProfileFor(sortedVect[i]);
			profile.append(section);
			profile.append(Profile.m_NewLine);
		}
	}//buildVolumeCopySection
	
	/**
	 * Builds the Volume Copy Summary section
	 */
	String buildVolumeCopySummarySection(VolumeCopyInfo[] volumeCopyInfos)
	{
		Vector volCopyVect = new Vector();
		Object[] args = new Object[2];

		StringBuffer outBuf = new StringBuffer();

		// A null argument makes the method fetch the pairs from the facade itself, so callers may
		// pass null.
		if (volumeCopyInfos == null)
		{
			volumeCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
		}

		for (int i = 0; i < volumeCopyInfos.length; i++)
		{
			volCopyVect.addElement(volumeCopyInfos[i]);
		}

		// Unlike the caller's check, this returns an empty string if either the capability is off
		// or there are no pairs.
		if (!(m_Facade.getStorageArrayInfo().isCapabilityEnabled(14)) || volCopyVect.size() == 0)
		{
			return outBuf.toString();  //return an empty section
		}

		// Example: 3 pairs on an array whose feature parameters allow 8 give the arguments "3" and
		// "8" for the count line.
		args[0] = Integer.toString(volumeCopyInfos.length);
		args[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());

		Profile.appendIndentedString(outBuf, ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"), args, 1); 
		VolumeCopyInfo[] sortedVolCopyObjs = new VolumeCopyInfo[volCopyVect.size()];
		volCopyVect.copyInto(sortedVolCopyObjs);
		Arrays.sort(sortedVolCopyObjs);
		Profile.appendIndentedString(outBuf, ProfileResource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);
		Profile.appendIndentedString(outBuf, ProfileResource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);
		outBuf.append(Profile.m_NewLine);

		// Headers fix the column count; each row from getVolumeCopySummaryTableRow must have the
		// same three entries.
		TextTablePrinter tablePrinter = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
		tablePrinter.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
		// Indents the table by 3, deeper than the level-1 lines above it.
		tablePrinter.setIndentation(3);

		for (int i = 0; i < sortedVolCopyObjs.length; i++)
		{
			tablePrinter.addRowData(getVolumeCopySummaryTableRow(sortedVolCopyObjs[i]));
		}

		// The header is taken only after all rows are added, so the printer has seen every row
		// before the table is written.
		outBuf.append(tablePrinter.getColHeader());
		outBuf.append(Profile.m_NewLine);
		outBuf.append(tablePrinter.getTableData());
		outBuf.append(Profile.m_NewLine);

		return outBuf.toString();
	}


	
	/** 
	 * Returns a String describing a single volume copy pair.
	 */
	
	String buildVolumeCopyProfileFor(VolumeCopyInfo volCopy)
	{
		// args serves the two-value pair line and argsV the one-value lines, and argsV is refilled
		// before each field.
		Object[] args = new Object[2];
		Object[] argsV = new Object[1];
		StringBuffer buf = new StringBuffer("");
		
		// Source and target labels are computed twice, once here for the pair line and again for
		// the indented fields.
		args[0] = getVolumeCopySource(volCopy);
		args[1] = getVolumeCopyTarget(volCopy);

		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_PAIR"), args, 1);

		//print status
		argsV[0] = SamUtilities.getVolumeCopyStatus(volCopy.getStatus().getValue());	
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_STATUS"), argsV, 2);

		//print start time
		argsV[0] = getVolumeCopyCompletionTime(volCopy.getCopyStartTime());
		// Start and completion times share getVolumeCopyCompletionTime, so a zero start time also
		// prints the NONE text.
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_START"), argsV, 2);
		
		//print completion time
		argsV[0] = getVolumeCopyCompletionTime(volCopy.getCopyCompleteTime());
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_COMPLETION"), argsV, 2);

		//print priority
		argsV[0] = SamUtilities.getVolumeCopyPriority(volCopy.getCopyPriority().getValue());
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_PRIORITY"), argsV, 2);
		
		//print source
		argsV[0] = getVolumeCopySource(volCopy);
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_SOURCE"), argsV, 2);
		
		//print source wwn
		argsV[0] = getVolumeCopyWWN(volCopy.getSourceObjectInfo());
		// Indent 3 nests the source ID under the source line at indent 2; the target ID below
		// follows the same pattern.
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"), argsV, 3);
		
		//print target 
		argsV[0] = getVolumeCopyTarget(volCopy);
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_TARGET"), argsV, 2);
		
		//print target wwn	
		argsV[0] = getVolumeCopyWWN(volCopy.getTargetObjectInfo());
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"), argsV, 3);
		
		//print read only	
		argsV[0] = getTargetReadOnly(volCopy); 
		// Reads the idle-target write-protect flag of the pair, not the target volume's own
		// permissions.
		Profile.appendIndentedString(buf, ProfileResource.getString("VOLUME_COPY_READONLY"), argsV, 3);

		return buf.toString();
	}//buildVolumeCopyProfileFor


	/**  Returns the VC profile for a single RAIDVolume; used by other profiles for sectional information */
	public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface vol, VolumeCopyInfo volCopy)
	{
		// Returns plain formatted lines without indentation, leaving layout to the calling
		// profile.
		ArrayList arrayList = new ArrayList();

		boolean isSourceRole = false;
		Object[] args = new Object[1];


		//determine the role of the Volume
		if (vol.getReference().equals(((VolumeInterface) volCopy.getSourceObjectInfo()).getReference()))
		{
			// Role is decided by comparing references with the pair's source; any other volume,
			// even one that is neither side, is treated as the target.
			isSourceRole = true;
		}
		
		args[0] = isSourceRole ? ProfileResource.getString("VOL_COPY_SOURCE") : ProfileResource.getString("VOL_COPY_TARGET");

		arrayList.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_ROLE"), args));

		//get status
		args[0] = SamUtilities.getVolumeCopyStatus(volCopy.getStatus().getValue());
		arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_STATUS"), args));

		//start time
		args[0] = (volCopy.getCopyStartTime()!= 0) ? new UtilDate(volCopy.getCopyStartTime()).toString() : "";
		// Here a zero time becomes an empty string, whereas the section builders print the NONE
		// text for zero.
		arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_START"), args));

		//completion time
		args[0] = (volCopy.getCopyCompleteTime() != 0) ? new UtilDate(volCopy.getCopyCompleteTime()).toString() : "";
		arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_COMPLETION"), args));

		//copy priority
		args[0] = SamUtilities.getVolumeCopyPriority(volCopy.getCopyPriority().getValue());	
		arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PRIORITY"), args));

		//target/source volume
		if (isSourceRole)
		{	
			//target
			args[0] = ((VolumeInterface) volCopy.getTargetObjectInfo()).getVolumeType() != 4 ?
				((VolumeInterface) volCopy.getTargetObjectInfo()).getDisplayLabel() : ProfileResource.getString("UNKNOWN");
			
			// A source volume lists its target's label, or UNKNOWN when the target's type is 4,
			// followed by the target WWN.
			arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_TARGET"), args));

			//target wwn
			args[0] = ((VolumeInterface) volCopy.getTargetObjectInfo()).getWorldWideNameString();
			arrayList.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_TARGET_WWN"), args));
		}

		else //targetRole
		{
			//read only
			args[0] = (((VolumeInterface) volCopy.getTargetObjectInfo()).getVolumeType() != 4 ?
				(((VolumeInterface) volCopy.getTargetObjectInfo()).getPerms().getWritable() ? ProfileResource.getString("DISABLED") :
				ProfileResource.getString("ENABLED")) : ProfileResource.getString("VOLUME_COMPONENTS_NONE"));

			// A writable target maps to DISABLED and a non-writable one to ENABLED; a target of
			// type 4 gives the VOLUME_COMPONENTS_NONE text instead.
			arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_READONLY"), args));

			//source
			args[0] = ((VolumeInterface) volCopy.getSourceObjectInfo()).getVolumeType() != 4 ?
				((VolumeInterface) volCopy.getSourceObjectInfo()).getDisplayLabel() : ProfileResource.getString("UNKNOWN");
		
			// A target volume then lists its source label, with the same type-4 fallback, and the
			// source WWN.
			arrayList.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_SOURCE"), args));

			//source wwn
			args[0] = ((VolumeInterface) volCopy.getSourceObjectInfo()).getWorldWideNameString();
			arrayList.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_SOURCE_WWN"), args));
		}

		return arrayList;
	}

	/**
	 * Formats a copy time, or returns the NONE text when the time is 0, and serves start times as
	 * well as completion times.
	 */
	public static String getVolumeCopyCompletionTime(long timein)
	{
		String time = "";
		
		if (timein != 0)
		{
			time = (new UtilDate(timein).toString());
		}
		else
		{
			time = ProfileResource.getString("NONE");
		}

		return time;
	}
	
	public static String getVolumeCopySource(VolumeCopyInfo volCopy)
	{
		String sourceLabel = "";
		Object sourceArrayObj = volCopy.getSourceObjectInfo();

		// Source labels are read for types 0, 3 and 4; any other type leaves the label empty,
		// which becomes UNNAMED below.
		if (((VolumeInterface) sourceArrayObj).getVolumeType() ==  0 ||
			((VolumeInterface) sourceArrayObj).getVolumeType() ==  3 ||
			((VolumeInterface) sourceArrayObj).getVolumeType() ==  4)
		{
			sourceLabel = ((VolumeInterface)sourceArrayObj).getDisplayLabel();
		}

		// A null display label is returned as null; only an empty one is replaced.
		if (sourceLabel != null && sourceLabel.length() == 0)
		{
			sourceLabel = ProfileResource.getString("UNNAMED");
		}

		return sourceLabel;

	}

	public static String getTargetReadOnly(VolumeCopyInfo volCopy)
	{
		String readOnlyString = "";

		// Picks between the two read-only message keys based only on the pair's flag.
		if (volCopy.getIdleTargetWriteProt())
		{
			readOnlyString = ProfileResource.getString("VOLUME_COPY_READ_ONLY_ENABLED");
		}
		else
		{
			readOnlyString = ProfileResource.getString("VOLUME_COPY_READ_ONLY_DISABLED");
		}

		return readOnlyString;
	}
	
	public static String getVolumeCopyTarget(VolumeCopyInfo volCopy)
	{
		String targetLabel = "";
		Object targetArrayObj = volCopy.getTargetObjectInfo();

		// Unlike the source, the target label is read only for types 0 and 4, so a type-3 target
		// is shown as UNNAMED.
		if (((VolumeInterface) targetArrayObj).getVolumeType() ==  0 ||
			((VolumeInterface) targetArrayObj).getVolumeType() ==  4)
		{
			targetLabel = ((VolumeInterface)targetArrayObj).getDisplayLabel();
		}

		if (targetLabel != null && targetLabel.length() == 0)
		{
			targetLabel = ProfileResource.getString("UNNAMED");
		}

		return targetLabel;
	}

	public String getVolumeCopyWWN(Object volObj)
	{
		// Types 0, 3 and 4 yield the volume's WWN string; any other type yields UNKNOWN, and a
		// non-VolumeInterface argument throws ClassCastException.
		if ((((VolumeInterface) volObj).getVolumeType() == 0) ||
		(((VolumeInterface) volObj).getVolumeType() == 3) ||
		(((VolumeInterface) volObj).getVolumeType() == 4))
		{
			return ((VolumeInterface) volObj).getWorldWideNameString();
		}

		else 
		{
			return ProfileResource.getString("UNKNOWN");
		}
	}

	
	/**
	 * Order must match the row fields and SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH: pair, status,
	 * completion time.
	 */
	private String[] getVolumeCopySummaryTableHeaders()
	{
		String[] colHeaders = new String[SUMMARY_VOLUME_COPY_COLUMNS];

		colHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");

		colHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");

		colHeaders[2] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");

		return colHeaders;
	}

	private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo volCopy)
	{
		String[] retRow = new String[SUMMARY_VOLUME_COPY_COLUMNS];
		Object[] args = new Object[2];


		args[0] = getVolumeCopySource(volCopy);
		args[1] = getVolumeCopyTarget(volCopy);

		// The pair cell combines the source and target labels in one message, so a pair with no
		// labels shows UNNAMED twice.
		retRow[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), args);	
		
		//get status display string
		retRow[1] = SamUtilities.getVolumeCopyStatus(volCopy.getStatus().getValue());	

		//get completion time
		retRow[2] = getVolumeCopyCompletionTime(volCopy.getCopyCompleteTime());

		// A zero completion time fills the third cell with the NONE text, not an empty string.
		return retRow;

	}

}//VolumeCopyProfile
