/*
 * Builds a Swing panel for one storage array's LUN mappings: a tree on the left (array root,
 * mappable volumes, the default group with its host groups, hosts and host ports) and a sortable
 * table on the right listing the mappings of the selected tree node. notify rebuilds the tree from
 * a fresh StorageArrayInfo by marking every node inactive, re-adding nodes (reusing equal inactive
 * ones in place) and then removing those still inactive, so surviving nodes keep their identity in
 * the model. Tree and table selections become SelectionEvents posted to registered
 * SelectionListeners, and m_LastFocusedComponent records which of the two owns the current
 * selection. Popup triggers show the mappings popup menu or post LaunchPopupEvents, the Delete key
 * hands the current selection to MappingsMenuHandler, and find walks the tree in preorder from the
 * selection with wraparound.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.FindCriteria;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.MappableVolumeKey;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeModification;
import zaltevo.v0912api01.sam.main.MainFrame;
import zaltevo.v0912api01.sam.main.MappingsPopupMenu;
import zaltevo.v0912api01.sam.util.LaunchPopupEvent;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MappingView extends JPanel
{
    /**
     * Column indexes of the mapping table; they index m_ColumnHeadings and drive the column
     * switches in MappingTableModel and MappingTableRenderer, so the headings array must list its
     * strings in this same order, and COLUMN_COUNT must equal the number of indexes.
     */
    static final int VOLUME_NAME_COLUMN = 0;
    static final int SCOPE_COLUMN = 1;
    static final int LUN_COLUMN = 2;
    static final int VOLUME_CAPACITY_COLUMN = 3;
    static final int VOLUME_TYPE_COLUMN = 4;
    static final int COLUMN_COUNT = 5;

    static final int CONVERT_TO_MS = 1000;

    public static final int ONE_MAPPING_LEFT = 1;
    /**
     * Row that notify selects when a refresh leaves the tree with no selection; row 0 is the array
     * root, so row 1 is the root's first visible child once the root is expanded, which
     * populateTree guarantees at its end.
     */
    public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;
    /**
     * Matches the -1 that ListSelectionModel.getMinSelectionIndex returns when no row is selected.
     */
    public static final int NO_SELECTION_ROW = -1;

    public static final int STORAGE_PARTITION_MODE = 1;
    public static final int VIEW_PARTITION_MODE = 2;

    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;

    /**
     * Flag owned by callers through setNotified and getNotified; no method of this class reads or
     * changes it on its own.
     */
    private boolean m_HasBeenNotified = false;


    /**
     * Header texts in column-index order. setInitialTableWidths looks columns up by these texts
     * through JTable.getColumn, which throws IllegalArgumentException for an unknown identifier,
     * so each entry must equal what MappingTableModel.getColumnName returns for the same index.
     */
    private final String [] m_ColumnHeadings =
    {
        Resource.getString("MAPPING_HEADER_VOLUMENAME"),
        Resource.getString("MAPPING_HEADER_SCOPE"),
        Resource.getString("MAPPING_HEADER_LUN"),
        Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
        Resource.getString("MAPPING_HEADER_VOLUMETYPE")
    };

    private MappingTreeNode m_RootNode;
    private JTree m_ClientTree;
    private DefaultTreeModel m_MappingTreeModel;
    private SortEnabledJTable m_MappingTable;
    private MappingTableModel m_MappingTableModel;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SaInfo;
    /**
     * Row objects of the mapping table; showAssociatedMappings empties and refills it on every
     * tree selection or refresh and then hands its array to setData.
     */
    private Vector m_SelectedMappings;
    /**
     * Either m_ClientTree or m_MappingTable, whichever made the current selection; it decides
     * which selection postCurrentSelection re-posts, whether notify restores a table row, and
     * whether switching components clears the other's selection.
     */
    private JComponent m_LastFocusedComponent = null;
    private HelpBroker m_HelpBroker;
    private JLabel m_MappingTableLabel;
    private JSplitPane m_SplitPane;
    private FindCriteria m_FindCriteria;

    /**
     * Last known tree selection; restored when the tree regains focus and used by notify to choose
     * which node's mappings fill the table after a rebuild.
     */
    private TreePath m_SelectedTreePath;
    private MappingTreeNode m_SelectedTreeNode;
    /**
     * Table row to restore on focus; reset to 0 whenever the tree takes over the selection and set
     * to -1 when the table loses focus with nothing selected.
     */
    private int m_SelectedTableRow = 0;

    private int m_DirectedDialogMode = 0;

    private int m_NumMappableVolumes = 0;

    public MappingsPopupMenu m_MappingsPopupMenu;
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    private MainFrame m_Parent;
    /**
     * The mappable-volumes node actually living in the tree; reassigned each rebuild to whatever
     * addNodeToDataModel returns.
     */
    private MappingTreeNode m_MappableVolumes;

    /**
     * Listeners are called in registration order, and a listener registered twice is kept once.
     */
    private Vector m_SelectionListeners = new Vector(1);
    MappingsMenuHandler m_MappingsHandler;


    /**
     * Last event posted to the selection listeners; DeleteListener passes it to the menu handler
     * so the delete acts on what the user last selected.
     */
    SelectionEvent m_CurrentSelection = null;

    Vector m_LaunchPopupListeners = new Vector(1);

    private Icon m_MappingIcon = Resource.getIcon(getClass(),"ICON_MAPPED_VOLUME_NODE");
    private Icon m_RestrictedMappingIcon = Resource.getIcon(getClass(),"ICON_INACCESSIBLE_VOLUME_MAPPING");

    /**  Help frame shown when there is no host topology.  It informs the users how to create host topology.  */
    private MappingStartUpHelp m_MappingInformationFrame = null;
    /**  Taken from the help frame's "do not display again" checkbox.  When set the help frame is
     *   not shown again. */
    private boolean m_DoNotDisplayMappingInfoFrame = false;
    /**  The volumes that were created or modified, as passed to notify.
     */
    private VolumeModification[] m_ModifiedVolumes = null;
    /**
     * Kept so showAssociatedMappings can revalidate the table's scroll area after the row data
     * changes.
     */
    private JViewport m_TableViewPort = null;
    /**
     * Labels of volumes whose mappings the default group cannot reach; rebuilt by
     * showAssociatedMappings and read by the renderer to choose the restricted icon.
     */
    private Vector m_InaccessibleVolumes = new Vector();
    
    public MappingView(StorageArrayFacade facade, MainFrame mainFrame, HelpBroker helpBroker, int directedDialogMode)
    {
        m_Parent = mainFrame;
        m_Facade = facade;
        // Initial snapshot used for the partition label and the root label; notify replaces it.
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_SelectedMappings = new Vector();
        m_HelpBroker = helpBroker;
        m_DirectedDialogMode = directedDialogMode;
        if(m_HelpBroker != null)
            m_HelpBroker.enableHelpKey(this, "spool_main_screen", null);

        // The model must exist before the table, and setInitialTableWidths must run after the
        // table has built its columns from the model, since it looks the columns up by header
        // text.
        m_MappingTableModel = new MappingTableModel();
        m_MappingTable = new SortEnabledJTable(m_MappingTableModel);

        setInitialTableWidths();

        // Rows are two pixels taller than the mapping icon, for example an icon 16 pixels high
        // gives 18-pixel rows.
        m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight() + 2);
        m_MappingTable.setBackground(UIManager.getColor("window"));
        m_MappingTable.setShowGrid(false);

        // Installed after setInitialTableWidths, so the widths there are measured with the table's
        // stock renderer, not this one.
        m_MappingTable.setDefaultRenderer(Object.class, new MappingTableRenderer());
        m_MappingTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Tree stuff.
        m_RootNode = new MappingTreeNode("");
        m_RootNode.setType(0);
        m_MappingTreeModel = new DefaultTreeModel(m_RootNode);
        m_ClientTree = new JTree(m_MappingTreeModel);
        m_ClientTree.setBackground(UIManager.getColor("window"));
        m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
        m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
        m_ClientTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());
        m_ClientTree.addFocusListener(new MappingTreeFocusHandler());
        m_ClientTree.addMouseListener(new MappingTreeMouseListener());
        m_ClientTree.setEditable(false);
        m_ClientTree.setShowsRootHandles(false);
        m_ClientTree.setRowHeight(25);

        //This sometimes improves performance for large trees.
        m_ClientTree.setLargeModel(true);

        // JTree shows renderer tooltips only for components registered with the shared
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(m_ClientTree);

        // Keypad plus expands and keypad minus collapses the selected path while focus is in the
        // tree or any of its descendants; with no selection both keys do nothing.
        ActionListener expand = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                TreePath selectedPath = m_ClientTree.getSelectionPath();

                if(selectedPath != null) {
                    m_ClientTree.expandPath(selectedPath);
                }
            }
        };
        m_ClientTree.registerKeyboardAction(expand, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionListener collapse = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                TreePath selectedPath = m_ClientTree.getSelectionPath();

                if(selectedPath != null) {
                    m_ClientTree.collapsePath(selectedPath);
                }
            }
        };
        m_ClientTree.registerKeyboardAction(collapse, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //A blank ActionListener that consumes the Enter key on the tree.
        ActionListener nullListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            }
        };
        m_ClientTree.registerKeyboardAction(nullListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),JComponent.WHEN_FOCUSED);

        m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());
        m_MappingTable.addMouseListener(new MappingTableMouseListener());
        m_MappingTable.addFocusListener(new MappingTableFocusHandler());

        JPanel mappingPanel = new JPanel();
        mappingPanel.setLayout(new BorderLayout());
        m_MappingTableLabel = new WorkaroundJLabel();
        // Filled from the initial snapshot; notify refreshes it after each rebuild.
        updateMappingTableLabel(m_SaInfo);
        m_MappingTableLabel.setOpaque(true);
        m_MappingTableLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        mappingPanel.add(m_MappingTableLabel, BorderLayout.NORTH);
        JScrollPane jScrollPane = new JScrollPane(m_MappingTable);
        JViewport jViewport = jScrollPane.getViewport();
        jViewport.setBackground(m_MappingTable.getBackground());
        jViewport.setOpaque(true);
        m_TableViewPort = jViewport;
        mappingPanel.add(jScrollPane, BorderLayout.CENTER);
        mappingPanel.setBackground(m_MappingTable.getBackground());

        JPanel clientTreePanel = new JPanel();
        clientTreePanel.setLayout(new BorderLayout());
        JLabel clientTreeLabel = new WorkaroundJLabel(Resource.getString("MAPPING_TREE_LABEL"));
        clientTreeLabel.setOpaque(true);
        clientTreeLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        clientTreePanel.add(clientTreeLabel, BorderLayout.NORTH);
        clientTreePanel.add(new JScrollPane(m_ClientTree), BorderLayout.CENTER);
        setLayout(new BorderLayout());
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, clientTreePanel, mappingPanel);
        add(m_SplitPane, BorderLayout.CENTER);

        // Registered on the panel for the whole focused window, so Delete reaches DeleteListener
        // even when focus is outside the tree and table.
        registerKeyboardAction(new DeleteListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false),JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Only labels the root; the tree has no children until the first notify runs populateTree.
        createRootNode();

        // Selecting the root fires MappingTreeSelectionListener at once, which fills the table
        // with the array's mappings and makes the tree the selection owner; no selection listeners
        // are registered yet, so nothing is delivered, and the popup menu does not exist yet,
        // which is why that listener checks it for null.
        m_ClientTree.setSelectionRow(0);
        m_SelectedTreePath = m_ClientTree.getSelectionPath();

        // Built last, after the tree exists, because both the handler and the popup menu receive
        // the tree.
        m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
        m_MappingsPopupMenu = new MappingsPopupMenu(m_ActionHandlerRedirector, m_Parent, m_Facade, m_HelpBroker, m_ClientTree);
    }

    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }

    public void setNotified(boolean flag)
    {
        m_HasBeenNotified = flag;

        return;
    }

    /**
     * Removes the keyboard actions bound to this panel, the table and the tree, then closes the
     * start-up help frame, which also records its do-not-display checkbox.
     */
    public void dispose()
    {
        //Clear the keyboard actions.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
        closeMappingStartUpHelp();
    }

    /**
     * Selects the next tree node after the current selection that satisfies m_FindCriteria, which
     * must already be set because matchesCriteria reads it without a null check. Nodes are taken
     * in preorder; those after the selection are searched first, then the wrap-around from the
     * root up to and including the selection. Example with preorder root, A, B (selected), C, D: C
     * and D are tested first, then root, A and B, and if none match a message box reports it.
     */
    public void find(Window owner)
    {
        boolean found = false;
        Object[] temp;
        MappingTreeNode currentTreeNode;
        MappingTreeNode node;
        MappingTreeNode map;
        Enumeration iterator;
        Vector rememberNodes = new Vector();
        MessageBox messageBox;

        // The labelled block lets a match inside the inner loop skip the rest of the forward
        // search with a single break.
        newTree:
        {
            node = (MappingTreeNode)m_MappingTreeModel.getRoot();
            iterator = node.preorderEnumeration();

            TreePath path = m_ClientTree.getSelectionPath();

            currentTreeNode = node;
            // With no selection the search starts just after the root, as if the root were
            // selected.
            if(path != null)
            {
                temp = path.getPath();
            }
            else
            {
                TreePath tempPath = new TreePath(node);
                temp = new Object[1];
                temp[0] = node;
            }
            map = (MappingTreeNode) temp[temp.length - 1];
            try
            {
                // The first preorder element is the root itself, so it is remembered like every
                // other node before the selection.
                currentTreeNode = (MappingTreeNode)iterator.nextElement();
                while(iterator.hasMoreElements() == true && currentTreeNode != map)
                {
                    rememberNodes.addElement(currentTreeNode);
                    currentTreeNode = (MappingTreeNode)iterator.nextElement();
                }
                // The selected node is remembered last, so the wrap-around tests it after every
                // other node and can still return it when it is the only match.
                rememberNodes.addElement(currentTreeNode);

                //Search the nodes after the selected node.
                while(iterator.hasMoreElements() == true)
                {
                    currentTreeNode = (MappingTreeNode)iterator.nextElement();
                    if(matchesCriteria(currentTreeNode) == true)
                    {
                        found = true;
                        break newTree;
                    }
                }
            }
            catch(Exception e){/*The remembered nodes are searched below*/}
        }

        if(found == false)
        {
            for(int i = 0; i < rememberNodes.size(); i++)
            {
                currentTreeNode = (MappingTreeNode)rememberNodes.elementAt(i);
                if(matchesCriteria(currentTreeNode) == true)
                {
                    found = true;
                    break;
                }
            }
        }

        if(found == false)
        {
            messageBox = new MessageBox(owner, Resource.getString("MB_NO_NODE_FOUND_TITLE"), Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                                                2, 4, 10);
            messageBox.setVisible(true);
        }
        else
        {
            // Setting the selection fires handleClientSelection, which updates the table and posts
            // the selection event; the scroll keeps the found node in view.
            m_ClientTree.setSelectionPath(new TreePath(currentTreeNode.getPath()));
            m_ClientTree.scrollPathToVisible(new TreePath(currentTreeNode.getPath()));
        }
    }

    public void setFindCriteria(FindCriteria findCriteria)
    {
        m_FindCriteria = findCriteria;
    }

    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    }

    /**
     * Reads the node's lower-cased label, capacity and RAID level by node type: clusters, hosts
     * and host ports give only a label; volume nodes give all three; snapshot nodes take capacity
     * and level from their base volume only when that base is a VolumeInfo; access-volume nodes
     * use the localized access-volume text. Node types with no case keep a null label and capacity
     * -1 and therefore never match.
     */
    private boolean matchesCriteria(MappingTreeNode mappingTreeNode)
    {
        boolean matchesName = false;

        boolean matchesRaidLevel = false;

        boolean matchesCapacity = false;

        int comparison;
        String name = null;
        RAIDLevel level = null;
        String matchName = "";
        // A criterion is switched off by a null user label, a null RAID level or a negative
        // capacity; the return below accepts the five combinations it lists.
        RAIDLevel raidLevel = m_FindCriteria.getRaidLevel();
        long capacity = -1;
        long matchCapacity = m_FindCriteria.getVolumeCapacity();
        comparison = m_FindCriteria.getCapacityOperator();
        Object infoObject = mappingTreeNode.getInfoObject();

        matchName = m_FindCriteria.getUserLabel();

        switch(mappingTreeNode.getType())
        {
            case 1:
                name = ((ClusterInfo)infoObject).getClusterLabel().toLowerCase();
                break;
            case 2:
                name = ((HostInfo)infoObject).getHostLabel().toLowerCase();
                break;
            case 3:
                name = ((HostPortInfo)infoObject).getHostPortLabel().toLowerCase();
                break;
            case 20:
                capacity = ((VolumeInfo)infoObject).getCapacity();
                level = ((VolumeInfo)infoObject).getRaidLevel();
                name = ((VolumeInfo)infoObject).getUserAssignedLabel().toLowerCase();
                break;
            case 21:
                Object base = ((SnapshotVolumeInfo)infoObject).getBaseVolumeInfo();
                if(base instanceof VolumeInfo){
                    capacity = ((VolumeInfo)base).getCapacity();
                    level = ((VolumeInfo)base).getRaidLevel();
                }
                name = ((SnapshotVolumeInfo)infoObject).getUserAssignedLabel().toLowerCase();
                break;
            case 22:
                name = Resource.getString("ACCESS_VOLUME").toLowerCase();
                break;
            default:
                break;
        }

        // Case-insensitive substring test, for example search text "DB" lower-cases to "db" and
        // matches the host label "DbHost" lower-cased to "dbhost".
        if(matchName != null && name != null && name.indexOf(matchName.toLowerCase()) >= 0)
        {
            matchesName = true;
        }

        // Levels are compared by their numeric getValue, not by object identity.
        if(raidLevel != null && level != null && raidLevel.getValue() == level.getValue())
        {
            matchesRaidLevel = true;
        }

        // Operator 0 means strictly smaller and 1 strictly larger; any other operator leaves the
        // capacity test false.
        if(matchCapacity >= 0 && capacity >= 0)
        {
            switch(comparison)
            {
                case 0: // less than
                    matchesCapacity = (capacity < matchCapacity);
                    break;
                case 1: // greater than
                    matchesCapacity = (capacity > matchCapacity);
                    break;
                default:
            }
        }

        return ((matchName != null && matchesName == true && raidLevel == null && matchCapacity < 0) ||
                ((matchName != null && matchesName == true && raidLevel != null && matchesRaidLevel == true && matchCapacity < 0)) ||
                ((matchName != null && matchesName == true && raidLevel == null && matchCapacity >= 0 && matchesCapacity == true)) ||
                ((matchName == null && raidLevel != null && matchesRaidLevel == true && matchCapacity < 0)) ||
                ((matchName == null && raidLevel == null && matchCapacity >= 0 && matchesCapacity == true)));

    }

    /**
     * Gives each column a preferred width equal to the rendered width of its header text, except
     * the scope column, which is sized to the default-group label as a sample cell value.
     */
    private void setInitialTableWidths()
    {
        TableCellRenderer renderer = m_MappingTable.getDefaultRenderer(Object.class);
        TableColumn tableColumn = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_NAME_COLUMN]);
        tableColumn.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                               m_ColumnHeadings[VOLUME_NAME_COLUMN],
                                                               false,
                                                               false,
                                                               0,
                                                               0).getPreferredSize().width);
        tableColumn.sizeWidthToFit();

        tableColumn = m_MappingTable.getColumn(m_ColumnHeadings[SCOPE_COLUMN]);
        String longest = Resource.getString("TREE_DEFAULT_CLUSTER");
        tableColumn.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                               longest,
                                                               false,
                                                               false,
                                                               0,
                                                               0).getPreferredSize().width);
        tableColumn.sizeWidthToFit();

        tableColumn = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);
        tableColumn.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                               m_ColumnHeadings[LUN_COLUMN],
                                                               false,
                                                               false,
                                                               0,
                                                               0).getPreferredSize().width);
        tableColumn.sizeWidthToFit();

        tableColumn = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);
        tableColumn.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                               m_ColumnHeadings[VOLUME_CAPACITY_COLUMN],
                                                               false,
                                                               false,
                                                               0,
                                                               0).getPreferredSize().width);
        tableColumn.sizeWidthToFit();

        tableColumn = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);
        tableColumn.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                               m_ColumnHeadings[VOLUME_TYPE_COLUMN],
                                                               false,
                                                               false,
                                                               0,
                                                               0).getPreferredSize().width);
        tableColumn.sizeWidthToFit();
    }

    /**
     * Formats MAPPING_TABLE_LABEL with the maximum partition count as argument 0 and the defined
     * partition count as argument 1, for example 64 and 3.
     */
    private void updateMappingTableLabel(StorageArrayInfo saInfo) {
        int actualPartitionMappingsUsed;
        int maxFeatureParameterMappings;
        Object[] temp;

        maxFeatureParameterMappings = saInfo.getFeatureParameters().getMaxPartitionCount();
        actualPartitionMappingsUsed = saInfo.getDefinedPartitionCount();

        temp = new Object[2];
        temp[0] = new Integer(maxFeatureParameterMappings);
        temp[1] = new Integer(actualPartitionMappingsUsed);
        m_MappingTableLabel.setText(MessageFormat.format(Resource.getString("MAPPING_TABLE_LABEL"), temp));
    }

    /**
     * Requesting focus runs MappingTreeFocusHandler.focusGained, which re-applies the saved tree
     * selection; the divider is placed 300 pixels from the left and the split pane border removed.
     */
    public void doThisBeforeVisible()
    {
        m_ClientTree.requestFocus();
        m_SplitPane.setDividerLocation(300);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
    }

    public JTree getClientTree()
    {
        return m_ClientTree;
    }

    public MappingsMenuHandler getMappingsHandler()
    {
        return m_MappingsHandler;
    }

    /**
     * Duplicate registrations are ignored, so a listener is notified once per event.
     */
    public void addSelectionListener(SelectionListener listener)
    {
        if(m_SelectionListeners.contains(listener) == false)
        {
            m_SelectionListeners.addElement(listener);
        }
        return;
    }

    public void addLaunchPopupListener(LaunchPopupListener listener)
    {
        if(m_LaunchPopupListeners.contains(listener) == false)
        {
            m_LaunchPopupListeners.addElement(listener);
        }
        return;
    }

    /**
     * Forwards the event to each launch-popup listener in registration order on the calling
     * thread.
     */
    private void postLaunchPopupEvent(LaunchPopupEvent event)
    {

        LaunchPopupListener currentListener;

        for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
        {
            currentListener = (LaunchPopupListener)m_LaunchPopupListeners.elementAt(i);
            currentListener.performPopup(event);
        }
    }

    public void removeSelectionListener(SelectionListener listener)
    {
        m_SelectionListeners.removeElement(listener);
        return;
    }

    /**
     * Re-posts the current selection by building a synthetic event for whichever component owns
     * it; when the owner is neither component, nothing is posted. A tree owner with no selection
     * path posts nothing, and a table owner with no selected row posts nothing.
     */
    public void postCurrentSelection()
    {
        if(m_LastFocusedComponent == m_ClientTree)
        {
            handleClientSelection(new TreeSelectionEvent(m_ClientTree, m_ClientTree.getSelectionPath(), true, m_ClientTree.getLeadSelectionPath(), m_ClientTree.getLeadSelectionPath()));
        }
        else if (m_LastFocusedComponent == m_MappingTable)
        {
            handleMappingSelection(new ListSelectionEvent(m_MappingTable, m_MappingTable.getSelectedRow(), m_MappingTable.getSelectedRow(), false));
        }
    }


    /** If no topology has been defined then this displays help on how to create topology.
     */
    public void validateTopologyExists(Frame frame) {
        if (!m_DoNotDisplayMappingInfoFrame) {
            if ((m_SaInfo.getHostInfos().length == 0) && (m_SaInfo.getClusterInfos().length == 0)) {
                if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()) {
                    ImageIcon icon =  (ImageIcon) SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE");
                    m_MappingInformationFrame = new MappingStartUpHelp(
                                                    new WorkaroundImageIcon(icon.getImage()),
                                                    Resource.getString("DIALOG_MAPPING_INFORMATION"),
                                                    Resource.getString("PARTITION_WIZARD_NO_HOSTS"));
                    m_MappingInformationFrame.centerOverWindow(frame);
                    m_MappingInformationFrame.setVisible(true);
                }
            }
        }
    }

    /** Tells whether there is topology.  It will return false if there is no topology
     *  and a partitions feature is enabled.
     */
    public boolean validateTopologyExists() {
        if (!((m_SaInfo.getHostInfos().length == 0) && (m_SaInfo.getClusterInfos().length == 0))) {
            return true;
        }
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the modification list and then does the same refresh as notify(saInfo).
     */
    public void notify(StorageArrayInfo saInfo, VolumeModification[] volumeMods) {
        m_ModifiedVolumes = volumeMods;
        notify(saInfo);
    }

    /**
     * Refreshes the whole view from a new snapshot: rebuilds the tree, repairs the tree selection
     * when the tree owns it, shows the mappings of the saved tree path, updates the partition
     * label, and restores the table selection when the table owns it.
     */
    public void notify(StorageArrayInfo saInfo)
    {
        m_SaInfo = saInfo;
        // Rebuilding may remove the selected node, in which case removeInactiveChildNodes moves
        // the selection, and that selection change updates m_SelectedTreePath before it is read
        // below.
        populateTree();

        //Need to reset the selected path if it is now null because all the
        //nodes were invalid.
        if(m_LastFocusedComponent == m_ClientTree)
        {
            if(null == m_ClientTree.getSelectionPath())
            {
                // Selecting fires handleClientSelection, which records the new path before it is
                // read below.
                m_ClientTree.setSelectionRow(DEFAULT_CLUSTER_ROW_INDEX);
            }
        }

        // Uses the saved path rather than the live selection, so the table still follows the last
        // tree node after the table has taken the selection.
        TreePath treePath = m_SelectedTreePath;
        m_MappingTableModel.showAssociatedMappings((MappingTreeNode)treePath.getLastPathComponent());
        updateMappingTableLabel(m_SaInfo);

        //Restore the selected table row when the table has the focus.
        if((m_LastFocusedComponent != m_ClientTree))
        {
            if(m_MappingTable.hasFocus())
            {
                if(m_SelectedTableRow >= 0 && m_MappingTable.getRowCount() > m_SelectedTableRow)
                    m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
                else
                    m_MappingTable.clearSelection();
            }
            else
            {
                m_MappingTable.requestFocus();
            }
        }
    }

    /**
     * Ignores adjusting events and empty selections; otherwise makes the table the selection owner
     * and posts the selected mapping to the selection listeners.
     */
    public void handleMappingSelection(ListSelectionEvent event)
    {
        if(event.getValueIsAdjusting() == false)
        {
            if(m_MappingTable.getSelectionModel().getMinSelectionIndex() != NO_SELECTION_ROW)
            {
                if(m_LastFocusedComponent != m_MappingTable)
                {
                    // Clearing fires the tree selection listener, which still sees the tree as
                    // owner and posts a tree event; the owner is switched only afterwards, so the
                    // table event posted below is the last one and becomes m_CurrentSelection.
                    m_ClientTree.clearSelection();
                }

                m_LastFocusedComponent = m_MappingTable;

                // The table uses single selection, so the first selected object is the row's
                // LunMappingInfo that showAssociatedMappings handed to setData.
                Object[] selectObjects = m_MappingTable.getSelectedObjects();
                LunMappingInfo lunMappingInfo = (LunMappingInfo) selectObjects[0];
                postSelectionEvent(new SelectionEvent(m_MappingTable, lunMappingInfo));
            }
        }
    }

    /** This method will close the mapping start up help frame if it
     *  is currently being shown.  The checkbox selected will be taken
     *  and stored for another use.
     */
    public void closeMappingStartUpHelp(){
        if(m_MappingInformationFrame != null){
            m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
            m_MappingInformationFrame.dispose();
            m_MappingInformationFrame = null;
        }
    }

    /**
     * The event is stored before any listener runs, so a listener that reads the current selection
     * sees this event.
     */
    private void postSelectionEvent(SelectionEvent event)
    {
        m_CurrentSelection = event;
        SelectionListener currentListener;

        for(int i = 0; i < m_SelectionListeners.size(); i++)
        {
            currentListener = (SelectionListener)m_SelectionListeners.elementAt(i);
            currentListener.actionPerformed(event);
        }
    }

    /**
     * An empty array label is replaced by UNKNOWN_ARRAY_NAME before being formatted into
     * ROOT_NODE_STORAGE_ARRAY; the existing root is updated in place rather than replaced, so the
     * model root keeps the same object.
     */
    private void createRootNode()
    {
        Object temp [] = new Object[1];
        temp[0] = m_SaInfo.getUserAssignedLabel();

        if (temp[0].toString().length() < 1) {
            temp[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        MappingTreeNode arrayNode, rootNode;

        arrayNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), temp));
        arrayNode.setType(0);

        rootNode = (MappingTreeNode)m_MappingTreeModel.getRoot();
        rootNode.update(arrayNode);

        m_MappingTreeModel.nodeChanged(rootNode);
    }

    /**
     * Rebuilds the tree in an order where every parent has its mappings before its children read
     * them: mappable volumes, the default group, the host groups under the default group with
     * their hosts, the default group's own hosts, the host groups under the root, then the root's
     * own hosts. Nodes that no step reactivates are removed at the end, and the root row is
     * expanded.
     */
    private void populateTree()
    {
        Object temp [] = new Object[1];
        HostInfo[] hostInfos;
        ClusterInfo[] clusterInfos;
        MappingTreeNode arrayNode;
        MappingTreeNode clusterNode;
        MappingTreeNode defaultNode;
        MappingTreeNode rootNode;

        // A null argument starts at the root; the root is marked inactive too, but
        // removeInactiveChildNodes only ever removes nodes below the root.
        setChildNodesInactive(null);

        temp[0] = m_SaInfo.getUserAssignedLabel();

        if(temp[0].toString().length() < 1)
        {
            temp[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        arrayNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), temp));
        arrayNode.setType(0);

        rootNode = (MappingTreeNode)m_MappingTreeModel.getRoot();
        rootNode.update(arrayNode);

        m_MappingTreeModel.nodeChanged(rootNode);

        addMappableVolumes(rootNode);

        MappingTreeNode defaultNodeTemplate = new MappingTreeNode(Resource.getString("TREE_DEFAULT_CLUSTER"));
        // Type 4 marks this default-group node; addVolumesToNode and showAssociatedMappings treat
        // it specially.
        defaultNodeTemplate.setType(4);
        defaultNode = addNodeToDataModel(rootNode, defaultNodeTemplate);
        Thread.yield();
        addVolumesToNode(defaultNode);

        hostInfos = m_SaInfo.getHostInfos();
        clusterInfos = m_SaInfo.getClusterInfos();

        // Host groups whose getIsSAControlled is true are placed under the default group; the
        // others are placed under the root in the loop further down.
        for (int i = 0; i < clusterInfos.length; i++)
        {
            if (clusterInfos[i].getIsSAControlled())
            {
                temp[0] = clusterInfos[i].getClusterLabel();
                String clusterNodeLabel = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), temp);
                clusterNode = new MappingTreeNode(clusterNodeLabel);
                clusterNode.setType(1);
                clusterNode.setInfoObject(clusterInfos[i]);

                MappingTreeNode newClusterNode = addNodeToDataModel(defaultNode, clusterNode);
                if(newClusterNode.equals(clusterNode) == true)
                    m_ClientTree.scrollPathToVisible(new TreePath(clusterNode.getPath()));
                addVolumesToNode(newClusterNode);
                addHostsToHostGroup(newClusterNode, hostInfos);
            }
        }
        Thread.yield();
        // Runs after the groups so hosts inside a group are already placed; addHostsToHostGroup
        // only takes hosts with no cluster here.
        addHostsToHostGroup(defaultNode, hostInfos);

        for (int i = 0; i < clusterInfos.length; i++)
        {
            if (!clusterInfos[i].getIsSAControlled())
            {
                temp[0] = clusterInfos[i].getClusterLabel();
                String clusterNodeLabel = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), temp);
                clusterNode = new MappingTreeNode(clusterNodeLabel);
                clusterNode.setType(1);
                clusterNode.setInfoObject(clusterInfos[i]);

                MappingTreeNode newClusterNode = addNodeToDataModel(rootNode, clusterNode);
                addVolumesToNode(newClusterNode);
                addHostsToHostGroup(newClusterNode, hostInfos);
            }
        }
        Thread.yield();
        addHostsToHostGroup(rootNode, hostInfos);
        Thread.yield();
        // Removes every node not reactivated during this pass, with its whole subtree.
        removeInactiveChildNodes(null);

        if(!m_ClientTree.isExpanded(0)) {
            m_ClientTree.expandRow(0);
        }

    }

    /**
     * Fills a node's mapping list: first the inherited mappings, then the node's own. A host group
     * below the default group inherits its parent's list; a host collects the distinct mappings of
     * every enclosing group up to the root; the default group has only its own. Other node types
     * get no mappings and never become partition nodes.
     */
    private void addVolumesToNode(MappingTreeNode node)
    {
        LunMappingInfo[] lunMappingInfos = null;

        LunMappingInfo[] lunList = new LunMappingInfo[0];
        LunMappingInfo grpVolume;
        Vector grpTemp = new Vector();

        // Cleared on every call so a rebuild recomputes the flag from the current mappings.
        node.setPartitionNode(false);

        switch(node.getType())
        {
            case 1: // cluster
                ClusterInfo clusterInfo = (ClusterInfo)node.getInfoObject();
                if (clusterInfo.getIsSAControlled())
                {
                  MappingTreeNode clusterNode = (MappingTreeNode)node.getParent();
                  lunList = ((MappingTreeNode)clusterNode).getLunMappings();
                }
                lunMappingInfos = clusterInfo.getMappings(m_SaInfo);
                break;

            case 2: // host
                HostInfo hostInfo = (HostInfo)node.getInfoObject();
                lunMappingInfos = hostInfo.getMappings(m_SaInfo);

      			MappingTreeNode groupNode = (MappingTreeNode) node.getParent();
      				
	    			// Stops at the root (type 0); a host directly under the root therefore
	    			// inherits nothing, while a host in a group under the default group gets the
	    			// group's list, which already includes the default group's mappings, plus the
	    			// default group's own, with duplicates dropped by Vector.contains.
	    			while (groupNode.getType() != 0) {
	    				//collect the mappings of the enclosing group nodes
	    				lunList = groupNode.getLunMappings();
	    				for (int ii = 0; ii < lunList.length; ii++) {
	    					grpVolume = lunList[ii];
	    					if (!grpTemp.contains(grpVolume)) {
	    						grpTemp.addElement(grpVolume);
	    					}
	    				}
	    				groupNode =(MappingTreeNode) groupNode.getParent();
	    			}
	    			lunList = new LunMappingInfo[grpTemp.size()];
	    			grpTemp.copyInto(lunList);
                break;

            case 4: // default cluster
                lunMappingInfos = LunMappingInfo.getDefaultMappings(m_SaInfo);
                break;

            default:
                return;
        }

        for(int i = 0; i < lunList.length; i++) {
                node.addMappedVolume(lunList[i]);
                
        }

        	// Only the node's own mappings decide the partition flag, and the default group never
        	// gets it: two or more own mappings set it, a single one sets it unless its mapping
        	// type is 2, and none leaves it cleared.
        	for(int i = 0; i < lunMappingInfos.length; i++)
    	        {
    	            if (i == 0 && node.getType() != 4 && 
    	                    (lunMappingInfos.length > 1 || (lunMappingInfos.length == 1 && lunMappingInfos[i].getMappingType() != 2))) {
    	                node.setPartitionNode(true);
    	            }
    	            node.addMappedVolume(lunMappingInfos[i]);

    	        }


                
    }

    /**
     * Collects the host ports whose host reference equals this host's reference and, when there is
     * at least one, hangs them under a port-group node below the host. The port-group node
     * receives a copy of the host's mappings, which must already be filled, because a port node
     * shows its parent's list in the table.
     */
    private void addHostPortsToHosts(MappingTreeNode hostNode)
    {
        MappingTreeNode portNode;
        LunMappingInfo[] lunMappingInfos;
        HostInfo hostInfo;
        ManagementObjectReference hostRefObject;
        String portNodeLabel;
        Object [] temp;
        HostPortInfo [] hostPortInfos;

        Vector portGroupVector = new Vector();
        lunMappingInfos = hostNode.getLunMappings();

        temp = new Object[1];

        hostInfo = (HostInfo)hostNode.getInfoObject();
        hostRefObject = hostInfo.getReference();
        hostPortInfos = m_SaInfo.getHostPortInfos();
        for(int i = 0; i < hostPortInfos.length; i++)
        {
            if(hostRefObject.equals(hostPortInfos[i].getHostRef()))
            {
                temp[0] = hostPortInfos[i].getHostPortLabel();
                portNodeLabel = MessageFormat.format(Resource.getString("PORT_NODE_LABEL"), temp);
                portNode = new MappingTreeNode(portNodeLabel);
                portNode.setType(3);
                portNode.setInfoObject(hostPortInfos[i]);

                portGroupVector.addElement(portNode);
            }
        }

        // With no ports no group node is added, so an existing group node under this host stays
        // inactive and is removed at the end of the rebuild.
        if(portGroupVector.size() > 0)
        {
            MappingTreeNode groupNodeTemplate = new MappingTreeNode(Resource.getString("NODE_HOST_PORT_GROUP"));
            groupNodeTemplate.setType(9);
            groupNodeTemplate.setHostOnHostPortGroup((HostInfo)hostNode.getInfoObject());
            MappingTreeNode newGroupNodeTemplate = addNodeToDataModel(hostNode, groupNodeTemplate);

            //Give the port group node the host's mappings
            for(int k = 0; k < lunMappingInfos.length; k++)
            {
                newGroupNodeTemplate.addMappedVolume(lunMappingInfos[k]);
            }

            MappingTreeNode[] mappingTreeNodeList = new MappingTreeNode[portGroupVector.size()];
            portGroupVector.copyInto(mappingTreeNodeList);
            for(int k = 0; k < mappingTreeNodeList.length; k++)
            {
                MappingTreeNode newPortNode = addNodeToDataModel(newGroupNodeTemplate, mappingTreeNodeList[k]);
                if(newPortNode.equals(mappingTreeNodeList[k]) == true)
                    m_ClientTree.scrollPathToVisible(new TreePath(mappingTreeNodeList[k].getPath()));
            }
        }
    }

    /**
     * Adds to the given node every host that belongs there: a host goes under a host group when
     * its cluster is that group's ClusterInfo object (compared by identity); hosts with no cluster
     * go under the default group when getIsSAControlled is true and under the root when it is
     * false. Each added host then gets its mappings and its port nodes, in that order.
     */
    private void addHostsToHostGroup(MappingTreeNode mappingTreeNode, HostInfo[] hostInfos)
    {
        HostInfo hostInfo;
        MappingTreeNode hostNode;
        MappingTreeNode newHostNode;
        String hostNodeLabel;
        ClusterInfo nodeClusterInfo = null;
        Object[] temp = new Object[1];

        // For the default group and the root this stays null, so only hosts whose getClusterInfo
        // is null pass the identity test.
        if(mappingTreeNode.getType() == 1)
        {
            nodeClusterInfo = (ClusterInfo)mappingTreeNode.getInfoObject();
        }

        for(int i = 0; i < hostInfos.length; i++)
        {
            hostInfo = hostInfos[i];

            if(nodeClusterInfo == hostInfo.getClusterInfo() &&
              (mappingTreeNode.getType() == 1 ||
               mappingTreeNode.getType() == 4 && hostInfo.getIsSAControlled() ||
               mappingTreeNode.getType() == 0 && hostInfo.getIsSAControlled() == false))
            {
              temp[0] = hostInfos[i].getHostLabel();
              hostNodeLabel = MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), temp);
              hostNode = new MappingTreeNode(hostNodeLabel);
              hostNode.setType(2);
              hostNode.setInfoObject(hostInfo);

              newHostNode = addNodeToDataModel(mappingTreeNode, hostNode);

              if(newHostNode.equals(hostNode) == true)
                  m_ClientTree.scrollPathToVisible(new TreePath(hostNode.getPath()));

              addVolumesToNode(newHostNode);
              addHostPortsToHosts(newHostNode);
            }
        }
    }

    /**
     * Adds the mappable-volumes node under the root and one child per key of the parent frame's
     * sorted map, typing each child 20 when the key type is 0 and 21 otherwise, and records the
     * count that getNumMappableVolumes and canDefineMappings use.
     */
    private void addMappableVolumes(MappingTreeNode rootNode)
    {
        MappableVolumeKey key;
        TreeMap mappableVolumes;
        String volumeNodeLabel;
        MappingTreeNode volumeNode;
        Object [] temp = new Object[3];

        mappableVolumes = m_Parent.getSortedMappableVolumes();

        m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
        m_MappableVolumes.setType(5);

        // When an equal inactive node already exists the freshly built one is discarded, so the
        // volume children must be added to the returned node.
        m_MappableVolumes = addNodeToDataModel(rootNode, m_MappableVolumes);

        m_NumMappableVolumes = mappableVolumes.size();

        Iterator mappableVolumesIterator = mappableVolumes.keySet().iterator();

        while(mappableVolumesIterator.hasNext() == true)
        {
            key = (MappableVolumeKey)mappableVolumesIterator.next();
            temp[0] = key.getUserLabel();
            volumeNodeLabel = MessageFormat.format(Resource.getString("NODE_VOLUME_SINGLE_MAPPING"), temp);
            volumeNode = new MappingTreeNode(volumeNodeLabel);
            if(key.getType() == 0)
            {
                volumeNode.setType(20);
            }
            else
            {
                volumeNode.setType(21);
            }
            volumeNode.setInfoObject(key.getInfoObject());

            addNodeToDataModel(m_MappableVolumes, volumeNode);
        }
    }

    /**
     * Reuses the first inactive child that equals the candidate: it is updated from the candidate,
     * reactivated and repainted when isDifferent reports a change. Otherwise the candidate is
     * appended as the last child through the model so the tree gets an insertion event. Because
     * only inactive children qualify, two equal candidates in one pass yield two nodes; callers
     * must carry on with the returned node.
     */
    private MappingTreeNode addNodeToDataModel(MappingTreeNode rootNode, MappingTreeNode nodeToAdd)
    {
        MappingTreeNode node = null;

        for(int i = 0; i < rootNode.getChildCount(); i++)
        {
            node = (MappingTreeNode)rootNode.getChildAt(i);

            if(node.isActive() == false && node.equals(nodeToAdd) == true)
            {
                node.update(nodeToAdd);
                node.setActive(true);

                if(node.isDifferent(nodeToAdd) == true)
                {
                    m_MappingTreeModel.nodeChanged(node);
                }

                return node;
            }
        }

        m_MappingTreeModel.insertNodeInto(nodeToAdd, rootNode, rootNode.getChildCount());
        return nodeToAdd;
    }

    /**
     * Marks the node and every descendant inactive, depth first; a null argument means the model
     * root.
     */
    private void setChildNodesInactive(MappingTreeNode node)
    {
        MappingTreeNode childNode;

        if(null == node)
        {
            node = (MappingTreeNode)m_MappingTreeModel.getRoot();
        }

        node.setActive(false);

        for(int i = 0; i < node.getChildCount(); i++)
        {
            childNode = (MappingTreeNode)node.getChildAt(i);
            setChildNodesInactive(childNode);
        }

        return;
    }

    /**
     * With a null argument visits the root's children, so the root itself is never removed.
     * Children are visited from the last index down so a removal never shifts an unvisited child.
     * An inactive node is removed with its subtree without visiting it; an active node is searched
     * recursively.
     */
    private void removeInactiveChildNodes(MappingTreeNode node)
    {
        MappingTreeNode childNode;
        MappingTreeNode rootNode;

       if(null == node)
       {
           rootNode = (MappingTreeNode)m_MappingTreeModel.getRoot();
           for(int i = m_MappingTreeModel.getChildCount(rootNode) - 1; i > -1; i--)
           {
               childNode = (MappingTreeNode)m_MappingTreeModel.getChild(rootNode, i);
               removeInactiveChildNodes(childNode);
           }
       }
       else
       {
           if(node.isActive() == false)
           {
               if(m_SelectedTreePath != null)
               {
                   // When the removed node is the selected one, the selection moves to the row at
                   // the parent's row plus the parent's remaining child count, for example parent
                   // at row 4 with 2 children left selects row 6, or to the parent itself when
                   // that row does not exist.
                   if(node == m_SelectedTreeNode)
                   {
                       TreePath parentPath = m_SelectedTreePath.getParentPath();
                       int row = m_ClientTree.getRowForPath(parentPath);
                       TreeNode treeNode = (TreeNode)node.getParent();

                       removeVolumeNode(node);

                       if(row + treeNode.getChildCount() < m_ClientTree.getRowCount())
                       {
                           m_ClientTree.setSelectionRow(row + treeNode.getChildCount());
                       }
                       else
                       {
                           m_ClientTree.setSelectionPath(parentPath);
                       }
                   }
                   else
                   {
                       removeVolumeNode(node);
                   }
               }

               return;
           }
           else
           {
               for(int i = m_MappingTreeModel.getChildCount(node) - 1; i > -1; i--)
               {
                   childNode = (MappingTreeNode)m_MappingTreeModel.getChild(node, i);
                   removeInactiveChildNodes(childNode);
               }
           }
       }
    }

    /**
     * Removal goes through the model so the tree receives the structure event.
     */
    void removeVolumeNode(MappingTreeNode node) {
        m_MappingTreeModel.removeNodeFromParent(node);
    }

    /**
     * Turns a tree selection into table content and a SelectionEvent. With a real selection it
     * clears the table selection when the tree takes ownership or a different node is chosen,
     * saves the path and shows that node's mappings. Any non-null path, even from a cleared
     * selection, then yields an event chosen by node type, or the fallback event for types not
     * listed, posted to the selection listeners.
     */
    public void handleClientSelection(TreeSelectionEvent event)
    {
        SelectionEvent tempEvent = null;
        TreePath path = event.getPath();

        // Any tree selection that does not come while the table owns the selection forgets the
        // saved table row.
        if(m_LastFocusedComponent != m_MappingTable)
        {
            m_SelectedTableRow = 0;
        }

        if(path != null && m_ClientTree.isSelectionEmpty() == false)
        {
            m_SelectedTreeNode = (MappingTreeNode)path.getLastPathComponent();
            if(m_LastFocusedComponent != m_ClientTree || m_SelectedTreePath == null
                    || m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent())
            {
                m_MappingTable.clearSelection();
                m_LastFocusedComponent = m_ClientTree;
            }
            m_SelectedTreePath = path;
            m_MappingTableModel.showAssociatedMappings(m_SelectedTreeNode);
        }

        if(path == null)
        {
            return;
        }

        m_SelectedTreeNode = (MappingTreeNode)path.getLastPathComponent();

        switch(m_SelectedTreeNode.getType())
        {
            case 0: // storage array
                tempEvent = new SelectionEvent(m_ClientTree, 8, 100);
                break;
            case 1: // cluster
                ClusterInfo clusterInfo = (ClusterInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, clusterInfo);
                break;
            case 4: // default cluster
                tempEvent = new SelectionEvent(m_ClientTree, 13, 100);
                break;
            case 2: // host
                HostInfo hostInfo = (HostInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, hostInfo);
                break;
            case 3: // host port
                HostPortInfo hostPortInfo = (HostPortInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, hostPortInfo);
                break;
            case 9: // host port group
                HostInfo hostOnHostPortGroup = m_SelectedTreeNode.getHostOnHostPortGroup();
                tempEvent = new SelectionEvent(m_ClientTree, hostOnHostPortGroup, 24, 100);
                break;
            case 5: // mappable volumes
                tempEvent = new SelectionEvent(m_ClientTree, 20, 100);
                break;
            case 20: // volume
                VolumeInfo volumeInfo = (VolumeInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, 17, volumeInfo, 100);
                break;
            case 21: // snapshot volume
                SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, 19, snapshotVolumeInfo, 100);
                break;
            case 22: // access volume
                AccessVolumeInfo accessVolumeInfo = (AccessVolumeInfo)m_SelectedTreeNode.getInfoObject();
                tempEvent = new SelectionEvent(m_ClientTree, 18, accessVolumeInfo, 100);
                break;
            default:
                break;
        }
        if(null == tempEvent)
        {
             tempEvent = new SelectionEvent(m_ClientTree, 1000, 100);
        }

        postSelectionEvent(tempEvent);
    }

    public int getNumMappableVolumes()
    {
        return m_NumMappableVolumes;
    }

    /**
     * True when there is at least one mappable volume; otherwise true only if the access volume
     * can still be mapped at the default group or at the location of any host port, stopping at
     * the first location that allows it.
     */
    public boolean canDefineMappings()
    {
        HostPortInfo[] hostPortInfos = m_Facade.getStorageArrayInfo().getHostPortInfos();
        boolean canMapAccessVolume = true;

        if(m_NumMappableVolumes > 0)
        {
            return true;
        }

        canMapAccessVolume = canMapAccessVolume(null);
        for(int i = 0; !canMapAccessVolume && i < hostPortInfos.length; i++)
        {
            canMapAccessVolume = canMapAccessVolume(hostPortInfos[i]);
        }

        return canMapAccessVolume;
    }

    /**
     * A null port stands for the default group. For a port whose host is in a group, the location
     * counts as holding the mapping when any host of the group, the group itself, or the default
     * group holds it and the group is SA-controlled; for an ungrouped host the host or, if it is
     * SA-controlled, the default group. The result is the negation.
     */
    private boolean canMapAccessVolume(HostPortInfo hostPortInfo)
    {
        boolean locationContainsUTMMapping = true;
        boolean defaultGroupHasUTMMapping = LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());

        if(hostPortInfo == null)
        {
            locationContainsUTMMapping = defaultGroupHasUTMMapping;
        }
        else if(hostPortInfo.getHostInfo().getClusterInfo() != null)
        {
            ClusterInfo clusterInfo = hostPortInfo.getHostInfo().getClusterInfo();
            boolean clusterHostHasUTMMapping = false;

            for(int i = 0; i < clusterInfo.getChildCount(m_Facade.getStorageArrayInfo()); i++)
            {
                if(clusterInfo.getChild(m_Facade.getStorageArrayInfo(), i).hasUTMMapping(m_Facade.getStorageArrayInfo()) == true)
                {
                    clusterHostHasUTMMapping = true;
                    break;
                }
            }

            locationContainsUTMMapping = clusterHostHasUTMMapping ||
                                         clusterInfo.hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                                         (defaultGroupHasUTMMapping && clusterInfo.getIsSAControlled());
        }
        else
        {
            locationContainsUTMMapping = hostPortInfo.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                                         (defaultGroupHasUTMMapping && hostPortInfo.getHostInfo().getIsSAControlled());
        }

        return (locationContainsUTMMapping) ? false : true;
    }

    /**
     * Walks the mappable volumes in tree order and returns true at the first one that has no
     * mappings or is not yet mapped at the port's location (the port or its host's group), or at
     * the default group when the port is null; returns false when every volume is already mapped
     * there or there are none.
     */
    private boolean canCreateMappings(HostPortInfo hostPortInfo)
    {
        Object currentTreeNodeObject;
        AbstractVolRef volRef = null;
        boolean contains = false;

        for(int i = 0; i < m_MappableVolumes.getChildCount(); i++)
        {
            currentTreeNodeObject = ((MappingTreeNode)m_MappableVolumes.getChildAt(i)).getInfoObject();

            if(currentTreeNodeObject instanceof VolumeInfo && ((VolumeInfo)currentTreeNodeObject).getNumMappings() == 0 ||
               currentTreeNodeObject instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)currentTreeNodeObject).getNumMappings() == 0)
            {
                return true;
            }

            //Check whether the volume is already mapped at this location
            if(currentTreeNodeObject instanceof VolumeInfo)
            {
                volRef = ((VolumeInfo)currentTreeNodeObject).getVolumeRef();
            }
            else if(currentTreeNodeObject instanceof SnapshotVolumeInfo)
            {
                volRef = ((SnapshotVolumeInfo)currentTreeNodeObject).getSnapshotRef();
            }

            if(hostPortInfo != null)
            {
                contains = (hostPortInfo.hasVolumeMapping(m_Facade.getStorageArrayInfo(), volRef)) ||
                           (hostPortInfo.getHostInfo().getClusterInfo() != null &&
                            hostPortInfo.getHostInfo().getClusterInfo().hasVolumeMapping(m_Facade.getStorageArrayInfo(), volRef));
            }
            else
            {
                contains = LunMappingInfo.hasDefaultGroupVolumeMapping(m_Facade.getStorageArrayInfo(), volRef);
            }

            if(contains != true)
            {
                return true;
            }
        }

        return false;
    }

    public static int getMaxGUIMappingsPerVolume()
    {
        return MAX_GUI_MAPPINGS_PER_VOLUME;
    }

    /**
     * Draws the name column with the restricted icon when the cell text is in
     * m_InaccessibleVolumes and the normal mapping icon otherwise, left aligned; other columns are
     * centered with no icon. The focus border is suppressed by passing false for hasFocus, and
     * selection colours come from UIManager keys.
     */
    class MappingTableRenderer extends DefaultTableCellRenderer
    {
        MappingTableRenderer()
        {

        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int rowIndex,
                                                       int colIndex)
        {
            super.getTableCellRendererComponent(table, value,
                    isSelected, false, rowIndex, colIndex);

            if (colIndex == VOLUME_NAME_COLUMN) {
                if (m_InaccessibleVolumes.contains((String) value)) {
                    setIcon(m_RestrictedMappingIcon);
                } else {
                    setIcon(m_MappingIcon);
                }
                setHorizontalAlignment(LEFT);
            }
            else {
                setIcon(null);
                setHorizontalAlignment(CENTER);
            }

            // Highlight row if selected
            if (isSelected) {
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            } else {
                setBackground(UIManager.getColor("window"));
                setForeground(UIManager.getColor("texttext"));
            }

            return this;
        }
    }

    /**
     * Table model whose rows are the LunMappingInfo objects chosen by showAssociatedMappings; each
     * cell value is derived from the mapping on demand.
     */
    class MappingTableModel extends SortEnabledTableModel
    {
        MappingTableModel()
        {

        }

        public int getColumnCount()
        {
            return COLUMN_COUNT;
        }

        public String getColumnName(int column)
        {
             switch (column)
             {
                 case VOLUME_NAME_COLUMN:
                     return Resource.getString("MAPPING_HEADER_VOLUMENAME");
                 case SCOPE_COLUMN:
                     return Resource.getString("MAPPING_HEADER_SCOPE");
                 case LUN_COLUMN:
                     return Resource.getString("MAPPING_HEADER_LUN");
                 case VOLUME_CAPACITY_COLUMN:
                     return Resource.getString("MAPPING_HEADER_VOLUMECAPACITY");
                 case VOLUME_TYPE_COLUMN:
                     return Resource.getString("MAPPING_HEADER_VOLUMETYPE");
                 default:
                    return "";
            }
        }

        /**
         * The LUN column reports Integer so sorting and rendering treat it as a number; every
         * other column is text.
         */
        public Class getColumnClass(int column)
        {
            if(column == LUN_COLUMN)
            {
                return Integer.class;
            }
            else
            {
                return String.class;
            }
        }

        /**
         * In the name and capacity columns the mapping type picks the info object; a case returns
         * only when its info object is present, otherwise control continues into the following
         * case, and the capacity column ends with an empty string. A scope of a host group or host
         * is formatted with its label, and a null topology element means the default group.
         */
        protected Object getColumnAt(Object returnObject, int column)
        {
            String scopeMessage;
            TopologyElement topologyElement;
            Object[] temp;

            LunMappingInfo lunMappingInfo = (LunMappingInfo)returnObject;
            topologyElement = lunMappingInfo.getTopologyElement();

            temp = new Object[1];

            switch(column)
            {
                case VOLUME_NAME_COLUMN:
                    switch(lunMappingInfo.getMappingType())
                    {
                        case 1: // standard volume
                            if(lunMappingInfo.getVolumeInfo() != null)
                                 return lunMappingInfo.getVolumeInfo().getUserAssignedLabel();
                            // falls through
                        case 2: // access volume
                            return Resource.getString("ACCESS_VOLUME");
                        case 3: // snapshot volume
                            if(lunMappingInfo.getSnapshotVolumeInfo() != null)
                                 return lunMappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
                        break;
                        case 0: // ghost volume
                            return lunMappingInfo.getGhostVolumeInfo().getWorldWideNameString();
                    }
                break;

                case SCOPE_COLUMN:
                    if(topologyElement instanceof ClusterInfo)
                    {
                        temp[0] = ((ClusterInfo)topologyElement).getClusterLabel();
                        scopeMessage = MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"), temp);
                        return scopeMessage;
                    }
                    else if(topologyElement instanceof HostInfo)
                    {
                        temp[0] = ((HostInfo)topologyElement).getHostLabel();
                        scopeMessage = MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"), temp);
                        return scopeMessage;
                    }
                    else if(topologyElement == null)
                    {
                        return Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");
                    }
                break;

                case LUN_COLUMN:
                    return new Integer(lunMappingInfo.getLun());

                case VOLUME_CAPACITY_COLUMN:
                    switch(lunMappingInfo.getMappingType())
                    {
                        case 1: // standard volume
                            if(lunMappingInfo.getVolumeInfo() != null)
                                return Resource.createCapacityString(lunMappingInfo.getVolumeInfo().getCapacity());
                        case 0: // ghost volume
                            if(lunMappingInfo.getGhostVolumeInfo() != null)
                                return Resource.getString("UNKNOWN");
                        case 3: // snapshot volume
                            if(lunMappingInfo.getSnapshotVolumeInfo() != null)
                                return Resource.createCapacityString(lunMappingInfo.getSnapshotVolumeInfo().getExtentSize());
                    }
                    return "";

                case VOLUME_TYPE_COLUMN:
                    switch(lunMappingInfo.getMappingType())
                    {
                        case 2:
                            return Resource.getString("ACCESS_VOLUME");
                        case 0:
                            return Resource.getString("GHOST_VOLUME");
                        case 1:
                            return Resource.getString("STANDARD_VOLUME");
                        case 3:
                            // A snapshot whose base or repository volume is a GhostVolumeInfo is
                            // shown as missing instead of as a normal snapshot.
                            if(lunMappingInfo.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo || lunMappingInfo.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo)
                            {
                                return Resource.getString("MISSING_SNAPSHOT_VOLUME");
                            }
                            return Resource.getString("SNAPSHOT_VOLUME");
                        default:
                            return "";
                    }
            }
            return null;
        }

        /**
         * Picks the mapping list for the selected node: the root shows every mapping of the array,
         * a host port shows its parent port group's list, groups, hosts and the default group show
         * their own, and other types show an empty table. When access through restricted host
         * ports applies, mappings with LUN 32 or higher are hidden for every node except the
         * default group, which keeps them but lists their volume labels as inaccessible.
         */
        public void showAssociatedMappings(MappingTreeNode selectedTreeNode)
        {
            LunMappingInfo[] lunMappingInfos = null;
            boolean hasRestrictedAccess = false;
            boolean isSAControlled = false;
            String userLabel = null;

            m_SelectedMappings.removeAllElements();
            m_InaccessibleVolumes.removeAllElements();

            if(selectedTreeNode == null)
            {
                ; //Should never be here.
            }
            else
            {
                switch(selectedTreeNode.getType())
                {
                    case 0: // storage array
                        lunMappingInfos = m_SaInfo.getLunMappingInfos();
                        break;

                    case 1: // cluster
                        lunMappingInfos = selectedTreeNode.getLunMappings();
                        isSAControlled = ((ClusterInfo)selectedTreeNode.getInfoObject()).getIsSAControlled();
                        break;

                    case 2: // host
                        lunMappingInfos = selectedTreeNode.getLunMappings();
                        isSAControlled = ((HostInfo)selectedTreeNode.getInfoObject()).getIsSAControlled();
                        break;

                    case 4: // default cluster
                        lunMappingInfos = selectedTreeNode.getLunMappings();
                        // For the default group the restriction is always checked; for the other
                        // nodes it is checked below only when the node's info reports SA control.
                        hasRestrictedAccess = MappingUtil.hasRestrictedHostPorts(m_SaInfo, selectedTreeNode);
                        break;

                    case 9: // host port group
                        lunMappingInfos = selectedTreeNode.getLunMappings();
                        isSAControlled = selectedTreeNode.getHostOnHostPortGroup().getIsSAControlled();
                        break;

                    case 3: // host port
                        lunMappingInfos = ((MappingTreeNode)selectedTreeNode.getParent()).getLunMappings();
                        isSAControlled = ((HostPortInfo)selectedTreeNode.getInfoObject()).getIsSAControlled();
                        break;

                    default:
                }

                if(lunMappingInfos != null)
                {
                	if (isSAControlled) {
                        hasRestrictedAccess = MappingUtil.hasRestrictedHostPorts(m_SaInfo, selectedTreeNode);
                    }
                	
                    if(hasRestrictedAccess == false)
                    {
                        for(int i = 0; i < lunMappingInfos.length; i++)
                        {
                            m_SelectedMappings.addElement(lunMappingInfos[i]);
                        }
                    }
                    else
                    {
                        // Example: mappings at LUN 5 and LUN 40 on a restricted SA-controlled host
                        // show only LUN 5, while on the default group both rows show and the LUN
                        // 40 volume gets the restricted icon.
                        for(int i = 0; i < lunMappingInfos.length; i++)
                        {
                        	if (selectedTreeNode.getType() == 4) {
                        		m_SelectedMappings.addElement(lunMappingInfos[i]);
                        		if (lunMappingInfos[i].getLun() >= 32) {
									switch(lunMappingInfos[i].getMappingType())
									{
										case 1:
											userLabel = lunMappingInfos[i].getVolumeInfo().getDisplayLabel();
											break;
										case 0:
											userLabel = lunMappingInfos[i].getGhostVolumeInfo().getDisplayLabel();
											break;
										case 2:
											userLabel = Resource.getString("ACCESS_VOLUME");
											break;
										case 3:
											userLabel = lunMappingInfos[i].getSnapshotVolumeInfo().getDisplayLabel();
											break;
										default:
											Trace.println(79, "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table.");
											break;
									}
									//Add to our list of volumes which have restricted access.
									m_InaccessibleVolumes.addElement(userLabel);
                        		}
                        	}
	                        else if (lunMappingInfos[i].getLun() < 32) {
	                            m_SelectedMappings.addElement(lunMappingInfos[i]);
	                        }
                        }	
                  	}
                }

                setData(m_SelectedMappings.toArray());

                // With nothing to show, focus goes back to the tree so keyboard navigation does
                // not land in an empty table.
                if(m_SelectedMappings.size() == 0)
                {
                    m_ClientTree.requestFocus();
                }
            }
            m_TableViewPort.revalidate();

            // The array-wide list is sorted on the scope column.
            if (selectedTreeNode.getType() == 0) {
                m_MappingTable.setSortOnColumn(1, true);
            }
        }
    }

    /**
     * The current selection is handed to the handler and saved before the delete runs, so the
     * handler acts on the last posted selection even if focus has moved.
     */
    class DeleteListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            //Hand the current selection to the handler before deleting.
            m_MappingsHandler.setCurrentSelectionEvent(m_CurrentSelection);
            m_MappingsHandler.saveSelectionEvent();

            m_MappingsHandler.deleteSelectedNode();
        }
    }

    class MappingTreeSelectionListener implements TreeSelectionListener
    {
        MappingTreeSelectionListener()
        {

        }
        /**
         * Hides the popup after every selection change; the null check covers the constructor's
         * first selection, which happens before the popup menu exists.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            handleClientSelection(e);
            if(m_MappingsPopupMenu != null)
            {
                m_MappingsPopupMenu.setVisible(false);
            }
        }
    }

    /**
     * Which mouse event is the popup trigger depends on the platform, so press and release run the
     * same code and only the trigger acts. The node under the cursor is selected first so the
     * popup acts on it; the root posts a LaunchPopupEvent to the launch-popup listeners, the other
     * listed types show the mappings popup, and unlisted types get nothing.
     */
    class MappingTreeMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent e)
        {
            if(e.isPopupTrigger() == false)
            {
                return;
            }

            LaunchPopupEvent popupEvent = null;
            m_ClientTree.requestFocus();
            TreePath path = m_ClientTree.getPathForLocation(e.getX(), e.getY());
            if(path != null)
            {
                m_ClientTree.setSelectionPath(path);
                MappingTreeNode node = (MappingTreeNode)path.getLastPathComponent();

                switch(node.getType())
                {
                    case 0: // storage array
                        popupEvent = new LaunchPopupEvent(m_ClientTree, e.getX(), e.getY(), 9);
                        break;

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 9:
                    case 20:
                    case 21:
                        m_MappingsPopupMenu.getPopupMenu().show(m_ClientTree, e.getX(), e.getY());
                        break;

                    default:
               }
               if(popupEvent != null)
               {
                   postLaunchPopupEvent(popupEvent);
               }
            }
            return;
        }

        public void mouseReleased(MouseEvent e)
        {
            mousePressed(e);
        }
    }

    class MappingTreeFocusHandler implements FocusListener
    {
        MappingTreeFocusHandler()
        {

        }
        /**
         * Re-applying the saved path fires handleClientSelection, so focusing the tree takes
         * selection ownership back from the table; with no saved path the root row is selected.
         */
        public void focusGained(FocusEvent e)
        {
            if(m_SelectedTreePath != null)
            {
                m_ClientTree.setSelectionPath(m_SelectedTreePath);
            }
            else
            {
                m_ClientTree.setSelectionRow(0);
            }
        }

        /**
         * Only a non-null selection is saved, so a tree that loses focus with nothing selected
         * keeps the previous path for restoring.
         */
        public void focusLost(FocusEvent e)
        {
            TreePath selectedPath = m_ClientTree.getSelectionPath();
            if(selectedPath != null)
            {
                m_SelectedTreePath = selectedPath;
            }
        }
    }

    class MappingTableMouseListener extends MouseAdapter
    {
        /**
         * On the popup trigger the row under the cursor is selected before the popup is shown, so
         * the menu acts on that mapping; clicks below the last row do nothing.
         */
        public void mousePressed(MouseEvent e)
        {
            if(e.isPopupTrigger() == false)
            {
                return;
            }

            m_MappingTable.requestFocus();
            int row = m_MappingTable.rowAtPoint(e.getPoint());
            if(row < 0)
            {
                return;
            }
            m_MappingTable.setRowSelectionInterval(row, row);
            m_MappingsPopupMenu.getPopupMenu().show(m_MappingTable, e.getX(), e.getY());
            return;
        }

        public void mouseReleased(MouseEvent e)
        {
            mousePressed(e);
        }
    }

    class MappingTableFocusHandler implements FocusListener
    {
        MappingTableFocusHandler()
        {

        }
        /**
         * Reselects the saved row only when it is above 0 and still within the current row count;
         * a saved 0 or -1 leaves the table selection as it is.
         */
        public void focusGained(FocusEvent e)
        {
            if(m_SelectedTableRow > 0 && m_MappingTable.getRowCount() > 0  && m_MappingTable.getRowCount() > m_SelectedTableRow)
            {
                m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
            }
        }

        public void focusLost(FocusEvent e)
        {
            // Stores -1 when no row is selected, which notify treats as out of range and answers
            // by clearing the selection.
            int row = m_MappingTable.getSelectedRow();
            m_SelectedTableRow = row;
        }
    }

    class MappingTableListener implements ListSelectionListener
    {
        MappingTableListener()
        {

        }
        /**
         * Every table selection change goes through handleMappingSelection, which filters out
         * adjusting and empty selections.
         */
        public void valueChanged(ListSelectionEvent event)
        {
            handleMappingSelection(event);
        }
    }
}
