package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.ProductCapability;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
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
 * Panel that contains a filter combo box for showing security and interface
 * technologies on the associated physical topology panel.
 */
public class DriveTechFilterPanel extends JPanel
{
    private static final int EMPTY_PIXELS = 3;

    private static final int BORDER_PIXELS = 1;

    private static final String FDE_CAPABLE = Resource
            .getString("DRIVE_FILTER_FDE");

    private static final String PI_CAPABLE = Resource
            .getString("DRIVE_FILTER_PI");

    private static final String FDE_PI_CAPABLE = Resource
            .getString("DRIVE_FILTER_FDE_PI");

    private static final String FIPS_CAPABLE = Resource
            .getString("DRIVE_FILTER_FIPS");

    private static final String FIPS_PI_CAPABLE = Resource
            .getString("DRIVE_FILTER_FIPS_PI");

    private List<String> m_ComboBoxItems = new ArrayList<String>();

    private SortedSet<String> m_InterfaceOptions = new TreeSet<String>();

    private SortedSet<String> m_CapabilityOptions = new TreeSet<String>();

    private List<PhysicalDrive> m_PhysicalDrives = new ArrayList<PhysicalDrive>();

    private JComboBox m_ComboBox;

    private JToggleButton m_ToggleButton;

    private ItemListener m_ComboBoxListener;

    private Boolean m_BlockDropDownMenuUpdates = false;

    private ComboBoxModel m_SavedComboBoxModel;

    private StorageArrayFacade m_Facade;

    /**
     * Create the DriveTechFilterPanel.
     */
    public DriveTechFilterPanel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_ComboBox = new JComboBox();
        m_SavedComboBoxModel = new DefaultComboBoxModel();
        m_ToggleButton = new JToggleButton();
        m_ToggleButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // we need to change the name of the button.
                updateButtonText();
                updateShowReferences();
            } // End actionPerformed.
        });

        // set the button sizes
        setButtonSizes();

        m_ComboBoxListener = new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // refresh the drives only when a new item is selected
                if (e.getStateChange() == ItemEvent.SELECTED
                        && m_ToggleButton.isSelected() == true) {
                    updateShowReferences();
                }
                // update accessible name
                m_ComboBox
                        .getAccessibleContext()
                        .setAccessibleName(
                                m_ComboBox.getSelectedItem()
                                        .toString());
            } // End itemStateChanged
        };

        // lay the panel out with default components
        setOpaque(false);
        layoutPanel();
        setBorder(getDoubleLineBorder());
        m_ComboBox.addItemListener(m_ComboBoxListener);

        // create pop up menu listener
        m_ComboBox.addPopupMenuListener(new PopupMenuListener()
        {
            @Override
            public void popupMenuCanceled(PopupMenuEvent e)
            {
                m_BlockDropDownMenuUpdates = false;
                updateComboBoxModel(m_SavedComboBoxModel, null);
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
            {
                m_BlockDropDownMenuUpdates = false;
                updateComboBoxModel(m_SavedComboBoxModel, m_ComboBox.getSelectedItem());
                updateShowReferences();
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e)
            {
                m_BlockDropDownMenuUpdates = true;
            }
        });
    }

    /**
     * Add drives to the filter panel.
     * 
     * @param drives An array of physical drives
     */
    public void addDrives(PhysicalDrive[] drives)
    {
        m_ComboBoxItems = new ArrayList<String>();

        // add the drives to the panel
        for (PhysicalDrive drive : drives) {

            if (drive.getDriveInfo() != null) {

                m_PhysicalDrives.add(drive);

                if (drive.getDriveInfo().getStatus().getValue() != DriveStatus.DRIVE_STAT_BYPASSED) {

                    // Add Interface types to combo box
                    m_InterfaceOptions.add(getKeyString(drive.getDriveInfo()));
                }

                // Add drive capabilities
                if (drive.getDriveInfo().getFipsCapable() == true) {

                    m_CapabilityOptions.add(FIPS_CAPABLE);
                }
                else if (drive.getDriveInfo().getFdeCapable() == true) {

                    m_CapabilityOptions.add(FDE_CAPABLE);
                }

                if (ProfileUtil.isPIFeatureSupported(m_Facade
                        .getStorageArrayInfo())) {
                    if (drive.getDriveInfo().getProtectionInformationCapabilities()
                            .getProtectionInformationCapable() == true) {
                        m_CapabilityOptions.add(PI_CAPABLE);

                        // Add FIPS/FDE and PI
                        if (drive.getDriveInfo().getFipsCapable() == true) {
                            m_CapabilityOptions.add(FIPS_PI_CAPABLE);
                        }
                        else if (drive.getDriveInfo().getFdeCapable() == true) {
                            
                            m_CapabilityOptions.add(FDE_PI_CAPABLE);
                        }
                    }
                }
            }
            else {

                // clear the drive decorations for unconfigured drive slots.
                drive.clearShowDecoration();
            }
        }

        // add the interface types first
        m_ComboBoxItems.addAll(m_InterfaceOptions);

        // add all drive capabilities
        m_ComboBoxItems.addAll(m_CapabilityOptions);
    }

    /**
     * Reset the filter.
     */
    public void resetFilter()
    {
        // create empty data structures
        m_PhysicalDrives = new ArrayList<PhysicalDrive>();
        m_ComboBoxItems = new ArrayList<String>();
        m_CapabilityOptions = new TreeSet<String>();
        m_InterfaceOptions = new TreeSet<String>();
    }

    /**
     * Update the panel layout to reflect the items that the user can filter
     * their view by.
     */
    public void updateFilter()
    {
        // Update combo box
        m_SavedComboBoxModel = new DefaultComboBoxModel(m_ComboBoxItems
                .toArray(new String[m_ComboBoxItems.size()]));
        updateComboBoxModel(m_SavedComboBoxModel, m_ComboBox.getSelectedItem());

        // Update show references on drives
        updateShowReferences();
    }

    /*
     * Returns the border to use for this panel.
     * 
     * @return The border to use for this panel.
     */
    private Border getDoubleLineBorder()
    {
        // get the color to use for the borders from laf.
        Color color = UIManager.getColor("double.border.color");
        // create the outer line now.
        Border topBorder = BorderFactory.createMatteBorder(0, 0, BORDER_PIXELS,
                0, color);
        // now create the empty border with correct number of px bottom.
        Border center = BorderFactory.createEmptyBorder(0, 0, EMPTY_PIXELS, 0);
        // create the inner line.
        Border bottomBorder = BorderFactory.createMatteBorder(0, 0,
                BORDER_PIXELS, 0, color);
        // now we can create a compound of the outer line and center.
        Border compound = BorderFactory
                .createCompoundBorder(topBorder, center);
        // put all it together.
        return BorderFactory.createCompoundBorder(compound, bottomBorder);
    }

    /*
     * Gets a drive type description string for a given drive info.
     */
    private String getDriveTypeDescription(DriveInfo driveInfo)
    {
        String driveTypeStr = DriveTooltipGenerator.getDriveTypeDescription(
                driveInfo, false, false, m_Facade.getStorageArrayInfo());
        return MessageFormat.format(
                Resource.getString("DRIVE_FILTER_DRIVE_TYPE_STRING"),
                driveTypeStr);
    }

    /*
     * Gets the drive key string for a particular drive info.
     */
    private String getKeyString(DriveInfo driveInfo)
    {
        // get the drive string
        String driveTypeStr = getDriveTypeDescription(driveInfo);

        // get the capacity string.
        String capacityStr = DriveTooltipGenerator.getDriveCapacityString(
                driveInfo);

        // check for whether the block size should be added to the string
        boolean isAdvancedFormatDriveSupported = m_Facade.getStorageArrayInfo()
                .isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);
        
        String driveSpeedStr;
        // Check if the drive is an SSD;
        if (driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {
            // if it is SSD, set the String accordingly.
            driveSpeedStr = Resource.getString("MEDIA_DRIVE_TYPE_SSD");
        }
        else {
            // If it is not SSD, get the rpm
            driveSpeedStr = DriveTooltipGenerator.getDriveSpindleSpeed(
                    driveInfo);
        }

        String toolTip;
        // Check if the drive support advanced format feature.
        if (isAdvancedFormatDriveSupported){

            String blockSizeStr = SamUtilities.getBlockSizeString(driveInfo,
                    true);
            toolTip = MessageFormat.format(Resource
                    .getString("DRIVE_FILTER_ITEM_FOUR"),
                    driveTypeStr,
                    blockSizeStr,
                    driveSpeedStr,
                    capacityStr);
        } else {
            
            toolTip = MessageFormat.format(Resource
                    .getString("DRIVE_FILTER_ITEM_THREE"),
                    driveTypeStr,
                    driveSpeedStr,
                    capacityStr);
        }
        return toolTip;
    }

    /*
     * Lay the panel out.
     */
    private void layoutPanel()
    {
        // create a label to accompany the combo box.
        JLabel label = new JLabel(Resource.getString("SHOW_DRIVES_LABEL"));
        label.setDisplayedMnemonic(Resource
                .getChar("SHOW_DRIVES_LABEL_MNEMONIC"));
        label.setLabelFor(m_ComboBox);

        int top = 10 - this.getInsets().top - m_ComboBox.getInsets().top;
        int bottom = 10 - m_ComboBox.getInsets().bottom;
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label)
                .addGroup(
                        layout.createSequentialGroup()
                                .addComponent(m_ComboBox,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGap(6).addComponent(m_ToggleButton)));
        layout.setVerticalGroup(layout.createSequentialGroup().addGap(top)
                .addComponent(label)
                .addGroup(
                        layout.createParallelGroup(
                                GroupLayout.Alignment.BASELINE)
                                .addComponent(m_ComboBox)
                                .addComponent(m_ToggleButton))
                .addGap(bottom));
    }

    /*
     * Set the button sizes so they never change. This method should be called
     * only once.
     */
    private void setButtonSizes()
    {
        // the button may have different width and height depending on it's
        // state, so we need to check if it bigger and initially use that size.
        m_ToggleButton.setSelected(true);
        updateButtonText();
        Dimension bigSize = m_ToggleButton.getPreferredSize();

        // set the size for the unpressed state.
        m_ToggleButton.setSelected(false);
        updateButtonText();
        Dimension smallSize = m_ToggleButton.getPreferredSize();

        // so now make the final size bigger
        int finalWidth = Math.max(bigSize.width, smallSize.width);
        int finalHeight = Math.max(bigSize.height, smallSize.height);

        // now set the size.
        Dimension finalSize = new Dimension(finalWidth, finalHeight);

        // size it.
        m_ToggleButton.setSize(finalSize);
        m_ToggleButton.setPreferredSize(finalSize);
        m_ToggleButton.setMinimumSize(finalSize);
        m_ToggleButton.setMaximumSize(finalSize);
    }

    /*
     * Updates the button text that should be set on it.
     */
    private void updateButtonText()
    {
        if (m_ToggleButton.isSelected()) {
            // it's selected so the action will be hide.
            m_ToggleButton.setText(Resource
                    .getString("SHOW_DRIVE_TYPE_HIDE_BUTTON"));
            m_ToggleButton.setMnemonic(Resource
                    .getChar("SHOW_DRIVE_TYPE_HIDE_BUTTON_MNEMONIC"));
        }
        else {
            // it's deselected so the action will be show.
            m_ToggleButton.setText(Resource
                    .getString("SHOW_DRIVE_TYPE_SHOW_BUTTON"));
            m_ToggleButton.setMnemonic(Resource
                    .getChar("SHOW_DRIVE_TYPE_SHOW_BUTTON_MNEMONIC"));
        }
    }

    /*
     * Used to control when the combobox can put entries in the list; updates
     * are held back while the drop down menu is visible.
     */
    private void updateComboBoxModel(ComboBoxModel model, Object selectedItem)
    {
        m_SavedComboBoxModel = model;
        if (m_BlockDropDownMenuUpdates == false) {
            Dimension m_OptimalComboSize = m_ComboBox.getMinimumSize();
            m_ComboBox
                    .setMinimumSize(new Dimension(Math.max(
                            m_OptimalComboSize.width, m_ComboBox
                                    .getPreferredSize().width), Math.max(
                            m_OptimalComboSize.height, m_ComboBox
                                    .getPreferredSize().height)));
            // Remove the listener so that it will not change the selected index
            m_ComboBox.removeItemListener(m_ComboBoxListener);
            m_ComboBox.setModel(model);
            // If a value is passed, then set it as SelectedItem,
            // otherwise leave it as is.
            if (selectedItem != null) {
                // Log a message for tracing/logging purpose.
                Trace
                        .println(
                                9,
                                Level.WARNING,
                                "Automatically updating selected item in drive filter combo box");
                m_ComboBox.setSelectedItem(selectedItem);
                // update accessible name
                if (m_ComboBox.getSelectedItem() != null) {
                    m_ComboBox.getAccessibleContext().setAccessibleName(
                            m_ComboBox.getSelectedItem().toString());
                }

                if (m_ComboBox.getSelectedIndex() < 0 && m_ComboBox.getItemCount() > 0) {
                    m_ComboBox.setSelectedIndex(0);
                }
            }
            m_ComboBox.addItemListener(m_ComboBoxListener);
        }
    }

    // This method updates the drive state value to be either show or hide the
    // technology info based on the state
    private void updateTechShowReferences()
    {
        // the show and hide 'switch'.
        String selectedTech = (String) m_ComboBox.getSelectedItem();

        // The previous selected technology that was being shown is hidden
        // and the new show is requested by marking part of the drive.
        for (PhysicalDrive drive : m_PhysicalDrives) {

            if (selectedTech.equals(FIPS_CAPABLE)) {

                // check for FIPS security technology

                if (drive.getDriveInfo().getFipsCapable() == true) {
                    // show it because the value matches the key.
                    drive.showDriveSecurityTechnology();
                }
                else
                {
                    // it doesn't match, so hide it.
                    drive.clearShowDecoration();
                }
            }
            else if (selectedTech.equals(FDE_CAPABLE)) {

                // check for FDE security technology

                if (drive.getDriveInfo().getFdeCapable() == true) {
                    // show it because the value matches the key.
                    drive.showDriveSecurityTechnology();
                }
                else
                {
                    // it doesn't match, so hide it.
                    drive.clearShowDecoration();
                }
            }
            else if (selectedTech.equals(PI_CAPABLE)) {

                // check for PI capability

                if (drive.getDriveInfo().getProtectionInformationCapabilities()
                        .getProtectionInformationCapable() == true) {
                    // show it because the value matches the key.
                    drive.showDriveProtectionInformation();
                }
                else
                {
                    // it doesn't match, so hide it.
                    drive.clearShowDecoration();
                }
            }
            // FDE/PI check
            else if (selectedTech.equals(FDE_PI_CAPABLE)) {
                if (drive.getDriveInfo().getProtectionInformationCapabilities()
                        .getProtectionInformationCapable() == true
                        && drive.getDriveInfo().getFdeCapable() == true) {
                    drive.showDriveProtectionInformation();
                }
                else {
                    drive.clearShowDecoration();
                }
            }
            // FIPS/PI check
            else if (selectedTech.equals(FIPS_PI_CAPABLE)) {
                if (drive.getDriveInfo().getProtectionInformationCapabilities()
                        .getProtectionInformationCapable() == true
                        && drive.getDriveInfo().getFipsCapable() == true) {
                    drive.showDriveProtectionInformation();
                }
                else {
                    drive.clearShowDecoration();
                }
            }
            else {

                String driveKey = getKeyString(drive.getDriveInfo());

                if (selectedTech.equals(driveKey)) {

                    // show it because the value matches the key.
                    int phyDriveType = drive.getDriveInfo().getPhyDriveType()
                            .getValue();
                    drive.showDriveTechnology(phyDriveType);
                }
                else {
                    // no match between key and value, so don't show it.
                    drive.clearShowDecoration();
                }
            }
        }
    }

    /*
     * This method updates the drive state value to be either show or hide.
     */
    private void updateShowReferences()
    {
        // determine whether to show/hide the selected items.
        if (m_ToggleButton.isSelected()) {

            // the button is pressed, so mark the drives that match the
            // selection in the combo.
            updateTechShowReferences();
        }
        else {

            // The button is not pressed so clear the show references on all
            // drives.
            for (PhysicalDrive drive : m_PhysicalDrives) {
                drive.clearShowReferences();
            }
        }
    }
} // End class DriveTechFilterPanel
