/*
 * Reads and writes ASUP records kept as management client records on a storage array, converting
 * between the shared ASUPRecord types and XDR-encoded byte content. Both directions address
 * records in group 5 by slot number and go through the StorageArrayFacade given to the
 * constructor. A read builds a slot range, fetches the raw records and decodes each one into an
 * XDR object chosen by getXDRRecord, then turns it back into an ASUPRecord with getASUPRecord. A
 * write wraps one record in an XDR object, encodes it and sends it as a single-record write.
 * Failures are logged as warnings rather than thrown, so callers see an empty list or a write that
 * does nothing.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.ASUPMgmtClientRecordService;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDRMessageIOV;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;
import zaltevo.v1120api13.sam.advanced.gathersupportdata.SAASUPMessageRecord;
import zaltevo.v1120api13.sam.advanced.gathersupportdata.SAASUPSequenceNumberRecord;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.symbol.MCR_GROUP_ID;
import zaltevo.v1120api13.symbol.MgmtClientRecord;
import zaltevo.v1120api13.symbol.MgmtClientRecordId;
import zaltevo.v1120api13.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.v1120api13.symbol.MgmtClientRecordReadResult;
import zaltevo.v1120api13.symbol.MgmtClientRecordWriteDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * @brief Service for reading/writing ASUPMgmtClientRecords.
 *
 */
public class SAASUPMgmtClientRecordService implements ASUPMgmtClientRecordService
{
    /**
     * Facade for every array call; set once in the constructor and used by both reads and writes.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * SAASUPMgmtClientRecordService constructor.
     *
     * @param storageArrayFacade
     *            StorageArrayFacade object.
     */
    public SAASUPMgmtClientRecordService(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * This function reads the ASUP records from the storage array.
     *
     * @param firstRecord
     *            Slot id of the first record to be read.
     * @param lastRecord
     *            Slot id of the last record to be read.
     * @param recordType
     *            ASUPClientRecordType.
     * @return List of ASUPRecord objects which represents the ASUP records read from the storage array.
     */
    public List<ASUPRecord> readASUPMgmtClientRecords(int firstRecord, int lastRecord, ASUPClientRecordType recordType)
    {
        // The returned list is empty, not null, on an unknown type, a facade failure, a return
        // code other than 1 or zero records. Records that fail to decode or do not match
        // recordType are left out. Both range ends carry group 5, so firstRecord 3 and lastRecord
        // 7 request slots 3 through 7 of that group.
        MgmtClientRecordReadResult readResult = null;
        List<ASUPRecord> asupRecords = new ArrayList<ASUPRecord>();
        if (recordType == ASUPClientRecordType.ASUP_UNKNOWN)
        {
            Trace.getComponent(127).println(Level.WARNING,
                    "Unknown record type : Unable to read the records from the array.");
            return asupRecords;
        }

        MgmtClientRecordReadDescriptor readDescriptor = new MgmtClientRecordReadDescriptor();

        MgmtClientRecordId beginRange = new MgmtClientRecordId();
        beginRange.setGroupId(new MCR_GROUP_ID(5));
        beginRange.setRecordNum(firstRecord);

        MgmtClientRecordId endRange = new MgmtClientRecordId();
        endRange.setGroupId(new MCR_GROUP_ID(5));
        endRange.setRecordNum(lastRecord);

        readDescriptor.setRangeBegin(beginRange);
        readDescriptor.setRangeEnd(endRange);
        try
        {
            readResult = m_StorageArrayFacade.readMgmtClientRecords(readDescriptor);
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.getComponent(127).println(Level.WARNING,
                    "ManagementOperationFailedException: " + "Unable to get the management client records for ASUP.");
            return asupRecords;
        }
        // Only a return code value of 1 leads to decoding; any other value falls through and
        // returns the empty list.
        if (readResult.getReturnCode().getValue() == 1)
        {
            MgmtClientRecord[] clientRecords = readResult.getRecords();
            if (clientRecords.length == 0)
            {
                return asupRecords;
            }
            for (MgmtClientRecord clientRecord : clientRecords)
            {
                byte[] buffer = clientRecord.getContent();
                XDRMessageIOV rawMessage = new XDRMessageIOV();
                rawMessage.addFullBuffer(buffer);

                // A decode target is built for each record with no source record. For
                // ASUP_RECORD_DESCRIPTOR this is the shared instance from
                // SAASUPRecordDescriptor.getInstance, so each decoded descriptor overwrites that
                // one object, and every list entry for a descriptor is that same instance.
                XDRType xdrRecord = getXDRRecord(recordType, null);

                try
                {
                    xdrRecord.xdrDecode(new XDRInputStream(rawMessage));
                    // getASUPRecord returns null when the decoded object's class does not fit
                    // recordType, and such a record is dropped.
                    ASUPRecord asupRecord = getASUPRecord(recordType, xdrRecord);
                    if (null != asupRecord)
                    {
                        asupRecords.add(asupRecord);
                    }
                }
                catch (RPCError e)
                {
                    // A decode error costs only this record; the loop goes on with the rest.
                    Trace.getComponent(127).println(Level.WARNING,
                            "RPCError: Unable to decode the XDR message: " + e.getMessage());
                }
            }
        }

        return asupRecords;
    }

    /**
     * This function writes ASUP records to the storage array.
     *
     * @param record
     *            ASUPRecord.
     */
    public void writeASUPMgmtClientRecord(ASUPRecord record)
    {
        // An unknown type is logged and nothing is encoded or written.
        if (record.getRecordType() == ASUPClientRecordType.ASUP_UNKNOWN)
        {
            Trace.getComponent(127).println(Level.WARNING,
                    "Unknown record type : Unable to write the record to the array.");
            return;
        }
        MgmtClientRecordWriteDescriptor descriptor = new MgmtClientRecordWriteDescriptor();
        MgmtClientRecord mgmtClientRecord = new MgmtClientRecord();
        MgmtClientRecordId mgmtClientRecordId = new MgmtClientRecordId();
        // The record's slot number becomes the record number in group 5, the same addressing that
        // readASUPMgmtClientRecords uses to read it back.
        mgmtClientRecordId.setGroupId(new MCR_GROUP_ID(5));
        mgmtClientRecordId.setRecordNum(record.getSlotNumber());
        mgmtClientRecord.setId(mgmtClientRecordId);

        // getXDRRecord copies a message record into a new SAASUPMessageRecord. Descriptor and
        // sequence records that already are the XDR subclass are used as they are; the other
        // descriptor and sequence records are wrapped in a new XDR object.
        XDRType xdrRecord = getXDRRecord(record.getRecordType(), record);
        XDROutputStream xdrOutputStream = new XDROutputStream();

        try
        {
            // An encode error returns before the facade is called, so no partly built record is
            // sent.
            xdrRecord.xdrEncode(xdrOutputStream);
        }
        catch (RPCError e)
        {
            Trace.getComponent(127).println(Level.WARNING,
                    "RPCError: Unable to encode the XDR message.");
            return;
        }
        XDRMessageIOV encodedMsgIO = xdrOutputStream.getMessage();
        byte[] totalBuffer = null;
        byte[] encodedInput = null;
        // The contiguous buffer can be longer than the encoded message, so only the first
        // getMessageSize bytes are kept. For example, a 64-byte buffer holding a 56-byte message
        // yields a 56-byte copy, while an exact fit is used as is. An empty message gives a
        // zero-length array rather than null content.
        if (encodedMsgIO.getMessageSize() > 0)
        {
            totalBuffer = encodedMsgIO.getContiguousBuffer();
            if (totalBuffer.length > encodedMsgIO.getMessageSize())
            {
                encodedInput = new byte[encodedMsgIO.getMessageSize()];
                System.arraycopy(totalBuffer, 0, encodedInput, 0, encodedMsgIO.getMessageSize());
            }
            else
            {
                encodedInput = totalBuffer;
            }
        }
        else
        {
            encodedInput = new byte[0];
        }
        mgmtClientRecord.setContent(encodedInput);
        // Each call writes exactly one record, through the facade's no-password write.
        MgmtClientRecord[] mgmtClientRecords = new MgmtClientRecord[1];
        mgmtClientRecords[0] = mgmtClientRecord;
        descriptor.setRecords(mgmtClientRecords);
        try
        {
            m_StorageArrayFacade.writeClientMgmtRecordsNoPassword(descriptor);
        }
        catch (ManagementOperationFailedException e)
        {
            // A failed write is only logged; the caller gets no sign of it.
            Trace.getComponent(127).println(Level.WARNING,
                    "ManagementOperationFailedException: "
                            + "Unable to write the management client records for ASUP group.");
        }
    }

    /**
     * Hands a decoded XDR object back as an ASUPRecord when its class fits the type group. The
     * four message types expect SAASUPMessageRecord, the descriptor type expects
     * SAASUPRecordDescriptor and the two sequence types expect SAASUPSequenceNumberRecord. A
     * mismatch or any other type returns null.
     */
    private ASUPRecord getASUPRecord(ASUPClientRecordType recordType, XDRType record)
    {
        ASUPRecord asupRecord = null;
        switch (recordType)
        {
            case ASUP_BASIC:
            case ASUP_EVENT:
            case ASUP_DAILY:
            case ASUP_WEEKLY:
            {
                if (record instanceof SAASUPMessageRecord)
                {
                    asupRecord = (SAASUPMessageRecord) record;
                }
            }
            break;

            case ASUP_RECORD_DESCRIPTOR:
            {
                if (record instanceof SAASUPRecordDescriptor)
                {
                    asupRecord = (SAASUPRecordDescriptor) record;
                }
            }
            break;

            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
            {
                if (record instanceof SAASUPSequenceNumberRecord)
                {
                    asupRecord = (SAASUPSequenceNumberRecord) record;
                }
            }
            break;
            default:
        }
        return asupRecord;
    }

    /**
     * Chooses the XDR object for a type. A null record gives an empty decode target; otherwise the
     * given record is converted or, when it already is the XDR subclass, returned unchanged.
     * Unmatched types or record classes give null.
     */
    private XDRType getXDRRecord(ASUPClientRecordType recordType, ASUPRecord record)
    {
        XDRType xdrRecord = null;
        switch (recordType)
        {
            case ASUP_BASIC:
            case ASUP_EVENT:
            case ASUP_DAILY:
            case ASUP_WEEKLY:
            {
                if (record == null)
                {
                    xdrRecord = new SAASUPMessageRecord();
                }
                else if (record instanceof ASUPMessageRecord)
                {
                    xdrRecord = new SAASUPMessageRecord((ASUPMessageRecord) record);
                }
            }
            break;

            case ASUP_RECORD_DESCRIPTOR:
            {
                if (record == null)
                {
                    // No new object is made here: the decode target is the one shared descriptor
                    // instance.
                    xdrRecord = SAASUPRecordDescriptor.getInstance();
                }
                else if (record instanceof SAASUPRecordDescriptor)
                {
                    xdrRecord = (SAASUPRecordDescriptor) record;
                }
                else if (record instanceof ASUPRecordDescriptor)
                {
                    xdrRecord = new SAASUPRecordDescriptor((ASUPRecordDescriptor) record);
                }
            }
            break;

            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
            {
                if (record == null)
                {
                    xdrRecord = new SAASUPSequenceNumberRecord();
                }
                else if (record instanceof SAASUPSequenceNumberRecord)
                {
                    xdrRecord = (SAASUPSequenceNumberRecord) record;
                }
                else if (record instanceof ASUPSequenceNumberRecord)
                {
                    xdrRecord = new SAASUPSequenceNumberRecord((ASUPSequenceNumberRecord) record);
                }
            }
            break;

            default:
        }
        return xdrRecord;
    }
}
