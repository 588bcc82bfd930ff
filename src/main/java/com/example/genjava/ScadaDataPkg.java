/*
 * Holds one data package, made of header values and a list of ScadaData records, as a Thrift
 * struct and converts it to and from wire bytes. It has ten numbered fields, kept as public fields
 * with chained setters. Each primitive field records whether it was assigned in a bit of one
 * shared byte, while string and list fields count as assigned when non-null. compareTo, deepCopy,
 * the tuple scheme and the required-field checks all read that state. read and write pick a scheme
 * from the protocol: the standard scheme tags each value with its id and type, while the tuple
 * scheme writes required fields in a fixed order and then a bit set for the rest. Java
 * serialization sends the same struct through the compact protocol.
 */
package com.example.genjava;

@SuppressWarnings("all")
public class ScadaDataPkg implements org.apache.thrift.TBase<ScadaDataPkg, ScadaDataPkg._Fields>, java.io.Serializable, Cloneable, Comparable<ScadaDataPkg> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme when it writes an
   * instance.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ScadaDataPkg");

  /**
   * Each descriptor pairs a wire id with a Thrift type, and the standard scheme writes it before
   * the value. The read switch checks the same id and type pair, so changing an id or type here
   * must also change the matching read case, the _Fields constant and the metaDataMap entry.
   */
  private static final org.apache.thrift.protocol.TField M_DATA_PKG_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_dataPkgType", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField M_DEV_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devTimeStamp", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField M_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_timeStamp", org.apache.thrift.protocol.TType.I64, (short)3);
  private static final org.apache.thrift.protocol.TField M_DEV_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devCode", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField M_SERVICE_TAG_FIELD_DESC = new org.apache.thrift.protocol.TField("m_serviceTag", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField M_DATA_VEC_FIELD_DESC = new org.apache.thrift.protocol.TField("m_dataVec", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField M_KEY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_keyId", org.apache.thrift.protocol.TType.I64, (short)7);
  private static final org.apache.thrift.protocol.TField M_PROTOCOL_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_protocolType", org.apache.thrift.protocol.TType.I16, (short)8);
  private static final org.apache.thrift.protocol.TField M_PKG_TAG_FIELD_DESC = new org.apache.thrift.protocol.TField("m_pkgTag", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField M_CONN_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_connTimeStamp", org.apache.thrift.protocol.TType.I64, (short)10);

  /**
   * Both factories are created once, and scheme() chooses between them on each read or write.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new ScadaDataPkgStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new ScadaDataPkgTupleSchemeFactory();

  /**
   * Assigning a primitive field directly does not set its isset bit. compareTo, the tuple writer
   * and the required-field checks after a standard read will then still treat it as unset, so use
   * the setters to keep value and bit in step.
   */
  public int m_dataPkgType; // required
  /**
   * The metadata lists this field as default-requirement rather than required. The tuple scheme
   * sends it only when its bit is set, while the standard scheme writes it every time.
   */
  public long m_devTimeStamp;
  public long m_timeStamp; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_devCode; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_serviceTag; // required
  /**
   * A null list means the field is absent. An empty list counts as present and is written with a
   * size of zero.
   */
  public @org.apache.thrift.annotation.Nullable java.util.List<ScadaData> m_dataVec;
  public long m_keyId;
  public short m_protocolType; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_pkgTag;
  public long m_connTimeStamp;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the wire name, and ids 1 to 10 match the field
     * descriptors above.
     */
    M_DATA_PKG_TYPE((short)1, "m_dataPkgType"),
    M_DEV_TIME_STAMP((short)2, "m_devTimeStamp"),
    M_TIME_STAMP((short)3, "m_timeStamp"),
    M_DEV_CODE((short)4, "m_devCode"),
    M_SERVICE_TAG((short)5, "m_serviceTag"),
    M_DATA_VEC((short)6, "m_dataVec"),
    M_KEY_ID((short)7, "m_keyId"),
    M_PROTOCOL_TYPE((short)8, "m_protocolType"),
    M_PKG_TAG((short)9, "m_pkgTag"),
    M_CONN_TIME_STAMP((short)10, "m_connTimeStamp");

    /**
     * Name lookup table, filled once when the enum is loaded. Names must be unique, or a later
     * constant would replace an earlier one.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids to constants. Any id outside 1 to 10, such as 0 or 11, gives null, which
      // lets callers skip fields they do not know.
      switch(fieldId) {
        case 1: // M_DATA_PKG_TYPE
          return M_DATA_PKG_TYPE;
        case 2: // M_DEV_TIME_STAMP
          return M_DEV_TIME_STAMP;
        case 3: // M_TIME_STAMP
          return M_TIME_STAMP;
        case 4: // M_DEV_CODE
          return M_DEV_CODE;
        case 5: // M_SERVICE_TAG
          return M_SERVICE_TAG;
        case 6: // M_DATA_VEC
          return M_DATA_VEC;
        case 7: // M_KEY_ID
          return M_KEY_ID;
        case 8: // M_PROTOCOL_TYPE
          return M_PROTOCOL_TYPE;
        case 9: // M_PKG_TAG
          return M_PKG_TAG;
        case 10: // M_CONN_TIME_STAMP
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
      // Variant for callers that treat an unknown id as an error. For example, id 12 raises
      // IllegalArgumentException with the message "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(java.lang.String name) {
      // Exact, case-sensitive match on the wire name such as "m_keyId". The constant name
      // "M_KEY_ID" does not match and yields null.
      return byName.get(name);
    }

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
  private static final int __M_DATAPKGTYPE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each of the six primitive fields. The string
   * and list fields need no bit because null already marks them unset.
   */
  private static final int __M_DEVTIMESTAMP_ISSET_ID = 1;
  private static final int __M_TIMESTAMP_ISSET_ID = 2;
  private static final int __M_KEYID_ISSET_ID = 3;
  private static final int __M_PROTOCOLTYPE_ISSET_ID = 4;
  private static final int __M_CONNTIMESTAMP_ISSET_ID = 5;
  /**
   * Bits 0 to 5 are in use, so a byte holds them all. Setting only m_keyId and m_protocolType sets
   * bits 3 and 4, giving a value of 8 + 16 = 24.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata keyed by _Fields, for code that inspects Thrift structs at run time. It is
   * wrapped as unmodifiable once filled.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in enum order, which here is field id order.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.M_DATA_PKG_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_dataPkgType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_DEV_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_devTimeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_timeStamp", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_DEV_CODE, new org.apache.thrift.meta_data.FieldMetaData("m_devCode", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_SERVICE_TAG, new org.apache.thrift.meta_data.FieldMetaData("m_serviceTag", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The list entry nests struct metadata that names ScadaData as the element type.
    tmpMap.put(_Fields.M_DATA_VEC, new org.apache.thrift.meta_data.FieldMetaData("m_dataVec", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ScadaData.class))));
    tmpMap.put(_Fields.M_KEY_ID, new org.apache.thrift.meta_data.FieldMetaData("m_keyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_PROTOCOL_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_protocolType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(_Fields.M_PKG_TAG, new org.apache.thrift.meta_data.FieldMetaData("m_pkgTag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_CONN_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_connTimeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's by-class metadata lookup can find it. This
    // runs once, when the class is initialized.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ScadaDataPkg.class, metaDataMap);
  }

  /**
   * Leaves every primitive at zero with its bit clear and every object field null. A fresh
   * instance therefore fails validate until m_devCode and m_serviceTag are assigned.
   */
  public ScadaDataPkg() {
  }

  /**
   * Sets all six primitive bits, including those of the default-requirement fields. The list
   * reference is stored as given, so later changes made through the caller's list show up in this
   * struct.
   */
  public ScadaDataPkg(
    int m_dataPkgType,
    long m_devTimeStamp,
    long m_timeStamp,
    java.lang.String m_devCode,
    java.lang.String m_serviceTag,
    java.util.List<ScadaData> m_dataVec,
    long m_keyId,
    short m_protocolType,
    java.lang.String m_pkgTag,
    long m_connTimeStamp)
  {
    this();
    this.m_dataPkgType = m_dataPkgType;
    setM_dataPkgTypeIsSet(true);
    this.m_devTimeStamp = m_devTimeStamp;
    setM_devTimeStampIsSet(true);
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    this.m_devCode = m_devCode;
    this.m_serviceTag = m_serviceTag;
    this.m_dataVec = m_dataVec;
    this.m_keyId = m_keyId;
    setM_keyIdIsSet(true);
    this.m_protocolType = m_protocolType;
    setM_protocolTypeIsSet(true);
    this.m_pkgTag = m_pkgTag;
    this.m_connTimeStamp = m_connTimeStamp;
    setM_connTimeStampIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ScadaDataPkg(ScadaDataPkg other) {
    // Copies all six isset bits in one assignment, so each primitive keeps both its value and its
    // assigned state.
    __isset_bitfield = other.__isset_bitfield;
    this.m_dataPkgType = other.m_dataPkgType;
    this.m_devTimeStamp = other.m_devTimeStamp;
    this.m_timeStamp = other.m_timeStamp;
    // Strings are immutable, so the reference is shared. A null source leaves the copy's field
    // null.
    if (other.isSetM_devCode()) {
      this.m_devCode = other.m_devCode;
    }
    if (other.isSetM_serviceTag()) {
      this.m_serviceTag = other.m_serviceTag;
    }
    if (other.isSetM_dataVec()) {
      // Builds a new list sized to the source and copies each element through the ScadaData copy
      // constructor. Changing a record in the copy therefore does not touch the original.
      java.util.List<ScadaData> __this__m_dataVec = new java.util.ArrayList<ScadaData>(other.m_dataVec.size());
      for (ScadaData other_element : other.m_dataVec) {
        __this__m_dataVec.add(new ScadaData(other_element));
      }
      this.m_dataVec = __this__m_dataVec;
    }
    this.m_keyId = other.m_keyId;
    this.m_protocolType = other.m_protocolType;
    if (other.isSetM_pkgTag()) {
      this.m_pkgTag = other.m_pkgTag;
    }
    this.m_connTimeStamp = other.m_connTimeStamp;
  }

  /**
   * Copies through the copy constructor above, giving the same deep copy of the list.
   */
  public ScadaDataPkg deepCopy() {
    return new ScadaDataPkg(this);
  }

  @Override
  public void clear() {
    // Clears each bit and zeros each value so the instance can be reused for another read. The
    // object fields go back to null.
    setM_dataPkgTypeIsSet(false);
    this.m_dataPkgType = 0;
    setM_devTimeStampIsSet(false);
    this.m_devTimeStamp = 0;
    setM_timeStampIsSet(false);
    this.m_timeStamp = 0;
    this.m_devCode = null;
    this.m_serviceTag = null;
    this.m_dataVec = null;
    setM_keyIdIsSet(false);
    this.m_keyId = 0;
    setM_protocolTypeIsSet(false);
    this.m_protocolType = 0;
    this.m_pkgTag = null;
    setM_connTimeStampIsSet(false);
    this.m_connTimeStamp = 0;
  }

  /**
   * Returns the stored value even when its bit is clear, so an unset field reads as 0.
   */
  public int getM_dataPkgType() {
    return this.m_dataPkgType;
  }

  /**
   * Chained setter: it stores the value, sets bit 0 and returns this, so calls can be strung
   * together as in new ScadaDataPkg().setM_dataPkgType(1).setM_timeStamp(t).
   */
  public ScadaDataPkg setM_dataPkgType(int m_dataPkgType) {
    this.m_dataPkgType = m_dataPkgType;
    setM_dataPkgTypeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The old value stays in the field, is still returned by the getter and is
   * still written by the standard scheme.
   */
  public void unsetM_dataPkgType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DATAPKGTYPE_ISSET_ID);
  }

  /** Returns true if field m_dataPkgType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_dataPkgType() {
    // Tests bit 0 of the shared byte.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DATAPKGTYPE_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value. The read schemes call it after decoding the
   * field.
   */
  public void setM_dataPkgTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DATAPKGTYPE_ISSET_ID, value);
  }

  public long getM_devTimeStamp() {
    return this.m_devTimeStamp;
  }

  /**
   * Sets bit 1. This is a default-requirement field, so in the tuple scheme this bit alone decides
   * whether the value is sent.
   */
  public ScadaDataPkg setM_devTimeStamp(long m_devTimeStamp) {
    this.m_devTimeStamp = m_devTimeStamp;
    setM_devTimeStampIsSet(true);
    return this;
  }

  public void unsetM_devTimeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DEVTIMESTAMP_ISSET_ID);
  }

  /** Returns true if field m_devTimeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devTimeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DEVTIMESTAMP_ISSET_ID);
  }

  public void setM_devTimeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DEVTIMESTAMP_ISSET_ID, value);
  }

  /**
   * Required field, stored under bit 2.
   */
  public long getM_timeStamp() {
    return this.m_timeStamp;
  }

  /**
   * The standard read throws if bit 2 is still clear once the struct ends, so m_timeStamp must be
   * present in any encoded input.
   */
  public ScadaDataPkg setM_timeStamp(long m_timeStamp) {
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

  /**
   * May return null, which is also how an absent value is represented.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_devCode() {
    return this.m_devCode;
  }

  /**
   * Accepts null, which has the same effect as unsetting the field.
   */
  public ScadaDataPkg setM_devCode(@org.apache.thrift.annotation.Nullable java.lang.String m_devCode) {
    this.m_devCode = m_devCode;
    return this;
  }

  /**
   * For object fields the value itself is the set state, so unsetting discards the string.
   */
  public void unsetM_devCode() {
    this.m_devCode = null;
  }

  /** Returns true if field m_devCode is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devCode() {
    // Presence is non-null-ness; an empty string still counts as set.
    return this.m_devCode != null;
  }

  /**
   * Only false has an effect, and it nulls the field. True leaves the field as it is, since a
   * non-null value already counts as set.
   */
  public void setM_devCodeIsSet(boolean value) {
    if (!value) {
      this.m_devCode = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_serviceTag() {
    return this.m_serviceTag;
  }

  public ScadaDataPkg setM_serviceTag(@org.apache.thrift.annotation.Nullable java.lang.String m_serviceTag) {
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

  /**
   * An absent list reports size 0, the same as an empty one; use isSetM_dataVec to tell the two
   * apart.
   */
  public int getM_dataVecSize() {
    return (this.m_dataVec == null) ? 0 : this.m_dataVec.size();
  }

  @org.apache.thrift.annotation.Nullable
  public java.util.Iterator<ScadaData> getM_dataVecIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before looping.
    return (this.m_dataVec == null) ? null : this.m_dataVec.iterator();
  }

  /**
   * Creates the list on first use, so adding one element to an absent field makes it present with
   * size 1.
   */
  public void addToM_dataVec(ScadaData elem) {
    if (this.m_dataVec == null) {
      this.m_dataVec = new java.util.ArrayList<ScadaData>();
    }
    this.m_dataVec.add(elem);
  }

  @org.apache.thrift.annotation.Nullable
  public java.util.List<ScadaData> getM_dataVec() {
    return this.m_dataVec;
  }

  /**
   * Stores the caller's list reference without copying it.
   */
  public ScadaDataPkg setM_dataVec(@org.apache.thrift.annotation.Nullable java.util.List<ScadaData> m_dataVec) {
    this.m_dataVec = m_dataVec;
    return this;
  }

  public void unsetM_dataVec() {
    this.m_dataVec = null;
  }

  /** Returns true if field m_dataVec is set (has been assigned a value) and false otherwise */
  public boolean isSetM_dataVec() {
    return this.m_dataVec != null;
  }

  public void setM_dataVecIsSet(boolean value) {
    if (!value) {
      this.m_dataVec = null;
    }
  }

  /**
   * Bit 3 tracks this default-requirement field.
   */
  public long getM_keyId() {
    return this.m_keyId;
  }

  /**
   * Sets bit 3, which is optional bit 2 in the tuple scheme.
   */
  public ScadaDataPkg setM_keyId(long m_keyId) {
    this.m_keyId = m_keyId;
    setM_keyIdIsSet(true);
    return this;
  }

  public void unsetM_keyId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_KEYID_ISSET_ID);
  }

  /** Returns true if field m_keyId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_keyId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_KEYID_ISSET_ID);
  }

  public void setM_keyIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_KEYID_ISSET_ID, value);
  }

  /**
   * Required field, stored under bit 4.
   */
  public short getM_protocolType() {
    return this.m_protocolType;
  }

  /**
   * The standard read throws if bit 4 is still clear when the struct ends.
   */
  public ScadaDataPkg setM_protocolType(short m_protocolType) {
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

  /**
   * Default-requirement string; null means absent, and both schemes then omit it.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_pkgTag() {
    return this.m_pkgTag;
  }

  public ScadaDataPkg setM_pkgTag(@org.apache.thrift.annotation.Nullable java.lang.String m_pkgTag) {
    this.m_pkgTag = m_pkgTag;
    return this;
  }

  public void unsetM_pkgTag() {
    this.m_pkgTag = null;
  }

  /** Returns true if field m_pkgTag is set (has been assigned a value) and false otherwise */
  public boolean isSetM_pkgTag() {
    return this.m_pkgTag != null;
  }

  public void setM_pkgTagIsSet(boolean value) {
    if (!value) {
      this.m_pkgTag = null;
    }
  }

  /**
   * Bit 5 tracks this default-requirement field.
   */
  public long getM_connTimeStamp() {
    return this.m_connTimeStamp;
  }

  public ScadaDataPkg setM_connTimeStamp(long m_connTimeStamp) {
    this.m_connTimeStamp = m_connTimeStamp;
    setM_connTimeStampIsSet(true);
    return this;
  }

  public void unsetM_connTimeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID);
  }

  /** Returns true if field m_connTimeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_connTimeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID);
  }

  public void setM_connTimeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_CONNTIMESTAMP_ISSET_ID, value);
  }

  /**
   * Generic setter used by Thrift code that works through _Fields. Null unsets the field; any
   * other value is cast to the field's boxed type, so a wrong box, such as an Integer for
   * M_KEY_ID, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    switch (field) {
    case M_DATA_PKG_TYPE:
      if (value == null) {
        unsetM_dataPkgType();
      } else {
        // Unboxing into the typed setter also sets the field's isset bit.
        setM_dataPkgType((java.lang.Integer)value);
      }
      break;

    case M_DEV_TIME_STAMP:
      if (value == null) {
        unsetM_devTimeStamp();
      } else {
        setM_devTimeStamp((java.lang.Long)value);
      }
      break;

    case M_TIME_STAMP:
      if (value == null) {
        unsetM_timeStamp();
      } else {
        setM_timeStamp((java.lang.Long)value);
      }
      break;

    case M_DEV_CODE:
      if (value == null) {
        unsetM_devCode();
      } else {
        setM_devCode((java.lang.String)value);
      }
      break;

    case M_SERVICE_TAG:
      if (value == null) {
        unsetM_serviceTag();
      } else {
        setM_serviceTag((java.lang.String)value);
      }
      break;

    case M_DATA_VEC:
      if (value == null) {
        unsetM_dataVec();
      } else {
        // The cast checks only that the value is a List; the element types are not checked at this
        // point.
        setM_dataVec((java.util.List<ScadaData>)value);
      }
      break;

    case M_KEY_ID:
      if (value == null) {
        unsetM_keyId();
      } else {
        setM_keyId((java.lang.Long)value);
      }
      break;

    case M_PROTOCOL_TYPE:
      if (value == null) {
        unsetM_protocolType();
      } else {
        setM_protocolType((java.lang.Short)value);
      }
      break;

    case M_PKG_TAG:
      if (value == null) {
        unsetM_pkgTag();
      } else {
        setM_pkgTag((java.lang.String)value);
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

  /**
   * Boxes primitives on return and returns their stored value even when the bit is clear. An unset
   * m_keyId reads as 0L here, so pair this call with isSet to tell the cases apart.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    switch (field) {
    case M_DATA_PKG_TYPE:
      return getM_dataPkgType();

    case M_DEV_TIME_STAMP:
      return getM_devTimeStamp();

    case M_TIME_STAMP:
      return getM_timeStamp();

    case M_DEV_CODE:
      return getM_devCode();

    case M_SERVICE_TAG:
      return getM_serviceTag();

    case M_DATA_VEC:
      return getM_dataVec();

    case M_KEY_ID:
      return getM_keyId();

    case M_PROTOCOL_TYPE:
      return getM_protocolType();

    case M_PKG_TAG:
      return getM_pkgTag();

    case M_CONN_TIME_STAMP:
      return getM_connTimeStamp();

    }
    // Reached only if a _Fields constant has no case above.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException here; without this check, switching on null
    // would throw NullPointerException.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    switch (field) {
    case M_DATA_PKG_TYPE:
      return isSetM_dataPkgType();
    case M_DEV_TIME_STAMP:
      return isSetM_devTimeStamp();
    case M_TIME_STAMP:
      return isSetM_timeStamp();
    case M_DEV_CODE:
      return isSetM_devCode();
    case M_SERVICE_TAG:
      return isSetM_serviceTag();
    case M_DATA_VEC:
      return isSetM_dataVec();
    case M_KEY_ID:
      return isSetM_keyId();
    case M_PROTOCOL_TYPE:
      return isSetM_protocolType();
    case M_PKG_TAG:
      return isSetM_pkgTag();
    case M_CONN_TIME_STAMP:
      return isSetM_connTimeStamp();
    }
    throw new java.lang.IllegalStateException();
  }

  @Override
  public boolean equals(java.lang.Object that) {
    // Only another ScadaDataPkg can compare equal; null or any other type gives false.
    if (that == null)
      return false;
    if (that instanceof ScadaDataPkg)
      return this.equals((ScadaDataPkg)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns at the first difference.
   */
  public boolean equals(ScadaDataPkg that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // The presence flags for primitive fields are constant true, so primitives are compared by
    // value whatever their isset bits hold. An unset 0 therefore equals an assigned 0.
    boolean this_present_m_dataPkgType = true;
    boolean that_present_m_dataPkgType = true;
    if (this_present_m_dataPkgType || that_present_m_dataPkgType) {
      if (!(this_present_m_dataPkgType && that_present_m_dataPkgType))
        return false;
      if (this.m_dataPkgType != that.m_dataPkgType)
        return false;
    }

    boolean this_present_m_devTimeStamp = true;
    boolean that_present_m_devTimeStamp = true;
    if (this_present_m_devTimeStamp || that_present_m_devTimeStamp) {
      if (!(this_present_m_devTimeStamp && that_present_m_devTimeStamp))
        return false;
      if (this.m_devTimeStamp != that.m_devTimeStamp)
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

    // Object fields are present when non-null. If exactly one side is null the structs are
    // unequal; if both are null this field matches.
    boolean this_present_m_devCode = true && this.isSetM_devCode();
    boolean that_present_m_devCode = true && that.isSetM_devCode();
    if (this_present_m_devCode || that_present_m_devCode) {
      if (!(this_present_m_devCode && that_present_m_devCode))
        return false;
      if (!this.m_devCode.equals(that.m_devCode))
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

    boolean this_present_m_dataVec = true && this.isSetM_dataVec();
    boolean that_present_m_dataVec = true && that.isSetM_dataVec();
    if (this_present_m_dataVec || that_present_m_dataVec) {
      if (!(this_present_m_dataVec && that_present_m_dataVec))
        return false;
      // List equality goes element by element through ScadaData.equals, in list order.
      if (!this.m_dataVec.equals(that.m_dataVec))
        return false;
    }

    boolean this_present_m_keyId = true;
    boolean that_present_m_keyId = true;
    if (this_present_m_keyId || that_present_m_keyId) {
      if (!(this_present_m_keyId && that_present_m_keyId))
        return false;
      if (this.m_keyId != that.m_keyId)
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

    boolean this_present_m_pkgTag = true && this.isSetM_pkgTag();
    boolean that_present_m_pkgTag = true && that.isSetM_pkgTag();
    if (this_present_m_pkgTag || that_present_m_pkgTag) {
      if (!(this_present_m_pkgTag && that_present_m_pkgTag))
        return false;
      if (!this.m_pkgTag.equals(that.m_pkgTag))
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
    // Each step multiplies the running value by 8191 and adds the next field's hash, in id order;
    // int overflow simply wraps.
    int hashCode = 1;

    // With m_dataPkgType equal to 3, the running value becomes 1 * 8191 + 3 = 8194.
    hashCode = hashCode * 8191 + m_dataPkgType;

    // Long fields are folded to an int by TBaseHelper before mixing.
    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_devTimeStamp);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_timeStamp);

    // Each object field first adds a marker: 131071 when present and 524287 when null. A null
    // field and a present field whose own hash is zero therefore still change the result
    // differently.
    hashCode = hashCode * 8191 + ((isSetM_devCode()) ? 131071 : 524287);
    if (isSetM_devCode())
      hashCode = hashCode * 8191 + m_devCode.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_serviceTag()) ? 131071 : 524287);
    if (isSetM_serviceTag())
      hashCode = hashCode * 8191 + m_serviceTag.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_dataVec()) ? 131071 : 524287);
    if (isSetM_dataVec())
      hashCode = hashCode * 8191 + m_dataVec.hashCode();

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_keyId);

    // The short is widened to int and added as is.
    hashCode = hashCode * 8191 + m_protocolType;

    hashCode = hashCode * 8191 + ((isSetM_pkgTag()) ? 131071 : 524287);
    if (isSetM_pkgTag())
      hashCode = hashCode * 8191 + m_pkgTag.hashCode();

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_connTimeStamp);

    return hashCode;
  }

  @Override
  public int compareTo(ScadaDataPkg other) {
    // Objects of a different runtime class are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one (false before true).
    // Values are compared only when both sides are set.
    lastComparison = java.lang.Boolean.valueOf(isSetM_dataPkgType()).compareTo(other.isSetM_dataPkgType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_dataPkgType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_dataPkgType, other.m_dataPkgType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_devTimeStamp()).compareTo(other.isSetM_devTimeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_devTimeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devTimeStamp, other.m_devTimeStamp);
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
    lastComparison = java.lang.Boolean.valueOf(isSetM_dataVec()).compareTo(other.isSetM_dataVec());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_dataVec()) {
      // TBaseHelper compares the two lists by size first, then element by element in order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_dataVec, other.m_dataVec);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_keyId()).compareTo(other.isSetM_keyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_keyId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_keyId, other.m_keyId);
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
    lastComparison = java.lang.Boolean.valueOf(isSetM_pkgTag()).compareTo(other.isSetM_pkgTag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_pkgTag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_pkgTag, other.m_pkgTag);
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
    // Returns 0 only when the class, every isset state and every set value all match.
    return 0;
  }

  /**
   * Lets generic Thrift code map a wire id to a field; unknown ids give null.
   */
  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Passes the work to whichever scheme matches the protocol; see scheme() at the end of the
    // class.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Writing goes through the same scheme choice as reading, so a stream written with one
    // protocol must be read back with the same kind.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public java.lang.String toString() {
    // Prints every field in id order. Primitives show their stored value even when unset, and null
    // object fields print as "null".
    java.lang.StringBuilder sb = new java.lang.StringBuilder("ScadaDataPkg(");
    boolean first = true;

    sb.append("m_dataPkgType:");
    sb.append(this.m_dataPkgType);
    first = false;
    // first is cleared before every check, so each field after the first is preceded by ", ".
    if (!first) sb.append(", ");
    sb.append("m_devTimeStamp:");
    sb.append(this.m_devTimeStamp);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_timeStamp:");
    sb.append(this.m_timeStamp);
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
    sb.append("m_serviceTag:");
    if (this.m_serviceTag == null) {
      sb.append("null");
    } else {
      sb.append(this.m_serviceTag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_dataVec:");
    if (this.m_dataVec == null) {
      sb.append("null");
    } else {
      sb.append(this.m_dataVec);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_keyId:");
    sb.append(this.m_keyId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_protocolType:");
    sb.append(this.m_protocolType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_pkgTag:");
    if (this.m_pkgTag == null) {
      sb.append("null");
    } else {
      sb.append(this.m_pkgTag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_connTimeStamp:");
    sb.append(this.m_connTimeStamp);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws TProtocolException for the first missing string, checking m_devCode before
   * m_serviceTag. The message includes toString, so the whole struct appears in the error.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    if (m_devCode == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_devCode' was not present! Struct: " + toString());
    }
    if (m_serviceTag == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_serviceTag' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization hook: it writes the struct with the compact protocol straight onto the
   * object stream. Any Thrift failure is wrapped in IOException, as this hook's signature
   * requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so this goes through the field-tagged
      // writer and its validate call.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Java deserialization counterpart. It must read with the same compact protocol that writeObject
   * used.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      // clear the isset flags before reading
      __isset_bitfield = 0;
      // Decodes into this instance through the standard scheme, so the required-field checks and
      // validate run here too.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies a new standard scheme each time scheme() asks for one.
   */
  private static class ScadaDataPkgStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaDataPkgStandardScheme getScheme() {
      return new ScadaDataPkgStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, so fields may arrive in any order
   * and unknown ones can be skipped.
   */
  private static class ScadaDataPkgStandardScheme extends org.apache.thrift.scheme.StandardScheme<ScadaDataPkg> {

    /**
     * Reads fields until a STOP marker, assigning each known id whose wire type matches and
     * marking it set. The required checks run afterwards, so a missing required field throws only
     * after the whole struct has been consumed.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ScadaDataPkg struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // A field of type STOP ends the field list.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // M_DATA_PKG_TYPE
            // A known id that arrives with a different type is skipped rather than decoded, which
            // leaves the field unset. For example, id 1 sent as I64 leaves bit 0 clear, and the
            // required check below then throws.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_dataPkgType = iprot.readI32();
              struct.setM_dataPkgTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // M_DEV_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_devTimeStamp = iprot.readI64();
              struct.setM_devTimeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // M_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_timeStamp = iprot.readI64();
              struct.setM_timeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // M_DEV_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_devCode = iprot.readString();
              struct.setM_devCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // M_SERVICE_TAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_serviceTag = iprot.readString();
              struct.setM_serviceTagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // M_DATA_VEC
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count, which serves as both the ArrayList
                // capacity and the loop bound. Each element is decoded by its own ScadaData.read.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.m_dataVec = new java.util.ArrayList<ScadaData>(list.size);
                @org.apache.thrift.annotation.Nullable ScadaData elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new ScadaData();
                  elem.read(iprot);
                  struct.m_dataVec.add(elem);
                }
                iprot.readListEnd();
              }
              // A no-op for true; the non-null list is what marks this field set.
              struct.setM_dataVecIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // M_KEY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_keyId = iprot.readI64();
              struct.setM_keyIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // M_PROTOCOL_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.m_protocolType = iprot.readI16();
              struct.setM_protocolTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // M_PKG_TAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_pkgTag = iprot.readString();
              struct.setM_pkgTagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // M_CONN_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_connTimeStamp = iprot.readI64();
              struct.setM_connTimeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this struct does not know, such as 11, are skipped by their type, so data carrying
          // extra fields still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // The struct is fully consumed before the checks below run, so a failure does not leave the
      // stream in the middle of the struct.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetM_dataPkgType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_dataPkgType' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetM_timeStamp()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_timeStamp' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetM_protocolType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_protocolType' was not found in serialized data! Struct: " + toString());
      }
      // Catches the two required strings, which the loop leaves null when they are absent.
      struct.validate();
    }

    /**
     * Writes fields in id order. Primitives are written every time since they have no null state,
     * while strings and the list are written only when non-null.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, ScadaDataPkg struct) throws org.apache.thrift.TException {
      // Validating first means a struct missing m_devCode or m_serviceTag throws before any of its
      // bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(M_DATA_PKG_TYPE_FIELD_DESC);
      oprot.writeI32(struct.m_dataPkgType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_DEV_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_devTimeStamp);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeFieldEnd();
      // validate has already rejected a null here; the same kind of check is what lets m_pkgTag be
      // left out further down.
      if (struct.m_devCode != null) {
        oprot.writeFieldBegin(M_DEV_CODE_FIELD_DESC);
        oprot.writeString(struct.m_devCode);
        oprot.writeFieldEnd();
      }
      if (struct.m_serviceTag != null) {
        oprot.writeFieldBegin(M_SERVICE_TAG_FIELD_DESC);
        oprot.writeString(struct.m_serviceTag);
        oprot.writeFieldEnd();
      }
      if (struct.m_dataVec != null) {
        oprot.writeFieldBegin(M_DATA_VEC_FIELD_DESC);
        {
          // The list header records element type STRUCT and the size, which the reader uses to
          // know how many ScadaData records follow.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.m_dataVec.size()));
          for (ScadaData iter : struct.m_dataVec)
          {
            iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(M_KEY_ID_FIELD_DESC);
      oprot.writeI64(struct.m_keyId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_PROTOCOL_TYPE_FIELD_DESC);
      oprot.writeI16(struct.m_protocolType);
      oprot.writeFieldEnd();
      if (struct.m_pkgTag != null) {
        oprot.writeFieldBegin(M_PKG_TAG_FIELD_DESC);
        oprot.writeString(struct.m_pkgTag);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(M_CONN_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_connTimeStamp);
      oprot.writeFieldEnd();
      // The stop marker closes the field list and ends the read loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple scheme each time scheme() asks for one.
   */
  private static class ScadaDataPkgTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaDataPkgTupleScheme getScheme() {
      return new ScadaDataPkgTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types. Both sides must agree on the exact order and
   * on which fields are always sent, so a change to write must be matched in read.
   */
  private static class ScadaDataPkgTupleScheme extends org.apache.thrift.scheme.TupleScheme<ScadaDataPkg> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ScadaDataPkg struct) throws org.apache.thrift.TException {
      // The cast is needed for the bit-set calls; this scheme is chosen only for protocols that do
      // not report the standard scheme.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The five required fields go first, unconditionally, in this fixed order: m_dataPkgType,
      // m_timeStamp, m_devCode, m_serviceTag, m_protocolType.
      oprot.writeI32(struct.m_dataPkgType);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeString(struct.m_devCode);
      oprot.writeString(struct.m_serviceTag);
      oprot.writeI16(struct.m_protocolType);
      // One bit per default-requirement field in id order: bit 0 m_devTimeStamp, 1 m_dataVec, 2
      // m_keyId, 3 m_pkgTag, 4 m_connTimeStamp.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetM_devTimeStamp()) {
        optionals.set(0);
      }
      if (struct.isSetM_dataVec()) {
        optionals.set(1);
      }
      if (struct.isSetM_keyId()) {
        optionals.set(2);
      }
      if (struct.isSetM_pkgTag()) {
        optionals.set(3);
      }
      if (struct.isSetM_connTimeStamp()) {
        optionals.set(4);
      }
      // Written as five bits. For example, with only m_keyId and m_connTimeStamp set, bits 2 and 4
      // are on.
      oprot.writeBitSet(optionals, 5);
      // Values follow in bit order and only for set bits, so the reader consumes exactly what was
      // sent.
      if (struct.isSetM_devTimeStamp()) {
        oprot.writeI64(struct.m_devTimeStamp);
      }
      if (struct.isSetM_dataVec()) {
        {
          // Only the count precedes the elements here; the element type is not written.
          oprot.writeI32(struct.m_dataVec.size());
          for (ScadaData iter : struct.m_dataVec)
          {
            iter.write(oprot);
          }
        }
      }
      if (struct.isSetM_keyId()) {
        oprot.writeI64(struct.m_keyId);
      }
      if (struct.isSetM_pkgTag()) {
        oprot.writeString(struct.m_pkgTag);
      }
      if (struct.isSetM_connTimeStamp()) {
        oprot.writeI64(struct.m_connTimeStamp);
      }
    }

    /**
     * Mirrors write: the five required fields are read first and marked set, then the bit set
     * decides which other values follow.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ScadaDataPkg struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The read order must match the writer's fixed order exactly; with no ids on the wire, a
      // mismatch is not detected.
      struct.m_dataPkgType = iprot.readI32();
      struct.setM_dataPkgTypeIsSet(true);
      struct.m_timeStamp = iprot.readI64();
      struct.setM_timeStampIsSet(true);
      struct.m_devCode = iprot.readString();
      // A no-op for object fields; the string just read is what marks the field set.
      struct.setM_devCodeIsSet(true);
      struct.m_serviceTag = iprot.readString();
      struct.setM_serviceTagIsSet(true);
      struct.m_protocolType = iprot.readI16();
      struct.setM_protocolTypeIsSet(true);
      // Must request the same five bits the writer sent.
      java.util.BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.m_devTimeStamp = iprot.readI64();
        struct.setM_devTimeStampIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type is supplied locally because the tuple stream carries only the count.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.m_dataVec = new java.util.ArrayList<ScadaData>(list.size);
          @org.apache.thrift.annotation.Nullable ScadaData elem;
          for (int i = 0; i < list.size; ++i)
          {
            elem = new ScadaData();
            elem.read(iprot);
            struct.m_dataVec.add(elem);
          }
        }
        struct.setM_dataVecIsSet(true);
      }
      if (incoming.get(2)) {
        struct.m_keyId = iprot.readI64();
        struct.setM_keyIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.m_pkgTag = iprot.readString();
        struct.setM_pkgTagIsSet(true);
      }
      if (incoming.get(4)) {
        struct.m_connTimeStamp = iprot.readI64();
        struct.setM_connTimeStampIsSet(true);
      }
    }
  }

  /**
   * Chooses the encoding: a protocol whose getScheme reports StandardScheme gets the field-tagged
   * scheme, and any other protocol gets the tuple scheme. The generic return type lets read and
   * write call the result without a cast.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // Each call builds a fresh scheme object through the chosen factory.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
