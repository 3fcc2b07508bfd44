/*
 * Builds a fixed-layout Swing panel that draws one storage tray. It has a titled border, an
 * optional drive-technology icon, a column of lettered controller slots, one row of drive slots,
 * and a button that opens a tray components dialog. The constructor calls the add methods in a set
 * order because they share a layout cursor (m_CurrentX, m_CurrentY) and a running width
 * (m_TrayWidth). Each method places its components at the cursor and advances it, and the final
 * bounds come from those values. Slot widgets are created for every slot the tray reports, then
 * filled from the array's controller and drive info by slot number. Mouse presses and Space keys
 * on slot buttons are routed to the inherited click handlers.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.shared.FocusHighlightBorder;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GenericTray extends PhysicalTray {

	// the initial x and y coordinates of this tray;

	static final int INDENT_X = 12;
	static final int INDENT_Y = 17;
	/**
	 * Spacing added to m_TrayWidth after the technology icon and on both sides of the components
	 * button.
	 */
	static final int HORIZONTAL_GAP = 10;
	/**
	 * Layout cursor shared by the add methods; each places components at this point and moves it
	 * on, so their call order in the constructor fixes the layout.
	 */
	int m_CurrentX = INDENT_X;
	int m_CurrentY = INDENT_Y;
	/**
	 * Right edge of the widest content so far; it is only ever raised and becomes the final panel
	 * width.
	 */
	int m_TrayWidth = 12; // add the left margin

	Window m_Parent;
	/**
	 * Non-null only while a components dialog opened from this tray is open; the button listener
	 * opens no second one, and the dialog's window listener clears it on close.
	 */
	private TrayComponentsDialog m_TrayComponentsDialog;

	public GenericTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo trayInfo) {

		setLayout(null);
		// With the null layout every child is positioned by hand; this starting width and height
		// are replaced by setBounds at the end of the constructor.
		setSize(275, 120);
		setForeground(new Color(0)); // black
		setBackground(UIManager.getColor("window"));

		m_TrayInfo = trayInfo;
		m_ArrayFacade = arrayFacade;
		m_Parent = parent;

		StorageArrayInfo storageArrayInfo = m_ArrayFacade.getStorageArrayInfo();
		String title = null;
		Object[] replaceArgs = new Object[3];

		// Build default title
		switch (trayInfo.getType().getValue()) {
			// tray types that hold controllers
			case 1:
			case 3:
			case 7:
				replaceArgs[0] = Resource.getString("CONTROLLER_TRAY_TITLE");
				break;
			default:
				replaceArgs[0] = Resource.getString("DRIVE_TRAY_TITLE");
				break;
		}
		// A tray id of -1 gives just the controller or drive tray label as the title; otherwise
		// the id and getDriveTypeString() are formatted into the border string together with that
		// label.
		if (trayInfo.getTrayId() != -1) {
			replaceArgs[1] = Integer.toString(trayInfo.getTrayId());
			replaceArgs[2] = getDriveTypeString();
			title = MessageFormat
				.format(
					Resource.getString("TRAY_ID_DRIVE_TYPE_BORDER_STRING"),
					replaceArgs);
		} else {
			title = (String) replaceArgs[0];
		}

		// create a titled border that has the Tray ID and the located drive type if it exists
		TitledBorder border = new TitledBorder(new LineBorder(UIManager
			.getColor("textText")), title);
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		border.setTitleColor(UIManager.getColor("textText"));
		setBorder(border);

		//build the tray image;
		addTrayTechnologyType();
		// Order matters: the technology icon, when present, moves x right; controllers then stack
		// one per row and reset x to INDENT_X; drives follow in one row below them; the components
		// button is centred on the height reached by then.
		addControllers(storageArrayInfo.getControllerInfos());
		addDrives(storageArrayInfo.getDriveInfos());
		addComponentsButton();
		updateTrayComponents();

		Rectangle trayBounds = getBounds();
		trayBounds.width = m_TrayWidth;
		// Height is the cursor y after the last row plus 3; e.g. 17 plus a 40 px controller row
		// plus a 30 px drive row is 87, so the panel is 90 high.
		trayBounds.height = m_CurrentY + 3;
		setBounds(trayBounds);
		// Preferred size copies the computed size so the enclosing layout uses the hand-computed
		// bounds.
		this.setPreferredSize(getSize());
	} // end GenericTray

	/**
	 * Creates one PhysicalDrive per drive slot in a left-to-right row, then fills the slots from
	 * the driveInfos located in this tray. Every slot, filled or empty, is added to
	 * m_PhysicalObjects.
	 */
	private void addDrives(DriveInfo[] driveInfos) {

		PhysicalDrive drive = null;
		int numDrives = m_TrayInfo.getNumDriveSlots();
		// Allocated before the early return, so a tray with no drive slots leaves an empty array
		// rather than null.
		m_PhysicalDrives = new PhysicalDrive[numDrives];
		if (numDrives < 1)
			return;
		for (int i = 0; i < numDrives; i++) {

			drive = new PhysicalDrive(null);
			// set bounds and add button to drive
			drive
				.setBounds(m_CurrentX, m_CurrentY, drive
					.getPreferredSize().width, drive
					.getPreferredSize().height);
			// Drives sit side by side; x only moves right here, and y advances once after the
			// loop.
			m_CurrentX += drive.getPreferredSize().width;
			if (m_TrayWidth < m_CurrentX)
				m_TrayWidth = m_CurrentX;

			drive.m_DriveIconButton
				.addMouseListener(new DriveMouseListener(this,drive));
			// Space and Ctrl+Space act only while the drive button has focus; both call
			// keyClickDrive and differ only in its final boolean.
			drive.m_DriveIconButton
				.registerKeyboardAction(new KeyListenerDriveSpacebar(
					drive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0,
						false), JComponent.WHEN_FOCUSED);
			drive.m_DriveIconButton
				.registerKeyboardAction(
					new KeyListenerDriveSpacebarControl(drive),
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
						java.awt.Event.CTRL_MASK, false),
					JComponent.WHEN_FOCUSED);
			m_PhysicalDrives[i] = drive;
			m_PhysicalObjects.addElement(drive);
			// add drive to the pane
			this.add(drive);
		}
		// Moves the cursor below the drive row, using the last drive's height for the whole row.
		if (numDrives > 0)
			m_CurrentY += drive.getBounds().height;

		// put the drives that belong to this tray into their slots
		for (int i = 0; i < driveInfos.length; i++) {
			DriveInfo driveInfo = driveInfos[i];
			Location location = driveInfo.getPhysicalLocation();
			if (location == null)
				continue;

			// drives with this status are not put in the tray
			if (driveInfo.getStatus().getValue() == 6)
				continue;

			// If this is not a drive that belongs in the tray, advance to next drive
			if (null != m_TrayInfo
				&& !m_TrayInfo.getReference().equals(
					location.getTrayRef()))
				continue;

			int slotNumber = location.getSlot();
			// Slots are 1-based: with 12 slots, slot 12 fills index 11, while slot 0 or 13 is only
			// traced.
			if (slotNumber <= numDrives && slotNumber >= 1) {
				m_PhysicalDrives[slotNumber - 1].updateObject(driveInfo);
			} else {
				Trace.println(9,
					"Invalid drive slot number " + slotNumber);
			}
		}
	} // end addDrives

	/**
	 * Lays out one row per controller slot, a letter label (A, B, ...) followed by the controller
	 * widget, then fills the slots by location. Controllers are matched by slot number alone, and
	 * only filled ones are added to m_PhysicalObjects.
	 */
	private void addControllers(ControllerInfo[] controllerInfos) {

		PhysicalController controller = null;
		WorkaroundJLabel label = null;

		// controller letter we start with A
		char[] letter = new char[] { 'A' };

		int numControllers = m_TrayInfo.getNumControllerSlots();
		m_PhysicalControllers = new PhysicalController[numControllers];

		if (numControllers < 1)
			return;

		for (int i = 0; i < numControllers; i++) {

			label = new WorkaroundJLabel();
			label.setText(new String(letter));
			label.setBounds(m_CurrentX, m_CurrentY + 4, 15, 15);
			this.add(label);
			// Incrementing the char steps the label to the next letter for the next slot.
			letter[0]++;

			m_CurrentX += label.getBounds().width;

			controller = new PhysicalController(null);
			controller.setBounds(m_CurrentX, m_CurrentY, controller
				.getPreferredSize().width, controller
				.getPreferredSize().height);
			controller.m_ControllerIconButton
				.addMouseListener(new ControllerMouseListener(
					this, controller));
			controller.m_ControllerIconButton
				.registerKeyboardAction(
					new KeyListenerControllerSpacebar(controller),
					KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0,
						false), JComponent.WHEN_FOCUSED);
			this.add(controller);

			// Width is measured to the controller's right edge less 3 px.
			if (m_TrayWidth < (m_CurrentX + controller.getBounds().width - 3))
				m_TrayWidth = m_CurrentX + controller.getBounds().width
					- 3;
			// Resetting x and advancing y puts each controller on its own row, so drives start at
			// INDENT_X below the last one; with no controller slots, x stays where the technology
			// icon left it.
			m_CurrentX = INDENT_X;
			m_CurrentY += controller.getBounds().height;
			m_PhysicalControllers[i] = controller;

		}
		for (int i = 0; i < controllerInfos.length; i++) {
			ControllerInfo controllerInfo = controllerInfos[i];
			Location location = controllerInfo.getPhysicalLocation();
			if (location == null)
				continue;
			int slotNumber = location.getSlot();
			// m_PhysicalController array  starts with 0 and letters starts with 1
			slotNumber--;
			// E.g. with 2 slots, location slot 2 becomes index 1 (label B); slot 0 or 3 is traced
			// with its original value.
			if (slotNumber <= m_PhysicalControllers.length - 1
				&& slotNumber >= 0) {
				m_PhysicalControllers[slotNumber]
					.updateObject(controllerInfo);
				m_PhysicalObjects
					.addElement(m_PhysicalControllers[slotNumber]);
			} else {
				Trace.println(9,
					"Invalid controller slot number "
						+ location.getSlot());
			}
		}

	}

	/**
	 * Places the components button right of all content, vertically centred on the height laid out
	 * so far, and widens the tray by a gap, the button width and another gap.
	 */
	private void addComponentsButton() {

		Icon icon = null;

		icon = Resource.getIcon(getClass(),
			"ICON_COMPONENTS_BUTTON_OPTIMAL");

		// Integer centring on the current y: m_CurrentY 97 and a 24 px icon give 48 - 12 = 36.
		int newY = (m_CurrentY / 2) - (icon.getIconHeight() / 2);

		m_TrayWidth += HORIZONTAL_GAP;
		m_ComponentsButton = new JButton();
		// x is m_TrayWidth after the first gap; the button is 8 px larger than the icon in each
		// direction.
		m_ComponentsButton.setBounds(m_TrayWidth, newY, icon
			.getIconWidth()
			+ 8, icon.getIconHeight() + 8);
		m_ComponentsButton.setOpaque(true);
		m_ComponentsButton.setFocusPainted(true);
		m_ComponentsButton.setIcon(icon);
		m_ComponentsButton.addActionListener(new ComponentsButtonListener());
		// From outside in: the focus highlight, a 1 px empty margin, then a raised bevel.
		m_ComponentsButton
			.setBorder(BorderFactory
				.createCompoundBorder(
					new FocusHighlightBorder(),
					BorderFactory
						.createCompoundBorder(
							BorderFactory
								.createEmptyBorder(1, 1, 1, 1),
							BorderFactory
								.createBevelBorder(BevelBorder.RAISED))));

		m_TrayWidth += m_ComponentsButton.getBounds().width + HORIZONTAL_GAP;
		add(m_ComponentsButton);
	} // end addComponentsButton

	/**
	 * Adds an icon label for the tray's drive technology; nothing is added for trays without drive
	 * slots, for type values other than 2, 3 and 4, or when no icon is returned.
	 */
	private void addTrayTechnologyType() {
		int mediaType = m_TrayInfo.getTrayTechnologyType().getValue();
		JLabel label = new JLabel();
		Icon icon = null;

		if (m_TrayInfo.getNumDriveSlots() < 1)
			return;

		switch (mediaType) {
			case 3:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_SATA");
				break;
			case 2:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_FIBRE");
				break;
			case 4:
				icon = Resource.getIcon(getClass(),
					"ICON_TRAY_TECHNOLOGY_PATA");
				break;
			default:
				return;
		}

		if (icon == null)
			return;

		// The label sits at x 8, one icon height below INDENT_Y; its width moves both x and
		// m_TrayWidth, so controllers or drives start to its right.
		int newY = icon.getIconHeight() + INDENT_Y;
		int insetLabelFromDrives = 8;
		label.setIcon(icon);
		label.setBounds(insetLabelFromDrives, newY, icon.getIconWidth()
			+ 10, icon.getIconHeight() + 8);
		label.setOpaque(false);
		label.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		m_TrayWidth += label.getBounds().width + HORIZONTAL_GAP;
		m_CurrentX += label.getBounds().width;
		add(label);
	} // end addTrayTechnologyType()

	// this function is to bring up the tray components dialog
	class ComponentsButtonListener implements ActionListener {
		/**
		 * Acts only for the components button and only while no dialog is open, so one dialog at a
		 * time; the parent shows a wait cursor while the dialog is built.
		 */
		public void actionPerformed(ActionEvent e) {
			// restore the cursor so when the system component dialog comes up it is of 
			// proper shape
			Cursor oldCursor = m_Parent.getCursor();
			if ((m_ComponentsButton == e.getSource())
				&& (m_TrayComponentsDialog == null)) {
				m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				m_TrayComponentsDialog = new TrayComponentsDialog(
					m_Parent, m_ArrayFacade, m_TrayInfo);
				m_TrayComponentsDialog.setVisible(true);
				// This listener lets the closed dialog reset m_TrayComponentsDialog so the button
				// can open a new one.
				m_TrayComponentsDialog
					.addWindowListener(new TrayComponentDialogListener(
						GenericTray.this));

				m_Parent.setCursor(oldCursor);
			}
		} // end actionPerformed

	}// end componentsButtonListener

	static class TrayComponentDialogListener extends WindowAdapter {
		private final GenericTray tray;
		
		TrayComponentDialogListener(GenericTray tray) {
			this.tray = tray;
		}
		
		public void windowClosed(WindowEvent e) {
			tray.m_TrayComponentsDialog = null;
		}
	}

	class KeyListenerDriveSpacebar implements ActionListener {

		PhysicalDrive m_Drive;

		public KeyListenerDriveSpacebar(PhysicalDrive drive) {
			m_Drive = drive;
		}

		public void actionPerformed(ActionEvent e) {
			keyClickDrive(e, m_Drive, false);
		}
	}

	/**
	 * Bound to Ctrl+Space; passes true as keyClickDrive's last argument, where the plain Space
	 * binding passes false.
	 */
	class KeyListenerDriveSpacebarControl implements ActionListener {

		PhysicalDrive m_Drive;

		public KeyListenerDriveSpacebarControl(PhysicalDrive drive) {
			m_Drive = drive;
		}

		public void actionPerformed(ActionEvent e) {
			keyClickDrive(e, m_Drive, true);
		}
	}

	static class DriveMouseListener extends MouseAdapter {

		PhysicalDrive m_Drive;
		private final GenericTray tray;

		public DriveMouseListener(GenericTray tray, PhysicalDrive drive) {
			this.tray = tray;
			m_Drive = drive;
		}

		/**
		 * Acts on mouse press, not on a completed click.
		 */
		public void mousePressed(MouseEvent e) {
			tray.mouseClickDrive(e, m_Drive);
		}
	}

	class KeyListenerControllerSpacebar implements ActionListener {

		PhysicalController m_Controller;

		public KeyListenerControllerSpacebar(PhysicalController controller) {
			m_Controller = controller;
		}

		public void actionPerformed(ActionEvent e) {
			keyClickController(e, m_Controller);
		}
	}

	static class ControllerMouseListener extends MouseAdapter {

		PhysicalController m_Controller;
		private final GenericTray tray;

		public ControllerMouseListener(GenericTray tray, PhysicalController controller) {
			this.tray = tray;
			m_Controller = controller;
		}

		public void mousePressed(MouseEvent e) {
			tray.mouseClickController(e, m_Controller);
		}
	}

}
