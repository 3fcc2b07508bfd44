/*
 * Builds a read-only summary of a storage array's premium features from the facade's
 * StorageArrayInfo. The features are split into an enabled section and a disabled section, each
 * sorted into a fixed id order by FeatureSorter. The whole grid is built in doComponentLayout:
 * once from the constructor, and again each time the feature-enable file chooser closes with an
 * approved selection, so each rebuild reflects a fresh query of the facade. Each section may carry
 * a hyperlink that opens that chooser through actionPerformed. Below the sections sits an
 * identifier panel supplied by VariationFactory.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1153api1.sam.jal.Feature;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Rows go into a four-column GridBagLayout. Column 0 holds section titles, links and feature
 * icons; columns 1 to 3 hold descriptions, item labels and their counts.
 */
public class PremiumFeaturesContentPanel extends ContentPanel
                                  implements ActionListener, UserInterfaceConstants {
                                                                
    private static final int ENABLED_FEATURES_SECTION_INDEX = 0;
    private static final int DISABLED_FEATURES_SECTION_INDEX = 1;
    /**
     * Sections are built in this order, so the enabled section comes first. The loop compares its
     * index against the two constants, so each entry must equal its own position.
     */
    private static final int[] PANEL_SECTIONS = {ENABLED_FEATURES_SECTION_INDEX, DISABLED_FEATURES_SECTION_INDEX};
    /**
     * Minimum width given to an icon label, applied only when the feature actually has an icon.
     */
    private static final int MAXIMUM_ICON_WIDTH = 48;
    private static final int LEFT_INDENT_INSET = 24;
    private static final int SECTION_LABEL_FONT_SIZE = 14;
    /**
     * Left inset for the per-array and per-volume rows, deeper than the usual 6, so they sit
     * indented under the allowed row.
     */
    private static final int SECOND_LAYER_SPACER = 18;
    
    /**
     * Source of all array data; it is queried again on every rebuild.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Owner window passed to the file chooser dialog.
     */
    private Window m_Parent;
    /**
     * Set only when its section shows a link; actionPerformed matches the event source against
     * these fields by identity.
     */
    private HyperlinkButton m_EnableFeatureLink;
    private HyperlinkButton m_UpgradeFeatureLink;

    /**
     * embed goes straight to ContentPanel. Layout runs at once and queries the facade, so facade
     * must be usable when the panel is constructed.
     */
    public PremiumFeaturesContentPanel(Window parent, StorageArrayFacade facade, boolean embed) {
        super(embed);
        m_Parent = parent;
        m_Facade = facade;
        setHelpString("faq_tools_premium");
        doComponentLayout();
    }

    /**
     * Both links open the same file chooser, shown modally over m_Parent; events from any other
     * source are ignored.
     */
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if(object == m_EnableFeatureLink || object == m_UpgradeFeatureLink) {
            final FeatureEnableFileChooser featureEnableFileChooser = new FeatureEnableFileChooser(m_Facade, false);
            featureEnableFileChooser.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent dialogPanelEvent) {
                    // Only an approved selection triggers a rebuild; a cancelled or otherwise
                    // closed dialog leaves the panel unchanged. getResponse() must not return null
                    // here, or this call throws.
                    if(featureEnableFileChooser.getResponse().equals("ApproveSelection")) {
                        // removeAll must come first, because doComponentLayout only adds
                        // components and would otherwise stack a second grid onto the old one.
                        // revalidate and repaint then make Swing lay out and draw the new
                        // children.
                        removeAll();
                        doComponentLayout();
                        revalidate();
                        repaint();                        
                    }
                }
            });
            featureEnableFileChooser.showDialog(m_Parent, true);
        }
    }

    /**
     * Queries the facade once, splits the features by enabled state, sorts each list, then fills
     * the grid row by row. yValue is incremented for every new row, so no two rows share a gridy.
     * Row 0 is the introduction. Each section then adds a title row, an optional link row, and
     * either one placeholder row or the rows of its features. The identifier panel goes last.
     */
    private void doComponentLayout() {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        JLabel featureSectionLabel = new JLabel();
        ArrayList enabledFeatures = new ArrayList();
        ArrayList disabledFeatures = new ArrayList();
        ArrayList featureList = new ArrayList();
        FeatureSorter featureSorter = new FeatureSorter();
        String allFeaturesEnabledOrDisabledText = "";
        boolean isAFeatureUpgradeable = false;

        Feature[] featureViews = storageArrayInfo.getFeatureViews(true);
        for (int i = 0; i<featureViews.length; i++) {
            // An enabled feature whose current limit is below its key limit turns on the upgrade
            // link. For example, current 4 with key 8 marks it upgradeable, while 8 with 8 does
            // not.
            if (featureViews[i].isEnabled()) {
                enabledFeatures.add(featureViews[i]);
                isAFeatureUpgradeable |= (featureViews[i].getCurrentLimit() < featureViews[i].getKeyLimit());
            }
            else {
                disabledFeatures.add(featureViews[i]);
            }
        }
        // Both lists use the same sorter, so within each section ids follow the order 4, 6, 5, 8,
        // 3, and ids outside that list come first.
        Collections.sort(enabledFeatures, featureSorter);
        Collections.sort(disabledFeatures, featureSorter);
        
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel introductionTextLabel = new JLabel(Resource.getString("SAFE_DESCRIPTION_MESSAGE"));
        // Minimum size is pinned to the preferred size because GridBagLayout falls back to minimum
        // sizes when space runs short; this keeps the introduction text from being squeezed.
        introductionTextLabel.setMinimumSize(introductionTextLabel.getPreferredSize());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0d;
        constraints.gridwidth = 4;
        add(introductionTextLabel, constraints);
        int yValue = 0;
        int bottomInset = 0;
        int sectionTopInset = 0;
        // These snapshot values are set only in the id 4 case and read only in the id 4 branch
        // further down.
        int snapshotsPerVolumeAllowed = 0;
        int snapshotsPerArrayAllowed = 0;
        int snapshotsPerVolumeMax = 0;
        int snapshotsPerArrayMax = 0;
        // Bold variant of the introduction label's font, shared by every feature description and
        // by the out-of-compliance marker.
        Font boldLabelFont = new Font(introductionTextLabel.getFont().getName(), Font.BOLD, introductionTextLabel.getFont().getSize());
        for(int sectionIndex = 0; sectionIndex < PANEL_SECTIONS.length; sectionIndex++) {            
            // Each pass swaps in its section's list, title, empty-list text and top inset. The
            // enabled section gets 12 above its title; the disabled section gets 6.
            if(sectionIndex == ENABLED_FEATURES_SECTION_INDEX) {
                featureList = enabledFeatures;
                featureSectionLabel = new JLabel(Resource.getString("SAFE_ENABLED_FEATURES_LABEL"));
                allFeaturesEnabledOrDisabledText = Resource.getString("SAFE_NO_FEATURES_ENABLED");
                sectionTopInset = 12;
            }
            else if(sectionIndex == DISABLED_FEATURES_SECTION_INDEX) {
                featureList = disabledFeatures;
                featureSectionLabel = new JLabel(Resource.getString("SAFE_DISABLED_FEATURES_LABEL"));
                allFeaturesEnabledOrDisabledText = Resource.getString("SAFE_ALL_FEATURES_ENABLED");
                sectionTopInset = 6;
            }
            // The title keeps the label's own font family but is fixed to bold at 14 points.
            featureSectionLabel.setFont(new Font(featureSectionLabel.getFont().getFontName(), Font.BOLD, SECTION_LABEL_FONT_SIZE));
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            yValue++;
            constraints.gridy = yValue;
            constraints.insets = new Insets(sectionTopInset, 0, 0, 0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.gridwidth = 4;
            add(featureSectionLabel, constraints);
            if(featureList.size() > 0) {
                // The upgrade link appears in the enabled section only when some enabled feature
                // is below its key limit. The enable link appears whenever at least one feature is
                // disabled. Each link takes its own row under the title.
                if(sectionIndex == ENABLED_FEATURES_SECTION_INDEX && isAFeatureUpgradeable) {
                    m_UpgradeFeatureLink = new HyperlinkButton(Resource.getString("SAFE_UPGRADE_FEATURE_BUTTON_TEXT"));
                    m_UpgradeFeatureLink.addActionListener(this);
                    constraints = new GridBagConstraints();
                    constraints.gridx = 0;
                    yValue++;
                    constraints.gridy = yValue;
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    add(m_UpgradeFeatureLink, constraints);                    
                }
                else if(sectionIndex == DISABLED_FEATURES_SECTION_INDEX) {
                	m_EnableFeatureLink = new HyperlinkButton(Resource.getString("SAFE_ENABLE_FEATURE_BUTTON_TEXT"));
                    m_EnableFeatureLink.addActionListener(this);
                    constraints = new GridBagConstraints();
                    constraints.gridx = 0;
                	yValue++;
                    constraints.gridy = yValue;
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                	add(m_EnableFeatureLink, constraints);
                }
            }
            // An empty list gets one indented placeholder row instead of feature rows. An empty
            // enabled list shows the no-features text; an empty disabled list shows the
            // all-enabled text.
            if(featureList.size() == 0) {
                constraints = new GridBagConstraints();
                constraints.gridx = 0;
                yValue++;
                constraints.gridy = yValue;
                constraints.insets = new Insets(12, LEFT_INDENT_INSET, 12, 0);
                constraints.anchor = GridBagConstraints.NORTHWEST;
                constraints.gridwidth = 3;
                add(new JLabel(allFeaturesEnabledOrDisabledText), constraints);
            }
            else {
                for(int i = 0; i < featureList.size(); i++) {
                    // The objects returned by getFeatureViews must be FeatureView instances,
                    // otherwise this cast throws ClassCastException.
                    FeatureView featureView = (FeatureView)featureList.get(i);
                    // All eight labels start empty and are added to the grid even when left blank.
                    // A disabled, compliant feature therefore still takes the same rows as the
                    // others, showing only its icon and description.
                    JLabel allowedLabel = new JLabel("");
                    JLabel usedLabel = new JLabel("");
                    JLabel numberAllowedLabel = new JLabel("");
                    JLabel numberUsedLabel = new JLabel("");
                    JLabel perVolumeLabel = new JLabel("");
                    JLabel perStorageArrayLabel = new JLabel("");
                    JLabel numberPerVolumeLabel = new JLabel("");
                    JLabel numberPerStorageArrayLabel = new JLabel("");

                    Icon featureIcon = featureView.getStatusIcon(true);
                    JLabel iconLabel = new JLabel(featureIcon);
                    iconLabel.setHorizontalAlignment(JLabel.LEFT);
                    // Sets the minimum to 48 wide at the icon's own height; a null icon keeps the
                    // label's default minimum.
                    if (featureIcon != null) {
                    	iconLabel.setMinimumSize(new Dimension(MAXIMUM_ICON_WIDTH, featureIcon.getIconHeight()));
                    }
                    JLabel descriptionLabel = new JLabel(featureView.getDescription());
                    descriptionLabel.setFont(boldLabelFont);
                    
                    int featureIdValue = featureView.getFeatureId().getValue();                    
                    // the snapshot feature (4) adds its own rows below, so no gap after "allowed"
                    bottomInset = featureIdValue == 4 ? 0 : 12; 
                    
                    // Counts are filled only for enabled features or for disabled features that
                    // are out of compliance. Ids other than 3, 4, 5 and 6 match no case and keep
                    // blank labels.
                    if(!featureView.isEnabled() && featureView.isFullyCompliant()) {
                        // disabled and compliant: only the description is shown
                    }
                    else {
                        switch(featureIdValue) {
                            // Ids 3, 5 and 6 differ only in their resource keys. Used shows the
                            // defined element count; allowed shows the current limit.
                            case 3:
                                usedLabel.setText(Resource.getString("PARTITIONS_USED"));
                                allowedLabel.setText(Resource.getString("PARTITIONS_ALLOWED"));
                                numberUsedLabel.setText(Integer.toString(featureView.getNumberOfDefinedElements()));
                                numberAllowedLabel.setText(Integer.toString(featureView.getCurrentLimit()));
                                break;
                            case 5:
                                usedLabel.setText(Resource.getString("COPIES_USED"));
                                allowedLabel.setText(Resource.getString("COPIES_ALLOWED"));
                                numberUsedLabel.setText(Integer.toString(featureView.getNumberOfDefinedElements()));
                                numberAllowedLabel.setText(Integer.toString(featureView.getCurrentLimit()));
                                break;
                            case 6:
                                usedLabel.setText(Resource.getString("MIRRORS_USED"));
                                allowedLabel.setText(Resource.getString("MIRRORS_ALLOWED"));
                                numberUsedLabel.setText(Integer.toString(featureView.getNumberOfDefinedElements()));
                                numberAllowedLabel.setText(Integer.toString(featureView.getCurrentLimit()));
                                break;
                            // For id 4, the feature's own current and key limits become the
                            // per-volume values. The per-array current and key limits come from
                            // getFeatureView(13) on the array info.
                            case 4:
                                usedLabel.setText(Resource.getString("SNAPSHOTS_USED"));
                                allowedLabel.setText(Resource.getString("SNAPSHOTS_ALLOWED"));
                                numberUsedLabel.setText(Integer.toString(featureView.getNumberOfDefinedElements()));
                                numberAllowedLabel.setText(Integer.toString(featureView.getCurrentLimit()));
                                perStorageArrayLabel.setText(Resource.getString("PER_STORAGE_ARRAY_FEATURE_TEXT"));
                                snapshotsPerArrayAllowed = storageArrayInfo.getFeatureView(13).getCurrentLimit();
                                snapshotsPerArrayMax = storageArrayInfo.getFeatureView(13).getKeyLimit();
                                numberPerStorageArrayLabel.setText(Integer.toString(snapshotsPerArrayAllowed));
                                perVolumeLabel.setText(Resource.getString("PER_VOLUME_FEATURE_TEXT"));
                                snapshotsPerVolumeAllowed = featureView.getCurrentLimit();
                                snapshotsPerVolumeMax = featureView.getKeyLimit();
                                numberPerVolumeLabel.setText(Integer.toString(snapshotsPerVolumeAllowed));
                                break;
                        }
                    }

                    // The icon spans three rows starting at this feature's first row, covering the
                    // description, used and allowed rows. The extra per-array and per-volume rows
                    // of id 4 fall below it.
                    constraints = new GridBagConstraints();
                    constraints.gridx = 0;
                    yValue++;
                    constraints.gridy = yValue;
                    constraints.insets = new Insets(12, LEFT_INDENT_INSET, 12, 12);
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    constraints.gridheight = 3;
                    add(iconLabel, constraints);

                    JPanel descriptionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                    descriptionPanel.setOpaque(false);
                    descriptionPanel.add(descriptionLabel);
                    // Any feature that is not fully compliant, enabled or not, gets a red bold
                    // marker after its description, separated by the dash resource.
                    if(!featureView.isFullyCompliant()) { 
                        descriptionPanel.add(new JLabel(Resource.getString("SPACE_DASH_SPACE")));
                        JLabel outOfComplianceLabel = new JLabel(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                        outOfComplianceLabel.setFont(boldLabelFont);
                        outOfComplianceLabel.setForeground(Color.RED);              
                        descriptionPanel.add(outOfComplianceLabel);
                    }
                    // The description shares the icon's row, since yValue is not advanced here.
                    constraints = new GridBagConstraints();
                    constraints.gridx = 1;
                    constraints.gridy = yValue;
                    constraints.insets = new Insets(12, 6, 0, 0);
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    constraints.gridwidth = 3;
                    add(descriptionPanel, constraints);

                    // The used row sits one below the description, with its count in column 2 on
                    // the same row.
                    constraints = new GridBagConstraints();
                    constraints.gridx = 1;
                    yValue++;
                    constraints.gridy = yValue;
                    constraints.insets = new Insets(0, 6, 0, 0);
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    add(usedLabel, constraints);

                    constraints = new GridBagConstraints();
                    constraints.gridx = 2;
                    constraints.gridy = yValue;
                    constraints.insets = new Insets(0, 6, 0, 0);
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    add(numberUsedLabel, constraints);

                    constraints = new GridBagConstraints();
                    constraints.gridx = 1;
                    yValue++;
                    constraints.gridy = yValue;
                    // bottomInset closes the feature with a 12-pixel gap, except for id 4, whose
                    // extra rows follow.
                    constraints.insets = new Insets(0, 6, bottomInset, 0);
                    constraints.anchor = GridBagConstraints.NORTHWEST;
                    add(allowedLabel, constraints);
                    
                    // For ids other than 4, the allowed count goes on this row. Id 4 instead adds
                    // its per-array and per-volume rows and never adds numberAllowedLabel to the
                    // grid.
                    if(featureIdValue != 4) { 
                        constraints = new GridBagConstraints();
                        constraints.gridx = 2;
                        constraints.gridy = yValue;
                        constraints.insets = new Insets(0, 6, bottomInset, 0);
                        constraints.anchor = GridBagConstraints.NORTHWEST;
                        // The negated test means the suffix is appended only for an enabled
                        // feature below its key limit. For example, current 2 with key 4 shows "2"
                        // followed by UPGRADABLE_TO_MAX formatted with 4.
                        if(!((featureView.isEnabled() && featureView.getCurrentLimit() < featureView.getKeyLimit()))) {
                            // only the current limit is shown
                        }
                        else {
                        	numberAllowedLabel.setText(numberAllowedLabel.getText() + MessageFormat.format(Resource.getString("UPGRADABLE_TO_MAX"), new Integer(featureView.getKeyLimit())));
                        }
                        add(numberAllowedLabel, constraints);
                    }
                    else {
                        constraints = new GridBagConstraints();
                        constraints.gridx = 1;
                        yValue++;
                        constraints.gridy = yValue;
                        constraints.insets = new Insets(0, SECOND_LAYER_SPACER, 0, 0);
                        constraints.anchor = GridBagConstraints.NORTHWEST;
                        add(perStorageArrayLabel, constraints);
                        
                        constraints = new GridBagConstraints();
                        constraints.gridx = 2;
                        constraints.gridy = yValue;
                        constraints.insets = new Insets(0, 6, 0, 0);
                        constraints.anchor = GridBagConstraints.NORTHWEST;
                        // Same upgrade-suffix rule, applied to the per-array values fetched in the
                        // switch.
                        if(featureView.isEnabled() && snapshotsPerArrayAllowed < snapshotsPerArrayMax) {
                            numberPerStorageArrayLabel.setText(numberPerStorageArrayLabel.getText() + MessageFormat.format(Resource.getString("UPGRADABLE_TO_MAX"), new Integer(snapshotsPerArrayMax)));
                        }
                        add(numberPerStorageArrayLabel, constraints);
                        constraints = new GridBagConstraints();
                        constraints.gridx = 1;
                        yValue++;
                        constraints.gridy = yValue;
                        // A bottom inset of 12 on the last id 4 row closes the feature in place of
                        // bottomInset.
                        constraints.insets = new Insets(0, SECOND_LAYER_SPACER, 12, 0);
                        constraints.anchor = GridBagConstraints.NORTHWEST;
                        add(perVolumeLabel, constraints);
                        
                        constraints = new GridBagConstraints();
                        constraints.gridx = 2;
                        constraints.gridy = yValue;
                        constraints.insets = new Insets(0, 6, 12, 0);
                        constraints.anchor = GridBagConstraints.NORTHWEST;
                        if(featureView.isEnabled() && snapshotsPerVolumeAllowed < snapshotsPerVolumeMax) {
                            numberPerVolumeLabel.setText(numberPerVolumeLabel.getText() + MessageFormat.format(Resource.getString("UPGRADABLE_TO_MAX"), new Integer(snapshotsPerVolumeMax)));
                        }
                        add(numberPerVolumeLabel, constraints);
                    }
                }
            }
        }
        // VariationFactory chooses the panel class; it goes on a final full-width row.
        // sectionTopInset still holds 6 from the last loop pass (the disabled section), so that is
        // the gap above it.
        PremiumFeaturesIdentifierPanel bottomPanel = VariationFactory.getPremiumFeaturesIdentifierPanel(storageArrayInfo);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        yValue++;
        constraints.gridy = yValue;
        constraints.insets = new Insets(sectionTopInset, 0, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = 4;
        add(bottomPanel, constraints);
    }

    /**
     * Orders features by the position of their id in m_FeatureOrderList. Ids absent from the list
     * get index -1, so they sort ahead of all listed ids, and two absent ids compare equal.
     */
    private static class FeatureSorter implements Comparator {
        /**
         * The list is static, so every sorter instance shares it, and each constructor call
         * appends the five ids again. Because indexOf returns the first match, the order compare
         * sees stays the same.
         */
        private static ArrayList m_FeatureOrderList = new ArrayList();
        
        public FeatureSorter() {
            // display order by feature id
            m_FeatureOrderList.add(new Integer(4));
            m_FeatureOrderList.add(new Integer(6));
            m_FeatureOrderList.add(new Integer(5));
            m_FeatureOrderList.add(new Integer(8));
            m_FeatureOrderList.add(new Integer(3));
        }

        /**
         * Example: ids 4 and 3 give indexes 0 and 4, so compare returns -1 and 4 comes first.
         * Equal positions return 0, and Collections.sort is stable, so such features keep their
         * input order.
         */
        public int compare(Object object1,Object object2) {
            Feature feature1 = (Feature)object1;
            Feature feature2 = (Feature)object2; 

            if(m_FeatureOrderList.indexOf(new Integer(feature1.getFeatureId().getValue())) > m_FeatureOrderList.indexOf(new Integer(feature2.getFeatureId().getValue()))) {
                return 1;
            }
            else {
                if(m_FeatureOrderList.indexOf(new Integer(feature1.getFeatureId().getValue())) < m_FeatureOrderList.indexOf(new Integer(feature2.getFeatureId().getValue()))) {
                    return -1;
                }
                else {
                    return 0;
                }
            }
        }
    }
}
