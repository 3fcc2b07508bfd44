package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.symbol.Location;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class FrontBackTray extends GenericTray
{
    /** The horizontal space between controllers. */
    protected static final int HORIZONTAL_GAP = 25;
    /** The flag indicating whether the array is simplex, showing only one controller. */
    private boolean m_IsSimplex = false;


    /**
     * Construct a new front/back tray.
     * @param parent window parent.
     * @param arrayFacade storage array facade.
     * @param trayInfo information on the tray we are displaying.
     */
    public FrontBackTray (Window parent, StorageArrayFacade arrayFacade,
                          TrayInfo trayInfo)
    {
        super(parent, arrayFacade, trayInfo);

        int duplexMode =
            arrayFacade.getStorageArrayInfo().getFeatureParameters().
                getRedundancyMode().getValue();

        if (duplexMode == 2)
            m_IsSimplex = true;
        else
            m_IsSimplex = false;
    }


    /**
     * Build the tray view.
     * @param panel the panel on which to put our components.
     * @see PhysicalTray
     */
    protected void buildTray(JPanel panel)
    {
        final String BACK_STR = Resource.getString("TRAY_BACK_LABEL");
        final String FRONT_STR = Resource.getString("TRAY_FRONT_LABEL");
        JComponent backLabel = new JLabel(BACK_STR);
        JComponent frontLabel = new JLabel(FRONT_STR);
        StorageArrayInfo arrayInfo = m_ArrayFacade.getStorageArrayInfo();
        JLabel trayLabel = new JLabel();
        JPanel sidePanel = new JPanel();
        JPanel drivePanel = new JPanel();
        JPanel controllerPanel = new JPanel();
        int driveSlotCount = m_TrayInfo.getNumDriveSlots();

        panel.setOpaque(false);
        sidePanel.setOpaque(false);
        drivePanel.setOpaque(false);
        controllerPanel.setOpaque(false);

        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // Create/verify the tray type.
        if(getTrayType().getValue() == 3)
            m_TrayType = 3;
        else
            m_TrayType = 8;

        // Create the title for the tray.
        String trayTitleStr = Resource.getString("FRONT_BACK_TRAY_TITLE");

        if(m_TrayInfo.getTrayId() != -1)
            trayTitleStr += " " + Integer.toString(m_TrayInfo.getTrayId());

        if((getDriveTypeString() != "") && (driveSlotCount > 0))
            trayTitleStr = trayTitleStr + " - " + getDriveTypeString();

        // Generate the proper label for the tray.
        trayLabel.setText(trayTitleStr);
        if(driveSlotCount > 0)
            trayLabel.setIcon(getTrayTechnologyTypeIcon());
        trayLabel.setHorizontalTextPosition(JLabel.LEFT);

        // Add the sidePanel that handles the side view of the tray.
        panel.add(sidePanel);
        sidePanel.setLayout(new BoxLayout(sidePanel, BoxLayout.Y_AXIS));

        trayLabel.setAlignmentX(0.0F);
        frontLabel.setAlignmentX(0.0F);
        drivePanel.setAlignmentX(0.0F);
        backLabel.setAlignmentX(0.0F);
        controllerPanel.setAlignmentX(0.0F);

        drivePanel.setBorder(
            BorderFactory.createMatteBorder(0, 0, 1, 0,
                UIManager.getColor("textText")));

        drivePanel.setBorder(
            BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,0),
            drivePanel.getBorder()));
        controllerPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));

        sidePanel.add(trayLabel);
        sidePanel.add(frontLabel);
        sidePanel.add(drivePanel);
        sidePanel.add(backLabel);
        sidePanel.add(controllerPanel);
        addDrives(drivePanel, arrayInfo.getDriveInfos());
        addControllers(controllerPanel, arrayInfo.getControllerInfos());
    }


    /**
     * Add the controller views to the view.
     * @param panel the panel on which to put our components.
     * @param controllerInfos the controller information objects.
     */
    protected void addControllers(JPanel panel, ControllerInfo [] controllerInfos)
    {
        PhysicalController controller = null;
        char controllerLabel [] = {'A'};
        int controllerSlotCount = m_TrayInfo.getNumControllerSlots();
        m_PhysicalControllers = new PhysicalController[controllerSlotCount];
        m_IsSimplex = (m_ArrayFacade.getStorageArrayInfo().getFeatureParameters().
            getRedundancyMode().getValue() == 2);

        // Return if there are no controller slots.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createHorizontalStrut(3));
        if(controllerSlotCount < 1)
            return;

        // Place the controller letter labels.
        for(int i = 0; i < controllerSlotCount; i++)
        {
            // Decide if we should add the controller.
            if(i == 0 || ((i > 0) && !m_IsSimplex))
            {
                if(i > 0)
                    panel.add(Box.createHorizontalStrut(HORIZONTAL_GAP));

                // Add the label letter on the front.
                JLabel label = new JLabel();
                label.setText(new String(controllerLabel));
                panel.add(label);
                panel.add(Box.createHorizontalStrut(4));
				controllerLabel[0]++;

                // Add the controller to the panel.
                ControllerInfo controllerInfo = null;
                if((controllerInfos.length - 1) >= i)
                    controllerInfo = controllerInfos[i];
                controller = new PhysicalController(controllerInfo, m_TrayType, false);

                controller.m_ControllerIconButton.addMouseListener(
                    new ControllerMouseListener(controller));                           
                controller.m_ControllerIconButton.registerKeyboardAction(
                    new KeyListenerControllerSpacebar(controller), 
                    KeyStroke.getKeyStroke((char)KeyEvent.VK_SPACE, 0, false),
                    JComponent.WHEN_FOCUSED);

                panel.add(controller);
                m_PhysicalControllers[i] = controller;
            }
        }
        panel.add(Box.createHorizontalGlue());

        // Now update the controller information.
        for(int i = 0; i < controllerInfos.length; i++)
        {
            if(i == 0 || ((i > 0) && !m_IsSimplex))
            {
                ControllerInfo controllerInfo = controllerInfos[i];
                Location loc = controllerInfo.getPhysicalLocation();
                if (loc != null) {
                    int position = loc.getSlot();
                    position--;     // controller position is base 1.
                    if ((position <= (m_PhysicalControllers.length - 1)) &&
                        (position >= 0))
                        m_PhysicalControllers[position].updateObject(controllerInfo);
                    else {
                        Trace.println(9,
                            "Invalid controller slot number " +
                            loc.getSlot());
                    }
                }
            }
        }

        for(int i = 0; i < m_PhysicalControllers.length; i++)
        {
            if(i == 0 || ((i > 0) && !m_IsSimplex))
                m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
        }
    }
}
