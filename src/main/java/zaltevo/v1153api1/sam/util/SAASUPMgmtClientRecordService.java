package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.ASUPMgmtClientRecordService;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.SAASUPMessageRecord;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.SAASUPPollingRecord;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.SAASUPSequenceNumberRecord;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.MCR_GROUP_ID;
import zaltevo.v1153api1.symbol.MgmtClientRecord;
import zaltevo.v1153api1.symbol.MgmtClientRecordId;
import zaltevo.v1153api1.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.v1153api1.symbol.MgmtClientRecordReadResult;
import zaltevo.v1153api1.symbol.MgmtClientRecordWriteDescriptor;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class SAASUPMgmtClientRecordService implements ASUPMgmtClientRecordService {

    private StorageArrayFacade m_StorageArrayFacade = null;

    public SAASUPMgmtClientRecordService(StorageArrayFacade storageArrayFacade) {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * This method reads the ASUP Client Records based on the first record, last record and the record type
     * provided.
     *
     * @param firstRecord - Indicates the first ASUP Mgmt Client Record that needs to be read
     * @param lastRecord - Indiates the last ASUP Mgmt Client Record that needs to be read
     * @param recordType - Indicates the type of client record that needs to be read
     * @return Returns the list of ASUPRecord corresponding to the records read
     */
    public List<ASUPRecord> readASUPMgmtClientRecords(int firstRecord, int lastRecord, ASUPClientRecordType recordType) {
        MgmtClientRecordReadResult readResult = null;
        List<ASUPRecord> asupRecords = new ArrayList<ASUPRecord>();

        // if the record type is unknown, return an empty list
        if (recordType == ASUPClientRecordType.ASUP_UNKNOWN) {
            Trace.getComponent(127).println(Level.WARNING, "Unknown record type" +
                                        " : Unable to read the records from the array.");
            return asupRecords;
        }

        MgmtClientRecordReadDescriptor readDescriptor = new MgmtClientRecordReadDescriptor();
        MgmtClientRecordId beginRange = new MgmtClientRecordId();
        beginRange.setGroupId(new MCR_GROUP_ID(5)); // ASUP Group ID is 5

        beginRange.setRecordNum(firstRecord);

        MgmtClientRecordId endRange = new MgmtClientRecordId();
        endRange.setGroupId(new MCR_GROUP_ID(5)); // ASUP Group ID is 5
        endRange.setRecordNum(lastRecord);

        readDescriptor.setRangeBegin(beginRange);
        readDescriptor.setRangeEnd(endRange);
        try {
            readResult = m_StorageArrayFacade.readMgmtClientRecords(readDescriptor);
        }

        // if an error occurs, return an empty list
        catch(ManagementOperationFailedException e) {
            Trace.getComponent(127).println(Level.WARNING,
                                                        "ManagementOperationFailedException: Unable to get the " +
                                                        "management client records for ASUP.");
            return asupRecords;
        }

        // if there was no error, return all of the retrieved records from the array
        if (readResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
            MgmtClientRecord[] clientRecords = readResult.getRecords();
            // returns empty list
            if (clientRecords.length == 0) {
                return asupRecords;
            }

            for(MgmtClientRecord clientRecord : clientRecords) {
                // binary data is encoded in XDR format from array
                ASUPRecord asupRecord = decodeReadContent(clientRecord.getContent(), recordType);
                // the returned ASUP record is unknown, do not add to the array list
                if (asupRecord != null) {
                    asupRecords.add(asupRecord);
                }
            }
        }

        return asupRecords;
    }

    /**
     * This method writes the ASUP Client Record.
     *
     * @param record Indicates the record that needs to be written to the array.
     */
    public void writeASUPMgmtClientRecord(ASUPRecord record) {

        // if the record is ASUP Unknown type, then return without writing to the array
        if(record.getRecordType() == ASUPClientRecordType.ASUP_UNKNOWN) {
            Trace.getComponent(127).println(Level.WARNING, "Unknown record type" +
                                                " : Unable to write the record to the array.");
            return;
        }

        MgmtClientRecordWriteDescriptor descriptor = new MgmtClientRecordWriteDescriptor();
        MgmtClientRecord mgmtClientRecord = new MgmtClientRecord();

        // create an MgmtClientRecordId and set this record's group ID and record number
        MgmtClientRecordId mgmtClientRecordId = new MgmtClientRecordId();
        mgmtClientRecordId.setGroupId(new MCR_GROUP_ID(5));
        mgmtClientRecordId.setRecordNum(record.getSlotNumber());
        mgmtClientRecord.setId(mgmtClientRecordId);

        // create an XDR message out of the ASUP Record
        byte[] encodedInput = encodeWriteContent(record);

        if (encodedInput == null) {
            return;
        }

        mgmtClientRecord.setContent(encodedInput);
        MgmtClientRecord[] mgmtClientRecords = new MgmtClientRecord[1];
        mgmtClientRecords[0] = mgmtClientRecord;
        descriptor.setRecords(mgmtClientRecords);

        try{
            m_StorageArrayFacade.writeClientMgmtRecordsNoPassword(descriptor);
        } catch(ManagementOperationFailedException e) {
            Trace.getComponent(127).println(Level.WARNING,
                                                        "ManagementOperationFailedException: Unable to write the " +
                                                        "management client records for ASUP group.");
            return;
        }

    }

    /**
     * This method decodes the XDR message read from the array using the provided {@link ASUPClientRecordType} and returns
     * the decoded data as a {@link ASUPRecord}
     *
     * @param buffer - XDR message buffer to be decoded
     * @param recordType - Indicates the client record type of the buffer passed to be decoded
     *
     * @return returns the ASUPRecord corresponding to the buffer
     */
    public ASUPRecord decodeReadContent(byte[] buffer, ASUPClientRecordType recordType) {
        // this should be set to null because return value should only be a record if it is able to be decoded
        // according to the specified record type passed in
        ASUPRecord asupRecord = null;

        XDRMessageIOV rawMessage = new XDRMessageIOV();
        rawMessage.addFullBuffer(buffer);

        XDRType xdrRecord = getXDRRecord(recordType, null);

        if (xdrRecord != null) {
            try {
                xdrRecord.xdrDecode(new XDRInputStream(rawMessage));
                asupRecord = getASUPRecord(recordType, xdrRecord);
            } catch(RPCError e) {
                Trace.getComponent(127).println(Level.WARNING,
                                                            "RPCError: Unable to decode the XDR message: " +
                                                            e.getMessage());
            }
        }

        return asupRecord;
    }

    /**
     * This method encodes the provided ASUPRecord and returns the XDR message.
     *
     * @param record - specifies the {@link ASUPRecord} that needs to be encoded
     * @return - returns the XDR encoded message
     */
    public byte[] encodeWriteContent(ASUPRecord record) {

        XDRType xdrRecord = getXDRRecord(record.getRecordType(), record);

        if (xdrRecord == null) {
            return null;
        }

        XDROutputStream xdrOutputStream = new XDROutputStream();
        try {
            xdrRecord.xdrEncode(xdrOutputStream);
        } catch(RPCError e) {
            Trace.getComponent(127).println(Level.WARNING,
                                                        "RPCError: Unable to encode the XDR message.");
            return null;
        }
        XDRMessageIOV encodedMsgIO = xdrOutputStream.getMessage();

        byte[] totalBuffer = null;
        byte[] encodedInput = null;

        if (encodedMsgIO.getMessageSize() > 0) {
            totalBuffer = encodedMsgIO.getContiguousBuffer();

            // if the buffer is greater than the message size, then new byte array is initialized
            if (totalBuffer.length > encodedMsgIO.getMessageSize()) {
                encodedInput = new byte[encodedMsgIO.getMessageSize()];
                System.arraycopy(totalBuffer, 0, encodedInput, 0, encodedMsgIO.getMessageSize());
            } else { // buffer is not greater the message size, encode input is set to total buffer, no reason for
                     // new byte array to be initialized or to copy over the buffer contents
                encodedInput = totalBuffer;
            }
        } else {
            // message size is 0, the encodedInput byte array will be empty
            encodedInput = new byte[0];
        }

        return encodedInput;

    }

    /**
     * This method returns the ASUPRecord based on the ASUPClientRecordType
     * @param recordType - the ASUPClientRecordType of the record
     * @param record - the decoded XDR record
     * @return the record as an ASUPRecord, or null if it does not match the record type
     */
    private ASUPRecord getASUPRecord(ASUPClientRecordType recordType, XDRType record) {
        ASUPRecord asupRecord = null;
        switch(recordType) {
            case ASUP_RECORD_DESCRIPTOR:
                if (record instanceof SAASUPRecordDescriptor) {
                    asupRecord = (SAASUPRecordDescriptor) record;
                }
            break;
            case ASUP_BASIC:
            case ASUP_DAILY:
            case ASUP_EVENT:
            case ASUP_WEEKLY:
            case ASUP_DBM_FILE:
            case ASUP_CORE_DUMP:
                if (record instanceof SAASUPMessageRecord) {
                    asupRecord = (SAASUPMessageRecord) record;
                }
            break;
            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
                if (record instanceof SAASUPSequenceNumberRecord) {
                    asupRecord = (SAASUPSequenceNumberRecord) record;
                }
            break;
            case ASUP_POLLING:
                if (record instanceof SAASUPPollingRecord) {
                    asupRecord = (SAASUPPollingRecord) record;
                }
            break;
            default:
                // if an unknown record type is detected, this means an incompatible record was used, the assert
                // should catch this bug during development, as this is an invariant if the code was to reach this
                // case
                Trace.getComponent(127).println(Level.WARNING, "Unknown or unsupported" +
                                                            " ASUPClientRecordType detected || recordType: {0}",
                                                            recordType);
                assert(false);
            break;
        }
        return asupRecord;
    }

    /**
     * This method returns the correct {@link XDRType} based on the given recordtype and record.
     *
     * @param recordType - this is the {@link ASUPClientRecordType} in which you want to return as a XDRType
     * @param record - an ASUPRecord
     *
     * @return the correct XDR Record which can be of type {@link SAASUPRecordDescriptor},
     *         {@link SAASUPMessageRecord}, {@link SAASUPSequenceNumberRecord} or {@link SAASUPPollingRecord}
     *
     */
    private XDRType getXDRRecord(ASUPClientRecordType recordType, ASUPRecord record) {
        XDRType xdrRecord = null;
        switch (recordType) {
            case ASUP_RECORD_DESCRIPTOR:
                if (record == null) { // using only for decoding
                    xdrRecord = SAASUPRecordDescriptor.getInstance();
                } else if (record instanceof SAASUPRecordDescriptor) { // for encoding
                    xdrRecord = (SAASUPRecordDescriptor) record;
                } else if (record instanceof ASUPRecordDescriptor) {
                    xdrRecord = new SAASUPRecordDescriptor((ASUPRecordDescriptor) record); // for encoding
                }
            break;
            case ASUP_BASIC:
            case ASUP_DAILY:
            case ASUP_EVENT:
            case ASUP_WEEKLY:
            case ASUP_DBM_FILE:
            case ASUP_CORE_DUMP:
                if (record == null) {
                    xdrRecord = new SAASUPMessageRecord();
                } else if (record instanceof ASUPMessageRecord) {
                    xdrRecord = new SAASUPMessageRecord((ASUPMessageRecord) record);
                }
            break;
            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
                if (record == null) {
                    xdrRecord = new SAASUPSequenceNumberRecord();
                } else if (record instanceof SAASUPSequenceNumberRecord) {
                    xdrRecord = (SAASUPSequenceNumberRecord) record;
                } else if (record instanceof ASUPSequenceNumberRecord) {
                    xdrRecord = new SAASUPSequenceNumberRecord((ASUPSequenceNumberRecord) record);
                }
            break;
            case ASUP_POLLING:
                if (record == null) {
                    xdrRecord = new SAASUPPollingRecord();
                } else if (record instanceof SAASUPPollingRecord) {
                    xdrRecord = (SAASUPPollingRecord) record;
                } else if (record instanceof ASUPPollingRecord) {
                    xdrRecord = new SAASUPPollingRecord((ASUPPollingRecord) record);
                }
            break;
            default:
                // if an unknown record type is detected, this means an incompatible record was used, the assert
                // should catch this bug during development, as this is an invariant if the code was to reach this
                // case
                Trace.getComponent(127).println(Level.WARNING, "Unknown or unsupported" +
                        " ASUPClientRecordType detected || recordType: {0}", recordType);
                assert(false);
            break;
        }

        return xdrRecord;
    }

}
