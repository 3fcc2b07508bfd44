package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.TrayComponentProfile;
import zaltevo.v1153api1.sam.profile.TraySummaryProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.ToolTipJTree;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import zaltevo.v1153api1.symbol.TrayType;

/**
 * Dialog showing the components of a single tray as a tree on the left side,
 * with the report of the selected component on the right side.
 */
@SuppressWarnings("serial")
public class TrayComponentsDialog extends ParentModalDialog implements ActionListener
{
    private static final int DEFAULT_WIDTH = 700;
    private static final int DEFAULT_HEIGHT = 500;
    private static final double INITIAL_DIVIDER_LOCATION = 0.3;

    private StorageArrayFacade m_StorageArrayFacade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private TrayInfo m_TrayInfo;
    private JPanel m_ButtonPanel;
    private JButton m_LocateButton;
    private JButton m_CloseButton;
    private JButton m_ChangeTrayIdButton;
    private Object[] m_OneArgument = new Object[1];
    private TrayComponentTree m_ComponentTree;
    private JScrollPane m_ReportPane;
    private JScrollPane m_TreePane;
    private TraySummaryProfile m_TrayProfile;

    /** Hashtable of the reports already built, keyed by profile. */
    private Hashtable m_ReportsTable = new Hashtable();
    private JSplitPane m_SplitPane;

    // The borders are created once so that the tree cell renderer can reuse
    // them.
    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
    private Border m_NoFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    /**
     * The single constructor for this class.
     * 
     * @param owner
     *            The owner of this dialog.
     * @param facade
     *            The StorageArrayFacade object for the selected storage array.
     * @param trayInfo
     *            The TrayInfo object that defines this dialog.
     */
    public TrayComponentsDialog(Window owner, StorageArrayFacade facade, TrayInfo trayInfo)
    {
        super(owner);

        String trayString = "";

        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_TrayInfo = trayInfo;
        m_TrayProfile = new TraySummaryProfile(m_TrayInfo, m_StorageArrayFacade, this);

        if (trayInfo.getTrayId() != -1)
        {
            trayString += Integer.toString(trayInfo.getTrayId());
        }
        m_OneArgument[0] = trayString;
        String title;
        switch (m_TrayInfo.getType().getValue())
        {
        case TrayType.TRAY_TYPE_SYM1000:
        case TrayType.TRAY_TYPE_SYM1200:
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_CONTROLLER"), m_OneArgument);
            break;

        case TrayType.TRAY_TYPE_SYM2000:
        case TrayType.TRAY_TYPE_SYM2200:
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_DRIVE"), m_OneArgument);
            break;

        case TrayType.TRAY_TYPE_SYM2772:
        case TrayType.TRAY_TYPE_SYM2882:
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_2772"), m_OneArgument);
            break;

        default:
            Trace.println(9, "Dialog title set for a generic tray");
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_GENERIC"), m_OneArgument);
            break;
        }

        setTitle(title);

        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 15));

        // Locate Button
        if (m_TrayInfo.supportsLocateFunction())
        {
            m_LocateButton = new JButton();
            m_LocateButton.setText(Resource.getString("LOCATE_TRAY"));
            m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
            m_LocateButton.addActionListener(this);
            m_ButtonPanel.add(m_LocateButton);
        }
        // Change Tray ID Button
        if (m_TrayInfo.supportsChangeTrayIdFunction())
        {

            m_ChangeTrayIdButton = new JButton();
            m_ChangeTrayIdButton.setText(Resource.getString("CHANGE_TRAY_ID"));
            m_ChangeTrayIdButton.setMnemonic(Resource.getChar("TRAY_COMPONENTS_CHANGE_TRAY_ID_MNEMONIC"));
            m_ChangeTrayIdButton.addActionListener(this);

            m_ButtonPanel.add(m_ChangeTrayIdButton);
        }
        // Close Button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonPanel.add(m_CloseButton);

        super.setInitialFocusTo(m_CloseButton);

        // The left side of TrayComponentsDialog has a scrolled view of the tree
        // of components
        m_TreePane = new JScrollPane(createComponentTree());

        // Right side is a scrolling pane for viewing each component's report
        // that was selected for viewing
        m_ReportPane = new JScrollPane();

        // SplitPane separates left and right sides so that the user can adjust
        // the room devoted to the list versus the reports.
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, m_TreePane, m_ReportPane);
        m_SplitPane.setResizeWeight(0.5);

        // Add the subcomponents
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_SplitPane, BorderLayout.CENTER);
        getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);

        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        // Select the Summary Profile.
        m_ComponentTree.setSelectionRow(0);
        setInitialFocusTo(m_ComponentTree);
    }

    /**
     * This method defines the user action to take when an ActionEvent is
     * received.
     * 
     * @param e
     *            The ActionEvent received
     */
    public void actionPerformed(ActionEvent e)
    {
        TrayInfo[] trays = new TrayInfo[1];

        if (e.getSource() == m_CloseButton)
        {
            AWTEvent closeEvent = new WindowEvent(TrayComponentsDialog.this, WindowEvent.WINDOW_CLOSING);
            TrayComponentsDialog.this.dispatchEvent(closeEvent);
        }
        // Locate Button
        else if (e.getSource() == m_LocateButton)
        {
            trays[0] = m_TrayInfo;
            new Locate(this, m_StorageArrayFacade).locateTray(trays);
        }
        // Change Tray ID Button
        else if (e.getSource() == m_ChangeTrayIdButton)
        {
            new ChangeControllerTrayIDDialog(this, m_StorageArrayFacade).setVisible(true);
        }
        else
        {
            // If the source is one of the cached reports
            if (m_ReportsTable.containsKey(e.getSource()))
            {
                // Drop the cached reports.
                m_ReportsTable.remove(e.getSource());
                m_ReportsTable.remove(m_TrayProfile);

                // remember what is selected
                int[] selectedRows = m_ComponentTree.getSelectionRows();

                // Clear the selection
                m_ComponentTree.removeSelectionRows(selectedRows);
                m_ComponentTree.revalidate();

                // Reselect what was selected
                m_ComponentTree.setSelectionRows(selectedRows);
            }
        }
    }

    /**
     * Shows or hides the dialog and sets the initial divider location.
     * 
     * @param displayable
     *            The boolean value specifying whether the dialog should be made
     *            visible (true) or invisible (false).
     */
    public void setVisible(boolean displayable)
    {
        super.setVisible(displayable);
        m_SplitPane.setDividerLocation(INITIAL_DIVIDER_LOCATION);
    }

    /**
     * Creates the left side tree of the profiles.
     * 
     * @return The TrayComponentTree object.
     */
    private TrayComponentTree createComponentTree()
    {
        DefaultMutableTreeNode top = new DefaultMutableTreeNode(m_TrayProfile);
        createChildNodes(top);

        m_ComponentTree = new TrayComponentTree(this, top);
        m_ComponentTree.setCellRenderer(new ComponentTreeCellRenderer());
        m_ComponentTree.addTreeSelectionListener(new ComponentTreeListener());
        m_ComponentTree.setSelectionModel(new DefaultTreeSelectionModel());
        m_ComponentTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        return m_ComponentTree;
    }

    /**
     * Creates the child nodes for the left side tree panel. The child nodes are
     * based off the supported sub profiles.
     * 
     * @param parentnode
     *            The top nodes that associates with the parent profile.
     */
    private void createChildNodes(DefaultMutableTreeNode parentnode)
    {
        TrayComponentProfile parentProfile = (TrayComponentProfile) parentnode.getUserObject();
        Vector supportedProfiles = parentProfile.getAggregateComponentProfiles();

        if (supportedProfiles.isEmpty() == true)
        {
            return;
        }

        DefaultMutableTreeNode node;
        TrayComponentProfile profile;

        for (Iterator profileIt = supportedProfiles.iterator(); profileIt.hasNext();)
        {
            profile = (TrayComponentProfile) profileIt.next();
            node = new DefaultMutableTreeNode(profile);
            parentnode.add(node);

            createChildNodes(node); // recursively add children
        }
    }



    // ////////////////////////////////////////////////////////////////////
    // ComponentTreeCellRenderer
    // ////////////////////////////////////////////////////////////////////
    private class ComponentTreeCellRenderer implements TreeCellRenderer
    {

        JLabel m_Label = new JLabel();

        protected ComponentTreeCellRenderer()
        {
        }

        /**
         * Returns a cell renderer with data populated.
         * 
         * @return A cell renderer with data populated.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                    boolean hasFocus)
        {
            TrayComponentProfile cellProfile = (TrayComponentProfile) ((DefaultMutableTreeNode) value).getUserObject();
            m_Label.setText(cellProfile.getDescription());
            m_Label.setIcon(cellProfile.getTreeIcon());
            m_Label.setHorizontalAlignment(SwingConstants.RIGHT);

            if (hasFocus)
            {
                m_Label.setBorder(m_FocusBorder);
            }
            else
            {
                m_Label.setBorder(m_NoFocusBorder);
            }

            if (selected)
            {
                m_Label.setBackground(UIManager.getColor("textHighlight"));
                m_Label.setForeground(UIManager.getColor("textHighlightText"));
                m_Label.setOpaque(true);
            }
            else
            {
                m_Label.setBackground(tree.getBackground());
                m_Label.setForeground(UIManager.getColor("textText"));
                m_Label.setOpaque(false);
            }

            return m_Label;
        }
    }

    // ////////////////////////////////////////////////////////////////////
    // ComponentTreeListener
    // ////////////////////////////////////////////////////////////////////
    private class ComponentTreeListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            TreePath selected = e.getPath();
            HTMLDocumentWrapper report = null;

            if (selected != null && e.isAddedPath() == true)
            {
                TrayComponentProfile profile = (TrayComponentProfile) ((DefaultMutableTreeNode) selected.getLastPathComponent()).getUserObject();

                if (m_ReportsTable.containsKey(profile))
                {
                    report = (HTMLDocumentWrapper) m_ReportsTable.get(profile);
                }
                else
                {
                    report = new HTMLDocumentWrapper();
                    profile.addBulletReport(report, TrayComponentsDialog.this);
                    m_ReportsTable.put(profile, report);
                }

                m_ReportPane.getViewport().add(report.getEditorPane());
            }
        }
    }

    /** Specialized JTree for generating tooltips. */
    private static class TrayComponentTree extends ToolTipJTree
    {

        private final TrayComponentsDialog dialog;

        /** Constructor needed for creating a JTree */
        public TrayComponentTree(TrayComponentsDialog dialog, DefaultMutableTreeNode root)
        {
            super(root);
            this.dialog = dialog;
        }

        /** The only virtual function in this class, returns the tooltip text. */
        public String getToolTipText(MouseEvent evt)
        {
            if (getRowForLocation(evt.getX(), evt.getY()) == -1)
            {
                return null;
            }

            TreePath path = getPathForLocation(evt.getX(), evt.getY());
            TrayComponentProfile ts = (TrayComponentProfile) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();

            return (ts.getToolTip());
        }
    }
}
