package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.shared.FocusHighlightBorder;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.Location;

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

//---------------------------------------------------------------
/**
 * Class <code>GenericTray</code> is a JPanel container that holds
 * all physical drives and controllers regardless of tray type.
 *
 * @see         PhysicalController
 * @see         PhysicalDrive
 */
public class GenericTray extends PhysicalTray {

    /** The indent in X coordinates in an area that doesn't border the tray */
    static final int INDENT_X = 12;

    /** The indent in y coordinates in an area that doesn't border the tray */
    static final int INDENT_Y = 17;

    /** The gap between horizontal components */
     static final int HORIZONTAL_GAP = 10;

    /** Starting point for allocating components in the X dir */
    int m_CurrentX;

    /** Next line to start the cursor for drop location */
    int m_CurrentY;

    /** Width of the tray.  May or may not be wider than the owner border*/
    int m_TrayWidth;

    /** The dialog describing the individual components of the tray */
    private TrayComponentsDialog m_TrayComponentsDialog;

    /** Parent window for the components dialog and the wait cursor */
    Window m_Parent;

	//-----------------------------------------------------------
	/**
	 * GenericTray Constructor
	 */
    public GenericTray (Window parent, StorageArrayFacade arrayFacade, TrayInfo trayInfo) {

        m_CurrentX = INDENT_X;
        m_CurrentY = INDENT_Y;  
        m_TrayWidth = INDENT_X;
        Object [] args = new Object[3];

        this.setLayout (null);
        this.setSize (275, 120);
        this.setForeground (new Color (0));
        this.setBackground (UIManager.getColor ("window"));

        this.m_TrayInfo = trayInfo;
        this.m_ArrayFacade = arrayFacade;
        m_Parent = parent;
        StorageArrayInfo info = m_ArrayFacade.getStorageArrayInfo();
        String borderString;

        switch (trayInfo.getType ().getValue ()) {
        case 1:
        case 3:
        case 7:
            args[0] = Resource.getString ("CONTROLLER_TRAY_TITLE");
            break;
        default:
            args[0] = Resource.getString ("DRIVE_TRAY_TITLE");
            break;
        }
        if (trayInfo.getTrayId() != -1) {
            args[1] = Integer.toString(trayInfo.getTrayId());
            args[2] = getDriveTypeString();
            borderString = MessageFormat.format(Resource.getString("TRAY_ID_DRIVE_TYPE_BORDER_STRING"), args);
        } else {
            borderString = (String) args[0];
        }
        TitledBorder border = new TitledBorder (new LineBorder (UIManager.getColor ("textText")), borderString);
        border.setTitlePosition (TitledBorder.TOP);
        border.setTitleJustification (TitledBorder.LEFT);
        border.setTitleColor (UIManager.getColor ("textText"));

        this.setBorder (border);
        //
        // Add the tray contents
        //
        addTrayTechnologyType();
        addControllers(info.getControllerInfos());
        addDrives(info.getDriveInfos());
        addComponentsButton();
        updateTrayComponents();
        Rectangle rect = getBounds ();
        rect.width = m_TrayWidth;
        rect.height = m_CurrentY + 3;
        this.setBounds (rect);
        setPreferredSize (getSize ());
    }

    //-----------------------------------------------------------
    /**
	 * Add the drive blanks to the panel for drop reference
	 * @param drives the drives of the storage array
     */
	private void addDrives( DriveInfo[] drives) {

        PhysicalDrive newDrive = null;
        int numDriveSlots = m_TrayInfo.getNumDriveSlots();

        //
        // Create the drive container based on the number of slots
        //
        m_PhysicalDrives = new PhysicalDrive [numDriveSlots];

        if (numDriveSlots < 1)
            return;

        //
        // based on the info add the physical drives
        //
        for (int i = 0; i < numDriveSlots; i++) {
            newDrive = new PhysicalDrive (null);
            newDrive.setBounds (m_CurrentX, m_CurrentY, 
                                newDrive.getPreferredSize().width, 
                                newDrive.getPreferredSize().height);

            //
            // Drives will fill to the right all the way to the end
            //
            m_CurrentX += newDrive.getPreferredSize().width;
            if (m_TrayWidth < m_CurrentX)
                m_TrayWidth = m_CurrentX;

            //
            // Add listeners to the drive object
            //
            newDrive.m_DriveIconButton.addMouseListener (new DriveMouseListener (this, newDrive));

            newDrive.m_DriveIconButton.registerKeyboardAction (
                    new KeyListenerDriveSpacebar (newDrive),
                    KeyStroke.getKeyStroke (KeyEvent.VK_SPACE, 0, false),
                    JComponent.WHEN_FOCUSED);

            newDrive.m_DriveIconButton.registerKeyboardAction (
                new KeyListenerDriveSpacebarControl (newDrive),
                KeyStroke.getKeyStroke (KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false),
                JComponent.WHEN_FOCUSED);

            //
            // Add the drive into the container
            //
            m_PhysicalDrives [i] = newDrive;
            m_PhysicalObjects.addElement (newDrive);
            this.add (newDrive);
            
        }

        //
        // Move the Y coordinate below the row of drives
        //
        if (numDriveSlots > 0)
            m_CurrentY += newDrive.getBounds ().height;

        for (int i = 0; i < drives.length; i += 1) {

             DriveInfo  info        = drives[i];
             Location   physLoc        = info.getPhysicalLocation ();
             int        slotIndex = 0;

             if (physLoc == null)
                continue;

             //
             // Filter out unassigned drives and drives not on this tray
             //
             if (6 == info.getStatus().getValue ()) 
                continue;

             if (null != m_TrayInfo)
                 if (false == m_TrayInfo.getReference().equals (physLoc.getTrayRef ()))
                     continue;

             slotIndex = physLoc.getSlot();
             //
             // Ignore slots outside the slot range of this tray
             //
             if ((slotIndex > numDriveSlots) || (slotIndex < 1)) {
                Trace.println (9, "Invalid drive slot number " + slotIndex);
                continue;
            }

             //
             // Physical drive slot numbers begin at 1, correct by
             // subtracting one from the physical slot loc.
             //
             m_PhysicalDrives[slotIndex - 1].updateObject (info);        
        }
    }

    //-----------------------------------------------------------
    /**
	 * Add the controller blanks to the panel for drop reference
	 * @param controllers the controllers of the storage array
     */
	private void addControllers(ControllerInfo[] controllers) {

        PhysicalController thisCtrl = null;
        char name[] = {'A'};
        int  numControllerSlots = m_TrayInfo.getNumControllerSlots();

        //
        // Create the controller container based on the number of slots
        //
        m_PhysicalControllers = new PhysicalController [numControllerSlots];

        if (numControllerSlots < 1)
            return;

        for (int i = 0; i < numControllerSlots; i++) {

            //
            // Add controller slot labels like A,B to the interface
            //
            WorkaroundJLabel slotNum = new WorkaroundJLabel ();
            slotNum.setText (new String (name));
            slotNum.setBounds (m_CurrentX, m_CurrentY + 4, 15, 15);
            this.add (slotNum);
            name[0]++;

            m_CurrentX += slotNum.getBounds ().width;

            thisCtrl = new PhysicalController (null);
            thisCtrl.setBounds (m_CurrentX, 
                                 m_CurrentY, 
                                 thisCtrl.getPreferredSize ().width, 
                                 thisCtrl.getPreferredSize ().height);
            thisCtrl.m_ControllerIconButton.addMouseListener (
                                         new ControllerMouseListener (this, thisCtrl));
            thisCtrl.m_ControllerIconButton.registerKeyboardAction (
                new KeyListenerControllerSpacebar (thisCtrl),
                KeyStroke.getKeyStroke (KeyEvent.VK_SPACE, 0, false),
                JComponent.WHEN_FOCUSED);

            this.add (thisCtrl);

            if (m_TrayWidth < (m_CurrentX + thisCtrl.getBounds().width - 3))
                m_TrayWidth = (m_CurrentX + thisCtrl.getBounds().width - 3);

            m_CurrentX = 12;
            m_CurrentY += thisCtrl.getBounds ().height;
            m_PhysicalControllers[i] = thisCtrl;

        }
 
        //
        // Based on the info add the physical controllers.
        //
        for (int i = 0; i < controllers.length; i ++) {

             ControllerInfo info        = controllers[i];
             Location       location    = info.getPhysicalLocation ();

             if (location == null)
                continue;

            //
             // Physical cotroller slot reference numbers begin at 1.
             // Need to translate this for use as an array index.
             //
             int         slotIndex = location.getSlot();
             slotIndex--;
   
             //
             // The controller slot may be outside the expected
             // range for the tray type.
             //
             if ((slotIndex > (m_PhysicalControllers.length - 1)) || (slotIndex < 0)) {
                Trace.println (9, "Invalid controller slot number " + location.getSlot ());
                continue;
            }

             m_PhysicalControllers [slotIndex].updateObject (info);        
             m_PhysicalObjects.addElement (m_PhysicalControllers [slotIndex]); 

        }
    }

    //-----------------------------------------------------------
    /**
	 * Add the tray components display button
     */
	private void addComponentsButton() {

        ComponentsButtonListener bl = null;
        Icon buttonIcon = Resource.getIcon (getClass (), "ICON_COMPONENTS_BUTTON_OPTIMAL");

        //
        // Add the button to the container to the right of the tray
        //
        int locY = (m_CurrentY / 2) - (buttonIcon.getIconHeight ()/ 2);

        //
        // Add a horizontal buffer from the device slots
        //
        m_TrayWidth += HORIZONTAL_GAP;;

        //
        // Set the button relative to the tray
        //
        m_ComponentsButton = new JButton ();
        m_ComponentsButton.setBounds (m_TrayWidth,     
                                    locY, 
                                    buttonIcon.getIconWidth() + 8,
                                    buttonIcon.getIconHeight() + 8); 
        m_ComponentsButton.setOpaque (true);
        m_ComponentsButton.setFocusPainted (true);
        m_ComponentsButton.setIcon (buttonIcon);


        //
        // Add an action listener to the button
        //
        bl = new ComponentsButtonListener ();
        m_ComponentsButton.addActionListener (bl);


        //
        // Give the button a focus highlight and a raised bevel border
        // 
        m_ComponentsButton.setBorder (BorderFactory.createCompoundBorder (
                                        new FocusHighlightBorder(),
                                        BorderFactory.createCompoundBorder (
                                            BorderFactory.createEmptyBorder (1, 1, 1, 1),
                                            BorderFactory.createBevelBorder (BevelBorder.RAISED))));

        m_TrayWidth += m_ComponentsButton.getBounds ().width + HORIZONTAL_GAP;

        //
        // Add the button to the container
        //
        this.add (m_ComponentsButton);
    }

    //-----------------------------------------------------------
    /**
	 * Add the tray technolog type for SATA, fibrechannel, etc.
     */
	private void addTrayTechnologyType() {

        int trayType = m_TrayInfo.getTrayTechnologyType ().getValue ();
        JLabel javaLabel = new JLabel ();
        Icon typeIcon = null;

        if (m_TrayInfo.getNumDriveSlots () < 1)
            return;


        //
        // Based on tray type and icon
        //
        switch (trayType) {

             case 2:
                typeIcon = Resource.getIcon (getClass (), "ICON_TRAY_TECHNOLOGY_FIBRE");
                break;

             case 3:
                typeIcon = Resource.getIcon (getClass (), "ICON_TRAY_TECHNOLOGY_SATA");
                break;

             case 4:
                typeIcon = Resource.getIcon (getClass (), "ICON_TRAY_TECHNOLOGY_PATA");
                break;

             default:
                break;
        }
 
        if (typeIcon == null)
           return;

        //
        // Calculate location for icon at the top of the tray
        //
        int locX = INDENT_X - 4;
        int locY = INDENT_Y + typeIcon.getIconHeight ();

        //
        // Set the label relative to the tray
        //
        javaLabel.setIcon (typeIcon);
        javaLabel.setBounds (locX, locY, 
                             typeIcon.getIconWidth() + 10,
                             typeIcon.getIconHeight() + 8); 

        javaLabel.setOpaque (false);
        javaLabel.setBorder (BorderFactory.createEmptyBorder (2, 2, 2, 2));
        m_TrayWidth += javaLabel.getBounds ().width + HORIZONTAL_GAP;
        m_CurrentX += javaLabel.getBounds ().width;

        //
        // Add the icon to the container
        //
        this.add (javaLabel);
    }

    //-----------------------------------------------------------
    /**
     * This mouse listener passes mouse presses on a drive
     * to the tray
     */
    static class DriveMouseListener extends MouseAdapter {

        /** The drive the listener belongs to */
        PhysicalDrive m_Drive;

        /** The tray holding the drive */
        private final GenericTray tray;

		//-----------------------------------------------------------
		/**
		 * DriveMouseListener
		 */
        public DriveMouseListener (GenericTray tray, PhysicalDrive drive) {
            super ();
            this.tray = tray;
            m_Drive  = drive;
        }

		//-----------------------------------------------------------
		/**
		 * Process the mouse press
		 * @param me the mouse event
		 */
        public void mousePressed (MouseEvent me) { 
            tray.mouseClickDrive (me,m_Drive);
        }

    }


    //-----------------------------------------------------------
    /**
     * This mouse listener passes mouse presses on a controller
     * to the tray
     */
    static class ControllerMouseListener extends MouseAdapter {

        /** The controller the listener belongs to */
        PhysicalController m_Controller;

        /** The tray holding the controller */
        private final GenericTray tray;

		//-----------------------------------------------------------
		/**
		 * ControllerMouseListener
		 */
        public ControllerMouseListener (GenericTray tray, PhysicalController controller) {
            super ();
            this.tray = tray;
            m_Controller  = controller;
        }


		//-----------------------------------------------------------
		/**
		 * Process the mouse press
		 * @param me the mouse event
		 */
        public void mousePressed (MouseEvent me) { 
            tray.mouseClickController (me, m_Controller);
        }
    }

    //-----------------------------------------------------------
    /**
     * This action listener listens for keystrokes on a drive component
     */
    class KeyListenerDriveSpacebar implements ActionListener {

        PhysicalDrive m_Drive;

		//-----------------------------------------------------------
		/**
		 * KeyListenerDriveSpacebar
		 */
        public KeyListenerDriveSpacebar (PhysicalDrive drive) {
            super ();
            m_Drive = drive;
        }

		//-----------------------------------------------------------
		/**
		 * Process the spacebar press for drive components
		 * @param e the action event
		 */
        public void actionPerformed (ActionEvent e) {
            keyClickDrive (e, m_Drive, false);
        }
    }

    //-----------------------------------------------------------
    /**
     * This action listener listens for control-keystrokes on a drive component
     */
    class KeyListenerDriveSpacebarControl implements ActionListener {

        PhysicalDrive m_Drive;

		//-----------------------------------------------------------
		/**
		 * KeyListenerDriveSpacebarControl
		 */
        public KeyListenerDriveSpacebarControl (PhysicalDrive drive) {
            super ();
            m_Drive = drive;
        }


		//-----------------------------------------------------------
		/**
		 * Process the control-spacebar press for drive components
		 * @param e the action event
		 */
        public void actionPerformed (ActionEvent e) {
            keyClickDrive (e, m_Drive, true);
        }
    }

    //-----------------------------------------------------------
    /**
     * This action listener listens for keystrokes on a controller component
     */
    class KeyListenerControllerSpacebar implements ActionListener {

        PhysicalController m_Controller;

		//-----------------------------------------------------------
		/**
		 * KeyListenerControllerSpacebar
		 */
        public KeyListenerControllerSpacebar (PhysicalController controller) {
            super ();
            m_Controller = controller;
        }


		//-----------------------------------------------------------
		/**
		 * Process the spacebar press for controller components
		 * @param e the action event
		 */
        public void actionPerformed (ActionEvent e) {
            keyClickController (e, m_Controller);
        }
    }

    //-----------------------------------------------------------
    /**
     * This action listener listens for component display tray
     * requests.
     */
    class ComponentsButtonListener implements ActionListener {
	

		//-----------------------------------------------------------
		/**
		 * Open the tray components dialog
		 * @param e the action event
		 */
        public void actionPerformed (ActionEvent e) {

            //
            // Remember the current cursor to restore it afterwards
            //
            Cursor oldCursor = m_Parent.getCursor ();

                            
            //
            // Make sure this is the button and we don't already have a dialog
            //
            if (m_ComponentsButton == e.getSource ()) {
                if (null == m_TrayComponentsDialog) {

                    m_Parent.setCursor (new Cursor (Cursor.WAIT_CURSOR));

                    m_TrayComponentsDialog = 
                        new TrayComponentsDialog (m_Parent, m_ArrayFacade, m_TrayInfo);
                    m_TrayComponentsDialog.setVisible (true);
                    m_TrayComponentsDialog.addWindowListener(new TrayComponentDialogListener(GenericTray.this));
                    m_Parent.setCursor (oldCursor);
                }
            }
        }
    }

    static class TrayComponentDialogListener extends WindowAdapter {
        
        private final GenericTray tray;
        
        TrayComponentDialogListener(GenericTray tray) {
            super();
            this.tray = tray;
        }
        
        public void windowClosed(WindowEvent e) {
            tray.m_TrayComponentsDialog = null;
        }
    }

}
