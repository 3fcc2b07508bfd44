/*
 * Builds a Swing panel that draws one storage tray as controller and drive icons plus a components
 * button, with every child placed by hand at absolute bounds. The constructor runs the add steps
 * in a fixed order, and each step reads and moves the shared cursor (m_CurrentX, m_CurrentY) and
 * the running width m_TrayWidth, so reordering them shifts every later child. Controller and drive
 * widgets are made per tray slot, then filled from the array's info objects by physical slot.
 * Mouse presses and space keys on the icons go to the inherited click handlers, and the components
 * button opens at most one TrayComponentsDialog at a time.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.shared.FocusHighlightBorder;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.Location;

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
    static final int INDENT_X = 12;
    static final int INDENT_Y = 17;
    static final int HORIZONTAL_GAP = 10;

    /**
     * Layout cursor: the top-left point where the next child is placed; it starts inside the
     * titled border's inset.
     */
    int m_CurrentX = INDENT_X;
    int m_CurrentY = INDENT_Y;
    /**
     * Running tray width; once every step has run it becomes the panel width.
     */
    int m_TrayWidth = INDENT_X;

    Window m_Parent;                             // Parent window
    /**
     * Non-null only while a components dialog is open, so a second button press does nothing.
     */
    private TrayComponentsDialog m_TrayComponentsDialog;

    public GenericTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo trayInfo) {
        super();
        String titleString = null;

        Object args[] = new Object[3];

        // With a null layout each child needs explicit setBounds; the 275x120 size is only a start
        // value, replaced at the end of the constructor.
        setLayout(null);
        setSize(275, 120);
        setForeground(new Color(0));
        setBackground(UIManager.getColor("window"));

        m_TrayInfo = trayInfo;
        m_ArrayFacade = arrayFacade;
        m_Parent = parent;
        StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();

        // Tray types that hold controllers
        switch (trayInfo.getType().getValue()) {
        case 1:
        case 3:
        case 7:
            args[0] = Resource.getString("CONTROLLER_TRAY_TITLE");
            break;
        default:
            args[0] = Resource.getString("DRIVE_TRAY_TITLE");
            break;
        }
        // A tray id of -1 leaves the bare type title; otherwise the resource pattern is filled
        // with the title, the id and the drive type string.
        if (trayInfo.getTrayId() != -1) {
            args[1] = Integer.toString(trayInfo.getTrayId());
            args[2] = getDriveTypeString();
            titleString = MessageFormat.format(Resource.getString("TRAY_ID_DRIVE_TYPE_BORDER_STRING"), args);
        } else {
            titleString = (String) args[0];
        }

        // The border
        TitledBorder border = new TitledBorder(new LineBorder(UIManager.getColor("textText")), titleString);
        border.setTitlePosition(TitledBorder.TOP);
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleColor(UIManager.getColor("textText"));

        setBorder(border);
        // The order matters: the technology label moves m_CurrentX right before controllers or
        // drives are placed, and the components button is centred on the height the earlier steps
        // built up.
        addTrayTechnologyType();
        addControllers(arrayInfo.getControllerInfos());
        addDrives(arrayInfo.getDriveInfos());
        addComponentsButton();
        // Set the icons to optimal and then let the info object update it.
        updateTrayComponents();

        // Width comes from the widest row seen; height is the cursor's last Y plus 3 pixels below
        // the final row.
        Rectangle trayBounds = getBounds();
        trayBounds.width = m_TrayWidth;
        trayBounds.height = m_CurrentY + 3;
        setBounds(trayBounds);
        setPreferredSize(getSize());
    }

    /**
     * This methods adds the drives to the tray and adds listeners to them.
     */
    private void addDrives(DriveInfo[] drives) {
        PhysicalDrive newDrive = null;
        int driveSlotCount = m_TrayInfo.getNumDriveSlots();

        // The array is sized before the early return, so a tray with no drive slots still gets an
        // empty, non-null array.
        m_PhysicalDrives = new PhysicalDrive[driveSlotCount];

        if (driveSlotCount < 1) {
            return;
        }

        for (int i = 0; i < driveSlotCount; i++) {
            newDrive = new PhysicalDrive(null);
            // Drives form one horizontal row: each starts where the previous one ended, at the
            // current Y.
            newDrive.setBounds(m_CurrentX, m_CurrentY, newDrive.getPreferredSize().width, newDrive.getPreferredSize().height);

            m_CurrentX += newDrive.getPreferredSize().width;

            if (m_TrayWidth < m_CurrentX) {
                m_TrayWidth = m_CurrentX;
            }

            // The plain space key and Ctrl+Space go to separate listeners, which differ only in
            // the flag they pass to keyClickDrive.
            newDrive.m_DriveIconButton.addMouseListener(new DriveMouseListener(this, newDrive));
            newDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(newDrive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
            newDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(newDrive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false), JComponent.WHEN_FOCUSED);
            m_PhysicalDrives[i] = newDrive;
            // Every drive slot is added to m_PhysicalObjects, whether or not an info object is
            // later matched to it.
            m_PhysicalObjects.addElement(newDrive);
            add(newDrive);
        }

        // Add the extra height to the tray.
        if (driveSlotCount > 0) {
            // newDrive is the last drive created; the row's height is taken from it.
            m_CurrentY += newDrive.getBounds().height;
        }

        // Update the drives in this tray with their info objects.
        for (int i = 0; i < drives.length; i++) {
            DriveInfo currentDriveInfo = drives[i];
            Location driveLocation = currentDriveInfo.getPhysicalLocation();

            if (driveLocation != null) {
                // An info object updates a slot only when its status value is not 6 and its
                // location's tray reference equals this tray's reference; drives of other trays
                // are skipped without a trace.
                if (currentDriveInfo.getStatus().getValue() != 6 &&
                    (null == m_TrayInfo ||
                     m_TrayInfo.getReference().equals(driveLocation.getTrayRef()))) {
                    int slot = driveLocation.getSlot();
                    // Slots are 1-based: with 12 slots, slot 12 maps to index 11, while 0 or 13 is
                    // traced as invalid.
                    if (slot <= driveSlotCount && slot >= 1) {
                        m_PhysicalDrives[slot - 1].updateObject(currentDriveInfo);
                    } else {
                        Trace.println(9, "Invalid drive slot number " + slot);
                    }
                }
            }
        }
    } // addDrives()

    /**
     * Handles a plain space key on a focused drive icon.
     */
    class KeyListenerDriveSpacebar implements ActionListener {
        PhysicalDrive m_Drive;

        public KeyListenerDriveSpacebar(PhysicalDrive drive) {
            super();
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickDrive(e, m_Drive, false);
        }
    } // class KeyListenerDriveSpacebar

    /**
     * Handles Ctrl+Space on a focused drive icon, passing true to keyClickDrive.
     */
    class KeyListenerDriveSpacebarControl implements ActionListener {
        PhysicalDrive m_Drive;

        public KeyListenerDriveSpacebarControl(PhysicalDrive drive) {
            super();
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickDrive(e, m_Drive, true);
        }
    } // class KeyListenerDriveSpacebarControl

    /**
     * This methods adds the controllers to the tray and adds listeners to them.
     * The end of the method updates the controllers with the info objects
     * that have a valid slot.
     *
     */
    private void addControllers(ControllerInfo[] controllers) {
        WorkaroundJLabel controllerKeyName = null;
        PhysicalController newController = null;
        // One-character buffer that is incremented per slot, so the key labels read A, B, C and so
        // on.
        char controllerName[] = { 'A' };
        int controllerSlotCount = m_TrayInfo.getNumControllerSlots();

        // As with drives, the array exists even when the early return below is taken.
        m_PhysicalControllers = new PhysicalController[controllerSlotCount];

        if (controllerSlotCount < 1) {
            return;
        }

        for (int i = 0; i < controllerSlotCount; i++) {
            controllerKeyName = new WorkaroundJLabel();

            controllerKeyName.setText(new String(controllerName));
            // The key label sits 4 pixels below the row top so it lines up with the controller
            // icon; the icon starts right after its 15-pixel width.
            controllerKeyName.setBounds(m_CurrentX, m_CurrentY + 4, 15, 15);

            add(controllerKeyName);
            controllerName[0]++;
            m_CurrentX += controllerKeyName.getBounds().width;
            newController = new PhysicalController(null);
            newController.setBounds(m_CurrentX, m_CurrentY, newController.getPreferredSize().width, newController.getPreferredSize().height);

            newController.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(this, newController));
            newController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(newController), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);

            add(newController);
            // Controllers are stacked one per row; the width check drops 3 pixels from the icon's
            // right edge before comparing.
            if (m_TrayWidth < m_CurrentX + newController.getBounds().width - 3) {
                m_TrayWidth = m_CurrentX + newController.getBounds().width - 3;
            }
            // X goes back to the indent after each controller, so only the first row can be
            // shifted by the technology label, and drives added next start at the indent.
            m_CurrentX = INDENT_X;
            m_CurrentY += newController.getBounds().height;
            m_PhysicalControllers[i] = newController;
        }

        // Update the controllers with their info objects.
        for (int i = 0; i < controllers.length; i++) {
            ControllerInfo currentController = controllers[i];
            Location controllerLocation = currentController.getPhysicalLocation();

            if (controllerLocation != null) {
                int slot = controllerLocation.getSlot();
                // Converts the 1-based slot to an index; for example slot 2 of a two-slot tray
                // becomes index 1, and slot 0 becomes -1 and is traced.
                slot--;

                if (slot <= m_PhysicalControllers.length - 1 && slot >= 0) {
                    m_PhysicalControllers[slot].updateObject(currentController);
                    // Unlike drives, a controller joins m_PhysicalObjects only when an info object
                    // matched its slot.
                    m_PhysicalObjects.addElement(m_PhysicalControllers[slot]);
                } else {
                    Trace.println(9, "Invalid controller slot number " + controllerLocation.getSlot());
                }
            }
        }
    } // addControllers()

    /**
     * This method adds the component button to the tray. It calculates
     * the height of the Tray and positions the button in the center of the Tray.
     *
     */
    private void addComponentsButton() {
        Icon componentsIcon = null;
        int buttonOriginY = 0;

        componentsIcon = Resource.getIcon(getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL");
        // Centres the button on the height built so far, with integer division: a cursor Y of 57
        // and a 20-pixel icon give 28 - 10 = 18.
        buttonOriginY = (m_CurrentY / 2) - (componentsIcon.getIconHeight() / 2);
        m_TrayWidth += HORIZONTAL_GAP;

        m_ComponentsButton = new JButton();
        // The button is 8 pixels larger than its icon each way, to leave room for the focus and
        // bevel borders.
        m_ComponentsButton.setBounds(m_TrayWidth, buttonOriginY, componentsIcon.getIconWidth() + 8, componentsIcon.getIconHeight() + 8);
        m_ComponentsButton.setOpaque(true);
        m_ComponentsButton.setFocusPainted(true);
        m_ComponentsButton.setIcon(componentsIcon);
        m_ComponentsButton.addActionListener(new ComponentsButtonListener());
        m_ComponentsButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(),
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
                        BorderFactory.createBevelBorder(BevelBorder.RAISED))));

        // Adds the button's width and a trailing gap, so the final width ends 10 pixels past the
        // button.
        m_TrayWidth += m_ComponentsButton.getBounds().width + HORIZONTAL_GAP;
        add(m_ComponentsButton);
    } // addComponentsButton()

    private void addTrayTechnologyType() {
        int trayTechnology = m_TrayInfo.getTrayTechnologyType().getValue();
        JLabel technologyLabel = new JLabel();
        javax.swing.Icon technologyIcon = null;
        int labelOriginY = 0;
        int labelOriginX = 0;

        // Trays with no drive slots get no technology label at all.
        if (m_TrayInfo.getNumDriveSlots() < 1) {
            return;
        }

        // 2: fibre, 3: SATA, 4: PATA
        switch (trayTechnology) {
        case 2:
            technologyIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_FIBRE");
            break;
        case 3:
            technologyIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_SATA");
            break;
        case 4:
            technologyIcon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_PATA");
            break;
        default:
            // set to null and return
            technologyIcon = null;
            break;
        }

        // check for null icon
        if (technologyIcon == null) {
            return;
        }

        // The label sits one icon height below the top indent, not at the cursor row.
        labelOriginY = INDENT_Y + technologyIcon.getIconHeight() + 0;
        labelOriginX = INDENT_X - 4;
        technologyLabel.setIcon(technologyIcon);

        technologyLabel.setBounds(labelOriginX, labelOriginY, technologyIcon.getIconWidth() + 10, technologyIcon.getIconHeight() + 8);

        technologyLabel.setOpaque(false);
        technologyLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Both the tray width and the cursor X grow by the label width, which pushes the first
        // controller or the drive row to the right.
        m_TrayWidth += technologyLabel.getBounds().width + HORIZONTAL_GAP;
        m_CurrentX += technologyLabel.getBounds().width + 0;
        add(technologyLabel);
    } //addTrayTechnologyType

    /**
     * Clears the tray's dialog reference when the dialog closes, which lets the components button
     * open a new one.
     */
    static class TrayComponentDialogListener extends WindowAdapter {
        private final GenericTray tray;

        TrayComponentDialogListener(GenericTray tray) {
            this.tray = tray;
        }

        public void windowClosed(WindowEvent e) {
            tray.m_TrayComponentsDialog = null;
        }
    }

    class ComponentsButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The current cursor is saved so it can be put back after the wait cursor shown while
            // the dialog is built.
            Cursor cur = m_Parent.getCursor();

            if (m_ComponentsButton == e.getSource()) {
                // If a dialog is already open, the press is ignored.
                if (null == m_TrayComponentsDialog) {
                    m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    m_TrayComponentsDialog = new TrayComponentsDialog(m_Parent, m_ArrayFacade, m_TrayInfo);
                    m_TrayComponentsDialog.setVisible(true);
                    m_TrayComponentsDialog.addWindowListener(new TrayComponentDialogListener(GenericTray.this));
                    m_Parent.setCursor(cur);
                }
            }
        }
    }

    /**
     * Reacts on mouse press, not on click, and hands the event to the tray's controller handler.
     */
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

    /**
     * Handles a space key on a focused controller icon; controllers have no Ctrl+Space binding.
     */
    class KeyListenerControllerSpacebar implements ActionListener {
        PhysicalController m_Controller;

        public KeyListenerControllerSpacebar(PhysicalController controller) {
            super();
            m_Controller = controller;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickController(e, m_Controller);
        }
    }  // class KeyListenerControllerSpacebar

    /**
     * Reacts on mouse press and hands the event to the tray's drive handler.
     */
    static class DriveMouseListener extends MouseAdapter {
        PhysicalDrive m_Drive;
        private final GenericTray tray;

        public DriveMouseListener(GenericTray tray, PhysicalDrive Drive) {
            this.tray = tray;
            m_Drive = Drive;
        }

        public void mousePressed(MouseEvent e) {
            tray.mouseClickDrive(e, m_Drive);
        }
    }
}// class GenericTray
