/*
 * Builds and refreshes a scrollable pane that summarizes one organizer category. The header holds
 * a 64-pixel icon, a title component and four summary text lines, and a titled single-selection
 * table sits below it. All content comes from an OrganizerNodeSummaryPaneModel, which the public
 * constructor or setSummaryPaneModel installs together with its refresh task. buildPane reads that
 * model without a null check, so the model must be in place first. refreshPane has the model push
 * fresh data into the table, rewrites the four labels from the model's summary strings, and
 * resizes the table's rows and columns.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.shared.ObjectJTable;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * The OrganizerNodeSummaryPane is used to display a high-level summary of the Storage Array
 * objects represented by the Organizer nodes, and a table of the Storage Array Objects contained
 * within a particular category, inside a scrollable JPanel.
 */
public class OrganizerNodeSummaryPane extends SelectableDetailsSplitPane
{
    protected static final int HYPERLINK_BUTTON_FONT_SIZE_OFFSET = 1;

    protected static final int OBJECT_LABEL_FONT_SIZE_OFFSET = 1;
    /**
     * The icon slot is held at exactly 64 pixels both across and down.
     */
    protected static final int TITLE_ICON_WIDTH = 64;
    protected static final int TITLE_ICON_HEIGHT = 64;

    private static final int SUMMARY_LABEL_FONT_SIZE_OFFSET = 1;

    protected JLabel m_InfoPanelImage = new JLabel();
    private ObjectJTable m_SummaryTable = new ObjectJTable();
    /**
     * Holds the strings last fetched from the model; each update replaces the whole array.
     */
    private String[] summaryDataStrings = new String[4];
    private JLabel m_SummaryData1Label = new JLabel();
    private JLabel m_SummaryData2Label = new JLabel();
    private JLabel m_SummaryData3Label = new JLabel();
    private JLabel m_SummaryData4Label = new JLabel();
    private JLabel m_TableLabel = new JLabel();
    /**
     * Fetched from the model once; later builds keep the first component obtained.
     */
    private JComponent m_TitleComponent;
    private OrganizerNodeSummaryPaneModel m_LogicalObjectSummaryPaneModel;


    public OrganizerNodeSummaryPane(AbstractLogicalViewTreeNode node,
                                       LogicalView logicalView,
                                       OrganizerNodeSummaryPaneModel logicalObjectSummaryPaneModel)
    {
        // The model and its refresh task are set before initialize is called. The protected
        // constructor leaves both unset for subclasses, which supply them through
        // setSummaryPaneModel.
        this(node, logicalView);
        m_LogicalObjectSummaryPaneModel = logicalObjectSummaryPaneModel;
        setRefreshTask(m_LogicalObjectSummaryPaneModel.getRefreshTask());
        initialize();
    }

    protected OrganizerNodeSummaryPane(AbstractLogicalViewTreeNode node, LogicalView logicalView)
    {
        super(node, logicalView);
    }

    /**
     * builds the content of the objectInfoPanel JScrollPane
     */
    protected void buildPane()
    {
        // Fixed content comes first because it fetches the title component that
        // buildSummaryHeaderPanel places in its layout next; it also installs the table model and
        // label text.
        loadPanelFixedContent();

        JPanel summaryInfoPanel = buildSummaryHeaderPanel();
        JPanel selectableTablePanel = buildSelectableTablePanel(m_SummaryTable, m_TableLabel);

        JPanel infoPanel = new JPanel();

        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);

        infoPanel.setBackground(UIManager.getColor("window"));

        // Header and table share one parallel column between container gaps, so both get the same
        // width.
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().addGroup(
            layout.createParallelGroup().addComponent(summaryInfoPanel).addComponent(
                selectableTablePanel)).addContainerGap());

        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().addComponent(
            summaryInfoPanel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                selectableTablePanel).addContainerGap());

        JScrollPane scrollPane = new JScrollPane(infoPanel);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Only a horizontal scrollbar can appear; this pane never scrolls vertically.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        add(scrollPane);
    }

    protected JPanel buildSummaryHeaderPanel()
    {
        JPanel infoPanel = new JPanel();
        JPanel summaryDataPanel = buildSummaryDataHeaderPanel();

        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);

        infoPanel.setBackground(UIManager.getColor("window"));

        // The icon is fixed in size and the title is at its preferred size. Then comes a gap that
        // can grow up to Short.MAX_VALUE, which pushes the summary lines to the right edge as the
        // panel widens.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_InfoPanelImage,
                     TITLE_ICON_WIDTH,
                     TITLE_ICON_WIDTH,
                     TITLE_ICON_WIDTH).addPreferredGap(
            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                m_TitleComponent,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                            GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE).addComponent(summaryDataPanel));

        // All three header pieces are centered on a common vertical axis.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
            m_InfoPanelImage,
            TITLE_ICON_WIDTH,
            TITLE_ICON_WIDTH,
            TITLE_ICON_WIDTH).addComponent(m_TitleComponent,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.PREFERRED_SIZE).addComponent(
            summaryDataPanel));

        return infoPanel;
    }

    protected JPanel buildSummaryDataHeaderPanel()
    {
        JPanel panel = new JPanel();

        m_SummaryData1Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData2Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData3Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData4Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        panel.setBackground(UIManager.getColor("window"));

        // The four labels stack top to bottom with related gaps. Each is held at its preferred
        // size, and all are aligned on the leading edge of one parallel column.
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(m_SummaryData1Label,
                     GroupLayout.PREFERRED_SIZE,
                     GroupLayout.PREFERRED_SIZE,
                     GroupLayout.PREFERRED_SIZE).addComponent(
            m_SummaryData2Label,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE).addComponent(m_SummaryData3Label,
                                                     GroupLayout.PREFERRED_SIZE,
                                                     GroupLayout.PREFERRED_SIZE,
                                                     GroupLayout.PREFERRED_SIZE).addComponent(
            m_SummaryData4Label,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(m_SummaryData1Label,
                     GroupLayout.PREFERRED_SIZE,
                     GroupLayout.PREFERRED_SIZE,
                     GroupLayout.PREFERRED_SIZE).addPreferredGap(
            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                m_SummaryData2Label,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(
            LayoutStyle.ComponentPlacement.RELATED).addComponent(m_SummaryData3Label,
                                                                 GroupLayout.PREFERRED_SIZE,
                                                                 GroupLayout.PREFERRED_SIZE,
                                                                 GroupLayout.PREFERRED_SIZE).addPreferredGap(
            LayoutStyle.ComponentPlacement.RELATED).addComponent(m_SummaryData4Label,
                                                                 GroupLayout.PREFERRED_SIZE,
                                                                 GroupLayout.PREFERRED_SIZE,
                                                                 GroupLayout.PREFERRED_SIZE));

        return panel;
    }

    /**
     * For subclasses built through the protected constructor. It must run before buildPane, which
     * uses the model unchecked; refreshPane does nothing until a model is set. It also replaces
     * any refresh task registered earlier.
     */
    protected void setSummaryPaneModel(OrganizerNodeSummaryPaneModel model)
    {
        m_LogicalObjectSummaryPaneModel = model;
        setRefreshTask(model.getRefreshTask());
    }

    protected void loadSummaryTable()
    {
        m_LogicalObjectSummaryPaneModel.setModelAndCustomizeTable(m_SummaryTable);

        m_SummaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_TableLabel.setText(m_LogicalObjectSummaryPaneModel.getTableTitle());
        m_TableLabel.setDisplayedMnemonic(m_LogicalObjectSummaryPaneModel.getTableTitleMnemonic());
        // setLabelFor ties the label's mnemonic to the table, so pressing it moves focus to the
        // table.
        m_TableLabel.setLabelFor(m_SummaryTable);
    }

    protected void updateSummaryStrings()
    {
        // The model must return at least four strings; only the first four are shown, in order.
        summaryDataStrings = m_LogicalObjectSummaryPaneModel.fetchSummaryStrings();
        m_SummaryData1Label.setText(getSummaryDataText(summaryDataStrings[0]));
        m_SummaryData2Label.setText(getSummaryDataText(summaryDataStrings[1]));
        m_SummaryData3Label.setText(getSummaryDataText(summaryDataStrings[2]));
        m_SummaryData4Label.setText(getSummaryDataText(summaryDataStrings[3]));
    }

    protected void loadPanelFixedContent()
    {
        //Load all the title components/icons for this object.
        loadTitleComponentAndIcon();

        //Load the summary table.
        loadSummaryTable();
    }

    protected void refreshPane()
    {
        // Without a model the refresh is skipped. Table data is loaded before the labels and sizes
        // are updated, so the row and column sizing sees the new rows.
        if (m_LogicalObjectSummaryPaneModel != null)
        {
            m_LogicalObjectSummaryPaneModel.refreshData();
            updateSummaryStrings();
            m_SummaryTable.setTableRowAndColumnSizes();
        }
    }

    private void loadTitleComponentAndIcon()
    {
        //Fetch the title component from the model only if none has been set yet.
        if (m_TitleComponent == null)
        {
            m_TitleComponent = m_LogicalObjectSummaryPaneModel.getTitleComponent();
        }
        m_InfoPanelImage.setIcon(m_LogicalObjectSummaryPaneModel.getInfoPanelIcon());
    }

    private String getSummaryDataText(String summaryData)
    {
        // Null or empty text becomes a single space, so each label keeps a line's height and the
        // four-line block does not shift when a string is missing.
        return ((summaryData == null) || summaryData.isEmpty()) ? " " : summaryData;
    }
}
