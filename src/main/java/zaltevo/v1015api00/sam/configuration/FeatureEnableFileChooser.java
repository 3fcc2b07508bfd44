/*
 * Lets the user pick a feature key file, previews the capabilities it holds, and enables those
 * keys on the storage array after confirmation. An embedded file chooser drives the flow. Each
 * property change reparses the selected file silently for the preview. Approval parses it again
 * with error dialogs, drops keys whose features are already enabled and shows a confirmation box.
 * Closing that box with response 14 calls startEnableFeature, which shows a busy window and runs a
 * background task. When the task finishes, done() closes the busy window and either shows the
 * collected errors or closes the dialog.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.Capability;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.FeatureKey;
import zaltevo.v1015api00.symbol.SAIdentifier;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Acts as the chooser's action listener, its property-change listener and the task's completion
 * handler, so chooser events and task completion all return to this one object.
 */
public class FeatureEnableFileChooser extends DialogPanel implements BackgroundTaskComplete, PropertyChangeListener, UserInterfaceConstants
{
   /**
    * Must equal the first object in a key file; any other string rejects the file before any key
    * is read.
    */
   private static final String SIGNATURE = "feature keys";
   
   private BusyWindow m_BusyWindow;
   /**
    * Never assigned in this class; done() reads it without a null check, so it must be set before
    * the background task reports completion.
    */
   ExceptionHandler m_ExceptionHandler;
   private WorkaroundJFileChooser m_FileChooser;
   /**
    * Holds this array's world wide name; each key's stored name is compared against it while
    * parsing.
    */
   private SAIdentifier m_ThisArrayId;
   private StorageArrayInfo m_StorageArrayInfo; 
   private JTextArea m_FileInformation = new TextAreaNoFocus();
   /**
    * Starts as the chooser's cancel command, so getResponse reports a cancel when no chooser
    * action has happened; each action overwrites it.
    */
   private String m_Response = "CancelSelection";
   
   /**
    * Keys from the last approved file, narrowed to features not yet enabled; empty when every key
    * was already enabled, null after a failed parse.
    */
   FeatureKey [] m_FeatureKeys;
   StorageArrayFacade m_Facade;
   
   public FeatureEnableFileChooser(StorageArrayFacade facade, boolean modal)
   {
      super(6, modal);

      m_Facade = facade;
      m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();     
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
      
      setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));
      
      createContentPanel(modal);
   }
   
   public void actionPerformed(ActionEvent e)
   {
      m_Response = e.getActionCommand();

      // Approval with no file selected falls through to close(), just like cancel or any other
      // command.
      if (m_Response.equals("ApproveSelection") && (m_FileChooser.getSelectedFile() != null))
      {
        // The folder is saved before parsing, so it is remembered even when the chosen file turns
        // out invalid; createContentPanel reads the same preference key at start-up.
        File currentFileChooserDir = m_FileChooser.getCurrentDirectory();
        
        PreferenceStore.getInstance().put(
            "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", 
            currentFileChooserDir);
        
        // With alerts on, a failed parse shows its own error box and returns null, which leaves
        // this dialog open so the user can pick another file.
        m_FeatureKeys = parseKeyFile(m_FileChooser.getSelectedFile(), true);
        if (m_FeatureKeys != null)
        {
           // If we get here it means the selected file is the proper format.
           checkForAlreadyInstalledFeatures();               
           // A length of zero means either an empty key file or that every key was already
           // enabled; nothing is confirmed and the dialog stays open.
           if (m_FeatureKeys.length > 0)
              displayConfirmationDialog();
        }
      }
      else
         close();
   }

   /**
    * Called when the enable task finishes. The busy window is closed by sending it a closing
    * event, so it goes through normal window-closing handling.
    */
   public void done()
   {
      if (m_BusyWindow != null)
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
      
      // If any failure was recorded, the dialog stays open behind the details dialog; only a run
      // with no failures closes it.
      if(m_ExceptionHandler.getExceptionCount() > 0)
      {
         m_ExceptionHandler.showDetailsDialog(getOwner());
      }
      else
      {
         close();
      }
   }

   public void handleException(Exception e)
   {
   }

   /**
    * Runs for every property the chooser reports, not only selection changes, and reparses the
    * selected file each time on the event dispatch thread.
    */
   public void propertyChange(PropertyChangeEvent ev)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            File keyFile = m_FileChooser.getSelectedFile();
            String filePreview;
            FeatureKey[] previewKeyList;
            
            filePreview = new String();

            // With no file selected, the preview keeps whatever text it already had.
            if (keyFile != null)
            {
               // Parsed without alerts, so a bad file produces no dialogs and simply clears the
               // preview.
               previewKeyList = parseKeyFile(keyFile, false);
               if (previewKeyList != null)
               {
                  // Puts one display name on each line with no trailing separator; two keys give
                  // name1, separator, name2.
                  for (int i=0; i < previewKeyList.length; i++)
                  {
                     int capability = previewKeyList[i].getCapability().getValue();
 
                     filePreview += JALUtil.getCapabilityDisplayString(capability);
                     if (i < (previewKeyList.length - 1))
                        filePreview += System.getProperty("line.separator");
                  }
                  m_FileInformation.setText(filePreview);
               }
               else 
                  m_FileInformation.setText("");
            }
         }
      });
   }
   
   /**
    * Returns the chooser's last action command, such as ApproveSelection, or CancelSelection if
    * none has arrived.
    */
   public String getResponse()
   {
      return m_Response;
   }     
   
   /**
    * Builds the confirmation text: the opening resource, then each capability's display name in
    * sorted order with a newline resource after it, then optional extra paragraphs and the closing
    * resource. Reads m_FeatureKeys, so it must run after the list has been narrowed.
    */
   protected String buildFeatureKeyString()
   {
      int i;
      StringBuffer enableBuffer;
      boolean goldKeyPresent = false;
      boolean turboPresent = false;
      int capability;
      
      String [] capabilities = new String [m_FeatureKeys.length];

      enableBuffer = new StringBuffer();      
      enableBuffer.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_1"));
      
      for (i = 0; i < m_FeatureKeys.length; i++)
      {
         capability = m_FeatureKeys[i].getCapability().getValue();
         // Capabilities 17 and 23 each add one extra paragraph after the list, however many keys
         // carry them.
         if (capability == 17)
            goldKeyPresent = true; 
         if (capability == 23)
            turboPresent = true; 
         capabilities[i] = JALUtil.getCapabilityDisplayString(capability);
      }
      
      // Sorts the display strings, not the keys, in String order; display names B and A are listed
      // as A then B.
      Arrays.sort(capabilities);
      
      for (i = 0; i < capabilities.length; i++)
      {
         enableBuffer.append(capabilities[i]);
         enableBuffer.append(Resource.getString("SAFE_ENABLE_INSERT_NEWLINE"));
      }
          
      
      if (goldKeyPresent)
      {
          enableBuffer.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY"));  
      }
      
      if (turboPresent)
      {
          enableBuffer.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_TURBO"));  
      }
      
      enableBuffer.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_2"));
      
      return enableBuffer.toString();
   }
   
   /**
    * Called by EnableConfirmationListener when the confirmation box closes with response 14. The
    * busy window is created before the task starts, so done() finds it to close; this object is
    * passed as both the chooser and the completion handler.
    */
   protected void startEnableFeature()
   {
      // Display the busy Window
      m_BusyWindow = new BusyWindow(getOwner());
      m_BusyWindow.setVisible(true);

      // Start the task at this point
      FeatureEnableTask task = new FeatureEnableTask(this, this);
      task.start();
   }   
      
   /**
    * The enable step is not started here; the attached listener starts it when the box closes.
    */
   protected void displayConfirmationDialog()
   {
      MessageBox confirmation;
      String message;
      
      message = buildFeatureKeyString();
      confirmation = new MessageBox(
         getOwner(),
         Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
         message,
         2,
         8,
         10);
               
      confirmation.addWindowListener( new EnableConfirmationListener(this));
      confirmation.setVisible(true);
   }
   
   /**
    * Lays out the preview area above the file chooser. The chooser row has weighty 1, so it takes
    * all extra height while the preview keeps its preferred height.
    */
   private void createContentPanel(boolean modal)
   {
      ContentPanel contentPanel;
      JScrollPane fileInformationScrollPane;
      GridBagConstraints gridBagConstraints;
      ExtensionFileFilter enableFilter;
      File chooserDir;
         
      contentPanel = new ContentPanel(modal);
      contentPanel.setLayout(new GridBagLayout());
      contentPanel.setOpaque(false);
            
      m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
      m_FileInformation.setOpaque(false);
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
      gridBagConstraints.fill = GridBagConstraints.BOTH; 
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;

      fileInformationScrollPane = new JScrollPane(m_FileInformation);
      fileInformationScrollPane.setBorder(
            BorderFactory.createTitledBorder(
            Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
      fileInformationScrollPane.setOpaque(false);
      fileInformationScrollPane.getViewport().setOpaque(false);
      
      contentPanel.add(fileInformationScrollPane, gridBagConstraints);
      
      m_FileChooser = new WorkaroundJFileChooser();
      m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
      
      // If the stored value is null, JFileChooser falls back to the user's default directory.
      chooserDir = (File) PreferenceStore.getInstance().get(
            "zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");

      m_FileChooser.setCurrentDirectory(chooserDir);
         
      enableFilter = new ExtensionFileFilter(
            Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
            Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

      m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      m_FileChooser.addChoosableFileFilter(enableFilter);
      m_FileChooser.setFileFilter(enableFilter);
      
      m_FileChooser.setApproveButtonText(Resource.getString("OK"));
      m_FileChooser.setBorder(
            BorderFactory.createTitledBorder(
            Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH; 
      gridBagConstraints.insets = new Insets(12, 0, 0, 0);
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
         
      contentPanel.add(m_FileChooser, gridBagConstraints);

      // Listeners are added only after setup, so the directory and filter changes made above do
      // not trigger preview parses.
      m_FileChooser.addActionListener(this);
      m_FileChooser.addPropertyChangeListener(this);
      
      setContentPanel(contentPanel);      
   }
   
   /**
    * Reads a key file written with Java object serialization: the signature string, a version int,
    * an entry count, then for each key a key version int, a capability int, an array world wide
    * name as bytes and a digest byte array. Returns the keys, or null on any rejection;
    * errorAlerts decides whether a rejection shows an error box.
    */
   private FeatureKey[] parseKeyFile(File selectedFile, boolean errorAlerts)
   {
      FileInputStream inputStream;
      ObjectInputStream inputObjectStream;
      FeatureKey[] keyList = null;
      String signatureRead;
      int version = 0;
      int entries = 0;
      int keyVersion = 0;
      int capabilityValue = 0;
      byte [] hashString;
      byte [] signatureArray;
      SAIdentifier signatureFileArrayId;
      // Holds two format arguments for the mismatch message: this array's name first, then the
      // name found in the file.
      Object wwnString[] = new Object[2];
      
      try
      {
         Trace.println(8, "Begin reading feature key file data.");
         
         inputStream = new FileInputStream(selectedFile);
         inputObjectStream = new ObjectInputStream(inputStream)
         {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
               // A feature key file holds only strings, byte arrays and primitive values.
               String name = desc.getName();
               // Any other class name aborts the read, and the catch below turns that into a null
               // result.
               if (!name.equals(String.class.getName()) && !name.equals(byte[].class.getName()))
                  throw new InvalidClassException(name, "Unexpected class in feature key file");
               return super.resolveClass(desc);
            }
         };
         signatureRead = (String) inputObjectStream.readObject();
         Trace.printf(8, "Signature = %s", signatureRead); 

         if (!signatureRead.equals(SIGNATURE))
         {
            inputObjectStream.close();
            if (errorAlerts)
               displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
            return null;
         }
         
         // The version is only traced; nothing here depends on its value.
         version = inputObjectStream.readInt();
         Trace.printf(8, "Version is = %d", new Integer(version));
                  
         entries = inputObjectStream.readInt();
         Trace.printf(8, "Number of keys = %d", new Integer(entries));
         // The count comes straight from the file. Zero yields an empty array, and a negative
         // count throws, which the catch reports as an invalid file.
         keyList = new FeatureKey [entries];
         
         for (int i = 0; i < entries; i++)
         {
            Trace.printf(8, "Processing entry number %d.", new Integer(i));
            keyList[i] = new FeatureKey();

            keyVersion = inputObjectStream.readInt();
            keyList[i].setKeyVersion(keyVersion);
            Trace.printf(8, "Key version is %d.", new Integer(keyVersion));
            
            capabilityValue = inputObjectStream.readInt();
            keyList[i].setCapability(new Capability(capabilityValue));
            Trace.printf(8, "Capability code is %d.", new Integer(capabilityValue));
            
            signatureArray = (byte []) inputObjectStream.readObject();
            // Arrays.equals compares the bytes. With errorAlerts false a mismatch is ignored and
            // the key is kept, so the preview still lists keys for another array.
            if (!Arrays.equals(signatureArray, m_ThisArrayId.getWorldWideName()))
            {
               // The key file belongs to a different storage array.
               if(errorAlerts)
               {
                  // Both names are shown as uppercase hex without spaces.
                  wwnString[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
                  wwnString[1] = Convert.toHexNoSpaces(signatureArray).toUpperCase();
               
                  displayErrorDialog(MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), wwnString));
                  inputObjectStream.close();
			      return null;
               }
            }

            signatureFileArrayId = new SAIdentifier();
            signatureFileArrayId.setWorldWideName(signatureArray);
            keyList[i].setSaId(signatureFileArrayId);
            
            Trace.printf(8, "Storage array id = %R", signatureArray);             
            
            hashString = (byte []) inputObjectStream.readObject();
            keyList[i].setDigest(hashString);
            
            Trace.printf(8, "Digest = %R", hashString);             
         }
         inputObjectStream.close();
         return keyList;
      }
      catch (Exception e)
      {
         // Every failure ends up here, including a missing file, a truncated stream, an object
         // that fails its cast and a class refused by resolveClass.
         Trace.printf(79, "IOException on read, %o", e);
         Trace.printStackTrace(79, e);
         if (errorAlerts)
            displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
         
         return null;
      }     
   }
   
   /**
    * Removes keys whose capability is already enabled and fully compliant on the array, reports
    * those capabilities in one error box, and replaces m_FeatureKeys with the remaining keys in
    * file order. For example, keys for A, B and C with B enabled give a box naming B and leave [A,
    * C]. When no key is enabled, m_FeatureKeys is left untouched.
    */
   private void checkForAlreadyInstalledFeatures()
   {
      Object[] keyListString = new Object[1];
      int capability;
      Vector remainingKeys = new Vector();
      Vector alreadyInstalledList = new Vector();
      Integer cap;
      MessageBox confirmation;
      String message;
      String featureList = "";
      
      // Copy the keys so that already enabled ones can be removed while
      // keeping the original order.
      for (int i = 0; i < m_FeatureKeys.length; i++)
         remainingKeys.add(m_FeatureKeys[i]);
       
      keyListString[0] = "";
      
      for (int i = 0; i < m_FeatureKeys.length; i++)
      {
         capability = m_FeatureKeys[i].getCapability().getValue();
         if (JALUtil.isFeatureEnabledAndFullyCompliant(capability, m_StorageArrayInfo))
         {
            cap = new Integer(capability);
            alreadyInstalledList.add(cap);
            // Vector.remove drops the first element equal to this key; the other keys keep their
            // order.
            remainingKeys.remove(m_FeatureKeys[i]);   
         }
      }
                  
      if (alreadyInstalledList.size() > 0)
      {
         // A single name uses the singular message. Several names are joined with the separator
         // resource and use the plural message, so X and Y become X, separator, Y; duplicate
         // capabilities in the file are listed twice.
         if (alreadyInstalledList.size() == 1)
         {
            keyListString[0] = 
               JALUtil.getCapabilityDisplayString( ((Integer) alreadyInstalledList.elementAt(0)).intValue());
            
            message = MessageFormat.format(
               Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"), 
               keyListString);
         }
         else
         {
            for (int i = 0; i < alreadyInstalledList.size(); i++)
            {
               featureList += JALUtil.getCapabilityDisplayString(((Integer)alreadyInstalledList.elementAt(i)).intValue());
               // If we are not at the end insert a separator.
               if (i != alreadyInstalledList.size() - 1)
                  featureList += Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
            }
            
            keyListString[0] = featureList;
            
            message = MessageFormat.format(
                  Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE"), 
                  keyListString);
         }

         confirmation = new MessageBox(
               getOwner(),
               Resource.getString("ERROR"),
               message,
               18,
               4,
               10);
         confirmation.setVisible(true);

         // If every key was already enabled, this leaves an empty array, which actionPerformed
         // treats as nothing to confirm.
         m_FeatureKeys = new FeatureKey [remainingKeys.size()];
         remainingKeys.copyInto(m_FeatureKeys);
      }
   }

   /**
    * Every rejection the parser reports goes through here, in a box titled with the file-selection
    * error resource.
    */
   private void displayErrorDialog(String message)
   {
      MessageBox confirmation = new MessageBox(
            getOwner(),
            Resource.getString("SAFE_FILE_SELECTION_ERROR"),
            message,
            18,
            4,
            10);
      confirmation.setVisible(true);
   }
}
