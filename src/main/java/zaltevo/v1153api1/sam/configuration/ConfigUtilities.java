package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ComponentWithLocation;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.Feature;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utilities class for use with the configuration panes.
 * 
 */
public class ConfigUtilities
{
    private static final String BR_TAG = "<br>";

    /**
     * Moves a learn cycle date forward to the given day of week, hour and minute.
     * @param gcDate
     * @param newDay
     * @param newHrs
     * @param newMins
     * @return the updated learn cycle date
     */
    public static GregorianCalendar calculateUpdatedLearnCycle(GregorianCalendar gcDate, int newDay, int newHrs, int newMins)
    {
        // clone the passed in date
        GregorianCalendar newgcDate = (GregorianCalendar)gcDate.clone();
        
        // learn cycle cannot start with minutes or seconds set, so ensure there are none
        newgcDate.set(GregorianCalendar.MINUTE, 0);
        newgcDate.set(GregorianCalendar.SECOND, 0);
        
        // now we will modifiy the clonedDate until it is 1 cycle into the future

        if (newDay > gcDate.get(GregorianCalendar.DAY_OF_WEEK))
        {
            // get the difference -- eg was sunday(1) now is wednesday(4)
            int dayDiff = newDay - (gcDate.get(GregorianCalendar.DAY_OF_WEEK));
            newgcDate.add(GregorianCalendar.DAY_OF_WEEK, dayDiff);
            
            // now we add the diff between the new hour and the current hour which is now set in the clone date
            // get diff between the newgcDate (cloned) and the specified hour
            int timeDiffHrs = newHrs - newgcDate.get(GregorianCalendar.HOUR_OF_DAY);
            newgcDate.add(GregorianCalendar.HOUR_OF_DAY, timeDiffHrs);

            // same for mins
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        else if (newDay < (gcDate.get(GregorianCalendar.DAY_OF_WEEK)))
        {
            // eg was wed(4) now only sunday(1), so we will have to add a negative value for dayDiff
            // but it cannot be negative due to how the clone Date works so we add 1 week and get the diff of the dates
            // -gcDate = 4, new = 1, w/ 7 comp -> 7 - (4-1) = 4
            int dayDiff = 7 - ((gcDate.get(GregorianCalendar.DAY_OF_WEEK)) - newDay);
            newgcDate.add(GregorianCalendar.DAY_OF_WEEK, dayDiff);
            
            // now we add the diff between the new hour and the current hour which is now set in the clone date
            // get diff between the newgcDate (cloned) and the specified hour
            int timeDiffHrs = newHrs - newgcDate.get(GregorianCalendar.HOUR_OF_DAY);
            newgcDate.add(GregorianCalendar.HOUR_OF_DAY, timeDiffHrs);

            // same for mins
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        else if (newHrs > gcDate.get(GregorianCalendar.HOUR_OF_DAY))
        {
            // if one day has not passed yet then apply the hours, then the minutes
            // get diff between the newgcDate (cloned) and the specified hour
            int timeDiffHrs = newHrs - newgcDate.get(GregorianCalendar.HOUR_OF_DAY);
            newgcDate.add(GregorianCalendar.HOUR_OF_DAY, timeDiffHrs);

            // same for mins
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        else if (newHrs < gcDate.get(GregorianCalendar.HOUR_OF_DAY))
        {
            // add 1 week and then the new time -- eg curr(13), new = 1 w/ 7 comp
            int timeDiffHrs = newHrs - newgcDate.get(GregorianCalendar.HOUR_OF_DAY);
            newgcDate.add(GregorianCalendar.DAY_OF_WEEK, 7);
            newgcDate.add(GregorianCalendar.HOUR_OF_DAY, timeDiffHrs);

            // same for mins
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        else if (newMins > gcDate.get(GregorianCalendar.MINUTE))
        {
            // day and hour are the same, just fix the mins
            // get diff between the newgcDate (cloned) and the specified minute
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        else if (newMins < gcDate.get(GregorianCalendar.MINUTE))
        {
            // we donot need to fix the hour but cannot affect the mins correctly
            // so we add 1 week and then the new time
            newgcDate.add(GregorianCalendar.DAY_OF_WEEK, 7);
            int timeDiffMins = newMins - newgcDate.get(GregorianCalendar.MINUTE);
            newgcDate.add(GregorianCalendar.MINUTE, timeDiffMins);
        }
        // else we don't need to do anything

        return newgcDate;
        
    } // calculateUpdatedLearnCycle()
    
    /**
     *  Checks whether the parent of the DriveInfo is a DrawerInfo. 
     *  @param drive -- DriveInfo to find the parent DrawerInfo; cannot be null
     * @return null if no DrawerInfo is found
     */
    public static DrawerInfo getDrawerInfo(DriveInfo drive)
    {
        DrawerInfo drawer = null;
        ComponentWithLocation parent = drive.getParent();
        if (parent instanceof DrawerInfo)
        {
            drawer = (DrawerInfo)parent;
        }
        return drawer;
    }// getDrawerInfo

    /**
     * Returns the removed drive(s) for a given drive slot within a tray
     * @param saFacade StorageArrayFacade for the array the drive and tray belong to
     * @param tray TrayInfo for the drive slot to query
     * @param trayDriveSlot the drive slot number
     * @return the removed drive(s) for the passed in drive slot and tray
     */
    public static DriveInfo[] getRemovedDrivesAtTrayDriveSlot(StorageArrayFacade saFacade, TrayInfo tray, int trayDriveSlot)
    {
        int trayId = tray.getTrayId();
        ArrayList<DriveInfo> removedDrives = new ArrayList<DriveInfo>();
        DriveInfo[] removedDriveInfos = saFacade.getStorageArrayInfo().getRemovedDriveInfos();
        for (DriveInfo drive : removedDriveInfos)
        {
            LocationInfo location = drive.getLocationInfo();
            if (location.getTrayInfo().getTrayId() == trayId)
            {
                if (ConfigUtilities.getTrayDriveSlot(drive) == trayDriveSlot)
                {
                    removedDrives.add(drive);
                }
            }
        }        
        removedDriveInfos = new DriveInfo[removedDrives.size()];
        removedDriveInfos = removedDrives.toArray(removedDriveInfos);
        return removedDriveInfos;
    
    } //getRemovedDrivesAtTrayDriveSlot()

    /**
     * @param drive
     * @return the drive slot of the drive within its tray
     */
    public static int getTrayDriveSlot(DriveInfo drive)
    {
        DrawerInfo drawerInfo = ConfigUtilities.getDrawerInfo(drive);
        LocationInfo locationInfo = drive.getLocationInfo();
        
        int slot = locationInfo.getLocationPosition();
        if (drawerInfo != null)
        {
            // this drive sits in a drawer
            // true slot is location + (drawer num -1) * slots per drawer
            slot = calculateTrayDriveSlot(locationInfo.getTrayInfo(),
                                          drawerInfo.getPhysicalLocation().getLocationPosition(), 
                                          slot);
        }
        return slot;
    }//getTrayDriveSlot

    /**
     * convert from a physical position to a logical drive slot
     * 
     * @param tray
     * @param drawer 1 based position of the drawer
     * @param physicalLocation 1 based position of the physical location
     * @return the logical drive slot
     */
    public static int calculateTrayDriveSlot(TrayInfo tray, int drawer, int physicalLocation)
    {
        return (drawer - 1) * (tray.getNumDriveSlots() / tray.getNumDrawers()) + physicalLocation;
    }

    /**
     * Appends the used-of-limit text for the feature.
     * @param feature
     * @param details
     * @param text
     * @param addBreaks
     * @param keyLimit
     */
    public static void appendUsedOfLimitText(Feature feature, StringBuilder details, String text, boolean addBreaks, boolean keyLimit)
    {
        int numberOfDefinedElements = feature.getNumberOfDefinedElements();
        int currentLimit = feature.getCurrentLimit();
        
        if ((numberOfDefinedElements != -1) && // do we have something that has a limit
            (currentLimit != -1) &&
            (currentLimit > 0))
        {
            if (addBreaks)
            {
                // add a break
                addBreak(details);
            }
            if (keyLimit && (feature.getKeyLimit() > currentLimit))
            {
                currentLimit = feature.getKeyLimit();
            }
            details.append(MessageFormat.format(text, Integer.valueOf(numberOfDefinedElements), Integer.valueOf(currentLimit)));
        }
    }// appendUsedOfLimitText()


    /**
     * Appends a line break if the text is not empty.
     * @param htmlText
     */
    public static void addBreak(StringBuilder htmlText)
    {
        if (htmlText.length() > 0)
        {
            // add a break
            htmlText.append(ConfigUtilities.BR_TAG);
        }
    }// addBreak()

    /**
     * Fetch the status of the feature.
     * @param feature
     * @param storageArrayInfo 
     * @return the status text
     */
    public static StringBuilder fetchFeatureStatus(FeatureView feature, StorageArrayInfo storageArrayInfo)
    {
        StringBuilder featureStatus = new StringBuilder();
        
        appendStatusText(feature, featureStatus);
        
        boolean addBreak = false; // just added the status which is good enough to add another line
        if (storageArrayInfo != null)
        {
            appendActivatedText(feature, featureStatus, storageArrayInfo);
        }
        
        appendComplianceText(feature, featureStatus, Resource.getString("FEATURE_STATE_OUT_OF_COMPLIANCE"), addBreak);
        
        appendUsedOfLimitText(feature, featureStatus, Resource.getString("PREMIUM_FEATURE_USED_ALLOWED"), addBreak, false);
        
        // will only add if its a trial
        appendTrialExpires(feature, featureStatus);
        
        appendKeyRequiredText(feature, featureStatus, Resource.getString("FEATURE_STATE_KEY_REQUIRED"));
        
        return featureStatus;
    }// fetchFeatureStatus()

    /**
     * @param feature
     * @param details 
     */
    private static void appendTrialExpires(FeatureView feature, StringBuilder details)
    {
        if (feature.getEnabledTime() > 0)
        {
            // this feature has a trial time
            Date expiredDate = new Date(feature.getExpirationTime());
            String message = null;
            if (feature.isTrialInUse()) 
            {
                message = Resource.getString("FEATURE_STATE_TRIAL_EXPIRES");
            }
            else
            {
                message = Resource.getString("FEATURE_STATE_TRIAL_EXPIRED");
            }
            details.append(MessageFormat.format(message, expiredDate));
        }
    }// appendTrialExpires()

    /**
     * @param feature
     * @param details
     * @param storageArrayInfo
     */
    public static void appendActivatedText(FeatureView feature, StringBuilder details, StorageArrayInfo storageArrayInfo)
    {
        if (feature.getFeatureId().getValue() == 6)
        {
            details.append(Resource.getString(storageArrayInfo.getRemoteMirroringActive() ? "ACTIVATED" : "DEACTIVATED"));
        }
        else if (feature.getFeatureId().getValue() == 50)
        {
            details.append(feature.getARVMActivationStatusString());
        }
    }// appendActivatedText()

    /**
     * @param feature
     * @param details
     * @param text
     */
    public static void appendKeyRequiredText(Feature feature, StringBuilder details, String text)
    {
        if (!feature.isEnabled() && !feature.isUnusedTrial())
        {
            // not enabled means key is required
            details.append(text);
        }
    }// appendKeyRequiredText()

    /**
     * @param feature
     * @param details
     * @param text
     * @param addBreak
     */
    public static void appendComplianceText(FeatureView feature, StringBuilder details, String text, boolean addBreak)
    {
        if (!feature.isFullyCompliant())
        {
            if (addBreak)
            {
                // add a break
                addBreak(details);
            }
            details.append(text);
        }
        return;
    }// appendComplianceText()

    /**
     * @param feature
     * @param details
     */
    public static void appendStatusText(FeatureView feature, StringBuilder details)
    {
        if (feature.isUnusedTrial())
        {
            details.append(Resource.getString("FEATURE_STATE_TRIAL_AVAILABLE"));
        }
        else if (feature.isEnabled())
        {
            details.append(Resource.getString("ENABLED"));
        }
        else
        {
            details.append(Resource.getString("DISABLED"));
        }
    }

}
