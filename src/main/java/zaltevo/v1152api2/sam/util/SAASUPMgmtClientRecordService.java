/*
 * Reads and writes ASUP records as management client records on a storage array through the
 * StorageArrayFacade, converting between the shared ASUPRecord types and their XDR-encodable
 * forms. A read fetches a record-number range in one group and passes each record's bytes to
 * decodeReadContent, which gets an empty XDR object from getXDRRecord, decodes into it and checks
 * it with getASUPRecord. A write goes the other way: getXDRRecord reuses or wraps the record,
 * encodeWriteContent turns it into bytes, and the bytes are stored at the record's slot number.
 * Failures are logged and swallowed, so callers see an empty list, a null or no write, never an
 * exception.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.ASUPMgmtClientRecordService;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.jrpc.RPCError;
import zaltevo.v1152api2.jrpc.XDRInputStream;
import zaltevo.v1152api2.jrpc.XDRMessageIOV;
import zaltevo.v1152api2.jrpc.XDROutputStream;
import zaltevo.v1152api2.jrpc.XDRType;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.SAASUPMessageRecord;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.SAASUPPollingRecord;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.SAASUPSequenceNumberRecord;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.symbol.MCR_GROUP_ID;
import zaltevo.v1152api2.symbol.MgmtClientRecord;
import zaltevo.v1152api2.symbol.MgmtClientRecordId;
import zaltevo.v1152api2.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.v1152api2.symbol.MgmtClientRecordReadResult;
import zaltevo.v1152api2.symbol.MgmtClientRecordWriteDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class SAASUPMgmtClientRecordService implements ASUPMgmtClientRecordService
{
    /**
     * Supplied at construction; every array read and write in this class goes through it.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    public SAASUPMgmtClientRecordService(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * The bounds go to the array unchecked. The list is never null: an unknown type, a failed read
     * or a return code other than 1 all give an empty list, and records that fail to decode are
     * dropped, so the result can be shorter than the range. Every record is decoded as recordType,
     * whatever type it was written as.
     */
    public List<ASUPRecord>  readASUPMgmtClientRecords(int firstRecord, int lastRecord, ASUPClientRecordType recordType)
    {
        MgmtClientRecordReadResult readResult = null;
        List<ASUPRecord> asupRecords = new ArrayList<ASUPRecord>();

        if (recordType == ASUPClientRecordType.ASUP_UNKNOWN)
        {
            Trace.getComponent(127).println(Level.WARNING,
                "Unknown record type : Unable to read the records from the array.");
            return asupRecords;
        }

        MgmtClientRecordReadDescriptor readDescriptor = new MgmtClientRecordReadDescriptor();

        // group 5 holds the ASUP management client records
        MgmtClientRecordId beginRange = new MgmtClientRecordId();
        beginRange.setGroupId(new MCR_GROUP_ID(5));
        beginRange.setRecordNum(firstRecord);

        MgmtClientRecordId endRange = new MgmtClientRecordId();
        endRange.setGroupId(new MCR_GROUP_ID(5));
        endRange.setRecordNum(lastRecord);

        // Both ends name the same group, so firstRecord 3 and lastRecord 7 ask for records 3
        // through 7 of that group only.
        readDescriptor.setRangeBegin(beginRange);
        readDescriptor.setRangeEnd(endRange);

        try
        {
            readResult = m_StorageArrayFacade.readMgmtClientRecords(readDescriptor);
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.getComponent(127).println(Level.WARNING,
                "ManagementOperationFailedException: " +
                         "Unable to get the management client records for ASUP.");
            return asupRecords;
        }

        // Records are decoded only when the return code value is 1; any other code returns the
        // empty list without a log entry.
        if (1 == readResult.getReturnCode().getValue())
        {
            MgmtClientRecord[] clientRecords = readResult.getRecords();

            if (clientRecords.length == 0)
            {
                return asupRecords;
            }

            for (MgmtClientRecord clientRecord : clientRecords)
            {
                ASUPRecord asupRecord = decodeReadContent(clientRecord.getContent(), recordType);

                if (asupRecord != null)
                {
                    asupRecords.add(asupRecord);
                }
            }
        }

        return asupRecords;
    }

    /**
     * A null record throws at getRecordType. Nothing is written for the unknown type, or when
     * encodeWriteContent returns null, which also happens when the record's class does not fit its
     * type. Array failures are only logged, so the caller is not told whether the write happened.
     */
    public void writeASUPMgmtClientRecord(ASUPRecord record)
    {
        if (record.getRecordType() == ASUPClientRecordType.ASUP_UNKNOWN)
        {
            Trace.getComponent(127).println(Level.WARNING,
                "Unknown record type : Unable to write the record to the array.");
            return;
        }

        MgmtClientRecordWriteDescriptor descriptor = new MgmtClientRecordWriteDescriptor();

        MgmtClientRecord mgmtClientRecord = new MgmtClientRecord();

        MgmtClientRecordId mgmtClientRecordId = new MgmtClientRecordId();

        mgmtClientRecordId.setGroupId(new MCR_GROUP_ID(5));
        mgmtClientRecordId.setRecordNum(record.getSlotNumber());

        mgmtClientRecord.setId(mgmtClientRecordId);

        byte[] encodedInput = encodeWriteContent(record);

        if (null == encodedInput)
        {
            return;
        }

        mgmtClientRecord.setContent(encodedInput);

        MgmtClientRecord[] mgmtClientRecords = new MgmtClientRecord[1];
        mgmtClientRecords[0] = mgmtClientRecord;

        descriptor.setRecords(mgmtClientRecords);

        try
        {
             m_StorageArrayFacade.writeClientMgmtRecordsNoPassword(descriptor);
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.getComponent(127).println(Level.WARNING,
                "ManagementOperationFailedException: " +
                         "Unable to write the management client records for ASUP group.");
        }
    }

    /**
     * Returns null when the type has no XDR class or decoding raises RPCError. Descriptor bytes
     * are decoded into the shared instance from SAASUPRecordDescriptor.getInstance, so each
     * descriptor read overwrites that one object and every earlier reference to it sees the new
     * values; other types decode into a new object each call.
     */
    public ASUPRecord decodeReadContent(byte[] buffer, ASUPClientRecordType recordType)
    {
        ASUPRecord asupRecord = null;
        XDRMessageIOV rawMessage = new XDRMessageIOV();

        rawMessage.addFullBuffer(buffer);

        XDRType xdrRecord = getXDRRecord(recordType, null);

        if (xdrRecord != null)
        {
            try
            {
                xdrRecord.xdrDecode(new XDRInputStream(rawMessage));
                asupRecord = getASUPRecord(recordType, xdrRecord);
            }
            catch (RPCError e)
            {
                Trace.getComponent(127).println(Level.WARNING,
                    "RPCError: Unable to decode the XDR message: " + e.getMessage());
            }
        }

        return asupRecord;
    }

    /**
     * Returns null when no XDR class fits the record's type and class or encoding raises RPCError.
     * An empty message gives an empty array, not null, so the write still goes ahead.
     */
    public byte[] encodeWriteContent(ASUPRecord record)
    {
        XDRType xdrRecord = getXDRRecord(record.getRecordType(), record);

        if (xdrRecord == null)
        {
            return null;
        }

        XDROutputStream xdrOutputStream = new XDROutputStream();

        try
        {
            xdrRecord.xdrEncode(xdrOutputStream);
        }
        catch (RPCError e)
        {
            Trace.getComponent(127).println(Level.WARNING,
                "RPCError: Unable to encode the XDR message.");
            return null;
        }

        XDRMessageIOV encodedMsgIO = xdrOutputStream.getMessage();

        byte[] totalBuffer = null;
        byte[] encodedInput = null;

        if (encodedMsgIO.getMessageSize() > 0)
        {
            totalBuffer = encodedMsgIO.getContiguousBuffer();

            // Only the first getMessageSize bytes are kept; a 64-byte buffer holding a 60-byte
            // message yields a new 60-byte array.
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

        return encodedInput;
    }

    /**
     * Returns the decoded object only when its class matches recordType, otherwise null; objects
     * made by getXDRRecord with a null record always pass, which is how decodeReadContent calls
     * it.
     */
    private ASUPRecord getASUPRecord(ASUPClientRecordType recordType, XDRType record)
    {
        Object o = null;

        switch (recordType)
        {
            case ASUP_RECORD_DESCRIPTOR:
                if (record instanceof SAASUPRecordDescriptor)
                {
                    o = (SAASUPRecordDescriptor) record;
                }
                break;

            case ASUP_BASIC:
            case ASUP_DAILY:
            case ASUP_EVENT:
            case ASUP_WEEKLY:
            case ASUP_DBM_FILE:
            case ASUP_CORE_DUMP:
                if (record instanceof SAASUPMessageRecord)
                {
                    o = (SAASUPMessageRecord) record;
                }
                break;

            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
                if (record instanceof SAASUPSequenceNumberRecord)
                {
                    o = (SAASUPSequenceNumberRecord) record;
                }
                break;

            case ASUP_POLLING:
                if (record instanceof SAASUPPollingRecord)
                {
                    o = (SAASUPPollingRecord) record;
                }
                break;

            // Reached for ASUP_UNKNOWN or an unlisted type: it logs, fails the assert only when
            // assertions are enabled, and otherwise returns null.
            default:
                Trace.getComponent(127).println(Level.WARNING,
                    "Unknown or unsupported ASUPClientRecordType detected || recordType: {0}", new Object[]{recordType});
                assert (false);
                break;
        }

        return (ASUPRecord)o;
      }

    /**
     * With a null record it returns an empty object to decode into: the shared singleton for
     * descriptors, a new object for the other types. With a record it reuses it when it already is
     * the XDR class, or builds a new XDR object from it; a class that does not fit the type gives
     * null. A null recordType throws NullPointerException at the switch.
     */
    private XDRType getXDRRecord(ASUPClientRecordType recordType, ASUPRecord record)
    {
        XDRType xdrRecord = null;

        switch (recordType)
        {
            case ASUP_RECORD_DESCRIPTOR:
                if (record == null)
                {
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
                break;

            case ASUP_BASIC:
            case ASUP_DAILY:
            case ASUP_EVENT:
            case ASUP_WEEKLY:
            case ASUP_DBM_FILE:
            case ASUP_CORE_DUMP:
                // Message types have no reuse branch: any ASUPMessageRecord is wrapped in a new
                // SAASUPMessageRecord.
                if (record == null)
                {
                    xdrRecord = new SAASUPMessageRecord();
                }
                else if (record instanceof ASUPMessageRecord)
                {
                    xdrRecord = new SAASUPMessageRecord((ASUPMessageRecord) record);
                }
                break;

            case ASUP_MEL_SEQUENCE:
            case ASUP_MESSAGE_SEQUENCE:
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
                break;

            case ASUP_POLLING:
                if (record == null)
                {
                    xdrRecord = new SAASUPPollingRecord();
                }
                else if (record instanceof SAASUPPollingRecord)
                {
                    xdrRecord = (SAASUPPollingRecord) record;
                }
                else if (record instanceof ASUPPollingRecord)
                {
                    xdrRecord = new SAASUPPollingRecord((ASUPPollingRecord) record);
                }
                break;

            default:
                Trace.getComponent(127).println(Level.WARNING,
                    "Unknown or unsupported ASUPClientRecordType detected || recordType: {0}", new Object[]{recordType});
                assert (false);
                break;
        }

        return xdrRecord;
    }
}
