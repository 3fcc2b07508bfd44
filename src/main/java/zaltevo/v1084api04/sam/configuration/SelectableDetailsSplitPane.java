package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.Splitpanel;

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

public abstract class SelectableDetailsSplitPane extends SelectableDetailsPane 
{

  private Splitpanel m_SplitPanel;

  
  protected SelectableDetailsSplitPane(AbstractLogicalViewTreeNode node, LogicalView parent, StorageArrayFacade storageArrayFacade)
  {
    this(node, parent);
  }
  
  protected SelectableDetailsSplitPane(AbstractLogicalViewTreeNode node, LogicalView parent)
  {
    super(node, parent);
    
    setLayout(new BorderLayout());
    
    m_SplitPanel = new Splitpanel();
    add(m_SplitPanel, BorderLayout.CENTER);
  }

  /**
   * Adds the provided component to the split panel as a new vertical split.
   * 
   * @param component
   */
  protected void addPane(Component component)
  {
    m_SplitPanel.addVerticalSplitter(component);
  }

  /**
   * Adds the provided component to the split panel as a new vertical split.
   * 
   * @param component -component to store in the SplitPane.
   * @param location -the split location.
   */
  protected void addPane(Component component, float location)
  {
    m_SplitPanel.addVerticalSplitter(component, location);
  }

  protected JPanel buildSelectableTablePanel(ObjectJTable table, String s, char mnemonic)
  {
    addSelectableComponent(null, table);
    return buildTablePanel(table, s, mnemonic, null);
  }

  protected JPanel buildSelectableTablePanel(ObjectJTable table, JLabel label)
  {
    addSelectableComponent(null, table);
    return buildTablePanel(table, label, null);
  }

  protected JPanel buildSelectableTablePanel(ObjectJTable table, String s, char mnemonic, String noSelectionOverride, Component afterComponent)
  {
    addSelectableComponent(afterComponent, table);
    return buildTablePanel(table, s, mnemonic, noSelectionOverride);
  }

  protected JPanel buildSelectableTablePanel(ObjectJTable table, JLabel label, String noSelectionOverride, Component afterComponent)
  {
    addSelectableComponent(afterComponent, table);
    return buildTablePanel(table, label, noSelectionOverride);
  }
  
  private JPanel buildTablePanel(ObjectJTable table, String s, char mnemonic, String noSelectionOverride)
  {
    JLabel label = new JLabel(s);

    label.setDisplayedMnemonic(mnemonic);

    return buildTablePanel(table, label, noSelectionOverride);
  }

  private JPanel buildTablePanel(ObjectJTable table, JLabel label, String noSelectionOverride)
  {
    JPanel panel = new JPanel();

    GroupLayout layout = new GroupLayout(panel);

    panel.setLayout(layout);

    if (label == null)
    {
      label = new JLabel();
    }

    label.setLabelFor(table);

    JScrollPane scrollpane = new JScrollPane(table);
    GroupLayout.ParallelGroup hg = layout.createParallelGroup();
    GroupLayout.ParallelGroup vg = layout.createParallelGroup();
    
    layout.setHorizontalGroup(hg.addComponent(label).addComponent(scrollpane));

    layout.setVerticalGroup(layout.createSequentialGroup().addComponent(label).addGap(6).addGroup(vg.addComponent(scrollpane)));

    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    panel.setBackground(UIManager.getColor("window")); //$NON-NLS-1$

    table.addFocusListener(m_LogicalView);
    table.addObjectSelectionListener(m_LogicalView);
    table.addMouseListener(m_LogicalView);

    configureNoSelectionOverlay(table, scrollpane, hg, vg, noSelectionOverride);
    return panel;
  }
  
  /**
   * Configure a panel showing the no selection message, shown in place of the table while the table is empty
   * 
   * @param table -the data table to observe
   * @param scrollpane -the parent scrollable pane which holds the table
   * @param hGroup -the horizontal group of the panel layout
   * @param vGroup -the vertical group of the panel layout
   * @param noSelectionOverride -the message to show, or null for no message panel
   */
  private void configureNoSelectionOverlay(JTable table, JScrollPane scrollpane, GroupLayout.ParallelGroup hGroup, GroupLayout.ParallelGroup vGroup, String noSelectionOverride)
  {
    if (noSelectionOverride == null)
    {
      return;// nothing to overlay
    }

    // need an overlay
    final JLabel label = new JLabel(noSelectionOverride);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setVerticalAlignment(SwingConstants.TOP);
    final JPanel noSelectionPanel = new JPanel(new BorderLayout());
    noSelectionPanel.setBackground(UIManager.getColor("window")); //$NON-NLS-1$
    noSelectionPanel.add(label, BorderLayout.NORTH);

    hGroup.addComponent(noSelectionPanel, GroupLayout.Alignment.CENTER);
    vGroup.addComponent(noSelectionPanel, GroupLayout.Alignment.CENTER);

    noSelectionPanel.setPreferredSize(scrollpane.getPreferredSize());

    boolean visible = table.getRowCount() > 0;

    noSelectionPanel.setVisible(!visible);
    scrollpane.setVisible(visible);

    table.getModel().addTableModelListener(new TableModelListener()
    {

/* (non-Javadoc)
 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
 */
public void tableChanged(TableModelEvent e)
{
  SwingUtilities.invokeLater(new Runnable()
  {
public void run()
{
  boolean visible = table.getRowCount() > 0;

  noSelectionPanel.setVisible(!visible);
  scrollpane.setVisible(visible);
}
  });
}
    });
  }
}
