/*
 * Shows the array's premium features with their status in a list sorted by the displayed text,
 * above an identifier panel that VariationFactory builds for the array. The constructor fills the
 * list model first, then builds a three-row grid with the label, the list and the identifier
 * panel. It selects the first entry when there is one, sets focus and wires up help.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.factory.VariationFactory;
import zaltevo.v1015api00.sam.jal.FeatureView;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class FeatureListDialog extends DialogPanel
{
   /**
    * Caps the content panel's maximum size.
    */
   private static final Dimension PANEL_MAX_SIZE = new Dimension(2000,2000);

   private StorageArrayInfo m_StorageArrayInfo;
   private DefaultListModel m_ListModel = new DefaultListModel();
   private JList m_FeatureList = new JList(m_ListModel);

   public FeatureListDialog(StorageArrayFacade facade, HelpBroker helpBroker, boolean modal)
   {
      super(1, modal);
      ContentPanel contentPanel = new ContentPanel(modal);
      m_StorageArrayInfo = facade.getStorageArrayInfo();
      
      contentPanel.setLayout(new GridBagLayout());
      
      // Filled before layout so that the selection step near the end has entries to pick from.
      populateFeatureList();
      
      // Through setLabelFor, the P mnemonic moves focus to the list.
      JLabel listLabel = new JLabel("Premium Features:");
      listLabel.setDisplayedMnemonic('P');
      listLabel.setLabelFor(m_FeatureList);
      
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = gridBagConstraints.WEST;
      gridBagConstraints.fill = gridBagConstraints.NONE;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(0,0,6,0);
      contentPanel.add(listLabel,gridBagConstraints);

      JScrollPane listScroller = new JScrollPane(m_FeatureList);
      m_FeatureList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = gridBagConstraints.WEST;
      gridBagConstraints.fill = gridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      // Only the list row has nonzero weights, so it absorbs all resizing while the label and the
      // identifier panel keep their preferred sizes.
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0,0,12,0);
      contentPanel.add(listScroller,gridBagConstraints);

      
      PremiumFeaturesIdentifierPanel premiumFeaturesIdentifierPanel = VariationFactory.getPremiumFeaturesIdentifierPanel(
            m_StorageArrayInfo);
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = gridBagConstraints.WEST;
      gridBagConstraints.fill = gridBagConstraints.NONE;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      contentPanel.add(premiumFeaturesIdentifierPanel ,gridBagConstraints);
      
      
      // Preselects the first sorted entry only when at least one feature is listed.
      if (m_ListModel.getSize() > 0)
         m_FeatureList.setSelectedIndex(0);
      
      
      setFocusComponent(m_FeatureList);
      
      contentPanel.setMaximumSize(PANEL_MAX_SIZE);
      
      setContentPanel(contentPanel);
      // The same help ID is set on both the content panel and the dialog.
      contentPanel.setHelpString("list_prem_feature");
      
      setHelpID("list_prem_feature");
      
      addHelpButton(helpBroker);
      setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
   }
        
   /**
    * Sorts the views by getDescriptionWithStatus, the same string the list shows. Arrays.sort on
    * objects is stable, so views with equal text keep their original order and both appear.
    */
   private void populateFeatureList()
   {
      FeatureView[] features;
      
      features = m_StorageArrayInfo.getFeatureViews(true);
      
      Arrays.sort(features, new Comparator()
         {
            public int compare(Object obj1, Object obj2)
            {
               return ((FeatureView)obj1).getDescriptionWithStatus().compareTo(
                  ((FeatureView)obj2).getDescriptionWithStatus());
            }
        });

      for(int i=0;i<features.length;i++)
      {
         m_ListModel.addElement(features[i].getDescriptionWithStatus());
      }
   }
}
