/*
 * Contract a summary pane uses to fill itself: the model supplies the icon, title, table setup,
 * header strings and a background refresh task, and refreshData then moves the fetched data into
 * the table.
 */
package zaltevo.v1120api13.sam.configuration;

import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.task.Task;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public interface OrganizerNodeSummaryPaneModel
{
    public static final int TITLE_LABEL_FONT_SIZE_OFFSET = 5;
    
    public JComponent getTitleComponent();

    public ImageIcon getInfoPanelIcon();

    public String getTableTitle();

    public void setModelAndCustomizeTable(ObjectJTable table);

    public String[] fetchSummaryStrings();

    public void refreshData();

    public char getTableTitleMnemonic();

    public Task getRefreshTask();
}
