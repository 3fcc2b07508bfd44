package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.symbol.Location;
import zaltevo.v1015api00.symbol.PhysicalDriveType;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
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
* This class provides a generic representation of the storage array's tray composition.
* It simulates an actual physical storage array, displaying the correct type of
* controllers, canisters, and drive loops for the given array.  A tray may be
* composed of the following physical components:
* <ul>
* <li>PhysicalController
* <li>PhysicalDrive
* </ul>
*/
public class GenericTray extends PhysicalTray
{

  /** Horizontal area between the left edge of the tray display panel and the tray image */
  static final int INDENT = 10;
  /** Vertical space between the tray label and tray image */
  static final int TITLE_GAP = 15;
  /** Vertical space between tray panels */
  static final int VERTICAL_GAP = 6;
  /** Horizontal space between the tray panel and the components button */
  static final int HORIZONTAL_GAP = 20;
  /** Horizontal space between the physical controller image and the controller label */
  static final int LABEL_GAP = 4;


  /** Swaps even numbered controllers (FC array) controller direction,
   *  which results in a back-to-back FC array alignment.
   */
  boolean m_FlipEvenControllers = false;

  ArrayList m_DriveType;
  JPanel m_TrayPanel = new JPanel();

  /**
   * Constructor.
   *
   * @param parent The parent window of this object.
   * @param facade The StorageArrayFacade associated with this tray.
   * @param trayInfoObj The TrayInfo object associated with this tray.
   */
  public GenericTray( Window parent, StorageArrayFacade facade, TrayInfo trayInfoObj )
  {
    JPanel buttonBox = new JPanel();

    m_TrayInfo = (TrayInfo)trayInfoObj;
    m_ArrayFacade = facade;
    m_Parent = parent;
    m_TrayType = m_TrayInfo.getType().getValue();
    m_DriveType = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());
    setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
    setOpaque(false);
    setForeground( UIManager.getColor("textText") );
    setBackground( UIManager.getColor("window") );
    setBorder( BorderFactory.createMatteBorder( 1, 0, 1, 0, UIManager.getColor("textText") ) );

    buttonBox.setOpaque(false);
    buttonBox.setBackground( UIManager.getColor("window") );
    buttonBox.setLayout( new BoxLayout(buttonBox, BoxLayout.Y_AXIS) );
    buttonBox.add( Box.createVerticalGlue() );
    buttonBox.add( getComponentsButton() );
    buttonBox.add( Box.createVerticalGlue() );
    add( m_TrayPanel );
    if( m_TrayType == 11 )
    {
      add( Box.createHorizontalStrut(HORIZONTAL_GAP) );
    }
    else
    {
      add( new Box.Filler( new Dimension(INDENT+2,0), new Dimension(INDENT+2,0), new Dimension(Integer.MAX_VALUE,0) ) );
    }
    add( buttonBox );
    updateTrayComponents();
  }

  /**
   * Populates the tray with drives and controllers.
   */
  public void populateTray()
  {
    buildTray( m_TrayPanel );
  }

  /**
   * Generates the GUI tray.  Derived classes may override this to build a
   * different tray layout.
   */
  protected void buildTray( JPanel trayPanel )
  {
    StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
    JPanel p = new JPanel();
    Box pbox = Box.createHorizontalBox();
    JLabel trayTitleLabel = new JLabel();
    String trayTitleText = "";
    String trayFetFace = "";
    int numDrives = m_TrayInfo.getNumDriveSlots();

    p.setBackground( UIManager.getColor("window") );
    pbox.setBackground( UIManager.getColor("window") );
    pbox.setAlignmentX( 0.0f );
    trayPanel.setLayout( new BoxLayout(trayPanel, BoxLayout.Y_AXIS) );
    trayPanel.setOpaque(false);

    switch( m_TrayType )
    {
      case 1:
      case 7:
        trayTitleText = Resource.getString("CONTROLLER_TRAY_TITLE");
        trayFetFace   = Resource.getString("TRAY_FRONT_LABEL");
        break;
      case 9:
        trayTitleText = Resource.getString("CONTROLLER_TRAY_TITLE");
        trayFetFace   = Resource.getString("TRAY_BACK_LABEL");
        m_FlipEvenControllers = true;
        break;
      default:
        trayTitleText = Resource.getString("DRIVE_TRAY_TITLE");
        trayFetFace   = Resource.getString("TRAY_FRONT_LABEL");
        break;
    }

    if( m_TrayInfo.getTrayId() != -1 )
    {
      trayTitleText += (" " + Integer.toString( m_TrayInfo.getTrayId() ) );
    }

    trayTitleText += (" " + trayFetFace);

    trayTitleLabel.setAlignmentX( 0.0f );
    trayTitleLabel.setHorizontalTextPosition( SwingConstants.LEFT );
    p.setAlignmentX( 0.0f );
    // Indent the tray contents.
    p.setBorder( BorderFactory.createEmptyBorder( 0, INDENT, 0, 0 ) );
    if( (numDrives > 0) && (m_DriveType.size() > 0) )
    {
      trayTitleLabel.setText( trayTitleText + "-" );
      if( m_DriveType.size() > 1 )
      {
        pbox.add( trayTitleLabel );
        addDriveTechnology( pbox );
      }
      else
      {
        trayTitleLabel.setIcon( getTrayTechnologyTypeIcon() );
        pbox.add( trayTitleLabel );
      }
    }
    else
    {
      trayTitleLabel.setText( trayTitleText );
      pbox.add( trayTitleLabel );
    }
    trayPanel.add( pbox );

    if(m_TrayType == 11) {
       trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
    } else {
       trayPanel.add( Box.createVerticalStrut( TITLE_GAP ) );
    }
    trayPanel.add( p );

    addControllers( p, arrayInfo );
    addDrives( p, arrayInfo.getDriveInfos() );
    if(m_TrayType == 11) {
        trayPanel.add(Box.createVerticalStrut(VERTICAL_GAP));
    }
  }


  /**
   * Places correct number of drives within the storage array's tray.
   *
   * @param p The JPanel to populate with PhysicalDrives
   * @param driveInfoObjs An array of DriveInfo objects for the tray.
   */
  protected void addDrives( JPanel p, DriveInfo[] driveInfoObjs )
  {
    DriveInfo driveInfo = null;

    int driveSlots = m_TrayInfo.getNumDriveSlots();
    m_PhysicalDrives = new PhysicalDrive[ driveSlots ];
    int compartments = m_TrayInfo.getNumDriveCompartments();

    if( driveSlots < 1 )
    {
      return;
    }

    if( compartments > 1 )
    {
      p.setLayout( new GridLayout( m_TrayInfo.getNumDriveSlotsPerCompartment(),
                                   compartments ) );
    }
    else
    {
      p.setLayout( new BoxLayout(p, BoxLayout.X_AXIS) );
    }
    p.setOpaque(false);

    // Add blank drive objects to the display box.  The PhysicalDrives will be
    // updated according to the driveInfo data (below).
    for( int i = 0; i < driveSlots; i++ )
    {
      PhysicalDrive physicalDrive;
      if( compartments > 1 )
      {
        physicalDrive = new PhysicalDrive( null, true, m_TrayInfo.getTrayId(), i + 1, m_ArrayFacade );
      }
      else
      {
        physicalDrive = new PhysicalDrive( null, false, m_TrayInfo.getTrayId(), i + 1, m_ArrayFacade );
      }

      physicalDrive.m_DriveIconButton.addMouseListener(
                                          new PhysicalTray.DriveMouseListener( this, physicalDrive ) );

      physicalDrive.m_DriveIconButton.registerKeyboardAction(
                             new PhysicalTray.KeyListenerDriveSpacebar( physicalDrive ),
                             KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0, false ),
                             JComponent.WHEN_FOCUSED );

      physicalDrive.m_DriveIconButton.registerKeyboardAction(
                             new PhysicalTray.KeyListenerDriveSpacebarControl( physicalDrive ),
                             KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK, false ),
                             JComponent.WHEN_FOCUSED );

      m_PhysicalDrives[i] = physicalDrive;
      m_PhysicalObjects.addElement( physicalDrive );
      p.add( physicalDrive );
    }

    for( int i = 0; i < driveInfoObjs.length; i++ )
    {
      driveInfo    = (DriveInfo)driveInfoObjs[i];
      Location location = driveInfo.getPhysicalLocation();
      int slot;

      if( location == null )
      {
        continue;
      }

      // Do not add a failed drive that is in the remove list.
      if( driveInfo.getStatus().getValue() == 6 )
      {
        continue;
      }

      if( location != null )
      {
        slot  = location.getSlot();
        if( null != m_TrayInfo )
        {
          // We only want to add those drives that have a tray ref matching the tray ref
          // of the tray that is building the slots.
          if(! m_TrayInfo.getReference().equals( location.getTrayRef() ) )
          {
            continue;
          }
        }
        // Verify the tray number and slot number.
        if( slot <= driveSlots && slot >= 1 )
        {
          // Update the drive for this slot.
          m_PhysicalDrives[slot - 1].updateObject( driveInfo );
        }
        else
        {
          Trace.println( 9, "Invalid drive slot number " + slot );
        }
      }
    }

    for( int j = 0; j < driveSlots; j++ )
    {
      DriveInfo[] rDriveInfoObjs = null;

      if( (m_PhysicalDrives[j].getDriveInfo() == null) ||
          (m_PhysicalDrives[j].getDriveInfo().getStatus().getValue() == 6) )
      {
        rDriveInfoObjs = m_ArrayFacade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot( m_TrayInfo.getTrayId(), j + 1 );
      }

      if( rDriveInfoObjs != null )
      {
        if( rDriveInfoObjs.length > 0 )
        {
          DriveInfo rDriveInfo = rDriveInfoObjs[0]; // Only the first one is used.
          m_PhysicalDrives[j].updateObject( rDriveInfo );
        }
      }
    }
  }


  /**
   * Places correct number of controller objects within the display panel.
   *
   * @param p The JPanel to populate with PhysicalControllers
   * @param arrayInfo The StorageArrayInfo object associated with this array
   */
  protected void addControllers( JPanel p, StorageArrayInfo arrayInfo )
  {
    ControllerInfo[] controllerInfos = arrayInfo.getControllerInfos();
    ControllerInfo controllerInfo = null;
    Box buttonBox = null;
    Dimension labelPrefSize = null;
    Dimension buttonPrefSize = null;

    int controllerSlots = m_TrayInfo.getNumControllerSlots();
    m_PhysicalControllers = new PhysicalController[ controllerSlots ];
    if( controllerSlots < 1 )
    {
      return;
    }
    p.setLayout( new BoxLayout(p, BoxLayout.Y_AXIS) );

    // Add blank controller objects to the display box.  The PhysicalControllers
    // will be updated according to the arrayInfo data (below).
    for( int i = 0; i < controllerSlots; i++ )
    {
      buttonBox = new Box(BoxLayout.X_AXIS);
      WorkaroundJLabel label = new WorkaroundJLabel();

      if( i == 0 )
      {
        label.setText( ControllerInfo.getControllerSlotName(1) );
        // Now set the width of the label for use with later phys. controllers
        labelPrefSize = new Dimension( label.getPreferredSize().width + LABEL_GAP,
                                       label.getPreferredSize().height );
        label.setPreferredSize( labelPrefSize );
      }
      else
      {
        label.setText( ControllerInfo.getControllerSlotName(2) );
        label.setPreferredSize( labelPrefSize );
      }

      buttonBox.add( Box.createHorizontalStrut( LABEL_GAP - 1 ) );
      buttonBox.add( label );
      buttonBox.add( Box.createHorizontalStrut( LABEL_GAP ) );

      PhysicalController physicalController = null;
      if( m_FlipEvenControllers && ((i%2) == 0) )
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

      if( i == 0 )
      {
        buttonPrefSize = physicalController.getPreferredSize();
      }
      else
      {
        physicalController.setPreferredSize( buttonPrefSize );
      }

      // Update the controls.
      buttonBox.add( physicalController );
      buttonBox.add( Box.createHorizontalGlue() );
      p.add( buttonBox );
      m_PhysicalControllers[i] = (PhysicalController)physicalController;
    }

    for( int i = 0; i < controllerInfos.length; i++ )
    {
      controllerInfo = controllerInfos[i];
      Location loc = controllerInfo.getPhysicalLocation();
      int slot;

      if( loc == null )
      {
        continue;
      }
      if( null != loc )
      {
        slot  = loc.getSlot();
        slot--;
        // Verify the tray number and slot number.
        if( (slot <= m_PhysicalControllers.length - 1) && (slot >= 0) )
        {
          // Update the controller for this slot.
          m_PhysicalControllers[slot].updateObject( controllerInfo );
          m_PhysicalObjects.addElement( m_PhysicalControllers[slot] );
        }
        else
        {
          Trace.println( 9, "Invalid controller slot number " + loc.getSlot() );
        }
      }
    }
  }


  /**
   * Adds a set of drive technology buttons to the box.
   *
   * @param p The Box to which the drive technology buttons are added
   */
  protected void addDriveTechnology( Box p )
  {
    int value = 0;
    boolean sas_sata_shown = false;

    Integer integerObj = null;
    HashSet set = new HashSet();
    PhysicalDriveType physicalDriveType = new PhysicalDriveType();

    if( m_TrayInfo.getDriveTechnologies().length > 1 )
    {
      DriveInfo[] driveInfoObjs = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
      if(driveInfoObjs != null)
      {
        for( int i = 0; i < driveInfoObjs.length; i++ )
        {
          integerObj = new Integer( driveInfoObjs[i].getPhyDriveType().getValue() );
          set.add( integerObj );
        }
      }
      Iterator it = set.iterator();
      while( it.hasNext() )
      {
        integerObj = (Integer)it.next();
        value = integerObj.intValue();
        if( value == 0 )
        {
          continue;
        }
        if( (value == 5) || (value == 2) )
        {
          // If we've already shown SAS or SATA for this tray, don't show the second one.
          if( sas_sata_shown == true )
          {
            continue;
          }
          sas_sata_shown = true;
        }

        physicalDriveType.setValue( value );
        ShowButtonHandler btnHandler = new ShowButtonHandler (physicalDriveType);
        p.add( Box.createHorizontalStrut( LABEL_GAP ) );
        p.add( btnHandler.getButton() );
      }
    }
  }


  /**
  * Inner class to handle user interaction with the Show button.
  */
  private class ShowButtonHandler
  {
    JButton m_DriveTypeButton;

    private ShowButtonHandler( PhysicalDriveType physicalDriveType )
    {
      final int value = physicalDriveType.getValue();
      m_DriveTypeButton = new JButton( Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), getDriveTechnologyTypeIcon( physicalDriveType ) );
      m_DriveTypeButton.setMargin( new Insets(1, 1, 1, 1) );
      m_DriveTypeButton.setAlignmentX( 0.0f );
      m_DriveTypeButton.setHorizontalTextPosition( SwingConstants.LEFT );
      m_DriveTypeButton.setOpaque( true );
      m_DriveTypeButton.setFocusPainted( true );
      m_DriveTypeButton.addMouseListener( new MouseAdapter()
        {
          public void mousePressed( MouseEvent e )
          {
            showDriveTechnology( value );
          }
          public void mouseReleased( MouseEvent e )
          {
            clearTechAssociations();
          }
        });
      m_DriveTypeButton.addKeyListener( new KeyAdapter()
        {
          public void keyPressed( KeyEvent e )
          {
            if( (KeyEvent.VK_ENTER == e.getKeyCode()) || (KeyEvent.VK_SPACE == e.getKeyCode()) )
            {
              showDriveTechnology( value );
            }
          }
          public void keyReleased( KeyEvent e )
          {
            clearTechAssociations();
          }
        });
    }

    public JButton getButton()
    {
      return m_DriveTypeButton;
    }
  }


}
