package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.symbol.IbGlobalId;
import zaltevo.v1080api06.symbol.SCSIInitiatorPortId;

//$JCK-BEGIN
class IBHostPortStrategy extends GenericHostPortStrategy
{
   /**
    * Create a new <code>IBHostPortStrategy</code> to be used in advanced I/O configuration
    * host port objects.
    *
    * @param facade The Facade used to access data and controller information.
    */
   IBHostPortStrategy(StorageArrayFacade facade)
   {
      super(facade);
   }

   /**
    * Do IB host port specific initiator port id setup.
    *
    * @param portId   The initiator port id.
    * @param nodeName The byte representation of the initiator node name.
    */
   void setupInitiatorPortId(SCSIInitiatorPortId portId, byte[] nodeName)
   {
      IbGlobalId ibGlobalId = new IbGlobalId();
      ibGlobalId.setValue(nodeName);

      portId.setIbPortName(ibGlobalId);
   }

   /**
    * Get the number of characters between delimiter characters in a host port id.  For
    * example, in the host port id CAF0.AC25.2563.F7BC.0102 the '.' is a delimiter character
    * inserted after every so many characters.
    *
    * @return The number of characters between delimiter characters.
    */
   int getPortDelimiterSeparation()
   {
      return PORT_DELIMITER_SEPARATION;
   }

   /**
    * Get the maximum number of the host port id name in bytes.
    *
    * @return The number of Bytes represented by the host port id.
    */
   int getMaxPortNameBytes()
   {
      return MAX_PORT_NAME_BYTES;
   }

   /**
    * Return the 'PORT TYPE' for an enclosure based on the PortType object definitions.
    *
    * @return The port type object io interface type integer value.
    */
   int getPortTypeValue()
   {
      return 6;
   }

   private static final int MAX_PORT_NAME_BYTES = 16;
   private static final int PORT_DELIMITER_SEPARATION = 4;
}
//$JCK-END
