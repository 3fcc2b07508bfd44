package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.Location;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class GenericTray extends PhysicalTray {
	/**
	 * Creates the view of the given tray with its controllers, drives and
	 * a components button.
	 */
	public GenericTray(Window parent, StorageArrayFacade arrayFacade,
			TrayInfo trayInfo) {
		JPanel mainPanel = new JPanel();
		JPanel buttonPanel = new JPanel();

		m_TrayInfo = trayInfo;
		m_ArrayFacade = arrayFacade;
		m_Parent = parent;
		m_TrayType = m_TrayInfo.getType().getValue();
		buildTray(mainPanel);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
        setForeground(UIManager.getColor("textText"));
	      setBackground(UIManager.getColor("window"));
        setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("textText")));
        
        buttonPanel.setOpaque(false);
        buttonPanel.setBackground(UIManager.getColor("window"));
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

		buttonPanel.add(Box.createVerticalGlue());
		buttonPanel.add(this.getComponentsButton());
		buttonPanel.add(Box.createVerticalGlue());
		add(mainPanel);
		add(new Box.Filler(new Dimension(12, 0), new Dimension(12, 0),
			new Dimension(Integer.MAX_VALUE, 0)));
		add(buttonPanel);

		updateTrayComponents();

	}

	static final int INDENT = 10;

	static final int TITLE_GAP = 15;

	static final int LABEL_GAP = 4;

	boolean m_FlipEvenControllers = false; // Set when the controllers at
											// even indexes are to be drawn
											// flipped

	protected void buildTray(JPanel mainPanel) {
		StorageArrayInfo storageInfo = m_ArrayFacade.getStorageArrayInfo();
		JPanel dataPanel = new JPanel();
		JLabel label = new JLabel();
		int numDrives = m_TrayInfo.getNumDriveSlots();

		String trayTitle = null;
		String locationLabel = null;

        dataPanel.setBackground(UIManager.getColor("window"));

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setOpaque(false);

        switch (m_TrayType) {
            case 1:
            case 7:
                trayTitle = Resource.getString("CONTROLLER_TRAY_TITLE");
                locationLabel = Resource.getString("TRAY_FRONT_LABEL");
                break;
            case 9:
                // controller tray shown from the back
                trayTitle = Resource.getString("CONTROLLER_TRAY_TITLE");
                locationLabel = Resource.getString("TRAY_BACK_LABEL");
                m_FlipEvenControllers = true;
                break;
            default:
                trayTitle = Resource.getString("DRIVE_TRAY_TITLE");
                locationLabel = Resource.getString("TRAY_FRONT_LABEL");
                break;
        }

		// Add the tray Id to the tray title
		if (m_TrayInfo.getTrayId() != -1) {
			trayTitle = trayTitle + " "
				+ Integer.toString(m_TrayInfo.getTrayId());
		}

		// Add the location (front or back) to the tray title
		trayTitle = trayTitle + " " + locationLabel;
		if ((getDriveTypeString() != "") && (numDrives > 0)) {
			trayTitle = trayTitle
				+ Resource.getString("TRAY_TYPE_SEPARATOR")
				+ getDriveTypeString();
		}

		label.setText(trayTitle);

		if (numDrives > 0) {
			label.setIcon(getTrayTechnologyTypeIcon());
		}

		label.setAlignmentX(LEFT_ALIGNMENT);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		dataPanel.setAlignmentX(LEFT_ALIGNMENT);
		dataPanel.setBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0));

		mainPanel.add(label);
		mainPanel.add(Box.createVerticalStrut(TITLE_GAP));
		mainPanel.add(dataPanel);

		addControllers(dataPanel, storageInfo.getControllerInfos());
		addDrives(dataPanel, storageInfo.getDriveInfos());
	}

	/**
	 * Creates one physical drive per drive slot of the tray and assigns the
	 * drives located in this tray to their slots.
	 */
	protected void addDrives(JPanel drivePanel, DriveInfo[] drives) {
		DriveInfo drive = null;
		PhysicalDrive physicalDrive;
	        int numDrives = m_TrayInfo.getNumDriveSlots();
		int driveNumber = 0;

		m_PhysicalDrives = new PhysicalDrive[numDrives];

		if (numDrives < 1)
			return;

		// Keep the controller rows and place the drives in a row of their own
		JPanel rowPanel = drivePanel;
		if (drivePanel.getComponentCount() > 0) {
			rowPanel = new JPanel();
			rowPanel.setAlignmentX(LEFT_ALIGNMENT);
			drivePanel.add(rowPanel);
		}

		rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
		rowPanel.setOpaque(false);

		for (int counter = 0; counter < numDrives; counter++) {
			physicalDrive = new PhysicalDrive(null);
			physicalDrive.m_DriveIconButton
				.addMouseListener(new DriveMouseListener(this, physicalDrive));

        physicalDrive.m_DriveIconButton.registerKeyboardAction(
          new KeyListenerDriveSpacebar(physicalDrive),
          KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), 0);
        physicalDrive.m_DriveIconButton.registerKeyboardAction(
          new KeyListenerDriveSpacebarControl(physicalDrive),
          KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false), 0);

			m_PhysicalDrives[counter] = physicalDrive;

			m_PhysicalObjects.addElement(physicalDrive);
			rowPanel.add(physicalDrive);
		}

		// After creating all the appropriate physical drives of the tray
		// run through the logical list of drives and assign each to its
		// respective physical drive in the tray.
		for (int counter = 0; counter < drives.length; counter++) {
			drive = drives[counter];
			Location physicalLocation = drive.getPhysicalLocation();

			if (physicalLocation == null
				|| drive.getStatus().getValue() == 6) {
				continue; // skip drives without a location and missing drives
			}

			if (m_TrayInfo == null
				|| m_TrayInfo.getReference().equals(
					physicalLocation.getTrayRef())) {
				// Slot numbers start at 1
				driveNumber = physicalLocation.getSlot();

				if ((driveNumber > numDrives) || (driveNumber < 1)) {
					Trace.println(
						9,
						"Invalid drive slot number " + driveNumber);
				} else {
					m_PhysicalDrives[driveNumber - 1].updateObject(drive);
				}
			}
		}
	}

	protected void addControllers(JPanel ctlPanel,
		ControllerInfo[] controllers) {
		ControllerInfo controller = null;
		PhysicalController physicalController;
		char cName[] = new char[1];
		int counter;

		Dimension labelPreferredSize = null;
		Dimension physPreferredSize = null;

		cName[0] = 'A';
		int numControllers = m_TrayInfo.getNumControllerSlots();

		m_PhysicalControllers = new PhysicalController[numControllers];

		if (numControllers < 1) {
			return;
		}

		ctlPanel.setLayout(new BoxLayout(ctlPanel, BoxLayout.Y_AXIS));

		for (counter = 0; counter < numControllers; counter++) {
			// Each physical controller is placed in its own container
			// together with its label.
			Container physicalControllerContainer = new Box(BoxLayout.X_AXIS);

			// Add the controller label to the container
            WorkaroundJLabel label = new WorkaroundJLabel();
            label.setText(new String(cName));
            // Determine the prefferred size the controller label
            if (counter == 0) { // adjust preferred size of label
            labelPreferredSize = new Dimension(label.getPreferredSize().width + 4,
                label.getPreferredSize().height);
            label.setPreferredSize(labelPreferredSize);
            } else { // set the preferred to that of the initial
            	label.setPreferredSize(labelPreferredSize);
            }
            
            physicalControllerContainer.add(Box.createHorizontalStrut(3));
            physicalControllerContainer.add(label);
			physicalControllerContainer.add(Box.createHorizontalStrut(4));
			cName[0]++;

			// Build the physical controller
			if (m_FlipEvenControllers && ((counter % 2) == 0)) {
				// Even Controller We want the controller to be flipped
				physicalController = new PhysicalController(controller, 
					m_TrayType, true);
			} else {
				physicalController = new PhysicalController(controller, 
					m_TrayType, false);
            }

			physicalController.m_ControllerIconButton
				.addMouseListener(new ControllerMouseListener(this,
					physicalController));
			
		    physicalController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(physicalController), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), 0);

            // Give all controllers the preferred size of the first one
			if (counter == 0) { // adjust preferred size of controller
				physPreferredSize = physicalController.getPreferredSize();
			} else { // set to the preferred of first controller
				physicalController.setPreferredSize(physPreferredSize );
			}
				
			physicalControllerContainer.add(physicalController);
			physicalControllerContainer.add(Box.createHorizontalGlue());
			ctlPanel.add(physicalControllerContainer);

			m_PhysicalControllers[counter] = physicalController;
		}

		// After creating all the appropriate physical controllers of the tray
		// run through the logical list of controllers and assign each to its
		// respective physical controller in the tray.
		for (counter = 0; counter < controllers.length; counter++) {
			controller = controllers[counter];
			Location physicalLocation = controller.getPhysicalLocation();

			if (physicalLocation == null) {
				continue;
			} else {
				// Slot numbers start at 1
				int slot = physicalLocation.getSlot() - 1;
				if ((slot > (m_PhysicalControllers.length - 1)) || (slot < 0)) {
					Trace.println(9,
						"Invalid controller slot number "
							+ physicalLocation.getSlot());
				} else {
					m_PhysicalControllers[slot].updateObject(controller);
					m_PhysicalObjects.addElement(m_PhysicalControllers[slot]);
				}
			}
		}
	}

}
