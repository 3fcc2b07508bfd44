package zaltevo.v1030api12.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.AMWConfirmationBox;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.Cluster;
import zaltevo.v1030api12.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/*
 * Dialog to allow moving a host from one cluster to another.
 */

class MoveHostDialog extends MappingModalDialog implements ActionListener,
    UserInterfaceConstants
{
  private StorageArrayFacade m_Facade;

  private JComboBox m_ClusterCombo;
  private ClusterComboRenderer m_ClusterRenderer;
  private JLabel m_HostLabel;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;

  // The host to be moved
  private HostInfo m_SelectedHost;

  // The null cluster option - for moving hosts to the top level
  private ClusterInfo m_NullCluster;

  // List of cluster choices in the combo box
  private ClusterInfo[] m_ClusterChoices;

  // The tree whose selection is updated after the move
  private JTree m_OwningTree;

  // The path to the currently selected item in the tree.  When the dialog
  // is done, its parent path is selected in the tree.
  private TreePath m_CurrentSelectionPath;

  /**
   * Constructor to create the dialog object
   *
   * @param parent The parent frame.  Passed in so we can create this
   *               modal dialog over it.
   */
  public MoveHostDialog(Window parent, StorageArrayFacade facade,
    StorageArrayInfo saInfo, JTree owningTree, HostInfo selectedHost,
    HelpBroker broker)
  {
    super(parent, facade);

    m_Facade = facade;

    m_SelectedHost = selectedHost;

    m_OwningTree = owningTree;
    if (m_OwningTree != null)
    {
      m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }

    // Get the list of clusters from the array info.
    ClusterInfo[] clusters = saInfo.getClusterInfos();
    Arrays.sort(clusters, new Comparator() {
        public int compare(Object a, Object b) {
          return ((ClusterInfo)a).getClusterLabel().compareTo(((ClusterInfo)b).getClusterLabel());
        }
    });
    int clsCount = clusters.length;
    int combosAdded = 0;

    // Fill the cluster choices array.  If the host is currently in a
    // cluster, then add the null group to the list.
    if (selectedHost.getClusterInfo() != null)
    {
      // Create the temporary null cluster object.  Don't add it to
      // the array info object since it would show up in the combos
      // for other host move dialogs.
      m_NullCluster = new ClusterInfo(new Cluster());
      m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));

      m_ClusterChoices = new ClusterInfo[clsCount + 1];
      m_ClusterChoices[0] = m_NullCluster;
      combosAdded = 1;
    }
    else
    {
      m_ClusterChoices = new ClusterInfo[clsCount];
    }

    // Now add the clusters in.
    for (int i = 0; i < clsCount; i++, combosAdded++)
    {
      m_ClusterChoices[combosAdded] = clusters[i];
    }

    setTitle(Resource.getString("MOVE_HOST_TITLE"));

    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

    getContentPane().add(Box.createHorizontalStrut(12));

    Box panel = Box.createVerticalBox();

    panel.add(Box.createVerticalStrut(15));

    // Display host label
    Box hbox = Box.createHorizontalBox();
    m_HostLabel = new WorkaroundJLabel(MessageFormat.format(
        Resource.getString("MOVE_HOST_HOST_LABEL"),
        new Object[] { selectedHost.getHostLabel() }));
    hbox.add(m_HostLabel);
    hbox.add(Box.createHorizontalGlue());
    panel.add(hbox);

    panel.add(Box.createVerticalStrut(12));

    // Create the cluster choice combo box
    hbox = Box.createHorizontalBox();
    JLabel label = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));
    hbox.add(label);
    hbox.add(Box.createHorizontalGlue());
    panel.add(hbox);

    panel.add(Box.createVerticalStrut(6));

    hbox = Box.createHorizontalBox();
    m_ClusterCombo = new JComboBox(m_ClusterChoices);
    m_ClusterRenderer = new ClusterComboRenderer();
    m_ClusterCombo.setRenderer(m_ClusterRenderer);
    label.setLabelFor(m_ClusterCombo);
    setInitialFocus(m_ClusterCombo);
    m_ClusterCombo.setMaximumRowCount(3);
    hbox.add(m_ClusterCombo);
    panel.add(hbox);

    panel.add(Box.createVerticalStrut(18));

    // OK, Cancel and Help buttons
    hbox = Box.createHorizontalBox();
    m_OkButton = new JButton(Resource.getString("OK"));
    m_OkButton.setEnabled(false);
    m_OkButton.addActionListener(this);
    hbox.add(m_OkButton);
    hbox.add(Box.createHorizontalStrut(6));
    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    hbox.add(m_CancelButton);
    hbox.add(Box.createHorizontalStrut(6));
    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    hbox.add(m_HelpButton);
    if (broker != null)
    {
      broker.enableHelpKey(getRootPane(), "spool_move_host", null);
      broker.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
    }
    panel.add(hbox);

    panel.add(Box.createVerticalStrut(12));

    getContentPane().add(panel);

    getContentPane().add(Box.createHorizontalStrut(12));

    createEscapeListener(m_ClusterCombo);

    enableDisableButtons();

    m_ClusterCombo.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent event)
      {
        if (KeyEvent.VK_ENTER == event.getKeyCode())
        {
          confirmMove();
        }
      }
    });

    m_ClusterCombo.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        enableDisableButtons();
      }
    });

    // Default combo to initial selection.
    if (selectedHost.getClusterInfo() != null)
    {
      m_ClusterCombo.setSelectedItem(selectedHost.getClusterInfo());
    }
    else
    {
      if (m_ClusterCombo.getItemCount() > 0)
      {
        m_ClusterCombo.setSelectedIndex(0);
      }
    }

    // Size to the preferred size since the width of the menu will vary by the text.
    setSize(getPreferredSize());
    setResizable(false);

    getRootPane().setDefaultButton(m_OkButton);
  }

  /**
   * Method to move the host to the selected cluster in the background
   */
  public void moveHost()
  {
    new BackgroundTask(this)
      {
        public void performOp()
          throws ManagementOperationFailedException
        {
          if (m_ClusterCombo.getSelectedItem() != m_NullCluster)
          {
            m_Facade.moveHost(m_SelectedHost, (ClusterInfo)m_ClusterCombo.getSelectedItem());
          }
          else
          {
            m_Facade.moveHost(m_SelectedHost, null);
          }
        }
      }.start();
  }

  /**
   * Method to act on the Ok and Cancel buttons
   *
   * @param event The action event that started this
   */
  public void actionPerformed(ActionEvent event)
  {
    Object button = event.getSource();
    if (button == m_OkButton)
    {
      confirmMove();
    }
    else if (button == m_CancelButton)
    {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Method to select the parent of the previously selected path in the
   * mappings tree, overriding the version in the superclass.
   */
  public void done()
  {
    Object[] newSelectionPath = null;
    if (m_CurrentSelectionPath != null)
    {
      Object [] origPath = m_CurrentSelectionPath.getPath();

      // Ok, we were passed a tree path.  Now we need to create
      // a new selection path that points to the host's parent 
      // and then select the host's parent
      newSelectionPath = new Object[origPath.length - 1];
      for (int i = 0; i < origPath.length - 1; i++)
      {
        newSelectionPath[i] = origPath[i];
      }
    }

    super.done();

    if (m_OwningTree != null && newSelectionPath != null)
    {
      m_OwningTree.setSelectionPath(new TreePath(newSelectionPath));
    }
  }

  /**
   * Return the operation string here since we're using the parent's
   * class to handle the busy window.
   *
   * @return The operation string for the busy window
   */
  protected String getOperationString()
  {
    return Resource.getString("MOVE_HOST_OP_MESG");
  }

  //---------------------------------------------------------------------
  // The methods and classes below this point are helper methods for the
  // class so the class isn't one humongous method.
  //---------------------------------------------------------------------

  /**
   * Helper method that confirms that the user wants to do this, then
   * kicks off the move if they say yes.
   */
  private void confirmMove()
  {
    if (!m_OkButton.isEnabled())
    {
      return;
    }

    m_CloseAfterOperation = true;

    // Pick the confirmation string based on whether it's in or
    // out of the cluster.  The null group is always first in
    // the list.
    String confirmString;
    if (m_ClusterCombo.getSelectedItem() == m_NullCluster)
    {
      confirmString = Resource.getString("MOVE_HOST_CONFIRMATION_OUT");
    }
    else
    {
      confirmString = Resource.getString("MOVE_HOST_CONFIRMATION_IN");
    }

    AMWConfirmationBox messageBox = new AMWConfirmationBox(this,
      Resource.getString("MOVE_HOST_TITLE"),
      confirmString,
      3,
      8, 11,
      m_Facade);
    messageBox.setActionListener(new MoveHostConfirmation(messageBox));
    messageBox.setVisible(true);
  }

  /**
   * Method to enable or disable the OK button.  If the currently selected
   * combo box choice is the same as the host's current cluster, then this
   * disables the button.
   */
  private void enableDisableButtons()
  {
    ClusterInfo currentCluster = m_SelectedHost.getClusterInfo();
    ClusterInfo selectedCluster = (ClusterInfo)m_ClusterCombo.getSelectedItem();

    if (currentCluster != null &&
        currentCluster.getClusterLabel().equals(selectedCluster.getClusterLabel()))
    {
      m_OkButton.setEnabled(false);
    }
    else
    {
      m_OkButton.setEnabled(true);
    }
  }

  /**
   * Helper confirmation class to pass to the message box if they confirm
   * the move.  This class calls back to bring up the busy window, run the
   * move, etc.
   */
  class MoveHostConfirmation implements ActionListener
  {
    AMWConfirmationBox m_MessageBox;

    public MoveHostConfirmation(AMWConfirmationBox msgBox)
    {
      m_MessageBox = msgBox;
    }

    public void actionPerformed(ActionEvent event)
    {
      // Hide the confirmation dialog and kick off the move
      m_MessageBox.done();
      showBusyWindow();
      moveHost();
    }
  }

  /**
   * Helper class to render combo boxes that specifically handles the null
   * group option - showing the null cluster text for that case.
   */
  class ClusterComboRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      if (value == m_NullCluster) {
        setText(Resource.getString("MOVE_HOST_NULL_CLUSTER"));
      }
      else {
        setText(((ClusterInfo)value).getClusterLabel());
      }
      return this;
    }
  }
}
