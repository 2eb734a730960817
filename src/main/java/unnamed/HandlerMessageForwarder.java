/*
 * Copies a Message into a new instance and sends it to the given Handler; a call with either
 * argument null does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class HandlerMessageForwarder extends MessageForwarder<Handler, Message> {

    @Override
    public void forwardMessage(Handler target, Message originalMsg) {
        if (target == null || originalMsg == null) {
            return;
        }

        Message comMsg = new Message();
        comMsg.copyFrom(originalMsg);

        target.sendMessage(comMsg);
    }
}
