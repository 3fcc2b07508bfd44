/*
 * Renders each TrayInfo entry of a list as a new label showing the tray's type text. A negative
 * tray ID wraps that text in a formatted invalid-ID message. Focus and selection change only the
 * border and the colours.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.TrayInfo;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class TrayInfoRenderer implements ListCellRenderer
{
  /**
   * Shared by all cells; the one-pixel empty border below matches this line border's width, so
   * text does not shift when focus moves.
   */
  private static final Border BORDER_FOCUS =
    BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
  private static final Border BORDER_NOFOCUS =
    BorderFactory.createEmptyBorder(1,1,1,1);

  public Component getListCellRendererComponent(JList jList,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus)
  {
    // The cast assumes the list holds only TrayInfo values.
    TrayInfo trayInfo = (TrayInfo) value;

    // A fresh label per call, so nothing set for one cell carries into the next.
    JLabel label = new JLabel();
    // Any ID below zero, for example -1, gets the invalid-ID message with the type text as its
    // argument.
    if (trayInfo.getTrayId() < 0)
    {
      label.setText(MessageFormat.format(Resource.getString("SELECT_TRAY_INVALID_ID"), trayInfo.getTypeString()));
    }
    else
    {
      label.setText(trayInfo.getTypeString());
    }

    if (cellHasFocus)
    {
      label.setBorder(BORDER_FOCUS);
    }
    else
    {
      label.setBorder(BORDER_NOFOCUS);
    }

    // Unselected labels are not opaque, so the list background shows through.
    if (isSelected)
    {
      label.setBackground(UIManager.getColor("textHighlight"));
      label.setForeground(UIManager.getColor("textHighlightText"));
      label.setOpaque(true);
    }
    else
    {
      label.setBackground(jList.getBackground());
      label.setForeground(UIManager.getColor("textText"));
      label.setOpaque(false);
    }
    return label;
  }
}
