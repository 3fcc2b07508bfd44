package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.EtchedSeparator;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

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

/**
 * Dialog used to move a host to a different group
 */

class MoveHostDialog extends MappingModalDialog implements ActionListener
{

    /** Storage array facade */
    StorageArrayFacade m_Facade;
    /** Combo box containing clusters */
    JComboBox m_ClusterCombo;
    /** Custom renderer for combo box */
    private ClusterComboRenderer m_ClusterRenderer;
    /** Host label */
    private JLabel m_HostLabel;
    /** OK JButton */
    private JButton m_OkButton;
    /** Cancel JButton */
    private JButton m_CancelButton;
    /** Help JButton */
    private JButton m_HelpButton;
    /** Host info of host that is being moved */
    HostInfo m_SelectedHost;
    // Null Cluster
    ClusterInfo m_NullCluster;
    /** Cluster Info list */
    private ClusterInfo[] m_ClusterChoices;
    /** Tree that moveHost action was activated from */
    private JTree m_OwningTree;
    /** Current selection path */
    private TreePath m_CurrentSelectionPath;

    /**
     * Constructor for class
     * @param parent - Parent window
     * @param facade - storage array facade
     * @param storageInfo - Storage array info
     * @param tree - Tree that action was activated from
     * @param host - host to be moved
     * @param hb - Help broker
     */
    public MoveHostDialog(Window parent, StorageArrayFacade facade,
                          StorageArrayInfo storageInfo, JTree tree,
                          HostInfo host, HelpBroker hb)
    {
        super(parent, facade);

        int width = 300;
        int height = 160;
        Box aBox;
        Object[] stringArgs = new Object[1];

        m_ClusterChoices = new ClusterInfo[storageInfo.getClusterInfos().length+1];
        m_NullCluster = new ClusterInfo(new Cluster());

        m_NullCluster.getLabel().setValue(UnicodeTranslator.getBytes("Null Group"));
        m_ClusterChoices[0] = m_NullCluster;

        // Populate m_ClusterChoices with clusters
        for(int i=0; i<storageInfo.getClusterInfos().length; i++)
            m_ClusterChoices[i+1] = storageInfo.getClusterInfos()[i];

        StringSorter.sortArraySubset(m_ClusterChoices, 1,
                                           m_ClusterChoices.length,
                                           new CompareInterface()
        {
           public int compareObjects( Object obj1, Object obj2 )
           {
               return ((ClusterInfo)obj1).getClusterLabel().compareTo(
                                           ((ClusterInfo)obj2).getClusterLabel());
           }
        });

        // Set title and layout
        setTitle(Resource.getString("MOVE_HOST_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        // Help settings
        if (hb != null)
        {
            hb.enableHelpKey(this.getRootPane(), "spool_move_host", null);
        }


        // Main panel and its configuration
        Container boxContainer = Box.createVerticalBox();

        boxContainer.add(Box.createVerticalStrut(15));

        // Extract node to be moved from host info and enter it into the window
        aBox = Box.createHorizontalBox();
        stringArgs[0] = host.getHostLabel();
        m_HostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("MOVE_HOST_HOST_LABEL"),stringArgs));
        aBox.add(m_HostLabel);
        aBox.add(Box.createHorizontalGlue());
        boxContainer.add(aBox);

        boxContainer.add(Box.createVerticalStrut(10));

        // WIDGET 1 - Combo Box
        aBox = Box.createHorizontalBox();
        JLabel clusterLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
        clusterLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));
        aBox.add(clusterLabel);
        aBox.add(new EtchedSeparator());
        boxContainer.add(aBox);

        boxContainer.add(Box.createVerticalStrut(10));

        aBox = Box.createHorizontalBox();

        // Add clusters to m_ClusterCombo and attach it
        m_ClusterCombo = new JComboBox(m_ClusterChoices);
        m_ClusterCombo.setMaximumSize(new Dimension(m_ClusterCombo.getPreferredSize()));

        m_ClusterRenderer = new ClusterComboRenderer(this);
        m_ClusterCombo.setRenderer(m_ClusterRenderer);

        clusterLabel.setLabelFor(m_ClusterCombo);
        setInitialFocus(m_ClusterCombo);

        m_ClusterCombo.setMaximumRowCount(3);

        if (host.getClusterInfo() == null)
        {
            m_ClusterCombo.setSelectedItem(m_NullCluster);
        }
        else
        {
            m_ClusterCombo.setSelectedItem(host.getClusterInfo());
        }

        aBox.add(m_ClusterCombo);
        aBox.add(Box.createHorizontalGlue());
        aBox.add(Box.createHorizontalStrut(100));

        boxContainer.add(aBox);
        boxContainer.add(Box.createVerticalStrut(10));

        // Bottom buttons
        aBox = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        aBox.add(m_OkButton);
        aBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        aBox.add(m_CancelButton);
        aBox.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        aBox.add(m_HelpButton);


        if (hb != null)
        {
            hb.enableHelpOnButton(m_HelpButton, "spool_move_host", null);
        }
        CSH.setHelpIDString(m_HelpButton, "spool_move_host");


        boxContainer.add(aBox);

        boxContainer.add(Box.createVerticalStrut(10));

        // Add the container to parent
        getContentPane().add(boxContainer);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Setup escape key listener
        createEscapeListener(m_ClusterCombo);

        // Set specified size and disable resizing
        setSize(width, height);
        setResizable(false);

        // Facade and host settings
        m_Facade = facade;
        m_SelectedHost = host;

        // Remember the current selection path
        m_OwningTree = tree;
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }

    /**
     * Creates move host operation
     */
    public void moveHost()
    {
        BackgroundTask backgroundOp = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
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
        };

        // Start execution thread
        backgroundOp.start();
    }

    /**
     * Handles button clicks
     * @param e - ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        // Identify clicked button
        Object button = e.getSource();

        if (button == m_OkButton)
        {
            m_CloseAfterOperation = true;

            AMWConfirmationBox amwBox = new AMWConfirmationBox( MoveHostDialog.this,
                                             Resource.getString("MOVE_HOST_TITLE"),
                                             Resource.getString("MOVE_HOST_CONFIRMATION"),
                                             3,
                                             8,
                                             11,
                                             m_Facade);

            amwBox.setActionListener(new MoveHostConfirmation(amwBox));

            amwBox.setVisible(true);
        }
        else if (button == m_CancelButton)
        {
            //Trigger the closing of the window
            this.dispatchEvent(new WindowEvent(MoveHostDialog.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Overrides the MappingModalDialog method to move the tree selection
     * to the parent of the previously selected item.
     */
    public void done()
    {
        Object[] currentPathObjs = m_CurrentSelectionPath.getPath(); // Get selection path

        // Cut the selected tree item and change the selection to its parent
        Object[] cleanedPath = new Object[currentPathObjs.length - 1];

        for (int count = 0; count < currentPathObjs.length - 1; count++)
        {
            cleanedPath[count] = currentPathObjs[count];
        }

        // Process the chained done method and set the selection
        super.done();
        m_OwningTree.setSelectionPath(new TreePath(cleanedPath));
    }

    /**
     * Provides the operation string for the base class busy message.
     */
    protected String getOperationString()
    {
        return Resource.getString("MOVE_HOST_OP_MESG");
    }


    /**
     * Custom renderer class - performs string replace to include null entries
     */
    static class ClusterComboRenderer extends DefaultListCellRenderer
    {
        private final MoveHostDialog dialog;

        ClusterComboRenderer(MoveHostDialog dialog)
        {
            this.dialog = dialog;
        }

        public Component getListCellRendererComponent(JList list,
                                         Object value,
                                         int index,
                                         boolean isSelected,
                                         boolean cellHasFocus)
        {
            // Do default handling
            super.getListCellRendererComponent(list, value,
                                               index, isSelected, cellHasFocus);

            // Change null object
            if (value == dialog.m_NullCluster)
            {
                setText(Resource.getString("MOVE_HOST_NULL_CLUSTER"));
            }
            else
            {
                ClusterInfo clusterInfo = (ClusterInfo)value;
                setText(clusterInfo.getClusterLabel());
            }
            return this;
        }
    }

    /**
     * Inner class to handle the confirmation window settings.
     */
    class MoveHostConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;

        public MoveHostConfirmation(AMWConfirmationBox messageBox)
        {
            m_MessageBox = messageBox;
        }

        public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();

            showBusyWindow();
            moveHost();
        }
    }
}
