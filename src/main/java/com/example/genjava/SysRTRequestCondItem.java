/*
 * Holds one condition of a request as a column name, a one-byte comparison code and a value to
 * compare with, and converts it to and from Thrift protocols. The two strings count as present
 * when non-null. The primitive cond_code keeps its presence in bit 0 of __isset_bitfield, which
 * the constructors, clear, setFieldValue and both readers keep in step with the byte. read and
 * write hand off to scheme, which picks the field-tagged standard scheme or the compact tuple
 * scheme from the protocol, and each scheme's writer and reader must agree on field order. Loading
 * the class registers metaDataMap with the library's metadata table.
 */
package com.example.genjava;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.annotation.Nullable;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * One condition of a {@link SysRTRequestCond}:
 * <code>struct SysRTRequestCondItem { 1: string field_name, 2: byte cond_code, 3: string field_value }</code>
 * (a column, a comparison code and the value to compare with). Nothing in the app builds a
 * SysRTRequestCond yet, so these fields are this project's own choice.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class SysRTRequestCondItem implements TBase<SysRTRequestCondItem, SysRTRequestCondItem._Fields>, java.io.Serializable, Cloneable, Comparable<SysRTRequestCondItem> {

    // The ids 1 to 3 and the types here must match findByThriftId and the case labels in the
    // standard reader; a mismatch makes the reader skip the field.
    private static final TStruct STRUCT_DESC = new TStruct("SysRTRequestCondItem");
    private static final TField FIELD_NAME_FIELD_DESC = new TField("field_name", TType.STRING, (short) 1);
    private static final TField COND_CODE_FIELD_DESC = new TField("cond_code", TType.BYTE, (short) 2);
    private static final TField FIELD_VALUE_FIELD_DESC = new TField("field_value", TType.STRING, (short) 3);

    // The factories hold no state and are shared across instances; each getScheme call builds a
    // new scheme object.
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SysRTRequestCondItemStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SysRTRequestCondItemTupleSchemeFactory();

    // Null means absent: isSetField_name tests for null, and both writers leave a null string out
    // of the stream.
    public @Nullable String field_name;
    // A byte cannot be null, so whether it was set is kept in __isset_bitfield rather than in the
    // value; 0 can be a real code.
    public byte cond_code;
    public @Nullable String field_value;

    public enum _Fields implements TFieldIdEnum {
        FIELD_NAME((short)1, "field_name"),
        COND_CODE((short)2, "cond_code"),
        FIELD_VALUE((short)3, "field_value");

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Maps a wire field id to its constant; any other id, such as 0 or 4, gives null.
         */
        @Nullable
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // FIELD_NAME
                    return FIELD_NAME;
                case 2: // COND_CODE
                    return COND_CODE;
                case 3: // FIELD_VALUE
                    return FIELD_VALUE;
                default:
                    return null;
            }
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __COND_CODE_ISSET_ID = 0;
    // Only bit 0 is used, for cond_code, so setBit and testBit with __COND_CODE_ISSET_ID touch
    // just that flag.
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps entries in _Fields order; the map is wrapped read-only before it is
        // registered, so later writes to metaDataMap throw UnsupportedOperationException.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.FIELD_NAME, new FieldMetaData("field_name", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COND_CODE, new FieldMetaData("cond_code", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.FIELD_VALUE, new FieldMetaData("field_value", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SysRTRequestCondItem.class, metaDataMap);
    }

    // Leaves both strings null and cond_code 0 with its flag clear, so isSet reports all three
    // fields absent until they are assigned.
    public SysRTRequestCondItem() {
    }

    // Marks cond_code set even when it is 0, so an item built here always carries the byte in the
    // tuple scheme too.
    public SysRTRequestCondItem(String field_name, byte cond_code, String field_value) {
        this();
        this.field_name = field_name;
        this.cond_code = cond_code;
        setCond_codeIsSet(true);
        this.field_value = field_value;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SysRTRequestCondItem(SysRTRequestCondItem other) {
        // Copying the flag byte carries cond_code's set state over; the strings are shared by
        // reference, as Java strings cannot change.
        __isset_bitfield = other.__isset_bitfield;
        this.field_name = other.field_name;
        this.cond_code = other.cond_code;
        this.field_value = other.field_value;
    }

    @Override
    public SysRTRequestCondItem deepCopy() {
        return new SysRTRequestCondItem(this);
    }

    @Override
    public void clear() {
        this.field_name = null;
        // Clears the flag as well as zeroing the byte, so after clear() isSetCond_code is false
        // and the tuple writer omits the field.
        setCond_codeIsSet(false);
        this.cond_code = 0;
        this.field_value = null;
    }

    public boolean isSetField_name() {
        return this.field_name != null;
    }

    public boolean isSetCond_code() {
        return EncodingUtils.testBit(__isset_bitfield, __COND_CODE_ISSET_ID);
    }

    public void setCond_codeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COND_CODE_ISSET_ID, value);
    }

    public boolean isSetField_value() {
        return this.field_value != null;
    }

    // For COND_CODE a null value clears only the flag and leaves the byte untouched, while a
    // non-null value must be a Byte or the cast throws ClassCastException. For the two strings,
    // null simply marks them absent.
    @Override
    public void setFieldValue(_Fields field, @Nullable Object value) {
        switch (field) {
            case FIELD_NAME:
                this.field_name = (String) value;
                break;
            case COND_CODE:
                if (value == null) {
                    setCond_codeIsSet(false);
                } else {
                    this.cond_code = (Byte) value;
                    setCond_codeIsSet(true);
                }
                break;
            case FIELD_VALUE:
                this.field_value = (String) value;
                break;
        }
    }

    @Override
    @Nullable
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case FIELD_NAME:
                return field_name;
            case COND_CODE:
                // Boxes cond_code whether or not its flag is set, so an unset field reads as the
                // byte currently held, 0 after clear().
                return cond_code;
            case FIELD_VALUE:
                return field_value;
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        // Rejects null explicitly; a switch on a null enum would otherwise throw
        // NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case FIELD_NAME:
                return isSetField_name();
            case COND_CODE:
                return isSetCond_code();
            case FIELD_VALUE:
                return isSetField_value();
        }
        throw new IllegalStateException();
    }

    // Compares field by field, presence first and then value. Boolean false sorts before true, so
    // an item whose field_name is null comes before one with "a" (false.compareTo(true) is -1).
    // Ties fall through to cond_code and then field_value, and two items with every field absent
    // compare equal.
    @Override
    public int compareTo(SysRTRequestCondItem other) {
        // The classes can differ only when one side is a subclass; such pairs order by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetField_name()).compareTo(other.isSetField_name());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetField_name()) {
            lastComparison = TBaseHelper.compareTo(this.field_name, other.field_name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCond_code()).compareTo(other.isSetCond_code());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCond_code()) {
            // The bytes are compared as signed values, so a code of -1 sorts before 0.
            lastComparison = TBaseHelper.compareTo(this.cond_code, other.cond_code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetField_value()).compareTo(other.isSetField_value());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetField_value()) {
            lastComparison = TBaseHelper.compareTo(this.field_value, other.field_value);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    @Nullable
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme, so the same struct reads from both field-tagged and
        // tuple streams.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints cond_code whatever its flag says, and prints null strings as "null".
        return "SysRTRequestCondItem(field_name:" + this.field_name + ", cond_code:" + this.cond_code
                + ", field_value:" + this.field_value + ")";
    }

    private static class SysRTRequestCondItemStandardSchemeFactory implements SchemeFactory {
        @Override
        public SysRTRequestCondItemStandardScheme getScheme() {
            return new SysRTRequestCondItemStandardScheme();
        }
    }

    private static class SysRTRequestCondItemStandardScheme extends StandardScheme<SysRTRequestCondItem> {

        /**
         * Loops until a STOP field arrives. An unknown id, or a known id with the wrong type, is
         * skipped rather than treated as an error, so extra fields from a wider struct are
         * tolerated. Fields missing from the stream keep whatever value struct already held, so a
         * reused object should be cleared first.
         */
        @Override
        public void read(TProtocol iprot, SysRTRequestCondItem struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // FIELD_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.field_name = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // COND_CODE
                        if (schemeField.type == TType.BYTE) {
                            struct.cond_code = iprot.readByte();
                            struct.setCond_codeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // FIELD_VALUE
                        if (schemeField.type == TType.STRING) {
                            struct.field_value = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs after every field, skipped ones included, so the protocol's field framing
                // stays balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Null strings are left out, but cond_code is written every time, set or not, so a
         * standard reader always ends with its flag set.
         */
        @Override
        public void write(TProtocol oprot, SysRTRequestCondItem struct) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.field_name != null) {
                oprot.writeFieldBegin(FIELD_NAME_FIELD_DESC);
                oprot.writeString(struct.field_name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(COND_CODE_FIELD_DESC);
            oprot.writeByte(struct.cond_code);
            oprot.writeFieldEnd();
            if (struct.field_value != null) {
                oprot.writeFieldBegin(FIELD_VALUE_FIELD_DESC);
                oprot.writeString(struct.field_value);
                oprot.writeFieldEnd();
            }
            // This STOP marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class SysRTRequestCondItemTupleSchemeFactory implements SchemeFactory {
        @Override
        public SysRTRequestCondItemTupleScheme getScheme() {
            return new SysRTRequestCondItemTupleScheme();
        }
    }

    private static class SysRTRequestCondItemTupleScheme extends TupleScheme<SysRTRequestCondItem> {

        /**
         * Writes a 3-bit presence mask, then only the present values, in field order and with no
         * ids or types. With field_name and field_value set but cond_code clear, bits 0 and 2 are
         * set and two strings follow. The reader has no tags to resync on, so both sides must keep
         * the same field order and mask width.
         */
        @Override
        public void write(TProtocol prot, SysRTRequestCondItem struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetField_name()) {
                optionals.set(0);
            }
            if (struct.isSetCond_code()) {
                optionals.set(1);
            }
            if (struct.isSetField_value()) {
                optionals.set(2);
            }
            // The width 3 must match readBitSet(3) in read.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetField_name()) {
                oprot.writeString(struct.field_name);
            }
            if (struct.isSetCond_code()) {
                oprot.writeByte(struct.cond_code);
            }
            if (struct.isSetField_value()) {
                oprot.writeString(struct.field_value);
            }
        }

        /**
         * Reads the values in the mask's bit order. Fields whose bit is clear keep their old
         * values, and cond_code's flag is set only when bit 1 is present.
         */
        @Override
        public void read(TProtocol prot, SysRTRequestCondItem struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.field_name = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.cond_code = iprot.readByte();
                struct.setCond_codeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.field_value = iprot.readString();
            }
        }
    }

    // Any protocol whose scheme is not StandardScheme gets the tuple scheme; a new scheme object
    // is made on each call.
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}
