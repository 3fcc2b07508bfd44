/*
 * Builds a Swing panel showing one storage-array tray as a front row (technology icon and drive
 * slots) above an etched divider and a back row (controller slots lettered A, B, …), with a
 * Components button to the right. The constructor places every child by hand with a null layout.
 * It moves the running cursor m_CurrentX/m_CurrentY and grows m_TrayWidth after each placement, so
 * the helper methods depend on the order in which the constructor calls them. Drive and controller
 * slots are created first and then matched with the array-wide info lists by each item's physical
 * tray and slot. Mouse presses and space-bar strokes on those slots, and clicks on the Components
 * button, go to the tray's click handlers.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.shared.FocusHighlightBorder;
import zaltevo.v0912api01.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
*
* A two sided tray that displays front and back of physical array unit.
*/
public class FrontBackTray extends PhysicalTray
{
    /**
     * Offsets of the first child from the panel's top-left corner, leaving room for the titled
     * border.
     */
    static final int INDENT_X = 12;
    static final int INDENT_Y = 17;
    static final int HORIZONTAL_GAP = 10;
    /**
     * Shared width of the Front and Back labels and of the divider line.
     */
    final int FRONT_BACK_LABELS_WIDTH = 225;
    final int FRONT_BACK_LABELS_HEIGHT = 15;
    final int GAP = 5;

    /**
     * Running layout cursor. Each placement reads it and then moves it past what it placed.
     */
    int m_CurrentX = INDENT_X;
    int m_CurrentY = INDENT_Y;
    /**
     * Rightmost extent reached so far. It starts at the left indent and becomes the final panel
     * width.
     */
    int m_TrayWidth = INDENT_X;

    Window m_Parent = null;

    /**
     * True when the array's redundancy mode value is 2. Only the first controller slot then gets a
     * component.
     */
    private boolean m_IsSimplex = false;

    /**
     * Builds the tray in a fixed order: front label, technology icon, drives, divider, back label,
     * controllers, Components button. After that it sizes the panel to the content it placed.
     */
    public FrontBackTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo tray)
    {
        // Dimensions for the tray.
        Dimension    dim = new Dimension(275, 160);

        // Labels for front and back.
        JLabel          frontLabel = new JLabel(Resource.getString("TRAY_FRONT_LABEL"));
        JLabel          backLabel = new JLabel(Resource.getString("TRAY_BACK_LABEL"));
        JPanel          divider = new JPanel(null);

        Object[]        args = new Object[2];

        // Border for the divider.
        divider.setBorder(BorderFactory.createEtchedBorder());

        // These fields are set before any helper runs, because the helpers read the tray info and
        // facade through them.
        m_TrayInfo = tray;
        m_ArrayFacade = arrayFacade;
        m_Parent = parent;

        // Get info on the whole array.
        StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
        // The redundancy mode is read from the whole array, not from this tray, so every tray of
        // one array uses the same simplex setting.
        if (arrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            m_IsSimplex = true;
        }
        else
        {
            m_IsSimplex = false;
        }

        // With no layout manager, each child is shown only where its setBounds call puts it. The
        // fixed 275×160 size is replaced at the end of the constructor.
        setLayout(null);
        setSize(dim);
        setMinimumSize(dim);
        setForeground(new Color(0));
        setBackground(UIManager.getColor("window"));

        // Add the tray border.
        args[0] = Integer.toString(tray.getTrayId());
        // The tray id and drive type string fill placeholders 0 and 1 of the localized title
        // pattern.
        args[1] = getDriveTypeString();
        String borderName = MessageFormat.format(Resource.getString("FRONT_BACK_TRAY_TITLE"), args);

        // Set tray type based on what kind of tray (drive, esm, etc).
        if (tray.getType().getValue() == 3)
            m_TrayType = 3;
        else
            m_TrayType = 8;

        // Border and title use the textText color.
        TitledBorder tBorder = new TitledBorder(
                                new LineBorder(UIManager.getColor("textText")),
                                borderName);

        // The title sits at the top left, in the same theme colour as the line border.
        tBorder.setTitlePosition(TitledBorder.TOP);
        tBorder.setTitleJustification(TitledBorder.LEFT);
        tBorder.setTitleColor(UIManager.getColor("textText"));
        setBorder(tBorder);

        // Add the 'Front' string.
        frontLabel.setBounds(INDENT_X, m_CurrentY, FRONT_BACK_LABELS_WIDTH, FRONT_BACK_LABELS_HEIGHT);
        add(frontLabel);

        // Moves the cursor below the Front label, so the icon and drives start on the next row.
        m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

        // Must run before addDrives, because it moves m_CurrentX so the first drive starts to the
        // right of the icon.
        addTrayTechnologyType();

        // Now do the Drives.
        addDrives(arrayInfo.getDriveInfos());

        // Add the divider.
        divider.setBounds(INDENT_X, m_CurrentY, FRONT_BACK_LABELS_WIDTH, 2);

        // The divider goes at the Y reached after addDrives added the drive height.
        add(divider);

        m_CurrentY += GAP;

        // Back label.
        backLabel.setBounds(INDENT_X, m_CurrentY, FRONT_BACK_LABELS_WIDTH,
                            FRONT_BACK_LABELS_HEIGHT);

        add(backLabel);

        // Starting at INDENT_Y 17, the height reached here is 17+15+drive height+5+15. The
        // controllers then add their height.
        m_CurrentY += FRONT_BACK_LABELS_HEIGHT;

        // Only X is reset, so the back row starts at the left indent. m_TrayWidth keeps the wider
        // of the two rows.
        m_CurrentX = INDENT_X;

        // Now do the controllers.
        addControllers(arrayInfo.getControllerInfos());

        // Put the Components button on the UI.
        addComponentsButton();

        // Update the physical tray objects.
        updateTrayComponents();

        // Adjust the bounds.
        Rectangle bounds = getBounds();
        // Width is the widest extent of any row plus the button. Height adds two gaps:
        // 17+15+5+15+10 = 62 pixels plus drive and controller heights.
        bounds.width = m_TrayWidth;
        bounds.height = m_CurrentY + GAP + GAP;
        setBounds(bounds);

        // The preferred size is set to the final size so a parent layout manager keeps this size.
        setPreferredSize(getSize());
    }

    /**
     * Adds a label with an icon for technology codes 2, 3 and 4. Any other code, a missing icon,
     * or a tray without drive slots adds nothing and leaves the cursor and width unchanged.
     */
    private void addTrayTechnologyType()
    {
        int trayTechType = m_TrayInfo.getTrayTechnologyType().getValue();
        Icon icon = null;
        JLabel tecIcon = new JLabel();

        // Don't try to do ANYTHING if no drive slots.
        if (m_TrayInfo.getNumDriveSlots() < 1)
            return;

        switch(trayTechType)
        {
            case 2:
                icon = Resource.getIcon(this.getClass(), "ICON_TRAY_TECHNOLOGY_FIBRE");
                break;
            case 3:
                icon = Resource.getIcon(this.getClass(), "ICON_TRAY_TECHNOLOGY_SATA");
                break;
            case 4:
                icon = Resource.getIcon(this.getClass(), "ICON_TRAY_TECHNOLOGY_PATA");
                break;
            default:
                break;
        }

        if (icon == null)
            return;

        // The same 8 pixels serve as the X position, the drop below the Front label and extra
        // label height.
        int iconOffset = 8;
        int insideOffset = 2;

        int yPos = m_CurrentY + iconOffset;
        // X is fixed at 8, not taken from m_CurrentX, so the icon always sits at the panel's left
        // edge.
        int x = iconOffset;

        tecIcon.setIcon(icon);
        tecIcon.setBounds(x, yPos, icon.getIconWidth() + HORIZONTAL_GAP,
                          icon.getIconHeight() + iconOffset);
        tecIcon.setOpaque(false);
        tecIcon.setBorder(BorderFactory.createEmptyBorder(insideOffset, insideOffset,
                                insideOffset, insideOffset));

        // Width grows by label width plus 10, but X grows by label width only. For a 16-pixel
        // icon, the label is 26 wide, width goes from 12 to 48 and X from 12 to 38.
        m_TrayWidth += tecIcon.getBounds().width + HORIZONTAL_GAP;

        m_CurrentX += tecIcon.getBounds().width;

        add(tecIcon);
    }

    /**
     * Creates one drive component per slot, left to right, then hands each attached drive's info
     * to the slot it occupies. The array is allocated even for zero slots, so m_PhysicalDrives is
     * not null after this method.
     */
    private void addDrives(DriveInfo info[])
    {
        int numberOfSlots = m_TrayInfo.getNumDriveSlots();
        PhysicalDrive pd = null;

        m_PhysicalDrives = new PhysicalDrive[numberOfSlots];

        // If there are no drive slots, don't do anything!
        if (numberOfSlots < 1)
            return;

        for (int i = 0; i < numberOfSlots; i++)
        {
            // Each slot starts with no drive info. Slots that match no info keep that state.
            pd = new PhysicalDrive(null);
            pd.setBounds(m_CurrentX, m_CurrentY, pd.getPreferredSize().width,
                         pd.getPreferredSize().height);

            m_CurrentX += pd.getPreferredSize().width;

            if (m_TrayWidth < m_CurrentX)
                m_TrayWidth = m_CurrentX;

            // The mouse listener is static and gets the tray passed in. The key listeners are
            // inner classes that reach the tray through their enclosing instance.
            pd.m_DriveIconButton.addMouseListener(new DriveMouseListener(this, pd));
            pd.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(
                                                        pd),
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                    JComponent.WHEN_FOCUSED);

            // Also handle ctrl-space.
            pd.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(
                        pd), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
                                                    ActionEvent.CTRL_MASK,
                                                    false),
                    JComponent.WHEN_FOCUSED);

            // Add to the physical list.
            m_PhysicalDrives[i] = pd;

            // Drives enter the shared object list in slot order, before any controller.
            m_PhysicalObjects.addElement(pd);

            add(pd);
        }

        // Adjust the y position now.
        if (numberOfSlots > 0)
            m_CurrentY += pd.getBounds().height;

        // Update the physical objects now.
        for (int i = 0; i < info.length; i++)
        {
            // Infos come from the whole array. Those without a location, with status value 6, or
            // whose tray reference differs from this tray's are skipped.
            DriveInfo driveInfo = info[i];

            // Get the location.
            Location loc = driveInfo.getPhysicalLocation();

            // Skip if no location or not attached or not for this tray.
            if (loc == null ||
                    driveInfo.getStatus().getValue() == 6 ||
                    null != m_TrayInfo && !m_TrayInfo.getReference().equals(loc.getTrayRef()))
                continue;

            // Slots are 1-based. With 12 slots, slot 12 updates index 11, and slot 13 or 0 is
            // traced at level 9 and skipped.
            int slot = loc.getSlot();

            if (slot > numberOfSlots || slot < 1)
            {
                Trace.println(9, "Invalid drive slot number " +
                              slot);
                continue;
            }

            // Update the object.
            m_PhysicalDrives[slot-1].updateObject(driveInfo);
        }
    }

    /**
     * Lays out lettered controller slots on the back row, then matches controller infos to them by
     * physical slot. In simplex mode only slot 0 is created, and the other array entries stay
     * null.
     */
    private void addControllers(ControllerInfo info[])
    {
        PhysicalController pc = null;
        int numberOfSlots = m_TrayInfo.getNumControllerSlots();
        // A one-element char array, so new String gives a single letter. Incrementing it after
        // each label gives A, then B.
        char controllerName[] = {'A'};

        m_PhysicalControllers = new PhysicalController[numberOfSlots];

        // Don't do anything if no slots.
        if (numberOfSlots < 1)
            return;

        for (int i = 0; i < numberOfSlots; i++)
        {
            //Create each controller position for SIMPLEX or add second controller for DUPLEX.
            if ((i == 0) || (i > 0 && !m_IsSimplex))
            {
                // At creation, infos are paired with slots by list position, and slots beyond the
                // list get a null info. The location-based pass below then updates them by
                // physical slot.
                JLabel label = new JLabel();
                label.setText(new String(controllerName));
                // The 10-pixel letter label sits 4 pixels lower than the controller's top edge.
                label.setBounds(m_CurrentX, m_CurrentY+4, 10, 25);
                add (label);
                controllerName[0]++;
                m_CurrentX += label.getBounds().width;

                // Create the controller; slots without info get none.
                if (info.length-1 < i)
                    pc = new SideBySideController(m_TrayType, null);
                else
                    pc = new SideBySideController(m_TrayType, info[i]);

                pc.setBounds(m_CurrentX, m_CurrentY,
                             pc.getPreferredSize().width, pc.getPreferredSize().height);

                pc.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(this, pc));
                pc.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(
                            pc), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0,
                                                        false),
                        JComponent.WHEN_FOCUSED);

                add(pc);

                // The width records the controller's right edge less 3 pixels, while X moves past
                // the full width plus GAP.
                if (m_TrayWidth < m_CurrentX + pc.getBounds().width - 3)
                    m_TrayWidth = m_CurrentX + pc.getBounds().width - 3;

                m_CurrentX += pc.getBounds().width + GAP;

                // Add to the physical list.
                m_PhysicalControllers[i] = pc;
            }
        }

        // Adjust the y position now.
        if (m_PhysicalControllers.length > 0)
            m_CurrentY += m_PhysicalControllers[0].getBounds().height;

        // The Y advance above uses slot 0's height, which exists whenever any slot was created. In
        // simplex mode only the first info in the list is considered here, whatever slot it names.
        for (int i = 0; i < info.length; i++)
        {
            if ((i == 0) || (i > 0 && !m_IsSimplex))  // All cases for duplex, only first case for simplex.
            {
                ControllerInfo ci = info[i];

                // Update the object.
                Location loc = ci.getPhysicalLocation();

                // Continue if no location.
                if (loc == null)
                    continue;

                // Converts the 1-based physical slot to an array index.
                int slot = loc.getSlot();
                slot--;

                // The null check rejects slots that were not created in simplex mode, as well as
                // slots out of range.
                if (slot > m_PhysicalControllers.length-1 || slot < 0 || m_PhysicalControllers[slot] == null)
                {
                    Trace.println(9, "Invalid controller slot number " + loc.getSlot());

                    continue;
                }

                m_PhysicalControllers[slot].updateObject(ci);
            }
        }

        // Controllers join the shared object list after the drives. In simplex mode only slot 0 is
        // added, so no null entry goes into the list.
        for (int i = 0; i < m_PhysicalControllers.length; i++)
        {
            //Update the physical objects now.
            if ((i == 0) || (i > 0 && !m_IsSimplex)) // All cases for duplex, only first case for simplex.
            {
                m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
            }
        }
    }

    /**
     * Places the Components button after a 10-pixel gap to the right of the widest row, then
     * widens the tray by the button plus another 10 pixels.
     */
    private void addComponentsButton()
    {
        Icon icon = null;
        int fontGap = 10;

        icon = Resource.getIcon(this.getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL");

        // The extra pixels are for the border.
        int pixelOffset = 8;

        // Center vertically.
        int yPos = (m_CurrentY / 2) - (icon.getIconHeight() / 2);

        // Add some space from the rest of the physical objects.
        m_TrayWidth += fontGap;

        m_ComponentsButton = new JButton();
        m_ComponentsButton.setBounds(m_TrayWidth, yPos,
                                     icon.getIconWidth()+pixelOffset, icon.getIconHeight()+pixelOffset);
        m_ComponentsButton.setIcon(icon);
        m_ComponentsButton.addActionListener(new ComponentsButtonListener());

        // From outside in: focus highlight, a 1-pixel empty margin, then a raised bevel.
        m_ComponentsButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(),
                                     BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
                                     BorderFactory.createBevelBorder(BevelBorder.RAISED))));

        // For a 32-pixel icon, the button is 40 wide, so the tray grows by 10+40+10 = 60 pixels in
        // all.
        m_TrayWidth += m_ComponentsButton.getBounds().width + fontGap;

        add(m_ComponentsButton);
    }

    /**
    * Handle mouse click on drive.
    */
    static class DriveMouseListener extends MouseAdapter
    {
        /**
         * The drive slot component this listener reports.
         */
        PhysicalDrive       m_Drive;
        private final FrontBackTray tray;

        public DriveMouseListener(FrontBackTray tray, PhysicalDrive drive)
        {
            this.tray = tray;
            m_Drive = drive;
        }

        public void mousePressed(MouseEvent e)
        {
            // Reacts on mouse press rather than on click, passing the event and its drive to the
            // tray's handler.
            tray.mouseClickDrive(e, m_Drive);
        }
    }

    /**
    * Handle space bar key press on drive.
    */
    class KeyListenerDriveSpacebar implements ActionListener
    {
        PhysicalDrive       m_Drive;

        public KeyListenerDriveSpacebar(PhysicalDrive drive)
        {
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Plain space passes false as the last argument. The ctrl-space listener passes true.
            keyClickDrive(e, m_Drive, false);
        }
    }

    /**
    * Handle space bar ctrl key press on drive.
    */
    class KeyListenerDriveSpacebarControl implements ActionListener
    {
        PhysicalDrive       m_Drive;

        public KeyListenerDriveSpacebarControl(PhysicalDrive drive)
        {
            m_Drive = drive;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Ctrl-space on a focused drive button. It differs from the plain space listener only
            // in passing true.
            keyClickDrive(e, m_Drive, true);
        }
    }

    /**
    * Handles Click on Components button.
    */
    class ComponentsButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // The source check keeps the dialog from opening for events from any component other
            // than the Components button.
            Object source = event.getSource();

            Cursor defaultCursor;

            // The window's current cursor is saved first so it can be restored after the dialog
            // call.
            defaultCursor = m_Parent.getCursor();

            // Bring up components dialog.
            if (m_ComponentsButton == source)
            {
                // Show busy cursor.
                m_Parent.setCursor (new Cursor(Cursor.WAIT_CURSOR));

                // Bring up and show this tray
                TrayComponentsDialog dlg = new TrayComponentsDialog(m_Parent, m_ArrayFacade, m_TrayInfo);
                // The cursor is restored as soon as setVisible returns, so the wait cursor lasts
                // only as long as that call.
                dlg.setVisible(true);

                // Switch back to original cursor
                m_Parent.setCursor (defaultCursor);
            }
        }
    }

    /**
     * Handle space bar key press on controller
     */
    class KeyListenerControllerSpacebar implements ActionListener
    {
        PhysicalController m_Controller;

        public  KeyListenerControllerSpacebar( PhysicalController p_Controller )
        {
            m_Controller = p_Controller;
        }

        /**
         * Space on a focused controller button. Controllers register no ctrl-space variant.
         */
        public void actionPerformed( ActionEvent p_event )
        {
            keyClickController (p_event, m_Controller);
        }
    }

    /**
    * Handle mouse click on controller.
    */
    static class ControllerMouseListener extends MouseAdapter
    {
        PhysicalController  m_Controller;
        private final FrontBackTray tray;

        public ControllerMouseListener(FrontBackTray tray, PhysicalController controller)
        {
            this.tray = tray;
            m_Controller = controller;
        }

        public void mousePressed(MouseEvent e)
        {
            // Like the drive listener, it acts on press and passes the event and its controller to
            // the tray's handler.
            tray.mouseClickController(e, m_Controller);
        }
    }
}
