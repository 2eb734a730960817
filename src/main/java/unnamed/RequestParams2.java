/*
 * Plain mutable holder for request fields; priority defaults to -1, and type, name and tags start
 * as null.
 */
package unnamed;

import java.util.List;

public final class RequestParams2 {
    public String type;

    public String name;

    public int priority = -1;

    public List<String> tags;

}
