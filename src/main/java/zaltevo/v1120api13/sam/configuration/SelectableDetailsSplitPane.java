package zaltevo.v1120api13.sam.configuration;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.Splitpanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Base class for all selectable Split Pane based details panes.
 *
 */
public abstract class SelectableDetailsSplitPane extends SelectableDetailsPane
{
    /**
     * Internal constructor.
     */
    protected SelectableDetailsSplitPane(
        AbstractLogicalViewTreeNode i_LogicalViewTreeNode,
        LogicalView i_LogicalView,
        StorageArrayFacade i_StorageArrayFacade)
    {
        this(i_LogicalViewTreeNode, i_LogicalView);
    }

    /**
     * Internal constructor.
     */
    protected SelectableDetailsSplitPane(
        AbstractLogicalViewTreeNode i_LogicalViewTreeNode,
        LogicalView i_LogicalView)
    {
        super(i_LogicalViewTreeNode, i_LogicalView);

        setLayout(new BorderLayout());

        m_SplitPanel = new Splitpanel();
        add(m_SplitPanel, BorderLayout.CENTER);
    }

    /**
     * Adds the input object to the detail pane
     *
     * @param i_Object Panel
     */
    protected void addPane(Component i_Object)
    {
        m_SplitPanel.addVerticalSplitter(i_Object);
    }

    /**
     * Adds the input object to the detail pane
     *
     * @param i_Object Panel
     * @param i_Weight
     */
    protected void addPane(Component i_Object, float i_Weight)
    {
        m_SplitPanel.addVerticalSplitter(i_Object, i_Weight);
    }

    /**
     * Create table panel for a table that is an immediate selectable
     * component on this panel, without "no selection available"
     * support.
     *
     * @see #buildTablePanel(ObjectJTable,String,char,String)
     */
    protected JPanel buildSelectableTablePanel(ObjectJTable i_Table,
                                               String i_Label, char i_Mnemonic)
    {
        addSelectableComponent(null, i_Table);
        return buildTablePanel(i_Table, i_Label, i_Mnemonic, null);
    }

    /**
     * Create table panel for a table that is an immediate selectable
     * component on this panel, without "no selection available"
     * support.
     *
     * @see #buildTablePanel(ObjectJTable,JLabel,String)
     */
    protected JPanel buildSelectableTablePanel(ObjectJTable i_Table,
                                               JLabel i_Label)
    {
        addSelectableComponent(null, i_Table);
        return buildTablePanel(i_Table, i_Label, null);
    }

    /**
     * Create table panel for a table that is a subcomponent of a parent
     * selectable, optionally providing support for no selection
     * description.
     *
     * @see #buildTablePanel(ObjectJTable,String,char,String)
     */
    protected JPanel buildSelectableTablePanel(ObjectJTable i_Table,
                                               String i_Label, char i_Mnemonic,
                                               String i_NoSelection, Component i_Parent)
    {
        addSelectableComponent(i_Parent, i_Table);
        return buildTablePanel(i_Table, i_Label, i_Mnemonic, i_NoSelection);
    }

    /**
     * Create table panel for a table that is a subcomponent of a parent
     * selectable, optionally providing support for no selection
     * description.
     *
     * @see #buildTablePanel(ObjectJTable,JLabel,String)
     */
    protected JPanel buildSelectableTablePanel(ObjectJTable i_Table,
                                               JLabel i_Label,
                                               String i_NoSelection, Component i_Parent)
    {
        addSelectableComponent(i_Parent, i_Table);
        return buildTablePanel(i_Table, i_Label, i_NoSelection);
    }

    /**
     * Create table panel with a label built from the given text and
     * mnemonic.
     *
     * @see #buildTablePanel(ObjectJTable,JLabel,String)
     */
    private JPanel buildTablePanel(ObjectJTable i_Table, String i_Label,
                                   char i_Mnemonic, String i_NoSelection)
    {
        JLabel label = new JLabel(i_Label);
        label.setDisplayedMnemonic(i_Mnemonic);

        return buildTablePanel(i_Table, label, i_NoSelection);
    }

    /**
     * Create table panel for a table that is a subcomponent of a parent
     * selectable.
     *
     * @param   i_Table
     * @param   i_Label
     * @param   i_NoSelection   If non-null, this will provide support for
     *                          not having anything selected in a parent
     *                          selectable table.
     *
     * @return  JPanel
     */
    private JPanel buildTablePanel(ObjectJTable i_Table,
                                   JLabel i_Label,
                                   String i_NoSelection)
    {
        JPanel tablePanel = new JPanel();
        GroupLayout layout = new GroupLayout(tablePanel);
        tablePanel.setLayout(layout);

        if (i_Label == null)
        {
            i_Label = new JLabel();
        }
        i_Label.setLabelFor(i_Table);
        JScrollPane scrollPane = new JScrollPane(i_Table);

        GroupLayout.ParallelGroup headerGroup = layout.createParallelGroup();
        headerGroup.addComponent(i_Label).addComponent(scrollPane);

        GroupLayout.ParallelGroup hierarchyGroup = layout.createParallelGroup();
        GroupLayout.SequentialGroup detailsGroup = layout.createSequentialGroup();
        detailsGroup.addComponent(i_Label).
            addGap(6).
            addGroup(hierarchyGroup.addComponent(scrollPane));

        layout.setHorizontalGroup(headerGroup);
        layout.setVerticalGroup(detailsGroup);

        tablePanel.setBorder(
            BorderFactory.createEmptyBorder(12, 12, 12, 12));
        tablePanel.setBackground(UIManager.getColor("window"));

        /* Setup selection listeners to drive selection changes. */
        i_Table.addFocusListener(m_LogicalView);
        i_Table.addObjectSelectionListener(m_LogicalView);
        i_Table.addMouseListener(m_LogicalView);

        configureNoSelectionOverlay(i_Table, scrollPane,
            headerGroup, hierarchyGroup, i_NoSelection);
        return tablePanel;
    }

    /**
     * Adds support for "no selection" display when a parent table no
     * longer has any available (selectable) rows.  Basically, this
     * overlays the child table with a JLabel and mediates visibility
     * between the two components.
     *
     * @param   i_Table
     * @param   i_ScrollPane
     * @param   i_HorizontalGroup
     * @param   i_TableGroup
     * @param   i_NoSelection
     */
    private void configureNoSelectionOverlay(final JTable i_Table,
                                             final JScrollPane i_ScrollPane,
                                             GroupLayout.ParallelGroup i_HorizontalGroup,
                                             GroupLayout.ParallelGroup i_TableGroup,
                                             final String i_NoSelection)
    {
        if (i_NoSelection == null)
        {
            return;
        }

        JLabel noSelectionLabel = new JLabel(i_NoSelection);
        noSelectionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        noSelectionLabel.setVerticalAlignment(SwingConstants.TOP);

        final JPanel noSelectionPanel = new JPanel(new BorderLayout());
        noSelectionPanel.setBackground(UIManager.getColor("window"));
        noSelectionPanel.add(noSelectionLabel, BorderLayout.NORTH);

        i_HorizontalGroup.addComponent(noSelectionPanel, GroupLayout.Alignment.CENTER);
        i_TableGroup.addComponent(noSelectionPanel, GroupLayout.Alignment.CENTER);
        noSelectionPanel.setPreferredSize(i_ScrollPane.getPreferredSize());

        boolean isTablePopulated = i_Table.getRowCount() > 0;
        noSelectionPanel.setVisible(!isTablePopulated);
        i_ScrollPane.setVisible(isTablePopulated);

        /* Table populated changes on the EDT... */
        i_Table.getModel().addTableModelListener(
            new TableModelListener()
            {
                public void tableChanged(TableModelEvent i_Event)
                {
                    SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                boolean isTablePopulated = i_Table.getRowCount() > 0;
                                noSelectionPanel.setVisible(!isTablePopulated);
                                i_ScrollPane.setVisible(isTablePopulated);
                            }
                        });
                }
            });
    }


    /* The detail pane in which we display straightforward tabular information */
    private Splitpanel m_SplitPanel;
}
