/*
 * Builds a summary page made of a header (icon, title component, four summary labels), a separator
 * and a selectable table, all filled from an OrganizerNodeSummaryPaneModel. The public constructor
 * stores the model, installs the model's refresh task and then calls initialize. buildPane loads
 * the fixed content (title component, icon and table model) before it lays anything out, because
 * the layouts place those components. refreshPane asks the model to push its fetched data into the
 * table, then reloads the four header strings and resizes the table.
 */
package zaltevo.v1120api13.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1120api13.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1120api13.shared.ObjectJTable;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class OrganizerNodeSummaryPane extends SelectableDetailsSplitPane {
    
    /**
     * Protected sizing offsets available to subclasses.
     */
    protected static final int HYPERLINK_BUTTON_FONT_SIZE_OFFSET = 1;
    protected static final int OBJECT_LABEL_FONT_SIZE_OFFSET = 1;
    /**
     * Offset passed to ThemeManager.deriveFontFromSizeOffset for the four summary labels.
     */
    private static final int SUMMARY_LABEL_FONT_SIZE_OFFSET = 1;
    
    // The details for all Node selections are in an ObjectJTable whose model is supplied by the OrganizerNodeSummaryPaneModel
    protected ObjectJTable m_SummaryTable = new ObjectJTable();
    /**
     * Replaced by the model's array on each updateSummaryStrings call, which reads indices 0 to 3.
     */
    protected String[] summaryDataStrings = new String[4];
    protected JLabel m_SummaryData1Label = new JLabel();
    protected JLabel m_SummaryData2Label = new JLabel();
    protected JLabel m_SummaryData3Label = new JLabel();
    protected JLabel m_SummaryData4Label = new JLabel();
    protected JLabel m_TableLabel = new JLabel();

    protected JLabel m_InfoPanelImage = new JLabel();
    
    // This one is different because some pages need more than a JLabel - for instance to set mouse listeners.
    protected JComponent m_TitleComponent;
    
    // This is the table impl for a particular organizer node multiselection type
    protected OrganizerNodeSummaryPaneModel m_LogicalObjectSummaryPaneModel;

    public OrganizerNodeSummaryPane(AbstractLogicalViewTreeNode selectedTreeNode, LogicalView theLogicalView,
            OrganizerNodeSummaryPaneModel logicalObjectSummaryPaneModel)
    {
        this(selectedTreeNode, theLogicalView);
        // The model is assigned first because the next line asks it for the refresh task, and the
        // build and refresh methods read this field.
        m_LogicalObjectSummaryPaneModel = logicalObjectSummaryPaneModel;

        setRefreshTask(m_LogicalObjectSummaryPaneModel.getRefreshTask());
        initialize();
    }
    
    /**
     * Subclass must call initialize()
     */
    protected OrganizerNodeSummaryPane(AbstractLogicalViewTreeNode selectedTreeNode, LogicalView theLogicalView)
    {
        // Leaves m_LogicalObjectSummaryPaneModel null; refreshPane checks for that.
        super(selectedTreeNode, theLogicalView);
    }
    
    /** The default implementation of this method assumes: 
     * <p>
     *   <li> There is a node summary header panel (e.g. icon, title, summary labels).
     *   <li> There is a separator line.
     *   <li> There is a table with title header and scroll pane.
     *
     * {@inheritDoc}
     */
    @Override
    protected void buildPane()
    {
        // override this method to create instances of the required components and add them to the pane.
        // Also, implement the loadPanelFixedContent() method to load these components and the refreshPane 
        // method to refresh any dynamic data of the components created/loaded in buildPane method.
        
        loadPanelFixedContent();

        // Called after loadPanelFixedContent so that m_TitleComponent and the icon are already set
        // when the header layout adds them.
        JPanel summaryInfoPanel = buildSummaryHeaderPanel();

        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        // Capping the height at 2 pixels stops the layout from stretching the separator
        // vertically.
        separator.setMaximumSize(new Dimension(Short.MAX_VALUE, 2));

        JPanel selectableTablePanel = 
                buildSelectableTablePanel(m_SummaryTable, m_TableLabel);

        JPanel infoPanel = new JPanel();
        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);
        infoPanel.setBackground(Color.WHITE);
        
        // In the horizontal direction, all three parts share the full width.
        layout.setHorizontalGroup(layout.createParallelGroup()
                   .addComponent(summaryInfoPanel)
                   .addComponent(separator)
                   .addComponent(selectableTablePanel)
                );

        // In the vertical direction, the parts stack as header, a 12-pixel gap, separator, then
        // table.
        layout.setVerticalGroup(layout.createSequentialGroup()
                   .addComponent(summaryInfoPanel)
                   .addGap(12)
                   .addComponent(separator)
                   .addComponent(selectableTablePanel)
                );
        
        // Wrapping the panel in a scroll pane lets the content scroll when the pane is smaller
        // than it.
        add(new JScrollPane(infoPanel));
    }
    
    protected JPanel buildSummaryHeaderPanel()
    {
        JPanel infoPanel = new JPanel();
        m_SummaryData1Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData2Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData3Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));
        m_SummaryData4Label.setFont(ThemeManager.deriveFontFromSizeOffset(SUMMARY_LABEL_FONT_SIZE_OFFSET));

        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);
        infoPanel.setBackground(Color.WHITE);
        
        // From left to right: a gap, the 64-pixel icon, a gap, the title, then a stretchable gap
        // that takes up spare width and pushes the two label columns to the right edge.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(m_TitleComponent, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12)
                .addGroup(layout.createParallelGroup()
                          .addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                          .addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12)
        );

        // Each column is its own sequential group starting 12 pixels down, so labels 1 and 3 line
        // up as a top row and labels 2 and 4 as a second row.
        layout.setVerticalGroup(layout.createParallelGroup()
                .addGap(12)
                .addComponent(m_InfoPanelImage, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(m_TitleComponent, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addGroup(layout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(m_SummaryData1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12)
                        .addComponent(m_SummaryData2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(m_SummaryData3Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12)
                        .addComponent(m_SummaryData4Label, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12)
        );
        return infoPanel;
    }

    private void loadTitleComponentAndIcon()
    {
        // The title component is fetched only once, and one already set, for example by a
        // subclass, is kept; the icon is reloaded on every call.
        if (m_TitleComponent == null)
            m_TitleComponent = m_LogicalObjectSummaryPaneModel.getTitleComponent();
        
        m_InfoPanelImage.setIcon(m_LogicalObjectSummaryPaneModel.getInfoPanelIcon());
    }

    public void loadSummaryTable()
    {
        // The model installs its table model and renderers before selection is set to single rows.
        m_LogicalObjectSummaryPaneModel.setModelAndCustomizeTable(m_SummaryTable);
        m_SummaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_TableLabel.setText(m_LogicalObjectSummaryPaneModel.getTableTitle());
        m_TableLabel.setDisplayedMnemonic(m_LogicalObjectSummaryPaneModel.getTableTitleMnemonic());
        // Linking the label to the table makes the label's mnemonic move focus to the table.
        m_TableLabel.setLabelFor(m_SummaryTable);
    }
    
    public void updateSummaryStrings()
    {
        // The model must return at least four strings, or the reads below go out of bounds.
        summaryDataStrings = m_LogicalObjectSummaryPaneModel.fetchSummaryStrings();
        
        int index = 0;
        m_SummaryData1Label.setText(summaryDataStrings[index++]);
        m_SummaryData2Label.setText(summaryDataStrings[index++]);
        m_SummaryData3Label.setText(summaryDataStrings[index++]);
        m_SummaryData4Label.setText(summaryDataStrings[index]);
    }
    
    protected void loadPanelFixedContent()
    {
        // The title and icon are loaded before the table, and both must be loaded before buildPane
        // lays out the header.
        loadTitleComponentAndIcon();
        loadSummaryTable();
    }
    
    @Override
    protected void refreshPane()
    {
        // A subclass built through the protected constructor may leave the model null; refreshing
        // is then skipped.
        if (m_LogicalObjectSummaryPaneModel != null)
        {
            m_LogicalObjectSummaryPaneModel.refreshData();
            
            updateSummaryStrings();
            // Row and column sizes are recomputed after the new data and strings are in place.
            m_SummaryTable.setTableRowAndColumnSizes();
        }
    }

}
