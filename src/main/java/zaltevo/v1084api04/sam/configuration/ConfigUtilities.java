/*
 * Holds static helpers for two tasks: working out the next weekly time for a learn cycle, and
 * building text for storage components and features. The drive helpers find a drive's absolute
 * slot in its tray, using the parent drawer's position when there is one, and pick removed drives
 * by tray and slot. fetchFeatureStatus builds a feature summary by calling the append helpers in a
 * fixed order on one shared StringBuilder. Each append helper adds text only when its own
 * condition holds, so the summary can leave out any part.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.ComponentWithLocation;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.Feature;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * All members are static, so the class keeps no state between calls.
 */
public class ConfigUtilities {
	
	/**
	 * Calculates the modified <tt>GregorianCalendar</tt> cycle.
	 * @param currGCalDate current date in <tt>GregorianCalendar</tt>
	 * @param newCycleDay day for the modified <tt>GregorianCalendar</tt> cycle
	 * @param newCycleHour hour for the modified <tt>GregorianCalendar</tt> cycle
	 * @param newCycleMin minute for the modified <tt>GregorianCalendar</tt> cycle
	 * @return a <tt>GregorianCalendar</tt> object modified with the changed cycle
	 */
	public static GregorianCalendar calculateUpdatedLearnCycle(GregorianCalendar currGCalDate, 
				int newCycleDay, int newCycleHour, int newCycleMin) {
		
		// The copy keeps the year, date and hour but sets minute to zero, so each branch below can
		// add newCycleMin directly. Day of week follows Calendar numbering, Sunday 1 to Saturday
		// 7.
		GregorianCalendar updatedGCal = new GregorianCalendar(currGCalDate.get(Calendar.YEAR),
	            currGCalDate.get(Calendar.MONTH),
	            currGCalDate.get(Calendar.DAY_OF_MONTH),
	            currGCalDate.get(Calendar.HOUR_OF_DAY),
	            0);

	    // A later day this week: from Wednesday (4) to Friday (6) adds 2 days, and then the hour
	    // and minute are moved to the requested values.
	    if (newCycleDay > currGCalDate.get(Calendar.DAY_OF_WEEK))
	    {
	    	updatedGCal.add(Calendar.DAY_OF_WEEK,
	              (newCycleDay - currGCalDate.get(Calendar.DAY_OF_WEEK)));

	    	updatedGCal.add(Calendar.HOUR_OF_DAY,
	                    newCycleHour - updatedGCal.get(Calendar.HOUR_OF_DAY));

	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    else if (newCycleDay < currGCalDate.get(Calendar.DAY_OF_WEEK))
	    {
	    	// An earlier day wraps into next week: from Wednesday (4) to Monday (2) adds 7 - (4 -
	    	// 2) = 5 days. Then hour 3 from hour 10 adds -7 hours, and minute 15 adds 15, giving
	    	// Monday 03:15.
	    	updatedGCal.add(Calendar.DAY_OF_WEEK,
	              7 - (currGCalDate.get(Calendar.DAY_OF_WEEK)
	              - newCycleDay));

	    	updatedGCal.add(Calendar.HOUR_OF_DAY,
	                    newCycleHour - updatedGCal.get(Calendar.HOUR_OF_DAY));

	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    else if (newCycleHour > currGCalDate.get(Calendar.HOUR_OF_DAY))
	    {
	    	updatedGCal.add(Calendar.HOUR_OF_DAY,
	                    newCycleHour - updatedGCal.get(Calendar.HOUR_OF_DAY));
	    	
	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    else if (newCycleHour < currGCalDate.get(Calendar.HOUR_OF_DAY))
	    {
	    	//Move to the next week before setting the hour
	    	int addHrs = 
	    		newCycleHour - updatedGCal.get(Calendar.HOUR_OF_DAY);
	    	
	    	updatedGCal.add(Calendar.DAY_OF_WEEK, 7);
	    	
	    	updatedGCal.add(Calendar.HOUR_OF_DAY, addHrs);
	    	
	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    else if (newCycleMin > currGCalDate.get(Calendar.MINUTE))
	    {
	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    else if (newCycleMin < currGCalDate.get(Calendar.MINUTE))
	    {
	    	updatedGCal.add(Calendar.DAY_OF_WEEK, 7);
	        
	    	updatedGCal.add(Calendar.MINUTE,
	                    newCycleMin - updatedGCal.get(Calendar.MINUTE));
	    }
	    
	    return updatedGCal;
	}

	
	/**
	 * Returns the text representation of a <tt>Gregorian Calendar</tt> object.
	 * If the date provided is not valid, the value returned by 
	 * <tt>Resource.getString("NOT_AVAILABLE")</tt> shall be provided.
	 * @param date <tt>GregorianCalendar</tt> to be converted to text
	 * @return string representation of date or NOT_AVAILABLE if
	 * not a valid date
	 */
   	public static String convertGCalendarDateToString(GregorianCalendar date)
   	{
		// The NOT_AVAILABLE text is the default, returned for a null date or one JALUtil rejects.
		String result = Resource.getString("NOT_AVAILABLE");
		if( (date!=null) && 
				JALUtil.isValidDate(date.getTime().getTime()) )
		{
			// Uses a short date and a medium time in the JVM's default time zone, with the pattern
			// set by the default locale.
			DateFormat dateFormat = 
				DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
			dateFormat.setTimeZone(TimeZone.getDefault());
			result = dateFormat.format(date.getTime());
		}
		return result;
	}
   	
   	/**
   	 * Returns null when the drive's parent is not a drawer, for example when the drive sits
   	 * straight in a tray.
   	 */
   	public static DrawerInfo getDrawerInfo(DriveInfo drive)
   	{       
   		ComponentWithLocation parentComponent = drive.getParent();
   		DrawerInfo returnedDrawerInfo= null;
   		if (parentComponent instanceof DrawerInfo)
   			returnedDrawerInfo = (DrawerInfo)parentComponent;
   		return returnedDrawerInfo;
   	}
   	
   	/**
   	 * @return an Array of <tt>DriveInfo</tt> object under the specified Tray and slot index. empty array is
   	 * returned when no <tt>DriveInfo</tt> exists.
   	 */
   	public static DriveInfo[] getRemovedDrivesAtTrayDriveSlot(StorageArrayFacade saFacade, TrayInfo trayInfo, int trayDriveSlotPos)
   	{
   		// A removed drive matches only when both its tray id and its absolute slot, worked out by
   		// getTrayDriveSlot, equal the request.
   		int trayId = trayInfo.getTrayId();
   		StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();
   		java.util.List result = new ArrayList();
   		DriveInfo[] drives = saInfo.getRemovedDriveInfos();
   		for (int i=0; i<drives.length; i++) {
   			if (drives[i].getLocationInfo().getTrayInfo().getTrayId() == trayId &&
   				getTrayDriveSlot(drives[i]) == trayDriveSlotPos)
   				result.add(drives[i]);
   		}
   		return (DriveInfo[])result.toArray(new DriveInfo[result.size()]);
   	}
   	
   	/**
   	 * Get the absolute tray drive slot position for a given drive
   	 */
   	public static int getTrayDriveSlot(DriveInfo drive)
   	{
   		// The location position is the slot number itself for a drive with no drawer. Inside a
   		// drawer it is the column, and the drawer's own position is used as the row.
   		DrawerInfo drawer = getDrawerInfo(drive);
   		LocationInfo locationInfo =  drive.getLocationInfo();
   		int trayDriveSlot = locationInfo.getLocationPosition();
   		if (drawer != null) {
   			int drawerPos = drawer.getPhysicalLocation().getLocationPosition();
   			trayDriveSlot = calculateTrayDriveSlot(locationInfo.getTrayInfo(), 
   		    		drawerPos, trayDriveSlot);
   		}
   		return trayDriveSlot;
   	}
   	
   	/**
   	 * The slots per drawer come from integer division of tray slots by drawers. With 60 slots and
   	 * 5 drawers that is 12, so row 3, column 4 gives 2 * 12 + 4 = 28.
   	 */
   	public static int calculateTrayDriveSlot(TrayInfo tray, int row, 
           	int column)
       {
   		// the tray drive slot is 1 based.
   		return (row-1) * (tray.getNumDriveSlots() / tray.getNumDrawers()) + column;
   	}

   	/**
   	 * usedLimitMessage is a MessageFormat pattern that receives used as {0} and limit as {1}.
   	 */
   	public static void appendUsedOfLimitText(Feature feature, StringBuilder summaryText, String usedLimitMessage, boolean includeBreak, boolean useKeyLimit)
    {
        int used = feature.getNumberOfDefinedElements();
        int limit = feature.getCurrentLimit();
        // Add used / allowed information.
        if(used != -1 && limit != -1 && limit > 0) {
           if(includeBreak) {
        	   addBreak(summaryText);
           }
           // With useKeyLimit set, a larger key limit takes the place of the current limit. For
           // example, used 3, limit 8 and key limit 16 format as 3 and 16.
           if (useKeyLimit && feature.getKeyLimit() > limit) {
        	   limit = feature.getKeyLimit();
           }
           summaryText.append(
              MessageFormat.format(
                  usedLimitMessage,
                  new Object[] { used, limit }));
        }
    }
   	/**
   	 * A break is added only after existing text, so the summary never starts with one.
   	 */
   	public static void addBreak(StringBuilder summaryText) {
   		if(summaryText.length() > 0){
   			summaryText.append(BR_TAG);
   		}
   	}
   	/**
   	 * Adds parts in this order: status, activation, compliance, used/limit, trial, key required.
   	 * Every call here passes includeBreak false, so the parts are joined with no break between
   	 * them.
   	 */
   	public static StringBuilder fetchFeatureStatus(FeatureView feature, StorageArrayInfo saInfo)
    {
        StringBuilder summaryText = new StringBuilder();
            appendStatusText(feature,summaryText);
            if (saInfo != null) {
          	  appendActivatedText(feature, summaryText, saInfo);
            }
            //append complianceText but no break before it
            appendComplianceText(feature, summaryText, Resource.getString("FEATURE_STATE_OUT_OF_COMPLIANCE"), false);
            
            //Parse used of limit
            appendUsedOfLimitText(feature, summaryText, Resource.getString("PREMIUM_FEATURE_USED_ALLOWED"), false, false);
           
            //Check trial expiration
            appendTrialExpires(feature, summaryText);
            
            //append if key required
            appendKeyRequiredText(feature, summaryText, Resource.getString("FEATURE_STATE_KEY_REQUIRED"));
            
       
        return summaryText;
    }

	private static void appendTrialExpires(FeatureView feature, StringBuilder summaryText) {
		// A feature that has never been enabled gets no trial text. Otherwise the expiration time
		// is formatted into the expires or expired message, depending on isTrialInUse.
		if (feature.getEnabledTime() > 0) { 
			Date expires = new Date(feature.getExpirationTime());
			summaryText.append(
					  MessageFormat.format(Resource.getString(feature.isTrialInUse()?
					      	   "FEATURE_STATE_TRIAL_EXPIRES" : "FEATURE_STATE_TRIAL_EXPIRED"),
					      	  expires));
		}
	}
	public static void appendActivatedText(FeatureView feature, StringBuilder summaryText, StorageArrayInfo saInfo)
    {
		// Other feature ids append nothing here.
		if (feature.getFeatureId().getValue() == 6) { //if feature supports mirroring update text to be activated or not
		      summaryText.append(saInfo.getRemoteMirroringActive() ?
		    		  Resource.getString("ACTIVATED") : Resource.getString("DEACTIVATED"));
		} else if (feature.getFeatureId().getValue() == 50) { //if feature supports ARVM
			String arvmActiveMessage = feature.getARVMActivationStatusString();
			summaryText.append(arvmActiveMessage);
		}
    }
	public static void appendKeyRequiredText(Feature feature, StringBuilder summaryText, String keyRequiredMessage)
    {
     // The key message appears only when the feature is neither enabled nor an unused trial.
     if(!feature.isEnabled() && !feature.isUnusedTrial()) {
    	 summaryText.append(keyRequiredMessage);
     }
    }
	
	public static void appendComplianceText(FeatureView feature, StringBuilder summaryText, String complianceMessage, boolean includeBreak)
    {
     if(!feature.isFullyCompliant()) {
    	 if (includeBreak) {
    		 addBreak(summaryText);
    	 }
    	 summaryText.append(complianceMessage);
     }
    }
	public static void appendStatusText(FeatureView feature, StringBuilder summaryText)
    {
        // The unused-trial check comes first, so it wins over the enabled state.
        if(feature.isUnusedTrial()) {  
      	  summaryText.append(Resource.getString("FEATURE_STATE_TRIAL_AVAILABLE"));
        }
        else if(feature.isEnabled()) {
      	  summaryText.append(Resource.getString("ENABLED"));
        }
        else {  
      	  summaryText.append(Resource.getString("DISABLED"));
        }
    }
	/**
	 * Markup that addBreak puts between summary parts.
	 */
	private static final String BR_TAG="<br>";
	
}
