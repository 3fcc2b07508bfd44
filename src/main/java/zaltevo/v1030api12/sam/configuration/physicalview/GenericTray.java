/*
 * Builds the Swing panel for one storage tray: a title line naming the tray and its drive types,
 * controller drawings and drive drawings, with a components button on the right. The constructor
 * stores the tray info, array facade and tray type, lays out the outer box, and calls
 * updateTrayComponents. populateTray passes the tray panel to buildTray, which a subclass may
 * override, and buildTray calls addControllers and addDrives. Each of those creates one
 * placeholder drawing per slot, attaches mouse and Space-key listeners, then fills the
 * placeholders with data matched by physical slot, keeping them in the inherited slot arrays and
 * m_PhysicalObjects.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.Location;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A generic tray implementation that does most of the heavy lifting for this module.
 */
public class GenericTray extends PhysicalTray
{
  /**
   * Indent amount for the components within a tray
   */
  static final int INDENT = 10;

  /**
   * Gap between the tray title/legend line and the individual components in the tray
   */
  static final int TITLE_GAP = 15;

  /**
   * Vertical gap between geographically separated components in a tray
   */
  static final int VERTICAL_GAP = 6;

  /**
   * Horizontal gap between geographically separated components in a tray
   */
  static final int HORIZONTAL_GAP = 20;

  /**
   * Horizontal gap between a controller's name, and its status icon
   */
  static final int LABEL_GAP = 4;

  /** Flip back controllers up/down  */
  boolean m_FlipEvenControllers = false;

  /** The list of drive technologies available in this tray */
  ArrayList m_DriveType;

  /** The panel that holds all the drive and controller components */
  JPanel m_TrayPanel = new JPanel();



  //////////////////////////////////////////////////////
  //-------------- Constructor(s) ------------------------/
  //////////////////////////////////////////////////////

  /**
   * Constructor
   * 
   * @param sysParent the parent for modal dialogs
   * @param sysArrayFacade the top level object for the array
   * @param sysTrayInfo the tray info we are drawing   
   */
  public GenericTray(Window sysParent, StorageArrayFacade sysArrayFacade, TrayInfo sysTrayInfo)
  {
    // The button panel centres the components button vertically between two glue fillers.
    JPanel sysButtonPanel = new JPanel();  // panel contains the ButtonPanel component
    m_TrayInfo = sysTrayInfo;
    m_ArrayFacade = sysArrayFacade;
    m_Parent = sysParent;
    // The tray type is read once here. buildTray and addControllers branch on it, and a subclass
    // may overwrite it.
    m_TrayType = m_TrayInfo.getType().getValue();
    // The drive types come from the array info, filtered by the tray's technology list. How many
    // there are decides whether buildTray shows one icon or several Show buttons.
    m_DriveType = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());

    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    this.setOpaque(false);
    this.setForeground(UIManager.getColor("textText"));
    this.setBackground(UIManager.getColor("window"));

    // Draw a line above and below the tray
    this.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("textText")));

    // paint button panel
    sysButtonPanel.setOpaque(false);
    sysButtonPanel.setBackground(UIManager.getColor("window"));
    sysButtonPanel.setLayout(new BoxLayout(sysButtonPanel, BoxLayout.Y_AXIS));
    sysButtonPanel.add(Box.createVerticalGlue());
    sysButtonPanel.add(getComponentsButton());
    sysButtonPanel.add(Box.createVerticalGlue());
    this.add(m_TrayPanel);

    // Type 11 trays get a fixed strut before the button panel. Every other type gets a filler at
    // least 12 pixels wide that can stretch, which pushes the button panel to the right edge.
    if (m_TrayType == 11)
    {
      this.add(Box.createHorizontalStrut(HORIZONTAL_GAP));
    }
    else
    {
      this.add(new Box.Filler(new Dimension(12, 0), new Dimension(12, 0), new Dimension(Integer.MAX_VALUE, 0)));
    }

    this.add(sysButtonPanel);

    // This call comes last, after every field that the build methods read has been set.
    updateTrayComponents();
  }


  //////////////////////////////////////////////////////
  //-------------- Protected  Methods ----------------------/
  //////////////////////////////////////////////////////

  /**
   * A method that sets up for the background panel.
   */
  public void populateTray()
  {


    // Dynamic dispatch sends this call to a subclass's buildTray when one is defined, so a
    // subclass only needs to override buildTray.
    buildTray(m_TrayPanel);
  }

  
  
  /**
   * Shared code for putting the tray together.
   * @param sysPanel the panel holding the tray componentry
   */
  protected void buildTray(JPanel sysPanel)
  {
    StorageArrayInfo sysStorageArrayInfo = m_ArrayFacade.getStorageArrayInfo();
    JPanel sysDrivesPanel = new JPanel(); // panel drive components are attached to
    Box sysTitleLinePanel = Box.createHorizontalBox(); // the line that contains the tray title and the drive technology
    JLabel sysTitleLabel = new JLabel();
    int nslots = m_TrayInfo.getNumDriveSlots();
    String sysTitle;
    String sysLocation;

    sysDrivesPanel.setBackground(UIManager.getColor("window"));
    sysTitleLinePanel.setBackground(UIManager.getColor("window"));
    sysTitleLinePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.Y_AXIS));
    sysPanel.setOpaque(false);

    // Types 9 and 15 are titled as controller trays at the back and turn on flipping of even
    // controllers. Types 1 and 7 are controller trays at the front, and any other type is a drive
    // tray at the front.
    switch (m_TrayType)
    {
      case 9:
      case 15:
      {
        sysTitle = Resource.getString("CONTROLLER_TRAY_TITLE");
        sysLocation = Resource.getString("TRAY_BACK_LABEL");
        m_FlipEvenControllers= true;
        break;
      }

      case 1:
      case 7:
      {
        sysTitle = Resource.getString("CONTROLLER_TRAY_TITLE");
        sysLocation = Resource.getString("TRAY_FRONT_LABEL");
        break;
      }

      default:
      {
        sysTitle = Resource.getString("DRIVE_TRAY_TITLE");
        sysLocation = Resource.getString("TRAY_FRONT_LABEL");
        break;
      }
    }

    // A tray id of -1 omits the number, so the title reads as title, id, location or as title,
    // location, separated by spaces.
    if (m_TrayInfo.getTrayId() != -1)
    {
      sysTitle += " " + Integer.toString(m_TrayInfo.getTrayId());
    }

    sysTitle += (" " + sysLocation);

    sysTitleLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysTitleLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    sysDrivesPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysDrivesPanel.setBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0));

    // When the tray has slots and at least one drive type, a dash follows the title. Several types
    // add one Show button per type, while a single type puts its icon on the title label.
    if (nslots > 0 && m_DriveType.size() > 0)
    {
      sysTitleLabel.setText(sysTitle + "-");

      if (m_DriveType.size() > 1)
      {
        sysTitleLinePanel.add(sysTitleLabel);
        addDriveTechnology(sysTitleLinePanel);
      }
      else
      {
        sysTitleLabel.setIcon(getTrayTechnologyTypeIcon());
        sysTitleLinePanel.add(sysTitleLabel);
      }
    }
    else
    {
      sysTitleLabel.setText(sysTitle);
      sysTitleLinePanel.add(sysTitleLabel);
    }

    sysPanel.add(sysTitleLinePanel);

    // Type 11 uses the smaller VERTICAL_GAP under the title and gets another one after the drives.
    // Other types use TITLE_GAP.
    if (m_TrayType == 11)
    {
      sysPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
    }
    else
    {
      sysPanel.add(Box.createVerticalStrut(TITLE_GAP));
    }

    sysPanel.add(sysDrivesPanel);
    // Controllers and drives share one panel. addControllers sets a vertical layout on it and
    // addDrives then replaces that layout, so the drives' layout is the one in effect for both.
    addControllers(sysDrivesPanel, sysStorageArrayInfo);
    addDrives(sysDrivesPanel, sysStorageArrayInfo.getDriveInfos());

    if (m_TrayType == 11)
      sysPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
  }


  /**
   * Populate the passed in panel with drive drawings
   *
   * @param sysPanel 
   * @param sysDriveInfo the drives of the storage array
   */
  protected void addDrives(JPanel sysPanel, DriveInfo[] sysDriveInfo)
  {
    DriveInfo sysDrive = null;
    int slotNumber;
    int nSlots = m_TrayInfo.getNumDriveSlots();

    // The drive slot array is allocated before the empty-tray return, so it is never left null.
    m_PhysicalDrives = new PhysicalDrive[nSlots];

    int nCompartments = m_TrayInfo.getNumDriveCompartments();

    if (nSlots < 1)  // stymie componentless tray
    {
      return;
    }

    // Multi-compartment trays use a grid with one row per slot in a compartment and one column per
    // compartment. GridLayout fills rows left to right, so 24 slots in 2 compartments of 12 give a
    // 12-by-2 grid with slots 1 and 2 on the top row. Other trays put their drives in one
    // horizontal row.
    if (nCompartments > 1)
    {
      sysPanel.setLayout(new GridLayout(m_TrayInfo.getNumDriveSlotsPerCompartment(), nCompartments));
    }
    else
    {
      sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.X_AXIS));
    }

    sysPanel.setOpaque(false);

    // Each slot first gets an empty drawing numbered cp + 1 with this tray's id, so slots with no
    // drive still appear and take input.
    for (int cp = 0; cp < nSlots; cp++)
    {
      PhysicalDrive sysTray;

      if (nCompartments > 1)
      {
        // The boolean passed to each drawing is true exactly when the tray has more than one
        // compartment.
        sysTray = new PhysicalDrive(null, true, m_TrayInfo.getTrayId(), cp + 1, m_ArrayFacade);
      }
      else
      {
        sysTray = new PhysicalDrive(null, false, m_TrayInfo.getTrayId(), cp + 1, m_ArrayFacade);
      }

      // Handle mouse and keyboard actions
      sysTray.m_DriveIconButton.addMouseListener(new DriveMouseListener(sysTray));
      sysTray.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(sysTray),
                                                 KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                 JComponent.WHEN_FOCUSED);
      
      // Ctrl+Space has its own handler, separate from plain Space on the same button.
      sysTray.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(sysTray),
                                                 KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false),
                                                 JComponent.WHEN_FOCUSED);

      m_PhysicalDrives[cp] = sysTray;
      m_PhysicalObjects.addElement(sysTray);
      sysPanel.add(sysTray);
    }

    // Listed drives are placed by location. Drives with no location, with status value 6, or with
    // a tray reference other than this tray's are skipped. Slot 5 updates index 4, and slots
    // outside 1..nSlots are only traced.
    for (int cp = 0; cp < sysDriveInfo.length; cp++)
    {
      sysDrive = sysDriveInfo[cp];

      Location sysLocation = sysDrive.getPhysicalLocation();

      if (sysLocation != null && sysDrive.getStatus().getValue()!= 6)
      {
        // Make sure this tray matches the tray_ref
        if (null == m_TrayInfo || m_TrayInfo.getReference().equals(sysLocation.getTrayRef()))
        {
          slotNumber = sysLocation.getSlot();
          if ((slotNumber > nSlots) || (slotNumber < 1))
          {
            Trace.println(9, "Invalid drive slot number " + slotNumber);
          }
          else
          {
            m_PhysicalDrives[slotNumber - 1].updateObject(sysDrive);
          }
        }
      }
    }
     //Try to add "removed" drives
    for (int cp = 0; cp < nSlots; cp++)
    {
      // A slot that is still empty, or that holds a status 6 drive, gets the first removed drive
      // the array reports at this tray id and slot number, if there is one.
      DriveInfo[] removedDriveInfo = null;
      //If removed, check the removed drives for removed drive
      if (m_PhysicalDrives[cp].getDriveInfo() == null || 
          m_PhysicalDrives[cp].getDriveInfo().getStatus().getValue() == 6 )
        removedDriveInfo = m_ArrayFacade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(m_TrayInfo.getTrayId(), cp+1);

      if ( removedDriveInfo != null && removedDriveInfo.length > 0)
      {
        m_PhysicalDrives[cp].updateObject(removedDriveInfo[0]);
      }
    }
  }


  /**
   * Populate the passed in panel with controller drawings
   *
   * @param sysPanel 
   * @param sysStorageArrayInfo storage array information
   */
  protected void addControllers(JPanel sysPanel, StorageArrayInfo sysStorageArrayInfo)
  {
    // Each slot row holds a 3-pixel strut, the slot-name label, a LABEL_GAP strut, the drawing and
    // glue. Every drawing starts with a null controller because sysController is not assigned
    // until the loop below.
    ControllerInfo[] sysControllerInfo = sysStorageArrayInfo.getControllerInfos();
    JLabel sysControllerNumberLabel;
    ControllerInfo sysController = null;
    Dimension sysMaxSize = null;
    Dimension sysControllerSize = null;
    int nControllers = m_TrayInfo.getNumControllerSlots();

    // The array is allocated before the empty check, so a tray with no controller slots keeps an
    // empty array.
    m_PhysicalControllers = new PhysicalController[nControllers];

    if (nControllers < 1)
    {
      return;
    }

    sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.Y_AXIS));

    for (int cp = 0; cp < nControllers; cp++)
    {
      Box sysControllerBox = new Box(BoxLayout.X_AXIS);

      sysControllerNumberLabel = new WorkaroundJLabel();

      // Index 0 is named with slot name 1 and every later index with slot name 2. The first
      // label's width plus 4 is then forced on every label so the drawings line up.
      if (cp == 0)
      {
        sysControllerNumberLabel.setText(ControllerInfo.getControllerSlotName(1));
        sysMaxSize = new Dimension(sysControllerNumberLabel.getPreferredSize().width+4,sysControllerNumberLabel.getPreferredSize().height);
        sysControllerNumberLabel.setPreferredSize(sysMaxSize); 
      }
      else
      {
        sysControllerNumberLabel.setText(ControllerInfo.getControllerSlotName(2));
        sysControllerNumberLabel.setPreferredSize(sysMaxSize); 
      }

      sysControllerBox.add(Box.createHorizontalStrut(3));

      sysControllerBox.add(sysControllerNumberLabel);

      sysControllerBox.add(Box.createHorizontalStrut(LABEL_GAP));

      // With flipping on, even indexes (0, 2, ...) are created flipped and all others unflipped.
      if (m_FlipEvenControllers && cp % 2 == 0)
      {
        m_PhysicalControllers[cp] = new PhysicalController(sysController, m_TrayType, true, sysStorageArrayInfo);
      }
      else
      {
        m_PhysicalControllers[cp] = new PhysicalController(sysController, m_TrayType, false, sysStorageArrayInfo);
      }

      //Add listeners to controller
      m_PhysicalControllers[cp].m_ControllerIconButton.addMouseListener(new ControllerMouseListener(m_PhysicalControllers[cp]));
      m_PhysicalControllers[cp].m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(m_PhysicalControllers[cp]),
                                                 KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),
                                                 JComponent.WHEN_FOCUSED);

      // Later drawings take the first drawing's preferred size.
      if ( cp == 0 )
         sysControllerSize = m_PhysicalControllers[cp].getPreferredSize();
      else
         m_PhysicalControllers[cp].setPreferredSize(sysControllerSize);

      sysControllerBox.add(m_PhysicalControllers[cp]);

      sysControllerBox.add(Box.createHorizontalGlue());

      sysPanel.add(sysControllerBox);
    }

    // Listed controllers fill drawings by physical slot, with slot 1 going to index 0. Only
    // drawings that receive a controller join m_PhysicalObjects, once for each listed controller
    // that reports that slot.
    for (int cp = 0; cp < sysControllerInfo.length; cp++)
    {
      sysController = sysControllerInfo[cp];

      Location sysLocation = sysController.getPhysicalLocation();

      if (sysLocation != null)
      {
        int slotNumber = sysLocation.getSlot() - 1;

        if ((slotNumber > m_PhysicalControllers.length - 1) || (slotNumber < 0))
        {
          Trace.println(9, "Invalid controller slot number " + sysLocation.getSlot());
        }
        else
        {
          m_PhysicalControllers[slotNumber].updateObject(sysController);
          m_PhysicalObjects.addElement(m_PhysicalControllers[slotNumber]);
        }
      }
    }
  }


  /**
   * Temporary method for drive technology label. Shows icon only if there is a single possible drive
   * type for the given tray. Otherwise, will show text and current drives present.
   *
   * @param sysBox the Box in which to put the drive technology button
   */
  protected void addDriveTechnology(Box sysBox)
  {
    JButton sysDriveTechButton = null;
    boolean fFC = false;
    HashSet sysNeededTypes = new HashSet();
    PhysicalDriveType sysDriveType = new PhysicalDriveType();
    DriveInfo[] sysDrives = null;

    // Nothing is added unless the tray lists more than one drive technology. The buttons then
    // cover only the drive types actually present among the tray's drives, and the set keeps each
    // type once.
    if (m_TrayInfo.getDriveTechnologies().length > 1)
    {
      sysDrives = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
      int nDrives = 0;

      if (sysDrives != null)
      {
        nDrives = sysDrives.length;
        //Narrow down the bay types
        for (int cp = 0; cp < nDrives; cp ++)
        {
          sysNeededTypes.add(new Integer(sysDrives[cp].getPhyDriveType().getValue()));
        }
      }
      for (Iterator cp = sysNeededTypes.iterator(); cp.hasNext();)
      {
        int driveType = ((Integer) cp.next()).intValue();

        // Types 0 and 7 get no button. Types 5 and 2 share one button: whichever the set yields
        // first gets it and the other is skipped, so the set's order decides which value and icon
        // that button carries.
        if (driveType != 0 && driveType != 7)
        {
          // Types 5 and 2 share a single button
          if (driveType == 5 || driveType == 2)
          {
            if (!fFC)
              fFC = true;
            else
              continue;
          }

          // One PhysicalDriveType is reused for every button. ShowButtonHandler copies its value
          // for its listeners at construction, so setting it for the next button leaves earlier
          // buttons' handlers unchanged.
          sysDriveType.setValue(driveType);

          ShowButtonHandler sysDriveButton = new ShowButtonHandler(sysDriveType);
          sysBox.add(Box.createHorizontalStrut(LABEL_GAP));
          sysBox.add(sysDriveButton.getButton());
        }
      }
    }
  }

  /**
   * Inner class to handle displaying of a "Show" button
   *
   */
  private class ShowButtonHandler
  {
    JButton m_DriveTypeButton;
    
    private ShowButtonHandler(PhysicalDriveType sysType)
    {
      // The value is copied into a final local because the anonymous listeners capture it while
      // the shared type object changes for later buttons.
      final int driveType = sysType.getValue();
      m_DriveTypeButton =
              new JButton(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), getDriveTechnologyTypeIcon(sysType));

      // Correct the margin
      m_DriveTypeButton.setMargin(new Insets(1, 1, 1, 1));

      m_DriveTypeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_DriveTypeButton.setHorizontalTextPosition(SwingConstants.LEFT);


      // Handle rendering and mouse actions
      m_DriveTypeButton.setOpaque(true);
      m_DriveTypeButton.setFocusPainted(true);

      // The type's association is shown only while the mouse button is held down: pressing shows
      // it and releasing clears it.
      m_DriveTypeButton.addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent sysMouseEvent)
        {
          showDriveTechnology(driveType);
        }

        public void mouseReleased(MouseEvent sysMouseEvent)
        {
          clearTechAssociations();
        }
      }
      );

      // The keyboard mirrors the mouse: pressing Enter or Space shows the association, and
      // releasing any key clears it.
      m_DriveTypeButton.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent sysKeyEvent)
        {
          if (KeyEvent.VK_ENTER == sysKeyEvent.getKeyCode() || KeyEvent.VK_SPACE == sysKeyEvent.getKeyCode())
          {
            showDriveTechnology(driveType);
          }
        }

        public void keyReleased(KeyEvent sysKeyEvent)
        {
          clearTechAssociations();
        }
      }
      );
    }
    public JButton getButton()
    {
      return m_DriveTypeButton;
    }
        
  }
}
