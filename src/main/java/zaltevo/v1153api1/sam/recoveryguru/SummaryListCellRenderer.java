/*
 * Draws each list row as a failure summary: text plus icon. RecoveryUtil.failureTypeToString turns
 * the FailureTypeEntry and the stored array info into a resource key. That key gives the row text,
 * and the key with "_ICON" appended picks the icon. Several keys point to shared or differently
 * named icon resources, and any other key is used as the icon name directly.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * This class allows the ListCellRenderer to render a list of FailureTypeEntry objects.
 */
class SummaryListCellRenderer
	extends DefaultListCellRenderer
{
	/**
	 * Passed with every entry to failureTypeToString, so one renderer serves one storage array.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	public SummaryListCellRenderer( StorageArrayInfo saInfo )
	{
		this.m_StorageArrayInfo = saInfo;
	}

	public Component getListCellRendererComponent( JList list, Object value, int index,
											boolean isSelected, boolean cellHasFocus )
	{
		// The base call applies selection and focus styling, and the text and icon are set
		// afterwards.
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );

		String resourceString;
		// Each list element must be a FailureTypeEntry, or a ClassCastException is thrown.
		FailureTypeEntry failureEntry = (FailureTypeEntry)value;
		Icon icon;
		String summaryText;

		resourceString = RecoveryUtil.failureTypeToString( failureEntry, m_StorageArrayInfo );
		summaryText = Resource.getString( resourceString );

		// For example, "DEGRADED_VOLUME" becomes "DEGRADED_VOLUME_ICON" and then maps to
		// ICON_VOLUME_DEGRADED below.
		resourceString = resourceString.concat( "_ICON" );

		Trace.println( 14, "Icon resource string is " + resourceString );

		if( resourceString.equals( "DEGRADED_VOLUME_ICON" ))
		{
			icon = Resource.getIcon( "ICON_VOLUME_DEGRADED" );
		}
		else if( resourceString.equals( "FAILED_MODIFYING_VOLUME_ICON" )
				|| resourceString.equals( "FAILED_MODIFYING_MULTI_RAID_ICON" )
				|| resourceString.equals( "FAILED_VOLUME_ICON" )
				|| resourceString.equals( "FAILED_VOLUME_MULTI_RAID_ICON" )
				|| resourceString.equals( "ESM_FACTORY_DEFAULTS_MISMATCH_ICON" )
				|| resourceString.equals( "FAILED_VOLUME_AWAITING_INIT_ICON" ))
		{
			icon = Resource.getIcon( "ICON_VOLUME_FAILED" );
		}
		else if( resourceString.equals( "GHOST_VOLUME_ICON" ))
		{
			icon = Resource.getIcon( "ICON_GHOST_VOLUME" );
		}
		else if( resourceString.equals( "IMPAIRED_VOLUME_ICON" ))
		{
			icon = Resource.getIcon( "ICON_VOLUME_IMPAIRED" );
		}
		else if( resourceString.equals( "HOT_SPARE_MISSING_ICON" ))
		{
			icon = Resource.getIcon( "ICON_DRIVE_SLOT_EMPTY" );
		}
		else if( resourceString.equals( "VOLUME_GROUP_PARTIALLY_COMPLETE_ICON" ))
		{
			icon = Resource.getIcon( "ICON_VOLUME_GROUP_PARTIALLY_COMPLETE" );
		}
		else
		{
			// Keys with no mapping above use the suffixed key itself as the icon resource name.
			icon = Resource.getIcon( resourceString );
		}

		setText( summaryText );
        setIcon( icon );

		// Returns this renderer as the cell component.
		return this;
	}
}
