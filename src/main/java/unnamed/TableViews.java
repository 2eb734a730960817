package unnamed;

import com.google.common.collect.Table;

import java.util.Map;
import java.util.Set;

/** Static helpers that return the row views of a {@link Table}. */
public final class TableViews {

  public static Set rowKeySet(Table table) {
    return table.rowKeySet();
  }

  public static Map rowMap(Table table) {
    return table.rowMap();
  }
}
