/*
 * Renders list rows for volume groups, volumes and snapshot volumes, with left indentation showing
 * the hierarchy. Groups and volumes get a 6-pixel inset and a plain Dialog font, while snapshot
 * volumes get an 18-pixel inset and a prefixed label. The font is created once on the first call
 * and cached.
 */
package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.jal.VolumeInterface;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

public class SnapshotScheduleListRenderer extends DefaultListCellRenderer
{
  private Font m_Font;
  
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    Component returnValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    String outputText = new String();
    
    // The font is built only once, from the size of the first rendered cell, and reused for every
    // later row.
    if(m_Font == null)
    {
      m_Font = returnValue.getFont();
      m_Font = new Font("Dialog", Font.PLAIN, m_Font.getSize());
    }
    
    if (value instanceof VolumeGroupInfo)
    {
      VolumeGroupInfo myVolumeGrp = (VolumeGroupInfo)value;
      outputText = myVolumeGrp.getUserAssignedLabel();
      setBorder(new EmptyBorder(0,6,0,0));
      // Only group and volume rows switch to the plain font; snapshot rows keep the default
      // renderer font.
      returnValue.setFont(m_Font);
    }
    else if (value instanceof VolumeInfo)
    {
      VolumeInfo myVolume = (VolumeInfo)value;
      outputText = myVolume.getUserAssignedLabel();
      setBorder(new EmptyBorder(0,6,0,0));
      returnValue.setFont(m_Font);
    }
    //Must be a snapshot volume (volume type 1)
    else if (((VolumeInterface)value).getVolumeType() == 1)
    {
      outputText = "Snapshot Volume " + ((VolumeInterface)value).getDisplayLabel();
      // An 18-pixel inset against 6 for volumes nests snapshot rows visually beneath their
      // volumes.
      setBorder(new EmptyBorder(0,18,0,0));
    }
    ((JLabel)returnValue).setText(outputText);
    return returnValue;
  }
}
