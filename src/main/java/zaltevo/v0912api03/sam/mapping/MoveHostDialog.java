/*
 * Builds a fixed-size dialog that moves one host into another host group, or out of every group.
 * The combo lists a placeholder ClusterInfo first, then the array's clusters sorted by label, and
 * both the renderer and moveHost recognise the placeholder by reference. OK opens a confirmation
 * box; its listener shows the busy window and starts a background task that calls facade.moveHost,
 * passing null when the placeholder is chosen. done then selects, in the owning tree, the parent
 * of the node that was selected when the dialog was built.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.EtchedSeparator;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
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

class MoveHostDialog extends MappingModalDialog implements ActionListener
{
  StorageArrayFacade m_Facade;
  JComboBox m_ClusterCombo;
  private ClusterComboRenderer m_ClusterRenderer;
  private JLabel m_HostLabel;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;
  HostInfo m_SelectedHost;
  /**
   * Placeholder entry meaning no group; compared by reference, never by label.
   */
  ClusterInfo m_NullCluster;
  private ClusterInfo[] m_ClusterChoices;
  private JTree m_OwningTree;
  /**
   * Tree path captured in the constructor and used by done to reselect the parent node.
   */
  private TreePath m_CurrentSelectionPath;

  public MoveHostDialog(Window parent,
                        StorageArrayFacade facade,
                        StorageArrayInfo info,
                        JTree owningTree,
                        HostInfo selectedHost,
                        HelpBroker helpBroker)
  {
    super(parent, facade);

    //some internal constants
    final int internalWidth = 300;
    final int internalHeight = 160;

    //some internal structures
    final Object[] messageParms = new Object[1];

    // One slot more than the array's clusters, for the placeholder, e.g. 3 clusters give a length
    // of 4.
    m_ClusterChoices = new ClusterInfo[info.getClusterInfos().length + 1];
      //+1 since we are also putting in the null cluster

    // fill in the clusters
    //sort the ClusterInfo's
    m_NullCluster = new ClusterInfo( new Cluster() );
    // This label is set, but the combo renderer shows a resource string for the placeholder
    // instead.
    m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));
      //this will always be the first of the clusters
    m_ClusterChoices[0] = m_NullCluster;
    for(int i=0;i<info.getClusterInfos().length;i++)
    {
      m_ClusterChoices[i+1] = info.getClusterInfos()[i];
    }
    // The sorted range starts at index 1, so the placeholder stays first; the comparator uses
    // String.compareTo on the labels, ordering by character value, so "B" sorts before "a".
    StringSorter.sortArraySubset(
        m_ClusterChoices, 1, m_ClusterChoices.length,
        new CompareInterface( )
        {
          public int compareObjects(Object  o1, Object  o2)
          {
            ClusterInfo data1 =  (ClusterInfo)o1;
            ClusterInfo data2 =  (ClusterInfo)o2;
            return data1.getClusterLabel().compareTo(data2.getClusterLabel());
          }
        }
    );


    setTitle( Resource.getString("MOVE_HOST_TITLE") );
    getContentPane().setLayout( new BoxLayout( getContentPane(),
                                               BoxLayout.X_AXIS ) );
    getContentPane().add( Box.createHorizontalStrut(20) );

    if(helpBroker!=null)
    {
      helpBroker.enableHelpKey(getRootPane(), "spool_move_host", null);
    }

    Container dialogContent = Box.createVerticalBox();
    dialogContent.add( Box.createVerticalStrut(15) );

    //put up the host name
    Container hostPanel = Box.createHorizontalBox();
    messageParms[0] = selectedHost.getHostLabel();
    m_HostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("MOVE_HOST_HOST_LABEL" ),
                                                            messageParms));
    hostPanel.add( m_HostLabel );
    hostPanel.add( Box.createHorizontalGlue() );
    dialogContent.add( hostPanel );

    dialogContent.add( Box.createVerticalStrut(10) );

    //put up the group combo
    Container headerContainer = Box.createHorizontalBox();
    final JLabel clusterLabel = new WorkaroundJLabel( Resource.getString("MOVE_HOST_CLUSTER_LABEL")  );
    clusterLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));
    headerContainer.add( clusterLabel );
    headerContainer.add( new EtchedSeparator() );
    dialogContent.add( headerContainer );
    dialogContent.add( Box.createVerticalStrut(10) );

    Container groupContainer = Box.createHorizontalBox();
    m_ClusterCombo = new JComboBox( m_ClusterChoices );
    // Capping the maximum size at the preferred size keeps the box layout from stretching the
    // combo across the row.
    m_ClusterCombo.setMaximumSize(new Dimension(m_ClusterCombo.getPreferredSize()));
    m_ClusterRenderer = new ClusterComboRenderer(this);
    m_ClusterCombo.setRenderer(m_ClusterRenderer);
    clusterLabel.setLabelFor(m_ClusterCombo);
    setInitialFocus( m_ClusterCombo );
    m_ClusterCombo.setMaximumRowCount(3); //try to cut down on the combo sizes
    // A host with no cluster preselects the placeholder.
    if (selectedHost.getClusterInfo() == null)
    {
      //host is not in any group, so preselect the null group
      m_ClusterCombo.setSelectedItem( m_NullCluster );
    }
    else
    {
      // JComboBox selects this only if an equal item is in the list; otherwise the combo, not
      // being editable, keeps its current selection.
      m_ClusterCombo.setSelectedItem( selectedHost.getClusterInfo() );
    }
    groupContainer.add( m_ClusterCombo );
    groupContainer.add( Box.createHorizontalGlue() );
    groupContainer.add( Box.createHorizontalStrut(100) );
    dialogContent.add( groupContainer );

    dialogContent.add( Box.createVerticalStrut(10) );
    Box buttonContainer = Box.createHorizontalBox();
    m_OkButton = new JButton( Resource.getString("OK") );
    m_OkButton.addActionListener( this );
    buttonContainer.add( m_OkButton );
    buttonContainer.add( Box.createHorizontalStrut(10) );
    m_CancelButton = new JButton( Resource.getString("CANCEL") );
    m_CancelButton.addActionListener( this );
    buttonContainer.add( m_CancelButton );
    buttonContainer.add( Box.createHorizontalStrut(10) );
    m_HelpButton = new JButton( Resource.getString("HELP") );
    m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
    buttonContainer.add( m_HelpButton );
    if(helpBroker!=null)
    {
      helpBroker.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
    }
    CSH.setHelpIDString(m_HelpButton, "spool_move_host");
    dialogContent.add( buttonContainer );

    dialogContent.add( Box.createVerticalStrut(10) );

    getContentPane().add( dialogContent );
    getContentPane().add( Box.createHorizontalStrut(20) );

    createEscapeListener( m_ClusterCombo );

    setSize(internalWidth, internalHeight);
    setResizable(false);

    //get the tree and the current selection
    m_Facade = facade;
    m_SelectedHost = selectedHost;
    m_OwningTree = owningTree;
    // Read now, so done acts on the node that was selected when the dialog opened, even if the
    // tree selection changes later.
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
  }




  /**
   * Runs the move through a BackgroundTask tied to this dialog, so the facade call does not run on
   * the calling thread.
   */
  public void moveHost()
  {
    //start up the background thread and do the move
    BackgroundTask moveThread = new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // Reference comparison with the placeholder; the placeholder becomes a null target group,
        // any other choice is passed to the facade as the new group.
        if (m_ClusterCombo.getSelectedItem() != m_NullCluster)
        {
        m_Facade.moveHost( m_SelectedHost,
                 (zaltevo.v0912api03.sam.jal.ClusterInfo)m_ClusterCombo.getSelectedItem() );
        }
        else
        {
          m_Facade.moveHost(m_SelectedHost, null);
        }
      }
    };
    moveThread.start();
  }



  public void actionPerformed(ActionEvent ev)
  {
    final Object eventSource = ev.getSource();

    if( eventSource == m_OkButton ) {
      // Set only on OK, before the confirmation box is shown; Cancel leaves it unchanged.
      m_CloseAfterOperation=true;

      AMWConfirmationBox moveHostConf = new AMWConfirmationBox(this,
                                                Resource.getString("MOVE_HOST_TITLE"),
                                                Resource.getString("MOVE_HOST_CONFIRMATION"),
                                                3,
                                                8,
                                                11,
                                                m_Facade);
      MoveHostConfirmation mhConf = new MoveHostConfirmation(moveHostConf);
      moveHostConf.setActionListener(mhConf);
      moveHostConf.setVisible(true);
    }
    else if( eventSource == m_CancelButton ) {

      // Cancel closes through a WINDOW_CLOSING event, so the window's normal closing handling
      // runs; the help button has no listener here and is served by the help broker.
      dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

    }



  }


  /**
   * Drops the last element of the saved path, e.g. root, group, host becomes root, group; the
   * parent path is built before super.done runs and selected after it.
   */
  public void done()
  {
    //select the parent of the previously selected node in the tree
    Object[] path = m_CurrentSelectionPath.getPath();
    Object[] newPath = new Object[path.length - 1];
    for(int i = 0; i<path.length - 1; i++)
    {
      newPath[i] = path[i];
    }
    super.done();
    m_OwningTree.setSelectionPath(new TreePath(newPath));
  }

  protected String getOperationString()
  {
    return Resource.getString("MOVE_HOST_OP_MESG");
  }


  static class ClusterComboRenderer extends DefaultListCellRenderer
  {
    private final MoveHostDialog dialog;
    ClusterComboRenderer(MoveHostDialog dialog)
    {
      this.dialog = dialog;
    }


    /**
     * The base call first applies the list's colours and selection state; only the text is
     * replaced, with a resource string for the placeholder and the cluster label for every other
     * entry.
     */
    public Component getListCellRendererComponent(
                          JList list,
                          Object value,
                          int index,
                          boolean isSelected,
                          boolean cellHasFocus)
    {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if(value == dialog.m_NullCluster)
      {
        setText(Resource.getString("MOVE_HOST_NULL_CLUSTER"));
      }
      else
      {
        setText(((ClusterInfo)value).getClusterLabel());
      }
      return this;
    }
  }



  class MoveHostConfirmation implements ActionListener
  {

    AMWConfirmationBox m_MessageBox;

    public MoveHostConfirmation(AMWConfirmationBox box)
    {
      m_MessageBox = box;
    }

    /**
     * Order matters: the box is closed, then the busy window is shown, then the background move
     * starts.
     */
    public void actionPerformed( ActionEvent evt )
    {
      m_MessageBox.done();
      showBusyWindow();
      moveHost();
    }
  }


}
