package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.task.Task;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Interface for the summary pane classes to get displayable data bound into their
 * labels and tables.
 */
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
