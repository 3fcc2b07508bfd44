package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.Splitpanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

abstract public class SelectableDetailsSplitPane extends SelectableDetailsPane
{
    private static final int PREFERRED_TABLE_WIDTH = 550;
    private static final int PREFERRED_ROW_COUNT = 3;

    private Splitpanel m_SplitPanel;

    protected SelectableDetailsSplitPane( AbstractLogicalViewTreeNode itemSelectionTreeNode,
        LogicalView logicalView, StorageArrayFacade storageArrayFacade )
    {
        this( itemSelectionTreeNode, logicalView );
    }

    protected SelectableDetailsSplitPane( AbstractLogicalViewTreeNode itemSelectionTreeNode,
        LogicalView logicalView )
    {
        super( itemSelectionTreeNode, logicalView );

        setLayout( new BorderLayout() );
        m_SplitPanel = new Splitpanel();
        add( m_SplitPanel, BorderLayout.CENTER );
    }

    protected void addPane( Component component )
    {
        m_SplitPanel.addVerticalSplitter( component );
    }

    protected void addPane( Component component, float splitterWeight )
    {
        m_SplitPanel.addVerticalSplitter( component, splitterWeight );
    }

    protected JPanel buildSelectableTablePanel( ObjectJTable table, String tableLabelString, char tableLabelMnemonic )
    {
        addSelectableComponent( null, table );

        return buildTablePanel( table, tableLabelString, tableLabelMnemonic, null );
    }

    protected JPanel buildSelectableTablePanel( final ObjectJTable table, JLabel tableLabel )
    {
        addSelectableComponent( null, table );

        return buildTablePanel( table, tableLabel, null, false );
    }
    
    protected JPanel buildSelectableTablePanel( ObjectJTable table, String tableLabelString,
        char tableLabelMnemonic, String noRowsString, Component selectionParent )
    {
        addSelectableComponent( selectionParent, table );

        return buildTablePanel( table, tableLabelString, tableLabelMnemonic, noRowsString );
    }

    private JPanel buildTablePanel( ObjectJTable table, String tableLabelString,
        char tableLabelMnemonic, String noRowsString )
    {
        JLabel tableLabel = new JLabel( tableLabelString );
        tableLabel.setDisplayedMnemonic( tableLabelMnemonic );

        return buildTablePanel( table, tableLabel, noRowsString, true );
    }

    private JPanel buildTablePanel( final ObjectJTable table, JLabel tableLabel, String noRowsString,
        boolean containerGaps )
    {
        JPanel tablePanel = new JPanel();
        final GroupLayout groupLayout = new GroupLayout( tablePanel );
        groupLayout.setAutoCreateContainerGaps( containerGaps );
        groupLayout.setHonorsVisibility( false );
        tablePanel.setLayout( groupLayout );

        if ( tableLabel == null )
        {
            tableLabel = new JLabel();
        }
        tableLabel.setLabelFor( table );

        final JScrollPane scrollPane = new JScrollPane( table );
        table.setPreferredScrollableViewportSize( new Dimension( PREFERRED_TABLE_WIDTH,
            table.getRowHeight() * PREFERRED_ROW_COUNT ) );

        GroupLayout.ParallelGroup horizontalGroup =
            groupLayout.createParallelGroup()
                .addComponent( tableLabel )
                .addComponent( scrollPane );

        GroupLayout.ParallelGroup tableGroup =
            groupLayout.createParallelGroup()
                .addComponent( scrollPane );

        groupLayout.setHorizontalGroup( horizontalGroup );
        groupLayout.setVerticalGroup(
            groupLayout.createSequentialGroup()
                .addComponent( tableLabel )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup( tableGroup ) );

        tablePanel.setBackground( UIManager.getColor( "window" ) );

        table.addFocusListener( m_LogicalView );
        table.addObjectSelectionListener( m_LogicalView );
        table.addMouseListener( m_LogicalView );

        configureNoSelectionOverlay( table, scrollPane, horizontalGroup, tableGroup, noRowsString );

        return tablePanel;
    }

    // Adds a 'No records' overlay which is displayed when the table model has no rows.
    // When there are no records, the overlay is visible whereas the table view is not.
    // The overlay shares the table's place in the layout so that it covers the area of the table.
    // Please note the following:
    //    (1) The table needs to reside in a JScrollPane so the 'No records' overlay
    //        can be visible when the table header is visible.  Otherwise it would be
    //        obscured by the visible table header.  When the overlay is visible, the
    //        the scroll pane is not.
    //    (2) When the overlay is visible the table is not.  See above.
    private void configureNoSelectionOverlay(
        final JTable table,
        final JScrollPane scrollPane,
        final GroupLayout.ParallelGroup horizontalGroup,
        final GroupLayout.ParallelGroup tableGroup,
        String noRowsString )
    {
        if ( noRowsString == null )
        {
            return;
        }

        JLabel noSelectionLabel = new JLabel( noRowsString );
        noSelectionLabel.setHorizontalAlignment( JLabel.CENTER );
        noSelectionLabel.setVerticalAlignment( JLabel.TOP );

        final JPanel noSelectionPanel = new JPanel( new BorderLayout() );
        noSelectionPanel.setBackground( UIManager.getColor( "window" ) );
        noSelectionPanel.add( noSelectionLabel, BorderLayout.NORTH );

        horizontalGroup.addComponent( noSelectionPanel, GroupLayout.Alignment.CENTER );
        tableGroup.addComponent( noSelectionPanel, GroupLayout.Alignment.CENTER );

        // initialize the display
        updateVisibility( table, scrollPane, noSelectionPanel );

        // Add a table model listener that displays the the 'No records' overlay and removes
        // the table when appropriate.
        table.getModel().addTableModelListener( new TableModelListener()
        {
            public void tableChanged( TableModelEvent event )
            {
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        updateVisibility( table, scrollPane, noSelectionPanel );
                    }
                } );
            }
        } );
    }

    private void updateVisibility( final JTable table, final JScrollPane scrollPane, final JPanel noSelectionPanel )
    {
        boolean isTablePopulated = table.getRowCount() > 0;

        // Hide the 'No records' label whenever there are rows in the table.
        noSelectionPanel.setVisible( !isTablePopulated );

        // Hide the table view whenever there are no rows in the table.  The layout does not
        // honor visibility, so component sizes in the overall table panel do not change.
        scrollPane.setVisible( isTablePopulated );
    }
}
