package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.symbol.Location;

import java.awt.Component;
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

public class FrontBackTray extends GenericTray
{
   protected static final int HORIZONTAL_GAP = 25;

   // Is this SIMPLEX, meaning only controller slot A is populated
   private boolean m_IsSimplex = false;

   public FrontBackTray( final Window parent, final StorageArrayFacade arrayFacade, final TrayInfo trayInfo ) 
   {
      super( parent, arrayFacade, trayInfo );

      if( arrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2 )
      {
         m_IsSimplex = true;
      }
      else
      {
         m_IsSimplex = false;
      }
   }

   protected void buildTray( final JPanel parentPanel ) 
   {
      final JComponent backLabel = new JLabel( Resource.getString( "TRAY_BACK_LABEL" ) );
      final JComponent frontLabel = new JLabel( Resource.getString( "TRAY_FRONT_LABEL" ) );
      final StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
      final JLabel trayIconLabel = new JLabel();
      final JPanel labelPanel = new JPanel();
      final JPanel drivePanel = new JPanel();
      final JPanel controllersPanel = new JPanel();
      final int numberOfDriveSlots = m_TrayInfo.getNumDriveSlots();
      String trayTitleString;

      parentPanel.setOpaque( false );
      labelPanel.setOpaque( false );
      drivePanel.setOpaque( false );
      controllersPanel.setOpaque( false );

      // LAYOUT: lay the parent panel out as a single row of boxes

      parentPanel.setLayout( new BoxLayout( parentPanel, BoxLayout.X_AXIS ) );

      if( getTrayType().getValue() == 3 )
      {
         m_TrayType = 3;
      }
      else
      {
         m_TrayType = 8;
      }

      // Set up the icon with the Tray Number and Tray Type
      trayTitleString = Resource.getString( "FRONT_BACK_TRAY_TITLE" );
      if( m_TrayInfo.getTrayId() != -1 )
      {
         trayTitleString = trayTitleString + " " + Integer.toString( m_TrayInfo.getTrayId() );
      }
      if( getDriveTypeString() != "" && numberOfDriveSlots > 0 )
      {
         trayTitleString = trayTitleString + " - " + getDriveTypeString();
      }
      trayIconLabel.setText( trayTitleString );
      if( numberOfDriveSlots > 0 )
      {
         trayIconLabel.setIcon( getTrayTechnologyTypeIcon() );
      }
      trayIconLabel.setHorizontalTextPosition( SwingConstants.LEFT );

      // LAYOUT: a single column with the title, front label, drives, back label and controllers

      parentPanel.add( labelPanel );
      labelPanel.setLayout( new BoxLayout( labelPanel, BoxLayout.Y_AXIS ) );
      trayIconLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
      frontLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
      drivePanel.setAlignmentX( Component.LEFT_ALIGNMENT );
      backLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
      controllersPanel.setAlignmentX( Component.LEFT_ALIGNMENT );

      // Draw a line under the drive panel so there appears to be fixed spacing between front row and
      // back row

      drivePanel.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, UIManager.getColor( "textText" ) ) );
      drivePanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ),
                                                                drivePanel.getBorder() ) );
      controllersPanel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );

      labelPanel.add( trayIconLabel );
      labelPanel.add( frontLabel );
      labelPanel.add( drivePanel );
      labelPanel.add( backLabel );
      labelPanel.add( controllersPanel );

      addDrives( drivePanel, arrayInfo.getDriveInfos() );
      addControllers( controllersPanel, arrayInfo.getControllerInfos() );
   } // end buildTray()


   /**
    * 
    * This method builds and adds the controllers to the ctlrPanel
    * 
    * @param ctlrPanel panel that receives the controllers
    * @param controllersInfo the controllers of the storage array
    */
   protected void addControllers( final JPanel ctlrPanel, final ControllerInfo[] controllersInfo ) 
   {
      PhysicalController physicalController = null;
      final char[] controllerLabelForDisplayStr = new char[] { 'A' };
      final int numberOfControllerSlots = m_TrayInfo.getNumControllerSlots();
      // create an array of physical controller objects based on controller slot
      // not based on number of controller objects in the controller info array
      m_PhysicalControllers = new PhysicalController[numberOfControllerSlots];
      ctlrPanel.setLayout( new BoxLayout( ctlrPanel, BoxLayout.X_AXIS ) );
      ctlrPanel.add( Box.createHorizontalStrut( 3 ) );
      if( numberOfControllerSlots < 1 )
      {
         return; // No controller slots to add
      }
      for( int i = 0; i < numberOfControllerSlots; ++i )
      {
         // Only add controller slot A if this is a simplex system, don't
         // even create the controller slot B on the system
         if( i == 0 || ( i > 0 && !m_IsSimplex ) )
         {
            if( i > 0 )
            {
                ctlrPanel.add( Box.createHorizontalStrut( HORIZONTAL_GAP ) );
            }
            final JLabel jlab = new JLabel();
            jlab.setText( new String( controllerLabelForDisplayStr ) );
            ctlrPanel.add( jlab );
            ctlrPanel.add( Box.createHorizontalStrut( 4 ) );
            controllerLabelForDisplayStr[0]++;
            ControllerInfo conInfo = null;
            if( controllersInfo.length - 1 < i )
            {
               // there is no controller info for this slot
               conInfo = null;
            }
            else
            {
               conInfo = controllersInfo[i];
            }
            // create the controller, need to know if it is an interface card
            final boolean isInterfaceCard = false;
            physicalController = new PhysicalController( conInfo, m_TrayType, isInterfaceCard );
            physicalController.m_ControllerIconButton.addMouseListener( new PhysicalTray.ControllerMouseListener( physicalController ) );
            physicalController.m_ControllerIconButton.registerKeyboardAction( new PhysicalTray.KeyListenerControllerSpacebar( physicalController ),
                  KeyStroke.getKeyStroke( KeyEvent.VK_SPACE,
                  0, false ), JComponent.WHEN_FOCUSED );
            ctlrPanel.add( physicalController );
            m_PhysicalControllers[i] = physicalController;
         }
      }


      ctlrPanel.add( Box.createHorizontalGlue() );
      for( int i = 0; i < controllersInfo.length; ++i )
      {
         if( i == 0 || ( i > 0 && !m_IsSimplex ) )
         {
            final ControllerInfo conInfo = controllersInfo[i];
            final Location physicalLocation = conInfo.getPhysicalLocation();
            if( physicalLocation != null )
            {
               int slotNumber = physicalLocation.getSlot();
               // slot number starts at 1, index starts at 0
               slotNumber--;
               if( slotNumber > m_PhysicalControllers.length - 1 || slotNumber < 0 )
               {
                  Trace.println( 9, "Invalid controller slot number " + physicalLocation.getSlot() );
               }
               else
               {
                  // put the controller in the proper slot
                  m_PhysicalControllers[slotNumber].updateObject( conInfo );
               }
            }
         }
      } // end for

      // Fill m_PhysicalObjects with the PhysicalControllers on this tray
      for( int i = 0; i < m_PhysicalControllers.length; ++i )
      {
         if( i == 0 || ( i > 0 && !m_IsSimplex ) )
         {
            m_PhysicalObjects.addElement( m_PhysicalControllers[i] );
         }
      }
   }
}
