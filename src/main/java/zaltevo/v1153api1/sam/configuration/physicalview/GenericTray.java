package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.shared.DottedBorder;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveOrientation;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.Traversal;
import zaltevo.v1153api1.symbol.TrayType;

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
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This implements a generic tray for the physical view.
 */

public class GenericTray extends PhysicalTray
{


	//
	// Constants used in panel layouts.
	//

	static final int INDENT              = 10;  // The number of pixels to indent the tray contents.
	static final int TITLE_GAP           = 15;  // The number of pixels between the title and the tray.
	static final int VERTICAL_GAP        =  6;  // The number of pixels between the components when stacked vertically.
	static final int HORIZONTAL_GAP      = 20;  // The number of pixels between the components when stacked horizontally.
	static final int LABEL_GAP           =  4;  // The number of pixels between the label and the icon text.
	static final int COMP_BUTTON_GAP     = 20;  // The number of pixels between the tray title and the components button.

    protected static final String TRAY_PANEL_XBB2          = "7091";
    protected static final String TRAY_PANEL_WEMBLEY       = "WEMBLEY";
    protected static final String TRAY_PANEL_WEMBLEY_FC    = "WEMBLEY_FC";
    protected static final String TRAY_PANEL_EBBETS_CAMDEN = "STD";
    protected static final String TRAY_PANEL_WRIGLEY       = "WRIGLEY";
    protected static final String TRAY_PANEL_RED_BLUE      = "REDBLUE";

    boolean m_FlipEvenControllers = false;
    boolean m_ComponentsSelectable=true;

    private List<Integer>  m_DriveType;
    private JComponent m_PanelForFDELabel;
    private JComponent m_PanelForFDEShowButton;
    private JComponent m_PanelForPILabel;
    private JComponent m_PanelForPIShowButton;

    JPanel m_TrayPanel      = new JPanel();

    //
	// Paddings around the tray contents.
	//
	protected static final int TRANSPARENT_PIXELS      = 5;
    protected static final int UX_DEFINED_RIGHT_LEFT_PADDING = 12;
	protected static final int UX_DEFINED_TOP_BOTTOM_PADDING = 10;
	protected static final int RIGHT_LEFT_PADDING = 5;


    /***********************************************************************************************************************
	Static Functions
    ***********************************************************************************************************************/

    static private <T> void filterList( List<T> list, T ... itemsToRemove)
    {
        for (T item : itemsToRemove)
            list.remove(item);
    }

    private static void styleComponent( JComponent component)
    {
        component.setOpaque( false);
        component.setForeground(UIManager.getColor("textText"));
        component.setBackground(UIManager.getColor("window"));
    }

    /**
	 * Constructs tray for the physical view.
	 *
	 * @param parent                     the parent window.
	 * @param facade                     the StorageArrayFacade used to query the state of the storage array.
	 * @param tray                       the tray info.
	 * @param componentsSelectable       a flag that indicates if components kept selectable of if painting only.
	 */
	public GenericTray(Window parent, StorageArrayFacade facade, TrayInfo tray, boolean componentsSelectable)
	{
	    m_TrayInfo = tray;
        m_ArrayFacade = facade;

        m_Parent  = parent;

        m_ComponentsSelectable=componentsSelectable;

        m_TrayType = m_TrayInfo.getType().getValue();
        styleComponent( this);
       	setBorder (new DottedBorder (false, false, true, false));
	}

    /***********************************************************************************************************************
	PhysicalTray Methods
    ***********************************************************************************************************************/

	/**
     * Populates the components in the tray.
     */
    @Override
    public void populateTray()
    {
    	buildTray();
    }

	/**
	 * Lays out the tray title, the components button and the controller or drive panel.
	 */
	protected void buildTray()
    {
        JLabel            trayLabel;
        JButton           componentsButton;
        JPanel            componentPanel;
        StorageArrayInfo  storageArrayInfo;


        trayLabel        = new JLabel(getTrayString());

        componentsButton = getComponentsButton();

        storageArrayInfo = m_ArrayFacade.getStorageArrayInfo();

	    GroupLayout       layout = new GroupLayout(this);

	    if (m_TrayInfo.getNumControllerSlots() > 0)
	        componentPanel = getSemiRealisticController(storageArrayInfo);
	    else
	        componentPanel = getDrivesPanel(storageArrayInfo.getDriveInfos());

	    setLayout(layout);

	    //
	    // Horizontal group.
	    //
	    layout.setHorizontalGroup(
	        layout.createParallelGroup(GroupLayout.Alignment.LEADING)

	         .addGroup(layout.createSequentialGroup()
                   .addComponent(trayLabel)
                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)
                   .addComponent(componentsButton, -2, -2, -2))

             .addGroup(layout.createSequentialGroup()
                   .addGap(RIGHT_LEFT_PADDING)
                   .addComponent(componentPanel)
                   .addGap(RIGHT_LEFT_PADDING))
           );

	    //
	    // Vertical group.
	    //
	    layout.setVerticalGroup(
	        layout.createParallelGroup(GroupLayout.Alignment.LEADING)

            .addGroup(layout.createSequentialGroup()
                .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - getInsets().top)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(trayLabel)
                    .addComponent(componentsButton))
                .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - componentPanel.getInsets().top)
                .addComponent(componentPanel)
                .addGap(UX_DEFINED_TOP_BOTTOM_PADDING - componentPanel.getInsets().bottom))
            );
    }

    protected JPanel getSemiRealisticController(StorageArrayInfo storageArrayInfo)
    {
    	ControllerInfo[]  controllers = storageArrayInfo.getControllerInfos();
    	ControllerInfo    controllerInfo = null;
        JPanel            controllerPanel = null;
        PhotorealisticPhysicalController physicalController;
        boolean           flippedController;
        String            trayPanelString = "";
        boolean           isSimplex = false;

        // Simplex: only the first controller slot is populated
        if (m_ArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_SIMPLEX)
            isSimplex = true;

        int numControllers = m_TrayInfo.getNumControllerSlots();

        m_PhysicalControllers = new PhysicalController[numControllers];
        if (numControllers >= 1)
        {
        	for(int i=0; i<numControllers; i++)
        	{
        		if(i == 0 || (i > 0 && !isSimplex))
        		{
        			if(controllers.length-1 < i)
	        			controllerInfo = null;
	        		else
	                	controllerInfo = controllers[i];

	                // Even numbered controllers on the backplane are flipped
	                flippedController = (i%2 == 0);

	                switch(m_TrayType)
	                {
	                	case 10:
	                		trayPanelString = TRAY_PANEL_WRIGLEY;
	                		break;
	                	case 15:
	                		trayPanelString = TRAY_PANEL_XBB2;
	                		break;
                        case 16:
                            trayPanelString = TRAY_PANEL_WEMBLEY_FC;
                            break;
                        case 17:
                        case 18:
                            trayPanelString = TRAY_PANEL_RED_BLUE;
                            break;
	                	case 19:
                        case 20:
                        case 28:
                        case 29:
	                		trayPanelString = TRAY_PANEL_EBBETS_CAMDEN;
                            break;
                        case 23:
                        case 30:
                            trayPanelString = TRAY_PANEL_WEMBLEY;
                            break;
	                	default:
	                		trayPanelString = TRAY_PANEL_EBBETS_CAMDEN;
	                		break;
	                }

	                if(controllerPanel == null)
	                    controllerPanel = PhotorealisticPhysicalController.createParentTrayPanel(trayPanelString);

	                physicalController = new PhotorealisticPhysicalController(controllerInfo, m_TrayType, flippedController, m_ComponentsSelectable, m_ArrayFacade);

	                if(m_ComponentsSelectable==true)
	                {
	                    physicalController.m_ControllerIconButton.addMouseListener(new ControllerMouseListener(physicalController));

	                    physicalController.m_ControllerIconButton.registerKeyboardAction(new KeyListenerControllerSpacebar(physicalController), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
	                }

	                physicalController.setLocation(physicalController.getPosition());

	                controllerPanel.setLayout(null);
	                controllerPanel.setOpaque(false);
	                controllerPanel.add(physicalController);

	                m_PhysicalControllers[i] = physicalController;
	                m_PhysicalObjects.addElement(m_PhysicalControllers[i]);
        		}
        	}//endfor
        }//endif

        if(controllerPanel == null)
        {
        	controllerPanel = new JPanel();
        }

        return controllerPanel;
    }

    /**
     * Determines the tray display string based on the tray type.
     *
     * @return  a string that identifies the tray type.
     */
    protected String getTrayString()
    {
        String trayString;
        String controllerString;

        switch (m_TrayType)
        {
            case 1:
            case 7:
                trayString       = Resource.getString("CONTROLLER_TRAY_TITLE");
                controllerString = Resource.getString("TRAY_FRONT_LABEL");
                break;
            case 9:
            case 15:
                trayString       = Resource.getString("CONTROLLER_TRAY_TITLE");
                controllerString = Resource.getString("TRAY_BACK_LABEL");
                break;
            default:
                trayString       = Resource.getString("DRIVE_TRAY_TITLE");
                controllerString = Resource.getString("TRAY_FRONT_LABEL");
                break;
        }

        if (m_TrayInfo.getTrayId() != -1)
            trayString = trayString + " " + Integer.toString(m_TrayInfo.getTrayId());

        trayString = trayString + " " + controllerString;

        return trayString;
    }

    /**
	 * Constructs the drives for the tray.
	 *
	 * @param drives    the drive infos of the storage array.
	 */
	protected JPanel getDrivesPanel(DriveInfo[] drives)
	{
		int slot;
		DriveInfo driveInfo;
		DriveInfo[] removedDriveInfos = null;
		JPanel drivesPanel;
        int numSlots = m_TrayInfo.getNumDriveSlots();

        m_PhysicalDrives  = new PhysicalDrive[numSlots];
        m_PhysicalDrawers = new PhysicalDrawer[m_TrayInfo.getNumDrawers()];

        if (numSlots < 1)
            // Empty Panel
            drivesPanel = new JPanel();
        else
        {

            // Trays with a drive layout are laid out as a tray or as drawers,
            // all others use the legacy layout.
			if ((null != m_TrayInfo.getDriveLayout())
					&& ((m_TrayInfo.getDriveLayout().getNumRows() != 0)
			        || (m_TrayInfo.getDriveLayout().getNumColumns() != 0)))
			{
			    if (m_TrayInfo.getNumDrawers() == 0)
			        drivesPanel = layoutTray();
			    else
			        drivesPanel = layoutDrawers();
			}
			else
			{
			    drivesPanel = layoutLegacyTray();
			}

			// Update drives on tray
			for (int i = 0; i < drives.length; i++)
			{
				driveInfo = drives[i];
				Location location = driveInfo.getPhysicalLocation();

				// Status 6 marks a removed drive
		        if ((location != null) && (driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED))
		        {
	        		// Only drives located in this tray are shown
		 	        if ((null == m_TrayInfo) || (m_TrayInfo.getReference().equals(location.getTrayRef())))
			        {
                        slot = ConfigUtilities.getTrayDriveSlot(driveInfo);
                        if(slot <= numSlots && slot >= 1)
                        {
                            m_PhysicalDrives[slot - 1].updateObject(driveInfo);
                        }
                        else
                        {
                            Trace.println(9, Level.WARNING, "Invalid drive slot number" + slot);
                        }
			        }
		        }
			}

            // Display removed drives in empty slots
            for (int i = 0; i < numSlots; i++)
            {
                removedDriveInfos = null;

                if (m_PhysicalDrives[i].getDriveInfo() == null || m_PhysicalDrives[i].getDriveInfo().getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                    removedDriveInfos = ConfigUtilities.getRemovedDrivesAtTrayDriveSlot(m_ArrayFacade, m_TrayInfo, i + 1);

                // Multiple removed drives in one slot are shown as a single icon
                if (removedDriveInfos != null && removedDriveInfos.length > 0)
                    m_PhysicalDrives[i].updateObject(removedDriveInfos[0]);
            }
		}

        return drivesPanel;
    }

    /**
     * Returns the drive panel laid out in a grid, on a tray backplane for semi realistic trays.
     * @return  the drives panel.
     */
    protected JPanel layoutTray()
    {
        PhysicalDrive     newDrive=null;
        int               numSlots      = m_TrayInfo.getNumDriveSlots();
        JPanel            panel;


        if (isSemiRealisticTray() )
        {
            panel = PhysicalDrive.createParentTrayPanel(getTrayInfo());
        }
        else
        {
            panel = new JPanel();
        }

        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        int orientation = m_TrayInfo.getDriveLayout().getDriveOrientation().getValue();
        boolean mode = ((orientation == DriveOrientation.DRIVE_ORIENTATION_HORIZONTAL) ? true : false);

        for (int i = 0; i < numSlots; i++)
        {
            newDrive = createPhysicalDrive(i, 0, (i + 1), mode);

            layoutDrive(panel, newDrive, i);
        }

        return panel;
    }

    /**
     * Returns the drive panel in a grid of compartments or in a horizontal box layout.
     * @return  the drives panel.
     */
    protected JPanel layoutLegacyTray()
    {
        PhysicalDrive     newDrive=null;
        int               numSlots, numCompartments;
        boolean           horizontal = false;
        JPanel            panel;

        panel   = new JPanel();
        numSlots = m_TrayInfo.getNumDriveSlots();
        numCompartments = m_TrayInfo.getNumDriveCompartments();
        if (numCompartments > 1)
        {
            panel.setLayout(new GridLayout(m_TrayInfo.getNumDriveSlotsPerCompartment(), numCompartments));
            horizontal = true;
        }
        else
        {
            panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
        }
        panel.setOpaque(false);

        for (int i = 0; i < numSlots; i++)
        {

            newDrive = createPhysicalDrive(i, 0, (i + 1), horizontal);

            panel.add(newDrive);

        }

        return panel;
    }

    /**
     *
     * @return  true if semiRealisticTray, false if not.
     */
    private boolean isSemiRealisticTray()
    {
        boolean isSemiRealisticTray = false;
        // If Mercury Tray
        if (isMercuryTray()
        		|| (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600)
        		|| (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600)
        	    || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600)
        	    || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE212C)
        	    || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE224C)
        	    || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600)
        	    || (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C)
        	    )
        {
            isSemiRealisticTray = true;
        }

        return isSemiRealisticTray;
    }

    /**
     * Returns the drive panel for the tray using drawers
     * @return  the drives panel.
     */
    protected JPanel layoutDrawers()
    {
        int       orientation;
        int offset;
        int       slotsPerDrawer;
        int       totalSlots = m_TrayInfo.getNumDriveSlots();
        int       numDrawers = m_TrayInfo.getNumDrawers();
        DrawerInfo[] drawers;
        DrawerInfo   updateDrawer = null;
        JPanel    panel, drawerPanel;
        PhysicalDrive physicalDrive;
        boolean   horizontal;

        slotsPerDrawer = totalSlots / numDrawers;
        offset = 0;

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
        panel.setOpaque(false);

        orientation = m_TrayInfo.getDriveLayout().getDriveOrientation().getValue();
        horizontal = ((orientation == DriveOrientation.DRIVE_ORIENTATION_HORIZONTAL) ? true : false);

        // Drawers are matched to their position by their physical location
        drawers = m_ArrayFacade.getStorageArrayInfo().getDrawerInfosForParent(m_TrayInfo);

        for (int j = 0; j < numDrawers; j++)
        {
            updateDrawer = null;

            for (int k = 0; k < drawers.length; k++)
            {
            	int slot = (drawers[k].getPhysicalLocation()).getLocationPosition();
            	slot--;
                if (slot == j )
                {
                	updateDrawer = drawers[k];
                	break;
                }
            }

            m_PhysicalDrawers[j] = new PhysicalDrawer(updateDrawer, j +1);
            panel.add(m_PhysicalDrawers[j]);
            panel.add(Box.createVerticalStrut(6));

            drawerPanel = m_PhysicalDrawers[j].getDrivePanel();

            for (int i = 0; i < slotsPerDrawer; i++)
            {

                physicalDrive = createPhysicalDrive(offset++, j + 1, (i + 1), horizontal);

                layoutDrive(drawerPanel, physicalDrive, i);

            }
        }

        return panel;

    }

    /**
     * lays out the drive
     * @param panel  - the panel to which the drive belongs
     * @param drive  - the drive to layout
     * @param offset - the index of the drive within the panel
     */
    protected void layoutDrive(JComponent panel, PhysicalDrive drive, int offset)
    {

        GridBagConstraints gbc = new GridBagConstraints();
        int numRows            = m_TrayInfo.getDriveLayout().getNumRows();
        int numColumns         = m_TrayInfo.getDriveLayout().getNumColumns();
        
        gbc.gridx=0;
        gbc.gridy=0;
		
        // Traversal values: 2 left to right, 3 right to left, 4 top to bottom, 5 bottom to top
        switch(m_TrayInfo.getDriveLayout().getPrimaryTraversal().getValue())
        {
        	case Traversal.TRAVERSAL_LEFT_TO_RIGHT:
        		gbc.gridx = (offset%numColumns);
        	break;
        	case Traversal.TRAVERSAL_RIGHT_TO_LEFT:
        		gbc.gridx = ((numColumns-(offset%numColumns))-1);
        		break;
        	case Traversal.TRAVERSAL_TOP_TO_BOTTOM:
            	gbc.gridy = offset%numRows;
        		break;
        	case Traversal.TRAVERSAL_FRONT_TO_BACK:
        		gbc.gridy = ((numRows-(offset%numRows))-1);
        	break;
        }
        
        switch(m_TrayInfo.getDriveLayout().getSecondaryTraversal().getValue())
        {
	        case Traversal.TRAVERSAL_LEFT_TO_RIGHT:
	    		gbc.gridx = (offset/numRows);
	    		break;
	    	case Traversal.TRAVERSAL_RIGHT_TO_LEFT:
	    		gbc.gridx = ((numColumns-(offset/numRows))-1);
	    		break;
	    	case Traversal.TRAVERSAL_TOP_TO_BOTTOM:
	        	gbc.gridy = (offset/numColumns);
	    		break;
	    	case Traversal.TRAVERSAL_FRONT_TO_BACK:
	        	gbc.gridy = ((numRows-(offset/numColumns))-1);
	    		break;
        }
        
        panel.add(drive, gbc);
    }

    /**
     * Creates the physical drive, setting up listeners if neccessary
     * @param offset - the drive index
     * @return  the newly created physical drive
     */
    protected PhysicalDrive createPhysicalDrive(int offset, int drawerNum, int slotNum, boolean horizontal)
    {
        PhysicalDrive physicalDrive;

       	if(isMercuryTray() )
       	{
       		physicalDrive = new MercuryPhysicalDrive(null, horizontal, m_TrayInfo, drawerNum,slotNum,m_ArrayFacade,m_ComponentsSelectable);
       	}
       	else
       	{
       		physicalDrive = new PhysicalDrive(null, horizontal, m_TrayInfo, drawerNum,slotNum,m_ArrayFacade,m_ComponentsSelectable);
       	}

            if(m_ComponentsSelectable==true)
            {
                physicalDrive.m_DriveIconButton.addMouseListener(new DriveMouseListener(physicalDrive));

                // One keyboard action for SPACE and one for CTRL + SPACE.
                physicalDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebar(physicalDrive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
                physicalDrive.m_DriveIconButton.registerKeyboardAction(new KeyListenerDriveSpacebarControl(physicalDrive), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK, false), JComponent.WHEN_FOCUSED);
            }

        m_PhysicalDrives[offset] = physicalDrive;
        m_PhysicalObjects.add(physicalDrive);
        return physicalDrive;
    }

    /**
     * Updates the GUI components.
     */
    @Override
    protected void updateGUI()
    {
        boolean        allAreFDE;
        int            fdeCount = 0;
        int            piCount = 0;
        DriveInfo[]    driveInfos;
        int            numDrives   = 0;
        boolean        onlySomeAreFDE;

        driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
        if (driveInfos != null)
        {

            numDrives = driveInfos.length;

            for (DriveInfo drive : driveInfos) // for driveInfo
            {
                if (drive.getFdeCapable())
                {
                    fdeCount++;
                }
                if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo())
                        && drive.getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    piCount++;
                }
            } // for driveInfo
        }

        allAreFDE    = ((numDrives > 0) && (fdeCount == numDrives));
        onlySomeAreFDE = ((fdeCount > 0) && (fdeCount < numDrives));

        // If all drives are protection information capable show only the PI label,
        // if only some are show the PI show button, else hide both
        boolean allArePI     = (numDrives > 0) && (piCount == numDrives);
        boolean onlySomeArePI = (piCount > 0) && (piCount < numDrives);

        getPanelForFDELabel().setVisible(allAreFDE);
        getPanelForFDEShowButton().setVisible(onlySomeAreFDE);

        if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo()))
        {
            getPanelForPILabel().setVisible(allArePI);
            getPanelForPIShowButton().setVisible(onlySomeArePI);
        }
    }

    /**
     * Adds drive media type for the enclosure.  For Multiple types, selecting Show button to have a popup of the drive
     * techonolgies represented in the enclosure.
     * @param panel Panel to which the drive technolgy categories should be added.
     */
    protected void addDriveTechnology(Box panel)
    {
        JLabel  trayLabel;

        // Create drive technogy button
        ShowButtonHandler driveTechButton = null;

        boolean isFibreAdded = false;
        boolean isHDDAdded = false;
        boolean isSSDAdded = false;
        DriveInfo[] driveInfos;
        HashSet<Integer> multipleMediaTypes = new HashSet<Integer>();
        PhysicalDriveType   phyDriveType = null;
        DriveMediaType driveMediaType = null;


        // A single drive technology is shown as a label
        boolean singleDriveTechnology = ( 1 == getKnownPhysicalDriveTypes().size());
        phyDriveType = new PhysicalDriveType();
        driveMediaType = new DriveMediaType();

        driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);
        if (driveInfos != null)
        {
            for (int j = 0; j < driveInfos.length; j++)
            {
                multipleMediaTypes.add(new Integer((driveInfos[j].getDriveMediaType()).getValue()));
            }
        }
        if (singleDriveTechnology)
        {
            trayLabel = new JLabel();
            trayLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            trayLabel.setHorizontalTextPosition(SwingConstants.LEFT);
            trayLabel.setIcon(getTrayTechnologyTypeIcon());
            trayLabel.setText(getDriveTypeString());
            panel.add(trayLabel);
        }

        for (Integer mediaTypeValue : multipleMediaTypes)
        {
            int mediaType = mediaTypeValue;
            // Media types 0 and 1 get no button
            if (mediaType != 0 && mediaType != 1)
            {
                if (mediaType == 2)
                {
                    if (isHDDAdded)
                        continue;

                    isHDDAdded = true;
                }
                if (mediaType == 3)
                {
                    if (isSSDAdded)
                        continue;

                    isSSDAdded = true;
                }
                driveMediaType.setValue(mediaType);
                driveTechButton = new ShowButtonHandler(driveMediaType);
                panel.add(Box.createHorizontalStrut(4));

                panel.add(driveTechButton.getButton());
            }
        }
        if(!singleDriveTechnology)
        {
            for (Integer driveTypeValue : getKnownPhysicalDriveTypes())
            {
                int driveType = driveTypeValue;
                // Drive types 0 and 7 get no button
                if (driveType != 0 && driveType != 7)
                {
                    // Handle multiple FIBRE types
                    if (driveType == 5 || driveType == 2)
                    {
                        if (isFibreAdded)
                            continue;

                        isFibreAdded = true;
                    }

                    phyDriveType.setValue(driveType);
                    driveTechButton = new ShowButtonHandler(phyDriveType);
                    panel.add(Box.createHorizontalStrut(4));

                    panel.add(driveTechButton.getButton());
                }
            }
        }
    }

    protected void addSecurityTechnology(Box panel)
    {
        DriveInfo[] driveInfos;

        if (m_TrayInfo.getNumDriveSlots() ==0)
            return;

        driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

        if ( null == driveInfos || driveInfos.length == 0 ) return;

        // The FDE label and show button stay hidden until updateGUI decides which one to show
        panel.add(getPanelForFDELabel());
        panel.add(getPanelForFDEShowButton());
    }

    protected void addProtectionInformation(Box panel)
    {
        if (m_TrayInfo.getNumDriveSlots() ==0)
            return;

        DriveInfo[] driveInfos = m_ArrayFacade.getStorageArrayInfo().getDriveInfosForTray(m_TrayInfo);

        // if we don't have any valid driveinfos there is no point in adding the PI icon
        if ( null == driveInfos || driveInfos.length == 0 ) return;

        if (ProfileUtil.isPIFeatureSupported(m_ArrayFacade.getStorageArrayInfo()))
        {
            panel.add(getPanelForPILabel());
            panel.add(getPanelForPIShowButton());
        }
    }

    /**
     * Returns the physical drive types of the drive technologies in the enclosure.
     * @return the list of physical drive type values, computed once and cached.
     */
    protected List<Integer> getKnownPhysicalDriveTypes()
    {
        if (m_DriveType == null)
        {
            List<PhysicalDriveType> driveTypes = m_ArrayFacade.getStorageArrayInfo().getDriveTypesForTray(m_TrayInfo.getDriveTechnologies());
            m_DriveType = new ArrayList<Integer>(driveTypes.size());
            for (PhysicalDriveType driveType : driveTypes)
            {
                m_DriveType.add(driveType.getValue());
            }

            // The unknown drive type is left out of the known drive types.
            filterList( m_DriveType, new Integer[] {PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN});
        }
        return m_DriveType;
    }

    private JComponent getPanelForFDELabel()
    {
        if (m_PanelForFDELabel == null)
        {
            m_PanelForFDELabel = Box.createHorizontalBox();
            m_PanelForFDELabel.add(Box.createHorizontalStrut(4));
            m_PanelForFDELabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_FDE")));
            m_PanelForFDELabel.setVisible(false);
        }
        return m_PanelForFDELabel;
    }

    private JComponent getPanelForFDEShowButton()
    {
        if (m_PanelForFDEShowButton == null)
        {
            m_PanelForFDEShowButton = Box.createHorizontalBox();
            m_PanelForFDEShowButton.add(Box.createHorizontalStrut(4));
            m_PanelForFDEShowButton.add(new ShowFdeButton());
            m_PanelForFDEShowButton.setVisible(false);
        }
        return m_PanelForFDEShowButton;
    }

    private JComponent getPanelForPILabel()
    {
        if (m_PanelForPILabel == null)
        {
            m_PanelForPILabel = Box.createHorizontalBox();
            m_PanelForPILabel.add(Box.createHorizontalStrut(4));
            m_PanelForPILabel.add(new JLabel(Resource.getIcon("ICON_DRIVE_DA")));
            m_PanelForPILabel.setVisible(false);
        }
        return m_PanelForPILabel;
    }

    private JComponent getPanelForPIShowButton()
    {
        if (m_PanelForPIShowButton == null)
        {
            m_PanelForPIShowButton = Box.createHorizontalBox();
            m_PanelForPIShowButton.add(Box.createHorizontalStrut(4));
            m_PanelForPIShowButton.add(new ShowPIButton());
            m_PanelForPIShowButton.setVisible(false);
        }
        return m_PanelForPIShowButton;
    }

    /**
     * Button handler for showing the technology type icon, handles mouse and keypress events.  An object
     * for a single technology type, or  media type would be generated, if a tray contains mixed drive types
     * or media types.
     */
    private class ShowButtonHandler
    {
        JButton m_DriveTypeButton;

        /**
         * Construct button handler for a drive technology type, adds key and mouse listener.
         * @param phyDriveType the drive technology type to be rendered.
         */
        private ShowButtonHandler(PhysicalDriveType phyDriveType)
        {
            final int driveType = phyDriveType.getValue();
            m_DriveTypeButton = new JButton( Resource.getString(  "MIXED_DRIVE_TYPE_SHOW_BUTTON"), getDriveTechnologyTypeIcon(phyDriveType));
            m_DriveTypeButton.getAccessibleContext().setAccessibleName( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(phyDriveType.getValue())));
            m_DriveTypeButton.getAccessibleContext().setAccessibleDescription( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), SamUtilities.driveTypeValueToString(phyDriveType.getValue())));
            m_DriveTypeButton.setMargin( new Insets( 1, 1, 1, 1));
            m_DriveTypeButton.setAlignmentX( JComponent.LEFT_ALIGNMENT);
            m_DriveTypeButton.setHorizontalTextPosition( SwingConstants.LEFT);
            m_DriveTypeButton.setOpaque( true);
            m_DriveTypeButton.setFocusPainted( true);

            m_DriveTypeButton.addMouseListener( new MouseAdapter() {
                public void mousePressed(MouseEvent event)
                {
                    // Ignore the right button when components are not selectable
                    if( m_ComponentsSelectable == false && InputEvent.META_MASK == (event.getModifiers()&InputEvent.META_MASK))
                        return;

                    showDriveTechnology(driveType);
                }

                public void mouseReleased( MouseEvent event)
                {
                    clearTechAssociations();
                }

            });

        // Enter or space shows the drive technology
        m_DriveTypeButton.addKeyListener( new KeyAdapter()
               {
             public void keyPressed( KeyEvent e)
             {
                 if( KeyEvent.VK_ENTER == e.getKeyCode() || KeyEvent.VK_SPACE == e.getKeyCode())
                 {
                 showDriveTechnology(driveType);
                 }
             }

             public void keyReleased( KeyEvent e)
             {
                 clearTechAssociations();
             }
          }
        );
        }

        /**
         * Construct button handler for a drive media type, adds key and mouse listener.
         * @param driveMediaType the media type to be rendered.
         */
        private ShowButtonHandler(DriveMediaType driveMediaType)
        {
            final int mediaType = driveMediaType.getValue();
            m_DriveTypeButton = new JButton( Resource.getString(  "MIXED_DRIVE_TYPE_SHOW_BUTTON"), getMediaTypeIcon(driveMediaType));
            m_DriveTypeButton.getAccessibleContext().setAccessibleName( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
            m_DriveTypeButton.getAccessibleContext().setAccessibleDescription( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("MEDIA_DRIVE_TYPE_SSD")));
            m_DriveTypeButton.setMargin( new Insets( 1, 1, 1, 1));
            m_DriveTypeButton.setAlignmentX( JComponent.LEFT_ALIGNMENT);
            m_DriveTypeButton.setHorizontalTextPosition( SwingConstants.LEFT);
            m_DriveTypeButton.setOpaque( true);
            m_DriveTypeButton.setFocusPainted( true);

            m_DriveTypeButton.addMouseListener( new MouseAdapter() {
                public void mousePressed(MouseEvent event)
                {
                    // Ignore the right button when components are not selectable
                    if( m_ComponentsSelectable == false && InputEvent.META_MASK == (event.getModifiers()&InputEvent.META_MASK))
                        return;

                    showDriveMedia(mediaType);
                }

                public void mouseReleased( MouseEvent event)
                {
                    clearTechAssociations();
                }

            });

        // Enter or space shows the drive media
        m_DriveTypeButton.addKeyListener( new KeyAdapter()
               {
             public void keyPressed( KeyEvent e)
             {
                 if( KeyEvent.VK_ENTER == e.getKeyCode() || KeyEvent.VK_SPACE == e.getKeyCode())
                 {
                 showDriveMedia(mediaType);
                 }
             }
             public void keyReleased( KeyEvent e)
             {
                 clearTechAssociations();
             }
          }
        );
        }

        /**
         * Return the show technology button.
         * @return  JButton of where technology type icon resides.
         */
        public JButton getButton()
        {
            return m_DriveTypeButton;
        }
    }


    /**
     *
     * @return  true if the tray is mercury.
     */
    private boolean isMercuryTray()
    {
        return null != getTrayInfo() && getTrayInfo().isMercuryTray();
    }
    /**
    * Construct an enclosure label to display fde security with respect to an enclosure.
    * This label is identified by an image that displays fde secure lock along with instructions to show fde capable driver in the enclosure.
    */
    private class ShowFdeButton
        extends JButton
    {
        private ShowFdeButton()
        {
            super(Resource.getString(   "MIXED_DRIVE_TYPE_SHOW_BUTTON"), Resource.getIcon("ICON_DRIVE_FDE"));
            getAccessibleContext().setAccessibleName( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
            getAccessibleContext().setAccessibleDescription( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("FDE_DRIVE_TYPE")));
            setMargin( new Insets( 1, 1, 1, 1));
            setAlignmentX( JComponent.LEFT_ALIGNMENT);
            setHorizontalTextPosition( SwingConstants.LEFT);
            setOpaque( true);
            setFocusPainted( true);


            addMouseListener( new MouseAdapter() {
                public void mousePressed( MouseEvent event)
                {
                    // Ignore the right button when components are not selectable
                    if( m_ComponentsSelectable == false && InputEvent.META_MASK == (event.getModifiers()&InputEvent.META_MASK))
                        return;

                    showDriveSecurityTechnology();
                }

                public void mouseReleased( MouseEvent event)
                {
                    clearTechAssociations();
                }
            });

            // Enter or space shows the drive security technology
                addKeyListener( new KeyAdapter()
                    {
                        public void keyPressed( KeyEvent e)
                        {
                            if( KeyEvent.VK_ENTER == e.getKeyCode() || KeyEvent.VK_SPACE == e.getKeyCode())
                            {
                                showDriveSecurityTechnology();
                            }
                         }

                    public void keyReleased( KeyEvent e)
                    {
                        clearTechAssociations();
                    }
                });

        }
    }



    /**
    * Construct a button to display protection information support with respect to an enclosure.
    * This button is identified by an to display PI icon along with instructions to show EDP/PI capable drives in the enclosure.
    */
    private class ShowPIButton
        extends JButton
    {
        private ShowPIButton()
        {
            super(Resource.getString("MIXED_DRIVE_TYPE_SHOW_BUTTON"), Resource.getIcon("ICON_DRIVE_DA"));
            getAccessibleContext().setAccessibleName( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("DA_DRIVE_TYPE")));
            getAccessibleContext().setAccessibleDescription( MessageFormat.format( Resource.getString("DRIVE_TYPE_ACCESSIBILITY_TEXT"), Resource.getString("DA_DRIVE_TYPE")));
            setMargin( new Insets( 1, 1, 1, 1));
            setAlignmentX( JComponent.LEFT_ALIGNMENT);
            setHorizontalTextPosition( SwingConstants.LEFT);
            setOpaque( true);
            setFocusPainted( true);

            addMouseListener( new MouseAdapter() {
                public void mousePressed( MouseEvent event)
                {
                    // Ignore the right button when components are not selectable
                    if( m_ComponentsSelectable == false && InputEvent.META_MASK == (event.getModifiers()&InputEvent.META_MASK))
                        return;

                    showDriveProtectionInformation();
                }

                public void mouseReleased( MouseEvent event)
                {
                    clearTechAssociations();
                }
            });

            addKeyListener( new KeyAdapter()
                {
                    public void keyPressed( KeyEvent e)
                    {
                        if( KeyEvent.VK_ENTER == e.getKeyCode() || KeyEvent.VK_SPACE == e.getKeyCode())
                        {
                            showDriveProtectionInformation();
                        }
                    }

                    public void keyReleased( KeyEvent e)
                    {
                        clearTechAssociations();
                    }
                }
            );
        }
    }
}
