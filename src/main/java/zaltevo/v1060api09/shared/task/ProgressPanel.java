package zaltevo.v1060api09.shared.task;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class ProgressPanel extends JPanel implements UserInterfaceConstants
{
   // The preferred width of the progress bar, in pixels.
   private static final int PREFERRED_PROGRESSBAR_WIDTH =
      350;

   // The description of the task this panel represents.
   private JLabel m_Description;

   // The progress bar.
   private JProgressBar m_ProgressBar;

   // The progress bar label.
   private JLabel m_ProgressBarLabel;

   // The progress bar text format.
   private String m_ProgressTextFormat;

   /**
    * Constructs a progress panel.
    * @param progressTextFormat The format for the progress text.
    * @param dialogText The description text.
    */
   ProgressPanel()
   {
      this(null, null);
   }
   ProgressPanel(String progressTextFormat, String dialogText)
   {
      GridBagConstraints
         constraints;

      // Set the progress text format.
      m_ProgressTextFormat = progressTextFormat;

      setLayout(new GridBagLayout());

      // Set the progress bar text.
      if (progressTextFormat != null)
         setText("");

      // Create the progress bar.
      m_ProgressBar = new JProgressBar();
      m_ProgressBar.setPreferredSize(
         new Dimension(PREFERRED_PROGRESSBAR_WIDTH,
                       m_ProgressBar.getPreferredSize().height));

      // Setup the constraints.
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.weightx = 1.0;
      constraints.gridx = 0;
      constraints.gridy = GridBagConstraints.RELATIVE;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets( 0, 12, 12, 12);

      add(m_ProgressBar, constraints);

      // Create the description text if it is provided.
      if (dialogText != null)
         setDescription(dialogText);

      setBorder(new LineBorder(UIManager.getColor("InternalFrame.borderDarkShadow"), 1, false));
   }


   /**
    * @return The description of the action.
    */
   public String getDescription()
   {
      return (m_Description.getText());
   }

   /**
    * @return The maximum value of this action's progress indicator.
    */
   public int getMaximum()
   {
      return (m_ProgressBar.getMaximum());
   }

   /**
    * @return The minimum value of this action's progress indicator.
    */
   public int getMinimum()
   {
      return (m_ProgressBar.getMinimum());
   }

   /**
    * @return The progress of this action's progress indicator.
    */
   public int getProgress()
   {
      return (m_ProgressBar.getValue());
   }

   /**
    * Get the text for the progress bar.
    * @return The text for the progress bar.
    */
   public String getProgressText()
   {
      return (m_ProgressBarLabel.getText());
   }

   /**
    * Get the format for the progress bar.
    * @return The format for the progress bar.
    */
   public String getProgressTextFormat()
   {
      return (m_ProgressTextFormat);
   }

   /**
    * Set the description of the action.
    * @param description The action description.
    */
   public final void setDescription(String description)
   {
      GridBagConstraints
         constraints;

      if (m_Description == null)
      {
         // Create description.
         m_Description = new JLabel(description);

         // Setup the constraints.
         constraints = new GridBagConstraints();
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridx = 0;
         constraints.insets = new Insets( 0, 12, 12, 12);

         add(m_Description, constraints);
      }

      m_Description.setText(description);
   }

   /**
    * Set this action's progress indicator as indeterminate.
    */
   public void setIndeterminate(boolean newIndeterminate)
   {
      m_ProgressBar.setIndeterminate(newIndeterminate);
   }

   /**
    * @param maximum The new maximum value.
    */
   public void setMaximum(int maximum)
   {
      m_ProgressBar.setMaximum(maximum);
   }

   /**
    * @param minimum The new minimum value.
    */
   public void setMinimum(int minimum)
   {
      m_ProgressBar.setMinimum(minimum);
   }

   /**
    * Set the progress of this action's progress indicator.
    * @param progress The new progress value.
    */
   public void setProgress(int progress)
   {
      if ((progress < m_ProgressBar.getMinimum()) ||
          ((progress > m_ProgressBar.getMaximum()) &&
           (Trace.isTracing(79))))
      {
         Trace.println(79,
                       "ProgressPanel#setProgress progress, " +
                       progress + ", is out of bounds (" + m_ProgressBar.getMinimum() + " - " + m_ProgressBar.getMaximum() + ")");
      }

      m_ProgressBar.setValue(progress);
   }

   /**
    * Set the progress bar text, formatted with the progress text format.
    * @param text Text to display.
    */
   public final void setText(String...text)
   {
      GridBagConstraints
         constraints;
      String
         messageText;

      if (m_ProgressTextFormat == null)
      {
         Trace.println(79, "Message format not set.");
         m_ProgressTextFormat = "{0}";
      }

      // Format the message.
      messageText = MessageFormat.format(m_ProgressTextFormat,
                                         (Object[])text);

      if (m_ProgressBarLabel == null)
      {
         m_ProgressBarLabel = new JLabel(messageText);

         // Setup the constraints.
         constraints = new GridBagConstraints();
         constraints.insets = new Insets(12, 12, 6, 12);
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.gridy = 0;
         constraints.gridx = 0;
         constraints.gridwidth = GridBagConstraints.REMAINDER;

         add(m_ProgressBarLabel, constraints, 0);
      }
      else
         m_ProgressBarLabel.setText(messageText);
   }
}
