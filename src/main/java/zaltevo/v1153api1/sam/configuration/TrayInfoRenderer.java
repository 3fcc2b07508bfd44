package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.TrayInfo;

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
    private static final Border BORDER_FOCUS = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
    private static final Border BORDER_NOFOCUS = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    public TrayInfoRenderer()
    {
        // No op
    }

    /**
     * Return a component that has been configured to display the specified
     * value. That component's <code>paint</code> method is then called to
     * "render" the cell. If it is necessary to compute the dimensions of a
     * list because the list cells do not have a fixed size, this method is
     * called to generate a component on which <code>getPreferredSize</code>
     * can be invoked.
     * 
     * @param list The JList we're painting. 
     * @param value The value returned by list.getModel().getElementAt(index). 
     * @param index The cells index. 
     * @param isSelected True if the specified cell was selected. 
     * @param cellHasFocus True if the specified cell has the focus. 
     */
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        TrayInfo trayInfo = (TrayInfo)value;
        JLabel label = new JLabel();

        if (trayInfo.getTrayId() < 0)
            label.setText(MessageFormat.format(Resource.getString("SELECT_TRAY_INVALID_ID"), trayInfo.getTypeString()));
        else
            label.setText(trayInfo.getTypeString());

        if (cellHasFocus)
            label.setBorder(BORDER_FOCUS);
        else
            label.setBorder(BORDER_NOFOCUS);

        if (isSelected)
        {
            label.setBackground(UIManager.getColor("textHighlight"));
            label.setForeground(UIManager.getColor("textHighlightText"));
            label.setOpaque(true);
        }
        else
        {
            label.setBackground(list.getBackground());
            label.setForeground(UIManager.getColor("textText"));
            label.setOpaque(false);
        }

        return label;
    }
}
