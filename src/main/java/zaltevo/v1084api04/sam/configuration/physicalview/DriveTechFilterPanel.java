/*
 * Builds a panel with a label, a combo box of drive filter entries and a show/hide toggle button
 * that highlights matching drives in the physical view. Callers feed drives through addDrives,
 * which keeps each drive that has drive info and collects distinct entry strings in a set.
 * updateFilter then turns that set into a new combo model and reapplies the highlighting. While
 * the combo popup is open, model replacement is deferred: the newest model is kept in
 * m_SavedComboBoxModel and applied when the popup closes. resetFilter empties both collections so
 * a fresh addDrives and updateFilter sequence can rebuild the list.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ProfileUtil;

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
import javax.swing.border.MatteBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class DriveTechFilterPanel
    extends JPanel
{
    /**
     * Height of the empty gap between the two lines of the border built by getDoubleLineBorder.
     */
    private static final int EMPTY_PIXELS = 3;
    private static final int BORDER_PIXELS = 1;

    private static final String FDE_CAPABLE = Resource.getString("DRIVE_FILTER_FDE");
    private static final String PI_CAPABLE = Resource.getString("DRIVE_FILTER_PI");
    private static final String FDE_PI_CAPABLE = Resource.getString("DRIVE_FILTER_FDE_PI");
    /**
     * Distinct combo entries; being a HashSet, duplicates from drives of the same kind collapse
     * and the order shown in the combo box follows the set's iteration order.
     */
    private Set<String> m_Set = new HashSet<String>();
    /**
     * Drives walked by updateShowReferences; only drives with non-null drive info are added here.
     */
    private List<PhysicalDrive> m_PhysicalDrives = new ArrayList<PhysicalDrive>();
    private JComboBox m_ComboBox;
    private JToggleButton m_ToggleButton;
    private ItemListener m_ComboBoxListener;
    /**
     * True while the combo popup is visible; updateComboBoxModel then only records the model
     * instead of installing it.
     */
    private Boolean m_BlockDropDownMenuUpdates = false;
    /**
     * Latest model handed to updateComboBoxModel, which may not be installed yet if the popup was
     * open.
     */
    private ComboBoxModel m_SavedComboBoxModel;
    private StorageArrayFacade m_Facade;

    /**
     * Creates the drive filter panel.
     */
    public DriveTechFilterPanel(StorageArrayFacade facade)
    {
        m_Facade = facade;

        m_ComboBox = new JComboBox();
        m_SavedComboBoxModel = new DefaultComboBoxModel();
        m_ToggleButton = new JToggleButton();
        m_ToggleButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Text and mnemonic are switched first so the button label matches the new state
                // before drives are redrawn.
                updateButtonText();
                updateShowReferences();
            }
        });
        setButtonSizes();

        m_ComboBoxListener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                // A selection change fires both a DESELECTED and a SELECTED event; reacting only
                // to SELECTED redraws once, and nothing is redrawn while the toggle is off.
                if(event.getStateChange() == ItemEvent.SELECTED && m_ToggleButton.isSelected())
                {
                    updateShowReferences();
                }
                m_ComboBox.getAccessibleContext().setAccessibleName(m_ComboBox.getSelectedItem().toString());
            }
        };

        //let panel show through and set the border as double line and controls
        setOpaque(false);
        layoutPanel();
        setBorder(getDoubleLineBorder());
        m_ComboBox.addItemListener(m_ComboBoxListener);

        //Add listener to determine when our popup comes up so we know when
        // to freeze and unfreeze the combo box model
        m_ComboBox.addPopupMenuListener(new PopupMenuListener()
        {
            public void popupMenuCanceled(PopupMenuEvent popupMenuEvent)
            {
                m_BlockDropDownMenuUpdates = false;
                // The flag must be cleared first, otherwise updateComboBoxModel would only store
                // the model again; passing null skips restoring a selection.
                updateComboBoxModel(m_SavedComboBoxModel, null); //method will use saved value
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent)
            {
                m_BlockDropDownMenuUpdates = false;
                updateComboBoxModel(m_SavedComboBoxModel, null); //method will use saved value
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent)
            {
                // From here until the popup closes, updateFilter calls only store their model so
                // the list does not change under the open menu.
                m_BlockDropDownMenuUpdates = true;
            }
        });
    }

    /**
     * Add drive types to filter on for the physical view panel.
     */
    public void addDrives(PhysicalDrive[] drives)
    {
        for(PhysicalDrive drive: drives)
        {
            //only add the drive if it has drive info
            if(drive.getDriveInfo() != null)
            {
                // The drive is kept even with status 4, so it can still be highlighted by the
                // capability entries or by a type entry another drive produced.
                m_PhysicalDrives.add(drive);

                //status 4 drives get no entry of their own
                if(drive.getDriveInfo().getStatus().getValue() != 4)
                {
                    // This key must be built exactly as in updateTechShowReferences, which
                    // recomputes it per drive and compares strings.
                    m_Set.add(getKeyString(drive.getDriveInfo()));
                }
                if (drive.getDriveInfo().getFdeCapable()) {
                    m_Set.add(FDE_CAPABLE);
                }
                // The two protection information entries are offered only when the array supports
                // that feature; the FDE entry does not depend on it.
                if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())) {
                   if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    m_Set.add(PI_CAPABLE);
                    }
                    if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()
                        && drive.getDriveInfo().getFdeCapable()) {
                        // With the feature supported, a drive that is both FDE and PI capable adds
                        // three capability entries besides its own type entry.
                        m_Set.add(FDE_PI_CAPABLE);
                    }
               }
            }
        }
    }

    /**
     * Clear the existing drive list and the hash set of drive display names.
     * This will allow it to be rebuilt if the drive combo box has to display
     * more drives.
     */
    public void resetFilter()
    {
        // Fresh collections are created rather than cleared; the combo model keeps its old entries
        // until updateFilter runs.
        m_PhysicalDrives = new ArrayList<PhysicalDrive>();
        m_Set = new HashSet<String>();
    }

    /**
     * Update the contents of the drive filter combo box panel.
     */
    public void updateFilter()
    {
        // Example: a set holding three strings gives a model of three items in the set's iteration
        // order.
        m_SavedComboBoxModel = new DefaultComboBoxModel(m_Set.toArray(new String[m_Set.size()]));
        // The current selection is passed so the same entry stays selected if it is still present;
        // otherwise the first entry is chosen.
        updateComboBoxModel(m_SavedComboBoxModel, m_ComboBox.getSelectedItem());
        // Called after the model swap because updateComboBoxModel suspends the item listener that
        // would otherwise redraw.
        updateShowReferences();
    }

    /**
     * Return the double line border that will surround the panel.
     */
    private Border getDoubleLineBorder()
    {
        Color color = UIManager.getColor("double.border.color");

        MatteBorder topBorder = BorderFactory.createMatteBorder(0,0,1,0,color);
        Border spaces = BorderFactory.createEmptyBorder(0,0,EMPTY_PIXELS,0);
        MatteBorder bottomBorder = BorderFactory.createMatteBorder(0,0,1,0,color);

        // Both matte borders draw only a bottom line, so the result is a 1 pixel line, a 3 pixel
        // gap and another 1 pixel line along the bottom edge, 5 pixels of bottom inset in all.
        return BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(topBorder, spaces),
                                                  bottomBorder);
    }

    private String getDriveTypeDescription(DriveInfo info)
    {
        String strDriveType = DriveTooltipGenerator.getDriveTypeDescription(info, false, false, m_Facade.getStorageArrayInfo());
        // Wraps the generated type description in the localized filter pattern.
        return MessageFormat.format(Resource.getString("DRIVE_FILTER_DRIVE_TYPE_STRING"), strDriveType);
    }

    /**
     * Return the string for the drive to put into the cbox.
     */
    private String getKeyString(DriveInfo info)
    {
        String type = getDriveTypeDescription(info);
        String capacity = DriveTooltipGenerator.getDriveCapacityString(info);
        String spindle;

        // media type 3 is SSD
        if(info.getDriveMediaType().getValue() == 3)
        {
            spindle = Resource.getString("MEDIA_DRIVE_TYPE_SSD");
        }
        else
        {
            spindle = DriveTooltipGenerator.getDriveSpindleSpeed(info);
        }
        // Pattern arguments are in order type, spindle or SSD text, then capacity.
        return MessageFormat.format(Resource.getString("DRIVE_FILTER_ITEM"), type, spindle, capacity);
    }

    /**
     * Lays out the panel.
     */
    private void layoutPanel()
    {
        JLabel label = new JLabel(Resource.getString("SHOW_DRIVES_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("SHOW_DRIVES_LABEL_MNEMONIC"));
        label.setLabelFor(m_ComboBox);

        // Aims for 10 visible pixels above the label by subtracting insets; layoutPanel runs
        // before the constructor sets the border, so the panel inset read here is the one in place
        // at that moment. Example: insets of 0 and 2 give a gap of 8.
        int topGap = 10 - getInsets().top - m_ComboBox.getInsets().top;
        int bottomGap = 10 - m_ComboBox.getInsets().bottom;

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo box is capped at its preferred width so it does not stretch, and the toggle
        // sits 6 pixels to its right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addComponent(label)
                                  .addGroup(layout.createSequentialGroup()
                                            .addComponent(m_ComboBox, GroupLayout.DEFAULT_SIZE, 
                                                          GroupLayout.PREFERRED_SIZE, 
                                                          GroupLayout.PREFERRED_SIZE)
                                            .addGap(6)
                                            .addComponent(m_ToggleButton)));
        // Combo box and button share a baseline so their texts line up.
        layout.setVerticalGroup(layout.createSequentialGroup()
                                .addGap(topGap)
                                .addComponent(label)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                          .addComponent(m_ComboBox)
                                          .addComponent(m_ToggleButton))
                                .addGap(bottomGap));
    }

    /**
     * Size the toggle button to fit both its show and hide texts.
     */
    private void setButtonSizes()
    {
        // Measuring the preferred size in both states and keeping the larger keeps the button from
        // resizing when its text flips. Example: 80x24 and 70x26 give 80x26. The button ends
        // unselected, so highlighting starts off.
        m_ToggleButton.setSelected(true);
        updateButtonText();
        Dimension showSize = m_ToggleButton.getPreferredSize();

        m_ToggleButton.setSelected(false);
        updateButtonText();
        Dimension hideSize = m_ToggleButton.getPreferredSize();

        int width = Math.max(showSize.width, hideSize.width);
        int height = Math.max(showSize.height, hideSize.height);
        Dimension size = new Dimension(width, height);
        m_ToggleButton.setSize(size);
        m_ToggleButton.
            setPreferredSize(size);
        m_ToggleButton.setMinimumSize(size);
        m_ToggleButton.setMaximumSize(size);
    }

    private void updateButtonText()
    {
        if(m_ToggleButton.isSelected())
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
     * Replace the models data with this new data.
     */
    private void updateComboBoxModel(ComboBoxModel newModel, Object previousValue)
    {
        // Recorded even when blocked so that closing the popup installs the most recent model.
        m_SavedComboBoxModel = newModel;
        if(!m_BlockDropDownMenuUpdates)
        {
            Dimension minSize = m_ComboBox.getMinimumSize();
            // The minimum size only grows to the preferred size, so the combo box does not shrink
            // when a new model has shorter entries.
            m_ComboBox.setMinimumSize(new Dimension(Math.max(minSize.width, m_ComboBox.
                                                    getPreferredSize().width),
                                                    Math.max(minSize.height, m_ComboBox.
                                                    getPreferredSize().height)));

            // Removed so setModel and setSelectedItem do not fire the listener and redraw drives
            // halfway through the swap.
            m_ComboBox.removeItemListener(m_ComboBoxListener);
            m_ComboBox.setModel(newModel);
            //add handling for saved active option.
            if(previousValue != null)
            {
                Trace.println(9, Level.WARNING, "Automatically updating selected item " +
                                                          "in drive filter combo box");
                m_ComboBox.setSelectedItem(previousValue);

                //the call above (setSelectedItem()) does not guarantee a valid selection
                if (m_ComboBox.getSelectedIndex() < 0 && m_ComboBox.getItemCount() > 0)
                {
                    // Falls back to the first entry when the previous value is not in the new
                    // model.
                    m_ComboBox.setSelectedIndex(0);
                }
                if (m_ComboBox.getSelectedItem() != null)
                {
                    m_ComboBox.getAccessibleContext().
                        setAccessibleName(m_ComboBox.getSelectedItem().toString());
                }
            }
            // Re-added only after the model and selection are settled.
            m_ComboBox.addItemListener(m_ComboBoxListener);

        }
    }

    /**
     * Update the states of all the drives to show the selected drive type.
     */
    private void updateTechShowReferences()
    {
        // Every model entry is a String because the model is built from the String set.
        String key = (String)m_ComboBox.getSelectedItem();
        for(PhysicalDrive drive: m_PhysicalDrives)
        {
            // The three capability entries are checked before the drive type key for every drive.
            if (key.equals(FDE_CAPABLE))
            {
                //if matches FDE drives, just need to check their FDE
                //status.
                if (drive.getDriveInfo().getFdeCapable())
                {
                    drive.showDriveSecurityTechnology();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            else if (key.equals(PI_CAPABLE))
            {
                if (drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    drive.showDriveProtectionInformation();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            else if (key.equals(FDE_PI_CAPABLE))
            {
                if ((drive.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()) &&
                    (drive.getDriveInfo().getFdeCapable()))
                {
                    // The combined entry uses the same protection information decoration as the PI
                    // entry.
                    drive.showDriveProtectionInformation();
                }
                else
                {
                    drive.clearShowDecoration();
                }
            }
            else if(key.equals(getKeyString(drive.getDriveInfo())))
            {
                // Matching uses the key recomputed for each drive, so a status 4 drive is
                // highlighted when another drive produced the same key.
                drive.showDriveTechnology(drive.getDriveInfo().getPhyDriveType().getValue());
            }
            else
            {
                drive.clearShowDecoration();
            }
        }
    }

    private void updateShowReferences()
    {
        // Selected means highlighting is on, which is when the button shows its hide text.
        if(m_ToggleButton.isSelected())
        {
            updateTechShowReferences();
        }
        else
        {
            for(PhysicalDrive drive: m_PhysicalDrives)
            {
                drive.clearShowReferences();
            }
        }   
    }
}
