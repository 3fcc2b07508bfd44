package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.MetadataVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class is used for building a storage array profile. It builds
 * an individual section of the profile as documented below.
 **/
class MirrorRepositoryProfile
{

    /**
     * Constructor for this class.
     *
     * @param theFacade The JAL facade to the storage array being
     * profiled.
     **/
    MirrorRepositoryProfile(StorageArrayFacade theFacade)
    {
        m_Facade = theFacade;
    }

    /**
     * The section of the profile covering the mirror repository volumes is 
     * build using this method.
     * <p>
     * The summary section for the mirror repositories consists of a listing
     * of name, status, capacity, and raid level of each mirror repository 
     * volume.
     * <p>
     * Note: if there are no mirror repository volumes configured on the storage array
     * only the section title and a count of zero are appended.
     * 
     * @param theResultBuffer The buffer where the mirror repository volume section
     * is put.
     */
    void buildMirrorRepositorySection(StringBuffer theResultBuffer)
    {
        Object[] anArgs = new Object[1];
        StringBuffer anMRepositoryList= new StringBuffer("");
        Vector aMRepositoryVolSet = new Vector();

        // Get Array and Volume information
        StorageArrayInfo aSAInfo = m_Facade.getStorageArrayInfo();
        MetadataVolumeInfo[] aMVolArray = aSAInfo.getMetadataVolumeInfos();

        // If mirroring premium feature is enabled then populate the mirror repository volume set.
        if(aSAInfo.isPremiumFeatureEnabled(13) == false || aSAInfo.getRemoteMirroringActive() == false)
        {
            return;
        }
        for (int anIndex = 0; anIndex < aMVolArray.length; anIndex++)
        {
            if(aMVolArray[anIndex].getAssociatedVolumeInfo().getVolumeType() == 2)
            {
                aMRepositoryVolSet.addElement(aMVolArray[anIndex].getAssociatedVolumeInfo());
            }
        }
        // If No Mirror Repository Volumes.
        if(aMRepositoryVolSet.size() == 0)
        {
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"), 0);
            anArgs[0] = Integer.toString(aMRepositoryVolSet.size());
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), anArgs, 1);
            theResultBuffer.append(Profile.m_NewLine);
        }
        else
        {
            // Copy the mirror repository volumes into an array.
            VolumeInfo[] aVolInfoArray = new VolumeInfo[aMRepositoryVolSet.size()];
            aMRepositoryVolSet.copyInto(aVolInfoArray);

            // Sort the mirror repository volume so they will always be in sequence.
            Arrays.sort(aVolInfoArray);

            // Begin building mirror repository summary section.
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_MIRROR_REPOSITORY"), 0);
            theResultBuffer.append(Profile.m_NewLine);
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
            theResultBuffer.append(this.buildMirrorRepositorySummarySection(aMVolArray));

            // Cycle through array and print on section for each volume.
            for (int anIndex=0; anIndex < aVolInfoArray.length; anIndex++)
            {
                // Print detailed information for just one mirror repository volume.
                anMRepositoryList.append(buildMirrorRepositoryProfileFor(aVolInfoArray[anIndex], aSAInfo));

                // Add carriage return after each section.
                anMRepositoryList.append(Profile.m_NewLine);
            }
            // Add section header before writing rest of report.
            Profile.appendIndentedString(theResultBuffer, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);

            // Append the mirror_repository list to the end of the main body.
            theResultBuffer.append(anMRepositoryList);
        }
    }
    /**
     * Use this method to get information for the summary section of the mirror repository volumes.
     * The following params are printed:
     * <ul>
     * <li>Volume Count
     * <li>Name
     * <li>Status
     * <li>Capacity
     * <li>Raid Level
     * <li>Volume Group Sequence Number 
     * </ul>
     *
     * @param theMetadataVolArray An array of {@link MetadataVolumeInfo} objects that are to be used for
     * the summary section; if null, those of the storage array are used
     * @return A String containing the mirror repository summary section. 
     */
     String buildMirrorRepositorySummarySection(MetadataVolumeInfo[] theMetadataVolArray)
     {
         Object[] anArgs = new Object[1];
         Vector aMRepositoryVolSet = new Vector();
         StringBuffer aResultBuffer = new StringBuffer();

         // Get Array and Volume information
         StorageArrayInfo aSAInfo = m_Facade.getStorageArrayInfo();
         if (theMetadataVolArray==null)
         {
             theMetadataVolArray = aSAInfo.getMetadataVolumeInfos();
         }
         // If mirroring premium feature is enabled then populate the mirror repository volume set.
         if (aSAInfo.isPremiumFeatureEnabled(13) &&aSAInfo.getRemoteMirroringActive() )
         {
             for (int anIndex = 0; anIndex < theMetadataVolArray.length; anIndex++)
             {
                 if(theMetadataVolArray[anIndex].getAssociatedVolumeInfo().getVolumeType() == 2)
                 {
                     aMRepositoryVolSet.addElement(theMetadataVolArray[anIndex].getAssociatedVolumeInfo());
                 }
             }

             // No Mirror Repository Volumes.
             if(aMRepositoryVolSet.size() == 0)
             {
                 return aResultBuffer.toString();
             }
        
             // Copy the mirror repository volumes into an array.
             VolumeInfo[] aVolInfoArray = new VolumeInfo[aMRepositoryVolSet.size()];
             aMRepositoryVolSet.copyInto(aVolInfoArray);
        
             // Sort the array of VolumeInfo objects in numeric order.
             Arrays.sort(aVolInfoArray);

             //Append the number of mirror repository volumes to the result StringBuffer.
             anArgs[0] = Integer.toString(aMRepositoryVolSet.size());
             Profile.appendIndentedString(aResultBuffer, ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), anArgs, 1);
             aResultBuffer.append(Profile.m_NewLine);
        
             // Setup the new table.
             TextTablePrinter aVolTablePrinter = new TextTablePrinter(getMirrorRepositorySummaryTableHeaders());
             aVolTablePrinter.setMaxColWidths(Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
             aVolTablePrinter.setIndentation(3);
        
             // Cycle through array and add a row for each volume.
             for (int anIndex=0; anIndex < aVolInfoArray.length; anIndex++)
             {
                 // Add the summary row for just one Volume.
                 aVolTablePrinter.addRowData(getMirrorRepositorySummaryTableRow(aVolInfoArray[anIndex]));
             }
        
             // Get table headers and rows and append them to the buffer
             aResultBuffer.append(aVolTablePrinter.getColHeader());
             aResultBuffer.append(Profile.m_NewLine);
             aResultBuffer.append(aVolTablePrinter.getTableData());
             aResultBuffer.append(Profile.m_NewLine);
         }
        
         // Return a String form of the StringBuffer
         return aResultBuffer.toString();
     }
    
    /**
     * This method returns a String of an individual volume profile. The volume
     * section covers indidivual information about the volume including Volume
     * Base Properties.
     *
     * @param theVolInfo {@link VolumeInfo} object representing the volume to be
     * profiled.
     * @param theSAInfo {@link StorageArrayInfo} object representing the storage array
     * containing {@code theVolInfo}
     * @return A String containing all of the volume related information.
     */
    static String buildMirrorRepositoryProfileFor(VolumeInfo theVolInfo, StorageArrayInfo theSAInfo)
    {
        Object[] anArgs = new Object[1];
        StringBuffer aResultStringBuffer = new StringBuffer("");

        // Format the volume string name
        anArgs[0] = theVolInfo.getUserAssignedLabel();
        
        // Append the header String with formatted name
        Profile.appendIndentedString(aResultStringBuffer, ProfileResource.getString("PROFILE_VOLUME"), anArgs, 1);

        //Get base volume properties
        Vector aPropSet = VolumeProfile.getVolumeBasePropertiesFor(theVolInfo, theSAInfo);

        // Add volume base properties
        for (int anIndex = 0; anIndex < aPropSet.size(); anIndex++)
        {
            Profile.appendIndentedString(aResultStringBuffer, aPropSet.elementAt(anIndex).toString(), 2);
        }

        //Get additional volume properties
        aPropSet = VolumeProfile.getAdditionalVolumePropertiesFor(theVolInfo, theSAInfo);

        // Add additional volume properties
        for (int anIndex = 0; anIndex < aPropSet.size(); anIndex++)
        {
            Profile.appendIndentedString(aResultStringBuffer, aPropSet.elementAt(anIndex).toString(), 2);
        }

        //Add an entry for the volume group sequence number
        anArgs[0] = Integer.toString(theVolInfo.getVolumeGroupInfo().getSequenceNum());
        Profile.appendIndentedString(aResultStringBuffer, ProfileResource.getString("PROFILE_VOLUME_GROUP"), anArgs, 2);
        
        // Return all volume information in String form
        return aResultStringBuffer.toString();
    }

    /**
     * @return A String array containing the headers for the mirror repositiory summary.
     */
    private String[] getMirrorRepositorySummaryTableHeaders()
    {
        String[] aStrArray = new String[5];
        aStrArray[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
        aStrArray[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
        aStrArray[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
        aStrArray[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
        aStrArray[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");

        return aStrArray;
    }
    
    /**
     * This method builds a String[] representing an individual row in the
     * Summary section.
     *
     * @param theVolInfo {@link VolumeInfo} object representing the volume
     * being profiled.
     * @see #getMirrorRepositorySummaryTableHeaders
     * @return Each table row to be displayed in the summary section
     */
    private String[] getMirrorRepositorySummaryTableRow(VolumeInfo theVolInfo)
    {
        Object[] anArg = new Object[1];
        String[] aStrArray = new String[5];
        
        aStrArray[0] = theVolInfo.getUserAssignedLabel();
        
        if (theVolInfo.getOffline())
        {
            aStrArray[1] = ProfileResource.getString("OFFLINE");
        }
        else
        {
            switch ((theVolInfo.getStatus()).getValue())
            {
                case 1: 
                {
                    aStrArray[1] = ProfileResource.getString("OPTIMAL");
                    break;
                }
                case 2:
                {
                    aStrArray[1] =  ProfileResource.getString("DEGRADED");
                    break;
                }
                case 3:
                {
                    aStrArray[1] =  ProfileResource.getString("FAILED");
                    break;
                }
                case 4:
                {
                    aStrArray[1] =  ProfileResource.getString("IMPAIRED");
                    break;
                }
                default:
                {
                    aStrArray[1] =  ProfileResource.getString("NOT_AVAILABLE");
                    break;
                }
            }
        }
        
        aStrArray[2] = SamResource.createCapacityString(theVolInfo.getCapacity());

        anArg[0] = Integer.toString(theVolInfo.getRaidLevel().getValue());
        aStrArray[3] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), anArg);

        aStrArray[4] = Integer.toString(theVolInfo.getVolumeGroupInfo().getSequenceNum());
        
        return aStrArray;
    }
        
    /**
     * The storage array that is being profiled.
     */
    private StorageArrayFacade m_Facade;
}
