/*
 * Builds a Swing panel that lists a storage array's premium features in two sections, enabled
 * first and disabled second, each sorted by FeatureSorter, with used and allowed figures for each
 * feature and an identifier panel from VariationFactory at the bottom. doComponentLayout reads the
 * feature views through the StorageArrayFacade, splits them by enabled state and adds every
 * component to a GridBagLayout, advancing a row counter as it goes. The upgrade and enable links
 * both lead to actionPerformed, which opens a FeatureEnableFileChooser. When that dialog closes
 * with an approving response, the panel clears itself and runs doComponentLayout again so the new
 * feature state is shown.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.factory.VariationFactory;
import zaltevo.v1015api00.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1015api00.sam.jal.Feature;
import zaltevo.v1015api00.sam.jal.FeatureView;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;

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
import javax.swing.SwingConstants;

//
// This content panel shows the user the list of Premium Features that are
// currently enabled and/or disabled.
//
public class PremiumFeaturesContentPanel extends ContentPanel implements ActionListener, UserInterfaceConstants
    {

    /**
     * Section keys: the section loop compares its index against these, so the enabled section (0)
     * is always placed above the disabled section (1).
     */
    private static final int ENABLED_FEATURES_SECTION_INDEX   = 0;
    private static final int DISABLED_FEATURES_SECTION_INDEX  = 1;
    /**
     * Only the length of this array is used, to run the section loop once for each entry.
     */
    private static final int[] PANEL_SECTIONS =
                    { ENABLED_FEATURES_SECTION_INDEX,  DISABLED_FEATURES_SECTION_INDEX };

    /**
     * Minimum width given to a feature's status icon, so that GridBagLayout keeps at least this
     * much room for the icon column when the panel is squeezed.
     */
    private static final int MAXIMUM_ICON_WIDTH = 48;
    /**
     * Left inset for feature rows and for the empty-section message, which indents them under the
     * section headings.
     */
    private static final int LEFT_INDENT_INSET = 24;
    private static final int SECTION_LABEL_FONT_SIZE = 14;

    /**
     * Source of the array state that each layout pass reads; it is also handed to the file
     * chooser.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Owner window passed to the file chooser when it is shown.
     */
    private Window m_Parent;
    /**
     * The link buttons are created again on each layout pass, and these fields let actionPerformed
     * recognise the event source. A link that is not shown in the current pass keeps whatever
     * value the field held before.
     */
    private HyperlinkButton m_EnableFeatureLink;
    private HyperlinkButton m_UpgradeFeatureLink;

    /**
     * Builds the whole layout at once, so the facade must be non-null and able to return array
     * info at construction time.
     */
    public PremiumFeaturesContentPanel (
                            Window parent,
                            StorageArrayFacade facade,
                            boolean dialogPanel)
        {
        super(dialogPanel);
        m_Parent = parent;
        m_Facade = facade;
        setHelpString ("faq_tools_premium");
        doComponentLayout();
        }

    /**
     * Both links open the same chooser, and events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent event)
        {
        Object source = event.getSource();
        if(source == m_EnableFeatureLink || source == m_UpgradeFeatureLink)
            {
            FeatureEnableFileChooser featureEnableFileChooser =
                new FeatureEnableFileChooser(m_Facade, false);
            // The listener is attached before showDialog so that the close event is caught. It
            // refers to the local chooser, which is effectively final.
            featureEnableFileChooser.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent dialogEvent) {
                    // Only the "ApproveSelection" response triggers a rebuild, and any other
                    // response leaves the panel as it was. removeAll must come first because
                    // doComponentLayout only adds components; without it every row would appear
                    // twice.
                    if(featureEnableFileChooser.getResponse().equals("ApproveSelection"))
                        {
                        // Rebuild this panel so the new feature state is shown
                        PremiumFeaturesContentPanel.this.removeAll();
                        PremiumFeaturesContentPanel.this.doComponentLayout();
                        // revalidate and repaint make Swing lay out and redraw the new children;
                        // without them the old picture can stay on screen until some other event.
                        PremiumFeaturesContentPanel.this.revalidate();
                        PremiumFeaturesContentPanel.this.repaint();
                        }
                    }
                });
            featureEnableFileChooser.showDialog(m_Parent, true);
            }
        }

    /**
     * Reads the array state once and adds all rows to this panel, assuming the panel is empty; the
     * constructor and the rebuild in actionPerformed both ensure that. Row example with one
     * upgradable enabled feature and one disabled feature: description on row 0, enabled heading
     * on 1, upgrade link on 2, the feature on 3-5, disabled heading on 6, enable link on 7, the
     * feature on 8-10 and the identifier panel on 11.
     */
    private void doComponentLayout()
        {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        JLabel label = new JLabel();
        // Points at whichever section list is being drawn and is reassigned for each section.
        ArrayList featuresToBeDisplayed = new ArrayList();
        ArrayList enabledFeatures = new ArrayList();
        ArrayList disabledFeatures = new ArrayList();
        FeatureSorter sorter = new FeatureSorter();

        // Here we set up and place informative header panel.
        int currentRow = 0;

        // Let's go thru the array we received and split up into disabled/enabled features
        FeatureView[] features = storageArrayInfo.getFeatureViews(true);
        // Set for each section: component holds the empty-section message, and constraintsInset
        // holds the heading's top inset, 12 for the enabled section and 6 for the disabled
        // section.
        String component= "";
        int constraintsInset = 0;
        // Becomes true when any enabled feature's current limit is below its key limit, and
        // decides whether the upgrade link is shown.
        boolean upgradable = false;
        for(int loopIndex=0; loopIndex<features.length; loopIndex++)
            {
            if(features[loopIndex].isEnabled())
                {
                enabledFeatures.add(features[loopIndex]);
                if(features[loopIndex].getCurrentLimit() < features[loopIndex].getKeyLimit())
                    {
                    upgradable |= (features[loopIndex].getCurrentLimit() < features[loopIndex].getKeyLimit());
                    }
                }
            else
                {
                disabledFeatures.add(features[loopIndex]);
                }
            }

        // Let's make sure the features are sorted in the order defined by FeatureSorter
        Collections.sort(enabledFeatures, sorter);
        Collections.sort(disabledFeatures, sorter);

        // The layout is replaced on each pass, so a rebuild starts with a fresh GridBagLayout.
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel descriptionLabel = new JLabel(Resource.getString("SAFE_DESCRIPTION_MESSAGE"));
        // Pinning the minimum size to the preferred size stops GridBagLayout from shrinking the
        // description when space is short.
        descriptionLabel.setMinimumSize(descriptionLabel.getPreferredSize());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = currentRow;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A gridwidth of 4 spans the whole grid: the icon in column 0, the text in columns 1-3 and
        // the figures in columns 1 and 2.
        gridBagConstraints.gridwidth = 4;
        add(descriptionLabel, gridBagConstraints);

        // A bold copy of the description label's font at the same size, shared by feature names
        // and the out-of-compliance text.
        Font font = new Font(descriptionLabel.getFont().getName(), Font.BOLD, descriptionLabel.getFont().getSize());

        for(int index = 0; index < PANEL_SECTIONS.length; index++)
            {
            if(index == ENABLED_FEATURES_SECTION_INDEX)
                {
                // Load enabled feature list
                featuresToBeDisplayed = enabledFeatures;
                label = new JLabel(Resource.getString("SAFE_ENABLED_FEATURES_LABEL"));
                component = Resource.getString("SAFE_NO_FEATURES_ENABLED");
                constraintsInset = 12;
                }
            else if(index == DISABLED_FEATURES_SECTION_INDEX)
                {
                // Load disabled feature list
                featuresToBeDisplayed = disabledFeatures;
                label = new JLabel(Resource.getString("SAFE_DISABLED_FEATURES_LABEL"));
                component = Resource.getString("SAFE_ALL_FEATURES_ENABLED");
                constraintsInset = 6;
                }
            // Section headings are bold at a fixed 14-point size, whatever the default label size
            // is.
            label.setFont(new Font(label.getFont().getFontName(), Font.BOLD, SECTION_LABEL_FONT_SIZE));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = ++currentRow;
            gridBagConstraints.insets = new Insets(constraintsInset, 0, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridwidth = 4;
            add(label, gridBagConstraints);

            if(featuresToBeDisplayed.size() > 0)
            {
                // The upgrade link appears only in a non-empty enabled section when at least one
                // enabled feature can be upgraded. The enable link appears whenever the disabled
                // section is non-empty.
                if(index == ENABLED_FEATURES_SECTION_INDEX && upgradable)
                {
                    m_UpgradeFeatureLink = new HyperlinkButton(Resource.getString("SAFE_UPGRADE_FEATURE_BUTTON_TEXT"));
                    m_UpgradeFeatureLink.addActionListener(this);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = ++currentRow;
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    add(m_UpgradeFeatureLink, gridBagConstraints);
                }
                else if(index == DISABLED_FEATURES_SECTION_INDEX)
                {
                    m_EnableFeatureLink = new HyperlinkButton(Resource.getString("SAFE_ENABLE_FEATURE_BUTTON_TEXT"));
                    m_EnableFeatureLink.addActionListener(this);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = ++currentRow;
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    add(m_EnableFeatureLink, gridBagConstraints);
                }
            }

            // If there are no features, let us put the component text here instead
            if(featuresToBeDisplayed.size() == 0)
            {
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = ++currentRow;
                gridBagConstraints.insets = new Insets(12, LEFT_INDENT_INSET, 12, 0);
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.gridwidth = 3;
                // The empty-section message spans three columns from column 0 and uses the same
                // left indent as the feature rows.
                add(new JLabel(component), gridBagConstraints);
            }
            else
            {
                for(int featureIndex = 0; featureIndex < featuresToBeDisplayed.size(); featureIndex++)
                {
                    FeatureView feature = (FeatureView) featuresToBeDisplayed.get(featureIndex);

                    JLabel allowedValueTitleLabel = new JLabel("");
                    JLabel allowedValueLabel = new JLabel("");
                    JLabel usedValueTitleLabel = new JLabel("");
                    JLabel usedValueLabel = new JLabel("");

                    // The icon may be null. The minimum size is set only when an icon exists, with
                    // width 48 and the icon's own height.
                    Icon icon = feature.getStatusIcon(true);
                    JLabel featureIcon = new JLabel(icon);

                    featureIcon.setHorizontalAlignment(SwingConstants.LEFT);
                    if(icon != null)
                    {
                        featureIcon.setMinimumSize(new Dimension(MAXIMUM_ICON_WIDTH, icon.getIconHeight()));
                    }

                    // Set the text for the label to be the feature description
                    JLabel featureDescriptionPrefixLabel = new JLabel(feature.getDescription());
                    featureDescriptionPrefixLabel.setFont(font);

                    // The numeric id selects the captions below. Ids other than 3 to 6 leave all
                    // four value labels empty.
                    int featureId = feature.getFeatureId().getValue();

                    // Here we set up all the text strings
                    if((feature.isEnabled() || !feature.isFullyCompliant()))
                    {
                        switch(featureId)
                        {
                        case 3: // Partitions feature
                            usedValueTitleLabel.setText(Resource.getString("PARTITIONS_USED"));
                            allowedValueTitleLabel.setText(Resource.getString("PARTITIONS_ALLOWED"));
                            usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                            allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                            break;
                        case 4: // Snapshot feature
                            usedValueTitleLabel.setText(Resource.getString("SNAPSHOTS_USED"));
                            allowedValueTitleLabel.setText(Resource.getString("SNAPSHOTS_ALLOWED"));
                            usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                            allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                            break;
                        case 5: // Copy feature
                            usedValueTitleLabel.setText(Resource.getString("COPIES_USED"));
                            allowedValueTitleLabel.setText(Resource.getString("COPIES_ALLOWED"));
                            usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                            allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                            break;
                        case 6: // Mirror feature
                            usedValueTitleLabel.setText(Resource.getString("MIRRORS_USED"));
                            allowedValueTitleLabel.setText(Resource.getString("MIRRORS_ALLOWED"));
                            usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                            allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                            break;
                        default:
                            break;
                        }
                    }

                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = ++currentRow;
                    gridBagConstraints.insets = new Insets(12, LEFT_INDENT_INSET, 12, 12);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    // A gridheight of 3 lets the icon span the description row and the used and
                    // allowed rows below it, which take the next two increments of currentRow.
                    gridBagConstraints.gridheight = 3;
                    add(featureIcon, gridBagConstraints);

                    JPanel textPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                    textPanel.setOpaque(false);
                    textPanel.add(featureDescriptionPrefixLabel);
                    // Possibly add an out of compliance message
                    if(!feature.isFullyCompliant())
                    {
                        // we should draw out of compliance in red text
                        textPanel.add(new JLabel(Resource.getString("SPACE_DASH_SPACE")));
                        JLabel OOCLabel = new JLabel(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                        OOCLabel.setFont(font);
                        OOCLabel.setForeground(Color.RED);
                        textPanel.add(OOCLabel);
                    }
                    // The text panel shares the icon's row, with no increment, and starts in
                    // column 1, spanning three columns.
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = currentRow;
                    gridBagConstraints.insets = new Insets(12, 6, 0, 0);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    gridBagConstraints.gridwidth = 3;
                    add(textPanel, gridBagConstraints);

                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    // The used caption in column 1 and its value in column 2 share the next row.
                    gridBagConstraints.gridy = ++currentRow;
                    gridBagConstraints.insets = new Insets(0, 6, 0, 0);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    add(usedValueTitleLabel, gridBagConstraints);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 2;
                    gridBagConstraints.gridy = currentRow;
                    gridBagConstraints.insets = new Insets(0, 6, 0, 0);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    add(usedValueLabel, gridBagConstraints);

                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = ++currentRow;
                    // A bottom inset of 12 on the allowed row separates this feature from the next
                    // one.
                    gridBagConstraints.insets = new Insets(0, 6, 12, 0);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    add(allowedValueTitleLabel, gridBagConstraints);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 2;
                    gridBagConstraints.gridy = currentRow;
                    gridBagConstraints.insets = new Insets(0, 6, 12, 0);
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    // For an enabled feature whose current limit is below its key limit, the
                    // UPGRADABLE_TO_MAX text is formatted with the key limit as its only argument
                    // and appended to the allowed figure. For example, a current limit of 8 and a
                    // key limit of 16 give "8" followed by that text formatted with 16.
                    if (feature.isEnabled())
                    {
                        if(feature.getCurrentLimit() < feature.getKeyLimit())
                        {
                            String probablePlural = Resource.getString("UPGRADABLE_TO_MAX");
                            MessageFormat format = new MessageFormat(probablePlural);
                            allowedValueLabel.setText(allowedValueLabel.getText() + format.format(new Object[]{new Integer(feature.getKeyLimit())}));
                        }
                    }
                    add(allowedValueLabel, gridBagConstraints);
                }
            }
        }
        // Add the panel that lists the id of this storage array
        PremiumFeaturesIdentifierPanel identifierPanel  = VariationFactory.getPremiumFeaturesIdentifierPanel(storageArrayInfo);
        // constraintsInset still holds the value from the last section pass, 6, so the identifier
        // panel gets a 6-pixel top inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++currentRow;
        gridBagConstraints.insets = new Insets(constraintsInset, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 4;
        add(identifierPanel, gridBagConstraints);

        // Caps the maximum size at the preferred size of the rows just added, so containers that
        // honour maximum size do not stretch the panel.
        setMaximumSize(getPreferredSize());
        }

    /**
     * Orders features by the position of their id in a fixed list: 4, 6, 5, 8, 3. An id that is
     * not in the list has index -1, so it sorts before every listed id, and two unlisted ids
     * compare equal. Collections.sort is stable, so equal features keep the order that
     * getFeatureViews returned.
     */
    private static class FeatureSorter implements Comparator
        {

        /**
         * The list is static and shared by all instances, and each constructor call appends the
         * five ids again. compare uses indexOf, which returns the first match, so the resulting
         * order is that of the first five entries.
         */
        private static ArrayList m_FeatureOrderList = new ArrayList();

        public FeatureSorter()
            {
            m_FeatureOrderList.add(new Integer(4));
            m_FeatureOrderList.add(new Integer(6));
            m_FeatureOrderList.add(new Integer(5));
            m_FeatureOrderList.add(new Integer(8));
            m_FeatureOrderList.add(new Integer(3));
            }

        /**
        * Compares its two arguments for order.  Returns a negative integer,
        * zero, or a positive integer as the first argument is less than, equal
        * to, or greater than the second.
        *
        * @param     object1 the first object to be compared.
        * @param     object2 the second object to be compared.
        * @return    a negative integer, zero, or a positive integer as the
        *     first argument is less than, equal to, or greater than the
        *     second.
        */
        public int compare(Object object1, Object object2)
            {
            Feature lhsFeature = (Feature)object1;
            Feature rhsFeature = (Feature)object2;

            // Example: snapshot (4) has index 0 and partitions (3) has index 4, so comparing them
            // returns -1 and snapshot sorts first.
            if(m_FeatureOrderList.indexOf(new Integer(lhsFeature.getFeatureId().getValue())) >
               m_FeatureOrderList.indexOf(new Integer(rhsFeature.getFeatureId().getValue())))
                {
                return 1;
                }
            else if(m_FeatureOrderList.indexOf(new Integer(lhsFeature.getFeatureId().getValue())) <
                    m_FeatureOrderList.indexOf(new Integer(rhsFeature.getFeatureId().getValue())))
                {
                return -1;
                }

            return 0;
            }
        }

    }
