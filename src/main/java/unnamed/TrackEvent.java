/*
 * Carries a tracking event's name and string parameters; Builder collects them, and send wraps
 * them in a TrackEvent that goes to RequestManager together with the target.
 */
package unnamed;

import java.util.HashMap;

public class TrackEvent {

    /**
     * 事件名称
     */
    private final String name;

    /**
     * 事件参数
     */
    private final HashMap<String, String> params;

    public String getName() {
        return name;
    }

    /**
     * Returns the map itself, which is null when no parameter was added.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    private TrackEvent(String name, HashMap<String, String> params) {
        this.name = name;
        this.params = params;
    }


    public static class Builder {

        /**
         * 事件名称
         */
        private String name;
        /**
         * 触发对象
         */
        private RequestSender target;

        /**
         * 事件参数
         */
        private HashMap<String, String> params;

        /**
         * 设置事件名称
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 设置触发对象
         */
        public Builder setTarget(RequestSender target) {
            this.target = target;
            return this;
        }

        /**
         * 添加参数
         *
         * @param key   参数名
         * @param value 参数值
         */
        public Builder addParam(String key, String value) {
            // The map is created on first use and passed to the event as is, so params added after
            // send also change that event.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

        /**
         * 提交请求
         */
        public void send() {
            // Each call builds a new event; name and target are passed even if they were never
            // set.
            RequestManager.getInstance().setClient(target, new TrackEvent(name, params));
        }
    }
}
