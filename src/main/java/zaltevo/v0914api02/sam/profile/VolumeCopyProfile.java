/*
 * Renders a storage array's volume copy pairs into profile reports. The constructor reads the
 * pairs from the facade once and sorts them. addVolumeCopyReport writes that snapshot through a
 * DocumentWrapper as a summary table followed by one detail table per pair.
 * buildVolumeCopySummarySection produces a comparable summary as plain text through
 * TextTablePrinter. The single-volume methods describe one pair from a given volume's side,
 * choosing source or target rows by comparing references, and static helpers turn volumes, times
 * and status or priority codes into labels and icons.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.sam.util.UtilDate;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Holds the facade and the sorted pair array taken at construction; all visible text comes from
 * ProfileResource keys, so wording changes belong in the resources rather than here.
 */
public class VolumeCopyProfile {
	
	private static final int                  SUMMARY_VOLUME_COPY_COLUMNS           = 3;
	/**
	 * One maximum width per summary column, shared by the document table and the TextTablePrinter
	 * so both summary forms use the same widths.
	 */
	private static final int[]      	      SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH  = new int[]{ 80, 30, 30};
	private static final int                  DETAIL_VOLUME_COPY_COLUMNS            = 2;
	private static final int[]      	      DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH   = new int[]{ 30, 80};
	/**
	 * Ten rows give indices 0 to 9 for the label/value table built in addVolumeCopyReportFor.
	 */
	private static final int                  DETAIL_VOLUME_COPY_ROWS               = 10;
	private static final int                  SINGLE_VOLUME_COPY_COLUMNS            = 2;
	private static final int[]      	      SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH   = new int[]{ 30, 80};
	/**
	 * Nine rows give indices 0 to 8; which of them receive cells depends on whether the volume is
	 * the source or the target.
	 */
	private static final int                  SINGLE_VOLUME_COPY_ROWS               = 9;
	
	/**
	 * Attribute value passed to addTextLine and setAttributes to render a line or cell in bold.
	 */
	private static final int                  BOLD                                  = 1;
	private static final String               SPACE                                 = " ";
	private static final String               TABLE_INDENT                          = "    ";
	
	private StorageArrayFacade      	      m_Facade;
	/**
	 * Snapshot sorted once in the constructor; the document report methods read only this array,
	 * so pairs created afterwards need a new VolumeCopyProfile.
	 */
	private VolumeCopyInfo[]                  m_VolumeCopies; 
	
	
	
	public VolumeCopyProfile(StorageArrayFacade facade) {
		
		super();
		
		m_Facade       = facade;
		// m_Facade must be assigned first because buildVolumeCopies reads the pairs through it.
		m_VolumeCopies = buildVolumeCopies();
		
	}
	
	

	/**
	 * Writes a heading, then either a single count line when there are no pairs or a summary
	 * subsection followed by a details subsection; every indent is matched by an unindent, so the
	 * document's indentation ends where it started.
	 */
	public void   addVolumeCopyReport(DocumentWrapper doc) {
			
		// capability 14: volume copy
		if ( (! m_Facade.getStorageArrayInfo().isCapabilityEnabled(14)) && (
			 m_VolumeCopies.length == 0) ) {
			
		    return;
			
		}
		
		// The count is boxed as an Integer, so MessageFormat formats it as a number using the
		// default locale, for example 1200 becomes "1,200" in an English locale.
		Object params[] = new Object[1];
		params[0]       = new Integer(m_VolumeCopies.length);
		 
		doc.addTextLine(ProfileResource.getString("PROFILE_COPY_PAIRS"), BOLD);
		doc.addNewLine();
		
		// Reached with zero pairs only when capability 14 is enabled, because the guard above
		// returns when the capability is off and the array is empty; the report then shows a count
		// of 0 and nothing else.
		if( m_VolumeCopies.length == 0 ) {
			doc.indent();
			doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"), params), BOLD);
			doc.addNewLine();
			doc.unindent();
			return;
		}
		 
		
		doc.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
		doc.addNewLine();
		
		doc.indent(); 
		
		 
		doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"), params), BOLD);
		doc.addNewLine();
		doc.addTextLine(ProfileResource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"));
		doc.addTextLine(ProfileResource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"));
		doc.addNewLine();
		
		// One row per pair with three cells, matching the three headers and the three width
		// entries.
		DocumentTableCell[][] tableContent = new DocumentTableCell[m_VolumeCopies.length][SUMMARY_VOLUME_COPY_COLUMNS];
		
		DocumentTableCell[] tableHeaders = new DocumentTableCell[SUMMARY_VOLUME_COPY_COLUMNS];
		tableHeaders[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1"));
		tableHeaders[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2"));
		tableHeaders[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3"));
		
		// Reused on every pass; MessageFormat.format reads it at once, so overwriting it on the
		// next iteration leaves earlier cells unchanged.
		Object[] cellParams = new Object[2];
		for(int index = 0; index < m_VolumeCopies.length; index++) {
			cellParams[0] = getVolumeCopySource(m_VolumeCopies[index]);
			cellParams[1] = getVolumeCopyTarget(m_VolumeCopies[index]);
			tableContent[index][0] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), cellParams));
			tableContent[index][1] = new DocumentTableCell(m_VolumeCopies[index].getStatusString());
			tableContent[index][1].setIconURL(this.getStatusIconURLFor(m_VolumeCopies[index]));
			tableContent[index][2] = new DocumentTableCell(m_VolumeCopies[index].getCopyCompleteTimeString());
		}
		
		doc.addTable(tableHeaders, tableContent, this.SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
		doc.addNewLine();
		doc.unindent();
		
		doc.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		doc.addNewLine();
		doc.indent();
		
		// Details follow the same sorted order as the summary rows, so the nth summary row matches
		// the nth detail block.
		for(int index = 0; index < m_VolumeCopies.length; index++) {
			addVolumeCopyReportFor(doc, m_VolumeCopies[index]);
			doc.addNewLine();
		}
		
		doc.unindent();
		doc.addNewLine();

	} 
	
	
	
	/**
	 * Writes a bold title naming source and target, then an indented two-column label/value table
	 * for the same pair, reading each value from the VolumeCopyInfo's string getters.
	 */
	public void  addVolumeCopyReportFor(DocumentWrapper doc, VolumeCopyInfo volCopy) {
		
		Object args[] = new Object[2];
		args[0] = getVolumeCopySource(volCopy);
		args[1] = getVolumeCopyTarget(volCopy);
		
		doc.addTextLine(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PAIR"), args), BOLD);
		doc.addNewLine();
		doc.indent();
		
		DocumentTableCell[][] tableContent = new DocumentTableCell[DETAIL_VOLUME_COPY_ROWS][DETAIL_VOLUME_COPY_COLUMNS];
		
		tableContent[0][0]  = new DocumentTableCell(ProfileResource.getString("COPY_STATUS"));
		tableContent[0][0].setAttributes(BOLD);
		tableContent[0][1]  = new DocumentTableCell(volCopy.getStatusString());
		tableContent[0][1].setAttributes(BOLD);
		tableContent[0][1].setIconURL(this.getStatusIconURLFor(volCopy));
		
		tableContent[2][0]  = new DocumentTableCell(ProfileResource.getString("START_TIMESTAMP"));
		tableContent[2][1]  = new DocumentTableCell(volCopy.getCopyStartTimeString());
		
		tableContent[3][0]  = new DocumentTableCell(ProfileResource.getString("COMPLETION_TIMESTAMP"));
		tableContent[3][1]  = new DocumentTableCell(volCopy.getCopyCompleteTimeString());
		
		tableContent[4][0]  = new DocumentTableCell(ProfileResource.getString("COPY_PRIORITY"));
		tableContent[4][1]  = new DocumentTableCell(volCopy.getCopyPriorityString());
		
		tableContent[5][0] = new DocumentTableCell(ProfileResource.getString("SOURCE_VOLUME"));
		tableContent[5][1] = new DocumentTableCell(volCopy.getSourceObjectName());
		
		// TABLE_INDENT prefixes the label so the ID row appears nested under the source volume row
		// above it.
		tableContent[6][0] = new DocumentTableCell(this.TABLE_INDENT+ProfileResource.getString("VOLUME_ID"));
		tableContent[6][1] = new DocumentTableCell(volCopy.getSourceObjectWWN());
		
		tableContent[7][0] = new DocumentTableCell(ProfileResource.getString("TARGET_VOLUME"));
		tableContent[7][1] = new DocumentTableCell(volCopy.getTargetObjectName());
		
		tableContent[8][0] = new DocumentTableCell(this.TABLE_INDENT+ProfileResource.getString("VOLUME_ID"));
		tableContent[8][1] = new DocumentTableCell(volCopy.getTargetObjectWWN());
		
		// Indented under the target rows because the read-only setting belongs to the target
		// volume.
		tableContent[9][0] = new DocumentTableCell(this.TABLE_INDENT+ProfileResource.getString("READONLY"));
		tableContent[9][1] = new DocumentTableCell(volCopy.getTargetReadOnlyString());
		
		
		
		doc.addTable(tableContent, this.DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH);
		
		doc.unindent();
		                                   
		
	}
	
	
	
	/**
	 * Describes one pair from the side of the given volume, which is labelled source only when its
	 * reference equals the source's reference; any other volume, including one outside the pair,
	 * is labelled target.
	 */
	public void  addSingleVolumeCopyReport(DocumentWrapper doc,
			                               VolumeInterface  volume,
			                               VolumeCopyInfo   volCopy) {
		
		 String volCopyRole = ProfileResource.getString("VOL_COPY_TARGET");
		 boolean isSource       = false;
		 // Casting the source object to VolumeInterface throws ClassCastException if it is another
		 // type.
		 if(volume.getReference().equals(((VolumeInterface)volCopy.getSourceObjectInfo()).getReference())){
			 volCopyRole = ProfileResource.getString("VOL_COPY_SOURCE");
			 isSource    = true;
		 }
		
		DocumentTableCell[][] tableContent = new DocumentTableCell[this.SINGLE_VOLUME_COPY_ROWS][this.SINGLE_VOLUME_COPY_COLUMNS];
		
		tableContent[0][0]  = new DocumentTableCell(ProfileResource.getString("COPY_ROLE"));
		tableContent[0][1]  = new DocumentTableCell(volCopyRole);
		
		tableContent[1][0]  = new DocumentTableCell(ProfileResource.getString("COPY_STATUS"));
		tableContent[1][0].setAttributes(BOLD);
		tableContent[1][1]  = new DocumentTableCell(volCopy.getStatusString());
		tableContent[1][1].setAttributes(BOLD);
		tableContent[1][1].setIconURL(getStatusIconURLFor(volCopy));
		
		tableContent[2][0]  = new DocumentTableCell(ProfileResource.getString("START_TIMESTAMP"));
		tableContent[2][1]  = new DocumentTableCell(volCopy.getCopyStartTimeString());
		
		tableContent[3][0]  = new DocumentTableCell(ProfileResource.getString("COMPLETION_TIMESTAMP"));
		tableContent[3][1]  = new DocumentTableCell(volCopy.getCopyCompleteTimeString());
		
		tableContent[4][0]  = new DocumentTableCell(ProfileResource.getString("COPY_PRIORITY"));
		tableContent[4][1]  = new DocumentTableCell(volCopy.getCopyPriorityString());
		// Only this table adds a priority icon; the URL is null for priority codes outside 0 to 4.
		tableContent[4][1].setIconURL(this.getCopyPriorityURLFor(volCopy));
		
		
		
		
		// A source sees its partner target in rows 6 and 7; a target sees its read-only setting in
		// row 5 and its partner source in rows 7 and 8.
		if(isSource) {
			tableContent[6][0]  = new DocumentTableCell(ProfileResource.getString("TARGET_VOLUME"));
			tableContent[6][1]  = new DocumentTableCell(volCopy.getTargetObjectName());
			
			tableContent[7][0]  = new DocumentTableCell(TABLE_INDENT+ProfileResource.getString("VOLUME_ID"));
			tableContent[7][1]  = new DocumentTableCell(volCopy.getTargetObjectWWN());
			
			
		} else {
			tableContent[5][0] = new DocumentTableCell(ProfileResource.getString("READONLY"));
			tableContent[5][1] = new DocumentTableCell(volCopy.getTargetReadOnlyString());
			
			tableContent[7][0] = new DocumentTableCell(ProfileResource.getString("SOURCE_VOLUME"));
			tableContent[7][1] = new DocumentTableCell(volCopy.getSourceObjectName());
			
			tableContent[8][0] = new DocumentTableCell(TABLE_INDENT+ProfileResource.getString("VOLUME_ID"));
			tableContent[8][1] = new DocumentTableCell(volCopy.getSourceObjectWWN());
		}
		
		doc.addTable(tableContent, this.SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH);
		
		
	}
	
	
	
	
	/**
	 * Build an ArrayList of strings describing the copy pair of a single volume.
	 * @param   vol
	 * @param   theVolCopy
	 * @return  ArrayList
	 */
	public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface vol, VolumeCopyInfo theVolCopy){
		// Builds plain text lines in a fixed order: role, status, start time, completion time,
		// priority, then partner details. The single params slot is reused, and each format call
		// consumes it before the next assignment.
		ArrayList profile = new ArrayList();
		Object params[] = new Object[1];
		boolean isSource = false;
		
		if(vol.getReference().equals(((VolumeInterface)theVolCopy.getSourceObjectInfo()).getReference()))
			isSource = true;
		
		if(isSource)
			params[0] = ProfileResource.getString("VOL_COPY_SOURCE");
		else
		    params[0] = ProfileResource.getString("VOL_COPY_TARGET");
		
		profile.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_ROLE"),params));
		
		
		/* add the Copy pair status */   
		params[0] = SamUtilities.getVolumeCopyStatus(theVolCopy.getStatus().getValue());
		profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_STATUS"),params)); 
		
		/* add the copy start time */ 
		if (theVolCopy.getCopyStartTime() != 0)
			params[0] = new UtilDate(theVolCopy.getCopyStartTime()).toString();
		else
			params[0] = "";
        profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_START"),params));
          
		/* add the copy complete time */
		if (theVolCopy.getCopyCompleteTime() != 0)
			params[0] = new UtilDate(theVolCopy.getCopyCompleteTime()).toString();
		else
			params[0] = "";	 
        profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_COMPLETION"),params)); 
          
		/* add the copy priority */
		params[0] = SamUtilities.getVolumeCopyPriority(theVolCopy.getCopyPriority().getValue());
		profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PRIORITY"),params));
          
        if(isSource) {      
		       /* add the partner pair */
		       if (!((VolumeInterface)theVolCopy.getTargetObjectInfo()).hasVolumeRole(7)) {
			     params[0] = ((VolumeInterface)theVolCopy.getTargetObjectInfo()).getDisplayLabel();
		       } else {
			     params[0] = ProfileResource.getString("UNKNOWN");
		       }
		       profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_TARGET"),params));
          
		       /*target WWN*/
		       params[0] = ((VolumeInterface)theVolCopy.getTargetObjectInfo()).getWorldWideNameString();
		       profile.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_TARGET_WWN"),params));
          
          } else {
              /* add the read only status */
              if (!((VolumeInterface)theVolCopy.getTargetObjectInfo()).hasVolumeRole(7)) {
            	  // The line reports read-only, so the mapping is inverted: a writable target
            	  // prints DISABLED and a non-writable one prints ENABLED.
            	  if ( ((VolumeInterface)theVolCopy.getTargetObjectInfo()).getPerms().getWritable())
            		  params[0] = ProfileResource.getString("DISABLED");
            	  else
            		  params[0] = ProfileResource.getString("ENABLED"); 
              } else {
            	  // A target with volume role 7 reports NONE instead of consulting its
            	  // permissions.
            	  params[0] = ProfileResource.getString("NONE");
              }
              profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_READONLY"),params));
          
              /* add the partner pair */
              if (!((VolumeInterface)theVolCopy.getSourceObjectInfo()).hasVolumeRole(7)) {
                 params[0] = ((VolumeInterface)theVolCopy.getSourceObjectInfo()).getDisplayLabel();
              }
              else {
                 params[0] = ProfileResource.getString("UNKNOWN");
              }
              profile.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_SOURCE"),params));
          
              /* add the source WWN*/
              params[0] = ((VolumeInterface)theVolCopy.getSourceObjectInfo()).getWorldWideNameString();
              profile.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_SOURCE_WWN"),params));
          }
       return profile;
    }
	
	
	/**
	 * get the copy completion string
	 * @param value completion time, 0 if none
	 * @return the formatted time or the "none" text
	 */
    public static String getVolumeCopyCompletionTime(long value) {
		// Turns a completion time into text, for example 0 gives the NONE text and any other value
		// is formatted by UtilDate.
		String status ="";
		if (value != 0)
			status = new UtilDate(value).toString();
		else
			status = ProfileResource.getString("NONE");
		
		return status;
	}
    
    
    
    /**
     * Uses the display label only when the source's volume type is 0 or 1 and its role has basic
     * roles; otherwise the name stays empty and becomes the UNNAMED text. A null label is returned
     * as null.
     */
    public static String  getVolumeCopySource(VolumeCopyInfo volumeCopy) {
    	
    	
		String volName = "";
		
		Object theSource = volumeCopy.getSourceObjectInfo();
		if(((VolumeInterface) theSource).getVolumeType() == 0  ||  ((VolumeInterface) theSource).getVolumeType() == 1){
			if(((VolumeInterface) theSource).getVolumeRole().hasBasicRoles()){
				volName = ((VolumeInterface) theSource).getDisplayLabel();
			}
		}
		if(volName != null){
			if(volName.length() == 0){
				volName = ProfileResource.getString("UNNAMED");
			}
		}
		
		return volName;
		
	}
	
	
	
	/**
	 * Same as getVolumeCopySource, except that only volume type 0 lets the target's label through.
	 */
	public static String  getVolumeCopyTarget(VolumeCopyInfo volumeCopy) {
		
		String volName = "";
		
		Object theTarget = volumeCopy.getTargetObjectInfo();
		if(((VolumeInterface) theTarget).getVolumeType() == 0){
			if(((VolumeInterface) theTarget).getVolumeRole().hasBasicRoles()){
				volName = ((VolumeInterface) theTarget).getDisplayLabel();
			}
		}
		if(volName != null){
			if(volName.length() == 0){
				volName = ProfileResource.getString("UNNAMED");
			}
		}
		
		return volName;
		
	}
	
	
	
	
	/**
	 * build String representation of section SUMMARY 
	 * @param volumeCopies
	 * @return String
	 */
	String buildVolumeCopySummarySection(VolumeCopyInfo[] volumeCopies) {
		// Passing null reads the pairs fresh from the facade instead of using m_VolumeCopies; the
		// pairs are copied into a new array before sorting, so the order of the caller's array is
		// not changed.
		Vector vcVector = new Vector();
		Object [] params = new Object[2];
		StringBuffer buffer = new StringBuffer();
		
		if (volumeCopies == null)
			volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
			
		for (int i=0;i<volumeCopies.length;i++) {
			vcVector.addElement(volumeCopies[i]);
		}
			
		// Returns an empty string when the capability is off or there are no pairs, whereas
		// addVolumeCopyReport still writes a count line when the capability is on.
		if(m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) &&
			vcVector.size() != 0) {
	
		   // Both values are passed as already-converted strings, so MessageFormat inserts them
		   // without number grouping; for example 3 pairs with a maximum of 8 gives "3" and "8".
		   params[0] = Integer.toString(volumeCopies.length);
		   params[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
		   
		   // The final argument of 1 is the indentation level for this line.
		   Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"),params,1);
		   
		   
		   VolumeCopyInfo []theCopies = new VolumeCopyInfo[vcVector.size()];
		   vcVector.copyInto(theCopies);
		   Arrays.sort(theCopies);
		   
		   
		   Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"),1);
		   Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"),1);
		   buffer.append(Profile.m_NewLine);
		   
		   TextTablePrinter tp = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
		   tp.setMaxColWidths(this.SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
		   // Passed as a count to the printer; table rows are added in sorted order before the
		   // header and data are read.
		   tp.setIndentation(3);
		   for(int i=0; i<theCopies.length;++i){
	          tp.addRowData(getVolumeCopySummaryTableRow(theCopies[i]));
		   }
		   
		   buffer.append(tp.getColHeader()); 
		   buffer.append(Profile.m_NewLine);
		   buffer.append(tp.getTableData()); 
		   buffer.append(Profile.m_NewLine);
		   
		   
		} 
		return buffer.toString();
	};
	
	private String[] getVolumeCopySummaryTableHeaders() {
		String [] headers = new String[3];
		headers[0]  = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");    
		headers[1]  = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");    
		headers[2]  = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");    
		return headers;
	}
	
	/**
	 * Builds one text row; status and completion come from SamUtilities and
	 * getVolumeCopyCompletionTime, so the text summary can word them differently from the document
	 * summary, which uses the VolumeCopyInfo string getters.
	 */
	private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo volumeCopy) {
		String []rowElements = new String[3]; 
		Object cellParams[] = new Object[2];
		cellParams[0] = getVolumeCopySource(volumeCopy);
		cellParams[1] = getVolumeCopyTarget(volumeCopy);
		rowElements[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), cellParams);   
		rowElements[1] = SamUtilities.getVolumeCopyStatus(volumeCopy.getStatus().getValue()); 
		rowElements[2] = getVolumeCopyCompletionTime(volumeCopy.getCopyCompleteTime()); 
		return rowElements;
		
	}
	
	
	private URL  getStatusIconURLFor(VolumeCopyInfo volCopy) {
		
        // Status codes 1 and 5 give the syncing icon, 2 gives optimal, and 3 and 4 give failed;
        // for example, code 6 falls through, is traced and gets the needs-attention icon.
        switch(volCopy.getStatus().getValue()) {
        
             case 1:
             case 5:
            	return ProfileResource.getIconURL(this.getClass(),"ICON_PROPS_SYNCING");
             
             case 2:
            	return ProfileResource.getIconURL(this.getClass(),"ICON_OPTIMAL");

             case 3:
             case 4:
            	return ProfileResource.getIconURL(this.getClass(),"ICON_PROPS_FAILED");
        }            
        // Checking isTracing first skips building the message string when tracing level 79 is off.
        if(Trace.isTracing(79)) {
          Trace.println(79, "Unexpected volume copy status : "+volCopy.getStatus().getValue());
        }
        return ProfileResource.getIconURL(this.getClass(),"ICON_NEEDATT");

	}
	
	
	
	
	private URL getCopyPriorityURLFor(VolumeCopyInfo volCopy) {
		
		// Codes 0 to 4 map to lowest through highest; any other code is traced and returns null,
		// so the cell gets a null icon.
		switch(volCopy.getCopyPriority().getValue()) {
		
		    case 4:
			  return ProfileResource.getIconURL(this.getClass(),"ICON_PRIORITY_HIGHEST");
			          
		    case 3:
		      return ProfileResource.getIconURL(this.getClass(),"ICON_PRIORITY_HIGH");
      
	        case 2:
 	          return ProfileResource.getIconURL(this.getClass(),"ICON_PRIORITY_MEDIUM");
			   
	        case 1:
	          return ProfileResource.getIconURL(this.getClass(),"ICON_PRIORITY_LOW");
	       
	        case 0:
	          return ProfileResource.getIconURL(this.getClass(),"ICON_PRIORITY_LOWEST");
	    }
	    if (Trace.isTracing(79))
	    	  Trace.println(79, "Unexpected copy priority :"+volCopy.getCopyPriority().getValue());
	
	    return null;
	 
	}
	
	
	
	
	private VolumeCopyInfo[]   buildVolumeCopies() {
		
		VolumeCopyInfo[]   volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
		// Arrays.sort uses natural ordering, so VolumeCopyInfo must implement Comparable. The
		// array returned by the facade is sorted in place and kept as the snapshot.
		Arrays.sort(volumeCopies);
		return volumeCopies;
		
	}
	
	
}
