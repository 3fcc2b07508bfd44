/*
 * A modal dialog that lets the user move one host into a different cluster or, when the host
 * already has a cluster, take it out of that cluster. The constructor builds a label-sorted list
 * of cluster choices and lays out the host label, the cluster combo and the OK, Cancel and Help
 * buttons. OK, or Enter in the combo, calls confirmMove, which shows a confirmation box. The box's
 * listener runs moveHost in a background task, which calls the facade with the chosen cluster, or
 * with null for the placeholder entry. After the operation, done reselects the parent of the tree
 * path that was selected when the dialog opened.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.symbol.Cluster;
import zaltevo.v1015api00.symbol.UnicodeTranslator;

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

class MoveHostDialog extends MappingModalDialog implements ActionListener,
  UserInterfaceConstants
{

  StorageArrayFacade m_Facade;
  JComboBox          m_ClusterCombo;
  private ClusterComboRenderer m_ClusterRenderer;
  private JLabel               m_HostLabel;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;
  HostInfo m_SelectedHost;
  /**
   * Placeholder choice that stands for "no cluster"; it exists only when the host starts in a
   * cluster, and moveHost, confirmMove and the renderer all detect it by reference, not by equals.
   */
  ClusterInfo m_NullCluster;
  private ClusterInfo[] m_ClusterChoices;
  private JTree m_OwningTree;
  /**
   * Tree selection captured at construction, before the move, so that done can reselect its parent
   * afterwards.
   */
  private TreePath m_CurrentSelectionPath;

  public MoveHostDialog(Window parent, StorageArrayFacade facade,
      StorageArrayInfo saInfo, JTree owningTree,
      HostInfo hostToMove, HelpBroker helpBroker)
  {
    super(parent, facade);
    m_Facade = facade;
    m_SelectedHost = hostToMove;
    m_OwningTree = owningTree;
    if(m_OwningTree != null)
    {
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }
    
    // Get the clusters and sort them
    ClusterInfo[] clusters = saInfo.getClusterInfos();
    // Sorts in place by label with String.compareTo, so labels "B", "A", "a" end up as "A", "B",
    // "a" because uppercase sorts before lowercase.
    Arrays.sort(clusters, new Comparator<Object>() { public int compare(Object o1, Object o2) { return ((ClusterInfo)o1).getClusterLabel().compareTo(((ClusterInfo)o2).getClusterLabel()); } });
    
    // See if this host is in a cluster already.  If it
    // is, we'll add an option to remove the host from
    // the cluster.
    int counter = clusters.length;
    int idx;
    int currIdx;
    // With 3 clusters, a clustered host gets 4 choices, with the placeholder at index 0 and the
    // clusters at 1 to 3; an unclustered host gets just the 3 clusters at 0 to 2, because leaving
    // no cluster is meaningless for it.
    if(hostToMove.getClusterInfo() != null)
    {
      m_NullCluster = new ClusterInfo(new Cluster());
      m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));
      m_ClusterChoices = new ClusterInfo[ counter+1 ];
      m_ClusterChoices[0] = m_NullCluster;
      currIdx = 1;
    }
    else
    {
      m_ClusterChoices = new ClusterInfo[ counter ];
      currIdx = 0;
    }
      
    for(idx=0; idx < clusters.length; idx++)
    {
      m_ClusterChoices[currIdx++] = clusters[idx];
    }
    
    this.setTitle(Resource.getString("MOVE_HOST_TITLE"));

    this.getContentPane().setLayout(new BoxLayout(this.getContentPane(),
        BoxLayout.X_AXIS));

    // Now add the horizontal strut
    this.getContentPane().add(Box.createHorizontalStrut(12));

    Box centerVerticalBox;

    centerVerticalBox = Box.createVerticalBox();
    centerVerticalBox.add(Box.createVerticalStrut(15));

    Box box = Box.createHorizontalBox();
    Object[] args = new Object[1];
    args[0] = hostToMove.getHostLabel();
    m_HostLabel = new WorkaroundJLabel(MessageFormat.format( Resource.getString("MOVE_HOST_HOST_LABEL"), args ));
    box.add(m_HostLabel);
    box.add(Box.createHorizontalGlue());
    centerVerticalBox.add(box);

    centerVerticalBox.add(Box.createVerticalStrut(12));

    // Add some whitespace and the cluster select label and combo...
    Box subBox = Box.createHorizontalBox();
    JLabel clusterLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
    clusterLabel.setDisplayedMnemonic( Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC") );
    subBox.add(clusterLabel);
    subBox.add(Box.createHorizontalGlue());
    centerVerticalBox.add(subBox);

    centerVerticalBox.add(Box.createVerticalStrut(6));

    box = Box.createHorizontalBox();
    m_ClusterCombo = new JComboBox( m_ClusterChoices );
    m_ClusterRenderer = new ClusterComboRenderer( this );
    m_ClusterCombo.setRenderer( m_ClusterRenderer );
    clusterLabel.setLabelFor( m_ClusterCombo );
    // The combo is also passed to createEscapeListener below, so Escape handling is attached to
    // the focused component.
    setInitialFocus(m_ClusterCombo);
    m_ClusterCombo.setMaximumRowCount(3);
    box.add(m_ClusterCombo);
    centerVerticalBox.add(box);

    // Add some whitespace between the combo box and the buttons
    centerVerticalBox.add( Box.createVerticalStrut( 18 ) );

    // Add Ok, Cancel and Help buttons
    box = Box.createHorizontalBox();
    this.m_OkButton = new JButton(Resource.getString("OK"));
    // OK starts disabled; enableDisableButtons below sets its real state from the current
    // selection.
    m_OkButton.setEnabled( false );
    m_OkButton.addActionListener(this);
    box.add(m_OkButton);
    box.add( Box.createHorizontalStrut( 6 ));
    this.m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    box.add(m_CancelButton);
    box.add( Box.createHorizontalStrut( 6 ));
    this.m_HelpButton = new JButton(Resource.getString("HELP"));
    this.m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    box.add(m_HelpButton);
    if (helpBroker != null)
    {
      helpBroker.enableHelpKey(getRootPane(), "spool_move_host", null);
      helpBroker.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
    }
    centerVerticalBox.add(box);

    centerVerticalBox.add(Box.createVerticalStrut(12));
    this.getContentPane().add(centerVerticalBox);

    // Add strut at end
    this.getContentPane().add(Box.createHorizontalStrut(12));

    createEscapeListener(m_ClusterCombo);

    // Runs before the item listener is attached, so the OK state matches the combo's initial
    // default selection; the explicit selection further down then fires the listener if it changes
    // the item.
    enableDisableButtons();
    
    m_ClusterCombo.addKeyListener( new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
          // Enter goes through confirmMove, which does nothing while OK is disabled, so Enter
          // cannot confirm an unchanged choice.
          if( e.VK_ENTER == e.getKeyCode() )
          {
            confirmMove();
          }
        }
    }
    );
    
    m_ClusterCombo.addItemListener(new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            enableDisableButtons();
        }
    }
    );

    // make sure the comboBox default is set to show the cluster host is 
    //currently assigned to
    if( m_SelectedHost.getClusterInfo() != null )
    {
        // Preselects the host's current cluster, which leaves OK disabled until the user picks
        // something else.
        m_ClusterCombo.setSelectedItem( m_SelectedHost.getClusterInfo() );
    }
    else if( m_ClusterCombo.getItemCount() > 0 )
    {
        // An unclustered host has no current choice, so the first cluster in sorted order is shown
        // and OK is enabled.
        m_ClusterCombo.setSelectedIndex(0);
    }

    setSize(getPreferredSize());
    setResizable(false);

    this.getRootPane().setDefaultButton(m_OkButton);

  }

  public void moveHost()
  {
    try
    {
      // The facade call runs inside the task's performOp; start hands control to BackgroundTask,
      // and the dialog's done is reached from there.
      new BackgroundTask(this)
      {
        public void performOp()
            throws ManagementOperationFailedException
        {
          // If the combo box selection is for our null cluster
          // dummy entry, we need to remove the host from the current
          // cluster.  A simple moveHost on the given host with
          // a null clusterInfo will do the trick.
          if( MoveHostDialog.this.m_ClusterCombo.getSelectedItem() != MoveHostDialog.this.m_NullCluster )
          {
            m_Facade.moveHost( m_SelectedHost, (ClusterInfo)m_ClusterCombo.getSelectedItem() );
          }
          else
          {
            m_Facade.moveHost( m_SelectedHost, null );
          }
        }
      }.start();
    }
    catch (Throwable t)
    {
      // Rethrows whatever start threw, checked or not, without wrapping it.
      throw rethrow(t);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    Object testObj = e.getSource();
    if (testObj == m_OkButton)
    {
      confirmMove();
    }
    else if (testObj == m_CancelButton)
    {
      // A simple call to the close method will close this dialog since
      // all it expects is a WindowClosingEvent to close itself.
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }
  
    /**
     * Reselects the parent of the path captured at construction; for example, a selection of
     * [root, cluster, host] becomes [root, cluster] after super.done() runs.
     */
    public void done()
    {
        Object[] parentPath = null;
        // With no captured selection, parentPath stays null and no selection is set.
        if(m_CurrentSelectionPath != null)
        {
            Object[] pathComponents = m_CurrentSelectionPath.getPath();
            parentPath = new Object[pathComponents.length-1];
            for(int idx=0; idx < pathComponents.length-1; idx++)
            {
                parentPath[idx] = pathComponents[idx];
            }
        }
        super.done();
        if(m_OwningTree != null && parentPath != null)
        {
            m_OwningTree.setSelectionPath( new TreePath( parentPath ) );
        }
    }
  
  protected String getOperationString()
  {
    return Resource.getString("MOVE_HOST_OP_MESG");
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    throw (T)t;
  }


  final void confirmMove()
  {
    // Guards the Enter-key path, which bypasses the button's own enabled check.
    if( !m_OkButton.isEnabled() )
      return;
    m_CloseAfterOperation = true;
    String theMessage;
    // Picks the "out" wording only for the placeholder; any real cluster gets the "in" wording.
    if( m_ClusterCombo.getSelectedItem() == m_NullCluster )
      theMessage = Resource.getString("MOVE_HOST_CONFIRMATION_OUT");
    else
      theMessage = Resource.getString("MOVE_HOST_CONFIRMATION_IN");

    AMWConfirmationBox confirmationBox = new AMWConfirmationBox( this,
             Resource.getString("MOVE_HOST_TITLE"),
             theMessage,
             3,
             8,
             11,
             m_Facade );
    // The confirmation does not start the move itself; the move begins only when the box fires
    // MoveHostConfirmation.
    confirmationBox.setActionListener(new MoveHostConfirmation(confirmationBox));
    confirmationBox.setVisible(true);
  }

  /**
   * Runs once the user accepts the confirmation: it closes the box, shows the busy window and only
   * then starts the background move.
   */
  class MoveHostConfirmation implements ActionListener
  {

    AMWConfirmationBox m_MessageBox;
    public MoveHostConfirmation( AMWConfirmationBox box )
    {
      m_MessageBox = box;
    }

    public void actionPerformed(java.awt.event.ActionEvent a)
    {
      m_MessageBox.done();
      showBusyWindow();
      moveHost();
    }
  }

  /*
   *  Look at the host's currently associated cluster and compare it against
   *  the selected choice.  If they are different, enable the ok button.  If
   *  they are the same, disable the ok button.
   */
  private void enableDisableButtons()
  {
    ClusterInfo origCluster = m_SelectedHost.getClusterInfo();
    ClusterInfo chosenCluster = (ClusterInfo)m_ClusterCombo.getSelectedItem();

    // check the objects labels.
    if(    ((origCluster != null) && (origCluster.getClusterLabel().equals(chosenCluster.getClusterLabel())))
    )
    {
      m_OkButton.setEnabled(false);
    }
    else
    {
      m_OkButton.setEnabled(true);
    }
  }
  
  /**
   * Renders the placeholder with a localized "no cluster" text and every other entry by its
   * cluster label.
   */
  static class ClusterComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostDialog dialog;
    
    ClusterComboRenderer( MoveHostDialog newDialog )
    {
      dialog = newDialog;
    }
    
    public Component getListCellRendererComponent( JList list, Object value, 
      int index, boolean isSelected, boolean cellHasFocus )
    {
      // The superclass call sets the colours, font and border for the selection and focus state;
      // only the text is overridden afterwards, and the same instance is returned each time.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if( value == dialog.m_NullCluster )
      {
        setText( Resource.getString("MOVE_HOST_NULL_CLUSTER") );
      }
      else
      {
        setText( ((ClusterInfo)value).getClusterLabel() );
      }
      return this;
    }
  }
}
