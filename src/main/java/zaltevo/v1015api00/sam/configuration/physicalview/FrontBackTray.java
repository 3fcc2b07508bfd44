/*
 * Builds a tray view with the drives shown as a front section and the controllers shown as a back
 * section beneath them, using GenericTray for the outer frame and the drive slots. The constructor
 * records whether the array runs in simplex mode. buildTray stacks the title, front label, drive
 * panel, back label and controller panel, then fills them through the inherited addDrives and this
 * class's addControllers. buildTray sets the tray type and the flip flag that addControllers
 * reads, so it must run first. addControllers creates one controller per slot (only the first in
 * simplex mode), updates each from the array's controller data by physical slot, and registers
 * them in m_PhysicalObjects.
 */
package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.Location;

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

public class FrontBackTray extends GenericTray
{

  /**
   * Hides GenericTray's value of 20; this class uses it only as the gap between side-by-side
   * controllers, while GenericTray's constructor still uses its own value.
   */
  protected static final int HORIZONTAL_GAP = 25;
  /**
   * Used only for tray type 11, as the space between the front label and the drive panel.
   */
  private final int VERTICAL_GAP = 6;
  /**
   * When true, addControllers builds, updates and registers only the controller at index 0.
   */
  private boolean m_IsSimplex = false;
  /**
   * Set for tray type 10 in buildTray and read by addControllers; it hides GenericTray's field of
   * the same name, so GenericTray's code never sees this value.
   */
  private boolean m_FlipEvenControllers = false;


  /**
   * Constructor.
   *
   * @param parent The parent window of this object.
   * @param facade The StorageArrayFacade associated with this tray.
   * @param trayInfoObj The TrayInfo object associated with this tray.
   */
  public FrontBackTray( Window parent, StorageArrayFacade facade, TrayInfo trayInfoObj )
  {
    // The superclass builds the outer layout and calls updateTrayComponents before this
    // constructor's body runs, so m_IsSimplex is still false during that call.
    super( parent, facade, (TrayInfo)trayInfoObj );
    // A redundancy mode value of 2 is treated as simplex, which limits the back section to a
    // single controller.
    if( (facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2) )
    {
      m_IsSimplex = true;
    }
    else
    {
      m_IsSimplex = false;
    }
  }

  /**
   * Generates the GUI tray with a front (drive) section and a back
   * (controller) section.
   */
  protected void buildTray( JPanel displayBox )
  {
    JLabel backLabel = new JLabel( Resource.getString("TRAY_BACK_LABEL") );
    JLabel frontLabel = new JLabel( Resource.getString("TRAY_FRONT_LABEL") );
    StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
    JLabel trayTitleLabel = new JLabel();
    JPanel trayPanel = new JPanel();
    Box trayPanelBox = Box.createHorizontalBox();
    JPanel drivePanel = new JPanel();
    JPanel controllerPanel = new JPanel();
    int numDrives = m_TrayInfo.getNumDriveSlots();

    // Make the panels transparent.
    displayBox.setOpaque(false);
    trayPanel.setOpaque(false);
    trayPanelBox.setBackground( UIManager.getColor("window") );
    trayPanelBox.setAlignmentX( 0.0f );

    drivePanel.setOpaque(false);
    controllerPanel.setOpaque(false);

    displayBox.setLayout( new BoxLayout(displayBox, BoxLayout.Y_AXIS) );

    // Ensure that the controller layout is correct.
    if( getTrayType().getValue() == 10 )
    {
      // Tray type 10 stacks controllers vertically and gives even-indexed ones the flipped
      // orientation.
      m_TrayType = 10;
      m_FlipEvenControllers = true;
    }
    else if( getTrayType().getValue() == 3 )
    {
      m_TrayType = 3;
    }
    else if( getTrayType().getValue() == 11 )
    {
      // Type 11 extends the back label with a separator and the FC/SAS controller text, and shows
      // its icon to the right of that text.
      m_TrayType = 11;
      backLabel.setText( Resource.getString("TRAY_BACK_LABEL") +
                            Resource.getString("TRAY_LABEL_SEPARATOR") +
                            Resource.getString("CONTROLLER_TYPE_FC_SAS") );
      backLabel.setIcon( Resource.getIcon( getClass(), "ICON_CONTROLLER_TYPE_FC_SAS" ) );
      backLabel.setHorizontalTextPosition( SwingConstants.LEFT );
      backLabel.setBorder( new EmptyBorder( 3, 6, 6, 0 ) );
    }
    else
    {
      // Every other type is forced to 8, and that is the tray type each PhysicalController later
      // receives.
      m_TrayType = 8;
    }

    String trayTitleText = Resource.getString("FRONT_BACK_TRAY_TITLE");
    // An id of -1 leaves the title without a number; an id of 3 gives the title followed by " 3".
    if( m_TrayInfo.getTrayId() != - 1 )
    {
      trayTitleText += (" " + Integer.toString( m_TrayInfo.getTrayId() ) );
    }

    trayPanel.setLayout( new BoxLayout(trayPanel, BoxLayout.Y_AXIS) );
    trayTitleLabel.setAlignmentX( 0.0f );
    trayTitleLabel.setHorizontalTextPosition( SwingConstants.LEFT );
    // Drive technology is added only when the tray has drive slots and known drive types. With
    // several types, the title gets just the separator and addDriveTechnology appends Show buttons
    // after it. With one type, the type name and icon go on the label itself.
    if( (numDrives > 0) && (m_DriveType.size() > 0) )
    {
      String labelText = trayTitleText + Resource.getString( "TRAY_TYPE_SEPARATOR" );
      if( m_DriveType.size() > 1 )
      {
        trayPanelBox.add( trayTitleLabel );
        addDriveTechnology( trayPanelBox );
      }
      else
      {
        labelText += getDriveTypeString();
        trayTitleLabel.setIcon( getTrayTechnologyTypeIcon() );
        trayPanelBox.add( trayTitleLabel );
      }
      trayTitleLabel.setText( labelText );
    }
    else
    {
      trayTitleLabel.setText( trayTitleText );
      trayPanelBox.add( trayTitleLabel );
    }

    frontLabel.setAlignmentX( 0.0f );
    drivePanel.setAlignmentX( 0.0f );
    backLabel.setAlignmentX( 0.0f );
    controllerPanel.setAlignmentX( 0.0f );

    // To make a side border for the drive panel (underneath will be the
    // FC and back panels).
    drivePanel.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, UIManager.getColor("textText") ) );
    // Wraps the matte bottom rule just set in a 10-pixel left indent, so the drive panel is
    // indented and underlined above the back section; getBorder must read the matte border before
    // it is replaced.
    drivePanel.setBorder( BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder( 0, 10, 0, 0 ),
        drivePanel.getBorder() ) );
    // Gives the controllers the same 10-pixel indent as the drives, without the rule.
    controllerPanel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );

    // Arrange the panels.
    displayBox.add( trayPanelBox );
    displayBox.add( Box.createVerticalStrut( 15 ) );
    // The order of these adds gives the top-to-bottom layout: title row, a 15-pixel gap, then
    // front label, drives, back label and controllers.
    displayBox.add( trayPanel );
    trayPanel.add( frontLabel );
    if (m_TrayType == 11) {
      trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
    }
    trayPanel.add( drivePanel );
    trayPanel.add( backLabel );
    trayPanel.add( controllerPanel );

    // Both calls replace the layout of the panel they receive; addControllers depends on
    // m_TrayType and m_FlipEvenControllers as set above.
    addDrives( drivePanel, arrayInfo.getDriveInfos() );
    addControllers( controllerPanel, arrayInfo );
  }


  /**
   * Places correct number of PhysicalControllers within the panel.
   *
   * @param displayPanel The JPanel to populate with PhysicalControllers
   * @param arrayInfo The StorageArrayInfo object associated with this array
   */
  protected void addControllers( JPanel displayPanel, StorageArrayInfo arrayInfo )
  {
    // These entries are indexed by position in the array's data, not by slot, so the first pass
    // pairs them with slots only provisionally.
    ControllerInfo[] controllerInfos = arrayInfo.getControllerInfos();

    ControllerInfo controllerInfo = null;
    Box buttonBox = null;
    Dimension labelPrefSize = null;
    Dimension buttonPrefSize = null;

    int controllerSlots = m_TrayInfo.getNumControllerSlots();
    // The array is sized before the early return, so later code sees an empty array rather than a
    // stale one when the tray has no controller slots.
    m_PhysicalControllers = new PhysicalController[ controllerSlots ];
    if( controllerSlots < 1 )
    {
      return;
    }
    // Flipped trays get one row per controller stacked vertically; otherwise all controllers share
    // one row that starts with a 3-pixel margin.
    if( m_FlipEvenControllers )
    {
      displayPanel.setLayout( new BoxLayout(displayPanel, BoxLayout.Y_AXIS) );
    }
    else
    {
      displayPanel.setLayout( new BoxLayout(displayPanel, BoxLayout.X_AXIS) );
      displayPanel.add( Box.createHorizontalStrut( 3 ) );
    }

    // Add blank controller objects to the display box.  The PhysicalControllers
    // will be updated according to the arrayInfo data.
    for( int i = 0; i < controllerSlots; i++ )
    {
      // Always instantiate the first, and non-simplex, all subsequent.
      if( (i == 0) || ((i > 0) && (!m_IsSimplex)) )
      {
        JLabel label = new JLabel();

        // Index 0 takes slot name 1; every later index takes slot name 2.
        if( i == 0 )
        {
          label.setText( ControllerInfo.getControllerSlotName(1) );
        }
        else
        {
          label.setText( ControllerInfo.getControllerSlotName(2) );
        }

        PhysicalController physicalController = null;
        // NOTE: we can instantiate and update the non-simplex objects.
        if( controllerInfos.length - 1 < i  )
        {
          controllerInfo = null;
        }
        else
        {
          controllerInfo = controllerInfos[i];
        }
        if( m_FlipEvenControllers )
        {
          buttonBox = new Box(BoxLayout.X_AXIS);

          // The first label's width plus 4 becomes the preferred size of every later label, so the
          // controller icons line up across rows.
          if( i == 0 )
          {
            // Now set the width of the label for use with later phys. controllers
            labelPrefSize = new Dimension( label.getPreferredSize().width + 4,
                                           label.getPreferredSize().height );
            label.setPreferredSize( labelPrefSize );
          }
          else
          {
            label.setPreferredSize( labelPrefSize );
          }

          buttonBox.add( Box.createHorizontalStrut( 3 ) );

          // Even indices (0, 2, …) get the true orientation flag and odd ones get false, which
          // alternates the direction of the controllers row by row.
          if( (i%2) == 0 )
          {
            physicalController = new PhysicalController( controllerInfo,
                                                         m_TrayType,
                                                         true,
                                                         arrayInfo );
          }
          else
          {
            physicalController = new PhysicalController( controllerInfo,
                                                         m_TrayType,
                                                         false,
                                                         arrayInfo );
          }

          physicalController.m_ControllerIconButton.addMouseListener(
                                     new PhysicalTray.ControllerMouseListener( this, physicalController ) );

          physicalController.m_ControllerIconButton.registerKeyboardAction(
                                new PhysicalTray.KeyListenerControllerSpacebar( physicalController ),
                                KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
                                JComponent.WHEN_FOCUSED );

          // Later controllers copy the first one's preferred size, and their rows gain a strut as
          // wide as that controller. A 60-pixel-wide first controller therefore pushes the second
          // row's label 60 pixels further right.
          if( i == 0 )
          {
            buttonPrefSize = physicalController.getPreferredSize();
          }
          else
          {
            physicalController.setPreferredSize( buttonPrefSize );
            buttonBox.add( Box.createHorizontalStrut( buttonPrefSize.width ) );
          }

          // Update the controls.
          buttonBox.add( label );
          buttonBox.add( Box.createHorizontalStrut( 4 ) );
          buttonBox.add( physicalController );
          buttonBox.add( Box.createHorizontalGlue() );
          displayPanel.add( buttonBox );
        }
        else
        {
          // In a single row, consecutive controllers are separated by HORIZONTAL_GAP (25 pixels).
          if( i > 0 )
          {
            displayPanel.add( Box.createHorizontalStrut( HORIZONTAL_GAP ) );
          }
          displayPanel.add( label );
          displayPanel.add( Box.createHorizontalStrut( 4 ) );

          physicalController = new PhysicalController( controllerInfo,
                                                       m_TrayType,
                                                       false,
                                                       arrayInfo );

          physicalController.m_ControllerIconButton.addMouseListener(
                                     new PhysicalTray.ControllerMouseListener( this, physicalController ) );

          physicalController.m_ControllerIconButton.registerKeyboardAction(
                                new PhysicalTray.KeyListenerControllerSpacebar( physicalController ),
                                KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
                                JComponent.WHEN_FOCUSED );

          displayPanel.add( physicalController );
          displayPanel.add( Box.createHorizontalGlue() );
        }
        // In simplex mode, entries after index 0 stay null.
        m_PhysicalControllers[i] = (PhysicalController)physicalController;
      }
    }

    // Simplex filtering here goes by each entry's position, not its slot. Each physical slot is
    // 1-based, so slot 2 updates index 1. Out-of-range slots and null entries are only traced at
    // level 9.
    for( int i = 0; i < controllerInfos.length; i++ )
    {
      // Always instantiate the first, and non-simplex, all subsequent.
      if( (i == 0) || ((i > 0) && (!m_IsSimplex)) )
      {
        ControllerInfo cInfo = controllerInfos[i];
        Location location = cInfo.getPhysicalLocation();
        int slot;

        // An entry without a location keeps whatever data the first pass gave to the controller at
        // its index.
        if( location == null )
        {
          continue;
        }

        if( location != null )
        {
          slot  = location.getSlot();
          slot--;
          // Verify the tray number and slot number.
          if( (slot <= m_PhysicalControllers.length - 1) && (slot >= 0) &&
              (m_PhysicalControllers[slot] != null) )
          {
            // Update the controller for this slot.
            m_PhysicalControllers[slot].updateObject( cInfo );
          }
          else
          {
            Trace.println( 9, "Invalid controller slot number " + location.getSlot() );
          }
        }
      }
    }

    // Track all of the controllers for this tray.
    for( int i = 0; i < m_PhysicalControllers.length; i++ )
    {
      // Non-simplex trays register every slot, including those with null data; simplex trays
      // register only index 0, which skips the null entries.
      if( (i == 0) || ((i > 0) && (!m_IsSimplex)) )
      {
        m_PhysicalObjects.addElement( m_PhysicalControllers[i] );
      }
    }
  }

}
