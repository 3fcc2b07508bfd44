package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.shared.TextTablePrinter;

/**
 * This class is used for building a storage array profile. It builds
 * an individual section of the profile as documented below.
 **/
class MissingVolumeProfile
{

    /**
     * Constructor for this class.
     *
     * @param theFacade The JAL facade to the storage array being
     * profiled.
     **/
    MissingVolumeProfile(StorageArrayFacade theFacade)
    {
        m_Facade = theFacade;
    }

    /**
     * The section of the profile covering the missing volumes is 
     * build using this method.
     * <p>
     * The summary section for the missing volumes consists of a listing
     * of world wide identifiers of each missing volume.
     * <p>
     * Note: if there are no missing volumes on the storage array a string stating
     * so is appended to the result buffer.
     * 
     * @param theResultBuffer The buffer where the {@link Profile} is 
     * put.
     */
    void buildMissingVolumeSection(StringBuffer theResultBuffer)
    {
        Object[] anArgs = new Object[1];
        
        // Get Array and Volume information
        StorageArrayInfo aSAInfo = m_Facade.getStorageArrayInfo();
        GhostVolumeInfo[] aGVolArray = aSAInfo.getGhostVolumeInfos();

        // If there are no missing volumes.
        if(aGVolArray.length == 0)
        {
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_MISSING_VOLUMES"), 0);
            anArgs[0] = Integer.toString(aGVolArray.length);
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"), anArgs, 1);
            theResultBuffer.append(Profile.m_NewLine);
        }
        else
        {
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_MISSING_VOLUMES"), 0);
            theResultBuffer.append(this.buildMissingVolumeSummarySection(aGVolArray));
        }
    }
    
    /**
     * Use this method to get information for the summary section of the
     * missing volumes. The following params are printed:
     * <ul>
     * <li>Volume Count
     * <li>WWID
     * </ul>
     *
     * @param theGVolArray An array of {@link GhostVolumeInfo} objects; if null,
     * those of the storage array are used and no details title is added
     * @return A String containing the missing volume section based on {@code theGVolArray}
     */
    String buildMissingVolumeSummarySection(GhostVolumeInfo[] theGVolArray)
    {
        Object[] anArgs = new Object[1];
        String[] aColHeader = new String[1];
        String[] aStrArray = new String[1];
        StringBuffer aResultBuffer = new StringBuffer();
        boolean isArrayGVolSet = false;
        
        if (theGVolArray == null)
        {
            isArrayGVolSet = true;
            theGVolArray = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
        }

        // Setup the column width and tags
        aColHeader[0] = " ";

        // No Missing volumes
        if(theGVolArray.length == 0)
        {
            return aResultBuffer.toString();
        }

        // Append the number of missing volumes to the result StringBuffer.
        anArgs[0] = Integer.toString(theGVolArray.length);
        Profile.appendIndentedString(aResultBuffer, ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"), anArgs, 1);

        //Append the details subsection title
        if(!isArrayGVolSet)
        {
            aResultBuffer.append(Profile.m_NewLine);
            Profile.appendIndentedString(aResultBuffer, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        }


        // Append column header to result StringBuffer.
        aResultBuffer.append(Profile.m_NewLine);
        Profile.appendIndentedString(aResultBuffer, ProfileResource.getString("PROFILE_MISSING_VOLUME_COLUMN"), 1);

        // Setup the new table.
        TextTablePrinter aMissingVolTablePrinter = new TextTablePrinter(aColHeader);
        aMissingVolTablePrinter.setMaxColWidths(Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
        aMissingVolTablePrinter.setIndentation(3);
        
        // Cycle through array and add a row for each volume.
        for (int anIndex=0; anIndex < theGVolArray.length; anIndex++)
        {
            // Add the WWID of just one missing Volume.
            aStrArray[0] = buildMissingVolumeProfileFor(theGVolArray[anIndex]);
            aMissingVolTablePrinter.addRowData(aStrArray);
        }

        // Get table data and rows and append them to the buffer
        aResultBuffer.append(aMissingVolTablePrinter.getTableData());
        aResultBuffer.append(Profile.m_NewLine);

        // Return a String form of the StringBuffer
        return aResultBuffer.toString();
    }
    
    /**
     * This method returns a String of an individual missing volume. The profile
     * simply displays the WWID of the missing volume.
     * 
     * @param theGVolInfo {@link GhostVolumeInfo} object representing the missing volume to be
     * profiled.
     * @return A String containing the WWID of the volume.
     */
    static String buildMissingVolumeProfileFor(GhostVolumeInfo theGVolInfo)
    {
        return theGVolInfo.getWorldWideNameString();
    }

    /**
     * The storage array that is being profiled.
     */
    private StorageArrayFacade m_Facade;

}
