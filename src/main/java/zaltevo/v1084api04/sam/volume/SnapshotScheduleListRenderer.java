/*
 * List cell renderer for snapshot schedule entries that indents them by kind. Volume groups and
 * volumes get a 6 pixel left inset, their user assigned label and a plain Dialog font. A
 * snapshot-type volume is shown as "Snapshot Volume " plus its display label, with an 18 pixel
 * inset that nests it under its parent.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

public class SnapshotScheduleListRenderer extends DefaultListCellRenderer
{
    
	/**
	 * Created on the first render and reused for every later cell, so its size follows whatever
	 * font the first rendered component had.
	 */
	private Font m_Font;
	
    /**
     * Construct object.
     */
    public SnapshotScheduleListRenderer()
    {
        super() ;
    }
    
    public Component getListCellRendererComponent( JList list
    	,Object tickmark
     	,int index
     	,boolean isSelected
     	,boolean cellHasFocus)
    {
        Component component = super.getListCellRendererComponent( list, tickmark, index, isSelected, cellHasFocus) ;                                                                  

		// Starts empty, so a volume that is not of snapshot type is shown blank.
		String labelString = new String();

		// Keeps only the point size of the list's font and swaps the face for plain Dialog. For
		// example, a 12-point bold font becomes 12-point plain Dialog.
		if (m_Font == null){
			m_Font = component.getFont();
			m_Font = new Font( "Dialog", Font.PLAIN, m_Font.getSize());
		}
			
		if(tickmark instanceof VolumeGroupInfo){
			VolumeGroupInfo volGroupInfo = (VolumeGroupInfo) tickmark;
			labelString = volGroupInfo.getUserAssignedLabel();
			setBorder(new EmptyBorder(0,6,0,0));
			component.setFont( m_Font);
		}
		else if(tickmark instanceof VolumeInfo){
			VolumeInfo volInfo = (VolumeInfo) tickmark;
			labelString = volInfo.getUserAssignedLabel();
			setBorder(new EmptyBorder(0,6,0,0));
			component.setFont( m_Font);
		}
		else{
			// Any value that is neither a group nor a VolumeInfo must implement VolumeInterface,
			// or the cast throws ClassCastException. Non-snapshot types keep the border and font
			// that the superclass call set.
			VolumeInterface volumeInterface = (VolumeInterface) tickmark;
			// volume type 1 is a snapshot volume
			if(volumeInterface.getVolumeType() == 1){
				labelString = "Snapshot Volume "+ volumeInterface.getDisplayLabel();
				setBorder(new EmptyBorder(0,18,0,0));
			}
		}
		
		((JLabel) component).setText( labelString);	                                     

        return component ;
    }
}
