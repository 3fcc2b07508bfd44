package zaltevo.v1080api06.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.InitiatorInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.Utilities;
import zaltevo.v1080api06.symbol.AuthMethodTypeData;
import zaltevo.v1080api06.symbol.AuthenticationBundle;
import zaltevo.v1080api06.symbol.AuthenticationMethod;
import zaltevo.v1080api06.symbol.ScsiNodeName;
import zaltevo.versioned.sam.hostwizard.GenericInitiator;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/*****************************************************************
 * iSCSI specific host port strategy.
 *
 ****************************************************************/
class ISCSIHostPortStrategy extends HostPortStrategy
{
   ISCSIHostPortStrategy(StorageArrayFacade i_Facade)
   {
      super(i_Facade);
   } // ISCSIHostPortStrategy(StorageArrayFacade)

   /**
    * Get all unassociated host ports.  A host port will be returned as unassociated if it
    * is unconfigured and its interface type matches the one of this strategy.
    *
    * @return A <code>List</code> of <code>GenericInitiator</code> objects
    * @exception ManagementOperationFailedException
    */
   List<GenericInitiator> getUnassociatedHostPorts()
      throws ManagementOperationFailedException
   {
      ArrayList                                         unassociatedHostPorts;
      zaltevo.v1080api06.sam.hostwizard.GenericInitiator genericInitiator;
      ScsiNodeName[]                                    initiatorNodeNames;

      // Get all of the unassociated initiators.
      initiatorNodeNames = m_Facade.getUnconfiguredInitiators();

      // Create a new list for the generic initiators.
      unassociatedHostPorts = new ArrayList();

      // For every initiator found...
      for (ScsiNodeName nodeName : initiatorNodeNames)
      {
         // If this guy's interface type matches the one set in the strategy...
         if (nodeName.getIoInterfaceType().getValue() == getPortTypeValue())
         {
            // Create an initiator.
            genericInitiator = createGenericInitiator(nodeName);

            // Add it to the list.
            unassociatedHostPorts.add(genericInitiator);
         }
      }

      return unassociatedHostPorts;
   } // getUnassociatedHostPorts()

   /**
    * Get all associated host ports.
    *
    * @return A <code>List</code> of <code>GenericInitiator</code> objects.
    */
   List<GenericInitiator> getAssociatedHostPorts()
   {
      ArrayList                                         associatedHostPorts;
      zaltevo.v1080api06.sam.hostwizard.GenericInitiator genericInitiator;
      InitiatorInfo[]                                   initiatorInfo;

      // Get all of the associated initiators.
      initiatorInfo = m_Facade.getStorageArrayInfo().getInitiatorInfos();

      // Create a new list for the generic initiators.
      associatedHostPorts = new ArrayList();

      // For every initiator port info found...
      for (InitiatorInfo inf : initiatorInfo)
      {
         // If this guy matches the interface type set in this strategy...
         if (inf.getNodeName().getIoInterfaceType().getValue() == getPortTypeValue())
         {
            // Create an initiator.
            genericInitiator = createGenericInitiator(inf);

            // Add it to the list.
            associatedHostPorts.add(genericInitiator);
         }
      }

      return associatedHostPorts;
   } // getAssociatedHostPorts()

   /**
    * Create a new host port to be associated with the host.
    *
    * @param i_GenericInitiator The initiator with 'create port' attributes (user name, host port id, ...).
    * @exception ManagementOperationFailedException
    */
   void createHostPort(zaltevo.v1080api06.sam.hostwizard.GenericInitiator i_GenericInitiator)
      throws ManagementOperationFailedException
   {
      AuthMethodTypeData[]    authMethodTypeData;
      AuthenticationBundle    authenticationBundle;

      // Create authentication types.
      authMethodTypeData = new AuthMethodTypeData[1];
      authMethodTypeData[0] = new AuthMethodTypeData();
      authMethodTypeData[0].setAuthMethod(new AuthenticationMethod(2));

      // Generate the authentication bundle.
      authenticationBundle = new AuthenticationBundle();
      authenticationBundle.setAuthMethodData(authMethodTypeData);

      // Create the initiator.
      m_Facade.createInitiator(i_GenericInitiator.getHost(), authenticationBundle, 
         i_GenericInitiator.getLabel(), i_GenericInitiator.getName());
   } // createHostPort(GenericInitiator)


   /**
    * Modify an existing host port.  The configured authentication methods are kept.
    *
    * @param i_GenericInitiator The initiator with 'modify port' attributes (user name, host port id, ...).
    * @exception ManagementOperationFailedException
    */
   void modifyHostPort(zaltevo.v1080api06.sam.hostwizard.GenericInitiator i_GenericInitiator)
      throws ManagementOperationFailedException
   {
      InitiatorInfo    initiatorInfo;
 
      // Pull out the initiator to alter the host ref
      initiatorInfo = (InitiatorInfo)i_GenericInitiator.getInfoObject();

      // Modify existing properites.
      m_Facade.setInitiatorProperties(initiatorInfo, i_GenericInitiator.getHost(), 
         initiatorInfo.getConfiguredAuthMethods().getAuthMethodData(), 
         i_GenericInitiator.getLabel(), i_GenericInitiator.getName());
   } // modifyHostPort(GenericInitiator)

   /**
    * Delete a host port.
    *
    * @param i_GenericInitiator The initiator used to delete its corresponding service object.
    * @exception ManagementOperationFailedException
    */
   void deleteHostPort(zaltevo.v1080api06.sam.hostwizard.GenericInitiator i_GenericInitiator)
      throws ManagementOperationFailedException
   {
      // Delete the initiator using the generic initiator's info object.
      m_Facade.deleteInitiator((InitiatorInfo)i_GenericInitiator.getInfoObject());
   } // deleteHostPort(GenericInitiator)

   /**
    * Activate a host port.
    *
    * @param i_GenericInitiator The initiator used to identify the host port to be activated.
    * @exception ManagementOperationFailedException
    */
   void activateHostPort(zaltevo.v1080api06.sam.hostwizard.GenericInitiator i_GenericInitiator)
      throws ManagementOperationFailedException
   {
      // Activate the port using the generic initiator's info object.
      m_Facade.activatePort((InitiatorInfo)i_GenericInitiator.getInfoObject());
   } // activateHostPort(GenericInitiator)

   /**
    * Is the specified port name valid.
    *
    * @param i_PortName The port name to validate.
    * @return <code>true</code> if the port name is valid, or <code>false</code> if the port name is not valid.
    */
   boolean isPortNameValid(String i_PortName)
   {
      // Just fine and dandy.
      return true;
   }

   /**
    * Get the port name document associated with the strategy object type.
    *
    * @return The document object used to edit a port name.
    */
   Document getPortNameDocument()
   {
      return new UTF8EncodedDocument(getMaxPortNameBytes());
   } // getPortNameDocument()

   /**
    * Is the port name length valid?
    *
    * @param i_PortName The port name to check.
    * @return <code>true</code> if the port name lengths is valid, otherwise <code>false</code>.
    */
   boolean isPortNameLengthValid(String i_PortName)
   {
      byte[]      portIdBytes;

      // If there is no port name, it is invalid.
      if (null == i_PortName)
         return false;

      // Convert the port id to UTF8 format.
      try
      {
         portIdBytes = Utilities.getUTF8EncodedBytes(i_PortName);
      }
      catch (UnsupportedEncodingException e)
      {
         // Should never encounter this, but if we do, the size is invalid.
         Trace.println(57, Level.WARNING, "Unsupported encoding exception encountered converting \"{0}\" to UTF8.", new Object[] { i_PortName });
         return false;
      }

      // Must be at most max bytes and more than 0 bytes long.
      return 0 < portIdBytes.length && portIdBytes.length <= getMaxPortNameBytes();
   } // isPortNameLengthValid(String)

   /**
    * Get the maximum port name length in bytes.
    *
    * @return The maximum port name length in bytes.
    */
   int getMaxPortNameBytes()
   {
      return 223;
   } // getMaxPortNameBytes()

   /**
    * Convert the port name into the proper format.  iSCSI port names
    * are returned unchanged.
    *
    * @param i_PortName The port name to convert.
    * @return The port name unchanged.
    */
   String normalizePortName(String i_PortName)
   {
      return i_PortName;
   } // normalizePortName(String)

   /**
    * Clean the port name.  iSCSI port names are returned unchanged.
    *
    * @param i_PortName The port name to clean.
    * @return The cleaned port name.
    */
   String cleanPortName(String i_PortName)
   {
      return i_PortName;
   } // cleanPortName(String)

   /**
    * Return the 'PORT TYPE' for an enclosure based on the PortType object definitions.
    *
    * @return The port type object io interface type integer value.
    */
   int getPortTypeValue()
   {
      return 5;
   } // getPortTypeValue()


   /**
    * Has the specified host been modified?
    *
    * @param i_GenericInitiator The generic initiator representing the host port.  Its
    *                           member variables (e.g. user label) must be filled out.
    * @return <code>true</code> if the host port has been modified, <code>false</code> otherwise.
    */
   boolean isAliasModified(zaltevo.v1080api06.sam.hostwizard.GenericInitiator i_GenericInitiator)
   {
      boolean isModified;

      // If we are creating an initiator or
      // If the names don't match.
      if ((null == i_GenericInitiator.getInfoObject()) ||
         !((InitiatorInfo)i_GenericInitiator.getInfoObject()).
            getLabelAsString().equals(i_GenericInitiator.getLabel()))
      {
         isModified = true;
      }
      else
      {
         isModified = false;
      }

      // Is the host port modified.
      return isModified;
   } // isAliasModified(GenericInitiator)

   boolean isHostPort()
   {
      return false;
   } // isHostPort()

   boolean isInitiator()
   {
      return true;
   } // isInitiator()

   // The following are the methods used to access the text for HostPortAttributesPanel.
   String getNewIdentifierLabelText()
   {
      return MessageFormat.format(Resource.getString("HOST_PORT_NEW_IDENTIFIER_ISCSI_LABEL"), new Integer[] { new Integer(getMaxPortNameBytes())});
   } // getNewIdentifierLabelText()

   char getNewIdentifierLabelMnemonic()
   {
      return Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC");
   } // getNewIdentifierLabelMnemonic()

   String getAliasLabelText()
   {
      return MessageFormat.format(Resource.getString("HOST_PORT_USER_LABEL_LABEL"), new Integer[] { new Integer(30) });
   } // getAliasLabelText()

   char getAliasLabelMnemonic()
   {
      return Resource.getChar("HOST_PORT_USER_LABEL_MNEMONIC");
   } // getAliasLabelMnemonic()

   String getInvalidAliasError()
   {
      return Resource.getString("INVALID_LABEL");
   } // getInvalidAliasError()

   String getInvalidAliasTitle()
   {
      return Resource.getString("HOST_PORT_INVALID_LABEL_TITLE");
   } // getInvalidAliasTitle()

   String getDuplicateAliasError()
   {
      return Resource.getString("HOST_PORT_DUPLICATE_LABEL");
   } // getDuplicateAliasError()

   String getDuplicateAliasTitle()
   {
      return Resource.getString("HOST_PORT_DUPLICATE_LABEL_TITLE");
   } // getDuplicateAliasTitle()

   String getAliasColonLabelText()
   {
      return Resource.getString("HOST_PORT_USER_LABEL_COLON_LABEL");
   } // getAliasColonLabelText


   /**
    * Create a generic initiator from initiator info.
    *
    * @param i_InitiatorInfo The initiator information.
    * @return A <code>GenericInitiator</code> that contains the data of the initiator info.
    */
   private zaltevo.v1080api06.sam.hostwizard.GenericInitiator createGenericInitiator(InitiatorInfo i_InitiatorInfo)
   {
      zaltevo.v1080api06.sam.hostwizard.GenericInitiator     genericInitiator;

      // Generate a new generic initiator.
      genericInitiator = new zaltevo.v1080api06.sam.hostwizard.GenericInitiator(i_InitiatorInfo.getNodeNameAsString(),
         i_InitiatorInfo.getLabelAsString(), false);
      genericInitiator.setInfoObject(i_InitiatorInfo);
      genericInitiator.setPortType(i_InitiatorInfo.getNodeName().getIoInterfaceType());
      genericInitiator.setHost(i_InitiatorInfo.getHostInfo());
      genericInitiator.setPortIDSize(getMaxPortNameBytes());
      genericInitiator.setInactive(i_InitiatorInfo.getInitiatorInactive());

      return genericInitiator;
   } // createGenericInitiator(InitiatorInfo)

   /**
    * Create a generic initiator from a Scsi node name.
    *
    * @param i_ScsiNodeName An <code>ScsiNodeName</code> that has the necessary data for the initiators.
    * @return A <code>GenericInitiator</code> that is filled out from the SCSI node name data.
    */
   private zaltevo.v1080api06.sam.hostwizard.GenericInitiator createGenericInitiator(ScsiNodeName i_ScsiNodeName)
   {
      zaltevo.v1080api06.sam.hostwizard.GenericInitiator     genericInitiator;

      // Generate a new generic initiator with an empty user label.
      genericInitiator = new zaltevo.v1080api06.sam.hostwizard.GenericInitiator(Utilities.getStringFromUTF8EncodedBytes(
         i_ScsiNodeName.getIscsiNodeName().getValue()), "", false);
      genericInitiator.setPortType(i_ScsiNodeName.getIoInterfaceType());
      genericInitiator.setPortIDSize(getMaxPortNameBytes());

      return genericInitiator;
   } // createGenericInitiator(ScsiNodeName)

   /**
    * This class is used to limit the input to a text box
    * to a number of UTF8 encoded bytes.  The
    * public method used entitled "insert string" is
    * overridden so we can automatically insert the
    * UTF8 encodeable characters into the box.
    */
   private class UTF8EncodedDocument extends PlainDocument
   {
      /**
       * Initialize a new UTF8 limited character document.
       *
       * @param i_MaxLength The maximum number of UTF8 encoded bytes
       *                    allowed.
       */
      public UTF8EncodedDocument(int i_MaxLength)
      {
         mi_MaxLength = i_MaxLength;
      } // constructor

      /**
       * Insert a string into the document.
       *
       * @param i_Offset The offset from the beginning of the document.
       * @param i_String The string to insert.
       * @param i_AttributeSet Attribute set.
       */
      public void insertString(int i_Offset, String i_String,
                               AttributeSet i_AttributeSet)
      {
         String    candidateString;

         candidateString = "";

         try
         {
            // Generate the candidate string.
            candidateString = getText(0, getLength()) + i_String;

            // If it is greater than what we allow...get rid of it.
            if (Utilities.getUTF8EncodedBytes(candidateString).length > mi_MaxLength)
            {
               Toolkit.getDefaultToolkit().beep();
            }
            else
            {
               super.insertString(i_Offset, i_String, i_AttributeSet);
            }
         }
         catch (BadLocationException ble)
         {
            // If we encounter a bad location exception, re-beep.
            Toolkit.getDefaultToolkit().beep();
         }
         catch (UnsupportedEncodingException uee)
         {
            Trace.println(57, Level.WARNING,
                          "Unsupported encoding exception encountered converting \"{0}\" to UTF8.", new Object[] { candidateString });
            Toolkit.getDefaultToolkit().beep();
         }
      } // insertString(int, String, AttributeSet)

      // Maximum number of UTF8 encoded bytes allowed.
      private int    mi_MaxLength;
   } // UTF8EncodedDocument
}
