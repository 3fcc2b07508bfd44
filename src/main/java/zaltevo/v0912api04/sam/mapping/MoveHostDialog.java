/*
 * Modal dialog that moves one host into another cluster, or to no cluster by passing null to the
 * facade. The constructor builds a combo whose first entry is a locally made placeholder cluster,
 * followed by the array's clusters sorted by label, and preselects the host's current cluster. OK
 * opens a confirmation box, and its listener shows the busy window and starts a background task
 * that calls the facade's moveHost. done() closes the dialog and selects the parent of the tree
 * node that was selected when the dialog opened.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.EtchedSeparator;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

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
    /**
     * Constructor creates the UI and puts up the dialog.
     *
     * @param facade Gateway to JAL
     */
    public MoveHostDialog(Window parent, StorageArrayFacade facade, StorageArrayInfo arrayInfo, JTree owningTree, HostInfo hostInfo, HelpBroker helpBroker)
    {
        super(parent, facade);

        final String MOVE_HOST_ARRAY[] = new String[1];   // single element array of arguments, for the message format
        final int DIALOG_WIDTH = 300;
        final int DIALOG_HEIGHT = 160;

        // The array has one slot more than there are clusters: slot 0 holds the placeholder and
        // slots 1 to n hold the clusters. With 3 clusters, for example, it has 4 entries.
        m_ClusterChoices = new ClusterInfo[arrayInfo.getClusterInfos().length + 1];
        // The placeholder wraps an empty Cluster and is recognized only by identity. Its stored
        // label is never displayed, because the renderer substitutes a resource string for it.
        m_NullCluster = new ClusterInfo(new Cluster());
        m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));
        m_ClusterChoices[0] = m_NullCluster;

        for(int i=0; i < arrayInfo.getClusterInfos().length; i++)
        {
            m_ClusterChoices[i+1] = arrayInfo.getClusterInfos()[i];
        }

        //need to sort the cluster names, skip the null one though.
        StringSorter.sortArraySubset(m_ClusterChoices, 1, m_ClusterChoices.length,
            new CompareInterface()
            {
                // Clusters are ordered by comparing their label strings. The sort starts at index
                // 1, so the placeholder stays first.
                public int compareObjects(Object obj1, Object obj2)
                {
                    return (((ClusterInfo)obj1).getClusterLabel().compareTo(((ClusterInfo)obj2).getClusterLabel()));
                }
            });

        this.setTitle(Resource.getString("MOVE_HOST_TITLE"));
        // The content is a horizontal box: a 20-pixel strut on each side of one vertical column
        // that holds every row.
        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.X_AXIS));

        getContentPane().add(Box.createHorizontalStrut(20));

        if(helpBroker != null)
        {
            // The help key is registered only when a broker was supplied.
            helpBroker.enableHelpKey(getRootPane(), "spool_move_host", null);
        }

        Container verticalContainer = Box.createVerticalBox();
        verticalContainer.add(Box.createVerticalStrut(15));
        Container horizontalContainer = Box.createHorizontalBox();

        // The host label fills {0} of the MOVE_HOST_HOST_LABEL pattern. The cast passes the String
        // array as the varargs array itself, not as one nested argument.
        MOVE_HOST_ARRAY[0] = hostInfo.getHostLabel();
        m_HostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("MOVE_HOST_HOST_LABEL"), (Object[])MOVE_HOST_ARRAY));
        horizontalContainer.add(m_HostLabel);
        horizontalContainer.add(Box.createHorizontalGlue());
        verticalContainer.add(horizontalContainer);
        verticalContainer.add(Box.createVerticalStrut(10));

        horizontalContainer = Box.createHorizontalBox();
        JLabel clusterLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
        clusterLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));
        horizontalContainer.add(clusterLabel);

        //add etched separator
        horizontalContainer.add(new EtchedSeparator());
        verticalContainer.add(horizontalContainer);
        verticalContainer.add(Box.createVerticalStrut(10));

        horizontalContainer = Box.createHorizontalBox();
        m_ClusterCombo = new javax.swing.JComboBox<ClusterInfo>(m_ClusterChoices);
        // Capping the maximum size at the preferred size stops the BoxLayout row from stretching
        // the combo across the dialog.
        m_ClusterCombo.setMaximumSize(new Dimension(m_ClusterCombo.getPreferredSize()));
        m_ClusterRenderer = new ClusterComboRenderer(this);
        m_ClusterCombo.setRenderer(m_ClusterRenderer);
        clusterLabel.setLabelFor(m_ClusterCombo);

        //set initial focus
        setInitialFocus(m_ClusterCombo);

        // The popup lists three clusters at a time and scrolls when there are more.
        m_ClusterCombo.setMaximumRowCount(3);

        // A host with no cluster starts on the placeholder; otherwise the combo starts on the
        // host's current cluster.
        if(hostInfo.getClusterInfo() == null)
        {
            m_ClusterCombo.setSelectedItem(m_NullCluster);
        }
        else
        {
            m_ClusterCombo.setSelectedItem(hostInfo.getClusterInfo());
        }

        horizontalContainer.add(m_ClusterCombo);
        horizontalContainer.add(Box.createHorizontalGlue());
        horizontalContainer.add(Box.createHorizontalStrut(100));
        verticalContainer.add(horizontalContainer);

        verticalContainer.add(Box.createVerticalStrut(10));
        horizontalContainer = Box.createHorizontalBox();
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        horizontalContainer.add(m_OkButton);
        horizontalContainer.add(Box.createHorizontalStrut(10));
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        horizontalContainer.add(m_CancelButton);
        horizontalContainer.add(Box.createHorizontalStrut(10));
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        horizontalContainer.add(m_HelpButton);
        // The broker attaches its help action to the button only when it exists, while the CSH
        // help ID below is set in every case.
        if(helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
        }
        CSH.setHelpIDString(m_HelpButton, "spool_move_host");

        verticalContainer.add(horizontalContainer);
        verticalContainer.add(Box.createVerticalStrut(10));

        getContentPane().add(verticalContainer);
        getContentPane().add(Box.createHorizontalStrut(20));

        //hook escape key up to components
        createEscapeListener(m_ClusterCombo);
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        setResizable(false);

        // These fields are read later: the facade and host by moveHost, and the tree by done().
        m_Facade = facade;
        m_SelectedHost = hostInfo;

        m_OwningTree = owningTree;
        // The selection path is captured now, so done() works from the node selected when the
        // dialog opened even if the tree selection changes meanwhile.
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }


    public void moveHost()
    {
        new BackgroundTask(MoveHostDialog.this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // The combo entry is compared by identity with the placeholder. Because the
                // placeholder is built locally, null is sent to the facade in its place. A
                // ManagementOperationFailedException from the facade leaves performOp for
                // BackgroundTask to handle.
                if(m_ClusterCombo.getSelectedItem() != m_NullCluster)
                {
                    MoveHostDialog.this.m_Facade.moveHost(MoveHostDialog.this.m_SelectedHost,
                                                          (ClusterInfo)m_ClusterCombo.getSelectedItem());
                }
                else
                {
                    MoveHostDialog.this.m_Facade.moveHost(MoveHostDialog.this.m_SelectedHost, null);
                }
            }
        }.start();
    }

    /**
     * Implement ActionListener.  Handles button events for this dialog.
     *
     * @param e the ActionEvent object for the event that occured.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // OK does not move the host directly. It sets m_CloseAfterOperation, before the box
        // appears and whatever the answer, and then asks for confirmation.
        if(source == m_OkButton)
        {
            //Confirm move
            m_CloseAfterOperation = true;
            AMWConfirmationBox msgBox = new AMWConfirmationBox(this,
                                                         Resource.getString("MOVE_HOST_TITLE"),
                                                         Resource.getString("MOVE_HOST_CONFIRMATION"),
                                                         3,
                                                         8,
                                                         11,
                                                         m_Facade);
            msgBox.setActionListener(new MoveHostConfirmation(msgBox));
            msgBox.setVisible(true);
        }
        else if(source == m_CancelButton)
        {
            // Cancel sends WINDOW_CLOSING so it takes the same path as closing the window. The
            // help button has no listener here, since the broker handles it.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Listener for the OK confirmation box. It closes the box, shows the dialog's busy window and
     * only then starts the background move.
     */
    class MoveHostConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;

        public MoveHostConfirmation(AMWConfirmationBox mb)
        {
            m_MessageBox = mb;
        }

        public void actionPerformed(ActionEvent ae)
        {
            m_MessageBox.done();
            MoveHostDialog.this.showBusyWindow();
            moveHost();
        }
    }

    /**
     * This override closes the dialog and then selects the parent of the node
     * that was selected in the tree when the dialog was opened.
     */
    public void done()
    {
        //Build the path of the parent node by dropping the last element.
        Object[] treePathArray = m_CurrentSelectionPath.getPath();
        // The parent path is the current path minus its last element. For example, [root, group,
        // host] of length 3 becomes [root, group].
        Object[] newArray = new Object[treePathArray.length - 1];

        for(int i = 0; i < treePathArray.length - 1; i++)
        {
            newArray[i] = treePathArray[i];
        }

        // The dialog is closed through super.done() before the tree selection is changed to the
        // parent path.
        super.done();
        m_OwningTree.setSelectionPath(new TreePath(newArray));
    }

    /**
     * Implement MappingModalDialog.  Returns the string describing the
     * operation performed by this dialog.
     *
     * @return The operation error string.
     */
    protected String getOperationString()
    {
        // Supplies the resource text that names this operation.
        return Resource.getString("MOVE_HOST_OP_MESG");
    }

    /**
     * This field is package-private and reached from the static renderer through its dialog
     * reference, where it is compared by identity.
     */
    ClusterInfo m_NullCluster;
    private ClusterInfo[] m_ClusterChoices;
    private JLabel m_HostLabel;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private ClusterComboRenderer m_ClusterRenderer;
    HostInfo m_SelectedHost;
    StorageArrayFacade m_Facade;
    JComboBox m_ClusterCombo;

    private JTree m_OwningTree;
    private TreePath m_CurrentSelectionPath;

    /**
     * Renderer for the Cluster Combo Box.
     */
    static class ClusterComboRenderer extends DefaultListCellRenderer
    {
        /**
         * A static nested class has no enclosing instance, so the dialog is passed in to give
         * access to its placeholder.
         */
        private final MoveHostDialog moveHostDialog;//here to provide access to moveHostDialog from inner static class

        ClusterComboRenderer(MoveHostDialog dlg)
        {
            moveHostDialog = dlg;
        }

        /**
         * When constructing the combo box elements, check for the Null Cluster.  This is
         * special cased so that a constant can be stored in the properties file for the
         * String.
         */
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // The superclass call applies the list's colors and selection and focus state; only
            // the text is replaced afterwards.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // The placeholder shows the MOVE_HOST_NULL_CLUSTER resource text, while every other
            // entry shows its own cluster label.
            if(value == moveHostDialog.m_NullCluster)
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
}
