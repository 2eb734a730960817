/*
 * Plain holder for a table: title strings and rows as maps from key to value, both created empty
 * by the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class TableData{

    /**
     * 表格标题集合
     */
    public ArrayList<String> titles;
    /**
     * 表格行数据
     */
    public ArrayList<HashMap<String, Object>> rows;

    public TableData(){
        titles = new ArrayList<>();
        rows = new ArrayList<>();
    }
}
