/*
 * Builds a panel with an optional caption label in grid row 0, a scrolled single-selection tree of
 * the storage array topology in row 1 and, optionally, a partition usage summary in row 2, all in
 * one GridBagLayout. The constructor fills a HostSelectorTreeModel from the facade's storage array
 * info and attaches the caller's selection, mouse and key listeners to the tree. notify later
 * refills that same model from fresh info, keeps or resets the selection, and rebuilds the
 * partition summary, replacing the old one through m_PartitionPanel. The selection and focus
 * accessors pass straight through to the tree.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Base user interface component used to display the topology as a tree.
 */
public class MappingViewPanel
    extends JPanel
    implements UserInterfaceConstants
{
    /**
     * Minimum scroll pane width when host child nodes are hidden; the constructor picks the wider
     * TREE_MINIMUM_WIDTH_CHILDREN when they are shown.
     */
    private final static int TREE_MINIMUM_WIDTH_NO_CHILDREN = 300;

    private final static int TREE_MINIMUM_WIDTH_CHILDREN = 350;

    /**
     * Rows the scroll pane must keep visible; with ROW_HEIGHT_PADDING the minimum height is
     * rowHeight * 3 + 2, so 20-pixel rows give 62 pixels.
     */
    private final static int MINIMUM_ROW_COUNT = 3;

    private final static int ROW_HEIGHT_PADDING = 2;

    /**
     * Holds all selection state for the panel; every selection accessor and the caller's listeners
     * work on this tree.
     */
    private JTree m_HostSelectorTree;

    /**
     * Kept so notify can refill the model the tree already uses instead of installing a new model.
     */
    private HostSelectorTreeModel m_HostSelectorTreeModel;

    /**
     * Set once in the constructor; decides whether both the constructor and notify build the
     * partition summary.
     */
    private boolean m_ShowPartitionInformation;

    /**
     * The partition summary currently in the layout, null until it is first built;
     * addPartitionInformation removes it before adding a replacement.
     */
    private JPanel m_PartitionPanel;

    /**
     * Shorthand that shows the partition summary and hides host child nodes.
     */
    public MappingViewPanel( StorageArrayFacade facade, JLabel panelLabel,
                             TreeSelectionListener treeSelectionListener, MouseListener mouseListener, KeyListener keyListener )
    {
        this( facade, panelLabel, treeSelectionListener, mouseListener, keyListener, true, false );
    }

    /**
     * facade must be non-null because its storage array info is read at once; panelLabel may be
     * null, which leaves grid row 0 empty.
     */
    public MappingViewPanel( StorageArrayFacade facade, JLabel panelLabel,
                             TreeSelectionListener treeSelectionListener, MouseListener mouseListener, KeyListener keyListener,
                             boolean showPartitionInformation, boolean showHostChildNodes )
    {
        StorageArrayInfo saInfo = facade.getStorageArrayInfo();

        m_ShowPartitionInformation = showPartitionInformation;

        m_HostSelectorTreeModel = new HostSelectorTreeModel( saInfo, showHostChildNodes );
        // Filled before the tree exists, so the tree's first layout already has rows.
        m_HostSelectorTreeModel.populateTree( saInfo );

        m_HostSelectorTree = new MappingTree( m_HostSelectorTreeModel, facade );
        // With the root hidden, row 0 is the root's first child; the focus handler and notify both
        // select row 0.
        m_HostSelectorTree.setRootVisible( false );
        m_HostSelectorTree.setCellRenderer( new MappingTreeCellRenderer( facade ) );

        // Only one path can be selected, so getSelectedObject's single path always describes the
        // whole selection.
        m_HostSelectorTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

        m_HostSelectorTree.setLargeModel( true );

        setLayout( new GridBagLayout() );


        setOpaque( false );
        // The label sits at cell (0,0), anchored west, with a 6-pixel gap below it before the
        // tree.
        if ( panelLabel != null )
        {
            panelLabel.setOpaque( false );
            panelLabel.setBorder( new EmptyBorder( 0, 0, 6, 0 ) );

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;

            add( panelLabel, gbc );
        }


        // 350 pixels when host child nodes are shown and 300 when they are not.
        int treeMinimumWidth;

        if ( showHostChildNodes )
        {
            treeMinimumWidth = TREE_MINIMUM_WIDTH_CHILDREN;
        } else
        {
            treeMinimumWidth = TREE_MINIMUM_WIDTH_NO_CHILDREN;
        }

        JScrollPane hostSelectorScrollPane = new JScrollPane( m_HostSelectorTree );
        // Uses the tree's row height as set after the cell renderer was installed.
        hostSelectorScrollPane.setMinimumSize( new Dimension( treeMinimumWidth, ( m_HostSelectorTree.getRowHeight() * MINIMUM_ROW_COUNT ) + ROW_HEIGHT_PADDING ) );
        hostSelectorScrollPane.setOpaque( false );
        hostSelectorScrollPane.getViewport().setOpaque( false );
        setOpaque( false );

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        // The tree cell alone has weight in both directions, so it takes all extra space when the
        // panel grows.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;

        add( hostSelectorScrollPane, gbc );

        // Added after the tree so the summary lands in grid row 2, below it.
        if ( m_ShowPartitionInformation )
        {
            addPartitionInformation( saInfo );
        }


        // Select the first row when the tree gains focus with nothing selected
        m_HostSelectorTree.addFocusListener( new FocusAdapter() {

            public void focusGained( FocusEvent e )
            {
                // getSelectionRows can return null or an empty array when nothing is selected, so
                // both are checked; in a tree with no rows, getPathForRow(0) gives null.
                if ( m_HostSelectorTree.getSelectionRows() == null
                     || m_HostSelectorTree.getSelectionRows().length == 0 )
                {
                    m_HostSelectorTree.setSelectionPath( m_HostSelectorTree.getPathForRow( 0 ) );
                }
            }
        } );

        // The caller's listeners are attached after the focus listener, so a selection made on
        // focus reaches the caller's selection listener.
        m_HostSelectorTree.addTreeSelectionListener( treeSelectionListener );
        m_HostSelectorTree.addMouseListener( mouseListener );
        m_HostSelectorTree.addKeyListener( keyListener );
    }

    /**
     * Refreshes the tree from new storage array info; if the model gives no path to the previously
     * selected node after refilling, row 0 is selected instead.
     */
    public void notify( StorageArrayInfo storageArrayInfo )
    {
        // Read before populateTree, because refilling the model can change the tree's rows and
        // selection.
        MappingTreeNode selectedTreeNode = getSelectedObject();

        m_HostSelectorTreeModel.populateTree( storageArrayInfo );


        if ( m_HostSelectorTreeModel.getPathToRoot( selectedTreeNode ) == null )
        {
            m_HostSelectorTree.setSelectionRow( 0 );
        }

        if ( m_ShowPartitionInformation )
        {
            addPartitionInformation( storageArrayInfo );
        }
    }

    /**
     * Casts the last path component, so every node in the model must be a MappingTreeNode; returns
     * null when nothing is selected.
     */
    public MappingTreeNode getSelectedObject()
    {
        TreePath selectionPath = m_HostSelectorTree.getSelectionPath();

        if ( selectionPath != null )
        {
            return (MappingTreeNode) selectionPath.getLastPathComponent();
        } else
        {
            return null;
        }
    }

    /**
     * Focus goes to the tree itself, which triggers its first-row selection when nothing is
     * selected.
     */
    public void requestFocus()
    {
        m_HostSelectorTree.requestFocus();
    }

    /**
     * Row indexes of the selection in the tree; can be null when nothing is selected.
     */
    public int[] getSelectedRows()
    {
        return m_HostSelectorTree.getSelectionRows();
    }

    /**
     * The tree is disabled explicitly because disabling a JPanel leaves its children enabled.
     */
    public void setEnabled( boolean b )
    {
        m_HostSelectorTree.setEnabled( b );
        super.setEnabled( b );
    }

    /**
     * The argument is a visible row index, with row 0 being the first child of the hidden root.
     */
    public void setSelectedRow( int sequenceNumber )
    {
        m_HostSelectorTree.setSelectionRow( sequenceNumber );
    }

    /**
     * Points the label at the tree so that the label's mnemonic moves focus to the tree.
     */
    public void setLabelOf( JLabel label )
    {
        label.setLabelFor( m_HostSelectorTree );
    }


    /**
     * Builds a fresh summary panel with the partition icon and usage text in row 0, and adds a
     * warning icon and text in row 1 when the defined partition count has reached the maximum.
     */
    private void addPartitionInformation( StorageArrayInfo storageArrayInfo )
    {
        Icon partitionIcon = Resource.getIcon( getClass(), "ICON_PARTITION" );
        Icon warningIcon = Resource.getIcon( getClass(), "WARNING_ICON" );

        JLabel partitionLabel;
        JLabel warningTextArea;
        JLabel iconLabel;

        Integer definedPartitionCount = new Integer( storageArrayInfo.getDefinedPartitionCount() );
        Integer maxPartitionCount = new Integer( storageArrayInfo.getFeatureParameters().getMaxPartitionCount() );

        // Index 0 is the maximum and index 1 the defined count, matching the {0} and {1}
        // placeholders of the resource string.
        Object[] twoArgs = { maxPartitionCount, definedPartitionCount };

        // For example, 8 defined out of 8 allowed (or 9 out of 8) shows the warning, while 7 out
        // of 8 does not.
        boolean showPartitionWarning = definedPartitionCount.intValue() >= maxPartitionCount.intValue();

        // One constraints object is reused for every add, so each add resets all of its fields
        // first.
        GridBagConstraints gbc = new GridBagConstraints();
        //Add icon

        JPanel partitionPanel = new JPanel( new GridBagLayout() );
        partitionPanel.setOpaque( false );

        iconLabel = new JLabel( partitionIcon );
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 0, 0, 0, 6 );
        partitionPanel.add( iconLabel, gbc );

        partitionLabel = new JLabel( MessageFormat.format( Resource.getString( "MAPPING_VIEW_SP_ALLOW" ), twoArgs ) );
        partitionLabel.setOpaque( false );

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        partitionPanel.add( partitionLabel, gbc );

        if ( showPartitionWarning )
        {
            iconLabel = new JLabel( warningIcon );
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets( 12, 0, 0, 6 );
            partitionPanel.add( iconLabel, gbc );

            warningTextArea = new JLabel( Resource.getString( "MAPPING_VIEW_PARTITION_WARNING" ) );
            warningTextArea.setOpaque( false );
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets( 12, 0, 0, 0 );
            partitionPanel.add( warningTextArea, gbc );
        }

        // Pins the minimum size to the preferred size so the GridBagLayout does not shrink the
        // summary when space is short.
        partitionPanel.setMinimumSize( partitionPanel.getPreferredSize() );

        // Add Partiton panel

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 12, 0, 0, 0 );

        // Replace the panel added by an earlier call
        if ( m_PartitionPanel != null )
        {
            // Without this removal, every notify would stack another summary in the same row 2
            // cell.
            remove( m_PartitionPanel );
        }
        m_PartitionPanel = partitionPanel;

        // Goes into row 2 with a 12-pixel top gap, does not grow, and is anchored to the top left.
        add( partitionPanel, gbc );
    }
}
