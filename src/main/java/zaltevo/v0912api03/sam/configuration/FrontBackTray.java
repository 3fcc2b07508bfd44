package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.shared.FocusHighlightBorder;
import zaltevo.v0912api03.symbol.Location;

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

/**
 * This displays a tray with its drives on the front and its controllers on the back.
 * The controllers will be displayed side-by-side.
 */
public class FrontBackTray extends PhysicalTray
{
    
    /** The indent x. */
    static final int INDENT_X = 12;
    
    /** The indent y. */
    static final int INDENT_Y = 17;
    
    /** The horizontal gap. */
    static final int HORIZONTAL_GAP = 10;
    
    /** The front back labels width. */
    final int FRONT_BACK_LABELS_WIDTH = 225;
    
    /** The front back labels height. */
    final int FRONT_BACK_LABELS_HEIGHT = 15;
    
    /** The gap. */
    final int GAP = 5;
    
    /** The current x. */
    int m_CurrentX = INDENT_X;
    
    /** The current y. */
    int m_CurrentY = INDENT_Y;
    
    /** The tray width. */
    int m_TrayWidth = INDENT_X;

    /** The m_ parent. */
	Window m_Parent;
    
    /** The m_ is simplex. */
    private boolean m_IsSimplex = false;
    
    /**
     * Instantiates a new front back tray.
     *
     * @param parent the parent
     * @param arrayFacade the array facade
     * @param trayInfo the tray info
     */
    public FrontBackTray(
		Window parent,
		StorageArrayFacade arrayFacade,
        TrayInfo trayInfo)
	{
		super();

		//
		// The default tray layout is 
		// top label (drive slots)
		// region for drives
		// separator
		// bottom label (controller slots)
		// region for controller
		// with the components button to the right
		//
		
		Dimension trayDimension = 
			new Dimension(275, 160);
		
		JLabel topLabel = 
			new JLabel(
				Resource.getString("TRAY_FRONT_LABEL"));
		
		JLabel bottomLabel = 
			new JLabel(
				Resource.getString("TRAY_BACK_LABEL"));

		JPanel separator = new JPanel(null);
        Object[] infos = new Object[2];
		
		
		separator.setBorder(BorderFactory.createEtchedBorder());

		m_TrayInfo = trayInfo;
		m_ArrayFacade = arrayFacade;
		m_Parent = parent;

		StorageArrayInfo storageArrayInfo =
			m_ArrayFacade.getStorageArrayInfo();

        // simplex arrays have one controller only.
		int redundancyMode =
			storageArrayInfo.getFeatureParameters().getRedundancyMode()
				.getValue();
		if (redundancyMode == 2)
		{
			m_IsSimplex = true;
		}
		else
		{
			m_IsSimplex = false;
		}
		
		// We use null layout for the front and back tray.  This allows
		// us to place drive/controllers anywhere.

		setLayout(null);
		setSize(trayDimension);
		setMinimumSize(trayDimension);
		setForeground(new Color(0));
		setBackground(UIManager.getColor("window"));

		// The title shows the tray id and the drive type.

        infos[0] = Integer.toString(m_TrayInfo.getTrayId());
        infos[1] = getDriveTypeString();
		String title = Resource.getString("FRONT_BACK_TRAY_TITLE");

		title = MessageFormat.format(title, (Object[]) infos);

		// Tray type 3 is kept, every other tray is handled as type 8.

		if (m_TrayInfo.getType().getValue() == 3)
		{
			m_TrayType = 3;
		}
		else
		{
			m_TrayType = 8;
		}
		TitledBorder titledBorder =
			new TitledBorder(
				new LineBorder(UIManager.getColor("textText")),
				title);

		titledBorder.setTitlePosition(TitledBorder.TOP);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		titledBorder.setTitleColor(UIManager.getColor("textText"));
		setBorder(titledBorder);

		// Top label (drive slots)

		topLabel.setBounds(
			INDENT_X,
			m_CurrentY,
			FRONT_BACK_LABELS_WIDTH,
			FRONT_BACK_LABELS_HEIGHT);

		add(topLabel);

		m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

		// Add the drives.
		
		addTrayTechnologyType();
		
		addDrives(storageArrayInfo.getDriveInfos());

		// Separator

		separator.setBounds(
			INDENT_X,
			m_CurrentY,
			FRONT_BACK_LABELS_WIDTH,
			2);

		add(separator);

		m_CurrentY += GAP;
		
		// Bottom label (controller slots)
			
		bottomLabel.setBounds(
			INDENT_X,
			m_CurrentY,
			FRONT_BACK_LABELS_WIDTH,
			FRONT_BACK_LABELS_HEIGHT);

		add(bottomLabel);

		m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

		// Add the controllers.

		m_CurrentX = INDENT_X;

		addControllers(storageArrayInfo.getControllerInfos());

		// Add the components button.

		addComponentsButton();

		// Set the initial status of the tray components.

		updateTrayComponents();

		// Layout and resize the tray

		Rectangle bounds;

		bounds = getBounds();
		bounds.width = (m_TrayWidth);
		bounds.height = (m_CurrentY + GAP + GAP);
		setBounds(bounds);
		setPreferredSize(getSize());
	}

	private void addTrayTechnologyType()
	{
		int trayTech = m_TrayInfo.getTrayTechnologyType().getValue();
		JLabel techLabel = new JLabel();
		Icon icon = null;
		
		if (m_TrayInfo.getNumDriveSlots() < 1)
		{
			return;
		}
		switch (trayTech)
		{
			case 2:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_FIBRE");
				break;
			case 3:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_SATA");
				break;
			case 4:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_PATA");
				break;
			default:
				break;
		}
		
		if (icon == null)
		{
			return;
		}
		
		int y = m_CurrentY + 8;
		int x = 8;

		techLabel.setIcon(icon);
		techLabel.setBounds(x,y, icon.getIconWidth()+HORIZONTAL_GAP, icon.getIconHeight()+8);
		techLabel.setOpaque(false);
		techLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		m_TrayWidth += techLabel.getBounds().width + HORIZONTAL_GAP;
		m_CurrentX += techLabel.getBounds().width;
		add(techLabel);
			
	}

    //=================================================================
    /**
     * Creates the drive slots of the tray and fills them with the drives
     * located in this tray.
     */
    //=================================================================
    private void addDrives(DriveInfo[] driveInfos)
	{
		PhysicalDrive newPhysicalDrive = null;

		int numDrives = m_TrayInfo.getNumDriveSlots();

		m_PhysicalDrives = new PhysicalDrive[numDrives];

		if (numDrives < 1)
		{
			return;
		}


		// Create the list of drives and layout.

		for (int i = 0; i < numDrives; ++i)
		{
			newPhysicalDrive = new PhysicalDrive(null);

			newPhysicalDrive.setBounds(
				m_CurrentX,
				m_CurrentY,
				newPhysicalDrive.getPreferredSize().width,
				newPhysicalDrive.getPreferredSize().height);

			m_CurrentX +=
				newPhysicalDrive.getPreferredSize().width;

			if (m_TrayWidth < m_CurrentX)
			{
				m_TrayWidth = m_CurrentX;
			}

			newPhysicalDrive.m_DriveIconButton.addMouseListener(
				new DriveMouseListener(this,newPhysicalDrive));

			newPhysicalDrive.m_DriveIconButton.registerKeyboardAction(
				new KeyListenerDriveSpacebar(newPhysicalDrive),
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
				JComponent.WHEN_FOCUSED);

			newPhysicalDrive.m_DriveIconButton.registerKeyboardAction(
					new KeyListenerDriveSpacebarControl(newPhysicalDrive),
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false),
					JComponent.WHEN_FOCUSED);

			m_PhysicalDrives[i] = newPhysicalDrive;
			m_PhysicalObjects.addElement(newPhysicalDrive);

			add(newPhysicalDrive);
		}

		if (numDrives > 0)
		{
			m_CurrentY += newPhysicalDrive.getBounds().height;
		}

		// Set the physical drive to the valid physical locations.

		for (int i = 0; i < driveInfos.length; ++i)
		{
			DriveInfo driveInfo = driveInfos[i];

			Location physicalLocation =
				driveInfo.getPhysicalLocation();

			if (physicalLocation == null)
			{
				continue;
			}
			// Skip drives with status 6.
			if ((driveInfo.getStatus().getValue() == 6))
			{
				continue;
			}
			
			// Skip drives of other trays.
			if ((null != m_TrayInfo) &&
				!m_TrayInfo.getReference().equals(physicalLocation.getTrayRef()))
			{
                continue;
			}

			int driveSlot = physicalLocation.getSlot();

			if ((driveSlot <= numDrives) && (driveSlot >= 1))
			{
				m_PhysicalDrives[driveSlot - 1].updateObject(driveInfo);
			}
			else
			{
				Trace.println(9, "Invalid drive slot number " + driveSlot);
			}
		}
	}

    //=================================================================
    /**
     * Creates the controller slots of the tray and fills them with the
     * controllers. Simplex arrays only get the first controller.
     */
    //=================================================================
    private void addControllers(ControllerInfo[] controllerInfos)
	{
    	PhysicalController newPhysicalController = null;
    	
    	char[] controllerSlot = new char[1];
    	
    	controllerSlot[0] = 'A';

		int numControllers = m_TrayInfo.getNumControllerSlots();

		m_PhysicalControllers =
			new PhysicalController[numControllers];

		if (numControllers < 1)
		{
			return;
		}

		for (int i = 0; i < numControllers; ++i)
		{
            if(i == 0 || (i > 0 && !m_IsSimplex))
            {
                JLabel controllerLabel = new JLabel();

                controllerLabel.setText(
                    new String(controllerSlot));

                controllerLabel.setBounds(
                    m_CurrentX,
                    m_CurrentY + 4,
                    HORIZONTAL_GAP,
                    25);

                add(controllerLabel);

                ++controllerSlot[0];

                m_CurrentX += (controllerLabel.getBounds()).width;

                ControllerInfo cInfo = null;

                if (controllerInfos.length -1 < i)
                {
                	cInfo = null;
                }
                else
                {
                	cInfo = (ControllerInfo) controllerInfos[i];
                }
                newPhysicalController =
                    new SideBySideController(
                        m_TrayType,
                        cInfo);

                newPhysicalController.setBounds(
                    m_CurrentX,
                    m_CurrentY,
                    newPhysicalController.getPreferredSize().width,
                    newPhysicalController.getPreferredSize().height);

                newPhysicalController.m_ControllerIconButton.addMouseListener(
                    new ControllerMouseListener(this,newPhysicalController));

                newPhysicalController.m_ControllerIconButton.registerKeyboardAction(
                    new KeyListenerControllerSpacebar(newPhysicalController),
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                    JComponent.WHEN_FOCUSED);

                add(newPhysicalController);

                if (m_TrayWidth
                    < m_CurrentX + newPhysicalController.getBounds().width - 3)
                {
                    m_TrayWidth =
                        m_CurrentX
                            + newPhysicalController.getBounds().width
                            - 3;
                }

                m_CurrentX +=
                    newPhysicalController.getBounds().width + 5;

                m_PhysicalControllers[i] = newPhysicalController;
            }
		}

		if (m_PhysicalControllers.length > 0)
		{
			m_CurrentY += m_PhysicalControllers[0].getBounds().height;
		}

		for (int i = 0; i < controllerInfos.length; ++i)
		{
            if(i == 0 || (i > 0 && !m_IsSimplex))
            {
                ControllerInfo controllerInfo = controllerInfos[i];
    
                Location physicalLocation =
                    controllerInfo.getPhysicalLocation();
    
                if (physicalLocation != null)
                {
                    int slot = physicalLocation.getSlot();
    
                    slot--;
                    if ((slot <= m_PhysicalControllers.length - 1)
                        && (slot >= 0)
                        && (m_PhysicalControllers[slot] != null))
                    {
                        m_PhysicalControllers[slot].updateObject(controllerInfo);
                    }
                    else
                    {
                        Trace.println(
                            9,
                            "Invalid controller slot number "
                                + physicalLocation.getSlot());
                    }
                }
            }
		}

		for (int i = 0; i < m_PhysicalControllers.length; ++i)
		{
            if(i == 0 || (i > 0 && !m_IsSimplex))
                m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
		}
	}

    //=================================================================
    /**
     * Adds the components button to the right of the tray.
     */
    //=================================================================
    private void addComponentsButton()
	{
		Icon buttonIcon = null;

		buttonIcon =
			Resource.getIcon(
				getClass(),
				"ICON_COMPONENTS_BUTTON_OPTIMAL");

		int buttonY =
			(m_CurrentY / 2) - (buttonIcon.getIconHeight() / 2);
        m_TrayWidth += HORIZONTAL_GAP;
		m_ComponentsButton = new JButton();

		m_ComponentsButton.setBounds(
			m_TrayWidth,
			buttonY,
			buttonIcon.getIconWidth() + 8,
			buttonIcon.getIconHeight() + 8);

		m_ComponentsButton.setIcon(buttonIcon);

		// Add the listener for the components button.

		m_ComponentsButton.addActionListener(
			new ComponentsButtonListener());

		m_ComponentsButton.setBorder(
			BorderFactory.createCompoundBorder(
				new FocusHighlightBorder(),
				BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 1, 1, 1),
					BorderFactory.createBevelBorder(
						BevelBorder.RAISED))));

		m_TrayWidth +=
			m_ComponentsButton.getBounds().width
				+ HORIZONTAL_GAP;

		add(m_ComponentsButton);
	}

    //=================================================================
    /**
     * Creates a listener which responds when the user has hit the
     * space bar with the control key while a drive within a front/back
     * tray is in focus.
     */
    //=================================================================
    class KeyListenerDriveSpacebarControl implements ActionListener
    {
        PhysicalDrive  m_Drive;
        
        /**
         * Instantiates a new key listener drive spacebar control.
         *
         * @param drive the drive
         */
        public KeyListenerDriveSpacebarControl(PhysicalDrive drive)
        {
            m_Drive = drive;
        }    
        
        /**
         * Action performed.
         *
         * @param actionEvent the action event
         */
        public void actionPerformed (ActionEvent actionEvent)
        {
            keyClickDrive(actionEvent,m_Drive,true);
        }
    }
    
    /**
     * Creates a listener which responds when the user has hit the
     * space bar while a drive within a front/back tray is in focus.
     */
    class KeyListenerDriveSpacebar implements ActionListener
    {
        PhysicalDrive  m_Drive;
        
        /**
         * Instantiates a new key listener drive spacebar.
         *
         * @param drive the drive
         */
        public KeyListenerDriveSpacebar(PhysicalDrive drive)
        {
            m_Drive = drive;
        }    
        
        /**
         * Action performed.
         *
         * @param actionEvent the action event
         */
        public void actionPerformed (ActionEvent actionEvent)
        {
            keyClickDrive(actionEvent,m_Drive,false);
        }
    }
    
    //=================================================================
    /**
     * Creates a listener which responds when the user has hit the
     * space bar while a controller within a front/back tray is in focus.
     */
    //=================================================================
    class KeyListenerControllerSpacebar implements ActionListener
    {
        PhysicalController  m_Controller;
        
        /**
         * Instantiates a new key listener controller spacebar.
         *
         * @param controller the controller
         */
        public KeyListenerControllerSpacebar(PhysicalController controller)
        {
            m_Controller = controller;
        }    
        
        /**
         * Action performed.
         *
         * @param actionEvent the action event
         */
        public void actionPerformed (ActionEvent actionEvent)
        {
            keyClickController(actionEvent,m_Controller);
        }
    }
    
    /**
     * This displays a dialog with the components of the tray. It's called when the user clicks
     * on the components button.
     */
    class ComponentsButtonListener implements ActionListener
    {

        /**
         * Action performed.
         *
         * @param evt the evt
         */
        public void actionPerformed(ActionEvent evt)
        {
            Cursor currentCursor = m_Parent.getCursor();

            if (m_ComponentsButton == evt.getSource())
            {
                m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                TrayComponentsDialog dialog = new TrayComponentsDialog(m_Parent, m_ArrayFacade,
                                                                       m_TrayInfo);
                dialog.setVisible(true);

                m_Parent.setCursor(currentCursor);
            }
        }
    }

    //=================================================================
    /**
     * This mouse adapter decides what happens when a drive is selected.
     * It is called by the Physical tray when a drive is selected.
     */
    //=================================================================
    static class DriveMouseListener extends MouseAdapter
    {
        PhysicalDrive m_Drive;
        private final FrontBackTray tray;
        
        /**
         * Instantiates a new drive mouse listener.
         *
         * @param tray the tray
         * @param drive the drive
         */
        public DriveMouseListener(FrontBackTray tray, PhysicalDrive drive)
        {
            this.tray = tray;
            m_Drive = drive;
        }

        /**
         * Mouse pressed.
         *
         * @param mouseEvent the mouse event
         */
        public void mousePressed(MouseEvent mouseEvent)
        {
            tray.mouseClickDrive(mouseEvent, m_Drive);
        }
    }
    
    //=================================================================
    /**
     * This mouse adapter decides what happens when a controller is selected.
     * It is called by the Physical tray when a controller is selected.
     */
    //=================================================================
    static class ControllerMouseListener extends MouseAdapter
    {
        PhysicalController m_Controller;
        private final FrontBackTray tray;
        
        /**
         * Instantiates a new controller mouse listener.
         *
         * @param tray the tray
         * @param controller the controller
         */
        public ControllerMouseListener(FrontBackTray tray, PhysicalController controller)
        {
            this.tray = tray;
            m_Controller = controller;
        }

        /**
         * Mouse pressed.
         *
         * @param mouseEvent the mouse event
         */
        public void mousePressed(MouseEvent mouseEvent)
        {
            tray.mouseClickController(mouseEvent, m_Controller);
        }
    }

}
