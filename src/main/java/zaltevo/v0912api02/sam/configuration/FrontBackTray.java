package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.shared.FocusHighlightBorder;
import zaltevo.v0912api02.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class FrontBackTray extends PhysicalTray
{
	static final int INDENT_X = 12;
	static final int INDENT_Y = 17;
	static final int HORIZONTAL_GAP = 10 ;
	final int FRONT_BACK_LABELS_WIDTH = 225 ;
	final int FRONT_BACK_LABELS_HEIGHT = 15 ;
	final int GAP = 5;
	int m_CurrentX = INDENT_X;
	int m_CurrentY = INDENT_Y;
	int m_TrayWidth = INDENT_X;
	// the parent window
	Window m_Parent;

	private boolean m_IsSimplex = false;

 	public FrontBackTray (Window jfParent,
                          StorageArrayFacade arrayFacade,
                          TrayInfo tray)
	{
		super();

		Dimension BACK_FRONT_TRAY_SIZE = new Dimension(275, 160);
		JLabel trayFront = new JLabel(Resource.getString( "TRAY_FRONT_LABEL"));
		JLabel trayBack = new JLabel(Resource.getString( "TRAY_BACK_LABEL"));
		JPanel lineBottom = new JPanel(null);
		Object labelValues[] = new Object[2];

		// set a border
		lineBottom.setBorder(BorderFactory.createEtchedBorder());

		// initialize the tray
		m_TrayInfo = tray;

		// keep track of the facade and the parent
		m_ArrayFacade = arrayFacade;
		m_Parent = jfParent;

		StorageArrayInfo arrayInfo =
			m_ArrayFacade.getStorageArrayInfo();

		// In simplex mode only controller A is shown
		if (arrayInfo.getFeatureParameters().getRedundancyMode().getValue()== 2) {
			m_IsSimplex = true;
		}
		else {
			m_IsSimplex = false;
		}

		setLayout(null);
		setSize(BACK_FRONT_TRAY_SIZE);
		setMinimumSize(BACK_FRONT_TRAY_SIZE);
		setForeground(new Color(0x0));
		setBackground (UIManager.getColor ("window"));

		// Create a tray title
		labelValues[0] = Integer.toString( m_TrayInfo.getTrayId() );
		labelValues[1] = getDriveTypeString();

		String trayTitle = MessageFormat.format( Resource.getString(
			"FRONT_BACK_TRAY_TITLE"), labelValues );


		if (tray.getType().getValue() == 3)
		{
			m_TrayType = 3;
		}
		else
		{
			m_TrayType = 8;
		}

		TitledBorder tb = new TitledBorder(new LineBorder(UIManager.getColor(
			"textText")), trayTitle);
		tb.setTitlePosition(TitledBorder.TOP);
		tb.setTitleJustification (TitledBorder.LEFT );
		tb.setTitleColor (UIManager.getColor("textText"));
		setBorder(tb);

		// Add Front title
		// Place the title " - Front - " on the screen
		trayFront.setBounds( INDENT_X, m_CurrentY,
			FRONT_BACK_LABELS_WIDTH, FRONT_BACK_LABELS_HEIGHT );
		add( trayFront );
		m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

		// Add tray drive drives technology icon on the
		// front tray in top left corner
		addTrayTechnologyType();

		// Add physical drives
		addDrives(arrayInfo.getDriveInfos());

		// Add horizontal line to separate the front from the back
		lineBottom.setBounds( INDENT_X, m_CurrentY, FRONT_BACK_LABELS_WIDTH,
			2 );
		add( lineBottom );
		m_CurrentY += GAP;

		// Add Back title
		// Place the title " - Back - " on the screen
		trayBack.setBounds( INDENT_X, m_CurrentY,
			FRONT_BACK_LABELS_WIDTH, FRONT_BACK_LABELS_HEIGHT );
		add( trayBack );
		m_CurrentY += FRONT_BACK_LABELS_HEIGHT;
		m_CurrentX = INDENT_X;

		// Add array controllers
		addControllers(arrayInfo.getControllerInfos());

		// Add components button on the back tray
		addComponentsButton();

		// update the components of this tray
		updateTrayComponents();

		// Set the bounds of the tray itself to be able to draw the border
		Rectangle trayRect = getBounds();
		trayRect.width = m_TrayWidth;
		trayRect.height = m_CurrentY + GAP + GAP ;
		setBounds( trayRect );
		setPreferredSize( getSize() );
	}

	/**
	 * addTrayTechnologyType -- Add physical drives technology
	 * to the front of the tray
	 *
	 */
	private void addTrayTechnologyType()
	{
		int technologyTypeValue =
			m_TrayInfo.getTrayTechnologyType().getValue();
		JLabel labelTech = new JLabel();
		Icon iconTech = null;

		if (m_TrayInfo.getNumDriveSlots()<1)
            return;

		switch (technologyTypeValue)
		{
			case 2:

				iconTech = Resource.getIcon( this.getClass(),
					"ICON_TRAY_TECHNOLOGY_FIBRE");

				break;

			case 3:

				iconTech = Resource.getIcon(
					this.getClass(),
					"ICON_TRAY_TECHNOLOGY_SATA");

				break;

			case 4:

				iconTech =
					Resource.getIcon(this.getClass(),
					"ICON_TRAY_TECHNOLOGY_PATA");

				break;

			default:
				iconTech = null;
		}

		if (null == iconTech)
		{
        	return;
		}

		labelTech.setIcon( iconTech );

		labelTech.setBounds(INDENT_X - 4, m_CurrentY + 8, iconTech.getIconWidth()+
			HORIZONTAL_GAP,
			iconTech.getIconHeight()+8 );

		labelTech.setOpaque(false);
		labelTech.setBorder(
			BorderFactory.createEmptyBorder(2,2,2,2));

		m_TrayWidth += (labelTech.getBounds().width + HORIZONTAL_GAP );
		m_CurrentX += labelTech.getBounds().width;
		add(labelTech);
	}

	/**
	 * addDrives -- add the drives to the front of the tray
	 *
	 * @param driveInfos the drive in the storage array
	 */
	private void addDrives(DriveInfo[] driveInfos)
	{
		PhysicalDrive physicalDrive = null;
		int driveSlots = m_TrayInfo.getNumDriveSlots();

		m_PhysicalDrives = new PhysicalDrive[ driveSlots ];

		// Return if there are not any drive bays
		if ( driveSlots < 1 )
		{
        	return ;
		}

		for ( int index = 0; index < driveSlots; index++)
		{
			physicalDrive = new PhysicalDrive( null );
			physicalDrive.setBounds( m_CurrentX, m_CurrentY,
				physicalDrive.getPreferredSize().width,
				physicalDrive.getPreferredSize().height );

			m_CurrentX += physicalDrive.getPreferredSize().width;

			if ( m_TrayWidth < m_CurrentX )
			{
				m_TrayWidth = m_CurrentX;
			}

			physicalDrive.m_DriveIconButton.addMouseListener(
				new DriveMouseListener(this, physicalDrive) );

			// key listeners
			physicalDrive.m_DriveIconButton.registerKeyboardAction(
				new KeyListenerDriveSpacebar( physicalDrive ),
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
				JComponent.WHEN_FOCUSED);

			physicalDrive.m_DriveIconButton.registerKeyboardAction(
				new KeyListenerDriveSpacebarControl( physicalDrive ),
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK,
				false), JComponent.WHEN_FOCUSED);

			m_PhysicalDrives[index] = physicalDrive;

			m_PhysicalObjects.addElement( physicalDrive );
			add(physicalDrive);
		}

		if ( driveSlots > 0 )
		{
			m_CurrentY += physicalDrive.getBounds().height;
		}

		for (int i=0; i<driveInfos.length; i++)
		{
			DriveInfo drive = driveInfos[ i ];
			Location location = drive.getPhysicalLocation();
			if ( (location != null) &&
				(drive.getStatus().getValue() != 6) &&
		 	   ((null == m_TrayInfo) ||
			    (m_TrayInfo.getReference().equals( location.getTrayRef())))
			   )
			{
				int location_slot = location.getSlot();

				// we need to make sure the slot is valid
				if ( (location_slot > driveSlots) ||
					(location_slot < 1) )
				{
					Trace.println( 9, "Invalid drive slot number " +
						location_slot);
				}
				else
				{
					m_PhysicalDrives[ location_slot - 1 ].updateObject(drive);
				}
			}
		}
	}

	/**
	 * addControllers -- add controllers to the back of the tray
	 *
	 * @param controllerInfos the array controllers on the storage array
	 */
	private void addControllers(ControllerInfo[] controllerInfos)
	{
		SideBySideController sideBySideController = null;

		char[] character = {'A'};
		int controllerSlots = m_TrayInfo.getNumControllerSlots();

		m_PhysicalControllers = new PhysicalController[ controllerSlots ];

        // Return if there are not any controllers slots
        if ( controllerSlots < 1 )
        {
        	return;
		}

		// add the arrays slots
		for ( int index = 0; index < controllerSlots; index++ )
		{
			if ((0 == index) || ((index > 0) && !m_IsSimplex))
			{
				JLabel controllerID = new JLabel();
				controllerID.setText( new String( character ));
				controllerID.setBounds(m_CurrentX, m_CurrentY +4, 10, 25 );
				add(controllerID);

				// increase the controller ID letter
				character[0]++;
				m_CurrentX += controllerID.getBounds().width;
					
				//This way we still can show the empty icon.
				ControllerInfo controllerInfo = null;
				if (controllerInfos.length-1 < index)
				{
					controllerInfo = null;
				}
				else
				{
					controllerInfo = controllerInfos[ index ];		
				}	

				sideBySideController = new SideBySideController(
					m_TrayType, controllerInfo);

				sideBySideController.setBounds(
					m_CurrentX, m_CurrentY,
					sideBySideController.getPreferredSize().width,
					sideBySideController.getPreferredSize().height );

				// add the mouse lister to get controller clicks
				sideBySideController.m_ControllerIconButton.addMouseListener(
					new ControllerMouseListener( this, sideBySideController ));

				// add the key listener
				sideBySideController.m_ControllerIconButton.registerKeyboardAction(
					new KeyListenerControllerSpacebar( sideBySideController ),
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
					JComponent.WHEN_FOCUSED);

				add(sideBySideController);

				// readjust the tray width if needed
				if ( m_TrayWidth < (m_CurrentX + sideBySideController.getBounds().width - 3) )
				{
					m_TrayWidth = m_CurrentX + sideBySideController.getBounds().width - 3;
				}

				m_CurrentX += (sideBySideController.getBounds().width + 5);

				m_PhysicalControllers[index] = sideBySideController;
			}
		}

		// adjust the Y since the controllers are on the same line
		if ( m_PhysicalControllers.length > 0 )
		{
			m_CurrentY += m_PhysicalControllers[0].getBounds().height;
		}

		// go through the controllers
		for ( int index = 0; index < controllerInfos.length; index++)
		{
			if ((0 == index) || ((index > 0) && !m_IsSimplex))
			{
				ControllerInfo controller = controllerInfos[ index ];
				Location location = controller.getPhysicalLocation();
				if ( location != null )
				{
					int location_slot = location.getSlot();
					location_slot--; // convert from 1 based to 0 based

					// we need to make sure the slot is valid
					if ( (location_slot > m_PhysicalControllers.length - 1) ||
						(location_slot < 0) )
					{
						Trace.println( 9,
							"Invalid controller slot number " +
							location.getSlot() );
					}
					else
					{
						m_PhysicalControllers[location_slot].updateObject(controller);
					}
				}
			}
		}

		for ( int index = 0; index < m_PhysicalControllers.length; index++)
		{
			if ((0 == index) || ((index > 0) && !m_IsSimplex))
			{
				    m_PhysicalObjects.addElement( m_PhysicalControllers[index] );
			}
		}
	}

	/**
	 * addComponentsButton -- add the component button to the back of the
	 *                        tray
	 *
	 */
	private void addComponentsButton()
	{
		int buttonY = 0;
		Icon icon = Resource.getIcon( this.getClass(),
			"ICON_COMPONENTS_BUTTON_OPTIMAL");
		buttonY = m_CurrentY / 2;
		buttonY -= icon.getIconHeight() / 2;

		m_TrayWidth += 10;

		m_ComponentsButton	= new JButton();
		m_ComponentsButton.setBounds(m_TrayWidth, buttonY,
			icon.getIconWidth()+8, icon.getIconHeight()+8 );
		m_ComponentsButton.setIcon( icon );
		m_ComponentsButton.addActionListener( new ComponentsButtonListener() );

		m_ComponentsButton.setBorder(BorderFactory.createCompoundBorder (
			new FocusHighlightBorder(),
			BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1),
			BorderFactory.createBevelBorder (BevelBorder.RAISED))));

		m_TrayWidth += (m_ComponentsButton.getBounds().width + 10);
		add( m_ComponentsButton );
	}

	// ActionListener for controller spacebar
	class KeyListenerControllerSpacebar implements ActionListener
	{
		PhysicalController m_Controller = null;

		public KeyListenerControllerSpacebar(
		                      PhysicalController controller)
		{
			m_Controller = controller;
		}

		public void actionPerformed(ActionEvent ae)
		{
			keyClickController( ae, m_Controller);
		}
	}

	// ActionListener for drive spacebar
	class KeyListenerDriveSpacebar implements ActionListener
	{
		PhysicalDrive m_Drive = null;

		public KeyListenerDriveSpacebar( PhysicalDrive pd)
		{
			m_Drive = pd;
		}

		public void actionPerformed(ActionEvent ae)
		{
			keyClickDrive( ae, m_Drive, false);
		}
	}

	class KeyListenerDriveSpacebarControl implements ActionListener
	{
		PhysicalDrive m_Drive = null;

		public KeyListenerDriveSpacebarControl( PhysicalDrive phyDrive)
		{
			m_Drive = phyDrive;
		}

		public void actionPerformed(ActionEvent ae)
		{
			keyClickDrive( ae, m_Drive, true);
		}
	}

	// ActionListener for the components button
	class ComponentsButtonListener implements ActionListener
	{
		public void actionPerformed (ActionEvent ae)
		{
			Cursor defaultCursor = m_Parent.getCursor();
			if (m_ComponentsButton == ae.getSource())
			{
				// set the busy cursor
				m_Parent.setCursor( new Cursor( Cursor.WAIT_CURSOR ));

				// launch the dialog
				TrayComponentsDialog tcd = new TrayComponentsDialog(m_Parent, m_ArrayFacade, m_TrayInfo) ;
				tcd.setVisible( true );

				// reset the busy cursor
				m_Parent.setCursor( defaultCursor );
			}
		}
	}

    // MouseListener for a controller
	static class ControllerMouseListener extends MouseAdapter
	{
		PhysicalController m_Controller;
        private final FrontBackTray tray;

		public ControllerMouseListener( FrontBackTray frontBackTray,
                                        PhysicalController controller)
		{
        	tray = frontBackTray;
			m_Controller = controller;
		}

		public void mousePressed( MouseEvent me )
		{
			tray.mouseClickController( me, m_Controller );
		}
	}

	// MouseListener for a drive
	static class DriveMouseListener extends MouseAdapter
	{
		PhysicalDrive m_Drive;
        private final FrontBackTray tray;

		public DriveMouseListener( FrontBackTray frontBackTray,
                                   PhysicalDrive physicalDrive)
		{
        	tray = frontBackTray;
			m_Drive = physicalDrive;
		}

		public void mousePressed(MouseEvent me)
		{
			tray.mouseClickDrive( me, m_Drive );
		}
	}
}
