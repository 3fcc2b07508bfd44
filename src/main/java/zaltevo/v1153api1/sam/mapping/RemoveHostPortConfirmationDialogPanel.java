package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 *	This class is the YesConfirmationPanel dialog for confirmation of remove host ports
 **/
public class RemoveHostPortConfirmationDialogPanel extends DialogPanel
{

	//----- Public Methods --------------------------------------------------------------------------------------------

	/**
	 *	Class Constructor
	 *	@param hostPort			List of host port objects to be removed.
	 *	@param facade			The JAL Facade to perform the operation.
	 *	@param portStrategyManager 	Factory to handle host port specific tasks.
	 **/
	public RemoveHostPortConfirmationDialogPanel( ArrayList<GenericInitiator> hostPort, StorageArrayFacade facade,
	                                             HostPortStrategyManager portStrategyManager )
	{
		super( 6, false );
		m_Facade				 = facade;						// JAL Facade for array operations
		m_PortStrategyManager	 = portStrategyManager;
		m_HostPort				 = hostPort;
		initComponents();	 									// Initialize the panel components
	}



	/**
	 *	Commits the changes with the JAL.
	 *	@throws ManagementOperationFailedException
	 **/
	@Override
    public void performCommitAction() throws ManagementOperationFailedException
	{
		for ( int i = 0; i < m_HostPort.size(); i++ )
		{
			m_PortStrategyManager.deleteHostPort( m_HostPort.get( i ) );
		}
		m_Facade.refresh();
	}



	/**
	 *	Initialize the panel state
	 **/
	@Override
    protected void initialize()
	{
		validityChanged( false );
	}	// initialize()

	//----- Private Methods ---------------------------------------------------------------------------------------------

	/**
	 *	Initialize the GUI components for this panel.
	 **/
	private void initComponents()
	{
		
		ContentPanel panel = new ContentPanel( false );  
		panel.setLayout( new GridBagLayout() ); 
		panel.setOpaque( false );

		// Warning icon
		Icon icon = UIManager.getIcon( "OptionPane.warningIcon" );
		GridBagConstraints gridBagConstraints = new GridBagConstraints();	// for GUI layout
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 0, 0, 0, 12 );
		panel.add( new JLabel( icon ), gridBagConstraints );

    	// Warning message
		JLabel messageLabel = new JLabel( Resource.getString( "REMOVE_HOST_PORT_MESSAGE" ) );
		gridBagConstraints = new GridBagConstraints();						// get a new GridBagConstraints
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		panel.add( messageLabel, gridBagConstraints );
		
		// Set table
		m_HostPortTableModel = new HostPortTableModel( 0, 1, 2 );
		m_HostPortTable = new JTable( m_HostPortTableModel );
		m_HostPortTable.setShowGrid( false );
		m_HostPortTable.setRowSelectionAllowed( false );
		m_HostPortTable.setDefaultRenderer( Object.class, new PaddedTableCellRenderer( -1, 6, -1, 6 ) );

		setupHostPortTableSize( m_HostPortTable, m_HostPortTableModel );

		// Add content to table.
		m_HostPortTableModel.setObjectList(m_HostPort);

		// JTable does not add itself to a JScrollPane by default to allow for more formatting.
		JScrollPane tableScrollPane = new JScrollPane( m_HostPortTable );
		tableScrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tableScrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		tableScrollPane.setOpaque( true );
		tableScrollPane.getViewport().setOpaque( false );
		tableScrollPane.setBackground( UIManager.getColor( "content.bkgColor" ) );
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		panel.add( tableScrollPane, gridBagConstraints );
		
    // Next text
		JLabel label = new JLabel( Resource.getString( "REMOVE_HOST_PORT_CONFIRMATION" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		panel.add( label, gridBagConstraints );
		
		if ( !GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.DISPLAY_DEFAULT_GROUP ) )
		{
    	// Next text
			JLabel label1 = new JLabel( Resource.getString( "REMOVE_HOST_PORT_DEFAULT_GROUP" ) );
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			panel.add( label1, gridBagConstraints );
		}
		
		JButton okButton = addOKButton();
		
		YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(okButton);
        gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        panel.add( confirmationPanel, gridBagConstraints );
        
    addCancelButton();
    
    setContentPanel( panel );
    setFocusComponent( confirmationPanel.getDefaultFocusComponent() );

		setTitle( Resource.getString( "REMOVE_HOST_PORT_TITLE" ) );

	}	// private void initComponents()



	/**
	 *	Sizes the table columns to fit their headers and widest expected values.
	 **/
	private void setupHostPortTableSize( JTable myTable, HostPortTableModel myModel )
	{
		int tableWidth = 0;
		for ( int i = 0; i < myModel.getColumnCount() ; i++ )
		{
			TableCellRenderer tcr = myTable.getDefaultRenderer( Object.class );
			int columnWidth = tcr.getTableCellRendererComponent( myTable, myModel.getColumnName( i ), false, false, 0, 0 ).getPreferredSize().width;
			if ( myModel.getColumnType( i ) == 0 )
			{
				columnWidth = Math.max( columnWidth, tcr.getTableCellRendererComponent( myTable, m_PortStrategyManager.getFakePortName(), false, false,0,0).getPreferredSize().width );
			}
			else if ( myModel.getColumnType( i ) == 3 )
			{
				columnWidth = Math.max( columnWidth, tcr.getTableCellRendererComponent( myTable, Resource.getString( "HOST_PORT_ACTIVE_LABEL" ), false, false,0,0).getPreferredSize().width );
				columnWidth = Math.max( columnWidth, tcr.getTableCellRendererComponent( myTable, Resource.getString( "HOST_PORT_INACTIVE_LABEL" ), false, false,0,0).getPreferredSize().width );
			}
			columnWidth += 18;
			myTable.getColumnModel().getColumn( i ).setPreferredWidth( columnWidth );
			tableWidth += columnWidth;
		}	// for
		myTable.setPreferredScrollableViewportSize( new Dimension( tableWidth,  TABLE_DISPLAYED_ROW_COUNT * myTable.getRowHeight() ) );
	}	// setupHostPortTableSize()



	//----- Instance Variables ------------------------------------------------------------------------------------------

	private static final int			TABLE_DISPLAYED_ROW_COUNT = 8;	// rows of the host port table to show

	private ArrayList<GenericInitiator>			m_HostPort;				// host ports to be deleted
	private HostPortStrategyManager 	m_PortStrategyManager;			// Factory to handle host port specific tasks.
	private StorageArrayFacade			m_Facade;						// the JAL facade for our operations
	private JTable						m_HostPortTable;				// the host port table panel
	private HostPortTableModel			m_HostPortTableModel;			// the table model for the host ports table


}	// class RemoveHostPortConfirmationDialogPanel
