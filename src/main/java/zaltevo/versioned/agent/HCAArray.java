package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCClientTCP;
import zaltevo.v1153api1.jrpc.RPCDebug;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IscsiInitiatorPortId;
import zaltevo.v1153api1.symbol.IscsiName;
import zaltevo.v1153api1.symbol.IscsiSessionId;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.ProcedureTimeout;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SasAddress;
import zaltevo.v1153api1.symbol.StoragePoolBundle;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class HCAArray {
/**
 * HCAArray() is a class that gathers aspects of the Host Context Agent (HCA)
 * feature that are specific to the storage array part of the equation.
 */
	public static final int STD_INQUIRY = 0x12;
	
	public static final int EXTENDED_ID_PAGE = 0xC8;
	public static final int FEATUREPARAM_ID_PAGE = 0xC3;
	public static final int SEND_DIAGNOSTIC_PAGE = 0x1D;
	public static final int RECV_DIAGNOSTIC_PAGE = 0x1C;
	public static final int HOST_REGISTRATION_PAGE = 0x35;
	
	
	public static final int RECV_DIAG_PAGE_LENGTH_OFFSET = 0x02;
	public static final int SEND_DIAG_CDB_LENGTH = 0x06;
	public static final int RECV_DIAG_CDB_LENGTH = 0x06;
	public static final int SUPP_DIAGPAGES_PARAMLST_LENGTH = 0x0004;
	public static final int HOST_REGISTRATION_PARAMLST_LENGTH = 0x000088;
	public static final int SEND_DIAG_EMPTY_PARAMLIST_LENGTH = 8;
	public static final int PF_ON = 0x10;
	public static final int PVC_ON =0x01;
	public static final int HOST_REG_ID = 0x01000126;
	public static final int HOST_NAME_FIELD_ID = 0x02000112;
	public static final int HCA_VER_FIELD_ID = 0x0000000A;
	public static final int HOST_TYPE_FIELD_ID = 0x000000BE;
	public static final int USR_DEF_FIELD_ID = 0x0300014A;
	public static final int PARAMETER_ASCII = 0x01;
	public static final int PARAMETER_VAR_ASCII = 0x04;
	public static final int PAD = 0x00;
	public static final int SIZE_OF_PARAMETER_STRING = 0x20;
	public static final int ATTACHED_BUFFER_SIZE_OFFSET = 0x02;
	public static final int HOST_REG_CMD_OFFSET = 0x04;
	public static final int HOST_NAME_FIELD_OFFSET = 0x08;
	public static final int ATTACHED_OBJECT_BUFFER_SIZE_OFFSET = 0x0C;
	public static final int HOST_NAME_LENGTH_OFFSET = 0x0E;
	public static final int HOST_NAME_VALUE_OFFSET = 0x10;
	public static final int HCA_VER_FIELD_OFFSET = 0x30;
	public static final int HCA_VER_LENGTH_OFFSET = 0x34;
	public static final int HCA_VER_VALUE_OFFSET = 0x38;
	public static final int HOST_TYPE_FIELD_OFFSET = 0x58;
	public static final int HOST_TYPE_LENGTH_OFFSET = 0x5C;
	public static final int HOST_TYPE_VALUE_OFFSET = 0x60;
	public static final int USR_DEF_FIELD_OFFSET = 0x80;
	public static final int USR_DEF_LENGTH_OFFSET = 0x84;
	public static final int USR_DEF_VALUE_OFFSET = 0x88;
	public static final int FEATUREPARAM_ID_PAGE_LENGTH = 0x2f;
	public static final int UTM_LUN_VALUE_OFFSET = 0x0b;
	public static final int UTM_LUN_VALUE_MASK = 0x7f;
	public static final int UTM_LUN_ENABLE_MASK = 0x80;
	public static final int INVALID_UTM_LUN = -1;

	private static final int SLEEPTIMEINCREMENT = 100;
	private static final int SLEEPTIMEMAX = 2000;

	private static final int SCSI_STATUS_GOOD = 0x00;
	
	public static final int EXTENDED_ID_PAGE_LENGTH = 0xff;
	public static final int EDID_PAGE_LENGTH_OFFSET = 2;
	public static final int EVPD_ON = 0x01;
	// indices in inquiry buffer for storage array WWN length and contents
	private static final int SA_WWN_LENGTH_OFFSET = 89;
	private static final int SA_WWN_OFFSET = 90;

	private static byte [] EDID_INQUIRY_CDB = { (byte) STD_INQUIRY,
	                                (byte) EVPD_ON,
									(byte) EXTENDED_ID_PAGE,
									(byte) PAD,
									(byte) EXTENDED_ID_PAGE_LENGTH,
									(byte) PAD };

	private static byte [] FP_INQUIRY_CDB = { (byte) STD_INQUIRY,
	                                (byte) EVPD_ON,
									(byte) FEATUREPARAM_ID_PAGE,
									(byte) PAD,
									(byte) FEATUREPARAM_ID_PAGE_LENGTH,
									(byte) PAD };
	
	private static final int XID = 0x000000AE;
									
    private static final int PROTOCOL_IDENTIFIER_FIBRE = 0x000;
    private static final int PROTOCOL_IDENTIFIER_ISCSI = 0x005;
    private static final int PROTOCOL_IDENTIFIER_SAS   = 0x006;
    private static final int IPTP_OFFSET = 0x000A;
    private static final int IPTP_SUPPORTED = 0x01;

	private static final int INITIATOR_PORT_TRANSPORTID_OFFSET = 0x00AF;
    
    // for the protocol port identifier fibre
    
	private static final int PORT_NAME_LENGTH_FIBRE = 0x0008;
	private static final int PORT_NAME_OFFSET_FIBRE = 0x0008;

	// for the protocol port identifier SAS

	private static final int PORT_NAME_LENGTH_SAS = 0x0008;
	private static final int PORT_NAME_OFFSET_SAS = 0x0004;
	
	// for the protocol port identifier iSCSI
	
	private static final int PORT_NAME_MAX_LENGTH_ISCSI = 0x00df;
	private static final int PORT_NAME_OFFSET_ISCSI = 0x0004;
	private static final int ISCSI_ADDITIONAL_LENGTH_OFFSET = 0x2;
	private static final int ISCSI_SEPARATOR_LENGTH = 0x0005;

	private static final int SENSE_LENGTH = 0xff;
	
	private static final int MAX_SEND_DIAG_RETRIES = 10;
	
	private UTMDeviceDescriptor m_DeviceDescriptor;
    private SCSIInitiatorPortId m_SCSIInitiatorPortId = new SCSIInitiatorPortId();
    private static UTMDevice m_UTMDevice;
    private int m_ValidPathToArray;
    private static String m_Device;
    private byte [] m_StorageArrayWWN;

	public HCAArray (UTMDeviceDescriptor deviceDescriptor)
	{
		m_DeviceDescriptor = deviceDescriptor;
		m_ValidPathToArray = ReturnCode.RETCODE_OK;
		try {
           m_UTMDevice = new UTMDevice(m_DeviceDescriptor);
           m_Device = m_UTMDevice.getUTMDeviceDescriptor().getUTMDeviceName();
		}
		catch(Exception e) {
           m_ValidPathToArray = ReturnCode.RETCODE_ERROR;
           if (Trace.isTracing(57)) {
              Trace.println(57,"There is not valid a path to UTM Lun " + deviceDescriptor.getUTMDeviceName());
           }
           if (m_UTMDevice != null) {
              m_UTMDevice.close();
           }
		}
	}
	

	public SCSIInitiatorPortId getSCSIInitiatorPortIdFromArray() {

		int returnCode;

		if (Trace.isTracing(57)) {
               Trace.println(57, "Trying to get HCA information for device " + m_Device);
		}

		if (m_ValidPathToArray != ReturnCode.RETCODE_OK) {
			return null;
		}

		returnCode = performNativeInquiry();
		
		if (ReturnCode.RETCODE_NOT_IMPLEMENTED == returnCode)
		{
			/*
			 * Handle the case of unsupport native inquiry.
			 */
			Trace.println (57, "Native Inquiry Not implemented, Trying thru UTM protocol");
			returnCode = performInquiryThruUTM();
			
			if (ReturnCode.RETCODE_OK != returnCode)
			{
               if (Trace.isTracing(57)) {
                  Trace.println(57,"HCA support NOT implemented - closing device " + m_Device);
               }
               m_UTMDevice.close();
				return null;
			}
		}
        
        if (ReturnCode.RETCODE_OK != returnCode)
        {
           if (Trace.isTracing(57)) {
              Trace.println(57, "HCA support NOT obtainable - closing device " + m_Device);
           }
           m_UTMDevice.close();
           return null;
        }
        else
            {
                SCSIInitiatorPortId scsiInitiatorPortId  = getSCSIInitiatorPortId();
            
                if (Trace.isTracing(57)) {
                    Trace.println(57, "SCSIInitiatorPortId is set - closing device " + m_Device);
                }
                m_UTMDevice.close();
                return scsiInitiatorPortId;
            }
    }   
	
    public void closeUTMDevice() {
        m_UTMDevice.close();
    }
       
    public int addTopologyToArray(PendingHost saPendingHost) {
        RPCClientTCP client = null;
        ReturnCode result = new ReturnCode();
        ProcedureTimeout procedureTimeout = new ProcedureTimeout();
        
        int returnCode = ReturnCode.RETCODE_OK;
        
        if (m_ValidPathToArray != ReturnCode.RETCODE_OK) {
        	return m_ValidPathToArray;
        }
		if(Trace.isTracing(57)) {
		   Trace.println(57, "In addTopologyToArray using device " + m_Device); 
		}
        XDRMessageIOV reply;
        try {
            // setup client RPC connection to SYMbol
            client = new RPCClientTCP(InetAddress.getLocalHost(), SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION, SYMbolAPIConstants.PORT);
            
            // package PendingHost in XDR and put it in an XDRMessageIOV
            XDRMessageIOV request = client.buildRequestMsg(179, XID, saPendingHost);

            if(Trace.isTracing(57)) {
                Trace.println(57, " "); 
                Trace.println(57, "SYMbol command addPendingHost request data is:"); 
                RPCDebug.dumpIOV(57, request); 
                Trace.println(57, " "); 
            }
            // send the PendingHost to the Storage Array
            reply = m_UTMDevice.doUTMTransaction(request,procedureTimeout.getProcTimeout(179));
            if(Trace.isTracing(57)) {
                Trace.println(57, " "); 
                Trace.println(57, "SYMbol command addPendingHost reply data is:"); 
                RPCDebug.dumpIOV(57, reply); 
                Trace.println(57, " "); 
            }
        } catch (Exception e) {
			if(Trace.isTracing(57)) {
				Trace.println(57, "addTopologyToArray processing threw an exception using device " + m_Device); 
				Trace.printStackTrace(57, e); 
			}
        	returnCode = ReturnCode.RETCODE_ERROR;
            Trace.println(57, "Closing the RPC connection");
            try { client.close();} catch(Exception closeException){}
			if(Trace.isTracing(57)) {
				Trace.println(57, "Closing device " + m_Device);
			}
            m_UTMDevice.close();
            return returnCode;
        }
       
        result.setValue(ReturnCode.RETCODE_UNINITIALIZED);
        try {
            // extract result from SYMbol reply data.
            client.processReplyMsg (reply, XID, result);
        } catch (Exception e) {
			result.setValue(ReturnCode.RETCODE_ERROR);
        }
        
        returnCode = result.getValue();
        
        if(Trace.isTracing(57)) {
		   Trace.println(57,"SYMbol addPendingHost returnCode from storage array is " + returnCode); 
        }
   
        Trace.println(57, "Closing the RPC connection");
        try { client.close(); } catch(Exception e){}
		if (Trace.isTracing(57)) {
			Trace.println(57, "Closing device " + m_Device);
		}
        m_UTMDevice.close();

        return returnCode;
    }

	/*
	 * performNativeInquiry - provides direct support for the SCSI Inquiry 
	 * command.
	 * 
	 * return value is 15 if the Inquiry is not implemented.
	 */
	private int performNativeInquiry () {
	   
		int amountTransferred = 0;
	    byte [] buffer = new byte [EXTENDED_ID_PAGE_LENGTH];
	    
	    if (Trace.isTracing(57)) {
	        Trace.println (57, "Performing edid VPD Inquiry thru the native code - " + m_Device);
	    }
	    
	    try {
	    
	       m_UTMDevice.doSCSIInquiry(EDID_INQUIRY_CDB,buffer,amountTransferred);
	       if(Trace.isTracing(57)) {
	          Trace.printBuffer(57, "HCAArray: EDID Inquiry page: ", buffer);
	       }
	       // The page length field starts at byte 2 of the VPD page
	       int actualEdidPageLength = twoBytesToInt (buffer, 2);

	        // Total length of the page is the page length field plus the 4 header bytes
	        actualEdidPageLength += 4;
	        if (actualEdidPageLength > EXTENDED_ID_PAGE_LENGTH) {
	           // Only 0xFF bytes were requested the first time; issue the
	           // inquiry again with the full page length.
	           if (Trace.isTracing(57)) {
	              Trace.println(57, "Page length is more than 0xFF bytes Performing EDID VPD Inquiry again thru the native code - " + m_Device);
	           }
	           buffer = new byte [actualEdidPageLength];
	           //Re-initialize the amountTransferred
	           amountTransferred = 0;
	           //Re-Initialize the CDB
	           byte [] edidInquiryCdb = new byte [6];
	           edidInquiryCdb[0] = (byte) STD_INQUIRY;
	           edidInquiryCdb[1] = (byte) EVPD_ON;
	           edidInquiryCdb[2] = (byte) EXTENDED_ID_PAGE;
	           edidInquiryCdb[3] = (byte) (actualEdidPageLength / 0x100);
	           edidInquiryCdb[4] = (byte) (actualEdidPageLength % 0x100);
	           edidInquiryCdb[5] = (byte) PAD;
	           // Issue the SCSI inquiry again to get the entire Extended Inquiry Data Page
	           m_UTMDevice.doSCSIInquiry(edidInquiryCdb,buffer,amountTransferred);
	        }
	        
	        if (Trace.isTracing(57)) {
	           Trace.println(57, " ");
	           Trace.println(57, "The edid VPD Inquiry buffer is: ");
	           Trace.printBuffer(57, "HCAArray: EDID Inquiry page: ", buffer);
	           Trace.println(57, " ");
	        }
	    } catch (java.security.NoSuchAlgorithmException err) {
	          return ReturnCode.RETCODE_NOT_IMPLEMENTED;
			} catch (Exception err) {
				if(Trace.isTracing(57)) {
					Trace.println(57, "Inquiry failed - Caught an Exception on device " + m_Device); 
					Trace.printStackTrace(57, err); 
				}
				return ReturnCode.RETCODE_ERROR;
          	  }

        if(buffer[IPTP_OFFSET] == IPTP_SUPPORTED) {
            Trace.println(57, "Initiator Port Transport ID is implemented ");
	        // Set the port name and the array WWN from the inquiry data
    	    return setPortAndArrayWWN (buffer);
        }
        
 	    Trace.println(57, "Initiator Port Transport ID is NOT implemented ");
    	return ReturnCode.RETCODE_NOT_IMPLEMENTED;
	    
    }
    
	private int performInquiryThruUTM () {
		
	    byte [] buffer = new byte [EXTENDED_ID_PAGE_LENGTH];
	    int actualEdidPageLength = 0;
	    new DeviceIdentifier();
	       
	    if(Trace.isTracing(57)) {
	        Trace.println(57, "Performing edid VPD Inquiry thru UTM LUN - " + m_Device); 
	    }
	    try {
	       DeviceIdentifier.getInquiryDataThruUTM (m_Device,EDID_INQUIRY_CDB,buffer,m_UTMDevice, 0);
	       actualEdidPageLength = twoBytesToInt (buffer, 2);
	        // Total length of the page is the page length field plus the 4 header bytes
	        actualEdidPageLength += 4;
	        if (actualEdidPageLength > EXTENDED_ID_PAGE_LENGTH) {
	           // Only 0xFF bytes were requested the first time; issue the
	           // inquiry again with the full page length.
	           if (Trace.isTracing(57)) {
	              Trace.println(57, "Page length is more than 0xFF bytes Performing EDID VPD Inquiry again thru UTM - " + m_Device);
	           }
	           byte edidInquiryCdb[] = new byte[6];
	           buffer = new byte[(actualEdidPageLength)];
	           edidInquiryCdb[0] = (byte) STD_INQUIRY;
	           edidInquiryCdb[1] = (byte) EVPD_ON;
	           edidInquiryCdb[2] = (byte) EXTENDED_ID_PAGE;
	           edidInquiryCdb[3] = (byte) (actualEdidPageLength / 0x100);
	           edidInquiryCdb[4] = (byte) (actualEdidPageLength % 0x100);
	           edidInquiryCdb[5] = (byte) PAD;
	           DeviceIdentifier.getInquiryDataThruUTM (m_Device,edidInquiryCdb,buffer,m_UTMDevice,0);
	        }
	    } catch (Exception err)
         {
	        if (Trace.isTracing(57))
	        {
	           Trace.println(57,"Caught an Exception on device " + m_Device);
	           Trace.printStackTrace(57,err);
	        }
	        return ReturnCode.RETCODE_ERROR;
         }
		if(Trace.isTracing(57)) {
		    Trace.println(57, " ");
			Trace.println(57, "The edid VPD Inquiry buffer is: ");
			Trace.printBuffer(57, " ", buffer,0,actualEdidPageLength);
	        Trace.println(57, " ");
		}

         if(buffer[IPTP_OFFSET] == IPTP_SUPPORTED)
	    {
	      Trace.println(57, "Initiator Port Transport ID is implemented ");
	       // Set the port name and the array WWN from the inquiry data
	    	return setPortAndArrayWWN (buffer);
    	}

    Trace.println(57, "Initiator Port Transport ID is NOT implemented ");
    return ReturnCode.RETCODE_NOT_IMPLEMENTED;
    
    }

    
    /*
     * relevant portions of inquiry information are parsed out
     * and used to set
     *   m_SCSIInitiatorPortId to the entire portion relevant
                to host port registration,
     *   m_StorageArrayWWN to the raw bytes of the array world wide number
     */
    private int setPortAndArrayWWN (byte [] buffer)                
    {
		byte [] sessionIdNameHex = new byte [6];
		int index = 0;
		byte [] twoBytes = new byte [2];
		byte [] portName;
		byte [] sessionIdName;
		int nLength = 0;
		int nloopCnt = 0;
		String tempString;
		SasAddress      sasAddress = new SasAddress();
		IscsiInitiatorPortId    iScsiInitiatorPortId = new IscsiInitiatorPortId();
		IscsiName       iScsiName  = new IscsiName();
        IscsiSessionId  iScsiSessionId = new IscsiSessionId();

        // extract the array WWN from the inquiry data
        int arrayWWNLength = buffer[SA_WWN_LENGTH_OFFSET];
        m_StorageArrayWWN = new byte[arrayWWNLength];
        for (int i=0; i < arrayWWNLength; i++)
            m_StorageArrayWWN[i] = buffer[SA_WWN_OFFSET + i];

        // get identifier type            
		int protocolIdentifier = (buffer[INITIATOR_PORT_TRANSPORTID_OFFSET] & 0x0f);
    
        if(protocolIdentifier == PROTOCOL_IDENTIFIER_FIBRE) {
		   portName = new byte[PORT_NAME_LENGTH_FIBRE];
           
		   nloopCnt=0;
		   do
           {
              portName[nloopCnt] = buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_FIBRE + nloopCnt];
              nloopCnt++;
		   }
		   while (nloopCnt < PORT_NAME_LENGTH_FIBRE);
                    
   		   if(Trace.isTracing(57)) {		
		      Trace.println(57, "The protocol identifier value is " + protocolIdentifier + " (Fibre)"); 
		   }
           m_SCSIInitiatorPortId.setIoInterfaceType(new IOInterfaceType(IOInterfaceType.IO_IF_FC));
           m_SCSIInitiatorPortId.setPortName(portName);
  		   
		}
		else if(protocolIdentifier == PROTOCOL_IDENTIFIER_SAS) {
		   // Protocol Identifier == SAS, get the Identifier details for SAS
		   portName = new byte[PORT_NAME_LENGTH_SAS];
           
		   nloopCnt=0;
		   do {
              portName[nloopCnt] = buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_SAS + nloopCnt];
              nloopCnt++;
		   }
		   while (nloopCnt < PORT_NAME_LENGTH_SAS);
   		   { 
   			  if(Trace.isTracing(57)) {
   				 Trace.println(57, "The protocol identifier value is " + protocolIdentifier + " (SAS)"); 
   			  }
		   }
		   //'Append the portName'
           m_SCSIInitiatorPortId.setIoInterfaceType(new IOInterfaceType(IOInterfaceType.IO_IF_SAS));           
                   sasAddress.setValue (portName);
                   m_SCSIInitiatorPortId.setSasPortName (sasAddress);                   
		}
		else if(protocolIdentifier == PROTOCOL_IDENTIFIER_ISCSI) {
			// Protocol Identifier == iSCSI, get the Identifier details for iSCSI
			if(Trace.isTracing(57)) {
				Trace.println(57, "The protocol identifier value is " + protocolIdentifier + " (iSCSI)"); 
			}
		    for (int i=0; i < PORT_NAME_MAX_LENGTH_ISCSI; i++) {
		       if(buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + i] == ','    && 
					  buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + i + 1] == 'i' &&
					  buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + i + 2] == ',' &&
					  buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + i + 3] == '0' &&
					  buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + i + 4] == 'x') {
                            nLength = i;
						    break;
		       }
            }
            
            if(Trace.isTracing(57)) {
			    Trace.println(57, "The iSCSI Name Length is " + nLength); 
            }
            
			// Based on the length value got above, we have the iSCSI Name in the Buffer
			// from the offset (PORT_NAME_OFFSET_ISCSI) with length value of nLength. 
			portName = new byte[nLength];
            
			// Copy value from inquiry into newly created portName
			nloopCnt=0;
			while (nloopCnt < portName.length) {
			   portName[nloopCnt] = buffer[INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + nloopCnt];
			   nloopCnt++;
			}

	        // Fetch the Additional length and iSCSI separator from the inquiry Data
			// Based on additional length Value we shall have the Session Identifier

			int SeparatorOffset = INITIATOR_PORT_TRANSPORTID_OFFSET + PORT_NAME_OFFSET_ISCSI + nLength;
            if(Trace.isTracing(57)) {
               Trace.println(57, "The iSCSI SEPARATOR offset is " + SeparatorOffset); 
            }
            int sessionLength = ((buffer[(INITIATOR_PORT_TRANSPORTID_OFFSET + ISCSI_ADDITIONAL_LENGTH_OFFSET) + 0] & 0xff) * 256) +
                                (buffer[(INITIATOR_PORT_TRANSPORTID_OFFSET + ISCSI_ADDITIONAL_LENGTH_OFFSET) + 1] & 0xff);
            if(Trace.isTracing(57)) {
               Trace.println(57, "The iSCSI ADDITIONAL LENGTH value is " + sessionLength); 
            }
            

			// Reading the session Identifier name from the device
			// based on the Additional Length value got from the previous placing in the iSCSI Buffer.
            // Base OFFSET for sessionIdName: SeparatorOffset(offset for ',')+lengthOfSeparator
			int sessionIDOffset = SeparatorOffset + ISCSI_SEPARATOR_LENGTH;
            int sessionLen = sessionLength - (nLength+ISCSI_SEPARATOR_LENGTH);
            if(Trace.isTracing(57)) {
               Trace.println(57, "The sessionIdName length is " + sessionLen); 
            }
			sessionIdName = new byte[ sessionLen];
            
			//'Copy value from inquiry into newly created SessionIdName'
			for (nloopCnt=0; nloopCnt<sessionIdName.length; nloopCnt++) {
			   sessionIdName[nloopCnt] = buffer[sessionIDOffset + nloopCnt];
			}

	    if( Trace.isTracing(57) ){
	       Trace.println(57,"Setting the sessionIdName to Hex");
	    }
	    // convert the first 12 hex characters of the session id into 6 bytes
	    int count = 12;
	    index = 0;

	    for (int j=0; j<count; j+=2) {
			twoBytes[0] = sessionIdName[j];
			twoBytes[1] = sessionIdName[j+1];
			tempString = new String(twoBytes);
			try {
				sessionIdNameHex[index] = (byte)Integer.parseInt(tempString.trim(),16);
			}
			catch (java.lang.NumberFormatException e) {
				sessionIdNameHex[index]=-1;
			}
			index++;
	    }
	    if( Trace.isTracing(57) )
	    {
		   Trace.println(57,"Completed setting the sessionIdName to hex");
	    }

			m_SCSIInitiatorPortId.setIoInterfaceType(new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI));           
            iScsiName.setValue (portName);
            iScsiInitiatorPortId.setInitiatorNodeName (iScsiName);

            iScsiSessionId.setValue (sessionIdNameHex);    
            iScsiInitiatorPortId.setInitiatorSessionId (iScsiSessionId);
            m_SCSIInitiatorPortId.setIscsiPortName (iScsiInitiatorPortId);
			if(Trace.isTracing(57)) {
				Trace.println(57, "portName is      " + new String (portName));
                Trace.println(57, "sessionIdName is " + new String (sessionIdName));
    		}
		}
		else {
            return ReturnCode.RETCODE_NOT_IMPLEMENTED;
		}
		if (Trace.isTracing(57)) { 
			Trace.println(57, "Returning from setPortAndArrayWWN with RETCODE_OK"); 
		}
		return ReturnCode.RETCODE_OK;
	}
	
	private SCSIInitiatorPortId getSCSIInitiatorPortId() {
		return m_SCSIInitiatorPortId;
	}

    public String getStorageArrayWWNString() {
        return Convert.toHexNoSpaces(m_StorageArrayWWN);
    }

    /*
     * Issues the SEND DIAGNOSTIC command to the target controller to check
     * whether it supports the Host Registration Send Diagnostic Page(0x35).
     */
    public int isSendDiagHostRegCmdExists() throws java.io.IOException
    {  
       byte [] cdb = new byte [SEND_DIAG_CDB_LENGTH];
       byte [] buffer = new byte [SEND_DIAG_EMPTY_PARAMLIST_LENGTH];
       int returnCode = ReturnCode.RETCODE_OK;
        
       Arrays.fill(cdb, (byte)0x00);
       Arrays.fill(buffer, (byte)0x00);
       cdb[0] = (byte)SEND_DIAGNOSTIC_PAGE; 
       cdb[1] = (byte)PF_ON;
       cdb[4] = (byte)SEND_DIAG_EMPTY_PARAMLIST_LENGTH;
       buffer[0] = (byte)HOST_REGISTRATION_PAGE;
       if ( Trace.isTracing(57) )
       {
           Trace.println (57, "Checking for the support of Host Registration Send Diagnostic Page(0x35) on the target controller " + m_Device);
       }
       returnCode = performNativeSendDiag (cdb, buffer);
    
       if ( ReturnCode.RETCODE_NOT_IMPLEMENTED == returnCode )
       {
          /*
           * Handle the case of unsupport native SEND DIAGNOSTIC.
           */
          if ( Trace.isTracing(57) )
          {
             Trace.println (57, "Native SEND DIAGNOSTIC Not implemented, Trying thru UTM protocol");
          }
          returnCode = sendDiagPageThruUTM (cdb, buffer);
          
       }
       
       if ( ReturnCode.RETCODE_OK == returnCode )
       {
       
          if (Trace.isTracing(57)) {
              Trace.println (57, "Target device " + m_Device + " supports HOST REGISTRATION Page");
          }            
       }
       else
       {
          if ( Trace.isTracing(57) )
          {
             Trace.println (57, "Target device " + m_Device + " doesn't support HOST REGISTRATION Page");
          }
       }
       return returnCode;
	}
    private ObjectBundle getObjectBundle() {
        ObjectBundle obundle = null;
        RPCClientTCP client = null;

        Trace.println (57, "In getObjectBundle using device " + m_Device);
        if (m_ValidPathToArray != ReturnCode.RETCODE_OK)
            return null;
        
        try {
            ProcedureTimeout procedureTimeout = new ProcedureTimeout();
            // setup client RPC connection to SYMbol
            client = new RPCClientTCP(InetAddress.getLocalHost(), SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION, SYMbolAPIConstants.PORT);

            // Build the request XDR message, but with an empty body because this
            // procedure takes no arguments
            XDRMessageIOV request = client.buildRequestMsg (40, XID, new XDRvoid() );
            
            // send the get object bundle command to the Storage Array
            XDRMessageIOV reply = m_UTMDevice.doUTMTransaction(request,procedureTimeout.getProcTimeout(40));

             //Extract the Object bundle from the reply
            obundle = new ObjectBundle();
            client.processReplyMsg (reply, XID, obundle);

       } catch(IOException err) {
        obundle = null;
        Trace.println(57, "getObjectBundle exception IOException: " + err.getMessage()); 
       } catch (RPCError err) {
        obundle = null;
        Trace.println(57, "getObjectBundle exception RPCError: " + err.getMessage()); 
       } finally { 
          try {
            Trace.println (57, "Closing the RPC connection");
            if (client!= null) { 
               client.close(); 
            }
          } catch (IOException err) {
             Trace.println(57, "client.close() threw IOException"); 
             Trace.printStackTrace(57, err); 
          }
       }

       return obundle;
    }
    public class SAHostTypesException extends Exception {
        SAHostTypesException(String msg) {super(msg);}
    }
    /**
     * Gets host types from the storage array.
     * 
     * @return Set<String> of possible host types.
     */
    public Set<String> getStorageArrayPossibleHostTypes() throws SAHostTypesException
    {
        Set<String> hostTypes = new HashSet<String>();
        
        ObjectBundle obundle = getObjectBundle();
        
        if (obundle == null)
            throw new SAHostTypesException("getObjectBundle returned null, we can't get SA host types");
        
        for (HostSpecificValues host : obundle.getSa().getHostSpecificVals()) {

            String hostType = new String( host.getHostType().getValue(), java.nio.charset.StandardCharsets.UTF_16BE);

            hostTypes.add(hostType);
        } 
        
        // Disallow the LnxDHALUA host type if TPGS is disabled on the controller and
        //  there exists a LUN mapped with the default host type.
        if (hostTypes.contains("LnxDHALUA"))
        {
            Trace.println (57, "Checking if LnxDHALUA is a possible host type for this controller");
            
            // Is TPGS the default?
            int defaultHostType = obundle.getSa().getDefaultHostTypeIndex();
            HostSpecificValues hsv = obundle.getSa().getHostSpecificVals()[defaultHostType];
                
               // If TPGS is disabled...
            if (!hsv.getTpgsSupported())
            {
                // If any of the host group mappings are using the default host type, disallow LnxDHALUA
                boolean foundHostMapping = false;
                StoragePoolBundle spb = obundle.getStoragePoolBundle();
                LUNMapping[] mappings = spb.getLunMapping();
                byte[] accessToken = obundle.getSa().getAccessVolume().getAccessVolumeRef().getRefToken();
                
                for (LUNMapping mapping : mappings)
                {
                    // we are only concerned with default host group mappings
                    if (mapping.getType().getValue() == LUNMappingType.LUMTYPE_ALL)
                    {
                        // skip the mapping to the access volume
                        if (Arrays.equals(mapping.getVolumeRef().getRefToken(), accessToken))
                            continue;
                        
                        // any map ref byte other than '0' counts as a found mapping
                        byte[] ref = mapping.getMapRef().getRefToken();
                        for (byte b : ref) {
                            if (b != 0x30) // '0'
                            {
                                foundHostMapping=true;
                                break;
                            }
                        }

                        if (foundHostMapping) 
                            break;
                    }
                }

                if (foundHostMapping)
                {
                    hostTypes.remove("LnxDHALUA");
                    Trace.println(57, "TPGS disabled and a default mapping was found. LnxDHALUA removed from possible host-type list.");
                }
                else
                {
                    Trace.println(57, "LnxDHALUA is valid since the default host type does NOT support tpgs and no default mappings were found");
                }
            }
            else
            {
                Trace.println(57, "LnxDHALUA is valid since default host type supports tpgs");
            }
        }
        
        if (hostTypes.isEmpty())
        {
            Trace.println(57, "Object bundle has no host types! Returning null");
            throw new SAHostTypesException("Storage array object bundle has no host types");
        }
        
        if(Trace.isTracing(57)) {
            Trace.println(57, "getStorageArrayPossibleHostTypes on device " + m_Device + " found these host types:");
            for (String hostType : hostTypes) {
                Trace.print(57, " " + hostType);
            }
            Trace.println(57, "");
        }
        return hostTypes;
    }

    /*
     * The function issues the SEND DIAGNOSTIC command to the target controller
     * fills the Host Registration SCSI Page (0x35) with the required data 
     * and send to the controller thru the native driver 
     * or thru UTM Device.
     */
    
    public int registerTopologyThruSendDiagHRC(HCAHost m_Host) 
    throws java.io.IOException
    {
       byte [] cdb = new byte [SEND_DIAG_CDB_LENGTH];
       byte [] buffer = new byte [HOST_REGISTRATION_PARAMLST_LENGTH];
       int returnCode = ReturnCode.RETCODE_OK;
              
       Arrays.fill(cdb, (byte)0x00);
       Arrays.fill(buffer, (byte)0x00);
       
       try
       {
           //Create the Host Registration Page
           buffer[0] = (byte)HOST_REGISTRATION_PAGE; 
           buffer[1] = (byte)PAD;
           UTMDevice.intTo2Bytes(128, buffer, ATTACHED_BUFFER_SIZE_OFFSET);
           UTMDevice.intTo4Bytes(HOST_REG_ID, buffer, HOST_REG_CMD_OFFSET);           
           UTMDevice.intTo4Bytes(HOST_NAME_FIELD_ID, buffer, HOST_NAME_FIELD_OFFSET);
           UTMDevice.intTo2Bytes(120, buffer, ATTACHED_OBJECT_BUFFER_SIZE_OFFSET);
           UTMDevice.intTo2Bytes(SIZE_OF_PARAMETER_STRING, buffer, HOST_NAME_LENGTH_OFFSET);
           UTMDevice.setAsciiBytes(m_Host.getHostNameString(), buffer, HOST_NAME_VALUE_OFFSET);           
           UTMDevice.intTo4Bytes(HCA_VER_FIELD_ID, buffer, HCA_VER_FIELD_OFFSET);           
           UTMDevice.intTo2Bytes(SIZE_OF_PARAMETER_STRING, buffer, HCA_VER_LENGTH_OFFSET);           
           buffer[54] = (byte)PARAMETER_ASCII;
           buffer[55] = (byte)PAD;
           UTMDevice.setAsciiBytes(VersionStamp.getVersion(), buffer, HCA_VER_VALUE_OFFSET);            
           UTMDevice.intTo4Bytes(HOST_TYPE_FIELD_ID, buffer, HOST_TYPE_FIELD_OFFSET);           
           UTMDevice.intTo2Bytes(SIZE_OF_PARAMETER_STRING, buffer, HOST_TYPE_LENGTH_OFFSET);           
           buffer[94] = (byte)PARAMETER_ASCII;
           buffer[95] = (byte)PAD;
           UTMDevice.setAsciiBytes(m_Host.getHostType(), buffer, HOST_TYPE_VALUE_OFFSET);           
           UTMDevice.intTo4Bytes(USR_DEF_FIELD_ID, buffer, USR_DEF_FIELD_OFFSET);           
           UTMDevice.intTo2Bytes(PAD, buffer, USR_DEF_LENGTH_OFFSET);           
           buffer[134] = (byte)PARAMETER_VAR_ASCII;
           buffer[135] = (byte)PAD;

           cdb[0] = (byte)SEND_DIAGNOSTIC_PAGE; 
           cdb[1] = (byte)PF_ON;
           cdb[3] = (byte)0x00;
           cdb[4] = (byte)HOST_REGISTRATION_PARAMLST_LENGTH;
           
       }
       catch (Exception e)
       {
           if(Trace.isTracing(57)) {
               Trace.println(57, "Exception while creating Host Registration Page buffer");
               Trace.printStackTrace(57, e);
           }
           
       }
       
       if(Trace.isTracing(57)) {
           Trace.println(57, "Issuing SEND DIAGNOSTIC Host registration SCSI page on the device " + m_Device);
       }
       returnCode = performNativeSendDiag (cdb, buffer);
       
       if ( ReturnCode.RETCODE_NOT_IMPLEMENTED == returnCode )
       {
          /*
           * Handle the case of unsupport native SEND DIAGNOSTIC.
           */
          if ( Trace.isTracing(57) )
          {
             Trace.println (57, "Native SEND DIAGNOSTIC Not implemented, Trying thru UTM protocol");
          }
          returnCode = sendDiagPageThruUTM (cdb, buffer);
       }
       
       if ( ReturnCode.RETCODE_OK == returnCode )
       {
          if ( Trace.isTracing(57) )
          {
             Trace.println (57, "SEND DIAGNOSTIC command for Host registration SCSI page Successful for the device " + m_Device);
          }
       }
       else
       {
           if ( Trace.isTracing(57) )
           {
              Trace.println (57, "SEND DIAGNOSTIC command for Host registration SCSI page failed for the device " + m_Device);         
           }
        }
       // Close the Device.
       m_UTMDevice.close();

       return returnCode;
    }
    
    public static int twoBytesToInt (byte [] buffer, int startPosition)
	{
		int value = 0;
		int offset = 0;
		int index = 0;
        
		if ((buffer.length - startPosition) < 2) {
			throw new RuntimeException("HCAArray.bytesToInt() called with startPosition = " + startPosition + " and a buffer of length " + buffer.length);
		}
	    offset = startPosition + 1; /* big-endian: start with the low-order byte */
		index = 0;
		while (offset >= startPosition) {
			value += (buffer[offset] & 0xff) << index;
			offset--;
			index += 8;
		}
		
		return value;
	}
    /*
     * Native SEND DIAGNOSTIC command implementation
     */

    private int performNativeSendDiag (byte [] cdb, byte [] buffer) 
    throws java.io.IOException
    {
        int amountTransferred = 0;
        byte [] senseBuffer = null;
        boolean retryRequired = true;
        int retryIndex=0;

        if (Trace.isTracing(57))
        {
            Trace.println (57, "Performing SEND DIAGNOSTIC thru the native code - " + m_Device);
			Trace.printBuffer(57, "SEND DIAGNOSTIC CDB:", cdb);
			Trace.printBuffer(57, "SEND DIAGNOSTIC Parameter list:", buffer);
        }
        while (true)
        {    
            //Initialize the buffer
            amountTransferred = 0;
            senseBuffer = new byte[SENSE_LENGTH];
            Arrays.fill(senseBuffer, (byte)0x00);
            try
            {
                // Issue the Send Diagnostic command 
                m_UTMDevice.doSendDiag (cdb, buffer, amountTransferred, senseBuffer, SENSE_LENGTH);
            } 
            catch (IOException ioException)
            {
                // Send Diagnostic failed, Determine whether retry is required or not?
                Trace.println (57, "SEND DIAGNOSTIC thru the native code faliled for - " + m_Device);
                Trace.printBuffer(57, "SEND DIAGNOSTIC failed with Sense buffer:", senseBuffer);
                retryRequired = isSendDiagRetryRequired (senseBuffer);
                if ( !retryRequired )
                {
                    //no need to initiate retry send diagnostic request now, fail the command
                    Trace.println (57, "SEND DIAGNOSTIC for device " + m_Device + " faliled with check condition which is not retryable.");
                    return ReturnCode.RETCODE_ERROR;
                }
        
                retryIndex++;
         
                if ( retryIndex > MAX_SEND_DIAG_RETRIES )
                {
                    //maximum retries reached, fail the command
                    Trace.println (57, "Max retry limit reachde for SEND DIAGNOSTIC command for device - " + m_Device);
                    Trace.println (57, "retryIndex = " + new Integer(retryIndex).toString() );
                    throw ioException;
                }
                else
                {  
                    try 
                    {
                        //Sleep for sometime before sending the next Diagnostic command
                        Thread.sleep (3000);
                    }
                    catch (InterruptedException e)
                    {
                        if(Trace.isTracing(57))
                        {
                            Trace.println(57,"SEND DIAGNOSTIC failed - Caught an InterruptedException Exception on device " + m_Device);
                            Trace.printStackTrace(57,e);
                        }
                    }
                }
                if (retryRequired)
                {
                    continue;
                }

            }//catch (IOException ioException)
            catch (java.security.NoSuchAlgorithmException err)
            {
               // Native command doSendDiag is not available, Indicate RETCODE_NOT_IMPLEMENTED to the caller so that
               // SEND DIAGNOSTIC command could be issued thru UTM
                return ReturnCode.RETCODE_NOT_IMPLEMENTED;
            }
            catch (Exception err)
            {
                if (Trace.isTracing(57))
                {
                    Trace.println(57,"SEND DIAGNOSTIC failed - Caught an Exception on device " + m_Device);
                    Trace.printStackTrace(57,err);
                }
                return ReturnCode.RETCODE_ERROR;
            }//catch (Exception err)

                // SEND DIAGNOSTIC is sucessfull, break out the while loop
                break;
        }//while (true)
        
        return ReturnCode.RETCODE_OK;
        
    }//private int performNativeSendDiag (byte [] cdb, byte [] buffer)
      
    private boolean isSendDiagRetryRequired (byte [] senseBuffer)
    {
        boolean retryRequired = true;
        
        int senseKey = 0;
        int asc = 0;
        int ascq = 0;
        
        //Extract the sense key
        senseKey = senseBuffer[2] & 0x0f;
        
        //Extract ASC
        asc = senseBuffer[12] & 0xff;
        
        //Extract ASCQ
        ascq = senseBuffer[13] & 0xff;
        
        if (senseKey == 0x05)
        {
            if ( asc == 0x26 && ascq == 0x00 )
            {
                //INVALID FIELD IN PARAMETER LIST Check condition
                retryRequired = false;
            }
            
            if ( asc == 0x84 && ascq >= 0x40 && ascq <= 0x44)
            {
                // Vendor Specific
                retryRequired = false;
            }
        }//if (senseKey == 0x05)
        
        if (senseKey == 0x0b && asc == 0x44 && ascq == 0x00)
        {
            // Command Aborted failure.
            retryRequired = false;
        }
        
        return retryRequired;
        
    }
    /*
     * Native RECEIVE DIAGNOSTIC command implementation
     */
     
    private int performNativeRecvDiag (byte [] cdb, byte [] buffer)
    {
        int amountTransferred = 0;
        
        if (Trace.isTracing(57))
        {
            Trace.println (57, "Performing RECEIVE DIAGNOSTIC thru the native code - " + m_Device);
        }
        
        try
        {
            // Issue the Recv Diagnostic command
            m_UTMDevice.doRecvDiag (cdb, buffer, amountTransferred);
        }
        catch (java.security.NoSuchAlgorithmException err)
        {
           // Native command doRecvDiag is not available, Indicate RETCODE_NOT_IMPLEMENTED to the caller so that
           // RECEIVE DIAGNOSTIC command could be issued thru UTM
           return ReturnCode.RETCODE_NOT_IMPLEMENTED;
        }
        catch (Exception err)
        {
            if (Trace.isTracing(57))
            {
                Trace.println(57,"RECEIVE DIAGNOSTIC failed - Caught an Exception on device " + m_Device);
                Trace.printStackTrace(57,err);
            }
            return ReturnCode.RETCODE_ERROR;
        }
        
        return ReturnCode.RETCODE_OK;
        
    }
    /*
     * The funtion issues the SEND DIAGNOSTIC command thru the UTM Device
     * and the diagnosic page(0x35) info is sent thru the LUN Value taken from the
     * Feature Parameters EDID(0xC3).
     */

    private int sendDiagPageThruUTM (byte [] cdb, byte [] buffer) 
    {
        if (Trace.isTracing(57))
        {
            Trace.println (57, "Performing SEND DIAGNOSTIC thru the UTM Device - " + m_Device);

			Trace.printBuffer(57, "SEND DIAGNOSTIC CDB:", cdb);
			Trace.printBuffer(57, "SEND DIAGNOSTIC Parameter list:", buffer);
        }
        
        try
        {
            //Get the lun value through the Feature Parameters EDID pages thru UTM LUN
            int utmLunNumber = getLunNumberThruUTM ();
            if ( INVALID_UTM_LUN != utmLunNumber )
            {
              //Send the SEND DIAGNOSTIC command to the target device
              sendSCSIPageThruUTM (m_Device, cdb, buffer, m_UTMDevice, utmLunNumber);
            }
            else
            {
                if (Trace.isTracing(57))
                {
                    Trace.println (57, "SEND DIAGNOSTIC failed - LUN Number not found for UTM Device" + m_Device);
                }
                return ReturnCode.RETCODE_ERROR;
            }
           
        }
        catch (Exception err)
        {
            if (Trace.isTracing(57))
            {
                Trace.println(57,"SEND DIAGNOSTIC failed - Caught an Exception on device " + m_Device);
                Trace.printStackTrace(57,err);
            }
            return ReturnCode.RETCODE_ERROR;
        }
        
        return ReturnCode.RETCODE_OK;
        
    }

    /*
     * The funtion issues the RECEIVE DIAGNOSTIC command thru the UTM Device
     * and the diagnosic page(0x1C) info is requested thru the LUN Value taken from the
     * Feature Parameters EDID(0xC3).
     */
    
    private int recvDiagPageThruUTM (byte [] cdb, byte [] buffer) 
    {
        if (Trace.isTracing(57))
        {
            Trace.println (57, "Performing RECEIVE DIAGNOSTIC thru the UTM Device - " + m_Device);
        }
        try
        {
           //Get the lun value through the Feature Parameters EDID pages thru UTM LUN
           int utmLunNumber = getLunNumberThruUTM ();
           if ( INVALID_UTM_LUN != utmLunNumber )
           {
              //Send the RECEIVE DIAGNOSTIC command to the target device
              sendSCSIPageThruUTM (m_Device, cdb, buffer, m_UTMDevice, utmLunNumber);
           }
           else
           {
                if (Trace.isTracing(57))
                {
                    Trace.println (57, "RECEIVE DIAGNOSTIC failed - LUN Number not found for UTM Device" + m_Device);
                }
                return ReturnCode.RETCODE_ERROR;
           }
            
        }
        catch (Exception err)
        {
            if (Trace.isTracing(57))
            {
                Trace.println(57,"RECEIVE DIAGNOSTIC failed - Caught an Exception on device " + m_Device);
                Trace.printStackTrace(57,err);
            }
            return ReturnCode.RETCODE_ERROR;
        }
        
        return ReturnCode.RETCODE_OK;
     
     }
     /*
      * Issues INQUIRY on the Feature Parameters VPD Page (0xC3) and extracts the
      * Logical Unit Number(LUN) value through which UTM Device is connected.
      * Returns the Lun number of the UTM Device.
      */
     
    private int getLunNumberThruUTM () {
	    byte [] buffer = new byte [FEATUREPARAM_ID_PAGE_LENGTH];
	    
	    int utmEnabled = 0;
	    int utmLunValue = INVALID_UTM_LUN;
	    
	    if (Trace.isTracing(57)) {
	        Trace.println (57, "Getting UTM Device Logical Unit Number(LUN) through Feature Parameter VPD...");	     
	        Trace.println (57, "Performing Feature Parameters VPD Inquiry thru UTM LUN - " + m_Device);
	    }
	    try {
	       DeviceIdentifier.getInquiryDataThruUTM (m_Device,FP_INQUIRY_CDB,buffer,m_UTMDevice, 0);
	    } catch (Exception err) {
	        if (Trace.isTracing(57)) {
	           Trace.println(57,"Caught an Exception on device " + m_Device);
	           Trace.printStackTrace(57,err);
	        }
	        return utmLunValue;
         }
		if(Trace.isTracing(57)) {
		    Trace.println(57, " ");
			Trace.println(57, "The Feature Parameters VPD Inquiry buffer is: ");
			Trace.printBuffer(57, " ", buffer,0, FEATUREPARAM_ID_PAGE_LENGTH);
	        Trace.println(57, " ");
		}
		
		utmEnabled = (buffer[UTM_LUN_VALUE_OFFSET] & UTM_LUN_ENABLE_MASK) >> 7;
		
		if ( 1 == utmEnabled )
		{
		    utmLunValue = buffer[UTM_LUN_VALUE_OFFSET] & UTM_LUN_VALUE_MASK;
		    if (Trace.isTracing(57))
		    {
		       Trace.println(57, "UTM Device Logical Unit Number(LUN) is " + utmLunValue);
		    }
		}
		else
		{
            if (Trace.isTracing(57))
            {
                Trace.println(57, "UTM Feature is disabled on the device." + m_Device);
            }
		}
		return utmLunValue;
     }
     
    /********************************************************************
      This call will send a write command over to the array thru the UTM LUN.
    * @param m_Device name of the UTM device
    * @param cdb This is the SCSI CDB to be sent in the write command 
    * @param buffer the source buffer for the command
    * @param utmDevice the UTM device used for the transfer
    * @param LUN the logical unit number the command is addressed to
    * 
    *******************************************************************/
    
    private void sendSCSIPageThruUTM (String m_Device, byte[] cdb, byte[] buffer, UTMDevice utmDevice, int LUN)
    throws java.io.IOException
    {
    
    int token = 0;
    int nIndex=0;
    int hostTag = 0;
    int signatureOffset = UTMDevice.WRITE_COMMAND_DATA_OFFSET;
    int scsiStatusOffset = UTMDevice.READ_SCSI_STATUS_OFFSET;
    int UTMStatusOffset = UTMDevice.READ_UTM_STATUS_OFFSET;
    int scsiStatus = 0;
    int UTMStatus = 0;
    int totalSleepTime = 0;
    int numberOfBlocks = 1;
    byte[] utmWriteBlock = new byte [512];
    byte[] utmReadBlock = new byte [512];
    byte[] senseBuffer = null;
    
    senseBuffer = new byte[SENSE_LENGTH];
    Arrays.fill (senseBuffer, (byte) 0x00);
    
    Arrays.fill (utmWriteBlock, (byte) 0x00);
    Arrays.fill (utmReadBlock, (byte) 0x00);
    // set the MagicCookie Signature
    UTMDevice.setAsciiBytes("|MagicCookieEnablesfeaturesforRAIDManagement| |tnemeganaMDIARrofserutaefselbanEeikooCcigaM| UTM UTM UTM UTM    MTU MTU MTU MTU $", utmWriteBlock, 0);

    hostTag = UTMDevice.generateHostTag();
    UTMDevice.intTo4Bytes(hostTag, utmWriteBlock, UTMDevice.WRITE_HOST_TAG_OFFSET);
    UTMDevice.setAsciiBytes("Get UTM Token Value", utmWriteBlock, signatureOffset);
    int tokenLBA = 513;
    utmDevice.write (tokenLBA, utmWriteBlock, numberOfBlocks);

    try {
        Thread.sleep(10);
    } catch (Exception err) {
        if (Trace.isTracing(57)) {
           Trace.println(57,"sendSCSIPageThruUTM() Caught an Exception during sleep");
        }
    }
    utmDevice.read (tokenLBA, utmReadBlock, numberOfBlocks, senseBuffer, SENSE_LENGTH);

    UTMStatus = UTMDevice.bytesToInt(utmReadBlock, UTMStatusOffset);
    int tokenBytesOffset = UTMDevice.UTM_TOKEN_VALUE_OFFSET;
    token = UTMDevice.bytesToInt(utmReadBlock, tokenBytesOffset);
    if ( UTMDevice.UTM_TOKEN_ISSUED != UTMStatus )
        throw new IOException("HostContextAgent token request UTMStatus is " + UTMStatus);
    
    utmWriteBlock = new byte [512];
    utmReadBlock = new byte [512];
    Arrays.fill (utmWriteBlock, (byte) 0x00);
    Arrays.fill (utmReadBlock, (byte) 0x00);
    
    // set the MagicCookie Signature for the command block
    UTMDevice.setAsciiBytes("|MagicCookieEnablesfeaturesforRAIDManagement| |tnemeganaMDIARrofserutaefselbanEeikooCcigaM| UTM UTM UTM UTM    MTU MTU MTU MTU $", utmWriteBlock, 0);
    
    int dataOffset = signatureOffset;
    if ( null != buffer )
    {
       for ( nIndex = 0; nIndex < buffer.length; nIndex++ )
       {
           utmWriteBlock[dataOffset+nIndex] = buffer[nIndex];
       }
       
    }
    
    hostTag = UTMDevice.generateHostTag();
    UTMDevice.intTo4Bytes(hostTag, utmWriteBlock, UTMDevice.WRITE_HOST_TAG_OFFSET);
    UTMDevice.intTo4Bytes(LUN, utmWriteBlock, UTMDevice.WRITE_LUN_NUMBER_OFFSET);
    int cdbOffSet = UTMDevice.UTM_CDB_WRITE_OFFSET;
    
    for ( nIndex = 0; nIndex < 6; nIndex++ )
    {
        utmWriteBlock[cdbOffSet+nIndex] = cdb[nIndex];
    }
    // Set the Send Diagnostic command in UTM to issue it thru the UTM LUN.
    Trace.startGroup(57);
    Trace.printf (57, "UTMDevice: Issuing the write command to token 0x%x", new Integer (token) );
    Trace.printBuffer(57, "", utmWriteBlock);
    Trace.endGroup(57);
    
    utmDevice.write(token, utmWriteBlock, numberOfBlocks);
  
    //give it a chance to make the write
    try {
        Thread.sleep(40);
    } catch (Exception err) {
        if (Trace.isTracing(57)) {
           Trace.println(57,"sendSCSIPageThruUTM() Caught an Exception during sleep");
        }
    }
    // read back the status of the command
        
    while (true)
    {
       utmDevice.read(token, utmReadBlock, numberOfBlocks, senseBuffer, SENSE_LENGTH);
       scsiStatus = UTMDevice.bytesToInt(utmReadBlock, scsiStatusOffset);
       UTMStatus = UTMDevice.bytesToInt(utmReadBlock, UTMStatusOffset);
       // a good UTM status means the command completed; then check the SCSI status
       if ( UTMDevice.UTM_COMPLETE == UTMStatus )
       {
          if ( SCSI_STATUS_GOOD != scsiStatus )
          {
              int cdbSenseDatalen = UTMDevice.bytesToInt (utmReadBlock, UTMDevice.READ_DATA_LENGTH_OFFSET);
              byte [] cdbSenseData = new byte [cdbSenseDatalen];
              for (int nloopCnt=0; nloopCnt < cdbSenseDatalen; nloopCnt++)
              {
                  cdbSenseData[nloopCnt] = utmReadBlock[nloopCnt+52];
              }
              Trace.printBuffer(3, "Sense Data:", cdbSenseData);
              throw new java.io.IOException("HostContextAgent scsiStatus and UTMStatus is " + scsiStatus + " and " + UTMStatus);
          } 
          Trace.startGroup(3);
          Trace.printf (3, "UTMDevice: Issued the read command to token 0x%x", new Integer (token) );
          Trace.printBuffer(3, "", utmReadBlock);
          Trace.endGroup(3);
          break;
       }
       else
       {
          if ( totalSleepTime > SLEEPTIMEMAX )
          {
               throw new java.io.IOException("HostContextAgent scsiStatus and UTMStatus is " + scsiStatus + UTMStatus);
          }
          // Wait for some time before sending the read command again.
          totalSleepTime += SLEEPTIMEINCREMENT;
          try {
            Thread.sleep(SLEEPTIMEINCREMENT);
          } catch (Exception err) {
            if (Trace.isTracing(57)) {
               Trace.println(57,"sendSCSIPageThruUTM() Caught an Exception during sleep");
            }
          }
       }
                
    }
   }
}
