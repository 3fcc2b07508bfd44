package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

public class VolumeCopyProfile
{
	StorageArrayFacade m_Facade;
     /**
     * Constructor
     * @param facade   StorageArrayFacade object that this profile gets created for
     */
    VolumeCopyProfile(StorageArrayFacade facade) 
    {
    	m_Facade = facade;
    }
    
    static final int SUMMARY_VOLUME_COPY_COLUMNS = 3;
    static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = {80, 30, 30};

    /**
     * Method to do all of the work in creating the Volume Copy section of the profile
     * @param buf StringBuffer to fill in.
     */
    void buildVolumeCopySection(StringBuffer buf) 
    {
        VolumeCopyInfo[] copyPairs = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
         
        Vector mgmtCopyPairs = new Vector();
        for(int i=0; i < copyPairs.length; i++) 
        {
            mgmtCopyPairs.addElement(copyPairs[i]);
        }           
        if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) && mgmtCopyPairs.size()==0)
          return;
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_COPY_PAIRS"), 0);
        buf.append(Profile.m_NewLine);
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
        if(copyPairs.length == 0)
        {
            buf.append(Profile.m_NewLine);
            return;
        }
        
        //Sort only if there are v-copy pairs
        VolumeCopyInfo[] sortedCopyPairs = new VolumeCopyInfo[mgmtCopyPairs.size()];
        mgmtCopyPairs.copyInto(sortedCopyPairs);
        java.util.Arrays.sort(sortedCopyPairs);
                
        buf.append(buildVolumeCopySummarySection(copyPairs));         
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);        
        for(int i=0; i < sortedCopyPairs.length; i++) 
        {
          buf.append(buildVolumeCopyProfileFor(sortedCopyPairs[i]));            
          buf.append(Profile.m_NewLine);
        }
    }
           
    String buildVolumeCopySummarySection(VolumeCopyInfo[] vcList) 
    {
       Vector mgmtCopyPairs = new Vector();
       Object[] stringArgs = new Object[2];
       StringBuffer buf = new StringBuffer();
       if(vcList == null)
         vcList = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
       for(int i=0; i < vcList.length; i++) 
       {
           mgmtCopyPairs.addElement(vcList[i]);
       }       
       if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) || mgmtCopyPairs.size()==0)
         return buf.toString();
       stringArgs[0] = Integer.toString(vcList.length);
       stringArgs[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
       Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"),
               stringArgs, 1);       
        VolumeCopyInfo[] sortedCopyPairs = new VolumeCopyInfo[mgmtCopyPairs.size()];
        mgmtCopyPairs.copyInto(sortedCopyPairs);
        java.util.Arrays.sort(sortedCopyPairs);
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);        
        Profile.appendIndentedString(buf, ProfileResource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);              
        buf.append(Profile.m_NewLine);        
        TextTablePrinter table = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
        table.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
        table.setIndentation(3);
        for(int i = 0; i <sortedCopyPairs.length; i++)        
            table.addRowData((getVolumeCopySummaryTableRow(sortedCopyPairs[i])));            
        buf.append(table.getColHeader());
        buf.append(Profile.m_NewLine);
        buf.append(table.getTableData());        
        buf.append(Profile.m_NewLine);
        return buf.toString();        
    }

    /**
      * Method to build the subsection on the profile for a Volume Copy
      * @param info VolumeCopyInfo object describing the copy 
      * @return String with the built subsection.
      */
    String buildVolumeCopyProfileFor(VolumeCopyInfo info)
    {
        Object [] args = new Object[2];
        Object [] oneArg = new Object[1];
        StringBuffer returnStringBuffer = new StringBuffer("");

        args[0] = getVolumeCopySource(info);
        args[1] = getVolumeCopyTarget(info);
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_PAIR"),
                                     args, 1);

        oneArg[0] = SamUtilities.getVolumeCopyStatus(info.getStatus().getValue());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_STATUS"),
                                     oneArg, 2);

        oneArg[0] = getVolumeCopyCompletionTime(info.getCopyStartTime());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_START"),
                                     oneArg, 2);

        oneArg[0] = getVolumeCopyCompletionTime(info.getCopyCompleteTime());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_COMPLETION"),
                                     oneArg, 2);
        
        oneArg[0] = SamUtilities.getVolumeCopyPriority(info.getCopyPriority().getValue());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_PRIORITY"),
                                     oneArg, 2);

        oneArg[0] = getVolumeCopySource(info);
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_SOURCE"),
                                     oneArg, 2);
        oneArg[0] = getVolumeCopyWWN(info.getSourceObjectInfo());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"),
                                     oneArg, 3);
        oneArg[0] = getVolumeCopyTarget(info);
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_TARGET"),
                                     oneArg, 2);
        oneArg[0] = getVolumeCopyWWN(info.getTargetObjectInfo());
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"),
                                     oneArg, 3);

        oneArg[0] = getTargetReadOnly(info);
        Profile.appendIndentedString(returnStringBuffer, ProfileResource.getString("VOLUME_COPY_READONLY"),
                                     oneArg, 3);


        return returnStringBuffer.toString();
    }
    
    /**
    * Method to build the volume Copy profile for a single volume.
    * The profile is very similar to the one that appears in the storage profile.
    * 
    * Format of the ArrayList:
    *     Volume Copy Role: <role>
    *     Volume Copy Status: <status>
    *     Volume Copy Start Time: <start time>
    *     Volume Copy Completion Time: <completion time>
    *     Volume Copy Priority: <priority>
    *   If the volume is the source:
    *     Target for Volume Copy: <target display name>
    *     Target WWN: <target wwn>
    *   If the volume is the target:
    *     Read only: <enabled/disabled>
    *     Source for Volume Copy: <source display name>
    *     Source WWN: <source wwn>
    *        
    * @param volume   VolumeInterface object describing the volume involved with the copy   
    * @param info VolumeCopyInfo object describing the copy 
    * 
    * @return ArrayList of formatted messages in message format
    */
    public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface volume, VolumeCopyInfo info) 
    {

        ArrayList sListAL = new ArrayList();

        Object [] oneArg = new Object[1];

        boolean isSource = false;

        // Is it a source?

        if (volume.getReference().equals(((VolumeInterface)info.getSourceObjectInfo()).getReference()))

            isSource = true;

        
        // Volume Copy Role
        oneArg[0] = isSource ? ProfileResource.getString("VOL_COPY_SOURCE") : ProfileResource.getString("VOL_COPY_TARGET");
        sListAL.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_ROLE"), (Object[])oneArg));


        // Volume Copy Status:

        oneArg[0] = SamUtilities.getVolumeCopyStatus(info.getStatus().getValue());
        sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_STATUS"), (Object[])oneArg));

        // Volume Copy Start Time

        if (info.getCopyStartTime() != 0)
        {
            oneArg[0] = new UtilDate(info.getCopyStartTime()).toString();
        }
        else
        {
            oneArg[0] = "";
        }
        sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_START"), (Object[])oneArg));


        //  Copy Completion Time:
        if (info.getCopyCompleteTime() != 0)
        {
            oneArg[0] = new UtilDate(info.getCopyCompleteTime()).toString();
        }
        else
        {
            oneArg[0] = "";
        }
        sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_COMPLETION"), (Object[])oneArg));

        //  Copy Priority:
        oneArg[0] = SamUtilities.getVolumeCopyPriority(info.getCopyPriority().getValue());
        sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PRIORITY"), (Object[])oneArg));


        // Target label, target wwn:
        if (isSource)

        {
            // Target:
            if (((VolumeInterface)info.getTargetObjectInfo()).getVolumeType() != 4)
            {
               oneArg[0] = ((VolumeInterface)info.getTargetObjectInfo()).getDisplayLabel();
            }
            else
            {
               oneArg[0] = ProfileResource.getString("UNKNOWN");
            }
            sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_TARGET"), (Object[])oneArg));


            oneArg[0] = ((VolumeInterface)info.getTargetObjectInfo()).getWorldWideNameString();

            sListAL.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_TARGET_WWN"), (Object[])oneArg));
        }
        
        else
        {
           if (((VolumeInterface)info.getTargetObjectInfo()).getVolumeType() != 4)
           {
              if (((VolumeInterface)info.getTargetObjectInfo()).getPerms().getWritable())
              {
                 oneArg[0] = ProfileResource.getString("DISABLED");
              }
              else
              {
                 oneArg[0] = ProfileResource.getString("ENABLED");
              }
           }
           else
           {
              oneArg[0] = ProfileResource.getString("VOLUME_COMPONENTS_NONE");
           }
           sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_READONLY"), (Object[])oneArg));

            // Source:
            if (((VolumeInterface)info.getSourceObjectInfo()).getVolumeType() != 4)
            {
               oneArg[0] = ((VolumeInterface)info.getSourceObjectInfo()).getDisplayLabel();
            }
            else
            {
               oneArg[0] = ProfileResource.getString("UNKNOWN");
            }

            sListAL.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_SOURCE"), (Object[])oneArg));

            oneArg[0] = ((VolumeInterface)info.getSourceObjectInfo()).getWorldWideNameString();

            sListAL.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_SOURCE_WWN"), (Object[])oneArg));

        }

        

        return sListAL;
    }
       
     /**
     * Method to return a copy time to display on the profile.
     * 
     * @param completion the date and time in milliseconds
     * @return String with the formatted date, or None if the time is zero
     */
    public static String getVolumeCopyCompletionTime(long completion) 
    {
        if(completion != 0) 
        {            
            return new UtilDate(completion).toString();
        } 
        else 
        {
            return ProfileResource.getString("NONE");
        }
    }

    /**
     * Method to return the display name of the source
     * @param info VolumeCopyInfo object describing the copy
     * @return String of the display name, or the unnamed text if
     * it's empty or not in a valid state for a copy
     */
    public static String getVolumeCopySource(VolumeCopyInfo info) 
    {
        String sourceName = "";
        Object sourceObjectInfo = info.getSourceObjectInfo();

        if(((VolumeInterface)sourceObjectInfo).getVolumeType() == 0 || 
           ((VolumeInterface)sourceObjectInfo).getVolumeType() == 3 ||
           ((VolumeInterface)sourceObjectInfo).getVolumeType() == 4) 
        {
            sourceName = ((VolumeInterface)sourceObjectInfo).getDisplayLabel();
        }
        if(sourceName != null && sourceName.length() == 0 ) 
        {
            sourceName = ProfileResource.getString("UNNAMED");
        }
        return sourceName;
    }

    /**
     * Method to determine if the target has read only enabled or not
     * @param info  VolumeCopyInfo object of the specified copy.
     * @return Formatted string to display on the profile.  
     */
    public static String getTargetReadOnly(VolumeCopyInfo info) 
    {
        if(info.getIdleTargetWriteProt()) 
        {
          return ProfileResource.getString("VOLUME_COPY_READ_ONLY_ENABLED");            
        }
        else 
        {
          return ProfileResource.getString("VOLUME_COPY_READ_ONLY_DISABLED");            
        }

    }

    /** 
     * Method to extract the Volume label from the target of a volume copy pair.
     * @param info VolumeCopyInfo object describing the copy
     * @return String with the display name of the target, or the unnamed text
     * if it's empty or the target is not in a valid state
     */
    public static String getVolumeCopyTarget(VolumeCopyInfo info) 
    {
        String targetName = "";
        Object targetObjectInfo = info.getTargetObjectInfo();
        if( ((VolumeInterface)targetObjectInfo).getVolumeType() == 0 ||
            ((VolumeInterface)targetObjectInfo).getVolumeType() == 4)            
        {
            targetName = ((VolumeInterface)targetObjectInfo).getDisplayLabel();
        } 
        if(targetName != null && targetName.length() == 0 ) 
        {
            targetName = ProfileResource.getString("UNNAMED");
        }
        return targetName;
    }
    /*Return the volume's wwn, or unknown if the volume type has none to show*/
    public String getVolumeCopyWWN(Object object) 
    {
        if( ((VolumeInterface)object).getVolumeType() == 0 ||
            ((VolumeInterface)object).getVolumeType() == 3 ||
            ((VolumeInterface)object).getVolumeType() == 4)  
        {
            return ((VolumeInterface)object).getWorldWideNameString();
        }
        return ProfileResource.getString("UNKNOWN");
    }

    private String[] getVolumeCopySummaryTableHeaders() 
    {
        String[] headers = new String[SUMMARY_VOLUME_COPY_COLUMNS];
        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");
        return headers;
    }

    /**
     * Get Volume Copy summary table rows.
     */
    private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo info) 
    {
        String[] row = new String[SUMMARY_VOLUME_COPY_COLUMNS];
        Object[] stringArgs = new Object[2];
        stringArgs[0] = getVolumeCopySource(info);
        stringArgs[1] = getVolumeCopyTarget(info);
        row[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), stringArgs);
        row[1] = SamUtilities.getVolumeCopyStatus(info.getStatus().getValue());
        row[2] = getVolumeCopyCompletionTime(info.getCopyCompleteTime());
        return row;
    }
}
