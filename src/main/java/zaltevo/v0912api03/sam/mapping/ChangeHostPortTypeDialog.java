package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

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
 * <p>
 * An object of the ChangeHostPortTypeDialog class is used to change the host type of a host port. 
 */
class ChangeHostPortTypeDialog extends MappingModalDialog implements ActionListener
{
    
    /**
     * @serial Storage array facade reference for this dialog
     */
    StorageArrayFacade 	m_Facade;
    
    private JButton	m_OkButton;
    private JButton 	m_CancelButton;

    /**
     * @serial HostPortInfo object which will be changed
     */
    HostPortInfo	m_SelectedPort;

    private JTree	m_OwningTree;
    private TreePath  	m_CurrentSelectionPath;
    
    
    /**
     * @serial The candidate host type for the selected HostPortInfo
     */
    JComboBox    m_HostTypeCombo;

    /**
     * @serial The array of String[] objects representing the host types
     */
    String[]   m_HostTypeChoices;

    /**
     * @serial The parent window of this dialog
     */
    private Window            m_ParentWindow;

    /**
     * @serial Sorted host types for selected HostPortInfo
     */
    String[]  m_SortedHostTypeArray;

    /**
     * @serial The current host type of the selected HostPortInfo
     */
    private String  m_HostPortType;


    /**
     * This is the constructor.
     * It sets up the UI components and saves reference for this dialog.
     *
     * @param   f   The parent frame.  This must be non-null.
     * @param   facade   The storage array facade.  This must be non-null.
     * @param   hostPort The HostPortInfo object which needs to be changed
     */
    public ChangeHostPortTypeDialog(Window f, 
                                    StorageArrayFacade facade, 
                                    StorageArrayInfo arrayInfo, 
                                    JTree theOwningTree, 
                                    HostPortInfo hostPort, 
                                    HelpBroker hb)
    {

        super(f, facade);
	final int width = 370;
	final int height = 200;

        // Parameters for message format
	Object[] argList = new Object[1];

	m_ParentWindow = f;
	    
	// See if all the host types have no name
	boolean allLabelsEmpty = true;

	// see if all labels are blank, if so, I need to refer to them differently
	m_HostTypeChoices    = new String[arrayInfo.getHostPortType().length]; 
	m_SortedHostTypeArray = new String[arrayInfo.getHostPortType().length]; 
	for(int i = 0; i < arrayInfo.getHostPortType().length; i ++)
	{
	    m_HostTypeChoices[i]=
		HostTypeLabelTranslator.getTranslatedLabel(arrayInfo.getHostPortType()[i].getValue());
	    m_SortedHostTypeArray[i] = new String(m_HostTypeChoices[i]);
    	    if(i == hostPort.getHostPortTypeIndex())
    		m_HostPortType = m_HostTypeChoices[i];
	    if(m_HostTypeChoices[i].length() > 0)
		allLabelsEmpty = false;
	}

	// Sort the string array in place
	StringSorter.sortStringArray(m_SortedHostTypeArray);

	this.setTitle(Resource.getString("CHANGE_HOST_PORT_TYPE_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), 
                                                 BoxLayout.X_AXIS));
         getContentPane().add(Box.createHorizontalStrut(20));
        if(null != hb)
        {
            hb.enableHelpKey(getRootPane(),"change_hostport_type", null);
        }

	Container dataSet = Box.createVerticalBox();

        dataSet.add(Box.createVerticalStrut(15));

	// Then the port label
        Container rowLabel = Box.createHorizontalBox();
	argList[0] = hostPort.getHostPortLabel();
	rowLabel.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_LABEL"), argList)));
	rowLabel.add(Box.createHorizontalGlue());
         dataSet.add(rowLabel);

 	dataSet.add(Box.createVerticalStrut(2));

	// Then the port id
        rowLabel = Box.createHorizontalBox();
	argList[0] = hostPort.getHostPortIdentifier();
	rowLabel.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_ID"), argList)));
	rowLabel.add(Box.createHorizontalGlue());
        dataSet.add(rowLabel);

 	dataSet.add(Box.createVerticalStrut(2));

	// Then the host type
        rowLabel = Box.createHorizontalBox();
        // get the name corresponding to the port type
	if (allLabelsEmpty)
	    argList[0] = "";
	else if(  (hostPort.getHostPortTypeIndex() < 0 )  || ( hostPort.getHostPortTypeIndex() >= m_HostTypeChoices.length )  )
	    argList[0] = Resource.getString("CHANGE_HOST_PORT_TYPE_NOT_AVAILABLE");
        else
            argList[0] = m_HostTypeChoices[hostPort.getHostPortTypeIndex()];

	rowLabel.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_CURRENT_PORT_TYPE"), argList)));
	rowLabel.add(Box.createHorizontalGlue());
        dataSet.add(rowLabel);

 	dataSet.add(Box.createVerticalStrut(10));

        // Now the host type label
	JLabel mappingHostLabel = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_TYPE"));

	mappingHostLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_PORT_TYPE_PORT_TYPE_MNEMONIC"));
        rowLabel = Box.createHorizontalBox();
 	rowLabel.add(mappingHostLabel);
	rowLabel.add(Box.createHorizontalGlue());
        dataSet.add(rowLabel);

        dataSet.add(Box.createVerticalStrut(2));

	// The host type combo box
        rowLabel = Box.createHorizontalBox();
        m_HostTypeCombo = new JComboBox();
  	m_HostTypeCombo.setMaximumSize(new Dimension(m_HostTypeCombo.getPreferredSize()));
	// Bind the label with the combo box
	mappingHostLabel.setLabelFor(m_HostTypeCombo);

	if(!allLabelsEmpty) 
	{
	    // Populate the combo box with the sorted host type names
	    for(int i = 0; i < m_SortedHostTypeArray.length; i ++) 
	    {
		m_HostTypeCombo.addItem( m_SortedHostTypeArray[i]);
		if (m_SortedHostTypeArray[i].equals(	m_HostPortType) )
		{
		    m_HostTypeCombo.setSelectedIndex(i);
		}
	    }
	    // Override the default MaximumRowCount of 8
	    m_HostTypeCombo.setMaximumRowCount(3);
	}
	else 
	    m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
        
         rowLabel.add(m_HostTypeCombo);

	this.setInitialFocus(m_HostTypeCombo);
	rowLabel.add(Box.createHorizontalStrut(100));
        rowLabel.add(Box.createHorizontalGlue());
        dataSet.add(rowLabel);
 	dataSet.add(Box.createVerticalStrut(10));

	// Button row
	rowLabel = Box.createHorizontalBox();

	m_OkButton = new JButton(Resource.getString("OK"));
	m_OkButton.addActionListener(this);
	rowLabel.add(m_OkButton);
        rowLabel.add(Box.createHorizontalStrut(10));
	
	m_CancelButton = new JButton(Resource.getString("CANCEL"));
	m_CancelButton.addActionListener(this);

	rowLabel.add(m_CancelButton);

        rowLabel.add(Box.createHorizontalStrut(10));
	JButton helpButton = new JButton(Resource.getString("HELP"));

	helpButton.setMnemonic(Resource.getChar(
	    "HELP_MNEMONIC"));
	rowLabel.add(helpButton);

	if(null != hb)
	{
	    // Enable the button for this object specific help
	    hb.enableHelpOnButton(helpButton,"change_hostport_type", null);
	}
	CSH.setHelpIDString(helpButton,"change_hostport_type");

	dataSet.add(rowLabel);

        dataSet.add(Box.createVerticalStrut(10));

	getContentPane().add(dataSet);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Add the escape listener
    	createEscapeListener(m_HostTypeCombo);

    	setSize(width, height);

   	setResizable(false);
	m_Facade 	= facade;
	m_SelectedPort 	= hostPort;
	m_OwningTree    = theOwningTree;

	m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }
    
    /**
     * Handle an embedded background task complete.
     */
    public void done()
    {
        super.done();
    }


    public void changeHostPortType()
    {
	BackgroundTask createRunner;
	final int hostTypeIndex = selectedHostTypeIndex();

        createRunner = new BackgroundTask(this) 
        {
            	// Do the long-running operation.
            	public void performOp() 
		    throws ManagementOperationFailedException
            	{
		    m_Facade.setHostPortType (m_SelectedPort, hostTypeIndex);
 		}
        };
	createRunner.start();
    }


    /**
     * The action listener.  The only choices are ok and cancel, so we know which it is from the source
     * object (the button that was pushed).
     *
     * @param e   The generated action event.
     */
    public void actionPerformed(ActionEvent e)
    {

	// Get the Object generating the event.
	Object w = e.getSource();

	if (w == m_OkButton)
	{

	    int hostPortTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
	    int hostPortTypeSelectionIndex = m_HostTypeCombo.getSelectedIndex();
	    Object theSelectedTypeObject = m_HostTypeCombo.getSelectedItem();
	    int selectionIndexToUseInFacade = selectedHostTypeIndex();

	    if (selectionIndexToUseInFacade != hostPortTypeIndex && !m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
	    {
		// issue a message that heterogeneous hosting  is not configured and the operation can't be allowed
		MessageBox msg = new MessageBox(this, Resource.getString("OPERATION_NOT_ALLOWED"), Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED") , 
					18, 4, 10);
		msg.setVisible(true);
		// reselect the default option
		m_HostTypeCombo.setSelectedItem( m_HostTypeChoices[hostPortTypeIndex] );
	    }
	    else 
	    {
		m_CloseAfterOperation = true;
		showBusyWindow();
		changeHostPortType();
	    }
	}
	else if (w == m_CancelButton)
	{
	    dispatchEvent(new WindowEvent((Window)this,
                                   WindowEvent.WINDOW_CLOSING));
	}
    }
    
    final int indexInArray(Object targetItem, Object[] objectArray)
    {
        int targetIndex = -1;
        for(int i = 0; i < objectArray.length; i++)
        {
            if(objectArray[i].equals(targetItem))
            {
                targetIndex = i;
                break;
            }
        }
        return targetIndex;
        
    }

    private int selectedHostTypeIndex()
    {
        int defaultIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        Object selected = m_HostTypeCombo.getSelectedItem();
        if (m_HostTypeChoices[defaultIndex].equals(selected))
            return defaultIndex;
        int index = indexInArray(selected, m_HostTypeChoices);
        return (index < 0) ? defaultIndex : index;
    }
    
    
    /**
     * Method used by the base class to return the operation
     * being performed string used in the message box while the op is
     * in progress.
     */
    protected String getOperationString()
    {
        return Resource.getString("CHANGE_HOST_PORT_TYPE_OP_MESG");
    }
    
    
    /**
     * Subclass of the ListCellRenderer class that is used 
     * to show the user the names of the host types in the combo box 
     * instead of a bunch of toString() values.
     */
    static class HostTypeComboRenderer extends DefaultListCellRenderer
    {
        private final ChangeHostPortTypeDialog dialog;
        
        HostTypeComboRenderer(ChangeHostPortTypeDialog dialog)
        {
            super();
            this.dialog = dialog;
        }
        
        /**
         * Returns a DefaultListCellRenderer with the text
         * colored and named appropriately for the object.
         *
         * @param   list The list object byt which this method is called.
         * @param   value The value of the object to be painted.
         * @param   index The index of this object.
         * @param   selected Indicates that the user has selected this item
         * @param   hasFocus Indicate that this item has focus
         * @return  A list cell renderer initialized for the given object.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,  boolean hasFocus)
        {
            super.getListCellRendererComponent(list, value, index, selected, hasFocus);
            
            UserAssignedLabel theLabel = (UserAssignedLabel) value;
            setText(HostTypeLabelTranslator.getTranslatedLabel(theLabel.getValue()));  
            return this;
        }
    }
}
