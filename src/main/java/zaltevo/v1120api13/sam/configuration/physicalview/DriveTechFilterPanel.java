package zaltevo.v1120api13.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.profile.ProfileUtil;
import zaltevo.v1120api13.sam.util.SamUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class is a panel that lets the user select which drives to highlight
 * in the logical or physical view based on their drive technology or their
 * security technology.
 *
 */
public class DriveTechFilterPanel extends JPanel
{
    /**
     * This is the number of empty pixels added below the panel to separate
     * it from the model panel below it
     */
    private static final int EMPTY_PIXELS = 3;

    /**
     * This is the thickness, in pixels, of the border drawn at the
     * bottom of the panel
     */
    private static final int BORDER_PIXELS = 1;

    /**
     * This constant represents the string to use in the combo box to show the
     * drives that are FDE capable
     */
    private static final String FDE_CAPABLE = Resource.getString("DRIVE_FILTER_FDE");

    /**
     * This constant represents the string to use in the combo box to show the
     * drives that are PI capable
     */
    private static final String PI_CAPABLE = Resource.getString("DRIVE_FILTER_PI");

    /**
     * This constant represents the string to use in the combo box to show the
     * drives that are FDE and PI capable
     */
    private static final String FDE_PI_CAPABLE = Resource.getString("DRIVE_FILTER_FDE_PI");

    /**
     * This is used to avoid inserting duplicate strings into the combo box
     */
    private Set<String> m_Set = new HashSet<>();

    /**
     * These are the physical drives that currently exist on the storage array
     */
    private List<PhysicalDrive> m_PhysicalDrives = new ArrayList<>();

    /**
     * This combo box in which the user selects the secondary filter
     */
    private JComboBox m_ComboBox;

    /**
     * This toggle button lets the user show or hide the filter.
     */
    private JToggleButton m_ToggleButton;

    /**
     * This "listener" is invoked when the user changes the selected drive type in the
     * combo box, so we know to redraw the screen.
     */
    private ItemListener m_ComboBoxListener;

    /**
     * This boolean gets set to <code>true</code> when the popup menu becomes visible
     * so the user doesn't get confused if suddendly changes occur in the combo box while
     * they are trying to make a selection
     */
    private Boolean m_BlockDropDownMenuUpdates = false;

    /**
     * This is used to store the model of the combo box while we are showing the popup
     * menu
     */
    private ComboBoxModel m_SavedComboBoxModel;

    /**
     * This is the storage array facade
     */
    private StorageArrayFacade m_Facade;

    /**
     * This is the constructor for the panel.
     *
     * @param facade    The facade to the current storage array
     */
    public DriveTechFilterPanel(StorageArrayFacade facade)
    {
        //Save the facade
        m_Facade = facade;

        //Create the sub components in the panel
        m_ComboBox = new JComboBox();        // This combo box has items added to it in the update filter method
        m_SavedComboBoxModel = new DefaultComboBoxModel();
        m_ToggleButton = new JToggleButton();        // This button is toggled on and off to show or hide the highlighting
        m_ToggleButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                updateButtonText();
                updateShowReferences();
            }
        });

        // Determine the correct size for the buttons
        setButtonSizes();

        // This listener is invoked when the user changes the secondary item in the combo box
        // It has to update the show references in all the trays, and redraw the screen
        m_ComboBoxListener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED && m_ToggleButton.isSelected())
                {
                    updateShowReferences();
                }
                m_ComboBox.getAccessibleContext().setAccessibleName(m_ComboBox.getSelectedItem().toString());
            }
        };

        // Make the panel transparent when possible
        setOpaque(false);

        // Layout the sub components in the panel
        layoutPanel();

        // Set the border on the panel
        setBorder(getDoubleLineBorder());

        // Register an item listener on the combo box
        m_ComboBox.addItemListener(m_ComboBoxListener);

        //By default the drop down will get eaten with auto-update making it impossible to view/select.
        //Block updates when the popup menus are visible.
        m_ComboBox.addPopupMenuListener(new PopupMenuListener() {
			
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
				m_BlockDropDownMenuUpdates = false;
				updateComboBoxModel(m_SavedComboBoxModel, m_ComboBox.getSelectedItem());
				updateShowReferences();
			}
			
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
				m_BlockDropDownMenuUpdates = true;				
			}
			
			@Override
			public void popupMenuCanceled(PopupMenuEvent event) {
				m_BlockDropDownMenuUpdates = false;
				updateComboBoxModel(m_SavedComboBoxModel,null);
			}
		});
    }

    /**
     * This method should be called when the user selects a new storage array
     * to manage, and for each tray that is added to the storage array.  If the
     * drive technolgoy for any of the drives in the tray is not in the primary
     * filter, it is added
     *
     * @param drives    These are the drives in the tray that is added to the storage array
     */
    public void addDrives(PhysicalDrive[] drives)
    {
        // For each drive in the tray
        for (PhysicalDrive drive : drives)
        {
            // If the drive is displayed...
            if (drive.getDriveInfo() != null)
            {
                // Save the physical drive so we can clear/set the show references later
                m_PhysicalDrives.add(drive);

                // Add the drive type string unless the drive has status 4
                if (drive.getDriveInfo().getStatus().getValue() != 4)
                    m_Set.add(getKeyString(drive.getDriveInfo()));

                // If the drive is FDE capable
                if (drive.getDriveInfo().getFdeCapable())
                {
                    // Add the fde capable string
                    m_Set.add(FDE_CAPABLE);
                }

                // If PI Feature is supported on the array
                if ( ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) )
                {
                	// If the drive is PI capable
                	if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
                	{
                		// Add the PI capable string
                		m_Set.add(PI_CAPABLE);
                	}

                	// If the drive is FDE and PI capable
                	if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable() && 
                		drive.getDriveInfo().getFdeCapable())
                	{
                        // Add the FDE and PI capable string
                        m_Set.add(FDE_PI_CAPABLE);
                	}

                }
            }
            // Else make sure there are no highlight drives
            else
            {
                drive.clearShowDecoration();
            }
        }
    }

    /**
     * This method is called at the beginning of the physical or logical tab
     * drawing method to reset the filter
     */
    public void resetFilter()
    {
        m_PhysicalDrives = new ArrayList<PhysicalDrive>();
        m_Set = new HashSet<String>();
    }


    /**
     * This method is called after all the trays have been painted by the parent
     * physical or logical panel.  It creates a new combo box model and sets it in
     * the combo box, keeping the item that the user has selected
     */
    public void updateFilter()
    {
        // Generate an array of the items for the combo box
        m_SavedComboBoxModel = new DefaultComboBoxModel(m_Set.toArray(new String[m_Set.size()]));
        updateComboBoxModel(m_SavedComboBoxModel, m_ComboBox.getSelectedItem());

        // Call the updateShowReferences method
        updateShowReferences();
    }


    /**
     * This method returns a compound border that consists of a horizontal line,
     * followed by a few pixels of empty space, followed by another horizontal
     * line. It is used as the border around the panel.
     */
    private Border getDoubleLineBorder()
    {
        // Get the border color
        Color color = UIManager.getColor("double.border.color");

        // Create the inner border
        Border bottomBorder1 = BorderFactory.createMatteBorder(0, 0,
                BORDER_PIXELS, 0, color);
        Border emptyBorder1 = BorderFactory.createEmptyBorder(0, 0,
                EMPTY_PIXELS, 0);
        Border bottomBorder2 = BorderFactory.createMatteBorder(0, 0,
                BORDER_PIXELS, 0, color);
        Border compoundBorder = BorderFactory.createCompoundBorder(bottomBorder1,
                emptyBorder1);

        // Return the compound border
        return BorderFactory.createCompoundBorder(compoundBorder,
                bottomBorder2);
    }


    /**
     * This method returns the drive type string to use in the filter table
     */
    private String getDriveTypeDescription(DriveInfo driveInfo)
    {
        // Get the short description of the drive type
        String driveString = DriveTooltipGenerator.getDriveTypeDescription(driveInfo, false, false, m_Facade.getStorageArrayInfo());

        // Embed the drive type string in the standard text
        Object[] args = {driveString};
        return MessageFormat.format(Resource.getString("DRIVE_FILTER_DRIVE_TYPE_STRING"), args);
    }


    /**
     * This method returns the secondary string to use in the key of the filter
     * table based on the drive information
     */
    private String getKeyString(DriveInfo driveInfo)
    {
        // Get the short description of the drive type
        String driveTypeString = getDriveTypeDescription(driveInfo);

        // Get the capacity
        String capacityString = DriveTooltipGenerator.getDriveCapacityString(driveInfo);

        // Determine if the array supports the advanced format drive capability
        boolean bAFTFeatureSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(66);

        // Determine if this drive is a SSD
        boolean isSSDDrive = (driveInfo.getDriveMediaType().getValue() == 3) ? true : false;
        String speedString = "";

        if (isSSDDrive)
            speedString = Resource.getString("MEDIA_DRIVE_TYPE_SSD");
        else
            speedString = DriveTooltipGenerator.getDriveSpindleSpeed(driveInfo);

        // If the advanced format is supported then generate the key string with the Logical Block Size in it
        if (bAFTFeatureSupported)
        {
            // Get the Logical Block Size
            String logicalBlockSize = SamUtilities.getBlockSizeString(driveInfo, true);

            Object[] args = {driveTypeString, logicalBlockSize, speedString, capacityString};
            return MessageFormat.format(Resource.getString("DRIVE_FILTER_ITEM_FOUR"), args);
        }
        else
        {
            // Return the key string
            Object[] args = {driveTypeString, speedString, capacityString};
            return MessageFormat.format(Resource.getString("DRIVE_FILTER_ITEM_THREE"), args);
        }
    }

    /**
     * This method sizes and positions the components in the panel
     */
    private void layoutPanel()
    {
        // Create the lable for the combo box
        JLabel showTechList = new JLabel(Resource.getString("SHOW_DRIVES_LABEL"));
        showTechList.setDisplayedMnemonic(Resource.getChar("SHOW_DRIVES_LABEL_MNEMONIC"));
        showTechList.setLabelFor(m_ComboBox);

        // Adjust the padding at the top of the table
        int topPadding = 10 - getInsets().top - m_ComboBox.getInsets().top;
        int bottomPadding = 10 - m_ComboBox.getInsets().bottom;

        // Create the layout manager
        GroupLayout layout =new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(showTechList)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_ComboBox,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(m_ToggleButton)
                )
            );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGap(topPadding)
                .addComponent(showTechList)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_ComboBox)
                    .addComponent(m_ToggleButton)
                )
                .addGap(bottomPadding)
            );
    }

    /**
     * This method determines the size of the show button and the hide button
     * and sets both buttons to be the maximun of the two sizes
     */
    private void setButtonSizes()
    {
        // Get the preferred size of the button in its selected (hide) state
        m_ToggleButton.setSelected(true);
        updateButtonText();
        Dimension showSize = m_ToggleButton.getPreferredSize();

        // Get the preferred size of the button in its unselected (show) state
        m_ToggleButton.setSelected(false);
        updateButtonText();
        Dimension hideSize = m_ToggleButton.getPreferredSize();

        // Determine the maximum size of both buttons
        int width = Math.max(showSize.width, hideSize.width);
        int height = Math.max(showSize.height, hideSize.height);

        // Set the size of the toggle button
        Dimension maxSize = new Dimension(width, height);
        m_ToggleButton.setSize(maxSize);
        m_ToggleButton.setPreferredSize(maxSize);
        m_ToggleButton.setMinimumSize(maxSize);
        m_ToggleButton.setMaximumSize(maxSize);
    }

    /**
     * This method sets the text and mnemonic on the toggle button based on its
     * display state
     */
    private void updateButtonText()
    {
        if (m_ToggleButton.isSelected())
        {
            m_ToggleButton.setText(Resource.getString("SHOW_DRIVE_TYPE_HIDE_BUTTON"));
            m_ToggleButton.setMnemonic(Resource.getChar("SHOW_DRIVE_TYPE_HIDE_BUTTON_MNEMONIC"));
        }
        else
        {
            m_ToggleButton.setText(Resource.getString("SHOW_DRIVE_TYPE_SHOW_BUTTON"));
            m_ToggleButton.setMnemonic(Resource.getChar("SHOW_DRIVE_TYPE_SHOW_BUTTON_MNEMONIC"));
        }
    }

    /**
     * This method updates the combo box model as long as updates are not blocked.
     * updates are blocked when the pop-up menus are visible.
     */
    private void updateComboBoxModel(ComboBoxModel model, Object selectedItem) {
    	
    	//Save the model so we can update when the menu becomes invisible
    	m_SavedComboBoxModel = model;
    	
    	if (m_BlockDropDownMenuUpdates == false) {

    		// We save the min size in case we change combos (to account for larger strings)
    		Dimension min = m_ComboBox.getMinimumSize();
            m_ComboBox.setMinimumSize(new Dimension(Math.max(min.width, m_ComboBox.getPreferredSize().width), Math.max(min.height, m_ComboBox.getPreferredSize().height)));

    		m_ComboBox.removeItemListener(m_ComboBoxListener);
        	m_ComboBox.setModel(model);

            if (selectedItem != null) {
            	Trace.println(9, Level.WARNING, "Automatically updating selected item in drive filter combo box");
        		m_ComboBox.setSelectedItem(selectedItem);
        		if (m_ComboBox.getSelectedIndex() < 0 && m_ComboBox.getItemCount() > 0) m_ComboBox.setSelectedIndex(0);
        		if (m_ComboBox.getSelectedItem() != null) m_ComboBox.getAccessibleContext().setAccessibleName(m_ComboBox.getSelectedItem().toString());
            }
            
        	m_ComboBox.addItemListener(m_ComboBoxListener);    		
    	}
    }


    /**
     * This method updates the show references for the technology shown in
     * the second combo box
     */
    private void updateTechShowReferences()
    {
        // Get the selected item
        String key = (String)m_ComboBox.getSelectedItem();

        // For each drive
        for (PhysicalDrive drive : m_PhysicalDrives)
        {
            // If they item is FDE capable
            if (key.equals(FDE_CAPABLE))
            {
                // Highlight the drive if it is FDE capable
                if (drive.getDriveInfo().getFdeCapable())
                {
                    drive.showDriveSecurityTechnology();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            // Otherwise if the item is PI capable
            else if (key.equals(PI_CAPABLE))
            {
                // Highlight the drive if it is PI capable
                if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    drive.showDriveProtectionInformation();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            // Otherwise if the item is FDE and PI capable
            else if (key.equals(FDE_PI_CAPABLE))
            {
                // Highlight the drive if it is FDE and PI capable
                if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable() && 
                        				drive.getDriveInfo().getFdeCapable())
                {
                    drive.showDriveProtectionInformation();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            // Otherwise they item must be a drive technology
            else
            {
                // Set the drive show technology if the drive technology matches
                String itemString = getKeyString(drive.getDriveInfo());
                if (key.equals(itemString))
                {
                    int driveTech = drive.getDriveInfo().getPhyDriveType().getValue();
                    drive.showDriveTechnology(driveTech);
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
        }
    }


    /**
     * This method updates the show references for the chosen item if the
     * toggle button is selected.  Otherwise, it clears all the show
     * references in the physical drive panels
     */
    private void updateShowReferences()
    {
        // If the toggle button is selected
        if (m_ToggleButton.isSelected())
        {
            updateTechShowReferences();
        }

        // Otherwise
        else
        {
            // Clear the show references for every drive
            for (PhysicalDrive drive : m_PhysicalDrives)
            {
                drive.clearShowReferences();
            }
        }
    }
}
