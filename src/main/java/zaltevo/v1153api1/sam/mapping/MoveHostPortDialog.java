/*
 * Shows a modal dialog that moves one host port to another host on the storage array. The
 * constructor fills read-only rows with the port's label, identifier, current host type and
 * current host, and fills a combo box with all hosts sorted by label. Pressing OK shows the busy
 * window and starts a worker task. That task calls the facade's move, refreshes the facade, and
 * looks the port up again by its label. When the task finishes, done() selects the parent of the
 * tree node that was selected when the dialog opened. Escape and Cancel both go through the Cancel
 * button's action.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
 * This class creates a dialog box for the move host port operation
 */

class MoveHostPortDialog extends MappingModalDialog
    implements ActionListener
{
    /**
     * Used by the worker task to move the port, refresh, and re-read the array state.
     */
    StorageArrayFacade m_Facade;

    private JButton m_OkButton;

    private JButton m_CancelButton;

    /**
     * Starts as the port being moved; after the refresh it is replaced by the lookup result, which
     * can be null.
     */
    HostPortInfo m_SelectedPort;

    private JTree m_OwningTree;

    /**
     * Taken from the tree at construction, before any refresh rebuilds the tree; done() derives
     * the new selection from it.
     */
    private TreePath m_CurrentSelectionPath;

    /**
     * Holds HostInfo objects rather than strings; the renderer turns each one into its host label.
     */
    JComboBox m_HostCombo;

    /**
     * Construct the dialog.
     *
     * @param p_ParentWindow
     * @param p_Facade storage array to connect to
     * @param p_SAInfo StorageArrayInfo providing the hosts and host types
     * @param p_Tree tree whose selection is updated after the move
     * @param p_SelectedPort
     * @param p_HelpBroker
     */
    public MoveHostPortDialog(
        Window p_ParentWindow, final StorageArrayFacade p_Facade,
        StorageArrayInfo p_SAInfo, JTree p_Tree, HostPortInfo p_SelectedPort,
        HelpBroker p_HelpBroker)
    {
        super(p_ParentWindow, p_Facade);
        final int WIDTH = 370;
        final int HEIGHT = 200;
        // A single reusable argument slot: each info row overwrites element 0 before its
        // MessageFormat.format call.
        final Object[] FORMATTER_ARRAY = new Object[1];
        // The host infos are copied into a local array so the sort below only reorders this array.
        final HostInfo[] HOST_INFO_ARRAY = new HostInfo[p_SAInfo
            .getHostInfos().length];
        for (int c = 0; c < p_SAInfo.getHostInfos().length; c++)
        {
            HOST_INFO_ARRAY[c] = p_SAInfo.getHostInfos()[c];
        }
        // Uses String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha".
        StringSorter.sortArray(HOST_INFO_ARRAY, new CompareInterface()
        {
            public int compareObjects(Object p_First, Object p_Second)
            {
                return(((HostInfo)p_First).getHostLabel().compareTo(
                    ((HostInfo)p_Second).getHostLabel()));
            }
        });
        setTitle(Resource.getString("MOVE_HOST_PORT_TITLE"));
        getContentPane().setLayout(
            new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        // The help broker is optional; when present, the help key on the root pane opens the
        // move-host-port topic.
        if(null != p_HelpBroker)
        {
            p_HelpBroker.enableHelpKey(this.getRootPane(),
                "spool_move_hostport", null);
        }

        Box f_Box = Box.createVerticalBox();
        f_Box.add(Box.createVerticalStrut(15));

        Box f_InfoBox1 = Box.createHorizontalBox();
        FORMATTER_ARRAY[0] = p_SelectedPort.getHostPortLabel();
        f_InfoBox1.add(new WorkaroundJLabel(MessageFormat.format(Resource
            .getString("MOVE_HOST_PORT_PORT_LABEL"), FORMATTER_ARRAY)));
        f_InfoBox1.add(Box.createHorizontalGlue());
        f_Box.add(f_InfoBox1);
        f_Box.add(Box.createVerticalStrut(2));

        Box f_InfoBox2 = Box.createHorizontalBox();
        FORMATTER_ARRAY[0] = p_SelectedPort.getHostPortIdentifier();
        f_InfoBox2.add(new WorkaroundJLabel(MessageFormat.format(Resource
            .getString("MOVE_HOST_PORT_PORT_ID"), FORMATTER_ARRAY)));
        f_InfoBox2.add(Box.createHorizontalGlue());
        f_Box.add(f_InfoBox2);
        f_Box.add(Box.createVerticalStrut(2));

        Box f_InfoBox3 = Box.createHorizontalBox();
        // Finds the host type by the port's type index; a null result shows the "not available"
        // text instead of a type name.
        HostValuesIndex f_CurrentIndex = p_SAInfo.getHostValuesByIndex(p_SelectedPort.getHostPortTypeIndex());
        if(f_CurrentIndex != null)
        {
            FORMATTER_ARRAY[0] = f_CurrentIndex.getHostTypeName();
        }
        else
        {
            FORMATTER_ARRAY[0] = Resource
            .getString("MOVE_HOST_PORT_TYPE_NOT_AVAILABLE");
        }
        f_InfoBox3.add(new WorkaroundJLabel(MessageFormat.format(Resource
            .getString("MOVE_HOST_PORT_CURRENT_PORT_TYPE"),
            FORMATTER_ARRAY)));
        f_InfoBox3.add(Box.createHorizontalGlue());
        f_Box.add(f_InfoBox3);
        f_Box.add(Box.createVerticalStrut(2));

        Box f_InfoBox4 = Box.createHorizontalBox();
        FORMATTER_ARRAY[0] = p_SelectedPort.getHostInfo().getHostLabel();
        f_InfoBox4.add(new WorkaroundJLabel(MessageFormat.format(Resource
            .getString("MOVE_HOST_PORT_CURRENT_HOST"), FORMATTER_ARRAY)));
        f_InfoBox4.add(Box.createHorizontalGlue());
        f_Box.add(f_InfoBox4);
        f_Box.add(Box.createVerticalStrut(15));

        Box f_InputBox = Box.createHorizontalBox();
        JLabel f_HostLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
        f_HostLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
        f_InputBox.add(f_HostLabel);
        f_InputBox.add(Box.createHorizontalGlue());
        f_Box.add(f_InputBox);
        f_Box.add(Box.createVerticalStrut(2));

        Box f_InputBox2 = Box.createHorizontalBox();
        m_HostCombo = new JComboBox();
        // Taken while the combo is still empty, this caps its size so the BoxLayout does not
        // stretch it across the row.
        m_HostCombo.setMaximumSize(new Dimension(m_HostCombo
            .getPreferredSize()));
        f_HostLabel.setLabelFor(m_HostCombo);

        final int NUM_HOSTS = HOST_INFO_ARRAY.length;
        for (int c = 0; c < NUM_HOSTS; c++)
        {
            m_HostCombo.addItem(HOST_INFO_ARRAY[c]);
        }

        // Renders each HostInfo by its host label instead of its toString().
        m_HostCombo.setRenderer(new HostComboRenderer(this));
        m_HostCombo.setMaximumRowCount(3);
        // Preselects the port's current host as the starting choice.
        m_HostCombo.setSelectedItem(p_SelectedPort.getHostInfo());
        f_InputBox2.add(m_HostCombo);
        setInitialFocus(m_HostCombo);

        f_InputBox2.add(Box.createHorizontalGlue());
        // A fixed 100-pixel gap keeps the combo away from the dialog's right edge.
        f_InputBox2.add(Box.createHorizontalStrut(100));
        f_Box.add(f_InputBox2);
        f_Box.add(Box.createVerticalStrut(10));

        Box f_ButtonBox = Box.createHorizontalBox();
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        f_ButtonBox.add(m_OkButton);
        f_ButtonBox.add(Box.createHorizontalStrut(10));
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        f_ButtonBox.add(m_CancelButton);
        f_ButtonBox.add(Box.createHorizontalStrut(10));
        JButton f_HelpButton = new JButton(Resource.getString("HELP"));
        f_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        f_ButtonBox.add(f_HelpButton);
        // The help button opens the broker only when one was given, but its context-help ID is set
        // in every case.
        if(null != p_HelpBroker)
        {
            p_HelpBroker.enableHelpOnButton(f_HelpButton,
                "spool_move_hostport", null);
        }
        CSH.setHelpIDString(f_HelpButton, "spool_move_hostport");

        f_Box.add(f_ButtonBox);
        f_Box.add(Box.createVerticalStrut(10));
        getContentPane().add(f_Box);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Escape first closes an open popup and otherwise acts as Cancel; see EscKeyListener.
        m_HostCombo.addKeyListener(new EscKeyListener(this, m_HostCombo));

        // A fixed 370 by 200 size that cannot be resized, so the layout does not have to handle
        // other sizes.
        setSize(WIDTH, HEIGHT);
        setResizable(false);
        m_Facade = p_Facade;
        m_SelectedPort = p_SelectedPort;
        m_OwningTree = p_Tree;
        // Must run after m_OwningTree is assigned; the stored path is what done() later trims to
        // its parent.
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }

    /**
     * Make the move host port call via a worker thread.
     */
    public void moveHostPort()
    {
        // performOp holds the long-running facade calls and runs on the worker thread the
        // BackgroundTask starts.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // The label is read before the move because m_SelectedPort is replaced afterwards;
                // it is the key used to find the port again.
                final String PORT_LABEL =
                    UnicodeTranslator.getString(m_SelectedPort.getLabel()
                        .getValue());

                m_Facade.moveHostPort(
                    m_SelectedPort, (HostInfo)m_HostCombo.getSelectedItem());

                // The HostPortInfo from before the move is stale, so the facade is refreshed and
                // the port is fetched again by label.
                m_Facade.refresh();
                m_SelectedPort =
                    m_Facade.getStorageArrayInfo().getHostPortInfoFor(
                        PORT_LABEL);

                // A missing port after the move is not raised as an error; it is only written to
                // the trace when this trace flag is on.
                final int FLAG = 79;
                if(m_SelectedPort == null && Trace.isTracing(FLAG))
                {
                    Trace.println(
                        FLAG, "Failed to retrieve HostPortInfo for port "
                            + PORT_LABEL + " following a move operation to "
                            + ((HostInfo)m_HostCombo.getSelectedItem()).toString());
                }
            }
        }.start();

    }

    /**
     * Listen for button events
     *
     * @param p_Event
     */
    public void actionPerformed(ActionEvent p_Event)
    {
        Object f_Source = p_Event.getSource();
        if(f_Source == m_OkButton)
        {
            // On OK, the dialog is marked to close after the operation and the busy window is
            // shown before the worker starts.
            m_CloseAfterOperation = true;
            showBusyWindow();
            moveHostPort();
        }
        else
        {
            if(f_Source == m_CancelButton)
            {
                // Cancel sends a WINDOW_CLOSING event, so it follows the same close handling as
                // the title-bar close button.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Overridden to select the parent of the previous selection in the tree
     * reconstructed during refresh.
     */
    public void done()
    {
        // The parent path is built from the stored path before super.done(); for example, [Root,
        // HostA, Port1] becomes [Root, HostA].
        Object[] f_CurrentPath = m_CurrentSelectionPath.getPath();
        Object[] f_ParentPath = new Object[f_CurrentPath.length - 1];
        for (int d = 0; d < f_CurrentPath.length - 1; d++)
        {
            f_ParentPath[d] = f_CurrentPath[d];
        }
        super.done();
        // Now set the selection to the parent of the current selection.
        m_OwningTree.setSelectionPath(new TreePath(f_ParentPath));
    }

    /**
     * Override of the super class's method display operation specific messages
     * in the busy window.
     *
     * @return String appropriate for the operation.
     */
    protected String getOperationString()
    {
        // Supplies the operation message that the inherited busy window shows.
        return (Resource.getString("MOVE_HOST_PORT_OP_MESG"));
    }

    /**
     * Calls the default renderer first to keep its selection colours and borders, then replaces
     * the text with the host label.
     */
    static class HostComboRenderer extends DefaultListCellRenderer
    {
        private final MoveHostPortDialog owner;
        
        HostComboRenderer(MoveHostPortDialog value)
        {
            owner = value;
        }
        
        public Component getListCellRendererComponent(
            JList p_List, Object p_Value, int p_Index, boolean p_IsSelected,
            boolean p_CellHasFocus)
        {
            super.getListCellRendererComponent(
                p_List, p_Value, p_Index, p_IsSelected, p_CellHasFocus);
            setText(((HostInfo)p_Value).getHostLabel());
            return(this);
        }
    }

    /**
     * Inner class to handle the ESCAPE key and close the dialog.
     */
    static class EscKeyListener extends KeyAdapter
	{
        JComboBox m_JCB; // Package scope for easy access

        private final MoveHostPortDialog owner;
        
        /**
         * @param p_JCB The component to which the listener will be attached.
         */
        public EscKeyListener(MoveHostPortDialog value, JComboBox p_JCB)
	    {
	        owner = value;
	        m_JCB = p_JCB;
	    }

        /**
         * Hide the combo box popup if it is showing, otherwise cancel the dialog.
         */
        public void keyPressed(KeyEvent p_KeyEvent)
	    {
	        // The first Escape press only closes an open popup; a second press, with the popup
	        // closed, cancels the dialog.
	        if (p_KeyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
		    {
		        if(m_JCB.isPopupVisible())
		            {
		                m_JCB.hidePopup();
		            }
		        else
		            {
		                // Focus moves to Cancel before doClick so that the press goes through
		                // actionPerformed just like a real Cancel click.
		                owner.m_CancelButton.requestFocus();
		                owner.m_CancelButton.doClick();
		            }
		    }
	    }
	}
}
