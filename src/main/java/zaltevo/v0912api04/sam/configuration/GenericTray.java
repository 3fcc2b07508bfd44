/*
 * Builds a Swing panel that draws one storage tray with absolute positioning: a titled line
 * border, an optional tray technology icon, one lettered row per controller slot, one row of drive
 * slots and a components button. Each add method reads and advances the shared layout cursor
 * m_CurrentX/m_CurrentY and the running width m_TrayWidth, so the constructor must call them in a
 * fixed order, and the final bounds come from those fields. Slots are created empty and then
 * filled by matching the array's controller and drive infos to slots by physical location. Mouse
 * presses and space-key actions on slot icons go to inherited click handlers.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.shared.FocusHighlightBorder;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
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
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GenericTray extends PhysicalTray
{
    /**
     * Owner window for the components dialog, and the window whose cursor becomes a wait cursor
     * while that dialog is built.
     */
    Window m_Parent;
    /**
     * Holds the open components dialog, or null when none is open; the button listener sets it and
     * the window-close listener clears it, so a second press while a dialog is open does nothing.
     */
    private TrayComponentsDialog m_TrayComponentsDialog;

    static final int INDENT_X = 12;
    static final int INDENT_Y = 17;
    static final int HORIZONTAL_GAP = 10;
    /**
     * Layout cursor: the x and y where the next component is placed. Each add method advances
     * these, so the order of calls in the constructor decides the layout.
     */
    int m_CurrentX = INDENT_X;
    int m_CurrentY = INDENT_Y;
    /**
     * Right edge reached so far by any placed component; it becomes the tray's final width.
     */
    int m_TrayWidth = INDENT_X;

    public GenericTray(final Window parent, final StorageArrayFacade facade, final TrayInfo info)
    {
        String title = null;

        setLayout(null);
        // Initial size only; width and height are replaced at the end of the constructor from the
        // layout fields.
        setSize(275, 120);
        setForeground(new Color(0));
        setBackground(UIManager.getColor("window"));

        m_TrayInfo = info;
        m_ArrayFacade = facade;
        m_Parent = parent;
        StorageArrayInfo storageInfo = m_ArrayFacade.getStorageArrayInfo();

        // Type values 1, 3 and 7 get the controller tray title; every other value gets the drive
        // tray title.
        switch(info.getType().getValue())
        {
            case 1:
            case 3:
            case 7:
                title = Resource.getString("CONTROLLER_TRAY_TITLE");
                break;
            default:
                title = Resource.getString("DRIVE_TRAY_TITLE");
                break;
        }
        // A tray id of -1 keeps the plain title; otherwise the resource pattern receives the
        // title, the id as text and the drive type string as arguments 0 to 2.
        if (info.getTrayId() != -1)
        {
            Object[] valuesStr = new Object[3];
            valuesStr[0] = title;
            valuesStr[1] = Integer.toString(info.getTrayId());
            valuesStr[2] = getDriveTypeString();
            title = MessageFormat.format(Resource.getString("TRAY_ID_DRIVE_TYPE_BORDER_STRING"), valuesStr);
        }

        Border loweredEtched = new TitledBorder(new LineBorder(UIManager.getColor("textText")), title);
        ((TitledBorder)loweredEtched).setTitlePosition(TitledBorder.TOP);
        ((TitledBorder)loweredEtched).setTitleJustification(TitledBorder.LEFT);
        ((TitledBorder)loweredEtched).setTitleColor(UIManager.getColor("textText"));
        setBorder(loweredEtched);

        // Order matters: the technology icon shifts m_CurrentX before the first controller row,
        // controller rows push the drive row down, and the components button is centred on the
        // final m_CurrentY and placed past the final m_TrayWidth.
        addTrayTechnologyType();
        addControllers(storageInfo.getControllerInfos());
        addDrives(storageInfo.getDriveInfos());
        addComponentsButton();
        updateTrayComponents();

        // adjust the tray width
        Rectangle traySize = getBounds();
        // The x/y position is kept; width is the widest row plus the button, and height is the
        // last row's bottom plus 3 pixels. The preferred size is set to match so a container's
        // layout uses these values.
        traySize.width = m_TrayWidth;
        traySize.height = m_CurrentY + 3;
        setBounds(traySize);
        setPreferredSize(getSize());
    }

    /**
     * Lays all drive slots out left to right in one row starting at m_CurrentX, then places each
     * drive info into the slot its physical location names.
     */
    private void addDrives(DriveInfo[] driveInfos)
    {
        int i;
        PhysicalDrive physDrive = null;
        final int numDriveSlots =  m_TrayInfo.getNumDriveSlots();
        // The array is allocated even for zero slots, so m_PhysicalDrives is never null; with zero
        // slots the method returns before any drive info is examined.
        m_PhysicalDrives = new PhysicalDrive[numDriveSlots];
        if (numDriveSlots < 1)
        {
            return;
        }
        for (i=0; i<numDriveSlots; i++)
        {
            // Slots start empty; a slot only gets data later if a matching drive info is found.
            physDrive = new PhysicalDrive(null);
            physDrive.setBounds(m_CurrentX, m_CurrentY, physDrive.getPreferredSize().width, physDrive.getPreferredSize().height);
            m_CurrentX = m_CurrentX + physDrive.getPreferredSize().width;
            if (m_TrayWidth < m_CurrentX)
            {
                m_TrayWidth = m_CurrentX;
            }
            physDrive.m_DriveIconButton.addMouseListener(new DriveMouseListener(this, physDrive));
            // Space calls keyClickDrive with false and Ctrl+Space with true, each only while this
            // drive's icon button has focus.
            physDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(physDrive),
                                                               KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false),
                                                               JComponent.WHEN_FOCUSED);
            physDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(physDrive),
                                                               KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,InputEvent.CTRL_MASK,false),
                                                               JComponent.WHEN_FOCUSED);
            m_PhysicalDrives[i] = physDrive;
            // Every drive slot joins m_PhysicalObjects whether or not it ends up holding a drive,
            // unlike controller slots.
            m_PhysicalObjects.addElement(physDrive);
            add(physDrive);
        }
        if (numDriveSlots > 0)
        {
            // All drives share one row, so y advances by a single drive height.
            m_CurrentY = m_CurrentY + physDrive.getBounds().height;
        }

        // add drive info to proper drive slots
        for (i=0; i<driveInfos.length; i++)
        {
            DriveInfo driveInfo = driveInfos[i];
            Location physLoc = driveInfo.getPhysicalLocation();
            // Drives with no physical location or with status value 6 are skipped, and only drives
            // whose location refers to this tray are placed.
            if ((physLoc != null) && (driveInfo.getStatus().getValue() != 6))
            {
                if ((null == m_TrayInfo) || (m_TrayInfo.getReference().equals(physLoc.getTrayRef())))
                {
                    int slot = physLoc.getSlot();
                    // Slots are numbered from 1, so slot 3 fills m_PhysicalDrives[2]; slot 0 or
                    // any number above the slot count is only traced at level 9.
                    if ((slot <= numDriveSlots) && (slot >= 1))
                    {
                        m_PhysicalDrives[slot-1].updateObject(driveInfo);
                    }
                    else
                    {   // incorrect drive slot
                        Trace.println(9, "Invalid drive slot number " + slot);
                    }
                }
            }
        }
    }

    /**
     * Stacks one row per controller slot, each a letter label followed by the controller icon,
     * then places each controller info by its slot number.
     */
    private void addControllers(ControllerInfo[] controllerInfos)
    {
        int i;
        char c[] = new char[1];
        PhysicalController physController = null;
        String cStr = null;
        // Labels run A, B, C and so on, because this char is incremented after each row's label is
        // made.
        c[0] = 'A';
        final int numControllerSlots = m_TrayInfo.getNumControllerSlots();
        m_PhysicalControllers = new PhysicalController[numControllerSlots];
        if (numControllerSlots < 1)
        {
            return;
        }
        for (i=0; i<numControllerSlots; i++)
        {
            JLabel controllerLabel = new WorkaroundJLabel();
            cStr = new String(c);
            controllerLabel.setText(cStr);
            // The label is 15 pixels square and sits 4 pixels lower than the row top to line up
            // with the icon; the controller starts right after it.
            controllerLabel.setBounds(m_CurrentX, m_CurrentY+4, 15, 15);
            add(controllerLabel);

            c[0]++;
            m_CurrentX = m_CurrentX + controllerLabel.getBounds().width;
            physController = new PhysicalController(null);
            physController.setBounds(m_CurrentX, m_CurrentY, physController.getPreferredSize().width, physController.getPreferredSize().height);
            physController.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(this, physController));
            physController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(physController),
                                                                         KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false),
                                                                         JComponent.WHEN_FOCUSED);
            add(physController);
            // Width counts the controller's right edge less 3 pixels and only grows, so the widest
            // row wins.
            if (m_TrayWidth < (m_CurrentX + physController.getBounds().width - 3))
            {
                m_TrayWidth = m_CurrentX + physController.getBounds().width - 3;
            }

            // Each row restarts at INDENT_X, so only the first row is offset by the technology
            // label: a 30-pixel icon gives a 40-pixel label, putting the first letter at x=52 and
            // later ones at x=12.
            m_CurrentX = INDENT_X;
            m_CurrentY = m_CurrentY + physController.getBounds().height;

            m_PhysicalControllers[i] =  physController;
        }

        // add controller info to controllers
        for (i=0; i< controllerInfos.length; i++)
        {
            // Controller infos are matched by slot number alone, with no tray reference check, and
            // a controller slot joins m_PhysicalObjects only when an info fills it.
            ControllerInfo contInfo = controllerInfos[i];
            Location physLoc = contInfo.getPhysicalLocation();
            if (physLoc != null)
            {
                // Converts the 1-based slot to an index: slot 1 fills index 0, and anything
                // outside 0 to length-1 is traced at level 9 instead.
                int slot = physLoc.getSlot() -1;
                if ((slot <= (m_PhysicalControllers.length-1)) && (slot >= 0))
                {
                    m_PhysicalControllers[slot].updateObject(contInfo);
                    m_PhysicalObjects.addElement(m_PhysicalControllers[slot]);
                }
                else
                {   // incorrect controller slot
                    Trace.println(9, "Invalid controller slot number " + physLoc.getSlot());
                }
            }
        }
    }

    /**
     * Places the components button to the right of everything laid out so far, vertically centred
     * on the content height.
     */
    private void addComponentsButton()
    {
        Icon icon = Resource.getIcon(getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL");

        // Integer division: with m_CurrentY of 77 and a 24-pixel icon, 38 - 12 gives y=26.
        int verticalCenter = m_CurrentY/2 - icon.getIconHeight()/2;

        // The gap is added before the button's x and again after its width, leaving 10 pixels of
        // space on each side.
        m_TrayWidth += HORIZONTAL_GAP;
        m_ComponentsButton = new JButton();
        m_ComponentsButton.setBounds(m_TrayWidth, verticalCenter, icon.getIconWidth() + 8, icon.getIconHeight() + 8);
        m_ComponentsButton.setOpaque(true);
        m_ComponentsButton.setFocusPainted(true);
        m_ComponentsButton.setIcon(icon);
        m_ComponentsButton.addActionListener(new ComponentsButtonListener());
        m_ComponentsButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(), BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,1,1,1), BorderFactory.createBevelBorder(BevelBorder.RAISED))));
        m_TrayWidth += m_ComponentsButton.getBounds().width + HORIZONTAL_GAP;
        add(m_ComponentsButton);
    }

    /**
     * Adds an icon label for the tray's technology type, but only for trays with drive slots and
     * only for type values 2, 3 and 4; otherwise nothing is placed and the layout fields stay
     * untouched.
     */
    private void addTrayTechnologyType() {
        final int tt = m_TrayInfo.getTrayTechnologyType().getValue();
        Icon icon = null;

        JLabel label = new JLabel();

        if (m_TrayInfo.getNumDriveSlots() < 1)
        {
            return;
        }
        switch (tt) {
        case 2:
            icon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_FIBRE");
            break;
        case 3:
            icon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_SATA");
            break;
        case 4:
            icon = Resource.getIcon(getClass(), "ICON_TRAY_TECHNOLOGY_PATA");
            break;
        default:
            break;
        }
        // no icon, just return without adding anything.
        if (icon == null)
            return;

        // The icon sits one icon height below INDENT_Y at a fixed x of 8, and its label width
        // widens both the tray and the cursor.
        int y = icon.getIconHeight() + INDENT_Y;
        int x = 8;
        label.setIcon(icon);
        label.setBounds(x, y, icon.getIconWidth() + 10, icon.getIconHeight() + 8);
        label.setOpaque(false);
        label.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        m_TrayWidth += label.getBounds().width + HORIZONTAL_GAP;
        m_CurrentX += label.getBounds().width;
        add(label);
    }


///////////////
// Keystrokes Listeners
//////////////
    class KeyListenerDriveSpacebar implements ActionListener{
        PhysicalDrive m_Drive = null;
        public KeyListenerDriveSpacebar(final PhysicalDrive drive)
        {
            super();
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e)
        {
            keyClickDrive(e, m_Drive, false);
        }
    } // end class KeyListenerDriveSpacebar

    class KeyListenerDriveSpacebarControl implements ActionListener{
        PhysicalDrive m_Drive = null;
        public KeyListenerDriveSpacebarControl(final PhysicalDrive drive)
        {
            super();
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e)
        {
            keyClickDrive(e, m_Drive, true);
        }
    } // end class KeyListenerDriveSpacebarControl

    class KeyListenerControllerSpacebar implements ActionListener{
        PhysicalController m_Controller;
        public KeyListenerControllerSpacebar(final PhysicalController controller)
        {
            super();
            m_Controller = controller;
        }

        public void actionPerformed(ActionEvent e)
        {
            keyClickController(e, m_Controller);
        }
    } // end class KeyListenerControllerSpacebar


    /////////////////
    // Mouse listeners
    /////////////////
    static class DriveMouseListener extends MouseAdapter {
        PhysicalDrive m_Drive = null;
        /**
         * Nested class is static, so the tray is held explicitly rather than through an implicit
         * outer reference.
         */
        private final GenericTray tray;

        public DriveMouseListener(final GenericTray tray, final PhysicalDrive drive)
        {
            this.tray = tray;
            m_Drive = drive;
        }
        /**
         * Reacts on press rather than on click, passing the event and this listener's drive to the
         * tray.
         */
        public void mousePressed(MouseEvent e) {
            tray.mouseClickDrive(e, m_Drive);
        }
    } // end class DriveMouseListener

    static class ControllerMouseListener extends MouseAdapter {
        PhysicalController m_Controller;
        private final GenericTray tray;

        public ControllerMouseListener(final GenericTray tray, final PhysicalController controller)
        {
            this.tray = tray;
            m_Controller = controller;
        }

        public void mousePressed(MouseEvent e) {
            tray.mouseClickController(e, m_Controller);
        }
    } // end class ControllerMouseListener


    ////////////
    //Listener for Components Button
    ////////////
    class ComponentsButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent evt)
        {
            // comp button is pushed
            Cursor defaultCursor = m_Parent.getCursor();
            // Only a press of this tray's own button opens a dialog, and only when none is already
            // open.
            if ((m_ComponentsButton == evt.getSource()) && (m_TrayComponentsDialog == null))
            {
                // The wait cursor covers the dialog's construction and display; the cursor saved
                // before is put back afterwards.
                m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                m_TrayComponentsDialog = new TrayComponentsDialog(m_Parent, m_ArrayFacade, m_TrayInfo);
                m_TrayComponentsDialog.setVisible(true);
                // add listener to clear the dialog reference when the dialog is closed
                m_TrayComponentsDialog.addWindowListener(new TrayComponentDialogListener(GenericTray.this));
                m_Parent.setCursor(defaultCursor);
            }
        }
    } // end class ComponentsButtonListener


    ////////////
    // Listener for Window close events
    ////////////
    static class TrayComponentDialogListener extends WindowAdapter
    {
        private final GenericTray tray;

        TrayComponentDialogListener(final GenericTray tray)
        {
            this.tray = tray;
        }

        public void windowClosed(final WindowEvent e)
        {
            // Clearing the reference lets the next button press open a fresh dialog.
            tray.m_TrayComponentsDialog = null;
        }
    }
}
