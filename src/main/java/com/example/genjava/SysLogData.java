/*
 * Defines a Thrift struct of eleven string fields that travels as one record, with six fields
 * required and five optional. A field counts as present exactly when its public field is non-null:
 * every isSet, unset, equals, hashCode, compareTo and writer path uses that one test. Writing and
 * reading go through scheme(), which picks the standard scheme (field ids and type tags, unknown
 * fields skipped, validated on both sides) or the tuple scheme (fixed order plus a presence bit
 * set). The _Fields enum and metaDataMap link Thrift field ids and names to the constants that the
 * generic accessors use. Java serialization is routed through the same Thrift encoding.
 */
package com.example.genjava;

/**
 * Implements the Thrift TBase contract, so generic Thrift code can read, write, copy, clear and
 * inspect it by _Fields. Also implements Serializable, through the private writeObject/readObject
 * hooks, and Comparable, through a field-by-field ordering.
 */
public class SysLogData implements org.apache.thrift.TBase<SysLogData, SysLogData._Fields>, java.io.Serializable, Cloneable, Comparable<SysLogData> {

  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme. The name inside it is
   * what the protocol may emit as the struct name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SysLogData");
  /**
   * Each descriptor pairs a wire name, the STRING type tag and a field id. The ids 1 to 11 here
   * must match the _Fields constants and the case labels in the standard reader, or fields written
   * under one id are read back under another or skipped.
   */
  private static final org.apache.thrift.protocol.TField M_TASK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_taskId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField M_OPERATOR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("m_operatorName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField M_OPERATOR_DES_FIELD_DESC = new org.apache.thrift.protocol.TField("m_operatorDes", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField M_MONITOR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("m_monitorName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField M_DEVICE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_deviceId", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField M_OPT_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("m_optResult", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField M_IP_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ipInfo", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField M_OPT_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_optType", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField M_M_LINE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_mLineId", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField M_AREA_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("m_areaInfo", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField M_DEVICE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("m_deviceTime", org.apache.thrift.protocol.TType.STRING, (short)11);

  /**
   * Both factories are shared, stateless singletons. scheme() chooses one of them for each read or
   * write call, based on the protocol in use.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new SysLogDataStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new SysLogDataTupleSchemeFactory();

  /**
   * A null value means the field is unset. No separate presence flag exists, so assigning null
   * directly has the same effect as calling unset.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String m_taskId; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_operatorName; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_operatorDes; // required
  /**
   * Fields without the required comment carry the DEFAULT requirement in metaDataMap. validate()
   * does not check them, and the tuple scheme sends them only when a bit in its presence bit set
   * is on.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String m_monitorName;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_deviceId;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_optResult; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_ipInfo;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_optType; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_mLineId;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_areaInfo; // required
  public @org.apache.thrift.annotation.Nullable java.lang.String m_deviceTime;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name. The ids must stay in step with
     * the *_FIELD_DESC constants and the read switches, because findByThriftId maps incoming ids
     * back to these constants.
     */
    M_TASK_ID((short)1, "m_taskId"),
    M_OPERATOR_NAME((short)2, "m_operatorName"),
    M_OPERATOR_DES((short)3, "m_operatorDes"),
    M_MONITOR_NAME((short)4, "m_monitorName"),
    M_DEVICE_ID((short)5, "m_deviceId"),
    M_OPT_RESULT((short)6, "m_optResult"),
    M_IP_INFO((short)7, "m_ipInfo"),
    M_OPT_TYPE((short)8, "m_optType"),
    M_M_LINE_ID((short)9, "m_mLineId"),
    M_AREA_INFO((short)10, "m_areaInfo"),
    M_DEVICE_TIME((short)11, "m_deviceTime");

    /**
     * Lookup table from wire name to constant, filled once when the enum class initialises. It is
     * never modified afterwards, so concurrent reads need no locking.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      // Loops over every constant, so the map holds all eleven names, for example "m_taskId" to
      // M_TASK_ID.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 11 fall to the default branch. For example, id 12 or 0 returns null, and
      // the standard reader then skips such fields on its own path.
      switch(fieldId) {
        case 1: // M_TASK_ID
          return M_TASK_ID;
        case 2: // M_OPERATOR_NAME
          return M_OPERATOR_NAME;
        case 3: // M_OPERATOR_DES
          return M_OPERATOR_DES;
        case 4: // M_MONITOR_NAME
          return M_MONITOR_NAME;
        case 5: // M_DEVICE_ID
          return M_DEVICE_ID;
        case 6: // M_OPT_RESULT
          return M_OPT_RESULT;
        case 7: // M_IP_INFO
          return M_IP_INFO;
        case 8: // M_OPT_TYPE
          return M_OPT_TYPE;
        case 9: // M_M_LINE_ID
          return M_M_LINE_ID;
        case 10: // M_AREA_INFO
          return M_AREA_INFO;
        case 11: // M_DEVICE_TIME
          return M_DEVICE_TIME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(12) gets null from findByThriftId and throws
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
      // Lookup is exact and case-sensitive. "m_taskId" finds M_TASK_ID, while "M_TASK_ID" or
      // "taskId" returns null. A null name also returns null, because HashMap permits null keys.
      return byName.get(name);
    }

    /**
     * The id is stored as a short because Thrift field ids are 16-bit on the wire.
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

  /**
   * Describes each field's name, requirement level and value type for generic Thrift tooling. It
   * is exposed read-only.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iteration follows ids 1 to 11.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // REQUIRED marks the six fields that validate() enforces: m_taskId, m_operatorName,
    // m_operatorDes, m_optResult, m_optType and m_areaInfo.
    tmpMap.put(_Fields.M_TASK_ID, new org.apache.thrift.meta_data.FieldMetaData("m_taskId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_OPERATOR_NAME, new org.apache.thrift.meta_data.FieldMetaData("m_operatorName", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_OPERATOR_DES, new org.apache.thrift.meta_data.FieldMetaData("m_operatorDes", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // DEFAULT requirement: validate() does not reject the struct when this field is missing, and
    // the standard writer emits it only when it is non-null.
    tmpMap.put(_Fields.M_MONITOR_NAME, new org.apache.thrift.meta_data.FieldMetaData("m_monitorName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_DEVICE_ID, new org.apache.thrift.meta_data.FieldMetaData("m_deviceId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_OPT_RESULT, new org.apache.thrift.meta_data.FieldMetaData("m_optResult", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_IP_INFO, new org.apache.thrift.meta_data.FieldMetaData("m_ipInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_OPT_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_optType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_M_LINE_ID, new org.apache.thrift.meta_data.FieldMetaData("m_mLineId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_AREA_INFO, new org.apache.thrift.meta_data.FieldMetaData("m_areaInfo", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_DEVICE_TIME, new org.apache.thrift.meta_data.FieldMetaData("m_deviceTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The map is wrapped as unmodifiable before it is published, so callers cannot alter the
    // metadata.
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under SysLogData.class in Thrift's global metadata registry, so it
    // can be found by class at runtime.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SysLogData.class, metaDataMap);
  }

  /**
   * Leaves all eleven fields null. The result fails validate(), and therefore any standard-scheme
   * write, until the six required fields are set.
   */
  public SysLogData() {
  }

  /**
   * Parameters follow field id order 1 to 11. Values are stored as given, with no null check, so
   * passing null for a required field is only caught later by validate().
   */
  public SysLogData(
    java.lang.String m_taskId,
    java.lang.String m_operatorName,
    java.lang.String m_operatorDes,
    java.lang.String m_monitorName,
    java.lang.String m_deviceId,
    java.lang.String m_optResult,
    java.lang.String m_ipInfo,
    java.lang.String m_optType,
    java.lang.String m_mLineId,
    java.lang.String m_areaInfo,
    java.lang.String m_deviceTime)
  {
    // Chains to the no-arg constructor, which does nothing beyond the default null initialisation.
    this();
    this.m_taskId = m_taskId;
    this.m_operatorName = m_operatorName;
    this.m_operatorDes = m_operatorDes;
    this.m_monitorName = m_monitorName;
    this.m_deviceId = m_deviceId;
    this.m_optResult = m_optResult;
    this.m_ipInfo = m_ipInfo;
    this.m_optType = m_optType;
    this.m_mLineId = m_mLineId;
    this.m_areaInfo = m_areaInfo;
    this.m_deviceTime = m_deviceTime;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SysLogData(SysLogData other) {
    // Copies only fields that are set. Unset fields stay null, which is the same state. String
    // references are shared, which is enough for a deep copy because Java strings are immutable.
    if (other.isSetM_taskId()) {
      this.m_taskId = other.m_taskId;
    }
    if (other.isSetM_operatorName()) {
      this.m_operatorName = other.m_operatorName;
    }
    if (other.isSetM_operatorDes()) {
      this.m_operatorDes = other.m_operatorDes;
    }
    if (other.isSetM_monitorName()) {
      this.m_monitorName = other.m_monitorName;
    }
    if (other.isSetM_deviceId()) {
      this.m_deviceId = other.m_deviceId;
    }
    if (other.isSetM_optResult()) {
      this.m_optResult = other.m_optResult;
    }
    if (other.isSetM_ipInfo()) {
      this.m_ipInfo = other.m_ipInfo;
    }
    if (other.isSetM_optType()) {
      this.m_optType = other.m_optType;
    }
    if (other.isSetM_mLineId()) {
      this.m_mLineId = other.m_mLineId;
    }
    if (other.isSetM_areaInfo()) {
      this.m_areaInfo = other.m_areaInfo;
    }
    if (other.isSetM_deviceTime()) {
      this.m_deviceTime = other.m_deviceTime;
    }
  }

  /**
   * Returns an independent instance built by the copy constructor. Later setter calls on either
   * object do not affect the other.
   */
  public SysLogData deepCopy() {
    return new SysLogData(this);
  }

  @Override
  public void clear() {
    // Returns every field to unset. Afterwards validate() fails on m_taskId, the first required
    // field it checks.
    this.m_taskId = null;
    this.m_operatorName = null;
    this.m_operatorDes = null;
    this.m_monitorName = null;
    this.m_deviceId = null;
    this.m_optResult = null;
    this.m_ipInfo = null;
    this.m_optType = null;
    this.m_mLineId = null;
    this.m_areaInfo = null;
    this.m_deviceTime = null;
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_taskId() {
    return this.m_taskId;
  }

  /**
   * Setters return this so calls can be chained, for example new
   * SysLogData().setM_taskId(a).setM_operatorName(b). Passing null is the same as unsetting the
   * field.
   */
  public SysLogData setM_taskId(@org.apache.thrift.annotation.Nullable java.lang.String m_taskId) {
    this.m_taskId = m_taskId;
    return this;
  }

  /**
   * Unsetting writes null, which is the only way presence is recorded.
   */
  public void unsetM_taskId() {
    this.m_taskId = null;
  }

  /** Returns true if field m_taskId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_taskId() {
    // Presence is purely a non-null test. An empty string counts as set.
    return this.m_taskId != null;
  }

  /**
   * Only false has an effect, clearing the field. true changes nothing, because a value must be
   * assigned for the field to become set. The readers call this with true right after assigning.
   */
  public void setM_taskIdIsSet(boolean value) {
    if (!value) {
      this.m_taskId = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_operatorName() {
    return this.m_operatorName;
  }

  public SysLogData setM_operatorName(@org.apache.thrift.annotation.Nullable java.lang.String m_operatorName) {
    this.m_operatorName = m_operatorName;
    return this;
  }

  public void unsetM_operatorName() {
    this.m_operatorName = null;
  }

  /** Returns true if field m_operatorName is set (has been assigned a value) and false otherwise */
  public boolean isSetM_operatorName() {
    return this.m_operatorName != null;
  }

  public void setM_operatorNameIsSet(boolean value) {
    if (!value) {
      this.m_operatorName = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_operatorDes() {
    return this.m_operatorDes;
  }

  public SysLogData setM_operatorDes(@org.apache.thrift.annotation.Nullable java.lang.String m_operatorDes) {
    this.m_operatorDes = m_operatorDes;
    return this;
  }

  public void unsetM_operatorDes() {
    this.m_operatorDes = null;
  }

  /** Returns true if field m_operatorDes is set (has been assigned a value) and false otherwise */
  public boolean isSetM_operatorDes() {
    return this.m_operatorDes != null;
  }

  public void setM_operatorDesIsSet(boolean value) {
    if (!value) {
      this.m_operatorDes = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_monitorName() {
    return this.m_monitorName;
  }

  /**
   * Optional field. Setting it to null removes it from standard-scheme output and clears its bit
   * in the tuple scheme's presence bit set.
   */
  public SysLogData setM_monitorName(@org.apache.thrift.annotation.Nullable java.lang.String m_monitorName) {
    this.m_monitorName = m_monitorName;
    return this;
  }

  public void unsetM_monitorName() {
    this.m_monitorName = null;
  }

  /** Returns true if field m_monitorName is set (has been assigned a value) and false otherwise */
  public boolean isSetM_monitorName() {
    return this.m_monitorName != null;
  }

  public void setM_monitorNameIsSet(boolean value) {
    if (!value) {
      this.m_monitorName = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_deviceId() {
    return this.m_deviceId;
  }

  public SysLogData setM_deviceId(@org.apache.thrift.annotation.Nullable java.lang.String m_deviceId) {
    this.m_deviceId = m_deviceId;
    return this;
  }

  public void unsetM_deviceId() {
    this.m_deviceId = null;
  }

  /** Returns true if field m_deviceId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_deviceId() {
    return this.m_deviceId != null;
  }

  public void setM_deviceIdIsSet(boolean value) {
    if (!value) {
      this.m_deviceId = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_optResult() {
    return this.m_optResult;
  }

  /**
   * Required field. Leaving it null makes validate() throw, and that blocks every standard-scheme
   * write of this struct.
   */
  public SysLogData setM_optResult(@org.apache.thrift.annotation.Nullable java.lang.String m_optResult) {
    this.m_optResult = m_optResult;
    return this;
  }

  public void unsetM_optResult() {
    this.m_optResult = null;
  }

  /** Returns true if field m_optResult is set (has been assigned a value) and false otherwise */
  public boolean isSetM_optResult() {
    return this.m_optResult != null;
  }

  public void setM_optResultIsSet(boolean value) {
    if (!value) {
      this.m_optResult = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_ipInfo() {
    return this.m_ipInfo;
  }

  public SysLogData setM_ipInfo(@org.apache.thrift.annotation.Nullable java.lang.String m_ipInfo) {
    this.m_ipInfo = m_ipInfo;
    return this;
  }

  public void unsetM_ipInfo() {
    this.m_ipInfo = null;
  }

  /** Returns true if field m_ipInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ipInfo() {
    return this.m_ipInfo != null;
  }

  public void setM_ipInfoIsSet(boolean value) {
    if (!value) {
      this.m_ipInfo = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_optType() {
    return this.m_optType;
  }

  public SysLogData setM_optType(@org.apache.thrift.annotation.Nullable java.lang.String m_optType) {
    this.m_optType = m_optType;
    return this;
  }

  public void unsetM_optType() {
    this.m_optType = null;
  }

  /** Returns true if field m_optType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_optType() {
    return this.m_optType != null;
  }

  public void setM_optTypeIsSet(boolean value) {
    if (!value) {
      this.m_optType = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_mLineId() {
    return this.m_mLineId;
  }

  public SysLogData setM_mLineId(@org.apache.thrift.annotation.Nullable java.lang.String m_mLineId) {
    this.m_mLineId = m_mLineId;
    return this;
  }

  public void unsetM_mLineId() {
    this.m_mLineId = null;
  }

  /** Returns true if field m_mLineId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_mLineId() {
    return this.m_mLineId != null;
  }

  public void setM_mLineIdIsSet(boolean value) {
    if (!value) {
      this.m_mLineId = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_areaInfo() {
    return this.m_areaInfo;
  }

  public SysLogData setM_areaInfo(@org.apache.thrift.annotation.Nullable java.lang.String m_areaInfo) {
    this.m_areaInfo = m_areaInfo;
    return this;
  }

  public void unsetM_areaInfo() {
    this.m_areaInfo = null;
  }

  /** Returns true if field m_areaInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetM_areaInfo() {
    return this.m_areaInfo != null;
  }

  public void setM_areaInfoIsSet(boolean value) {
    if (!value) {
      this.m_areaInfo = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_deviceTime() {
    return this.m_deviceTime;
  }

  public SysLogData setM_deviceTime(@org.apache.thrift.annotation.Nullable java.lang.String m_deviceTime) {
    this.m_deviceTime = m_deviceTime;
    return this;
  }

  public void unsetM_deviceTime() {
    this.m_deviceTime = null;
  }

  /** Returns true if field m_deviceTime is set (has been assigned a value) and false otherwise */
  public boolean isSetM_deviceTime() {
    return this.m_deviceTime != null;
  }

  public void setM_deviceTimeIsSet(boolean value) {
    if (!value) {
      this.m_deviceTime = null;
    }
  }

  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    // Generic setter used by Thrift tooling. A null field makes the enum switch throw
    // NullPointerException before any case runs.
    switch (field) {
    case M_TASK_ID:
      // Null is turned into unset, so setFieldValue(f, null) and the matching unset method leave
      // the same state.
      if (value == null) {
        unsetM_taskId();
      } else {
        // Any non-null value must be a String. Other types fail here with ClassCastException, and
        // the field keeps its old value.
        setM_taskId((java.lang.String)value);
      }
      break;

    case M_OPERATOR_NAME:
      if (value == null) {
        unsetM_operatorName();
      } else {
        setM_operatorName((java.lang.String)value);
      }
      break;

    case M_OPERATOR_DES:
      if (value == null) {
        unsetM_operatorDes();
      } else {
        setM_operatorDes((java.lang.String)value);
      }
      break;

    case M_MONITOR_NAME:
      if (value == null) {
        unsetM_monitorName();
      } else {
        setM_monitorName((java.lang.String)value);
      }
      break;

    case M_DEVICE_ID:
      if (value == null) {
        unsetM_deviceId();
      } else {
        setM_deviceId((java.lang.String)value);
      }
      break;

    case M_OPT_RESULT:
      if (value == null) {
        unsetM_optResult();
      } else {
        setM_optResult((java.lang.String)value);
      }
      break;

    case M_IP_INFO:
      if (value == null) {
        unsetM_ipInfo();
      } else {
        setM_ipInfo((java.lang.String)value);
      }
      break;

    case M_OPT_TYPE:
      if (value == null) {
        unsetM_optType();
      } else {
        setM_optType((java.lang.String)value);
      }
      break;

    case M_M_LINE_ID:
      if (value == null) {
        unsetM_mLineId();
      } else {
        setM_mLineId((java.lang.String)value);
      }
      break;

    case M_AREA_INFO:
      if (value == null) {
        unsetM_areaInfo();
      } else {
        setM_areaInfo((java.lang.String)value);
      }
      break;

    case M_DEVICE_TIME:
      if (value == null) {
        unsetM_deviceTime();
      } else {
        setM_deviceTime((java.lang.String)value);
      }
      break;

    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    // Returns the raw field value, so an unset field yields null. A null argument throws
    // NullPointerException from the enum switch.
    switch (field) {
    case M_TASK_ID:
      return getM_taskId();

    case M_OPERATOR_NAME:
      return getM_operatorName();

    case M_OPERATOR_DES:
      return getM_operatorDes();

    case M_MONITOR_NAME:
      return getM_monitorName();

    case M_DEVICE_ID:
      return getM_deviceId();

    case M_OPT_RESULT:
      return getM_optResult();

    case M_IP_INFO:
      return getM_ipInfo();

    case M_OPT_TYPE:
      return getM_optType();

    case M_M_LINE_ID:
      return getM_mLineId();

    case M_AREA_INFO:
      return getM_areaInfo();

    case M_DEVICE_TIME:
      return getM_deviceTime();

    }
    // Reached only if a constant had no case. All eleven constants are covered above.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, unlike setFieldValue and
    // getFieldValue, where a null field surfaces as a NullPointerException.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    switch (field) {
    case M_TASK_ID:
      return isSetM_taskId();
    case M_OPERATOR_NAME:
      return isSetM_operatorName();
    case M_OPERATOR_DES:
      return isSetM_operatorDes();
    case M_MONITOR_NAME:
      return isSetM_monitorName();
    case M_DEVICE_ID:
      return isSetM_deviceId();
    case M_OPT_RESULT:
      return isSetM_optResult();
    case M_IP_INFO:
      return isSetM_ipInfo();
    case M_OPT_TYPE:
      return isSetM_optType();
    case M_M_LINE_ID:
      return isSetM_mLineId();
    case M_AREA_INFO:
      return isSetM_areaInfo();
    case M_DEVICE_TIME:
      return isSetM_deviceTime();
    }
    throw new java.lang.IllegalStateException();
  }

  @Override
  public boolean equals(java.lang.Object that) {
    // Returns false for null and for any object that is not a SysLogData. Otherwise it delegates
    // to the typed overload.
    if (that == null)
      return false;
    if (that instanceof SysLogData)
      return this.equals((SysLogData)that);
    return false;
  }

  public boolean equals(SysLogData that) {
    if (that == null)
      return false;
    // Identity shortcut. It skips the eleven field comparisons when both references point to the
    // same object.
    if (this == that)
      return true;

    // Two fields match when both are unset, or when both are set with equal strings. For example,
    // null versus "" is unequal, because "" counts as set. The leading true && does not change the
    // result.
    boolean this_present_m_taskId = true && this.isSetM_taskId();
    boolean that_present_m_taskId = true && that.isSetM_taskId();
    if (this_present_m_taskId || that_present_m_taskId) {
      if (!(this_present_m_taskId && that_present_m_taskId))
        return false;
      // Reached only when both sides are set, so neither value is null when equals is called.
      if (!this.m_taskId.equals(that.m_taskId))
        return false;
    }

    boolean this_present_m_operatorName = true && this.isSetM_operatorName();
    boolean that_present_m_operatorName = true && that.isSetM_operatorName();
    if (this_present_m_operatorName || that_present_m_operatorName) {
      if (!(this_present_m_operatorName && that_present_m_operatorName))
        return false;
      if (!this.m_operatorName.equals(that.m_operatorName))
        return false;
    }

    boolean this_present_m_operatorDes = true && this.isSetM_operatorDes();
    boolean that_present_m_operatorDes = true && that.isSetM_operatorDes();
    if (this_present_m_operatorDes || that_present_m_operatorDes) {
      if (!(this_present_m_operatorDes && that_present_m_operatorDes))
        return false;
      if (!this.m_operatorDes.equals(that.m_operatorDes))
        return false;
    }

    boolean this_present_m_monitorName = true && this.isSetM_monitorName();
    boolean that_present_m_monitorName = true && that.isSetM_monitorName();
    if (this_present_m_monitorName || that_present_m_monitorName) {
      if (!(this_present_m_monitorName && that_present_m_monitorName))
        return false;
      if (!this.m_monitorName.equals(that.m_monitorName))
        return false;
    }

    boolean this_present_m_deviceId = true && this.isSetM_deviceId();
    boolean that_present_m_deviceId = true && that.isSetM_deviceId();
    if (this_present_m_deviceId || that_present_m_deviceId) {
      if (!(this_present_m_deviceId && that_present_m_deviceId))
        return false;
      if (!this.m_deviceId.equals(that.m_deviceId))
        return false;
    }

    boolean this_present_m_optResult = true && this.isSetM_optResult();
    boolean that_present_m_optResult = true && that.isSetM_optResult();
    if (this_present_m_optResult || that_present_m_optResult) {
      if (!(this_present_m_optResult && that_present_m_optResult))
        return false;
      if (!this.m_optResult.equals(that.m_optResult))
        return false;
    }

    boolean this_present_m_ipInfo = true && this.isSetM_ipInfo();
    boolean that_present_m_ipInfo = true && that.isSetM_ipInfo();
    if (this_present_m_ipInfo || that_present_m_ipInfo) {
      if (!(this_present_m_ipInfo && that_present_m_ipInfo))
        return false;
      if (!this.m_ipInfo.equals(that.m_ipInfo))
        return false;
    }

    boolean this_present_m_optType = true && this.isSetM_optType();
    boolean that_present_m_optType = true && that.isSetM_optType();
    if (this_present_m_optType || that_present_m_optType) {
      if (!(this_present_m_optType && that_present_m_optType))
        return false;
      if (!this.m_optType.equals(that.m_optType))
        return false;
    }

    boolean this_present_m_mLineId = true && this.isSetM_mLineId();
    boolean that_present_m_mLineId = true && that.isSetM_mLineId();
    if (this_present_m_mLineId || that_present_m_mLineId) {
      if (!(this_present_m_mLineId && that_present_m_mLineId))
        return false;
      if (!this.m_mLineId.equals(that.m_mLineId))
        return false;
    }

    boolean this_present_m_areaInfo = true && this.isSetM_areaInfo();
    boolean that_present_m_areaInfo = true && that.isSetM_areaInfo();
    if (this_present_m_areaInfo || that_present_m_areaInfo) {
      if (!(this_present_m_areaInfo && that_present_m_areaInfo))
        return false;
      if (!this.m_areaInfo.equals(that.m_areaInfo))
        return false;
    }

    boolean this_present_m_deviceTime = true && this.isSetM_deviceTime();
    boolean that_present_m_deviceTime = true && that.isSetM_deviceTime();
    if (this_present_m_deviceTime || that_present_m_deviceTime) {
      if (!(this_present_m_deviceTime && that_present_m_deviceTime))
        return false;
      if (!this.m_deviceTime.equals(that.m_deviceTime))
        return false;
    }

    // Every one of the eleven fields matched under the rule above.
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes each field's presence and, when set, its string hash into one int using multiplier
    // 8191. The result agrees with equals: equal structs produce equal hashes.
    int hashCode = 1;

    // The presence marker is 131071 when set and 524287 when unset. Starting from 1 with m_taskId
    // unset, the first step gives 1*8191+524287 = 532478. Later steps overflow and wrap in int
    // arithmetic, which is allowed.
    hashCode = hashCode * 8191 + ((isSetM_taskId()) ? 131071 : 524287);
    if (isSetM_taskId())
      hashCode = hashCode * 8191 + m_taskId.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_operatorName()) ? 131071 : 524287);
    if (isSetM_operatorName())
      hashCode = hashCode * 8191 + m_operatorName.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_operatorDes()) ? 131071 : 524287);
    if (isSetM_operatorDes())
      hashCode = hashCode * 8191 + m_operatorDes.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_monitorName()) ? 131071 : 524287);
    if (isSetM_monitorName())
      hashCode = hashCode * 8191 + m_monitorName.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_deviceId()) ? 131071 : 524287);
    if (isSetM_deviceId())
      hashCode = hashCode * 8191 + m_deviceId.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_optResult()) ? 131071 : 524287);
    if (isSetM_optResult())
      hashCode = hashCode * 8191 + m_optResult.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_ipInfo()) ? 131071 : 524287);
    if (isSetM_ipInfo())
      hashCode = hashCode * 8191 + m_ipInfo.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_optType()) ? 131071 : 524287);
    if (isSetM_optType())
      hashCode = hashCode * 8191 + m_optType.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_mLineId()) ? 131071 : 524287);
    if (isSetM_mLineId())
      hashCode = hashCode * 8191 + m_mLineId.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_areaInfo()) ? 131071 : 524287);
    if (isSetM_areaInfo())
      hashCode = hashCode * 8191 + m_areaInfo.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_deviceTime()) ? 131071 : 524287);
    if (isSetM_deviceTime())
      hashCode = hashCode * 8191 + m_deviceTime.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(SysLogData other) {
    // Instances of different runtime classes, such as subclasses, are ordered by class name. Field
    // values are compared only when the classes match.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and false sorts before true. If this struct lacks m_taskId and
    // the other has it, the result is -1 whatever the other fields hold.
    lastComparison = java.lang.Boolean.valueOf(isSetM_taskId()).compareTo(other.isSetM_taskId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_taskId()) {
      // Both sides are set here, so the two strings are compared directly. The first field that
      // differs decides the order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_taskId, other.m_taskId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_operatorName()).compareTo(other.isSetM_operatorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_operatorName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_operatorName, other.m_operatorName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_operatorDes()).compareTo(other.isSetM_operatorDes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_operatorDes()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_operatorDes, other.m_operatorDes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_monitorName()).compareTo(other.isSetM_monitorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_monitorName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_monitorName, other.m_monitorName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_deviceId()).compareTo(other.isSetM_deviceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_deviceId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_deviceId, other.m_deviceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_optResult()).compareTo(other.isSetM_optResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_optResult()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_optResult, other.m_optResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ipInfo()).compareTo(other.isSetM_ipInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_ipInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ipInfo, other.m_ipInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_optType()).compareTo(other.isSetM_optType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_optType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_optType, other.m_optType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_mLineId()).compareTo(other.isSetM_mLineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_mLineId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_mLineId, other.m_mLineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_areaInfo()).compareTo(other.isSetM_areaInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_areaInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_areaInfo, other.m_areaInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_deviceTime()).compareTo(other.isSetM_deviceTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_deviceTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_deviceTime, other.m_deviceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All fields are equally present with equal values, matching the case where equals returns
    // true.
    return 0;
  }

  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    // Instance form of the id lookup, used by generic Thrift code. It returns null for ids outside
    // 1 to 11.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Delegates to the scheme that fits the protocol. With the standard scheme, a missing required
    // field makes this throw after the fields have been assigned.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Delegates to the scheme that fits the protocol. With the standard scheme, validate() runs
    // before any byte is written.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public java.lang.String toString() {
    // Produces SysLogData(m_taskId:..., m_operatorName:..., ...) in field id order. Unset fields
    // print as null, and values are appended unquoted, so a field holding the text "null" looks
    // the same as an unset one.
    java.lang.StringBuilder sb = new java.lang.StringBuilder("SysLogData(");

    sb.append("m_taskId:");
    if (this.m_taskId == null) {
      sb.append("null");
    } else {
      sb.append(this.m_taskId);
    }
    sb.append(", ");
    sb.append("m_operatorName:");
    if (this.m_operatorName == null) {
      sb.append("null");
    } else {
      sb.append(this.m_operatorName);
    }
    sb.append(", ");
    sb.append("m_operatorDes:");
    if (this.m_operatorDes == null) {
      sb.append("null");
    } else {
      sb.append(this.m_operatorDes);
    }
    sb.append(", ");
    sb.append("m_monitorName:");
    if (this.m_monitorName == null) {
      sb.append("null");
    } else {
      sb.append(this.m_monitorName);
    }
    sb.append(", ");
    sb.append("m_deviceId:");
    if (this.m_deviceId == null) {
      sb.append("null");
    } else {
      sb.append(this.m_deviceId);
    }
    sb.append(", ");
    sb.append("m_optResult:");
    if (this.m_optResult == null) {
      sb.append("null");
    } else {
      sb.append(this.m_optResult);
    }
    sb.append(", ");
    sb.append("m_ipInfo:");
    if (this.m_ipInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.m_ipInfo);
    }
    sb.append(", ");
    sb.append("m_optType:");
    if (this.m_optType == null) {
      sb.append("null");
    } else {
      sb.append(this.m_optType);
    }
    sb.append(", ");
    sb.append("m_mLineId:");
    if (this.m_mLineId == null) {
      sb.append("null");
    } else {
      sb.append(this.m_mLineId);
    }
    sb.append(", ");
    sb.append("m_areaInfo:");
    if (this.m_areaInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.m_areaInfo);
    }
    sb.append(", ");
    sb.append("m_deviceTime:");
    if (this.m_deviceTime == null) {
      sb.append("null");
    } else {
      sb.append(this.m_deviceTime);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks the six REQUIRED fields in id order and reports only the first one missing. If both
   * m_taskId and m_areaInfo are null, the message names only m_taskId.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    if (m_taskId == null) {
      // The message embeds toString(), so every current field value appears in the exception text.
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_taskId' was not present! Struct: " + toString());
    }
    if (m_operatorName == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_operatorName' was not present! Struct: " + toString());
    }
    if (m_operatorDes == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_operatorDes' was not present! Struct: " + toString());
    }
    if (m_optResult == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_optResult' was not present! Struct: " + toString());
    }
    if (m_optType == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_optType' was not present! Struct: " + toString());
    }
    if (m_areaInfo == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_areaInfo' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization hook. Instead of default field serialization, the whole struct is written
   * as Thrift compact-protocol bytes over the object stream. A TException is wrapped in
   * IOException, as the hook's signature requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Java serialization hook that mirrors writeObject. It decodes compact-protocol bytes back into
   * this instance, and a Thrift failure, such as a missing required field, surfaces as
   * IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme() call builds a new standard scheme object. The factory holds no state.
   */
  private static class SysLogDataStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public SysLogDataStandardScheme getScheme() {
      return new SysLogDataStandardScheme();
    }
  }

  private static class SysLogDataStandardScheme extends org.apache.thrift.scheme.StandardScheme<SysLogData> {

    /**
     * Reads tagged fields until STOP. They may arrive in any order, and a repeated id overwrites
     * the earlier value because each case simply assigns.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SysLogData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Struct framing must be consumed in order: begin, field headers and values, then end.
      // Skipping a call would misalign the stream for the fields that follow.
      iprot.readStructBegin();
      while (true)
      {
        // Each header carries a type and an id. A STOP type ends the loop, and the loop never
        // reads an id for it.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // The switch is keyed on the wire id. Wire names are not used for matching.
        switch (schemeField.id) {
          case 1: // M_TASK_ID
            // A field with a known id but a non-STRING type is skipped rather than failing, so the
            // value is consumed and the stream stays aligned.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_taskId = iprot.readString();
              // Presence is already non-null after the assignment, so this call changes nothing.
              struct.setM_taskIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // M_OPERATOR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_operatorName = iprot.readString();
              struct.setM_operatorNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // M_OPERATOR_DES
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_operatorDes = iprot.readString();
              struct.setM_operatorDesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // M_MONITOR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_monitorName = iprot.readString();
              struct.setM_monitorNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // M_DEVICE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_deviceId = iprot.readString();
              struct.setM_deviceIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // M_OPT_RESULT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_optResult = iprot.readString();
              struct.setM_optResultIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // M_IP_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_ipInfo = iprot.readString();
              struct.setM_ipInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // M_OPT_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_optType = iprot.readString();
              struct.setM_optTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // M_M_LINE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_mLineId = iprot.readString();
              struct.setM_mLineIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // M_AREA_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_areaInfo = iprot.readString();
              struct.setM_areaInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // M_DEVICE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_deviceTime = iprot.readString();
              struct.setM_deviceTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, for example 12, are consumed by type and ignored, so extra fields in the
          // input do not break decoding.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the field header before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct has been consumed. The stream position stays correct even when
      // validation throws, although the struct already holds the partial values.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, SysLogData struct) throws org.apache.thrift.TException {
      // Checks before writing, so a struct missing a required field produces no output at all,
      // rather than a half-written struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Required fields are non-null here because validate() passed. The null check still guards
      // each write.
      if (struct.m_taskId != null) {
        oprot.writeFieldBegin(M_TASK_ID_FIELD_DESC);
        oprot.writeString(struct.m_taskId);
        oprot.writeFieldEnd();
      }
      if (struct.m_operatorName != null) {
        oprot.writeFieldBegin(M_OPERATOR_NAME_FIELD_DESC);
        oprot.writeString(struct.m_operatorName);
        oprot.writeFieldEnd();
      }
      if (struct.m_operatorDes != null) {
        oprot.writeFieldBegin(M_OPERATOR_DES_FIELD_DESC);
        oprot.writeString(struct.m_operatorDes);
        oprot.writeFieldEnd();
      }
      // Optional field: it is omitted entirely when null, so the reader leaves it at its default
      // null.
      if (struct.m_monitorName != null) {
        if (struct.isSetM_monitorName()) {
          oprot.writeFieldBegin(M_MONITOR_NAME_FIELD_DESC);
          oprot.writeString(struct.m_monitorName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.m_deviceId != null) {
        if (struct.isSetM_deviceId()) {
          oprot.writeFieldBegin(M_DEVICE_ID_FIELD_DESC);
          oprot.writeString(struct.m_deviceId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.m_optResult != null) {
        oprot.writeFieldBegin(M_OPT_RESULT_FIELD_DESC);
        oprot.writeString(struct.m_optResult);
        oprot.writeFieldEnd();
      }
      if (struct.m_ipInfo != null) {
        if (struct.isSetM_ipInfo()) {
          oprot.writeFieldBegin(M_IP_INFO_FIELD_DESC);
          oprot.writeString(struct.m_ipInfo);
          oprot.writeFieldEnd();
        }
      }
      if (struct.m_optType != null) {
        oprot.writeFieldBegin(M_OPT_TYPE_FIELD_DESC);
        oprot.writeString(struct.m_optType);
        oprot.writeFieldEnd();
      }
      if (struct.m_mLineId != null) {
        if (struct.isSetM_mLineId()) {
          oprot.writeFieldBegin(M_M_LINE_ID_FIELD_DESC);
          oprot.writeString(struct.m_mLineId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.m_areaInfo != null) {
        oprot.writeFieldBegin(M_AREA_INFO_FIELD_DESC);
        oprot.writeString(struct.m_areaInfo);
        oprot.writeFieldEnd();
      }
      if (struct.m_deviceTime != null) {
        if (struct.isSetM_deviceTime()) {
          oprot.writeFieldBegin(M_DEVICE_TIME_FIELD_DESC);
          oprot.writeString(struct.m_deviceTime);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop. Without it the reader would keep reading
      // field headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SysLogDataTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public SysLogDataTupleScheme getScheme() {
      return new SysLogDataTupleScheme();
    }
  }

  /**
   * Compact positional encoding: no field ids or type tags, just values in a fixed order. Writer
   * and reader must therefore agree exactly on order and on the five presence bits.
   */
  private static class SysLogDataTupleScheme extends org.apache.thrift.scheme.TupleScheme<SysLogData> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SysLogData struct) throws org.apache.thrift.TException {
      // The cast assumes a TTupleProtocol. scheme() selects this scheme only when the protocol
      // does not report the standard scheme.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The six required strings always go first, in id order, with no presence marker. The reader
      // takes them back in exactly this order.
      oprot.writeString(struct.m_taskId);
      oprot.writeString(struct.m_operatorName);
      oprot.writeString(struct.m_operatorDes);
      oprot.writeString(struct.m_optResult);
      oprot.writeString(struct.m_optType);
      oprot.writeString(struct.m_areaInfo);
      // Bits 0 to 4 stand for m_monitorName, m_deviceId, m_ipInfo, m_mLineId and m_deviceTime. If
      // only m_monitorName and m_deviceTime are set, bits 0 and 4 are on.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetM_monitorName()) {
        optionals.set(0);
      }
      if (struct.isSetM_deviceId()) {
        optionals.set(1);
      }
      if (struct.isSetM_ipInfo()) {
        optionals.set(2);
      }
      if (struct.isSetM_mLineId()) {
        optionals.set(3);
      }
      if (struct.isSetM_deviceTime()) {
        optionals.set(4);
      }
      // Exactly five bits are written, matching readBitSet(5) on the reading side. Changing the
      // count on only one side corrupts every value that follows.
      oprot.writeBitSet(optionals, 5);
      // Only optional values whose bit is on follow, in bit order. In the example with bits 0 and
      // 4 on, just m_monitorName and then m_deviceTime are written.
      if (struct.isSetM_monitorName()) {
        oprot.writeString(struct.m_monitorName);
      }
      if (struct.isSetM_deviceId()) {
        oprot.writeString(struct.m_deviceId);
      }
      if (struct.isSetM_ipInfo()) {
        oprot.writeString(struct.m_ipInfo);
      }
      if (struct.isSetM_mLineId()) {
        oprot.writeString(struct.m_mLineId);
      }
      if (struct.isSetM_deviceTime()) {
        oprot.writeString(struct.m_deviceTime);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SysLogData struct) throws org.apache.thrift.TException {
      // Same cast assumption as in write. A protocol that is not a tuple protocol fails here with
      // ClassCastException.
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Required values are consumed in the writer's order: task id, operator name, operator des,
      // opt result, opt type, area info. No validate() call follows on this path.
      struct.m_taskId = iprot.readString();
      struct.setM_taskIdIsSet(true);
      struct.m_operatorName = iprot.readString();
      struct.setM_operatorNameIsSet(true);
      struct.m_operatorDes = iprot.readString();
      struct.setM_operatorDesIsSet(true);
      struct.m_optResult = iprot.readString();
      struct.setM_optResultIsSet(true);
      struct.m_optType = iprot.readString();
      struct.setM_optTypeIsSet(true);
      struct.m_areaInfo = iprot.readString();
      struct.setM_areaInfoIsSet(true);
      // Reads the five presence bits, then reads only the values flagged by them, in the same bit
      // order the writer used.
      java.util.BitSet incoming = iprot.readBitSet(5);
      // An optional field whose bit is off is left untouched, so it keeps any value the struct
      // already held before read.
      if (incoming.get(0)) {
        struct.m_monitorName = iprot.readString();
        struct.setM_monitorNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.m_deviceId = iprot.readString();
        struct.setM_deviceIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.m_ipInfo = iprot.readString();
        struct.setM_ipInfoIsSet(true);
      }
      if (incoming.get(3)) {
        struct.m_mLineId = iprot.readString();
        struct.setM_mLineIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.m_deviceTime = iprot.readString();
        struct.setM_deviceTimeIsSet(true);
      }
    }
  }

  /**
   * Chooses a scheme for each call from the protocol's declared scheme class. The generic type S
   * is inferred from the call site.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // A protocol reporting StandardScheme gets the standard field-tagged scheme. Any other
    // protocol gets the tuple scheme, whose methods cast it to TTupleProtocol.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
