/*
 * Lets the user move one host into another cluster, or into no cluster, which is offered as a
 * "null group" entry. The constructor builds the list of choices with that entry first and the
 * real clusters after it, sorted by label. It lays out a combo box and OK/Cancel/Help buttons, and
 * records the tree's current selection path. OK opens a confirmation box. Its listener shows the
 * busy window and calls moveHost, which calls the facade on a background task. done then selects
 * the parent of the node that was selected when the dialog opened.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.EtchedSeparator;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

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

///////////////////////////////////////////////////////////////////////////
//
// Class:
//    MoveHostDialog
//
///////////////////////////////////////////////////////////////////////////
class MoveHostDialog extends MappingModalDialog implements ActionListener
{
    /**
     * Assigned only at the end of the constructor and used by the background task in moveHost.
     */
    StorageArrayFacade			m_Facade;
    JComboBox					m_ClusterCombo;
    private ClusterComboRenderer	m_ClusterRenderer;

    private JLabel					m_HostLabel;

    private JButton					m_OkButton;
    private JButton					m_CancelButton;
    private JButton					m_HelpButton;

    /**
     * The host being moved; its current cluster decides the preselected combo entry.
     */
    HostInfo					m_SelectedHost;
    /**
     * Sentinel entry, compared by identity in performOp and in the renderer to mean "no cluster".
     */
    ClusterInfo					m_NullCluster;

    /**
     * Slot 0 always holds m_NullCluster; the rest are the array's clusters sorted by label.
     */
    private ClusterInfo[]			m_ClusterChoices;
    private JTree					m_OwningTree;
    /**
     * Captured at construction; done uses it to rebuild the parent path, so the tree needs a
     * selection when the dialog is created.
     */
    private TreePath				m_CurrentSelectionPath;

    public MoveHostDialog(Window			host,
            StorageArrayFacade	facade,
            StorageArrayInfo	storageArrayInfo,
            JTree          			owningTree,
            HostInfo				selectedHost,
            HelpBroker         		helpBroker)
    {
        super(host, facade);

        int windowWidth		   = 300;
        int windowHeight	   = 160;

        Object[] hitArray  = new Object[1];

        // One extra slot for the null group, e.g. 3 clusters give a 4-element array.
        m_ClusterChoices = new ClusterInfo[storageArrayInfo.getClusterInfos().length + 1];
        m_NullCluster    = new ClusterInfo(new Cluster());

        // Gives the sentinel a label of its own, although the combo shows the
        // MOVE_HOST_NULL_CLUSTER resource text for it instead.
        m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));

        m_ClusterChoices[0] = m_NullCluster;
        for (int i = 0; i < storageArrayInfo.getClusterInfos().length; i++)
        {
            m_ClusterChoices[i+1] = storageArrayInfo.getClusterInfos()[i];
        }

        // Starting the sort at index 1 leaves the null group out of it, so that entry stays at the
        // top.
        StringSorter.sortArraySubset(m_ClusterChoices,
                1,
                m_ClusterChoices.length,
                new CompareInterface()
                {
                    public int compareObjects(Object obj1, Object obj2)
                    {
                        // Orders clusters by comparing their label strings.
                        return (
                                ((ClusterInfo)obj1).getClusterLabel()
                                        .compareTo(
                                                ((ClusterInfo)obj2).getClusterLabel()));
                    }
                });

        setTitle(Resource.getString("MOVE_HOST_TITLE"));

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        // The help key is registered only when a broker is supplied; the dialog works without one.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(this.getRootPane(), "spool_move_host", null);
        }

        // Created contents vertical box
        Container content = Box.createVerticalBox();
        content.add( Box.createVerticalStrut( 15 ) );

        Container hostLabelBox = Box.createHorizontalBox();

        hitArray[0] = selectedHost.getHostLabel();
        m_HostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("MOVE_HOST_HOST_LABEL"), hitArray));

        hostLabelBox.add(m_HostLabel);
        hostLabelBox.add( Box.createHorizontalGlue());

        content.add(hostLabelBox);

        content.add( Box.createVerticalStrut( 10 ) );

        Container clusterLabelBox = Box.createHorizontalBox();

        JLabel clusterLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
        clusterLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));

        clusterLabelBox.add(clusterLabel);
        clusterLabelBox.add(new EtchedSeparator());

        content.add(clusterLabelBox);

        content.add( Box.createVerticalStrut( 10 ) );

        Container listBox = Box.createHorizontalBox();

        m_ClusterCombo = new JComboBox(m_ClusterChoices);

        // Capping the maximum size at the preferred size keeps BoxLayout from stretching the combo
        // across the row.
        m_ClusterCombo.setMaximumSize(new Dimension(m_ClusterCombo.getPreferredSize()));
        m_ClusterRenderer = new ClusterComboRenderer(this);

        m_ClusterCombo.setRenderer(m_ClusterRenderer);

        clusterLabel.setLabelFor(m_ClusterCombo);
        setInitialFocus(m_ClusterCombo);

        // The popup shows three rows at a time and scrolls for more clusters.
        m_ClusterCombo.setMaximumRowCount(3);

        // A host with no cluster preselects the sentinel, so the combo always opens on the host's
        // current placement.
        if (selectedHost.getClusterInfo() == null)
        {
            m_ClusterCombo.setSelectedItem(m_NullCluster);
        }
        else
        {
            m_ClusterCombo.setSelectedItem(selectedHost.getClusterInfo());
        }

        listBox.add(m_ClusterCombo);
        listBox.add( Box.createHorizontalGlue() );
        // The fixed strut keeps space to the right of the combo inside the 300-pixel-wide window.
        listBox.add( Box.createHorizontalStrut( 100 ) );

        content.add( listBox );
        content.add( Box.createVerticalStrut( 10 ) );

        Container buttonBox = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonBox.add(m_OkButton);
        buttonBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonBox.add(m_CancelButton);
        buttonBox.add(Box.createHorizontalStrut(10));


        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonBox.add(m_HelpButton);

        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
        }
        // The help ID is set on the button even when no broker is present.
        CSH.setHelpIDString(m_HelpButton, "spool_move_host");

        content.add(buttonBox);
        content.add(Box.createVerticalStrut(10));

        getContentPane().add(content);
        getContentPane().add (Box.createHorizontalStrut( 20 ));

        createEscapeListener(m_ClusterCombo);

        setSize( windowWidth, windowHeight );
        setResizable( false );

        // These fields are set after the layout; m_OwningTree must be non-null, because its
        // selection path is read on the next line.
        m_Facade			= facade;
        m_SelectedHost		= selectedHost;
        m_OwningTree		= owningTree;
        m_CurrentSelectionPath	= m_OwningTree.getSelectionPath();
    }

    /**
     * Returns once the task is started; the facade call runs inside performOp, not on the calling
     * thread.
     */
    public void moveHost()
    {
        //	Run the move in the background
        BackgroundTask backgroundTask = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // The identity test maps the sentinel to a null cluster argument, so the facade
                // never receives the placeholder ClusterInfo.
                if (m_ClusterCombo.getSelectedItem() != m_NullCluster)
                {
                    m_Facade.moveHost(m_SelectedHost, (ClusterInfo)m_ClusterCombo.getSelectedItem());
                }
                else
                {
                    m_Facade.moveHost(m_SelectedHost, null);
                }
            }
        };

        backgroundTask.start();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if(source == m_OkButton)
        {
            m_CloseAfterOperation = true;

            // The move itself is deferred until the user confirms in this box.
            AMWConfirmationBox confirmation = new AMWConfirmationBox(this,
                    Resource.getString("MOVE_HOST_TITLE"),
                    Resource.getString("MOVE_HOST_CONFIRMATION"),
                    3,
                    8,
                    11,
                    m_Facade);

            // The listener closes the box and starts the move; nothing moves if the user does not
            // confirm.
            confirmation.setActionListener(new MoveHostConfirmation(confirmation));
            confirmation.setVisible(true);
        }
        else if (source == m_CancelButton)
        {
            // Cancel posts a window-closing event, so it goes through the same close handling as
            // the window's own close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * The moved host leaves its old parent, so the parent path is selected instead. For example, a
     * path [root, cluster, host] of length 3 becomes [root, cluster]. The stored path must be at
     * least two elements deep, because TreePath rejects an empty array.
     */
    public void done()
    {
        Object[] oldPath = m_CurrentSelectionPath.getPath(); 			//	Get the selection path before we insert
        Object[] newPath = new Object[oldPath.length - 1];				//	create  a new one

        for (int i = 0; i < oldPath.length - 1; i++)
        {
            newPath[i] = oldPath[i];
        }

        // The parent path is built before super.done runs, from the path saved at construction
        // rather than the tree's current selection.
        super.done();
        m_OwningTree.setSelectionPath(new TreePath(newPath));
    }

    /**
     * Supplies the message text for this operation.
     */
    protected String getOperationString()
    {
        return Resource.getString("MOVE_HOST_OP_MESG");
    }

    ///////////////////////////////////////////////////////////////////////////
    ///
    ///	 Class:		ClusterComboRenderer
    ///
    ///	 Description:
    ///			This is a ListCellRenderer that shows each cluster by its label,
    ///			and the null group with its own text.
    ///
    ///////////////////////////////////////////////////////////////////////////
    static class ClusterComboRenderer extends DefaultListCellRenderer
    {
        /**
         * Kept only so the renderer can compare a cell value with the dialog's sentinel.
         */
        private final MoveHostDialog dialog;

        /**
         * Constructor
         */
        ClusterComboRenderer(MoveHostDialog d)
        {
            dialog = d;
        }

        /**
         * Returns the cell renderer.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // The superclass sets colours, font and the selection look; only the text is replaced
            // below.
            super.getListCellRendererComponent(list,
                    value,
                    index,
                    isSelected,
                    cellHasFocus);

            // Identity, not equals, singles out the sentinel, so a real cluster with the same
            // label is still shown as itself.
            if(value == dialog.m_NullCluster)
            {
                setText(Resource.getString("MOVE_HOST_NULL_CLUSTER"));
            }
            else
            {
                // Every other value is expected to be a ClusterInfo; its cluster label is the
                // displayed text.
                setText(((ClusterInfo)value).getClusterLabel());
            }

            return this;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //	 Class:		MoveHostConfirmation
    //
    //	 Description:
    //   This is the call back that moves the host into the selected
    //   cluster once the user confirms.
    //
    ///////////////////////////////////////////////////////////////////////////
    class MoveHostConfirmation implements ActionListener
    {
        /**
         * The confirmation box this listener belongs to; it is closed before the move starts.
         */
        AMWConfirmationBox  m_MessageBox;

        //	Constructor
        public MoveHostConfirmation(AMWConfirmationBox messageBox)
        {
            m_MessageBox = messageBox;
        }

        /**
         * Order matters: the box is closed first, then the busy window is shown, and only then is
         * the background move started.
         */
        public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();

            //	We're done with the MessageBox, defer the action of the modal box and display
            //	the busyWindow
            showBusyWindow();

            //  do the move
            moveHost();
        }
    }
}
