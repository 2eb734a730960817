/*
 * Declares read access to a period's duration fields, either by field type or by index, plus
 * conversion to Joda-Time Period and MutablePeriod; it has no setters.
 */
package unnamed;

import org.joda.time.DurationFieldType;
import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * 只读的时间段接口，只提供对数据的读取，不提供修改。
 */
public interface PeriodAccessor {
  int get(DurationFieldType fieldType);

  DurationFieldType getFieldType(int i);

  int getValue(int i);

  boolean isSupported(DurationFieldType fieldType);

  int size();

  @Override
  boolean equals(Object periodAccessor);

  @Override
  int hashCode();

  @Override
  public String toString();

  Period toPeriod();

  MutablePeriod toMutablePeriod();

  public PeriodType getPeriodType();
}
