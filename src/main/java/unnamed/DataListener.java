/*
 * Takes data as byte-array chunks through onData and an end signal through onFinished.
 */
package unnamed;

public  interface  DataListener{
    /**
     * 收到数据
     */
    void onData(byte[] data);

    /**
     * 数据结束
     */
    void onFinished();
}
