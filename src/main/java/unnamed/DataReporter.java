/*
 * Serializes analytics data into binary packets. encodeEvent writes a short event code and then
 * fields that depend on the code, for codes 83 to 87. encodePoint looks up a field schema by name
 * in pointTable and encodes it through PacketBuilder. Both hand the payload to buildPacket, which
 * adds the common fields and a 13-byte header with a CRC32. initialized, pointTable, publicName
 * and commonData must be set, and loadPublicFields called, before encoding; otherwise the calls
 * throw, return null or fall back to preset fields.
 */
package unnamed;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class DataReporter {
    private static DataReporter instance = null;

    private DataReporter() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static DataReporter getInstance() {
        if (DataReporter.instance == null) {
            synchronized (DataReporter.class) {
                if (DataReporter.instance == null) {
                    DataReporter.instance = new DataReporter();
                }
            }
        }
        return DataReporter.instance;
    }

    /**
     * Returns null when not initialized and InfocLogger.enabled is false, when serialization
     * fails, or when any exception is thrown; throws only when not initialized and
     * InfocLogger.enabled is true.
     */
    public final byte[] encodeEvent(final int i, final ContentValues contentValues) {
        if (!this.initialized) {
            if (InfocLogger.enabled) {
                throw new RuntimeException(("init fail ,请确保初始化后调用上报接口 !"));
            }
            InfocLogger.reportError("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The first two bytes hold the code; e.g. 85 is followed by an int err_code and then
            // the msg string.
            byteArrayOutputStream.write(ByteWriter.writeShort(Short.valueOf((short) i)));
            // A code outside 83 to 87 writes no fields, so the packet carries only the code.
            switch (i) {
                case 83: {
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("extra"));
                    break;
                }
                case 84: {
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("extra"));
                    break;
                }
                case 85: {
                    // getAsInteger returns null for a missing key; unboxing it throws, and the
                    // catch below turns that into a null result.
                    byteArrayOutputStream.write(ByteWriter.writeInt(contentValues.getAsInteger("err_code")));
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("msg"));
                    break;
                }
                case 86: {
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("activity_name"));
                    byteArrayOutputStream.write(ByteWriter.writeLong(contentValues.getAsLong("resume_time")));
                    byteArrayOutputStream.write(ByteWriter.writeLong(contentValues.getAsLong("pause_time")));
                    break;
                }
                case 87: {
                    byteArrayOutputStream.write(ByteWriter.writeInt(contentValues.getAsInteger("dataid")));
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("expid"));
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("event"));
                    PacketBuilder.writeString(byteArrayOutputStream, contentValues.getAsString("msg"));
                    break;
                }
            }
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (byteArray == null) {
                InfocLogger.fatal(i + "序列化失败");
                return null;
            }

            return this.buildPacket(byteArray);
        } catch (Exception ex) {
            InfocLogger.logException(ex);
        }
        return null;
    }

    /**
     * Returns null when pointTable is absent, the name is not in it, or encoding yields null; only
     * IOException is caught here, so other runtime exceptions reach the caller.
     */
    public final byte[] encodePoint(final String name, final ContentValues contentValues) {
        if (!this.initialized) {
            if (InfocLogger.enabled) {
                throw new RuntimeException(("init fail ,请确保初始化后调用上报接口 !"));
            }
            InfocLogger.reportError("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            if (this.pointTable == null) {
                InfocLogger.fatal("未检查到kfmt.dat文件，不可上报数据，" + name);
                return null;
            }
            final RequestParams2 requestParams2 = this.pointTable.get(name);
            if (requestParams2 == null) {
                InfocLogger.fatal("埋点表中未找到" + name);
                return null;
            }

            final byte[] encodePoint = PacketBuilder.encodeFields(requestParams2, contentValues);
            if (encodePoint == null) {
                InfocLogger.fatal(requestParams2.type + "序列化失败");
                return null;
            }

            return this.buildPacket(encodePoint);
        } catch (IOException ex) {
            InfocLogger.logException(ex);
        }
        return null;
    }

    // Prepends the public fields and a header (length, version, sdk type, CRC32) to the payload.
    private byte[] buildPacket(byte[] array) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] encodeDefaultFields;

        // With no public schema, preset default fields are encoded; otherwise commonData is
        // refreshed in place, so the new _uptime and _sessionid stay in it for later packets.
        if (this.publicField == null) {
            InfocLogger.debug("未解析成功.dat文件公共字段，将加载预置字段");
            encodeDefaultFields = PacketBuilder.encodeDefaultFields();
        } else {

            if (CommonDataProvider.isEnabled()) {
                // Milliseconds become whole seconds in an int; e.g. 5,999 ms gives 5.
                commonData.put("_uptime", (int) (System.currentTimeMillis() / 1000L));
                commonData.put("_sessionid", AppConfig.getInstance().sessionId);
            }

            encodeDefaultFields = PacketBuilder.encodeFields(this.publicField, this.commonData);
        }

        // Without common fields no packet is built, and both encode methods then return null.
        if (encodeDefaultFields == null) {
            InfocLogger.fatal("公共字段为空，不能上报");
            return null;
        }

        byteArrayOutputStream.write(encodeDefaultFields);
        byteArrayOutputStream.write(array);
        byteArrayOutputStream.flush();
        // size counts common fields plus payload; the header adds 13 bytes (2 length, 1 version, 4
        // sdk type, 2 constant, 4 CRC), so a 100-byte body gives length 113. The short cast wraps
        // totals above 32767.
        final int size = byteArrayOutputStream.size();
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        CRC32 crc32 = null;
        final CRC32 checksum = new CRC32();
        try {
            // The CRC covers the common fields and payload but not the header; if update throws,
            // crc32 stays null and 0 is written.
            checksum.update(byteArray);
            crc32 = checksum;
        } catch (Exception ex) {
            InfocLogger.logException(ex);
        }
        final ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        byteArrayOutputStream2.write(ByteWriter.writeShort(Short.valueOf((short) (size + 13))));
        byteArrayOutputStream2.write(ByteWriter.writeByte((byte) 1));
        byteArrayOutputStream2.write(ByteWriter.writeInt(sdkType));
        byteArrayOutputStream2.write(ByteWriter.writeShort(Short.valueOf((short) 2)));
        if (crc32 != null) {
            // getValue returns the unsigned 32-bit CRC in a long; the int cast keeps its low 32
            // bits.
            byteArrayOutputStream2.write(ByteWriter.writeInt((int) crc32.getValue()));
        } else {
            byteArrayOutputStream2.write(ByteWriter.writeInt(0));
        }
        byteArrayOutputStream2.write(byteArray);
        byteArrayOutputStream2.flush();
        final byte[] byteArray2 = byteArrayOutputStream2.toByteArray();
        byteArrayOutputStream2.close();
        return byteArray2;
    }

    /**
     * Schema for the common fields, taken from pointTable under publicName; null makes buildPacket
     * use the preset fields.
     */
    private RequestParams2 publicField;
    /**
     * Gates encodeEvent, encodePoint and loadPublicFields; it is set from outside this class.
     */
    public boolean initialized;
    /**
     * Written as a 4-byte int into every packet header.
     */
    public int sdkType;
    public String publicName;
    /**
     * Values for the public schema; buildPacket and loadPublicFields write into it, so it must be
     * non-null when CommonDataProvider is enabled.
     */
    public ContentValues commonData;

    public PointTable<String, RequestParams2> pointTable;

    /**
     * Resolves publicField and merges the provider's common data into commonData; call it once
     * pointTable, publicName and commonData are set.
     */
    public final void loadPublicFields() {
        if (!this.initialized) {
            if (InfocLogger.enabled) {
                throw new RuntimeException(("init fail ,please check !"));
            }
            InfocLogger.reportError("DataParseHandler ,initJsonData fail");
            return;
        }

        PointTable<String, RequestParams2> dataParser = pointTable;
        if (dataParser != null) {
            this.publicField = dataParser.get(publicName);
            if (this.publicField == null) {
                InfocLogger.fatal("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            CommonDataProvider.getInstance().refresh();
        }

        if (CommonDataProvider.isEnabled()) {
            commonData.putAll(CommonDataProvider.getInstance().getCommonData());
        }
    }
}
