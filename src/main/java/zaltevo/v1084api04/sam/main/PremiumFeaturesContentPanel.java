/*
 * Builds a wizard content page that lists the storage array's premium features in two sections,
 * enabled first and then disabled, each sorted by a fixed feature-id order, and ends with an
 * identifier panel supplied by VariationFactory. The constructor stores the parent window and
 * facade, then calls doComponentLayout. That method reads the array info once and fills a single
 * GridBagLayout, advancing one row counter for every row it adds. The upgrade and enable
 * hyperlinks both route to actionPerformed, which opens a key file chooser. When the chooser
 * closes with approval, the panel empties itself and rebuilds from fresh facade data, so
 * doComponentLayout must keep working when it is called again on an emptied panel.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1084api04.sam.jal.Feature;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;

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
 * Acts as the ActionListener for both hyperlinks, including links recreated on every rebuild.
 */
public class PremiumFeaturesContentPanel extends ContentPanel
    implements ActionListener, UserInterfaceConstants
{   private static final int ENABLED_FEATURES_SECTION_INDEX = 0;
    private static final int DISABLED_FEATURES_SECTION_INDEX = 1;
    private static final int[] PANEL_SECTIONS =
    {   ENABLED_FEATURES_SECTION_INDEX, DISABLED_FEATURES_SECTION_INDEX
    };
    
    /**
     * Minimum width given to a status icon label that has an icon, so column 0 is at least this
     * wide.
     */
    private static final int MAXIMUM_ICON_WIDTH = 48;
    /**
     * Left inset for icons and for the empty-section message, which indents them under the section
     * title.
     */
    private static final int LEFT_INDENT_INSET = 24;
    private static final int SECTION_LABEL_FONT_SIZE = 14;
    /**
     * Left indent for the two extra sub-rows of id 4. It is deeper than the 6-pixel inset of the
     * other value labels.
     */
    private static final int SECOND_LAYER_SPACER = 18;

    /**
     * Source of StorageArrayInfo. It is read again on every layout pass and is handed to the file
     * chooser.
     */
    private StorageArrayFacade   m_Facade;
    private Window               m_Parent;
    /**
     * Each field is set whenever a layout pass creates the matching link. actionPerformed
     * identifies a click by comparing the event source against these references.
     */
    private HyperlinkButton      m_EnableFeatureLink;
    private HyperlinkButton      m_UpgradeFeatureLink;

    public PremiumFeaturesContentPanel(Window parent, 
                                       StorageArrayFacade facade,
                                       boolean showPreviousButton)
    {   super(showPreviousButton); 
        m_Parent = parent;             
        m_Facade = facade;

        setHelpString("faq_tools_premium");

        // The layout reads m_Facade, so it must run after the fields are assigned.
        doComponentLayout();
    }
    
    public void actionPerformed(ActionEvent event)
    {   Object source = event.getSource();
        // Both links open the same chooser. Events from any other source are ignored.
        if(source == m_EnableFeatureLink || source == m_UpgradeFeatureLink)
        {   final FeatureEnableFileChooser featureEnableFileChooser =
                    new FeatureEnableFileChooser(m_Facade, false);
            
            // The listener is registered before showDialog so that the close event reaches it. It
            // captures the final local chooser so it can read the response afterwards.
            featureEnableFileChooser.addDialogPanelListener(new DialogPanelListener()
            {   public void panelClosed(DialogPanelEvent e)
                { if (featureEnableFileChooser.getResponse().equals("ApproveSelection"))
                    {   removeAll();
                        doComponentLayout();
                        // revalidate makes the layout manager place the new children, and repaint
                        // redraws them; without these calls the stale view can stay on screen.
                        revalidate();
                        repaint();
                    }   // end if

                } // end panelClosed 
            } );
            
            // Opens the chooser over m_Parent, after the listener is in place.
            featureEnableFileChooser.showDialog(m_Parent, true);
        }   // end if
    }   // end actionPerformed
    
    /**
     * Adds components strictly top to bottom, and rowIndex is pre-incremented before each new row.
     * Row 0 is therefore the description, and every later row number is used once. Column 0 holds
     * icons, columns 1 and 2 hold label and value pairs, and full-width items span 4 columns.
     */
    private void doComponentLayout()
    {   StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        
        JLabel sectionTitle = new JLabel();
        ArrayList enabledFeatures = new ArrayList();
        ArrayList disabledFeatures = new ArrayList();
        // Only an alias: each section pass points it at either the enabled list or the disabled
        // list.
        ArrayList enabledOrDisabledFeatures = new ArrayList();
        FeatureSorter featureSorter = new FeatureSorter();
        int rowIndex = 0;
        int verticalSpacer = 0;
        
        // Only the id 4 case of the switch fills these four limits, and only the id 4 sub-rows
        // read them.
        int currentKeyLimit = 0;
        int currentKeyMaxLimit = 0;
        int currentKeyMaxKeyLimit = 0;
        int currentKeyMaxKeyMaxLimit = 0;
        String noFeaturesMessage = "";
        // Set to nonzero when any enabled feature has a current limit below its key limit. For
        // example, limits 4 and 8 give 1, and the |= keeps it set even if later features are at
        // their maximum.
        int upgradable = 0;
        
        FeatureView[] allFeatures =
                storageArrayInfo.getFeatureViews(true);
        
        // Splits the features by isEnabled. Only enabled features can set upgradable.
        for(int f = 0; f < allFeatures.length; f++)
        {   if(allFeatures[f].isEnabled())
            {   enabledFeatures.add(allFeatures[f]);
                upgradable |= (allFeatures[f].getCurrentLimit() <
                    allFeatures[f].getKeyLimit() ? 1 : 0);
            }   // end if
            else         
                disabledFeatures.add(allFeatures[f]);
        }    // end for

        // Collections.sort is stable, so features with the same rank keep the order returned by
        // getFeatureViews.
        Collections.sort(enabledFeatures, featureSorter);
        Collections.sort(disabledFeatures, featureSorter);

        // Set on every pass. The panel is non-opaque, so its container's background shows through.
        setLayout(new GridBagLayout());
        setOpaque(false);
        JLabel descLabel = new JLabel(Resource.getString("SAFE_DESCRIPTION_MESSAGE"));
        // The minimum size is pinned to the preferred size so that GridBagLayout does not squeeze
        // the description below its text width when space is short.
        descLabel.setMinimumSize(descLabel.getPreferredSize());
        GridBagConstraints descGBC = new GridBagConstraints();
        descGBC.gridx = 0; descGBC.gridy = rowIndex; 
        descGBC.anchor = GridBagConstraints.NORTHWEST;
        descGBC.weightx = 1; descGBC.gridwidth = 4;
        add(descLabel,descGBC);
        
        // Bold copy of the description font, reused for feature names and for the
        // out-of-compliance text.
        Font boldFont = new Font(descLabel.getFont().getName(),
                                 Font.BOLD,
                                 descLabel.getFont().getSize());
        
        // Runs twice, enabled section first. Each pass selects the list, title and empty-section
        // message, and sets the gap above the title to 12 for the first section and 6 for the
        // second.
        for(int i = 0; i < PANEL_SECTIONS.length; i++)
        {    if (i == ENABLED_FEATURES_SECTION_INDEX)
             {  enabledOrDisabledFeatures = enabledFeatures;
                sectionTitle = new JLabel(Resource.getString("SAFE_ENABLED_FEATURES_LABEL"));
                noFeaturesMessage = Resource.getString("SAFE_NO_FEATURES_ENABLED");
                verticalSpacer = 12;
             }
             else if (i == DISABLED_FEATURES_SECTION_INDEX)
             {  enabledOrDisabledFeatures = disabledFeatures;
                noFeaturesMessage = Resource.getString("SAFE_ALL_FEATURES_ENABLED");
                sectionTitle = new JLabel(Resource.getString("SAFE_DISABLED_FEATURES_LABEL"));
                // After the loop, verticalSpacer remains 6 from this branch and is reused as the
                // top inset of the identifier panel.
                verticalSpacer = 6;
             }
                      
            // The title keeps its default font family but becomes bold at SECTION_LABEL_FONT_SIZE.
            sectionTitle.setFont(new Font(sectionTitle.getFont().getFontName(),
                                                   Font.BOLD, 
                                                   SECTION_LABEL_FONT_SIZE));            
            GridBagConstraints sectionGBC = new GridBagConstraints();
            sectionGBC.gridx = 0; sectionGBC.gridy = ++rowIndex;
            sectionGBC.insets = new Insets(verticalSpacer, 0, 0, 0);
            sectionGBC.anchor = GridBagConstraints.NORTHWEST;
            sectionGBC.gridwidth = 4;
            add(sectionTitle, sectionGBC);                        
                       
         
            // Links appear only in non-empty sections. The upgrade link also needs at least one
            // upgradable enabled feature. The enable link needs at least one disabled feature.
            if (enabledOrDisabledFeatures.size() > 0)
            {     if (i == ENABLED_FEATURES_SECTION_INDEX)
                  {  if (upgradable != 0)
                     { m_UpgradeFeatureLink = new HyperlinkButton(                                                 
                                  Resource.getString("SAFE_UPGRADE_FEATURE_BUTTON_TEXT"));
                       m_UpgradeFeatureLink.addActionListener(this);
                       GridBagConstraints upgradeGBC = new GridBagConstraints();
                       // The link takes its own row directly under the section title.
                       upgradeGBC.gridx = 0; upgradeGBC.gridy = ++rowIndex; 
                       upgradeGBC.anchor = GridBagConstraints.NORTHWEST;
                       add(m_UpgradeFeatureLink, upgradeGBC);
                     }
                 }
                 else if (i == DISABLED_FEATURES_SECTION_INDEX)
                  {  
                       m_EnableFeatureLink = new HyperlinkButton(
                                  Resource.getString("SAFE_ENABLE_FEATURE_BUTTON_TEXT"));
                       m_EnableFeatureLink.addActionListener(this);
                       GridBagConstraints enableGBC = new GridBagConstraints();
                       enableGBC.gridx = 0; enableGBC.gridy = ++rowIndex; 
                       enableGBC.anchor = GridBagConstraints.NORTHWEST;
                       add(m_EnableFeatureLink, enableGBC);
                  }
             } 
             
             // An empty section shows one indented message row instead of feature rows. For
             // example, with no disabled features the second section shows the
             // SAFE_ALL_FEATURES_ENABLED text.
             if (enabledOrDisabledFeatures.size() == 0)             
                  {                       
                       GridBagConstraints noFeaturesGBC = new GridBagConstraints();
                       noFeaturesGBC.gridx = 0; noFeaturesGBC.gridy = ++rowIndex;
                       noFeaturesGBC.insets = new Insets(12, LEFT_INDENT_INSET, 
                                                         12, 0);
                       noFeaturesGBC.anchor = GridBagConstraints.NORTHWEST;
                       noFeaturesGBC.gridwidth = 3;
                       add(new JLabel(noFeaturesMessage), noFeaturesGBC);                       
                  }
               else
               {         
                  // Each feature uses three rows: the icon spans them in column 0, the name sits
                  // in the first row, the used pair in the second and the allowed label in the
                  // third. Id 4 adds two more indented rows after these.
                  for(int j = 0; j < enabledOrDisabledFeatures.size(); j++)             
                  {       int bottomInsetForGUI;

                          FeatureView feature = 
                             (FeatureView)enabledOrDisabledFeatures.get(j);
                          // Every text label starts empty and is added whatever the id, so a
                          // feature without a switch case still keeps its rows, with blank labels.
                          JLabel currentLabel = new JLabel("");
                          JLabel defaultMaxLabel = new JLabel("");
                          JLabel allowedValueLabel = new JLabel("");
                          JLabel usedValueLabel = new JLabel("");
                          JLabel secondLayerLabelMax = new JLabel("");
                          JLabel keyLabel = new JLabel("");
                          JLabel secondLayerLabelMaxValue = new JLabel("");
                          JLabel secondLayerLabelKey = new JLabel("");
                          
                          Icon statusIcon = feature.getStatusIcon(true);
                          JLabel statusIconLabel = new JLabel(statusIcon);
                          statusIconLabel.setHorizontalAlignment(JLabel.LEFT);
                          
                          // A null icon gets no minimum width, so its label does not reserve
                          // MAXIMUM_ICON_WIDTH in column 0.
                          if(statusIcon != null)
                          {  statusIconLabel.setMinimumSize(
                              new Dimension(MAXIMUM_ICON_WIDTH, statusIcon.getIconHeight()));                          
                          }
                       
                          JLabel nameLabel = new JLabel(feature.getDescription());
                          nameLabel.setFont(boldFont);
                          // The numeric id decides the bottom gap, the usage text and whether the
                          // extra sub-rows are built.
                          int iFeatureID = feature.getFeatureId().getValue();
                          if (iFeatureID == 4)
                          {   // snapshot rows continue below, so no gap here
                              bottomInsetForGUI = 0;
                          }
                          else
                          { bottomInsetForGUI = 12;
                          }
                          
                          // Usage text is filled only for enabled features or for features that
                          // are not fully compliant. A disabled, compliant feature keeps blank
                          // labels.
                          if (feature.isEnabled() || !feature.isFullyCompliant())
                          { // usage and limit text for features with counted limits
                            switch(iFeatureID)
                            {   case 5:
                                    currentLabel.setText(
                                        Resource.getString("COPIES_USED"));
                                    defaultMaxLabel.setText(
                                        Resource.getString("COPIES_ALLOWED"));
                                    // The used value is the count of defined elements and the
                                    // allowed value is the current limit. For example, 3 defined
                                    // under a limit of 8 shows 3 and 8.
                                    usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                                    allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                                    break;
                                case 6:
                                    currentLabel.setText(
                                        Resource.getString("MIRRORS_USED"));
                                    defaultMaxLabel.setText(
                                        Resource.getString("MIRRORS_ALLOWED"));
                                    usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                                    allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                                    break;
                                case 3:
                                	 currentLabel.setText(
                                        Resource.getString("PARTITIONS_USED"));
                                     defaultMaxLabel.setText(
                                        Resource.getString("PARTITIONS_ALLOWED"));
                                     usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                                     allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                                     break;
                                // Besides the usual pair, fills the per-array values from the
                                // limits of feature view 13 and the per-volume values from this
                                // feature's own limits.
                                case 4:
                                	 currentLabel.setText(
                                        Resource.getString("SNAPSHOTS_USED"));
                                     defaultMaxLabel.setText(
                                        Resource.getString("SNAPSHOTS_ALLOWED"));
                                     usedValueLabel.setText(Integer.toString(feature.getNumberOfDefinedElements()));
                                     allowedValueLabel.setText(Integer.toString(feature.getCurrentLimit()));
                                     
                                     keyLabel.setText(Resource.getString("PER_STORAGE_ARRAY_FEATURE_TEXT"));
                                     // The limits are stored in the outer variables so the
                                     // sub-rows built after the switch can show them and compare
                                     // them.
                                     currentKeyLimit = storageArrayInfo.getFeatureView(13).getCurrentLimit();
                                     currentKeyMaxLimit = storageArrayInfo.getFeatureView(13).getKeyLimit();
                                     secondLayerLabelKey.setText(Integer.toString(currentKeyLimit));
                                     secondLayerLabelMax.setText(Resource.getString("PER_VOLUME_FEATURE_TEXT"));
                                     currentKeyMaxKeyLimit = feature.getCurrentLimit();
                                     currentKeyMaxKeyMaxLimit = feature.getKeyLimit();
                                     secondLayerLabelMaxValue.setText(Integer.toString(currentKeyMaxKeyLimit));
                                     
                                     break;
                                    
                                default:
                                    
                                    break;
		                    
                            }   // end switch
                          }                    
                          // 12-pixel top and bottom insets around the icon set the spacing between
                          // feature blocks.
                          GridBagConstraints iconGBC = new GridBagConstraints();
                          iconGBC.gridx = 0; iconGBC.gridy = ++rowIndex;
                          iconGBC.insets = new Insets(12, LEFT_INDENT_INSET,
                                                     12, 12);
                          iconGBC.anchor = GridBagConstraints.NORTHWEST;
                          iconGBC.gridheight = 3; 
                          add(statusIconLabel,iconGBC);
                          // A FlowLayout with zero gaps keeps the name, the separator and the
                          // compliance warning flush together on one line.
                          JPanel featureDesc = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                          featureDesc.setOpaque(false);
                          featureDesc.add(nameLabel);
                          // A feature that is not fully compliant gets a red, bold suffix after
                          // its name, in either section.
                          if(!feature.isFullyCompliant())
                          {   featureDesc.add(new JLabel(Resource.getString("SPACE_DASH_SPACE")));
                              JLabel outOfCompliance = 
                              new JLabel(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                              outOfCompliance.setFont(boldFont);
                              outOfCompliance.setForeground(Color.RED);
                              featureDesc.add(outOfCompliance);
                         }   // end if
                         GridBagConstraints featureGBC = new GridBagConstraints();
                         // Shares the icon's first row, starting in column 1 and spanning the
                         // remaining columns.
                         featureGBC.gridx = 1; featureGBC.gridy = rowIndex;                  
                         featureGBC.insets = new Insets(12, 6, 
                                                  0, 0);
                         featureGBC.anchor = GridBagConstraints.NORTHWEST;
                         featureGBC.gridwidth = 3;
                         add(featureDesc, featureGBC);
                         GridBagConstraints usedLabelGBC = 
                          new GridBagConstraints();
                         usedLabelGBC.gridx = 1; usedLabelGBC.gridy = ++rowIndex;
                         usedLabelGBC.insets = new Insets(0, 6, 0, 0);
                         usedLabelGBC.anchor = GridBagConstraints.NORTHWEST;
                         add(currentLabel, usedLabelGBC);
                         GridBagConstraints currentLimitLabelGBC = 
                            new GridBagConstraints();
                         currentLimitLabelGBC.gridx = 2; currentLimitLabelGBC.gridy = rowIndex;
                         currentLimitLabelGBC.insets = new Insets(0, 6, 0, 0);
                         currentLimitLabelGBC.anchor = GridBagConstraints.NORTHWEST;
                         add(usedValueLabel, currentLimitLabelGBC);
                         
                         GridBagConstraints keyLimitLabelGBC = 
                            new GridBagConstraints();
                         // bottomInsetForGUI closes the block with a 12-pixel gap. For id 4 it is
                         // 0, because that feature's sub-rows follow.
                         keyLimitLabelGBC.gridx = 1; keyLimitLabelGBC.gridy = ++rowIndex;
                         keyLimitLabelGBC.insets = new Insets(0, 6, 
                                                 bottomInsetForGUI, 0);
                         keyLimitLabelGBC.anchor = GridBagConstraints.NORTHWEST;
                      
                         add(defaultMaxLabel, keyLimitLabelGBC);
                   
                         // allowed count, plus the upgradable maximum when
                         // an enabled feature's key allows more
                         if (iFeatureID != 4)                
                         {
                         GridBagConstraints keyUpgradedLimitLabelGBC =
                            new GridBagConstraints();
                         keyUpgradedLimitLabelGBC.gridx = 2; keyUpgradedLimitLabelGBC.gridy = rowIndex;                       
                         keyUpgradedLimitLabelGBC.insets = new Insets(0, 6,
                                                 bottomInsetForGUI, 0);
                         keyUpgradedLimitLabelGBC.anchor = GridBagConstraints.NORTHWEST;                      
                        
                         // The upgrade hint is appended only for an enabled feature below its key
                         // limit. For example, a current limit of 4 and a key limit of 8 append
                         // the UPGRADABLE_TO_MAX text, formatted with 8, after "4".
                         if (feature.isEnabled() && feature.getCurrentLimit() < feature.getKeyLimit())
                         {   allowedValueLabel.setText(
                                  allowedValueLabel.getText() +
                                  MessageFormat.format(
                                      Resource.getString("UPGRADABLE_TO_MAX"),
                                      new Integer(feature.getKeyLimit())));
                         }
                         
                          add(allowedValueLabel, keyUpgradedLimitLabelGBC);
                         }
                     else
                     {    // snapshot: per storage array and per volume limits
                          GridBagConstraints keyLabelGBC = 
                            new GridBagConstraints();
                          // Per-array row, indented by SECOND_LAYER_SPACER beneath the allowed
                          // label.
                          keyLabelGBC.gridx = 1; keyLabelGBC.gridy = ++rowIndex;
                          keyLabelGBC.insets = new Insets(0, SECOND_LAYER_SPACER,
                                                0, 0);
                          keyLabelGBC.anchor = GridBagConstraints.NORTHWEST;                    
                          add(keyLabel, keyLabelGBC);
                     
                          GridBagConstraints keyValueGBC =
                            new GridBagConstraints();
                          keyValueGBC.gridx = 2; keyValueGBC.gridy = rowIndex;
                          keyValueGBC.insets = new Insets(0, 6, 0, 0); 
                          keyValueGBC.anchor = GridBagConstraints.NORTHWEST;
                          // Same hint rule as above, but using the feature view 13 limits read in
                          // the switch.
                          if ((currentKeyLimit < currentKeyMaxLimit) && feature.isEnabled())              
                          {   secondLayerLabelKey.setText(
                                   secondLayerLabelKey.getText() +
                                   MessageFormat.format(
                                  	Resource.getString("UPGRADABLE_TO_MAX"),
                                  	new Integer(currentKeyMaxLimit)));
                          }                    
                          add(secondLayerLabelKey, keyValueGBC);
                           
                          GridBagConstraints keyMaxLimitLabelGBC = 
                            new GridBagConstraints();
                          keyMaxLimitLabelGBC.gridx = 1; keyMaxLimitLabelGBC.gridy = ++rowIndex; 
                       
                          // The 12-pixel bottom inset on this last sub-row restores the block gap
                          // that bottomInsetForGUI left out.
                          keyMaxLimitLabelGBC.insets = new Insets(0, SECOND_LAYER_SPACER, 12, 0);
                          keyMaxLimitLabelGBC.anchor = GridBagConstraints.NORTHWEST;
                          
                          add(secondLayerLabelMax, keyMaxLimitLabelGBC);
                          
                          GridBagConstraints keyMaxUpgradedLimitLabelGBC = 
                            new GridBagConstraints();
                          keyMaxUpgradedLimitLabelGBC.gridx = 2; keyMaxUpgradedLimitLabelGBC.gridy = rowIndex;
                                                              
                          keyMaxUpgradedLimitLabelGBC.insets = new Insets(0, 6, 12, 0);
                          keyMaxUpgradedLimitLabelGBC.anchor = GridBagConstraints.NORTHWEST;                  
                               
                          // The per-volume hint compares this feature's own current limit with its
                          // key limit.
                          if ((currentKeyMaxKeyLimit < currentKeyMaxKeyMaxLimit) && feature.isEnabled()) 
                          {   secondLayerLabelMaxValue.setText(
                                   secondLayerLabelMaxValue.getText() +
                                   MessageFormat.format(
                                  	Resource.getString("UPGRADABLE_TO_MAX"),
                                  	new Integer(currentKeyMaxKeyMaxLimit)));
                          }   
                          
                          add(secondLayerLabelMaxValue, keyMaxUpgradedLimitLabelGBC);
                     }
                     
                  }  // end feature loop
               
              }                                              
      }   // end section loop
      
      // VariationFactory chooses which identifier panel to show. It takes the row after the last
      // row of the disabled section.
      PremiumFeaturesIdentifierPanel premiumFeaturesIdentifierPanel =
                VariationFactory.getPremiumFeaturesIdentifierPanel(storageArrayInfo);                
      GridBagConstraints premiumFeaturesIdentifierPanelConstraints =
                new GridBagConstraints();
      premiumFeaturesIdentifierPanelConstraints.gridx = 0;
      premiumFeaturesIdentifierPanelConstraints.gridy = ++rowIndex;
      premiumFeaturesIdentifierPanelConstraints.insets =
                 new Insets(verticalSpacer, 0, 0, 0);
      premiumFeaturesIdentifierPanelConstraints.anchor =
                GridBagConstraints.NORTHWEST;
      premiumFeaturesIdentifierPanelConstraints.gridwidth = 4;
      add(premiumFeaturesIdentifierPanel, premiumFeaturesIdentifierPanelConstraints);
    }   // end doComponentLayout()

    /**
     * Orders features by the position of their id in a fixed list, which ranks ids 4, 6, 5, 8, 3
     * in that order. An id not in the list gets indexOf -1 and so sorts ahead of every listed id.
     * Two ids with the same position compare as 0.
     */
    private static class FeatureSorter
        implements Comparator
    {   private static ArrayList m_FeatureOrderList = new ArrayList();

        /**
         * Fills the order list. A feature's rank is the index of its id in this list.
         */
        public FeatureSorter()
        {   // feature ids in display order
            m_FeatureOrderList.add(new Integer(4));
            m_FeatureOrderList.add(new Integer(6));
            m_FeatureOrderList.add(new Integer(5));
            m_FeatureOrderList.add(new Integer(8));
            m_FeatureOrderList.add(new Integer(3));
        }   // end constructor
        
        /**
         * Every element being sorted must be a Feature, or the cast throws ClassCastException. For
         * example, ids 3 and 6 have ranks 4 and 1, so id 3 compares greater and sorts after id 6.
         */
        public int compare(Object o1, Object o2)
        {   Feature f1 = (Feature)o1;
            Feature f2 = (Feature)o2;

            if(m_FeatureOrderList.indexOf(new Integer(f1.getFeatureId().getValue())) >
               m_FeatureOrderList.indexOf(new Integer(f2.getFeatureId().getValue())))
                return 1;
            else if(m_FeatureOrderList.indexOf(new Integer(f1.getFeatureId().getValue())) <
               m_FeatureOrderList.indexOf(new Integer(f2.getFeatureId().getValue())))
                return -1;
            else
                return 0;
        }   // end compare
    }   // end FeatureSorter class
}   // end PremiumFeaturesContentPanel
