/*
 * Renders each FailureTypeEntry in a Swing list as a localized label with an icon. RecoveryUtil
 * turns the entry and the stored array info into a failure-type key. That key is looked up as the
 * display text, and key + "_ICON" selects the icon. Some keys are remapped to shared volume, drive
 * slot or volume group icons.
 */
package zaltevo.v1084api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

class SummaryListCellRenderer extends DefaultListCellRenderer
{
	private StorageArrayInfo m_StorageArrayInfo;

	public SummaryListCellRenderer(StorageArrayInfo theStorageArrayInfo)
	{
		m_StorageArrayInfo = theStorageArrayInfo;
	}
  
	public Component getListCellRendererComponent(JList theList,
	                                         Object theItem,
	                                         int theIndex,
	                                         boolean isSelected,
	                                         boolean cellHasFocus)
	{
		// The superclass applies the list's selection and focus colours first, and this method
		// then overrides only the text and icon.
		super.getListCellRendererComponent(theList,
		                                   theItem,
		                                   theIndex,
		                                   isSelected,
		                                   cellHasFocus);
		// get the string and image
		String theFailureTypeString = RecoveryUtil.failureTypeToString((FailureTypeEntry)theItem, m_StorageArrayInfo);
		// The failure-type key doubles as the resource key for the label text.
		String theFinalString = Resource.getString(theFailureTypeString);
		// For example, "GHOST_VOLUME" becomes "GHOST_VOLUME_ICON", which the chain below maps to
		// ICON_GHOST_VOLUME.
		String theIconString = theFailureTypeString.concat("_ICON");
		Trace.println(14, "Icon resource string is " + theIconString);
		ImageIcon theFinalImage;
		if(theIconString.equals("DEGRADED_VOLUME_ICON"))
		{
			theFinalImage = Resource.getIcon("ICON_VOLUME_DEGRADED");
		}
		else if (theIconString.equals("FAILED_MODIFYING_VOLUME_ICON") ||
		theIconString.equals("FAILED_MODIFYING_MULTI_RAID_ICON") ||
		theIconString.equals("FAILED_VOLUME_ICON") ||
		theIconString.equals("FAILED_VOLUME_MULTI_RAID_ICON") ||
		theIconString.equals("ESM_FACTORY_DEFAULTS_MISMATCH_ICON") ||
		theIconString.equals("FAILED_VOLUME_AWAITING_INIT_ICON"))
		{
			// Six failure types, including ESM_FACTORY_DEFAULTS_MISMATCH, share the failed-volume
			// icon.
			theFinalImage = Resource.getIcon("ICON_VOLUME_FAILED");
		}
		else if (theIconString.equals("GHOST_VOLUME_ICON"))
		{
			theFinalImage = Resource.getIcon("ICON_GHOST_VOLUME");
		}
		else if (theIconString.equals("IMPAIRED_VOLUME_ICON"))
		{
			theFinalImage = Resource.getIcon("ICON_VOLUME_IMPAIRED");
		}
		else if (theIconString.equals("HOT_SPARE_MISSING_ICON"))
		{
			theFinalImage = Resource.getIcon("ICON_DRIVE_SLOT_EMPTY");
		}
		else if (theIconString.equals("VOLUME_GROUP_PARTIALLY_COMPLETE_ICON"))
		{
			theFinalImage = Resource.getIcon("ICON_VOLUME_GROUP_PARTIALLY_COMPLETE");
		}			
		else
		{
			// Unmapped keys are used directly as icon resource names.
			theFinalImage = Resource.getIcon(theIconString);
		}
		
		// set the label
		setText(theFinalString);
		setIcon(theFinalImage);
		// The same renderer instance is returned for every cell, as DefaultListCellRenderer does.
		return this;
	}
}
