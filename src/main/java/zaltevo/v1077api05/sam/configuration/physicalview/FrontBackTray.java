package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.symbol.Location;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * FrontBackTray is intended to display components on a tray which has front
 * and back sides.
 * <br>
 * The front side shows the drive row, the back side shows the controller row.
 * <br><br>
 * <em>Front</em><br>
 * [ DRIVE SLOT 1 ] .... [ DRIVE SLOT N ]
 * <br><br>
 * <em>Back</em><br>
 * [ CONTROLLER 1 ] [ CONTROLLER 2 ]
 * <br><br>
 * if m_FlipEvenControllers is set to true the controllers are stacked and
 * the tray will look like
 * <br><br>
 * [ CONTROLLER 1 ][ ...... ] <br><br>
 * [ ...... ][ CONTROLLER 2 ]
 *
 * @see GenericTray
 */
public class FrontBackTray extends GenericTray
{
    protected static final int HORIZONTAL_GAP = 25;
    private final int VERTICAL_GAP = 6;
    private boolean m_IsSimplex = false;
    private boolean m_FlipEvenControllers = false;
    /**
     * FrontBackTray's c'tor.
     *
     * Creates a new <code>FrontBackTray</code> instance.
     *
     * @param window The parent component of this control.
     * @param arrayFacade Storage array for which this tray is being rendered
     * @param trayInfo Tray for which this view is built
     * @param componentsSelectable Inclicates whether tray components should be selectable
     *
     */
    public FrontBackTray(Window window,
                        StorageArrayFacade arrayFacade,
                        TrayInfo trayInfo,
                        boolean componentsSelectable)
    {
        super(window, arrayFacade, trayInfo, componentsSelectable);
        // redundancy mode 2 means a simplex array
        if(arrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            m_IsSimplex = true;
        }
        else
        {
            m_IsSimplex = false;
        }
    }

    /**
     * Overrides the method of the superclass to display the front/back layout.
     *
     * Callback to allow a tray profile to build the tray based on its
     * required layout. The panel passed in has its layout managed by the
     * tray profile. To get the raw tray information, use the objects
     * m_ArrayFacade and m_TrayInfo if needed.
     *
     * @param imagePanel Panel into which the tray is built.
     */
    protected void buildTray(JPanel imagePanel)
    {
        // panels used in forming the construct
        JLabel backTrayLabel = new JLabel(Resource.getString("TRAY_BACK_LABEL"));
        JLabel frontTrayLabel = new JLabel(Resource.getString("TRAY_FRONT_LABEL"));
        JLabel trayLabel = new JLabel();
        JPanel paneOuter = new JPanel();
    	Box paneBox = Box.createHorizontalBox();
        JPanel driveTrayRow = createComponentPanel();
        // the controller and drive images are in different rows
        JPanel controllerTrayRow = new JPanel();

        // member variables from PhysicalTray, used in constructing this tray shape
        StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
        int numDriveSlots = m_TrayInfo.getNumDriveSlots();

        imagePanel.setOpaque(false);
        paneOuter.setOpaque(false);
        paneBox.setBackground(UIManager.getColor("window"));
        paneBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        driveTrayRow.setOpaque(false);
        controllerTrayRow.setOpaque(false);
        imagePanel.setLayout(new BoxLayout(imagePanel, BoxLayout.Y_AXIS ));

        m_TrayType = getTrayType().getValue();

	    if (m_TrayType == 10 ||
            m_TrayType == 16 ||
            m_TrayType == 23 )
        {
            // these tray types display their components flipped
            m_FlipEvenControllers =  true;
        }
        else if (m_TrayType == 11)
        {
            // modify the back label to include the interconnect type
            backTrayLabel.setText(Resource.getString("TRAY_BACK_LABEL") + Resource.getString("TRAY_LABEL_SEPARATOR")
                    + Resource.getString("CONTROLLER_TYPE_FC_SAS"));
            backTrayLabel.setIcon(Resource.getIcon("ICON_CONTROLLER_TYPE_FC_SAS"));
            backTrayLabel.setHorizontalTextPosition(JLabel.LEFT);
            backTrayLabel.setBorder(new EmptyBorder(3, 6, 6, 0));
        }

	    String trayTypePrefix = Resource.getString("FRONT_BACK_TRAY_TITLE");

        if (m_TrayInfo.getTrayId() != -1)
        {
            trayTypePrefix += (" " + Integer.toString(m_TrayInfo.getTrayId()));
        }

        // now display the drive technology
        paneOuter.setLayout(new BoxLayout(paneOuter, BoxLayout.Y_AXIS));
        trayLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        trayLabel.setHorizontalTextPosition(JLabel.LEFT);
        paneBox.add(trayLabel);

        if (numDriveSlots > 0)
        {
            if (getKnownPhysicalDriveTypes().size() > 0)
            {
                trayLabel.setText(trayTypePrefix + Resource.getString("TRAY_TYPE_SEPARATOR"));
                addDriveTechnology(paneBox);
                addSecurityTechnology(paneBox);
                addProtectionInformation(paneBox);
            }
            else
            {
                trayLabel.setText(trayTypePrefix);
            }
        }
        else
        {
            trayLabel.setText(trayTypePrefix);
        }


        frontTrayLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        driveTrayRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        backTrayLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        controllerTrayRow.setAlignmentX(Component.LEFT_ALIGNMENT);

        driveTrayRow.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("textText")));
        driveTrayRow.setBorder( BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,0),driveTrayRow.getBorder()));
        controllerTrayRow.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));

        imagePanel.add(paneBox);
        imagePanel.add(Box.createVerticalStrut(VERTICAL_GAP));
        imagePanel.add(getComponentsButton());
        imagePanel.add(Box.createVerticalStrut(15));
        imagePanel.add(paneOuter);
        paneOuter.add(frontTrayLabel);
        if(m_TrayType == 11)
        {
            paneOuter.add(Box.createVerticalStrut(VERTICAL_GAP));
        }

        paneOuter.add(driveTrayRow);
        paneOuter.add(backTrayLabel);
        paneOuter.add(controllerTrayRow);

        // add the drives to the drive image row
        addDrives(driveTrayRow, arrayInfo.getDriveInfos());

        // add the controllers to the controller image row
        addControllers(controllerTrayRow, arrayInfo);

        updateTrayComponents();
    }

    /**
     * Creates the GUI elements for the tray's controllers, that is, the actualy
     * image of a controller slot which is contained in a <code>PhysicalController</code>
     * object.  This means that even if the controller slot is empty, we create
     * a default controller image which represents the slot.
     * <br><br>
     * The first controller slot is always shown, whether a controller is
     * in it or not.  Other controller slots are only shown if the array is
     * not simplex.
     *
     * @param controllerTrayRow  The tray panel into which the controller will be painted.
     * @param arrayInfo  The <code>StorageArrayInfo</code> object which is used to
     * retrieve valid controller information.
     */
    protected void addControllers(JPanel controllerTrayRow, StorageArrayInfo arrayInfo)
    {
        // get the controllers for this array
        ControllerInfo controllerInfos[] = arrayInfo.getControllerInfos();

        // variables used to ensure that all the jlabels for the individual controllers
        // for a tray have the same size dimension
        JLabel controllerLabel = null;
        Dimension additionalLabelSpacing = null;
        Dimension additionalControllerSpacing = null;

        int numberControllerSlots = m_TrayInfo.getNumControllerSlots();

        // create a new array which will hold PhysicalComponet objects.
        // We could actually set to controllerInfos.length but in case
        // a controller is not in the correct slot (either A or B) then
        // occasionally we wouldn't be adding a controller object at the
        // correct slot.
        m_PhysicalControllers = new PhysicalController[numberControllerSlots];

        if (numberControllerSlots < 1)
        {
            // nothing to do
            return;
        }

        // set the layout manager
        if(m_FlipEvenControllers)
        {
            controllerTrayRow.setLayout(new BoxLayout(controllerTrayRow, BoxLayout.Y_AXIS));
        }
        else
        {
            controllerTrayRow.setLayout(new BoxLayout(controllerTrayRow, BoxLayout.X_AXIS));
            controllerTrayRow.add(Box.createHorizontalStrut(3));
        }

        for (int i = 0; i < numberControllerSlots; i++)
        {
            if((i != 0) && m_IsSimplex)
            {
                continue;
            }
            controllerLabel = new JLabel();
            //set the name of the controller slot for the PhysicalController
            if (i == 0)
            {
                controllerLabel.setText(ControllerInfo.getControllerSlotName(1));
            }
            else
            {
                controllerLabel.setText(ControllerInfo.getControllerSlotName(2));
            }

            // sanity check to ensure getting the correct raw controller object info
            ControllerInfo cInfo = null;
            if (controllerInfos.length - 1 < i)
            {
                cInfo = null;
            }
            else
            {
                cInfo = controllerInfos[i];
            }
            PhysicalController physicalController = null;
            // we expect to display the label and icons side by side
            if(m_FlipEvenControllers)
            {
                Box tempBox = new Box(BoxLayout.X_AXIS);
                if (i == 0)
                {
                    additionalLabelSpacing = new Dimension(controllerLabel.getPreferredSize().width + 4, controllerLabel.getPreferredSize().height);
                    controllerLabel.setPreferredSize(additionalLabelSpacing);
                }
                else
                {
                    // set the preferred size of the label to be the same as controller 1
                    controllerLabel.setPreferredSize(additionalLabelSpacing);
                }

                // leading gap before the label
                tempBox.add(Box.createHorizontalStrut(3));
                if(( i%2) == 0)
                {
                    physicalController = new PhysicalController(cInfo, m_TrayType, true, arrayInfo);
                }
                else
                {
                    physicalController = new PhysicalController(cInfo, m_TrayType, false, arrayInfo);
                }

                if (m_ComponentsSelectable)
                {
                    physicalController.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(physicalController));
                    physicalController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(physicalController),
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
                }

                //make sure that both controller are painted with the same size

                if(i == 0)
                {
                    additionalControllerSpacing = physicalController.getPreferredSize();
                }
                else
                {
                    physicalController.setPreferredSize(additionalControllerSpacing);
                    tempBox.add(Box.createHorizontalStrut(additionalControllerSpacing.width));
                }
                tempBox.add(controllerLabel);
                tempBox.add(Box.createHorizontalStrut(4));
                tempBox.add(physicalController);
                tempBox.add(Box.createHorizontalGlue());
                controllerTrayRow.add(tempBox);
            }
            else
            {
                if(i>0)
                {
                    controllerTrayRow.add(Box.createHorizontalStrut(HORIZONTAL_GAP));
                }
                controllerTrayRow.add(controllerLabel);
                controllerTrayRow.add(Box.createHorizontalStrut(4));
                physicalController = new PhysicalController(cInfo, m_TrayType, false, arrayInfo);
                if (m_ComponentsSelectable)
                {
                    physicalController.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(physicalController));
                    physicalController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(physicalController),
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
                }

                controllerTrayRow.add(physicalController);

                controllerTrayRow.add(Box.createHorizontalGlue());
            }
            m_PhysicalControllers[i] = physicalController;

        }

        // set the controller information on the already created physical controller objects
        for (int i = 0; i < controllerInfos.length; i++)
        {
            if((i != 0) && m_IsSimplex)
            {
                continue;
            }

            ControllerInfo cInfo = controllerInfos[i];
            // make sure that we place the controller in the correct array index
            // for instantiated PhysicalControllers
            Location loc = cInfo.getPhysicalLocation();
            if (loc != null)
            {
                // slot numbers are 1-based, the array is 0-based
                int adjustedLoc = loc.getSlot() - 1;
                if (adjustedLoc > m_PhysicalControllers.length - 1 ||
                    adjustedLoc < 0 ||
                    m_PhysicalControllers[adjustedLoc] == null)
                {
                    //this presents a problem
                    //we'll just skip this component and continue
                    Trace.println(9, Level.WARNING, "Invalid controller slot number " + loc.getSlot());
                }
                else
                {
                    m_PhysicalControllers[adjustedLoc].updateObject(cInfo);
                }
            }
        }

        // add the components in the order that they should be traversed (slot A then the
        // lower slots).
        for(int i = 0; i < m_PhysicalControllers.length; i++)
        {
            if((i != 0) && m_IsSimplex)
            {
                continue;
            }

            m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
        }
    }
}
