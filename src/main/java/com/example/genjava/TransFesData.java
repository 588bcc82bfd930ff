/*
 * Holds one record of eight fields (two bytes, two longs, four strings) as an Apache Thrift struct
 * and converts it to and from any Thrift protocol. Presence is tracked two ways: each of the four
 * primitive fields owns a bit in __isset_bitfield, while a string field counts as set whenever it
 * is non-null. read and write go through scheme(), which picks either a field-tagged standard
 * scheme or a positional tuple scheme based on the protocol in use. Both schemes decode straight
 * into the public fields and then set the matching isset bits. Java serialization is routed
 * through the same Thrift path using the compact protocol.
 */
package com.example.genjava;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class TransFesData implements org.apache.thrift.TBase<TransFesData,TransFesData._Fields>, java.io.Serializable, Cloneable, Comparable<TransFesData> {
  // Struct descriptor passed to writeStructBegin by the standard scheme's write method.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TransFesData");

  // Each descriptor pairs a field name with its wire type and numeric id; the ids 1 to 8 must
  // match the _Fields constants and the case labels in the standard reader, or a field would be
  // skipped as unknown on read.
  private static final org.apache.thrift.protocol.TField M_DIRECTION_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_directionType", org.apache.thrift.protocol.TType.BYTE, (short)1);
  private static final org.apache.thrift.protocol.TField M_PROTOCOL_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_protocolType", org.apache.thrift.protocol.TType.BYTE, (short)2);
  private static final org.apache.thrift.protocol.TField M_DEV_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devCode", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField M_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_timeStamp", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField M_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_message", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField M_SERVICE_TAG_FIELD_DESC = new org.apache.thrift.protocol.TField("m_serviceTag", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField M_DEV_IP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devIp", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField M_CONN_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_connTimeStamp", org.apache.thrift.protocol.TType.I64, (short)8);

  // Both factories hold no state; scheme() chooses between them on every read or write, and each
  // getScheme() call builds a new scheme object.
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new TransFesDataStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new TransFesDataTupleSchemeFactory();

  // A primitive field cannot be null, so whether it holds a real value is recorded in
  // __isset_bitfield rather than in the field itself; a value of 0 alone does not mean unset.
  public byte m_directionType; // required
  public byte m_protocolType; // required
  // String fields have no isset bit: null means unset, and any non-null value, including an empty
  // string, counts as set.
  public @org.apache.thrift.annotation.Nullable java.lang.String m_devCode; // required
  public long m_timeStamp; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_message; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_serviceTag; // required
  // Marked DEFAULT in metaDataMap rather than REQUIRED, so validate() accepts null here and the
  // standard writer simply omits the field.
  public @org.apache.thrift.annotation.Nullable java.lang.String m_devIp;
  // Also DEFAULT; its presence is bit 3 of __isset_bitfield, which the tuple writer consults but
  // the standard writer does not.
  public long m_connTimeStamp;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The short in each constant is the wire field id and the string is the name stored in byName;
     * both must stay in step with the matching TField descriptor above.
     */
    M_DIRECTION_TYPE((short)1, "m_directionType"),
    M_PROTOCOL_TYPE((short)2, "m_protocolType"),
    M_DEV_CODE((short)3, "m_devCode"),
    M_TIME_STAMP((short)4, "m_timeStamp"),
    M_MESSAGE((short)5, "m_message"),
    M_SERVICE_TAG((short)6, "m_serviceTag"),
    M_DEV_IP((short)7, "m_devIp"),
    M_CONN_TIME_STAMP((short)8, "m_connTimeStamp");

    /**
     * Filled once by the static block below from every constant's field name; after class
     * initialization it is only read.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      // EnumSet.allOf visits the constants in declaration order, so if two constants shared a
      // field name the later one would win in the map.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 8, including 0 and negatives, fall to default and yield null, which
      // findByThriftIdOrThrow turns into an exception.
      switch(fieldId) {
        case 1: // M_DIRECTION_TYPE
          return M_DIRECTION_TYPE;
        case 2: // M_PROTOCOL_TYPE
          return M_PROTOCOL_TYPE;
        case 3: // M_DEV_CODE
          return M_DEV_CODE;
        case 4: // M_TIME_STAMP
          return M_TIME_STAMP;
        case 5: // M_MESSAGE
          return M_MESSAGE;
        case 6: // M_SERVICE_TAG
          return M_SERVICE_TAG;
        case 7: // M_DEV_IP
          return M_DEV_IP;
        case 8: // M_CONN_TIME_STAMP
          return M_CONN_TIME_STAMP;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup; for example, findByThriftIdOrThrow(9) throws
      // IllegalArgumentException with the message "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(java.lang.String name) {
      // Matches the exact wire name such as "m_devIp", not the constant name M_DEV_IP; an unknown
      // name, or null, returns null.
      return byName.get(name);
    }

    /**
     * Both values are fixed at construction and exposed through the TFieldIdEnum getters below.
     */
    private final short _thriftId;
    private final java.lang.String _fieldName;

    _Fields(short thriftId, java.lang.String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public java.lang.String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __M_DIRECTIONTYPE_ISSET_ID = 0;
  // Bit positions within __isset_bitfield: direction type 0, protocol type 1, time stamp 2,
  // connection time stamp 3.
  private static final int __M_PROTOCOLTYPE_ISSET_ID = 1;
  private static final int __M_TIMESTAMP_ISSET_ID = 2;
  private static final int __M_CONNTIMESTAMP_ISSET_ID = 3;
  // One byte holds all four presence bits; for example, after setting only m_directionType and
  // m_timeStamp it equals binary 0101, that is 5. It starts at 0, so a new instance reports every
  // primitive as unset.
  private byte __isset_bitfield = 0;
  // Maps each field to its name, requirement level and wire type; built once in the static block
  // below and published read-only.
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, which here is id order 1 to 8.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.M_DIRECTION_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_directionType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.M_PROTOCOL_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_protocolType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.M_DEV_CODE, new org.apache.thrift.meta_data.FieldMetaData("m_devCode", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_timeStamp", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("m_message", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_SERVICE_TAG, new org.apache.thrift.meta_data.FieldMetaData("m_serviceTag", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The last two fields use DEFAULT instead of REQUIRED; this matches validate(), which rejects
    // null only for the three required strings.
    tmpMap.put(_Fields.M_DEV_IP, new org.apache.thrift.meta_data.FieldMetaData("m_devIp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_CONN_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_connTimeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, so code holding
    // only the Class object can look up field metadata.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TransFesData.class, metaDataMap);
  }

  // Leaves every string null and every isset bit 0, so validate() fails until m_devCode, m_message
  // and m_serviceTag are assigned.
  public TransFesData() {
  }

  public TransFesData(
    byte m_directionType,
    byte m_protocolType,
    java.lang.String m_devCode,
    long m_timeStamp,
    java.lang.String m_message,
    java.lang.String m_serviceTag,
    java.lang.String m_devIp,
    long m_connTimeStamp)
  {
    this();
    this.m_directionType = m_directionType;
    // Each primitive assignment is followed by its isset call; without these the bits stay 0, and
    // isSet and compareTo would treat the values as absent.
    setM_directionTypeIsSet(true);
    this.m_protocolType = m_protocolType;
    setM_protocolTypeIsSet(true);
    // String arguments need no bit; passing null here leaves that field unset, and validate() will
    // then reject a null m_devCode, m_message or m_serviceTag.
    this.m_devCode = m_devCode;
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    this.m_message = m_message;
    this.m_serviceTag = m_serviceTag;
    this.m_devIp = m_devIp;
    this.m_connTimeStamp = m_connTimeStamp;
    // m_connTimeStamp is marked set here even though it is a DEFAULT field, so the tuple writer
    // will always include it for instances built this way.
    setM_connTimeStampIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TransFesData(TransFesData other) {
    // Copying the whole bitfield at once carries over the presence of all four primitives,
    // including unset ones whose stored value may still be nonzero after an unset call.
    __isset_bitfield = other.__isset_bitfield;
    this.m_directionType = other.m_directionType;
    this.m_protocolType = other.m_protocolType;
    // Strings are immutable, so sharing the reference is a full copy; an unset (null) source
    // leaves this field null as well.
    if (other.isSetM_devCode()) {
      this.m_devCode = other.m_devCode;
    }
    this.m_timeStamp = other.m_timeStamp;
    if (other.isSetM_message()) {
      this.m_message = other.m_message;
    }
    if (other.isSetM_serviceTag()) {
      this.m_serviceTag = other.m_serviceTag;
    }
    if (other.isSetM_devIp()) {
      this.m_devIp = other.m_devIp;
    }
    this.m_connTimeStamp = other.m_connTimeStamp;
  }

  // Returns an independent instance through the copy constructor; later changes to either object
  // do not reach the other, because every field is a primitive or an immutable string.
  public TransFesData deepCopy() {
    return new TransFesData(this);
  }

  // Resets each primitive to 0 with its bit cleared and each string to null, returning the object
  // to the state of a fresh no-argument instance.
  @Override
  public void clear() {
    setM_directionTypeIsSet(false);
    this.m_directionType = 0;
    setM_protocolTypeIsSet(false);
    this.m_protocolType = 0;
    this.m_devCode = null;
    setM_timeStampIsSet(false);
    this.m_timeStamp = 0;
    this.m_message = null;
    this.m_serviceTag = null;
    this.m_devIp = null;
    setM_connTimeStampIsSet(false);
    this.m_connTimeStamp = 0L;
  }

  public byte getM_directionType() {
    return this.m_directionType;
  }

  // Returns this so calls can be chained, for example new
  // TransFesData().setM_directionType((byte)1).setM_protocolType((byte)2).
  public TransFesData setM_directionType(byte m_directionType) {
    this.m_directionType = m_directionType;
    setM_directionTypeIsSet(true);
    return this;
  }

  public void unsetM_directionType() {
    // Clears only the presence bit; the stored byte keeps its old value, so getM_directionType
    // still returns it afterwards.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DIRECTIONTYPE_ISSET_ID);
  }

  /** Returns true if field m_directionType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_directionType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DIRECTIONTYPE_ISSET_ID);
  }

  // Passing false clears the bit and true sets it; the stored value itself is never touched.
  public void setM_directionTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DIRECTIONTYPE_ISSET_ID, value);
  }

  public byte getM_protocolType() {
    return this.m_protocolType;
  }

  // Same pattern as the direction type, on presence bit 1.
  public TransFesData setM_protocolType(byte m_protocolType) {
    this.m_protocolType = m_protocolType;
    setM_protocolTypeIsSet(true);
    return this;
  }

  public void unsetM_protocolType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_PROTOCOLTYPE_ISSET_ID);
  }

  /** Returns true if field m_protocolType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_protocolType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_PROTOCOLTYPE_ISSET_ID);
  }

  public void setM_protocolTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_PROTOCOLTYPE_ISSET_ID, value);
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_devCode() {
    return this.m_devCode;
  }

  // Accepts null, which has the same effect as unsetM_devCode.
  public TransFesData setM_devCode(@org.apache.thrift.annotation.Nullable java.lang.String m_devCode) {
    this.m_devCode = m_devCode;
    return this;
  }

  public void unsetM_devCode() {
    this.m_devCode = null;
  }

  /** Returns true if field m_devCode is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devCode() {
    // An empty string counts as set; only null is unset.
    return this.m_devCode != null;
  }

  // Passing true does nothing, because a string is set exactly when it is non-null; only false has
  // an effect, clearing the value.
  public void setM_devCodeIsSet(boolean value) {
    if (!value) {
      this.m_devCode = null;
    }
  }

  public long getM_timeStamp() {
    return this.m_timeStamp;
  }

  public TransFesData setM_timeStamp(long m_timeStamp) {
    // Presence for the time stamp is bit 2; the standard reader throws if that bit is still clear
    // after decoding.
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    return this;
  }

  public void unsetM_timeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field m_timeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_timeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID);
  }

  public void setM_timeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID, value);
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_message() {
    return this.m_message;
  }

  public TransFesData setM_message(@org.apache.thrift.annotation.Nullable java.lang.String m_message) {
    this.m_message = m_message;
    return this;
  }

  public void unsetM_message() {
    this.m_message = null;
  }

  /** Returns true if field m_message is set (has been assigned a value) and false otherwise */
  public boolean isSetM_message() {
    return this.m_message != null;
  }

  public void setM_messageIsSet(boolean value) {
    if (!value) {
      this.m_message = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_serviceTag() {
    return this.m_serviceTag;
  }

  public TransFesData setM_serviceTag(@org.apache.thrift.annotation.Nullable java.lang.String m_serviceTag) {
    this.m_serviceTag = m_serviceTag;
    return this;
  }

  public void unsetM_serviceTag() {
    this.m_serviceTag = null;
  }

  /** Returns true if field m_serviceTag is set (has been assigned a value) and false otherwise */
  public boolean isSetM_serviceTag() {
    return this.m_serviceTag != null;
  }

  public void setM_serviceTagIsSet(boolean value) {
    if (!value) {
      this.m_serviceTag = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_devIp() {
    return this.m_devIp;
  }

  public TransFesData setM_devIp(@org.apache.thrift.annotation.Nullable java.lang.String m_devIp) {
    this.m_devIp = m_devIp;
    return this;
  }

  public void unsetM_devIp() {
    this.m_devIp = null;
  }

  /** Returns true if field m_devIp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devIp() {
    return this.m_devIp != null;
  }

  public void setM_devIpIsSet(boolean value) {
    if (!value) {
      this.m_devIp = null;
    }
  }

  public long getM_connTimeStamp() {
    return this.m_connTimeStamp;
  }

  public TransFesData setM_connTimeStamp(long m_connTimeStamp) {
    this.m_connTimeStamp = m_connTimeStamp;
    setM_connTimeStampIsSet(true);
    return this;
  }

  public void unsetM_connTimeStamp() {
    // Bit 3; the tuple writer reads this bit to decide whether m_connTimeStamp is sent at all.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID);
  }

  /** Returns true if field m_connTimeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_connTimeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID);
  }

  public void setM_connTimeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID, value);
  }

  // Generic setter keyed by _Fields: null unsets the field, otherwise the value is cast to the
  // field's boxed type and passed to the typed setter, which also sets any isset bit.
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    switch (field) {
    case M_DIRECTION_TYPE:
      if (value == null) {
        unsetM_directionType();
      } else {
        // The value must be a java.lang.Byte; an Integer such as 1 fails this cast with
        // ClassCastException instead of being narrowed.
        setM_directionType((java.lang.Byte)value);
      }
      break;

    case M_PROTOCOL_TYPE:
      if (value == null) {
        unsetM_protocolType();
      } else {
        setM_protocolType((java.lang.Byte)value);
      }
      break;

    case M_DEV_CODE:
      if (value == null) {
        unsetM_devCode();
      } else {
        setM_devCode((java.lang.String)value);
      }
      break;

    case M_TIME_STAMP:
      if (value == null) {
        unsetM_timeStamp();
      } else {
        // Likewise a Long is needed here; an Integer value throws ClassCastException.
        setM_timeStamp((java.lang.Long)value);
      }
      break;

    case M_MESSAGE:
      if (value == null) {
        unsetM_message();
      } else {
        setM_message((java.lang.String)value);
      }
      break;

    case M_SERVICE_TAG:
      if (value == null) {
        unsetM_serviceTag();
      } else {
        setM_serviceTag((java.lang.String)value);
      }
      break;

    case M_DEV_IP:
      if (value == null) {
        unsetM_devIp();
      } else {
        setM_devIp((java.lang.String)value);
      }
      break;

    case M_CONN_TIME_STAMP:
      if (value == null) {
        unsetM_connTimeStamp();
      } else {
        setM_connTimeStamp((java.lang.Long)value);
      }
      break;

    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    // Primitive fields come back boxed and are returned even when their isset bit is clear, so an
    // unset m_timeStamp reads as 0 rather than null.
    switch (field) {
    case M_DIRECTION_TYPE:
      return getM_directionType();

    case M_PROTOCOL_TYPE:
      return getM_protocolType();

    case M_DEV_CODE:
      return getM_devCode();

    case M_TIME_STAMP:
      return getM_timeStamp();

    case M_MESSAGE:
      return getM_message();

    case M_SERVICE_TAG:
      return getM_serviceTag();

    case M_DEV_IP:
      return getM_devIp();

    case M_CONN_TIME_STAMP:
      return getM_connTimeStamp();

    }
    // Not reached for any of the eight constants; a null field never gets here, because switching
    // on a null enum throws NullPointerException first.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, unlike getFieldValue and
    // setFieldValue, where a null field makes the switch throw NullPointerException.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    switch (field) {
    case M_DIRECTION_TYPE:
      return isSetM_directionType();
    case M_PROTOCOL_TYPE:
      return isSetM_protocolType();
    case M_DEV_CODE:
      return isSetM_devCode();
    case M_TIME_STAMP:
      return isSetM_timeStamp();
    case M_MESSAGE:
      return isSetM_message();
    case M_SERVICE_TAG:
      return isSetM_serviceTag();
    case M_DEV_IP:
      return isSetM_devIp();
    case M_CONN_TIME_STAMP:
      return isSetM_connTimeStamp();
    }
    throw new java.lang.IllegalStateException();
  }

  @Override
  public boolean equals(java.lang.Object that) {
    if (that == null)
      return false;
    // Delegates to the typed overload; objects of any other type are never equal.
    if (that instanceof TransFesData)
      return this.equals((TransFesData)that);
    return false;
  }

  // Compares all eight fields in id order and returns false at the first difference.
  public boolean equals(TransFesData that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // For the four primitive fields both presence flags are fixed at true, so the values are
    // compared directly and isset bits are ignored; two instances with m_timeStamp 0, one set and
    // one unset, are equal.
    boolean this_present_m_directionType = true;
    boolean that_present_m_directionType = true;
    if (this_present_m_directionType || that_present_m_directionType) {
      if (!(this_present_m_directionType && that_present_m_directionType))
        return false;
      if (this.m_directionType != that.m_directionType)
        return false;
    }

    boolean this_present_m_protocolType = true;
    boolean that_present_m_protocolType = true;
    if (this_present_m_protocolType || that_present_m_protocolType) {
      if (!(this_present_m_protocolType && that_present_m_protocolType))
        return false;
      if (this.m_protocolType != that.m_protocolType)
        return false;
    }

    // A string field is present only when non-null: one null and one non-null makes the objects
    // unequal, two nulls match, and otherwise String.equals decides.
    boolean this_present_m_devCode = true && this.isSetM_devCode();
    boolean that_present_m_devCode = true && that.isSetM_devCode();
    if (this_present_m_devCode || that_present_m_devCode) {
      if (!(this_present_m_devCode && that_present_m_devCode))
        return false;
      if (!this.m_devCode.equals(that.m_devCode))
        return false;
    }

    boolean this_present_m_timeStamp = true;
    boolean that_present_m_timeStamp = true;
    if (this_present_m_timeStamp || that_present_m_timeStamp) {
      if (!(this_present_m_timeStamp && that_present_m_timeStamp))
        return false;
      if (this.m_timeStamp != that.m_timeStamp)
        return false;
    }

    boolean this_present_m_message = true && this.isSetM_message();
    boolean that_present_m_message = true && that.isSetM_message();
    if (this_present_m_message || that_present_m_message) {
      if (!(this_present_m_message && that_present_m_message))
        return false;
      if (!this.m_message.equals(that.m_message))
        return false;
    }

    boolean this_present_m_serviceTag = true && this.isSetM_serviceTag();
    boolean that_present_m_serviceTag = true && that.isSetM_serviceTag();
    if (this_present_m_serviceTag || that_present_m_serviceTag) {
      if (!(this_present_m_serviceTag && that_present_m_serviceTag))
        return false;
      if (!this.m_serviceTag.equals(that.m_serviceTag))
        return false;
    }

    boolean this_present_m_devIp = true && this.isSetM_devIp();
    boolean that_present_m_devIp = true && that.isSetM_devIp();
    if (this_present_m_devIp || that_present_m_devIp) {
      if (!(this_present_m_devIp && that_present_m_devIp))
        return false;
      if (!this.m_devIp.equals(that.m_devIp))
        return false;
    }

    boolean this_present_m_connTimeStamp = true;
    boolean that_present_m_connTimeStamp = true;
    if (this_present_m_connTimeStamp || that_present_m_connTimeStamp) {
      if (!(this_present_m_connTimeStamp && that_present_m_connTimeStamp))
        return false;
      if (this.m_connTimeStamp != that.m_connTimeStamp)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes each field in id order with multiplier 8191, letting int overflow wrap; for example,
    // direction type 2 and protocol type 3 give 1*8191+2 = 8193 and then 8193*8191+3 = 67108866.
    int hashCode = 1;

    hashCode = hashCode * 8191 + m_directionType;

    hashCode = hashCode * 8191 + m_protocolType;

    // A string first adds 131071 when set or 524287 when null, then adds its own hash only if set,
    // so a null and an empty string hash differently.
    hashCode = hashCode * 8191 + ((isSetM_devCode()) ? 131071 : 524287);
    if (isSetM_devCode())
      hashCode = hashCode * 8191 + m_devCode.hashCode();

    // Long fields are reduced to an int through TBaseHelper.hashCode; as in equals, primitives are
    // hashed whether or not their isset bit is on, so equal objects get equal hashes.
    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_timeStamp);

    hashCode = hashCode * 8191 + ((isSetM_message()) ? 131071 : 524287);
    if (isSetM_message())
      hashCode = hashCode * 8191 + m_message.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_serviceTag()) ? 131071 : 524287);
    if (isSetM_serviceTag())
      hashCode = hashCode * 8191 + m_serviceTag.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_devIp()) ? 131071 : 524287);
    if (isSetM_devIp())
      hashCode = hashCode * 8191 + m_devIp.hashCode();

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_connTimeStamp);

    return hashCode;
  }

  @Override
  public int compareTo(TransFesData other) {
    // Instances of different runtime classes are ordered by their class names instead of by field
    // values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared in id order, first by presence, where Boolean ordering puts unset
    // (false) before set (true), then by value when both are set; the first non-zero result is
    // returned.
    lastComparison = java.lang.Boolean.valueOf(isSetM_directionType()).compareTo(other.isSetM_directionType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Presence is already known to be equal here, so this side's bit alone decides whether both
    // values are compared; for example, this unset and other set already returned -1 above.
    if (isSetM_directionType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_directionType, other.m_directionType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_protocolType()).compareTo(other.isSetM_protocolType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_protocolType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_protocolType, other.m_protocolType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Strings reach TBaseHelper.compareTo only when both are non-null, since equal presence and
    // this side set imply the other is set too.
    lastComparison = java.lang.Boolean.valueOf(isSetM_devCode()).compareTo(other.isSetM_devCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_devCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devCode, other.m_devCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_timeStamp()).compareTo(other.isSetM_timeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_timeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_timeStamp, other.m_timeStamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_message()).compareTo(other.isSetM_message());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_message()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_message, other.m_message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_serviceTag()).compareTo(other.isSetM_serviceTag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_serviceTag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_serviceTag, other.m_serviceTag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_devIp()).compareTo(other.isSetM_devIp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_devIp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devIp, other.m_devIp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_connTimeStamp()).compareTo(other.isSetM_connTimeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_connTimeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_connTimeStamp, other.m_connTimeStamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and, where set, in value.
    return 0;
  }

  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 8.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol decides which scheme decodes, so the same struct can be read from either wire
    // layout.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public java.lang.String toString() {
    // Prints every field, including unset primitives with whatever value they hold, and null
    // strings as the word null.
    java.lang.StringBuilder sb = new java.lang.StringBuilder("TransFesData(");
    boolean first = true;

    sb.append("m_directionType:");
    sb.append(this.m_directionType);
    first = false;
    // first is already false after the first field, so this and each later check add the ", "
    // separator before the next field.
    if (!first) sb.append(", ");
    sb.append("m_protocolType:");
    sb.append(this.m_protocolType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_devCode:");
    if (this.m_devCode == null) {
      sb.append("null");
    } else {
      sb.append(this.m_devCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_timeStamp:");
    sb.append(this.m_timeStamp);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_message:");
    if (this.m_message == null) {
      sb.append("null");
    } else {
      sb.append(this.m_message);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_serviceTag:");
    if (this.m_serviceTag == null) {
      sb.append("null");
    } else {
      sb.append(this.m_serviceTag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_devIp:");
    if (this.m_devIp == null) {
      sb.append("null");
    } else {
      sb.append(this.m_devIp);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_connTimeStamp:");
    sb.append(this.m_connTimeStamp);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  // Only the three required strings are tested; m_devIp may stay null, and the primitive fields
  // are never examined here.
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    // primitive required fields can't be checked here; the standard scheme checks them after reading
    if (m_devCode == null) {
      // The message embeds toString(), so the exception text includes every field value of the
      // rejected struct.
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_devCode' was not present! Struct: " + toString());
    }
    if (m_message == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_message' was not present! Struct: " + toString());
    }
    if (m_serviceTag == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_serviceTag' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact Thrift encoding of this struct in the object stream;
      // write() validates first, so a struct missing a required string fails with an IOException
      // wrapping the TProtocolException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset bits here
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so this goes through the field-tagged
      // reader and its required-field checks; any TException surfaces as IOException.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // A protocol whose getScheme() is StandardScheme gets the field-tagged scheme; any other
    // protocol gets the tuple scheme.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class TransFesDataStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public TransFesDataStandardScheme getScheme() {
      // A new scheme object per call; the scheme keeps no state between calls.
      return new TransFesDataStandardScheme();
    }
  }

  private static class TransFesDataStandardScheme extends org.apache.thrift.scheme.StandardScheme<TransFesData> {

    /**
     * Reads tagged fields in whatever order they arrive until a STOP marker, so a sender may
     * reorder fields or leave out optional ones.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TransFesData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A known id with an unexpected wire type is skipped rather than rejected, leaving that
        // field and its bit as they were.
        switch (schemeField.id) {
          case 1: // M_DIRECTION_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              // Assigning the field directly bypasses the setter, so the bit must be set
              // explicitly for the checks after the loop to pass.
              struct.m_directionType = iprot.readByte();
              struct.setM_directionTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // M_PROTOCOL_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.m_protocolType = iprot.readByte();
              struct.setM_protocolTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // M_DEV_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_devCode = iprot.readString();
              // For strings this call with true has no effect; presence comes from the non-null
              // value just read.
              struct.setM_devCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // M_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_timeStamp = iprot.readI64();
              struct.setM_timeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // M_MESSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_message = iprot.readString();
              struct.setM_messageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // M_SERVICE_TAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_serviceTag = iprot.readString();
              struct.setM_serviceTagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // M_DEV_IP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_devIp = iprot.readString();
              struct.setM_devIpIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // M_CONN_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_connTimeStamp = iprot.readI64();
              struct.setM_connTimeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids such as 9 are consumed by skip according to their wire type, so the
            // reader stays aligned with the next field.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field read is closed before the next readFieldBegin, as the protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetM_directionType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_directionType' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetM_protocolType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_protocolType' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetM_timeStamp()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_timeStamp' was not found in serialized data! Struct: " + toString());
      }
      // validate() runs only after the primitive checks, so input lacking both m_timeStamp and
      // m_devCode reports m_timeStamp first.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TransFesData struct) throws org.apache.thrift.TException {
      // Validating before writeStructBegin means a struct with a null required string fails before
      // anything reaches the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitive fields are written unconditionally, whatever their isset bits say; strings are
      // written only when non-null.
      oprot.writeFieldBegin(M_DIRECTION_TYPE_FIELD_DESC);
      oprot.writeByte(struct.m_directionType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_PROTOCOL_TYPE_FIELD_DESC);
      oprot.writeByte(struct.m_protocolType);
      oprot.writeFieldEnd();
      if (struct.m_devCode != null) {
        oprot.writeFieldBegin(M_DEV_CODE_FIELD_DESC);
        oprot.writeString(struct.m_devCode);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(M_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeFieldEnd();
      if (struct.m_message != null) {
        oprot.writeFieldBegin(M_MESSAGE_FIELD_DESC);
        oprot.writeString(struct.m_message);
        oprot.writeFieldEnd();
      }
      if (struct.m_serviceTag != null) {
        oprot.writeFieldBegin(M_SERVICE_TAG_FIELD_DESC);
        oprot.writeString(struct.m_serviceTag);
        oprot.writeFieldEnd();
      }
      // m_devIp is omitted when null, and the standard reader then leaves it null on the other
      // side.
      if (struct.m_devIp != null) {
        oprot.writeFieldBegin(M_DEV_IP_FIELD_DESC);
        oprot.writeString(struct.m_devIp);
        oprot.writeFieldEnd();
      }
      // m_connTimeStamp is always written, even when its bit is clear, so the standard reader
      // always marks it set.
      oprot.writeFieldBegin(M_CONN_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_connTimeStamp);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop; without it the reader would keep reading
      // fields past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TransFesDataTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public TransFesDataTupleScheme getScheme() {
      return new TransFesDataTupleScheme();
    }
  }

  private static class TransFesDataTupleScheme extends org.apache.thrift.scheme.TupleScheme<TransFesData> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TransFesData struct) throws org.apache.thrift.TException {
      // The tuple layout carries no field ids or types: values go out in a fixed order that read
      // must mirror exactly.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The six required fields come first, unconditionally and with no presence data.
      oprot.writeByte(struct.m_directionType);
      oprot.writeByte(struct.m_protocolType);
      oprot.writeString(struct.m_devCode);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeString(struct.m_message);
      oprot.writeString(struct.m_serviceTag);
      // Two bits record which of the last two fields follow; for example, m_devIp set and
      // m_connTimeStamp unset gives bit 0 only, and only the string is written after the bit set.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetM_devIp()) {
        optionals.set(0);
      }
      if (struct.isSetM_connTimeStamp()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) on the read side, or the two sides disagree on what
      // follows.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetM_devIp()) {
        oprot.writeString(struct.m_devIp);
      }
      if (struct.isSetM_connTimeStamp()) {
        oprot.writeI64(struct.m_connTimeStamp);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TransFesData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Required fields are read in the writer's order and marked set unconditionally, because the
      // layout always contains them; validate() is not called on this path.
      struct.m_directionType = iprot.readByte();
      struct.setM_directionTypeIsSet(true);
      struct.m_protocolType = iprot.readByte();
      struct.setM_protocolTypeIsSet(true);
      struct.m_devCode = iprot.readString();
      struct.setM_devCodeIsSet(true);
      struct.m_timeStamp = iprot.readI64();
      struct.setM_timeStampIsSet(true);
      struct.m_message = iprot.readString();
      struct.setM_messageIsSet(true);
      struct.m_serviceTag = iprot.readString();
      struct.setM_serviceTagIsSet(true);
      // Bits 0 and 1 say whether m_devIp and m_connTimeStamp follow, in that order; a clear bit
      // leaves that field untouched, so its prior value and isset state remain.
      java.util.BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.m_devIp = iprot.readString();
        struct.setM_devIpIsSet(true);
      }
      if (incoming.get(1)) {
        struct.m_connTimeStamp = iprot.readI64();
        struct.setM_connTimeStampIsSet(true);
      }
    }
  }
}
