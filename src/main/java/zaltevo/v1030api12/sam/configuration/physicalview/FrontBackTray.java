/*
 * Lays out one tray with its drive slots between a front label and a divider line, and its
 * controller slots under a back label. buildTray builds the title line the way GenericTray does,
 * uses the inherited addDrives, then calls its own addControllers. That method puts all
 * controllers in one row, or in flip mode gives each controller its own row and flips the
 * even-indexed ones. The constructor's simplex flag and the flip flag that buildTray sets are both
 * read by addControllers, so buildTray must set them before it calls addControllers.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.symbol.Location;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Tray that draws its drives under a front label and its controllers under a back label.
 */
public class FrontBackTray extends GenericTray
{

  /**
   * Horizontal gap between various tray components
   */
  protected static final int HORIZONTAL_GAP = 25;

  /**
   * Vertical gap between various tray components
   */
  private final int VERTICAL_GAP = 6;

  /**
   * True for simplex arrays, where controller "B" is not shown
   */
  private boolean m_IsSimplex = false;

  /** Flip back controllers up/down  */
  private boolean m_FlipEvenControllers = false;

  
  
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
  public FrontBackTray(Window sysParent, StorageArrayFacade sysArrayFacade,
                       TrayInfo sysTrayInfo)
  {
    // The superclass constructor stores the tray info, facade and tray type and builds the outer
    // panel before the redundancy check below runs.
    super(sysParent, sysArrayFacade, sysTrayInfo);

    // Set up the flag indicating if controller "B" present or not
    if (sysArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() ==
        2)
    {
      // A redundancy mode value of 2 marks the array as simplex. addControllers then draws only
      // the first controller slot and ignores later entries of the controller list.
      m_IsSimplex = true;
    }
    else
    {
      m_IsSimplex = false;
    }
  }   
  


  //////////////////////////////////////////////////////
  //-------------- Protected  Methods ----------------------/
  //////////////////////////////////////////////////////

  /**
   * Shared code for putting the tray together.
   * @param sysPanel the panel holding the tray componentry
   */
  protected void buildTray(JPanel sysPanel)
  {
 
    // The back label goes above the controllers and the front label above the drives. The
    // tray-type branch below may replace the back label's text and give it an icon.
    JLabel sysTrayLabel = new JLabel(Resource.getString("TRAY_BACK_LABEL"));
    JLabel sysControllerLabel = new JLabel(Resource.getString("TRAY_FRONT_LABEL"));
    StorageArrayInfo sysStorageArrayInfo = m_ArrayFacade.getStorageArrayInfo();

    JLabel sysTitleLabel = new JLabel();
    JPanel sysTitlePanel = new JPanel(); // the panel that houses the front and back sections of the tray
    Box sysTitleLinePanel = Box.createHorizontalBox(); // the line that contains the tray title and the drive technology
    JPanel sysDrivesPanel = new JPanel(); // panel drive components are attached to
    JPanel sysControllersPanel = new JPanel(); // panel controller components are attached to
    int nslots = m_TrayInfo.getNumDriveSlots();

    sysPanel.setOpaque(false);
    sysTitlePanel.setOpaque(false);
    sysTitleLinePanel.setBackground(UIManager.getColor("window"));
    sysTitleLinePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysDrivesPanel.setOpaque(false);
    sysControllersPanel.setOpaque(false);
    sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.Y_AXIS));

    // The tray type read from the superclass is normalized here. Types 10, 3 and 11 keep their
    // value and any other value is stored as 8, which is later passed to every PhysicalController.
    // Only type 10 turns on flipping, and only type 11 gets a decorated back label and an extra
    // gap under the front label.
    if (getTrayType().getValue() == 10)
    {
      m_TrayType = 10;
      m_FlipEvenControllers = true;
    }
    else if (getTrayType().getValue() == 3)
    {
      m_TrayType = 3;
    }
    else if (getTrayType().getValue() == 11)
    {
      m_TrayType = 11;
      sysTrayLabel.setText(Resource.getString("TRAY_BACK_LABEL") + Resource.getString("TRAY_LABEL_SEPARATOR") +
              Resource.getString("CONTROLLER_TYPE_FC_SAS"));
      sysTrayLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_CONTROLLER_TYPE_FC_SAS"));
      sysTrayLabel.setHorizontalTextPosition(SwingConstants.LEFT);
      // These empty-border insets pad the decorated back label: 3 pixels above, 6 on the left, 6
      // below and none on the right.
      int top = 3;
      int left = 6;
      int bottom = 6;
      int right = 0;
      sysTrayLabel.setBorder(new EmptyBorder(top, left, bottom, right));
    }
    else
    {
      m_TrayType = 8;
    }

    String sysTitle = Resource.getString("FRONT_BACK_TRAY_TITLE");

    // A tray id of -1 leaves the number off the title.
    if (m_TrayInfo.getTrayId() != -1)
    {
      sysTitle += " " + Integer.toString(m_TrayInfo.getTrayId());
    }

    sysTitlePanel.setLayout(new BoxLayout(sysTitlePanel, BoxLayout.Y_AXIS));
    sysTitleLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysTitleLabel.setHorizontalTextPosition(SwingConstants.LEFT);

    // With several drive types, the title gets only the separator and one Show button is added per
    // type. With a single type, that type's name and icon go into the title label itself.
    if (nslots > 0 && m_DriveType.size() > 0)
    {
      sysTitle += (Resource.getString("TRAY_TYPE_SEPARATOR"));

      if (m_DriveType.size() > 1)
      {
        sysTitleLinePanel.add(sysTitleLabel);
        addDriveTechnology(sysTitleLinePanel);
      }
      else
      {
        sysTitle += (this.getDriveTypeString());
        sysTitleLabel.setIcon(getTrayTechnologyTypeIcon());
        sysTitleLinePanel.add(sysTitleLabel);
      }

      sysTitleLabel.setText(sysTitle);
    }
    else
    {
      sysTitleLabel.setText(sysTitle);
      sysTitleLinePanel.add(sysTitleLabel);
    }

    sysControllerLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysDrivesPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysTrayLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    sysControllersPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

    // The matte border draws a one-pixel line under the drives. Wrapping it in an empty border
    // indents both the drives and that line by INDENT.
    sysDrivesPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("textText")));
    sysDrivesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0),
                                                                sysDrivesPanel.getBorder()));
    sysControllersPanel.setBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0));

    sysPanel.add(sysTitleLinePanel);
    sysPanel.add(Box.createVerticalStrut(TITLE_GAP));

    sysPanel.add(sysTitlePanel);
    sysTitlePanel.add(sysControllerLabel);

    if (m_TrayType == 11)
    {
      sysTitlePanel.add(Box.createVerticalStrut(VERTICAL_GAP));
    }

    // The title panel stacks its children top to bottom in this order: front label, drives with
    // their underline, back label, controllers.
    sysTitlePanel.add(sysDrivesPanel);
    sysTitlePanel.add(sysTrayLabel);
    sysTitlePanel.add(sysControllersPanel);

    // Drives are added before controllers. Each call fills the panel it is given and the inherited
    // slot arrays that later updates use.
    addDrives(sysDrivesPanel, sysStorageArrayInfo.getDriveInfos());
    addControllers(sysControllersPanel, sysStorageArrayInfo);
  }

  
  
  /**
   * Populate the passed in panel with controller drawings
   *
   * @param sysPanel 
   * @param sysStorageArrayInfo storage array information
   */
  protected void addControllers(JPanel sysPanel, StorageArrayInfo sysStorageArrayInfo)
  {
    ControllerInfo[] sysControllerInfo = sysStorageArrayInfo.getControllerInfos();
    JLabel sysControllerNumberLabel;
    ControllerInfo sysController = null;
    Dimension sysMaxSize = null;
    Dimension sysControllerSize = null;
    // The slot array is allocated before the empty check, so a tray with no controller slots ends
    // with an empty array rather than null.
    int nControllers = m_TrayInfo.getNumControllerSlots();

    m_PhysicalControllers = new PhysicalController[nControllers];

    if (nControllers < 1)
      return;

    // In flip mode each controller gets its own horizontal row in a vertical stack. Otherwise all
    // controllers share one row that starts after a 3-pixel strut.
    if (m_FlipEvenControllers)
      sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.Y_AXIS));
    else
    {
      sysPanel.setLayout(new BoxLayout(sysPanel, BoxLayout.X_AXIS));
      sysPanel.add(Box.createHorizontalStrut(3));
    }
    
    for (int cp = 0; cp < nControllers; cp++)
    {
      // skip adding controller "b" for simplex arrays
      if ((cp == 0) || (cp > 0 && !m_IsSimplex))
      {

        // A slot gets a label and a drawing only if it is the first slot or the array is not
        // simplex, so on a simplex array the later slot-array entries stay null. Index 0 is
        // labelled with slot name 1 and every later index with slot name 2.
        sysControllerNumberLabel = new JLabel();
        if (cp == 0)
        {
          sysControllerNumberLabel.setText(ControllerInfo.getControllerSlotName(1));
        }
        else
        {
          sysControllerNumberLabel.setText(ControllerInfo.getControllerSlotName(2));
        }

        // The controller list may be shorter than the slot count. A slot with no list entry at its
        // index gets a drawing with no controller.
        if (sysControllerInfo.length - 1 < cp)
          sysController = null;
        else
          sysController = sysControllerInfo[cp];

        if (m_FlipEvenControllers)
        {
          Box sysControllerBox = new Box(BoxLayout.X_AXIS);

          if ( cp == 0 )
          {
            // The first label's preferred width plus 4 is forced on every later label, so the
            // drawings line up even when slot names differ in length.
            sysMaxSize = new Dimension(sysControllerNumberLabel.getPreferredSize().width+4,sysControllerNumberLabel.getPreferredSize().height);
            sysControllerNumberLabel.setPreferredSize(sysMaxSize); 
          }
          else
          {
            sysControllerNumberLabel.setPreferredSize(sysMaxSize);
          }
        
          sysControllerBox.add(Box.createHorizontalStrut(3));

          // Even indexes (0, 2, ...) are created flipped and odd indexes unflipped.
          if (cp % 2 == 0)
            m_PhysicalControllers[cp] = new PhysicalController(sysController, m_TrayType, true, sysStorageArrayInfo);
          else
            m_PhysicalControllers[cp] = new PhysicalController(sysController, m_TrayType, false, sysStorageArrayInfo);
            

          //Add listeners to controller
          m_PhysicalControllers[cp].m_ControllerIconButton.addMouseListener(new ControllerMouseListener(m_PhysicalControllers[cp]));
          // Space with no modifiers, pressed while the icon button has focus, is bound to a
          // spacebar handler for this controller.
          m_PhysicalControllers[cp].m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(m_PhysicalControllers[cp]),
            KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),JComponent.WHEN_FOCUSED);

          if ( cp == 0 )
          {
            // The first drawing's preferred size is forced on the later drawings. A strut of that
            // same width is put before each later row's label, which shifts that row right by one
            // drawing width against the first row.
            sysControllerSize = m_PhysicalControllers[cp].getPreferredSize();
          }
          else
          {
            m_PhysicalControllers[cp].setPreferredSize(sysControllerSize);
            sysControllerBox.add(Box.createHorizontalStrut(sysControllerSize.width));
          }
          
          sysControllerBox.add(sysControllerNumberLabel);
          sysControllerBox.add(Box.createHorizontalStrut(LABEL_GAP));
          sysControllerBox.add(m_PhysicalControllers[cp]);
          sysControllerBox.add(Box.createHorizontalGlue());
          
          sysPanel.add(sysControllerBox);
        }
        else
        {
          // In the single-row layout, a HORIZONTAL_GAP strut (this class's value, 25) separates
          // consecutive controllers, and glue follows each drawing.
          if (cp > 0)
          {
            sysPanel.add(Box.createHorizontalStrut(HORIZONTAL_GAP));
          }

          sysPanel.add(sysControllerNumberLabel);
          sysPanel.add(Box.createHorizontalStrut(LABEL_GAP));

          m_PhysicalControllers[cp] = new PhysicalController(sysController, m_TrayType, false, sysStorageArrayInfo);        
          // Handle mouse and keyboard actions
          m_PhysicalControllers[cp].m_ControllerIconButton.addMouseListener(new ControllerMouseListener(m_PhysicalControllers[cp]));
          m_PhysicalControllers[cp].m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(m_PhysicalControllers[cp]),
            KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false),JComponent.WHEN_FOCUSED);
  
          sysPanel.add(m_PhysicalControllers[cp]);
          sysPanel.add(Box.createHorizontalGlue());
        }
      }
    }
	
    // A second pass matches listed controllers to drawings by physical slot, so slot 1 updates
    // index 0 and slot 2 updates index 1. Out-of-range slots are only traced, entries with no
    // location are skipped, and on a simplex array only the first list entry is considered.
    for (int cp = 0; cp < sysControllerInfo.length; cp++)
    {
      // Controller "b" to be ignored if array is simplex
      if ((cp == 0 )|| (cp > 0 && ! m_IsSimplex ))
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
          }
        }
      }
    }

    // Only the slots that received a drawing are registered in m_PhysicalObjects, using the same
    // simplex rule as the creation loop.
    for (int cp = 0; cp < m_PhysicalControllers.length; cp ++)
    {
      // skip adding controller "b" for simplex arrays
    	if ((cp == 0) || (cp > 0 && ! m_IsSimplex ))
        m_PhysicalObjects.addElement(m_PhysicalControllers[cp]);
    }
  }
  
  
}
