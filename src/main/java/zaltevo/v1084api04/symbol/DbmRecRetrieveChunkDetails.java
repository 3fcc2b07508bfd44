/*
 * Holds one chunk of a retrieved record configuration image: an integrity check, a total image
 * size, a timestamp, a generation counter, the chunk bytes, a source location and a config type.
 * xdrEncode writes these fields in a fixed order inside a length-framed block. xdrDecode reads
 * them back in the same order and stops at the frame's end, so the two methods must change
 * together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DbmRecRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DbmRecRetrieveChunkDetails()
	{
	}

	/**
	 * Copies references only, so the new object shares the DataCheck, byte array, location and
	 * config type instances with o.
	 */
	public DbmRecRetrieveChunkDetails(DbmRecRetrieveChunkDetails o)
	{
		structureIntegrityCheck = o.structureIntegrityCheck;
		totalImageSize = o.totalImageSize;
		timestamp = o.timestamp;
		configGen = o.configGen;
		chunkData = o.chunkData;
		sourceLocation = o.sourceLocation;
		configType = o.configType;
	}

	private DataCheck structureIntegrityCheck = new DataCheck();
	private int totalImageSize;
	private int timestamp;
	private long configGen;
	private byte[] chunkData;

	public DataCheck getStructureIntegrityCheck()
	{
		return structureIntegrityCheck;
	}

	public void setStructureIntegrityCheck(DataCheck structureIntegrityCheck)
	{
		this.structureIntegrityCheck = structureIntegrityCheck;
	}

	public int getTotalImageSize()
	{
		return totalImageSize;
	}

	public void setTotalImageSize(int totalImageSize)
	{
		this.totalImageSize = totalImageSize;
	}

	public int getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(int timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getConfigGen()
	{
		return configGen;
	}

	public void setConfigGen(long configGen)
	{
		this.configGen = configGen;
	}

	public byte[] getChunkData()
	{
		return chunkData;
	}

	public void setChunkData(byte[] chunkData)
	{
		this.chunkData = chunkData;
	}

	private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();

	public DbmDatabaseLocation getSourceLocation()
	{
		return sourceLocation;
	}

	public void setSourceLocation(DbmDatabaseLocation sourceLocation)
	{
		this.sourceLocation = sourceLocation;
	}

	private DbmRecConfigType configType = new DbmRecConfigType();

	public DbmRecConfigType getConfigType()
	{
		return configType;
	}

	public void setConfigType(DbmRecConfigType configType)
	{
		this.configType = configType;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		// The slot reserved here is filled by setLength(lengthStart) once every field is written;
		// xdrDecode relies on that length to find the end of the struct.
		int lengthStart = os.prepareLength();
		structureIntegrityCheck.xdrEncode(os);
		os.putInt(totalImageSize);
		os.putInt(timestamp);
		os.putLong(configGen);
		os.putVariableOpaque(chunkData);
		sourceLocation.xdrEncode(os);
		configType.xdrEncode(os);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// The length word is read before the position is taken, so endPos is the frame's end; for
		// example, a length of 56 read so that the stream sits at offset 104 gives endPos 160.
		int endPos = is.getInt() + is.getPosition();
		// Each field is read only while bytes remain, so a shorter frame leaves the later fields
		// at their current values.
		if (is.getPosition() < endPos)
		{
			structureIntegrityCheck.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			totalImageSize = is.getInt();
		}
		if (is.getPosition() < endPos)
		{
			timestamp = is.getInt();
		}
		if (is.getPosition() < endPos)
		{
			configGen = is.getLong();
		}
		if (is.getPosition() < endPos)
		{
			chunkData = is.getVariableOpaque();
		}
		if (is.getPosition() < endPos)
		{
			sourceLocation.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			configType.xdrDecode(is);
		}
		// Skipping to endPos steps over trailing bytes this class does not read, which leaves the
		// stream at the next item.
		is.skip(endPos - is.getPosition());
	}

}
