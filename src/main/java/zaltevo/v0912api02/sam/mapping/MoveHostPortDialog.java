/*
 * Builds a fixed-size modal dialog that shows a host port's label, identifier, current type and
 * current host, and lets the user choose a new host and port type. The constructor lays out the
 * rows, fills the host combo with HostInfo objects sorted by label, and fills the type combo with
 * translated type labels. Pressing OK runs actionPerformed, which checks the type choice and then
 * calls moveHostPort to do the move, and the optional type change, on a BackgroundTask. done then
 * selects the parent of the tree node that was selected when the dialog opened. Escape in either
 * combo closes an open popup first and otherwise triggers Cancel.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

class MoveHostPortDialog extends MappingModalDialog implements ActionListener
{
    
    //--- Attributes
    StorageArrayFacade m_Facade;
    private JButton m_OkButton;
    private JButton m_CancelButton;    
    /**
     * The port being moved; moveHostPort reads it from inside the background task.
     */
    HostPortInfo m_SelectedPort;    
    private JTree m_OwningTree; 
    /**
     * Selection path of the owning tree, captured in the constructor; done() drops its last
     * element to select the parent node.
     */
    private TreePath m_CurrentSelectionPath;
    
    /**
     * Holds HostInfo objects, shown through HostComboRenderer; moveHostPort casts the selected
     * item back to HostInfo.
     */
    JComboBox m_HostCombo;
    /**
     * Holds plain label strings; moveHostPort turns the selected string back into a type number
     * with getHostTypeNumber.
     */
    JComboBox m_HostTypeCombo;
    
    //--- Operation
    
    public MoveHostPortDialog(Window owningWindow,                               
                              StorageArrayFacade facade, 
                              StorageArrayInfo storageArrayInfo,
                              JTree owningTree,
                              HostPortInfo selectedPort, HelpBroker helpBroker)
    {
        super(owningWindow, facade);
	
        // Fixed size, applied by setSize near the end of the constructor; the dialog is then made
        // non-resizable.
        int width = 370;	
        int height = 280;
        
	
        Container mainBox;
        Container portLabelRow;
        Container portIdRow;
        Container portTypeRow;
        Container currentHostRow;
        Container hostComboRow;
        Container hostTypeComboRow;
        Container hostLabelRow;
        Container portTypeLabelRow;
        Container buttonRow;	
        
        JLabel hostLabel;
        WorkaroundJLabel portLabel;
        WorkaroundJLabel portIdLabel;
        WorkaroundJLabel portTypeLabel;
        WorkaroundJLabel currentHostLabel;
        AbstractButton helpButton;
        
        // Stays true only if every translated type label is empty, or if there are no types at
        // all; then the current-type row shows an empty value and the type combo offers only the
        // default-type entry.
        boolean noHostTypeLabels = true;
        
        // One slot, reused as the MessageFormat argument for each information row.
        Object[] args = new Object[1];
        
        
        
        // The host references are copied into their own array, so the sort by label reorders only
        // this copy.
        HostInfo tempHostInfos[] = 
	  new HostInfo[storageArrayInfo.getHostInfos().length];
	
        for (int cnt = 0; cnt < storageArrayInfo.getHostInfos().length; cnt++)
          tempHostInfos[cnt] = storageArrayInfo.getHostInfos()[cnt];
	
        StringSorter.sortArray(tempHostInfos, new CompareInterface()
	{
	    public int compareObjects(Object obj1, Object obj2)
	    {
		return ((HostInfo)obj1).getHostLabel().compareTo(((HostInfo)obj2).getHostLabel());
	    }
	}
	);
	
	// hostTypeLabels is indexed like getHostPortType(), so a port's type index picks its label
	// until addHostTypeChoices sorts the array in place.
	String hostTypeLabels[] = new String[storageArrayInfo.getHostPortType().length];
	for (int hcnt = 0; hcnt < storageArrayInfo.getHostPortType().length; hcnt++)
	{
	   hostTypeLabels[hcnt] = HostTypeLabelTranslator.
                                        getTranslatedLabel(storageArrayInfo.getHostPortType()[hcnt].getValue());   
           if (hostTypeLabels[hcnt].length() > 0)
             noHostTypeLabels = false;
	}
        
        setTitle(Resource.getString("MOVE_HOST_PORT_TITLE"));		
	
	getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
	getContentPane().add(Box.createHorizontalStrut(20));
	
        if (null != helpBroker)
        {
            // Binds the help key on the root pane to the same help ID that the Help button uses.
            helpBroker.enableHelpKey(this.getRootPane(), "spool_move_hostport", null);
        }    
	mainBox =  Box.createVerticalBox();
	
        mainBox.add(Box.createVerticalStrut(15));
        
 	portLabelRow = Box.createHorizontalBox();
	args[0] = selectedPort.getHostPortLabel();
	portLabel = new WorkaroundJLabel(MessageFormat.format
                    (Resource.getString("MOVE_HOST_PORT_PORT_LABEL"),
                    args));
	portLabelRow.add(portLabel);
	portLabelRow.add(Box.createHorizontalGlue());
	
        mainBox.add(portLabelRow);
        mainBox.add(Box.createVerticalStrut(2));
        
	portIdRow = Box.createHorizontalBox();
	args[0] = selectedPort.getHostPortIdentifier();
	portIdLabel = new WorkaroundJLabel(MessageFormat.format
                         (Resource.getString("MOVE_HOST_PORT_PORT_ID"), args));
	portIdRow.add(portIdLabel);
	portIdRow.add(Box.createHorizontalGlue());
	
        mainBox.add(portIdRow);
	mainBox.add(Box.createVerticalStrut(2));
	
	
        portTypeRow = Box.createHorizontalBox();
	// There are three cases: with no labels the value is empty; with an index outside the array
	// (for example -1, or an index equal to the length) the value is the not-available text;
	// otherwise the value is the label at the port's index.
	if (noHostTypeLabels)
          args[0] = "";
	else if ((selectedPort.getHostPortTypeIndex() < 0) ||
		 (selectedPort.getHostPortTypeIndex() >= hostTypeLabels.length))
	  args[0] = Resource.getString("MOVE_HOST_PORT_TYPE_NOT_AVAILABLE");
	else
          args[0] = hostTypeLabels[selectedPort.getHostPortTypeIndex()];
	portTypeLabel = new WorkaroundJLabel(MessageFormat.format
                        (Resource.getString("MOVE_HOST_PORT_CURRENT_PORT_TYPE"), args));
	portTypeRow.add(portTypeLabel);
	portTypeRow.add(Box.createHorizontalGlue());
	
        mainBox.add(portTypeRow);
	mainBox.add(Box.createVerticalStrut(2));
        
	currentHostRow = Box.createHorizontalBox();
        args[0] = selectedPort.getHostInfo().getHostLabel();
        currentHostLabel = new WorkaroundJLabel(MessageFormat.format
                            (Resource.getString("MOVE_HOST_PORT_CURRENT_HOST"), args));
        
        currentHostRow.add(currentHostLabel);

        currentHostRow.add(Box.createHorizontalGlue());
        
	
        mainBox.add(currentHostRow);
	mainBox.add(Box.createVerticalStrut(15));
	
        hostLabelRow = Box.createHorizontalBox();
	hostLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
        hostLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
        hostLabelRow.add(hostLabel);
        
        hostLabelRow.add(Box.createHorizontalGlue());
        
        mainBox.add(hostLabelRow);
	mainBox.add(Box.createVerticalStrut(2));
	
        hostComboRow = Box.createHorizontalBox();
	m_HostCombo = new JComboBox();
	// The maximum size is capped at the preferred size so the horizontal box does not stretch the
	// combo; the glue and strut after it take the rest of the row.
	m_HostCombo.setMaximumSize(new Dimension(m_HostCombo.getPreferredSize()));	
        hostLabel.setLabelFor(m_HostCombo);   
        
        for (int i=0; i < tempHostInfos.length; i++)
            m_HostCombo.addItem(tempHostInfos[i]);
	
        // Without this renderer the list would show each HostInfo's toString instead of its host
        // label.
        m_HostCombo.setRenderer(new HostComboRenderer(this));
        m_HostCombo.setMaximumRowCount(3);
        // Preselects the port's current host among the items taken from getHostInfos.
        m_HostCombo.setSelectedItem(selectedPort.getHostInfo());
        hostComboRow.add(m_HostCombo);
        setInitialFocus(m_HostCombo);
        
        hostComboRow.add(Box.createHorizontalGlue());
        hostComboRow.add(Box.createHorizontalStrut(100));
        
	mainBox.add(hostComboRow);
        mainBox.add(Box.createVerticalStrut(10));

        portTypeLabelRow = Box.createHorizontalBox();
	portTypeLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_PORT_PORT_TYPE"));
        portTypeLabel.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_PORT_TYPE_MNEMONIC"));
        portTypeLabelRow.add(portTypeLabel);
        
        portTypeLabelRow.add(Box.createHorizontalGlue());
        
        mainBox.add(portTypeLabelRow);
	mainBox.add(Box.createVerticalStrut(2));
        
	hostTypeComboRow = Box.createHorizontalBox();
	m_HostTypeCombo = new JComboBox();
        portTypeLabel.setLabelFor(m_HostTypeCombo);
	
        // Follows the same three cases as the current-type row. In the out-of-range case nothing
        // is selected explicitly, so the combo keeps the first sorted label, which JComboBox
        // selects when the first item is added.
        if (noHostTypeLabels)
          m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
	else if ((selectedPort.getHostPortTypeIndex() < 0) ||
		  (selectedPort.getHostPortTypeIndex() >= hostTypeLabels.length))
        {
	    addHostTypeChoices(hostTypeLabels);
        }
	else
	{
            // The label is read before addHostTypeChoices sorts the array in place. For example,
            // with labels [B, A] and index 0, this captures B; after sorting the array is [A, B],
            // and index 0 would give A.
            String defaultHostPortTypeLabel = hostTypeLabels[selectedPort.getHostPortTypeIndex()];
	    addHostTypeChoices(hostTypeLabels);
	    m_HostTypeCombo.setSelectedItem(defaultHostPortTypeLabel);	    
	}        
        
        // The cap is set after the items are added, so the preferred width already fits the
        // longest label.
        m_HostTypeCombo.setMaximumSize(new Dimension(m_HostTypeCombo.getPreferredSize()));	
        

        hostTypeComboRow.add(m_HostTypeCombo);
	
        hostTypeComboRow.add(Box.createHorizontalStrut(100));
        
	mainBox.add(hostTypeComboRow);
	mainBox.add(Box.createVerticalStrut(10));
        
	buttonRow = Box.createHorizontalBox();
	
        m_OkButton = new JButton(Resource.getString("OK"));
	m_OkButton.addActionListener(this);
	buttonRow.add(m_OkButton);
        
	buttonRow.add(Box.createHorizontalStrut(10));
	
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
	m_CancelButton.addActionListener(this);
	buttonRow.add(m_CancelButton);
	
        buttonRow.add(Box.createHorizontalStrut(10));

        helpButton = new JButton(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonRow.add(helpButton);
        if (null != helpBroker)
        {
            helpBroker.enableHelpOnButton(helpButton, "spool_move_hostport", null);
        }
		// The context-help ID is set on the button even when helpBroker is null.
		CSH.setHelpIDString(helpButton, "spool_move_hostport"); 
                
        mainBox.add(buttonRow);
	mainBox.add(Box.createVerticalStrut(10));
        
	getContentPane().add(mainBox);
	getContentPane().add(Box.createHorizontalStrut(20));
	// Both combos get the Escape handling, so Escape closes an open popup before it cancels the
	// dialog.
	m_HostCombo.addKeyListener(
            new EscKeyListener(this, m_HostCombo));
        
        m_HostTypeCombo.addKeyListener(
            new EscKeyListener(this, m_HostTypeCombo)); 
        
	
        setSize(width, height);
	setResizable(false);
	
	m_Facade = facade;
	m_SelectedPort = selectedPort;
	m_OwningTree = owningTree;
        // owningTree must be non-null here; done() later works from the selection that was current
        // when the dialog opened.
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }
	
    /**
     * Translates the array's default port type. If the translation is empty, it falls back to the
     * same default-type resource string that is added as the only combo item when noHostTypeLabels
     * is true. In that case the comparison in actionPerformed therefore matches and OK goes
     * through.
     */
    private String getDefaultHostTypeLabel()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        String label = HostTypeLabelTranslator.getTranslatedLabel(
            info.getHostPortType()[info.getDefaultHostPortTypeIndex()].getValue());
        if (label.length() == 0)
            label = Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE");
        return label;
    }

    /**
     * Sorts the caller's array in place before adding the labels, so the caller's indexes no
     * longer line up with the type array afterwards. The popup is limited to three rows, like the
     * host combo.
     */
    private void addHostTypeChoices(String hostTypeLabels[])
    {
	StringSorter.sortStringArray(hostTypeLabels);
	for (int hcnt = 0; hcnt < hostTypeLabels.length; hcnt++)
	{
	    m_HostTypeCombo.addItem(hostTypeLabels[hcnt]);
	}
	m_HostTypeCombo.setMaximumRowCount(3);
    }
    
    /**
     * Starts a BackgroundTask with this dialog as its owner. The task moves the port first, and
     * only when a partitions feature is enabled does it map the chosen label to a type number and
     * set it. Without the feature no type is sent, and actionPerformed has already kept the choice
     * at the default.
     */
    public void moveHostPort()
    {
        new BackgroundTask(this)
        {
            public void performOp()
            throws ManagementOperationFailedException
            {
            // Taken once, before the move; the partitions check below uses this object.
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
             m_Facade.moveHostPort(
                    m_SelectedPort,(HostInfo)m_HostCombo.getSelectedItem());
             if (storageArrayInfo.isAnyPartitionsFeatureEnabled())
             {
                    int selectedHostTypeNumber = 
                        storageArrayInfo.getHostTypeNumber((String)m_HostTypeCombo.getSelectedItem());
                    m_Facade.setHostPortType(m_SelectedPort,
                            selectedHostTypeNumber);
             }
            }
        }.start();
    }
    
    /**
     * When OK is pressed with no partitions feature and a non-default type chosen, the method
     * shows a message, resets the combo to the default label and returns with the dialog still
     * open, so the user must press OK again. Otherwise it sets the inherited close flag, shows the
     * busy window and starts the move. Cancel sends WINDOW_CLOSING, so it takes the same path as
     * the window's close box.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_OkButton)
        {
            if (!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() &&
                !getDefaultHostTypeLabel().equals(m_HostTypeCombo.getSelectedItem()))
            {
                MessageBox m_MessageBox = new MessageBox(this,
                    Resource.getString("OPERATION_NOT_ALLOWED"),
                    Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),
                    18, 4, 10);
                m_MessageBox.setVisible(true);
                m_HostTypeCombo.setSelectedItem(getDefaultHostTypeLabel());
                return;
            }
            m_CloseAfterOperation = true;
	    showBusyWindow();
	    moveHostPort();
	} else if (source == m_CancelButton)
	  dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	
    }
	
    /**
     * Builds a path one element shorter. For example, [root, a, b, port] becomes [root, a, b],
     * which selects the parent of the node that was selected when the dialog opened. super.done()
     * runs before the new selection is set.
     */
    public void done()
    {
        Object[] pathElements = m_CurrentSelectionPath.getPath();
        Object[] newSelection = new Object[pathElements.length-1];
        for (int i=0; i<pathElements.length-1; i++) {
            newSelection[i] = pathElements[i];
        }
        super.done();
        m_OwningTree.setSelectionPath(new TreePath(newSelection));
    }
    
    /**
     * The busy/operation message this dialog supplies to its superclass.
     */
    protected String getOperationString()
    {
	return Resource.getString("MOVE_HOST_PORT_OP_MESG");
    }
    
    /**
     * Calls super first so selection colours and borders are kept, then replaces the text with the
     * host label; every item must be a HostInfo, or the cast throws.
     */
    static class HostComboRenderer extends DefaultListCellRenderer
    {
        private final MoveHostPortDialog dialog;

	HostComboRenderer(MoveHostPortDialog dialog)
	{
            this.dialog = dialog;
	}
    
        public Component getListCellRendererComponent( JList list, Object
				value, int index,
				boolean isSelected,
				boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    setText(((HostInfo)value).getHostLabel());
	    return this;
        }
    }
    
    /**
     * Shows a UserAssignedLabel item as its translated host type label, keeping the default
     * styling from super.
     */
    static class HostTypeComboRenderer extends DefaultListCellRenderer
    {
        private final MoveHostPortDialog dialog;

	HostTypeComboRenderer(MoveHostPortDialog dialog)
	{
                this.dialog = dialog;
	}
    
        public Component getListCellRendererComponent( JList list, Object

				value, int index,

				boolean isSelected,

				boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    setText(HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel)value).getValue()));    
	    return this;
        }
    }
    /**
     * Escape first hides an open popup. With no popup open, it focuses and clicks Cancel, which
     * runs the cancel branch of actionPerformed. Other keys are ignored.
     */
    static class EscKeyListener extends KeyAdapter
    {
        JComboBox m_JCB;
        private final MoveHostPortDialog dialog;

        public EscKeyListener(MoveHostPortDialog dialog, JComboBox jcb)
        {
        super();
                this.dialog = dialog;
        m_JCB = jcb;
        }
        
        public void keyPressed( KeyEvent e )
        {
            
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
	        if (m_JCB.isPopupVisible())
                {
                    m_JCB.hidePopup();
                }
                else
                {
                    dialog.m_CancelButton.requestFocus();
                    dialog.m_CancelButton.doClick();
                }
                               
            }     
        }
    }

}
