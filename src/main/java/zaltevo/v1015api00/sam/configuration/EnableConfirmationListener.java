/*
 * Listens for the enable confirmation box to close and, depending on the response it records,
 * starts enabling the chosen feature keys.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EnableConfirmationListener extends WindowAdapter
{
   private final FeatureEnableFileChooser m_FeatureEnableFileChooser;
   
   EnableConfirmationListener(FeatureEnableFileChooser featureEnableFileChooser)
   {
      m_FeatureEnableFileChooser = featureEnableFileChooser;
   }
   
   public void windowClosed(WindowEvent ev)
   {
      MessageBox confirmation = (MessageBox) ev.getSource();
      // Only response 14 starts enabling; closing the box any other way leaves the chooser as it
      // was.
      if(confirmation.getResponse() == 14)
      {
         m_FeatureEnableFileChooser.startEnableFeature();
      }
   }
}
