package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.Location;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

//
//  Contains the visual representation for a tray
//  Each tray is comprised of a certain number of drives
//  and controllers
public class GenericTray extends PhysicalTray {
	static final 	int INDENT 		= 10;
	static final 	int TITLE_GAP 		= 15;
	static final 	int LABEL_GAP    	= 4;
	
	boolean m_FlipEvenControllers = false;

	// Build the GUI components
	public GenericTray( Window parent, StorageArrayFacade facade, TrayInfo trayInfo ) {
		JPanel leftPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
					
		m_TrayInfo 	= trayInfo;
		m_ArrayFacade = facade;
		m_Parent 	= parent;
		m_TrayType = m_TrayInfo.getType().getValue();
		
		buildTray( leftPanel );
		
		// Set the background and font of the tray
		setLayout( new BoxLayout( this, BoxLayout.X_AXIS ));
		setOpaque(false);
		setForeground( UIManager.getColor( "textText" ));
		setBackground( UIManager.getColor( "window" ));
		setBorder(javax.swing.BorderFactory.createMatteBorder(1,0,1,0, UIManager.getColor( "textText" )));
		buttonPanel.setOpaque(false);
		buttonPanel.setBackground( UIManager.getColor( "window" ));
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.Y_AXIS ));
		buttonPanel.add( Box.createVerticalGlue());
		
		buttonPanel.add( this.getComponentsButton());
		buttonPanel.add( Box.createVerticalGlue());
	 
		
		add(leftPanel);
		add (new Box.Filler( new Dimension(12,0),new Dimension(12,0), new Dimension (Integer.MAX_VALUE,0 )));
		add( buttonPanel );
		
		updateTrayComponents();
	}

	/**	Create all of the tray components - includes creating
		the "parts" used to build up the tray, then connecting
		them all together properly and building the final tray.
	*/
	protected void buildTray( JPanel leftPanel ) {
		StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
		JPanel outlinePanel 	  = new JPanel();
		JLabel title      = new JLabel();
		String trayName = "";
		String station = "";
		
		int numDrives = m_TrayInfo.getNumDriveSlots();
				
		outlinePanel.setBackground(UIManager.getColor( "window" ));
		leftPanel.setLayout( new BoxLayout( leftPanel, BoxLayout.Y_AXIS ));
		leftPanel.setOpaque(false);
		
		switch (m_TrayType) {
			case 1:
			case 7:			
				trayName = Resource.getString("CONTROLLER_TRAY_TITLE"); 	
				station = Resource.getString("TRAY_FRONT_LABEL");
				break;
			case 9:
				trayName = Resource.getString("CONTROLLER_TRAY_TITLE");
				station = Resource.getString	("TRAY_BACK_LABEL");					
				m_FlipEvenControllers = true;
				break;
			default:
				trayName = Resource.getString("DRIVE_TRAY_TITLE");
				station = Resource.getString("TRAY_FRONT_LABEL");
				break;
		}
		
		if (m_TrayInfo.getTrayId() != -1)
		{
			String trayID;

			trayID = Integer.toString(m_TrayInfo.getTrayId());
			trayName = trayName + " " + trayID;;
		}
	
		
		trayName += " " + station;
		
		if (getDriveTypeString()  != "" && numDrives > 0) {
			trayName += Resource.getString("TRAY_TYPE_SEPARATOR");
			trayName += getDriveTypeString();
		}
			   
		title.setText( trayName );
		if (numDrives > 0)
        		title.setIcon( getTrayTechnologyTypeIcon());
		
		title.setAlignmentX( Component.LEFT_ALIGNMENT );
		title.setHorizontalTextPosition( SwingConstants.LEFT );
		
		outlinePanel.setAlignmentX( Component.LEFT_ALIGNMENT );

		// Add an indent to the tray
		outlinePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, GenericTray.INDENT, 0, 0));

		leftPanel.add( title );
		leftPanel.add( Box.createVerticalStrut( TITLE_GAP ));

		leftPanel.add(outlinePanel);
		this.addControllers(outlinePanel, arrayInfo.getControllerInfos());
		this.addDrives(outlinePanel, arrayInfo.getDriveInfos() );
	 }
	 
	/**	Add the drives to this tray, laying them out and then
		setting up event listeners.
	*/
	protected void addDrives( JPanel driveOutline, DriveInfo[] driveInfos ) {
		PhysicalDrive physicalDrive = null;
		DriveInfo driveInfo;
		Location location;

		int numDrives = m_TrayInfo.getNumDriveSlots();
		m_PhysicalDrives = new PhysicalDrive[numDrives];

		if ( numDrives < 1 )
			return;

		driveOutline.setLayout( new BoxLayout( driveOutline, BoxLayout.X_AXIS ));
		driveOutline.setOpaque(false);
		
		for( int i = 0; i < numDrives; i++ ) {
			physicalDrive = new PhysicalDrive( null );
			
			physicalDrive.m_DriveIconButton.addMouseListener(
				new DriveMouseListener( this, physicalDrive ));
				
			physicalDrive.m_DriveIconButton.registerKeyboardAction(
				new KeyListenerDriveSpacebar( physicalDrive ),
				KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
				JComponent.WHEN_FOCUSED );

			physicalDrive.m_DriveIconButton.registerKeyboardAction(
				new KeyListenerDriveSpacebarControl( physicalDrive ),
				KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false ),
				JComponent.WHEN_FOCUSED );

			m_PhysicalDrives[i] =  physicalDrive;
			m_PhysicalObjects.addElement( physicalDrive );
			driveOutline.add( physicalDrive );
		}

		// Now go through the drive infos passed in and place
		// them into the physical drives that they represent
		// physically
		for ( int j = 0; j < driveInfos.length; j++ ) {
			driveInfo = driveInfos[j];
			location = driveInfo.getPhysicalLocation();
			if (location != null && driveInfo.getStatus().getValue() != 6)
			{
				if ((m_TrayInfo == null) || m_TrayInfo.getReference().equals(location.getTrayRef())) // only use drives in current tray
				{
					int slotID;
	
					slotID = location.getSlot();
					if(slotID <= numDrives && slotID >= 1 )
						m_PhysicalDrives[slotID-1].updateObject( driveInfo );
					else
						Trace.println(9, ( "Invalid drive slot number "+ slotID));
				}
			}
		}
	 }

	/**	Add the controllers to the tray, laying them out 
		and then setting the event handlers.
	*/
	protected void addControllers( JPanel controllerOutline, ControllerInfo[] controllerInfos ) {
		char[] controllerName = new char[1];
		controllerName[0] = 'A';
		PhysicalController physicalController;
		WorkaroundJLabel controllerLabel;
		String controllerString;
		Container controllerContainer;
		ControllerInfo controllerInfo = null;
		Location location;
		Dimension preferredControllerSize = null;
		Dimension preferredControllerLabelSize = null;
		
		int numControllers = m_TrayInfo.getNumControllerSlots();
		m_PhysicalControllers = new PhysicalController[numControllers];

		if ( numControllers < 1 )
			return;

		controllerOutline.setLayout( new BoxLayout( controllerOutline, BoxLayout.Y_AXIS ));

		// The loop at the top of this method creates the number of
		// controllers required and sets their default labels to i.e.
		// A, B, etc. Each controller is added into its own "container."
		for( int i = 0; i < numControllers; i++ ) {
			controllerContainer = new Box( BoxLayout.X_AXIS );
			
			controllerLabel = new WorkaroundJLabel();
			
			controllerString = new String(controllerName);
			controllerLabel.setText( controllerString );

			// The first controller label has its preferred size set to possible
			// values for the rest of the controllers
			if (i == 0)
			{
				preferredControllerLabelSize = new Dimension(controllerLabel.getPreferredSize().width + GenericTray.LABEL_GAP, controllerLabel.getPreferredSize().height);
				controllerLabel.setPreferredSize(preferredControllerLabelSize);
			}
			else 
			{
				controllerLabel.setPreferredSize(preferredControllerLabelSize);
			}
			
			controllerContainer.add( Box.createHorizontalStrut( 3 ));
			controllerContainer.add( controllerLabel );
			controllerContainer.add( Box.createHorizontalStrut( LABEL_GAP ));

			controllerName[0] ++;

			if (m_FlipEvenControllers && ((i % 2) == 0))
				physicalController = 
					new PhysicalController( controllerInfo, m_TrayType, true);
			else
				physicalController = 
					new PhysicalController( controllerInfo, m_TrayType, false);
			
			physicalController.m_ControllerIconButton.addMouseListener(
		  		new ControllerMouseListener( this, physicalController ));
		  	
		  		
			physicalController.m_ControllerIconButton.registerKeyboardAction(
				new KeyListenerControllerSpacebar( physicalController ),
				KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0 ),
				JComponent.WHEN_FOCUSED );		
			
			// The first controller has its preferred size stored to enforce
			// consistent widths
			if (i == 0)
			{
				preferredControllerSize = physicalController.getPreferredSize();				
			}
			else 
			{
				physicalController.setPreferredSize(preferredControllerSize);				
			}
			
			controllerContainer.add( physicalController );
			controllerContainer.add( Box.createHorizontalGlue());
			
			controllerOutline.add( controllerContainer );
			m_PhysicalControllers[i] =  physicalController;
		}

		// Now go through the controller infos passed in and place
		// them into the controller that they represent
		for ( int j = 0; j < controllerInfos.length; j++ ) {
			controllerInfo = controllerInfos[j];
			location = controllerInfo.getPhysicalLocation();

			if (location != null) {
                                int ctrlSlotID = location.getSlot();
                                // Slot numbers are one-based, controller index is from 0
                                if( --ctrlSlotID <= m_PhysicalControllers.length-1 && ctrlSlotID >= 0)
                                {
                                    m_PhysicalControllers[ctrlSlotID].updateObject(controllerInfo);
                                    m_PhysicalObjects.addElement(m_PhysicalControllers[ctrlSlotID]);
                                }
                                else
                                    Trace.println(9, ( "Invalid controller slot number "+location.getSlot()));
			}
                      }
	  }
}
