/*
 * Builds and refreshes the Swing physical view of one storage tray: a header row naming the tray,
 * with drive-type, FDE and PI indicators or "show" buttons, above a panel holding controller rows
 * and drive slots. The constructor only stores the tray and array models and adds an empty panel.
 * populateTray then runs buildTray, which fills the header, places controllers by slot and drives
 * by the tray's drive layout or drawers, and fills m_PhysicalDrives, m_PhysicalControllers and
 * m_PhysicalObjects. showDrives does nothing until that has run, and the show buttons and
 * updateGUI then act on the filled slots and the lazily built header panels.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.configuration.ConfigUtilities;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.sam.profile.ProfileUtil;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.shared.WorkaroundJLabel;
import zaltevo.v1077api05.symbol.DriveMediaType;
import zaltevo.v1077api05.symbol.Location;
import zaltevo.v1077api05.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class GenericTray extends PhysicalTray {
    static final int INDENT = 10; // Indenting for the physical objects on tray
    /**
     * Pixel sizes of struts: TITLE_GAP and VERTICAL_GAP separate the header from the components,
     * VERTICAL_GAP also follows each drawer and precedes the components button, and LABEL_GAP
     * spaces header items and pads controller labels.
     */
    static final int TITLE_GAP = 15;
    static final int VERTICAL_GAP = 6;
    static final int HORIZONTAL_GAP = 20;
    static final int LABEL_GAP = 4;
    static final int COMP_BUTTON_GAP = 20;

    /**
     * Shared by every tray instance; built once by getMatchingAlgorithm and used by showDrives for
     * its second, matching pass.
     */
    private static final Comparator<zaltevo.versioned.sam.jal.DriveInfo> MATCHING_ALOGRITHM = getMatchingAlgorithm();
    /**
     * Reports every pair as different, even a drive compared with itself, so the first pass of
     * showDrives matches nothing.
     */
    private static final Comparator<zaltevo.versioned.sam.jal.DriveInfo> NO_MATCHED = new Comparator() {
        public int compare(Object n1, Object n2) {
            return -1;
        }
    };

    /**
     * Set by buildTray for tray type values 9 and 15 before addControllers reads it; when true,
     * controller rows at even indexes (0, 2, ...) are built with the flip argument true.
     */
    boolean m_FlipEvenControllers = false;
    /**
     * When false, createPhysicalDrive and addControllers attach no mouse or keyboard handlers to
     * drive and controller icons, and the show buttons ignore presses that carry the right-button
     * mask.
     */
    boolean m_ComponentsSelectable = true;
    /**
     * Cache filled on the first call to getKnownPhysicalDriveTypes and never refreshed, so it
     * reflects the tray's drive technologies as they were at that first call.
     */
    private List<Integer> m_DriveType;

    /**
     * The FDE and PI header panels are built lazily by their getters, start hidden, and are shown
     * or hidden by updateGUI.
     */
    private JComponent m_PanelForFDELabel;
    private JComponent m_PanelForFDEShowButton;

    private JComponent m_PanelForPILabel;
    private JComponent m_PanelForPIShowButton;

    /**
     * Only child of this tray; buildTray fills it, so it stays empty until populateTray runs.
     */
    JPanel m_TrayPanel = new JPanel();

    /**
     * Removes the first occurrence of each listed element through List.remove(Object). With an
     * Integer list and a literal such as 7, autoboxing makes T Integer, so the value 7 is removed
     * rather than the element at index 7. A value present twice stays once unless it is listed
     * twice.
     */
    private static <T> void filterList(List<T> list, T... doNotIncludeElems) {
        for(T elem : doNotIncludeElems) {
            list.remove(elem);
        }
    }

    // Add a generic style to this component
    private static void styleComponent(JComponent comp) {
        // Turning opacity off lets the parent show through; the colors come from the look and
        // feel's textText and window keys.
        comp.setOpaque(false);
        comp.setForeground(UIManager.getColor("textText"));
        comp.setBackground(UIManager.getColor("window"));
    }


    /*
     *@param Window Parent window
     *@param StorageArrayFacade storage array model
     *@param TrayInfo the particular tray model for this tray
     */
    public GenericTray(Window parent, StorageArrayFacade model, TrayInfo info, boolean componentsSelectable) {
        // These inherited fields must be set here because buildTray and the layout methods read
        // them; m_TrayType picks the title and the extra struts.
        m_TrayInfo = info;
        m_ArrayFacade = model;
        m_Parent = parent;
        m_ComponentsSelectable = componentsSelectable;
        m_TrayType = m_TrayInfo.getType().getValue();
        // Trays stack vertically, each inside a one-pixel top and bottom matte border; no content
        // is built until populateTray.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        styleComponent(this);
        setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("textText")));
        add(m_TrayPanel);
    }

    /**
     * Initialize the layout for this tray.
     * Once populated, each physical item must be updated individually
     */
    public void populateTray() {
        buildTray(m_TrayPanel);
        return;
    }

    /**
      Clear out any existing shows on drives and drawers
    */
    public void clearShowDrives() {
        // Passing null runs only the clearing pass of showDrives.
        showDrives(null);
    }

    /**
      if "toShow" is null, then all drives are cleared
      if "toShow" is not null, then all drives are shown unless they do not match
    */
    public void showDrives(DriveInfo toShow)  {
        // Nothing to do before addDrives has allocated the slot array.
        if (m_PhysicalDrives == null)
            return;

        // first clear previous shows
        showDrivesImpl(toShow, NO_MATCHED);

        // second set the matching shows
        if (null != toShow) {
            // The matching comparator compares drives on interface drive type, spindle speed,
            // media type value and raw capacity, so only drives equal to toShow on all four
            // compare as equal.
            showDrivesImpl(toShow, MATCHING_ALOGRITHM);
        }
        repaint();
    }

    // private helper function for showDrives
    private void showDrivesImpl(DriveInfo toShow, Comparator comparator) {
        // Slots left null are skipped; each non-null drive decides its own display from toShow and
        // the comparator it is handed.
        for (PhysicalDrive drive : m_PhysicalDrives) {
            if (drive != null) {
                drive.showDrive(toShow, comparator);
            }
        }
    }

    // PhysicalTray interface
    /**
     * Layout the physical view for this particular tray, this function can
     * be overloaded to create trays that's is different from the
     * generic location
     */
    protected void buildTray(JPanel trayPanel) {
        // Order matters here: the switch sets m_FlipEvenControllers before addControllers reads
        // it, controllers are added to the component panel before the drives, and
        // updateTrayComponents runs last, once the drive and controller arrays exist.
        StorageArrayInfo array = m_ArrayFacade.getStorageArrayInfo();
        JPanel componentPanel = createComponentPanel();
        JLabel trayLabel;
        JPanel drawerPanel = new JPanel();
        Box labelPanel = Box.createHorizontalBox();
        String labelString, tNumber;
        int driveSlots = m_TrayInfo.getNumDriveSlots();
        trayPanel.setLayout(new BoxLayout(trayPanel, BoxLayout.Y_AXIS));
        trayPanel.setOpaque(false);
        styleComponent(trayPanel);
        styleComponent(drawerPanel);
        drawerPanel.setLayout(new BoxLayout(drawerPanel, BoxLayout.Y_AXIS));

        trayLabel = new JLabel();
        trayLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        trayLabel.setHorizontalTextPosition(AbstractButton.LEFT);
        labelPanel.setBackground(UIManager.getColor("window"));
        labelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Tray type values 1 and 7 get the controller title with the front label, 9 and 15 the
        // controller title with the back label and flipped even controllers, and every other value
        // the drive title with the front label.
        switch (m_TrayType) {
        case 1:
        case 7:
            tNumber = Resource.getString("CONTROLLER_TRAY_TITLE");
            labelString = Resource.getString("TRAY_FRONT_LABEL");
            break;
        case 9:
        case 15:
            tNumber = Resource.getString("CONTROLLER_TRAY_TITLE");
            labelString = Resource.getString("TRAY_BACK_LABEL");
            m_FlipEvenControllers = true;
            break;
        default: // catchall for other trays
            tNumber = Resource.getString("DRIVE_TRAY_TITLE");
            labelString = Resource.getString("TRAY_FRONT_LABEL");
            break;
        }

        // A tray id of -1 leaves the title without a number; otherwise it is appended after a
        // space, so an id of 3 gives the title followed by " 3".
        if (m_TrayInfo.getTrayId() != -1) {
            tNumber = tNumber + " " + Integer.toString(m_TrayInfo.getTrayId());
        }

        // The separator and the technology, FDE and PI decorations appear only when the tray has
        // drive slots and at least one known drive type other than value 7; trays for which
        // isMercuryTray is true get the separator but no decorations.
        if (driveSlots > 0 && getKnownPhysicalDriveTypes().size() > 0) {
            trayLabel.setText(tNumber + " " + labelString + Resource.getString("TRAY_TYPE_SEPARATOR"));
            labelPanel.add(trayLabel);

            if (!isMercuryTray()) {
                addDriveTechnology(labelPanel);
                addSecurityTechnology(labelPanel);
                addProtectionInformation(labelPanel);
            }
        } else {
            trayLabel.setText(tNumber + " " + labelString);
            labelPanel.add(trayLabel);
        }

        trayPanel.add(labelPanel);

        // Get the components button for this tray and place it on the tray
        JComponent compButton = getComponentsButton();
        JComponent trayComponentShow;
        // For those trays the components button sits at the east edge of a BorderLayout panel with
        // glue to its west, which pushes it to the right; otherwise the button is added as is.
        if (isMercuryTray()) {
            JPanel componentsButtonPanel = new JPanel();
            styleComponent(componentsButtonPanel);
            componentsButtonPanel.setLayout(new BorderLayout());
            componentsButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            componentsButtonPanel.add(Box.createHorizontalGlue(), BorderLayout.WEST);
            componentsButtonPanel.add(compButton, BorderLayout.EAST);
            trayComponentShow = componentsButtonPanel;
        } else {
            trayComponentShow = compButton;
        }

        // Place a vertical strut above the components button.
        drawerPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
        drawerPanel.add(trayComponentShow);
        trayPanel.add(drawerPanel);
        componentPanel.setBackground(UIManager.getColor("window"));
        componentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The left empty border indents controllers and drives by INDENT pixels under the header.
        componentPanel.setBorder(BorderFactory.createEmptyBorder(0,INDENT, 0, 0));

        // Add vertical glue and the componnet panel
        if (m_TrayType == 11) {
            // Tray type value 11 gets the smaller VERTICAL_GAP between header and components; all
            // other types get TITLE_GAP.
            trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
        } else {
            trayPanel.add(Box.createVerticalStrut(TITLE_GAP));
        }
        trayPanel.add(componentPanel);

        // Add in the controllers and drives always.

        addControllers(componentPanel, array);

        // Passes every drive of the array; addDrives keeps only those whose location names this
        // tray.
        addDrives(componentPanel,
                    array.getDriveInfos());

        // Add a bottom strut for tray types 10 and 11
        if (m_TrayType == 11 || m_TrayType == 10) {
            // Only tray type values 10 and 11 get a bottom strut.
            trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
        }
        updateTrayComponents(); // To set the FDE/PI show buttons and their corresponding panels
    }


    /**
     * Adds the drives to a container and orders them according to the drive position
     */

    protected void addDrives(JPanel panel, DriveInfo[] drives) {
        int index;
        DriveInfo drive;
        int numberOfDriveSlots;
        int driveSlot;
        Location location;

        numberOfDriveSlots = m_TrayInfo.getNumDriveSlots();

        m_PhysicalDrives = new PhysicalDrive[numberOfDriveSlots];
        m_PhysicalDrawers = new PhysicalDrawer[m_TrayInfo.getNumDrawers()];

        // Validate everything
        if (numberOfDriveSlots < 1)
            return;

        // A missing layout, or one with zero rows and zero columns, uses layoutLegacyTray; a
        // layout with no drawers uses the layoutTray grid; otherwise the slots are split across
        // drawers. Each path fills m_PhysicalDrives through createPhysicalDrive.
        if (m_TrayInfo.getDriveLayout() == null
            || (m_TrayInfo.getDriveLayout().getNumRows() == 0
                && m_TrayInfo.getDriveLayout().getNumColumns() == 0)) {
            layoutLegacyTray(panel);
        }
        else if (m_TrayInfo.getNumDrawers() == 0) {
            layoutTray(panel);
        }
        else {
            layoutDrawers(panel);
        }

        // go through the drives array an update the drive positions...
        for (index = 0; index < drives.length; index++) {
            drive = drives[index];

            // Get drive location
            location = drive.getPhysicalLocation();

            // Only add the drive if the drive position has been set
            if (location == null)
                continue;
            // Do not populate removed drive
            if (drive.getStatus().getValue() == 6) {
                // A drive with status value 6 is left out here; its slot may still be filled by
                // the second pass below.
                continue;
            }

            // Drives whose location refers to another tray are skipped, since buildTray passes the
            // drives of the whole array.
            if (null != m_TrayInfo && !m_TrayInfo.getReference().equals(location.getTrayRef()))
                continue;

            // Slot numbers are 1-based: slot 1 maps to index 0, and on a 12-slot tray slot 12 maps
            // to index 11, while 0 or 13 is logged at trace level 9 and skipped.
            driveSlot = ConfigUtilities.getTrayDriveSlot(drive);

            if (driveSlot > numberOfDriveSlots || driveSlot < 1) {
                Trace.println(9, Level.WARNING, "Invalid drive slot number " + driveSlot);
                continue;
            }

            // Since we have already populated the array of drives in the tray,
            // only the drive slot number is needed to update the physical object
            m_PhysicalDrives[(driveSlot - 1)].updateObject(drive);
        }

        //check for removed drives in this tray
        for (index = 0; index < numberOfDriveSlots; index++) {
            // Second pass: a slot that is still empty, or that holds a drive with status value 6,
            // takes the first entry ConfigUtilities returns for that 1-based slot number; slots
            // with no such entry keep what they had.
            DriveInfo[] removedDriveForThisSlot = null;
            if (m_PhysicalDrives[index].getDriveInfo() == null
                || (m_PhysicalDrives[index].getDriveInfo().getStatus().getValue() == 6)) {
                removedDriveForThisSlot = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_ArrayFacade, m_TrayInfo, index + 1);
            }

            if (null != removedDriveForThisSlot && removedDriveForThisSlot.length > 0) {
                // only the first one is needed
                m_PhysicalDrives[index].updateObject(removedDriveForThisSlot[0]);
            }
        }
    }


    /**
     * Special method for dealing with trays without drive layouts
     */
    protected void layoutLegacyTray(JPanel panel) {
        PhysicalDrive tempPanel;
        boolean showVertical = false;
        int slots, compartment;
        slots = m_TrayInfo.getNumDriveSlots();

        compartment = m_TrayInfo.getNumDriveCompartments();

        if (compartment > 1) {
            panel.setLayout(new GridLayout(m_TrayInfo.getNumDriveSlotsPerCompartment(), compartment));
            showVertical = true;
        }
        else {
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        }

        panel.setOpaque(false);

        for (int index = 0; index < slots; index++) {
            tempPanel = createPhysicalDrive(index, 0, index + 1, showVertical);
            panel.add(tempPanel);
        }

    }

    /**
     * Method to layout greensboro with our internal drive layout
     */
    protected void layoutTray(JPanel panel) {
        PhysicalDrive tempPanel;
        int slots;

        slots = m_TrayInfo.getNumDriveSlots();

        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        boolean showVertical = (m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2);

        // Loop through all the drives and place them.
        for (int index = 0; index < slots; index++) {

            tempPanel = createPhysicalDrive(index, 0, index + 1, showVertical);
            layoutDrive(panel, tempPanel, index);
        }
    }


    /**
     * Add gaurd rails to the panel for neumont, add the drives in connector column order
     */
    protected void layoutDrawers(JPanel panel) {
        PhysicalDrive tempPanel;
        boolean showVertical = false;
        int drives;
        int drawerNumber;
        int drawers;
        int driveNumber;

        drives = m_TrayInfo.getNumDriveSlots();
        drawers = m_TrayInfo.getNumDrawers();
        drawerNumber = drives / drawers;
        driveNumber = 0;

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setOpaque(false);

        showVertical = (m_TrayInfo.getDriveLayout().getDriveOrientation().getValue() == 2);


        // Loop through all the drives and place them.
       for (int index = 0; index < drawers; index++) {
           
           // Each drawer is followed by a VERTICAL_GAP strut; its drives go into the drawer's own
           // panel, on the same row and column grid a drawerless tray uses.
           m_PhysicalDrawers[index] = new PhysicalDrawer(null, index + 1);
           panel.add(m_PhysicalDrawers[index]);

           // Vertical glue to make disks closer to each other
           panel.add(Box.createVerticalStrut(VERTICAL_GAP));
           JPanel docker = m_PhysicalDrawers[index].getDrivePanel();

           for (int i2 = 0; i2 < drawerNumber; i2++) {
                tempPanel = createPhysicalDrive(driveNumber++, index + 1, i2 + 1, showVertical);
                layoutDrive(docker, tempPanel, i2);
           }
        }
    }

    // Layout a drive in a grid.
    protected void layoutDrive(JComponent panel, PhysicalDrive drive, int index) {
        GridBagConstraints gbc = new GridBagConstraints();
        int rows = m_TrayInfo.getDriveLayout().getNumRows();
        int columns = m_TrayInfo.getDriveLayout().getNumColumns();

        // init
        gbc.gridx = 0;
        gbc.gridy = 0;

        switch (m_TrayInfo.getDriveLayout().getPrimaryTraversal().getValue()) {
            case 2:
                gbc.gridx = index % columns;
                break;
            case 3:
                gbc.gridx = (columns - (index % columns)) - 1;
                break;
            case 4:
                gbc.gridy = index % rows;
                break;
            case 5:
                gbc.gridy = (rows - (index % rows)) - 1;
                break;
        }

        // The secondary step divides by rows when it sets gridx and by columns when it sets gridy,
        // so every count used as a divisor or modulus for the chosen traversals must be above
        // zero.
        switch (m_TrayInfo.getDriveLayout().getSecondaryTraversal().getValue()) {
            case 2:
                gbc.gridx = (index / rows);
                break;
            case 3:
                gbc.gridx = (columns - (index / rows)) - 1;
                break;
            case 4:
                gbc.gridy = (index / columns);
                break;
            case 5:
                gbc.gridy = (rows - (index / columns)) - 1;
                break;
        }
        panel.add(drive, gbc);
    }


    /**
     * Create a physical panel with the correct disk
     */
    protected PhysicalDrive createPhysicalDrive(int index, int drawer,  int driveNumber, boolean vertical) {
        PhysicalDrive drive;
        if (isMercuryTray())
            drive = new MercuryPhysicalDrive(null, vertical, m_TrayInfo, drawer, driveNumber, m_ArrayFacade, m_ComponentsSelectable);
        else
            drive = new PhysicalDrive(null, vertical, m_TrayInfo, drawer, driveNumber, m_ArrayFacade);
        // Add in this physical components tray...
        if(m_ComponentsSelectable) {
            // Space alone and Control+Space get separate actions, each active only while the drive
            // icon has focus.
            drive.m_DriveIconButton.addMouseListener(new DriveMouseListener(drive));
            drive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(drive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
            drive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(drive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false), JComponent.WHEN_FOCUSED );
        }
        // Each drive is recorded in m_PhysicalDrives by slot and in m_PhysicalObjects, whether or
        // not a model is later bound to it.
        m_PhysicalDrives[index] = drive;
        m_PhysicalObjects.add(drive);
        return drive;
    }

    /**
     * Adds the controllers to a container and orders them.
     * the sequence of an addition does no matter here, controllers are placed by controller
     * slot number not sequentially
     */
    protected void addControllers(JPanel realPanel, StorageArrayInfo array) {
        int index;
        ControllerInfo controller;
        int controllers;
        Location location;
        ControllerInfo[] controls;
        JLabel uselessLabel;
        PhysicalController tempPanel = null;
        Box location_panel;
        int slot;
        Dimension labelSize = null;
        Dimension panelSize = null;

        controls = array.getControllerInfos();
        controller = null;


        controllers = m_TrayInfo.getNumControllerSlots();
        m_PhysicalControllers = new PhysicalController[controllers];

        // Validate everything
        if (controllers < 1) {
            return; // no controllers on this tray
        }


        // go through the controller array and update positions...
        realPanel.setLayout(new BoxLayout(realPanel, BoxLayout.Y_AXIS));
        for (index = 0; index < controllers; index++) {

            location_panel = new Box(BoxLayout.X_AXIS);
            uselessLabel = new WorkaroundJLabel();

            // label
            if (index == 0) {
                // The first row is labelled with slot name 1 and every later row with slot name 2;
                // the first label's preferred width plus LABEL_GAP is reused for the later labels
                // so all controller panels start at the same x position.
                uselessLabel.setText(ControllerInfo.getControllerSlotName(1));
                labelSize =  new Dimension(uselessLabel.getPreferredSize().width + LABEL_GAP, uselessLabel.getPreferredSize().height);
                uselessLabel.setPreferredSize(labelSize);
            } else {
                uselessLabel.setText(ControllerInfo.getControllerSlotName(2));
                uselessLabel.setPreferredSize(labelSize);
            }

            // Register lable
            location_panel.add(Box.createHorizontalStrut(LABEL_GAP - 1));
            location_panel.add(uselessLabel);
            location_panel.add(Box.createHorizontalStrut(LABEL_GAP));



            // Create the controller
            if (m_FlipEvenControllers && (index%2) == 0) {
                // Rows start with no model; the flip argument is true only for even row indexes
                // when m_FlipEvenControllers is set, so in a two-slot tray only the first row is
                // flipped.
                tempPanel = new PhysicalController(controller, m_TrayType, true, array);
            } else {
                tempPanel = new PhysicalController(controller, m_TrayType, false, array);
            }

            //Add in this physical controller's listener...
            if(m_ComponentsSelectable) {
                tempPanel.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(tempPanel));
                tempPanel.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(
                     tempPanel), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED );
            }

            // Make sure the two controller panels have the same preferred size, if we set the size based on bad
            // geometry this ensures that the second panel will be the same size, else we will get an "L" tray
            if (index == 0) {
                panelSize = tempPanel.getPreferredSize();
            } else {
                tempPanel.setPreferredSize(panelSize);
            }
            location_panel.add(tempPanel);
            location_panel.add(Box.createHorizontalGlue());
            realPanel.add(location_panel);
            m_PhysicalControllers[index] = tempPanel;
        }


        // Preferred way to populate controllers by controller slot number
        for (index = 0; index < controls.length; index++) {

            controller = controls[index];
            location = controller.getPhysicalLocation();

            // Only add the controller if the controller position has been set
            if (location == null) {
                continue;
            }
            // Location slots are 1-based: slot 1 binds to row 0, and slot 0 or a slot past the
            // last row is logged at trace level 9 and skipped.
            slot = location.getSlot();
            slot--;

            if (slot > m_PhysicalControllers.length - 1 || slot < 0) {
                Trace.println(9, Level.WARNING, "Invalid controller slot number " + location.getSlot());
                continue;
            }

            m_PhysicalControllers[slot].updateObject(controller);
            // Only controllers bound to a row join m_PhysicalObjects; unbound rows stay on screen
            // but are not listed there.
            m_PhysicalObjects.addElement(m_PhysicalControllers[slot]);
        }
    }

    /**
     * Update the given componnets in this GUI ie: security, naming, etc...
     */
    protected void updateGUI() {
        int fdeCapableCount = 0;
        int totalDriveCount = 0;
        int piCapableCount = 0;

        DriveInfo[] drives;
        boolean displayFDELabel = false;
        boolean displayFDEShowButton = false;
        boolean displayPILabel = false;
        boolean displayPIShowButton = false;


        drives = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

        // A null drive array leaves every count at zero, so both FDE panels are hidden.
        if (drives != null) {
            totalDriveCount = drives.length;
            for (int i = 0; i < drives.length; i++) {
                if (drives[i].getFdeCapable()) {
                    fdeCapableCount++;
                }
                if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo()) &&
                    drives[i].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    piCapableCount++;
                }
            }
        }

        displayFDELabel = totalDriveCount > 0 && fdeCapableCount == totalDriveCount;
        displayFDEShowButton = fdeCapableCount > 0 && fdeCapableCount < totalDriveCount;
        displayPILabel = totalDriveCount > 0 && piCapableCount == totalDriveCount;
        displayPIShowButton = piCapableCount > 0 && piCapableCount < totalDriveCount;
        getPanelForFDELabel().setVisible(displayFDELabel);
        getPanelForFDEShowButton().setVisible(displayFDEShowButton);
        if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())) {
           getPanelForPILabel().setVisible(displayPILabel);
           getPanelForPIShowButton().setVisible(displayPIShowButton);

        }
    }

    /**
     * showEntireTray is true when exactly one known drive type remains after value 7 is filtered
     * out; then a label with the tray technology icon and text is added. Media type buttons come
     * from the set of media type values of this tray's drives, so each value yields at most one
     * button, and values 0 and 1 get none.
     */
    protected void addDriveTechnology(Box boxToAttachAndLayout) {

        boolean showEntireTray = true;
        boolean alreadySeenType2or5=false;
        boolean alreadySeenMediaType2=false;
        boolean alreadySeenMediaType3=false;
        int driveTechnology;
        JLabel trayTechnologyLabel = null;
        DriveInfo[] drives = null;
        HashSet<Integer> driveMediaTypes = new HashSet<Integer>();
        PhysicalDriveType driveTechnologyType = new PhysicalDriveType();
        DriveMediaType mediaType = new DriveMediaType();
        showEntireTray = getKnownPhysicalDriveTypes().size() == 1;
        drives = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
        if (drives != null) {
            for (int i = 0; i < drives.length; i++) {
                driveMediaTypes.add(new Integer(drives[i].getDriveMediaType().getValue()));
            }
        }

        // if we are a full tray than make a label instead of just buttons, else qualify this with a button
        if (showEntireTray) {
          trayTechnologyLabel = new JLabel();
          trayTechnologyLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
          trayTechnologyLabel.setHorizontalTextPosition(AbstractButton.LEFT);
          trayTechnologyLabel.setIcon(getTrayTechnologyTypeIcon());
          trayTechnologyLabel.setText(getDriveTypeString());
          boxToAttachAndLayout.add(trayTechnologyLabel);
        }

        // Show the unique media types
        for (Integer mediaTypeObject : driveMediaTypes) {
            int mediaTypeValue = mediaTypeObject.intValue();

            // Do not show icons for media types 0 and 1.
            if (mediaTypeValue == 0 || mediaTypeValue == 1) {
                continue;
            }
            if (mediaTypeValue == 2) {
                if (alreadySeenMediaType2) continue;
                alreadySeenMediaType2 = true;
            }
            if (mediaTypeValue == 3) {
                if (alreadySeenMediaType3) continue;
                alreadySeenMediaType3 = true;
            }

            // The single DriveMediaType instance is reused for every button; ShowButtonHandler
            // copies the value into a final local and picks its icon when built, so later setValue
            // calls do not change earlier buttons.
            mediaType.setValue(mediaTypeValue);
            ShowButtonHandler buttonDriveType = new ShowButtonHandler(mediaType);
            boxToAttachAndLayout.add(Box.createHorizontalStrut(LABEL_GAP));
            boxToAttachAndLayout.add(buttonDriveType.getButton());
        }
        
        // Only display "show" buttons for drive technologies when the tray has mixed types.
        if (!showEntireTray) {
            // Technology buttons appear only for mixed trays; values 0 and 7 get no button, and
            // values 2 and 5 share one, whose value is whichever of the two comes first in the
            // known-type list.
            for (Integer driveTechnologyObject : getKnownPhysicalDriveTypes()) {
                driveTechnology = driveTechnologyObject.intValue();

                // No icon for types 0 and 7
                if (driveTechnology == 0 || driveTechnology == 7) {
                    continue;
                }
                // Types 2 and 5 share a single button
                if (driveTechnology == 5 || driveTechnology == 2) {
                    if (alreadySeenType2or5) continue;
                    alreadySeenType2or5 = true;
                }

                // Same reuse as the media loop: the handler reads the value once, when it is
                // built.
                driveTechnologyType.setValue(driveTechnology);
                ShowButtonHandler buttonDriveType = new ShowButtonHandler(driveTechnologyType);
                boxToAttachAndLayout.add(Box.createHorizontalStrut(LABEL_GAP));
                boxToAttachAndLayout.add(buttonDriveType.getButton());
            }
        }
    }

    /**
     * Adds the FDE label and show-button panels to the header only when the tray has slots and at
     * least one drive; both start hidden, so what appears is decided by updateGUI.
     */
    protected void addSecurityTechnology(Box boxToAttachAndLayout) {
        if(m_TrayInfo.getNumDriveSlots() == 0 ) {
            return;
        }

        DriveInfo[] driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

        if (driveInfos == null || (driveInfos.length == 0)) {
            return;
        }

        boxToAttachAndLayout.add(getPanelForFDELabel());
        boxToAttachAndLayout.add(getPanelForFDEShowButton());

    }

    /**
     * Add panels for the Protection information (PI) depending on the drive info.
     */
    protected void addProtectionInformation(Box boxToAttachAndLayout) {
        // Same guards as addSecurityTechnology; the PI panels are added only when ProfileUtil
        // reports the feature supported, the same check updateGUI makes before changing them.
        if(m_TrayInfo.getNumDriveSlots() == 0 ) {
            return;
        }

        DriveInfo[] driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

        if (driveInfos == null || (driveInfos.length == 0)) {
            return;
        }

        if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())) {
            boxToAttachAndLayout.add(getPanelForPILabel());
            boxToAttachAndLayout.add(getPanelForPIShowButton());
        }
    }

    /**
     * Create a panel that will be placed underneath the header of a row. It is either
     * a blank panel, or a panel that contains a special row for the mercury tray
     */
    protected JPanel createComponentPanel() {
        // When isMercuryTray is true the panel comes from MercuryPhysicalDrive along with the
        // selectable flag; otherwise it is a plain empty JPanel whose layout addControllers and
        // the drive layout methods set later.
        JPanel panel;
        // Determine if we actually have a Mercury tray
        if(isMercuryTray()) {
            panel = MercuryPhysicalDrive.createParentTrayPanel(getTrayInfo(), m_ComponentsSelectable);
        } else {
            panel = new JPanel();
        }
        return panel;
    }

    /**
     * Converts the array's drive types for this tray's technologies into their int values and
     * drops value 7; the null check makes this a one-time computation per tray, and callers all
     * receive the same cached list.
     */
    protected List<Integer> getKnownPhysicalDriveTypes() {
        if (m_DriveType == null) {
            List<PhysicalDriveType> list = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());
            m_DriveType = new ArrayList<Integer>(list.size());
            for (PhysicalDriveType type : list) {
                m_DriveType.add(type.getValue());
            }
            filterList(m_DriveType, 7);
        }
        return m_DriveType;
    }

    /**
     * Wraps one show button for either a drive technology or a media type value. A mouse press or
     * Enter/Space calls the inherited show method, and releasing the mouse or any key calls
     * clearTechAssociations, so the display lasts only while the press is held.
     */
    private class ShowButtonHandler {
        JButton m_DriveTypeButton;

        private ShowButtonHandler(PhysicalDriveType driveTechnologyType) {

            // Captured as a final int so the listeners keep this value even after the caller
            // changes the type object.
            final int driveType = driveTechnologyType.getValue();

            m_DriveTypeButton = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), getDriveTechnologyTypeIcon(driveTechnologyType));
            m_DriveTypeButton.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(driveTechnologyType.getValue())));
            m_DriveTypeButton.getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(driveTechnologyType.getValue())));
            m_DriveTypeButton.setMargin(new Insets(1, 1, 1, 1));
            m_DriveTypeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
            m_DriveTypeButton.setHorizontalTextPosition(AbstractButton.LEFT);
            m_DriveTypeButton.setOpaque(true);
            m_DriveTypeButton.setFocusPainted(true);

            m_DriveTypeButton.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    // When components are not selectable, a press carrying the right-button mask
                    // does nothing; every other press shows the technology.
                    if(!m_ComponentsSelectable && (InputEvent.BUTTON3_MASK == (evt.getModifiers() & InputEvent.BUTTON3_MASK)))
                        return;  // disable right click
                    showDriveTechnology(driveType);
                }

                public void mouseReleased(MouseEvent evt) {
                    clearTechAssociations();
                }
            });

            m_DriveTypeButton.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent ke) {
                    if( KeyEvent.VK_ENTER == ke.getKeyCode() ||
                        KeyEvent.VK_SPACE == ke.getKeyCode() ) {
                        showDriveTechnology(driveType);
                    }
                }

                // Any key release clears, including keys that did not start a show.
                public void keyReleased(KeyEvent ke) {
                    clearTechAssociations();
                }
            });

        }

        private ShowButtonHandler(DriveMediaType driveMediaType) {

            // Value captured once, as in the technology constructor, so the reused media type
            // object can change afterwards.
            final int mediaType = driveMediaType.getValue();

            m_DriveTypeButton = new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), getMediaTypeIcon(driveMediaType));
            m_DriveTypeButton.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
            m_DriveTypeButton.getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
            m_DriveTypeButton.setMargin(new Insets(1, 1, 1, 1));
            m_DriveTypeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
            m_DriveTypeButton.setHorizontalTextPosition(AbstractButton.LEFT);
            m_DriveTypeButton.setOpaque(true);
            m_DriveTypeButton.setFocusPainted(true);

            m_DriveTypeButton.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    if(!m_ComponentsSelectable && (InputEvent.BUTTON3_MASK == (evt.getModifiers() & InputEvent.BUTTON3_MASK)))
                        return;  // disable right click
                    showDriveMedia(mediaType);
                }

                public void mouseReleased(MouseEvent evt) {
                    clearTechAssociations();
                }
            });

            m_DriveTypeButton.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent ke) {
                    if( KeyEvent.VK_ENTER == ke.getKeyCode() ||
                        KeyEvent.VK_SPACE == ke.getKeyCode() ) {
                        showDriveMedia(mediaType);
                    }
                }

                public void keyReleased(KeyEvent ke) {
                    clearTechAssociations();
                }
            });
        }

        public JButton getButton() {
            return m_DriveTypeButton;
        }
    }

    /**
     * Built on the first call and cached, so the panel added to the header is the same one
     * updateGUI later shows or hides.
     */
    private JComponent getPanelForFDELabel() {
        if (m_PanelForFDELabel == null) {
            m_PanelForFDELabel = Box.createHorizontalBox();
            m_PanelForFDELabel.add(Box.createHorizontalStrut(LABEL_GAP));
            m_PanelForFDELabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_FDE")));
            m_PanelForFDELabel.setVisible(false); //defualt to false, and set by updateTrayComponets
        }
        return m_PanelForFDELabel;
    }

    /**
     * Same lazy caching as the FDE label panel, holding one ShowFdeButton.
     */
    private JComponent getPanelForFDEShowButton() {
        if (m_PanelForFDEShowButton == null) {
            m_PanelForFDEShowButton = Box.createHorizontalBox();
            m_PanelForFDEShowButton.add(Box.createHorizontalStrut(LABEL_GAP));
            m_PanelForFDEShowButton.add(new ShowFdeButton());
            m_PanelForFDEShowButton.setVisible(false); //defualt to false, and set by updateTrayComponets
        }
        return m_PanelForFDEShowButton;
    }

    /**
     * PI counterpart of the FDE label panel, showing the ICON_DRIVE_DA icon.
     */
    private JComponent getPanelForPILabel() {
        if (m_PanelForPILabel == null) {
            m_PanelForPILabel = Box.createHorizontalBox();
            m_PanelForPILabel.add(Box.createHorizontalStrut(LABEL_GAP));
            m_PanelForPILabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_DA")));
            m_PanelForPILabel.setVisible(false); //default to false, and set by updateTrayComponets
        }
        return m_PanelForPILabel;
    }
    
    /**
     * Same lazy caching, holding one ShowPIButton.
     */
    private JComponent getPanelForPIShowButton() {
        if (m_PanelForPIShowButton == null) {
            m_PanelForPIShowButton = Box.createHorizontalBox();
            m_PanelForPIShowButton.add(Box.createHorizontalStrut(LABEL_GAP));
            m_PanelForPIShowButton.add(new ShowPIButton());
            m_PanelForPIShowButton.setVisible(false); //default to false, and set by updateTrayComponets
        }
        return m_PanelForPIShowButton;
    }  

    /**
     * Show button for FDE: a press or Enter/Space calls showDriveSecurityTechnology and any
     * release clears, with the same right-button rule as ShowButtonHandler.
     */
    private class ShowFdeButton extends JButton {
        private ShowFdeButton() {
            super(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                Resource.getIcon("ICON_DRIVE_FDE"));
            getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
            getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
            setMargin(new Insets(1, 1, 1, 1));
            setAlignmentX(Component.LEFT_ALIGNMENT);
            setHorizontalTextPosition(AbstractButton.LEFT);
            setOpaque(true);
            setFocusPainted(true);
            addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent evt) {
                    if(!m_ComponentsSelectable && (InputEvent.BUTTON3_MASK == (evt.getModifiers() & InputEvent.BUTTON3_MASK)))
                        return;  // disable right click
                    showDriveSecurityTechnology();
                }

                public void mouseReleased(MouseEvent evt) {
                    clearTechAssociations();
                }
            });

            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent ke) {
                    if( KeyEvent.VK_ENTER == ke.getKeyCode() ||
                        KeyEvent.VK_SPACE == ke.getKeyCode() ) {
                        showDriveSecurityTechnology();
                     }
                }

                public void keyReleased(KeyEvent ke) {
                    clearTechAssociations();
                }
            });
        }
    }
    /**
     * PI counterpart of ShowFdeButton, calling showDriveProtectionInformation while pressed.
     */
    private class ShowPIButton extends JButton {
        private ShowPIButton() {
            super(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"),
                Resource.getIcon("ICON_DRIVE_DA"));
            getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("DA_DRIVE_TYPE")));
            getAccessibleContext().setAccessibleDescription(MessageFormat.format(Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("DA_DRIVE_TYPE")));
            setMargin(new Insets(1, 1, 1, 1));
            setAlignmentX(Component.LEFT_ALIGNMENT);
            setHorizontalTextPosition(AbstractButton.LEFT);
            setOpaque(true);
            setFocusPainted(true);
            addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent evt) {
                    if(!m_ComponentsSelectable && (InputEvent.BUTTON3_MASK == (evt.getModifiers() & InputEvent.BUTTON3_MASK)))
                        return;  // disable right click
                    showDriveProtectionInformation();
                }

                public void mouseReleased(MouseEvent evt) {
                    clearTechAssociations();
                }
            });

            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent ke) {
                    if( KeyEvent.VK_ENTER == ke.getKeyCode() ||
                        KeyEvent.VK_SPACE == ke.getKeyCode() ) {
                        showDriveProtectionInformation();
                     }
                }

                public void keyReleased(KeyEvent ke) {
                    clearTechAssociations();
                }
            });
        }
    }


    /**
     * Returns 0 only for the same reference or for two drives equal in interface drive type,
     * spindle speed, media type value and raw capacity, tested in that order; one null or any
     * difference gives -1. It never returns a positive value, so it serves as an equality test,
     * not as an ordering.
     */
    private static Comparator<zaltevo.versioned.sam.jal.DriveInfo> getMatchingAlgorithm() {
        return new Comparator() {
                public int compare(Object nn1, Object nn2) {
                    final DriveInfo n1 = (DriveInfo) nn1;
                    final DriveInfo n2 = (DriveInfo) nn2;
                    // Two nulls compare equal here, but one null drive never equals a non-null
                    // drive.
                    if(n1 == n2) {
                        return 0;
                    } else if(n1 == null || n2 == null) {
                        return -1;
                    } else if(!(n1.getInterfaceType().getDriveType().getValue() == n2.getInterfaceType().getDriveType().getValue())) {
                        return -1;
                    } else if(!(n1.getSpindleSpeed() == n2.getSpindleSpeed())) {
                        return -1;
                    } else if(!(n1.getDriveMediaType().getValue() == n2.getDriveMediaType().getValue())) {
                        return -1;
                    } else if(!(n1.getRawCapacity() == n2.getRawCapacity())) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            };
    }


    /**
     * With no tray info this returns false, so the generic drive, panel and header paths are used.
     */
    private boolean isMercuryTray() {
        return (getTrayInfo() != null && getTrayInfo().isMercuryTray());
    }
}
