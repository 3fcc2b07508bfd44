/*
 * Shows a dialog where the user picks a copy priority on a slider for one or more selected volume
 * copies, then applies it. The constructor builds the content panel, seeds the slider from the
 * selection and gives the slider focus. On commit, an inner task sequencer is built over the
 * selected copies, a progress dialog is created for it, and the sequencer is started. The
 * sequencer's operation reads the slider and writes the new priority through the facade, keeping
 * each copy's idle target write protection. The slider panel is the state shared between the
 * dialog and the sequencer.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

final class ChangeCopyPriorityDialogPanel extends DialogPanel
   implements ActionListener
{
   /**
    * Slider start value whenever the selection does not hold exactly one copy, including an empty
    * array.
    */
   private static final int         DEFAULT_PRIORITY = 2;
   private Window                   m_Parent;
   private StorageArrayFacade       m_Facade;
   private VolumeCopyInfo[]         m_VolumeCopyInfos;
   private JSliderPanel             m_PrioritySliderPanel;

   /**
    * Constructor
    * <p>
    * @param parent <code>java.awt.Window</code> that will be the JDialog's parent.
    * @param helpBroker The help broker, or null if no help button is wanted.
    * @param facade The <code>StorageArrayFacade</code> for the Storage Array.
    * @param volumeCopyInfos The selected volume copy objects.
    */
   public ChangeCopyPriorityDialogPanel(Window parent, HelpBroker helpBroker,
      StorageArrayFacade facade, VolumeCopyInfo[] volumeCopyInfos)
   {
      super(2, false);

      m_Parent = parent;
      m_Facade = facade;
      m_VolumeCopyInfos = volumeCopyInfos;

      setTitle(Resource.getString("CHANGE_COPY_TITLE"));

      if(helpBroker != null)
         addHelpButton(helpBroker);

      // Must run before the focus call, because it is what assigns the slider panel field.
      createContentPanel(false);
      setFocusComponent(m_PrioritySliderPanel.getSlider());
   }

   /**
    * Sets the Dialog's minimum size.
    * <p>
    */
   protected void initializeForDialog()
   {
      // Fixes the minimum at the preferred size, so the dialog cannot shrink below what the label
      // and slider need.
      getContentPanel().setMinimumSize(getContentPanel().getPreferredSize());
   }

   /**
    * Creates the content panel.
    * <p>
    */
   private void createContentPanel(boolean isEmbedded)
   {
      ContentPanel contentPanel = new ContentPanel(isEmbedded);
      JLabel changePriorityLabel = new JLabel(Resource.getString("CHANGE_COPY_PRIORITY_TEXT"));
      int priority;
      
      // With one copy at priority 4, the slider opens at 4. With three copies, it opens at 2,
      // since they may differ.
      if(m_VolumeCopyInfos.length == 1)
         priority = m_VolumeCopyInfos[0].getCopyPriority().getValue();
      else
         priority = DEFAULT_PRIORITY;
         
      m_PrioritySliderPanel = new JSliderPanel(priority, Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
         Resource.getString("COPY_PRIORITY_SLIDER_TEXT"), contentPanel.getBackground());
         
      GroupLayout panelLayout = new GroupLayout(contentPanel);
      contentPanel.setLayout(panelLayout);
      
      contentPanel.setOpaque(false);
      
      panelLayout.setAutoCreateContainerGaps(true);
      panelLayout.setAutoCreateGaps(true);

      panelLayout.setVerticalGroup(
         panelLayout.createSequentialGroup().addComponent(changePriorityLabel).addComponent(m_PrioritySliderPanel));
   
      panelLayout.setHorizontalGroup(panelLayout.createParallelGroup().addComponent(changePriorityLabel).addComponent(m_PrioritySliderPanel));
      
      contentPanel.setHelpString("GUID-971B7142-0947-4A58-A160-EFCFC9C4D6B1"); 

      setContentPanel(contentPanel);  
   }
   
   /**
    * Performs the action.
    * <p>
    */
   public void performCommitAction()
      throws Exception
   {
      // The selected copies are handed over as the sequencer's arguments; each one reaches
      // performOp as an Object.
      ChangeCopyPriorityTaskSequencer taskSequencer = new ChangeCopyPriorityTaskSequencer(m_Facade, m_VolumeCopyInfos);

      // Builds the progress dialog with the sequencer before start is called.
      new SequencerVolumeProgressDialog(m_Parent, taskSequencer, Resource.getString("CHANGE_COPY_TITLE"));

      taskSequencer.start();
   }

   /**
    * Change Copy Priority Thread.
    */
   class ChangeCopyPriorityTaskSequencer extends AMWGuiTaskSequencer
   {
      public ChangeCopyPriorityTaskSequencer(StorageArrayFacade facade, Object[] arguments)
      {
         super(facade, arguments);
      }

      public Object performOp(Object argument)
         throws Exception
      {
         VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)argument;
         // Reads the slider when the operation runs, not when the dialog was built, so it sees the
         // user's final choice.
         int newPriority = m_PrioritySliderPanel.getValue();

         // Only change the copy parameters if the priority has changed.
         if(volumeCopyInfo.getCopyPriority().getValue() != newPriority)
            m_Facade.setVolumeCopyParams(volumeCopyInfo, new VolumeCopyPriority(newPriority),
                  volumeCopyInfo.getIdleTargetWriteProt());

         return null;
      }
   }
}
