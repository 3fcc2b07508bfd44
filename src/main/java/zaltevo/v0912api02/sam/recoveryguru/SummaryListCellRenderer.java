/*
 * Draws each summary list entry as a failure description with an icon. The entry's failure type
 * number becomes a name that keys the global description string and, with "_ICON" appended, the
 * icon; a few volume failures reuse global volume icons, all others come from the recovery guru's
 * own resources.
 */
package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.RecoveryUtil;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/** 
 *
 * SummaryListCellRenderer.java: Method used by JList to insert a component
 * into the summary pane.
 *
 */

class SummaryListCellRenderer extends DefaultListCellRenderer 
{
    public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) 
    {
        // Applies the list's selection and focus styling first; the text and icon set below then
        // replace the default ones.
        super.getListCellRendererComponent(list,value, index, isSelected, cellHasFocus);

        // Every list value must be a FailureTypeEntry, or this cast throws.
        int failureKey = ((FailureTypeEntry) value).getRecFailureType().getValue();       
        String failureDesc = RecoveryUtil.failureTypeToString( failureKey );
	String description = SamResource.getGlobalString( failureDesc );
       
	Icon icon;
        String iconstr = failureDesc.concat ( "_ICON" );
        Trace.println(14, "Icon resource string is " + iconstr);

        // For example DEGRADED_VOLUME becomes DEGRADED_VOLUME_ICON and is shown with the global
        // ICON_VOLUME_DEGRADED.
        if (iconstr.equals( "DEGRADED_VOLUME_ICON" ) )
           icon = SamResource.getGlobalIcon( "ICON_VOLUME_DEGRADED" );

        else if (iconstr.equals( "FAILED_MODIFYING_VOLUME_ICON" ) ||
                 iconstr.equals( "FAILED_MODIFYING_MULTI_RAID_ICON" ) ||
                 iconstr.equals( "FAILED_VOLUME_ICON" )  ||
                 iconstr.equals( "FAILED_VOLUME_MULTI_RAID_ICON" ) ||
                 iconstr.equals( "FAILED_VOLUME_AWAITING_INIT_ICON" ) )
           icon = SamResource.getGlobalIcon( "ICON_VOLUME_FAILED" );

        else if (iconstr.equals( "GHOST_VOLUME_ICON" ) )
           icon = SamResource.getGlobalIcon( "ICON_GHOST_VOLUME" );

        else if (iconstr.equals( "IMPAIRED_VOLUME_ICON" ))
           icon = SamResource.getGlobalIcon( "ICON_VOLUME_IMPAIRED" );
        else 
           icon = RecGuruResource.getIcon( this.getClass(), iconstr );

	setText( description );
        setIcon( icon );
     
        return this;
   }
}
